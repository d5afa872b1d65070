/*
 * Holds the search-result cards of the upcoming tab and lets their larger images be taken off
 * again. updateImages notes how many images each listed result has before the base adapter adds
 * more, and clearImages cuts each noted list back to that count and then forgets the counts. Taps
 * go on to an optional listener.
 */
package com.dranotix.mobile.android.library.discover.mvp.adapter;

import android.content.Context;

import com.dranotix.mobile.android.library.ui.adapter.RedesignUpcomingEventsAdapter;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The search-result cards of the upcoming tab: a tap on a card goes to the listener's
 * onEventClick.
 */
public class UpcomingEventAdapter extends RedesignUpcomingEventsAdapter {

    public interface UpcomingEventAdapterListener {
        void onEventClick(SearchResultsEventData event);
    }

    /** How many images each listed result had before updateImages added to them. */
    private final Map<SearchResultsEventData, Integer> ownImageCounts = new IdentityHashMap<>();

    public UpcomingEventAdapter(Context context) {
        super(context);
    }

    /**
     * A null listener clears the click listener; otherwise each tap passes the tapped result on
     * unchanged.
     */
    public void setListener(final UpcomingEventAdapterListener listener) {
        setClickListener(listener == null ? null : new SearchEventAdapterClickListener() {
            @Override
            public void onClick(SearchResultsEventData item) {
                listener.onEventClick(item);
            }
        });
    }

    /** Rebinds every card. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void updateImages(DiscoveryMultiEventImagesData imagesData, HashSet<String> eventIds) {
        for (int i = 0; i < getItemCount(); i++) {
            SearchResultsEventData event = getEvent(i);
            // Only the first count for a result is kept, so a second updateImages call doesn't
            // count the first round's images as the result's own. Results with no image list are
            // not noted, and clearImages leaves them alone.
            if (event != null && event.images() != null && !ownImageCounts.containsKey(event)) {
                ownImageCounts.put(event, event.images().size());
            }
        }
        // The counts are taken before this call so that they leave out the images it adds.
        updateEventImages(imagesData, eventIds);
    }

    /** Drops the images that updateImages added to the listed results. */
    public void clearImages() {
        for (Map.Entry<SearchResultsEventData, Integer> entry : ownImageCounts.entrySet()) {
            List<?> images = entry.getKey().images();
            // Example: a result with 2 images gets 3 more, so it has 5; indices 2 to 4 are
            // removed, leaving 2. A list that did not grow is left as it is.
            if (images.size() > entry.getValue()) {
                images.subList(entry.getValue(), images.size()).clear();
            }
        }
        // Emptying the map lets the next updateImages take fresh counts.
        ownImageCounts.clear();
        notifyDataSetChanged();
    }
}
