/*
 * Holds an artist id and a public key constant for passing that id; instances come from a static
 * factory, and the class extends only Object.
 */
package com.dranotix.mobile.android.library.fragment.discovery.drawer;

public class DiscoveryWebviewArtistDrawerFragment {
	private String artistId = "";
	public static final String KEY_EVENT_ARTIST_ID = "artist_id";

	/**
	 * Returns a new instance whose artistId is the argument; when built directly, the field stays
	 * "".
	 */
	public static DiscoveryWebviewArtistDrawerFragment init(String artistId) {
		DiscoveryWebviewArtistDrawerFragment fragment = new DiscoveryWebviewArtistDrawerFragment();

		fragment.setArtistId(artistId);
		return fragment;
	}

	public void setArtistId(String artistId) {
		this.artistId = artistId;
	}
}
