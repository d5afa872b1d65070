/*
 * Shows the no-tickets screen under a toolbar whose custom header shows the current CartManager
 * event's title, date and venue. onCreateContent sets the layout and toolbar, then setupActionBar
 * inflates the header view and bindEventHeader fills it, so the header depends on the action bar
 * already existing. Any menu selection, including up, goes back, and tracking parameters describe
 * the same event when one is set.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obrenor.app.Utils;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.DateFormatter;

import com.obrenor.app.checkout.CartManager;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.model.Event;

/**
 * This is shown when there are no tickets available for the event
 */
public class TmNoTicketsActivity extends TmAbstractActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

        setContentView(R.layout.no_tickets);
        // setupActionBar reads getSupportActionBar, so it must run after the toolbar is set and
        // initialised.
        setToolbar(findViewById(R.id.toolbar));
        initToolbar();

        setupActionBar();
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        View actionbarView = getLayoutInflater().inflate(R.layout.actionbar_event_header, null);
        // The header view is installed before bindEventHeader, which reads it back through
        // getCustomView.
        getSupportActionBar().setCustomView(actionbarView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        bindEventHeader();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not just home, is treated as a back press.
        onBackPressed();
        return true;
    }

    @Override
    protected TrackerParams buildTrackerParams() {
        TrackerParams params = new TrackerParams();
        // With no current event the parameters are returned empty.
        Event event = CartManager.getEvent();
        if (event != null) {
            params.setEventParam(event);
            params.setVenueParam(event.getVenue());
            params.setArtistParam(event.getHeadlinerArtist());
        }
        return params;
    }

    @Override
    protected void onHeaderRefresh() {
        // no-op
    }

    private void bindEventHeader(){
        View customView = getSupportActionBar().getCustomView();
        if (customView != null) {
            TextView eventTitle = (TextView) customView.findViewById(R.id.event_title);
            TextView eventVenue = (TextView) customView.findViewById(R.id.event_venue);

            Event event = CartManager.getEvent();

            if (event != null) {
                eventTitle.setText(event.getTitle());
                String showingText = "";
                // All-day events show only the start date in the Utils format, while others use
                // DateFormatter's full event date.
                if (!event.isAllDayEvent()) {
                    showingText += DateFormatter.getFormattedDate(event);
                } else {
                    showingText += Utils.getAllDayDateFormat().format(event.getStartDate());
                }
                String additionalInfo = "";
                // The date text is skipped only when both the start date is null and the formatted
                // text is empty.
                if (!(event.getStartDate() == null && showingText.isEmpty())) {
                    additionalInfo += showingText;
                }
                // The venue line is filled and made visible only when a venue exists and the
                // combined text is not empty; with no date text and venue name Arena it reads " -
                // Arena". Otherwise the view keeps its layout visibility.
                if (event.getVenue() != null) {
                    String venueName = event.getVenue().getVenueName();
                    if (venueName != null && !venueName.isEmpty()) {
                        additionalInfo += " - " + venueName;
                    }
                    if (!additionalInfo.isEmpty()) {
                        eventVenue.setText(additionalInfo);
                        eventVenue.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

 }
