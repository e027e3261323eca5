package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.price;

import android.app.Activity;
import android.content.DialogInterface;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodification.FOSJobPriceModification;
import com.daltavia.bfantastic.app.application.db.models.job.pricemodifiers.FOSJobPriceModifier;
import com.daltavia.bfantastic.app.application.net.refactoring.FOSOnJobReceivedListener;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.job.presentation.modules.changeprice.scenes.change.FOSChangeJobPriceDialog;
import com.daltavia.bfantastic.job.presentation.modules.changeprice.scenes.preview.FOSPreviewJobPriceModificationsDialog;
import com.daltavia.bfantastic.job.presentation.modules.changeprice.scenes.reasons.FOSChangeJobPriceReasonsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the change-price flow one dialog at a time: load modifiers, pick a reason, edit its
 * modification, preview the new total, apply, then reload the job. Dialog callbacks loop back to
 * the reasons or change dialog instead of finishing.
 */
public class FOSChangeJobPriceOperation extends FOSBaseOperation<Void, FOSChangeJobPriceOperation.FOSChangeJobPriceCompletedStatus>{

	/**
	 * Modifications the user has built in this run. This same list is handed to the dialogs and
	 * sent with every changeJobPrice request.
	 */
	private final List<FOSJobPriceModification> mPriceModifications = new ArrayList<FOSJobPriceModification>();
	private List<FOSJobPriceModifier> mPriceModifiers = null;

	private final FOSJob mJob;

	public FOSChangeJobPriceOperation(final FOSJob job){
		super(FOSChangeJobPriceOperation.class.getSimpleName(), FOSOperationPriority.HIGHEST);
		mJob = job;
	}

	@Override
	public void run() {
		// Every dialog needs the activity, so the operation ends at once when none is available.
		// The activity is looked up again on each use, so this check covers only the start.
		if(getActivity() == null){
			onOperationCompleted(false, null, FOSChangeJobPriceCompletedStatus.ErrorActivityNotFound);
			return;
		}

		loadServicePriceModifiers();
	}

