/*
 * Severity codes counted as good service, with a membership test over their numbers.
 */
package com.daltavia.bfantastic.app.application.utils.enums;

public enum SeverityGood {

    GOOD_SERVICE (10),
    EXIST_ONLY (12),
    NO_STEP_FREE_ACCESS (13),
    CHANGE_OF_FREQUENCY (14),
    NO_ISSUES (18),
    INFORMATION (19);

    private int severity;

    SeverityGood (int severity) {
        this.severity = severity;
    }

    public int getSeverity () {
        return severity;
    }

    /**
     * True only for 10, 12, 13, 14, 18 or 19. Together with SeverityBad and SeverityIssues, each
     * code from 1 to 20 falls in exactly one of the three enums.
     */
    public static boolean containsSeverity (int severity) {
        for (SeverityGood s : SeverityGood.values()) {
            if (s.getSeverity() == severity) {
                return true;
            }
        }
        return false;
    }
}
