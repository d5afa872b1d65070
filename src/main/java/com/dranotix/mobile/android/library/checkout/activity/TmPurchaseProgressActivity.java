/*
 * Runs the final purchase step of a checkout and reports the outcome to the caller as an activity
 * result. On creation it registers with the shared CartManager as a progress listener and starts
 * the purchase; after that it reacts to callbacks. Each progress step moves a progress bar, and
 * the completed step finishes the activity. Rejections, remediation, processing errors and order
 * errors go through handleError, which either opens an error dialog held by the inner
 * ErrorDialogHolder or finishes at once. When a dialog closes, its stored code is passed to
 * finishWithCode; finishWithResult builds the result intent and, on success, clears the cart and
 * logs commerce tracking.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.CheckoutPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.product.commerce.BranchCommerceEvent;
import com.dranotix.android.shared.tracking.product.commerce.CommerceEventPurchaseParams;
import com.dranotix.android.shared.views.AlertDialogBox;

import java.util.Date;
import java.util.List;

import com.obrenor.app.checkout.CartManager;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import com.obrenor.app.checkout.ResaleCheckoutState;
import com.dranotix.mobile.android.library.ui.common.BranchTracker;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DateRange;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PaymentType;
import com.obrenor.app.model.Presale;
import com.obrenor.app.model.Promoter;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.resale.Offer;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.android.shared.TmActivityResultCode;

/**
 *
 * The activity that handles the order processing flow.
 *
 * It finishes with a result code depending on the outcome of the purchase attempt.
 *
 */
public class TmPurchaseProgressActivity extends AbstractCartActivity implements CheckoutProgressListener {

