/*
 * Shows an artist's upcoming events as one group. Every event gets key 0, so setData never adds
 * the nearby placeholder, and the single header always shows the artist name passed to the
 * constructor.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

public class ExpandableUpcomingArtistEventsAdapter extends ExpandableEventSearchListAdapter {

    private String artistName = "";

    public ExpandableUpcomingArtistEventsAdapter(Context context, String artistNameParam) {
        super(context);
        artistName = artistNameParam;
    }

    @Override
    protected Long getHeaderKey(Event event) {
        return 0L;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return SectionHeaderView.createFeaturedSectionHeader(context, artistName);
    }
}
