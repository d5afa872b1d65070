/*
 * Shows an add-to-calendar or remove-from-calendar prompt for one event. The constructor reads the
 * event, address and already-in-calendar flag from the Intent, builds a separate inner
 * AlertDialog, then fills its message and then its title and buttons; show and
 * setOnDismissListener forward to that inner dialog, so the outer AlertDialog is not the one
 * displayed. When the Intent is null the inner dialog is never built and both forwarded calls do
 * nothing.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.tracking.AddEventToCalendarParams;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.mobile.android.library.R;

import java.text.SimpleDateFormat;

public class AddToCalendarDialog extends AlertDialog {

    public static final String BUNDLE_KEY_EVENT = "BUNDLE_KEY_EVENT";

    /**
     * Chooses the positive button: true gives a remove action, false (also the default when the
     * extra is missing) gives an add action.
     */
    private boolean eventExistsInCalendar = false;
    /**
     * The dialog actually shown; null only when the constructor received a null Intent.
     */
    private AlertDialog dialog;
    private SharedParams sharedParams;
    private Event event;
    private String eventAddress;


    @SuppressWarnings("deprecation")
    public AddToCalendarDialog(Activity activity, Intent intent, SharedParams sharedParams) {
        super(activity, R.attr.tmAlertDialog);
        this.sharedParams = sharedParams;
        // Returning before the builder runs leaves dialog null, which is why show and
        // setOnDismissListener check it.
        if (intent == null) return;

        event = (Event) intent.getSerializableExtra(BUNDLE_KEY_EVENT);
        eventAddress = intent.getStringExtra("BUNDLE_KEY_ADDRESS");
        eventExistsInCalendar = intent.getBooleanExtra("BUNDLE_KEY_EVENT_EXISTS", false);
        dialog = new AlertDialog.Builder(activity, R.style.rebrand_DialogTheme).create();
        // Both helpers write into dialog, so they must run after it is created;
        // customizeTitleAndDismissButton already adds a Cancel button when there is no start date.
        customizeMessage();
        customizeTitleAndDismissButton();
        dialog.setCancelable(true);

        // Adds Cancel beside the positive button only when both dates exist; with a start date but
        // no end date the dialog has just the add or remove button. When the start date is null
        // this check fails, so the Cancel from customizeTitleAndDismissButton is not set a second
        // time.
        if (event != null && event.getStartDate() != null && event.getEndDate() != null) {
            DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getResources().getString(R.string.tm_dialog_box_cancel_text), cancelClickListener);
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    @Override
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void customizeMessage(){
        if (event != null && event.getStartDate() != null) {
            // The pattern gives weekday, month name, day, year, then an @ and the 12-hour time
            // with AM/PM, using the device's default locale and time zone.
            String eventDate = new SimpleDateFormat("EEE, MMM d, yyyy @ h:mma").format(event.getStartDate());
            String eventDateLbl = getContext().getResources().getString(R.string.tm_event_date);
            // The label plus the platform line separator puts the date on its own line; with a
            // one-character separator and a label of length L, the bold 15dp spans cover indices 0
            // to L+1 and the date starts at L+1.
            String lblText = eventDateLbl + System.getProperty("line.separator");

            SpannableString messageText = new SpannableString(lblText + eventDate);

            messageText.setSpan(
                    new ForegroundColorSpan( getContext().getResources().getColor(R.color.tm_rebrand_dark_grey )),
                    0,
                    eventDateLbl.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            messageText.setSpan(
                    new AbsoluteSizeSpan(15, true), 0, lblText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageText.setSpan(
                    new StyleSpan(Typeface.BOLD),0, lblText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Searches the whole text, so the index equals lblText.length() unless the label text
            // itself contains the formatted date.
            int start_index = messageText.toString().indexOf(eventDate);
            messageText.setSpan(
                    new ForegroundColorSpan( getContext().getResources().getColor(R.color.tm_rebrand_body_secondary_grey ) ),
                    start_index, start_index + eventDate.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            messageText.setSpan(
                    new AbsoluteSizeSpan(15, true), start_index, start_index + eventDate.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            dialog.setMessage(messageText);
        } else if (event != null && event.getEventDateText() != null) {
            dialog.setMessage(event.getEventDateText());
        } else {
            dialog.setMessage( getContext().getString(R.string.tm_unalbe_add_to_calendar));
        }
    }

    private void customizeTitleAndDismissButton(){
        String title;
        OnClickListener yesClickListener;
        if(event != null && event.getStartDate() != null) {
            if (eventExistsInCalendar) {
                title = getContext().getResources().getString(R.string.tm_remove_from_calendar);
                //define remove button
                yesClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToolkitHelper.removeEventFromCalendar(getContext(), event);
                    }
                };
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getResources().getString(R.string.tm_menu_label_remove), yesClickListener);
            } else {
                title = getContext().getResources().getString(R.string.tm_add_to_calendar);
                //define add button
                yesClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Adds to the calendar first, then records the action: the tracker call
                        // only when a tracker is set, then the shared event tracker.
                        // getStartDate() is non-null here because this listener is only built
                        // inside the start-date branch.
                        if(event != null){
                            ToolkitHelper.addEventToCalendar(getContext(), event, eventAddress, false);
                            Tracker tracker = SharedToolkit.getTracker();
                            if(tracker != null) {
                                tracker.trackAddToCalender(event.getShortTitle(), event.getStartDate().toString());
                            }
                            SharedToolkit.getEventTracker().logEvent(new AddEventToCalendarParams(sharedParams));
                        }
                    }
                };
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getResources().getString(R.string.tm_menu_label_add), yesClickListener);
            }

            // Inflated with a null parent, so the custom title keeps no parent layout params; the
            // layout must contain both alertTitle and event_title for the two setText calls.
            LinearLayout view = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.add_to_cal_title, null);
            TextView titleView = (TextView) view.findViewById(R.id.alertTitle);
            TextView eventView = (TextView) view.findViewById(R.id.event_title);
            titleView.setText(title);
            eventView.setText(event.getTitle());
            dialog.setCustomTitle(view);
        }
        else {
            //define cancel button
            DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismisses the dialog passed to the callback, which is the inner dialog
                    // because the button is set on it.
                    dialog.dismiss();
                }
            };
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getResources().getString(R.string.tm_dialog_box_cancel_text), cancelClickListener);
        }
    }
}
