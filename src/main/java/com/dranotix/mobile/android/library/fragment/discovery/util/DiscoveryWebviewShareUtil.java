/*
 * Keeps static state about the current discovery page: at most one of an artist or venue, plus an
 * artist segment name. updateSharedArtistVenue derives this state from a page's tracking-state
 * map. The share methods read it to open a share dialog, and the favorites-tracking methods use it
 * to label and enrich analytics actions. The setters clear each other's field, so the artist and
 * venue are never both set. This state is shared by every caller, so an update must come before a
 * share or track call for that call to reflect the page.
 */
package com.dranotix.mobile.android.library.fragment.discovery.util;

import android.app.Activity;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.ui.activity.ShareDialog;

import java.util.Map;

public class DiscoveryWebviewShareUtil  {

	/**
	 * Keys of the tracking-state map; addCustomDimensions reuses the name and id keys when writing
	 * analytics dimensions.
	 */
	private static final String VENUE_COUNTRY = "digitalData.page.attributes.country";
	private static final String VENUE_NAME = "digitalData.page.attributes.venueName";
	private static final String VENUE_ID = "digitalData.page.attributes.venueID";
	private static final String ARTIST_SEGMENT_NAME = "digitalData.page.attributes.discovery.attraction[0].classifications.segment.name";
	private static final String ARTIST_NAME = "digitalData.page.attributes.artistName";
	private static final String ARTIST_ID = "digitalData.page.attributes.artistID";



	private static Artist currentArtist;
	private static Venue currentVenue;
	private static String artistSegmentName;

	/**
	 * Open the share dialog for the current venue or artist detail page, based on the ids set in the
	 * currentArtist or currentVenue. Will do nothing if both are null.
	 *
	 * @param activity the context to launch the dialog
	 */
	public static void shareCurrentPage(Activity activity) {
		// The artist takes priority. The setters already keep the two fields exclusive, so only
		// one can be non-null.
		if(currentArtist != null) {
				shareArtist(activity);

		} else if(currentVenue != null) {
				shareVenue(activity);
		}
	}

	/**
	 * Open the share dialog for the currentArtist.
	 * @param activity the context to launch the dialog
	 */
	public static void shareArtist(Activity activity) {
		// Each dialog gets freshly built tracking params.
		ShareDialog shareDialog = new ShareDialog(activity, currentArtist, getSharedParams());
		shareDialog.create();
		shareDialog.show();
	}

	/**
	 * Open the share dialog for the currentVenue.
	 * @param activity the context to launch the dialog
	 */
	public static void shareVenue(Activity activity) {
		ShareDialog shareDialog = new ShareDialog(activity, currentVenue,
																			 getSharedParams());
		shareDialog.create();
		shareDialog.show();
	}

	/**
	 * Get the default SharedParams, built from the stored market info.
	 * @return the shared parameters for tracking share actions
	 */
	protected static SharedParams getSharedParams() {
		SharedParams.MapBuilder sharedParamsBuilder = getSharedParamsBuilder();
		return sharedParamsBuilder.build();
	}

	private static SharedParams.MapBuilder getSharedParamsBuilder() {
		// The builder is seeded from the stored market info, and each call builds new params.
		SharedParams.MapBuilder sharedParamsBuilder = new SharedParams.MapBuilder()
																		.initWithStoredMarketInfo();
		return sharedParamsBuilder;
	}

	/**
	 * Nulling the venue keeps the one-of invariant, so passing null here leaves both fields unset.
	 */
	public static void setCurrentArtist(Artist artist) {
		currentArtist = artist;
		currentVenue = null;
	}

	public static void setCurrentVenue(Venue venue) {
		currentVenue = venue;
		currentArtist = null;
	}

	/**
	 * The artist name is checked first, so a map that holds both an artistName and a venueName is
	 * treated as an artist page. A map with neither clears all state.
	 */
	public static void updateSharedArtistVenue(Map<String, String> trackStateMap) {
		if(isPageArtist(trackStateMap)) {
			Artist artist = getArtistFromPage(trackStateMap);
			setCurrentArtist(artist);
			// Stored only for artist pages; it is null when the key is absent.
			artistSegmentName = trackStateMap.get(ARTIST_SEGMENT_NAME);
		} else if(isPageVenue(trackStateMap)) {
			Venue venue = getVenueFromPage(trackStateMap);
			setCurrentVenue(venue);
			// Reset so that a segment left over from an earlier artist page cannot change
			// getSegmentName on a venue page.
			artistSegmentName = null;
		} else {
			clearShareArtistVenue();
		}
	}

	public static void clearShareArtistVenue() {
		// Either setter alone would null both fields. The segment name must still be reset
		// separately.
		setCurrentVenue(null);
		setCurrentArtist(null);
		artistSegmentName = null;
	}

