/*
 * Shows a single-choice list of country names read from resources. When the positive button is
 * pressed, it opens the phone dialer with the number paired with the chosen country. The choice
 * lives in m_selectedPhoneNumber: it starts at the first phone entry, item taps overwrite it and
 * the positive button reads it.
 */
package com.daltavia.bfantastic.account.presentation.modules.auth.scenes.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.daltavia.bfantastic.R;
import com.daltavia.bfantastic.app.application.ui.dialog.BFBaseDialog;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;

public class DialogCallToOffice extends BFBaseDialog {

	private final CallToOfficeClickListener m_dialogClickListener;
	private final String m_dialogTitle;
	private final String m_negativeButtonTitle;
	private final String[] m_countries;
	private final String[] m_countriesPhones;
	private final String m_positiveButtonTitle;
	private String m_selectedPhoneNumber;
	private Activity m_parentActivity;

	private static final int PRESELECTED_PHONE_ITEM = 0;

	/**
	 * One listener receives both item taps, which arrive as the list position, and button presses,
	 * which arrive as negative constants such as BUTTON_POSITIVE. The single switch tells the two
	 * apart.
	 */
	private class CallToOfficeClickListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int button) {
			switch (button) {
			case DialogInterface.BUTTON_POSITIVE:
				FOSUtils.showPhoneDialer(m_parentActivity, m_selectedPhoneNumber);
				break;
			// Only positions 0 and 1 change the number; any other value, including the negative
			// button, leaves it unchanged.
			case 0:
				m_selectedPhoneNumber = m_countriesPhones[0];
				break;
			case 1:
				m_selectedPhoneNumber = m_countriesPhones[1];
				break;
			}
		}
	}

	public DialogCallToOffice(Activity parentActivity) {
		super(parentActivity);
		m_parentActivity = parentActivity;
		Resources r = m_parentActivity.getResources();

		m_dialogTitle = r.getString(R.string.call_to_office_dialog_title);
		m_countries = r.getStringArray(R.array.call_to_office_dialog_country);
		m_countriesPhones = r.getStringArray(R.array.call_to_office_dialog_country_phone);
		m_positiveButtonTitle = r.getString(R.string.call_to_office_dialog_positive_button);
		m_negativeButtonTitle = r.getString(R.string.call_to_office_dialog_negative_button);
		m_dialogClickListener = new CallToOfficeClickListener();

		// Matches the preselected item given to showSingleChoiceDialog, so pressing the positive
		// button without a tap dials the first entry.
		m_selectedPhoneNumber = m_countriesPhones[PRESELECTED_PHONE_ITEM];
	}

	@Override
	public void showDialog() {
		showSingleChoiceDialog(getContext(), m_dialogTitle, m_countries, PRESELECTED_PHONE_ITEM, m_positiveButtonTitle,
				m_negativeButtonTitle, m_dialogClickListener);
	}
}
