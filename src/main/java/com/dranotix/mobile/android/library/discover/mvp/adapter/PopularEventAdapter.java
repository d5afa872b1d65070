package com.dranotix.mobile.android.library.discover.mvp.adapter;

import android.content.Context;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.ui.adapter.RedesignEventsAdapter;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;

import java.util.HashSet;

/**
 * The event cards of the popular tab: a tap on a card goes to the listener's onFavoriteClick.
 */
public class PopularEventAdapter extends RedesignEventsAdapter {

    public interface PopularEventAdapterListener {
        void onFavoriteClick(Event event);
    }

    public PopularEventAdapter(Context context) {
        super(context);
    }

    public void setListener(final PopularEventAdapterListener listener) {
        setClickListener(listener == null ? null : new EventAdapterClickListener() {
            @Override
            public void onClick(Event event) {
                listener.onFavoriteClick(event);
            }
        });
    }

    /** Rebinds every card. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void updateImages(DiscoveryMultiEventImagesData imagesData, HashSet<String> eventIds) {
        updateEventImages(imagesData, eventIds);
    }

    /** The cards fall back to the events' own images. */
    public void clearImages() {
        for (int i = 0; i < getItemCount(); i++) {
            Event event = getEvent(i);
            if (event != null) {
                event.setDidFetchHiResImage(false);
            }
        }
        notifyDataSetChanged();
    }
}
