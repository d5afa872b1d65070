/*
 * Keeps a private copy of the options and the id of the chosen one. setOptions and setSelectedId
 * replace that state and redraw every row. getView fills a reused or newly inflated row and ticks
 * it when its option's id equals selectedId. It wires the tap to host.selectOption only once
 * setHost has been called.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.obrenor.app.model.DeliveryOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery options of the cart, one checkable row each; the selected option's row is checked.
 * A tapped row is handed to the host screen, which decides whether it may be chosen.
 */
public class DeliveryOptionsAdapter extends BaseAdapter {

    private final Context context;
    /**
     * setOptions clears this list and then adds the given items, so later changes to the caller's
     * list don't show until the next setOptions; a null list leaves it empty.
     */
    private final List<DeliveryOption> options = new ArrayList<>();
    /**
     * Compared with each option's id; null ticks no row, because a null option id is skipped and
     * equals(null) is false.
     */
    private String selectedId;
    private TmDeliveryOptionsActivity host;

    public DeliveryOptionsAdapter(Context context) {
        this.context = context;
    }

    public void setHost(TmDeliveryOptionsActivity host) {
        this.host = host;
    }

    public void setOptions(List<DeliveryOption> deliveryOptions, String selectedId) {
        options.clear();
        if (deliveryOptions != null) {
            options.addAll(deliveryOptions);
        }
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public DeliveryOption getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setOptions reorders or replaces
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast relies on every row coming from the single-choice layout, whose root is a
        // CheckedTextView.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        DeliveryOption option = getItem(position);
        // Falls back to the description only when the title is null; an empty title is shown as it
        // is.
        String title = option.getTitle() != null ? option.getTitle() : option.getDescription();
        row.setText(title);
        row.setChecked(option.getId() != null && option.getId().equals(selectedId));
        if (host == null) {
            // without a host screen the list's own item click listener takes the tap
            row.setClickable(false);
            return row;
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time because setHost could have cleared the host after the
                // row was bound.
                if (host != null) {
                    host.selectOption(position);
                }
            }
        });
        return row;
    }
}
