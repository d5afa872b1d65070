/*
 * A discovery web view fragment that stores a venue id, which is set through a static factory.
 */
package com.dranotix.mobile.android.library.fragment.discovery;

public class DiscoveryWebviewVenueFragment extends DiscoveryWebViewFragment {
	private String venueId = "";

	/**
	 * Creates the fragment and stores the given id; venueId stays "" only if this is bypassed.
	 */
	public static DiscoveryWebviewVenueFragment init(String venueId) {
		DiscoveryWebviewVenueFragment fragment = new DiscoveryWebviewVenueFragment();
		fragment.setVenueId(venueId);
		return fragment;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
}
