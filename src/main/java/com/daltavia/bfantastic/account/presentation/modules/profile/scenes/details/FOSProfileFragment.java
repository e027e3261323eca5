/*
 * Shows the signed-in user's profile as a vertical list: a header with avatar, name, rating, frame
 * and badges, followed by four action rows. onCreateView builds the adapter and registers this
 * fragment as its row, score, avatar and chip listener. Each onResume re-subscribes to the badges
 * repository, and every badges emission rebuilds the whole list from the cached user. Row taps map
 * item types to fragment navigation or logout, while chip taps read the badge list back out of the
 * header item. An avatar upload chains into a profile update, and both outcomes of that update
 * reload the list.
 */
package com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mireria.core.presentation.controls.chips.ChipContainerView;

import butterknife.BindView;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.bettr.FOSBettrRatingFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.FOSProfileAdapter;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.interfaces.OnBettrScoreClickListener;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.interfaces.OnProfileImageClickListener;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.items.ProfileAdapterItem;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.recyclerview.items.ProfileHeaderAdapterItem;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.edit.FOSEditProfileFragment;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.feedback.FOSFeedbackFragment;
import com.daltavia.bfantastic.app.application.db.models.badge.Badge;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfile;
import com.daltavia.bfantastic.app.application.db.models.profile.avatar.FOSProfileAvatar;
import com.daltavia.bfantastic.app.application.db.models.profile.frame.ProfileFrame;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.manager.FOSPhotosManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.RepositoryProvider;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.badge.IBadgesRepository;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings.BFSettingsFragment;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.main.MainActivity;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Implements the four listener interfaces so that setAdapter can route every kind of tap the
 * adapter reports back to this one object.
 */
