/*
 * Reports an event search to the remote tracking service and, on success, logs the market, device,
 * timestamp and search term it sent. start copies those values from TrackerParams into fields
 * before handing the request to DataServices with this object as the callback. cancel stops a
 * pending request.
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

public class ETSearchHandler extends Handler implements DataCallback<ETTrackParserResponse> {

    private int browseMarket;
    private String deviceId;
    private String timeStamp;
    private String searchTerm;

    private DataActionHandler handler;


    /**
     * Cancels any request still pending, so a new search replaces the old one instead of running
     * alongside it.
     */
    public void start(String databaseKey, String accessToken, TrackerParams trackerParams) {
        if (handler != null) {
            cancel();
        }
        Timber.d(getClass().getSimpleName() + ".start()");

        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();
        // Kept only for logging in onSuccess; the request itself is built from trackerParams.
        searchTerm = trackerParams.getEventSearchTerm();

        handler = DataServices.trackETSearch(databaseKey, accessToken, trackerParams, this);
    }

    @Override
    public void onSuccess(ETTrackParserResponse etTrackParserResponse) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( Event Search )  ----------");
        Timber.i("BROWSE_MARKET : " + browseMarket);
        Timber.i("DEVICE_ID : " + deviceId);
        Timber.i("TIMESTAMP : " + timeStamp);
        Timber.i("SEARCH : " + searchTerm);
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
        // Clearing the reference lets a later start skip its own cancel call.
        if (handler != null) {
            handler.cancel();
            handler = null;
        }
    }
}
