/*
 * Lets the signed-in user view and change their profile one field at a time. On creation it reads
 * the cached user and sets each row to editable, tappable or read-only from app configuration
 * flags. updateUIForActiveProfile then fills every row from that cached user. Text rows are
 * committed when focus leaves them, either through a tap on another row or through the toolbar
 * save button, while birth date, gender, phone and photo open a picker or workflow. Each change is
 * compared with the cached value and, if it differs, is sent as a new profile object; after
 * success or error the rows are reloaded from the cache.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.edit;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.FOSProfileFragment;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.db.models.profile.avatar.FOSProfileAvatar;
import com.daltavia.bfantastic.app.application.db.models.profile.editrequeststatus.FOSProfileEditRequestStatus;
import com.daltavia.bfantastic.app.application.manager.FOSPhotosManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.images.FOSPickImagesOperation;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.DateAndTimeUtils;
import com.daltavia.bfantastic.app.application.utils.FOSStringUtils;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.daltavia.bfantastic.app.application.utils.NumberUtils;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;
import com.daltavia.bfantastic.app.presentation.views.banners.FOSEditProfileStatusBannerView;

import java.util.ArrayList;
import java.util.Calendar;

public class FOSEditProfileFragment extends BFBaseFragment
        implements DatePickerDialog.OnDateSetListener {

    public static final String FRAGMENT_TAG = "FOSEditProfileFragment";

    /**
     * Set in customizeToolbar. The focus, save and click handlers call it without a null check, so
     * they rely on the toolbar having been customized first.
     */
    public BFToolbar mToolbar;

    @BindView(R.id.item_photo)
    public FOSEditProfilePhotoView mPhotoEditProfilePhotoView;
    @BindView(R.id.edit_profile_status_banner_view)
    public FOSEditProfileStatusBannerView mEditProfileStatusBannerView;
    @BindView(R.id.item_names)
    public FOSEditProfileRowView mNamesEditProfileRowView;
    @BindView(R.id.item_birth_date)
    public FOSEditProfileRowView mBirthDateEditProfileRowView;
    @BindView(R.id.item_gender)
    public FOSEditProfileRowView mGenderEditProfileRowView;
    @BindView(R.id.item_email)
    public FOSEditProfileRowView mEmailEditProfileRowView;
    @BindView(R.id.item_phone)
    public FOSEditProfileRowView mPhoneEditProfileRowView;
    @BindView(R.id.item_address)
    public FOSEditProfileRowView mAddressEditProfileRowView;
    @BindView(R.id.item_postcode)
    public FOSEditProfileRowView mPostcodeEditProfileRowView;
    @BindView(R.id.item_team)
    public FOSEditProfileRowView mTeamEditProfileRowView;
    @BindView(R.id.item_pro_since)
    public FOSEditProfileRowView mProSinceEditProfileRowView;
    @BindView(R.id.item_bio)
    public FOSEditProfileRowView mBioEditProfileRowView;

    /**
     * The cached user that the change checks and picker defaults compare against. It is reloaded
     * on every UI refresh, so comparisons use the most recently read copy.
     */
    private FOSProfile mProfile;

    public static FOSEditProfileFragment newInstance() {
        FOSEditProfileFragment mProvisionOrdersFragment = new FOSEditProfileFragment();
        return mProvisionOrdersFragment;
    }

    @Override
    public String viewNameForAnalytics() {
        return getContext().getString(R.string.fragment_profile_edit_profile);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here so the handlers have a value to compare against before the first refresh
        // runs.
        mProfile = FOSCacheManager.getInstance().getDataManager().getUser();
    }

    @Override
    public void onCreateView() {
        startLoadingData();

        // Names, email, address, postcode and bio become Editable, which means inline text. Birth
        // date, gender and phone become Clickable, which opens a picker or workflow. Any disabled
        // flag makes the row Readable, and team and pro-since get no type set here.
        mNamesEditProfileRowView.setType(FOSAppConfiguration.isNameEditingEnabled() ? FOSEditProfileRowView.Type.Editable : FOSEditProfileRowView.Type.Readable);
        mBirthDateEditProfileRowView.setType(FOSAppConfiguration.isBirthdayEditingEnabled() ? FOSEditProfileRowView.Type.Clickable : FOSEditProfileRowView.Type.Readable);
        mGenderEditProfileRowView.setType(FOSAppConfiguration.isGenderEditingEnabled() ? FOSEditProfileRowView.Type.Clickable : FOSEditProfileRowView.Type.Readable);
        mEmailEditProfileRowView.setType(FOSAppConfiguration.isEmailEditingEnabled() ? FOSEditProfileRowView.Type.Editable : FOSEditProfileRowView.Type.Readable);
        // The email keyboard type is applied whether or not the email row is editable.
        mEmailEditProfileRowView.mValueEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS );
        mPhoneEditProfileRowView.setType(FOSAppConfiguration.isPhoneEditingEnabled() ? FOSEditProfileRowView.Type.Clickable : FOSEditProfileRowView.Type.Readable);
        mAddressEditProfileRowView.setType(FOSAppConfiguration.isAddressEditingEnabled() ? FOSEditProfileRowView.Type.Editable : FOSEditProfileRowView.Type.Readable);
        mPostcodeEditProfileRowView.setType(FOSAppConfiguration.isPostcodeEditingEnabled() ? FOSEditProfileRowView.Type.Editable : FOSEditProfileRowView.Type.Readable);
        mBioEditProfileRowView.setType(FOSAppConfiguration.isBioEditingEnabled() ? FOSEditProfileRowView.Type.Editable : FOSEditProfileRowView.Type.Readable);

        // Tapping the banner marks the edit-request status as seen on the server. On both success
        // and error it hides the loading indicator under the same key updateProfile uses, then
        // redraws the banner and rows from the cached user.
        mEditProfileStatusBannerView.setEditProfileStatusBannerViewListener(() -> {
            FOSCacheManager.getInstance().getScreenManager().showLoading("updateProfile(Profile)", getContext().getString(R.string.fragment_edit_profile_saving_profile));

            FOSCacheManager.getInstance().getServiceManager().updateProfileEditRequestStatusSeenStatus(true, new FOSServiceManager.OnDataReceivedListener<FOSProfile>() {
                @Override
                public void onSuccess(FOSProfile object) {
                    FOSCacheManager.getInstance().getScreenManager().hideLoading("updateProfile(Profile)");

                    updateUIForActiveProfile();
                }

                @Override
                public void onError(int errorCode, String message) {
                    FOSCacheManager.getInstance().getScreenManager().hideLoading("updateProfile(Profile)");

                    BFBaseDialog.showError(requireContext(), message, null);

                    updateUIForActiveProfile();
                }
            });
        });
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void runOnBackgroundThread() {

    }

    /**
     * Fills all rows from the cached user.
     */
    @Override
    public void runOnUiThread() {
        updateUIForActiveProfile();
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);

        toolbar.setTextViewTitleInNav(getContext().getString(R.string.side_menu_item_profile));

        // Back clears any focused edit without sending it, then returns to FOSProfileFragment.
        toolbar.setDefaultBackButton();
        toolbar.setBackButton(view -> {
            FOSEditProfileRowView focusedProfileRowView = getFocusedProfileRowView();
            if (focusedProfileRowView != null) {
                focusedProfileRowView.removeEditTextFocus();
            }

            notifyDisplayFragment(FOSProfileFragment.FRAGMENT_TAG, false);
        });
        // Save commits the focused row by the same path a tap on another row uses. With no focused
        // row, it does nothing.
        toolbar.setSaveButton(view -> {
            FOSEditProfileRowView focusedProfileRowView = getFocusedProfileRowView();
            if (focusedProfileRowView != null) {
                onEditProfileRowViewItemRemoveFocus(focusedProfileRowView);
            }
        });
        // The save button stays hidden until an Editable row gains focus, and it is hidden again
        // after each commit.
        toolbar.setSaveButtonGone();

        mToolbar = toolbar;
    }

    /**
     * Re-reads the user on each call so a finished update shows its result. If no user is cached,
     * the views keep their current values. A missing avatar, birth date or creation date passes
     * null to its row, and dates are formatted with getDDMMYYYY.
     */
    final void updateUIForActiveProfile() {
        mProfile = FOSCacheManager.getInstance().getDataManager().getUser();
        if (mProfile == null) {
            return;
        }

        FOSProfileEditRequestStatus profileEditRequestStatus = mProfile.getProfileEditRequestStatus();
        mEditProfileStatusBannerView.config(profileEditRequestStatus);

        String avatarUrl = mProfile.hasAvatar() ? mProfile.getAvatar().getUrl() : null;
        mPhotoEditProfilePhotoView.setValue(avatarUrl);
        mNamesEditProfileRowView.setValue(mProfile.getName());

        String birthdate = mProfile.hasBirthdate() ? DateAndTimeUtils.getInstance(mProfile.getBirthdate()).getDDMMYYYY() : null;
        mBirthDateEditProfileRowView.setValue(birthdate);
        mGenderEditProfileRowView.setValue(mProfile.getGender());
        // The email row shows and edits the username field.
        mEmailEditProfileRowView.setValue(mProfile.getUsername());
        mPhoneEditProfileRowView.setValue(mProfile.getPhone());
        mAddressEditProfileRowView.setValue(mProfile.getAddress());
        mPostcodeEditProfileRowView.setValue(mProfile.getPostcode());
        mTeamEditProfileRowView.setValue(mProfile.getTeam());

        String proSince = mProfile.hasCreatedAt() ? DateAndTimeUtils.getInstance(mProfile.getCreatedAt()).getDDMMYYYY() : null;
        mProSinceEditProfileRowView.setValue(proSince);

        mBioEditProfileRowView.setValue(mProfile.getBio());
    }

    /**
     * If a row had focus and its edit was sent, the tap only commits that edit and goes no
     * further. An unchanged edit just loses focus and the tap proceeds. For example, changing the
     * name and then tapping gender sends the name, and a second tap is needed to open the gender
     * list.
     */
    @OnClick({R.id.item_photo, R.id.item_names, R.id.item_birth_date, R.id.item_gender, R.id.item_email, R.id.item_phone, R.id.item_address, R.id.item_postcode, R.id.item_team, R.id.item_pro_since, R.id.item_bio})
    public void onItemClicked(View view) {
        FOSEditProfileRowView focusedProfileRowView = getFocusedProfileRowView();
        if (focusedProfileRowView != null) {
            boolean result = onEditProfileRowViewItemRemoveFocus(focusedProfileRowView);
            if (result) {
                return;
            }
        }

        onEditProfileRowViewItemClicked(view);
    }

    /**
     * Maps the focused row to its updater by view id. Only names, address, postcode, email and bio
     * are handled, and any other id yields false. Returns true only when a request was sent; focus
     * and the save button are cleared in every case.
     */
    private boolean onEditProfileRowViewItemRemoveFocus(FOSEditProfileRowView editProfileRowView) {
        String newValue = editProfileRowView.getValue();

        boolean result = false;
        switch (editProfileRowView.getId()) {
            case R.id.item_names: {
                result = updateProfileName(newValue);
                break;
            }
            case R.id.item_address: {
                result = updateProfileAddress(newValue);
                break;
            }
            case R.id.item_postcode: {
                result = updateProfilePostcode(newValue);
                break;
            }
            case R.id.item_email: {
                result = updateProfileUsername(newValue);
                break;
            }
            case R.id.item_bio: {
                result = updateProfileBio(newValue);
                break;
            }
        }

        editProfileRowView.removeEditTextFocus();
        mToolbar.setSaveButtonGone();
        return result;
    }

    private void onEditProfileRowViewItemClicked(View view) {
        // Photo is dispatched by id alone. Birth date, gender and phone act only when Clickable.
        // Among the other rows, only Editable ones gain focus.
        switch (view.getId()) {
            case R.id.item_photo: {
                onPhotoClicked();
                break;
            }
            case R.id.item_birth_date: {
                if (mBirthDateEditProfileRowView.getType() == FOSEditProfileRowView.Type.Clickable) onBirthDateClicked();
                break;
            }
            case R.id.item_gender: {
                if (mGenderEditProfileRowView.getType() == FOSEditProfileRowView.Type.Clickable) onGenderClicked();
                break;
            }
            case R.id.item_phone: {
                if (mPhoneEditProfileRowView.getType() == FOSEditProfileRowView.Type.Clickable) onPhoneClicked();
                break;
            }
            default: {
                if (view instanceof FOSEditProfileRowView) {
                    FOSEditProfileRowView editProfileRowView = (FOSEditProfileRowView) view;
                    if (editProfileRowView.getType() == FOSEditProfileRowView.Type.Editable) {
                        editProfileRowView.requestEditTextFocus();
                        // The save button appears so the edit can be committed without tapping
                        // another row.
                        mToolbar.setSaveButtonVisible();
                    }
                }

                break;
            }
        }
    }

    // The focused view is the EditText nested four levels inside its row view
    private FOSEditProfileRowView getFocusedProfileRowView() {
        // No current focus, or fewer than four ancestors, throws a NullPointerException, and the
        // catch turns that into null. The same null is returned when the fourth ancestor is not a
        // row view.
        try {
            ViewParent viewParent = getActivity().getCurrentFocus().getParent().getParent().getParent().getParent();
            if (viewParent instanceof FOSEditProfileRowView) {
                return (FOSEditProfileRowView) viewParent;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    private void onPhotoClicked() {
        // Continues only on success, a Success pick status and a non-empty list. Only the first
        // picked file is uploaded.
        FOSCacheManager.getInstance().getWorkflowManager().pickSingleImageAsync((isSuccess, pickedMediaFiles, choosenImageOption) -> {
            if (!isSuccess) {
                return;
            }

            if (choosenImageOption != FOSPickImagesOperation.FOSPickImagesCompletedStatus.Success) {
                return;
            }

            if (ListUtils.isEmpty(pickedMediaFiles)) {
                return;
            }

            updateProfileAvatar(pickedMediaFiles.get(0).getFilePath());
        });
    }

    private void onBirthDateClicked() {
        // The dialog opens at the stored birth date or, if there is none, at today. Calendar
        // months are zero-based, as DatePickerDialog expects.
        Calendar calendar = mProfile.hasBirthdate()
                ? DateAndTimeUtils.getInstance(mProfile.getBirthdate()).getCalendar()
                : Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.AppTheme_DialogTheme, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void onGenderClicked() {
        ArrayList<String> genders = new ArrayList<String>() {{
            add(getString(R.string.fragment_edit_profile_gender_male));
            add(getString(R.string.fragment_edit_profile_gender_female));
        }};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, genders);

        // Indexes 0 and 1 follow the list order. The value saved is the fixed English word, not
        // the localized label, and any other index is ignored.
        BFBaseDialog.showList(getContext(), getString(R.string.fragment_edit_profile_gender), arrayAdapter, null, null, getString(R.string.btn_cancel), (dialog, which) -> {
            switch (which) {
                case 0:
                case 1:
                    String gender = (which == 0) ? "Male" : "Female";
                    // The row shows the choice at once, before the server answers. The refresh
                    // after the request then replaces it with the cached value.
                    mGenderEditProfileRowView.setValue(gender);
                    updateProfileGender(gender);

                    break;
            }
        });
    }

    private void onPhoneClicked() {
        // The callback's arguments are ignored, and the rows are refreshed whatever the outcome.
        FOSCacheManager.getInstance().getWorkflowManager().changePhoneNumber((isSuccess, wasNumberRequested, status) -> updateUIForActiveProfile());
    }

    /**
     * Uploads the image first under its own "uploadFile" loading key. Only then does it send the
     * returned token and URL as an avatar-only profile update, which shows a second loading
     * indicator. Progress updates are ignored.
     */
    private void updateProfileAvatar(String fileToUploadPath) {
        FOSCacheManager.getInstance().getScreenManager().showLoading("uploadFile", "Uploading file...");
        FOSCacheManager.getInstance().getPhotosManager().uploadSingleFile(fileToUploadPath, new FOSPhotosManager.OnSingleFileUploadListener() {
            @Override
            public void onProgressUpdate(int percentage) {
            }

            @Override
            public void onFileUploadedSuccessfully(String attemptToken, String fileToken, String fileUrl) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("uploadFile");

                FOSProfileAvatar avatar = new FOSProfileAvatar();
                avatar.setToken(fileToken);
                avatar.setUrl(fileUrl);

                FOSProfile profile = new FOSProfile(true);
                profile.setAvatar(avatar);

                updateProfile(profile);
            }

            @Override
            public void onFileUploadedFailed(String errorMessage) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("uploadFile");
                BFBaseDialog.showError(getContext(), errorMessage, null);
            }
        });
    }

    /**
     * Returns false without a request when the name equals the cached one. Otherwise it sends a
     * new FOSProfile(true) with only setName called and returns true. The username, gender,
     * address, postcode and bio updaters below follow the same pattern.
     */
    private boolean updateProfileName(String name) {
        if (FOSStringUtils.isEquals(mProfile.getName(), name)) {
            return false;
        }

        FOSProfile profile = new FOSProfile(true);
        profile.setName(name);
        updateProfile(profile);

        return true;
    }

    private boolean updateProfileUsername(String username) {
        if (FOSStringUtils.isEquals(mProfile.getUsername(), username)) {
            return false;
        }

        FOSProfile profile = new FOSProfile(true);
        profile.setUsername(username);
        updateProfile(profile);

        return true;
    }

    /**
     * Unlike the text updaters, this returns nothing, because its only caller, onDateSet, has no
     * focus result to report.
     */
    private void updateProfileBirthDate(long birthdate) {
        if (NumberUtils.isEquals(mProfile.getBirthdate(), birthdate)) {
            return;
        }

        FOSProfile profile = new FOSProfile(true);
        profile.setBirthdate(birthdate);
        updateProfile(profile);
    }

    private boolean updateProfileGender(String gender) {
        if (FOSStringUtils.isEquals(mProfile.getGender(), gender)) {
            return false;
        }

        FOSProfile profile = new FOSProfile(true);
        profile.setGender(gender);
        updateProfile(profile);

        return true;
    }

    private boolean updateProfileAddress(String address) {
        if (FOSStringUtils.isEquals(mProfile.getAddress(), address)) {
            return false;
        }

        FOSProfile profile = new FOSProfile(true);
        profile.setAddress(address);
        updateProfile(profile);

        return true;
    }

    private boolean updateProfilePostcode(String postcode) {
        if (FOSStringUtils.isEquals(mProfile.getPostcode(), postcode)) {
            return false;
        }

        FOSProfile profile = new FOSProfile(true);
        profile.setPostcode(postcode);
        updateProfile(profile);

        return true;
    }

    private boolean updateProfileBio(String bio) {
        if (FOSStringUtils.isEquals(mProfile.getBio(), bio)) {
            return false;
        }

        FOSProfile profile = new FOSProfile(true);
        profile.setBio(bio);
        updateProfile(profile);

        return true;
    }

    /**
     * Every request profile gets setSend(false) before it is sent. The loading indicator is keyed
     * "updateProfile(Profile)", the same key the banner listener uses, and it is hidden on both
     * outcomes. In either case the rows are reloaded from the cached user, so after an error the
     * screen shows the cached values rather than what was typed.
     */
    private void updateProfile(FOSProfile profile) {
        profile.setSend(false);

        FOSCacheManager.getInstance().getScreenManager().showLoading("updateProfile(Profile)", getContext().getString(R.string.fragment_edit_profile_saving_profile));

        FOSCacheManager.getInstance().getServiceManager().updateProfile(profile, new FOSServiceManager.OnDataReceivedListener<FOSProfile>() {
            @Override
            public void onSuccess(FOSProfile object) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("updateProfile(Profile)");

                updateUIForActiveProfile();
            }

            @Override
            public void onError(int errorCode, String message) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("updateProfile(Profile)");

                BFBaseDialog.showError(getContext(), message, null);

                updateUIForActiveProfile();
            }
        });
    }

    /**
     * Starts from the current moment, so the time of day at which the date was picked is kept
     * along with the chosen date. The picker's month is zero-based like Calendar.MONTH, so it
     * passes through unchanged.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Milliseconds are divided by 1000 and truncated; for example, 12,999 ms becomes 12
        // seconds.
        long timeInSeconds = calendar.getTimeInMillis() / 1000;

        String birthDate = DateAndTimeUtils.getInstance(timeInSeconds).getDDMMYYYY();
        // The row is updated locally before the request is made. updateProfileBirthDate skips the
        // request when the seconds equal the stored birth date.
        mBirthDateEditProfileRowView.setValue(birthDate);

        updateProfileBirthDate(timeInSeconds);
    }
}
