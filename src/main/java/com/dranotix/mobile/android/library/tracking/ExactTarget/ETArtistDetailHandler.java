/*
 * Sends one ExactTarget artist-detail tracking request through DataServices and, on success, logs
 * the artist values it copied from TrackerParams. start cancels any request still held and records
 * the values. It then passes itself as the callback and keeps the returned DataActionHandler so
 * cancel can abort it. The stored fields are read back only for that success log.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class ETArtistDetailHandler extends Handler implements DataCallback<ETTrackParserResponse> {
  private String artistId;
  private String artistName;
  private int browseMarket;
  private String timeStamp;
  private String deviceId;

  @SuppressWarnings("unused")
  private DataActionHandler handler;

  /**
   * Stops track(Artist_Detail) call if there are any old handlers running
   */
  public void start(final String dataBaseKey, final String internalCode, final TrackerParams params) {
    // Only one request per handler is kept, and the earlier one is cancelled before the new one
    // starts. params must not be null, since its getters are called below.
    if (handler != null) {
      cancel();
    }

    Timber.d(getClass().getSimpleName() + ".start()");

    // With no artist in params, artistId and artistName keep whatever a previous start stored, or
    // null on the first call.
    if (params.getArtistParam() !=null) {
      Artist artist = params.getArtistParam();
      this.artistId = artist.getTapId();
      this.artistName = artist.getArtistName();
    }
    this.browseMarket = params.getBrowseMarket();
    this.deviceId = params.getDeviceId();
    this.timeStamp = params.getTimeStamp();

    handler = DataServices.trackETArtist(dataBaseKey, internalCode, params,this);
  }

  @Override
  public void onSuccess(ETTrackParserResponse response) {
    Timber.d(getClass().getSimpleName() + ".onSuccess()");

    Timber.i("----------  ExactTarget track( ArtistDetail )  ----------");
    Timber.i("ARTIST_ID : " + artistId);
    Timber.i("ARTIST_NAME : " + artistName);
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
   * Clearing the field makes a second cancel do nothing and lets the next start skip its cancel
   * step.
   */
  public void cancel() {
    Timber.d(getClass().getSimpleName() + ".cancel()");
    if (handler != null) {
      handler.cancel();
      handler = null;
    }
  }
}
