/*
 * Queue operation, run at HIGHEST priority, that lets the user pick one of a job's contacts and
 * then starts the matching action. run checks permissions and contacts, builds a list of the
 * supported ones (plus a call-client entry when shouldShowCallClient is set) and shows a
 * single-choice dialog. Item clicks update selectedContactIndex, and the positive button passes
 * that entry to onContactSelected, which dispatches on the contact type to the dialer, to Skype or
 * to a plain completion. On success the result is the chosen type (1, 2 or 4); every other
 * completion carries a null result and a status naming the cause.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.daltavia.bfantastic.R
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContact
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobHelper
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog
import com.daltavia.bfantastic.app.application.ui.service.HelperService
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.daltavia.bfantastic.app.application.utils.enums.ContactSlot

class FOSShowJobContactsOperation(
        private val job: FOSJob,
        private val shouldShowCallClient: Boolean
) : FOSBaseOperation<Int?, FOSShowJobContactsOperation.FOSShowJobContactsCompletedStatus?>(
        FOSShowJobContactsOperation::class.java.simpleName,
        FOSOperationPriority.HIGHEST) {

    /**
     * Index of the list item the user last tapped. It starts at the same value that is passed to
     * the dialog as preselected, so pressing the positive button without tapping picks the first
     * entry.
     */
    private var selectedContactIndex: Int = DEFAULT_PRESELECTED_INDEX

    enum class FOSShowJobContactsCompletedStatus {
        Success,
        ErrorInvalidContext,
        ErrorDoNotHaveSkype,
        ErrorDoNotHaveContacts,
        ErrorOperationCancelled,
        ErrorDoNotHavePermissions
    }

    override fun run() {
        // Without a current activity no dialog can be shown, so the operation fails at once with
        // ErrorInvalidContext.
        val activity = FOSCacheManager.getInstance().screenManager.activity ?: run {
            onOperationCompleted(false, null, FOSShowJobContactsCompletedStatus.ErrorInvalidContext)
            return
        }
        val status = FOSJobPermissionsHelper.canCallCustomerServices(job)
        // A missing permission stops here when the client-call option is not requested. Otherwise
        // the job's contacts are left out below and only the client-call option is offered.
        if (!status.canExecuteAction && !shouldShowCallClient) {
            // Completion waits for the error dialog's button, so the operation stays open while
            // the dialog is showing.
            BFBaseDialog.showError(activity, status.message,
                    DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                        onOperationCompleted(false, null,
                                FOSShowJobContactsCompletedStatus.ErrorDoNotHavePermissions)
                    })
            return
        }
        // Without permission the list starts empty; reaching this line that way means
        // shouldShowCallClient is true.
        val contacts = if (!status.canExecuteAction) emptyList<FOSJobContact>() else FOSJobHelper.getContactsByType(job,
                ContactSlot.PLACE_CONTACT_US_CHECK_IN_OUT_VIEW.type)
        // When the call-client option is requested, an empty contact list is allowed, because that
        // entry is added below.
        if (contacts.isEmpty() && !shouldShowCallClient) {
            BFBaseDialog.showError(activity, activity.getString(R.string.fragment_checkin_error_dialog_no_contacts),
                    DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                        onOperationCompleted(false, null,
                                FOSShowJobContactsCompletedStatus.ErrorDoNotHaveContacts)
                    })
            return
        }
        // Type 1 is a phone contact, type 2 a Skype contact (only offered when Skype is installed)
        val supportedContacts = ArrayList<FOSJobContact>()
        for (jobContact in contacts) {
            // Contacts of any other type are dropped.
            when (jobContact.type) {
                1 -> supportedContacts.add(jobContact)
                2 -> {
                    if (HelperService.GetInstance().isAppInstalled("com.skype.raider")) {
                        supportedContacts.add(jobContact)
                    }
                }
            }
        }

        if (shouldShowCallClient) {
            // Type 4 marks the call-client entry; only its description and type are set, and it is
            // handled by onClientContactsSelected.
            supportedContacts.add(FOSJobContact().apply {
                description = activity.getString(R.string.textConnectClientViaCall)
                type = 4
            })
        }

        // Reached when contacts exist but none survive the filter, e.g. only Skype contacts while
        // Skype is not installed, and no call-client entry was added.
        if (supportedContacts.isEmpty()) {
            BFBaseDialog.showError(activity, activity.getString(R.string.fragment_checkin_error_dialog_no_contacts),
                    DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                        onOperationCompleted(
                                false, null,
                                FOSShowJobContactsCompletedStatus.ErrorDoNotHaveContacts)
                    })
            return
        }
        // Labels are built in the same order as supportedContacts, so a dialog index maps straight
        // to its contact; Skype entries show a fixed label instead of their description.
        val contactDescriptions = supportedContacts.mapIndexed { _, jobContact ->
            when (jobContact.type) {
                1 -> jobContact.description
                2 -> activity.getString(R.string.btn_skype)
                4 -> jobContact.description
                else -> null
            }
        }.toTypedArray()

        BFBaseDialog.showSingleChoiceDialog(activity,
                activity.getString(R.string
                        .fragment_checkin_contacts_dialog_title),
                contactDescriptions,
                DEFAULT_PRESELECTED_INDEX,
                activity
                        .getString(R.string.fragment_checkin_contacts_dialog_positive),
                activity
                        .getString(R.string.fragment_checkin_contacts_dialog_negative),
                DialogInterface.OnClickListener { _: DialogInterface?, which: Int ->
                    when (which) {
                        // Uses the last tapped index; e.g. tapping item 2 and then pressing the
                        // positive button selects supportedContacts[2].
                        DialogInterface.BUTTON_POSITIVE ->
                            onContactSelected(
                                    supportedContacts[selectedContactIndex])
                        // Cancelling completes with success true, but with the
                        // ErrorOperationCancelled status and no result.
                        DialogInterface.BUTTON_NEGATIVE ->
                            onOperationCompleted(
                                    true, null,
                                    FOSShowJobContactsCompletedStatus.ErrorOperationCancelled)
                        // Any other value is the index of the chosen list item
                        else -> selectedContactIndex = which
                    }
                })
    }

    private fun onContactSelected(jobContact: FOSJobContact) {
        val value = jobContact.value
        // The activity is looked up again at selection time rather than reused from run.
        val activity = FOSCacheManager.getInstance().screenManager.activity ?: run {
            onOperationCompleted(false, null, FOSShowJobContactsCompletedStatus.ErrorInvalidContext)
            return
        }
        // Only types 1, 2 and 4 can be in the list, so one of these branches always runs.
        when (jobContact.type) {
            1 -> onPhoneContactSelected(activity, value)
            2 -> onSkypeContactSelected(activity, value)
            4 -> onClientContactsSelected()
        }
    }

    private fun onPhoneContactSelected(context: Context, phoneNumber: String) {
        FOSUtils.showPhoneDialer(context, phoneNumber)
        // The result value is the contact type, 1 for phone.
        onOperationCompleted(true, 1, FOSShowJobContactsCompletedStatus.Success)
    }

    private fun onSkypeContactSelected(context: Context, skypeName: String) {
        // Skype is checked again here, at the moment of the call, and not only when the list was
        // built.
        if (!HelperService.GetInstance().isAppInstalled("com.skype.raider")) {
            onOperationCompleted(false, null, FOSShowJobContactsCompletedStatus.ErrorDoNotHaveSkype)
            return
        }
        try {
            // For a skypeName of user1, the URI is skype:user1?call.
            val skypeUri = String.format("skype:%s?call", skypeName)
            val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(skypeUri))
            // The explicit component sends the intent to the Skype app only, so if that activity
            // cannot be found, startActivity throws and control lands in the catch.
            myIntent.component = ComponentName("com.skype.raider", "com.skype.raider.Main")
            myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(myIntent)
            onOperationCompleted(true, 2, FOSShowJobContactsCompletedStatus.Success)
        } catch (ex: Exception) {
            // Any failure to start Skype shows an error, and once it is dismissed the operation
            // completes with ErrorOperationCancelled.
            BFBaseDialog.showError(context, R.string.textNoContact,
                    DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                        onOperationCompleted(false, null,
                                FOSShowJobContactsCompletedStatus.ErrorOperationCancelled)
                    })
        }
    }

    private fun onClientContactsSelected() {
        // No action is started here; the operation only reports result 4, leaving any call to the
        // client to whoever receives the result.
        onOperationCompleted(true, 4,
                FOSShowJobContactsCompletedStatus.Success)
    }

    companion object {
        private const val DEFAULT_PRESELECTED_INDEX = 0
    }
}
