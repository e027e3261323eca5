/*
 * Severity codes counted as partial issues, with a membership test over their numbers.
 */
package com.daltavia.bfantastic.app.application.utils.enums;

public enum SeverityIssues {

    PART_SUSPENDED (3),
    PLANNED_CLOSURE (4),
    PART_CLOSURE (5),
    MINOR_DELAYS (9),
    PART_CLOSED (11),
    DIVERTED (15),
    ISSUES_REPORTED (17);

    private int severity;

    SeverityIssues (int severity) {
        this.severity = severity;
    }

    public int getSeverity () {
        return severity;
    }

    /**
     * Scans all seven constants and returns true only for 3, 4, 5, 9, 11, 15 or 17; 0 or anything
     * above 20 gives false.
     */
    public static boolean containsSeverity (int severity) {
        for (SeverityIssues s : SeverityIssues.values()) {
            if (s.getSeverity() == severity) {
                return true;
            }
        }
        return false;
    }
}