	private void loadServicePriceModifiers() {
		//Show loading
		FOSCacheManager.getInstance().getScreenManager().showLoading("getServicePriceModifiers", getActivity().getString(R.string.textLoading));
		//Get ServicePriceModifiers
		FOSCacheManager.getInstance().getServiceManager().getServicePriceModifiers(mJob, new FOSServiceManager.OnDataReceivedListener<List<FOSJobPriceModifier>>() {
			@Override
			public void onSuccess(final List<FOSJobPriceModifier> priceModifiers) {
				//Hide loading
				FOSCacheManager.getInstance().getScreenManager().hideLoading("getServicePriceModifiers");

				showChangeJobPriceReasonsDialog(priceModifiers);
			}

			@Override
			public void onError(final int errorCode, final String response) {
				//Hide loading
				FOSCacheManager.getInstance().getScreenManager().hideLoading("getServicePriceModifiers");

				String errorMessage = response;

				//Offline error code
				if(errorCode == -120){
					errorMessage = FOSStringUtils.getString(R.string.textErrorOffline);
				}

				//Show error layout
				BFBaseDialog.showError(getActivity(), errorMessage,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int which) {
								//Finish operation
								onOperationCompleted(false, null, FOSChangeJobPriceCompletedStatus.ErrorNotAvailablePriceModifiers);
							}
						});
			}
		});
	}

	private void showChangeJobPriceReasonsDialog(final List<FOSJobPriceModifier> priceModifiers) {
		// Price Modifiers
		if(priceModifiers.isEmpty()){
			//Empty available Price Modifiers
			BFBaseDialog.showMessage(getActivity(),
					R.string.dialog_change_price_no_available_price_modifiers_title,
					R.string.dialog_change_price_no_available_price_modifiers_message,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							onOperationCompleted(false, null,FOSChangeJobPriceCompletedStatus.ErrorNotAvailablePriceModifiers);
						}
					});
			return;
		}

		//Save the current Price Modifiers available.
		mPriceModifiers = priceModifiers;

		//Show the dialog
		final FOSChangeJobPriceReasonsDialog dialog = new FOSChangeJobPriceReasonsDialog(getActivity(), mPriceModifiers, mPriceModifications);
		dialog.setOnPriceModifierSelectListener(new FOSChangeJobPriceReasonsDialog.OnPriceModifierSelectListener() {

			//On Cancel / Return to Job controller
			@Override
			public void onPriceModifierCancelled() {
				//Finish operation
				onOperationCompleted(false, null, FOSChangeJobPriceCompletedStatus.ErrorPriceModifierNotSelected);
			}

			//On select a reason. Show the change dialog.
			@Override
			public void onPriceModifierSelected(final FOSJobPriceModifier modifier) {
				// Check that a modifier was selected
				if(modifier == null){
					//Finish operation
					onOperationCompleted(false, null, FOSChangeJobPriceCompletedStatus.ErrorPriceModifierNotSelected);
					return;
				}

				//Show the change job price dialog
				showChangeJobPriceDialog(modifier);
			}

			//When the change reasons are as they are.
			@Override
			public void onPriceModifiersApply() {
				//Send a dummy ChangeJobPrice in order to get the updated Price (based on the selected modifiers)
				sendReadOnlyChangeJobPrice(new FOSDataManager.OnDataReceivedListener<String>() {
					@Override
					public void onSuccess(final String formattedPrice) {
						//Show summary
						showPreviewJobPriceModificationsDialog(formattedPrice);
					}

					@Override
					public void onError(final String response) {
						//Show the error
						BFBaseDialog.showError(getActivity(), response, null);
					}
				});

			}
		});

		//Show dialog
		dialog.showDialog();
	}

	private void showChangeJobPriceDialog(final FOSJobPriceModifier priceModifier){

		// Get the real price modification based on the selected modifier info
		FOSJobPriceModification jobPriceModification = null;
		// Look for a modification already stored for this modifier so the dialog edits it. It
		// stays null when the modifier has none yet, which opens the dialog for a new
		// modification.
		for(final FOSJobPriceModification priceModification : mPriceModifications){
			if(priceModification.getId() == priceModifier.getId()){
				jobPriceModification = priceModification;
				break;
			}
		}

		// The dialog edits a copy, so the stored modification can be restored if the server rejects the change
		if(jobPriceModification != null){
			FOSJobPriceModification storedModification = jobPriceModification;
			jobPriceModification = new FOSJobPriceModification();
			jobPriceModification.setId(storedModification.getId());
			jobPriceModification.setValue(storedModification.getValue());
			jobPriceModification.setComment(storedModification.getComment());
			jobPriceModification.setPreviewName(storedModification.getPreviewName());
			jobPriceModification.setPreviewValue(storedModification.getPreviewValue());
		}

		//Show the change job price dialog
		final FOSChangeJobPriceDialog dialog = new FOSChangeJobPriceDialog(getActivity(), priceModifier, jobPriceModification);
		dialog.setOnPriceModificationListener(new FOSChangeJobPriceDialog.OnPriceModificationListener() {
			@Override
			public void onPriceModificationUpdate(final FOSJobPriceModification priceModification) {
				//Remove the old priceModification (if exists) and add the new one.
				FOSJobPriceModification replacedModification = null;
				for (final FOSJobPriceModification jobPriceModification : mPriceModifications) {
					// Replace by id so the list holds at most one modification per modifier. The
					// break after remove is required: continuing a for-each loop after removing
					// from the list it walks would throw a ConcurrentModificationException.
					if(priceModification.getId() == jobPriceModification.getId()){
						//Remove the old priceModification
						replacedModification = jobPriceModification;
						mPriceModifications.remove(jobPriceModification);
						break;
					}
				}
				final FOSJobPriceModification previousModification = replacedModification;

				//Add the priceModification
				mPriceModifications.add(priceModification);

				// Send the changeJobPrice in order to check the values are correct (Else the call returns an error)
				sendReadOnlyChangeJobPrice(new FOSDataManager.OnDataReceivedListener<String>() {
					@Override
					public void onSuccess(final String response) {
						//Return to modifier selection
						showChangeJobPriceReasonsDialog(mPriceModifiers);
					}

					@Override
					public void onError(final String response) {
						// Restore the list as it was before this modification
						mPriceModifications.remove(priceModification);
						if(previousModification != null){
							mPriceModifications.add(previousModification);
						}
						BFBaseDialog.showError(getActivity(), response,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(final DialogInterface dialog, final int which) {
										// Return to change dialog
										showChangeJobPriceDialog(priceModifier);
									}
								});
					}
				});
			}

			@Override
			public void onPriceModificationError(final String message) {
				// There are some errors in the selected modification
				BFBaseDialog.showError(getActivity(), message,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int which) {
								// Return to change dialog
								showChangeJobPriceDialog(priceModifier);
							}
						});

			}

			@Override
			public void onPriceModificationCancelled() {
				//Return to Price Modifier selection
				showChangeJobPriceReasonsDialog(mPriceModifiers);
			}
		});

		//Show the dialog
		dialog.show();
	}

	//Show the preview dialog
	private void showPreviewJobPriceModificationsDialog(final String formattedPrice){
		//Show summary
		final FOSPreviewJobPriceModificationsDialog dialog = new FOSPreviewJobPriceModificationsDialog(getActivity(), mJob, formattedPrice, mPriceModifications);
		dialog.setOnPreviewJobPriceModificationsListener(new FOSPreviewJobPriceModificationsDialog.OnPreviewJobPriceModificationsListener() {
			@Override
			public void onModificationRemoved(final FOSJobPriceModification priceModification) {
				//Remove the selected change from the list
				mPriceModifications.remove(priceModification);

				// Removing the last modification leaves nothing to apply, so the flow ends here
				// with no server call.
				if(mPriceModifications.isEmpty()){
					dialog.dismiss();

					//Finish the operation
					onOperationCompleted(false, null, FOSChangeJobPriceCompletedStatus.ErrorPriceModificationCancelled);
				} else {
					//Send the changeJobPrice in order to get a valid price. If there are errors, the new price is not shown and the change is discarded
					sendReadOnlyChangeJobPrice(new FOSDataManager.OnDataReceivedListener<String>() {
						@Override
						public void onSuccess(final String newTotalFormattedPrice) {
							//Remove the change from the dialog and update the Price Total
							dialog.setNewTotalFormattedPrice(newTotalFormattedPrice);
							dialog.removePriceModification(priceModification);
						}

						@Override
						public void onError(final String response) {
							//Re-add the price modification
							mPriceModifications.add(priceModification);

							//Show error
							BFBaseDialog.showError(getActivity(), response, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, final int which) {

								}
							});
						}
					});
				}
			}

			@Override
			public void onAddMoreModifications() {
				//Show the modifiers dialog
				showChangeJobPriceReasonsDialog(mPriceModifiers);
			}

			@Override
			public void onApplyChanges() {
				//Apply Job Price Modifications for real (Not a dummy ChangeJobPrice)
				applyJobPriceModifications();
			}

			@Override
			public void onCancelModifications() {
				//Show the modifiers dialog
				showChangeJobPriceReasonsDialog(mPriceModifiers);
			}
		});
		dialog.show();
	}

	/**
	 * Read-only requests only check the modifications and return the formatted total; they never
	 * apply them.
	 */
	private void sendReadOnlyChangeJobPrice(final FOSDataManager.OnDataReceivedListener<String> onDataReceivedListener){
		sendChangeJobPrice(true, onDataReceivedListener);
	}

	private void applyJobPriceModifications() {
		// On failure the operation ends only after the user dismisses the error.
		sendChangeJobPrice(false, new FOSDataManager.OnDataReceivedListener<String>() {
			@Override
			public void onSuccess(final String totalPriceFormatted) {
				//Now get the info of the job.
				getJobs();
			}

			@Override
			public void onError(final String response) {
				BFBaseDialog.showError(getActivity(), response,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int which) {
								onOperationCompleted(false, null, FOSChangeJobPriceCompletedStatus.ErrorPriceModificationFailed);
							}
						});
			}
		});
	}

	private void sendChangeJobPrice(final boolean readOnly, final FOSDataManager.OnDataReceivedListener<String> onDataReceivedListener){
		//Show loading
		FOSCacheManager.getInstance().getScreenManager().showLoading("changePrice", FOSStringUtils.getString(R.string.textLoading));

		// The full current list is sent each time. With readOnly true it only validates and prices
		// the list; with false it applies it. The "changePrice" loading key is hidden on both
		// paths so it is never left showing.
		FOSCacheManager.getInstance().getServiceManager().changeJobPrice(mJob, mPriceModifications, readOnly, new FOSDataManager.OnDataReceivedListener<String>() {
			@Override
			public void onSuccess(final String totalPriceFormatted) {
				//Hide loading
				FOSCacheManager.getInstance().getScreenManager().hideLoading("changePrice");

				// The listener may be null, so both paths check it before forwarding.
				if(onDataReceivedListener != null) {
					onDataReceivedListener.onSuccess(totalPriceFormatted);
				}
			}

			@Override
			public void onError(final String response) {
				//Hide loading
				FOSCacheManager.getInstance().getScreenManager().hideLoading("changePrice");

				if(onDataReceivedListener != null){
					onDataReceivedListener.onError(response);
				}

			}
		});
	}

	private void getJobs() {
		//Show loading
		FOSCacheManager.getInstance().getScreenManager().showLoading("getJobs(ChangePrice)", FOSStringUtils.getString(R.string.textLoading));

		//Get info
		FOSCacheManager.getInstance().getServiceManager().getJob(mJob.getId(), new FOSOnJobReceivedListener() {
			@Override
			public void onSuccess(final FOSJob job) {
				//Hide loading
				FOSCacheManager.getInstance().getScreenManager().hideLoading("getJobs(ChangePrice)");

				//Finish the operation
				onOperationCompleted(true, null, FOSChangeJobPriceCompletedStatus.Success);
			}

			@Override
			public void onError(final int errorCode,	final String response) {
				//Hide loading
				FOSCacheManager.getInstance().getScreenManager().hideLoading("getJobs(ChangePrice)");

				// This call only runs after the non-read-only change has succeeded, so the price
				// is already applied. A failed job refresh is still reported as Success.
				BFBaseDialog.showError(getActivity(), response,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int which) {
								//Finish the operation
								onOperationCompleted(true, null, FOSChangeJobPriceCompletedStatus.Success);
							}
						});
			}
		});
	}

	/**
	 * Resolved through the screen manager on every call instead of being cached, so it follows the
	 * activity currently shown.
	 */
	private Activity getActivity(){
		return FOSCacheManager.getInstance().getScreenManager().getActivity();
	}

	/**
	 * Passed to onOperationCompleted. Success is the only status sent with true.
	 */
	public enum FOSChangeJobPriceCompletedStatus {
		Success,
		ErrorActivityNotFound,
		ErrorNotAvailablePriceModifiers,
		ErrorPriceModifierNotSelected,
		ErrorPriceModificationCancelled,
		ErrorPriceModificationFailed
	}

}
