/*
 * Presents the choice between signing in, creating an account and reading the terms, and launches
 * each through a SignInNavigationDelegate built on first use. When a launched sign-in or sign-up
 * screen returns one of three success-type result codes, that code is passed on to this screen's
 * caller and the screen closes. Leaving through the toolbar close icon or the back key reports
 * RESULT_CODE_SIGN_IN_BACK_CODE instead.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.databinding.SocialLoginBinding;
import com.dranotix.mobile.android.library.checkout.delegate.SignInNavigationDelegate;
import com.dranotix.android.shared.TmActivityResultCode;

public class SocialLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private SocialLoginBinding binding;
    private SignInNavigationDelegate navigationDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.social_login);
        }

        setUpToolbar();
        initUI();
    }

    public void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.sign_in_toolbar);
        setSupportActionBar(toolbar);
        // The close icon stands in for the up arrow, and its tap is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
    }

    @Override
    public void setTitle(CharSequence title) {
        // setUpToolbar's setTitle("") lands here and clears the action bar title; nothing happens
        // if no support action bar is installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The guard avoids setting the result and finishing twice while the activity is
            // already closing.
            if (!isFinishing()) {
                setResult(TmActivityResultCode.RESULT_CODE_SIGN_IN_BACK_CODE);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so the caller receives the back code when the activity
        // finishes.
        setResult(TmActivityResultCode.RESULT_CODE_SIGN_IN_BACK_CODE);
        super.onBackPressed();
    }

    private void initUI() {
        binding.signInButton.setOnClickListener(this);
        binding.createAccount.setOnClickListener(this);
        binding.termsAndConditions.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tapped view is matched to a button by id.
        if (v.getId() == binding.signInButton.getId()) {
            getNavigationDelegate().startSignInActivity();
        } else if (v.getId() == binding.createAccount.getId()) {
            getNavigationDelegate().startSignUpActivity();
        } else if (v.getId() == binding.termsAndConditions.getId()) {
            getNavigationDelegate().startTermsAndConditionsWebViewActivity(getString(R.string.tm_about_us_terms_of_uses_label));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 301 (sign-up success), 316 or 415 from request 209 or 210 is passed to this
        // screen's caller, and this screen closes.
        if ((requestCode == TmActivityResultCode.ACTIVITY_CODE_SIGN_UP_ACTIVITY || requestCode == TmActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY)
                && (resultCode == TmActivityResultCode.RESULT_CODE_OK || resultCode == TmActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED || resultCode == TmActivityResultCode.RESULT_CODE_USER_LEFT_CART)) {
            setResult(resultCode);
            finish();
        }
    }

    private SignInNavigationDelegate getNavigationDelegate() {
        if (navigationDelegate == null) {
            // Built on first click and then reused for every later navigation from this activity.
            navigationDelegate = new SignInNavigationDelegate(this);
        }
        return navigationDelegate;
    }
}
