/*
 * Shows events in a RecyclerView with section header rows placed between them. setSections sorts
 * the sections and works out where each header lands in the combined list, then stores them in a
 * SparseArray keyed by that position. getItemViewType treats any position with an entry in that
 * array as a header and every other position as an event. Binding turns an adapter position back
 * into an event index with sectionedPositionToPosition and fills the row from that Event.
 * setEvents replaces the list, addEvents appends to it, and a flag restyles the header at position
 * 1.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.imagecache.ImageDimension;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.EventListViewHolder;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.SectionViewHolder;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class EventSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SECTION_TYPE = 0;
    private static final int EVENT_LIST_TYPE = 1;
    private static final int LOADING_TYPE = 2;

    private List<Event> listData;
    /**
     * Keyed by each header's position in the combined list, not by its index in the event list, so
     * a lookup by adapter position answers whether that row is a header.
     */
    private SparseArray<Section> sections = new SparseArray<>();

    private int mSectionResourceId;
    private int mTextResourceId;
    /**
     * When true, the header bound at adapter position 1 gets the centered "no events near user"
     * styling instead of the default header style.
     */
    private boolean noEventsNearUser = false;

    private EventAdapterClickListener clickListener;

    private final Context mContext;
    /**
     * Divisor that turns an event's reference distance into display units; distances are divided
     * by it before formatting.
     */
    private double mDisplayUnitDivisor = 1.0;
    private String mDistanceUnitLabel;
    private OnLoadMoreListener onLoadMoreListener;

    public EventSectionedRecyclerViewAdapter(final Context context, final int sectionResourceId, final int textResourceId,
            final Fragment associatedFragment) {
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mContext = context;
        // Read from a fraction resource with base and pbase both set to 100, so a percentage
        // resource such as 50% comes back as 50 rather than 0.5.
        mDisplayUnitDivisor = context.getResources().getFraction(R.fraction.tm_meters_per_distance_unit, 100, 100);
        mDistanceUnitLabel = context.getString(R.string.tm_search_result_distance_unit);
    }

    public void setEvents(List<Event> list) {
        // The list is kept as given, not copied, so later addEvents calls append into the caller's
        // own list.
        this.listData = list;
        this.notifyDataSetChanged();
    }

    /**
     *
     * @param list dataset of events to be used by adapter
     * @param indicateNoNearbyEvents true if message to indicate no events were found should display
     */
    public void setEvents(List<Event> list, boolean indicateNoNearbyEvents) {
        this.listData = list;
        this.noEventsNearUser = indicateNoNearbyEvents;
        this.notifyDataSetChanged();
    }

    /**
     * Adds a list of events to a current list of events
     * @param events to append
     */
    public void addEvents(@NonNull List<Event> events) {
        // check current list size
        if (!TmUtil.isEmpty(listData)) {
            listData.addAll(events);
            this.notifyDataSetChanged();
        } else if (!TmUtil.isEmpty(events)) {
            this.setEvents(events);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int typeView) {
        switch (typeView) {
            case SECTION_TYPE:
                View sectionView = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
                return new SectionViewHolder(sectionView, mTextResourceId);


            case EVENT_LIST_TYPE:
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.recycler_listitem_event, parent, false);
                return new EventListViewHolder(itemView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type was chosen in getItemViewType, so this switch follows the same
        // header/event split.
        switch (holder.getItemViewType()) {
            case EVENT_LIST_TYPE:
                // Guards against an event index past the end of the list, which happens when
                // sections point beyond the data. Example: sections at firstPosition 0 and 3 put
                // headers at 0 and 4, so adapter position 5 maps to event index 3.
                if (sectionedPositionToPosition(position) < listData.size()) {
                    prepareEvent((EventListViewHolder) holder, sectionedPositionToPosition(position));
                }
                break;
            case SECTION_TYPE:
                // Only the header at adapter position 1 can get the empty-nearby style; a header
                // at any other position always uses the default style.
                if ((position == 1) && (noEventsNearUser)) {
                    prepareEmptyEventNearYouSection(holder, position);
                } else {
                    prepareDefaultSectionHeader(holder, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Display styling for section with no nearby events to display
     * @param holder section view holder
     * @param position of section
     */
    private void prepareEmptyEventNearYouSection(final RecyclerView.ViewHolder holder, final int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        // The header's title is looked up by adapter position, which is the same key setSections
        // used when it appended the section.
        sectionViewHolder.title.setText(sections.get(position).title);
        sectionViewHolder.title.setGravity(Gravity.CENTER);
        sectionViewHolder.title.setBackgroundResource(com.dranotix.android.shared.R.drawable.no_events_near_user_header);
        sectionViewHolder.title.setElevation(8);
    }

    /**
     * Default display styling for list header sections
     * @param holder section view holder
     * @param position of section
     */
    private void prepareDefaultSectionHeader(final RecyclerView.ViewHolder holder, final int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        sectionViewHolder.title.setText(sections.get(position).title);
        sectionViewHolder.title.setGravity(Gravity.CENTER_VERTICAL);
        sectionViewHolder.title.setBackgroundColor(mContext.getResources()
                .getColor(com.dranotix.android.shared.R.color.tm_rebrand_background_grey));
        sectionViewHolder.title.setElevation(0);
    }



    public void prepareEvent(final EventListViewHolder holder, int position) {
        final Event event = listData.get(position);

        holder.eventName.setText(event.getTitle());

        if (event.getVenue() != null) {
            // A venue with an empty formatted city/state hides the location line rather than
            // showing blank text.
            String formattedLocation = event.getVenue().getFormattedCityState();
            if (formattedLocation.equals("")){
                holder.eventLocation.setVisibility(View.GONE);
            } else {
                holder.eventLocation.setText(formattedLocation);
                holder.eventLocation.setVisibility(View.VISIBLE);
            }
        } else {
            holder.eventLocation.setVisibility(View.GONE);
        }

        // A missing venue or venue name sets empty text, so a recycled row never keeps the
        // previous event's venue.
        if (event.getVenue() != null && event.getVenue().getVenueName()!=null) {
            holder.venueName.setText(event.getVenue().getVenueName());
        } else {
            holder.venueName.setText("");
        }

        holder.time.setText(event.getEventDateText());

        StringBuilder distanceBuilder = new StringBuilder();
        // Distance in display units: values above 9 are truncated to an integer and smaller ones
        // get one decimal place. Example: 12.7 shows as "12" and 3.46 as "3.5". A value of zero or
        // less leaves the text empty, although the view is still made visible.
        final double referenceDistance = event.getReferenceDistance() / mDisplayUnitDivisor;
        if (referenceDistance > 0) {

            if (referenceDistance > 9) {
                distanceBuilder.append((int) referenceDistance);
            } else {
                distanceBuilder.append(new DecimalFormat("0.0").format(referenceDistance));
            }
            distanceBuilder.append(" ");
            distanceBuilder.append(mDistanceUnitLabel);

        }
        holder.distance.setVisibility(View.VISIBLE);
        holder.distance.setText(distanceBuilder.toString());
        if (TmUtil.isEmpty(event.getImageURL())) {
            // Default image when the event has no image URL.
            holder.eventImage.setImageResource(R.drawable.crowding_blue);
        } else {
            holder.eventImage.loadImage(event);
        }

        holder.eventImage.setSize(ImageDimension.EVENT_LIST);

        Timber.i("============EventSecitonRecyclerViewAdapter: Event Details=============");
        Timber.i("eventTitle " + event.getTitle());
        Timber.i("eventTapId " + event.getTapId());
        Timber.i("eventImageUrl " + event.getImageURL());
        Timber.i("eventHasCategoryImage " + event.hasCategoryImage());
        Timber.i("eventHasUrlImage " + event.hasUrlImage());

        // The click handler captures the Event bound at this moment, so a tap reports the event
        // the row was last bound to.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(event);

                }
            });

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Header positions come from the sections SparseArray. Every other position, including
        // positions past the data, reports as an event row.
        if (isSectionHeaderPosition(position)) {
            return SECTION_TYPE;
        } else
            return EVENT_LIST_TYPE;
    }

    public void setSections(Section[] sections) {
        // Earlier headers are dropped, so each call fully replaces the section layout.
        this.sections.clear();

        // Sorts the caller's array in place by firstPosition, ascending. The offset step below
        // needs this order to count the headers that come before each section.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return (o.firstPosition == o1.firstPosition)
                        ? 0
                        : ((o.firstPosition < o1.firstPosition) ? -1 : 1);
            }
        });

        // Each header pushes all later rows down by one. Example: firstPositions 0 and 3 give
        // sectionedPositions 0 and 4. Two sections with the same firstPosition get consecutive
        // header positions.
        int offset = 0; // offset positions for the headers we're adding
        for (Section section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            this.sections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    /**
     * Maps an event index to its adapter position by adding one for every section that starts at
     * or before it. Example: with sections at 0 and 3, event index 3 maps to position 5. The loop
     * stops at the first later section, which relies on SparseArray keeping its keys in ascending
     * order.
     */
    public int positionToSectionedPosition(int position) {
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).firstPosition > position) {
                break;
            }
            ++offset;
        }
        return position + offset;
    }

    /**
     * Reverse of positionToSectionedPosition: it subtracts one for every header at or before the
     * given position. A header position itself returns RecyclerView.NO_POSITION.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }

        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    /**
     * Returns null for header rows. For event rows, an index past the end of the list is passed
     * straight to List.get.
     */
    public Event getEvent(final int position) {
        if (!isSectionHeaderPosition(position)) {
            int index = sectionedPositionToPosition(position);
            return listData.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (!TmUtil.isEmpty(listData)) {
            return (listData.size() + sections.size());
        }
        return 0;
    }

    /**
     * Empties both the events and the sections without calling notifyDataSetChanged, so the
     * visible rows update only on a later notify.
     */
    public void clear() {

        if (!TmUtil.isEmpty(listData)) {
            listData.clear();
        }

        if (!TmUtil.isEmpty(sections)) {
            sections.clear();
        }
    }

    /**
     * Counts headers, not event rows.
     */
    public int getGroupCount() {
        if (!TmUtil.isEmpty(sections)) {
            return sections.size();
        }
        return 0;
    }



    public void setClickListener(EventAdapterClickListener listener) {
        this.clickListener = listener;
    }

    public interface EventAdapterClickListener {
        void onClick(Event event);
    }

    /**
     * firstPosition is the event index the header sits before. sectionedPosition is the header's
     * own adapter position, filled in only by setSections.
     */
    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    public interface OnLoadMoreListener {

        void onLoadMore();

    }

}
