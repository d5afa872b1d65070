/*
 * Feeds a RecyclerView with event cards plus an optional loading footer. Events and the footer
 * share one list, listData, where the footer is a null entry at the end. getItemViewType maps each
 * entry to a card or a footer, and onCreateViewHolder and onBindViewHolder act on that type.
 * setEvents, addEvents, addFooter, removeFooter and clear change the list and send the matching
 * notify call. updateEventImages later finds events by tap id, updates their image state and
 * rebinds only the changed positions. The card width worked out at the first card creation drives
 * which discovery image is chosen.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.RecyclerviewLoadingViewHolder;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.RedesignEventListViewHolder;
import com.dranotix.mobile.android.library.util.DiscoveryImageUtilsForVoltron;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RedesignEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_EVENT = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private EventAdapterClickListener clickListener;
    private List<AbstractEntity> listData = new ArrayList<>();
    /**
     * Tracks whether the last entry of listData is the null footer, so removeFooter removes an
     * entry only when one was added.
     */
    private boolean footerPresent;
    private int cardPaddingLeftPx;
    private int cardPaddingTopPx;
    private int cardPaddingRightPx;
    private int cardPaddingBottomPx;
    private Resources res;
    /**
     * Stays 0 until the first event holder is created, then holds a fixed value that
     * updateEventImages uses to pick an image size.
     */
    private int cardWidth;

    public RedesignEventsAdapter(Context context) {
        res = context.getResources();
        cardPaddingLeftPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_left);
        cardPaddingTopPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_top);
        cardPaddingRightPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_right);
        cardPaddingBottomPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_bottom);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case VIEW_TYPE_EVENT:
                // Computed once from the parent's measured width minus the side paddings. A parent
                // 1080 px wide with 32 px on each side gives a card width of 1016.
                if (cardWidth == 0)
                    cardWidth = parent.getMeasuredWidth() - cardPaddingLeftPx - cardPaddingRightPx;

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_listitem_event_redesign, parent, false);
                vh = new RedesignEventListViewHolder(v);
                break;

            case VIEW_TYPE_FOOTER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_footer, parent, false);
                vh = new RecyclerviewLoadingViewHolder(v);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RedesignEventListViewHolder) {
            RedesignEventListViewHolder eventViewHolder = (RedesignEventListViewHolder) holder;
            // Only event entries reach here, because null entries are typed as footers and get the
            // loading holder.
            if (!TmUtil.isEmpty(listData)) {
                final Event event = (Event) listData.get(position);

                // set padding
                addCardPadding(eventViewHolder.itemView, position);
                String eventName = event.getShortTitle();
                eventViewHolder.eventName.setText(eventName == null ? "" : eventName);

                if (event.getVenue() != null && event.getVenue().getVenueName() != null) {
                    eventViewHolder.venueName.setText(event.getVenue().getVenueName());
                }
                if (event.getStartDate() != null) {
                    String time = DateFormatter.getFormattedDate(event);
                    eventViewHolder.time.setVisibility(View.VISIBLE);
                    eventViewHolder.time.setText(time);
                } else {
                    if (eventViewHolder.time != null) {
                        eventViewHolder.time.setVisibility(View.INVISIBLE);
                    }
                }
                // Image choice in order: the hi-res image when updateEventImages marked one as
                // fetched, then the event's own URL, then a local placeholder. Either network load
                // also requires a connection.
                if (event.didFetchHiResImage() && SharedToolkit.isConnected()) {
                    eventViewHolder.eventImage.loadImage(event);  // only loaded hi-res images
                } else if (!event.getImageURL().isEmpty() && SharedToolkit.isConnected()) {
                    eventViewHolder.eventImage.loadImage(event.getImageURL());
                } else {
                    eventViewHolder.eventImage.setImageDrawable(ResourcesCompat.getDrawable(res, R.drawable.redesign_card_image_placeholder, null));
                }
                // The listener is read at bind time, so rows bound before setClickListener is
                // called get no click handler until they are rebound.
                if (clickListener != null) {
                    eventViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onClick(event);
                        }
                    });
                }
            }
        } else if (holder instanceof RecyclerviewLoadingViewHolder) {
            ((RecyclerviewLoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return !TmUtil.isEmpty(listData) ? listData.size() : 0;
    }

    public void setEvents(List<Event> events) {
        listData.clear();
        listData.addAll(events);
        notifyDataSetChanged();
    }

    /**
     * With existing data, new events are appended and only the new range is announced. With 10
     * entries and 5 new events the size becomes 15 and the range starts at 15 - 5 = 10. With no
     * data it falls back to setEvents, and does nothing if eventData is empty too.
     */
    public void addEvents(List<Event> eventData) {
        if (!TmUtil.isEmpty(listData)) {
            listData.addAll(eventData);
            notifyItemRangeInserted(listData.size() - eventData.size(), eventData.size());
        } else {
            if (!TmUtil.isEmpty(eventData)) {
                setEvents(eventData);
            }
        }

    }


    public void addFooter() {
        // The null entry is the footer marker that getItemViewType maps to VIEW_TYPE_FOOTER.
        listData.add(null);
        notifyItemInserted(listData.size() - 1);
        footerPresent = true;
    }

    public void removeFooter() {
        if (footerPresent) {
            listData.remove(listData.size() - 1);
            // After the removal the size equals the footer's former index. With 11 entries and the
            // footer at 10, the size becomes 10, and position 10 is reported as removed.
            notifyItemRemoved(listData.size());
            footerPresent = false;
        }
    }

    public Event getEvent(int i) {
        // Returns null both for an empty list and for the footer slot, whose entry is null.
        return !TmUtil.isEmpty(listData) ? (Event) listData.get(i) : null;
    }

    /**
     * First pass: for each returned image set, find the event by its legacy id, store a URL picked
     * for cardWidth when images exist, mark the event as having a hi-res image, and rebind that
     * row. Second pass: events listed as having no more images are marked not fetched, so binding
     * falls back to their own URL or the placeholder. Ids that match no event are skipped in both
     * passes.
     */
    public void updateEventImages(DiscoveryMultiEventImagesData discoveryMultiEventImagesData, HashSet<String> eventsWithoutMoreImages) {

        List<DiscoveryMultiImageData> eventImages = discoveryMultiEventImagesData.multiEventImageDetails().multiEventImagesList();
        final int size = eventImages.size();

        for (int i = 0; i < size; i++) {
            DiscoveryMultiImageData d = eventImages.get(i);
            Pair<Integer, Event> positionAndEvent = getEventAndPositionByTapId(DiscoveryImageUtilsForVoltron.getLegacyId(d.legacyData()));
            if (positionAndEvent != null) {
                Event e = positionAndEvent.second;
                if (d.images() != null) {
                    e.setImageURL(DiscoveryImageUtilsForVoltron.getDiscoveryImageLogic(d.images(), cardWidth));
                }
                e.setDidFetchHiResImage(true);
                notifyItemChanged(positionAndEvent.first);
            }
        }
        // events without hi-res images fall back to their default image
        for (String tapId : eventsWithoutMoreImages) {
            Pair<Integer, Event> positionAndEvent = getEventAndPositionByTapId(tapId);
            if (positionAndEvent == null) continue;
            positionAndEvent.second.setDidFetchHiResImage(false);
            notifyItemChanged(positionAndEvent.first);
        }
    }


    /**
     * Linear scan that returns the first event whose tap id equals id, paired with its position,
     * or null when nothing matches. Footer and tap-id-less entries are skipped.
     */
    private Pair<Integer, Event> getEventAndPositionByTapId(String id) {

        final int size = listData.size();

        for (int i = 0; i < size; i++) {
            Event e = getEvent(i);
            if (e != null && e.getTapId() != null) {
                if (e.getTapId().equals(id)) {
                    return new Pair<>(i, e);
                }
            }
        }
        return null;
    }

    /**
     * Clears events and footer together and resets footerPresent. On an empty list it does nothing
     * and sends no notify.
     */
    public void clear() {
        if (!TmUtil.isEmpty(listData)) {
            if (listData.get(listData.size() - 1) == null) {
                listData.remove(listData.size() - 1);
            }
            listData.clear();
            footerPresent = false;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        int type;
        AbstractEntity item = listData.get(position);
        // Any null entry is treated as the footer, so null must never be stored as an event.
        type = (item != null) ? VIEW_TYPE_EVENT : VIEW_TYPE_FOOTER;

        return type;
    }

    /**
     * Only the first card gets top padding; every card gets the side and bottom paddings, so the
     * bottom padding alone spaces the cards apart.
     */
    private void addCardPadding(View view, int position) {

        int topPadding = 0;
        if (position == 0) {
            topPadding = cardPaddingTopPx;
        }
        view.setPadding(cardPaddingLeftPx, topPadding, cardPaddingRightPx, cardPaddingBottomPx);
    }


    public void setClickListener(EventAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface EventAdapterClickListener {
        void onClick(Event event);
    }
}
