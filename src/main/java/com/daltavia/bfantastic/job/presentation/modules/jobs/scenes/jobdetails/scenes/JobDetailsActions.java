/*
 * Turns actions on a job's detail screen into work: contacting the client by message, phone call
 * or video call, changing the price or payment method, and opening navigation to one of the job's
 * addresses. All members are static, and most hand off to the workflow manager reached through the
 * FOSCacheManager singleton. Phone and video calls first need a connection and a positive
 * JobPermissionStatus, and only then show dialogs or start the call. Navigation turns an address
 * key into address text, moves its postcode to the front, then picks an installed maps app. A
 * video call also needs runtime phone permissions and an enabled phone account before CallManager
 * places it.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddress;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClient;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobActionHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.FOSJobAddressesHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.FOSJobPermissionsHelper;
import com.daltavia.bfantastic.app.application.db.models.job.helpers.permissions.JobPermissionStatus;
import com.daltavia.bfantastic.app.application.manager.FOSLocationManager;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSOperationPriority;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.service.HelperService;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.InternetConnectivity;
import com.daltavia.bfantastic.app.application.utils.ResourceUtils;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.callclient.FOSChooseCallClientContactDialog;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.contacts.FOSSelectClientContactDialog;
import com.daltavia.video.call.CallManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds no state: every path depends only on its arguments and on singletons, so callers can
 * invoke any method without setup.
 */
public class JobDetailsActions {

    public static void executeCallOrMessageClient(Activity activity, FOSJob job) {
        // The dialog reports the chosen action as an int, and each case below passes it on to its
        // own execute method; any other value does nothing.
        new FOSSelectClientContactDialog(activity, job)
                .setContactClientDialogActionListener(action -> {
                    // 0 = send message, 1 = call, 2 = video call
                    switch (action){
                        case 1: {
                            executeCallClient(activity, job);
                        } break;
                        case 0: {
                            executeSendMessageToClient(job);
                        } break;
                        case 2: {
                            executeVideoCallClient(activity, job);
                        } break;
                    }
                }).showDialog();
    }

    private static void executeSendMessageToClient(FOSJob job) {
        // Not exposed publicly: only the contact dialog's message choice reaches it.
        FOSCacheManager.getInstance().getWorkflowManager().sendMessageToClient(job);
    }

    public static void executeCallClient(Context context, FOSJob job) {
        // Connectivity is checked before permissions, so an offline user sees the no-connection
        // message even when calling would be refused anyway.
        if (!InternetConnectivity.hasInternet()) {
            BFBaseDialog.showMessage(context,
                    R.string.textAlertDialogLoadHistoryTitle,
                    R.string.textAlertDialogCallClient,
                    null
            );

            return;
        }

        // Show alert message for not valid actions
        JobPermissionStatus status = FOSJobPermissionsHelper.canCallClient(job);
        // A refused status stops here, and its own message text is shown, so the reason comes from
        // the permission helper rather than from this class.
        if (!status.getCanExecuteAction()) {
            BFBaseDialog.showError(context, status.getMessage(), null);
            return;
        }

        // Contact selection happens only inside the callback, after the workflow manager reports
        // that a phone number is present; HIGHEST priority puts this operation ahead of other
        // queued work.
        FOSCacheManager
                .getInstance()
                .getWorkflowManager()
                .addPhoneNumberIfNeeded(
                        FOSOperationPriority.HIGHEST,
                        (result, addedPhoneNumberSuccessfully, status1) -> {

                            // A null status means there is no outcome to act on, so the callback
                            // ends quietly.
                            if (status1 == null)
                                return;

                            switch (status1) {

                                case AlreadyPhoneNumberIsAdded:
                                case SuccessfullyAddedPhoneNumber:
                                    // Provide client contacts selection:
                                    if (job.hasClient() && job.getClient().hasClientContacts()) {
                                        // With exactly one contact, the chooser is skipped and
                                        // that contact goes straight to showReasonsOrCallClient;
                                        // two or more contacts open the chooser dialog instead.
                                        if(job.getClient().getClientContacts().size() == 1){
                                            FOSJobActionHelper.showReasonsOrCallClient(context,
                                                    job,
                                                    job.getClient().getClientContacts().get(0));
                                        } else {
                                            FOSChooseCallClientContactDialog.newInstance(context)
                                                    .setJob(job)
                                                    .showDialog();

                                            // Logging ::
                                            FOSLoggingManager.getInstance().logDialogEvent();
                                        }
                                    }
                                    else {
                                        // Reached when the job has no client, or has a client with
                                        // no contacts.
                                        BFBaseDialog.showError(context, R.string.textNoContactPhone, null);
                                    }
                                    break;
                                // Every other status ends here, with no message and no call.
                                default:
                                    break;
                            }
                        }
                );
    }

