/*
 * Shows a venue's upcoming events as a single expandable section, titled with the venue name given
 * to the constructor.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

public class ExpandableUpcomingVenueEventsAdapter extends ExpandableEventSearchListAdapter {

    /**
     * Static, so every instance shares one value and the most recent constructor call sets the
     * title that all of them show.
     */
    static private String venueName = "";

    public ExpandableUpcomingVenueEventsAdapter(Context _context, String _VenueName) {
        super(_context);
        ExpandableUpcomingVenueEventsAdapter.venueName = _VenueName;
    }

    @Override
    protected Long getHeaderKey(Event event) {
        // Every event gets the same key, 0, so all events fall under one header.
        return 0L;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new header view is built on every call and convertView is not reused.
        return SectionHeaderView.createFeaturedSectionHeader(context, venueName);
    }

}
