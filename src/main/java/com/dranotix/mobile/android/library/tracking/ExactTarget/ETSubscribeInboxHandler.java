/*
 * Subscribes this device to a message inbox through DataServices and logs the subscriber key and
 * device id once the call succeeds. start cancels any earlier pending request and reads both
 * values from TrackerParams. It keeps them in fields because onSuccess logs them instead of
 * anything from the response.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class ETSubscribeInboxHandler extends Handler implements DataCallback<ETTrackParserResponse>{


    private String subscriberKey;
    private String deviceId;

    private DataActionHandler handler;


    public void start(String datalayerKey, String accesskey, TrackerParams trackerParams) {
        if (handler != null) {
            cancel();
        }

        Timber.d(getClass().getSimpleName() + ".start()");

        deviceId = trackerParams.getDeviceId();
        subscriberKey = trackerParams.getSubscriberKey();

        // Unlike the purchase and search calls, this request sends only the subscriber key and
        // device id, not the whole TrackerParams.
        handler = DataServices.subscribeInbox(datalayerKey, accesskey, subscriberKey, deviceId, this);
    }

    @Override
    public void onSuccess(ETTrackParserResponse etTrackParserResponse) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( SubscribeInbox )  ----------");
        Timber.i("SUBSCRIBER_KEY : " + subscriberKey);
        Timber.i("DEVICE_ID : " + deviceId);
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

    public void cancel() {
        Timber.d(getClass().getSimpleName() + ".cancel()");
        // Does nothing when no request is pending.
        if (handler != null) {
            handler.cancel();
            handler = null;
        }
    }
}
