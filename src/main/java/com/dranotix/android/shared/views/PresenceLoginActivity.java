/*
 * Drives host sign-in through the Presence SDK and closes with result code 422 once a member is
 * signed in. On a fresh launch it may first sign the user out, then either starts the MFA login
 * flow at once or configures the SDK, whose config-success callback requests an access token. The
 * 8-second watchdog, config failure and token-refresh failure all record a failed attempt in
 * PresenceLoginViewModel, and its retries-left value drives a retry dialog. Successful logins
 * store the OAuth token and set identity cookies; member info then stores the member, posts
 * UserSignInEvent and closes the screen.
 */
package com.dranotix.android.shared.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.login.CCPALoginState;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.DevPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserSignInCancelledEvent;
import com.dranotix.android.shared.preferences.UserSignInEvent;
import com.dranotix.android.shared.preferences.UserSignInFailedEvent;
import com.dranotix.android.shared.preferences.UserSignOutEvent;
import com.dranotix.android.shared.resource.AndroidResources;
import com.dranotix.android.shared.util.ContactKeyResolver;
import com.dranotix.android.shared.util.CookieUtil;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil;
import com.dranotix.android.shared.util.TmxSdkDelegate;
import com.dranotix.android.shared.viewmodels.PresenceLoginViewModel;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.login.PresenceLoginListener;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.UserInfoManager;

import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@AndroidEntryPoint
public class PresenceLoginActivity extends Hilt_PresenceLoginActivity implements PresenceLoginListener, PresenceSdkConfigListener, CookieUtil.CookieListener {

    private final static String TAG = "PresenceLoginActivity";

    /**
     * Used as the OK action of the retry dialog: any press on it closes the activity.
     */
    private final DialogInterface.OnClickListener okListener = (dialog, which) -> finish();
    /**
     * Intent action that goes straight to the MFA login flow instead of configuring the SDK; if
     * the host is already logged in, a sign-out happens first.
     */
    public static final String MFA_LOGIN_ACTION = "mfa_login_action";

    /**
     * Set only on a first launch in onCreate; the retry observer and retryPSDKCONFIG both rely on
     * it.
     */
    private PresenceLoginViewModel viewModel;

    /**
     * Label passed to the tracker's logIn calls on both success and failure.
     */
    private static final String SIGN_IN_WITH_PRESENCE = "Sign In (Presence)";
    private static final String HOST_CONSUMER_KEY = "com.dranotix.purchase.CONSUMER_KEY";
    private ProgressBar progressBar = null;
    /**
     * Bundle key for the process id saved in onSaveInstanceState and compared in
     * retrieveSavedInstance.
     */
    private final String PID = "PID";
    /**
     * Guard for onLogoutSuccessful: set true when a logout relaunches login, and reset to false
     * when a login request actually starts, so further logout callbacks in between are ignored.
     */
    private Boolean isLoginLoading = false;
    /**
     * Intent action asking for a forced sign-out followed by a fresh SDK configuration.
     */
    public static final String REQUIRES_SIGNOUT_ACTION = "requires_signout_action";


