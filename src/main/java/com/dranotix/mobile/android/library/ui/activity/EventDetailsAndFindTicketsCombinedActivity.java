package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.EventTicketsTabFragment;
import com.dranotix.mobile.android.library.ui.fragment.SeatingMapTabFragment;
import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Ticket;

import java.util.List;

/**
 * The event details screen that the event lists and the order list open: it reads the event's
 * ids, title and venue from the intent extras (EVENT_TAP_ID, else EVENT_ID; EVENT_TITLE,
 * VENUE_NAME, formattedEventTime), fetches the event's details and shows them in its tabs (the
 * tickets and the seating map). {@link #refreshEvent()} fetches them again.
 */
public class EventDetailsAndFindTicketsCombinedActivity extends AppCompatActivity implements DataCallback<Event> {

    private String eventId;
    private Event event;
    private DataActionHandler<Event> eventRequest;
    private ViewPager viewPager;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_details_combined_activity);

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        eventId = !StringUtils.isEmpty(extras.getString("EVENT_TAP_ID"))
                ? extras.getString("EVENT_TAP_ID") : extras.getString("EVENT_ID");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(extras.getString("EVENT_TITLE"));
            String subtitle = !StringUtils.isEmpty(extras.getString("formattedEventTime"))
                    ? extras.getString("formattedEventTime") : extras.getString("VENUE_NAME");
            actionBar.setSubtitle(subtitle);
        }
        viewPager = findViewById(R.id.view_pager);
        progressBar = findViewById(R.id.progressbar);

        if (savedInstanceState != null) {
            event = (Event) savedInstanceState.getSerializable("EVENT");
        }
        if (event != null) {
            showEvent(event);
        } else {
            refreshEvent();
        }
    }

    /** Fetches the event's details again; the tabs are rebuilt with the answer. */
    public void refreshEvent() {
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        if (eventRequest != null) {
            eventRequest.cancel();
        }
        progressBar.setVisibility(View.VISIBLE);
        eventRequest = DataServices.getTAPEventDetails(eventId, this);
    }

    public Event getEvent() {
        return event;
    }

    private void showEvent(Event event) {
        this.event = event;
        if (getSupportActionBar() != null && !StringUtils.isEmpty(event.getTitle())) {
            getSupportActionBar().setTitle(event.getTitle());
        }
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), event));
    }

    @Override
    public void onSuccess(Event result) {
        if (isFinishing() || result == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        showEvent(result);
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (isFinishing()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        if (event == null) {
            AlertDialogBox.createErrorDialog(this, null, throwable, null).show();
        }
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
        if (!isFinishing()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (event != null) {
            outState.putSerializable("EVENT", event);
        }
    }

    @Override
    protected void onDestroy() {
        if (eventRequest != null) {
            eventRequest.cancel();
            eventRequest = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ticket type that the tickets tab shows when it shows one form: the first that is not a
     * VIP package, else the first; null for no ticket types.
     */
    public static Ticket findPrimaryTicket(List<Ticket> tickets) {
        if (tickets == null || tickets.isEmpty()) {
            return null;
        }
        for (Ticket ticket : tickets) {
            if (ticket != null && !ticket.isVIP() && StringUtils.isEmpty(ticket.getVipTicketOfferInfo())) {
                return ticket;
            }
        }
        return tickets.get(0);
    }

    /**
     * The fees link of the tickets tab's note: what the fees of a ticket are (the fees note),
     * in a dialog with one OK button.
     */
    public void showFeeDetails(Context context) {
        AlertDialogBox.createNotificationDialog(context, context.getString(R.string.fees_note),
                context.getString(R.string.fees_label)).show();
    }

    /**
     * The ticket details link of the tickets tab's note: the event's ticket notes (ticket limit
     * and more information), in a dialog with one OK button.
     */
    public void showTicketDetails(Context context) {
        StringBuilder details = new StringBuilder();
        if (event != null && !StringUtils.isEmpty(event.getTicketLimitNote())) {
            details.append(event.getTicketLimitNote());
        }
        if (event != null && !StringUtils.isEmpty(event.getWebInfoNote())) {
            if (details.length() != 0) details.append("<br/><br/>");
            details.append(event.getWebInfoNote());
        }
        AlertDialogBox.createNotificationDialog(context, Html.fromHtml(details.toString()).toString(),
                context.getString(R.string.ticket_link_label)).show();
    }

    /** The event's tabs: the tickets, then the seating map. */
    private static class TabsAdapter extends FragmentStatePagerAdapter {
        private final Event event;

        TabsAdapter(FragmentManager fm, Event event) {
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.event = event;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return EventTicketsTabFragment.newInstance(event);
            }
            return SeatingMapTabFragment.newInstance(event);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