	/**
	 * Cached lazily by getProgressBar, so the view lookup runs only once; read it through that
	 * getter rather than directly.
	 */
	private ProgressBar progressBar;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.purchaseProgress);

        setToolbar(findViewById(R.id.toolbar));

        // The maximum is the value of the final checkout step, so onProgressChanged can use each
        // step's value as the progress directly.
        getProgressBar().setMax(CheckoutStep.PURCHASE_COMPLETED.getValue());

		((TextView) findViewById(R.id.statusText)).setText(R.string.purchasing);

		// Registers as listener before the purchase is started, so callbacks raised by
		// startPurchase can reach this activity; onDestroy removes the registration.
		CartManager.register(this);
		Logger2.log("onCreate() ..starting purchase...");
		CartManager.getInstance().startPurchase();

        this.setTitle(getString(R.string.purchaseTitle));
		
		// Start Tracking
		Tracker tracker = SharedToolkit.getTracker();
		// The toolkit tracker may be null, in which case checkout tracking is skipped.
		if (tracker != null ) {
			tracker.startCheckout();
		}
	}

    @Override
    protected void onCartRefresh() {
        // Detaches this activity from CartManager when the cart refreshes, the same call used in
        // onDestroy.
        CartManager.unbind(this);
    }

    private ProgressBar getProgressBar() {
        if (progressBar == null) {
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
        }
        return progressBar;
    }

	@Override
	public void onProgressChanged(CheckoutStep progress) {

		getProgressBar().setProgress(progress.getValue());

		// Shortcut dismissing the progress view if the purchase completed
		if (CheckoutStep.PURCHASE_COMPLETED == progress) {
			// Passes the literal 305 to finishWithCode, which decides from the code whether to
			// build the full result intent or finish with a bare code.
			finishWithCode(305);
		}
	}

	@Override
	public void onNoTicketsFound() {
		Logger2.log("noTicketsFound() this should never be called as tickets have already been reserved");
	}

	@Override
	public void onPaymentRejected(Throwable cause) {
		Logger2.log("PurchaseProgressActivity paymentRejected");
		// A rejected payment is mapped to the literal 416; handleError decides whether that opens
		// a dialog or finishes.
		handleError(416, cause);
	}

	@Override
	public void onOrderRemediation(Throwable cause) {
		Logger2.log("PurchaseProgressActivity orderRemediation");
		// Remediation is mapped to the literal 419 and routed the same way through handleError.
		handleError(419, cause);
	}

	@Override
	public void onCartProcessingError(Throwable cause) {
		Logger2.log("PurchaseProgressActivity onCartProcessingError(" + cause + ")");
		// Error codes 110099 and 110016 are both reported with the 110099 dialog
		if (cause != null && cause instanceof DataOperationException) {
			DataOperationException doe = (DataOperationException) cause;
			// -1 remains the code when the error code is empty or not numeric, which sends the
			// error down the 306 branch.
			int ec = -1;

			try {
				if (!StringUtils.isEmpty(doe.getErrorCode())) {
					ec = Integer.parseInt(doe.getErrorCode());
				}
			} catch (NumberFormatException nfe) {
				Logger2.log("PurchaseProgressActivity unable to get error code: " + doe.getErrorCode());
			}

			// Example: the error code string "110016" parses to 110016 and is reported as 110099,
			// the same as "110099"; a string such as "abc" fails to parse, leaves -1 and gets 306.
			if (ec == 110099 || ec == 110016) {
				handleError(110099, cause);
			} else {
				handleError(306, cause);
			}
		} else {
			// Causes that are not a DataOperationException, including null, are reported with 306.
			handleError(306, cause);
		}
	}

	@Override
	public void onInsuranceRequested(CartEvent e) {
		Intent i = new Intent(this, TmTicketInsuranceActivity.class);
		// The insurance screen receives the current ticket quantity; its answer comes back through
		// onActivityResult under CART_ACTIVITY_CODE_INSURANCE.
		i.putExtra("BUNDLE_QUANTITY_TICKETS", CartManager.getInstance().getTicketQuantity());
		startActivityForResult(i, TmActivityResultCode.CART_ACTIVITY_CODE_INSURANCE);
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		Logger2.log("insurance TmPurchaseProgressActivity.onActivityResult requestCode=" + requestCode + ", resultCode=" + responseCode);

		switch (requestCode) {
		case TmActivityResultCode.CART_ACTIVITY_CODE_INSURANCE:
			switch (responseCode) {
			case TmActivityResultCode.RESULT_CODE_OK:
				// On OK the returned extras carry the chosen insurance id and a declined flag.
				String insuranceId = intent.getExtras().getString(TmTicketInsuranceActivity.choiceIdKey);
				boolean declined = intent.getExtras().getBoolean(TmTicketInsuranceActivity.declineKey);
				// The choice is applied only while CartManager still reports pending insurance;
				// otherwise the result is ignored and the purchase screen stays open.
				if (CartManager.getInstance().hasPendingInsurance()) {
					if (!declined) {
						CartManager.getInstance().setInsurance(insuranceId);
					} else {
						CartManager.getInstance().clearInsurance();
					}
				}
                break;
			// Leaving the cart, cancelling and timer expiry all end this activity with the cancel
			// result and no result intent, unlike finishWithResult.
			case TmActivityResultCode.RESULT_CODE_USER_LEFT_CART:
			case TmActivityResultCode.RESULT_CODE_CANCEL:
				setResult(TmActivityResultCode.RESULT_CODE_CANCEL);
				finish();
				return;
            case TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED:
                setResult(TmActivityResultCode.RESULT_CODE_CANCEL);
                finish();
                return;
			}
			break;
        }
	}

	public void finishWithResult(int resultCode) {

		// Order and cart references are taken before clearCart runs below, so tracking and the
		// bundle work from these objects.
		Order order = CartManager.getInstance().getOrder();
		Cart cart = CartManager.getInstance().getCart();

		if (resultCode == TmActivityResultCode.RESULT_CODE_PURCHASE_SUCCESSFUL) {
			CartManager.getInstance().clearCart();

			// Resets the stored Google Wallet payment flag once a purchase succeeds.
			CheckoutPreference.setGooglewalletUserPaysWithGoogleWallet(getApplicationContext(), false);
            trackPurchase(order, cart);

		}
		// Return result intent
		Intent checkoutIntent = new Intent();
		Bundle checkoutBundle = new Bundle();
		Event event = CartManager.getEvent();
		Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
		
		checkoutBundle.putSerializable("TM_CHECKOUT_BUNDLE_KEY_EVENT_NAME", event.getTitle());
		checkoutBundle.putSerializable("TM_CHECKOUT_BUNDLE_KEY_EVENT_TAP_ID", event.getTapId());
		checkoutBundle.putSerializable("TM_CHECKOUT_BUNDLE_KEY_PURCHASE_ORDER_ID", order.getId());
		checkoutBundle.putSerializable("TM_CHECKOUT_BUNDLE_KEY_PURCHASE_DISPLAY_ORDER_ID", order.getDisplayId());
		checkoutBundle.putSerializable("TM_CHECKOUT_BUNDLE_KEY_TICKET_COUNT", CartManager.getInstance().getTicketSummary().getCount());
		checkoutBundle.putSerializable("TM_CHECKOUT_BUNDLE_KEY_USERNAME", member.getEmail());
		String dd = CartManager.getInstance().getDeliveryOption().getTitle();
		checkoutBundle.putString("TM_CHECKOUT_BUNDLE_KEY_DELIVERY_OPTION_DESCRIPTION", dd);
		// The order date is the device time when the result is built, not a date read from the
		// order.
		checkoutBundle.putLong("TM_CHECKOUT_BUNDLE_KEY_ORDER_DATE", new Date().getTime());
		checkoutBundle.putBoolean("TM_CHECKOUT_BUNDLE_KEY_RESALE_PURCHASE", order.isResale());

		//set these if there is a vip ticket in the order
		if(cart.containsVipTicket()) {
			checkoutBundle.putBoolean("TM_CHECKOUT_BUNDLE_KEY_VIP_PURCHASE", cart.containsVipTicket());
			checkoutBundle.putString("TM_CHECKOUT_BUNDLE_KEY_TICKET_TYPE_ID", ((Offer) cart.getOffers().get(0)).getOfferId());
		}


		checkoutIntent.putExtras(checkoutBundle);
		
		// Return success or failure
		setResult(resultCode, checkoutIntent);
		finish();
	}

	/**
	 * Labels the purchase by sale channel and sends it to the commerce tracker, and to Branch when
	 * a Branch tracker exists and GDPR mode is off. A ResaleCheckoutState instance wins first,
	 * then an order date inside the on-sale range, then one inside any presale; if none match, the
	 * three labels stay empty strings.
	 */
	private void trackPurchase(Order order, Cart cart) {

        Event event = CartManager.getInstance().getEventInfo();
        Promoter promoter = event.getPromoter();
        Venue venue = event.getVenue();
        DeliveryOption deliveryOption = CartManager.getInstance().getDeliveryOption();
        // Delivery and payment descriptions fall back to null when the option, method or payment
        // type is missing.
        String deliveryMethod = deliveryOption != null ? deliveryOption.getTitle() : null;
        PaymentMethod paymentMethodObject = CartManager.getInstance().getPaymentMethod();
        String paymentMethod = null;
        if (paymentMethodObject != null) {
            PaymentType paymentType = paymentMethodObject.getType();
            if (paymentType != null)
                paymentMethod = paymentType.getPaymentCode();
        }
        String eventCode = new String();
        String actionName = new String();
        String actionCode = new String();

        if (CartManager.getInstance() instanceof ResaleCheckoutState){
            eventCode = "R";
            actionCode = "9617";
            actionName = "Resale Ticket Purchase";
        } else if (isInOnSaleRange(order.getDate(), event.getOnSaleRange())){
            eventCode = "P";
            actionCode = "9616";
            actionName = "Primary Ticket Purchase";
        } else if (isInPresaleRange(order.getDate(), event.getPresales())){
            eventCode = "H";
            actionCode = "9618";
            actionName = "Presale Ticket Purchase";
        }
        // Set order information to SharedParams object
        SharedParams params = new SharedParams.MapBuilder().initWithStoredMarketInfo()
                .initWithEvent(event).initWithVenue(venue).initWithPromoter(promoter)
            .initResaleFlag(cart)
            .initTicketType(CartManager.instance.getOrder())
            .initWithMemeber(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()))
            .productType("Tickets").appPlatform("Native").build();

        CommerceEventPurchaseParams commerceEventPurchaseParams =
                new CommerceEventPurchaseParams.Builder(params).orderId(order.getId()).initWithCart(cart)
                    .sourceEdp(CartManager.getInstance().getSourceEdp())
                    .deliverMethod(deliveryMethod).paymentMethod(paymentMethod)
                    .eventCode(eventCode).actionTrackerId(actionCode).actionTracker(actionName).build();
        //track commerce event
        SharedToolkit.getCommerceTracker().logCommerceEvent(commerceEventPurchaseParams);
        //track commerce for branch
        if (BranchTracker.getInstance() != null && !AppPreference.isGDPREnabled(SharedToolkit.getApplicationContext())) {
            BranchCommerceEvent commerceEvent = new BranchCommerceEvent.Builder()
                    .revenue(cart.getGrandTotal()).currencyType(cart.getCurrency())
                    .transactionId(order.getId()).products(cart.getOffers()).build();
            BranchTracker.getInstance().track(commerceEvent);
        }
    }

    /**
     * Returns false for a null range; both bounds are inclusive.
     */
    private boolean isInOnSaleRange(long orderDate, DateRange dateRange) {
        boolean onSale = false;
        if (dateRange != null) {
            onSale = (orderDate >=  dateRange.getStart() && orderDate <= dateRange.getEnd());
        }
        return onSale;
    }

    /**
     * True as soon as one presale with a non-null date range contains the order date; presales
     * without a date are skipped, and a list that StringUtils.isEmpty reports as empty gives
     * false.
     */
    private boolean isInPresaleRange(long orderDate, List<Presale> presales) {
        boolean isPresaleDate = false;
        if (!StringUtils.isEmpty(presales)){
            for (Presale presale : presales) {
                if (presale.getDate() != null &&
                (orderDate >=  presale.getDate().getStart() && orderDate <= presale.getDate().getEnd())) {
                    isPresaleDate = true;
                    break;
                }
            }
        }
        return isPresaleDate;
    }

    /**
     * Routes a result code. Some codes finish at once; others open an error dialog whose exit code
     * is what the activity later finishes with. Payment rejection uses PAYMENT_REMOVED as that
     * exit code and purchase failure uses CANCEL, while order remediation clears the cart before
     * its dialog. Any code not matched by a branch finishes through finishWithResult.
     */
    public void handleError(int code, Throwable cause) {
		if (code == TmActivityResultCode.RESULT_CODE_PURCHASE_SUCCESSFUL) {
			CartManager.getInstance().clearCart();
			finishWithResult(code);
		} else if (code == TmActivityResultCode.RESULT_CODE_PAYMENT_REJECTED) {
			getDialogHolder().showError(this, cause, TmActivityResultCode.RESULT_CODE_PAYMENT_REMOVED);
		} else if (code == TmActivityResultCode.RESULT_CODE_PURCHASE_FAIL) {
			getDialogHolder().showError(this, cause, TmActivityResultCode.RESULT_CODE_CANCEL);
		} else if (code == TmActivityResultCode.RESULT_CODE_CANCEL) {
			finishWithResult(code);
		} else if (code == TmActivityResultCode.RESULT_CODE_ORDER_REMEDIATION) {
			CartManager.getInstance().clearCart();
			getDialogHolder().showError(this, cause, TmActivityResultCode.RESULT_CODE_ORDER_REMEDIATION);
		} else if (code == TmActivityResultCode.RESULT_CODE_CART_EXPIRED) {
			getDialogHolder().showError(this, cause, TmActivityResultCode.RESULT_CODE_CART_EXPIRED);
		} else if (code == TmActivityResultCode.RESULT_CODE_RESALE_INVENTORY_ALREADY_PURCHASED) {
			getDialogHolder().showError(this, cause, TmActivityResultCode.RESULT_CODE_RESALE_INVENTORY_ALREADY_PURCHASED);
		} else {
			finishWithResult(code);
		}
	}

	/*
  Completion code handlers
   */
	public void finishWithCode(int code) {

		// A successful purchase finishes with the full result intent.
		if (code == TmActivityResultCode.RESULT_CODE_PURCHASE_SUCCESSFUL) {
			// Codes other than success finish with a bare result code and no result intent, unless
			// a dialog still has to settle the outcome.
			finishWithResult(code);
			return;
		}

		// PAYMENT_REJECTED returns without finishing. Remediation and payment-removed return only
		// while the error dialog is still showing; otherwise they leave the switch and finish.
		switch (code) {
            case TmActivityResultCode.RESULT_CODE_PAYMENT_REJECTED:
                // error dialog is still being displayed and will complete the result when dismissed
                return;
            case TmActivityResultCode.RESULT_CODE_ORDER_REMEDIATION:
            case TmActivityResultCode.RESULT_CODE_PAYMENT_REMOVED:
                if (getDialogHolder().isDialogShowing()) {
                    return;
                }
            }

		setResult(code);
		finish();

	}

	@Override
	public void onBackPressed() {
		// Back press passes the literal 303 through finishWithCode.
		finishWithCode(303);
	}

	@Override
	public void onDestroy() {
		// Counterpart of the CartManager.register call in onCreate.
		CartManager.unbind(this);
		super.onDestroy();
	}

	@Override
	public void onOrderError(Throwable cause) {
		// Example: a DataOperationException with error code "20004" maps to 420; any other error
		// code, or any other kind of cause, maps to 416.
		handleError(cause instanceof DataOperationException && "20004".equals(((DataOperationException) cause).getErrorCode()) ? 
				420 : 416, cause);
	}

	/*
	Error dialogs
	 */
	ErrorDialogHolder dialogHolder;

	/**
	 * Created on first use; the holder keeps at most one dialog at a time.
	 */
	public ErrorDialogHolder getDialogHolder() {
		if (dialogHolder == null) {
			dialogHolder = new ErrorDialogHolder();
		}
		return dialogHolder;
	}

	@Override
	public void onSignInRequired(Throwable cause) {
		// Only opens the sign-in screen; this activity is neither finished nor restarted here.
		startActivity(ActivityIntents.getSignInIntent());
	}

	/**
	 * The remaining listener callbacks are left empty and have no effect on this screen.
	 */
	@Override
	public void onComplete() {
	}

	public void onFailure(Throwable cause) {
	}

	@Override
	public void onLoaded() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onPaymentResult(boolean valid, Throwable cause) {
	}

	@Override
	public void onPriceUpdated(double oldPrice, double newPrice, String currency, boolean paymentVerification) {

	}

	@Override
	public void onCaptchaChallenge(CaptchaChallenge challenge) {
	}

	@Override
	public void onCaptchaV2Challenge(CaptchaV2Challenge challenge) {

	}

	@Override
	public void onPaymentMethodResult(boolean valid, PaymentMethod paymentMethod, Throwable cause) {

	}

	/**
	 * Holds the current error dialog and the code to finish with when it closes; dismissCode
	 * starts at CANCEL, and dismissDialog resets it to CANCEL.
	 */
	class ErrorDialogHolder {
		AlertDialog dialog;
		int dismissCode = TmActivityResultCode.RESULT_CODE_CANCEL;

		private ErrorDialogHolder() {
		}

		public void showError(Context context, Throwable cause, int exitCode) {
			// An earlier dialog loses its dismiss listener before it is dismissed, so replacing it
			// does not finish the activity with the old code.
			if (dialog != null) {
				dialog.setOnDismissListener(null);
				dismissDialog();
			}

			// dismissCode takes the new exit code only while its current value is positive.
			if (dismissCode > 0) {
				dismissCode = exitCode;
			}

			if (exitCode == TmActivityResultCode.RESULT_CODE_ORDER_REMEDIATION) {
				dialog = AlertDialogBox.orderRemediationDialog(context, cause, createDismissListener());
			} else if (exitCode == TmActivityResultCode.RESULT_CODE_CART_EXPIRED) {
				dialog = AlertDialogBox.createErrorDialog(context, getString(R.string.errorTitle), cause, createDismissListener());
            } else if (exitCode == TmActivityResultCode.RESULT_CODE_RESALE_INVENTORY_ALREADY_PURCHASED) {
                dialog = AlertDialogBox.createErrorDialog(context, getString(R.string.errorTitleAlt), cause, createDismissListener());
			} else if (cause != null && cause instanceof DataOperationException) {
				DataOperationException doe = (DataOperationException) cause;
				String errorCode = doe.getErrorCode();
				// Error code "40002" signs the member out and shows a dialog whose button finishes
				// with the literal 421 instead of the stored dismiss code.
				if (errorCode != null && errorCode.equals("40002")) {
					MemberPreference.signOut(getApplicationContext());
					dialog = AlertDialogBox.createErrorDialog(context, getString(R.string.genericError), cause, createRetryListener());
				} else {
					dialog = AlertDialogBox.createErrorDialog(context, getString(R.string.genericError), cause, createDismissListener());
				}
			} else {
				// For generic errors and payment rejection errors
				dialog = AlertDialogBox.createErrorDialog(context, getString(R.string.genericError), cause, createDismissListener());
			}

			// Copied into a final local for the listener, so dismissal uses the code held at the
			// moment the dialog was built.
			final int code = dismissCode;

			// The dismiss listener finishes with the captured code however the dialog closes, for
			// example by back press, not only through its buttons.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finishWithCode(code);
				}
			});

			dialog.show();
		}

		public boolean isDialogShowing() {
			return ( dialog == null ) ? false : dialog.isShowing();
		}

		public DialogInterface.OnClickListener createDismissListener () {

			return new DialogInterface.OnClickListener() {
				@Override
				public void onClick (DialogInterface dialogInterface,int i){
					// Reads dismissCode before dismissDialog resets it; reversing the two steps
					// would always finish with CANCEL.
					int code = dismissCode;
					dismissDialog();
					finishWithCode(code);
				}
			};
		}

		public DialogInterface.OnClickListener createRetryListener () {

			return new DialogInterface.OnClickListener() {
				@Override
				public void onClick ( DialogInterface dialogInterface, int i){
					dismissDialog();
					finishWithCode(421);
				}
			};
		}


		/**
		 * Expects a dialog to be set, since it is dereferenced without a check; afterwards the
		 * holder is empty and the code is back at CANCEL.
		 */
		public void dismissDialog () {
			dialog.dismiss();
			dialog = null;
			dismissCode = TmActivityResultCode.RESULT_CODE_CANCEL;
		}
	}
}
