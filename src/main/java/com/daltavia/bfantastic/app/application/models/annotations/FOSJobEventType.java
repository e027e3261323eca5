/*
 * Groups the integer codes for job event kinds. SOURCE retention drops the annotation itself after
 * compilation, leaving only the constants.
 */
package com.daltavia.bfantastic.app.application.models.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FOSJobEventType {

    int CHECK_IN = 1;
    int CHECK_OUT = 2;
    int VIEW = 7;
    int CONFIRM = 8;
    int ADDRESS_ARRIVE = 12;
    int ADDRESS_DEPART = 13;
    int ARRIVAL_TIME_FRAME = 110;
}
