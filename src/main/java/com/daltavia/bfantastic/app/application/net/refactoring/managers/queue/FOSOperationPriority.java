/*
 * Five priority levels, each holding an int value from 0 for HIGHEST up to 4 for LOWEST.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue;

public enum FOSOperationPriority {
    HIGHEST(0),
    HIGH(1),
    MEDIUM(2),
    LOW(3),
    LOWEST(4);

    int value;

    FOSOperationPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
