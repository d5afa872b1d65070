/*
 * Base for cart screens: it registers with CartManager in onCreate and unregisters in onDestroy.
 * It announces lifecycle moments (pausing, finishing, loading the wallet, resuming, resumed,
 * starting another screen) as local broadcasts whose action is the CartActivityState name. Cart
 * timer text arrives through onMenuActionText and is shown in a TextView in the options menu once
 * that menu is built. Notification, timer-expired and offline dialogs and a progress shield are
 * built lazily; dismissing the first two, or accepting the offline one, sets a result code and
 * finishes, and onActivityResult passes such codes from child screens upward.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obrenor.app.model.Country;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.CheckoutPreference;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.CountryCodeHelper;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;

import java.util.List;

import com.obrenor.app.checkout.CartActivityState;
import com.obrenor.app.checkout.CartListener;
import com.obrenor.app.checkout.CartManager;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.ui.common.LocalBroadcaster;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.checkout.ResaleCheckoutState;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.android.shared.TmActivityResultCode;

public abstract class AbstractCartActivity extends AbstractActivity implements CartListener{

	/**
	 * Null until onCreateOptionsMenu inflates the cart menu; setMenuActionText ignores any text
	 * sent before then.
	 */
	TextView menuActionText;
	protected AlertDialog notificationDialog;
	private AlertDialog timerExpiredDialog;
	private AlertDialog offlineDialog;
	private ProgressShield progressShield;
	/**
	 * Set to true once the optional progress delay started in onResume has run out.
	 */
	protected boolean delayElapsed = false;
	private boolean delayEnabled = false;
	private DialogInterface.OnClickListener backClickListener;
	/**
	 * True when the current CartManager instance is a ResaleCheckoutState; it adds the resale flag
	 * to tracking params.
	 */
	private boolean resale = false;

	/**
	 * Set by subclasses; while it is true, onPause reports LOADING_GOOGLE_WALLET instead of
	 * PAUSING.
	 */
	protected boolean loadingGoogleWallet = false;
	protected boolean cartExpired = false;
	/** A screen whose cart is not active shows no cart timer in its menu. */
	private boolean cartActive = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the abandoned-cart flag at creation, so the first onResume does not show the
		// abandoned-cart message.
		CheckoutPreference.setUserAbandonedCart(getApplicationContext(),false);
		CartManager.register(this);

		if(CartManager.getInstance()!=null && CartManager.getInstance() instanceof ResaleCheckoutState){
			resale = true;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!cartActive) {
			return super.onCreateOptionsMenu(menu);
		}
		// The menu_action item's action view must be a TextView, or the cast throws; the padding
		// is 20 px on each side.
		getMenuInflater().inflate(R.menu.cart_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_action);
        if(item!=null){
    		menuActionText=(TextView)item.getActionView();
    		menuActionText.setTextColor(getResources().getColor(R.color.menu_text));
    		menuActionText.setPadding(20, 0, 20, 0);
        }
    	return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onMenuActionText(String text){
		setMenuActionText(text);
	}

	public void setCartActive(boolean active){
		cartActive = active;
		// invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which then reads
		// the new cartActive value.
		invalidateOptionsMenu();
	}

	public void setMenuActionText(String text){
		if(menuActionText!=null){
			menuActionText.setText(text);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId()) {
			case android.R.id.home:
				// Home runs the custom onBackPressed and still falls through to super, whose
				// result is returned.
				onBackPressed();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause(){
		super.onPause();
		
		Logger2.log("TmAbstractCartActivity onPause() isFinishing()="+isFinishing());
		// Precedence: finishing beats loading the wallet, which beats plain pausing.
		CartActivityState state=CartActivityState.CART_ACTIVITY_PAUSING;
		if(isFinishing()){
			state=CartActivityState.CART_ACTIVITY_FINISHING;
		}else if(loadingGoogleWallet){
			state=CartActivityState.CART_ACTIVITY_LOADING_GOOGLE_WALLET;
		}
	    Intent statusChangeIntent = new Intent(state.toString());
	    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(statusChangeIntent);
	}

	@Override
	public void onResume() {
		super.onResume();

		boolean userAbandonedCart=CheckoutPreference.getUserAbandonedCart(this);
		Logger2.log("TmAbstractCartActivity onResume() userAbandonedCart="+userAbandonedCart);
		
		// The abandoned-cart case is checked first, and its flag is cleared so the message shows
		// only once. If the timer-expired dialog is already showing, neither the message nor a
		// reload happens. The offline check runs only without that flag and needs a SharedToolkit
		// instance.
		if(userAbandonedCart){
			CheckoutPreference.setUserAbandonedCart(this,false);
			if(!getTimerExpiredDialog().isShowing()){
				getNotificationDialog().setMessage(getString(R.string.abandoned_cart_message));
				getNotificationDialog().show();
				if(CartManager.getInstance() != null){
					CartManager.getInstance().reload();
				}
			}
		}else if(SharedToolkit.getInstance() != null && !SharedToolkit.isConnected()){
			getOfflineDialog().show();
			if(CartManager.getInstance() != null){
				CartManager.getInstance().reload();
			}
		}

		// Does nothing unless setDelayEnabled(true) was called. RESUMING is broadcast here, and
		// RESUMED follows from onPostResume.
		startTimeoutDelay(3000);
	    Intent statusChangeIntent = new Intent(CartActivityState.CART_ACTIVITY_RESUMING.toString());
	    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(statusChangeIntent);
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
		
		Intent statusChangeIntent = new Intent(CartActivityState.CART_ACTIVITY_RESUMED.toString());
	    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(statusChangeIntent);		
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Each start override broadcasts STARTING after the new screen has been launched.
		Intent statusChangeIntent = new Intent(CartActivityState.CART_ACTIVITY_STARTING.toString());
	    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(statusChangeIntent);
	}

	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
		super.startActivityFromChild(child, intent, requestCode);
		Intent statusChangeIntent = new Intent(CartActivityState.CART_ACTIVITY_STARTING.toString());
	    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(statusChangeIntent);
	}

	@Override
	public boolean startActivityIfNeeded(Intent intent, int requestCode) {
		boolean retVal=super.startActivityIfNeeded(intent, requestCode);
		Intent statusChangeIntent = new Intent(CartActivityState.CART_ACTIVITY_STARTING.toString());
	    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(statusChangeIntent);
		return retVal;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		Intent statusChangeIntent = new Intent(CartActivityState.CART_ACTIVITY_STARTING.toString());
	    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(statusChangeIntent);
	}

	public void startActivityTracked(Intent intent, int requestCode) {
		// Calls the super method directly, so the override above adds no STARTING broadcast;
		// PAUSING is sent instead.
		super.startActivityForResult(intent, requestCode);
		Intent statusChangeIntent = new Intent(CartActivityState.CART_ACTIVITY_PAUSING.toString());
	    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(statusChangeIntent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Timer expiry and leaving the cart both reach the caller as RESULT_CODE_CANCEL and close
		// this screen. CANCEL itself is forwarded while this screen stays open. The offline code
		// is forwarded unchanged and closes the screen. Any other code is ignored, and super is
		// not called.
		if(resultCode==TmActivityResultCode.RESULT_CODE_USER_LEFT_CART){
			setResult(TmActivityResultCode.RESULT_CODE_CANCEL);
			finish();
		}else if(resultCode==TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED){
			setResult(TmActivityResultCode.RESULT_CODE_CANCEL);
			finish();
		}else if(resultCode==TmActivityResultCode.RESULT_CODE_CANCEL){
			// forward the result code without finishing
			setResult(TmActivityResultCode.RESULT_CODE_CANCEL);
		}else if(resultCode==TmActivityResultCode.RESULT_CODE_OFFLINE_MY_ORDERS){
			// forward a offline result code to close the activity
			setResult(TmActivityResultCode.RESULT_CODE_OFFLINE_MY_ORDERS);
			finish();
		}
	}

	public AlertDialog getNotificationDialog(){
		if(notificationDialog == null){
			// The close button only dismisses; the dismiss listener then sets
			// RESULT_CODE_USER_LEFT_CART and finishes, so any way of dismissing this dialog closes
			// the screen.
			DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which){
					notificationDialog.dismiss();
				}
			};
			notificationDialog = AlertDialogBox.createNotificationDialog(this, "", getString(R.string.notification_message), closeListener);
			DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog){
					setResult(TmActivityResultCode.RESULT_CODE_USER_LEFT_CART);
					finish();
				}
			};
			notificationDialog.setOnDismissListener(dismissListener);
		}
		return notificationDialog;
	}

	@Override
	public void onDestroy(){
		// Unregisters from the cart and hides any showing progress shield before the activity is
		// torn down.
		CartManager.unregister(this);

		hideProgress();
		super.onDestroy();
	}

	private AlertDialog getTimerExpiredDialog(){
		if(timerExpiredDialog == null){
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					dialog.dismiss();
				}
			};
			timerExpiredDialog = AlertDialogBox.timerExpiredDialog(this, listener);
			// Dismissal expires the cart when there is one, then reports RESULT_CODE_TIMER_EXPIRED
			// and finishes.
			DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog){
					if(CartManager.getInstance() != null){
						CartManager.getInstance().expireCart();
					}
					setResult(TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED);
					finish();
				}
			};
			timerExpiredDialog.setOnDismissListener(dismissListener);
		}
		return timerExpiredDialog;
	}

	@Override
	public void onBackPressed(){
		// super.onBackPressed is not called. Back only dismisses the two dialogs (creating them if
		// needed), and leaving the screen relies on their dismiss listeners.
		dismissTimerExpiredDialog();
		getNotificationDialog().dismiss();
	}

	/**
	 * Finishes setting the toolbar up: its up button, which onOptionsItemSelected routes to
	 * onBackPressed.
	 */
	protected void setupViews(){
		enableHomeAsUp();
	}

	/**
	 * The cart ran out while the screen waited for another: marked expired, the expiry dialog shows.
	 */
	public void handleCartExpired(){
		onCartExpired();
	}

	public void showTimerExpiredDialog(){
		getTimerExpiredDialog().show();
	}

	public void dismissTimerExpiredDialog(){
		getTimerExpiredDialog().dismiss();
	}

	protected AlertDialog getOfflineDialog(){
		if(offlineDialog == null){
			DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					dialog.dismiss();
				}
			};
			// Yes closes the screen with RESULT_CODE_OFFLINE_MY_ORDERS, which onActivityResult in
			// a parent cart screen forwards in turn; No only dismisses.
			DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					dialog.dismiss();
					setResult(TmActivityResultCode.RESULT_CODE_OFFLINE_MY_ORDERS);
					finish();
				}
			};

			offlineDialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(this, noListener, yesListener);
		}
		return offlineDialog;
	}
	
	@Override
	public void onCartExpired(){
		// CartListener callback; cartExpired stays true for subclasses to read.
		cartExpired = true;
		showTimerExpiredDialog();
	}

	protected TrackerParams createTrackerParams(){
		TrackerParams params = new TrackerParams();
		// Returns null when there is no CartManager instance or no cart, so callers must check for
		// null. Event, venue and artist are added only when event info exists.
		if(CartManager.getInstance() != null && CartManager.getInstance().getCart() != null){
			params.setReserveTicketsParams(CartManager.getInstance().getReserveTicketsParams());
			if(resale){
				params.setResale(resale);
			}
			Event eventInfo = CartManager.getEventInfo();
			if(eventInfo != null){
				params.setEventParam(eventInfo);
				params.setVenueParam(eventInfo.getVenue());
				params.setArtistParam(eventInfo.getHeadlinerArtist());
			}
			params.setPlatform("Native");
		}else{
			params = null;
		}
		
		return params;
	}

	public void showProgress(){
		// No shield is shown on an activity that is already finishing.
		if(!isFinishing()){
			getProgressShield().show();
		}
	}

	public void hideProgress(){
		if(progressShield != null && progressShield.isShowing()){
			progressShield.dismiss();
		}
	}

	public void setProgressText(String text){
		getProgressShield().setText(text);
	}

	private ProgressShield getProgressShield(){
		if(progressShield == null){
			// Both the shield's back button and cancelling the shield lead to onBackPressed.
			progressShield = new ProgressShield(this, getBackClickListener());
			progressShield.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog){
					onBackPressed();
				}
			});
		}
		return progressShield;
	}

	/**
	 * A no-op unless the delay is enabled. Otherwise it shows progress and, after delayMS on the
	 * calling thread's Handler, sets delayElapsed and hides the shield; with the 3000 passed by
	 * onResume, the shield stays up for three seconds.
	 */
	private void startTimeoutDelay(final long delayMS){
		if(!delayEnabled){
			return;
		}
		showProgress();
		Handler h = new Handler();
		h.postDelayed(new Runnable(){
			public void run(){
				delayElapsed = true;
				hideProgress();
			}
		}, delayMS);
	}
	
	private DialogInterface.OnClickListener getBackClickListener(){
		if(backClickListener == null){
			backClickListener = new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					getProgressShield().dismiss();
					onBackPressed();
				}
			};
		}
		return backClickListener;
	}
	
	protected void setDelayEnabled(boolean enabled){
		delayEnabled = enabled;
	}
	
	/**
	 * Disables the view at once and posts its re-enabling to the view after delayMS; for example,
	 * 500 keeps it disabled for half a second.
	 */
	public void disableViewTemporarily(final View view, long delayMS){
		view.setEnabled(false);
		view.postDelayed(new Runnable(){
			public void run(){
				view.setEnabled(true);
			}
		}, delayMS);
	}

	/**
	 * Empty hook for subclasses to override.
	 */
	protected void onCartRefresh(){
	}
	
	protected Country getSupportedCountry(){
		// The default_country integer resource is turned into its decimal string (for example, 1
		// becomes "1") and matched case-insensitively against the supported country IDs; returns
		// null when none matches.
		String locale = Integer.toString(getResources().getInteger(R.integer.default_country));
		List<Country> countries = CountryCodeHelper.getSupportedCountries(this);
		for(Country country : countries){
			if(country.getId().equalsIgnoreCase(locale)){
				return country;
			}
		}
		
		return null;
	}
}
