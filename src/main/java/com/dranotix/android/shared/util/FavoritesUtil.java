/*
 * Keeps the user's favourite artists, venues and events in step between a tracking GraphQL API and
 * three local key-value stores, each mapping an entity id to the server's favorite id. Insert
 * methods wrap discovery models into Artist, Venue or Event entities, fetch an OAuth token
 * asynchronously and post a favorite mutation. On success they either write the returned ids
 * locally or rerun queryUserFavorites, which copies any server favourite missing from the local
 * stores into them. Lookups such as isFavorite and getFavoriteID read only the local stores. The
 * static queryUserFavoritesInAction flag is the only mutable state shared between calls, and it
 * stops favourites queries from overlapping.
 */
package com.dranotix.android.shared.util;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.listeners.FavoriteQueryComplete;
import com.dranotix.android.shared.listeners.UpdatedFavoriteList;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.FavoriteArtistIDs;
import com.dranotix.android.shared.preferences.FavoriteEventIDs;
import com.dranotix.android.shared.preferences.FavoriteVenueIDs;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity;
import com.dranotix.discoveryapi.models.DiscoveryAttraction;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.discoveryapi.models.DiscoveryVenue;
import com.dranotix.voltron.GraphQLClient;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.Graphql;
import com.dranotix.voltron.datamodel.GraphqlEnum;
import com.dranotix.voltron.datamodel.GraphqlFavoriteRemove;
import com.dranotix.voltron.datamodel.GraphqlSinglePush;
import com.dranotix.voltron.datamodel.GraphqlUserFavorites;
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch;
import com.dranotix.voltron.datamodel.TrackingFavoritePushV2;
import com.dranotix.voltron.datamodel.UserItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * All members are static, so every caller shares the same three local stores and the same
 * in-flight query flag.
 */
public class FavoritesUtil {

    /**
     * Name of the local event favourites store. It is passed to FavoriteEventIDs and used as a
     * case label in the switch statements below, so it must stay a compile-time constant.
     */
    private static final String EVENT_PREFERENCE = "TM_FAVORITE_EVENT_IDS";
    /**
     * Name of the local artist favourites store. It is compared with
     * FavoriteArtistIDs.getPreferenceName() when choosing a store, so the two must match for
     * artist writes and deletes to take effect.
     */
    public static final String ARTIST_PREFERENCE = "TM_FAVORITE_ARTIST_IDS";
    /**
     * Name of the local venue favourites store, used as a switch case label and as the store name
     * handed to FavoriteVenueIDs.
     */
    private static final String VENUE_PREFERENCE = "TM_FAVORITE_VENUE_IDS";
    public static final String LOAD_FAVORITES_SEARCH = "LOAD_FAVORITES_SEARCH";
    /**
     * True while a queryUserFavorites request is in flight. It is set in the token callback and
     * cleared by either network callback or by clearFlag().
     */
    private static boolean queryUserFavoritesInAction = false;

    /**
     * Batch mutation used by insertEvent. For each pushed item it asks for Favorite_Id, Entity_Id
     * and Entity_Id_Type, which come back as the TrackingFavoritePushBatch list read in onSuccess.
     */
    private static final String GRAPHQL_QUERY_INSERT_EVENT = "mutation mutateFavoritePushBatch($favorite: [Tracking_FavoriteInputBatch!], $token: Tracking_TokenInput)" +
            "{trackingFavoritePushBatchV2(input: $favorite, securityToken: $token) {Favorite_Id Entity_Id Entity_Id_Type}" + "}";

    /**
     * Batch mutation used by insertEventAndArtists. Its text asks for the same fields as
     * GRAPHQL_QUERY_INSERT_EVENT, and its result is read the same way.
     */
    private static final String GRAPHQL_QUERY_INSERT_EVENT_AND_ARTIST = "mutation mutateFavoritePushBatch($favorite: [Tracking_FavoriteInputBatch!], $token: Tracking_TokenInput)" +
            "{trackingFavoritePushBatchV2(input: $favorite, securityToken: $token) {Favorite_Id Entity_Id Entity_Id_Type }" + "}";

    /**
     * Single-item mutation used by insertFavorite. It takes one Tracking_FavoriteInput object
     * rather than an array.
     */
    private static final String GRAPHQL_QUERY_INSERT_FAVORITE = "mutation mutateNewFavoritePush($favorite: Tracking_FavoriteInput!, $token: Tracking_TokenInput){" +
            "trackingFavoritePushV2(input: $favorite, securityToken: $token) {Favorite_Id}" + "}";

    /**
     * Remove mutation used by removeFavEvent. Its variables are named favoriteID and
     * securityToken, which must match the keys that removeFavEvent puts into its variables map.
     */
    private static final String GRAPHQL_QUERY_REMOVE_FAV_EVENT = "mutation mutateNewFavoritePush($favoriteID: String!, $securityToken: Tracking_TokenInput!){" +
            "trackingFavoriteRemoveV2(Favorite_Id: $favoriteID, securityToken: $securityToken) {Favorite_Id Legacy_Id}" + "}";


    /**
     * Converts a list of discovery models into entities and sends them all to the server in one
     * batch through insertEvent. The callback is passed through unchanged and receives the push
     * results.
     */
    public static void insertPrePurchaseDiscoveryEvents(List<DiscoveryAbstractEntity> discoveryPrePurchaseModelList, Function2<Boolean, List<TrackingFavoritePushBatch>, Object> didAddToPreferenceAPI) {
        if (discoveryPrePurchaseModelList != null) {
            List<AbstractEntity> entities = new ArrayList<>();

            // Null elements are skipped, so the batch can be shorter than the input list.
            for (int i = 0; i < discoveryPrePurchaseModelList.size(); i++) {
                DiscoveryAbstractEntity discoveryPrePurchaseModel = discoveryPrePurchaseModelList.get(i);
                if (discoveryPrePurchaseModel != null) {
                    AbstractEntity abstractEntity;
                    // Attractions become Artist and venues become Venue; any other discovery type,
                    // including a plain event, becomes Event. getEntityType later turns this class
                    // back into the Entity_Id_Type sent to the server.
                    if (discoveryPrePurchaseModel instanceof DiscoveryAttraction) {
                        abstractEntity = new Artist();
                    } else if (discoveryPrePurchaseModel instanceof DiscoveryVenue) {
                        abstractEntity = new Venue();
                    } else {
                        abstractEntity = new Event();
                    }

                    // Both the id and the discovery id take the discovery id, and the tap id takes
                    // the host id. insertEvent sends getDiscoveryID() as Entity_Id, so a model
                    // without a discovery id is sent with no usable entity id.
                    abstractEntity.setId(discoveryPrePurchaseModel.getDiscoveryID());
                    abstractEntity.setTapId(discoveryPrePurchaseModel.getHostID());
                    abstractEntity.setDiscoveryID(discoveryPrePurchaseModel.getDiscoveryID());
                    entities.add(abstractEntity);
                }
            }

            // A null list, or one holding only nulls, sends no request, and the callback is never
            // invoked.
            if (!entities.isEmpty()) {
                insertEvent(entities, didAddToPreferenceAPI);
            }
        }
    }

