/*
 * Account screen that shows either a log-in prompt or the signed-in email with a sign-out link,
 * plus a stay-signed-in switch. Views are looked up lazily by getters that also register this
 * activity as their click listener, so onClick tells them apart by comparing against the same
 * cached instances. onCreated builds the layout and may start sign-in at once, and onResume
 * redraws the signed-in state on every return. Sign-out, when online, clears favorites, stored
 * member and search data and location history through several shared managers. onActivityResult
 * closes the screen for a set of sign-in results.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obrenor.app.Utils;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmActivityResultCode;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.livechat.LiveChatFactory;
import com.dranotix.mobile.android.library.location.LocationSearchHelper;
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.ClearAllFavoritesUseCase;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.inject.Inject;

import timber.log.Timber;

public class MyAccountActivity extends Hilt_MyAccountActivity implements View.OnClickListener {

    private SwitchCompat staySignedInButton;
    private TextView signedInAs;
    private TextView signOut;
    private View bottomDivider;
    /**
     * Intent extra key; when the boolean is true, onCreated starts the sign-in flow immediately,
     * and an absent extra counts as false.
     */
    public static final String DIRECT_SIGN_IN = "DIRECT_SIGN_IN";
    /**
     * Set by MyAccountActivity_MembersInjector; used by sign-out to clear stored favorites.
     */
    @Inject ClearAllFavoritesUseCase clearAllFavoritesUseCase;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onCreated(final Bundle savedInstanceState) {
        setContentView(R.layout.tm_activity_my_account);
        setToolbar(findViewById(R.id.tool_bar));
        initUI();

        Intent intent = getIntent();
        boolean isDirectSignIn = intent.getBooleanExtra(DIRECT_SIGN_IN, false);

        if (isDirectSignIn) {
            gotoSignIn();
        }
        SharedToolkit.applyWindowFlags(this);
    }


    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void initUI() {
        setTitle(getString(R.string.tm_menu_label_my_account));
        // A user logged into the host but signed into no market sees the log-in label and no
        // sign-out link; everyone else sees the email. onResume runs right after and applies its
        // own test, which decides what is finally shown.
        if (!TMAuthenticationManager.getInstance().hasUserSignedIntoAnyMarket() && TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            getSignedInAs().setText(getString(R.string.tm_log_in_button_label));
            getSignOut().setVisibility(View.GONE);
        } else {
            setSignedInEmail();
        }
        final boolean staySignedIn = UserPreference.isStaySignedIn(this.getApplicationContext());
        getStaySignInButton().setChecked(staySignedIn);
        // Called for its side effect: it finds the sign-out view and registers the click listener,
        // so sign-out responds even when the branch above never touched it.
        getSignOut();

    }

    @Override public void onBackPressed() {
        Timber.i("XXX-MyAccountActivity onBackPressed called");
        // This is one of the result codes that onActivityResult treats as a reason to finish.
        setResult(ActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void cancelRequest() {
        // do nothing
    }

    /**
     * Does nothing when already logged into the host. The sign-in screen is started with
     * startActivity, so this launch delivers no result to onActivityResult.
     */
    private void login() {
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            return;
        }

        startActivity(LoginUtil.getSignInIntent(MyAccountActivity.this));

    }

    /**
     * On the first call this looks up the view and registers this activity as its listener, and
     * later calls return the cached view. The getters below follow the same pattern, except that
     * the bottom divider gets no listener.
     */
    private TextView getSignedInAs() {
        if (signedInAs == null) {
            signedInAs = findViewById(R.id.signed_in_as);
            signedInAs.setOnClickListener(this);
        }
        return signedInAs;
    }
    private SwitchCompat getStaySignInButton() {
        if(staySignedInButton == null) {
            staySignedInButton = findViewById(R.id.stay_signed_in);
            staySignedInButton.setOnClickListener(this);
        }
        return staySignedInButton;
    }

    private TextView getSignOut() {
        if (signOut == null) {
            signOut = findViewById(R.id.sign_out);
            signOut.setOnClickListener(this);
        }
        return signOut;
    }

    private View getBottomDivider() {
        if (bottomDivider == null) {
            bottomDivider = findViewById(R.id.bottom_divider);
        }
        return bottomDivider;
    }

    @Override public void onClick(final View v) {

            // The switch is driven from the stored preference, not from its own state: a stored
            // true becomes false and the switch is set unchecked.
            if (v == getStaySignInButton()) {
                final boolean isStaySignIn =UserPreference.isStaySignedIn(getApplicationContext());
                UserPreference.setStaySignedIn(getApplicationContext(), !isStaySignIn);
                getStaySignInButton().setChecked(!isStaySignIn);
            } else if (v == getSignOut()) {
                // Offline, an error dialog is shown and nothing is cleared.
                if (!SharedToolkit.isConnected(this)) {
                    AlertDialogBox.createSignOutErrorDialog(this).show();
                    return;
                }
                // Favorites and the stored favorites count are cleared before the member
                // preference and the authentication manager are signed out; the log line reads
                // back the count just set to 0.
                clearAllFavoritesUseCase.invoke();
                UserPreference.setUserFavoritesCount(getApplicationContext(), 0);
                Timber.i("Logged out user favorites count " + UserPreference.getUserFavoritesCount(SharedToolkit.getApplicationContext()));
                SharedToolkit.getUserTracker().signOut();
                SharedToolkit.getTracker().trackSignOutFromNavDrawer();
                MemberPreference.signOut(this.getApplicationContext());
                TMAuthenticationManager.getInstance().logout();
                LocationSearchHelper.clearLocationSearchHistory();
                // Hidden here; onResume shows the link again only while the host login is still
                // active.
                getSignOut().setVisibility(View.GONE);
                getBottomDivider().setVisibility(View.GONE);
                LiveChatFactory.Companion.getLiveChatHelper().hideLiveChatIcon();
                UserPreference.clearSearchHistory();
                MarketLocationManager.INSTANCE.clearLocationSearchHistory();
                MarketLocationManager.INSTANCE.clearGeoLocation();
                updateUIForSignedOutState();
            } else if (v == getSignedInAs() && getSignedInAs().getText().equals(getString(R.string.tm_log_in_button_label))) {
                login();
            }
        }

    /**
     * Update the UI when sign out is completed
     * Skipped when the activity is finishing
     */
    private void updateUIForSignedOutState() {
        if(!isFinishing()) {
            getSignedInAs().setText(getString(R.string.tm_log_in_button_label));
        }
    }

    /**
     * Starts the sign-in flow
     */
    private void gotoSignIn() {
        // Same as login(), so a direct sign-in request is ignored when the user is already logged
        // into the host.
        login();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // Finishes this screen when the sign-in request returns any of these four codes. Other
        // results leave it open.
        if(requestCode == ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY && (resultCode == ActivityResultCode.RESULT_CODE_OK
            || resultCode == TmActivityResultCode.RESULT_CODE_SIGN_IN_BACK_CODE
            || resultCode == ActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED
            || resultCode == Constants.RESULT_CODE_USER_SIGNED_IN)){
            finish();
        }
    }

    private void setSignedInEmail() {
        // An email containing "+" goes through decryptEmail; if that throws, the label shows the
        // sign-out text, a space and an empty string.
        String signedInEmail = MemberPreference.getDecryptedMemberEmail(this.getApplicationContext());
        if (signedInEmail.contains("+")) {
            signedInEmail = decryptEmail(signedInEmail);
        }
        getSignedInAs().setText(getString(R.string.tm_sign_out_label) + " " + signedInEmail);
    }

    private String decryptEmail(String signedInEmail) {
        try {
            return Utils.decrypt(signedInEmail);
        } catch (GeneralSecurityException | IOException exception) {
            // Failures are printed and mapped to an empty string instead of being propagated.
            exception.printStackTrace();
            return "";
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Recomputed on every resume from isLoggedIntoHost alone. This overrides what initUI set
        // and makes the sign-out link visible again when logged in.
        if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            getSignedInAs().setText(getString(R.string.tm_log_in_button_label));
            getSignOut().setVisibility(View.GONE);
        } else {
            setSignedInEmail();
            getSignOut().setVisibility(View.VISIBLE);
        }
        SharedToolkit.getTracker().pageViewed(this.getClass(), new TrackerParams());
    }
}
