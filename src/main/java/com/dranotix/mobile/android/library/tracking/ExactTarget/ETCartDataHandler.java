/*
 * Sends one ExactTarget cart-data tracking request through DataServices and logs the event, artist
 * and delivery values it captured once the request succeeds. start cancels any earlier request and
 * copies the values from TrackerParams. It then registers itself as the callback and keeps the
 * returned DataActionHandler, which onCancel aborts and forgets. As a subclass of
 * android.os.Handler built with the no-argument constructor, it has to be created on a thread that
 * has a Looper.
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

public class ETCartDataHandler extends Handler implements DataCallback<ETTrackParserResponse> {

  private String artistId;
  private String artistName;
  private String eventId;
  private String eventName;
  private String eventDate;
  private String deliveryOption;
  private int browseMarket;
  private String timeStamp;
  private String deviceId;

  private DataActionHandler handler;

  public void start(final String dataBaseKey, final String internalCode, final TrackerParams params) {
    // The old request is cancelled but the field is not cleared here; the assignment at the end of
    // start replaces it.
    if (this.handler != null) {
      handler.cancel();
    }

    if (params.getEventParam() != null) {
      Event event = params.getEventParam();
      this.eventId = event.getTapId();
      this.eventName = event.getTitle();
      this.eventDate = event.getShortFormattedEventDate();
      // A missing headliner sets both artist fields to null. A missing event leaves all five
      // event-derived fields as a previous start left them.
      this.artistId = event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getTapId() : null;
      this.artistName = event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getArtistName() : null;
    }
    // Without a selected delivery option, the logged value is the literal "unknown".
    this.deliveryOption = params.getSelectedDeliveryOption() != null ? params.getSelectedDeliveryOption().getTitle() : "unknown";
    this.browseMarket = params.getBrowseMarket();
    this.deviceId = params.getDeviceId();
    this.timeStamp = params.getTimeStamp();

    // The returned handle is what the next start or onCancel will cancel.
    handler = DataServices.trackETCartData(dataBaseKey, internalCode, params, this);
  }

  @Override
  public void onSuccess(ETTrackParserResponse response) {
    Timber.d(getClass().getSimpleName() + ".onSuccess()");
    Timber.i("----------  ExactTarget track( Cart Data )  ----------");
    Timber.i("ARTIST_ID : " + artistId);
    Timber.i("ARTIST_NAME : " + artistName);
    Timber.i("EVENT_ID : " + eventId);
    Timber.i("EVENT_NAME : " + eventName);
    Timber.i("EVENT_DATE : " + eventDate);
    Timber.i("DELIVERY_OPTION : " + deliveryOption);
    Timber.i("BROWSE_MARKET : " + browseMarket);
    Timber.i("DEVICE_ID : " + deviceId);
    Timber.i("TIMESTAMP : " + timeStamp);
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
   * Clearing the field makes repeated calls do nothing.
   */
  public void onCancel() {
    if (handler != null) {
      handler.cancel();
      handler = null;
    }
  }
}
