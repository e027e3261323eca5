/*
 * Five named values, each tied to an integer code from 0 to 4 and convertible both ways.
 */
package com.daltavia.bfantastic.app.application.db.models.job.summary;

public enum FOSJobSummaryStatus {
    NotNeeded(0),
    Needed(1),
    Available(2),
    Required(3),
    Sent(4);

    private int rawType;

    FOSJobSummaryStatus(int rawType) {
        this.rawType = rawType;
    }

    public int getRawType() {
        return rawType;
    }

    /**
     * Linear search; unknown codes such as 9 fall back to NotNeeded.
     */
    public static FOSJobSummaryStatus fromType(int type) {
        for (FOSJobSummaryStatus item : FOSJobSummaryStatus.values())
            if (item.getRawType() == type) return item;

        return FOSJobSummaryStatus.NotNeeded;
    }
}
