/*
 * Sends one ExactTarget on-sale notification tracking request through DataServices and logs the
 * event, artist, sale-date and opt-in values it captured once the request succeeds. It relies on
 * the ExactTargetTrackerImpl passed to the constructor to turn the event start date into UTC text.
 * start cancels any earlier request and copies values from TrackerParams. It then registers itself
 * as the callback and keeps the returned DataActionHandler for onCancel.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.tracking.ExactTargetTrackerImpl;

import java.util.TimeZone;

import timber.log.Timber;

public class ETEDPOnsaleNotificationHandler extends Handler implements DataCallback<ETTrackParserResponse> {
  private String artistId;
  private String artistName;
  private String eventId;
  private String eventName;
  private String eventDate;
  private int browseMarket;
  private String timeStamp;
  private String onsaleDate;
  private String presaleDate;
  private String optinStatus;
  private String deviceId;
  private DataActionHandler handler;
  /**
   * Used only for its date formatting in start.
   */
  private ExactTargetTrackerImpl exactTargetTracker;

  public ETEDPOnsaleNotificationHandler(ExactTargetTrackerImpl exactTargetTracker) {
    super();
    this.exactTargetTracker = exactTargetTracker;
  }

  public void start(final String dataBaseKey, final String internalCode, final TrackerParams params) {
    // The earlier request is cancelled; its handle is overwritten at the end of start.
    if (handler != null) {
      handler.cancel();
    }

    if (params.getEventParam() != null) {
      Event event = params.getEventParam();
      eventId = event.getTapId();
      eventName = event.getTitle();
      // Unlike the two sale dates below, this date is formatted by the tracker, not by Utils.
      eventDate = exactTargetTracker.getEventDateInUTCTime(event.getStartDate());
      artistId = event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getTapId() : null;
      artistName = event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getArtistName() : null;
      // Both sale dates are formatted in the UTC zone, so the text does not depend on the device
      // time zone. getOnSaleRange() must not return null here, or this line throws
      // NullPointerException.
      onsaleDate = Utils.formatToDisplayDate(event.getOnSaleRange().getStart(), TimeZone.getTimeZone("UTC"));
      presaleDate = Utils.formatToDisplayDate(event.getEarliestPresaleDate(), TimeZone.getTimeZone("UTC"));
    }
    browseMarket = params.getBrowseMarket();
    deviceId = params.getDeviceId();
    timeStamp = params.getTimeStamp();
    // These four values are read even when params carries no event.
    optinStatus = params.getOptinStatus();

    // The call name differs from the other handlers' trackET prefix; the returned handle is kept
    // for onCancel.
    handler = DataServices.trackEOnsaleNotification(dataBaseKey, internalCode, params, this);
  }

  @Override
  public void onSuccess(ETTrackParserResponse response) {
    Timber.d(getClass().getSimpleName() + ".onSuccess()");
    Timber.i("----------  ExactTarget track( EDP Onsale Toggle)  ----------");
    Timber.i("ARTIST_ID : " + artistId);
    Timber.i("ARTIST_NAME : " + artistName);
    Timber.i("EVENT_ID : " + eventId);
    Timber.i("EVENT_NAME : " + eventName);
    Timber.i("EVENT_DATE : " + eventDate);
    Timber.i("BROWSE_MARKET : " + browseMarket);
    Timber.i("DEVICE_ID : " + deviceId);
    Timber.i("TIMESTAMP : " + timeStamp);
    Timber.i("ONSALE_DATE : " + onsaleDate);
    Timber.i("PRESALE_DATE : " + presaleDate);
    Timber.i("OPTIN_STATUS : " + optinStatus);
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
   * Clearing the field makes a later onCancel, or the check in start, skip the cancel call.
   */
  public void onCancel() {
    if (handler != null) {
      handler.cancel();
      handler = null;
    }
  }
}
