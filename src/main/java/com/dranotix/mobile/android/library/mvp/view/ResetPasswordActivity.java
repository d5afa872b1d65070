/*
 * Handles a password-reset deep link. On creation it blocks screenshots, signs the member out
 * locally and in the authentication manager, opens the link in a Custom Tab or an in-app web view,
 * and calls finish(). It also wires a native reset form to a Mosby presenter: each text change
 * goes to the presenter, view callbacks toggle the submit button and the rule check icons, and a
 * submit sends the email, the new password and the link's token. Loading uses one lazily created
 * progress shield. Results appear as success or failure dialogs, which navigate through a lazily
 * created delegate.
 */
package com.dranotix.mobile.android.library.mvp.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmActivityResultCode;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordFailureDelegate;
import com.dranotix.mobile.android.library.databinding.ResetPasswordBinding;
import com.dranotix.mobile.android.library.delegate.ResetPasswordNavigationDelegate;
import com.dranotix.mobile.android.library.mvp.presenter.ResetPasswordPresenter;
import com.dranotix.mobile.android.library.mvp.presenter.ResetPasswordPresenterImpl;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.voltron.NetworkFailure;

/**
 * Activity for resetting the user's password.
 * <p>
 * The user is signed out and the reset link is opened in a Custom Tab or a web view.
 */


