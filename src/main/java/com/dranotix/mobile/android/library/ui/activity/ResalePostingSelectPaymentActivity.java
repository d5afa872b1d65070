/*
 * Presents the payout choices for a resale posting, direct deposit or debit card, and hands the
 * choice off to a payment screen. The posting setup and event date arrive as intent extras.
 * routeToPaymentSetup may open the matching payment screen at once when the posting already
 * carries a payout method. Otherwise the seller taps a section, and both sections forward the same
 * two extras under one request code. When a screen returns RESULT_OK, the updated posting setup is
 * passed back to this activity's caller and the chooser finishes. Outside debuggable builds the
 * window is marked secure.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.obrenor.app.model.resale.PostingSetup;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;

import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.PaymentType;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;

/**
 * Lets the seller choose how the payout for a resale posting is paid: direct deposit or debit card.
 */
public class ResalePostingSelectPaymentActivity extends AbstractActivity implements View.OnClickListener {
    /**
     * Set from the theme attribute in routeToPaymentSetup, and stays -1 when that attribute does
     * not resolve.
     */
    private int themeResId;
    /** Event date passed in by the caller and forwarded to the payment screens. */
    private long eventDateLong;

    //
    // Layout Elements: Top Level
    // ---------------------------------------------------------------------------------------------

    private View debitCardSection;

    /**
     * Filled lazily by getDirectDepositSection, which also registers this activity as its click
     * listener. debitCardSection works the same way.
     */
    private View directDepositSection;

    /**
     * Null when the caller sent no setup; isDebitCardEnabled treats null as not disabling debit.
     */
    private PostingSetup postingSetup;

    public ResalePostingSelectPaymentActivity() {
        super();
        // -1 marks the value as not yet set, matching the default used when reading the event date
        // extra.
        themeResId = -1;
        eventDateLong = -1;
    }

