/*
 * Shows a month/year picker for a card's expiry, filled in from the host activity's stored expiry.
 * When the user picks a date, it writes the formatted date into the activity's expiration field
 * and colours the text by validity. It then saves the month and year back to the stored expiry, so
 * the next opening starts from them.
 */
package com.dranotix.mobile.android.library.checkout.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;

import com.obrenor.app.Utils;
import com.dranotix.mobile.android.library.checkout.activity.TmNewCreditCardActivity;

import com.dranotix.mobile.android.library.checkout.ui.dialog.ExpirationPickerDialog;

public class ExpirationDateDialogFragment extends DialogFragment implements ExpirationPickerDialog.OnDateSetListener{
	private TmNewCreditCardActivity activity;
	
	public ExpirationDateDialogFragment() {}

	@SuppressLint("ValidFragment")
	public ExpirationDateDialogFragment(TmNewCreditCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Uses the activity given to the one-argument constructor, or the host activity when the
		// fragment was recreated. The card's stored month and
		// year must be numeric strings, or Integer.valueOf throws NumberFormatException.
		if (activity == null) {
			activity = (TmNewCreditCardActivity) getActivity();
		}
		return new ExpirationPickerDialog(
				getActivity(), this,
				Integer.valueOf(activity.expiryDate.getExpirationMonth()),
				Integer.valueOf(activity.expiryDate.getExpirationYear()));
	}

	@Override
	public void onDateSet(ExpirationPickerDialog dialog, int month, int year) {
		// Months below 10 get a leading zero: month 3 shows as "03/" followed by the year, while
		// month 11 shows as "11/" followed by the year.
		if(month < 10){
			activity.getExpirationField().setText(String.format("%02d", month)+"/"+year);
		} else {
			activity.getExpirationField().setText(month+"/"+year);
		}
		
		// Utils.isValidExpiration decides the styling: an invalid date gets the activity's error
		// icon at the end of the field and red text, a valid one black text.
		if(!Utils.isValidExpiration(Integer.valueOf(month), Integer.valueOf(year))){
			activity.getExpirationField().setCompoundDrawablesWithIntrinsicBounds(null, null, activity.errorIcon, null);
			activity.getExpirationField().setTextColor(Color.rgb(255, 0, 0));
		} else {
			activity.getExpirationField().setTextColor(Color.rgb(0, 0, 0));
		}
		
		// Stored without padding, so month 3 is saved as "3"; onCreateDialog parses these strings
		// back with Integer.valueOf.
		activity.expiryDate.setExpirationMonth(Integer.toString(month));
		activity.expiryDate.setExpirationYear(Integer.toString(year));
		
		dialog.dismiss();
	}

}
