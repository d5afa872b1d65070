/*
 * Pushes the user's favorite artists and venues to a GraphQL tracking mutation in slices of up to
 * ten and stores the returned entity-to-favorite id mapping. onHandleWork reads the intent extras,
 * starts the artist fetch with this service as callback and parks the work thread in a Looper.
 * onSuccess then requests venues; once a venue list arrives, it turns both lists into JSON entries
 * and sends the first slice. Each GraphQL reply sends the next slice, sharing start, end,
 * iteration, iterations and batches across callbacks, until the done flag lets onFinish stop the
 * service; ending paths call quitWorkLooper so onHandleWork can return.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.LegacyFavoriteIDs;
import com.dranotix.android.shared.util.ApigeeKeyHelper;
import com.dranotix.android.shared.util.TmUtil;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FavoritesIntentService extends JobIntentService implements DataCallback<Market> {
    /**
     * Both lists start empty, so they are non-null before any result arrives and
     * buildJSONObjectList works when one kind of favorite never comes.
     */
    private List<AdapterItemVenue> venueList;
    private List<AdapterItemArtist> artistList;
    /**
     * Copied from the intent extras in onHandleWork. An empty androidSecureID keeps the upload
     * from starting, and hmacID is only added to entries when identityToken is also present.
     */
    private String androidSecureID;
    private String hmacID;
    private String identityToken;
    /**
     * Set when a result carries a venue list and cleared once the upload check has run, so only a
     * result with venues begins the upload.
     */
    private boolean isQueryVenuesDone = false;
    /**
     * Set once the last slice has been dispatched; onFinish does nothing until then.
     */
    private boolean isGraphqlQueryDone = false;
    /**
     * start and end bound the current slice of batches, with end exclusive; they are static, so
     * all instances of the service share them.
     */
    private static int start;
    private static int end;
    /**
     * iteration counts calls to queryNextBatch. iterations is batches.size() / 10, the number of
     * full slices, and stays zero when there are fewer than ten entries.
     */
    private int iteration = 0;
    private int iterations = 0;
    /**
     * Every entry to upload, artists first, then venues; slices of it are sent in turn.
     */
    private List<JSONObject> batches = new ArrayList<>();
    /**
     * Looper of the work thread, kept so callbacks can end the Looper.loop call in onHandleWork.
     */
    private Looper workLooper;
    /**
     * Sent with each slice as the favorite variable; the Favorite_Id and Entity_Id fields of the
     * reply feed the stored id mapping.
     */
    private static final String GRAPHQL_QUERY_FAVORITE_PUSH_BATCH = "mutation mutateFavoritePushBatch($favorite: [Tracking_FavoriteInputBatch!], $token: Tracking_TokenInput){trackingFavoritePushBatchV2(input: $favorite, securityToken: $token) {Favorite_Id Entity_Id}}";
    private final int LEGACY_ID_BATCH_SIZE_TEN = 10;
    public static final int LEGACY_JOB_ID = 1111;
    public static final int UUID_JOB_ID = 2222;

    public FavoritesIntentService() {
        artistList = new ArrayList<>();
        venueList = new ArrayList<>();
    }

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, FavoritesIntentService.class, LEGACY_JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // JobIntentService runs onHandleWork on a background thread that may have no Looper, so
        // one is prepared before Looper.loop can run.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        workLooper = Looper.myLooper();
        boolean isFetchStarted = false;
        Bundle bundle = intent.getExtras();
        // The fetch starts only when userFavorites equals "favorites", but the id and token extras
        // are read whenever userFavorites is set at all.
        if (bundle != null && bundle.getString("userFavorites") != null){
            if ("favorites".equals(bundle.getString("userFavorites"))) {
                DataServices.getFavoriteArtists(this);
                isFetchStarted = true;
            }
            androidSecureID = bundle.getString("ANDROID_SECURE_ID");
            hmacID = bundle.getString("HMAC_ID");
            identityToken = bundle.getString("IDENTITY_SECURE_TOKE");
        }
        // Blocks this work thread in the message loop until the work is finished, so onHandleWork
        // does not return once the fetch is started.
        if (isFetchStarted) {
            Looper.loop();
        }
    }

    /**
     * Handles each favorites result. A result with an artist list stores it and requests venues. A
     * result with a venue list stores it and, if either list has entries and androidSecureID is
     * set, builds the entries and sends the first slice. If nothing is left in flight, the work
     * looper is quit.
     */
    @Override
    public void onSuccess(Market result) {
        Timber.i("Favorites getFavorites onSuccess");
        boolean isWorkPending = false;
        if (result != null && result.getArtistList() != null && result.getArtistList().getList() != null) {
            artistList = result.getArtistList().getList();
            DataServices.getFavoriteVenues(this);
            isWorkPending = true;
        }

        if (result != null && result.getVenuesList() != null && result.getVenuesList().getList() != null) {
            venueList = result.getVenuesList().getList();
            isQueryVenuesDone = true;
        }

        if (isQueryVenuesDone && (!TmUtil.isEmpty(artistList) || !TmUtil.isEmpty(venueList))) {
            if (!TmUtil.isEmpty(androidSecureID)) {
                batches = buildJSONObjectList();
                // iteration == 0 means no slice has gone out yet, so the upload starts only once.
                // With 25 entries: start 0, end 10, iterations 2, and slice [0,10) is sent.
                if (iteration == 0 && batches.size() >= 10) {
                    start = iteration * 10;
                    end = start + 10;
                    iterations = batches.size() / 10;
                    queryNextBatch();
                    isWorkPending = true;
                } else if (iteration == 0 && batches.size() < 10) {
                    start = 0;
                    end = batches.size() % 10;
                    queryNextBatch();
                    isWorkPending = isWorkPending || end > 0;
                }
            }
            // Cleared so a later result without venues does not rerun the upload.
            isQueryVenuesDone = false;
        }
        // With no fetch or query outstanding, the loop in onHandleWork is released here.
        if (!isWorkPending) {
            quitWorkLooper();
        }
    }

    /**
     * Sends one slice as the mutation body with the US API key. The callback stores the returned
     * id mapping and then advances the paging.
     */
    private void queryGraphql(List<JSONObject> batches) {
        final Context mContext = SharedToolkit.getApplicationContext();
        RequestBody requestBody = buildRequestBody(batches);
        String apiKey = ApigeeKeyHelper.INSTANCE.getAPIKeyForUS(mContext);
        GraphQLClient.getInstance().pushLegacyFavorites(apiKey, requestBody).execute(new NetworkCallback<Graphql>() {
            @Override
            public void onSuccess(Graphql response) {
                if (response != null && response.data() != null && response.data().trackingFavoritePushBatch() != null) {
                    Timber.i("FavoritesIntentService batchupload onsuccess");
                    List<TrackingFavoritePushBatch> trackingFavoritePushBatchList = response.data().trackingFavoritePushBatch();
                    try {
                        JSONObject legacyIDtoFavoriteIdBatch = new JSONObject();
                        // Maps each returned entity (legacy) id to its favorite id. Entries with no
                        // entity id are skipped.
                        for (int index = 0; index < trackingFavoritePushBatchList.size(); index++) {
                            TrackingFavoritePushBatch trackingFavoritePushBatch = trackingFavoritePushBatchList.get(index);
                            if (!TmUtil.isEmpty(trackingFavoritePushBatch) && !TmUtil.isEmpty(trackingFavoritePushBatch.entityId())) {
                                legacyIDtoFavoriteIdBatch.put(trackingFavoritePushBatch.entityId(), trackingFavoritePushBatch.favoriteId());
                            }
                        }
                        // Stores this slice's mapping as a JSON string; a reply whose list has no
                        // entity ids stores an empty object.
                        LegacyFavoriteIDs.setLegacyIdBatch(getApplicationContext(), legacyIDtoFavoriteIdBatch.toString());

                    } catch (JSONException e) {
                        Timber.i("FavoritesIntentService " + e.getMessage());
                    }
                }

                // Continuing the 25-entry example: after the first reply iteration is 1 < 2, so
                // [10,20) is sent. After the second reply iteration is 2 == iterations and the
                // next branch runs.
                if (iteration < iterations) {
                    start = iteration * 10;
                    end = start + 10;
                    queryNextBatch();
                } else if (iteration == iterations) {
                    start = iteration * 10;
                    end = start + FavoritesIntentService.this.batches.size() % 10;
                    queryNextBatch();
                    isGraphqlQueryDone = true;
                    Timber.i("FavoritesIntentService isGraphqlQueryDone " + isGraphqlQueryDone);
                    onFinish();
                } else {
                    isGraphqlQueryDone = true;
                    Timber.i("FavoritesIntentService isGraphqlQueryDone " + isGraphqlQueryDone);
                    onFinish();
                }
            }

            @Override
            public void onFail(NetworkFailure issue) {
                // The failed slice is skipped and paging continues, so the service still finishes.
                Timber.i("Data Response" + issue);
                onSuccess((Graphql) null);
            }
        });
    }

    /**
     * Counts the slice even when it is empty, since the paging comparisons rely on that count.
     * subList is a view of batches, so start and end must lie within its size.
     */
    private void queryNextBatch() {
        iteration++;
        if (start != end && batches != null) {
            queryGraphql(batches.subList(start, end));
        }
    }

    /**
     * quitSafely still handles messages that are already due before Looper.loop returns.
     */
    private void quitWorkLooper() {
        if (workLooper != null) {
            workLooper.quitSafely();
        }
    }

    /**
     * A failed favorites fetch ends the work without any upload.
     */
    @Override
    public void onFailure(Throwable exception) {
        Timber.i("FavoritesIntentService getFavorites onFailure");
        quitWorkLooper();
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i("FavoritesIntentService getFavorites onProgress");
    }

    /**
     * Ignores calls until isGraphqlQueryDone is set, then stops the service and releases the work
     * thread.
     */
    @Override
    public void onFinish() {
        if (isGraphqlQueryDone) {
            Timber.i("FavoritesIntentService getFavorites onFinish");
            stopSelf(LEGACY_JOB_ID);
            quitWorkLooper();
            Timber.i("FavoriteIntentService stopped");
        }
    }

    /**
     * Builds one entry per artist or venue that is non-empty and has its model object, with fixed
     * device, type, source and entity-type enums. Artists use the tap id and venues the venue id.
     * Three valid artists and two venues, one lacking its venue, give four entries at indexes 0 to
     * 3.
     */
    private List<JSONObject> buildJSONObjectList() {
        List<JSONObject> jsonObjectList = new ArrayList<>();
        List<JSONObject> jsonObjectListVenue = new ArrayList<>();
        JSONObject jsonObjectArtist;
        JSONObject jsonObjectVenue;
        // Hmac_Id is attached only when both the identity token and the hmac id are non-empty; the
        // token itself is never put in an entry.
        boolean isHmacAvailable = !TmUtil.isEmpty(identityToken) && !TmUtil.isEmpty(hmacID);

        if(!TmUtil.isEmpty(artistList)) {
            for (int index = 0; index < artistList.size(); index++) {
                jsonObjectArtist = new JSONObject();
                AdapterItemArtist adapterItemArtist = artistList.get(index);
                if(!TmUtil.isEmpty(adapterItemArtist) && adapterItemArtist.getArtist() != null) {
                    try {
                        jsonObjectArtist.put("Device_Type", GraphqlEnum.TrackingDeviceType.ANDROID);
                        jsonObjectArtist.put("Entity_Id", adapterItemArtist.getArtist().getTapId());
                        jsonObjectArtist.put("Entity_Id_Type", GraphqlEnum.TrackingEntityType.ATTRACTION);
                        jsonObjectArtist.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                        jsonObjectArtist.put("Source", GraphqlEnum.TrackingSource.TMAPP);
                        jsonObjectArtist.put("Type", GraphqlEnum.TrackingType.FAV);
                        if (isHmacAvailable) {
                            jsonObjectArtist.put("Hmac_Id", hmacID);
                        }
                        jsonObjectList.add(jsonObjectArtist);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (!TmUtil.isEmpty(venueList)) {
            for (int index = 0; index < venueList.size(); index++) {
                jsonObjectVenue =  new JSONObject();
                AdapterItemVenue adapterItemVenue = venueList.get(index);
                if(!TmUtil.isEmpty(adapterItemVenue) && adapterItemVenue.getVenue() != null) {
                    try {
                        jsonObjectVenue.put("Device_Type", GraphqlEnum.TrackingDeviceType.ANDROID);
                        jsonObjectVenue.put("Entity_Id", adapterItemVenue.getVenue().getId());
                        jsonObjectVenue.put("Entity_Id_Type", GraphqlEnum.TrackingEntityType.VENUE);
                        jsonObjectVenue.put("Entity_Id_Source", GraphqlEnum.TrackingEntitySource.DISCOVERY);
                        jsonObjectVenue.put("Source", GraphqlEnum.TrackingSource.TMAPP);
                        jsonObjectVenue.put("Type", GraphqlEnum.TrackingType.FAV);
                        if (isHmacAvailable) {
                            jsonObjectVenue.put("Hmac_Id", hmacID);
                        }
                        jsonObjectListVenue.add(jsonObjectVenue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            jsonObjectList.addAll(jsonObjectListVenue);
        }
        return jsonObjectList;
    }

    /**
     * Places the slice as the favorite variable beside the mutation text, giving {"query": ...,
     * "variables": {"favorite": [...]}} sent as UTF-8 JSON.
     */
    private RequestBody buildRequestBody(List<JSONObject> jsonObjectList) {
        Map<String, Object> variables = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        variables.put("favorite", jsonObjectList);

        try {
            jsonObject.put("query", GRAPHQL_QUERY_FAVORITE_PUSH_BATCH);
            jsonObject.put("variables", new JSONObject(variables));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }
}
