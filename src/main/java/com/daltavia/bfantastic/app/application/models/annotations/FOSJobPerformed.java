/*
 * Integer codes for whether a job was performed and how, kept only at source level.
 */
package com.daltavia.bfantastic.app.application.models.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FOSJobPerformed {

    int NOT_PERFORMED = 0;
    int CHECKED_OUT = 1;
    int AUTO_PERFORMED = 2;
}
