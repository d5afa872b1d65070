/*
 * Downloads an event blacklist as JSON with Retrofit and Gson and, when the response carries a
 * non-empty event set, stores it in OPEBlackListHolder. The constructor builds the request once,
 * start sends it asynchronously, and cancel aborts it. A Retrofit Call may be executed only once,
 * so start is meant to be called a single time per handler instance.
 */
package com.dranotix.mobile.android.library.thirdpartyevents.networking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.thirdpartyevents.OPEBlackListHolder;
import com.dranotix.mobile.android.library.thirdpartyevents.datamodels.OPEBlackListEventsContainer;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import timber.log.Timber;

public class OPEBlackListHandler {

  private static final String OPE_BLACK_LIST_HOST =
      "https://ope-config.example";

  private static final String OPE_BLACK_LIST_PATH =
      "event/event-blacklist.json";

  private Call<OPEBlackListEventsContainer> opeBlackEventListRequest;

  public OPEBlackListHandler() {
    final Retrofit.Builder builder = new Retrofit.Builder()
        .baseUrl(OPE_BLACK_LIST_HOST)
        .addConverterFactory(GsonConverterFactory.create());

    // Only debuggable builds get a custom OkHttp client that logs full request and response
    // bodies; other builds use Retrofit's default client.
    if (SharedToolkit.isDebuggable()) {
      final HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
          .setLevel(HttpLoggingInterceptor.Level.BODY);

      OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
      httpClient.addInterceptor(logging);

      builder.client(httpClient.build());
    }
    // The Call is only created here; nothing goes over the network until start enqueues it.
    opeBlackEventListRequest = builder.build().create(OPEBlackListApi.class).getOPEBlackList();
  }

  public void start() {
    Timber.i("ThirdPartyEventsBlackListHandler.start()");

    opeBlackEventListRequest.enqueue(new retrofit2.Callback<OPEBlackListEventsContainer>() {
      @Override
      public void onResponse(Call<OPEBlackListEventsContainer> call,
          Response<OPEBlackListEventsContainer> response) {
        Timber.i("ThirdPartyEventsBlackListHandler success ", response);
        // A missing body or an empty set leaves the holder untouched, so any blacklist stored
        // earlier stays in force.
        if (response != null && response.body() != null && !TmUtil.isEmpty(
            response.body().getEvents())) {
          OPEBlackListHolder.setBlackListEvent(response.body().getEvents());
        }
      }

      @Override
      public void onFailure(Call<OPEBlackListEventsContainer> call, Throwable t) {
        // Errors are only logged and nothing is retried; Retrofit also reports a cancelled call
        // here.
        Timber.e("OPEBlackListHandler", t);
      }
    });
  }

  public void cancel() {
    if (opeBlackEventListRequest != null) {
      opeBlackEventListRequest.cancel();
    }
  }

  /**
   * The relative path is resolved against the base host given to the builder.
   */
  interface OPEBlackListApi {
    @GET(OPE_BLACK_LIST_PATH)
    Call<OPEBlackListEventsContainer> getOPEBlackList();
  }
}
