/*
 * Hosts the checkout screen and forwards its lifecycle to a presenter built by
 * ICCPCheckoutFactoryImpl. Launch intents carry the checkout URL, a direct-checkout flag, the last
 * visited page and an optional serialized Event. When that Event is present, a cart event is
 * tracked on every create and every new intent. Outside debuggable builds the window is marked
 * secure, and WebView content debugging follows the same debuggable flag.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.iccp.tracking.Page;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

/**
 * Android Activity component which shows checkout. It handles presenter lifecycle. Everything else should be
 * delegated to presenter. It creates presenter via {@link ICCPCheckoutFactoryImpl}.
 */
public class ICCPCheckoutActivity extends DrawerActivity {
    public static final String DIRECT_CHECKOUT = "directCheckout";
    public static final String CHECKOUT_URL_EXTRA = "checkout_url";
    public static final String LAST_VISITED_CLASS_NAME_EXTRA = "class_name";

    private ICCPCheckoutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same "EVENT" key that createLaunchIntent writes. A missing extra yields null
        // and skips the tracking.
        Event event = (Event) getIntent().getSerializableExtra("EVENT");
        if (event!=null){
            SharedToolkit.getExactTargetTracker().trackETCart(getExactTargetTrackerParams(event));
        }

        if (!SharedToolkit.isDebuggable()) {
            // FLAG_SECURE blocks screenshots and keeps the checkout content out of non-secure
            // displays such as the recent-apps preview.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The presenter must be created here, before anything else uses it. onBackPressed,
        // onDestroy, onActivityResult and onNewIntent all dereference it without a null check.
        presenter = new ICCPCheckoutFactoryImpl().createPresenter(this);
        presenter.onCreate(this, ICCPCheckoutViewModelImpl.from(getIntent()));

        // This setting is static, so it applies to every WebView in the process, not only this
        // screen's.
        WebView.setWebContentsDebuggingEnabled(SharedToolkit.isDebuggable());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A checkout launched again while this one is on the stack (see createLaunchIntent): the
        // old checkout is released and the new URL and event are shown as onCreate shows them.
        setIntent(intent);
        Event event = (Event) intent.getSerializableExtra("EVENT");
        if (event!=null){
            SharedToolkit.getExactTargetTracker().trackETCart(getExactTargetTrackerParams(event));
        }
        // The same presenter instance is torn down and then set up again with a view model read
        // from the new intent.
        presenter.onDestroy();
        presenter.onCreate(this, ICCPCheckoutViewModelImpl.from(intent));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity directly here; whether
        // to leave is up to the presenter.
        presenter.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        SharedToolkit.getLightstepTracer().clearAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super is not called; every result, whatever its request code, goes straight to the
        // presenter.
        presenter.onActivityResult(requestCode, resultCode, intent);
    }

    public static Intent createLaunchIntent(Context context, String checkoutUrl, Page lastVisitedEDP, Event event) {
        // Shorthand for the full overload with isCheckoutDirect set to false.
        return createLaunchIntent(context, false, checkoutUrl, lastVisitedEDP, event);
    }

    public static Intent createLaunchIntent(Context context, boolean isCheckoutDirect, String checkoutUrl,
                                            Page lastVisitedEDP, Event event) {
        // CLEAR_TOP together with SINGLE_TOP reuses a checkout already on the stack, removes the
        // activities above it, and delivers the intent to onNewIntent instead of creating a second
        // instance.
        return new Intent(context, ICCPCheckoutActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(DIRECT_CHECKOUT, isCheckoutDirect)
                .putExtra(CHECKOUT_URL_EXTRA, checkoutUrl)
                .putExtra(LAST_VISITED_CLASS_NAME_EXTRA, lastVisitedEDP)
                .putExtra("EVENT", event);
    }

    /**
     * Cart tracking parameters: the current timestamp, the market id for this context and the
     * device id. Event fields are added only when an event is given.
     */
    public TrackerParams getExactTargetTrackerParams(Event event) {
        TrackerParams trackerParams = new TrackerParams();
        trackerParams.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        trackerParams.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(this));
        trackerParams.setDeviceId(TrackerUtil.getDeviceId());
        if (event!=null){
            trackerParams.setEventParam(event);
        }
        return trackerParams;
    }
}