	public static boolean isPageArtist(Map<String, String> map) {
		// Page type depends only on the name key, not on the id.
		return !TmUtil.isEmpty(map.get(ARTIST_NAME));
	}

	public static boolean isPageVenue(Map<String, String> map) {
		return !TmUtil.isEmpty(map.get(VENUE_NAME));
	}

	/**
	 * Only the name and the id are copied, with the artistID key going into tapId. A missing key
	 * leaves that field null.
	 */
	public static Artist getArtistFromPage(Map<String, String> map) {
		Artist artist = new Artist();
		artist.setArtistName(map.get(ARTIST_NAME));
		artist.setTapId(map.get(ARTIST_ID));
		return artist;
	}

	public static Venue getVenueFromPage(Map<String, String> map) {
		Venue venue = new Venue();
		venue.setVenueName(map.get(VENUE_NAME));
		venue.setId(map.get(VENUE_ID));
		Country country = new Country();
		// The country carries only the abbreviation from the page.
		country.setAbbrev(map.get(VENUE_COUNTRY));
		venue.setCountry(country);
		return venue;
	}


	private static final String EVENT_LABEL_NATIVE = "Native";
	private static final String ADP = "ADP";
	private static final String VDP = "VDP";
	private static final String DASH_SPACE = " - ";
	private static final String ADD_TO_FAVORITES = "Add to Favorites";

	private static final String FAVORITES = "Favorites";


	private static final String PERFORMER = "Performer";
	private static final String TEAM = "Team";
	private static final String VENUE = "Venue";
	private static final String SPORTS = "Sports";
	private static final String LOGGED_OUT_START = "Logged Out Start";


	/**
	 * Example: with an artist set this returns "ADP - Native", with a venue "VDP - Native", and
	 * with neither "".
	 */
	private static String getLoggedOutStartEventLabel() {
		String eventLabel = "";
		String pageName = getPageName();
		if(pageName != null) {
			eventLabel = pageName + DASH_SPACE + EVENT_LABEL_NATIVE;
		}
		return eventLabel;
	}

	/**
	 *
	 * @return the ADP or VDP page name associated with the current ADP or VDP, based on the ids
	 * set in the currentArtist or currentVenue, or null if neither are set.
	 */
	private static String getPageName() {
		String pageName = null;
		if(currentArtist != null) {
			pageName = ADP;
		} else if(currentVenue != null ) {
			pageName = VDP;
		}
		return pageName;
	}

	/**
	 * Sends the action "Logged Out Start - Add to Favorites".
	 */
	public static void trackLoggedOutStart() {
		trackFavoritesAction("Logged Out Start" + DASH_SPACE + ADD_TO_FAVORITES);
	}

	/**
	 * Examples: segment "Sports" gives "Add to Favorites - Team", any other non-empty segment
	 * gives "... - Performer", a venue page gives "... - Venue", and no page gives "Add to
	 * Favorites - ".
	 */
	public static void trackLoggedOutStartAfterSigninSuccess() {
		trackFavoritesAction(ADD_TO_FAVORITES + DASH_SPACE + getSegmentName());
	}

	private static void trackFavoritesAction(String action) {
		// Category is "Favorites", and the label is derived from the current page type.
		Map<String, String> actionMap = UalAnalyticsDelegate.getCommonActionMap(FAVORITES,
																						getLoggedOutStartEventLabel(), action);
		// The artist or venue dimensions are added in place, and the same map is returned.
		actionMap = addCustomDimensions(actionMap);
		UalAnalyticsDelegate.trackAction(actionMap);
	}

	/**
	 * The dimensions use the same keys as the incoming tracking-state map, so name and id appear
	 * under the page's own attribute names. With no page set, the map is returned unchanged.
	 */
	private static Map<String, String> addCustomDimensions(Map<String, String> actionMap) {
		if(currentArtist != null) {
			actionMap.put(ARTIST_NAME, currentArtist.getArtistName());
			actionMap.put(ARTIST_ID, currentArtist.getTapId());
		} else if (currentVenue != null) {
			actionMap.put(VENUE_NAME, currentVenue.getVenueName());
			actionMap.put(VENUE_ID, currentVenue.getId());
		}

		return actionMap;
	}


	private static String getSegmentName() {
		// A segment takes precedence over a venue. The match against "Sports" is exact and
		// case-sensitive, so "sports" yields Performer.
		if(!TmUtil.isEmpty(artistSegmentName)) {
			if(artistSegmentName.equals(SPORTS)) {
				return TEAM;
			} else {
				return PERFORMER;
			}
		} else if (currentVenue != null) {
			return VENUE;
		} else {
			return "";
		}
	}

}
