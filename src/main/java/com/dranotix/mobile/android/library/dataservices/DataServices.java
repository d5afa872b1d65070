/*
 * Static entry points for the app's data operations. Each method wraps the caller's DataCallback
 * in a new DataActionHandler, executes one action object built from its arguments, and returns
 * that handler. The class holds no fields, so the methods share no state and can be called in any
 * order. Each handler's result type matches the callback's type parameter. The calls cover light
 * event search, event, venue and artist details, favorite checks, lists, inserts and deletes,
 * sign-in, default bounding boxes, and the ET token, inbox subscription and tracking calls.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataCallback;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.SearchLightConfig;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.obrenor.app.model.ui.EntityList;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;

import java.util.List;

public class DataServices {

    /**
     * useCache must not be null. EventSearchLightAction unboxes it into a primitive field, so a
     * null throws a NullPointerException.
     */
    public static DataActionHandler<List<Event>> doEventSearchLight(SearchLightConfig ids,
            LatLon location, Boolean useCache, DataCallback<List<Event>> handler) {
        return new DataActionHandler<List<Event>>(handler).execute(new EventSearchLightAction(ids, location,
                useCache));
    }

    public static DataActionHandler<Event> getTAPEventDetails(
            String eventId,
            DataCallback<Event> handler) {
        // Only the event ID comes from the caller; the two flags given to EventDetailAction are
        // fixed at true and false.
        return new DataActionHandler<Event>(handler).execute(
                new EventDetailAction(eventId, true, false));

    }


    /**
     * isArtistFavorite, isEventFavorite and isVenueFavorite each pass the whole entity, not an ID,
     * to their action.
     */
    public static DataActionHandler<Boolean> isArtistFavorite(Artist artist,
            DataCallback<Boolean> handler) {
        return new DataActionHandler<Boolean>(handler).execute(new IsArtistFavoriteAction(artist));
    }

    /**
     * Returns favorite artists as an EntityList through GetFavoriteArtists. getFavoriteArtists
     * below returns a Market through a different action.
     */
    public static DataActionHandler<EntityList> getFavoriteArtistList(
            DataCallback<EntityList> handler) {
        return new DataActionHandler<EntityList>(handler).execute(new GetFavoriteArtists());
    }

    public static DataActionHandler<EntityList> getFavoriteEventList(
            DataCallback<EntityList> handler) {
        return new DataActionHandler<EntityList>(handler).execute(new GetFavoriteEvents());
    }

    public static DataActionHandler<EntityList> getFavoriteVenueList(
            DataCallback<EntityList> handler) {
        return new DataActionHandler<EntityList>(handler).execute(new GetFavoriteVenues());
    }

    /**
     * Both the venue ID and the market ID go to VenueDetailAction, whereas getTAPEventDetails
     * takes only the event ID.
     */
    public static DataActionHandler<Venue> getVenueDetails(String venueId, String marketId,
            DataCallback<Venue> handler) {
        return new DataActionHandler<Venue>(handler).execute(
                new VenueDetailAction(venueId, marketId));
    }

    /**
     * Takes an Artist object rather than an ID and passes it whole to ArtistDetailAction.
     */
    public static DataActionHandler<Artist> getArtistDetails(
            Artist artist, DataCallback<Artist> handler) {
        return new DataActionHandler<Artist>(handler).execute(
                new ArtistDetailAction(artist));
    }

    public static DataActionHandler<Boolean> isEventFavorite(Event event,
            DataCallback<Boolean> handler) {
        return new DataActionHandler<Boolean>(handler).execute(new IsEventFavoriteAction(event));
    }

    public static DataActionHandler<Boolean> isVenueFavorite(Venue venue,
            DataCallback<Boolean> handler) {
        return new DataActionHandler<Boolean>(handler).execute(new IsVenueFavoriteAction(venue));
    }

    /**
     * The delete and upsert calls deliver a Boolean through the callback rather than an updated
     * list.
     */
    public static DataActionHandler<Boolean> deleteVenueFavorite(Venue venue,
            DataCallback<Boolean> handler) {
        return new DataActionHandler<Boolean>(handler).execute(
                new DeleteFavoriteVenueAction(venue));
    }

    public static DataActionHandler<Boolean> deleteEventFavorite(Event event,
            DataCallback<Boolean> handler) {
        return new DataActionHandler<Boolean>(handler).execute(
                new DeleteFavoriteShowAction(event));
    }

    public static DataActionHandler<Boolean> deleteArtistFavorite(Artist artist,
            DataCallback<Boolean> handler) {
        return new DataActionHandler<Boolean>(handler).execute(
                new DeleteFavoriteArtistAction(artist));
    }

    public static DataActionHandler<Boolean> upsertArtistFavorite(Artist artist,
            DataCallback<Boolean> handler) {
        return new DataActionHandler<Boolean>(handler).execute(
                new UpsertFavoriteArtistAction(artist));
    }

    public static DataActionHandler<Boolean> upsertEventFavorite(Event event,
            DataCallback<Boolean> handler) {
        return new DataActionHandler<Boolean>(handler).execute(new UpsertFavoriteShowAction(event));
    }

    public static DataActionHandler<Boolean> upsertVenueFavorite(Venue venue,
            DataCallback<Boolean> handler) {
        return new DataActionHandler<Boolean>(handler).execute(new UpsertFavoriteVenueAction(venue));
    }

    /**
     * The credentials are handed unchanged to SignInAction, and the callback receives the
     * resulting Member.
     */
    public static DataActionHandler<Member> signIn(String username, String password,
            DataCallback<Member> handler) {
        return new DataActionHandler<Member>(handler).execute(
                new SignInAction(username, password));
    }

    /**
     * Unlike getFavoriteVenueList, this uses FavoriteVenueAction and yields a Market instead of an
     * EntityList.
     */
    public static DataActionHandler<Market> getFavoriteVenues(DataCallback<Market> dataAction) {
        return new DataActionHandler<Market>(dataAction).execute(new FavoriteVenueAction());
    }

    /**
     * FavoriteEventAction yields an AdapterListEvent, whereas getFavoriteEventList yields an
     * EntityList through GetFavoriteEvents.
     */
    public static DataActionHandler<AdapterListEvent> getFavoriteEvents(
            DataCallback<AdapterListEvent> dataAction) {
        return new DataActionHandler<AdapterListEvent>(dataAction).execute(
                new FavoriteEventAction());
    }

    public static DataActionHandler<AdapterListEvent> getMyEventsFromServer(Member member,
            DataCallback<AdapterListEvent> dataAction) {
        return new DataActionHandler<AdapterListEvent>(dataAction).execute(
                new MyEventsFromServerAction(member));
    }

    public static DataActionHandler<Market> getFavoriteArtists(DataCallback<Market> dataAction) {
        // All three FavoriteArtistAction flags are fixed to false.
        return new DataActionHandler<Market>(dataAction).execute(
                new FavoriteArtistAction(false, false, false));
    }

    /**
     * Loads the locally defined default bounding boxes.
     */
    public static DataActionHandler<List<BoundingBox>> loadDefaultBoundingBoxes(DataCallback<List<BoundingBox>> dataAction) {
        // DefaultBoundingBoxesAction hands a null list to the data manager when the stored JSON
        // cannot be parsed.
        return new DataActionHandler<List<BoundingBox>>(dataAction).execute(
                new DefaultBoundingBoxesAction());
    }

    /**
     * The client ID and secret go only into ETAuthTokenAction. Nothing is cached here, so each
     * call creates a new action.
     */
    public static DataActionHandler<ETAuthTokenResponse> getETAuthToken(String clientId, String clientSecretKey, DataCallback<ETAuthTokenResponse> dataAction) {
        return new DataActionHandler<ETAuthTokenResponse>(dataAction).execute(
                new ETAuthTokenAction(clientId, clientSecretKey));
    }

    /**
     * The subscriber key and device token go, together with baseUrl and token, into a single
     * action. None of these values is checked here.
     */
    public static DataActionHandler<ETTrackParserResponse> subscribeInbox(String baseUrl, String token, String subscriberKey, String deviceToken, DataCallback<ETTrackParserResponse> dataAction) {
        return new DataActionHandler<ETTrackParserResponse>(dataAction).execute(
                new ETSubscribeInobxAction(baseUrl, token, subscriberKey, deviceToken));
    }

    /**
     * Each track method has the same shape: baseUrl, token and the TrackerParams go unchanged into
     * a dedicated action whose response type is ETTrackParserResponse.
     */
    public static DataActionHandler<ETTrackParserResponse> trackETArtist(String baseUrl, String token, TrackerParams params, DataCallback<ETTrackParserResponse> dataAction) {
        return new DataActionHandler<ETTrackParserResponse>(dataAction).execute(
                new TrackETArtistAction(baseUrl, token, params));
    }

    public static DataActionHandler<ETTrackParserResponse> trackETEvent(String baseUrl, String token, TrackerParams params, DataCallback<ETTrackParserResponse> dataAction) {
        return new DataActionHandler<ETTrackParserResponse>(dataAction).execute(
                new TrackETEventAction(baseUrl, token, params));
    }

    public static DataActionHandler<ETTrackParserResponse> trackETCartData(String baseUrl, String token, TrackerParams params, DataCallback<ETTrackParserResponse> dataAction) {
        return new DataActionHandler<ETTrackParserResponse>(dataAction).execute(
                new TrackETCartDataAction(baseUrl, token, params));
    }

    public static DataActionHandler<ETTrackParserResponse> trackEOnsaleNotification(String baseUrl, String token, TrackerParams params, DataCallback<ETTrackParserResponse> dataAction) {
        return new DataActionHandler<ETTrackParserResponse>(dataAction).execute(
                new TrackETOnsaleNotifyAction(baseUrl, token, params));
    }

    /**
     * Besides the common tracking arguments, the purchase action also receives isNewTicketApp and
     * the raw validateMobileOrderResponse string.
     */
    public static DataActionHandler<ETTrackParserResponse> trackETPurchaseCompleted(String baseUrl, String token, TrackerParams params, boolean isNewTicketApp, String validateMobileOrderResponse, DataCallback<ETTrackParserResponse> dataAction) {
        return new DataActionHandler<ETTrackParserResponse>(dataAction).execute(
                new TrackETPurchaseCompletedAction(baseUrl, token, params, isNewTicketApp, validateMobileOrderResponse));
    }

    public static DataActionHandler<ETTrackParserResponse> trackETSearch(String baseUrl, String token, TrackerParams params, DataCallback<ETTrackParserResponse> dataAction) {
        return new DataActionHandler<ETTrackParserResponse>(dataAction).execute(
                new TrackETSearchAction(baseUrl, token, params));
    }

    /**
     * clickType is passed ahead of params, matching the order of the action's constructor.
     */
    public static DataActionHandler<ETTrackParserResponse> trackETNotificationClick(String baseUrl, String token, String clickType, TrackerParams params, DataCallback<ETTrackParserResponse> dataAction) {
        return new DataActionHandler<ETTrackParserResponse>(dataAction).execute(
                new TrackETNotificationClickAction(baseUrl, token, clickType, params));
    }
}
