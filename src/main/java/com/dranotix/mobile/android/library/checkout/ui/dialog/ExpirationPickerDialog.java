/*
 * Builds a two-wheel month and year picker inside an AlertDialog and reports the chosen pair. The
 * constructor pins the starting month into 1 to 12, stretches the year range so the starting year
 * always fits, and puts both wheels side by side. It registers this dialog as the handler of both
 * buttons. onClick passes month and year to the listener only for the positive button.
 */
package com.dranotix.mobile.android.library.checkout.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A card expiry picker: a month wheel (1 to 12) and a year wheel (this year and the next twenty,
 * widened to hold the given year). The set button hands the chosen month and year to the
 * listener, which dismisses the dialog; cancel just closes it.
 */
public class ExpirationPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(ExpirationPickerDialog dialog, int month, int year);
    }

    /**
     * Width of the year range past this year; with a starting year inside it, the wheel spans 21
     * values.
     */
    private static final int YEARS_AHEAD = 20;

    private final OnDateSetListener listener;
    private final NumberPicker      monthPicker;
    private final NumberPicker      yearPicker;

    public ExpirationPickerDialog(Context context, OnDateSetListener listener, int month, int year) {
        super(context);
        this.listener = listener;

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });
        // Out-of-range months are pinned to the nearest end: 0 becomes 1 and 15 becomes 12.
        monthPicker.setValue(Math.max(1, Math.min(12, month)));

        yearPicker = new NumberPicker(context);
        // Both bounds widen to take the given year, so a year three before this one lowers the
        // minimum by three and setValue below always lands in range.
        yearPicker.setMinValue(Math.min(thisYear, year));
        yearPicker.setMaxValue(Math.max(thisYear + YEARS_AHEAD, year));
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(year);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);
        setView(layout);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            // Clearing focus makes each wheel commit text typed into its field, so getValue reads
            // that value.
            monthPicker.clearFocus();
            yearPicker.clearFocus();
            listener.onDateSet(this, monthPicker.getValue(), yearPicker.getValue());
        }
    }
}
