package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;

/**
 * This AsyncTask will perform fetching the AdvertisingId
 */
public class GoogleAdvertisingIdRetriever extends AsyncTask<Void, Void, String> {

    /**
     * Weak references keep a pending task from holding the context or listener alive.
     */
    private WeakReference<AdvertisingIdListener> listenerRef;
    private WeakReference<Context>  contextRef;

    public GoogleAdvertisingIdRetriever(final WeakReference<Context> context, final WeakReference<AdvertisingIdListener> listener) {
        super();
        this.contextRef = context;
        this.listenerRef = listener;
    }

    @Override
    protected String doInBackground(Void... params) {

        // Returned unchanged when the context is gone or the lookup throws.
        String advertisingId = "";

        try {

            if (contextRef != null && contextRef.get() != null) {
                // The lookup blocks, so it runs here, off the main thread.
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(contextRef.get()).getId();
            }
        } catch (Exception e) {
            // Advertising id unavailable; an empty id is returned
        }
        return advertisingId;

    }

    /**
     * Use the {@link GoogleAdvertisingIdRetriever.AdvertisingIdListener}
     * Since this is Async. Listen for event
     * @see AdvertisingIdListener
     * @param resut returns the AdvertisingId after execution
     */
    @Override
    protected void onPostExecute(String resut) {
        super.onPostExecute(resut);
        // This runs on the main thread. If the listener was collected in the meantime, the result
        // is dropped.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onAdvertisingIdRetrieved(resut);
        }
    }

    public interface AdvertisingIdListener {
        /**
         * Will be triggered once the Async data has be retrieved.
         * @param mAdvertisingId return the advertisingID
         */
        void onAdvertisingIdRetrieved(final String mAdvertisingId);
    }
}
