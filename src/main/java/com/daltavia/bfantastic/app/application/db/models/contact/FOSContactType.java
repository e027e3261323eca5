/*
 * Integer codes for contact kinds, checked by lint through IntDef; with SOURCE retention the
 * annotation is gone at runtime and the values are plain ints from 0 to 4.
 */
package com.daltavia.bfantastic.app.application.db.models.contact;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FOSContactType.UNKNOWN, FOSContactType.PHONE, FOSContactType.SKYPE, FOSContactType.CHAT, FOSContactType.CLIENT_CONTACTS})
@Retention(RetentionPolicy.SOURCE)
public @interface FOSContactType {
    int UNKNOWN = 0;
            int PHONE = 1;
    int SKYPE = 2;
    int CHAT = 3;
    int CLIENT_CONTACTS = 4;
}
