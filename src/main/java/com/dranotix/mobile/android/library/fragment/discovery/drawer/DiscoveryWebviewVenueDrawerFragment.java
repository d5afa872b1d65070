/*
 * A drawer web view fragment that keeps a venue id, set through a static factory or through its
 * setter.
 */
package com.dranotix.mobile.android.library.fragment.discovery.drawer;

public class DiscoveryWebviewVenueDrawerFragment
    extends com.dranotix.mobile.android.library.fragment.discovery.drawer.DiscoveryWebviewDrawerFragment {
	private String venueId = "";

	/**
	 * Builds the fragment and copies in the given venue id; null is stored as given, and the field
	 * starts as "" otherwise.
	 */
	public static DiscoveryWebviewVenueDrawerFragment init(String venueId) {
		DiscoveryWebviewVenueDrawerFragment fragment = new DiscoveryWebviewVenueDrawerFragment();

		fragment.setVenueId(venueId);
		return fragment;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
}
