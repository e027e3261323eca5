/*
 * Launches the app's own screens and a few system screens, and turns each screen's return into one
 * listener callback. Most show methods get the current activity or context from the base class,
 * build an intent with the extras the target reads, and pass it to the private
 * startActivityForResult. That helper subscribes to RxActivityResult and hands back the request
 * code it was given, together with the result code and data. Permission-gated launches go through
 * requestPermissionsIfNeeded, which may answer at once or later on the next resume. Lifecycle
 * tracking is registered with the base class under a unique identifier, and trackOnDestroy is
 * paired with stopTrackingOnDestroy.
 */
package com.daltavia.bfantastic.app.application.manager.screen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.AndroidRuntimeException;
import android.webkit.URLUtil;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.auth.scenes.register.RNRegisterActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.FOSSelectAvailabilityRequestActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.shift.edit.FOSCreateShiftChangeActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.shift.worktime.FOSPreviewWorkTimeActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.timeoff.FOSCreateTimeOffAvailabilityRequestActivity;
import com.daltavia.bfantastic.account.presentation.modules.availability.scenes.react.RNAvailabilityActivity;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding.FOSOnBoardingActivity;
import com.daltavia.bfantastic.account.presentation.modules.flyers.scenes.onboarding.FOSOnBoardingItem;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.fillprofiledetails.RNFillProfileDetailsActivity;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJob;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEvent;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOffer;
import com.daltavia.bfantastic.app.application.manager.screen.data.FOSTrackActivityLifecycleChange;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnActivityLifecycleChangeListener;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnActivityResultListener;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnProcessCompletedListener;
import com.daltavia.bfantastic.app.application.manager.screen.interfaces.FOSOnRequestPermissionsResultListener;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.Result;
import com.daltavia.bfantastic.app.application.manager.screen.rxactivityresult.RxActivityResult;
import com.daltavia.bfantastic.app.application.models.availability.FOSAvailabilityRequest;
import com.daltavia.bfantastic.app.application.models.tasks.FOSTask;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSCameraSource;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.ui.tasks.create.FOSCreateTaskActivity;
import com.daltavia.bfantastic.app.application.ui.tasks.create.job.FOSLinkJobToTaskActivity;
import com.daltavia.bfantastic.app.application.ui.tasks.preview.FOSTaskDetailsActivity;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUIDUtils;
import com.daltavia.bfantastic.app.presentation.modules.app.scenes.SplashActivity;
import com.daltavia.bfantastic.app.presentation.modules.common.scenes.BFWebViewActivity;
import com.daltavia.bfantastic.app.presentation.modules.common.scenes.FOSWebViewActivity;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.app.presentation.modules.media.scenes.camera.FOSCameraActivity;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission.DrawOverlaysPermissionActivity;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission.FOSEnableLocationActivity;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.locationpermission.PermissionsActivity;
import com.daltavia.bfantastic.app.presentation.modules.welcome.scenes.onboarding.FOSInfoTemplateActivity;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.addphone.FOSAddPhoneNumberActivity;
import com.daltavia.bfantastic.job.presentation.modules.communication.scenes.verify.FOSEnterVerificationCodeActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.AttachmentFile;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.browse.FOSGalleryActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.list.FOSPreviewJobAttachmentsActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.attachments.preview.single.FOSPreviewAttachmentsActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.checkin.scenes.JobCheckInCheckOutActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.JobActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.ondemand.OnDemandActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedulechanges.FOSInfoAnimatedActivity;
import com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedulechanges.FOSJobChangesAnimatedView;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every show method is asynchronous: it returns before the target screen closes. When the listener
 * is called, it gets a result value and an error message, and the message is non-null only on the
 * failure paths.
 */
public class FOSScreenManager extends FOSBaseScreenManager {

    /**
     * One request code per screen, with the values 1000 to 1027. Only REQUEST_CODE_PERMISSIONS
     * reaches the platform, through ActivityCompat.requestPermissions. The private
     * startActivityForResult hands each other code straight back to its own listener, so each
     * listener's request-code check always matches.
     */
    private static final int REQUEST_CODE_JOB_OFFER = 1000;
    private static final int REQUEST_CODE_ON_BOARDING = 1001;
    private static final int REQUEST_CODE_ENTER_PHONE = 1002;
    private static final int REQUEST_CODE_IMAGE_BROWSE = 1003;
    private static final int REQUEST_CODE_IMAGES_BROWSE = 1004;
    private static final int REQUEST_CODE_PHOTO_CAPTURE = 1005;
    private static final int REQUEST_CODE_FLYERS_REMINDER = 1006;
    private static final int REQUEST_CODE_WEB_VIEW_ACTIVITY = 1007;
    private static final int REQUEST_CODE_PREVIEW_WORK_TIME = 1008;
    private static final int REQUEST_CODE_CREATE_SHIFT_CHANGE = 1009;
    private static final int REQUEST_CODE_LOCATION_PERMISSIONS = 1010;
    private static final int REQUEST_CODE_ENTER_VERIFICATION_CODE = 1011;
    private static final int REQUEST_CODE_ENABLE_LOCATION_SERVICE = 1012;
    private static final int REQUEST_CODE_SELECT_AVAILABILITY_REQUEST = 1013;
    private static final int REQUEST_CODE_APPLICATION_DETAILS_SETTINGS = 1014;
    private static final int REQUEST_CODE_CREATE_TIME_OFF_AVAILABILITY_REQUEST = 1015;
    private static final int REQUEST_CODE_JOB_ACTIVITY = 1016;
    private static final int REQUEST_CODE_JOB_CHECKIN_CHECKOUT_ACTIVITY = 1017;
    private static final int REQUEST_CODE_PERMISSIONS = 1018;
    private static final int REQUEST_CODE_CREATE_TASK = 1019;
    private static final int REQUEST_CODE_TASK_DETAILS = 1020;
    private static final int REQUEST_CODE_CONFIRM_POLICY = 1021;
    private static final int REQUEST_CODE_LINK_JOB_TO_TASK = 1022;
    private static final int REQUEST_CODE_JOB_CHANGES = 1023;
    private static final int REQUEST_CODE_VIDEO_RECORD = 1024;
    private static final int REQUEST_CODE_COLLECT_PERMISSIONS = 1025;
    private static final int REQUEST_CODE_MANAGE_OVERLAY_PERMISSION = 1026;
    private static final int REQUEST_CODE_RN_FILL_PROFILE_DETAILS = 1027;