public class ResetPasswordActivity extends MvpActivity<ResetPasswordView, ResetPasswordPresenter> implements
        ResetPasswordView,View.OnClickListener {

    /**
     * Alpha used for the submit button while it is disabled; the value 1 below restores full
     * opacity.
     */
    private static final float DISABLE_RESET_PASSWORD_BUTTON = 0.2f;
    private static final int ENABLE_RESET_PASSWORD_BUTTON = 1;
    /**
     * Dialog id passed to showDialog and matched in onCreateDialog to build the progress shield.
     */
    private static final int PROGRESS_SHIELD_DIALOG = 1;
    private static final String IDENTITY_API = "identityApi";
    private static final String TAP_API = "tapApi";
    /**
     * Source label sent with the password reset redemption event in onCreate.
     */
    private static final String PSDK_IDENTITY_WEBVIEW = "psdkIdentityWebView";
    protected ResetPasswordNavigationDelegate navigationDelegate;
    private ResetPasswordBinding binding;
    /**
     * Token and email come from the query parameters of the launching deep link and are sent with
     * every reset request.
     */
    private String resetPasswordToken;
    private String email;
    private String newPassword;
    protected ProgressShield dialog;
    private DialogInterface.OnClickListener dialogBackListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets FLAG_SECURE before any content is shown, so the password screen is left out of
        // screenshots and recent-app previews.
        disableScreenShot();
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.reset_password);
        }
        // Both the stored member preferences and the authentication manager are signed out before
        // the link is handed off.
        MemberPreference.signOut(getApplicationContext());
        TMAuthenticationManager.getInstance().logout();
        // Opens the link elsewhere and calls finish(). finish only schedules the close, so the
        // rest of onCreate still runs and sets up the toolbar and form.
        showWebviewResetPassword();
        SharedToolkit.getAnswersTracker().trackPasswordResetRedemption(PSDK_IDENTITY_WEBVIEW);
        setUpToolbar();
        resetPasswordToken = getIntent().getData().getQueryParameter("token");
        email = getIntent().getData().getQueryParameter("email");
        initUI();
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenterImpl();
    }

    /**
     * Installs the layout toolbar as the action bar with a close icon as its home button; tapping
     * it reaches onOptionsItemSelected as android.R.id.home.
     */
    public void setUpToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.reset_password_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(R.string.tm_reset_password);
    }

    /**
     * Sends titles to the support action bar; the null check covers calls made before setUpToolbar
     * has installed it.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);

    }

    private void initUI() {

        // Each keystroke sends the full current text to the presenter, which drives the rule
        // indicators and button state through the view callbacks.
        binding.newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.handlePasswordTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.newPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action submits only when the button is clickable. Returning
                // true consumes the action; false lets default handling go on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (binding.resetPasswordButton.isClickable()
                    ) {
                        handleResetPasswordButtonClick();
                        return true;
                    }
                }
                return false;
            }
        });
        // Keeps the keyboard hidden when the screen opens and resizes the layout when the keyboard
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view keyed by this class each time the screen resumes; this is skipped
        // when no tracker is configured.
        TrackerParams params = new TrackerParams();
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.pageViewed(getClass(), params);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any pending reset request whenever the activity stops, so a late response does
        // not act on a stopped screen.
        presenter.cancelResetPasswordRequest();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar close icon behaves like the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button registers this listener, and that happens in
        // enableResetPasswordButton.
        if (v == binding.resetPasswordButton) {
            handleResetPasswordButtonClick();
        }
    }

    /**
     * Reads the field text and submits it together with the email and token taken from the link.
     */
    private void handleResetPasswordButtonClick() {
        newPassword = binding.newPassword.getText().toString();
        presenter.resetPassword(email,binding.newPassword.getText().toString(),resetPasswordToken);
    }

    @Override
    public void showOfflineModeDialog() {
        // The first button only dismisses the dialog. The second sets the offline result code on
        // this activity and then closes it.
        AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(ResetPasswordActivity.this,
                (dialog1, which) -> dialog1.dismiss(), (dialog1, which) -> {
                    setResult(TmActivityResultCode.RESULT_CODE_OFFLINE_MY_ORDERS);
                    dialog1.dismiss();
                    finish();
                }).show();
    }

    public void disableScreenShot() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void showLoading() {
        // showDialog with this id reaches onCreateDialog, which returns the shared progress
        // shield.
        showDialog(PROGRESS_SHIELD_DIALOG);
    }

    @Override
    public void hideLoading() {
        getProgressShield().dismiss();
    }

    /**
     * Builds one progress shield on first use and reuses it, so showLoading and hideLoading act on
     * the same dialog instance.
     */
    protected ProgressShield getProgressShield() {
        if (dialog == null) {
            dialog = new ProgressShield(ResetPasswordActivity.this, getDialogBackListener());
        }

        return dialog;
    }

    private DialogInterface.OnClickListener getDialogBackListener() {
        if (dialogBackListener == null) {
            // Created once and passed to the shield. Pressing the shield's button dismisses
            // loading and then runs the back action.
            dialogBackListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    hideLoading();
                    onBackPressed();
                }
            };
        }
        return dialogBackListener;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        if (id == PROGRESS_SHIELD_DIALOG) {
            return getProgressShield();
        } else {
            return super.onCreateDialog(id);
        }
    }

    @Override
    public void enableResetPasswordButton() {
        // The done-key handler checks this clickable state. The click listener is attached only
        // the first time, and alpha 1 shows the button as active.
        binding.resetPasswordButton.setClickable(true);
        if (!binding.resetPasswordButton.hasOnClickListeners())
            binding.resetPasswordButton.setOnClickListener(this);
        binding.resetPasswordButton.setAlpha(ENABLE_RESET_PASSWORD_BUTTON);

    }

    @Override
    public void disableResetPasswordButton() {
        // Only clickability and alpha change here; the listener stays attached.
        binding.resetPasswordButton.setClickable(false);
        binding.resetPasswordButton.setAlpha(DISABLE_RESET_PASSWORD_BUTTON);
    }

    @Override
    public void enablePasswordLengthIndicator() {
        // Swaps the start-side drawable of the length rule text between check_on and check_off.
        // The alphanumeric rule pair below does the same for its own text.
        binding.noOfCharsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_on, 0, 0, 0);
    }

    @Override
    public void disablePasswordLengthIndicator() {
        binding.noOfCharsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_off, 0, 0, 0);
    }

    @Override
    public void enableAlphaNumericPasswordIndicator() {
        binding.oneLetterOneNoText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_on, 0, 0, 0);
    }

    @Override
    public void disableAlphaNumericPasswordIndicator() {
        binding.oneLetterOneNoText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_off, 0, 0, 0);
    }

    /**
     * Creates the navigation delegate on first use. The field is protected, so a subclass can set
     * its own delegate beforehand.
     */
    private ResetPasswordNavigationDelegate getNavigationDelegate() {
        if (navigationDelegate == null) {
            navigationDelegate = new ResetPasswordNavigationDelegate(this);
        }
        return navigationDelegate;
    }

    @Override
    public void showResetPasswordSuccessDialog() {
        // Confirming the success notice dismisses it and navigates home through the delegate. The
        // dialog is shown only if the factory returns one.
        AlertDialog dialog = AlertDialogBox.createNotificationDialog(this,
                getString(R.string.tm_pw_reset_success),
                getString(R.string.tm_success),
                (dialog1, which) -> {
                    dialog1.dismiss();
                    startHomeActivity();
                });

        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void showPasswordResetErrorDialog(NetworkFailure error) {
        ResetPasswordFailureDelegate failureDelegate = new ResetPasswordFailureDelegate();
        // The failure delegate builds a dialog from the network failure, and the result may be
        // null. On confirmation, if the presenter reports the link as expired, the user is sent to
        // request a new reset with the email from the deep link.
        AlertDialog dialog = failureDelegate.processFailure(
                error, this,
                (dialog1, which) -> {
                    if (presenter.isResetPasswordLinkExpired()) {
                        getNavigationDelegate().startRequestPasswordResetActivity(email);
                    }
                });
        if (dialog != null) {
            dialog.show();
        }
    }


    @Override
    public void startHomeActivity() {
        getNavigationDelegate().startHomeActivity();
    }

    @Override
    public void showWebviewResetPassword(){
        // Appends fixed query parameters to the full link. For example,
        // "…/reset?token=abc&email=x" becomes
        // "…&email=x&f_ui.channel=webview&f_overlayStyle=fullscreenHeaderless".
        String url = getIntent().getDataString().concat("&f_ui.channel=webview&f_overlayStyle=fullscreenHeaderless");
        // Uses a Custom Tab when the utility reports the browser is enabled, and the in-app web
        // view otherwise; either way this activity then finishes.
        if(WebViewUtil.isChromeEnabled(getApplicationContext())){
            launchUrlWithCustomTabs(url);
        }else{
            launchUrlWithWebView(url);
        }
        finish();
    }

    private void launchUrlWithWebView(final String url){
        Intent intent = new Intent(this, WebViewActivity.class);
        // The address is passed under the extra key "URL".
        intent.putExtra("URL",url);
        startActivity(intent);
    }

    private void launchUrlWithCustomTabs(final String url){
        Uri uri = Uri.parse(url);
        // The toolbar takes the brand blue colour resource. setPackage pins the intent to the
        // named browser package instead of letting the system choose one.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(getResources().getColor(R.color.tm_rebrand_blue))
                .build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this,uri);
    }
}
