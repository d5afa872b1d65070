/*
 * Uploads favorites stored on the device, artists and venues, to a GraphQL mutation in one batch
 * and records the outcome in preferences. uploadStoredFavorites asks DataServices for the stored
 * favorites, with this singleton as the callback. onSuccess copies the artist and venue lists into
 * fields, turns them into JSON entries through buildJSONObjectList, caps them at 100 and hands
 * them to queryGraphQL. queryGraphQL fetches an access token asynchronously, builds the request
 * body and posts it. The network callback sets the completed flag and stores the returned map of
 * entity IDs to favorite IDs, while a failed load, failed request or JSON error sets the flag to
 * false.
 */
package com.dranotix.android.shared.util;

import android.os.Looper;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataServices;
import com.dranotix.android.shared.preferences.LegacyFavoriteIDs;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.voltron.GraphQLClient;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.Graphql;
import com.dranotix.voltron.datamodel.GraphqlEnum;
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Eagerly created singleton that serves as the DataCallback for the favorites load; the lists it
 * receives are kept in fields so buildJSONObjectList can read them after onSuccess.
 */
public class BulkUploadLegacyFavorites implements DataCallback<Market> {

    /**
     * Built when the class is first used, so the constructor, and with it the read of the secure
     * ID, runs once.
     */
    private static BulkUploadLegacyFavorites bulkUploadLegacyFavorites = new BulkUploadLegacyFavorites();
    /**
     * Static, but written by the constructor; when it is empty, onSuccess sends nothing and leaves
     * the completed flag as it was.
     */
    private static String androidSecureID;
    /**
     * Mutation with two variables, $favorite (a list of batch inputs) and $token (the security
     * token); the keys in buildRequestBody's variables map must use these same names.
     */
    private static final String GRAPHQL_QUERY_FAVORITE_PUSH_BATCH =
            "mutation mutateFavoritePushBatch($favorite: [Tracking_FavoriteInputBatch!], " +
                    "$token: Tracking_TokenInput){" +
                    "trackingFavoritePushBatchV2(input: $favorite, " +
                    "securityToken: $token) " +
                    "{Favorite_Id }}";

    /**
     * Cap on entries per request; onSuccess drops any entries past it rather than sending a second
     * batch.
     */
    private static final int MAX_UPLOAD_SIZE = 100;

    /**
     * Set only when onSuccess receives a non-null list, so a later response with a null list
     * leaves the previous value in place.
     */
    private List<AdapterItemArtist>  artistList;
    private List<AdapterItemVenue> venueList;

    private BulkUploadLegacyFavorites() {
        androidSecureID = FavoritesUtil.getAndroidSecureId();
    }

    public static BulkUploadLegacyFavorites getInstance() {
        return bulkUploadLegacyFavorites;
    }

