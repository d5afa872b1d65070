/*
 * Shows a checkout web page for an event's tickets inside a WebView and manages the screen around
 * it: a Cancel/Done button, a cart countdown in the menu, exit, expired and error dialogs, and
 * purchase tracking. setupViews reads the intent extras and configures the WebView but does not
 * load it; the page loads in loadCheckoutPage, reached from onCookieSet after onOAuthFetched adds
 * identity cookies, or from onNewIntent. The WebViewClient keeps checkout-host pages in the view,
 * closes the screen on event pages and sends other links to a custom tab. The action button's text
 * doubles as shared state: once completeTransaction sets it to Done, setAction and onBackPressed
 * stop offering ticket release. trackPurchaseCompleted relies on digitalData being set and on
 * initTrackingData building the model fields the trackers read.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.PaymentType;
import com.obrenor.app.model.Promoter;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.resale.CartOffer;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.OPELogBillingParams;
import com.dranotix.android.shared.tracking.OPELogShippingConfirmationParams;
import com.dranotix.android.shared.tracking.OPELogUpsellsParams;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.tracking.product.commerce.CommerceEventPurchaseParams;
import com.dranotix.android.shared.util.CookieUtil;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.checkout_payment_util.VenmoUtil;
import com.dranotix.mobile.android.library.models.DigitalData;
import com.dranotix.mobile.android.library.models.Item;
import com.dranotix.mobile.android.library.tracking.MParticleTracker;
import com.dranotix.mobile.android.library.tracking.OmnitureFourTracker;
import com.dranotix.mobile.android.library.util.CheckoutTrackingUtil;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.mobile.android.library.util.WebViewPerformanceUtil;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class CheckoutWebViewActivity extends CCPExperienceActivity implements FetchOAuthListener, CookieUtil.CookieListener {
	/**
	 * Log prefix, used when the promoter ID cannot be parsed in initTrackingData.
	 */
	private static final String TAG = "CheckoutWebViewActivity";
	/**
	 * Intent extra keys; the checkout URL is required, and setupViews closes the screen when it is
	 * absent.
	 */
	public static final String CHECKOUT_URL_EXTRA = "checkout_url";
	public static final String LAST_VISITED_CLASS_NAME_EXTRA = "class_name";
    public static final String COUNTRY_CODE = "countryCode";
	/**
	 * One static client shared by every instance; it only forwards page console output to the
	 * debug log through the three-argument onConsoleMessage overload.
	 */
	private static final WebChromeClient consoleLoggingClient = new WebChromeClient() {
		@Override
		public void onConsoleMessage(String message, int lineNumber, String sourceID) {
			Timber.d("Checkout WebView - onConsoleMessage: " + message + " -- From " + sourceID);
		}
	};

	/**
	 * Its text is read back as state: tm_done means the purchase finished, any other text means
	 * tickets can still be released.
	 */
	private TextView actionButton;
	private Toolbar toolbar;
	private AlertDialog dialogExit;
	private AlertDialog errorDialog;
	/**
	 * Read once in setupViews and reused by every later load, including reloads from onNewIntent.
	 */
	private String urlCheckout;
	private String countryCode;
	/**
	 * Holds a class's toString() value from the launching screen; tracking compares it with the
	 * OmnitureFourTracker class names to label the source view.
	 */
	private String lastVisitedEdp;
	/**
	 * May be null when the EVENT extra is missing; trackPageView checks it, but logEvent and
	 * initTrackingData dereference it without a check.
	 */
	private Event edpEvent;
	private TextView timerTextview;
	/**
	 * Created by startTimer, cancelled by clearCartTimer and onDestroy.
	 */
	private CountDownTimer cartTimer;
	/**
	 * Remaining minutes and seconds, rewritten on each tick to build the timer text.
	 */
	private int sec;
	private int min;
	/**
	 * Set true when a countdown starts; onDestroy cancels the timer only while this is true.
	 */
	private boolean timerRunning = false;
	private AlertDialog dialogExpiredTimerInfo;
	private RelativeLayout edpLayout;
	/**
	 * One-shot guard so the VenmoUtil checkout deeplink call runs after the first finished page
	 * load only, not after every navigation.
	 */
	private boolean hasSetAllowVenmoCheckout = false;

	/**
	 * Purchase data read by initTrackingData, trackMParticle, ticketIsPlatinum and
	 * getTicketTypeString; it must be set before trackPurchaseCompleted runs.
	 */
	private DigitalData digitalData;
	/**
	 * Created lazily by getTrackerParams and shared by trackExactTarget, trackFabric and
	 * setTrackerParams.
	 */
	private TrackerParams trackerParams;
	/**
	 * Tracking models rebuilt from digitalData by initTrackingData on each purchase-completed
	 * call.
	 */
	private Event eventParam;
	private Venue venueParam;
	private Artist artistParam;
	private Cart cartParam;
	private Order orderParam;
	private DeliveryOption deliveryOptionParam;
	private PaymentMethod paymentMethodParam;
	private Promoter promoterParam;

	@Override
	protected void setupViews() {
		// Without a URL there is nothing to show, so the activity finishes and returns before any
		// view is built.
		urlCheckout = getIntent().getStringExtra(CHECKOUT_URL_EXTRA);
		if(urlCheckout == null) {
			finish();
			return;
		}
		lastVisitedEdp = getIntent().getStringExtra(LAST_VISITED_CLASS_NAME_EXTRA);
		// The cast needs the EVENT extra to be an Event or null; any other serialized type would
		// throw here.
		edpEvent = (Event) getIntent().getSerializableExtra("EVENT");
        countryCode = getIntent().getStringExtra(COUNTRY_CODE);
		// Inflated with no parent, then set as the content view once the WebView and listeners are
		// ready.
		edpLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_ccp_checkout, null);
		checkoutWebView = (WebView) edpLayout.findViewById(R.id.checkout_webview);
		checkoutWebView.getSettings().setDomStorageEnabled(true);
		checkoutWebView.getSettings().setJavaScriptEnabled(true);
		// Prefixes the default user agent so the server can tell requests from this app apart from
		// plain browser traffic.
		checkoutWebView.getSettings().setUserAgentString("TM-Android-Mobile-App/240.0/" + checkoutWebView.getSettings().getUserAgentString());
		// Cached resources are used only while still valid; expired or missing ones go to the
		// network.
		checkoutWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// Pages loaded from file URLs may not read other files or any other origin.
		checkoutWebView.getSettings().setAllowFileAccessFromFileURLs(false);
		checkoutWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		// In compatibility mode the WebView chooses, per resource type, whether to load insecure
		// http content inside an https page.
		checkoutWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		checkoutWebView.setWebChromeClient(consoleLoggingClient);
		// Consuming long presses and turning off long-click blocks the text selection and context
		// menu on the checkout form.
		checkoutWebView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		checkoutWebView.setLongClickable(false);
		// The client must be in place before the first loadUrl so URL routing and the show/hide
		// logic apply from the first page.
		setListeners();
		setContentView(edpLayout);
		// Builds the toolbar only after setContentView, since it is looked up inside edpLayout.
		showToolBar();

		//SFMC
		SharedToolkit.getExactTargetTracker().trackETCart(getExactTargetTrackerParams(edpEvent));

		// FLAG_SECURE blocks screenshots and screen recording of payment pages in release builds;
		// debuggable builds leave capture allowed.
		if (!SharedToolkit.isDebuggable()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Sends one page view with source flags taken from lastVisitedEdp and edpEvent. List-view and
	 * quick-picks sources set a list-view flag, ISM sources set an ISM flag, and the TPE variant
	 * is chosen when the event has a discovery ID, otherwise the OPE one. For example, a list-view
	 * source whose event has a discovery ID sets only setIsTPEListView(true). Does nothing when no
	 * tracker is configured.
	 */
	private void trackPageView(Class pageName) {
		Tracker tracker = SharedToolkit.getTracker();
		if (tracker != null) {
			TrackerParams params = new TrackerParams();

			if (edpEvent != null) {
				params.setEventParam(edpEvent);
				if (!TmUtil.isEmpty(lastVisitedEdp) && (lastVisitedEdp.equals(OmnitureFourTracker.CCPExperienceActivityListViewEdp.class.toString()) || lastVisitedEdp.equals(OmnitureFourTracker.CCPExperienceActivityQuickPicksOfferCard.class.toString()))) {
					if (!TmUtil.isEmpty(edpEvent.getDiscoveryID())) {
						params.setIsTPEListView(true);
					} else {
						params.setIsOPEListView(true);
					}
				} else if (!TmUtil.isEmpty(lastVisitedEdp) && lastVisitedEdp.equals(OmnitureFourTracker.CCPExperienceActivityISMViewEdp.class.toString())) {
					if (!TmUtil.isEmpty(edpEvent.getDiscoveryID())) {
						params.setIsTPEISMView(true);
					} else {
						params.setIsOPEISMView(true);
					}
				}
				params.setVenueParam(edpEvent.getVenue());
				// Only the first artist of the event is tracked.
				if (edpEvent.getArtists() != null && edpEvent.getArtists().get(0) != null) {
					params.setArtistParam(edpEvent.getArtists().get(0));
				}
			}
			params.setPlatform("CCP");

			tracker.pageViewed(pageName, params);
		}
	}

	/**
	 * Uses the same source mapping as trackPageView, written as text labels such as "TPE: ISM" or
	 * "OPE: List View". eventType picks which of three parameter classes is logged; any other
	 * class builds the map but logs nothing. edpEvent must be non-null because its venue is read
	 * without a check.
	 */
	private void logEvent(Class eventType) {
		SharedParams.MapBuilder paramsBuilder = new SharedParams.MapBuilder().appPlatform("CCP").initWithStoredMarketInfo().initWithEvent(edpEvent).initWithVenue(edpEvent.getVenue());
		if (!TmUtil.isEmpty(lastVisitedEdp) && (lastVisitedEdp.equals(OmnitureFourTracker.CCPExperienceActivityListViewEdp.class.toString()) || lastVisitedEdp.equals(OmnitureFourTracker.CCPExperienceActivityQuickPicksOfferCard.class.toString()))) {
			if (!TmUtil.isEmpty(edpEvent.getDiscoveryID())) {
				paramsBuilder.sourceEDP("TPE: List View");
			} else {
				paramsBuilder.sourceEDP("OPE: List View");
			}
		} else if (!TmUtil.isEmpty(lastVisitedEdp) && lastVisitedEdp.equals(OmnitureFourTracker.CCPExperienceActivityISMViewEdp.class.toString())) {
			if (!TmUtil.isEmpty(edpEvent.getDiscoveryID())) {
				paramsBuilder.sourceEDP("TPE: ISM");
			} else {
				paramsBuilder.sourceEDP("OPE: ISM");
			}
		}
		if (eventType.equals(OPELogShippingConfirmationParams.class)) {
			SharedToolkit.getEventTracker().logEvent(new OPELogShippingConfirmationParams(paramsBuilder.build()));
		} else if (eventType.equals(OPELogBillingParams.class)) {
			SharedToolkit.getEventTracker().logEvent(new OPELogBillingParams(paramsBuilder.build()));
		} else if (eventType.equals(OPELogUpsellsParams.class)) {
			SharedToolkit.getEventTracker().logEvent(new OPELogUpsellsParams(paramsBuilder.build()));
		}
	}

	private void showToolBar(){
		// Returns early once the toolbar is already visible, so repeated calls do not re-inflate
		// the custom action bar.
		if (toolbar == null || toolbar.getVisibility() != View.VISIBLE) {
			toolbar = (Toolbar) edpLayout.findViewById(R.id.tool_bar);
			toolbar.setVisibility(View.VISIBLE);
			setSupportActionBar(toolbar);
			// The custom view must exist before setCheckoutActionBar looks up its title views.
			setCustomActionBarView();
			setActionBarWithEventTitles(getEvent(), true);
			// A plain substring test on the URL decides whether the checkout title replaces the
			// event title and date.
			if (!TmUtil.isEmpty(urlCheckout) && urlCheckout.contains("checkout.vendor-one.example")) {
				setCheckoutActionBar();
			}
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setHomeButtonEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
			// Runs after setCustomActionBarView, which turns the drawer indicator on, so the
			// drawer indicator ends up off on this screen.
			getDrawerToggle().setDrawerIndicatorEnabled(false);
		}
	}

	private void setCheckoutActionBar() {
		if (getSupportActionBar() != null) {
			View actionBar = getSupportActionBar().getCustomView();
			TextView title = (TextView) actionBar.findViewById(R.id.title);
			TextView date = (TextView) actionBar.findViewById(R.id.subtitle);
			TextView checkoutTitle = (TextView) actionBar.findViewById(R.id.checkout_title);
			// INVISIBLE rather than GONE keeps the hidden title and date taking up their layout
			// space.
			title.setVisibility(View.INVISIBLE);
			date.setVisibility(View.INVISIBLE);
			checkoutTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adds the cancel/done action button
	 */
	@Override
	public void setCustomActionBarView() {
		LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
		View actionBarView = inflater.inflate(R.layout.tm_action_bar_checkout, null);
		actionButton = (TextView) actionBarView.findViewById(R.id.action);
		// Always starts as Cancel; only completeTransaction switches it to Done.
		actionButton.setText(R.string.tm_cancel);
		actionButton.setOnClickListener(v -> setAction());
		getSupportActionBar().setCustomView(actionBarView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getDrawerToggle().setDrawerIndicatorEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The timer text view exists only after this menu is built; until then updateTimer drops
		// updates.
		this.getMenuInflater().inflate(com.dranotix.mobile.android.library.checkout.R.menu.menu_timer, menu);
		MenuItem timer = menu.findItem(com.dranotix.mobile.android.library.checkout.R.id.menu_item_timer);
		if (timer != null) {
			timerTextview = (TextView) timer.getActionView();
			timerTextview.setTextColor(getResources().getColor(com.dranotix.mobile.android.library.checkout.R.color.tm_rebrand_white));
			// The timer is an action view, so its text color and padding are set in code.
			timerTextview.setPadding(20,0,20,0);
		}
		return true;
	}

	private boolean isEdpUrl(String url) {
		// A substring match anywhere in the URL, including the query string.
		return url.contains("/event/");
	}

	// # Timer methods
	public void updateTimer(final String time) {
		// Posting to the view runs the update on the UI thread whichever thread calls; calls made
		// before the menu exists are ignored.
		if (timerTextview != null) {
			timerTextview.post(() -> {
				timerTextview.setVisibility(View.VISIBLE);
				timerTextview.setText(time);
			});
		}
	}

	/**
	 * WebView Listener group
	 */
	private void setListeners() {
		checkoutWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Only logs; the super call keeps the default handling, which cancels loading over
				// a bad certificate.
				Timber.i("SSL error: " + error.toString());
				super.onReceivedSslError(view, handler, error);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// API 23+ error callback with a request object; the next overload is the older
				// string form. Both only log.
				Timber.i("Error (23+): " + error.getDescription());
				super.onReceivedError(view, request, error);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Timber.i("Error: " + failingUrl);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				Timber.i("Resource: " + url);
				super.onLoadResource(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Older string overload: it only logs, and the default return of false lets the
				// WebView load the URL itself.
				Timber.i("shouldOverrideUrlLoading url" + url);
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				Timber.i("NewApi shouldOverrideUrlLoading url" + request.getUrl());
				if (isCheckoutUrl(request.getUrl().toString())) {
					return super.shouldOverrideUrlLoading(view, request);
				} else if(isEdpUrl(request.getUrl().toString())) {
					finish();
					return true;
				} else {
					WebViewUtil.openInChromeCustomTab(CheckoutWebViewActivity.this, request.getUrl().toString());
					return true;
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Timber.i("Page start: " + url);
				// Hides the WebView during each navigation; onPageFinished shows it again.
				checkoutWebView.setVisibility(View.INVISIBLE);
				// Create tracer for each page
				SharedToolkit.getLightstepTracer().startCheckoutWebviewTrace(url);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Timber.i("Page finished: " + url);
				// Ends the trace started in onPageStarted for the same URL.
				SharedToolkit.getLightstepTracer().stopCheckoutWebviewTrace(url);
				checkoutWebView.setVisibility(View.VISIBLE);

				if(!hasSetAllowVenmoCheckout){
					// The script result is only logged; the flag is set afterwards whatever the
					// result.
					String
							result =
							VenmoUtil.INSTANCE.SetCheckoutDeeplink(view);

					Timber.d("Venmo: called js: "+result);

					hasSetAllowVenmoCheckout = true;
				}
				super.onPageFinished(view, url);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Logging only; returning super's response lets the WebView fetch the resource
				// normally.
				Timber.i("Loading res (21+): " + request.getUrl());
				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				Timber.i("Loading resource...: " + url);
				return super.shouldInterceptRequest(view, url);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				Timber.i("Http error: " + request.getUrl() + " || " + errorResponse.getReasonPhrase());
				super.onReceivedHttpError(view, request, errorResponse);
			}
		});
	}

	private void completeTransaction() {
		// Runs on the UI thread because it touches views. Switching the button to Done changes
		// what setAction and onBackPressed do, the empty event ID clears the saved
		// continue-where-you-left-off event, and the cart countdown stops.
		runOnUiThread(() -> {
					actionButton.setText(getString(R.string.tm_done));
					AppPreference.setEventIdForContinueWhereYouLeftOff(SharedToolkit.getApplicationContext(), "");
					clearCartTimer();
				});
	}

	private void goToOrdersActivity() {
		// Opens the main screen on its order list and closes checkout so back does not return
		// here.
		Intent intent = MainActivity.prepareIntent("DRAWER_MAIN_ORDERLIST");
		startActivity(intent);
		finish();
	}

	private void setAction() {
		// The label decides the branch, so it must keep matching the tm_done string, compared
		// ignoring case.
		String buttonString = actionButton.getText().toString();
		if (buttonString.equalsIgnoreCase(getString(R.string.tm_done))) {
			// Skips the rating prompt when the user turned it off or the screen is closing;
			// otherwise the rating dialog's list handles the move to the order list.
			if (AppPreference.getIsDisabledAppRatingDialog(this) || isFinishing()) {
				goToOrdersActivity();
			} else {
				showRateMyAppDialog();
			}
		} else {
			//Release the tickets
			showTicketReleaseCautionDialog();
		}
	}

	/** Whether the url is a checkout order page on one of the known hosts */
	private boolean isCheckoutUrl(String url) {
		// Null input, an unparseable URI or one with no host all count as not checkout.
		if (url == null) return false;

		Uri uri = Uri.parse(url);

		if (uri == null) return false;

		String host = uri.getHost();

		if (host == null) return false;

		// Both parts must hold: the host is one of five domains or a subdomain of one, and the
		// text checkout/order appears anywhere in the URL.
		return (isHostOrSubdomain(host, "vendor-one.example") || isHostOrSubdomain(host, "vendor-one-ca.example") || isHostOrSubdomain(host, "vendor-one-net.example")
				|| isHostOrSubdomain(host, "vendor-two-ca.example") || isHostOrSubdomain(host, "vendor-two.example")) && url.contains("checkout/order");
	}

	/**
	 * Matches the domain itself or any subdomain. The dot before the suffix keeps look-alike hosts
	 * out: m.vendor-two.example matches vendor-two.example, but xvendor-two.example does not. The
	 * domain argument must already be lowercase.
	 */
	private static boolean isHostOrSubdomain(String host, String domain) {
		// Locale.ROOT keeps lowercasing free of locale rules such as the Turkish dotted I.
		String h = host.toLowerCase(java.util.Locale.ROOT);
		return h.equals(domain) || h.endsWith("." + domain);
	}

	private boolean isOrderComplete(String url) {
		if (url == null) return false;
		Uri uri = Uri.parse(url);
		String host = uri == null ? null : uri.getHost();
		if (host == null) return false;
		// Narrower than isCheckoutUrl: only two of the domains count, and the URL must contain
		// order/complete.
		return (isHostOrSubdomain(host, "vendor-one.example") || isHostOrSubdomain(host, "vendor-two.example")) && url.contains("order/complete");
	}

	@Override
	public void onBackPressed() {
		// super is never called, so back never closes the screen directly; after purchase it does
		// nothing, before it asks to release tickets.
		if (actionButton.getText().toString().equalsIgnoreCase(getString(R.string.tm_done))) {
			//Do nothing;
		} else {
			showTicketReleaseCautionDialog();
		}
	}

	private void showTicketReleaseCautionDialog() {
		// Skips while finishing or already showing, so repeated back presses neither stack dialogs
		// nor double-count the cancel click.
		if(!CheckoutWebViewActivity.this.isFinishing()
				&& !getExitDialog().isShowing()) {
			getExitDialog().show();
			CheckoutTrackingUtil.trackClickCancelButton(urlCheckout, edpEvent);
		}
	}

	/**
	 * Created once and reused. OK sets the LorroviaUtil exit flag and then finishes, which
	 * releases the tickets.
	 */
	public AlertDialog getExitDialog() {
		// Built on first use and reused; onDestroy dismisses it and clears the field.
		if(dialogExit == null) {
			dialogExit =
					AlertDialogBox.exitCartDialog(CheckoutWebViewActivity.this,
							(dialogInterface, i) -> {
								// on click OK button
								CheckoutTrackingUtil.trackReleaseTicketConfirmation(urlCheckout, edpEvent);
								dialogExit.dismiss();
								// The flag is static, so it is still set after this activity
								// finishes.
								LorroviaUtil.exitFromCheckoutWebView = true;
								finish();
							},
							(dialogInterface, i) -> {
								//on click Cancel button
								CheckoutTrackingUtil.trackReleaseTicketClose(urlCheckout, edpEvent);
								// Cancel only dismisses; checkout and the cart stay as they were.
								dialogExit.dismiss();
							}, true);
		}
		return dialogExit;
	}

	@Override
	public void onDestroy() {
		// Dismissing dialogs here avoids leaking their windows, and cancelling the countdown stops
		// onFinish from opening the expired dialog on a destroyed activity.
		super.onDestroy();
		if (dialogExit != null) {
			dialogExit.dismiss();
			dialogExit = null;
		}
		if (dialogExpiredTimerInfo != null) {
			dialogExpiredTimerInfo.dismiss();
			dialogExpiredTimerInfo = null;
		}
		if (cartTimer != null) {
			if(timerRunning) {
				cartTimer.cancel();
				timerRunning = false;
			}
			cartTimer = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// checkoutWebView is null when setupViews finished early with no URL. The reload uses
		// urlCheckout from the first intent; the new intent's extras are not read.
		if(checkoutWebView != null) {
			loadCheckoutPage();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		//check venmo payment status
		VenmoUtil.INSTANCE.checkVenmoPaymentUpdate(checkoutWebView, getString(R.string.tm_error));
	}

	@Override
	public void onOAuthFetched() {
		// Add cookie before loading url
		if (!TmUtil.isEmpty(urlCheckout)) {
			CookieUtil.addIdentityLoginCookies(this);
		}
	}

	@Override
	public void onOAuthFailure() {
		//ignore
	}

	@Override
	public void onCookieSet() {
		// Last step of the token, cookie and load chain: the page loads only after the cookies are
		// set.
		loadCheckoutPage();
	}

	@Override
	public void onIdentityCookieCleared() {
	}

	private void loadCheckoutPage() {
		// The loading timer and startLoadingTime bracket the load call for performance
		// measurement; the view stays hidden until onPageFinished.
		startLoadingTimer();
		checkoutWebView.setVisibility(View.INVISIBLE);
		checkoutWebView.loadUrl(urlCheckout);
		startLoadingTime = WebViewPerformanceUtil.getCurrentTime();
	}

	/**
	 * Three outcomes. With a valid access token it is stored and the listener is called on the
	 * current thread. Otherwise a blank token signs the member out and opens sign-in, with the
	 * result handled in onActivityResult. A non-blank token is stored and the listener is called
	 * on the UI thread.
	 */
	private void updateOauthTokenFromAuthenticationSdk(FetchOAuthListener listener) {
		Timber.tag("XXX-CheckoutWebViewActivity").d("updateOauthTokenFromPresenceSdk called");
		TMAuthenticationManager authenticationTokenManager = TMAuthenticationManager.getInstance();
		if (authenticationTokenManager.hasValidAccessToken()) {
			Timber.tag("XXX-CheckoutWebViewActivity").d("authenticationTokenManager.hasValidAccessToken() is true");
			MemberPreference.setOAuthToken(getApplicationContext(), authenticationTokenManager.getAccessToken());
			listener.onOAuthFetched();
		} else {
			Timber.tag("XXX-CheckoutWebViewActivity").d("authenticationTokenManager.refreshAccessToken() is true");
			String tokenString = authenticationTokenManager.getAccessToken();
			if (tokenString.isBlank()) {
				runOnUiThread(
						() -> {
							Timber
									.tag("XXX-CheckoutWebViewActivity")
									.d("authenticationTokenManager.refreshAccessToken() onRefreshTokenFailed is called");
							MemberPreference.signOut(getApplicationContext());
							Intent intent = LoginUtil.getSignInIntent(getBaseContext());
							// The request code must match the one onActivityResult checks so a
							// successful sign-in resumes loading.
							startActivityForResult(intent, ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
						});
			} else {
				MemberPreference.setOAuthToken(getApplicationContext(), tokenString);
				runOnUiThread(
						() -> {
							Timber
									.tag("XXX-CheckoutWebViewActivity")
									.d("authenticationTokenManager.refreshAccessToken() onTokenRefreshed is called");
							listener.onOAuthFetched();
						});
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a signed-in result resumes the cookie and load chain; any other result leaves the page
		// unloaded.
		if (requestCode == ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY) {
			if (resultCode == Constants.RESULT_CODE_USER_SIGNED_IN) {
				// Re-enters the chain at the cookie step, as a fetched token would.
				onOAuthFetched();
			}
		}
	}

	private void showErrorDialog() {
		// Built once on the UI thread; it cannot be cancelled by back or an outside tap, so its
		// button, which finishes the screen, is the only way out.
		runOnUiThread(() ->
					  {
						  if(errorDialog == null) {
							  errorDialog =
									  AlertDialogBox.createUntitledDialog(CheckoutWebViewActivity.this,
											  getString(R.string.webview_error_dialog_text),
											  (dialogInterface, i) -> finish(), null);
							  errorDialog.setCancelable(false);
							  errorDialog.setCanceledOnTouchOutside(false);
						  }
						  if(!errorDialog.isShowing()) {
							  errorDialog.show();
						  }
					  });
	}

	/**
	 * Only these three exact labels fire a tracker call; any other value does nothing.
	 */
	private void trackRateMyAppClickLink(String value) {
		Tracker tracker = SharedToolkit.getTracker();
		if (tracker != null) {
			TrackerParams params = new TrackerParams();
			params.setRateMyAppButtonClicked(value);
			switch (value) {
				case "TM_Mob: Rate_Later":
					tracker.trackRateMyAppLaterButtonClicked(params);
					break;
				case "TM_Mob: No Thanks":
					tracker.trackRateMyAppNoThanksButtonClicked(params);
					break;
				case "TM_Mob: Rate_Now":
					tracker.trackRateMyAppOkButtonClicked(params);
					break;
			}
		}
	}

	private void trackRateMyApp() {
		Tracker tracker = SharedToolkit.getTracker();
		if (tracker != null) {
			TrackerParams params = new TrackerParams();
			tracker.trackRateMyAppDialog(params);
		}
	}

	private void showRateMyAppDialog() {
		final AlertDialog dialog = AlertDialogBox.createRateAppDialog(this);

		dialog.setOnDismissListener(dialog1 -> {
		});

		dialog.setOnCancelListener(dialog12 -> {
		});

		// Shown and counted as shown only while the screen is not finishing, but the list listener
		// below is attached either way.
		if (!isFinishing()) {
			dialog.show();
			trackRateMyApp();
		}

		ListView rateList = (ListView) dialog.getWindow().findViewById(R.id.rate_list);

		if (rateList != null) {
			// List positions map to choices: 0 opens the store listing and turns off future
			// prompts but stays on this screen; 1 (later) goes to the order list and keeps prompts
			// on; 2 (no thanks) turns prompts off and goes to the order list.
			rateList.setOnItemClickListener((adapterView, view, which, l) -> {
                        switch (which) {
                            case 2:

                                dialog.dismiss();

                                AppPreference.setDisableAppRatingDialog(CheckoutWebViewActivity.this, true);

                                trackRateMyAppClickLink("TM_Mob: No Thanks");

                                goToOrdersActivity();

                                break;
                            case 1:

                                dialog.dismiss();

                                trackRateMyAppClickLink("TM_Mob: Rate_Later");

                                goToOrdersActivity();

                                break;
                            case 0:

                                dialog.dismiss();

                                Intent intent =
                                        new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(
                                                        "market://details?id="
                                                                + getApplicationContext().getPackageName()));
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // No app-store application is installed, so nothing is opened.
                                }

                                trackRateMyAppClickLink("TM_Mob: Rate_Now");

                                AppPreference.setDisableAppRatingDialog(CheckoutWebViewActivity.this, true);

                                break;
                        }
                    });
		}
	}

	private boolean ticketIsPlatinum(DigitalData digitalData){
		// Looks only at the first item: true when its ticket type name contains platinum in any
		// letter case; a null items list gives false.
		return digitalData.getItems() != null && digitalData.getItems().get(0) != null
				&& digitalData.getItems().get(0).getTicketTypeName().toLowerCase().contains("platinum");
	}

	private boolean hasMoreThanOneTicketType(DigitalData digitalData){
		// Counts distinct ticket type IDs. For example, items with IDs A, A and B give the set {A,
		// B}, size 2, so true; a null or empty list gives false.
		Set<String> ticketTypeIDs = new HashSet<String>();
		List<Item> items = digitalData.getItems();
		if (items == null) {
			return false;
		} else {
			for (Item item : digitalData.getItems()) {
				ticketTypeIDs.add(item.getTicketTypeID());
			}
			return ticketTypeIDs.size() > 1;
		}
	}

	/**
	 * timeExpired is in seconds and the timer ticks once a second. Any running countdown is
	 * cancelled first so only one drives the display.
	 */
	protected void startTimer(int timeExpired) {
		if (cartTimer != null) {
			cartTimer.cancel();
		}
		cartTimer = new CountDownTimer(timeExpired * 1000L, 1000) {

			public void onTick(long millisUntilFinished) {

				// Whole minutes and leftover seconds, with seconds padded to two digits: 125000 ms
				// gives 2 and 5, shown as 2:05. Minutes are not padded.
				min = (int) (millisUntilFinished / (60 * 1000));
				sec = (int) ((millisUntilFinished % (60 * 1000)) / 1000);
				String timerString = min + ":" + String.format("%02d", sec);
				updateTimer(timerString);
			}

			public void onFinish() {
				updateTimer("0:00");
				// The expired dialog finishes the screen when dismissed, so time running out
				// always ends checkout unless it is already closing.
				if (!isFinishing()) {
					showExpiredTimerDialog();
					CheckoutTrackingUtil.trackTimeExpired(urlCheckout, edpEvent);
				}
			}
		};
		Timber.d("Setting timer to " + timeExpired);
		cartTimer.start();
		timerRunning = true;
	}

	/**
	 * timerTextview must already exist from onCreateOptionsMenu, since it is hidden without a null
	 * check.
	 */
	public void clearCartTimer() {
		if (cartTimer != null) {
			cartTimer.cancel();
			cartTimer = null;
		}
		timerTextview.setVisibility(View.GONE);
	}

	public void showExpiredTimerDialog() {
		runOnUiThread(() -> {
					// Runs on the UI thread and shows the single cached dialog only once at a
					// time.
					if (!isFinishing() && !getInfoExpiredTimerDialog().isShowing()) {
						getInfoExpiredTimerDialog().show();
					}
				}
		);
	}

	private AlertDialog getInfoExpiredTimerDialog() {
		if(dialogExpiredTimerInfo == null) {
			dialogExpiredTimerInfo = AlertDialogBox.timerExpiredDialog(this, null);
			// Any way the dialog is dismissed closes the checkout screen.
			dialogExpiredTimerInfo.setOnDismissListener(
					dialogInterface -> finish());
		}
		return dialogExpiredTimerInfo;
	}

	public TrackerParams getTrackerParams() {
		if (trackerParams != null) {
			return trackerParams;
		}
		trackerParams = new TrackerParams();
		return trackerParams;
	}

	/**
	 * Builds fresh parameters on each call with the current timestamp, market and device ID; the
	 * event is added only when non-null.
	 */
	public TrackerParams getExactTargetTrackerParams(Event event) {
		TrackerParams params = new TrackerParams();
		params.setTimeStamp(TrackerUtil.getCurrentTimestamp());
		params.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(this));
		params.setDeviceId(TrackerUtil.getDeviceId());
		if (event != null) {
			params.setEventParam(event);
		}
		return params;
	}

	public void trackPurchaseCompleted() {
		// initTrackingData must run first because the three trackers read the event, venue, cart
		// and order fields it builds.
		initTrackingData();
		trackMParticle();
		trackExactTarget();
		trackFabric();
	}

	private void trackExactTarget() {
		TrackerParams params = getTrackerParams();
		SharedToolkit.getExactTargetTracker().purchaseCompleted(params);
	}

	private void trackMParticle() {
		String eventCode;
		String eventName;
		String eventCustomerType;
		// Resale purchases use code R and the resale action labels; everything else, including a
		// null digitalData, is tracked as a primary purchase.
		if (digitalData != null && digitalData.getIsResale()) {
			eventCode = "R";
			eventName = "9617";
			eventCustomerType = "Resale Ticket Purchase";
		} else {
			eventCode = "P";
			eventName = "9616";
			eventCustomerType = "Primary Ticket Purchase";
		}
		// Starts from the country code extra and switches to the venue's country abbreviation when
		// the venue has a country.
		String brands = countryCode;
		if(venueParam.getCountry() != null) {
			brands = venueParam.getCountry().getAbbrev();
		}
		SharedParams params = new SharedParams.MapBuilder().initWithStoredMarketInfo().initWithEvent(eventParam).initWithArtist(artistParam).initWithVenue(
				venueParam).initWithPromoter(promoterParam).initResaleFlag(cartParam).initBrandWithCountryCode(brands).appPlatform(
				MParticleTracker.platform).initWithMemeber(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())).ticketType(
				getTicketTypeString(digitalData)).majorCatName(digitalData.getMajorCategoryName()).majorCatId(digitalData.getMajorCategoryID()).minorCatName(
				digitalData.getMinorCategoryName()).minorCatId(digitalData.getMinorCategoryID()).build();

		CommerceEventPurchaseParams commerceEventPurchaseParams = new CommerceEventPurchaseParams.Builder(params).initWithCart(cartParam).orderId(orderParam.getId()).currency(
				cartParam.getCurrency()).sourceEdp("CCP Experience").deliverMethod(digitalData.getShippingMethod()).paymentMethod(
				digitalData.getPaymentMethod()).eventCode(eventCode).actionTrackerId(eventName).actionTracker(eventCustomerType).build();
		SharedToolkit.getCommerceTracker().logCommerceEvent(commerceEventPurchaseParams);
	}

	private void trackFabric() {
		// Reports the cart's grand total, the event title and tap ID, and the order's
		// purchased-ticket count, all built in initTrackingData.
		SharedToolkit.getAnswersTracker().trackPurchaseEvent("CCP-Purchase", BigDecimal.valueOf(cartParam.getGrandTotal()),
				eventParam.getTitle(), eventParam.getTapId(), orderParam.getPurchasedTicketCount());
		TrackerParams params = getTrackerParams();
		SharedToolkit.getAnswersTracker().purchaseCompleted(params);
	}

	private void initTrackingData() {
		eventParam = new Event();
		// The event ID from digitalData fills both the ID and the tap ID; the start date and venue
		// country are copied from edpEvent, which must be non-null.
		eventParam.setId(digitalData.getEventID());
		eventParam.setTapId(digitalData.getEventID());
		eventParam.setTitle(digitalData.getEventName());
		eventParam.setShortTitle(digitalData.getEventName());
		eventParam.setMajorCategoryIdForAnalytics(digitalData.getMajorCategoryID());
		eventParam.setMinorCategoryIdForAnalytics(digitalData.getMinorCategoryID());
		eventParam.setMinorCategoryNameForAnalytics(digitalData.getMinorCategoryName());
		eventParam.setOnSaleRange(digitalData.getOnSaleRange());
		eventParam.setStartDate(edpEvent.getStartDate());
		artistParam = new Artist();
		artistParam.setId(digitalData.getArtistID());
		artistParam.setTapId(digitalData.getArtistID());
		artistParam.setArtistName(digitalData.getArtistName());
		eventParam.setArtistNames(digitalData.getArtistName());
		venueParam = new Venue();
		venueParam.setId(digitalData.getVenueID());
		venueParam.setVenueName(digitalData.getVenueName());
		if (edpEvent.getVenue() != null) {
			venueParam.setCountry(edpEvent.getVenue().getCountry());
		}
		promoterParam = new Promoter();
		// A promoter ID that does not parse as an integer is logged, and the promoter keeps its
		// default ID.
		try {
			promoterParam.setId(Integer.parseInt(digitalData.getPromoterID()));
		} catch (Exception e) {
			Timber.e(TAG + " %s", e.toString());
		}

		if (digitalData != null) {
			orderParam = new Order();
			orderParam.setId(digitalData.getOrderID());
			orderParam.setDate(System.currentTimeMillis());
			// Initial capacities only; the lists grow to the real counts in the loop.
			List<PurchasedTicket> tickets = new ArrayList<>(digitalData.getTicketQuantity());
			List<CartOffer> offers = new ArrayList<>(digitalData.getItems().size());

			for (Item item : digitalData.getItems()) {
				PurchasedTicket purchasedTicket = new PurchasedTicket();
				CartOffer cartOffer = new CartOffer();
				Fee convenienceFee = new Fee(FeeType.CONVENIENCE_CHARGE);
				convenienceFee.setAmount(item.getConvenienceFee());
				convenienceFee.setCurrency(digitalData.getCurrencyCode());
				Fee facilityFee = new Fee(FeeType.FACILITY_CHARGE);
				facilityFee.setAmount(item.getFacilityFee());
				facilityFee.setCurrency(digitalData.getCurrencyCode());
				Fee tax = new Fee(FeeType.TAX);
				tax.setAmount(item.getTax());
				tax.setCurrency(digitalData.getCurrencyCode());
				Fee price = new Fee(FeeType.PRICE);
				price.setAmount(item.getBasePrice());
				price.setCurrency(digitalData.getCurrencyCode());
				purchasedTicket.addFee(convenienceFee);
				purchasedTicket.addFee(facilityFee);
				purchasedTicket.addFee(tax);
				purchasedTicket.addFee(price);
				purchasedTicket.setTaxes(item.getTax());
				purchasedTicket.setTicketTypeId(item.getTicketTypeID());
				purchasedTicket.setTicketTypeDescription(item.getTicketTypeName());

				// One PurchasedTicket object is added quantity times: an item with quantity 3 adds
				// the same instance three times.
				for (int i = 0; i < item.getQuantity(); ++i) {
					tickets.add(purchasedTicket);
				}

				Fee balanceDue = new Fee();
				balanceDue.setType(FeeType.BALANCE_DUE);
				balanceDue.setAmount(digitalData.getGrandTotal());
				balanceDue.setCurrency(digitalData.getCurrencyCode());

				// The offer's fee list reuses the same Fee objects as the purchased ticket.
				List<Fee> fees = new ArrayList<>();
				fees.add(convenienceFee);
				fees.add(facilityFee);
				fees.add(tax);
				fees.add(price);

				cartOffer.setDescription(item.getTicketTypeName());
				cartOffer.setOfferId(item.getTicketTypeID());
				cartOffer.setQuantity(item.getQuantity());
				cartOffer.setFees(fees);
				cartOffer.setResale(digitalData.getIsResale());

				offers.add(cartOffer);
			}
			orderParam.setPurchasedTickets(tickets);
			// Resale orders are typed secondary, all others primary.
			if (digitalData.getIsResale()) {
				orderParam.setOrderType(Order.OrderType.COP_SECONDARY);
			} else {
				orderParam.setOrderType(Order.OrderType.HOST_PRIMARY);
			}

			cartParam = new Cart();
			// Both cart totals, balance due and total charges, are set to the same grand total.
			Fee balanceDue = new Fee();
			balanceDue.setType(FeeType.BALANCE_DUE);
			balanceDue.setAmount(digitalData.getGrandTotal());
			balanceDue.setCurrency(digitalData.getCurrencyCode());
			Fee totalCares = new Fee();
			totalCares.setType(FeeType.TOTAL_CHARGES);
			totalCares.setAmount(digitalData.getGrandTotal());
			totalCares.setCurrency(digitalData.getCurrencyCode());

			List<Fee> fees = new ArrayList<>();
			fees.add(balanceDue);
			fees.add(totalCares);
			cartParam.setTotalFees(fees);

			cartParam.setOffers(offers);
			cartParam.setSourceEdp("CCP");

			deliveryOptionParam = new DeliveryOption();
			deliveryOptionParam.setTitle(digitalData.getShippingMethod());
			paymentMethodParam = new PaymentMethod();
			// The payment type is always credit card; only the shipping method text is copied into
			// the delivery option.
			paymentMethodParam.setType(PaymentType.CREDIT_CARD);
			PaymentCard card = new PaymentCard();
			card.setIssuer(digitalData.getPaymentMethod());
		}
	}

	public void setTrackerParams() {
		// trackerParams must already exist from getTrackerParams, since it is used without a null
		// check; the fields come from initTrackingData.
		trackerParams.setEventParam(eventParam);
		trackerParams.setArtistParam(artistParam);
		trackerParams.setVenueParam(venueParam);
		trackerParams.setTimeStamp(TrackerUtil.getCurrentTimestamp());
		trackerParams.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()));
		trackerParams.setDeviceId(TrackerUtil.getDeviceId());
		trackerParams.setPostingId(orderParam.getId());
		trackerParams.setArrivedFrom("CCP");
		// Resale purchases fill the resale order slot, others the regular one, while the cart goes
		// into both cart slots.
		if (digitalData != null && digitalData.getIsResale()) {
			trackerParams.setResale(true);
			trackerParams.setResaleOrderParam(orderParam);
		} else {
			trackerParams.setResale(false);
			trackerParams.setOrderParam(orderParam);
		}
		trackerParams.setCartParam(cartParam);
		trackerParams.setResaleCartParam(cartParam);
		trackerParams.setSelectedDeliveryOption(deliveryOptionParam);
		trackerParams.setSelectedPaymentOption(paymentMethodParam);
	}

	/** Joins the ticket type names for tracking */
	private String getTicketTypeString(DigitalData digitalData) {
		// Null names are skipped and each name is followed by a space, so Standard and VIP give
		// "Standard VIP " with a trailing space.
		StringBuilder typeString = new StringBuilder();
		for (Item item : digitalData.getItems()) {
			if (item.getTicketTypeName() != null) {
				typeString.append(item.getTicketTypeName()).append(" ");
			}
		}
		return typeString.toString();
	}
}