    /**
     * Empties the three local stores only. No request is sent, so the server's favourites stay as
     * they are and a later queryUserFavorites copies them back.
     */
    public static void clearAllFavorites() {
        FavoriteArtistIDs.clearAll(SharedToolkit.getApplicationContext(),ARTIST_PREFERENCE);
        FavoriteVenueIDs.clearAll(SharedToolkit.getApplicationContext(), VENUE_PREFERENCE);
        FavoriteEventIDs.clearAll(SharedToolkit.getApplicationContext(), EVENT_PREFERENCE);
    }
    /**
     * Single-item form of insertPrePurchaseDiscoveryEvents with the same type mapping and id
     * copying. A null argument sends nothing and never invokes the callback.
     */
    public static void insertPrePurchaseDiscoveryEvent(DiscoveryAbstractEntity discoveryEvent, Function2<Boolean, List<TrackingFavoritePushBatch>, Object>didAddToPreferenceAPI) {
        Timber.i("XXX-FavoritesListener insertPrePurchaseDiscoveryEvent entity: " + discoveryEvent);
        if (discoveryEvent != null) {
            List<AbstractEntity> entities = new ArrayList<>();
            AbstractEntity abstractEntity;

            if (discoveryEvent instanceof DiscoveryAttraction) {
                abstractEntity = new Artist();
            } else if (discoveryEvent instanceof DiscoveryVenue) {
                abstractEntity = new Venue();
            } else {
                abstractEntity = new Event();
            }

            abstractEntity.setId(discoveryEvent.getDiscoveryID());
            abstractEntity.setTapId(discoveryEvent.getHostID());
            abstractEntity.setDiscoveryID(discoveryEvent.getDiscoveryID());
            entities.add(abstractEntity);
            insertEvent(entities, didAddToPreferenceAPI);
        }
    }

    /**
     * Favourites a purchased event together with all of its attractions in one batch request. The
     * event goes first in the list, followed by one Artist per attraction.
     */
    public static void insertPurchaseDiscoveryEvent(DiscoveryEvent discoveryEvent, Function2<Boolean, List<TrackingFavoritePushBatch>, Object>didAddToPreferenceAPI) {
        Timber.i("XXX-FavoritesListener insertPurchaseDiscoveryEvent entity: " + discoveryEvent);
        if (discoveryEvent != null) {
            List<AbstractEntity> entities = new ArrayList<>();
            AbstractEntity event = new Event();
            event.setId(discoveryEvent.getDiscoveryID());
            event.setTapId(discoveryEvent.getHostID());
            event.setDiscoveryID(discoveryEvent.getDiscoveryID());
            entities.add(event);
            // The list is read once here, and the null and empty checks below guard the loop, so
            // an event without attractions sends only itself.
            List<DiscoveryAttraction> attractions = discoveryEvent.getAttractions();

            if (discoveryEvent.getAttractions() != null && !discoveryEvent.getAttractions().isEmpty()) {
                for (int i = 0; i < attractions.size(); i++) {
                    // Attraction artists receive only a tap id and a discovery id, with no id set.
                    // That is enough for the push, because insertEvent reads only getDiscoveryID()
                    // and the entity class.
                    AbstractEntity artist = new Artist();
                    artist.setTapId(attractions.get(i).getHostID());
                    artist.setDiscoveryID(attractions.get(i).getDiscoveryID());
                    entities.add(artist);
                }
            }
            // For example, an event with two attractions gives a list of three entities (Event,
            // Artist, Artist), sent as one trackingFavoritePushBatchV2 call.
            insertEvent(entities, didAddToPreferenceAPI);
        }
    }

