/*
 * Names the string codes for message template variable kinds as constants of an annotation; its
 * SOURCE retention means uses of the annotation are dropped at compile time.
 */
package com.daltavia.bfantastic.app.application.db.models.job.messages;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FOSMessageTemplateVarType {
    String CHECK = "check";
    String NUMBER = "integer";
    String TEXT = "text";
    String OPTION = "option";
    String AUTO = "auto";
}