    /**
     * Injected by Hilt during super.onCreate, so it is ready before any sign-in event is posted.
     */
    @Inject EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.presence_login);

        // Finishes the activity if the saved state came from another process.
        retrieveSavedInstance(savedInstanceState);
        // Any recreation with saved state stops here, so setup and login run only on a first
        // launch, and the progress bar and view model are left unset.
        if (savedInstanceState != null) {
            return;
        }

        // On a slow network the 8-second watchdog starts before configuration, so a stalled config
        // is counted as a failed attempt.
        if (!TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed()) {
            timer.start();
        }

        progressBar = findViewById(R.id.pb_psdk_login_activity);

        setupViewModel();
        // The observer is attached before configuration can fail and call failedAttempt.
        setupRetryObserver();

        Timber.d("PresenceLoginActivity onCreate : Login status  MemberPreference.isSignedIn:"+MemberPreference.isSignedIn(getApplicationContext()));
        Timber.d("PresenceLoginActivity onCreate : Login status  PSDK.isSignedIn:"+ PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIntoHost());

        // Signs out locally and broadcasts it in three cases: the app holds a member but the SDK
        // has no host login, an MFA login arrives while the SDK is already logged in, or the
        // caller asks for sign-out.
        if ((MemberPreference.isSignedIn(getApplicationContext()) && !PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIntoHost())||
                (getIntent().getAction() != null && ((getIntent().getAction().equals(MFA_LOGIN_ACTION) && PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIntoHost()) ||
                        getIntent().getAction().equals(REQUIRES_SIGNOUT_ACTION)))) {
            MemberPreference.signOut(getApplicationContext());
            eventBus.post(new UserSignOutEvent());
        }

        // MFA skips configuration and starts the SDK login flow with MFA query parameters.
        if(getIntent().getAction() != null  && getIntent().getAction().equals(MFA_LOGIN_ACTION)){
            showMfaPsdkLogin();
        } else {
            configurePresenceSDK();
        }
    }

    /**
     * Example: state saved under pid 1234 but restored in pid 5678 gives different strings, so the
     * activity finishes; a null bundle changes nothing.
     */
    private void retrieveSavedInstance(final Bundle savedInstanceState) {
        if (savedInstanceState != null &&
                !String.valueOf(android.os.Process.myPid()).equals(savedInstanceState.getString(PID))) {
            // State was saved by a different process. Finish now.
            Timber.i("UFC: PSDK Finishing Presence Login Activity");
            this.finish();
        }
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records the current pid so that a restore in a new process can be detected.
        outState.putString(PID, String.valueOf(android.os.Process.myPid()));
    }

    private void setupViewModel() {
        // Scoped to this activity, so the retry count survives configuration changes.
        viewModel = new ViewModelProvider(this).get(PresenceLoginViewModel.class);
    }


    private void setupRetryObserver() {
        // A value of 3 is the initial state and shows nothing. Any other value shows the retry
        // dialog, for example 2 or 1. At 0 the retry listener field is nulled before the dialog is
        // built, and it stays null from then on.
        viewModel.getRetriesLeft().observe(this, retriesLeft -> {
            if (retriesLeft == 3) { return; } // initial retry
            if (retriesLeft == 0) { retryListener = null; }

            Timber.i("%s UFC: App -> PSDK: Retrying PSDK Login", TAG);
            AlertDialogBox.retryLogin(PresenceLoginActivity.this, okListener, retryListener).show();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The developer CCPA simulation of a deleted user forces the login-failure path on every
        // start.
        if (DevPreference.isCcpaFlagsSimulationEnabled() && DevPreference.isUserDeleted()) {
            onLoginFailed(TMLoginApi.BackendName.HOST, "CCPA: Simulated login failure");
        }
    }


    /**
     * 8-second watchdog whose ticks do nothing. On expiry it stops listening for config results
     * and records a failed attempt. It is cancelled when config succeeds or fails, and restarted
     * by the retry button.
     */
    private final CountDownTimer timer = new CountDownTimer(8000, 1000) {
        @Override public void onTick(final long millisUntilFinished) {
            // Intentionally empty.
        }

        @Override public void onFinish() {
            PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(PresenceLoginActivity.this);
            retryPSDKCONFIG();
        }
    };


    /**
     * Function calling PSDK config.
     */
    private void configurePresenceSDK() {
        // Runs on the UI thread, and the listener is registered before configuration starts so
        // that a quick success or failure callback is not missed.
        runOnUiThread(() -> {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                PresenceSDK.getPresenceSDK(getApplicationContext()).registerConfigListener(PresenceLoginActivity.this);
                TmxSdkDelegate.configurePresenceSdk();
            });
    }

    /**
     * Function to call PSDK login.
     */
    private void showPresenceSDKLogin() {
        // Clears the logout guard now that a login request is underway.
        isLoginLoading = false;
        Timber.i("%s UFC: App -> PSDK: getAccessToken()", TAG);
        // The results come back through this activity's PresenceLoginListener callbacks.
        PresenceSDK.getAccessToken(this, TMLoginApi.BackendName.HOST, this);
    }

    /**
     * Function to call PSDK login.
     */
    private void showMfaPsdkLogin() {
        isLoginLoading = false;
        // A copy of the shared MFA parameters is set as host login query parameters before the
        // flow starts.
        HashMap<String, String> mfaQueryParams = new HashMap<>(SharedToolkit.getMfaParams());
        Timber.i(TAG+ " UFC: App -> PSDK: startLoginFlow( " + mfaQueryParams + ")");
        PresenceSDK.getPresenceSDK(getApplicationContext()).setHostLoginQueryParams(mfaQueryParams);
        PresenceSDK.startLoginFlow(this, TMLoginApi.BackendName.HOST, this);
    }

    @Override
    public void onBackPressed() {
        PresenceSDK presenceSDK = PresenceSDK.getPresenceSDK(getApplicationContext());
        // Back navigates inside the SDK's login UI while it can; otherwise the activity closes.
        if (presenceSDK != null && presenceSDK.canGoBack(this)) {
            super.onBackPressed();
        } else {
            runOnUiThread(this::finish);
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // Coming back to the screen with a member already signed in closes it with 422, the same
        // code the other success exits use.
        if (MemberPreference.isSignedIn(getApplicationContext())) {
            setResult(422);
            finish();
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        }
    }

    /**
     * this method is a callback to PSDK when user login is successful
     * @param authToken
     */
    @Override
    public void onLoginSuccessful(final TMLoginApi.BackendName backendName, final String authToken) {
        Timber.i(TAG+ " UFC: PSDK-> App " + "onLoginSuccessful");
        runOnUiThread(() -> {
            // Only the HOST backend is accepted; any other backend goes to the team-account error,
            // which logs out and asks for a new login.
            if (backendName.equals(TMLoginApi.BackendName.HOST)) {
                // Save OAuth token for use with TMX SDK.
                MemberPreference.setOAuthToken(getApplicationContext(), authToken);
                // The same token is also stored for live chat.
                MemberPreference.setLiveChatOAuthToken(getApplicationContext(), authToken);
                // Both cookie paths report back through onCookieSet, which closes the screen once
                // a member is stored.
                if(SharedToolkit.isInternationalBuild()){
                    CookieUtil.updateInternationalIdentityCookies(this);
                } else {
                    CookieUtil.addIdentityLoginCookies(this);
                }
            } else {
                showTeamAccountError();
            }
        });
    }

    /**
     * Called once CookieUtil has set the identity cookies.
     */
    @Override
    public void onCookieSet() {
        // Closes only if the member is already stored; otherwise onMemberUpdated closes the screen
        // later.
        if (MemberPreference.isSignedIn(getApplicationContext())) {
            setResult(422);
            finish();
        }
    }

    @Override
    public void onIdentityCookieCleared() {
    }

    @Override
    public void onCacheCleared() {
    }

    /**
     * Once LoginFailed PSDK callback is received it displays Alertbox for retry/exit to PSDK
     */
    @Override
    public void onLoginFailed(final TMLoginApi.BackendName backendName, final String error) {
        Timber.i(TAG+ " UFC: PSDK -> App "  + "onLoginFailed:" + error);
        // The retry dialog is raised before tracking the failure and posting
        // UserSignInFailedEvent.
        showLoginError(error);

        SharedToolkit.getTracker().logIn(false, SIGN_IN_WITH_PRESENCE);
        SharedToolkit.getTracker().trackPresenceLogin(false, "LoginError", error);

        eventBus.post(new UserSignInFailedEvent());
    }

    @Override
    public void onLoginCancelled(final TMLoginApi.BackendName backendName) {
        // Cancellation posts its event and closes without showing a dialog.
        eventBus.post(new UserSignInCancelledEvent());

        Timber.i(TAG + "UFC: PSDK -> App onLoginCancelled");

        PresenceLoginActivity.this.finish();
    }

    @Override
    public void onLoginWindowDidDisplay(final TMLoginApi.BackendName backendName) {

    }

    @Override
    public void onLoginForgotPasswordClicked(final TMLoginApi.BackendName backendName) {

    }

    @Override
    public void onLoginMethodUsed(final TMLoginApi.BackendName backendName, final TMLoginApi.LoginMethod loginMethod) {

    }

    /**
     * Once the user login is successful PSDK returns memberInfo into onMemberUpdate callback
     *
     * @param memberInfo
     */
    @Override
    public void onMemberUpdated(TMLoginApi.BackendName backendName, final UserInfoManager.MemberInfo memberInfo) {
        Timber.i(TAG + " UFC: PSDK -> App onMemberUpdated");

        // Logs only non-empty member info. A null memberInfo still reaches the UI-thread block,
        // which then does nothing and leaves the activity open.
        if (!TmUtil.isEmpty(memberInfo)) {
            Timber.d(memberInfo.toString());
        }

        runOnUiThread(() -> {
            // memberInfo may be null here.
            if (memberInfo != null) {
                // Order: CCPA state first, then the stored member, favourites sync, the SFMC
                // subscriber key and analytics, and finally the sign-in event and a close with
                // 422.
                setupLoginState(memberInfo);
                MemberPreference.setMemberFromPresence(getApplicationContext(), memberInfo);
                SharedToolkit.getTracker().trackGetMemberInfo(true);
                FavoritesUtil.uploadSavedFavorites();
                FavoritesUtil.mutateUserInfo();
                registerSfmc(memberInfo);

                SharedToolkit.getTracker().logIn(true, SIGN_IN_WITH_PRESENCE);
                SharedToolkit.getTracker().trackPresenceLogin(true, "NewSignIn", "");

                eventBus.post(new UserSignInEvent());

                setResult(422);
                PresenceLoginActivity.this.finish();
            }
        });
    }

    private void setupLoginState(UserInfoManager.MemberInfo memberInfo) {
        // Stays null when memberInfo is null and simulation is off; simulation replaces it with
        // the developer preference value.
        Boolean doNotSellFlag = memberInfo != null ? memberInfo.doNotSellFlag() : null;

        // Override DNSF if simulation mode and value is enabled
        doNotSellFlag = DevPreference.isCcpaFlagsSimulationEnabled() ? Boolean.valueOf(DevPreference.isCcpaDoNotSell()) : doNotSellFlag;

        SharedToolkit.getLoginHelper().toLoginState(new CCPALoginState.Builder()
                .doNotSell(doNotSellFlag)
                .build(), true);
    }

    /**
     * Once user logged out successfully PSDK triggers onLogoutSuccessful callback
     */
    @Override public void onLogoutSuccessful(TMLoginApi.BackendName backendName) {
        Timber.i("%s UFC: PSDK -> App: onLogoutSuccessful", TAG);
        // Ignored while a relaunch from an earlier logout is pending, that is, until a login
        // request resets the flag.
        if (isLoginLoading){
            return;
        }
        // With an action, a sign-out request reconfigures the SDK and MFA retries the MFA login;
        // any other action only sets the flag and starts nothing. Without an action, a logout just
        // closes the screen.
        if(getIntent().getAction() != null) {
            isLoginLoading = true;
            if(getIntent().getAction().equals(REQUIRES_SIGNOUT_ACTION)){
                configurePresenceSDK();
            } else if (getIntent().getAction().equals(MFA_LOGIN_ACTION)){
                Timber.i("%s UFC: App -> PSDK retrying mfa login after logout", TAG);
                showMfaPsdkLogin();
            }
        } else {
            finish();
        }

    }

    @Override
    public void onLogoutFailed(TMLoginApi.BackendName backendName, String error) {
        Timber.i(TAG + " UFC: PSDK -> App: onLogoutFailed");
        finish();
    }

    @Override
    public void onLogoutAllSuccessful() {
        Timber.i(TAG + " UFC: PSDK -> App: onLogoutAllSuccessful");
        finish();
    }

    @Override public void onTokenRefreshed(TMLoginApi.BackendName backendName, final String authToken) {
        Timber.i(TAG+ " UFC: PSDK -> App: onTokenRefreshed");

        runOnUiThread(() -> {
            // Save OAuth token for use with TMX SDK.
            if (backendName.equals(TMLoginApi.BackendName.HOST)) { // Only care about the primary backend in ticketmaster context.

                // Fetches member info asynchronously. Only when no member is stored locally does
                // it rebuild the signed-in state, posting through postUserSignInEvent instead of
                // the injected bus and without finishing.
                PresenceSDK.getPresenceSDK(this).getMemberInfo(TMLoginApi.BackendName.HOST, (memberInfo, error) -> {

                    if(MemberPreference.getMember(PresenceLoginActivity.this) == null && memberInfo != null) {
                        setupLoginState(memberInfo);
                        MemberPreference.setMemberFromPresence(getApplicationContext(), memberInfo);
                        MemberPreference.postUserSignInEvent();
                        SharedToolkit.getTracker().trackGetMemberInfo(true);
                        FavoritesUtil.uploadSavedFavorites();
                        FavoritesUtil.mutateUserInfo();
                        registerSfmc(memberInfo);
                        SharedToolkit.getTracker().logIn(true, SIGN_IN_WITH_PRESENCE);
                        SharedToolkit.getTracker().trackPresenceLogin(true, "NewSignIn", "");
                    }
                });

                // Stored right after requesting member info, without waiting for its callback; the
                // live chat token is not updated on refresh.
                MemberPreference.setOAuthToken(getApplicationContext(), authToken);

                // As in onLoginSuccessful, onCookieSet then closes the screen if a member is
                // stored.
                if(SharedToolkit.isInternationalBuild()){
                    CookieUtil.updateInternationalIdentityCookies(this);
                } else {
                    CookieUtil.addIdentityLoginCookies(this);
                }
            }
        });
        // Tracked at once, outside the UI-thread block and for any backend, even a non-HOST one.
        SharedToolkit.getTracker().trackOAuthTokenRefreshing(TAG, "Refresh OAuthToken Success");
        SharedToolkit.getTracker().trackPresenceLogin(true, "UpdatedCredentials", "");
    }

    @Override
    public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
        Timber.i("%s UFC: PSDK -> App: onRefreshTokenFailed", TAG);

        SharedToolkit.getTracker().trackOAuthTokenRefreshing(TAG, "Refresh OAuthToken Fail");

        SharedToolkit.getTracker().trackPresenceLogin(false, "RefreshTokenError", "token_refresh_error");

        // A failed refresh counts as one failed attempt for the retry dialog.
        retryPSDKCONFIG();
    }

    private void registerSfmc(UserInfoManager.MemberInfo memberInfo) {
        // Empty member info sets no subscriber key; otherwise ContactKeyResolver derives the
        // contact key from email, hmac id, business unit and the hmac preference.
        if (!TmUtil.isEmpty(memberInfo)) {
            ContactKeyResolver contactKeyResolver = new ContactKeyResolver(memberInfo.getEmail(), memberInfo.getHmacId(),
                    AndroidResources.getETBusinessUnitId(), AppPreference.isETUseHmacAsContactKey(SharedToolkit.getApplicationContext()));
            SharedToolkit.getExactTargetTracker().setSubscriberKey(contactKeyResolver.getContactKey());
        }
    }

    private void showTeamAccountError() {
        AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
        alertDlg.setTitle(R.string.tm_dialog_box_title_error);
        alertDlg.setMessage(R.string.tm_server_unavailable);
        // Dismissing the error runs back handling, which closes the activity unless the SDK can go
        // back.
        alertDlg.setOnDismissListener(dialog -> onBackPressed());

        if (!isFinishing()) {
            // Logs out, then at once requests a new access token, and shows the dialog over the
            // fresh login.
            runOnUiThread(() -> {
                // Reset Presence SDK to logged out in Team accounts.
                PresenceSDK.getPresenceSDK(getApplicationContext()).logOut();
                showPresenceSDKLogin();
                alertDlg.create().show();
            });
        }
    }

    private void showLoginError(String cause) {
        // Unregisters first so that a late config success does not also start login behind the
        // error dialog.
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);

        AlertDialog.Builder alertDlg = new AlertDialog.Builder(PresenceLoginActivity.this);
        alertDlg.setTitle(getString(R.string.tm_dialog_box_title_error));
        alertDlg.setMessage("We've ran into an error. Would you like to retry"); //TODO: Use resource
        Timber.e("*****************");
        Timber.e("***LOGIN ERROR***");
        Timber.e("Login Failure Cause: %s", cause);
        Timber.e("*****************");
        Timber.e("*****************");
        // OK asks for an access token again without reconfiguring; No closes the activity.
        alertDlg.setPositiveButton(getString(R.string.tm_dialog_box_ok_text), (dialog, which) -> {
            Timber.i("%s UFC: PSDK -> App: showLoginError", TAG);
            showPresenceSDKLogin();
        });
        alertDlg.setNegativeButton("No", (dialog, which) -> PresenceLoginActivity.this.finish());

        // Skipped once finishing, so no dialog is attached to a closing window.
        if (!isFinishing()) {
            runOnUiThread(() -> alertDlg.create().show());
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Drops this listener from the SDK when the activity goes away.
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        hideProgressBar();
    }

    @Override
    public void onPresenceSdkConfigSuccessful() {
        Timber.i("%s UFC: PSDK -> App: onPresenceSdkConfigSuccessful", TAG);
        // Unregisters and cancels the watchdog so that a success is not later counted as a failure
        // by the timer.
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        timer.cancel();
        showPresenceSDKLogin();
    }

    /**
     * Retry button: restarts the 8-second watchdog and reconfigures, even on fast networks where
     * onCreate never started the timer.
     */
    private DialogInterface.OnClickListener retryListener = (dialog, which) -> {
        timer.start();
        configurePresenceSDK();
    };

    /**
     * On config failure the config is retried; login is not shown here.
     */
    @Override
    public void onPresenceSdkConfigFailed(String errorCause) {
        Timber.i("%s UFC: PSDK -> App: onPresenceSdkConfigFailed", TAG);
        // Same cleanup as on success, but records a failed attempt instead of logging in.
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        timer.cancel();
        retryPSDKCONFIG();
    }

    private void retryPSDKCONFIG(){
        // Records nothing once finishing; failedAttempt runs on the UI thread.
        if (!isFinishing()) {
            runOnUiThread(() -> viewModel.failedAttempt());
        }
    }
}
