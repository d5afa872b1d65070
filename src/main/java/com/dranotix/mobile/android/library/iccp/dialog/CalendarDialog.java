/*
 * Builds an add-to-calendar or remove-from-calendar confirmation dialog from CalendarDialogData.
 * The title view shows the action and the event title. The message shows a styled start date, raw
 * start-date text or a fallback string. The positive button switches between remove and add
 * depending on whether the event is already in the calendar. Each button reports to the listener
 * with this wrapper, not with the inner AlertDialog.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarDialog implements Dialog {

    private final AlertDialog dialog;

    public CalendarDialog(Context context, CalendarDialogData dialogData, final CalendarDialogListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme)
                .setMessage(createMessage(context, dialogData))
                .setCustomTitle(createCustomTitle(context, dialogData));

        // The same flag also picks the title text in createCustomTitle, so the button and the
        // title always agree.
        if (dialogData.isEventInCalendar()) {
            builder.setPositiveButton(
                    R.string.tm_menu_label_remove,
                    (dialog, which) -> listener.onCalendarRemove(CalendarDialog.this)
            );
        } else {
            builder.setPositiveButton(
                    R.string.tm_menu_label_add,
                    (dialog, which) -> listener.onCalendarAdd(CalendarDialog.this)
            );
        }

        builder.setNegativeButton(
                R.string.tm_dialog_box_cancel_text,
                (dialog, which) -> listener.onCalendarCancel(CalendarDialog.this)
        );

        // Created once; show and dismiss reuse this instance.
        this.dialog = builder.create();
    }

    @Override
    public void show() {
        // Guarded so that repeated show calls do not show the dialog again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Order of choice: a Date wins over free text, and the fallback string is used only when
     * neither is present.
     */
    private CharSequence createMessage(Context context, CalendarDialogData dialogData) {
        String defaultMessage = context.getString(R.string.tm_unalbe_add_to_calendar);
        if (dialogData.hasEventStartDate()) {
            return createMessageFromStartDate(context, dialogData.getEventStartDate());
        } else if (dialogData.hasEventStartDateText()) {
            return dialogData.getEventStartDateText();
        }
        return defaultMessage;
    }

    private CharSequence createMessageFromStartDate(Context context, Date eventStartDate) {

        int primarySpanColor = context.getResources().getColor(R.color.tm_rebrand_dark_grey);
        int secondarySpanColor = context.getResources().getColor(R.color.tm_rebrand_body_secondary_grey);

        // The pattern gives the short day name, short month name, day, four-digit year, an @ sign
        // and 12-hour time with an AM/PM marker, formatted in the default locale.
        String formatedDate = new SimpleDateFormat("EEE, MMM d, yyyy @ h:mma").format(eventStartDate);
        String message = context.getResources().getString(R.string.tm_event_date) + System.getProperty("line.separator") + formatedDate;

        // startIdx is where the date begins, just after the label and the line separator. indexOf
        // returns the first match, which is the date unless the label text contains the same
        // characters.
        int startIdx = message.indexOf(formatedDate);
        int endIdx = message.length();

        Spannable spannable = new SpannableString(message);
        // The label part, from 0 to startIdx including the separator, gets the primary colour,
        // 15dp size and bold. The date part, from startIdx to the end, gets the secondary colour
        // and 15dp size; the true flag makes 15 a dip value.
        spannable.setSpan(
                new ForegroundColorSpan(primarySpanColor),
                0, startIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, startIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, startIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(
                new ForegroundColorSpan(secondarySpanColor),
                startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannable.setSpan(new AbsoluteSizeSpan(15, true), startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;

    }

    private View createCustomTitle(Context context, CalendarDialogData dialogData) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the view is handed straight to setCustomTitle.
        LinearLayout dialogTitle = (LinearLayout) inflater.inflate(
                com.dranotix.mobile.android.library.R.layout.add_to_cal_title,
                null
        );

        TextView title = (TextView) dialogTitle.findViewById(com.dranotix.mobile.android.library.R.id.alertTitle);
        title.setText(
                dialogData.isEventInCalendar() ? R.string.tm_remove_from_calendar : R.string.tm_add_to_calendar
        );

        TextView eventTitle = (TextView) dialogTitle.findViewById(com.dranotix.mobile.android.library.R.id.event_title);
        eventTitle.setText(dialogData.getEventTitle());

        return dialogTitle;
    }


}
