package com.dranotix.voltron.internal.security;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.dranotix.voltron.Voltron;
import com.dranotix.voltron.internal.Stump;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Gets what a service token is asked with: the captcha is shown in a dialog over the activity in
 * front, and its solution is posted to the captcha endpoint, which answers with the service token.
 */
public class ServiceTokenHelper {

    private static final String NAME_CAPTCHA_RESPONSE = "g-recaptcha-response";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static ActivityTracker activityTracker;

    private final String captchaEndpoint;

    public ServiceTokenHelper(String captchaEndpoint) {
        this.captchaEndpoint = captchaEndpoint;
        registerActivityTracker();
    }

    /**
     * Shows the captcha over the activity in front and waits for the user's answer. Must not be
     * called on the main thread.
     *
     * @return The solution token, or null if the user backed out.
     * @throws IOException If there is no activity to show the captcha in, or the wait was
     *                     interrupted.
     */
    public String showCaptcha(final Headers headers) throws IOException {
        final Activity activity = activityTracker == null ? null : activityTracker.getResumedActivity();
        if (activity == null) {
            throw new IOException("No activity to show the captcha in.");
        }

        final CaptchaResponseHolder holder = new CaptchaResponseHolder();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    new CaptchaDialog.Builder()
                            .setActivity(activity)
                            .setUrl(captchaEndpoint)
                            .setHeaders(headers)
                            .setCaptchaResponseHolder(holder)
                            .showDialog();
                } catch (RuntimeException e) {
                    Stump.e("Cannot show the captcha", e);
                    holder.setSolutionToken(null);
                }
            }
        });
        return holder.awaitSolutionToken();
    }

    /**
     * The request that trades the captcha's solution token for a service token.
     */
    public Request getServiceTokenRequest(String tokenCode, Headers headers) {
        JsonObject body = new JsonObject();
        body.addProperty(NAME_CAPTCHA_RESPONSE, tokenCode);
        return new Request.Builder()
                .url(captchaEndpoint)
                .headers(headers)
                .post(RequestBody.create(body.toString(), JSON))
                .build();
    }

    private static synchronized void registerActivityTracker() {
        if (activityTracker != null) {
            return;
        }
        Context context = Voltron.getAppContext();
        if (context instanceof Application) {
            activityTracker = new ActivityTracker();
            ((Application) context).registerActivityLifecycleCallbacks(activityTracker);
        }
    }

    /**
     * Receives the captcha's answer from the dialog, on the main thread, and hands it to the thread
     * that waits for it.
     */
    public static class CaptchaResponseHolder {

        private final CountDownLatch answered = new CountDownLatch(1);
        private volatile String solutionToken;

        public void setSolutionToken(String solutionToken) {
            if (answered.getCount() == 0) {
                return;
            }
            this.solutionToken = solutionToken;
            answered.countDown();
        }

        String awaitSolutionToken() throws IOException {
            try {
                answered.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted while waiting for the captcha.", e);
            }
            return solutionToken;
        }
    }

    /**
     * Keeps the activity that is in front, so that the captcha can be shown over it.
     */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        private WeakReference<Activity> resumed = new WeakReference<>(null);

        synchronized Activity getResumedActivity() {
            return resumed.get();
        }

        @Override
        public synchronized void onActivityResumed(Activity activity) {
            resumed = new WeakReference<>(activity);
        }

        @Override
        public synchronized void onActivityPaused(Activity activity) {
            if (resumed.get() == activity) {
                resumed = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
