/*
 * Sends one ExactTarget notification-click tracking request through DataServices, keyed by a
 * connection id and a notification id, and logs the device, time stamp and notification id when it
 * succeeds. start cancels any request still held before sending a new one. cancel aborts and
 * forgets the handle that DataServices returned.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class ETNotificationClickHandler extends Handler implements DataCallback<ETTrackParserResponse> {
  private String deviceId;
  private String notificationId;
  private String timeStamp;

  @SuppressWarnings("unused")
  private DataActionHandler handler;

  /**
   * Stops track(Notification_Click) call if there are any old handlers running
   */
  public void start(final String dataBaseKey, final String connectionId, final String notificationId, final TrackerParams params) {
    // cancel nulls the handle, so only the newest request stays reachable.
    if (handler != null) {
      cancel();
    }

    Timber.d(getClass().getSimpleName() + ".start()");
    deviceId = params.getDeviceId();
    timeStamp = params.getTimeStamp();
    // The notification id is kept for the success log and also passed on to DataServices, while
    // connectionId is only passed on.
    this.notificationId = notificationId;

    handler = DataServices.trackETNotificationClick(dataBaseKey, connectionId, notificationId, params, this);
  }

  @Override
  public void onSuccess(ETTrackParserResponse response) {
    Timber.d(getClass().getSimpleName() + ".onSuccess()");

    Timber.i("----------  ExactTarget track( Purchase Completed )  ----------");
    Timber.i("DEVICE_ID : " + deviceId);
    Timber.i("TIMESTAMP : " + timeStamp);
    // The NID line is skipped whenever TmUtil.isEmpty reports the id as empty.
    if (!TmUtil.isEmpty(notificationId)) Timber.i("NID : " + notificationId);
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