    public static void executeVideoCallClient(Activity activity, FOSJob job) {
        // Mirrors executeCallClient: the same offline message, then a video-specific permission
        // check.
        if (!InternetConnectivity.hasInternet()) {
            BFBaseDialog.showMessage(activity,
                    R.string.textAlertDialogLoadHistoryTitle,
                    R.string.textAlertDialogCallClient,
                    null
            );

            return;
        }

        // Show alert message for not valid actions
        JobPermissionStatus status = FOSJobPermissionsHelper.canVideoCallClient(job);
        if (!status.getCanExecuteAction()) {
            BFBaseDialog.showError(activity, status.getMessage(), null);
            return;
        }

        FOSJobClient jobClient = job.getClient();

        // Fallbacks stop the call extras from carrying null: a job with no client is labelled
        // "Client", and a job with a null or empty service list is labelled "Service". Otherwise
        // the first service name is used.
        String clientName = jobClient != null ? jobClient.getName() : "Client";
        String serviceName = job.getServiceNames() != null && !job.getServiceNames().isEmpty()
                ? job.getServiceNames().get(0)
                : "Service";
        // The job id serves as the booking reference put into the call extras.
        long bookingRefNumber = job.getId();

        String[] permissions;
        // MANAGE_OWN_CALLS is requested only on API 26 (O) and above, so older devices are asked
        // for two permissions instead of three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions = new String[]{
                    "android.permission.MANAGE_OWN_CALLS",
                    "android.permission.CALL_PHONE",
                    "android.permission.READ_PHONE_STATE"
            };
        } else {
            permissions = new String[]{
                    "android.permission.CALL_PHONE",
                    "android.permission.READ_PHONE_STATE"
            };
        }

        boolean allPermissionsGranted = true;
        for (String permission : permissions) {
            // The && short-circuits, so once one permission is found missing the remaining ones
            // are not checked.
            allPermissionsGranted = allPermissionsGranted
                            && ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }

        if (allPermissionsGranted) {
            checkPhoneAccountStateAndStartCall(activity, bookingRefNumber, serviceName, clientName);
        } else {
            // When any permission is missing, the call is not started here. The platform delivers
            // the user's answer to the activity under REQUEST_CODE_PHONE_PERMISSION.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PHONE_PERMISSION);
        }
    }

    public static void executeChangePaymentMethod(FOSJob job) {
        FOSCacheManager.getInstance().getWorkflowManager().showChangeJobPaymentMethod(job);
    }

    public static void executeChangePrice(Context context, FOSJob job, boolean isSpecialAction) {
        // Only a special action whose job has price notes must confirm first; every other case
        // opens the price change at once.
        if (isSpecialAction) {
            if (job.hasPriceNotes()) {
                // Each note goes on its own line, so notes ["A", "B"] show as "A\nB".
                String priceNotes = TextUtils.join("\n", job.getPriceNotes());

                BFBaseDialog.showQuestion(context,
                        context.getString(R.string.dialog_credit_applied_title),
                        priceNotes,
                        context.getString(R.string.dialog_credit_applied_button_positive),
                        context.getString(R.string.dialog_credit_applied_button_negative),
                        null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button goes on to the price change; the
                                // negative button does nothing.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        showChangePriceDialog(job);
                                    } break;
                                    default:
                                        break;
                                }
                            }
                        });
            } else {
                showChangePriceDialog(job);
            }
        } else {
            showChangePriceDialog(job);
        }
    }

    private static void showChangePriceDialog(FOSJob job) {
        FOSCacheManager.getInstance().getWorkflowManager().changeJobPrice(job);

    }

    public static void executeActionOpenMapsApp(Context context, String addressNumber, FOSJob job) {
        // The key must contain "address"; any other key is ignored. The digits after "address"
        // choose the index: "address2" gives 2, and a bare "address" leaves the index at 0.
        if (addressNumber.toLowerCase().contains("address")) {
            int addressIndex = 0;
            if (addressNumber.toLowerCase().contains("address")) {
                String addressNumberValue = addressNumber.replace("address", "");
                if (!(addressNumberValue == null || addressNumberValue.isEmpty())) {
                    // Integer.parseInt expects the rest of the key to be digits only, for example
                    // "3" from "address3".
                    addressIndex = Integer.parseInt(addressNumberValue);
                }
            }

            String address = FOSJobAddressesHelper.getAddressTextByIndex(job, addressIndex);
            FOSJobAddress jobAddress = FOSJobAddressesHelper.getAddressByIndex(job, addressIndex);

            // The chosen address's own postcode is moved to the front. For example,
            // "1 Main St, AB1 2CD" becomes "AB1 2CD, 1 Main St".
            if (jobAddress != null && jobAddress.hasPostcode()) {
                String postcode = jobAddress.getPostcode();
                // When the postcode is not yet in the text it is simply put in front, so "1 Main
                // St" with postcode "AB1 2CD" becomes "AB1 2CD, 1 Main St".
                if (!address.contains(postcode)) {
                    address = postcode + ", " + address;
                } else {
                    // The ", postcode" form is removed first so its separator goes with it; then
                    // any bare copy of the postcode is removed before the postcode is put in
                    // front.
                    address = address.replace(", " + postcode, "");
                    address = address.replace(postcode, "");
                    address = address.replace(postcode + ",", "");

                    address = postcode + ", " + address;
                }
            }

            openMapsApp(context, address);
        }
    }

    public static void openMapsApp(final Context context, final String clientAddress) {
        // Each app is detected by package name, and the result decides the branch: both apps give
        // a chooser, one app opens directly, none shows a toast.
        final boolean googleMapsAppIsInstalled = HelperService.GetInstance().isAppInstalled("com.google.android.apps.maps");
        final boolean wazeAppIsInstalled = HelperService.GetInstance().isAppInstalled("com.waze");
        if (googleMapsAppIsInstalled && wazeAppIsInstalled) {
            ArrayList<String> items1 = new ArrayList<String>() {
                {
                    // The order of the list items must match the switch below: index 0 is Waze and
                    // index 1 is Maps.
                    add(context.getString(R.string.btn_waze));
                    add(context.getString(R.string.btn_maps));
                }
            };

            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items1);

            // Only a cancel button is given; the two null arguments leave out the other buttons,
            // so picking an item is the only way to launch an app.
            BFBaseDialog.showList(context,
                    context.getString(R.string.textOpenMapsApp),
                    adapter,
                    null,
                    null,
                    context.getString(R.string.btn_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {
                                    openWaze(context, clientAddress);
                                }
                                break;
                                case 1: {
                                    openMaps(context, clientAddress);
                                }
                                break;
                            }
                        }
                    }
            );
        } else if (googleMapsAppIsInstalled) {
            openMaps(context, clientAddress);
        } else if (wazeAppIsInstalled) {
            openWaze(context, clientAddress);
        } else {
            Toast.makeText(context, ResourceUtils.getStringFromResource(R.string.textNoInstalledMapsApp), Toast.LENGTH_LONG).show();
        }
    }

    private static void openMaps(final Context context, String clientAddress) {
        // The maps intent needs the current position as the start point, so nothing opens until
        // the location manager calls back.
        if (InternetConnectivity.hasInternet()) {
            // Encoding keeps commas and spaces in the address from breaking the query string.
            final String encodeClientAddress = Uri.encode(clientAddress);
            FOSCacheManager.getInstance().getLocationManager().requestLocationUpdates(new FOSLocationManager.FOSOnLocationReceivedListener() {
                @Override
                public void onLocationReceived(double latitude, double longitude) {
                    // Locale.ENGLISH makes %f always use a dot as the decimal mark, so a latitude
                    // of 51.5 is written as "51.500000" and never as "51,500000".
                    Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%s", latitude, longitude, "My Current Location", encodeClientAddress));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Naming the class sends the intent to that maps app and not to a browser or
                    // app chooser.
                    mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    context.startActivity(mapIntent);
                }
            });
        } else {
            Toast.makeText(context,
                    ResourceUtils.getStringFromResource(R.string.textAlertDialogNoInternet),
                    Toast.LENGTH_LONG).show();
        }
    }

    private static void openWaze(Context context, String clientAddress) {
        if (InternetConnectivity.hasInternet()) {
            // Commas and spaces become %20. For example, "1 Main St, AB1 2CD" becomes
            // "1%20Main%20St%20AB1%202CD"; an empty address is passed through unchanged.
            String url = "waze://?q=" + (!TextUtils.isEmpty(clientAddress) ? clientAddress.trim().replace(", ", "%20")
                    .replace(",", "%20").replace("  ", "%20")
                    .replace(" ", "%20") : clientAddress) + "&navigate=yes";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Toast.makeText(context,
                    ResourceUtils.getStringFromResource(R.string.textAlertDialogNoInternet),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Passed to requestPermissions in executeVideoCallClient; the activity compares the code in
     * its permission result with this value.
     */
    public static final int REQUEST_CODE_PHONE_PERMISSION = 20001;
    private static void checkPhoneAccountStateAndStartCall(Context context, long bookingRefNumber, String serviceName, String clientName) {
        // Below API 23 (M), nothing happens: no call and no message.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        CallManager callManager = CallManager.getInstance();

        Bundle extrasCallInfo = new Bundle();
        // The extras carry the client name, an empty avatar, the job id and the service name under
        // the keys that CallManager receives with placeOutgoingCall.
        extrasCallInfo.putString("com.daltavia.app.caller.id", clientName);
        extrasCallInfo.putString("com.daltavia.app.caller.avatar", "");
        extrasCallInfo.putLong("com.daltavia.app.call.booking.id", bookingRefNumber);
        extrasCallInfo.putString("com.daltavia.app.call.booking.ref.number", serviceName);

        CallManager.PhoneAccountState phoneAccountState = callManager.getPhoneAccountState(context);

        // The phone account state decides the outcome: Enabled places the call, Disabled asks the
        // user to enable the account, and Error shows a generic failure.
        switch (phoneAccountState) {
            case Enabled: {
                callManager.placeOutgoingCall(extrasCallInfo);
                break;
            }
            case Disabled: {
                // The app name fills both format arguments of the message. The OK button opens the
                // system phone-accounts screen and does not retry the call, so the user must start
                // it again afterwards.
                BFBaseDialog.showQuestion(context
                        , FOSStringUtils.getString(R.string.enable_phone_account_message_title)
                        , FOSStringUtils.getString(R.string.enable_phone_account_message
                                , FOSStringUtils.getString(R.string.app_name)
                                , FOSStringUtils.getString(R.string.app_name))
                        , FOSStringUtils.getString(R.string.ok)
                        , FOSStringUtils.getString(R.string.btn_cancel)
                        , null
                        , (dialog, which) -> {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                context.startActivity(new Intent(TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS));
                            }
                        });

                break;
            }
            case Error: {
                BFBaseDialog.showError(context, R.string.something_went_wrong, null);
                break;
            }
        }
    }
}
