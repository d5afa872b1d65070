package com.dranotix.android.shared;

import android.os.Handler;
import android.os.Looper;

import com.dranotix.android.shared.util.OAuthTokenRefreshHelper;
import com.dranotix.android.shared.util.TmUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Gets a current OAuth token for the signed-in member off the main thread (a stored valid token, or
 * a refreshed one) and tells the listener on the main thread whether it has one.
 */
public class FetchOAuthTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final FetchOAuthListener listener;
    /**
     * Who asked for the token; it tags the tracking of the refresh.
     */
    private final String tag;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FetchOAuthTask(FetchOAuthListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String token = null;
                try {
                    token = OAuthTokenRefreshHelper.refreshOAuthToken(tag);
                } catch (RuntimeException e) {
                    Timber.i("FetchOAuthTask " + tag + " failed: " + e.getMessage());
                }
                final boolean fetched = !TmUtil.isEmpty(token);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (fetched) {
                            listener.onOAuthFetched();
                        } else {
                            listener.onOAuthFailure();
                        }
                    }
                });
            }
        });
    }
}
