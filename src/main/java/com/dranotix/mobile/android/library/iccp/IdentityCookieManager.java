package com.dranotix.mobile.android.library.iccp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.util.CookieUtil;

import java.util.WeakHashMap;

import kotlin.Unit;

/**
 * Fetches the OAuth token, sets the identity cookies and reports the result to registered listeners.
 */

public class IdentityCookieManager implements FetchOAuthListener, CookieUtil.CookieListener {

    /**
     * Prevents overlapping login updates. It is set in addIdentityCookie and cleared only in the
     * token fetch callback or in onOAuthFailure.
     */
    private boolean busy = false;

    private final IdentityCookieListenerProxy proxy = new IdentityCookieListenerProxy();

    /** Adds a listener to this manager.  OAuth and Identity Cookie status will be sent to each listener.
     * <p>
     * Listeners will NOT be strongly referenced, and abandoned WeakReferences will be cleared automatically.
     * @param identityCookieListener a listener instance
     * @return an instance of IdentityCookieManager
     */
    public IdentityCookieManager addListener(@NonNull IdentityCookieListener identityCookieListener){
        proxy.addListener(identityCookieListener);
        return this;
    }

    /**
     * Starts a login update unless one is already in progress.
     */
    public void addIdentityCookie() {
        // While an update is running, further calls are dropped without notifying listeners.
        if (!busy) {
            busy = true;
            SharedToolkit.onUpdateLogin(this, this.getClass().getSimpleName());
        }
    }

    @Override
    public void onOAuthFetched() {
        // The token arrives asynchronously. An empty token is reported as USER_NOT_SIGNED_IN when
        // the user is not logged into the host, and as OAUTH_TOKEN_EMPTY otherwise.
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync(accessToken -> {
            if (TextUtils.isEmpty(accessToken)) {
                if(!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                    proxy.onIdentityCookieNotSet(Reason.USER_NOT_SIGNED_IN);
                }
                else {
                    proxy.onIdentityCookieNotSet(Reason.OAUTH_TOKEN_EMPTY);
                }
            }
            else {
                CookieUtil.addInternationalIdentityCookies(IdentityCookieManager.this);
            }
            // Cleared on every branch once the token result is handled, so a new update may start
            // afterwards.
            busy = false;
            // The callback is a Kotlin function and must return Unit.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onCookieSet() {
        proxy.onIdentityCookieSet();
    }

    @Override
    public void onIdentityCookieCleared() {
        // A cleared cookie is reported to listeners as the user not being signed in.
        proxy.onIdentityCookieNotSet(Reason.USER_NOT_SIGNED_IN);
    }

    @Override
    public void onOAuthFailure() {
        proxy.onIdentityCookieNotSet(Reason.OAUTH_TOKEN_FETCH_FAILED);
        busy = false;
    }

    public interface IdentityCookieListener {
        void onIdentityCookieSet();

        void onIdentityCookieNotSet(@NonNull Reason reason);
    }

    public enum Reason {
        BUSY("OAuth token not set: token fetch is in progress"),
        USER_NOT_SIGNED_IN("OAuth token not set: user is not signed in"),
        OAUTH_TOKEN_FETCH_FAILED("OAuth token not set: token fetch failed"),
        OAUTH_TOKEN_EMPTY("OAuth token not set: token is empty");

        private final String message;

        Reason(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /** IdentityCookieListenerProxy
     * <p>
     * This class takes care of routing calls to this class's listeners.
     * Listeners are stored as WeakReferences and abandoned references are cleaned up automatically.
     */

    private final class IdentityCookieListenerProxy implements IdentityCookieListener {
        /**
         * Weak keys let a listener be collected once nothing else holds it. The map values are
         * unused and all share fakeValue.
         */
        private final WeakHashMap<IdentityCookieListener, Object> listeners = new WeakHashMap<>();
        private final Object fakeValue = new Object();

        IdentityCookieListenerProxy() {
        }

        void addListener(@NonNull  IdentityCookieListener identityCookieListener){
            listeners.put(identityCookieListener, fakeValue);
        }

        @Override
        public void onIdentityCookieSet() {
            // The order of notification is not defined. Collected listeners are skipped.
            for(IdentityCookieListener listener: listeners.keySet()){
                listener.onIdentityCookieSet();
            }
        }

        @Override
        public void onIdentityCookieNotSet(@NonNull Reason reason) {
            for(IdentityCookieListener listener: listeners.keySet()){
                listener.onIdentityCookieNotSet(reason);
            }
        }
    }
}
