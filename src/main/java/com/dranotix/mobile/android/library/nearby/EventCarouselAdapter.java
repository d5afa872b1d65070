/*
 * Builds each card in code, with no layout file, as a vertical LinearLayout of three TextViews,
 * and fills them with the event at the adapter position. The list and callback are fixed in the
 * constructor. The adapter keeps the caller's list itself, so changes to that list show only after
 * the caller sends a notify call. Clicks pass on the bound event, and with a null callback they do
 * nothing.
 */
package com.dranotix.mobile.android.library.nearby;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;

import java.util.List;

/**
 * The carousel of the nearby map's bottom sheet: one card per event (name, date, venue), in the
 * order of the list given; a click on a card goes to the callback.
 */
public class EventCarouselAdapter extends RecyclerView.Adapter<EventCarouselAdapter.EventViewHolder> {

    public interface Callback {
        void onEventClicked(SearchResultsEventData event);
    }

    /** Share of the carousel's width that one card takes, so the neighbours peek in. */
    private static final float CARD_WIDTH_SHARE = 0.8f;

    private final List<SearchResultsEventData> events;
    private final Callback callback;

    public EventCarouselAdapter(List<SearchResultsEventData> events, Callback callback) {
        this.events = events;
        this.callback = callback;
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 12 dp converted to pixels for the screen's density; at density 2.0, for example, this
        // gives 24 px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        // Before the parent is laid out its width is 0, so the card falls back to full width;
        // otherwise a 1000 px parent, for example, gives 800 px cards.
        int width = parent.getWidth() > 0 ? (int) (parent.getWidth() * CARD_WIDTH_SHARE)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        card.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setMaxLines(2);
        card.addView(name);
        TextView date = new TextView(context);
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        card.addView(date);
        TextView venue = new TextView(context);
        venue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        card.addView(venue);
        return new EventViewHolder(card, name, date, venue);
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        // Held in a final local so the listener set below reports this event; binding the holder
        // again replaces that listener.
        final SearchResultsEventData event = events.get(position);
        holder.name.setText(event.name());
        SearchResultsVenueData venue = event.venue();
        // Without a venue, the venue line is empty and the date formatter is given a null
        // timezone.
        holder.venue.setText(venue != null ? venue.name() : null);
        holder.date.setText(DateFormatter.getFormattedDate(event.startDate(), event.endDate(),
                venue != null ? venue.timezone() : null, event.dateFormat()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onEventClicked(event);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty carousel, so onBindViewHolder never reaches events.get.
        return events == null ? 0 : events.size();
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView date;
        final TextView venue;

        EventViewHolder(View itemView, TextView name, TextView date, TextView venue) {
            super(itemView);
            this.name = name;
            this.date = date;
            this.venue = venue;
        }
    }
}
