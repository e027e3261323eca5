/*
 * Keeps one timestamp per sync name in stored FOSSyncEntry records, read through the data manager.
 * An update loads the entry by name, creates it when the lookup returns null, sets the time and
 * saves it. A read returns the stored time, or a caller-supplied default, which is the current
 * time in the short overload.
 */
package com.daltavia.bfantastic.app.application.utils;

import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntry;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;

import javax.annotation.Nullable;

@SuppressWarnings({"unused", "WeakerAccess"})
public class FOSSyncEntryUtils {

    @Nullable
    public static FOSSyncEntry getSyncEntry(String name) {
        return FOSCacheManager.getInstance().getDataManager().getSyncEntry(name);
    }

    public static void updateSyncEntry(String name) {
        updateSyncEntry(name, FOSDateTimeUtils.getCurrentTimeAsMilliseconds());
    }

    // An existing entry is changed and saved again; a new entry is made only when the lookup
    // returns null.
    public static void updateSyncEntry(String name, long timestamp) {
        FOSSyncEntry entry = getSyncEntry(name);
        if (entry == null) {
            entry = new FOSSyncEntry();
            entry.setName(name);
        }
        entry.setTimestamp(timestamp);
        entry.save();
    }

    // With no stored entry this returns the current time, so a name that has never synced reads as
    // if it synced just now.
    public static long getSyncEntryTimestamp(String name) {
        return getSyncEntryTimestamp(name, FOSDateTimeUtils.getCurrentTimeAsMilliseconds());
    }

    public static long getSyncEntryTimestamp(String name, long defaultTimestamp) {
        FOSSyncEntry entry = getSyncEntry(name);
        if (entry != null) {
            return entry.getTimestamp();
        }
        return defaultTimestamp;
    }
}
