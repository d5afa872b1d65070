package com.dranotix.android.shared.dataservices;

import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.FetchOAuthTask;
import com.dranotix.voltron.Identity;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * Keeps the member's OAuth token fresh while the app is in the foreground: after a token is fetched
 * a timer is set, and when it fires the token is fetched again. Stopped when the app goes to the
 * background or the member signs out.
 */
public class OAuthUpdateTimerTask implements FetchOAuthListener {

    /**
     * How long after a fetch the token is fetched again; shorter than the token's lifetime.
     */
    static final long UPDATE_INTERVAL_MILLIS = 15 * 60 * 1000L;

    private static final String TAG = "OAuthUpdateTimerTask";
    private static final OAuthUpdateTimerTask INSTANCE = new OAuthUpdateTimerTask();

    private Timer timer;

    private OAuthUpdateTimerTask() {
    }

    public static OAuthUpdateTimerTask getInstance() {
        return INSTANCE;
    }

    /**
     * A token was just fetched (or the app came back with one): the next update is due one interval
     * from now.
     */
    public synchronized void onOAuthFetched(String caller) {
        Timber.i(TAG + " onOAuthFetched from " + caller);
        schedule(UPDATE_INTERVAL_MILLIS);
    }

    /**
     * Stops the updates until the next onOAuthFetched or checkOauthStatus.
     */
    public synchronized void onStopOauthUpdate() {
        Timber.i(TAG + " onStopOauthUpdate");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Fetches a token at once when the stored one is no longer valid; otherwise makes sure the
     * updates are running.
     */
    public synchronized void checkOauthStatus(String caller) {
        boolean valid;
        try {
            valid = Identity.getInstance().isTokenValid();
        } catch (RuntimeException e) {
            valid = false;
        }
        Timber.i(TAG + " checkOauthStatus from " + caller + ", token valid " + valid);
        if (!valid) {
            schedule(0);
        } else if (timer == null) {
            schedule(UPDATE_INTERVAL_MILLIS);
        }
    }

    private void schedule(long delayMillis) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(TAG, true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new FetchOAuthTask(OAuthUpdateTimerTask.this, TAG).execute();
            }
        }, delayMillis);
    }

    @Override
    public void onOAuthFetched() {
        onOAuthFetched(TAG);
    }

    @Override
    public void onOAuthFailure() {
        Timber.i(TAG + " token update failed");
        onStopOauthUpdate();
    }
}
