/*
 * Shows an order confirmation screen whose Mosby presenter is built by createOrderPresenter and
 * reached by casting getPresenter to OrderConfirmationPresenter. onCreate inflates the
 * data-binding layout, wires the toolbar and login button, then has the presenter read the
 * launching intent, load the order and tickets, and take the application context. The login button
 * hands login to TmxSdkDelegate with this activity as the CompletionCallback; onCompletion then
 * may jump to the order and close. The presenter calls back through the OrderConfirmationView
 * methods to set the title, transfer status, expandable message and rate-app dialog.
 */
package com.dranotix.mobile.android.library.ui.orderconfirmation.mvp.view;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.OrderConfirmationShowTickets;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.TmxSdkDelegate;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.presencesdk.login.CompletionCallback;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.ui.common.BindingInflater;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Event;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Order;
import com.dranotix.mobile.android.library.databinding.OrderConfirmationLayoutBinding;
import com.dranotix.mobile.android.library.ui.orderconfirmation.mvp.presenter.OrderConfirmationPresenter;
import com.dranotix.mobile.android.library.ui.orderconfirmation.mvp.presenter.OrderConfirmationPresenterImpl;
import com.dranotix.mobile.android.library.R;

public class OrderConfirmationActivity extends MvpActivity
        implements OrderConfirmationView, CompletionCallback {


    private OrderConfirmationLayoutBinding binding;

    /**
     * Guards the login button so only the first tap starts login; this class only ever sets it to
     * true, so later taps on the same activity instance do nothing.
     */
    private boolean loginStarted = false;

    @Override
    public MvpPresenter createPresenter() {
        // Returns a raw MvpPresenter, which is why every later use casts getPresenter() to
        // OrderConfirmationPresenter.
        return createOrderPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates only when no binding exists yet, so the views are never inflated twice for one
        // instance.
        if (binding == null) {
            binding = BindingInflater.inflate(this, R.layout.order_confirmation_layout);
        }
        // Views are wired before the presenter runs, and the intent is read before the order and
        // tickets load, then the application context is attached last.
        setupViews();
        ((OrderConfirmationPresenter) getPresenter()).readIntent(getIntent());
        ((OrderConfirmationPresenter) getPresenter()).loadOrder();
        ((OrderConfirmationPresenter) getPresenter()).loadTickets();
        ((OrderConfirmationPresenter) getPresenter()).attachContext(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedToolkit.getTracker().pageViewed(OrderConfirmationActivity.class, new TrackerParams());
    }

    private void setupViews() {
        setupActionBar();
        binding.loginButton.setOnClickListener(loginClickListener);
    }

    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!loginStarted) {
                loginStarted = true;
                // The show-tickets event is tracked only when both the order id and tap id are
                // known; login is handed off whether or not tracking ran.
                if (((OrderConfirmationPresenter) getPresenter()).getOrderId() != null
                        && ((OrderConfirmationPresenter) getPresenter()).getTapId() != null) {
                    trackShowTicketsClick();
                }
                // Passes this activity as the CompletionCallback, so the outcome arrives in
                // onCompletion.
                TmxSdkDelegate.passLoginToTmxSdk(getApplicationContext(), OrderConfirmationActivity.this);
            }
        }

    };

    @Override
    public void onViewReady() {
    }

    @Override
    public void onCompletion(boolean successful, String sdkError) {

        // On success, the screen stays open if the TMX SDK is disabled in preferences or no order
        // id is known; otherwise it opens that order and finishes. A failure is logged locally and
        // to Crashlytics and leaves the screen as is.
        if (successful) {
            Logger2.debug("Tmx: onLoginSuccessful");
            if (AppPreference.isTmxSdkDisabled(getApplicationContext())
                    || ((OrderConfirmationPresenter) getPresenter()).getOrderId() == null) {
                return;
            }
            TmxSdkDelegate.jumpToOrder(((OrderConfirmationPresenter) getPresenter()).getOrderId(), getApplicationContext());
            finish();
        } else {
            Logger2.error("Tmx: login failure");
            Crashlytics.log("Error passing login to TMX");
        }
    }

    private void trackShowTicketsClick() {
        Tracker tracker = SharedToolkit.getTracker();
        // One params object feeds both the tracker call and the OrderConfirmationShowTickets
        // event, so both report the same order and event data.
        TrackerParams trackerParams = buildTrackerParams();
        tracker.orderConfirmationShowTicketsButtonClicked(trackerParams);

        OrderConfirmationShowTickets event = new OrderConfirmationShowTickets(
                trackerParams.getEventParam(),
                trackerParams.getOrderParam(),
                ((OrderConfirmationPresenter) getPresenter()).getShowTicketsSource());
        SharedToolkit.getEventTracker().logEvent(event);
    }

    /**
     * Builds fresh Order and Event models carrying only the order id, tap id and short title from
     * the presenter, just enough for the tracking payload.
     */
    private TrackerParams buildTrackerParams() {
        Order order = new Order();
        order.setId(((OrderConfirmationPresenter) getPresenter()).getOrderId());
        Event eventInfo = new Event();
        eventInfo.setTapId(((OrderConfirmationPresenter) getPresenter()).getTapId());
        eventInfo.setShortTitle(((OrderConfirmationPresenter) getPresenter()).getShortTitle());
        TrackerParams params = new TrackerParams();
        params.setOrderParam(order);
        params.setEventParam(eventInfo);
        return params;
    }

    public OrderConfirmationPresenter createOrderPresenter() {
        return new OrderConfirmationPresenterImpl();
    }

    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // On API 18 and above a null indicator makes the action bar use the theme's default up
        // arrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getSupportActionBar().setHomeAsUpIndicator((Drawable) null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button simply finishes this activity instead of navigating to a parent
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitleWithCount(int count, String dateString) {
        if (getSupportActionBar() != null) {
            // For zero or negative counts the title is left unchanged while the subtitle is still
            // set; for a count of 3 the plural string is chosen for quantity 3 and also gets 3 as
            // its format argument.
            if (count > 0) {
                String title = getResources().getQuantityString(R.plurals.ticketCountPlural, count, count);
                getSupportActionBar().setTitle(title);
            }
            getSupportActionBar().setSubtitle(dateString);
        }
    }

    @Override
    public void showTransferResult(String txt, boolean finished) {
        binding.transferText.setText("You chose " + txt);
        // Once finished, the status shows completion and the "You chose" line is hidden, so only
        // the status text stays visible.
        if (finished) {
            binding.transferStatus.setText("Transfer Complete");
            binding.transferText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExpandableMessage(String message) {
        binding.expandableMessage.expandableContainer.setVisibility(View.VISIBLE);
        binding.expandableMessage.expandableHint.setVisibility(View.GONE);

        binding.expandableMessage.expandableText.setTextColor(Color.WHITE);

        binding.expandableMessage.expandableText.setText(message);
        // Tapping the toggle hides the toggle itself and lifts the line limit, so the message can
        // be expanded once and never collapses again.
        binding.expandableMessage.expandableToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                binding.expandableMessage.expandableText.setMaxLines(Integer.MAX_VALUE);
            }
        });
    }

    /**
     * Shows the rate my app dialog to the user depending if they have clicked previously.
     */
    @Override
    public void showRateAppDialog() {
        // The dialog is skipped if the user opted out earlier or the activity is finishing, so it
        // is never built for a closing screen.
        if (!AppPreference.getIsDisabledAppRatingDialog(this)) {
            if (isFinishing()) {
                return;
            }
            final AlertDialog dialog = AlertDialogBox.createRateAppDialog(OrderConfirmationActivity.this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            // The shown event is tracked only when show() is actually called.
            if (!isFinishing()) {
                dialog.show();
                // Track once the dialog has shown
                trackRateAppDialogShown();
            }
            ListView listView = (ListView) dialog.getWindow().findViewById(R.id.rate_list);
            if (listView != null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            dialog.dismiss();
                            Uri uri = Uri.parse("market://details?id="
                                    + getApplicationContext().getPackageName());
                            Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(appStoreIntent);
                            } catch (ActivityNotFoundException e) {
                                // No app-store application is installed, so nothing is opened.
                            }
                            //track rate my app dialog option
                            trackRateMyAppClick("TM_Mob: Rate_Now");
                            AppPreference.setDisableAppRatingDialog(OrderConfirmationActivity.this, true);
                        } else if (position == 1) {
                            dialog.dismiss();
                            trackRateMyAppClick("TM_Mob: Rate_Later");
                        } else if (position == 2) {
                            dialog.dismiss();
                            AppPreference.setDisableAppRatingDialog(OrderConfirmationActivity.this, true);
                            trackRateMyAppClick("TM_Mob: No Thanks");
                        }
                    }
                });
            }
        }
    }

    /**
     * Simple function to track your event
     *
     * @param btnLabel string of the clicked button
     */
    private void trackRateMyAppClick(String btnLabel) {
        Tracker tracker = SharedToolkit.getTracker();
        // A null tracker skips tracking; a label matching none of the three known labels builds
        // params but reports nothing.
        if (tracker != null) {
            TrackerParams trackerParams = new TrackerParams();
            trackerParams.setRateMyAppButtonClicked(btnLabel);
            if (btnLabel.equals("TM_Mob: Rate_Now")) {
                tracker.trackRateMyAppOkButtonClicked(trackerParams);
            } else if (btnLabel.equals("TM_Mob: Rate_Later")) {
                tracker.trackRateMyAppLaterButtonClicked(trackerParams);
            } else if (btnLabel.equals("TM_Mob: No Thanks")) {
                tracker.trackRateMyAppNoThanksButtonClicked(trackerParams);
            }
        }
    }

    /**
     * Track the rate my app dialog shown
     */
    protected void trackRateAppDialogShown() {
        Tracker tracker = SharedToolkit.getTracker();
        // Does nothing if no tracker is available.
        if (tracker != null) {
            TrackerParams trackerParams = new TrackerParams();
            tracker.trackRateMyAppDialog(trackerParams);
        }
    }
}
