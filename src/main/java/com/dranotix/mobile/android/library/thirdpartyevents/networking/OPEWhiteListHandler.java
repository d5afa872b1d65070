/*
 * Fetches the third-party event whitelist as JSON through Retrofit and stores it in
 * OPEWhiteListHolder. The constructor builds the client and prepares a single call, and start
 * enqueues it. On success with a non-empty event set, the holder gets the events and, when
 * present, the response's ETag, which also goes to analytics. The listener hears of completion on
 * success, on an empty result and on failure alike. cancel stops the call and drops the listener,
 * so start must be called at most once per handler and never after cancel.
 */
package com.dranotix.mobile.android.library.thirdpartyevents.networking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.thirdpartyevents.OPEWhiteListHolder;
import com.dranotix.mobile.android.library.thirdpartyevents.datamodels.ThirdPartyWhiteListEventsContainer;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import timber.log.Timber;

public class OPEWhiteListHandler {
    private Call<ThirdPartyWhiteListEventsContainer> opeWhiteEventListRequest;
    private static final String THIRD_PARTY_EVENTS_WHITE_LIST_HOST = "https://config.example";
    private static final String THIRD_PARTY_EVENTS_WHITE_LIST_PATH = "event/event-webview.json";
    private OPEWhiteListListener listener;

    public OPEWhiteListHandler(OPEWhiteListListener listener) {
        this.listener = listener;
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(THIRD_PARTY_EVENTS_WHITE_LIST_HOST)
                .addConverterFactory(GsonConverterFactory.create());

        // In debuggable builds, a client that logs full request and response bodies replaces the
        // default client.
        if(SharedToolkit.isDebuggable()){
            OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
            builder.client(client);
        }
        Retrofit retrofit = builder.build();

        ThirdPartyEventWhiteListApi api = retrofit.create(ThirdPartyEventWhiteListApi.class);
        // The call is only prepared here; no request goes out until start.
        opeWhiteEventListRequest = api.getThirdPartyEventWhiteList();
    }

    public void start() {
        Timber.i( "ThirdPartyEventsWhiteListHandler.start()");
        opeWhiteEventListRequest.enqueue(new Callback<ThirdPartyWhiteListEventsContainer>() {
            @Override
            public void onResponse(Call<ThirdPartyWhiteListEventsContainer> call, Response<ThirdPartyWhiteListEventsContainer> response) {
                Timber.i( "ThirdPartyEventsWhiteListHandler success ", response);
                // A missing or empty event set leaves the held list and ETag untouched, so an
                // earlier list keeps working.
                if (response != null && response.body() !=null && !TmUtil.isEmpty(response.body().getEvents())) {
                    OPEWhiteListHolder.setWhiteListEvents(response.body().getEvents());
                    String etag =  response.headers().get("ETag");
                    // The ETag is stored and tracked only when the header is non-empty.
                    if (!TmUtil.isEmpty(etag)) {
                        SharedToolkit.getFirebaseAnalyticsTracker().trackUpdateWhitelist(etag);
                        OPEWhiteListHolder.setETagVersion(etag);
                    }
                }
                // The listener is null after cancel, so a callback arriving then reaches no
                // listener.
                if(listener != null) {
                    listener.onOPEWhiteListComplete();
                }
            }

            @Override
            public void onFailure(Call<ThirdPartyWhiteListEventsContainer> call, Throwable t) {
                Timber.e("OPEWHhiteList", t);
                if(listener != null) {
                    listener.onOPEWhiteListComplete();
                }
            }

        });
    }

    public void cancel() {
        if (opeWhiteEventListRequest != null) {
            opeWhiteEventListRequest.cancel();
            // Clearing the call makes a second cancel do nothing.
            opeWhiteEventListRequest = null;
            listener = null;
        }
    }

    interface ThirdPartyEventWhiteListApi {
        @GET(THIRD_PARTY_EVENTS_WHITE_LIST_PATH)
        Call<ThirdPartyWhiteListEventsContainer> getThirdPartyEventWhiteList();
    }


    public interface OPEWhiteListListener {
        void onOPEWhiteListComplete();
    }
}
