/*
 * Builds a GoogleApiClient with the App Indexing API for an activity and connects it only when
 * Play services reports success and the app preference does not disable the indexing API.
 * getClient then hands out the connected client. Listeners registered beforehand are told, in
 * registration order, when the connection completes, so they can make their indexing calls then.
 * The same object also acts as a sign-in listener: a successful sign-in is tracked and then
 * broadcast as a UserSignInEvent on the default EventBus.
 */
package com.dranotix.mobile.android.library.delegate;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserSignInEvent;
import com.dranotix.mobile.android.library.checkout.handlers.SignInHandler;
import com.dranotix.mobile.android.library.checkout.handlers.SignInUsingIdentityHandler;
import com.dranotix.voltron.NetworkFailure;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GoogleApiDelegate
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        SignInUsingIdentityHandler.SignInListener, SignInHandler.SignInCallback {

    public class ClientNotConnectedException extends Exception {
        ClientNotConnectedException(String message) {
            super(message);
        }
    }

    public interface GoogleApiConnectedCallback {
        void onConnected();
    }

    /**
     * Listeners waiting for onConnected. An ArrayList keeps duplicates, so a callback registered
     * twice is called twice, and deregistering removes only one copy.
     */
    private ArrayList<GoogleApiConnectedCallback> callbackList = new ArrayList<>();

    private GoogleApiClient client;

    /**
     * Returns the client only after connect has succeeded. Before connectGoogleApiClient runs, or
     * after a skipped or failed connect, callers get the checked exception instead.
     */
    public GoogleApiClient getClient() throws ClientNotConnectedException {
        if (client != null && client.isConnected()) {
            return client;
        } else {
            throw new ClientNotConnectedException("Google Api Client was null, or not connected");
        }
    }

    public void connectGoogleApiClient(Activity activity) {
        // This object receives both the connection callbacks and the failure callbacks of the new
        // client.
        client = new GoogleApiClient.Builder(activity, this, this).addApi(AppIndex.API).build();
        // Keeps this value, which is not SUCCESS, when the activity is finishing or the
        // availability check throws, so the client is built but never connected.
        int connectionStatus = -1;
        if (!activity.isFinishing()) {
            try {
                connectionStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
            } catch (IllegalAccessError e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
            }
        }
        if (connectionStatus == ConnectionResult.SUCCESS) {
            if (client != null && !AppPreference.isDisableGoogleAppIndexingApi(activity)) {
                client.connect();
            }
        }
    }

    /* Notify all the calling handlers that we are connected
     * so they can call the index.api
     */
    @Override
    public void onConnected(Bundle bundle) {
        for (int i = 0; i < callbackList.size(); i++) {
            callbackList.get(i).onConnected();
        }
    }

    public synchronized void registerListener(GoogleApiConnectedCallback callback) {
        callbackList.add(callback);
    }

    public synchronized void deregisterListener(GoogleApiConnectedCallback callback) {
        callbackList.remove(callback);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onSignInSuccess(Member member) {
        // The sign-in is recorded under the "email" label before the event is posted.
        SharedToolkit.getUserTracker().signIn("email");
        broadcastSignInStatus();
    }

    private void broadcastSignInStatus() {
        EventBus.getDefault().post(new UserSignInEvent());
    }

    @Override
    public void onSignInFailure(NetworkFailure networkFailure, String password) {

    }
}
