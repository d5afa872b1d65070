/*
 * Runs post-launch work on a scheduled thread pool. sendMsgRequest records the listener and queues
 * a START or STOP message; START validates the signed-in member and STOP shuts the initializer
 * down. Validation signs out when the host login is gone and logs out under simulated deleted-user
 * flags. Otherwise it fetches an access token, then stores it or reports invalid credentials at
 * most once. SafetyNet results are forwarded to the listener and then stop the initializer, which
 * clears the executor and listener so that later requests fail at once.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.Context;

import androidx.annotation.IntDef;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.DevPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil;
import com.dranotix.mobile.android.library.util.SafetyNetApiUtil;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.datamodel.UserAccountData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

public class PostLaunchInitializer implements SafetyNetApiUtil.SafetNetApiListener {
    public static final int START = 0;
    public static final int STOP = 1;
    private static final String TAG = PostLaunchInitializer.class.getSimpleName();
    private PostLaunchListener listener;
    /**
     * Pool of five threads. stopPostLaunchInitializer shuts it down and sets it to null, after
     * which nothing more can be scheduled.
     */
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);
    /**
     * Ensures the token callback calls onMemberCredentialsInvalid at most once per instance. The
     * deleted-user path does not set it.
     */
    private Boolean hasInvalidatedMember = false;
    private NetworkCall<UserAccountData> voltronNetworkCall;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({START, STOP})
    public @interface MessageType {
    }

    public void startPostLaunchInitializer() {
        // The key turns true as soon as validateMember returns, which may be before the token
        // callback it started has run.
        FirebaseCrashlytics.getInstance().setCustomKey("PostAppInitializerComplete",false);
        validateMember();
        FirebaseCrashlytics.getInstance().setCustomKey("PostAppInitializerComplete",true);
    }

    private void startSafetyNetApiRequest() {
        Context mContext = SharedToolkit.getApplicationContext();
        // Registers this object as the SafetyNet listener, so results arrive in
        // onSafetyNetApiSuccess or onSafetyNetApiFailure.
        SafetyNetApiUtil.getInstance(mContext)
                .getSafetyNetApitResult(this);
    }

    public void stopPostLaunchInitializer(){
        // The null check makes repeated stops harmless. shutdown lets already queued tasks finish
        // but rejects new ones.
        if (executor != null){
            executor.shutdown();
            executor = null;
        }

        // Once the listener is cleared, a token callback that arrives later no longer notifies
        // anyone.
        listener = null;
    }

    /**
     * Validates the signed-in member and refreshes the access token.
     */
    private void validateMember() {
        boolean hasPrimaryLoggedIn = TMAuthenticationManager.getInstance().hasUserSignedIntoAnyMarket();
        boolean hasDecentNetworkSpeed = TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed();
        // Does nothing when no market sign-in exists or the network is too slow.
        if (!hasPrimaryLoggedIn || !hasDecentNetworkSpeed) {
            return;
        }

        boolean hasLoggedIntoHost = TMAuthenticationManager.getInstance().isLoggedIntoHost();
        // Signed into a market but not the host: clears the stored member and logs out.
        if (!hasLoggedIntoHost) {
            MemberPreference.signOut(SharedToolkit.getApplicationContext());
            TMAuthenticationManager.getInstance().logout();
            return;
        }

        if (AppPreference.isAuthenticationLoginEnabled(SharedToolkit.getApplicationContext())) {

            Timber.tag(TAG).i("validateMember: psdk");
            // Both dev flags must be set to simulate a deleted user.
            if (DevPreference.isCcpaFlagsSimulationEnabled() && DevPreference.isUserDeleted()) {
                TMAuthenticationManager.getInstance().logout();
                MemberPreference.signOut(SharedToolkit.getApplicationContext());
                if (listener != null) {
                    listener.onMemberCredentialsInvalid();
                }
                return;
            }
            TMAuthenticationManager.getInstance().fetchAccessTokenAsync(it -> {
                String accessToken = it;
                // A blank token, empty or whitespace only, counts as a failed refresh.
                if (accessToken.isBlank()) {
                    Timber.tag(TAG).i("validateMember: onRefreshTokenFailed");
                    // Reports only while connected, so a blank token received offline is not
                    // reported as invalid credentials.
                    if (listener != null && SharedToolkit.isConnected() && !hasInvalidatedMember) {
                        hasInvalidatedMember = true;
                        listener.onMemberCredentialsInvalid();
                    }
                } else {
                    Timber.tag(TAG).i("validateMember: onTokenRefreshed");
                    MemberPreference.setLiveChatOAuthToken(SharedToolkit.getApplicationContext(), accessToken);
                }
                // A Java lambda that implements a Kotlin function returning Unit must return
                // Unit.INSTANCE explicitly.
                return Unit.INSTANCE;
            });
        } else {
            // When authentication login is disabled, any session is logged out.
            TMAuthenticationManager.getInstance().logout();
        }
    }

    @Override
    public void onSafetyNetApiSuccess(String jws) {
        if (listener != null) {
            listener.onSafetyNetApiSuccess(jws);
        }
        stopPostLaunchInitializer();
    }

    @Override
    public void onSafetyNetApiFailure(String errorMsg) {
        if (listener != null) {
            listener.onSafetyNetApiFailure(errorMsg);
        }
        stopPostLaunchInitializer();
    }

    public void sendMsgRequest(PostLaunchListener listener, @MessageType int msgType) {
        // The listener is replaced on every call, even when scheduling then fails.
        this.listener = listener;
        // A local copy guards against a concurrent stop nulling the field between the check and
        // the schedule call.
        ScheduledExecutorService currentExecutor = executor;
        if(currentExecutor != null){
            try {
                currentExecutor.schedule(new PostLaunchInitializerMsg(msgType),
                        0L, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e){
                Timber.i("AppInitializer RejectedExecutionException on sendMsgRequest");
                if(listener != null) {
                    listener.onPostLaunchInitializationFailed();
                }
            }
        } else{
            // The executor is already gone after a stop, so the request fails immediately.
            if(listener != null) {
                listener.onPostLaunchInitializationFailed();
            }
        }
    }

    private class PostLaunchInitializerMsg implements Runnable {
        private int type;

        public PostLaunchInitializerMsg(int msgType) {
            type = msgType;
        }

        @Override
        public void run() {
            // Any type other than START or STOP does nothing.
            switch (type) {
                case START:
                    startPostLaunchInitializer();
                    break;
                case STOP:
                    stopPostLaunchInitializer();
                    break;
            }
        }
    }
}
