package com.dranotix.mobile.android.library.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.OrderClickListener;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.EventOrderItem;
import com.obrenor.app.model.OrderResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rows of the member's order list: a title row for an entry without an event, else one row
 * per order of an event (event header and order number). A tap on the order opens its tickets, a
 * tap on the event (or a left swipe, see OrderSwipeCallback) opens the event. The event details
 * fetched from the discovery service refresh the rows' images.
 */
public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ORDER = 1;

    private final Context context;
    private final OrderClickListener listener;
    private List<EventOrderItem> items = new ArrayList<>();
    private OrderResult orderResult;
    private List<DiscoveryEventDetailsData> discoveryEvents = new ArrayList<>();
    private boolean swipeEnabled;

    public OrdersAdapter(Context context, OrderClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Swipe education: while on, the first order row nudges its content to show that rows can be
     * swiped. The first real swipe turns it off.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        if (this.swipeEnabled != swipeEnabled) {
            this.swipeEnabled = swipeEnabled;
            notifyDataSetChanged();
        }
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public List<EventOrderItem> getItems() {
        return items;
    }

    public void setItems(List<EventOrderItem> items) {
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<EventOrderItem>();
    }

    public void clearItems() {
        items.clear();
    }

    public EventOrderItem getItem(int position) {
        return items.get(position);
    }

    public OrderResult getOrderResult() {
        return orderResult;
    }

    public void setOrderResult(OrderResult orderResult) {
        this.orderResult = orderResult;
    }

    /**
     * Copies the images of the discovery events onto the rows' events of the same tap id (the
     * discovery event's legacy id, or its id mapped through discoveryToTapIds when given).
     */
    public void updateEvents(List<DiscoveryEventDetailsData> events, Map<String, String> discoveryToTapIds) {
        if (events == null) {
            return;
        }
        for (DiscoveryEventDetailsData data : events) {
            if (data == null) {
                continue;
            }
            String tapId = discoveryToTapIds != null ? discoveryToTapIds.get(data.id()) : null;
            if (tapId == null) {
                tapId = data.legacyId();
            }
            String imageUrl = imageUrlOf(data);
            if (tapId == null || StringUtils.isEmpty(imageUrl)) {
                continue;
            }
            for (EventOrderItem item : items) {
                Event event = item.getEvent();
                if (event != null && tapId.equals(event.getTapId())) {
                    event.setImageURL(imageUrl);
                }
            }
        }
    }

    /** Keeps the discovery events of the rows. */
    public void setEvents(List<DiscoveryEventDetailsData> events) {
        this.discoveryEvents = events != null ? new ArrayList<>(events) : new ArrayList<DiscoveryEventDetailsData>();
    }

    /** The distinct events of the order rows, in list order. */
    public List<Event> getEvents() {
        List<Event> events = new ArrayList<>();
        for (EventOrderItem item : items) {
            Event event = item.getEvent();
            if (event != null && !item.isTitle() && !events.contains(event)) {
                events.add(event);
            }
        }
        return events;
    }

    public List<DiscoveryEventDetailsData> getDiscoveryEvents() {
        return discoveryEvents;
    }

    private static String imageUrlOf(DiscoveryEventDetailsData data) {
        List<DiscoveryImageData> images = data.images();
        if (images == null) {
            return null;
        }
        DiscoveryImageData widest = null;
        for (DiscoveryImageData image : images) {
            if (image != null && !StringUtils.isEmpty(image.url())
                    && (widest == null || image.width() > widest.width())) {
                widest = image;
            }
        }
        return widest != null ? widest.url() : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isTitle() ? TYPE_TITLE : TYPE_ORDER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(inflater.inflate(R.layout.order_list_title_row, parent, false));
        }
        return new OrderViewHolder(inflater.inflate(R.layout.order_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EventOrderItem item = items.get(position);
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).title.setText(item.getEvent() != null ? item.getEvent().getTitle() : "");
            return;
        }
        OrderViewHolder row = (OrderViewHolder) holder;
        final Event event = item.getEvent();

        row.contentView.setTag(position);
        row.contentView.setTranslationX(0f);
        row.actionView.setVisibility(View.INVISIBLE);
        // Rows of an event with a tap id open the event on a swipe; the others only show tickets.
        boolean canOpenEvent = event != null && !StringUtils.isEmpty(event.getTapId());
        row.directionView.setTag(canOpenEvent ? 1 : -1);

        row.eventLayout.setEventName(event != null ? event.getTitle() : "");
        row.eventLayout.setVenueDesc(event != null && event.getVenue() != null
                ? event.getVenue().getVenueName() : "");
        row.eventLayout.setTimeDesc(event != null && event.getStartDate() != null
                ? DateFormatter.getFormattedDate(event) : "");
        row.eventLayout.getHeader().setVisibility(View.GONE);
        if (event != null) {
            row.eventLayout.getImage().loadImage(event);
        }
        row.orderLayout.setOrder(item.getOrder(),
                context.getResources().getQuantityString(R.plurals.order_row_ticket_count,
                        item.getCount(), item.getCount()));
        row.orderLayout.setOrderDescVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);

        row.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderClick(item.getOrder(), event);
                }
            }
        });
        row.eventLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEventClick(event);
                }
            }
        });

        if (swipeEnabled && canOpenEvent && position == firstOrderPosition()) {
            row.actionView.setVisibility(View.VISIBLE);
            float nudge = -context.getResources().getDisplayMetrics().density * 48;
            ObjectAnimator animator = ObjectAnimator.ofFloat(row.contentView, View.TRANSLATION_X, 0f, nudge, 0f);
            animator.setDuration(1200);
            animator.setStartDelay(400);
            animator.start();
        }
    }

    private int firstOrderPosition() {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isTitle()) {
                return i;
            }
        }
        return -1;
    }

    /** A title row: the title of an order list entry without an event. */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.order_row_title);
        }
    }
}
