/*
 * Hosts a four-page pager of LinkFacebookFragment pages used to link a Facebook login to an
 * account. Intent extras supply the Facebook id, email, token and starting page, and the id is
 * also used to build a Graph API profile-picture URL. Each page gets the inner adapter as its
 * LinkFacebookListener, and fragments drive the activity through it: they show or hide the
 * progress dialog, jump to a page, link the account, or finish with a result and a custom exit
 * animation. The progress dialog is created once and shown through the managed-dialog id 1.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.checkout.ui.views.CustomViewPager;

import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.handlers.FacebookHelper;

public class LinkFacebookActivity extends AppCompatActivity {

    // Bundle Keys
    public static final String BUNDLE_KEY_FACEBOOK_ID = "BUNDLE_KEY_FACEBOOK_ID";
    public static final String BUNDLE_KEY_EMAIL = "BUNDLE_KEY_EMAIL";
    public static final String BUNDLE_KEY_FACEBOOK_TOKEN = "BUNDLE_KEY_FACEBOOK_TOKEN";
    public static final String BUNDLE_KEY_CURRENT_PAGE = "BUNDLE_KEY_CURRENT_PAGE";

    private String facebookId;
    private String email;
    private String facebookToken;
    private String profilePictureUrl;

    private CustomViewPager viewPager;
    private LinkFacebookPagerAdapter pagerAdapter;
    private int currentPage;
    private FacebookHelper facebookHelper;
    protected ProgressShield progressShield;
    private DialogInterface.OnClickListener dialogClickListener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_link_facebook);

        final Bundle extras = getIntent().getExtras();
        // Without extras, every field stays null and currentPage is 0, so the pager still opens on
        // the first page.
        if (extras != null) {
            facebookId = extras.getString(BUNDLE_KEY_FACEBOOK_ID);
            email = extras.getString(BUNDLE_KEY_EMAIL);
            facebookToken = extras.getString(BUNDLE_KEY_FACEBOOK_TOKEN);
            profilePictureUrl = "https://graph.facebook.com/v2.2/" + facebookId + "/picture?type=large" ;
            currentPage = extras.getInt(BUNDLE_KEY_CURRENT_PAGE);
        }

        setupViewPager();
    }

    private void setupViewPager() {
        viewPager = (CustomViewPager) findViewById(R.id.link_facebook_pager);
        pagerAdapter = new LinkFacebookPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        viewPager.setPagingEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Avoids starting a second finish while one is already in progress; the up press is
            // reported as handled either way.
            if (!isFinishing()) {
                finishWithAnimation();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
        super.onBackPressed();
    }

    @Override
    public void setTitle(final CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void showProgress() {
        // Id 1 must match the check in onCreateDialog, which returns the shared ProgressShield for
        // it.
        showDialog(1);
    }

    public void hideProgress() {
        getProgressShield().dismiss();
    }

    protected ProgressShield getProgressShield() {
        if (progressShield == null) {
            // The listener given to the shield hides the dialog and then runs back navigation.
            progressShield = new ProgressShield(this, getDialogClickListener());
        }
        return progressShield;
    }

    private DialogInterface.OnClickListener getDialogClickListener() {
        if (dialogClickListener == null) {
            dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface di, final int i) {
                    hideProgress();
                    onBackPressed();
                }
            };
        }
        return dialogClickListener;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(final int id, final Bundle args) {
        if (id == 1) {
            return getProgressShield();
        }
        return super.onCreateDialog(id);
    }

    public void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.finish_enter, R.anim.finish_exit);
    }

    private FacebookHelper getFacebookHelper() {
        if (facebookHelper == null) {
            facebookHelper = new FacebookHelper(this);
        }
        return facebookHelper;
    }

    /**
     * Serves as both the pager's adapter and each page's listener, so every fragment call comes
     * back to the outer activity.
     */
    class LinkFacebookPagerAdapter extends FragmentStatePagerAdapter implements LinkFacebookListener {

        public LinkFacebookPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int i) {
            // The page index decides which layout the fragment inflates; the adapter may recreate
            // fragments, and each new one gets this listener again.
            final LinkFacebookFragment fragment = LinkFacebookFragment.newInstance(i, email, profilePictureUrl, facebookToken, facebookId);
            fragment.setListener(this);
            return fragment;
        }

        @Override
        public void showProgress() {
            LinkFacebookActivity.this.showProgress();
        }

        @Override
        public void hideProgress() {
            LinkFacebookActivity.this.hideProgress();
        }

        @Override
        public void finishWithAnimation() {
            LinkFacebookActivity.this.finishWithAnimation();
        }

        @Override
        public void finishWithSuccess() {
            // The result code is set before finishing so that the calling activity receives it.
            setResult(423);
            LinkFacebookActivity.this.finishWithAnimation();
        }

        @Override
        public void linkAccount() {
            getFacebookHelper().linkAccount(email);
        }

        @Override
        public void goToPage() {
            // Always jumps to page 2, which the fragment shows as its email login layout.
            viewPager.setCurrentItem(2);
        }

        @Override
        public int getCount() {
            // The count of four matches page cases 0 to 3 in LinkFacebookFragment.onCreateView.
            return 4;
        }
    }
}
