/*
 * Static helpers that pair a job's checklists with the checklist report events recorded for it, by
 * checklist type (after check-in, before check-out, during the job) and optionally by id. The
 * canShow methods are true only when a checklist of that type exists and no report of that type is
 * found. The during-the-job count matches each checklist to its own report by type and id, and
 * counts those not ready to send or sent. Single lookups return the first match in list order, or
 * null.
 */
package com.daltavia.bfantastic.app.application.db.models.job.helpers;

import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEvent;

import java.util.ArrayList;
import java.util.List;

public class FOSJobChecklistsHelper {
    public static boolean canShowChecklistOnCheckIn(FOSJob job) {
        // The report check is by type only, so any after-check-in report hides the checklist, even
        // one for a different checklist id.
        return getChecklistOnCheckIn(job) != null && !hasCheckInChecklistReport(job);
    }

    public static boolean canShowChecklistOnCheckOut(FOSJob job) {
        return getChecklistOnCheckOut(job) != null && !hasCheckOutChecklistReport(job);
    }

    public static boolean canShowChecklistDuringTheJob(FOSJob job) {
        return getChecklistDuringTheJob(job) != null && !hasDuringTheJobChecklistReport(job);
    }

    public static boolean hasChecklistDuringTheJob(FOSJob job) {
        return getChecklistDuringTheJob(job) != null;
    }

    public static boolean hasChecklistsDuringTheJob(FOSJob job) {
        return getChecklistsDuringTheJobCount(job) > 0;
    }

    /*
  Checklist reports
    */
    public static FOSChecklistReportJobEvent getChecklistReport(FOSJob job, int type) {
        // First report with the given type in list order; null when none matches.
        for (FOSChecklistReportJobEvent event : job.getChecklistReports()) {
            if (event.getType() == type) return event;
        }
        return null;
    }

    public static FOSChecklistReportJobEvent getChecklistReport(FOSJob job, int type, int checklistId) {
        for (FOSChecklistReportJobEvent event : job.getChecklistReports()) {
            Integer eventChecklistId = event.getChecklistId();
            int eventType = event.getType();
            // A report carrying a checklist id must match checklistId; one without an id has its
            // type compared with checklistId instead. For example, a report of type T with no id
            // matches only a call whose checklistId equals T.
            if (eventType == type && (eventChecklistId != null ? eventChecklistId == checklistId : eventType == checklistId))
                return event;
        }
        return null;
    }

    public static void reloadChecklistReportJobEvents(FOSJob job) {
        // The list is reset to null and the getter called at once; its return value is discarded,
        // so the call matters only for its effect on the job.
        job.setChecklistReports(null);
        job.getChecklistReports();
    }

    /*
    Checklist
     */
    public static FOSJobChecklist getChecklist(FOSJob job, int type) {
        // First checklist of the type, or null when the job has no checklists or none of that
        // type.
        if (job.hasChecklists()) {
            for (FOSJobChecklist checklist : job.getChecklists()) {
                if (checklist.getType() == type) {
                    return checklist;
                }
            }
        }
        return null;
    }

    public static FOSJobChecklist getChecklist(FOSJob job, int type, int checklistId) {
        if (job.hasChecklists()) {
            for (FOSJobChecklist checklist : job.getChecklists()) {
                // Both type and id must match; a checklist with the right id but another type is
                // not returned.
                if (checklist.getType() == type && checklist.getId() == checklistId) {
                    return checklist;
                }
            }
        }
        return null;
    }

    public static List<FOSJobChecklist> getChecklists(FOSJob job, int type) {
        // Always returns a list, empty when nothing matches.
        List<FOSJobChecklist> checklists = new ArrayList<>();
        if (job.hasChecklists()) {
            for (FOSJobChecklist checklist : job.getChecklists()) {
                if (checklist.getType() == type) {
                    checklists.add(checklist);
                }
            }
        }
        return checklists;
    }

    /*
    Report
     */
    private static FOSChecklistReportJobEvent getCheckInChecklistReport(FOSJob job) {
        // These report lookups use the type-only overload, so they find the first report of that
        // type regardless of checklist id.
        return getChecklistReport(job, FOSJobChecklist.ChecklistType.AfterCheckin.getType());
    }

    private static FOSChecklistReportJobEvent getCheckOutChecklistReport(FOSJob job) {
        return getChecklistReport(job, FOSJobChecklist.ChecklistType.BeforeCheckout.getType());
    }

    private static FOSChecklistReportJobEvent getDuringTheJobChecklistReport(FOSJob job) {
        return getChecklistReport(job, FOSJobChecklist.ChecklistType.DuringTheJob.getType());
    }

    private static boolean hasCheckInChecklistReport(FOSJob job) {
        return getCheckInChecklistReport(job) != null;
    }

    private static boolean hasCheckOutChecklistReport(FOSJob job) {
        return getCheckOutChecklistReport(job) != null;
    }

    private static boolean hasDuringTheJobChecklistReport(FOSJob job) {
        return getDuringTheJobChecklistReport(job) != null;
    }

    /*
    Checklist checkin and out
     */
    private static FOSJobChecklist getChecklistOnCheckIn(FOSJob job) {
        return getChecklist(job, FOSJobChecklist.ChecklistType.AfterCheckin.getType());
    }

    private static FOSJobChecklist getChecklistOnCheckOut(FOSJob job) {
        return getChecklist(job, FOSJobChecklist.ChecklistType.BeforeCheckout.getType());
    }

    /*
    Checklist during the job
     */
    public static FOSJobChecklist getChecklistDuringTheJob(FOSJob job) {
        return getChecklist(job, FOSJobChecklist.ChecklistType.DuringTheJob.getType());
    }

    public static List<FOSJobChecklist> getChecklistsDuringTheJob(FOSJob job) {
        return getChecklists(job, FOSJobChecklist.ChecklistType.DuringTheJob.getType());
    }

    public static int getChecklistsDuringTheJobCount(FOSJob job) {
        return getChecklistsDuringTheJob(job).size();
    }

    public static boolean hasUncompletedDuringTheJobReports(FOSJob job) {
        return getUncompletedDuringTheJobReportsCount(job) > 0;
    }

    public static int getUncompletedDuringTheJobReportsCount(FOSJob job) {
        int reportsMissing = 0;
        // Each during-the-job checklist is checked separately, using its own type and id to find
        // its report.
        for (FOSJobChecklist checklistDuringTheJob : getChecklistsDuringTheJob(job)) {
            int checklistId = checklistDuringTheJob.getId();
            int checklistType = checklistDuringTheJob.getType();
            FOSChecklistReportJobEvent duringTheJobChecklistReport = getChecklistReport(job, checklistType, checklistId);
            // A checklist counts as done only if its report exists and is ready to send or already
            // sent. With three checklists, one sent, one ready and one without a report, the count
            // is 1.
            boolean isCompleted = duringTheJobChecklistReport != null && (
                    duringTheJobChecklistReport.isReadyToSent() ||
                            duringTheJobChecklistReport.isSend()
            );
            if (!isCompleted) {
                reportsMissing++;
            }
        }
        return reportsMissing;
    }
}
