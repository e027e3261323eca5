/*
 * Lets the user pick the app language from the system languages held by the cache manager's data
 * manager. The list is loaded once in the constructor and shown through an adapter that draws each
 * language as a settings row with an icon and a title. showDialog preselects the entry whose code
 * equals the current locale's language. onClick stores taps, and on the positive button asks the
 * workflow manager to switch to the chosen code.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguage;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings.FOSSettingsItemView;

import java.util.List;

public class FOSChangeLanguageDialog extends BFBaseDialog implements DialogInterface.OnClickListener {

	private List<FOSSystemLanguage> mSystemLanguages;
	private FOSLanguagesArrayAdapter mLanguagesAdapter;
	/**
	 * Index into mSystemLanguages. It starts at 0 and keeps its last value across showDialog calls
	 * when no code matches.
	 */
	private int mSelectedLanguageIndex;

	private static class FOSLanguagesArrayAdapter extends ArrayAdapter<FOSSystemLanguage> {

		private List<FOSSystemLanguage> mSystemLanguages;

		FOSLanguagesArrayAdapter(Context context, List<FOSSystemLanguage> systemLanguages) {
			// The layout id only satisfies the ArrayAdapter constructor; getView builds its own
			// rows.
			super(context, R.layout.item_settings, systemLanguages);
			mSystemLanguages = systemLanguages;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FOSSystemLanguage systemLanguage = mSystemLanguages.get(position);

			// Recycled rows are reused as FOSSettingsItemView; the cast relies on this adapter
			// having created every row.
			if (convertView == null) {
				convertView = new FOSSettingsItemView(getContext());
			}
			FOSSettingsItemView itemView = (FOSSettingsItemView) convertView;
			itemView.setIconImage(systemLanguage.getImageResId());
			itemView.setText(systemLanguage.getTitle());

			return convertView;
		}
	}

	public FOSChangeLanguageDialog(Context context) {
		super(context);
		mSystemLanguages = FOSCacheManager.getInstance().getDataManager().getSystemLanguages();
		mLanguagesAdapter = new FOSLanguagesArrayAdapter(getContext(), mSystemLanguages);
	}

	@Override
	public void showDialog() {
		// With no languages there is nothing to select, so an error is shown instead of the list.
		if (mSystemLanguages.isEmpty()) {
			showError(getContext(), R.string.dialog_change_language_languages_error, null);
		} else {
			String currentLanguageCode = FOSCacheManager.getInstance().getDataManager().getLocale().getLanguage();
			// There is no break, so when several codes match the last one wins. For example,
			// matches at 1 and 3 leave index 3.
			for (int i = 0; i < mSystemLanguages.size(); i++) {
				FOSSystemLanguage systemLanguage = mSystemLanguages.get(i);
				if (systemLanguage.getCode().equals(currentLanguageCode)) {
					mSelectedLanguageIndex = i;
				}
			}
			showSingleChoiceDialog(getContext(),
					getContext().getString(R.string.dialog_change_language_title),
					mLanguagesAdapter,
					mSelectedLanguageIndex,
					getContext().getString(R.string.dialog_change_language_positive_button),
					getContext().getString(R.string.dialog_change_language_negative_button),
					this);
		}
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int button) {
		// Item taps report their position, which becomes the pending choice. Only the positive
		// button applies it; the other buttons leave the choice as it is.
		if (button >= 0) {
			mSelectedLanguageIndex = button;
		} else if (button == DialogInterface.BUTTON_POSITIVE) {
			FOSSystemLanguage systemLanguage = mSystemLanguages.get(mSelectedLanguageIndex);
			FOSCacheManager.getInstance().getWorkflowManager().changeLanguageIfNeeded(systemLanguage.getCode(), null);
		}
	}
}
