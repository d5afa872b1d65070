/*
 * Runs the screen where a seller sets a resale payout price for purchased tickets, picks a payout
 * account and a card for clawback, and submits a new posting or an update to an existing one.
 * onCreated reads the event, order id, tickets and optional existing posting from the launching
 * intent, then starts PostingSetupHandler. Its result replaces the shared postingSetup field, and
 * populatePosting then applies price limits and payment details to the ResalePayoutSummary view.
 * Text edits, child-screen results and the payout button all call updatePayoutButtonState. A valid
 * click goes through CreatePostHandler, which closes the screen with RESULT_OK on success. A
 * non-null posting field means edit mode throughout.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.ACHAccount;
import com.obrenor.app.model.Address;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.resale.PostingSetup;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmActivityResultCode;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.resource.CreditCardResource;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.checkout.activity.TmCartWebViewActivity;
import com.dranotix.mobile.android.library.checkout.activity.TmResaleClawbackOptionsActivity;
import com.dranotix.mobile.android.library.ui.views.ResalePayoutSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.obrenor.app.ws.ArtistFetcher;
import com.obrenor.app.model.Artist;
import com.obrenor.app.ws.AchAccountService;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Event;
import com.obrenor.app.util.Logger;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PaymentType;
import com.obrenor.app.model.resale.Posting;
import com.obrenor.app.model.resale.PostingPriceBreakdown;
import com.obrenor.app.model.PurchasedTicket;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.model.Venue;

public class ResalePayoutActivity extends AbstractActivity
						implements View.OnClickListener,
							View.OnTouchListener,
							TextWatcher
{
	/**
	 * Extra key used both to send postingSetup to the payment and clawback screens and to read the
	 * updated setup back in onActivityResult.
	 */
	private final static String BUNDLE_KEY_POSTING_SETUP = "BUNDLE_KEY_POSTING_SETUP";

	private Event event;
	private String copOrderId;
	private String venueTapId;
	private String artistTapId;
	private String artistName;
	/**
	 * Starts as an empty instance and is replaced in handleSetup once the server setup arrives.
	 * Clicks and activity results then change its payout price, payout option and clawback option
	 * in place.
	 */
	private PostingSetup postingSetup = new PostingSetup();
	/**
	 * populatePosting copies this into the cost field only when it is non-empty.
	 */
	private String initialCostText ="";
	private CreatePostHandler createPostHandler;
	private PostingSetupHandler postingSetupHandler;
	private ProgressShield progressShield;
	private TextView paymentMethodText;
	private TextView cardNumberText;
	private TextView addressText;
	private TextView cityStateZipText;
	private TextView termsText;
	private AlertDialog feesDialog;
	/**
	 * Existing posting passed by the caller. When it is non-null the button updates that posting
	 * instead of creating one, the loaded setup takes its payout and clawback options, and the
	 * cost field starts at its seller payout.
	 */
	private Posting posting;
	private DeleteAchAccountHandler deleteAchAccountHandler;
	private AlertDialog directDepositDialog;
	private Button payoutButton;
	private AlertDialog notificationDialog;
	private AlertDialog deletePayoutDialog;
	private AlertDialog clawbackDialog;
	private TextView confirmClawbackText;
	private ViewGroup directDepositSection;
	private ViewGroup clawbackSection;
	/**
	 * Tickets being posted. They are passed unchanged to the setup, quote-free create and update
	 * calls, and the first one supplies the id returned on success.
	 */
	private List<PurchasedTicket> purchasedTickets;
	private ResalePayoutSummary summary;
	private ImageView cardIcon;


	/**
	 * Toolbar home goes through onBackPressed, so up navigation hands back the same
	 * RESULT_CODE_BACK result as the back key.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == android.R.id.home)
		{
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Order matters here: the layout must be set before any lazy findViewById getter runs, and the
	 * handlers must exist before the setup load starts. event is dereferenced without a check, so
	 * the launching intent must carry BUNDLE_KEY_EVENT.
	 */
	@Override
	protected void onCreated(Bundle savedInstanceState)
	{
		int layoutId = ResourceIds.LayoutIds.resalePayout;
		setContentView(layoutId);
		setToolbar(findViewById(ResourceIds.ActionBarIds.toolbar));
		
		createPostHandler = new CreatePostHandler();
		event = (Event) getIntent().getSerializableExtra("BUNDLE_KEY_EVENT");
		copOrderId = getIntent().getStringExtra("BUNDLE_KEY_COP_ORDER_ID");
		purchasedTickets = (List<PurchasedTicket>) getIntent().getSerializableExtra("BUNDLE_KEY_PURCHASE_TICKET_LIST");
		posting = (Posting) getIntent().getSerializableExtra("BUNDLE_KEY_POSTING");
		// These extras only feed the venue and artist placeholders that the tracking methods build
		// when the event lacks them.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			venueTapId = (String) bundle.get("TM_CHECKOUT_BUNDLE_KEY_VENUE_TAP_ID");
			artistTapId = (String) bundle.get("TM_CHECKOUT_BUNDLE_KEY_ARTIST_TAP_ID");
			artistName = (String) bundle.get("TM_CHECKOUT_BUNDLE_KEY_ARTIST_NAME");
			Logger.info("ResalePayoutActivity,onCreated,venueTapId=" + venueTapId + ",artistTapId=" + artistTapId + ",artistName=" + artistName);
		}

		Logger.info("ResalePayoutActivity,onCreated,eventId=" + event.getTapId() +
				  ",orderId=" + copOrderId +
				  ",numberOfTickets=" + (purchasedTickets!=null ? purchasedTickets.size() : "null") +
				  ",existingPosting=" + (posting!=null ? posting.getId() : "null"));

		deleteAchAccountHandler = new DeleteAchAccountHandler();
		postingSetupHandler = new PostingSetupHandler();
		// The request is asynchronous. Price limits and payment lines keep the reset state from
		// setupViews until handleSetup calls populatePosting.
		postingSetupHandler.load(copOrderId, event.getTapId(), purchasedTickets);
		// The shield cannot be cancelled, and PostingSetupHandler dismisses it when the setup
		// arrives or the call finishes.
		showProgress();
		setupViews();
	}

	/**
	 * Several lazy getters are called only for their side effect: the first call looks up the view
	 * and registers this activity as its click listener, so taps on those sections reach onClick.
	 */
	public void setupViews()
	{
		setupTouchListener();
		
		getSummary().initView(purchasedTickets);
		getSummary().setEvent(event);
		// Only a new posting gets the summary's new-posting setup. An existing one keeps its id,
		// set in getSummary.
		if(posting == null)
		{
			getSummary().setupForNewPosting();
		}

		getPayoutButton();
		resetPaymentDisplay();
		setupTerms();
		getConfirmClawbackText();
		getDirectDepositSection();
		getClawbackSection();
		getConfirmClawbackText().setVisibility(View.VISIBLE);
		setTitle(getString(ResourceIds.StringIds.resalePayoutTitle));
	}

	/**
	 * Applies the loaded setup to the summary and wires the fee and buyer-price links. handleSetup
	 * calls it after each load, and onClick calls it again before every submit, so listeners are
	 * set anew each time.
	 */
	public void populatePosting()
	{
		if(postingSetup!=null)
		{
			// The lower and higher prices bound the allowed input, and the currency is taken from
			// the higher price.
			getSummary().setPriceLimits(
					postingSetup.getLowerPrice().getAmount(),
					postingSetup.getHigherPrice().getAmount(),
					postingSetup.getHigherPrice().getCurrency()
			);
			// The clawback option is shown as card details, while the payout option is shown only
			// as a one-line label.
			showPaymentMethod(postingSetup.getClawbackOption());
			showPaymentLabel(postingSetup.getPayoutOption());
		}
		getSummary().updateView();
		if(!StringUtils.isEmpty(initialCostText))
		{
			getSummary().getEditTextCost().setText(initialCostText);
		}
		// createFeesDialog builds the dialog on its first call and returns the cached one
		// afterwards, so only the first call's arguments take effect.
		getSummary().setOnClickListenerHyperLinkFeeAndTaxes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSummary().getEditTextCost().clearFocus();
                AlertDialog dialog = createFeesDialog(getString(ResourceIds.StringIds.feesAndTaxesTitle), "");
                dialog.show();
                // Center the dialog message.
                TextView message = (TextView)dialog.findViewById(android.R.id.message);
                if(message != null) {
                    message.setGravity(Gravity.CENTER);
                }
            }
        });
		// A quote is requested only when the payout is positive, the setup is valid and the typed
		// price is within the limits. For example, with limits 20 and 100, an input of 150 does
		// nothing and shows no progress.
		getSummary().setOnClickListenerBuyersPriceButton(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if(getSummary().getSellerPayoutPrice().getAmount()>0d && postingSetup!=null && postingSetup.isValid())
				{
					double price = getSummary().getPriceInput();
					double maxPrice = postingSetup.getHigherPrice().getAmount();
					double minPrice = postingSetup.getLowerPrice().getAmount();

					if(price<=maxPrice && price>=minPrice)
					{
						showProgress();
						getSummary().getEditTextCost().clearFocus();
						// The progress shown above is dismissed by this handler's onFinish. A
						// successful quote swaps the button for the buyer-pays label.
						new PriceQuoteHandler().start(
								event.getTapId(),
								getSummary().getSellerPayoutPrice().getAmount(),
								postingSetup.getHigherPrice().getCurrency()
						);
					}
				}
			}
		});

		// Recomputed here because the limits and payout option have just changed.
		updatePayoutButtonState();

		if(posting!=null)
		{
			getSummary().getEditTextCost().requestFocus();
			getSummary().getEditTextCost().clearFocus();
		}
	}

	/**
	 * Placeholder state used before any setup has been loaded: no card icon, the bold card label,
	 * and the no-payment text.
	 */
	public void resetPaymentDisplay()
	{
		hideCardDetails();
		showNoPaymentText();
	}

	/**
	 * Builds prefix plus link text in which only the link part can be clicked. For example, a
	 * prefix of 10 characters and a link of 5 gives a span over characters 10 to 15. The URL read
	 * here is only logged, and the click reads it again when tapped.
	 */
	public void setupTerms()
	{
		getString(ResourceIds.StringIds.termsTitle);
		String linkMessage = getString(ResourceIds.StringIds.termsLinkText);
		String preText = getString(ResourceIds.StringIds.termsPrefix);
		String tosURL = AppPreference.getTermsOfUsesUrl(this);
		
		if(!StringUtils.isEmpty(tosURL))
		{
			Logger.debug("ResalePayoutActivity.setupTermCondition() appsetting tos url:" + tosURL);
		}

		Spannable termsSpannable = new SpannableStringBuilder(preText+linkMessage);
		// Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
		getTermsText().setMovementMethod(LinkMovementMethod.getInstance());

		termsSpannable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget)
			{
				// Opens the terms URL in the in-app web view. Request code 0 has no branch in
				// onActivityResult, so its result is ignored.
				Intent videoIntent = new Intent(
								getApplicationContext(),
								TmCartWebViewActivity.class);

				videoIntent.putExtra("BUNDLE_KEY_URL",
									 AppPreference.getTermsOfUsesUrl(getApplicationContext()));
				videoIntent.putExtra("BUNDLE_KEY_PAGE_TITLE",
									 getString(ResourceIds.StringIds.termsLinkText));
				startActivityForResult(videoIntent, 0); }
			@Override
			public void updateDrawState(TextPaint ds)
			{
				// Keeps the theme's link color but drops the underline a ClickableSpan draws by
				// default.
				ds.setColor(ds.linkColor);
				ds.setUnderlineText(false);
			}
		}, preText.length(), preText.length() + linkMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		getTermsText().setText(termsSpannable);
	}

	/**
	 * On its first call it looks up the summary and registers this activity as the cost field's
	 * text watcher. onStop removes the watcher and onRestart adds it back. In edit mode the
	 * posting id is also passed on.
	 */
	public ResalePayoutSummary getSummary()
	{
		if(summary==null)
		{
			summary = (ResalePayoutSummary) findViewById(ResourceIds.ActionBarIds.summary);
			summary.addEditTextCostTextChangedListener(this);
			if(posting!=null)
			{
				summary.setPostingId(posting.getId());
			}
		}
		return summary;
	}

	private void setupTouchListener()
	{
		((LinearLayout)findViewById(ResourceIds.ActionBarIds.rootLayout)).setOnTouchListener(this);
	}

	/**
	 * On API 21 and later, setting the outline provider to null removes the outline the button's
	 * elevation shadow is drawn from.
	 */
	public Button getPayoutButton()
	{
		if(payoutButton==null)
		{
			payoutButton = (Button) findViewById(ResourceIds.ActionBarIds.payoutButton);
			payoutButton.setOnClickListener(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				payoutButton.setOutlineProvider(null);
			}
		}
		return payoutButton;
	}

	/**
	 * Cancels any in-flight create, setup or delete request held by the handler fields.
	 */
	@Override
	protected void cancelRequest()
	{
		if(createPostHandler!=null)
		{
			createPostHandler.cancel();
		}
		if (postingSetupHandler!=null)
		{
			postingSetupHandler.cancel();
		}
		if(deleteAchAccountHandler!=null)
		{
			deleteAchAccountHandler.cancel();
		}
	}
	
	/**
	 * Returning the launching intent gives the caller its own extras back together with
	 * RESULT_CODE_BACK.
	 */
	@Override
	public void onBackPressed()
	{
		// Returns RESULT_CODE_BACK along with the launching intent.
		setResult(TmActivityResultCode.RESULT_CODE_BACK, getIntent());
        finish();
	}
	
	/**
	 * Each branch compares the clicked view by identity with the cached view from its lazy getter,
	 * which always returns the same instance once it has been found.
	 */
	@Override
	public void onClick(View v)
	{
		if(v==getPayoutButton())
		{
			// Re-applies the setup before the state check, and that check then decides whether
			// anything is submitted.
			populatePosting();
			// updatePayoutButtonState doubles as validation here. Nothing is sent unless it
			// returns true.
			if(updatePayoutButtonState())
			{
				if(posting != null)
				{
					createPostHandler.updatePosting(event.getTapId(), posting, getSummary().getSellerPayoutPrice(), purchasedTickets);
				}
				else
				{
					createPostHandler.createPosting(event.getTapId(), copOrderId, getSummary().getSellerPayoutPrice(), purchasedTickets);
				}
			}
		}
		else if(v == getDirectDepositSection())
		{
			// True when debit payouts are turned off and the existing posting's payout is a debit
			// card. That case skips the edit confirmation and falls through to the later branches.
			boolean cameFromDebitCardReturn = !isDebitCardEnabled() && posting != null
					&& posting.getPayoutOption() != null && posting.getPayoutOption().getType() == PaymentType.DEBIT &&
					posting.getPayoutOption().getType() == PaymentType.DEBIT;
			// Routing works in this order: an existing posting with a payout asks for confirmation
			// first; a setup payout that is a blocked debit card offers to delete it; anything
			// else opens the payment screen directly.
			if (posting != null && posting.getPayoutOption() != null && !cameFromDebitCardReturn) {
				AlertDialog confirmDialog = createEditPayoutDialog(getString(ResourceIds.StringIds.editPayoutTitle), getString(ResourceIds.StringIds.editPayoutMessage));
				confirmDialog.show();
			}
			else if (postingSetup != null && postingSetup.getPayoutOption() != null && isDebitBlocked(postingSetup.getPayoutOption())) {
				AlertDialog confirmDialog = createDeletePayoutDialog(getString(ResourceIds.StringIds.debitBlockedMessage), null);
				confirmDialog.show();
			}
			else {
				routeToDirectDeposit();
			}
		}
		else if(v == getClawbackSection())
		{
			Logger.debug("ResalePayoutActivity,onclick,credit card clicked.");
			// The current payout price is copied into the setup so the clawback screen receives it
			// with BUNDLE_KEY_POSTING_SETUP.
			postingSetup.setPayoutPrice(getSummary().getSellerPayoutPrice());

			Intent intent = new Intent(this, TmResaleClawbackOptionsActivity.class);
			intent.putExtra(BUNDLE_KEY_POSTING_SETUP, postingSetup);
			if(event.getStartDate() != null)
			{
				// The event start is passed as epoch milliseconds, and only when it is known.
				intent.putExtra("BUNDLE_KEY_EVENT_DATE_LONG", event.getStartDate().getTime());
			}
			startActivityForResult(intent, TmActivityResultCode.CART_ACTIVITY_CODE_CLAWBACK_OPTION);
		}
		else if(v == getConfirmClawbackText())
		{
			Logger.debug("ResalePayoutActivity,onclick,confirm clawback clicked.");
			getSummary().getEditTextCost().clearFocus();
			AlertDialog confirmDialog = createClawbackDialog(getString(ResourceIds.StringIds.clawbackTitle), getString(ResourceIds.StringIds.clawbackMessage));
			confirmDialog.show();
		}
	}

	/**
	 * Built once and reused. The positive button opens the payment screen, and any button
	 * dismisses the dialog.
	 */
	public AlertDialog createEditPayoutDialog(String message, String title)
	{
		if (directDepositDialog == null)
		{
			DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (DialogInterface.BUTTON_POSITIVE == which) {
						routeToDirectDeposit();
					}
					directDepositDialog.dismiss();
				}
			};
			directDepositDialog = AlertDialogBox.createConfirmEditPayoutDialog(this, message, title, dialogOnClickListener);
		}
		return directDepositDialog;
	}

	/**
	 * Opens the payout selection screen with the current setup. Its result comes back under
	 * CART_ACTIVITY_CODE_PAYMENT_OPTION and replaces the payout option.
	 */
	public void routeToDirectDeposit() {
		Logger.debug("ResalePayoutActivity,onclick,direct deposit clicked.");
		postingSetup.setPayoutPrice(getSummary().getSellerPayoutPrice());

		Intent intent = new Intent(this, ResalePostingSelectPaymentActivity.class);
		intent.putExtra(BUNDLE_KEY_POSTING_SETUP, postingSetup);
		if(event != null && event.getStartDate() != null)
		{
			intent.putExtra("BUNDLE_KEY_EVENT_DATE_LONG", event.getStartDate().getTime());
		}
		startActivityForResult(intent, ActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION);
	}

	////////////////////////////////////////////////////////////////////////////////////
	///
	/// Activity Dialogs & Progress
	///
	private ProgressShield getProgressShield()
	{
		if(progressShield==null)
		{
			progressShield = new ProgressShield(this, null);
			progressShield.setCancelable(false);
		}
		return progressShield;
	}

	@Override
	public void showProgress()
	{
		getProgressShield().show();
	}

	@Override
	public void hideProgress()
	{
		getProgressShield().dismiss();
	}
	////////////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean onTouch(View v, MotionEvent me)
	{
		Logger.debug("ResalePayoutActivity touched!");
		if(me.getAction() == MotionEvent.ACTION_DOWN && getSummary().getEditTextCost().isFocused())
		{
			Logger.debug("ResalePayoutActivity edittext is focused!");
			Rect outRect = new Rect();
			getSummary().getEditTextCost().getGlobalVisibleRect(outRect);
			if(!outRect.contains((int)me.getRawX(), (int)me.getRawY()))
			{
				Logger.debug("ResalePayoutActivity clicked outside edittext,clearing focus!");
				getSummary().getEditTextCost().clearFocus();
			    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
		// Returning false leaves the event unconsumed, so other touch handling still receives it.
		return false;
	}

	/**
	 * This getter and the ones below look up their view on first use and cache it in a field, so
	 * later calls skip findViewById.
	 */
	public TextView getPaymentMethodText()
	{
		if(paymentMethodText==null)
		{
			paymentMethodText = (TextView) findViewById(ResourceIds.ActionBarIds.paymentMethodText);
		}
		return paymentMethodText;
	}

	public TextView getCardNumberText()
	{
		if(cardNumberText==null)
		{
			cardNumberText = (TextView) findViewById(ResourceIds.ActionBarIds.cardNumberText);
		}
		return cardNumberText;
	}

	public TextView getAddressText()
	{
		if(addressText==null)
		{
			addressText = (TextView) findViewById(ResourceIds.ActionBarIds.addressText);
		}
		return addressText;
	}

	public TextView getCityStateZipText()
	{
		if(cityStateZipText==null)
		{
			cityStateZipText = (TextView) findViewById(ResourceIds.ActionBarIds.cityStateZipText);
		}
		return cityStateZipText;
	}

	public TextView getTermsText()
	{
		if(termsText==null)
		{
			termsText = (TextView) findViewById(ResourceIds.ActionBarIds.termsText);
		}
		return termsText;
	}

	public ImageView getCardIcon()
	{
		if(cardIcon == null)
		{
			cardIcon = (ImageView) findViewById(ResourceIds.ActionBarIds.cardIcon);
		}
		return cardIcon;
	}

	public void showNoPaymentText()
	{
		getPaymentMethodText().setText(getString(ResourceIds.StringIds.noPaymentMethod));
	}

	/**
	 * Resets only the card line and its icon. The address lines keep whatever text and visibility
	 * they had.
	 */
	public void hideCardDetails()
	{
		getCardIcon().setVisibility(View.GONE);
		getCardNumberText().setText(getString(ResourceIds.StringIds.creditCardLabel));
		getCardNumberText().setTypeface(null, Typeface.BOLD);
	}

	/**
	 * Shows the clawback card with its icon, formatted number and billing address, or clears the
	 * setup's clawback option when the card cannot be used for this event. Null input changes
	 * nothing.
	 */
	public void showPaymentMethod(PaymentMethod paymentMethod)
	{
		if(paymentMethod==null)
		{
			return;
		}

		PaymentCard card = paymentMethod.getPaymentCard();
		// Validate the card's expiration against the event start date.
		boolean hasEventDate = !StringUtils.isEmpty(event.getEventDateText());
		// The card is rejected when it is missing, has year 0 or no last digits, or when the event
		// has neither a start date nor date text. The expiry check runs only when there is no date
		// text. For example, with an event in month 3 of year Y, a card expiring in month 2 of Y
		// or in any earlier year is rejected, and one expiring in month 3 is accepted.
		if(card == null || card.getExpirationYear() == 0 || StringUtils.isEmpty(card.getLast4Digits())
			|| (event.getStartDate() == null && !hasEventDate)
			|| (!hasEventDate && event.getStartDate() != null && (card.getExpirationYear() < (event.getStartDate().getYear() + 1900)
					|| (card.getExpirationMonth() < (event.getStartDate().getMonth() + 1) && card.getExpirationYear() == (event.getStartDate().getYear() + 1900)))))
		{
			paymentMethod = null;
			// Clearing the option keeps a rejected card out of the setup. The card views keep
			// their previous content.
			postingSetup.setClawbackOption(paymentMethod);
			return;
		}
		getCardIcon().setVisibility(View.VISIBLE);
		getCardIcon().setImageResource(CreditCardResource.getCreditCardImage(card.getSubIssuer()));
		String cardDescription = ToolkitHelper.getFormattedPaymentCard(this, card);
		getCardNumberText().setText(cardDescription);
		Address address = paymentMethod.getAddress();
		// Without an address the card number is shown, but the address lines are left as they
		// were.
		if(address==null)
		{
			return;
		}

		String streetLine = address.getStreetLine1();
		getAddressText().setText(streetLine);

		String city = address.getCity();
		String region = address.getRegion();
		String postcode = address.getPostCode();
		// Parts are joined with single spaces, and a null part appears as the text "null".
		String cityStateZip = city + " " + region + " " + postcode;
		getCityStateZipText().setText(cityStateZip);

		getCardNumberText().setVisibility(View.VISIBLE);
		getAddressText().setVisibility(View.VISIBLE);
		getCityStateZipText().setVisibility(View.VISIBLE);
	}

	/**
	 * Sets the payout account line from the payout option. With no option it shows either the
	 * no-payment or the debit-disabled text. Types other than debit and ACH, and ACH accounts that
	 * are neither savings nor checking or have no digits, leave the line unchanged.
	 */
	public void showPaymentLabel(PaymentMethod paymentMethod)
	{
		Logger.debug("ResalePayoutActivity,isDebitCardEnabled " + isDebitCardEnabled());
		if(paymentMethod == null)
		{
			if(isDebitCardEnabled())
			{
				// This overload takes a string resource id directly.
				getPaymentMethodText().setText(ResourceIds.StringIds.noPaymentMethod);
			}
			else
			{
				getPaymentMethodText().setText(ResourceIds.StringIds.debitPaymentDisabled);
			}
			return;
		}

		String label;
		switch (paymentMethod.getType())
		{
			case DEBIT:
				label = getString(ResourceIds.StringIds.debitCardEnding, paymentMethod.getDebitCard().getLast4Digits());
				// When debit payouts are disabled, the card's last digits are replaced by the
				// disabled message.
				if (!isDebitCardEnabled())
				{
					label = getString(ResourceIds.StringIds.debitPaymentDisabled);
				}
				break;
			case ACH_ACCOUNT:
				if (paymentMethod.getAchAccount() == null || StringUtils.isEmpty(paymentMethod.getAchAccount().getLastDigits()))
					return;
				if (paymentMethod.getAchAccount().getAccountType() == ACHAccount.AccountType.SAVINGS)
					label = getString(ResourceIds.StringIds.savingsAccountEnding, paymentMethod.getAchAccount().getLastDigits());
				else if (paymentMethod.getAchAccount().getAccountType() == ACHAccount.AccountType.CHECKING)
					label = getString(ResourceIds.StringIds.checkingAccountEnding, paymentMethod.getAchAccount().getLastDigits());
				else
					return;
				break;
			default:
				return;
		}

		SpannableString spanString = new SpannableString(label);
		// Colored red only when isDebitBlocked holds. Disabled debit uses the message text instead
		// of a color.
		if (isDebitBlocked(paymentMethod)) {
			spanString.setSpan(new ForegroundColorSpan(Color.RED), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		getPaymentMethodText().setText(spanString);
	}

	/**
	 * A card counts as blocked only when debit payouts are enabled, the payout is a debit card,
	 * the event start is known, and the card expires before that start.
	 */
	private boolean isDebitBlocked(PaymentMethod paymentMethod) {
		return isDebitCardEnabled() && paymentMethod.getType() == PaymentType.DEBIT && event.getStartDate() != null &&
				!isDebitCardValidForDate(event.getStartDate(), paymentMethod.getDebitCard());
	}

	/**
	 * Returns true when either argument is null. Otherwise it builds local time 23:59:59 on the
	 * last day of the expiration month and checks that it falls after the event. For example, a
	 * card expiring in month 6 becomes month index 5, day 1, and then day 30 via getActualMaximum.
	 * An event on day 1 of month 7 of the same year gives false.
	 */
	public boolean isDebitCardValidForDate(Date date, PaymentCard paymentCard)
	{
		boolean isValid = true;
		if (date != null && paymentCard != null)
		{
			Time time = new Time();
			Logger.debug("ResalePayoutActivity.isValidateDebitCard() month:"+ paymentCard.getExpirationMonth());
			Logger.debug("ResalePayoutActivity.isValidateDebitCard() year:"+ paymentCard.getExpirationYear());
			time.set(
					59,
					59,
					23,
					1,
					paymentCard.getExpirationMonth()-1,
					paymentCard.getExpirationYear()
			);

			// getActualMaximum gives the number of days in that specific month, which handles 28
			// to 31 and leap years.
			time.monthDay = time.getActualMaximum(Time.MONTH_DAY);
			long endOfMonth = time.toMillis(true);

			time.set(
					59,
					59,
					23,
					1,
					date.getDate()-1,
					paymentCard.getExpirationYear()
			);

			// The card is invalid if it expires before the event.
			isValid = endOfMonth > date.getTime();
		}
		return isValid;
	}

	/**
	 * Debit payouts are enabled unless the app preference turns them off or the loaded setup marks
	 * the debit option as disabled.
	 */
	public boolean isDebitCardEnabled()
	{
		Logger.debug("ResalePayoutActivity,isDebitCardEnabled,AppPreference.isDisablePayoutByDebit="+ AppPreference.isDisablePayoutByDebit(this));
		Logger.debug("ResalePayoutActivity,isDebitCardEnabled,currentPostingSetup.isDebitPayoutOptionDisabled()="+ postingSetup.isDebitPayoutOptionDisabled());
		return !AppPreference.isDisablePayoutByDebit(this) && (postingSetup==null || !postingSetup.isDebitPayoutOptionDisabled());
	}

	/**
	 * Built once and reused. Any button simply dismisses it.
	 */
	public AlertDialog createFeesDialog(String message, String title)
	{
		if (feesDialog == null)
		{
			DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					feesDialog.dismiss();
				}
			};

			feesDialog = AlertDialogBox.createResaleFeesAndTaxesDialog(this, message, title, dialogOnClickListener);
		}
		return feesDialog;
	}

	/**
	 * Built once and reused. This dialog only informs, and any button dismisses it.
	 */
	public AlertDialog createClawbackDialog(String message, String title)
	{
		if (clawbackDialog == null)
		{
			DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					clawbackDialog.dismiss();
				}
			};

			clawbackDialog = AlertDialogBox.createConfirmClawbackDialog(this, message, title, dialogOnClickListener);
		}
		return clawbackDialog;
	}

	/**
	 * Replaces the quote button with the buyer-pays label, filled from the quote's price amount. A
	 * null quote changes nothing.
	 */
	private void showPriceQuote(PostingPriceBreakdown quote)
	{
		if(quote!=null)
		{
			double sellersFaceValue = quote.getPrice().getAmount();
			getSummary().getBuyersPriceButton().setVisibility(View.GONE);
			getSummary().updateBuyerPaysLabel(sellersFaceValue);
			getSummary().getBuyerPaysLayout().setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Built once and reused. The positive button deletes the setup's current payout option by id.
	 * On success DeleteAchAccountHandler reloads the setup, and any button dismisses the dialog.
	 */
	public AlertDialog createDeletePayoutDialog(String message, String title)
	{
		if (deletePayoutDialog == null)
		{
			DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (DialogInterface.BUTTON_POSITIVE == which) {
                        String id = ResalePayoutActivity.this.postingSetup.getPayoutOption().getId();
						deleteAchAccountHandler.start(id);
						Logger.debug("-----DELETE DEBIT CARD CALL MADE-----"+"PAYOUT_ID  "+id);
					}
					deletePayoutDialog.dismiss();
				}
			};

			deletePayoutDialog = AlertDialogBox.createConfirmDeletePayoutDialog(this, message, null, dialogOnClickListener);
		}
		return deletePayoutDialog;
	}

	/**
	 * On first use it attaches the click listener and renders the link string as HTML. Calling
	 * String.format without arguments still turns escapes such as %% into %.
	 */
	private TextView getConfirmClawbackText() {
		if(confirmClawbackText == null)
		{
			confirmClawbackText = (TextView) findViewById(ResourceIds.ActionBarIds.confirmClawbackText);
			confirmClawbackText.setOnClickListener(this);
			String link = String.format(getString(ResourceIds.StringIds.confirmClawbackLink));
			confirmClawbackText.setText(Html.fromHtml(link));
		}
		return confirmClawbackText;
	}

	public ViewGroup getDirectDepositSection()
	{
		if (directDepositSection == null)
		{
			directDepositSection = (ViewGroup) findViewById(ResourceIds.ActionBarIds.directDepositSection);
			directDepositSection.setOnClickListener(this);
		}
		return directDepositSection;
	}

	public ViewGroup getClawbackSection()
	{
		if (clawbackSection == null)
		{
			clawbackSection = (ViewGroup) findViewById(ResourceIds.ActionBarIds.clawbackSection);
			clawbackSection.setOnClickListener(this);
		}
		return clawbackSection;
	}

	/**
	 * Handles two results. A chosen clawback card is shown and stored in the setup. A returned
	 * payment setup supplies only its payout option, which is copied into both the setup and any
	 * existing posting. The button state is recomputed for every result, including cancelled ones.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("ResalePayoutActivity,onActivityResult,requestCode=" + requestCode + ", resultCode=" + (resultCode == Activity.RESULT_OK ? "RESULT_OK" : resultCode));
		if(requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_CLAWBACK_OPTION && resultCode == RESULT_OK)
		{
			Logger.debug("ResalePayoutActivity,onActivityResult requestCode == CART_ACTIVITY_CODE_CLAWBACK_OPTION && resultCode == RESULT_OK");
			PaymentMethod updatedClawback = (PaymentMethod) data.getParcelableExtra("BUNDLE_KEY_SELECTED_CLAWBACK");
			Logger.debug("ResalePayoutActivity,onActivityResult,updatedClawback=" + updatedClawback);
			if(updatedClawback != null)
			{
				showPaymentMethod(updatedClawback);
				if(postingSetup != null)
				{
					postingSetup.setClawbackOption(updatedClawback);
				}
			}
		}
		else if (requestCode == ActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION && resultCode == RESULT_OK)
		{
			Logger.debug("ResalePayoutActivity,onActivityResult requestCode == CART_ACTIVITY_CODE_PAYMENT_OPTION && resultCode == RESULT_OK");
			PostingSetup updatePostingSetup = (PostingSetup) data.getParcelableExtra(BUNDLE_KEY_POSTING_SETUP);
			Logger.debug("it can reach here in resalepayoutactivity 01");
			if(updatePostingSetup != null)
			{
				Logger.debug("it can reach here in resalepayoutactivity 02");
				// Only the payout option is taken from the returned copy. Every other field of the
				// current setup stays as it was.
				postingSetup.setPayoutOption(updatePostingSetup.getPayoutOption());
				if(posting != null) {
					posting.setPayoutOption(updatePostingSetup.getPayoutOption());
				}
				showPaymentLabel(postingSetup.getPayoutOption());
			}
		}
		updatePayoutButtonState();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Runs on every edit of the cost field, so the button follows the typed price one keystroke at
	 * a time.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updatePayoutButtonState();
	}

	/**
	 * Enables the button when the payout is positive, the setup is valid and the typed price is
	 * within the limits. A debit payout card must also be enabled and valid through the event
	 * start. For example, with limits 10 and 50, a price of 60 disables the button, and so does 30
	 * with a card expiring before the event's month.
	 */
	public boolean updatePayoutButtonState()
	{
		boolean buttonState = ((getSummary().getSellerPayoutPrice().getAmount()) > 0.00
				&& postingSetup!=null
				&& postingSetup.isValid()
		);

		if(buttonState && postingSetup!=null)
		{
			double price = getSummary().getPriceInput();
			double maxPrice = postingSetup.getHigherPrice().getAmount();
			double minPrice = postingSetup.getLowerPrice().getAmount();
			buttonState = price<=maxPrice && price>=minPrice;
		}

		// Validate debit card expiration date.
		if (postingSetup != null && postingSetup.getPayoutOption() != null
				&& postingSetup.getPayoutOption().getType() == PaymentType.DEBIT
				&& postingSetup.getPayoutOption().getDebitCard() != null)
		{
			boolean isValid = buttonState && isDebitCardEnabled();
			Date date = event.getStartDate();
			if(date != null)
			{
				isValid = isValid
						&& isDebitCardValidForDate(date, 
								postingSetup.getPayoutOption().getDebitCard());
			}

			buttonState = isValid;
		}

		getPayoutButton().setEnabled(buttonState);
		return buttonState;
	}

	/**
	 * Paired with onRestart. The first registration happens in getSummary, and since a restart
	 * always follows a stop the watcher is never added twice.
	 */
	@Override
	public void onStop()
	{
		super.onStop();
		getSummary().removeEditTextCostTextChangedListener(this);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		getSummary().addEditTextCostTextChangedListener(this);
	}

	/**
	 * Callback for creating or updating a posting. Both calls show progress, and onFinish hides
	 * it. actionHandler keeps the running request so cancelRequest can stop it.
	 */
	class CreatePostHandler implements DataCallback
	{
		DataActionHandler actionHandler;

		private CreatePostHandler() {}
		
		public void onSuccess(Object result)
		{
			handleResult((Posting) result);
		}

		/**
		 * purchasedTickets must be non-null, because its size is read for logging before the
		 * request starts.
		 */
		public void createPosting(String eventId, String orderId, Price sellersFaceValue,  List<PurchasedTicket> purchasedTickets)
		{
			Logger
			.info("CreatePostMemberHandler: eventId" + eventId +
					" orderId " + orderId +
					" price: " + sellersFaceValue.getAmount() +
					" number of Tickets: " + purchasedTickets.size());
			showProgress();
			actionHandler = ArtistFetcher.createPosting(
					orderId,
					sellersFaceValue, 
					eventId, 
					purchasedTickets, 
					this);
		}
		
		public void updatePosting(String eventId, Posting posting, Price sellersFaceValue,  List<PurchasedTicket> purchasedTickets)
		{	
			Logger
			.info("UpdatePostMemberHandler: eventId" + eventId +
					" price: " + sellersFaceValue.getAmount() +
					" number of Tickets: " + purchasedTickets.size());
			showProgress();
		
			actionHandler = ArtistFetcher.updatePosting(
					sellersFaceValue, 
					eventId,
					posting.getId(),
					purchasedTickets, 
					this);
		}
		
		/**
		 * Success means the posting has a non-empty id. The result then carries the first ticket's
		 * post request id, so the ticket list must not be empty. Any other result shows the
		 * notification dialog, and dismissing that dialog closes the screen with an error.
		 */
		public void handleResult(Posting result)
		{
			Logger.debug("CreatePostMemberHandler onSuccess result: "+ result);
			if(result!=null && !StringUtils.isEmpty(result.getId()))
			{
				Intent resultData = new Intent();
				resultData.putExtra("BUNDLE_EDIT_POSTING", true);
				resultData.putExtra("BUNDLE_KEY_POSTING_ID",purchasedTickets.get(0).getPostRequestId());

				trackPostingConfirmation(result);
				finishWithResult(Activity.RESULT_OK, resultData);
			}
			else
			{
				showNotificationDialog();
			}
		}
		
		@Override
		public void onFailure(Throwable t)
		{
			Logger.debug("CreatePostMemberHandler onFailure result: "+ t);
			showNotificationDialog();
		}

		@Override
		public void onProgress(Progress progress)
		{
			Logger.debug("CreatePostMemberHandler onProgress progress: "+ progress);
		}

		@Override
		public void onFinish()
		{
			Logger.debug("CreatePostMemberHandler onFinish ");
			hideProgress();
		}
		
		/**
		 * Calling it again is harmless, because the handle is cleared after the first cancel.
		 */
		public void cancel()
        {
            if ( actionHandler != null )
            {
            	actionHandler.cancel();
            	actionHandler = null;
            }
        }
	}


	/**
	 * Callback for one buyer price quote. start cancels this instance's previous request before it
	 * issues a new one.
	 */
	class PriceQuoteHandler implements DataCallback
	{
		DataActionHandler actionHandler;

		private PriceQuoteHandler() {}
		
		public void onSuccess(Object result)
		{
			handleQuote((PostingPriceBreakdown) result);
		}
		
		public void start(String eventId, double amount, String currencyCode)
		{
			Logger.info(getClass().getSimpleName() + ".start(), eventId=" + eventId + ",price=" + amount + ",currencyCode=" + currencyCode);
			if (actionHandler != null) {
				cancel();
			}
			actionHandler = ArtistFetcher.getPriceQuote(
					eventId,
					amount,
					currencyCode,
					this);
		}


		public void handleQuote(PostingPriceBreakdown result)
		{
			Logger.info(getClass().getSimpleName()+".onSuccess(), result="+ result);
			if(result!=null)
			{
				showPriceQuote(result);
			}
		}

		@Override
		public void onFailure(Throwable t)
		{
			Logger.info(getClass().getSimpleName()+".onFailure(), throwable:"+t);
			showNotificationDialog();
		}

		@Override
		public void onProgress(Progress progress)
		{
			Logger.info(getClass().getSimpleName()+".onProgress(), progress="+progress);
		}

		@Override
		public void onFinish()
		{
			Logger.debug("GetPostingSetupHandler onFinish()");
			hideProgress();
		}
		
		public void cancel()
        {
            if ( actionHandler != null )
            {
            	actionHandler.cancel();
            	actionHandler = null;
            }
        }
	}

	/**
	 * Loads the posting setup for the order, event and tickets. The result replaces the activity's
	 * postingSetup and is then applied through populatePosting.
	 */
	class PostingSetupHandler implements DataCallback
	{
		DataActionHandler actionHandler;

		private PostingSetupHandler() {}

		public void onSuccess(Object result)
		{
			handleSetup((PostingSetup) result);
		}

		public void load(String id, String token, List<PurchasedTicket> tickets)
		{
			if (actionHandler != null) {
				cancel();
			}
			actionHandler = ArtistFetcher.getPostingSetup(id, token, tickets, this);
		}

		public void handleSetup(PostingSetup result)
		{
			Logger.info(getClass().getSimpleName()+".onSuccess(), result="+ result);
			hideProgress();
			if(result!=null)
			{
				postingSetup = result;
				// In edit mode the existing posting's options and seller payout override what the
				// fresh setup contains, so the screen opens with the posting's current choices.
				if (posting != null)
				{
					postingSetup.setClawbackOption(posting.getClawbackOption());
					postingSetup.setPayoutOption(posting.getPayoutOption());
					getSummary().setEditTextCost(posting.getSellerPayout());
				}
				populatePosting();
			}
			else
			{
				showNotificationDialog();
			}
		}

		@Override
		public void onFailure(Throwable t)
		{
			Logger.info(getClass().getSimpleName()+".onFailure(), throwable:"+t);
			// Unlike a null result, a failure shows the error for the throwable, and dismissing it
			// also closes the screen with an error.
			showErrorDialog(t);
		}

		@Override
		public void onProgress(Progress progress)
		{
			Logger.debug("GetPostingSetupHandler onProgress(), progress= "+ progress);
		}

		@Override
		public void onFinish()
		{
			Logger.debug("GetPostingSetupHandler onFinish()");
			hideProgress();
		}

		public void cancel()
		{
			if ( actionHandler != null )
			{
				actionHandler.cancel();
				actionHandler = null;
			}
		}
	}

	/**
	 * Deletes a saved payout account. A successful delete hides progress and loads the setup again
	 * so the payout line shows the current accounts.
	 */
	class DeleteAchAccountHandler implements DataCallback
	{
		DataActionHandler actionHandler;
		String pendingPayoutId;

		private DeleteAchAccountHandler() {}

		public void onSuccess(Object result)
		{
			handleSuccess((String) result);
		}

		/**
		 * Stores the id first. It sends nothing unless a signed-in member with an email is stored.
		 */
		public void start(String payoutId)
		{
			pendingPayoutId = payoutId;
			if (actionHandler != null)
				cancel();

			Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
			if (member == null || StringUtils.isEmpty(member.getEmail()))
			{
				Logger.debug("Delete ACHAccountHandler.start(): username is not known, user must be signed in for this action.");
				return;
			}

			actionHandler = AchAccountService.deleteAchAccount(member,
					payoutId, this);
		}

		public void handleSuccess(String result)
		{
			Logger.info(getClass().getSimpleName() + ".onSuccess(), result=" + result);
			hideProgress();
			reloadPostingSetup();
		}

		/**
		 * Update the payout UI after delete the ACH.
		 */
		private void reloadPostingSetup()
		{
			// This is a new handler that is not held in a field, so cancelRequest does not reach
			// its request.
			PostingSetupHandler handler = new PostingSetupHandler();
			handler.load(copOrderId, event.getTapId(), purchasedTickets);
			showProgress();
		}

		@Override
		public void onFailure(Throwable t)
		{
			Logger.info(getClass().getSimpleName() + ".onFailure(), throwable:" + t);
			hideProgress();

			// This error dialog only dismisses itself and leaves the screen open, unlike the
			// dialogs from showErrorDialog.
			DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			};

			AlertDialog errorDialog = AlertDialogBox.createErrorDialog(
					ResalePayoutActivity.this,
					"",
					t,
					dialogOnClickListener
			);

			errorDialog.show();
		}

		@Override
		public void onProgress(Progress progress)
		{
			Logger.info(getClass().getSimpleName() + ".onProgress(), progress=" + progress);
		}

		@Override
		public void onFinish()
		{
			Logger.debug("AddACHAccountHandler onFinish()");
		}

		public void cancel()
		{
			if (actionHandler != null)
			{
				actionHandler.cancel();
				actionHandler = null;
			}
		}
	}

	/**
	 * Built once. Dismissing it closes the screen with RESULT_CODE_ERROR, and it is not shown
	 * while the activity is finishing.
	 */
	private void showNotificationDialog()
	{
		if(notificationDialog == null)
		{
			DialogInterface.OnClickListener dismiss = new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			};

			notificationDialog = AlertDialogBox.createNotificationDialog(
					this,
					getString(ResourceIds.StringIds.notificationTitle),
					getString(ResourceIds.StringIds.notificationMessage),
					dismiss
			);

			notificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finishWithResult(TmActivityResultCode.RESULT_CODE_ERROR, null);
				}
			});
		}
		if(!isFinishing())
		{
			notificationDialog.show();
		}
	}
	
	/**
	 * Shares the notificationDialog field with showNotificationDialog, so whichever dialog was
	 * built first is the one shown by both methods.
	 */
	private void showErrorDialog(Throwable t)
	{
		if(notificationDialog == null)
		{
			DialogInterface.OnClickListener dismiss = new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			};

			notificationDialog = AlertDialogBox.createErrorDialog(
					this,
					null,
					t,
					dismiss
			);
			notificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					finishWithResult(TmActivityResultCode.RESULT_CODE_ERROR, null);
				}
			});
		}
		if(!isFinishing())
		{
			notificationDialog.show();
		}
	}

	/**
	 * Reports a confirmed posting when a tracker exists. If the event has no venue or headliner,
	 * placeholders are first built from the intent extras and set on the event itself.
	 */
	public void trackPostingConfirmation(Posting posting) {
		Tracker tracker = SharedToolkit.getTracker();
		Logger.debug("MyTicketsActivity,trackPostingConfirmation,tracker=" + tracker);
		if (tracker != null) {
			TrackerParams tParams = new TrackerParams();
			Logger.debug("MyTicketsActivity,trackPostingConfirmation,event " + event);
			tParams.setResale(purchasedTickets != null && purchasedTickets.size() > 0 ? purchasedTickets.get(0).isResale() : false);
			tParams.setEventParam(event);
			if (event != null)
			{
				if (event.getVenue() == null) {
					Venue venue = new Venue();
					venue.setId(venueTapId);
					event.setVenue(venue);
				}

				if (event.getHeadlinerArtist() == null) {
					Artist artist = new Artist();
					artist.setTapId(artistTapId);
					artist.setArtistName(artistName);
					List<Artist> artistList = new ArrayList<Artist>();
					artistList.add(artist);
					event.setArtists(artistList);
				}
				tParams.setArtistParam(event.getHeadlinerArtist());
				tParams.setVenueParam(event.getVenue());
			}

			Order copOrder = new Order();
			copOrder.setId(copOrderId);
			tParams.setOrderParam(copOrder);
			tParams.setPurchasedTickets(purchasedTickets);
			if(posting != null) {
				tParams.setPostingId(posting.getId());
			}
			tParams.setPostedFaceValuePerTicket(summary.getSellerPayoutPrice());
			tParams.setPostingClawbackOption(posting.getClawbackOption());
			Logger.debug("trackPostingConfirmation posting: "+ posting);
			Price buyerCost = posting.getBuyerCost();
			Price sellerPayout = posting.getSellerPayout();
			Price sellerFees = posting.getSellerFee();
			// Buyer fees per ticket are the buyer cost minus the seller payout minus the seller
			// fee. For example, 120 − 100 − 8 gives 12. This is skipped when any of the three is
			// null.
			if(buyerCost!=null && sellerPayout!=null && sellerFees!=null )
			{
				double buyerFeesPerTicket = buyerCost.getAmount() - sellerPayout.getAmount() - sellerFees.getAmount();
				tParams.setBuyerFeesPerPostedTicket((float) buyerFeesPerTicket);
			}

			tracker.postingConfirmation(tParams);
			Taplytics.logEvent("ResaleInit");
		}
	}

	/**
	 * Builds the screen's tracking parameters and backfills the venue and artist placeholders on
	 * the event, as trackPostingConfirmation does.
	 */
	@Override
	protected TrackerParams getTrackerParams()
	{
		TrackerParams trackerParams = new TrackerParams();
		Logger.debug("ResalePayoutActivity,getTrackerParams,event=" + event);
		trackerParams.setResale(purchasedTickets != null && purchasedTickets.size() > 0 ? purchasedTickets.get(0).isResale() : false);
		if(event != null)
		{
			trackerParams.setEventParam(event);

			if(event.getVenue() == null)
			{
				Venue venue = new Venue();
				venue.setId(venueTapId);
				event.setVenue(venue);
			}

			if(event.getHeadlinerArtist() == null)
			{
				Artist artist = new Artist();
				artist.setTapId(artistTapId);
				artist.setArtistName(artistName);
				List<Artist> artistList = new ArrayList<Artist>();
				artistList.add(artist);
				event.setArtists(artistList);
			}
			trackerParams.setVenueParam(event.getVenue());
			trackerParams.setArtistParam(event.getHeadlinerArtist());
			if(posting != null) {
				trackerParams.setPostingId(posting.getId());
			}
			Logger.debug("ResalePayoutActivity,getTrackerParams,artist="+ event.getHeadlinerArtist());
			Logger.debug("ResalePayoutActivity,getTrackerParams,venue="+ event.getVenue());
		}
		return trackerParams;
	}

	private void finishWithResult(int result, Intent data)
	{
		setResult(result, data);
		finish();
	}
}
