/*
 * A settings screen that lists the app languages, links to the privacy policy and EULA, and shows
 * version numbers. onCreateView loads the languages and the current locale code, then runs the
 * version text, the adapter setup and the row filling in that order. Tapping a language row only
 * moves the checkmark and the pending code in currentLanguageCode; nothing changes until Apply
 * hands that code to the workflow manager. Tapping a terms row opens a web fragment with a title
 * and a URL.
 */
package com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.account.presentation.modules.profile.scenes.details.FOSProfileFragment;
import com.daltavia.bfantastic.app.application.config.FOSAppConfiguration;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguage;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.utils.PhoneUtils;
import com.daltavia.bfantastic.app.application.utils.enums.ContactSlot;
import com.daltavia.bfantastic.app.presentation.base.BFBaseFragment;
import com.daltavia.bfantastic.app.presentation.base.FOSBaseRecyclerAdapter;
import com.daltavia.bfantastic.app.presentation.modules.common.scenes.BFWebFragment;
import com.daltavia.bfantastic.app.presentation.views.BFToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BFSettingsFragment extends BFBaseFragment implements FOSBaseRecyclerAdapter.OnRecyclerItemClickListener {

    public static final String FRAGMENT_TAG = "BFSettingsFragment";
    /**
     * Negative ids keep the two terms rows apart from language rows, which use each language's
     * local id; a language whose local id were -1 or -2 would be handled as a terms row on tap.
     */
    private static final int ID_PRIVACY_POLICY = -1;
    private static final int ID_EULA = -2;

    @BindView(R.id.tv_version) public TextView mTextVersion;
    @BindView(R.id.rv_settings) public RecyclerView mRecyclerView;
    @BindView(R.id.btn_apply) public Button mApplyButton;

    private FOSSettingsAdapter mAdapter;

    /**
     * Read once in onCreateView; taps match rows against this list by local id.
     */
    private List<FOSSystemLanguage> languages;
    /**
     * The language picked on screen, pending until Apply; it starts as the cached locale's
     * language.
     */
    private String currentLanguageCode;

    public static BFBaseFragment NewInstance() {
        return new BFSettingsFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public String viewNameForAnalytics() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onCreateView() {
        // Both values must be loaded before loadAdapter, which compares each language code with
        // currentLanguageCode.
        languages = FOSCacheManager.getInstance().getDataManager().getSystemLanguages();
        currentLanguageCode = FOSCacheManager.getInstance().getDataManager().getLocale().getLanguage();

        setupUI();
        // The adapter must exist before loadAdapter adds rows to it.
        setAdapter();
        loadAdapter();
    }

    /**
     * Both hooks are empty; all data here is read synchronously in onCreateView.
     */
    @Override
    public void runOnBackgroundThread() {

    }

    @Override
    public void runOnUiThread() {

    }

    private void setupUI() {
        String version = PhoneUtils.getVersion();
        int versionCode = PhoneUtils.getVersionCode();
        int currentReactVersion = FOSCacheManager.getInstance().getReactUpdateHandler().getCurrentReactVersion();

        // The format string takes the version name, the version code and the React version, in
        // that order.
        String versionString = getString(R.string.fragment_settings_version, version, versionCode, currentReactVersion);
        mTextVersion.setText(versionString);
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FOSSettingsAdapter(getContext());
        mAdapter.setOnRecyclerItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadAdapter() {
        // With one language or none there is nothing to choose, so the section and Apply stay
        // hidden; two languages give a header, two rows and a shadow.
        if (languages.size() > 1) {
            mAdapter.add(FOSSettingItem.getHeader().setTitle(getString(R.string.fragment_settings_language)));

            for (FOSSystemLanguage language : languages) {
                // Rows whose code equals currentLanguageCode start checked; if none match, no row
                // is checked.
                mAdapter.add(FOSSettingItem
                                .getItem()
                                .setId(language.getLocalId())
                                .setTitle(language.getTitle())
                                .setSelected(language.getCode().equals(currentLanguageCode)));
            }

            mAdapter.add(FOSSettingItem.getShadow());

            mApplyButton.setVisibility(View.VISIBLE);
        } else {
            mApplyButton.setVisibility(View.GONE);
        }

        String privacyPolicy = FOSAppConfiguration.getPrivacyPolicyURL();
        String eula = FOSAppConfiguration.getEulaURL();

        // With neither URL set no terms header is added; otherwise the header shows with only the
        // rows whose URL is non-empty.
        if (privacyPolicy.isEmpty() && eula.isEmpty()) {
            return;
        }

        mAdapter.add(FOSSettingItem.getHeader().setTitle(getString(R.string.fragment_settings_terms_and_conditions)));

        if (!privacyPolicy.isEmpty()) {
            mAdapter.add(FOSSettingItem.getItem().setId(ID_PRIVACY_POLICY).setTitle(getString(R.string.fragment_settings_privacy_policy)));
        }

        if (!eula.isEmpty()) {
            mAdapter.add(FOSSettingItem.getItem().setId(ID_EULA).setTitle(getString(R.string.fragment_settings_eula)));
        }
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    protected void customizeToolbar(BFToolbar toolbar) {
        super.customizeToolbar(toolbar);

        setPhoneButtonInToolbar(ContactSlot.PLACE_NAV_RIGHT_BTN_SETTINGS_VIEW);

        toolbar.setTextViewTitleInNav(getString(R.string.fragment_profile_settings));
        toolbar.setDefaultBackButton();
        toolbar.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back shows the profile fragment by its tag.
                notifyDisplayFragment(FOSProfileFragment.FRAGMENT_TAG, false);
            }
        });
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // Taps arrive only from item rows, whose id picks the action.
        FOSSettingItem item = (FOSSettingItem) mAdapter.getItem(position);

        // Cast to int because a switch cannot take a long.
        switch ((int) item.getId()) {
            case ID_PRIVACY_POLICY:
                // Double-brace initialization: an anonymous HashMap subclass whose initializer
                // fills "title" and "url" for the web fragment.
                Map<String, String> privacyPolicyData = new HashMap<String, String>(){{
                    put("title", getString(R.string.fragment_settings_privacy_policy));
                    put("url", FOSAppConfiguration.getPrivacyPolicyURL());
                }};
                notifyDisplayFragment(BFWebFragment.FRAGMENT_TAG, true, privacyPolicyData);
                break;
            case ID_EULA:
                Map<String, String> eulaData = new HashMap<String, String>(){{
                    put("title", getString(R.string.fragment_settings_eula));
                    put("url", FOSAppConfiguration.getEulaURL());
                }};
                notifyDisplayFragment(BFWebFragment.FRAGMENT_TAG, true, eulaData);
                break;
            default:
                // Finds the tapped language, stores its code as pending, and moves the checkmark:
                // each row is checked only if its id equals that language's id, which clears the
                // old choice.
                for (FOSSystemLanguage language : languages) {
                    if (language.getLocalId() == item.getId()) {
                        currentLanguageCode = language.getCode();

                        // Covers every row, headers, shadows and terms rows too, though only item
                        // rows show the selected flag.
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            FOSSettingItem settingItem = (FOSSettingItem) mAdapter.getItem(i);
                            settingItem.setSelected(language.getLocalId() == settingItem.getId());
                        }

                        break;
                    }
                }

                // Runs even when no language matched, redrawing every row from its flags.
                mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_apply)
    public void onApplyClick() {
        // Applies the pending choice; tapping a row alone changes only this screen.
        FOSCacheManager.getInstance().getWorkflowManager().changeLanguageIfNeeded(currentLanguageCode, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set up on every resume, so returning here restores the title, back button and phone
        // button.
        customizeToolbar(mCustomToolbar);
    }
}
