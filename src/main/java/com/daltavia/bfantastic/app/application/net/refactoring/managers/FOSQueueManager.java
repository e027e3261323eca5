/*
 * Runs operations one at a time, taken from a priority queue. addOperation enqueues an operation
 * unless it declines to execute or an equal one is already queued or running, then starts the head
 * if nothing is running. The started operation holds the running slot until it is passed to
 * finishOperation, which frees the slot and starts the next one; until then the queue stays idle.
 * A HIGHEST-priority add while something runs first clears the queue and the running slot. Each
 * added operation receives this manager through setManager. Only the workflow-tagged queue sends
 * events to the logging manager.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers;

import android.content.Context;

import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

public class FOSQueueManager extends FOSBaseManager {

	//region Const

	public final static String TAG_REQUEST_QUEUE = "RequestQueue";
	public final static String TAG_LOCATIONS_QUEUE = "LocationsQueue";
	public final static String TAG_FILE_UPLOAD_QUEUE = "FileUploadQueue";

	public final static String TAG_WORKFLOW_QUEUE = "WorkflowQueue";
	public static final String TAG_CHANGE_LANGUAGE_QUEUE = "ChangeLanguageQueue";

	public static final String TAG_AVAILABILITY_REQUESTS_QUEUE = "AvailabilityRequestsQueue";
	public static final String TAG_AVAILABLE_INSTANCES_QUEUE = "AvailableInstancesQueue";
	public static final String TAG_JOB_OFFER_AND_PUSH_NOTIFICATIONS_QUEUE = "JobOfferAndPushNotificationsQueue";
	public static final String TAG_VALIDATE_WITH_SERVER_TIME_QUEUE = "ValidateWithServerTimeQueue";

	public static final String TAG_CONFIRM_JOB_QUEUE = "ConfirmJobQueue";

	public static final String TAG_PICK_IMAGES_QUEUE = "PickImagesQueue";
	public static final String TAG_ATTACH_IMAGES_QUEUE = "AttachImagesQueue";
	public static final String TAG_UPLOAD_IMAGES_QUEUE = "UploadImagesQueue";

	//endregion

	//region Variables

	private PriorityBlockingQueue<FOSBaseOperation> mPriorityQueue;
	/**
	 * Used as the debug log tag, and it turns on event logging when equal to TAG_WORKFLOW_QUEUE.
	 */
	private final String mTag;

	/**
	 * The running operation, or null when idle. Once polled, it is no longer in mPriorityQueue.
	 */
	private FOSBaseOperation mCurrentOperation;

	//endregion

	//region Constructor

	public FOSQueueManager(final String tag, Context context) {
		super(context);

		mTag = tag;

		// Ordered by priority, then timestamp, then identifier
		mPriorityQueue = new PriorityBlockingQueue<FOSBaseOperation>(100, new Comparator<FOSBaseOperation>() {
			@Override
			public int compare(FOSBaseOperation first, FOSBaseOperation second) {

				// poll returns the least element under this order, so a negative result puts first
				// ahead of second.
				int isPriorityGreaterThan = first.getPriority().compareTo(second.getPriority());

				if (isPriorityGreaterThan == 0) {
					isPriorityGreaterThan = first.getTimestamp().compareTo(second.getTimestamp());
				}

				if (isPriorityGreaterThan == 0) {
					// If all three comparisons return 0, the order of those operations is
					// unspecified, because PriorityBlockingQueue does not keep insertion order for
					// ties.
					isPriorityGreaterThan = first.getIdentifier().compareTo(second.getIdentifier());
				}

				return isPriorityGreaterThan;
			}
		});
	}

	//endregion

	//region Getter

	public synchronized PriorityBlockingQueue<FOSBaseOperation> getPriorityQueue() {
		// Returns the live queue, not a copy, so callers can change it without taking this
		// manager's lock.
		return mPriorityQueue;
	}

	//endregion

	//region Public Methods

	public synchronized <T extends FOSBaseOperation> void addOperation(T operation) {

		FOSLogUtils.debug(mTag, "Try add operation(" + operation.getIdentifier() + ")");

		final boolean isHighestPriority = (operation.getPriority() == FOSOperationPriority.HIGHEST);
		// Clearing happens only while something runs; a HIGHEST add while idle drops nothing. The
		// dropped operation is no longer tracked, so a later finishOperation call for it leaves
		// the running slot alone.
		if (mCurrentOperation != null && isHighestPriority) {
			logEventIfNeeded("Operation dropped from queue (" + mCurrentOperation.getIdentifier() + ")");
			FOSLogUtils.sendDetailsOfTheBlockedOperation(mCurrentOperation);
			dropAllOperations();
		}

		// A rejected operation is not queued and gets no manager, but the pending check below
		// still runs.
		if (shouldAddOperation(operation)) {
			logEventIfNeeded("Operation added in queue(" + operation.getIdentifier() + ")");
			FOSLogUtils.debug(mTag, "Operation added in queue(" + operation.getIdentifier() + ")");

			// Set before queuing, so the operation already holds this manager when it runs.
			operation.setManager(this);

			mPriorityQueue.add(operation);
		}

		// Starts the head at once when idle; when busy, this only logs.
		checkForPendingOperation();
	}

	private synchronized <T extends FOSBaseOperation> boolean shouldAddOperation(T operation) {

		// These two checks only log; the return expression makes the decision.
		if (mPriorityQueue.contains(operation)) {
			FOSLogUtils.debug(mTag, "Operation already in queue(" + operation.getIdentifier() + ")");
		}

		if (mCurrentOperation != null && mCurrentOperation.equals(operation)) {
			FOSLogUtils.debug(mTag, "Operation in process(" + operation.getIdentifier() + ")");
		}

		// Uses equals, so an operation equal to a queued or running one is rejected even when it
		// is a different object.
		return operation.shouldExecute() && !mPriorityQueue.contains(operation) &&
				(mCurrentOperation == null || !mCurrentOperation.equals(operation));
	}

	/**
	 * Ends the current operation if it is the one passed in, then starts the next
	 * one.
	 */
	public synchronized <T extends FOSBaseOperation> void finishOperation(T operation) {

		logEventIfNeeded("Operation completed(" + operation.getIdentifier() + ")");
		FOSLogUtils.debug(mTag, "Operation completed(" + operation.getIdentifier() + ")");

		// Compared by reference, unlike the equals check in shouldAddOperation. A call with an
		// equal but different object, or with a dropped operation, does not end the running one.
		// The pending check after it then only logs.
		if (mCurrentOperation != null && mCurrentOperation == operation) {
			mCurrentOperation.setFinished(true);
			mCurrentOperation = null;
		}

		checkForPendingOperation();
	}

	public synchronized FOSBaseOperation getCurrentOperation() {
		return mCurrentOperation;
	}

	public synchronized void dropAllOperations() {
		// Drops pending operations without marking the running one finished.
		mPriorityQueue.clear();
		mCurrentOperation = null;
	}

	//endregion

	//region Helper Methods

	private synchronized void checkForPendingOperation() {
		if (mCurrentOperation != null) {

			FOSLogUtils.debug(mTag, "Check for pending operation.. Current in progress progress(" + mCurrentOperation.getIdentifier() + ")");

		} else if (mPriorityQueue.isEmpty()) {
			FOSLogUtils.debug(mTag, "Check for pending operation.. Queue is empty");
		} else {
			mCurrentOperation = mPriorityQueue.poll();
			logEventIfNeeded("Check for pending operation.. Start operation(" + mCurrentOperation.getIdentifier() + ")");
			FOSLogUtils.debug(mTag, "Check for pending operation.. Start operation(" + mCurrentOperation.getIdentifier() + ")");
			// run is called while this manager's lock is held. If the operation calls
			// finishOperation on the same thread before returning, the lock is reentrant, so the
			// next operation starts inside this call.
			mCurrentOperation.run();
		}
	}

	private void logEventIfNeeded(final String description) {
		// Other tags write only debug logs; events go to the logging manager only for the workflow
		// queue.
		if (mTag != null && mTag.equals(TAG_WORKFLOW_QUEUE)) {
			FOSLoggingManager.getInstance().logEvent(mTag, description);
		}
	}

	//endregion
}