    /**
     * Posts a batch favourite mutation for the given entities. It does not write the local stores
     * itself; on success it reruns queryUserFavorites, whose reconciliation stores any new server
     * favourite locally. The callback gets true with the push results, or false with an empty list
     * on failure.
     */
    public static void insertEvent(List<? extends AbstractEntity> entityModals, Function2<Boolean, List<TrackingFavoritePushBatch>, Object>didAddToPreferenceAPI) {

        // When TmUtil.isEmpty reports the list empty, no token is fetched, nothing is sent and the
        // callback is not invoked.
        if (!TmUtil.isEmpty(entityModals)) {
            // All request building happens inside the token callback, so this method returns
            // before any network work starts.
            TMAuthenticationManager.getInstance().fetchAccessTokenAsync(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String oAuthToken) {
                    // The Hmac_Id is read once and reused for every item in the batch.
                    String tmMemberHmacid = MemberPreference
                            .getTmMemberHmacid(SharedToolkit.getApplicationContext());

                    List<JSONObject> favoriteList = new ArrayList<>();
                    Map<String, Object> myGraphQLStringsQuery = new HashMap<>();

                    // Each entity becomes one JSON object in the favorite array. An entity that
                    // TmUtil.isEmpty rejects is skipped, and a JSONException drops only the entity
                    // being built at that moment.
                    for (AbstractEntity entity : entityModals) {
                        JSONObject favoriteObject = new JSONObject();

                        if (!TmUtil.isEmpty(entity)) {
                            try {
                                favoriteObject.put("Device_Type", GraphqlEnum.TrackingDeviceType.ANDROID);
                                favoriteObject.put("Entity_Id", entity.getDiscoveryID());
                                favoriteObject.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                                favoriteObject.put("Entity_Id_Type", getEntityType(entity));
                                favoriteObject.put("Source", GraphqlEnum.TrackingSource.TMAPP);
                                favoriteObject.put("Type", GraphqlEnum.TrackingType.FAV);
                                // Hmac_Id is added only when the user is logged into the host.
                                // Otherwise the item is sent without it.
                                if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                                    favoriteObject.put("Hmac_Id", tmMemberHmacid);
                                }
                                favoriteList.add(favoriteObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    JSONObject tokenJsonObj = new JSONObject();
                    try {
                        // An empty token triggers refreshToken(), but this request still carries
                        // the token that was passed in.
                        if (oAuthToken.isEmpty()) {
                            TMAuthenticationManager.getInstance().refreshToken();
                        }
                        tokenJsonObj.put("token", oAuthToken);
                        tokenJsonObj.put("tokenType", GraphqlEnum.TokenType.OAUTH);
                    } catch (JSONException e) {
                        Timber.i("XXX-FavoritesUtils insertEvent exception: " + e.getMessage());
                    }

                    // The variable keys favorite and token must match $favorite and $token in
                    // GRAPHQL_QUERY_INSERT_EVENT.
                    myGraphQLStringsQuery.put("favorite", favoriteList);
                    myGraphQLStringsQuery.put("token", tokenJsonObj);
                    JSONObject graphQLObject = new JSONObject();

                    try {
                        graphQLObject.put("query", GRAPHQL_QUERY_INSERT_EVENT);
                        // Wrapping the map in a JSONObject turns favoriteList into a JSON array of
                        // the item objects.
                        graphQLObject.put("variables", new JSONObject(myGraphQLStringsQuery));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Timber.i("XXX-FavoritesUtil insertEvent jsonObject: " + graphQLObject.optString("query"));
                    RequestBody requestBody = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), graphQLObject.toString());
                    String apiKey = ApigeeKeyHelper.INSTANCE.getAPIKeyForUS(SharedToolkit.getApplicationContext());

                    // The response is handled entirely in these callbacks. Nothing is returned to
                    // the caller of insertEvent.
                    GraphQLClient.getInstance().pushLegacyFavorites(apiKey, requestBody).execute(new NetworkCallback<Graphql>() {
                        @Override
                        public void onSuccess(Graphql result) {
                            Timber.i("XXX-FavoritesUtil insertEvent onSuccess result: " + result);
                            if (result != null) {
                                if (result.data() != null && result.data().trackingFavoritePushBatch() != null) {
                                    List<TrackingFavoritePushBatch> pushBatches = result.data().trackingFavoritePushBatch();
                                    // The callback receives true only when the server returned at
                                    // least one push result. A null result, missing data or an
                                    // empty list means the callback is never invoked on this path.
                                    if (didAddToPreferenceAPI != null && !pushBatches.isEmpty()) {
                                        didAddToPreferenceAPI.invoke(true, result.data().trackingFavoritePushBatch());
                                    }

                                    // Without a stored Hmac_Id, no favourites query is run and the
                                    // stored favourites count is reset to 0. With one,
                                    // queryUserFavorites(null, null) refreshes the count and fills
                                    // the local stores.
                                    try {
                                        String mHmacID = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
                                        if(!TmUtil.isEmpty(mHmacID)) {
                                            queryUserFavorites(null, null);
                                        } else {
                                            UserPreference.setUserFavoritesCount(SharedToolkit.getApplicationContext(), 0);
                                        }
                                    } catch (Exception e) {
                                        Timber.i("XXX-FavoritesUtil exception %s", e.getMessage());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(final NetworkFailure failureContainer) {
                            Timber.i("XXX-FavoritesUtil insertEvent onFail " + failureContainer);
                            // A network failure reports false with an empty list, so the caller
                            // can tell a failure apart from a success that had no results.
                            if (didAddToPreferenceAPI != null) {
                                didAddToPreferenceAPI.invoke(false, new ArrayList<TrackingFavoritePushBatch>());
                            }
                        }
                    });

                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Posts a single favourite and, on success, stores the returned pair in the local store that
     * matches the entity's class. Unlike the batch methods it takes no callback, so callers only
     * see the result through the local stores.
     */
    public static void insertFavorite(AbstractEntity entityModel) {
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String oAuthToken) {
                JSONObject graphQLObject = new JSONObject();
                Map<String, Object> myGraphQLStringsQuery = new HashMap<>();
                String tmMemberHmacid = MemberPreference
                        .getTmMemberHmacid(SharedToolkit.getApplicationContext());

                JSONObject favoriteObject = new JSONObject();
                try {
                    favoriteObject.put("Device_Type", GraphqlEnum.TrackingDeviceType.ANDROID);
                    // getDiscoveryID() turns a missing discovery id into "", so the Entity_Id key
                    // is always present in the request.
                    favoriteObject.put("Entity_Id", getDiscoveryID(entityModel));
                    favoriteObject.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                    favoriteObject.put("Entity_Id_Type", getEntityType(entityModel));
                    favoriteObject.put("Source", GraphqlEnum.TrackingSource.TMAPP);
                    favoriteObject.put("Type", GraphqlEnum.TrackingType.FAV);

                    if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                        favoriteObject.put("Hmac_Id", tmMemberHmacid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject tokenJsonObj = new JSONObject();
                try {
                    tokenJsonObj.put("token", oAuthToken);
                    tokenJsonObj.put("tokenType", "OAUTH");
                } catch (JSONException e) {
                    Timber.i("FavoritesUtils Token " + e.getMessage());
                }

                // Here favorite is a single object rather than an array, matching
                // Tracking_FavoriteInput! in GRAPHQL_QUERY_INSERT_FAVORITE.
                myGraphQLStringsQuery.put("favorite", favoriteObject);
                myGraphQLStringsQuery.put("token", tokenJsonObj);

                try {
                    graphQLObject.put("query", GRAPHQL_QUERY_INSERT_FAVORITE);
                    graphQLObject.put("variables", new JSONObject(myGraphQLStringsQuery));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), graphQLObject.toString());
                String apiKey = ApigeeKeyHelper.INSTANCE.getAPIKeyForUS(SharedToolkit.getApplicationContext());

                // The success path writes one local entry and then refreshes from the server. The
                // failure path only logs.
                GraphQLClient.getInstance().pushNewFavorite(apiKey, requestBody).execute(new NetworkCallback<GraphqlSinglePush>() {
                    public void onSuccess(GraphqlSinglePush result) {
                        Timber.i("Data Response");
                        if (result != null) {
                            if (result.data() != null && result.data().trackingFavoritePushV2() != null) {
                                try {
                                    TrackingFavoritePushV2 trackingFavoritePush = result.data().trackingFavoritePushV2();
                                    JSONObject favoriteJson = new JSONObject();
                                    // The local entry maps legacyId() to favoriteId(), and
                                    // insertFavoritePreference writes it only when this object is
                                    // non-empty.
                                    favoriteJson.put(trackingFavoritePush.legacyId(), trackingFavoritePush.favoriteId());
                                    // The store is chosen by the entity's class, so an Artist
                                    // lands in the artist store, a Venue in the venue store, and
                                    // anything else in the event store.
                                    insertFavoritePreference(entityModel, favoriteJson);

                                    // This is the same follow-up as in insertEvent: query the
                                    // server when a Hmac_Id exists, otherwise reset the favourites
                                    // count to 0.
                                    String mHmacID = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
                                    if(!TmUtil.isEmpty(mHmacID)) {
                                        queryUserFavorites(null, null);
                                    } else {
                                        UserPreference.setUserFavoritesCount(SharedToolkit.getApplicationContext(), 0);
                                    }
                                } catch (JSONException e) {
                                    Timber.i("FavoritesUtil " + e.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(final NetworkFailure failure) {
                        Timber.i("Data Response" + failure);
                    }
                });

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Maps the entity class to the server's entity type. Artist gives ATTRACTION, Venue gives
     * VENUE, and every other class, including null, gives EVENT.
     */
    private static GraphqlEnum.TrackingEntityType getEntityType(final AbstractEntity entity) {
        if (entity instanceof Artist) {
            return GraphqlEnum.TrackingEntityType.ATTRACTION;
        } else if (entity instanceof Venue) {
            return GraphqlEnum.TrackingEntityType.VENUE;
        } else {
            return GraphqlEnum.TrackingEntityType.EVENT;
        }
    }

    /**
     * Starts a one-time bulk upload of stored favourites when the app preference allows the export
     * and the upload has not been marked complete.
     */
    public static void uploadSavedFavorites(){
        if (AppPreference.getEnableLegacyFavoritesExportToTrackingAPI(SharedToolkit.getApplicationContext()) && !UserPreference.isBulkUploadLegacyFavoritesCompleted(SharedToolkit.getApplicationContext())) {
            // The completed flag is set before the upload starts, so later calls return at once
            // even if this upload does not finish.
            UserPreference.setBulkUploadLegacyFavoritesCompleted(SharedToolkit.getApplicationContext(), true);
            BulkUploadLegacyFavorites.getInstance().uploadStoredFavorites();
        }
    }

    /**
     * As queryUserFavorites(listener, favoriteQueryComplete), with no completion callback.
     */
    public static void queryUserFavorites(@Nullable final UpdatedFavoriteList listener) {
        queryUserFavorites(listener, null);
    }

    /**
     * Fetches the user's server favourites and reconciles them with the local stores. The listener
     * receives the full server list, the favourites count is saved, and any server favourite not
     * yet stored locally is written to the matching store. The request runs on its own
     * single-thread executor.
     */
    public static void queryUserFavorites(@Nullable final UpdatedFavoriteList listener, @Nullable final FavoriteQueryComplete favoriteQueryComplete) {

        Timber.i("XXX-FavoritesUtils queryUserFavorites queryUserFavoritesInAction: " + queryUserFavoritesInAction);

        TMAuthenticationManager.getInstance().fetchAccessTokenAsync(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String oAuthToken) {
                // The flag lets only one favorites query run at a time. A call made while one is
                // in flight, or with a blank token, runs no query: its listener is not called and
                // its completion callback is called at once. The flag is set here, before the
                // request, and cleared when the answer (any answer) or the failure comes, or by
                // clearFlag().
                if(!queryUserFavoritesInAction && !oAuthToken.isBlank()) {
                    queryUserFavoritesInAction = true;
                    JSONObject jsonObject = buildJSONObjectFavorites(oAuthToken);
                    Timber.i("XXX-FavoritesUtils queryUserFavorites buildJSONObjectFavorites jsonObject: " + jsonObject.optString("query"));
                    // This second builder only feeds a log line. Its JSON is not sent.
                    Timber.i("XXX-FavoritesUtils queryUserFavorites buildJSONObjectUserFavorites jsonObject: " + buildJSONObjectUserFavorites(oAuthToken).optString("query"));
                    RequestBody requestBody = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    // A new executor is created for each query that runs, and both network
                    // callbacks shut it down.
                    ExecutorService executor = Executors.newSingleThreadExecutor();

                    executor.execute(() -> {
                        String apiKey = ApigeeKeyHelper.INSTANCE.getAPIKeyForUS(SharedToolkit.getApplicationContext());
                        // The token is sent twice: inside the body and as cookie headers built by
                        // CookieUtil.
                        GraphQLClient.getInstance().queryUserFavorites(apiKey, requestBody, CookieUtil.getCookieHeaders(oAuthToken)).execute(new NetworkCallback<GraphqlUserFavorites>() {
                            @Override
                            public void onSuccess(GraphqlUserFavorites result) {
                                Timber.i("XXX-FavoritesUtils queryUserFavorites onSuccess result: " + result);
                                if (result != null) {
                                    if (result.data() != null && result.data().trackingFavoritesV2() != null) {
                                        if (result.data().trackingFavoritesV2().items() != null) {
                                            // Snapshots of the local keys are taken once, before
                                            // reconciliation, so entries written during this pass
                                            // are not seen by the matching below.
                                            List<String> artistIds = getKeys(FavoriteArtistIDs.getAll(SharedToolkit.getApplicationContext(), ARTIST_PREFERENCE));
                                            List<String> venueIds = getKeys(FavoriteVenueIDs.getAll(SharedToolkit.getApplicationContext(), VENUE_PREFERENCE));
                                            List<String> eventIds = getKeys(FavoriteEventIDs.getAll(SharedToolkit.getApplicationContext(), EVENT_PREFERENCE));

                                            // The listener receives every server item, whether or
                                            // not it is already stored locally. It is not called
                                            // when the items list is missing.
                                            if (listener != null)
                                                listener.getUpdatedUserFavorites(result.data().trackingFavoritesV2().items());

                                            Timber.i("XXX-FavoritesUtils - Logged in user has " + result.data().trackingFavoritesV2().items().size() + " favorites");

                                            // The count is the number of items returned, so it can
                                            // be at most the limit of 200 set in
                                            // buildJSONObjectFavorites.
                                            UserPreference.setUserFavoritesCount(SharedToolkit.getApplicationContext(), result.data().trackingFavoritesV2().items().size());

                                            // Server favorites that are not yet stored in the local preferences
                                            List<TrackingFavoritePushBatch> missingFavorites = new ArrayList<>();

                                            // Example: a server item of type ATTRACTION with
                                            // entity id A1 is skipped when A1 is an artist-store
                                            // key. If A1 is missing, or is stored only under the
                                            // event store, the item is added to missingFavorites.
                                            result.data().trackingFavoritesV2().items().forEach(userItem -> {
                                                final String entityId = userItem.entityId();
                                                final String entityIdType = userItem.entityType();
                                                // A match needs both the type name and the id. An
                                                // item whose type is none of ATTRACTION, VENUE or
                                                // EVENT never matches and is always treated as
                                                // missing.
                                                final boolean isArtist = Objects.equals(entityIdType, GraphqlEnum.TrackingEntityType.ATTRACTION.name()) && artistIds.contains(entityId);
                                                final boolean isVenue = Objects.equals(entityIdType, GraphqlEnum.TrackingEntityType.VENUE.name()) && venueIds.contains(entityId);
                                                final boolean isEvent = Objects.equals(entityIdType, GraphqlEnum.TrackingEntityType.EVENT.name()) && eventIds.contains(entityId);
                                                if (!isArtist && !isVenue && !isEvent) {
                                                    // The server item is wrapped as a
                                                    // TrackingFavoritePushBatch so that
                                                    // insertUserFavorites can take the same shape that
                                                    // batch push results have.
                                                    TrackingFavoritePushBatch trackingFavoritePush = new TrackingFavoritePushBatch() {
                                                        @Override
                                                        public String favoriteId() {
                                                            return userItem.favoriteId();
                                                        }

                                                        @Nullable
                                                        @Override
                                                        public String entityId() {
                                                            return entityId;
                                                        }

                                                        @Nullable
                                                        @Override
                                                        public String entityIdType() {
                                                            return entityIdType;
                                                        }
                                                    };
                                                    missingFavorites.add(trackingFavoritePush);
                                                }
                                            });

                                            // Called even when nothing is missing. An empty list
                                            // does no writes.
                                            insertUserFavorites(missingFavorites);
                                        }
                                    }
                                }
                                // These steps run after any response, including a null or
                                // incomplete one. The flag is cleared before onQueryCompleted, so
                                // a completion callback that starts a new query is not turned
                                // away.
                                executor.shutdown();
                                queryUserFavoritesInAction = false;
                                if (favoriteQueryComplete != null) {
                                    favoriteQueryComplete.onQueryCompleted();
                                }
                            }

                            @Override
                            public void onFail(final NetworkFailure failureContainer) {
                                Timber.i("XXX-FavoritesUtil queryUserFavorites onFail");
                                // A failure releases the flag and completes the same way as a
                                // success, but skips the listener and the count update.
                                executor.shutdown();
                                queryUserFavoritesInAction = false;
                                if (favoriteQueryComplete != null) {
                                    favoriteQueryComplete.onQueryCompleted();
                                }
                            }
                        });
                    });
                } else if (favoriteQueryComplete != null) {
                    favoriteQueryComplete.onQueryCompleted();
                }

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Collects the top-level keys of a local store snapshot in iterator order. An empty object
     * gives an empty list, and a null argument throws.
     */
    public static List<String> getKeys(JSONObject jsonObject) {
        List<String> keys = new ArrayList<>();

        Iterator<String> keysIterator = jsonObject.keys();

        while(keysIterator.hasNext()) {
            keys.add(keysIterator.next());
        }

        return keys;
    }

    /**
     * Releases the in-flight guard so the next queryUserFavorites call can run even if the earlier
     * request never reported back.
     */
    public static void clearFlag() {
        queryUserFavoritesInAction = false;
    }

    /**
     * Fetches the user's favourites only to count those added after onboarding for the inbox
     * message. It does not check or set the in-flight flag and does not touch the local stores.
     */
    public static void queryUserFavoritesForInboxFavoritesCount() {
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String oAuthToken) {
                JSONObject jsonObject = buildJSONObjectUserFavorites(oAuthToken);

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                String apiKey = ApigeeKeyHelper.INSTANCE.getAPIKeyForUS(SharedToolkit.getApplicationContext());

                GraphQLClient.getInstance().queryUserFavorites(apiKey, requestBody, CookieUtil.getCookieHeaders(oAuthToken)).execute(new NetworkCallback<GraphqlUserFavorites>() {
                    @Override
                    public void onSuccess(GraphqlUserFavorites result) {
                        if (result != null) {
                            if (result.data() != null && result.data().trackingFavoritesV2() != null) {
                                if (result.data().trackingFavoritesV2().items() != null) {
                                    Timber.i("FavoritesUtil queryUserFavorites onSuccess");
                                    Timber.i("Logged in user has " + result.data().trackingFavoritesV2().items().size() + " favorites");
                                    setNumberOfFavoritesForInboxMessage(result.data().trackingFavoritesV2().items());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(final NetworkFailure failureContainer) {
                        Timber.i("FavoritesUtil queryUserFavorites onFail");
                    }
                });

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Counts favourites whose time falls strictly after the saved onboarding time and strictly
     * before now, and stores that count, replacing any earlier value.
     */
    private static void setNumberOfFavoritesForInboxMessage(List<UserItem> items) {
        int currentNumberToAdd = 0;
        long currentTime = System.currentTimeMillis();
        long onBoardingSavedTime = AppPreference.getNewOnBoardingTimestamp(SharedToolkit.getApplicationContext());

        for (UserItem item : items) {
            // Item dates are read as seconds and scaled to milliseconds to compare with
            // System.currentTimeMillis(). For example, a date of 5 becomes 5000 ms.
            long favoriteTime = item.date() * 1000L;

            // With an onboarding time of 4000 ms and a favourite at 5000 ms, the favourite is
            // counted if now is later than 5000 ms. A favourite at exactly 4000 ms is not counted.
            if (onBoardingSavedTime < favoriteTime && currentTime > favoriteTime) {
                currentNumberToAdd++;
            }
        }
        // When no item qualifies, including an empty list, the stored count becomes 0.
        AppPreference.setCountForInboxFavoritesMessage(SharedToolkit.getApplicationContext(), currentNumberToAdd);
    }

    /**
     * Sends a remove mutation for one server favourite id. favDeletePrefKey only appears in the
     * log line, and neither callback changes the local stores.
     */
    public static void removeFavEvent(String favDeletePrefKey, String favoriteGraphQLID) {
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String oAuthToken) {
                JSONObject graphQLObject = new JSONObject();
                Map<String, Object> myGraphQLStringsQuery = new HashMap<>();

                // When the favourite id is empty, the favoriteID variable is left out of the
                // request entirely.
                if(!TmUtil.isEmpty(favoriteGraphQLID)) {
                    myGraphQLStringsQuery.put("favoriteID", favoriteGraphQLID);
                }

                JSONObject tokenObject = new JSONObject();

                try {
                    tokenObject.put("token", oAuthToken);
                    tokenObject.put("tokenType", GraphqlEnum.TokenType.OAUTH);
                } catch (JSONException e) {
                    Timber.i("XXX-FavoritesUtils removeFavEvent securityToken " + e.getMessage());
                }

                // The key securityToken matches $securityToken in GRAPHQL_QUERY_REMOVE_FAV_EVENT,
                // unlike the token key used by the insert mutations.
                myGraphQLStringsQuery.put("securityToken", tokenObject);
                Timber.i("XXX-FavoritesUtils removeFavEvent favoriteID: "+ favDeletePrefKey + " favoriteGraphQLID: " + favoriteGraphQLID);

                try {
                    graphQLObject.put("query", GRAPHQL_QUERY_REMOVE_FAV_EVENT);
                    graphQLObject.put("variables", new JSONObject(myGraphQLStringsQuery));
                } catch (JSONException e) {
                    Timber.i("XXX-FavoritesUtils removeFavEvent " + e.getMessage());
                }

                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), graphQLObject.toString());
                String apiKey = ApigeeKeyHelper.INSTANCE.getAPIKeyForUS(SharedToolkit.getApplicationContext());
                // Both outcomes are only logged, and the caller gets no result.
                GraphQLClient.getInstance().removeFavoriteID(apiKey, requestBody, CookieUtil.getCookieHeaders(oAuthToken)).execute(new NetworkCallback<GraphqlFavoriteRemove>() {
                    @Override
                    public void onSuccess(GraphqlFavoriteRemove result) {
                        Timber.i("XXX-FavoriteID removed onSuccess");
                    }

                    @Override
                    public void onFail(final NetworkFailure failureContainer) {
                        Timber.i("XXX-FavoriteID removed onFail error: " + failureContainer.getMessage());
                    }
                });

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Builds the count query used by queryUserFavoritesForInboxFavoritesCount. It asks only for
     * Favorite_Id and Date for each item, since setNumberOfFavoritesForInboxMessage needs nothing
     * else.
     */
    private static JSONObject buildJSONObjectUserFavorites(String oAuthToken) {
        JSONObject jsonObject = new JSONObject();
        Map<String, Object> myGraphQLStringsQuery = new HashMap<>();
        JSONObject hmacObject = new JSONObject();

        try {
            hmacObject.put("Hmac_Id",
                    MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()));
        } catch (JSONException e) {
            Timber.i("FavoritesUtils UserFavorites" + e.getMessage());
        }

        // The Hmac_Id filter goes under the variable name query, matching $query in the query text
        // below.
        myGraphQLStringsQuery.put("query", hmacObject);
        // At most 200 items are requested, so any count built from this reply cannot go above 200.
        myGraphQLStringsQuery.put("limit", 200);

        JSONObject tokenObject = new JSONObject();

        try {
            tokenObject.put("token", oAuthToken);
            tokenObject.put("tokenType", GraphqlEnum.TokenType.OAUTH);
        } catch (JSONException e) {
            Timber.i("FavoritesUtils UserFavorites" + e.getMessage());
        }

        myGraphQLStringsQuery.put("securityToken", tokenObject);

        try {
            jsonObject.put("query", "query getUserFavoritesCount($query: Tracking_QueryInput, $limit: Int, $token: String, $securityToken: Tracking_TokenInput) " +
                    "{trackingFavoritesV2(query: $query, limit: $limit, token: $token, securityToken: $securityToken) {items{Favorite_Id Date}}}");
            jsonObject.put("variables", new JSONObject(myGraphQLStringsQuery));
        } catch (JSONException e) {
            Timber.i("FavoritesUtils UserInfo2" + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Builds the reconciliation query sent by queryUserFavorites. Beyond the count query, it also
     * asks for Entity_Id and Entity_Id_Type, which the matching against the local stores needs.
     */
    public static JSONObject buildJSONObjectFavorites(String oAuthToken) {
        JSONObject jsonObject = new JSONObject();
        Map<String, Object> myGraphQLStringsQuery = new HashMap<>();
        JSONObject hmacObject = new JSONObject();

        try {
            hmacObject.put("Hmac_Id", MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()));
        } catch (JSONException e) {
            Timber.i("XXX-FavoritesUtils UserFavorites" + e.getMessage());
        }

        // The same Hmac_Id filter is used here, but under the variable name hmacInput, matching
        // $hmacInput in this query text.
        myGraphQLStringsQuery.put("hmacInput", hmacObject);
        myGraphQLStringsQuery.put("limit", 200);

        JSONObject tokenObject = new JSONObject();

        try {
            tokenObject.put("token", oAuthToken);
            tokenObject.put("tokenType", GraphqlEnum.TokenType.OAUTH);
        } catch (JSONException e) {
            Timber.i("FavoritesUtils UserFavorites" + e.getMessage());
        }

        myGraphQLStringsQuery.put("securityToken", tokenObject);

        try {
            jsonObject.put("query", "query getUserFavoritesCount($hmacInput: Tracking_QueryInput, $limit: Int, $token: String, $securityToken: Tracking_TokenInput) " +
                    "{trackingFavoritesV2(query: $hmacInput, limit: $limit, token: $token, securityToken: $securityToken) {items{Favorite_Id Entity_Id Entity_Id_Type Date}}}");
            jsonObject.put("variables", new JSONObject(myGraphQLStringsQuery));
        } catch (JSONException e) {
            Timber.i("FavoritesUtils UserInfo2" + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Writes entity-id to favorite-id pairs into the artist store for attractions, and into the
     * venue store for any other discovery type.
     */
    public static void insertPrePurchaseFavoritePreference(final DiscoveryAbstractEntity discoveryEntity, final JSONObject jsonObject) {
        String preferenceName = (discoveryEntity instanceof DiscoveryAttraction) ? FavoriteArtistIDs.getPreferenceName()
                : FavoriteVenueIDs.getPreferenceName();

        // An empty object writes nothing. The written pairs are those present in jsonObject.
        if (jsonObject.length() > 0 && !TmUtil.isEmpty(preferenceName)) {
            if (preferenceName.equals(ARTIST_PREFERENCE)) {
                FavoriteArtistIDs.insertFavoriteIDs(SharedToolkit.getApplicationContext(), jsonObject, ARTIST_PREFERENCE);
            } else {
                FavoriteVenueIDs.insertFavoriteIDs(SharedToolkit.getApplicationContext(), jsonObject, VENUE_PREFERENCE);
            }
        }
    }

    /**
     * Stores each reconciled server favourite in the local store for its type, writing one store
     * entry per item.
     */
    private static void insertUserFavorites(List<TrackingFavoritePushBatch> trackingFavoritePushBatches) {
        try {
            JSONObject jsonObject = new JSONObject();

            for (int i = 0; i < trackingFavoritePushBatches.size(); i++) {
                // A fresh object is made for each item, so a write holds only that item's pair and
                // never repeats earlier ones.
                jsonObject = new JSONObject();
                TrackingFavoritePushBatch trackingFavoritePushBatch = trackingFavoritePushBatches.get(i);
                String entityId = trackingFavoritePushBatch.entityId();
                Timber.i("XXX-PrePurchaseFavoritesListener insertPrePurchaseEventIntoPreferences entityId: " + entityId + ", batch: " + trackingFavoritePushBatch);

                // An item with an empty entity id leaves jsonObject empty, and the insert methods
                // below skip empty objects.
                if (!TmUtil.isEmpty(trackingFavoritePushBatch) && !TmUtil.isEmpty(entityId)) {
                    jsonObject.put(entityId, trackingFavoritePushBatch.favoriteId());
                }

                // Type names are compared case-insensitively. ATTRACTION goes to the artist store,
                // VENUE to the venue store, and any other type to the event store.
                if(trackingFavoritePushBatch.entityIdType().equalsIgnoreCase("ATTRACTION")) {
                    // The empty DiscoveryAttraction and DiscoveryVenue objects only select the
                    // store. Their fields are never read.
                    insertPrePurchaseFavoritePreference(new DiscoveryAttraction(), jsonObject);
                } else if(trackingFavoritePushBatch.entityIdType().equalsIgnoreCase("VENUE")) {
                    insertPrePurchaseFavoritePreference(new DiscoveryVenue(), jsonObject);
                } else {
                    insertPurchaseFavoritePreference(jsonObject);
                }
            }
        } catch (JSONException e) {
            Timber.i("XXX-PrePurchaseFavoritesListener insertPrePurchaseEventIntoPreferences exception: " + e.getMessage());
        }
    }

    /**
     * Writes the pairs into the event store. An empty object writes nothing.
     */
    public static void insertPurchaseFavoritePreference(final JSONObject jsonObject) {
        if (jsonObject.length() > 0) {
            FavoriteEventIDs.insertFavoriteIDs(SharedToolkit.getApplicationContext(), jsonObject, EVENT_PREFERENCE);
        }
    }

    /**
     * Picks the store by class: Artist goes to the artist store, Venue to the venue store, and any
     * other class to the event store. The pairs are then written there.
     */
    public static void insertFavoritePreference(final AbstractEntity entity,
            final JSONObject jsonObject) {
        String preferenceName = (entity instanceof Artist) ? ARTIST_PREFERENCE
                : (entity instanceof Venue) ?
                        VENUE_PREFERENCE :
                        EVENT_PREFERENCE;

        // preferenceName is always one of the three constants here, so exactly one case runs
        // whenever jsonObject is non-empty.
        if (jsonObject.length() > 0 && !TmUtil.isEmpty(preferenceName)) {
            switch (preferenceName) {
                case ARTIST_PREFERENCE:
                    FavoriteArtistIDs.insertFavoriteIDs(SharedToolkit.getApplicationContext(), jsonObject, ARTIST_PREFERENCE);
                    break;
                case VENUE_PREFERENCE:
                    FavoriteVenueIDs.insertFavoriteIDs(SharedToolkit.getApplicationContext(), jsonObject, VENUE_PREFERENCE);
                    break;
                case EVENT_PREFERENCE:
                    FavoriteEventIDs.insertFavoriteIDs(SharedToolkit.getApplicationContext(), jsonObject, EVENT_PREFERENCE);
                    break;
            }
        }
    }

    /**
     * Deletes the entity's entry from its local store. Artists and events are keyed by tap id and
     * venues by id, the same keys isFavorite reads.
     */
    public static void removeFavoriteFromPreference(AbstractEntity entity) {
        String id;
        String preferenceName;

        if (entity instanceof Artist) {
            id = entity.getTapId();
            preferenceName = FavoriteArtistIDs.getPreferenceName();
        } else if (entity instanceof Venue) {
            id = entity.getId();
            preferenceName = FavoriteVenueIDs.getPreferenceName();
        } else {
            id = entity.getTapId();
            preferenceName = FavoriteEventIDs.getPreferenceName();
        }

        Timber.i("XXX-FavoritesUtil removeFavoriteFromPreference id: " + id + " preferenceName: " + preferenceName);

        // Nothing is deleted when the key is empty, or when the helper's store name matches none
        // of the three constants.
        if (!TmUtil.isEmpty(id) && !TmUtil.isEmpty(preferenceName)) {
            switch (preferenceName) {
                case ARTIST_PREFERENCE:
                    FavoriteArtistIDs.deleteFavoriteIDs(SharedToolkit.getApplicationContext(), id, ARTIST_PREFERENCE);
                    break;
                case VENUE_PREFERENCE:
                    FavoriteVenueIDs.deleteFavoriteIDs(SharedToolkit.getApplicationContext(), id, VENUE_PREFERENCE);
                    break;
                case EVENT_PREFERENCE:
                    FavoriteEventIDs.deleteFavoriteIDs(SharedToolkit.getApplicationContext(), id, EVENT_PREFERENCE);
                    break;
            }
        }
    }

    /**
     * Whether the local favourites store holds the entity, under the key removeFavoriteFromPreference
     * deletes it by: artists and events by tap id, venues by id.
     */
    public static boolean isFavorite(final Context context, final AbstractEntity entity) {
        // A null context or entity returns false without touching any store.
        if (context == null || entity == null) {
            return false;
        }
        String value;
        if (entity instanceof Artist) {
            value = TmUtil.isEmpty(entity.getTapId()) ? null : FavoriteArtistIDs.getSharedPreferences(context,
                    FavoriteArtistIDs.getPreferenceName()).getString(entity.getTapId(), null);
        } else if (entity instanceof Venue) {
            value = TmUtil.isEmpty(entity.getId()) ? null : FavoriteVenueIDs.getSharedPreferences(context,
                    FavoriteVenueIDs.getPreferenceName()).getString(entity.getId(), null);
        } else {
            value = TmUtil.isEmpty(entity.getTapId()) ? null : FavoriteEventIDs.getSharedPreferences(context,
                    FavoriteEventIDs.getPreferenceName()).getString(entity.getTapId(), null);
        }
        // The entity counts as a favourite only when a non-empty favorite id is stored under its
        // key. A missing key or an empty stored value gives false.
        return !TmUtil.isEmpty(value);
    }

    /**
     * Deletes a discovery entity's entry from the artist, venue or event store. The key comes from
     * getPrePurchaseEventId, so it is the discovery id, or the host id when that is empty.
     */
    public static void removePrePurchaseEventFromPreference(DiscoveryAbstractEntity entity) {
        String id = getPrePurchaseEventId(entity);
        String preferenceName;

        if (entity instanceof DiscoveryAttraction) {
            preferenceName = FavoriteArtistIDs.getPreferenceName();
        } else if (entity instanceof DiscoveryVenue) {
            preferenceName = FavoriteVenueIDs.getPreferenceName();
        } else {
            preferenceName = FavoriteEventIDs.getPreferenceName();
        }

        Timber.i("XXX-FavoritesUtil removePrePurchaseEventFromPreference id: " + id + " preferenceName: " + preferenceName);

        if (!TmUtil.isEmpty(id) && !TmUtil.isEmpty(preferenceName)) {
            if (preferenceName.equals(ARTIST_PREFERENCE)) {
                FavoriteArtistIDs.deleteFavoriteIDs(SharedToolkit.getApplicationContext(), id, ARTIST_PREFERENCE);
            } else if (preferenceName.equals(VENUE_PREFERENCE)) {
                FavoriteVenueIDs.deleteFavoriteIDs(SharedToolkit.getApplicationContext(), id, VENUE_PREFERENCE);
            } else {
                FavoriteEventIDs.deleteFavoriteIDs(SharedToolkit.getApplicationContext(), id, EVENT_PREFERENCE);
            }
        }
    }

    /**
     * Deletes a purchased event from the event store under its discovery id, falling back to its
     * host id.
     */
    public static void removePurchaseEventFromPreference(DiscoveryEvent entity) {
        String id = getPurchaseEventId(entity);
        Timber.i("XXX-FavoritesUtil removePurchaseEventFromPreference id: " + id);
        if (!TmUtil.isEmpty(id)) {
            FavoriteEventIDs.deleteFavoriteIDs(SharedToolkit.getApplicationContext(), id, EVENT_PREFERENCE);
        }
    }

    /**
     * Returns "" in place of an empty or missing discovery id.
     */
    private static String getDiscoveryID(final AbstractEntity entity) {
        String id = entity.getDiscoveryID();
        return !TmUtil.isEmpty(id) ? id : "";
    }

    /**
     * Only attractions and venues are looked up. Any other discovery type, events included, leaves
     * value null and returns false.
     */
    public static boolean isPrePurchaseEventAFavorite(final Context context, final DiscoveryAbstractEntity discoveryEntity) {
        if (discoveryEntity == null) {
            return false;
        }

        String entityId = getPrePurchaseEventId(discoveryEntity);
        String value = null;

        if (discoveryEntity instanceof DiscoveryAttraction) {
            value = FavoriteArtistIDs.getSharedPreferences(context, FavoriteArtistIDs.getPreferenceName()).getString(
                    entityId, null);
        } else if (discoveryEntity instanceof DiscoveryVenue) {
            value = FavoriteVenueIDs.getSharedPreferences(context, FavoriteVenueIDs.getPreferenceName()).getString(
                    entityId, null);
        }

        Timber.i("XXX-FavoritesUtil isPrePurchaseEventAFavorite entityId: " + entityId + " value: " + value);
        return !TmUtil.isEmpty(value);
    }

    /**
     * Returns the stored favorite id for an attraction from the artist store. Any other type is
     * looked up in the venue store. The result is "" for a null entity and null when no entry is
     * stored.
     */
    public static String getFavoriteID(final Context context, final DiscoveryAbstractEntity discoveryEntity) {
        if (discoveryEntity == null) {
            return "";
        }

        String entityId = getPrePurchaseEventId(discoveryEntity);

        if (discoveryEntity instanceof DiscoveryAttraction) {
            return FavoriteArtistIDs.getSharedPreferences(context, FavoriteArtistIDs.getPreferenceName()).getString(
                    entityId, null);
        } else {
            return FavoriteVenueIDs.getSharedPreferences(context, FavoriteVenueIDs.getPreferenceName()).getString(
                    entityId, null);
        }
    }

    /**
     * Returns the event store's favorite id for the event. The result is "" for a null event and
     * null when no entry is stored.
     */
    public static String getEventFavoriteId(final Context context, final DiscoveryEvent discoveryEvent) {
        if (discoveryEvent == null) {
            return "";
        }

        String eventId = getPurchaseEventId(discoveryEvent);

        return FavoriteEventIDs.getSharedPreferences(context, FavoriteEventIDs.getPreferenceName()).getString(
                eventId, null);
    }

    /**
     * Prefers the discovery id and falls back to the host id. For example, a discovery id of ""
     * and a host id of "H1" give "H1", and both empty give "".
     */
    public static String getPrePurchaseEventId(final DiscoveryAbstractEntity discoveryEntity) {
        String id = !TmUtil.isEmpty(discoveryEntity.getDiscoveryID())
                ? discoveryEntity.getDiscoveryID()
                : discoveryEntity.getHostID();

        return !TmUtil.isEmpty(id) ? id : "";
    }

    /**
     * Same fallback as getPrePurchaseEventId, limited to DiscoveryEvent.
     */
    public static String getPurchaseEventId(final DiscoveryEvent discoveryEvent) {
        String id = !TmUtil.isEmpty(discoveryEvent.getDiscoveryID())
                ? discoveryEvent.getDiscoveryID()
                : discoveryEvent.getHostID();

        return !TmUtil.isEmpty(id) ? id : "";
    }

    /**
     * Batch form like insertEvent, with one difference: it also stores the returned EVENT results
     * in the local event store right away, before refreshing from the server.
     */
    public static void insertEventAndArtists(List<? extends AbstractEntity> entityModals, Function2<Boolean, List<TrackingFavoritePushBatch>, Object>didAddToPreferenceAPI) {
        if (!TmUtil.isEmpty(entityModals)) {
            TMAuthenticationManager.getInstance().fetchAccessTokenAsync(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String oAuthToken) {
                    String tmMemberHmacid = MemberPreference
                            .getTmMemberHmacid(SharedToolkit.getApplicationContext());

                    JSONObject graphQLObject = new JSONObject();
                    List<JSONObject> favoriteList = new ArrayList<>();
                    Map<String, Object> myGraphQLStringsQuery = new HashMap<>();

                    // The items are built the same way as in insertEvent: discovery id as
                    // Entity_Id, type from getEntityType, and Hmac_Id only when logged into the
                    // host.
                    for (AbstractEntity entity : entityModals) {
                        JSONObject favoriteObject = new JSONObject();

                        if (!TmUtil.isEmpty(entity)) {
                            try {
                                favoriteObject.put("Device_Type", GraphqlEnum.TrackingDeviceType.ANDROID);
                                favoriteObject.put("Entity_Id", entity.getDiscoveryID());
                                favoriteObject.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                                favoriteObject.put("Entity_Id_Type", getEntityType(entity));
                                favoriteObject.put("Source", GraphqlEnum.TrackingSource.TMAPP);
                                favoriteObject.put("Type", GraphqlEnum.TrackingType.FAV);

                                if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                                    favoriteObject.put("Hmac_Id", tmMemberHmacid);
                                }
                                favoriteList.add(favoriteObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    JSONObject tokenJsonObj = new JSONObject();
                    try {
                        tokenJsonObj.put("token", oAuthToken);
                        tokenJsonObj.put("tokenType", GraphqlEnum.TokenType.OAUTH);
                    } catch (JSONException e) {
                        Timber.i("FavoritesUtils Token " + e.getMessage());
                    }

                    myGraphQLStringsQuery.put("favorite", favoriteList);
                    myGraphQLStringsQuery.put("token", tokenJsonObj);

                    try {
                        graphQLObject.put("query", GRAPHQL_QUERY_INSERT_EVENT_AND_ARTIST);
                        graphQLObject.put("variables", new JSONObject(myGraphQLStringsQuery));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    RequestBody requestBody = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), graphQLObject.toString());
                    String apiKey = ApigeeKeyHelper.INSTANCE.getAPIKeyForUS(SharedToolkit.getApplicationContext());

                    GraphQLClient.getInstance().pushLegacyFavorites(apiKey, requestBody).execute(new NetworkCallback<Graphql>() {
                        @Override
                        public void onSuccess(Graphql result) {
                            Timber.i("Data Response");
                            if (result != null) {
                                if (result.data() != null && result.data().trackingFavoritePushBatch() != null) {
                                    List<TrackingFavoritePushBatch> pushBatches = result.data().trackingFavoritePushBatch();
                                    // As in insertEvent, the callback reports true only for a
                                    // non-empty result list.
                                    if (didAddToPreferenceAPI != null && !pushBatches.isEmpty() ) {
                                        didAddToPreferenceAPI.invoke(true, result.data().trackingFavoritePushBatch());
                                    }

                                    try {
                                        JSONObject jsonObject = new JSONObject();

                                        for (int i = 0; i < pushBatches.size(); i++) {
                                            TrackingFavoritePushBatch trackingFavoritePush = pushBatches.get(i);

                                            // Only results typed EVENT are stored here. Attraction
                                            // and venue results reach the local stores through the
                                            // queryUserFavorites reconciliation that follows.
                                            if(!TmUtil.isEmpty(trackingFavoritePush) && trackingFavoritePush.entityIdType().equals("EVENT")) {
                                                jsonObject.put(trackingFavoritePush.entityId(), trackingFavoritePush.favoriteId());
                                            }
                                        }
                                        // The new Event only selects the event store. When no
                                        // EVENT result came back, the object is empty and nothing
                                        // is written.
                                        insertFavoritePreference(new Event(), jsonObject);

                                        String mHmacID = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
                                        if(!TmUtil.isEmpty(mHmacID)) {
                                            queryUserFavorites(null, null);
                                        } else {
                                            UserPreference.setUserFavoritesCount(SharedToolkit.getApplicationContext(), 0);
                                        }
                                    } catch (JSONException e) {
                                        Timber.i("FavoriteIntentService " + e.getMessage());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(final NetworkFailure failure) {
                            Timber.i("Data Response" + failure);
                            // Failure reports false with an empty list, the same as in
                            // insertEvent.
                            if (didAddToPreferenceAPI != null) {
                                didAddToPreferenceAPI.invoke(false, new ArrayList<TrackingFavoritePushBatch>());
                            }
                        }
                    });

                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Returns the ANDROID_ID value from Settings.Secure, read through the application context's
     * content resolver.
     */
    public static String getAndroidSecureId() {
        ContentResolver resolver = SharedToolkit.getApplicationContext().getContentResolver();

        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
    }
}
