/*
 * Base screen for the cart flow. It registers with CartManager for the activity's lifetime and
 * broadcasts a CartActivityEvent through LocalBroadcaster at each lifecycle step and each time it
 * starts another activity. Listeners can therefore tell a pause from a finish, or from leaving for
 * another screen. A shared notification dialog and a timer-expired dialog both end the flow by
 * setting a result code and finishing. A child result meaning the user left, the timer expired or
 * a cancel becomes RESULT_CODE_CANCEL here. On resume, a stored abandoned-cart flag is read,
 * cleared and turned into the notification dialog.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.model.Country;
import com.dranotix.android.shared.DisplayUtils;
import com.dranotix.android.shared.preferences.CheckoutPreference;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.CountryCodeHelper;
import com.dranotix.android.shared.views.AlertDialogBox;

import com.obrenor.app.checkout.CartActivityEvent;
import com.obrenor.app.checkout.CartActivityListener;
import com.obrenor.app.checkout.CartManager;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.ui.common.LocalBroadcaster;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.android.shared.TmActivityResultCode;

public abstract class TmAbstractCartActivity extends TmAbstractActivity implements CartActivityListener {

    /**
     * Created lazily by getTimerDialog. A click on it dismisses the dialog, sets
     * RESULT_CODE_TIMER_EXPIRED and finishes.
     */
    private AlertDialog timerDialog;
    /**
     * Use getNotificationDialog rather than reading this field. That getter builds the dialog on
     * first use and attaches the dismiss listener that ends the flow, so the field can still be
     * null before then.
     */
    public AlertDialog notificationDialog;
    private Toolbar toolbar;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Clears any abandoned flag left over from before, so onResume only reacts to abandonment
        // recorded after this screen was created. The registration below is paired with
        // removeListener in onDestroy.
        CheckoutPreference.setUserAbandonedCart(getApplicationContext(), false);
        CartManager.addListener(this);
    }

    @Override
    public void setToolbar(View view) {
        // The view must be a Toolbar or this cast throws ClassCastException. The action bar
        // installed here is what setTitle relies on, so this must run before any title is set.
        toolbar = (Toolbar) view;

        // Leave room for the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Top padding becomes the status bar height and the other three sides become zero,
            // replacing any padding the layout gave the toolbar.
            toolbar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cart_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug("TmAbstractCartActivity onPause() isFinishing()=" + isFinishing());
        // isFinishing() separates a real exit from a temporary pause, so listeners get FINISHING
        // when the activity is going away and PAUSING otherwise.
        CartActivityEvent mCartActivityEvent = isFinishing() ?
                CartActivityEvent.CART_ACTIVITY_FINISHING :
                CartActivityEvent.CART_ACTIVITY_PAUSING;
        Intent intent = new Intent(mCartActivityEvent.toString());
        LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean userAbandonedCart = CheckoutPreference.getUserAbandonedCart(this);
        Logger2.debug("TmAbstractCartActivity onResume() userAbandonedCart=" + userAbandonedCart);

        if (userAbandonedCart) {
            // Reset the flag and tell the user the cart was abandoned
            CheckoutPreference.setUserAbandonedCart(this, false);
            // The abandoned-cart text replaces the default message the dialog was built with.
            // Dismissing it sets RESULT_CODE_USER_LEFT_CART and finishes, so acknowledging this
            // message ends the screen.
            getNotificationDialog().setMessage(getString(R.string.abandoned_cart_message));
            getNotificationDialog().show();
        }

        // RESUMING is sent after the flag check whether or not the dialog was shown. RESUMED
        // follows later, from onPostResume.
        Intent intent = new Intent(CartActivityEvent.CART_ACTIVITY_RESUMING.toString());
        LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        Intent intent = new Intent(CartActivityEvent.CART_ACTIVITY_RESUMED.toString());
        LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Sent after super.startActivity returns, so the broadcast follows the launch request. The
        // other three start overrides below send the same STARTING event.
        Intent startingIntent = new Intent(CartActivityEvent.CART_ACTIVITY_STARTING.toString());
        LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(startingIntent);
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        super.startActivityFromChild(child, intent, requestCode);
        Intent startingIntent = new Intent(CartActivityEvent.CART_ACTIVITY_STARTING.toString());
        LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(startingIntent);
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        // The broadcast goes out whatever super returns, including false.
        boolean result = super.startActivityIfNeeded(intent, requestCode);
        Intent startingIntent = new Intent(CartActivityEvent.CART_ACTIVITY_STARTING.toString());
        LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(startingIntent);
        return result;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        Intent startingIntent = new Intent(CartActivityEvent.CART_ACTIVITY_STARTING.toString());
        LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(startingIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each of these result codes ends the flow with result 303.
        if (resultCode == TmActivityResultCode.RESULT_CODE_USER_LEFT_CART) {
            setResult(TmActivityResultCode.RESULT_CODE_CANCEL);
            finish();
            return;
        }

        if (resultCode == TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED) {
            setResult(TmActivityResultCode.RESULT_CODE_CANCEL);
            finish();
            return;
        }

        // Any result code other than these three leaves this activity open with its result
        // unchanged.
        if (resultCode == TmActivityResultCode.RESULT_CODE_CANCEL) {
            setResult(TmActivityResultCode.RESULT_CODE_CANCEL);
            finish();
            return;
        }
    }

    public AlertDialog getNotificationDialog() {
        // Built once per activity and then reused. The close button only dismisses; the dismiss
        // listener attached below turns a dismissal of the shown dialog into the end of the flow.
        if (notificationDialog == null) {
            DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the field rather than the callback's dialog argument. The field is
                    // assigned on the next statement, before any click can happen.
                    notificationDialog.dismiss();
                }
            };
            // Built with an empty title and the generic cart message; onResume swaps in the
            // abandoned-cart text before showing it.
            notificationDialog = AlertDialogBox.createNotificationDialog(this, "", getString(R.string.cart_notification_message), closeListener);

            DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // terminate the flow.
                    setResult(TmActivityResultCode.RESULT_CODE_USER_LEFT_CART);
                    finish();
                }
            };
            notificationDialog.setOnDismissListener(dismissListener);
        }
        return notificationDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreateActivity, so CartManager no longer calls back into
        // a destroyed activity.
        CartManager.removeListener((CartActivityListener) this);
    }

    private AlertDialog getTimerDialog() {
        if (timerDialog == null) {
            // Built lazily on first request; showing it is left to callers.
            timerDialog = AlertDialogBox.timerExpiredDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    setResult(TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED);
                    finish();
                }
            });
        }
        return timerDialog;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not close the screen by itself. It only
        // dismisses the two dialogs, creating them first if needed. Dismissing a shown
        // notification dialog still finishes with RESULT_CODE_USER_LEFT_CART through its dismiss
        // listener.
        dismissTimerDialog();
        getNotificationDialog().dismiss();
    }

    public void dismissTimerDialog() {
        getTimerDialog().dismiss();
    }

    @Override
    public void refresh() {
    }

    @Override
    protected TrackerParams getTrackerParams() {
        TrackerParams params = new TrackerParams();
        // Returns null, not empty params, when there is no cart or no reservation.
        // The session's reservation is its reserved cart (getCart()).
        if (CartManager.getCart() != null && CartManager.getCart().getCart() != null) {
            // Reservation params come from the current cart. Event, venue and headliner are added
            // only when CartManager has event info.
            params.setReserveTicketsParams(CartManager.getCart().getReserveTicketsParams());

            Event event = CartManager.getEventInfo();
            if (event != null) {
                params.setEventParam(event);
                params.setVenueParam(event.getVenue());
                params.setArtistParam(event.getHeadlinerArtist());
            }
            return params;
        }
        return null;
    }

    /**
     * Sets the ActionBar title.
     */
    @Override
    public void setTitle(CharSequence resId) {
        // Goes to the support action bar installed by setToolbar; before that call,
        // getSupportActionBar can return null.
        getSupportActionBar().setTitle(resId);
    }

    /**
     * Find the default country object
     */
    public Country findCountry() {
        // The default_country integer resource is turned into text so it can be compared with
        // country IDs; for example, a value of 5 becomes "5".
        String defaultCountry = Integer.toString(getResources().getInteger(R.integer.default_country));

        for (Country country : CountryCodeHelper.getSupportedCountries(this)) {
            // Matching ignores case. The first supported country with that ID is returned, and
            // null is returned when none matches.
            if (country.getId().equalsIgnoreCase(defaultCountry)) {
                return country;
            }
        }

        return null;
    }
}
