/*
 * Turns taps on discovery items into navigation. Shell events open a web view, and so do
 * blacklisted third-party search results. Other events open the event details routing screen, with
 * the event's fields packed into intent extras. Model events and search-result events fill similar
 * but not identical keys, so the details screen receives different extras depending on the source.
 * The remaining methods start the location settings screen for a result, or open the drawer when
 * the host is a MainActivity.
 */
package com.dranotix.mobile.android.library.discover.delegate;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.mobile.android.library.thirdpartyevents.OPEBlackListHolder;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.util.OPEUtils;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;

import java.util.ArrayList;
import com.dranotix.android.shared.TmActivityResultCode;

public class DiscoverNavigationDelegate implements DiscoverNavigation {

	private final FragmentManager fragmentManager;
	private FragmentActivity activity;
	/**
	 * Time of the last accepted model-event click, in elapsedRealtime milliseconds. It starts at
	 * 0, so a first click passes once the device has been up more than a second.
	 */
	private long mLastClickTime = 0;

	public DiscoverNavigationDelegate(FragmentActivity activity) {
		this.activity = activity;
		fragmentManager = activity.getSupportFragmentManager();
	}

	@Override
	public void handleEventClick(Event clickedEvent) {
		// Drops taps that come within one second of the last accepted tap. If a click is accepted
		// at 5000 ms, a tap at 5600 is ignored, and a tap at 6200 proceeds and becomes the new
		// reference. Ignored taps don't move the reference.
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();

		if (clickedEvent.isShellEvent()) {
			WebViewDelegate.startShellEventWebviewActivity(clickedEvent);
		} else {
			final Bundle b = new Bundle();
			b.putString("EVENT_ID", clickedEvent.getId());
			b.putString("EVENT_TAP_ID", clickedEvent.getTapId());
			b.putString("EVENT_TITLE", clickedEvent.getTitle());
			b.putString("EVENT_SHORT_TITLE", clickedEvent.getShortTitle());
			if (clickedEvent.getStartDate() != null) {
				b.putString("EVENT_START_DATE", DateFormatter.getFormattedDate(clickedEvent));
			}
			if (clickedEvent.getEndDate() != null) {
				// Stored as the long from getTime(), whereas the search-result overload stores
				// EVENT_END_DATE as a formatted string.
				b.putLong("EVENT_END_DATE", clickedEvent.getEndDate().getTime());
			}
			// The cast requires getOrders to return an ArrayList or null. Any other List type
			// throws ClassCastException here.
			b.putSerializable("ORDERS", (ArrayList) clickedEvent.getOrders());
			b.putString("IMAGE_URL", clickedEvent.getImageURL());
			Venue venue = clickedEvent.getVenue();
			if (venue != null) {
				b.putString("VENUE_ID", venue.getId());
			}
			Intent intent = new Intent(activity, EventDetailsPageRoutingActivity.class);
			intent.putExtras(b);
			// This flag and overridePendingTransition(0, 0) together suppress the transition
			// animation.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			activity.overridePendingTransition(0, 0);
			activity.startActivity(intent);
		}
	}

	@Override
	public void handleEventClick(SearchResultsEventData clickedEvent) {
		// A third-party event goes to the web view only when its discovery id is on the blacklist.
		// Other third-party events take the details path.
		if ((OPEUtils.isThirdPartyEvent(clickedEvent) && OPEBlackListHolder.containsId(clickedEvent.discoveryId())) || OPEUtils.isShellEvent(clickedEvent)) {
			WebViewDelegate.startShellEventWebviewActivity(clickedEvent);
		} else {
			final Bundle b = new Bundle();
			// Search results have no separate tap id or short title, so the id and the name each
			// fill two keys.
			b.putString("EVENT_ID", clickedEvent.id());
			if (clickedEvent.discoveryId() != null) {
				b.putString(Constants.DISCOVERY_ID, clickedEvent.discoveryId());
			}
			b.putString("EVENT_TAP_ID", clickedEvent.id());
			b.putString("EVENT_TITLE", clickedEvent.name());
			b.putString("EVENT_SHORT_TITLE", clickedEvent.name());
			if (clickedEvent.startDate() != null) {
				b.putString("EVENT_START_DATE", DateFormatter.getFormattedDate(clickedEvent.startDate(),clickedEvent.venue() != null ? clickedEvent.venue().timezone() : null));
			}

			if (clickedEvent.endDate() != null) {
				b.putString("EVENT_END_DATE", DateFormatter.getFormattedDate(clickedEvent.endDate(),clickedEvent.venue() != null ? clickedEvent.venue().timezone() : null));
			}

			SearchResultsVenueData venue = clickedEvent.venue();
			if (venue != null) {
				b.putString("VENUE_ID", venue.id());
				b.putString("VENUE_NAME", venue.name());

			}

			// Always set. It combines start, end, the venue timezone and the result's date format,
			// with a null timezone when there is no venue.
			b.putString("formattedEventTime", DateFormatter.getFormattedDate(clickedEvent.startDate(),clickedEvent.endDate(),clickedEvent.venue() != null ? clickedEvent.venue().timezone() : null,clickedEvent.dateFormat()));


            Intent intent = new Intent(activity, EventDetailsPageRoutingActivity.class);
			intent.putExtras(b);
			activity.startActivity(intent);
		}

	}

	@Override
	public void goToFilterFragment() {
	}

	@Override
	public void goToLocationActivity() {

		Intent intent = new Intent(activity, LocationSettingActivity.class);
		// The chosen location comes back to the host activity's onActivityResult under this
		// request code.
		activity.startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_LOCATION_ACTIVITY);

	}

	@Override
	public void goToOrdersFragment() {
		if (activity instanceof MainActivity) {
			((MainActivity) activity).showTmxDrawer();
		}

	}
}
