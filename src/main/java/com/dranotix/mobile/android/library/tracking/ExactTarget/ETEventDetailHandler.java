/*
 * Sends one ExactTarget event-detail tracking request through DataServices and logs the event and
 * artist values it captured from TrackerParams when the request succeeds. start cancels any
 * request still held and records the values. It then passes itself as the callback and keeps the
 * returned DataActionHandler so cancel can abort it. As a subclass of android.os.Handler built
 * with the no-argument constructor, it must be created on a thread that has a Looper.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class ETEventDetailHandler extends Handler implements DataCallback<ETTrackParserResponse> {

  private String artistId;
  private String artistName;
  private String eventId;
  private String eventName;
  private String eventDate;
  private int browseMarket;
  private String timeStamp;

  private String deviceId;
  @SuppressWarnings("unused")
  private DataActionHandler handler;

  /**
   * Stops track(EDP_Detail) call if there are any old handlers running
   */
  public void start(final String databaseKey, final String internalCode, final TrackerParams params) {
    // cancel also nulls the handle, so at most one request per handler is tracked.
    if (handler != null) {
      cancel();
    }

    Timber.d(getClass().getSimpleName() + ".start()");

    // Without an event in params, the five event fields keep the values of a previous start, or
    // null on the first call.
    if (params.getEventParam() != null) {
      Event event = params.getEventParam();
      // The id comes from the headliner alone and is null without one. The name field below takes
      // getArtistNames() instead of the headliner's own name.
      this.artistId = event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getTapId() : null;
      this.artistName = event.getArtistNames();
      this.eventName = event.getTitle();
      this.eventId = event.getTapId();
      this.eventDate = event.getShortFormattedEventDate();
    }
    this.browseMarket = params.getBrowseMarket();
    this.deviceId = params.getDeviceId();
    this.timeStamp = params.getTimeStamp();

    // The database key and internal code are passed through unchanged; the returned handle is what
    // cancel aborts.
    handler = DataServices.trackETEvent(databaseKey, internalCode, params, this);
  }

  @Override
  public void onSuccess(ETTrackParserResponse response) {
    Timber.d(getClass().getSimpleName() + ".onSuccess()");

    Timber.i("----------  ExactTarget track( Event Detail )  ----------");
    Timber.i("ARTIST_ID : " + artistId);
    Timber.i("ARTIST_NAMES : " + artistName);
    Timber.i("BROWSE_MARKET : " + browseMarket);
    Timber.i("DEVICE_ID : " + deviceId);
    Timber.i("TIMESTAMP : " + timeStamp);
    Timber.i("EVENT_NAME : " + eventName);
    Timber.i("EVENT_ID : " + eventId);
    Timber.i("EVENT_DATE : " + eventDate);

    Timber.i("---------- track()  ----------  complete");
  }

  @Override
  public void onFailure(Throwable throwable) {
    Timber.d(getClass().getSimpleName() + ".onFailure(), throwable:" + throwable);
  }

  @Override
  public void onProgress(Progress progress) {
    Timber.d(getClass().getSimpleName() + ".onProgress()");
  }

  @Override
  public void onFinish() {
    Timber.d(getClass().getSimpleName() + ".onFinish()");
  }

  /**
   * A second call finds the field null and does nothing.
   */
  public void cancel() {
    Timber.d(getClass().getSimpleName() + ".cancel()");
    if (handler != null) {
      handler.cancel();
      handler = null;
    }
  }
}
