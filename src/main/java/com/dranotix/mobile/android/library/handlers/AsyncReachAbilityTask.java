/*
 * Checks in the background whether a fixed endpoint answers with HTTP 204, and reports the boolean
 * on the main thread to asyncResponseDelegate along with the isAutoLocation flag given at
 * construction. Any other status and any IOException count as unreachable. The delegate must be
 * assigned before the task runs, since onPostExecute calls it without a null check.
 */
package com.dranotix.mobile.android.library.handlers;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dranotix.android.shared.listeners.AsyncReachAbilityResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncReachAbilityTask extends AsyncTask<Void, Void, Boolean> {
    private static final String M_WALLED_GARDEN_URL = "https://clients3.google.com/generate_204";
    private boolean isAutoLocation;
    public AsyncReachAbilityResponse asyncResponseDelegate = null;


    public AsyncReachAbilityTask(boolean isAutoLocation) {
        this.isAutoLocation = isAutoLocation;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;
        try {

            URL url = new URL(M_WALLED_GARDEN_URL);
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // With redirects not followed, a network that redirects the request returns a 3xx code
            // here, which the comparison below turns into false.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(5000);
            urlConnection.setUseCaches(false);
            // Open a connection to check if we get a HTTP 204 or a redirect
            urlConnection.getInputStream();
            return urlConnection.getResponseCode() == 204;
        } catch (IOException e) {
            return false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }


    @Override
    protected void onPostExecute(Boolean result) {
        if (result != null) {
            asyncResponseDelegate.onPostReachAbilityCheck(isAutoLocation, result);
        }
    }
}
