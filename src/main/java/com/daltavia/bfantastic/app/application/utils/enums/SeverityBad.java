/*
 * Severity codes counted as bad service, with a membership test over their numbers.
 */
package com.daltavia.bfantastic.app.application.utils.enums;

public enum SeverityBad {

    CLOSED (1),
    SUSPENDED (2),
    SEVERE_DELAYS (6),
    REDUCED_SERVICE (7),
    BUS_SERVICE (8),
    NOT_RUNNING (16),
    SERVICE_CLOSED (20);

    private int severity;

    SeverityBad (int severity) {
        this.severity = severity;
    }

    public int getSeverity () {
        return severity;
    }

    /**
     * Scans all seven constants and returns true only for 1, 2, 6, 7, 8, 16 or 20; for example, 10
     * gives false.
     */
    public static boolean containsSeverity (int severity) {
        for (SeverityBad s : SeverityBad.values()) {
            if (s.getSeverity() == severity) {
                return true;
            }
        }
        return false;
    }
}
