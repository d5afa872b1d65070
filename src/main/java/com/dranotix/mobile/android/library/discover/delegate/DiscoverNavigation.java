package com.dranotix.mobile.android.library.discover.delegate;

import com.obrenor.app.model.Event;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

/**
 * Where the discover screens go on a click: an event's page, the filter screen, the location
 * settings or the orders drawer.
 */
public interface DiscoverNavigation {

	void handleEventClick(Event clickedEvent);

	void handleEventClick(SearchResultsEventData clickedEvent);

	void goToFilterFragment();

	void goToLocationActivity();

	void goToOrdersFragment();
}
