/*
 * Plain set of report states with no attached values; only name and ordinal tell them apart.
 */
package com.daltavia.bfantastic.app.application.utils.enums;

public enum JobReportStatus {

    NO_REPORTS,
    MISSING_COMMENT,
    MISSING_TOTAL,
    UNCOMPLETED_REPORTS,
    READY_TO_SEND,
    UNFINISHED_JOBS,
    MISSING_PAYMENT_METHOD
}
