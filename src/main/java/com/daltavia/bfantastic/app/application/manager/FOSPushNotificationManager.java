/*
 * Fetches job offers and push notifications for a logged-in user and turns them into UI. For
 * offers, it clears the stored offers, then saves and opens only the first one. Notifications go
 * through a fixed pipeline that mutates one list in place: record the first createdAt as the
 * last-seen marker, sort by priority, collapse grouped actions, drop actions not allowed, and
 * reorder the important group by creation time. The loop then shows every important notification
 * and at most MAX_NUMBER_OF_NOTIFICATIONS_TO_SHOW others. Notifications it does not show, and task
 * updates, instead bump badge counters that are stored in shared preferences and announced by
 * broadcast. The system notification center is cleared at the end.
 */
package com.daltavia.bfantastic.app.application.manager;

import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.models.notifications.FOSPushNotification;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.utils.FOSNotificationBuilder;
import com.daltavia.bfantastic.app.application.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FOSPushNotificationManager {

    private static FOSPushNotificationManager mInstance;
    /**
     * Allow-list of actions. Anything else is removed before display, so it never reaches
     * showPushNotification or updateUnreadCounter.
     */
    private static final List<Integer> ACTIONS_FOR_PROCESSING = new ArrayList<Integer>() {{
        add(14);
        add(15);
        add(16);
        add(17);
        add(18);
        add(19);
        add(20);
        add(13);
        add(10);
        add(3);
        add(25);
        add(26);
    }};

    /**
     * Actions 17–20 collapse into one notification: only the first one left after the priority
     * sort survives.
     */
    private static final List<Integer> GROUP_JOB_CHANGES = new ArrayList<Integer>() {{
        add(17);
        add(18);
        add(19);
        add(20);
    }};

    /**
     * Actions 14–16 are always shown, never count toward the display cap, and are reordered by
     * createdAt within their slots.
     */
    private static final List<Integer> GROUP_IMPORTANT_JOB_CHANGES = new ArrayList<Integer>() {{
        add(14);
        add(15);
        add(16);
    }};

    /**
     * Groups collapsed by groupPushNotificationsByActions. Only GROUP_JOB_CHANGES is listed here.
     */
    private static final List<List<Integer>> ACTIONS_FOR_GROUPING = new ArrayList<List<Integer>>() {{
        add(GROUP_JOB_CHANGES);
    }};

    /**
     * Cap on shown notifications outside GROUP_IMPORTANT_JOB_CHANGES.
     */
    private static final int MAX_NUMBER_OF_NOTIFICATIONS_TO_SHOW = 2;

    public static FOSPushNotificationManager getInstance() {
        if (mInstance == null) {
            mInstance = new FOSPushNotificationManager();
        }

        return mInstance;
    }

    public void requestNotifications() {
        if (!FOSCacheManager.getInstance().getDataManager().isUserLogged()) {
            return;
        }

        // Errors from both requests are ignored, so a failed fetch leaves the UI and the counters
        // unchanged.
        FOSCacheManager.getInstance().getServiceManager().getJobOffersAndPushNotifications(new FOSServiceManager.OnDataReceivedListener<List<FOSJobOffer>>() {
            @Override
            public void onSuccess(List<FOSJobOffer> jobOffers) {
                showJobOffers(jobOffers);
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        }, new FOSServiceManager.OnDataReceivedListener<List<FOSPushNotification>>() {
            @Override
            public void onSuccess(List<FOSPushNotification> pushNotifications) {
                showNotifications(pushNotifications);
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    /**
     * Only the first offer in the list is saved and shown, and the rest are discarded. Stored
     * offers are deleted first, so only this one remains saved.
     */
    private void showJobOffers(List<FOSJobOffer> jobOffers) {
        if (ListUtils.isEmpty(jobOffers)) {
            return;
        }

        FOSCacheManager.getInstance().getDataManager().deleteJobOffers();

        FOSJobOffer firstJob = jobOffers.get(0);
        firstJob.save();
        FOSCacheManager.getInstance().getScreenManager().showJobOfferActivity(firstJob, null);
    }

    private void showNotifications(List<FOSPushNotification> pushNotifications) {
        if (ListUtils.isEmpty(pushNotifications)) {
            return;
        }

        // Without a current activity, the method returns before the last-created marker is updated
        // or anything is shown.
        if (FOSCacheManager.getInstance().getScreenManager().getActivity() == null) {
            return;
        }

        // Takes the server's first element as the latest, before the sorts below reorder the list.
        FOSPushNotification latestNotification = pushNotifications.get(0);
        FOSCacheManager.getInstance().getSharedPrefsManager().setPushNotificationsLastCreatedAt(latestNotification.getCreatedAt());

        // Order matters here. Sorting by priority first makes the copy that grouping keeps the
        // highest-priority one. Filtering after grouping can only remove more entries. Reordering
        // the important group last means its createdAt order is not undone by the priority sort.
        sortPushNotificationsByPriority(pushNotifications);
        groupPushNotificationsByActions(pushNotifications, ACTIONS_FOR_GROUPING);
        removePushNotificationsExceptActions(pushNotifications, ACTIONS_FOR_PROCESSING);
        sortGroupOfPushNotificationsByCreatedAt(GROUP_IMPORTANT_JOB_CHANGES, pushNotifications);

        // Example with the list [14, 17, 3, 10, 15] at this point: 14 is shown without counting,
        // 17 and 3 are shown and bring the count to 2, 10 is not shown and increments the ratings
        // counter, and 15 is still shown because it is important.
        int numberOfShowedNotifications = 0;
        for (int i = 0; i < pushNotifications.size(); i++) {
            FOSPushNotification pushNotification = pushNotifications.get(i);

            boolean isNotImportant = !GROUP_IMPORTANT_JOB_CHANGES.contains(pushNotification.getAction());
            boolean canBeShown = numberOfShowedNotifications < MAX_NUMBER_OF_NOTIFICATIONS_TO_SHOW || GROUP_IMPORTANT_JOB_CHANGES.contains(pushNotification.getAction());
            if (canBeShown) {
                showPushNotification(pushNotification);
                if (isNotImportant) {
                    numberOfShowedNotifications ++;
                }
            }

            // Task updates (25, 26) update the unread-tasks counter even when they are shown.
            // Other shown notifications leave the counters alone.
            boolean isTaskUpdateNotification = pushNotification.getAction() == 25 || pushNotification.getAction() == 26;
            if (!canBeShown || isTaskUpdateNotification) {
                updateUnreadCounter(pushNotification);
            }
        }

        // remove all notifications from notification center
        FOSNotificationBuilder.getNotificationManager().cancelAll();
    }

    /**
     * Ascending priority value, so lower numbers come first. Notifications with an unmapped action
     * come last.
     */
    private void sortPushNotificationsByPriority(List<FOSPushNotification> pendingPushNotificationConfigs) {
        // Collections.sort is stable, so notifications of equal priority, or that both have
        // unmapped actions, keep their server order.
        Collections.sort(pendingPushNotificationConfigs, new Comparator<FOSPushNotification>() {
            public int compare(FOSPushNotification o1, FOSPushNotification o2) {
                FOSPushNotification.Action action1 = FOSPushNotification.Action.notificationActionForAction(o1.getAction());
                FOSPushNotification.Action action2 = FOSPushNotification.Action.notificationActionForAction(o2.getAction());

                if (action1 == null || action2 == null) {
                    return action1 == action2 ? 0 : (action1 == null ? 1 : -1);
                }

                return ((Integer) action1.getPriority()).compareTo(action2.getPriority());
            }
        });
    }

    /**
     * Orders notifications that belong to the group and have a createdAt by ascending createdAt,
     * within the positions they already hold. All other notifications keep their positions.
     */
    private void sortGroupOfPushNotificationsByCreatedAt(List<Integer> groupOfActions, List<FOSPushNotification> pendingPushNotificationConfigs) {
        List<Integer> positions = new ArrayList<Integer>();
        List<FOSPushNotification> members = new ArrayList<FOSPushNotification>();
        for (int i = 0; i < pendingPushNotificationConfigs.size(); i++) {
            FOSPushNotification notification = pendingPushNotificationConfigs.get(i);
            if (notification.hasCreatedAt() && groupOfActions.contains(notification.getAction())) {
                positions.add(i);
                members.add(notification);
            }
        }

        Collections.sort(members, new Comparator<FOSPushNotification>() {
            public int compare(FOSPushNotification o1, FOSPushNotification o2) {
                return o1.getCreatedAt().compareTo(o2.getCreatedAt());
            }
        });

        // Positions were collected in ascending order, so the earliest createdAt takes the first
        // slot the group held. For example, if slots 0 and 3 hold a 15 created later and a 14
        // created earlier, the two swap places.
        for (int i = 0; i < positions.size(); i++) {
            pendingPushNotificationConfigs.set(positions.get(i), members.get(i));
        }
    }

    /**
     * Within each group, the first match in list order is kept and every later match is removed.
     * The first flag resets for each group.
     */
    private void groupPushNotificationsByActions(List<FOSPushNotification> pendingPushNotificationConfigs,
                                                 List<List<Integer>> groupsOfActions) {
        for (List<Integer> groupOfActions : groupsOfActions) {
            boolean first = true;
            Iterator<FOSPushNotification> iterator = pendingPushNotificationConfigs.iterator();
            while (iterator.hasNext()) {
                FOSPushNotification notification = iterator.next();
                if (groupOfActions.contains(notification.getAction())) {
                    if (!first) {
                        iterator.remove();
                    } else {
                        first = false;
                    }
                }
            }
        }
    }

    /**
     * Removes entries in place through the iterator, so the list passed in must support removal;
     * the list built by the JSON response is modified directly.
     */
    private void removePushNotificationsExceptActions(List<FOSPushNotification> notifications, List<Integer> actionsAllowed) {
        Iterator<FOSPushNotification> iterator = notifications.iterator();
        while (iterator.hasNext()) {
            FOSPushNotification notification = iterator.next();
            int action = notification.getAction();
            if (!actionsAllowed.contains(action)) {
                iterator.remove();
            }
        }
    }

    private void showPushNotification(FOSPushNotification notification) {
        FOSCacheManager.getInstance().getWorkflowManager().showPushNotification(notification);
    }

    /**
     * Only actions 25, 26, 10, 13 and 3 change a counter. Any other action that reaches here is
     * ignored.
     */
    private void updateUnreadCounter(FOSPushNotification notification) {
        int notificationAction = notification.getAction();
        switch (notificationAction) {
            case 25:
            case 26:
                updateUnreadTasksCounter(notification.getPayloadTaskId());
                break;

            case 10:
                incrementUnseenRatingsCounter();
                break;

            case 13:
                incrementUnseenBonusesCounter();
                break;

            case 3:
                incrementUnreadInboxMessages();
                break;
        }
    }

    /**
     * Read-increment-write on the stored counter, followed by a broadcast so that listening
     * screens refresh their badge. The two sibling methods below follow the same pattern.
     */
    private void incrementUnseenBonusesCounter() {
        int bonusesCounter = FOSCacheManager.getInstance().getSharedPrefsManager().getUnseenBonusesCounter();
        FOSCacheManager.getInstance().getSharedPrefsManager().setUnseenBonusesCounter(bonusesCounter + 1);
        FOSBroadcastManager.getInstance().sendActionBroadcast("UPDATE_BONUSES_BADGE_COUNTER");
    }

    private void incrementUnseenRatingsCounter() {
        int ratingsCounter = FOSCacheManager.getInstance().getSharedPrefsManager().getUnseenRatingsCounter();
        FOSCacheManager.getInstance().getSharedPrefsManager().setUnseenRatingsCounter(ratingsCounter + 1);
        FOSBroadcastManager.getInstance().sendActionBroadcast("UPDATE_RATING_BADGE_COUNTER");
    }

    private void incrementUnreadInboxMessages() {
        int unreadMessages = FOSCacheManager.getInstance().getSharedPrefsManager().getUnreadInboxMessagesCounter();
        FOSCacheManager.getInstance().getSharedPrefsManager().setUnreadInboxMessagesCounter(unreadMessages + 1);
        FOSBroadcastManager.getInstance().sendActionBroadcast("UPDATE_INBOX_BADGE_COUNTER");
    }

    /**
     * A null task id leaves the stored ids unchanged and sends no broadcast.
     */
    private void updateUnreadTasksCounter(Integer taskId) {
        if (taskId == null) {
            return;
        }

        FOSCacheManager.getInstance().getSharedPrefsManager().addUnreadTaskId(taskId.toString());
        FOSBroadcastManager.getInstance().sendActionBroadcast("UPDATE_UNREAD_TASKS_COUNTER");
    }
}
