package com.dranotix.mobile.android.library.onboarding.locationselection.mvp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The places that match the search text, one line each. A tap posts a {@link LocationChosenEvent}
 * with the place's name (the presenter hears it).
 */
public class LocationResultsAdapter extends RecyclerView.Adapter<LocationResultsAdapter.ResultViewHolder> {

    private final List<String> results = new ArrayList<>();

    /**
     * @param locations the places to show; null or empty clears the list
     */
    public void setResults(@Nullable List<String> locations) {
        results.clear();
        if (locations != null) {
            results.addAll(locations);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        final String location = results.get(position);
        holder.name.setText(location);
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new LocationChosenEvent(location)));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ResultViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }

    /**
     * Posted when the user taps a place of the list.
     */
    public static final class LocationChosenEvent {
        private final String location;

        public LocationChosenEvent(String location) {
            this.location = location;
        }

        public String getLocation() {
            return location;
        }
    }
}