    private String PATH_CAPTURE_PHOTO;

    /**
     * Set to true by both showJobActivity overloads and by showJobCheckinCheckoutActivity before
     * they launch. It changes back to false only when a caller passes false to
     * setBackButtonPressed.
     */
    private boolean m_backButtonPressed;

    public FOSScreenManager(Context context) {
        super(context);
    }

    /**
     * @param backButtonPressed - True - back button has been pressed.
     */
    public void setBackButtonPressed(boolean backButtonPressed) {
        m_backButtonPressed = backButtonPressed;
    }

    public boolean isBackButtonPressed() {
        return m_backButtonPressed;
    }

    /**
     * Show on board screen from application.
     *
     * @param items                               - OnBoarding items to display
     * @param onProcessCompletedListener<Integer> - result from user action
     */
    public void showOnBoardingActivity(ArrayList<FOSOnBoardingItem> items, final FOSOnProcessCompletedListener<Integer> onProcessCompletedListener) {
        // Delegates with no button text and no request action, so neither extra is put and the
        // listener always receives null as its result.
        showOnBoardingActivity(null, null, items, onProcessCompletedListener);
    }

    /**
     * Show on board screen from application.
     *
     * @param ctaText                             - Button text
     * @param ctaRequestAction                    - Request action code to match when request has been finished. null if you don't using it.
     * @param items                               - OnBoarding items to display
     * @param onProcessCompletedListener<Integer> - result from user action
     */
    public void showOnBoardingActivity(String ctaText, Integer ctaRequestAction, ArrayList<FOSOnBoardingItem> items, final FOSOnProcessCompletedListener<Integer> onProcessCompletedListener) {
        Activity activity = getActivity();
        // With no activity there is nothing to launch from, so nothing starts and the listener
        // gets a null result with the generic error message. Most show methods below follow the
        // same pattern.
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        final Intent intent = new Intent(activity, FOSOnBoardingActivity.class);

        // The list goes in as a Serializable extra, because Intent has no plain ArrayList
        // overload. The optional button text and action are put only when given, so an absent
        // argument leaves no key at all.
        intent.putExtra("items", items);

        if (ctaText != null) {
            intent.putExtra("cta_text", ctaText);
        }

        if (ctaRequestAction != null) {
            intent.putExtra("cta_request_action", ctaRequestAction);
        }

        // Returns at once; the listener below runs only when the onboarding screen closes.
        startActivityForResult(activity, REQUEST_CODE_ON_BOARDING, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_ON_BOARDING) {

                    // Reads the extras of the launching intent, not the returned data, so the
                    // result is simply the ctaRequestAction passed in, or null when none was
                    // given. Example: called with ctaRequestAction 5, the listener receives 5
                    // whatever the user did, because the result code and data are ignored.
                    Bundle bundle = intent.getExtras();

                    Integer requestAction = null;
                    if (bundle != null && bundle.containsKey("cta_request_action")) {
                        requestAction = bundle.getInt("cta_request_action");
                    }

                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(requestAction, null);
                    }
                }
            }
        });
    }

    public void showInfoTemplateActivity(final FOSInfoTemplateActivity.Type type, int drawableResId, String titleText, String bodyText, String primaryButtonText, String secondaryButtonText, final FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            onProcessCompletedListener.onProcessCompleted(false, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            return;
        }

        // The intent comes from FOSInfoTemplateActivity.createDescriptionIntent. On return the
        // listener gets true however the screen closed, since the result code is not looked at.
        startActivityForResult(activity, REQUEST_CODE_FLYERS_REMINDER, FOSInfoTemplateActivity.createDescriptionIntent(activity, type, drawableResId, titleText, bodyText, primaryButtonText, secondaryButtonText), new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == REQUEST_CODE_FLYERS_REMINDER) {
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(true, null);
                    }
                }
            }
        });
    }

    public void showConfirmPolicyActivity(String policyTitle, String policyBody, String policyButtonText, final FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            onProcessCompletedListener.onProcessCompleted(false, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            return;
        }

        // Builds a confirmation intent of type ConfirmPolicy. Acceptance is true only when the
        // result code equals RESULT_OK (-1). startActivityForResult also reports -1 when the
        // result object is null, so that case counts as accepted too.
        startActivityForResult(activity, REQUEST_CODE_CONFIRM_POLICY, FOSInfoTemplateActivity.createConfirmationIntent(activity, FOSInfoTemplateActivity.Type.ConfirmPolicy, policyTitle, policyBody, policyButtonText), new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == REQUEST_CODE_CONFIRM_POLICY) {
                    boolean accepted = resultCode == Activity.RESULT_OK;
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(accepted, null);
                    }
                }
            }
        });
    }

    public void showActivityToSelectMultiplePhotos(final FOSOnProcessCompletedListener<List<AttachmentFile>> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }
        final Activity finalActivity = activity;

        // Storage write access is requested before the picker opens. If it is refused, the
        // listener gets null and the gallery_permission message instead.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissionsIfNeeded(activity, permissions, new FOSOnRequestPermissionsResultListener() {
            @Override
            public void onRequestPermissionsResult(boolean granted) {
                if (granted) {
                    // Caps how many images the picker may return, lower on older releases: 20
                    // below M (API 23), 30 on M, 50 on N and N_MR1, and 100 from O up. Example: on
                    // API 24 the first test fails, the second (24 < 24) fails and the third (24 <
                    // 26) holds, so the cap is 50.
                    int maxSelected = 100;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        maxSelected = 20;
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        maxSelected = 30;
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        maxSelected = 50;
                    }

                    Intent intent = FOSGalleryActivity.getStartingIntent(finalActivity, maxSelected);

                    startActivityForResult(finalActivity, REQUEST_CODE_IMAGES_BROWSE, intent, new FOSOnActivityResultListener() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {

                            if (requestCode == REQUEST_CODE_IMAGES_BROWSE) {

                                // Starts empty, so the listener gets an empty list rather than
                                // null when the user cancels or no imagePaths extra comes back. A
                                // path is read only when RESULT_OK, data and the extra are all
                                // present, and each path is wrapped with second argument 1.
                                ArrayList<AttachmentFile> attachmentFiles = new ArrayList<>();

                                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("imagePaths")) {

                                    ArrayList<String> imagePaths = data.getStringArrayListExtra("imagePaths");

                                    for (String imagePath : imagePaths) {
                                        AttachmentFile attachmentFile = new AttachmentFile(imagePath, 1);
                                        attachmentFiles.add(attachmentFile);
                                    }
                                }

                                if (onProcessCompletedListener != null) {
                                    onProcessCompletedListener.onProcessCompleted(attachmentFiles, null);
                                }
                            }
                        }
                    });
                } else {
                    String errorMessage = FOSStringUtils.getString(R.string.gallery_permission);

                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(null, errorMessage);
                    }
                }
            }
        });
    }

    public void showGalleryActivity(final FOSOnProcessCompletedListener<AttachmentFile> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }
        final Activity finalActivity = activity;

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissionsIfNeeded(activity, permissions, new FOSOnRequestPermissionsResultListener() {
            @Override
            public void onRequestPermissionsResult(boolean granted) {
                if (granted) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                    pickPhoto.setType("image/*");

                    startActivityForResult(finalActivity, REQUEST_CODE_IMAGE_BROWSE, pickPhoto, new FOSOnActivityResultListener() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            if (requestCode == REQUEST_CODE_IMAGE_BROWSE) {

                                AttachmentFile attachmentFile = null;

                                // Only a Uri with the content scheme is kept, and its string form,
                                // not a file path, is stored as the attachment path. Any other
                                // scheme, a missing Uri or a cancel leaves attachmentFile null,
                                // and the listener receives that null with a null error, so
                                // callers must read null as no selection.
                                if (resultCode == Activity.RESULT_OK && data != null) {
                                    Uri selectedImage = data.getData();
                                    if (selectedImage != null) {
                                        String scheme = selectedImage.getScheme();
                                        if (scheme != null) {
                                            if (scheme.equals("content")) {
                                                String filePath = selectedImage.toString();
                                                attachmentFile = new AttachmentFile(filePath, 1);
                                            }
                                        }
                                    }
                                }

                                if (onProcessCompletedListener != null) {
                                    onProcessCompletedListener.onProcessCompleted(attachmentFile, null);
                                }
                            }
                        }
                    });
                } else {
                    String errorMessage = FOSStringUtils.getString(R.string.gallery_permission);
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(null, errorMessage);
                    }
                }
            }
        });
    }

    public void showCameraActivity(int numOfPhotosRequired, ArrayList<FOSCameraSource> cameraSources, final FOSOnProcessCompletedListener<List<AttachmentFile>> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }
        final Activity finalActivity = activity;

        // Camera and storage access must both be granted; a single refusal sends the
        // camera_permission message and a null list.
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        requestPermissionsIfNeeded(activity, permissions, (granted) -> {

            if (granted) {

                // numOfPhotosRequired and cameraSources are handed straight to FOSCameraActivity
                // without any check here.
                Intent intent = FOSCameraActivity.getStartingIntent(finalActivity, numOfPhotosRequired, cameraSources);
                startActivityForResult(finalActivity, REQUEST_CODE_PHOTO_CAPTURE, intent, (requestCode, resultCode, data) -> {
                    if (requestCode == REQUEST_CODE_PHOTO_CAPTURE) {

                        // The result code is not checked: any returned data is read, and the list
                        // stays null only when no data came back. Paths come from the serializable
                        // ImagePaths extra and are wrapped with second argument 0, where the
                        // gallery methods use 1.
                        List<AttachmentFile> pictureFiles = null;

                        if (data != null) {

                            List<String> imagePaths = (List<String>) data.getSerializableExtra("ImagePaths");
                            pictureFiles = new ArrayList<>();
                            for (String imagePath : imagePaths) {
                                AttachmentFile attachmentFile = new AttachmentFile(imagePath, 0);
                                pictureFiles.add(attachmentFile);
                            }
                        }

                        if (onProcessCompletedListener != null) {
                            onProcessCompletedListener.onProcessCompleted(pictureFiles, null);
                        }
                    }
                });
            } else {
                String errorMessage = FOSStringUtils.getString(R.string.camera_permission);

                if (onProcessCompletedListener != null) {
                    onProcessCompletedListener.onProcessCompleted(null, errorMessage);
                }
            }
        });
    }

    public void showRecordVideoCameraActivity(int sizeLimit, FOSOnProcessCompletedListener<AttachmentFile> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        requestPermissionsIfNeeded(activity, permissions, (granted) -> {

            if (granted) {

                // ACTION_VIDEO_CAPTURE is handled by whatever camera app is installed. If
                // resolveActivity returns null, no app can handle the intent, so the generic error
                // is reported instead of attempting the launch.
                Intent takeVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                if (takeVideo.resolveActivity(activity.getPackageManager()) == null) {
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
                    }
                    return;
                }

                // sizeLimit is passed as MediaStore's duration limit, which that extra reads in
                // seconds. Quality 1 asks for MediaStore's high-quality setting.
                takeVideo.putExtra(MediaStore.EXTRA_DURATION_LIMIT, sizeLimit);
                takeVideo.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                startActivityForResult(activity, REQUEST_CODE_VIDEO_RECORD, takeVideo, (requestCode, resultCode, data) -> {
                    if (requestCode == REQUEST_CODE_VIDEO_RECORD) {

                        // As with photos, the result code is ignored. When data carries a Uri, its
                        // string form becomes the attachment; otherwise the listener gets null.
                        AttachmentFile attachmentFile = null;
                        if (data != null) {

                            Uri selectedVideo = data.getData();
                            if (selectedVideo != null) {
                                String filePath = selectedVideo.toString();
                                attachmentFile = new AttachmentFile(filePath, 0);
                            }
                        }

                        if (onProcessCompletedListener != null) {
                            onProcessCompletedListener.onProcessCompleted(attachmentFile, null);
                        }
                    }
                });

            } else {
                String errorMessage = FOSStringUtils.getString(R.string.camera_permission);

                if (onProcessCompletedListener != null) {
                    onProcessCompletedListener.onProcessCompleted(null, errorMessage);
                }
            }
        });
    }

    public void showJobOfferActivity(FOSJobOffer jobOffer, final FOSOnProcessCompletedListener<Void> onProcessCompletedListener) {

        Context context = getContext();
        if (context == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        // jobOffer is dereferenced for its id, so it must not be null. NEW_TASK is always set
        // along with CLEAR_TOP, so the launch can also succeed from a context that is not an
        // activity.
        Intent intent = new Intent(context, OnDemandActivity.class);
        intent.putExtra("job_id", jobOffer.getId());
        intent.putExtra("available", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // RxActivityResult needs an activity, so the listener is wired up only in this branch.
        // From any other context the screen is started plainly and the listener is never called on
        // success.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            startActivityForResult(activity, REQUEST_CODE_JOB_OFFER, intent, new FOSOnActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode == REQUEST_CODE_JOB_OFFER) {
                        if (onProcessCompletedListener != null) {
                            onProcessCompletedListener.onProcessCompleted(null, null);
                        }
                    }
                }
            });
        } else {
            startActivity(context, intent);
        }
    }

    public void showEnterPhoneNumberActivity(final FOSOnProcessCompletedListener<String> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        // CLEAR_TOP makes the platform reuse an existing instance of this screen in the task,
        // closing the screens above it, rather than stacking a second copy.
        Intent intent = new Intent(activity, FOSAddPhoneNumberActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivityForResult(activity, REQUEST_CODE_ENTER_PHONE, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_ENTER_PHONE) {
                    // If the phone_number extra is absent or no data comes back, for example on
                    // back, the listener gets null with no error message.
                    String phoneNumber = null;

                    if (data != null && data.hasExtra("phone_number")) {
                        phoneNumber = data.getStringExtra("phone_number");
                    }

                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(phoneNumber, null);
                    }
                }
            }
        });
    }

    public void showEnterVerificationCodeActivity(String phoneNumber, final FOSOnProcessCompletedListener<FOSEnterVerificationCodeActivity.FOSEnterVerificationCodeStatus> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(FOSEnterVerificationCodeActivity.FOSEnterVerificationCodeStatus.ScreenClosedWithoutVerified, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        Intent intent = new Intent(activity, FOSEnterVerificationCodeActivity.class);
        intent.putExtra("phone_number", phoneNumber);

        startActivityForResult(activity, REQUEST_CODE_ENTER_VERIFICATION_CODE, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_ENTER_VERIFICATION_CODE) {
                    // The default is ScreenClosedWithoutVerified, the same value the no-activity
                    // path reports, so a return without a status extra looks like a close without
                    // verification.
                    FOSEnterVerificationCodeActivity.FOSEnterVerificationCodeStatus status = FOSEnterVerificationCodeActivity.FOSEnterVerificationCodeStatus.ScreenClosedWithoutVerified;

                    if (data != null && data.hasExtra("status")) {
                        status = (FOSEnterVerificationCodeActivity.FOSEnterVerificationCodeStatus) data.getSerializableExtra("status");
                    }

                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(status, null);
                    }
                }
            }
        });
    }

    public void showApplicationDetailsSettingActivity(final FOSOnProcessCompletedListener<Void> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        // Uri.fromParts builds a package: Uri from this app's package name;
        // ACTION_APPLICATION_DETAILS_SETTINGS uses it to open this app's own settings page.
        Uri apkUri = Uri.fromParts("package", activity.getPackageName(), null);

        Intent intent = new Intent();
        intent.setData(apkUri);
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        startActivityForResult(activity, REQUEST_CODE_APPLICATION_DETAILS_SETTINGS, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // The settings screen carries no useful result, so the listener only learns that
                // the user came back. Callers must re-check whatever the user may have changed,
                // for example with isPermissionsGranted.
                if (requestCode == REQUEST_CODE_APPLICATION_DETAILS_SETTINGS) {
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(null, null);
                    }
                }
            }
        });
    }

    public void showSplashActivity(final FOSOnProcessCompletedListener<Void> onProcessCompletedListener) {
        Context context = getContext();
        if (context == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        // Started straight from the context, without the NEW_TASK retry of the private
        // startActivity helper. The listener is used only for the no-context error and never on
        // success.
        context.startActivity(new Intent(context, SplashActivity.class));
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // overridePendingTransition(0, 0) turns off the transition animation, and can only be
            // applied when the context is an activity.
            activity.overridePendingTransition(0, 0);
        }
    }

    public void showDashboardActivity(final FOSOnProcessCompletedListener<Void> onProcessCompletedListener) {
        // Passes null, so no OPEN_FRAGMENT_ON_STARTUP extra is put.
        showDashboardActivity(null, onProcessCompletedListener);
    }

    public void showDashboardActivity(String openFragmentOnStartUp, final FOSOnProcessCompletedListener<Void> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        // A fresh identifier goes both into the intent and, further down, to trackOnResume; that
        // shared value is what ties the tracker to the started main screen.
        final String uniqueIdentifier = FOSUIDUtils.generateUID();
        final Intent intent = MainActivity.createIntent(activity);
        intent.putExtra("afterLogIn", true);
        intent.putExtra("uniqueIdentifier", uniqueIdentifier);

        if (openFragmentOnStartUp != null) {
            intent.putExtra("OPEN_FRAGMENT_ON_STARTUP", openFragmentOnStartUp);
        }
        // CLEAR_TOP followed by finishing the calling activity leaves the main screen on top.
        // Because the caller finishes right away, completion is reported through the resume
        // tracker instead of an activity result.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();

        // Fires on ON_RESUME for the tracked identifier. The event argument is ignored and the
        // listener always gets null, null.
        trackOnResume(uniqueIdentifier, new FOSOnActivityLifecycleChangeListener() {
            @Override
            public void onActivityLifecycleChange(Lifecycle.Event event) {
                if (onProcessCompletedListener != null) {
                    onProcessCompletedListener.onProcessCompleted(null, null);
                }
            }
        });
    }

    public void showWebViewActivity(String title, String url, final FOSOnProcessCompletedListener<Void> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        // This overload opens FOSWebViewActivity with plain title and url keys and reports
        // completion on return. The two-argument overload further down opens a different screen
        // with different keys and no callback.
        Intent intent = new Intent(activity, FOSWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);

        startActivityForResult(activity, REQUEST_CODE_WEB_VIEW_ACTIVITY, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == REQUEST_CODE_WEB_VIEW_ACTIVITY) {
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(null, null);
                    }
                }
            }
        });
    }

    public void showRNAvailabilityActivity(final FOSOnProcessCompletedListener<Integer> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        // Fire-and-forget launch: the listener is reached only on the no-activity error and is
        // never told when the screen closes.
        Intent intent = new Intent(activity, RNAvailabilityActivity.class);

        startActivity(activity, intent);
    }

    public void showRNRegisterActivity(final FOSOnProcessCompletedListener<Integer> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        // As in showRNAvailabilityActivity, no result is collected and the listener serves only
        // the error path.
        Intent intent = new Intent(activity, RNRegisterActivity.class);

        startActivity(activity, intent);
    }

    public void showRNFillProfileDetailsActivity(final FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(false, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        Intent intent = new Intent(activity, RNFillProfileDetailsActivity.class);

        // Reports true on any return, whatever the result code, so true means only that the screen
        // closed.
        startActivityForResult(activity, REQUEST_CODE_RN_FILL_PROFILE_DETAILS, intent, (requestCode, resultCode, data) -> {

            if (requestCode == REQUEST_CODE_RN_FILL_PROFILE_DETAILS) {
                if (onProcessCompletedListener != null) {
                    onProcessCompletedListener.onProcessCompleted(true, null);
                }
            }
        });
    }

    public void showSelectAvailabilityRequestActivity(final FOSOnProcessCompletedListener<Integer> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        // The intent is built from getContext() while the launch uses the activity. index falls
        // back to -1 when no data or no index extra comes back, for example on a cancel.
        Intent intent = new Intent(getContext(), FOSSelectAvailabilityRequestActivity.class);

        startActivityForResult(activity, REQUEST_CODE_SELECT_AVAILABILITY_REQUEST, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_SELECT_AVAILABILITY_REQUEST) {
                    int index = -1;
                    if (data != null) {
                        index = data.getIntExtra("index", -1);
                    }

                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(index, null);
                    }
                }
            }
        });
    }

    public void showPreviewAvailabilityRequestActivity(FOSAvailabilityRequest availabilityRequest, FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {

        // availabilityRequest is dereferenced at once, so it must not be null. The type picks the
        // screen: WorkTime goes to shift change, and DaysOff and TimeOff share the time-off
        // screen. A null type reports Type missing and any other value reports Undefined type,
        // each with a null result.
        FOSAvailabilityRequest.Type type = availabilityRequest.getType();

        if (type == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, "Type missing");
            }
            return;
        }

        switch (type) {
            case WorkTime:
                // Dispatch goes through the screen manager held by FOSCacheManager, not through
                // this instance directly.
                FOSCacheManager.getInstance().getScreenManager().showCreateShiftChangeActivity(availabilityRequest, onProcessCompletedListener);
                break;
            case DaysOff:
            case TimeOff:
                FOSCacheManager.getInstance().getScreenManager().showCreateTimeOffAvailabilityRequestActivity(availabilityRequest, onProcessCompletedListener);
                break;
            default:
                if (onProcessCompletedListener != null) {
                    onProcessCompletedListener.onProcessCompleted(null, "Undefined type");
                }
                break;
        }
    }

    public void showPreviewWorkTimeActivity(final FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        Intent intent = new Intent(activity, FOSPreviewWorkTimeActivity.class);
        startActivityForResult(activity, REQUEST_CODE_PREVIEW_WORK_TIME, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_PREVIEW_WORK_TIME) {
                    // Reads the flag under shift_changed and defaults to false when data is
                    // missing. The shift-change listener below reads shiftChanged instead, so keep
                    // each key exactly as written.
                    boolean shiftChanged = false;
                    if (data != null && data.getBooleanExtra("shift_changed", false)) {
                        shiftChanged = true;
                    }
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(shiftChanged, null);
                    }
                }
            }
        });
    }

    public void showCreateTimeOffAvailabilityRequestActivity(FOSAvailabilityRequest availabilityRequest, final FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        Intent intent = new Intent(activity, FOSCreateTimeOffAvailabilityRequestActivity.class);
        // Same availability_request key as showCreateShiftChangeActivity; the same shift_changed
        // flag is read on return.
        intent.putExtra("availability_request", availabilityRequest);

        startActivityForResult(activity, REQUEST_CODE_CREATE_TIME_OFF_AVAILABILITY_REQUEST, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_CREATE_TIME_OFF_AVAILABILITY_REQUEST) {
                    boolean shiftChanged = false;
                    if (data != null && data.getBooleanExtra("shift_changed", false)) {
                        shiftChanged = true;
                    }
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(shiftChanged, null);
                    }
                }
            }
        });
    }

    public void showCreateShiftChangeActivity(FOSAvailabilityRequest availabilityRequest, final FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        Intent intent = new Intent(activity, FOSCreateShiftChangeActivity.class);
        intent.putExtra("availability_request", availabilityRequest);

        startActivityForResult(activity, REQUEST_CODE_CREATE_SHIFT_CHANGE, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_CREATE_SHIFT_CHANGE) {
                    boolean shiftChanged = false;
                    // The key is spelled shiftChanged here, unlike shift_changed in the two
                    // methods above.
                    if (data != null && data.getBooleanExtra("shiftChanged", false)) {
                        shiftChanged = true;
                    }
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(shiftChanged, null);
                    }
                }
            }
        });
    }

    public void showEnableLocationActivity(final FOSOnProcessCompletedListener<Void> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(null, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        Intent intent = new Intent(activity, FOSEnableLocationActivity.class);

        startActivityForResult(activity, REQUEST_CODE_ENABLE_LOCATION_SERVICE, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                // The listener gets null, null on return whether or not location was turned on, so
                // callers must check the setting themselves.
                if (requestCode == REQUEST_CODE_ENABLE_LOCATION_SERVICE) {
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(null, null);
                    }
                }
            }
        });
    }

    public void showLocationPermissionsActivity(final FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(false, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        Intent intent = new Intent(activity, PermissionsActivity.class);

        startActivityForResult(activity, REQUEST_CODE_LOCATION_PERMISSIONS, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                // Always reports true on return, so true only means the permissions screen closed.
                // The actual grant state has to be checked with isPermissionsGranted.
                if (requestCode == REQUEST_CODE_LOCATION_PERMISSIONS) {
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(true, null);
                    }
                }
            }
        });
    }

    public void showDrawOverlaysPermissionActivity(FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(false, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        Intent intent = DrawOverlaysPermissionActivity.newIntent(activity);

        // Uses REQUEST_CODE_COLLECT_PERMISSIONS. As with the location screen, a true result says
        // nothing about whether the overlay permission was granted.
        startActivityForResult(activity, REQUEST_CODE_COLLECT_PERMISSIONS, intent, (requestCode, resultCode, data) -> {

            if (requestCode == REQUEST_CODE_COLLECT_PERMISSIONS) {
                if (onProcessCompletedListener != null) {
                    onProcessCompletedListener.onProcessCompleted(true, null);
                }
            }
        });
    }

    public void showManageOverlayPermissionSettings(FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(false, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }
        // ACTION_MANAGE_OVERLAY_PERMISSION with a package: Uri opens this app's overlay toggle
        // directly.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));

        startActivityForResult(activity, REQUEST_CODE_MANAGE_OVERLAY_PERMISSION, intent, (requestCode, resultCode, data) -> {
            if (requestCode == REQUEST_CODE_MANAGE_OVERLAY_PERMISSION) {
                if (onProcessCompletedListener != null) {
                    // Reads the live setting through Settings.canDrawOverlays instead of the
                    // result code, so the listener gets the state the user left it in.
                    onProcessCompletedListener.onProcessCompleted(Settings.canDrawOverlays(getContext()), null);
                }
            }

        });
    }

    public void showJobActivity(int jobId) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Sets the back-button flag before launching. This overload has no listener and returns
        // silently without a context; startActivity retries with NEW_TASK when the context is not
        // an activity.
        m_backButtonPressed = true;
        Intent intent = new Intent(context, JobActivity.class);
        intent.putExtra("jobId", jobId);
        startActivity(context, intent);
    }

    public void showJobActivity(int jobId, final FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {

        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(false, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        // Sets the same flag as the one-argument overload, and reports true on any return.
        m_backButtonPressed = true;
        Intent intent = new Intent(activity, JobActivity.class);
        intent.putExtra("jobId", jobId);

        startActivityForResult(activity, REQUEST_CODE_JOB_ACTIVITY, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_JOB_ACTIVITY) {
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(true, null);
                    }
                }
            }
        });
    }

    public void showJobCheckinCheckoutActivity(int jobId, final FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            if (onProcessCompletedListener != null) {
                onProcessCompletedListener.onProcessCompleted(false, FOSStringUtils.getString(R.string.screen_manager_something_went_wrong));
            }
            return;
        }

        m_backButtonPressed = true;
        // The intent is built from getContext() while the launch uses the activity; the listener
        // gets true on any return.
        Intent intent = new Intent(getContext(), JobCheckInCheckOutActivity.class);
        intent.putExtra("jobId", jobId);

        startActivityForResult(activity, REQUEST_CODE_JOB_CHECKIN_CHECKOUT_ACTIVITY, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == REQUEST_CODE_JOB_CHECKIN_CHECKOUT_ACTIVITY) {
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(true, null);
                    }
                }
            }
        });
    }

    public void showPreviewJobAttachmentsActivity(int jobId, String titleId, String emptyId, List<FOSAttachmentJobEvent.AttachmentMediaType> mediaTypes) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FOSPreviewJobAttachmentsActivity.class);
        intent.putExtra("job-id", jobId);
        // The cast to Serializable means mediaTypes must be a serializable List such as ArrayList,
        // or the cast throws. The keys here use hyphens, unlike the jobId key in the
        // single-attachment preview below.
        intent.putExtra("media-types", (Serializable) mediaTypes);
        intent.putExtra("title-string", titleId);
        intent.putExtra("empty-string", emptyId);
        startActivity(context, intent);
    }

    public void showPreviewJobAttachmentActivity(int position, int jobId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FOSPreviewAttachmentsActivity.class);
        // Fire-and-forget: position and jobId are the only inputs, and a missing context makes the
        // call a silent no-op.
        intent.putExtra("position", position);
        intent.putExtra("jobId", jobId);
        startActivity(context, intent);
    }

    public void showWebViewActivity(String title, String url) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BFWebViewActivity.class);
        // The keys carry a package-style prefix and must be spelled exactly as written, including
        // the url key, for the web view screen to find them.
        intent.putExtra("com.daltavia.bfantastic.webview.title", title);
        intent.putExtra("com.daltavia.bfanstastic.webview.url", url);
        startActivity(context, intent);
    }

    public void openBrowser(String url) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // URLUtil.isValidUrl rejects strings without a recognised scheme prefix, so a bare host
        // such as example.com shows the invalid-URL dialog instead of opening. The launch calls
        // context.startActivity directly, without the NEW_TASK retry.
        if (URLUtil.isValidUrl(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else {
            BFBaseDialog.showError(context, R.string.error_invalid_url, null);
        }
    }

    public void showTaskDetailsActivity(FOSTask task, FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {
        Activity activity = getActivity();
        // Here a missing activity returns without calling the listener, so callers get no callback
        // at all. The same holds for showCreateTaskActivity, showLinkJobToTaskActivity and
        // showJobChangesActivity.
        if (activity == null) {
            return;
        }

        Intent intent = FOSTaskDetailsActivity.Companion.getStartingIntent(activity, task);
        startActivityForResult(activity, REQUEST_CODE_TASK_DETAILS, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_TASK_DETAILS) {
                    // Reads the taskUpdated extra, false by default, so a cancel with no data
                    // reads as not updated.
                    boolean taskUpdated = false;
                    if (data != null) {
                        taskUpdated = data.getBooleanExtra("taskUpdated", false);
                    }
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(taskUpdated, null);
                    }
                }
            }
        });
    }

    public void showCreateTaskActivity(Integer jobId, FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = FOSCreateTaskActivity.Companion.getStartingIntent(activity, jobId);
        startActivityForResult(activity, REQUEST_CODE_CREATE_TASK, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_CREATE_TASK) {
                    boolean taskCreated = false;
                    if (data != null) {
                        // The key TaskCreated is capitalised, unlike taskUpdated above; it
                        // defaults to false.
                        taskCreated = data.getBooleanExtra("TaskCreated", false);
                    }
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(taskCreated, null);
                    }
                }
            }
        });
    }

    public void showLinkJobToTaskActivity(FOSOnProcessCompletedListener<FOSJob> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = FOSLinkJobToTaskActivity.Companion.getStartingIntent(activity);
        startActivityForResult(activity, REQUEST_CODE_LINK_JOB_TO_TASK, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_LINK_JOB_TO_TASK) {
                    FOSJob job = null;
                    if (data != null) {
                        // The chosen job comes back as a Serializable under Job. When no data
                        // returns, the listener receives null.
                        job = (FOSJob) data.getSerializableExtra("Job");
                    }
                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(job, null);
                    }
                }
            }
        });
    }

    public void showJobChangesActivity(String titleString, String message, FOSJobChangesAnimatedView.Type animatedType, String buttonTitleString, FOSOnProcessCompletedListener<Boolean> onProcessCompletedListener) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = FOSInfoAnimatedActivity.Companion.getStartingIntent(activity, titleString, message, animatedType, buttonTitleString);
        startActivityForResult(activity, REQUEST_CODE_JOB_CHANGES, intent, new FOSOnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (requestCode == REQUEST_CODE_JOB_CHANGES) {
                    // Accepts only result code 1, the value of Activity.RESULT_FIRST_USER.
                    // RESULT_OK (-1) and RESULT_CANCELED (0) both give false, as does a null
                    // result, which startActivityForResult turns into -1.
                    boolean accept = resultCode == 1;

                    if (onProcessCompletedListener != null) {
                        onProcessCompletedListener.onProcessCompleted(accept, null);
                    }
                }
            }
        });
    }

    /**
     * Start track activity lifecycle change event.
     *
     * @param uniqueIdentifier - Unique identifier
     * @param listener         - Event fired listener
     */
    public void trackOnResume(String uniqueIdentifier, FOSOnActivityLifecycleChangeListener listener) {
        // Registers under ON_RESUME; showDashboardActivity and requestPermissionsIfNeeded both
        // rely on it to learn when their screen comes back into view.
        trackActivityLifecycleChange(uniqueIdentifier, Lifecycle.Event.ON_RESUME, listener);
    }

    /**
     * Start track activity lifecycle change event. Don't forget calling method stopTrackingOnDestroy when your activity finished!
     *
     * @param uniqueIdentifier - Unique identifier
     * @param listener         - Event fired listener
     */
    public void trackOnDestroy(String uniqueIdentifier, FOSOnActivityLifecycleChangeListener listener) {
        trackActivityLifecycleChange(uniqueIdentifier, Lifecycle.Event.ON_DESTROY, listener);
    }

    public void stopTrackingOnDestroy(String uniqueIdentifier) {
        // Removes by identifier and ON_DESTROY, which must be the same pair that was given to
        // trackOnDestroy.
        stopTrackingActivityLifecycleChange(uniqueIdentifier, Lifecycle.Event.ON_DESTROY);
    }

    private void trackActivityLifecycleChange(String uniqueIdentifier, Lifecycle.Event event, FOSOnActivityLifecycleChangeListener listener) {
        // Bundles the identifier, event and listener into one descriptor and hands it to the base
        // class, which keeps the registrations.
        FOSTrackActivityLifecycleChange activityLifecycleChange = FOSTrackActivityLifecycleChange.Builder()
                .setUniqueIdentifier(uniqueIdentifier)
                .setEvent(event)
                .setOnEventFiredListener(listener);

        addTrackActivityLifecycleChange(activityLifecycleChange);
    }

    private void stopTrackingActivityLifecycleChange(String uniqueIdentifier, Lifecycle.Event event) {
        // The descriptor built for removal holds just the identifier and the event, with no
        // listener.
        FOSTrackActivityLifecycleChange activityLifecycleChange = FOSTrackActivityLifecycleChange.Builder()
                .setUniqueIdentifier(uniqueIdentifier)
                .setEvent(event);

        removeTrackActivityLifecycleChange(activityLifecycleChange);
    }

    private void startActivity(Context context, Intent intent) {
        // The platform throws AndroidRuntimeException when a context that is not an activity
        // starts an activity without FLAG_ACTIVITY_NEW_TASK. The catch adds that flag and tries
        // once more, and a second failure propagates. The flag stays on the intent afterwards.
        try {
            context.startActivity(intent);
        } catch (AndroidRuntimeException e) {
            e.printStackTrace();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void startActivityForResult(final Activity activity, final int requestCode, final Intent intent, final FOSOnActivityResultListener onActivityResultListener) {
        // RxActivityResult launches the intent and emits the screen's result. The requestCode
        // parameter is never given to the platform; it is only passed back to the listener so the
        // listener can check it.
        RxActivityResult.on(activity)
                .startIntent(intent)
                .subscribe(new Consumer<Result<Activity>>() {
                    @Override
                    public void accept(Result<Activity> result) throws Exception {
                        // A null result is reported as result code -1, which equals
                        // Activity.RESULT_OK, with null data.
                        int resultCode = result != null ? result.resultCode() : -1;
                        Intent data = result != null ? result.data() : null;
                        if (onActivityResultListener != null) {
                            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
                        }

                    }
                });
    }


    public void requestPermissionsIfNeeded(final Activity activity, final String[] permissions, final FOSOnRequestPermissionsResultListener onRequestPermissionsResultListener) {
        // Runtime permissions arrived with API 23 (M). Below it permissions are granted at install
        // time, so the listener is told true immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (onRequestPermissionsResultListener != null) {
                onRequestPermissionsResultListener.onRequestPermissionsResult(true);
            }
            return;
        }

        // When every permission is already granted, the listener runs synchronously before this
        // method returns. Callers must handle both this case and the delayed path below.
        boolean granted = isPermissionsGranted(activity, permissions);

        if (granted) {
            if (onRequestPermissionsResultListener != null) {
                onRequestPermissionsResultListener.onRequestPermissionsResult(true);
            }
        } else {
            // The dialog's own result callback is not used here. Instead, a resume tracker keyed
            // by the activity's UID re-checks every permission when the activity resumes after the
            // dialog, and reports true only if all are granted.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSIONS);

            String uniqueIdentifier = FOSUIDUtils.getUID(activity);
            trackOnResume(uniqueIdentifier, new FOSOnActivityLifecycleChangeListener() {
                @Override
                public void onActivityLifecycleChange(Lifecycle.Event event) {
                    if (onRequestPermissionsResultListener != null) {
                        onRequestPermissionsResultListener.onRequestPermissionsResult(isPermissionsGranted(activity, permissions));
                    }
                }
            });
        }
    }

    public boolean isPermissionsGranted(Context context, String[] permissions) {
        // Stops at the first permission that is not granted, and an empty array returns true.
        // Example: with CAMERA granted and WRITE_EXTERNAL_STORAGE denied, the method returns false
        // on the second check.
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
