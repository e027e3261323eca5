/*
 * Asks the user how they will arrive at a job and sends the answer as an arrival-time-frame job
 * event. When the permission gate allows it, run opens a list offering on time, with delay and,
 * for some users, declining the job. On time sends the event with frame id -1. With delay opens a
 * single-choice list of the job's time frames and sends the chosen id. Decline passes the job to
 * the workflow manager. Sending shows a loading indicator, creates the event, removes the ITT
 * reminder and sends the event. Completion is reported only after the user dismisses the result
 * dialog.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.itt;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrame;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSOnJobEventCreatedListener;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobEventsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.manager.screen.FOSScreenManager;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnEventSentListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSDeclineJobOperation;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class FOSShowArrivalTimeFramesOperation extends FOSBaseOperation<Void,
		FOSShowArrivalTimeFramesOperation.FOSArrivalTimeFrameCompletedStatus> {

	/**
	 * Frame id sent when the user picks "on time" rather than a specific frame.
	 */
	private static final int ARRIVAL_TIME_FRAME_ON_TIME_ID = -1;
	private static final int DEFAULT_ARRIVAL_TIME_FRAME_CHECKED_ITEM_INDEX = 0;
	/**
	 * These three positions must follow the order in which showSelectActionForArrival adds its
	 * items; position 2 exists only when the decline item was added.
	 */
	private static final int INDEX_ON_TIME = 0;
	private static final int INDEX_WITH_DELAY = 1;
	private static final int INDEX_DECLINE_JOB = 2;

	private FOSJob mJob;
	private boolean mCheckITT;
	/**
	 * Set when a row in the frame list is tapped and read when the confirm button is pressed; it
	 * stays null until a row is tapped.
	 */
	private FOSJobArrivalTimeFrame mSelectedArrivalTimeFrame;

	public FOSShowArrivalTimeFramesOperation(FOSJob job, boolean checkITT) {
		super(FOSShowArrivalTimeFramesOperation.class.getSimpleName() + "-" + job.getId());
		mJob = job;
		mCheckITT = checkITT;
	}

	public boolean shouldExecute() {
		// mCheckITT is passed straight to the helper; on refusal the status is reported before
		// returning false.
		if (!FOSJobPermissionsHelper.shouldShowArrivalTimeFrames(mJob, mCheckITT)) {
			onOperationCompleted(false, null, FOSArrivalTimeFrameCompletedStatus.ErrorNotNeedToShowArrivalTimeFrames);
			return false;
		}
		return true;
	}

	public void run() {
		showSelectActionForArrival();
	}

	protected FOSJob getJob() {
		return mJob;
	}

	protected Context getContext() {
		// Taken from the screen manager on each call and used for every dialog and adapter this
		// operation creates.
		return FOSCacheManager.getInstance().getScreenManager().getContext();
	}

	private void showSelectActionForArrival() {
		List<String> items = new ArrayList<>();
		items.add(FOSStringUtils.getString(R.string.dialog_arrival_time_frame_select_action_on_time));
		items.add(FOSStringUtils.getString(R.string.dialog_arrival_time_frame_select_action_with_delay));
		final FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();
		// Decline is offered only when a user exists, has permissions and is not barred from
		// declining; otherwise the list has two rows and position 2 can never be tapped.
		if (user != null && user.hasPermission() && !user.getPermissions().isCanNotDeclineJobs()) {
			items.add(FOSStringUtils.getString(R.string.dialog_arrival_time_frame_select_action_decline_job));
		}
		String title = FOSStringUtils.getString(R.string.dialog_arrival_time_frame_select_action_title, FOSJobAddressesHelper.getAllPostcodesAsString(mJob), FOSJobHelper.getAppTimeString(mJob));
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, items);
		BFBaseDialog.showList(getContext(), title, adapter, null,
				null, null,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's position; there is no default branch, so any
						// other value does nothing.
						switch (which) {
							case INDEX_ON_TIME:
								arrivedOnTime();
								break;
							case INDEX_WITH_DELAY:
								showArrivalTimeFrames();
								break;
							case INDEX_DECLINE_JOB:
								showDeclineJob();
								break;
						}
					}
				});
	}

	private void arrivedOnTime() {
		sendArrivalTimeFrameJobEvent(ARRIVAL_TIME_FRAME_ON_TIME_ID);
	}

	private void showArrivalTimeFrames() {
		List<FOSJobArrivalTimeFrame> items = mJob.getArrivalTimeFrames();
		String title = FOSStringUtils.getString(R.string.dialog_arrival_time_frame_select_frame_title, FOSJobAddressesHelper.getAllPostcodesAsString(mJob));
		String ctaText = FOSStringUtils.getString(R.string.dialog_arrival_time_frame_select_frame_cta);
		final FOSArrivalTimeFramesAdapter adapter = new FOSArrivalTimeFramesAdapter(getContext(), items);
		// Row 0 is pre-checked, which is why confirming without a tap falls back to item 0 below.
		BFBaseDialog.showSingleChoiceDialog(getContext(),
				title,
				adapter,
				DEFAULT_ARRIVAL_TIME_FRAME_CHECKED_ITEM_INDEX,
				ctaText,
				null,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The same listener receives row taps (which is the row position, 0 or
						// more) and the confirm button (BUTTON_POSITIVE, a negative constant), so
						// the two cases do not collide.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							if (mSelectedArrivalTimeFrame == null) {
								// Covers a confirm with no tap: the pre-checked first frame is
								// used.
								mSelectedArrivalTimeFrame = adapter.getItem(DEFAULT_ARRIVAL_TIME_FRAME_CHECKED_ITEM_INDEX); // default item
							}
							sendArrivalTimeFrameJobEvent(mSelectedArrivalTimeFrame.getId());
						}
						else {
							mSelectedArrivalTimeFrame = adapter.getItem(which);
						}
					}
				});
	}

	private void showDeclineJob() {
		// Declining needs a connection; when offline, dismissing the error reopens the action list
		// so the user can choose again.
		if (InternetConnectivity.hasInternet()) {
			FOSCacheManager.getInstance().getWorkflowManager().declineJob(mJob, new OnOperationCompletionListener<Void,
					FOSDeclineJobOperation.FOSDeclineJobCompletedStatus>() {
				@Override
				public void onOperationCompletion(boolean success, Void result, FOSDeclineJobOperation.FOSDeclineJobCompletedStatus status) {
					if (!success) {
						// If the decline fails, the workflow manager reopens the arrival time
						// frames for this job.
						FOSCacheManager.getInstance().getWorkflowManager().showArrivalTimeFramesAfterCheckout(mJob);
					}
				}
			});
			// This operation completes as soon as the decline is handed off, without waiting for
			// its result.
			onOperationCompleted(true, null, null);
		}
		else {
			BFBaseDialog.showError(getContext(), R.string.dialog_arrival_time_frame_unable_to_decline_job,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showSelectActionForArrival();
						}
					});
		}
	}

	private void sendArrivalTimeFrameJobEvent(int arrivalTimeFrameId) {
		final FOSScreenManager screenManager = FOSCacheManager.getInstance().getScreenManager();
		// The key "sendArrivalTimeFrame" must match both hideLoading calls below, or the indicator
		// would stay on screen.
		screenManager.showLoading("sendArrivalTimeFrame", FOSStringUtils.getString(R.string.textLoading));
		FOSJobEventsHelper.createArrivalTimeFrameEvent(mJob, arrivalTimeFrameId, new FOSOnJobEventCreatedListener() {
			@Override
			public void onEventCreated(final FOSJobEvent jobEvent) {
				// The reminder is removed once the event exists and before it is sent, so it is
				// gone even if sending fails.
				FOSCacheManager.getInstance().getWorkflowManager().removeITTReminder(mJob);
				// Double-brace initialisation builds anonymous ArrayList subclasses holding the
				// single event and its single listener.
				FOSCacheManager.getInstance().getServiceManager().sendEvents(new ArrayList<FOSJobEvent>() {{
					add(jobEvent);
				}},
						new ArrayList<FOSOnEventSentListener<JsonElement>>() {{
							add(new FOSOnEventSentListener<JsonElement>() {
								@Override
								public void onSuccess(JsonElement data) {
									screenManager.hideLoading("sendArrivalTimeFrame");
									BFBaseDialog.showMessage(getContext(),
											R.string.dialog_arrival_time_frame_send_successfully_title,
											R.string.dialog_arrival_time_frame_send_successfully_message,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// Success is reported only after the user dismisses
													// the confirmation message.
													onOperationCompleted(true, null, null);
												}
											});
								}

								@Override
								public void onError(int error, String message) {
									screenManager.hideLoading("sendArrivalTimeFrame");
									String messageToShow = message;
									// Error code -120 is shown with a local message; any other
									// code shows the message it came with.
									if (error == -120) {
										messageToShow = FOSStringUtils.getString(R.string.dialog_arrival_time_frame_send_error_message);
									}
									BFBaseDialog.showError(getContext(), messageToShow,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// A failed send completes the operation with a null
													// status.
													onOperationCompleted(false, null, null);
												}
											});
								}
							});
						}},
						false);
			}
		});
	}

	/**
	 * This is the only status value; all other outcomes pass null as the status.
	 */
	public enum FOSArrivalTimeFrameCompletedStatus {
		ErrorNotNeedToShowArrivalTimeFrames
	}

	/**
	 * Shows each arrival time frame's name in a checkable row built from checkbox_list_item.
	 */
	static class FOSArrivalTimeFramesAdapter extends ArrayAdapter<FOSJobArrivalTimeFrame> {

		private final LayoutInflater m_layoutInflater;

		FOSArrivalTimeFramesAdapter(Context context, List<FOSJobArrivalTimeFrame> objects) {
			super(context, R.layout.checkbox_list_item, android.R.id.text1, objects);
			m_layoutInflater = LayoutInflater.from(context);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled convertView is reused; the cast requires the root of checkbox_list_item
			// to be a CheckedTextView, as does the inflate path below.
			CheckedTextView view = (CheckedTextView) convertView;
			if (view == null) {
				view = (CheckedTextView) m_layoutInflater.inflate(R.layout.checkbox_list_item, parent, false);
			}
			FOSJobArrivalTimeFrame item = getItem(position);
			if (item != null) {
				view.setText(item.getName());
			}
			return view;
		}

	}

}
