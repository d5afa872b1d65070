/*
 * Dialog that shows a calendar limited to now through two years ahead, with a Done button below
 * it, and builds its views in code. When Done is pressed, the selected date in milliseconds goes
 * to the listener set through setListener(), if there is one, and the dialog closes.
 */
package com.dranotix.mobile.library.redesign.navigation;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;

public class CalendarDialogFragment extends DialogFragment {

	/**
	 * Receives the chosen date as epoch milliseconds, as returned by CalendarView.getDate().
	 */
	public interface CalendarFragmentDialogListener {

		public void onDateSelected(long dateSelected);
	}

	private CalendarView calenderView;
	private Button button;
	private CalendarFragmentDialogListener listener;

	public void setListener(CalendarFragmentDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Time time = new Time();
		time.setToNow(); // current time
		long firstDate = time.toMillis(true);
		// Adding 2 to the year field and converting again gives the same moment two years later;
		// toMillis(true) ignores the DST flag in the conversion.
		time.year += 2;
		long lastDate = time.toMillis(true); // now + 2 years

		LinearLayout llayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		llayout.setLayoutParams(params);
		llayout.setOrientation(LinearLayout.VERTICAL);

		// Today serves as both the initial selection and the minimum, so earlier dates cannot be
		// picked.
		calenderView = createCalendarView(getActivity(), firstDate, firstDate,
				lastDate);
		button = createButton(getActivity());
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The listener is optional; when none is set, Done only closes the dialog.
				if (listener != null)
					listener.onDateSelected(calenderView.getDate());

				getDialog().dismiss();

			}
		});
		llayout.addView(calenderView);
		llayout.addView(button);

		getDialog().setTitle("Calendar");

		return llayout;

	}

	private CalendarView createCalendarView(Context context,
			long selectedDate, long minDate, long maxDate) {

		CalendarView calenderView = new CalendarView(getActivity());

		LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

		calenderView.setLayoutParams(cParams);
		calenderView.setMinimumHeight(1000);
		calenderView.setMinimumWidth(1000);
		calenderView.setHorizontalScrollBarEnabled(true);
		calenderView.setShowWeekNumber(false);
		calenderView.setVerticalScrollBarEnabled(true);
		// Selection is bounded to minDate through maxDate; onCreateView passes selectedDate equal
		// to minDate.
		calenderView.setMinDate(minDate);
		calenderView.setDate(selectedDate);
		calenderView.setMaxDate(maxDate);

		return calenderView;
	}

	private Button createButton(Context context) {

		Button button = new Button(context);
		button.setPadding(10, 10, 10, 10);
		LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		button.setLayoutParams(bParams);
		button.setText("Done");
		return button;

	}

}