    @Override
    protected void cancelRequest() {
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        getApplicationContext();
        setContentView(ResourceIds.LayoutIds.activityResalePostingSelectPayment);
        setToolbar(findViewById(ResourceIds.ActionBarIds.toolbar));

        // Stays -1 if the extra is absent, and that -1 is still forwarded to the payment screens.
        eventDateLong = getIntent().getLongExtra("BUNDLE_KEY_EVENT_DATE_LONG", -1);

        postingSetup = getIntent().getParcelableExtra("BUNDLE_KEY_POSTING_SETUP");
        Logger2.log("ResalePostingSelectPaymentActivity,currentPostingSetup extra=" + postingSetup);
        // Must run after postingSetup is read, because both the routing decision and the Intent
        // extras depend on it.
        routeToPaymentSetup();
        // Runs even when routeToPaymentSetup already started a payment screen, so the chooser is
        // correct if that screen returns.
        if (!isDebitCardEnabled()) {
            getDebitCardSection().setVisibility(View.GONE);
        }
        // FLAG_SECURE keeps the payout screen out of screenshots and the recent-apps preview.
        if (!SharedToolkit.isDebuggable()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * @return if the debit card payment option is enabled.
     */
    public boolean isDebitCardEnabled() {
        Logger2.log("ResalePostingSelectPaymentActivity,isDebitCardEnabled,AppPreference.isDisablePayoutByDebit="
                        + AppPreference.isDisablePayoutByDebit(this));
        Logger2.log("ResalePostingSelectPaymentActivity,isDebitCardEnabled,currentPostingSetup.isDebitPayoutOptionDisabled()="
                        + (postingSetup != null ? postingSetup.isDebitPayoutOptionDisabled() : null));
        // Example: the preference does not disable debit and postingSetup is null, so the result
        // is true. If the posting reports debit disabled, the result is false.
        return !AppPreference.isDisablePayoutByDebit(this)
                        && (postingSetup == null || !postingSetup.isDebitPayoutOptionDisabled());
    }

    /**
     * Resolves the theme, prepares the sections and, if the posting already has a payout method, opens the
     * screen for that method.
     */
    private void routeToPaymentSetup() {
        final TypedValue value = new TypedValue();
        // resolveRefs is true, so value.resourceId is the final style resource, not a reference to
        // it.
        if (getTheme().resolveAttribute(ResourceIds.AttrIds.selectPaymentTheme, value, true)) {
            themeResId = value.resourceId;
        }
        // Called only to bind the click listeners right after setContentView. The returned views
        // are not needed here.
        getDebitCardSection();
        getDirectDepositSection();
        if (hasRoutedPaymentMethod()) {
            // hasRoutedPaymentMethod allows only ACH_ACCOUNT, or DEBIT when debit is enabled, so
            // the non-ACH branch always means DEBIT.
            final Intent intent = new Intent(this,
                    postingSetup.getPaymentMethod().getType() == PaymentType.ACH_ACCOUNT
                            ? ResalePostingAddPaymentActivity.class
                            : DebitCardActivity.class);
            intent.putExtra("BUNDLE_KEY_POSTING_SETUP", postingSetup);
            intent.putExtra("BUNDLE_KEY_EVENT_DATE_LONG", eventDateLong);
            // Both payment screens use request code CART_ACTIVITY_CODE_PAYMENT_OPTION, so
            // onActivityResult cannot tell which one returned.
            startActivityForResult(intent, ActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION);

        }
        // The title is set whether or not a payment screen was launched.
        setTitle(getString(ResourceIds.StringIds.resaleSelectPaymentTitle));
    }

    /**
     * @return whether the posting has a payout method that routeToPaymentSetup opens a screen for:
     * ACH_ACCOUNT always, DEBIT only when debit is enabled.
     */
    private boolean hasRoutedPaymentMethod() {
        if (postingSetup == null || postingSetup.getPaymentMethod() == null) {
            return false;
        }
        // Example: DEBIT with debit disabled returns false, so the chooser stays visible instead
        // of routing.
        final PaymentType type = postingSetup.getPaymentMethod().getType();
        return type == PaymentType.ACH_ACCOUNT || (isDebitCardEnabled() && type == PaymentType.DEBIT);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button behaves like back, and returning true consumes the event.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public View getDebitCardSection() {
        // The first call comes from routeToPaymentSetup after setContentView, so findViewById can
        // resolve the view.
        if (debitCardSection == null) {
            debitCardSection = findViewById(ResourceIds.ActionBarIds.debitCardSection);
            debitCardSection.setOnClickListener(this);
        }
        return debitCardSection;
    }


    public View getDirectDepositSection() {
        if (directDepositSection == null) {
            directDepositSection = findViewById(ResourceIds.ActionBarIds.directDepositSection);
            directDepositSection.setOnClickListener(this);
        }
        return directDepositSection;
    }


    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Compares by reference against the cached section views.
        if (v == getDirectDepositSection()) {
            Logger2.log("DirectDepositSection clicked");

            Logger2.log("getDebitCardSection clicked");
            final Intent intent = new Intent(this, ResalePostingAddPaymentActivity.class);
            intent.putExtra("BUNDLE_KEY_POSTING_SETUP", postingSetup);
            intent.putExtra("BUNDLE_KEY_EVENT_DATE_LONG", eventDateLong);
            startActivityForResult(intent, ActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION);
        } else if (v == getDebitCardSection()) {
            Logger2.log("getDebitCardSection clicked");
            final Intent intent = new Intent(this, DebitCardActivity.class);
            intent.putExtra("BUNDLE_KEY_POSTING_SETUP", postingSetup);
            intent.putExtra("BUNDLE_KEY_EVENT_DATE_LONG", eventDateLong);
            startActivityForResult(intent, ActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION);
        } else {
            // Clicks on any other view are only logged.
            Logger2.log(".onClick() - " + v.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Logger2.log("ResalePostingSelectPaymentActivity,requestCode=" + requestCode + ", resultCode="
                + (resultCode == RESULT_OK ? "RESULT_OK" : resultCode));

        // Only a RESULT_OK from the payment-option request closes this screen with a result. The
        // setup returned by the payment screen replaces the local one and is sent back to the
        // caller in the same data Intent.
        if (requestCode == ActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION && resultCode == RESULT_OK) {
            Logger2.log("onActivityResult requestCode == CART_ACTIVITY_CODE_PAYMENT_OPTION && resultCode == RESULT_OK");
            postingSetup = data.getParcelableExtra("BUNDLE_KEY_POSTING_SETUP");
            data.putExtra("BUNDLE_KEY_POSTING_SETUP", postingSetup);
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == ActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION && hasRoutedPaymentMethod()) {
            // Reached when a payment screen returns without RESULT_OK. If the posting's payout
            // method is one that routeToPaymentSetup routes, that screen was opened automatically,
            // so this chooser closes too instead of being shown.
            finish();
        }
    }
}
