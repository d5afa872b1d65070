/*
 * Shows search-result events as cards in a RecyclerView, and uses a null entry at the end of the
 * shared list to stand for a single loading footer row. getItemViewType picks the event or footer
 * type by checking for null, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills an event card with its name, venue, date, image and click handler. Callers fill the list
 * with setEvents or addEvents, wrap paging loads in addFooter and removeFooter, and later send
 * fetched images through updateEventImages, which finds rows by event id and rebinds them. The
 * card width measured when the first event holder is created is used to pick images both when
 * binding and when images are updated.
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

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.RecyclerviewLoadingViewHolder;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.RedesignEventListViewHolder;
import com.dranotix.mobile.android.library.util.DiscoveryImageUtilsForVoltron;
import com.dranotix.mobile.android.library.util.LegacyToVoltronUtils;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Adapter for {@link androidx.recyclerview.widget.RecyclerView} of upcoming events.
 */

public class RedesignUpcomingEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a non-null entry in listData; see getItemViewType.
     */
    private static final int VIEW_TYPE_EVENT = 0;
    /**
     * View type for the null entry that marks the loading footer.
     */
    private static final int VIEW_TYPE_FOOTER = 1;

    private Resources res;
    /**
     * True while the last entry of listData is the footer null, so that removeFooter removes only
     * that entry and never a real event.
     */
    private boolean footerPresent;
    /**
     * Holds event entries plus, at most, one trailing null for the footer; getItemCount counts
     * that null as a row.
     */
    private List<SearchResultsEventData> listData = new ArrayList<>();
    private int cardPaddingLeftPx;
    private int cardPaddingTopPx;
    private int cardPaddingRightPx;
    private int cardPaddingBottomPx;
    /**
     * Zero until the first event holder is created, then the parent width minus the horizontal
     * card padding. For example, a 1080 px parent with 32 px on each side gives 1016.
     */
    private int cardWidth;
    private SearchEventAdapterClickListener clickListener;

    /**
     * Reads the four padding dimensions once, so every bind uses the same pixel values.
     */
    public RedesignUpcomingEventsAdapter(Context context) {
        res = context.getResources();

        cardPaddingLeftPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_left);
        cardPaddingTopPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_top);
        cardPaddingRightPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_right);
        cardPaddingBottomPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_bottom);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case VIEW_TYPE_EVENT:
                // Computed only while still zero, so later holders reuse the first value even if
                // the parent width changes.
                if (cardWidth == 0) {
                    cardWidth = parent.getMeasuredWidth() - (cardPaddingLeftPx + cardPaddingRightPx);
                }
                View eventItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_listitem_event_redesign, parent, false);
                return new RedesignEventListViewHolder(eventItemLayoutView);

            case VIEW_TYPE_FOOTER:
                View footerLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_footer, parent, false);
                return new RecyclerviewLoadingViewHolder(footerLayoutView);

        }

        // A view type other than the two constants returns null.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RedesignEventListViewHolder) {
            RedesignEventListViewHolder viewHolder = (RedesignEventListViewHolder) holder;

            // With an empty list nothing is bound, and the holder keeps whatever it showed before.
            if (!TmUtil.isEmpty(listData)) {
                final SearchResultsEventData event = listData.get(position);
                // Padding is reapplied on every bind because holders are recycled between position
                // 0 and other positions.
                addCardPadding(viewHolder.itemView, position);

                String evName = event.name();
                viewHolder.eventName.setText(evName == null ? "" : evName);


                if (event.venue() != null && event.venue().name() != null) {
                    viewHolder.venueName.setText(event.venue().name());
                }

                // The date text combines the start and end dates, the venue's timezone (null when
                // there is no venue) and the event's own date format.
                if (event.startDate() != null) {
                    String dateStr = DateFormatter.getFormattedDate(event.startDate(), event.endDate(),
                            event.venue() != null ? event.venue().timezone() : null, event.dateFormat());
                    viewHolder.time.setVisibility(View.VISIBLE);
                    viewHolder.time.setText(dateStr);
                } else {
                    if (viewHolder.time != null) {
                        // INVISIBLE rather than GONE keeps the row's space, so cards with and
                        // without dates stay the same height.
                        viewHolder.time.setVisibility(View.INVISIBLE);
                    }
                }

                // Standardize card image sizes and set to start loading
                if (TmUtil.isEmpty(event.images()) == false && SharedToolkit.isConnected()) {
                    // Picks an image sized for cardWidth; loadImage receives both the event and
                    // that choice.
                    String logic = DiscoveryImageUtilsForVoltron.getDiscoveryImageLogic(event.images(), cardWidth);
                    viewHolder.eventImage.loadImage(event, logic);
                } else {
                    // Falls back to the placeholder when the event has no images or the device is
                    // offline.
                    viewHolder.eventImage.setImageDrawable(ResourcesCompat.getDrawable(res, R.drawable.redesign_card_image_placeholder, null));
                }

                // The listener is read at bind time, so a listener set later takes effect only on
                // rows bound after that.
                if (clickListener != null) {
                    viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The captured final event makes each click report the event bound to
                            // that card, not the one at its current position.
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

    /**
     * Set all events for this adapter.
     *
     * @param events the list of events to display
     */
    public void setEvents(List<SearchResultsEventData> events) {
        // The caller's entries are copied into the adapter's own list, and clearing first also
        // discards any footer null.
        listData.clear();
        listData.addAll(events);

        notifyDataSetChanged();
    }

    public void addEvents(List<SearchResultsEventData> events) {
        // If there are already events, append those in events
        if (!TmUtil.isEmpty(listData)) {
            listData.addAll(events);
            // The range starts at the old size. For example, 10 existing items plus 5 new ones
            // gives size 15, so the insert is reported at 10 with a count of 5.
            notifyItemRangeInserted(listData.size() - events.size(), events.size());
        } else {
            // If listData is empty, just set events directly
            if (!TmUtil.isEmpty(events)) {
                // If both lists are empty, nothing changes and no notification is sent.
                setEvents(events);
            }
        }
    }

    /**
     * Append loading footer - should only ever be one
     */
    public void addFooter() {
        // The footer is a null entry. With 20 events it lands at index 20, and getItemViewType
        // turns it into the footer type.
        listData.add(null);
        notifyItemInserted(listData.size() - 1);
        footerPresent = true;
    }

    /**
     * Remove loading footer
     */
    public void removeFooter() {
        // The flag stops a second call from removing the last real event.
        if (footerPresent) {
            listData.remove(listData.size() - 1);
            // After the removal, the new size equals the index the footer had.
            notifyItemRemoved(listData.size());
            footerPresent = false; // Only ever one footer
        }
    }

    /**
     * Get the event at a specific position in the RecyclerView.
     *
     * @param position = The position of the event in the RecyclerView
     * @return An event object if found, null otherwise
     */
    public SearchResultsEventData getEvent(int position) {
        // Returns null both for an empty list and for the footer position; a position beyond the
        // list throws IndexOutOfBoundsException.
        if (!TmUtil.isEmpty(listData)) {
            return listData.get(position);
        }
        return null;
    }

    /**
     * Clear the RecyclerView
     */
    public void clear() {
        if (!TmUtil.isEmpty(listData)) {
            // In case a footer is present
            if(listData.get(listData.size() - 1) == null) {
                listData.remove(listData.size() - 1);
            }
            // Empties the list and resets the footer flag; when the list is already empty, no
            // notification is sent.
            listData.clear();
            footerPresent = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Override the view at position item's padding, then set it to collapse properly by
     * setting the Top padding to 0 for all - since we're setting padding for each view,
     * we have to manually set it to 0 if position != 0
     *
     * @param view     The item's view
     * @param position The item's position
     */
    private void addCardPadding(View view, int position) {
        // Only the first card gets top padding, so cards below share a single gap made by the
        // bottom padding.
        int top = 0;
        if (position == 0) {
            top = cardPaddingTopPx;
        }
        view.setPadding(cardPaddingLeftPx, top, cardPaddingRightPx, cardPaddingBottomPx);
    }

    public void setClickListener(SearchEventAdapterClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The null footer entry is the only source of VIEW_TYPE_FOOTER.
        return listData.get(position) != null ? VIEW_TYPE_EVENT : VIEW_TYPE_FOOTER;
    }

    /**
     * For each returned image entry, derives the legacy id, finds the event with that id, appends
     * the mapped images to it and rebinds its row. It then rebinds the rows listed in
     * eventsWithNoImages so they show their current state, such as the placeholder.
     */
    public void updateEventImages(DiscoveryMultiEventImagesData multiEventImagesData,
                                  HashSet<String> eventsWithNoImages) {
        List<DiscoveryMultiImageData> data = multiEventImagesData.
                multiEventImageDetails().multiEventImagesList();

        for (int i = 0, imagesSize = data.size(); i < imagesSize; i++) {
            DiscoveryMultiImageData multiImageData = data.get(i);
            String legacyID =
                    DiscoveryImageUtilsForVoltron.getLegacyId(multiImageData.legacyData());

            Pair<Integer, SearchResultsEventData> eventAndPositionByTapId =
                    getEventAndPositionByTapId(legacyID);
            if (eventAndPositionByTapId != null) {
                SearchResultsEventData event = eventAndPositionByTapId.second;
                if (multiImageData.images() != null) {
                    String logic = DiscoveryImageUtilsForVoltron.
                            getDiscoveryImageLogic(multiImageData.images(), cardWidth);
                    // Adds to the event's own image list in place, so the next bind of that row
                    // sees the images through event.images().
                    event.images().addAll(LegacyToVoltronUtils.mapToDiscoveryImage(logic));
                }
                // The row is rebound even when the entry had no images.
                notifyItemChanged(eventAndPositionByTapId.first);
            }
        }
        for (String legacyId : eventsWithNoImages) {
            Pair<Integer, SearchResultsEventData> eventAndPositionByTapId =
                    getEventAndPositionByTapId(legacyId);
            // Ids with no matching event in the list are skipped.
            if (eventAndPositionByTapId == null) continue;
            SearchResultsEventData event = eventAndPositionByTapId.second;
            notifyItemChanged(eventAndPositionByTapId.first);
        }
    }

    /**
     * A linear scan that returns the first event whose id equals tapId, together with its index.
     * Footer nulls and events without ids are skipped, and null is returned when nothing matches.
     */
    private Pair<Integer, SearchResultsEventData> getEventAndPositionByTapId(
            String tapId) {
        int listDataSize = listData.size();
        for (int i = 0; i < listDataSize; i++) {
            SearchResultsEventData searchResultsEventData = getEvent(i);
            if (searchResultsEventData != null &&
                searchResultsEventData.id() != null &&
                searchResultsEventData.id().equals(tapId)) {
                return new Pair<>(i, searchResultsEventData);
            }
        }

        return null;
    }

    /**
     * Callback that receives the event of the card that was tapped.
     */
    public interface SearchEventAdapterClickListener {
        void onClick(SearchResultsEventData item);
    }
}