    /**
     * Starts the upload chain; nothing is sent until DataServices calls back into onSuccess or
     * onFailure. Looper.prepare throws if the thread already has a looper, hence the myLooper
     * check.
     */
    public void uploadStoredFavorites() {

        /**Fallback in-case this is not called on the main thread**/

        if (Looper.myLooper() == null)
            Looper.prepare();

        DataServices.getFavoriteArtistsAndVenue(this);
    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onSuccess(Market artistList) {
        Timber.i("BulkUploadLegacyFavorites getFavorites onSuccess");

        if (artistList != null && artistList.getArtistList() != null && artistList.getArtistList().getList() != null) {
            this.artistList = artistList.getArtistList().getList();
        }

        if (artistList != null && artistList.getVenuesList() != null && artistList.getVenuesList().getList() != null) {
            this.venueList = artistList.getVenuesList().getList();
        }

        //No favorites to upload
        if (TmUtil.isEmpty(this.artistList) && TmUtil.isEmpty(this.venueList)){
            return;
        }

        // With no secure ID, nothing is sent and the completed flag is not changed.
        if (!TmUtil.isEmpty(androidSecureID)) {
            List<JSONObject> listOfJSONObjects = buildJSONObjectList();
            //Limit to Maximum Graph QL Limit of 100
            if (listOfJSONObjects.size() > MAX_UPLOAD_SIZE) {
                // Artists come before venues in the built list, so 80 artist and 40 venue entries
                // (120) are cut to the 80 artists and the first 20 venues.
                listOfJSONObjects = listOfJSONObjects.subList(0, MAX_UPLOAD_SIZE);
            }
            queryGraphQL(listOfJSONObjects);

        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(Throwable error) {
        // A failed favorites load marks the upload as not completed, and the flag stays false
        // until a later successful push sets it.
        UserPreference.setBulkUploadLegacyFavoritesCompleted(SharedToolkit
                .getApplicationContext(), false);
    }


    /**
     * The token fetch is asynchronous, so the request is built inside its callback and this method
     * returns before anything is sent.
     */
    private void queryGraphQL(List<JSONObject> listOfJSONObjects) {

        TMAuthenticationManager.getInstance().fetchAccessTokenAsync(accessToken -> {
            RequestBody body = buildRequestBody(listOfJSONObjects, accessToken);
            String apiKey = ApigeeKeyHelper.INSTANCE.getAPIKeyForUS(SharedToolkit.getApplicationContext());

            GraphQLClient.getInstance()
                    .pushLegacyFavorites(apiKey, body)
                    .execute(new NetworkCallback<Graphql>() {
                        @Override
                        public void onSuccess(Graphql graphql) {
                            // A response without data or without the batch field leaves the
                            // completed flag untouched, neither true nor false.
                            if (graphql != null && graphql.data() != null && graphql.data().trackingFavoritePushBatch() != null) {
                                Timber.i("BulkUploadLegacyFavorites onsuccess");

                                /*Set this to true if api is a success and is 200*/
                                UserPreference.setBulkUploadLegacyFavoritesCompleted(SharedToolkit
                                        .getApplicationContext(), true);

                                // Builds one JSON object keyed by entity ID with the returned
                                // favorite ID as value, e.g. {"K1":"F1"}; items without an entity
                                // ID are skipped, and a repeated entity ID keeps the last favorite
                                // ID, because put replaces the key.
                                List<TrackingFavoritePushBatch> responseItems = graphql.data().trackingFavoritePushBatch();
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    for (int i = 0; i < responseItems.size(); i++) {
                                        TrackingFavoritePushBatch item = responseItems.get(i);
                                        if (!TmUtil.isEmpty(item) && !TmUtil.isEmpty(item.entityId()))
                                            jsonObject.put(item.entityId(), item.favoriteId());
                                    }
                                    // The whole map is saved as a single JSON string.
                                    LegacyFavoriteIDs.setLegacyIdBatch(SharedToolkit.getApplicationContext(),
                                            jsonObject.toString());

                                } catch (JSONException e) {
                                    // The flag was already set to true above, so a JSON error here
                                    // turns it back to false.
                                    Timber.i("BulkUploadLegacyFavorites " + e.getMessage());
                                    UserPreference.setBulkUploadLegacyFavoritesCompleted(SharedToolkit
                                            .getApplicationContext(), false);

                                }
                            }
                        }

                        @Override
                        public void onFail(NetworkFailure e) {
                            Timber.i("Data Response" + e);
                            // A network failure marks the upload as not completed.
                            UserPreference.setBulkUploadLegacyFavoritesCompleted(SharedToolkit
                                    .getApplicationContext(), false);
                        }
                    });
            // fetchAccessTokenAsync takes a Kotlin function, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Produces one JSON object per usable favorite, artists first and then venues; the keys set
     * here are the input fields sent under $favorite.
     */
    private List<JSONObject> buildJSONObjectList() {
        List<JSONObject> jsonObjectList = new ArrayList<>();
        List<JSONObject> jsonObjectVenueList = new ArrayList<>();

        // The member HMAC ID is read from preferences, and when TmUtil.isEmpty reports it empty,
        // "" is used in its place.
        String hmacID = TmUtil.isEmpty(MemberPreference
                .getTmMemberHmacid(SharedToolkit
                        .getApplicationContext())) ? "" : MemberPreference
                .getTmMemberHmacid(SharedToolkit
                        .getApplicationContext());

        if (!TmUtil.isEmpty(artistList)) {


            for (int i = 0; i < artistList.size(); i++) {

                JSONObject jsonObject = new JSONObject();
                AdapterItemArtist entity = artistList.get(i);
                // Artists without a tap ID are skipped, so the result can be shorter than
                // artistList.
                if (!TmUtil.isEmpty(entity) && entity.getArtist() != null && !TmUtil.isEmpty(entity.getArtist().getTapId())) {

                    try {
                        jsonObject.put("Device_Type", GraphqlEnum.TrackingDeviceType.ANDROID);
                        jsonObject.put("Entity_Id", entity.getArtist().getTapId());
                        jsonObject.put("Entity_Id_Type", GraphqlEnum.TrackingEntityType.ATTRACTION);
                        jsonObject.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                        jsonObject.put("Source" , GraphqlEnum.TrackingSource.TMAPP);
                        jsonObject.put("Type", GraphqlEnum.TrackingType.FAV);
                        // Hmac_Id is included only when logged into the host; otherwise the key is
                        // left out of the object.
                        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()){
                            jsonObject.put("Hmac_Id", hmacID);
                        }
                        jsonObjectList.add(jsonObject);
                    } catch (JSONException e) {
                        // A failed put drops only this entry, and the loop goes on.
                        e.printStackTrace();
                    }
                }
            }
        }

        if (!TmUtil.isEmpty(venueList)) {

            for (int i = 0; i < venueList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                AdapterItemVenue venueEntity = venueList.get(i);
                // Venues are keyed by their venue ID rather than a tap ID and typed VENUE.
                if (!TmUtil.isEmpty(venueEntity) && venueEntity.getVenue() != null && !TmUtil.isEmpty(venueEntity.getVenue().getId())) {
                    try {
                        jsonObject.put("Device_Type", GraphqlEnum.TrackingDeviceType.ANDROID);
                        jsonObject.put("Entity_Id", venueEntity.getVenue().getId());
                        jsonObject.put("Entity_Id_Type", GraphqlEnum.TrackingEntityType.VENUE);
                        jsonObject.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                        jsonObject.put("Source" , GraphqlEnum.TrackingSource.TMAPP);
                        jsonObject.put("Type", GraphqlEnum.TrackingType.FAV);
                        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()){
                            jsonObject.put("Hmac_Id", hmacID);
                        }

                        jsonObjectVenueList.add(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            // Venue entries are collected separately and appended after all artist entries, which
            // decides which ones the 100-entry cap in onSuccess drops.
            jsonObjectList.addAll(jsonObjectVenueList);
        }

        return jsonObjectList;
    }

    /**
     * Produces a body of the form {"query": mutation, "variables": {"favorite": [...], "token":
     * {"token": ..., "tokenType": "OAUTH"}}}.
     */
    private RequestBody buildRequestBody(List<JSONObject> jsonObjectList, String oAuthToken) {
        Map<String, Object> variables = new HashMap<>();
        JSONObject params = new JSONObject();
        JSONObject secTokenObj = new JSONObject();
        try {
            secTokenObj.put("token", oAuthToken);
            secTokenObj.put("tokenType", "OAUTH");
        } catch (JSONException e) {
            Timber.i("BulkUploadLegacyFavorites Token " + e.getMessage());
        }

        variables.put("favorite", jsonObjectList);
        variables.put("token", secTokenObj);

        try {
            params.put("query", GRAPHQL_QUERY_FAVORITE_PUSH_BATCH);
            // The JSONObject(Map) constructor turns the favorite list into a JSON array and keeps
            // the token object nested.
            params.put("variables", new JSONObject(variables));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a JSON body in UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
    }


}
