/*
 * Feeds a RecyclerView of event search results in one of two modes. In the default mode, rows are
 * events from listData with section header rows inserted at positions kept in sections;
 * setSections computes each header's sectioned position and sectionedPositionToPosition maps a row
 * position back to a listData index. In Ursa mode, chosen with isUrsaEventListAdapter(true), row 0
 * is a header and later rows show DiscoveryEvent items; setUrsaEvents must run first, as
 * getItemCount reads that list. Distances come from a map of event id to a stored distance,
 * divided into display units at bind time, and row taps go to an EventAdapterClickListener.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.imagecache.ImageDimension;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.discoveryapi.models.DiscoveryImageMetadata;
import com.dranotix.discoveryapi.models.DiscoveryVenue;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.EventListViewHolder;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.SectionViewHolder;
import com.dranotix.mobile.android.library.util.DiscoveryImageUtilsForVoltron;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class EventSearchResultsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Layout inflated for header rows, and the id of the TextView in it that shows a section
     * title.
     */
    private int mSectionResourceId;
    private int mTextResourceId;
    /**
     * Headers keyed by sectioned position, the row index counting the headers before it; keys stay
     * ascending, which sectionedPositionToPosition relies on.
     */
    private SparseArray<Section> sections = new SparseArray<>();
    private List<SearchResultsEventData> listData;

    private EventAdapterClickListener clickListener;
    /**
     * When true, the header at row 1 gets the centered, raised no_events_near_user_header style.
     */
    private boolean noEventsNearUser = false;
    /**
     * Stored distances are divided by this to get display units; it stays 1 when the adapter is
     * built without a context.
     */
    private double mDisplayUnitDivisor = 1;
    private String mDistanceUnitLabel;


    /**
     * Event id to distance; entries from setEventDistanceMap overwrite existing ones, those from
     * addEventDistanceMap don't.
     */
    private Map<String,Double> referenceDistanceMap;
    private static final int SECTION_TYPE = 0;
    private static final int EVENT_LIST_TYPE = 1;
    private static final int LOADING_TYPE = 2;

    private static final int URSA_EVENT_LIST_TYPE = 3;
    private static final int URSA_ARSTIST_HEADER_TYPE = 4;

    private boolean isUrsaEventListAdapter = false;
    private List<DiscoveryEvent> discoveryEventList;
    private Map<String, String> eventIDPathMap;


    public EventSearchResultsRecyclerViewAdapter(Context context, @LayoutRes int sectionResourceId, @IdRes int textResourceId) {
        super();

        this.mSectionResourceId = sectionResourceId;
        this.mTextResourceId = textResourceId;
        this.mContext = context;
        if (context != null) {
            // Reads the fraction resource with base and parent base both 100.
            mDisplayUnitDivisor = context.getResources().getFraction(R.fraction.tm_meters_per_distance_unit, 100, 100);
            mDistanceUnitLabel = context.getString(R.string.tm_search_result_distance_unit);
        }
        referenceDistanceMap = new HashMap<>();
    }

    public void setEvents(List<SearchResultsEventData> events) {
        this.listData = events;
        notifyDataSetChanged();
    }

    public void setEvents(List<SearchResultsEventData> events, boolean noEventsNearUser) {
        this.listData = events;
        this.noEventsNearUser = noEventsNearUser;
        notifyDataSetChanged();
    }

    public void setUrsaEvents(List<DiscoveryEvent> events){
        this.discoveryEventList = new ArrayList<>();
        if(!TmUtil.isEmpty(events)){
            // The first event is added twice so that row n, for n of 1 or more, reads element n,
            // which is event n-1 of the input; row 0 is the header. An empty or null input leaves
            // an empty list.
            discoveryEventList.add(events.get(0));
            discoveryEventList.addAll(events);
        }

        notifyDataSetChanged();
    }




    public void setEventDistanceMap(Map<String, Double> referenceDistanceMap) {
        this.referenceDistanceMap.putAll(referenceDistanceMap);
    }
    /**
     * Switches getItemViewType and getItemCount to Ursa mode; it does not notify observers.
     */
    public void isUrsaEventListAdapter(boolean isUrsaEventListAdatper){
        this.isUrsaEventListAdapter = isUrsaEventListAdatper;
    }

    /**
     * Adds only ids not already present, keeping existing distances, then redraws all rows.
     */
    public void addEventDistanceMap(Map<String, Double> referenceDistanceMap) {
        if (!TmUtil.isEmpty(referenceDistanceMap)) {
            for (Map.Entry<String, Double> distance : referenceDistanceMap.entrySet()) {
                if (!this.referenceDistanceMap.containsKey(distance.getKey())) {
                    this.referenceDistanceMap.put(distance.getKey(), distance.getValue());
                }
            }
            notifyDataSetChanged();
        } else if(!TmUtil.isEmpty(this.referenceDistanceMap)) {
            setEventDistanceMap(this.referenceDistanceMap);
        }
    }

    /**
     * Appends to the list given to setEvents, so the caller's list grows too. The insert starts at
     * the old item count, which includes header rows, so new events land after the last header.
     * With no current data, the events replace it through setEvents.
     */
    public void addEvents(List<SearchResultsEventData> events) {
        if (!TmUtil.isEmpty(listData) && !TmUtil.isEmpty(events)) {
            final int lastIndex = getItemCount();
            listData.addAll(events);
            notifyItemRangeInserted(lastIndex, events.size());
        } else if (!TmUtil.isEmpty(events)){
            setEvents(events);
        }
    }

    /**
     * Creates new views (invoked by the layout manager)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        // create a new view
        View v;
        // getItemViewType yields only these four types, and each mode shares a layout with its
        // counterpart.
        switch (typeView) {
            case URSA_EVENT_LIST_TYPE:
            case EVENT_LIST_TYPE:
                v = LayoutInflater.from(mContext).inflate(R.layout.recycler_listitem_event, parent, false);
                return new EventListViewHolder(v);

            case URSA_ARSTIST_HEADER_TYPE:
            case SECTION_TYPE:
                v = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
                return new SectionViewHolder(v, mTextResourceId);
        }
        return null;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {

            case SECTION_TYPE:
                // Row 1 gets the special style only in the no-events-near-user case; every other
                // header takes the default look.
                if(position==1 && noEventsNearUser) {
                    prepareEmptyEventNearYouSection(holder, position);
                } else {
                    prepareDefaultSectionHeader(holder, position);
                }
                break;
            case EVENT_LIST_TYPE:
                // Skips binding when the mapped index runs past listData, as when a section points
                // beyond the loaded events.
                if (sectionedPositionToPosition(position) < listData.size()) {
                    prepareEvent((EventListViewHolder) holder, sectionedPositionToPosition(position));
                }
                break;
            case URSA_ARSTIST_HEADER_TYPE:
                prepareDefaultSectionHeader(holder, position);
                break;
            case URSA_EVENT_LIST_TYPE:
                prepareUrsaEvent((EventListViewHolder) holder, position);
                break;
        }
    }

    private void prepareUrsaEvent(EventListViewHolder holder, int poisition){
        DiscoveryEvent event = discoveryEventList.get(poisition);

        String eventName = event.getName();
        holder.eventName.setText(eventName == null ? "" : eventName);
        //getting the venue name and address info
        DiscoveryVenue  venue = event.getVenues() != null ? event.getVenues().get(0) : null;
        if(event.getVenues() != null && venue.getName() != null){
            holder.venueName.setText(venue.getName());
        }
        if(venue != null) {
            String city = venue.getCity() == null ? "" : venue.getCity();
            String stateCode = venue.getStateCode() == null ? "" : venue.getStateCode();
            // Joins city and state with a comma only when both are present: "Austin" and "TX" give
            // "Austin,TX", a lone "Austin" stays as is, and two empties hide the location view.
            String eventSubtitle = city.isEmpty() || stateCode.isEmpty() ? city + stateCode : city + "," + stateCode;

            if (eventSubtitle.equals("")) {
                holder.eventLocation.setVisibility(View.GONE);
            } else {
                holder.eventLocation.setText(eventSubtitle);
                holder.eventLocation.setVisibility(View.VISIBLE);
            }
        }
        //formattedDate time info

        final String formattedDate = DateFormatter.getFormattedDateForDiscoveryEvent(event);

        holder.time.setText(formattedDate);

        //view image for each event
        if (!TmUtil.isEmpty(event.getImageMetadataList())) {
            // Uses the first image's URL when the event has any images.
            holder.eventImage.loadImage(event.getImageMetadataList().get(0).getUrl());
        }
        holder.eventImage.setSize(ImageDimension.EVENT_LIST);

        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClickUrsaEvent(event);

            }
        });
    }

    private void prepareEmptyEventNearYouSection(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        sectionViewHolder.title.setText(sections.get(position).title);
        sectionViewHolder.title.setGravity(Gravity.CENTER);
        sectionViewHolder.title.setBackgroundResource(com.dranotix.android.shared.R.drawable.no_events_near_user_header);
        sectionViewHolder.title.setElevation(8);
    }

    /**
     * Resets gravity, background and elevation because a recycled holder may still carry the
     * no-events-near-user style; a header with no title is left as it was.
     */
    private void prepareDefaultSectionHeader(RecyclerView.ViewHolder holder, int position) {

        if (sections != null && sections.get(position) != null && sections.get(position).title != null) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            sectionViewHolder.title.setText(sections.get(position).title);
            sectionViewHolder.title.setGravity(Gravity.CENTER_VERTICAL);
            if(mContext != null) {
                sectionViewHolder.title.setBackgroundColor(mContext.getResources().getColor(com.dranotix.android.shared.R.color.tm_rebrand_background_grey));
            }
            sectionViewHolder.title.setElevation(0);
        }
    }

    public void prepareEvent(final EventListViewHolder holder, int position) {
        final SearchResultsEventData event = listData.get(position);

        String eventName = event.name();
        holder.eventName.setText(eventName == null ? "" : eventName);
        //getting the venue name and address info
        if(event.venue() != null) {
            String eventSubtitle = event.venue().address().venueCityState();

            if (eventSubtitle.equals("")) {
                holder.eventLocation.setVisibility(View.GONE);
            } else {
                holder.eventLocation.setText(eventSubtitle);
                holder.eventLocation.setVisibility(View.VISIBLE);
            }
        }

        if(event.venue() != null && event.venue().name() != null) {
            holder.venueName.setText(event.venue().name());
        }

        //formattedDate time info
        final String formattedDate = DateFormatter.getFormattedDate(event.startDate(), event.endDate(), event.venue() != null ? event.venue().timezone() : null, event.dateFormat());
        // With no formatted date the time view becomes INVISIBLE rather than GONE, keeping its
        // space in the row.
        if (!TextUtils.isEmpty(formattedDate)) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(formattedDate);
        } else if (holder.time != null) {
            holder.time.setVisibility(View.INVISIBLE);
        }

        StringBuilder builder = new StringBuilder();
        if(!TmUtil.isEmpty(referenceDistanceMap) && referenceDistanceMap.get(event.id()) !=null) {
            // Divides by the unit divisor, then writes above 9 as a truncated whole number and up
            // to 9 with one decimal: with a divisor of 1000, 12700 gives 12 and 3460 gives 3.5,
            // each followed by a space and the unit label. A distance of zero or less shows the
            // view with empty text.
            double distance = referenceDistanceMap.get(event.id()) / mDisplayUnitDivisor;
            if (distance > 0.0) {
                if (distance > 9) {
                    builder.append((int) distance);
                } else {
                    NumberFormat formatter = new DecimalFormat("0.0");
                    builder.append(formatter.format(distance));
                }
                builder.append(" ");
                builder.append(mDistanceUnitLabel);
            }
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(builder.toString());
        } else {
            // An event with no distance gets empty text, without changing the view's visibility.
            holder.distance.setText("");
        }

        //view image for each event
        holder.eventImage.loadImage(event,DiscoveryImageUtilsForVoltron.getDiscoveryImageLogic(event.images(), holder.eventImage.getWidth()));
        holder.eventImage.setSize(ImageDimension.EVENT_LIST);

        Timber.i("============EventSecitonRecyclerViewAdapter: Event Details=============");
        Timber.i("eventTitle " + event.name());
        Timber.i("eventTapId " + event.id());
        Timber.i("eventImageUrl " + event.images());

        if (clickListener != null) {
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(event);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ursa mode ignores sections: row 0 is always the header and all other rows are events.
        if(isUrsaEventListAdapter){
            if(position==0) return URSA_ARSTIST_HEADER_TYPE;
            else return URSA_EVENT_LIST_TYPE;
        }
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : EVENT_LIST_TYPE;
    }

    public void setSections(Section[] sections) {
        this.sections.clear();

        // Sorts the caller's array in place by firstPosition; Arrays.sort on objects is stable, so
        // equal positions keep their given order.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                if (o.firstPosition == o1.firstPosition)
                    return 0;
                return o.firstPosition < o1.firstPosition ? -1 : 1;
            }
        });

        // Each header shifts the ones after it by one: sections at first positions 0 and 3 get
        // sectioned positions 0 and 4, so rows 1 to 3 hold events 0 to 2 and row 5 holds event 3.
        int offset = 0;
        for (Section section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            this.sections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    /**
     * Returns NO_POSITION for a header row. Otherwise it subtracts one for each header at or
     * before the row: with headers at 0 and 4, row 5 passes both and maps to 5 - 2 = 3, while row
     * 2 stops at the second header and maps to 1.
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
     * Null for a header row, otherwise the event at the mapped listData index.
     */
    public SearchResultsEventData getEvent(int position) {
        if (isSectionHeaderPosition(position))
            return null;
        else
            return listData.get(sectionedPositionToPosition(position));
    }

    /**
     * firstPosition is the listData index where a section starts; sectionedPosition is filled in
     * by setSections.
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

    @Override
    public int getItemCount() {
        // Ursa mode counts the padded event list, header included; the default mode counts events
        // plus headers, and is 0 with no events even if sections are set.
        if (isUrsaEventListAdapter){
           return this.discoveryEventList.size();
        } else if (!TmUtil.isEmpty(listData)) {
            return listData.size() + sections.size();
        }
        return 0;
    }

    /**
     * Empties the events and headers without notifying observers; the distance map and the Ursa
     * list are left as they are.
     */
    public void clear() {
        if (!TmUtil.isEmpty(listData)) {
            listData.clear();
        }
        if (!TmUtil.isEmpty(sections)) {
            sections.clear();
        }

    }

    public int getGroupCount() {
        if (!TmUtil.isEmpty(sections)) {
            return sections.size();
        }
        return 0;
    }

    public void setClickListener(EventAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface EventAdapterClickListener {
        void onClick(SearchResultsEventData mEvent);
        void onClickUrsaEvent(DiscoveryEvent mEvent);
    }
}
