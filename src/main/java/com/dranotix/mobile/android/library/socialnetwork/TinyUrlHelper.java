/*
 * Shortens a URL through the public TinyURL create API on a background thread and hands the
 * outcome back through an Android Handler. getTinyUrl starts a TinyUrlThread, whose run method
 * makes the blocking HTTP request and posts a Message. That Message's Bundle holds either the
 * short URL or an error text, under the keys declared below. Receivers should call hasError first,
 * then extractTinyUrl or getError.
 */
package com.dranotix.mobile.android.library.socialnetwork;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import timber.log.Timber;

public class TinyUrlHelper {

    /**
     * Returns at once. The result arrives later as a Message on the handler's thread, so no value
     * is available when this call returns.
     */
    public static void getTinyUrl(String url, Handler handler) {

        Timber.i("TinyUrlHelper getTinyUrl()" + "url: " + url);

        new TinyUrlThread(handler, url).start();
    }

    public static final String SUPPORTED_ENCODE = "UTF-8";
    public static final String BUNDLE_KEY_TINYURL = "BUNDLE_KEY_TINYURL";
    public static final String BUNDLE_KEY_ERROR = "BUNDLE_KEY_ERROR";

    /**
     * Returns null when the message carries an error instead of a short URL, so check hasError
     * first.
     */
    public static String extractTinyUrl(Message msg) {

        return msg.getData().getString(BUNDLE_KEY_TINYURL);

    }

    public static boolean hasError(Message msg) {

        return null != msg.getData().getString(BUNDLE_KEY_ERROR);
    }


    public static String getError(Message msg) {
        return msg.getData().getString(BUNDLE_KEY_ERROR);
    }


    public static class TinyUrlThread extends Thread {

        private Handler handler;
        private String url;

        public TinyUrlThread(Handler handler, String url) {
            this.handler = handler;
            this.url = url;
        }

        /**
         * Each message gets a fresh Bundle holding only the URL key, so hasError is false for it.
         */
        private void sendTinyUrl(String tinyUrl) {
            Message m = new Message();
            Bundle b = new Bundle();
            b.putString(BUNDLE_KEY_TINYURL, tinyUrl);
            m.setData(b);
            handler.sendMessage(m);
        }

        private void sendError(String errorDescription) {
            Message m = new Message();
            Bundle b = new Bundle();
            b.putString(BUNDLE_KEY_ERROR, errorDescription);
            m.setData(b);
            handler.sendMessage(m);
        }

        @Override
        public void run() {

            HttpClient httpClient = new DefaultHttpClient();
            try {

                Timber.i("TinyUrlHelper getTinyUrl run ");


                // The long URL goes into a query parameter, so it is percent-encoded first; for
                // example "?a=1" becomes "%3Fa%3D1".
                String tinyUrlApiUrl = String.format("http://tinyurl.com/api-create.php?url=%s", URLEncoder.encode(url, SUPPORTED_ENCODE));
                HttpGet httpget = new HttpGet(tinyUrlApiUrl);

                HttpResponse tinyUrlServiceResponse = FirebasePerfHttpClient.execute(httpClient, httpget);

                InputStream inputStream = tinyUrlServiceResponse.getEntity().getContent();

                try {

                    int statusCode = tinyUrlServiceResponse.getStatusLine().getStatusCode();
                    switch (statusCode) {
                        case HttpStatus.SC_OK:
                            InputStreamReader inStream = new InputStreamReader(inputStream, SUPPORTED_ENCODE);
                            // Only the first line of the body is read as the short URL. Null means
                            // the body was empty and is reported as an error instead.
                            String tinyUrl = new BufferedReader(inStream).readLine();
                            if (tinyUrl != null) {
                                sendTinyUrl(tinyUrl);
                            } else {
                                sendError("Request to http://tinyurl.com/  is not responding.");
                            }
                            break;
                        default:
                            // Any status other than 200 is reported with its code; for example, a
                            // 404 gives "Unexpected response: 404".
                            sendError(String.format("Unexpected response: %d", statusCode));
                            break;
                    }
                } finally {
                    inputStream.close();
                }
            } catch (IOException e) {
                sendError("TinyUrl.IOException" + e.getMessage());
            } finally {
                // Releases the client's connections whether the request succeeded or failed.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
}