public class FOSProfileFragment extends BFBaseFragment implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener,
        OnBettrScoreClickListener, OnProfileImageClickListener, ChipContainerView.OnChipItemClickListener
{
    public static final String FRAGMENT_TAG = "FOSProfileFragment";

    public static FOSProfileFragment newInstance()
    {
        return new FOSProfileFragment();
    }

    /**
     * Assigned from R.id.rv_recycler by FOSProfileFragment_ViewBinding and reset to null when that
     * binding is unbound.
     */
    @BindView(R.id.rv_recycler)
    public RecyclerView mRecyclerView;

    /**
     * Created once in setAdapter; the badges observer, the click handlers and the broadcast
     * handler all read or rewrite this same instance.
     */
    private FOSProfileAdapter mAdapter;

    @Override
    public int layoutId() { return R.layout.fragment_recycler_view; }

    /**
     * setAdapter dereferences mRecyclerView, so it depends on the view binding having been made
     * before this hook runs.
     */
    @Override
    public void onCreateView() { setAdapter(); }

    @Override
    public String getFragmentTag() { return FRAGMENT_TAG; }

    @Override
    public String viewNameForAnalytics()
    {
        return "Profile";
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);
        toolbar.setTextViewTitleInNav(requireContext().getString(R.string.side_menu_item_profile));
        toolbar.setDefaultBackButton();
        // The back button returns to the start screen and passes false, where every forward
        // navigation in this class passes true.
        toolbar.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDisplayFragment(MainActivity.START_FRAGMENT_TAG, false);
            }
        });
    }

    @Override
    public void runOnUiThread() {

    }

    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the list is rebuilt from the current cached user, including
        // changes made on the edit screen this fragment opens.
        loadAdapter();
    }

    private void setAdapter()
    {
        mAdapter = new FOSProfileAdapter(getContext());
        mAdapter.setOnRecyclerItemClickListener(this);
        mAdapter.setOnProfileImageClickListener(this);
        mAdapter.setOnBettrScoreClickListener(this);
        mAdapter.setOnChipItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SlideInUpAnimator animator = new SlideInUpAnimator(new AccelerateDecelerateInterpolator());
        mRecyclerView.setItemAnimator(animator);

        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadAdapter()
    {
        final IBadgesRepository mBadgesRepository = RepositoryProvider.provideBadgesRepository();

        // Removing first keeps badgesObserver registered only once; otherwise it could still be
        // tied to an earlier view lifecycle owner when observed again after the view is recreated.
        mBadgesRepository.getBadges().removeObserver(badgesObserver);
        mBadgesRepository.getBadges().observe(getViewLifecycleOwner(), badgesObserver);
    }

    /**
     * Every emission clears the adapter and adds five items in a fixed order, with the header
     * first, at position 0. When no user is cached, the header gets a null avatar, null name, 0.0
     * rating and null frame. The badge list is passed through unchanged and may be null.
     */
    private final Observer<List<Badge>> badgesObserver = list -> {
        String avatarURL = null, name = null;
        double rating = 0.0;
        List<Badge> badges = list;

        ProfileFrame frame = null;
        FOSProfile user = FOSCacheManager.getInstance().getDataManager().getUser();

        if (user != null)
        {
            // For example, a user without an avatar and without a rating yields avatarURL null and
            // rating 0.0, rather than a call on a missing object.
            avatarURL = user.hasAvatar() ? user.getAvatar().getUrl() : null;
            name = user.getName();
            rating = user.hasRating() ? user.getRating() : 0.0;
            frame = user.getFrame();
        }

        // Clearing first stops repeated emissions from stacking duplicate rows after the previous
        // five.
        mAdapter.clear();
        mAdapter.add(new ProfileHeaderAdapterItem(avatarURL, name, rating, frame, badges));
        mAdapter.add(new ProfileAdapterItem(ProfileAdapterItem.Type.EditProfile, R.mipmap.ic_edit, R.string.fragment_profile_edit_profile, true));
        mAdapter.add(new ProfileAdapterItem(ProfileAdapterItem.Type.Settings, R.drawable.icon_settings, R.string.fragment_profile_settings, true));
        mAdapter.add(new ProfileAdapterItem(ProfileAdapterItem.Type.Feedback, R.mipmap.ic_feedback, R.string.fragment_profile_send_feedback, true));
        mAdapter.add(new ProfileAdapterItem(ProfileAdapterItem.Type.Logout, R.mipmap.ic_logout, R.string.fragment_profile_logout, false));
    };

    @Override
    public void onRecyclerItemClick(View view, int position)
    {
        // The cast assumes the tapped position holds a ProfileAdapterItem, meaning one of the four
        // action rows that badgesObserver adds after the header.
        ProfileAdapterItem item = (ProfileAdapterItem) mAdapter.getItem(position);

        // Each of the four types added by badgesObserver has a case; any other type falls through
        // and does nothing.
        switch (item.getType())
        {
            case EditProfile:
                onEditProfile();
                break;
            case Settings:
                onSettings();
                break;
            case Logout:
                onLogOut();
                break;
            case Feedback:
                onFeedback();
                break;
        }
    }

    private void onEditProfile() { notifyDisplayFragment(FOSEditProfileFragment.FRAGMENT_TAG, true);}

    private void onSettings() { notifyDisplayFragment(BFSettingsFragment.FRAGMENT_TAG, true); }

    private void onFeedback() { notifyDisplayFragment(FOSFeedbackFragment.FRAGMENT_TAG, true); }

    /**
     * Clears the cached user, then logs out through the service manager and the system gateway
     * repository, then records an analytics event; no navigation happens in this method.
     */
    private void onLogOut()
    {
        FOSCacheManager.getInstance().getDataManager().logOutUser(false);
        FOSCacheManager.getInstance().getServiceManager().logOut();
        RepositoryProvider.provideSystemGatewayRepository().logOut();

        FOSLoggingManager.getInstance().logEvent("Logout details", "Logout from profile");
    }

    @Override
    public void onProfileImageClicked()
    {
    }

    @Override
    public void onBettrScoreClicked()
    {
        notifyDisplayFragment(FOSBettrRatingFragment.FRAGMENT_TAG, true);
    }

    @Override
    public void onChipClickListener(int position)
    {
        // Position 0 holds the header because badgesObserver adds it first, right after clearing.
        ProfileHeaderAdapterItem item = (ProfileHeaderAdapterItem) mAdapter.getItem(0);
        List<Badge> badges = item.getBadges();
        // A header built with a null badge list ignores chip taps; otherwise the chip position
        // indexes the list directly, so chip 2 shows the third badge.
        if (badges == null) return;
        Badge badge = badges.get(position);

        BFBaseDialog.showMessage(requireContext(), badge.getName(), badge.getDescription(), null);
    }

    @Override
    public void onBroadcastReceived(String actionName)
    {
        super.onBroadcastReceived(actionName);

        // Only rebinds the existing rows; the items are not rebuilt, so the header keeps the user
        // values captured at the last badges emission.
        if ("UPDATE_RATING_BADGE_COUNTER".equals(actionName))
        {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a loading indicator keyed "uploadFile", which both upload callbacks hide with the same
     * key. On success, it builds a profile carrying only the new avatar's token and URL and passes
     * it to updateProfile.
     */
    private void updateProfileAvatar(String pathURL)
    {
        FOSCacheManager.getInstance().getScreenManager().showLoading("uploadFile", "Uploading file...");

        FOSCacheManager.getInstance().getPhotosManager().uploadSingleFile(pathURL, new FOSPhotosManager.OnSingleFileUploadListener() {
            @Override
            public void onProgressUpdate(int percentage) {

            }

            @Override
            public void onFileUploadedSuccessfully(String uploadId, String uploadToken, final String uploadURL) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("uploadFile");

                FOSProfileAvatar profileAvatar = new FOSProfileAvatar();
                profileAvatar.setToken(uploadToken);
                profileAvatar.setUrl(uploadURL);

                FOSProfile profile = new FOSProfile(true);
                profile.setAvatar(profileAvatar);

                updateProfile(profile);
            }

            @Override
            public void onFileUploadedFailed(String error) {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("uploadFile");

                BFBaseDialog.showError(requireContext(), error, null);
            }
        });
    }

    /**
     * The loading key "updateProfile(Profile)" must match the hideLoading calls in both callbacks.
     * Success and error both call loadAdapter, so the list is re-read from the cache even when the
     * update fails.
     */
    private void updateProfile(FOSProfile profile)
    {
        profile.setSend(false);

        FOSCacheManager.getInstance().getScreenManager().showLoading("updateProfile(Profile)", requireContext().getString(R.string.fragment_edit_profile_saving_profile));

        FOSCacheManager.getInstance().getServiceManager().updateProfile(profile, new FOSServiceManager.OnDataReceivedListener<FOSProfile>() {
            @Override
            public void onSuccess(FOSProfile data)
            {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("updateProfile(Profile)");

                loadAdapter();
            }

            @Override
            public void onError(int code, String message)
            {
                FOSCacheManager.getInstance().getScreenManager().hideLoading("updateProfile(Profile)");

                BFBaseDialog.showError(requireContext(), message, null);

                loadAdapter();
            }
        });
    }
}
