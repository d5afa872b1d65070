/*
 * Runs the checkout screen for the cart held in CartManager's static session: onCreate reads the
 * event and session, looks up views, and calls updateCartDisplay. updateCartDisplay rebuilds the
 * ticket, fee, delivery, payment, upsell, voucher and marketing sections from the session each
 * time something changes. Clicks start child screens with request codes, and onActivityResult
 * either refreshes the display or passes a result code to finishWithResult, which decides whether
 * to release the cart, clear it, show a dialog or finish. Voucher entry goes from the dialog to
 * VoucherHelper, back through onCartUpdated, and into a table of rows keyed by the
 * appliedVoucherCodes set. Views are looked up lazily by getters that also attach listeners on
 * first use, so setContentView must run before any getter.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputLayout;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.DeliveryServiceImageMap;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Address;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.resale.Fee;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmApplicationInterface;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.resource.CreditCardResource;
import com.dranotix.android.shared.resource.DeliveryServiceImageResource;
import com.dranotix.android.shared.tracking.PurchaseTicketUpsellParams;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.tracking.VoucherTrackingParams;
import com.dranotix.android.shared.tracking.product.ProductParamBuilder;
import com.dranotix.android.shared.tracking.product.impressions.ReleaseTicketsParams;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.DeliveryOptionSection;
import com.dranotix.android.shared.views.IsmDialogFragment;
import com.dranotix.android.shared.views.SimpleCommonDialog;
import com.dranotix.mobile.android.library.checkout.ui.views.EventPartnerMarketingLayoutForCanada;
import com.dranotix.mobile.android.library.checkout.ui.views.EventPartnerMarketingLayoutForGDPR;
import com.dranotix.mobile.android.library.checkout.ui.views.PurchasePolicyLayoutForGDPR;
import com.dranotix.mobile.android.library.checkout.ui.views.TicketsDetailLayoutNew;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.collection.ArraySet;
import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.checkout.CartSession;
import com.obrenor.app.model.Cart;
import com.obrenor.app.checkout.CartResult;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import androidx.core.content.ContextCompat;
import com.dranotix.common.CurrencyFormat;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.ETicketDeliveryMethod;
import com.obrenor.app.model.DeliveryServiceType;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.resale.FeeType;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Member;
import com.obrenor.app.checkout.MarketingState;
import com.obrenor.app.model.resale.Offer;
import com.obrenor.app.model.resale.SeatDetails;
import com.obrenor.app.model.OrderResult;
import com.obrenor.app.model.PaymentType;
import com.obrenor.app.ws.PerformanceDetailsEventServices;
import com.obrenor.app.checkout.PriceSummary;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.checkout.ResaleCheckoutState;
import com.obrenor.app.checkout.TicketHelper;
import com.obrenor.app.model.Upsell;
import com.dranotix.mobile.android.library.checkout.util.UpsellLabels;
import com.obrenor.app.checkout.VoucherHelper;
import com.obrenor.app.model.resale.Payment;
import com.obrenor.app.checkout.VoucherUtils;
import com.obrenor.app.model.Venue;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.checkout.CartListeners;
import com.dranotix.android.shared.TmActivityResultCode;

/**
 * Acts as the listener for its own views and for the cart, voucher, ticket, dialog and marketing
 * callbacks. onClick works out which view was clicked by comparing identity with the cached views
 * the getters return, so each getter must keep returning the same instance.
 */
public class TmIntegratedCheckoutActivity extends AbstractCartActivity
        implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        CheckoutProgressListener, IsmDialogFragment.DialogFragmentListener,
        VoucherHelper.Listener, TicketHelper.Listener, View.OnKeyListener,
        CompoundButton.OnCheckedChangeListener,
        CartListeners.Listener,
        EventPartnerMarketingLayoutForCanada.OnMarketingChangedListener {

    /**
     * 1800 seconds, which is 30 minutes.
     */
    private static final Double sessionTimeoutSeconds = 1800D;

    /**
     * Taken from CartManager in onCreate and set to null by cleanupCart. Code that runs after a
     * cleanup sees null here.
     */
    private Event currentEvent;
    private ScrollView scrollView;
    private TicketsDetailLayoutNew ticketsDetailLayout;
    private Button buyButton, otherPaymentButton;
    private GoogleApiClient googleApiClient;
    /**
     * Each field stays null until its getter first runs findViewById. After that the getter
     * returns the cached view.
     */
    private TextView cardNumberView, deliveryTitleView,deliveryDescriptionView, deliveryFeeView,
            emailView, feesTotalView, offerDetailsView, originalPriceView,
            paymentLabelView, cityView, streetView, paymentNoteView,
            resaleFeesView, ticketCountView, processingFeeView, headerTextView;
    private View ticketsLayout, processingFeeRow;
    private ImageView cardImageView, ticketIconView;
    /**
     * Set only when the event's venue already has a formatted address in onCreate.
     */
    private String formattedAddress;
    /**
     * Read from a boolean resource in onCreate. When it is false, updateUpsells hides the upsell
     * section whatever the cart contains.
     */
    private boolean showUpsells = false;
    private LinearLayout upsellLayout, deliveryOptionsContainer, vfsImageLayout;
    private RelativeLayout upsellsBanner;
    private TextView upsellHeaderView;
    private LinearLayout seatingChartLayout;
    /**
     * True when the session is a ResaleCheckoutState. It changes the buy label, voucher
     * eligibility, the payment note, the quantity plural and the tracker params. getBuyButton
     * reads it only on its first call, so it must be set before the button is first looked up.
     */
    private boolean isResale = false;
    /**
     * Read from the launch intent in onCreate. It decides whether the VFS image row is shown and
     * whether clicking it opens the full-screen view.
     */
    private boolean vfsEligible = false;
    private String vfsImageUrl = "";
    private String vfsThumbnailPath="";
    /**
     * Defaults to "1-2". onCreate replaces it with the extra stored under the key "1-2".
     * Bundle.getString gives null when that key is absent but other extras exist.
     */
    private String ticketRange = "1-2";

    // Set when a card was added from the payment options screen
    private boolean newCardAdded = false;

    // Payment layout
    private TextView addVoucherView;
    /**
     * Shown only when the session has no usable payment method. Clicking it opens payment options
     * in add-new-card mode.
     */
    private View paymentLayout;
    private EventPartnerMarketingLayoutForCanada canadaMarketingLayout;
    private TextView applyVouchersView;
    private RelativeLayout voucherSectionLayout;
    private View deliveryLayout, paymentDivider;
    private EditText cvvInput;
    private TextInputLayout cvvLayout;
    private TextWatcher cvvWatcher;
    private LinearLayout paymentOptionsLayout;
    private Tracker tracker;
    private TextView voucherCountView;
    private TextView voucherTotalView;
    private TableLayout voucherTable;
    private VenueLocationHandler venueLocationHandler;
    private VoucherHelper voucherHelper;
    private TicketHelper ticketHelper;
    private EventPartnerMarketingLayoutForGDPR eventPartnersLayout;
    private PurchasePolicyLayoutForGDPR purchasePolicyLayout;
    private FragmentManager fragmentManager;
    /**
     * Created by showVoucherDialog. onVoucherSuccess and onVoucherFailure dereference it, so those
     * callbacks assume the dialog was opened first.
     */
    SimpleCommonDialog commonDialog = null;

    /**
     * Codes that already have a row in the voucher table. It prevents duplicate rows, drives
     * hasUpsPayment and applyVoucherPayments, and sets how many removal errors
     * onVoucherRemoveError waits for. clearVouchers empties it.
     */
    private Set<String> appliedVoucherCodes = new ArraySet<>();
    /**
     * Counts voucher removal errors. It resets to zero once it equals the number of applied codes.
     */
    private int voucherErrorCount = 0;
    /**
     * The last code submitted from the dialog. Tracking in onCartUpdated and onVoucherFailure uses
     * it to name the voucher the response belongs to.
     */
    private String pendingVoucherCode;
    /**
     * Both dialogs are built once by their getters and reused. Their button behaviour is fixed
     * when they are first built.
     */
    private AlertDialog purchaseFailDialog;
    private AlertDialog exitCartDialog;


    /*******************************************************************************
     * Resources
     ******************************************************************************/

    static public int cvvLength = 3;
    /**
     * Exact CVV length required when the selected card's issuer is "AMEX".
     */
    static public int amexCvvLength = 4;


    /*******************************************************************************
     * Lifecycle management
     ******************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate layout.
        setContentView(R.layout.tm_activity_resale_cart2);

        setToolbar(findViewById(R.id.tm_toolbar));
        setupViews();

        // Register to listen to cart events
        CartManager.register(this);

        // Our google analytics tracker.
        tracker = SharedToolkit.getTracker();

        // Resource flag that can switch upsells off per build. updateUpsells checks it before
        // anything in the session.
        showUpsells = getResources().getBoolean(R.bool.show_upsells);

        currentEvent = CartManager.getEvent();

        // Displaying Offer Details in Action Bar
        if (currentEvent != null && currentEvent.getVenue() != null) {
            // Only a venue without an address triggers a network fetch. When the fetch succeeds
            // the toolbar titles are rebuilt.
            if (Utils.isEmpty(currentEvent.getVenue().getFormattedAddress())) {
                // We have an event with it's venue but the venue has no address so request for address.
                venueLocationHandler = new VenueLocationHandler();
                venueLocationHandler.loadVenue();
            } else {
                // We have an event with it's venue and it has the address
                setFormattedAddress(currentEvent.getVenue().getFormattedAddress());
            }
        }

        // instanceof is already false for a null session, so the explicit null check only guards
        // the first call.
        if (CartManager.getSession() != null && CartManager.getSession() instanceof ResaleCheckoutState) {
            isResale = true;
        }

        // Extras are read only when the intent carries a bundle. Otherwise the field defaults
        // declared above stay in place.
        if (getIntent().getExtras() != null) {
            vfsEligible = getIntent().getExtras().getBoolean("VFS_ELIGABLE_INTENT_EXTRA");
            // vfsImageUrl and vfsThumbnailPath are both filled from the "VFS_LOW_RES_IMAGE_PATH"
            // extra. An empty or missing extra leaves them as "".
            vfsImageUrl = !Utils.isEmpty(getIntent().getStringExtra("VFS_LOW_RES_IMAGE_PATH")) ? getIntent().getStringExtra("VFS_LOW_RES_IMAGE_PATH") : "";
            vfsThumbnailPath = !Utils.isEmpty(getIntent().getStringExtra("VFS_LOW_RES_IMAGE_PATH")) ? getIntent().getStringExtra("VFS_LOW_RES_IMAGE_PATH") : "";
            ticketRange = getIntent().getExtras().getString("1-2");
        }

        // initViews attaches click listeners and sets up the Canada and GDPR sections. It has to
        // run before updateCartDisplay, which toggles some of those same views.
        initViews();
        updateCartDisplay();

        // The buy footer is hidden when the application context implements TmApplicationInterface,
        // and shown otherwise.
        setFooterVisible(!(getApplicationContext() instanceof TmApplicationInterface));
        // Title is the event title. The subtitle is "<date> - <venue name>", built by
        // formatEventDateVenue.
        setToolbarTitles(getEventTitle(currentEvent), formatEventDateVenue(currentEvent));
    }

    @Override
    public void setToolbarTitles(CharSequence title, CharSequence subtitle) {
        setTitle(title);
        setSubtitle(subtitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Requires the support action bar to have a custom view containing toolbar_title.
        // Otherwise the lookup or the cast fails.
        TextView toolbarTitleTextView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        toolbarTitleTextView.setText(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        TextView subtitleTextView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.toolbar_city_date_venue);
        // The subtitle view is made visible on every call, including when the text is empty.
        subtitleTextView.setVisibility(View.VISIBLE);
        subtitleTextView.setText(subtitle);
    }

    private String getEventTitle(Event event){
        // A null event gives an empty title instead of failing.
        return (event != null) ? event.getTitle() : "";
    }

    // Formats the event date and venue name for the toolbar subtitle
    private String formatEventDateVenue(Event event){
        String dateVenueText = "";

        if (event != null) {
            // The " - " separator is added only when a formatted date exists. With no date and no
            // venue the result is "". With only a venue it is just the venue name.
            if (DateFormatter.getFormattedDate(event) != null ){
                dateVenueText = DateFormatter.getFormattedDate(event) + " - ";
            }

            String venueName = event.getVenue() == null ? "" : event.getVenue().getVenueName();
            dateVenueText += venueName;
        }

        return dateVenueText;

    }

    /**
     * Toggles the buy_ll footer that holds the buy buttons between VISIBLE and GONE.
     */
    public void setFooterVisible(boolean visible) {
        LinearLayout buyLL = (LinearLayout) findViewById(R.id.buy_ll);
        if (visible) {
            buyLL.setVisibility(View.VISIBLE);
        } else {
            buyLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger2.info("checkout.onResume");

        // A page view is tracked only when no notification dialog is showing, a tracker exists and
        // the device is connected. The params are null when there is no cart, and then nothing is
        // sent.
        if (!getNotificationDialog().isShowing() && SharedToolkit.getTracker() != null
                && SharedToolkit.isConnected(getApplicationContext())) {
            TrackerParams trackerParams = createTrackerParams();

            if (trackerParams != null) {
                trackerParams.setPlatform("Native");
                SharedToolkit.getTracker().pageViewed(getClass(), trackerParams);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Disconnects only a client that exists and is connected, so a stop without a connection
        // does nothing here.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }

        // onCartRefresh cancels any in-flight venue, voucher and ticket requests when the screen
        // stops. Their callbacks then do not arrive while the activity is in the background.
        onCartRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops cart events reaching this activity after it is destroyed.
        CartManager.unregister(this);
    }

    /*******************************************************************************
     * Event handling
     ******************************************************************************/

    public void initViews() {
        // The getters are called for their side effects: on first call each finds its view and,
        // where it has one, attaches this activity as click listener. The returned values are
        // discarded.
        getTicketsLayout();
        getDeliveryLayout();
        getPaymentOptionsLayout();
        getSeatingChartLayout();
        getVfsImageLayout();
        getUpsellLayout();
        getUpsellsBanner();
        // The key listener lets onKey check the CVV when the enter key is pressed.
        getCvvInput().setOnKeyListener(this);
        getCvvLayout();
        getScrollView();
        getBuyButton();
        setupCanadaMarketing();
        setupGdprSection();
    }

    private void setupCanadaMarketing() {
        // Initialize Canada Marketing view for Canada
        final boolean marketingEligible = MemberPreference.getMemberCountry(this) == 124;

        if (marketingEligible) {
            getCanadaMarketingLayout().setVisibility(View.VISIBLE);
            getCanadaMarketingLayout().setOnMarketingChangedListener(this);
            // Reads the session's marketing state, so this needs a non-null session when the
            // member is eligible.
            getCanadaMarketingLayout().setMarketingEnabled(CartManager.getSession().getMarketingState().isEnabled());
        } else {
            getCanadaMarketingLayout().setVisibility(View.GONE);
        }
    }

    private void setupGdprSection() {
        // With GDPR on, both the partner marketing and purchase policy sections are shown and
        // wired to this activity. updateCartDisplay may later hide the partner section again when
        // there are no partners.
        if (AppPreference.isGDPREnabled(this)) {

            getEventPartnersLayout().setVisibility(View.VISIBLE);
            getEventPartnersLayout().setEventPartnersMarketingChangeListener(this);

            getPurchasePolicyLayout().setVisibility(View.VISIBLE);
            getPurchasePolicyLayout().setPurchasePolicyTextClickListener(this);
        } else {
            getEventPartnersLayout().setVisibility(View.GONE);
            getPurchasePolicyLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Each getter makes its view visible on first lookup. Calling them is how the voucher controls
     * appear, and later calls change nothing because the views are already cached.
     */
    private void resetVoucherViews() {
        getAddVoucherView();
        getHeaderTextView();
        getVoucherCountView();
    }


    /**
     * Vouchers are offered only for non-resale carts, when not disabled by preference, and when
     * VoucherUtils accepts the event.
     */
    private boolean canApplyVouchers() {
        return !isResale  && !AppPreference.isVouchersDisabled(this) && VoucherUtils.isEligible(currentEvent);
    }


    /**
     * Fills event, first delivery option, device id, browse market and timestamp for the cart
     * tracker. It uses the first offered delivery option, not the selected one, and requires a
     * non-null session.
     */
    public TrackerParams buildTrackerParams() {
        TrackerParams trackerParams = new TrackerParams();
        if (currentEvent != null) {
            trackerParams.setEventParam(currentEvent);
        }
        List<DeliveryOption> deliveryOption = CartManager.getSession().getDeliveryOptions();
        if(!Utils.isEmpty(deliveryOption)) {
            trackerParams.setSelectedDeliveryOption(deliveryOption.get(0));
        }
        trackerParams.setDeviceId(TrackerUtil.getDeviceId());
        trackerParams.setBrowseMarket(UserPreference.getCurrentMarketId(this));
        trackerParams.setTimeStamp(getCurrentTimestamp());
        return trackerParams;
    }


    /**
     * Uses a 12-hour clock with an AM/PM marker in the default locale and time zone, in the form
     * "MM/dd/yyyy hh:mm:ss a".
     */
    public String getCurrentTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        Date date = new Date();
        return dateFormat.format(date).toString();
    }


    /**
     * False when there is no session. True when the session has no payment methods, or when the
     * cart has no tickets and its only method is GOOGLE_WALLET. For example, a single wallet
     * method with tickets in the cart gives false.
     */
    private boolean hasNoPaymentMethod() {
        CartSession session = CartManager.getSession();
        if (session == null) {
            return false;
        }

        List<PaymentMethod> paymentList = session.getPaymentMethods();
        final boolean hasEmptyPayment = Utils.isEmpty(paymentList);
        final boolean isWalletCard = !session.hasTickets() &&  !Utils.isEmpty(paymentList) && paymentList.get(0).getType() != null &&
                paymentList.get(0).getType().equals(PaymentType.GOOGLE_WALLET) && paymentList.size() == 1;
        return hasEmptyPayment || isWalletCard;
    }

    /**
     * The other-payment button is hidden and only the main buy button is shown.
     */
    private void showBuyButtonOnly() {
            getOtherPaymentButton().setVisibility(View.GONE);
            getBuyButton().setVisibility(View.VISIBLE);
    }

    /**
     * Registers the click listener on first lookup. onClick then recognises the button by
     * identity.
     */
    private Button getOtherPaymentButton() {
        if (otherPaymentButton == null) {
            otherPaymentButton = (Button)findViewById(R.id.buy_with_other_payment_method_bn);
            otherPaymentButton.setOnClickListener(this);
        }

        return otherPaymentButton;
    }


    /**
     * The view and the watcher are cached separately, and the watcher is attached only once
     * however often the getter is called.
     */
    private EditText getCvvInput() {
        if (cvvInput == null) {
            cvvInput = (EditText)findViewById(R.id.cvv_et);
        }

        if (cvvWatcher == null) {
            cvvWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Any edit resets the hint style and clears the error that showCvvError set,
                    // so the error disappears as soon as the user types.
                    getCvvLayout().setHintTextAppearance(R.style.CvvHint);
                    getCvvLayout().setError(null);
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            };

            cvvInput.addTextChangedListener(cvvWatcher);
        }

        return cvvInput;
    }

    /**
     * Cached text input wrapper around the CVV field. showCvvError and the CVV watcher set its
     * hint style and error on it.
     */
    private TextInputLayout getCvvLayout() {
        if (cvvLayout == null) {
            cvvLayout = (TextInputLayout)findViewById(R.id.cvv_layout);
        }

        return cvvLayout;
    }

    /**
     * Cached scroll container that submitCvvPayment scrolls to the bottom when the CVV is invalid.
     */
    private ScrollView getScrollView() {
        if (scrollView == null) {
            scrollView = (ScrollView)findViewById(R.id.scroll_view);
        }

        return scrollView;
    }

    /**
     * The resale label is applied only when the button is first looked up, so isResale must
     * already be set by then.
     */
    public Button getBuyButton() {
        if (buyButton == null) {
            buyButton = (Button)findViewById(R.id.buy_bn);
            if(isResale){
                // resale checkout uses the "pay now" label
                buyButton.setText(R.string.tm_pay_now);
            }
            buyButton.setOnClickListener(this);
        }

        return buyButton;
    }

    public ImageView getCardImageView() {
        if (cardImageView == null) {
            cardImageView = (ImageView)findViewById(R.id.card_icon_iv);
        }

        return cardImageView;
    }


    /**
     * The icon comes from the selected card's issuer. When there is no selected method or card,
     * the previous image stays.
     */
    private void updateCardImage() {
        PaymentMethod pm = CartManager.getSession().getSelectedPaymentMethod();

        if (pm != null && pm.getPaymentCard() != null) {
            String card = pm.getPaymentCard().getIssuer();
            ImageView buyWithWalletCardIconIv = getCardImageView();
            buyWithWalletCardIconIv.setImageResource(CreditCardResource.getCreditCardImage(card));
        }
    }


    /**
     * Rebuilds every section from the session. The session and display are only read, except for
     * two write-backs: the default payment method and a replacement delivery option. It is called
     * after each child screen returns and after cart updates, so everything it shows must be
     * derivable from the session alone.
     */
    public void updateCartDisplay() {


        // Stops when there is no session or the activity is finishing, so callbacks after finish
        // do not touch views.
        if (CartManager.getSession() == null || isFinishing()) {
            return;
        }

        final Cart cart = CartManager.getSession().getCart();

        if (cart == null) {
            return;
        }

        // Reading the first offer requires a non-empty offer list, and the ticket details call
        // requires currentEvent and its venue to be non-null here.
        if (CartManager.getSession() != null && cart != null && cart.getOffers().get(0) != null) {
            getTicketsDetailLayout().setTicketDetails(cart, CartManager.getSession().getTicketQuantity(),
                    CartManager.getDisplayInfo(this), currentEvent.getVenue().getId());

            if (currentEvent != null && currentEvent.getVenue() != null && !Utils.isEmpty(currentEvent.getVenue().getSeatingChartURL())) {
                getSeatingChartLayout().setVisibility(View.VISIBLE);
            } else {
                getSeatingChartLayout().setVisibility(View.GONE);
            }

            // The VFS row is only ever made visible here. It stays hidden when not eligible
            // because nothing else shows it.
            if (vfsEligible) {
                getVfsImageLayout().setVisibility(View.VISIBLE);
            }

            updateUpsells();

            // When a method exists but none is selected, the first one is stored as selected in
            // the session. Later reads such as isValidCvv and updateCardImage then see it.
            PaymentMethod pm = CartManager.getSession().getSelectedPaymentMethod();
            getPaymentLabelView().setVisibility(View.VISIBLE);
            getPaymentLayout().setVisibility(View.VISIBLE);
            if (hasNoPaymentMethod()) {
                getPaymentOptionsLayout().setVisibility(View.GONE);
                getCardImageView().setVisibility(View.GONE);
            } else {
                if (pm == null) {
                    pm = CartManager.getSession().getPaymentMethods().get(0);
                    CartManager.getSession().setSelectedPaymentMethod(pm);
                }
                // With a usable method, the add-payment layout is replaced by the selected-card
                // row and its icon.
                getPaymentLayout().setVisibility(View.GONE);
                getPaymentOptionsLayout().setVisibility(View.VISIBLE);
                getCardImageView().setVisibility(View.VISIBLE);

                // An expired selected card is drawn in the error colour. It stays selectable here.
                if (CartManager.getSession().isExpired(pm)) {
                    getCardNumberView().setTextColor(ContextCompat.getColor(this, R.color.tm_text_primary_error));
                } else {
                    getCardNumberView().setTextColor(ContextCompat.getColor(this, R.color.tm_text_primary));
                }

                updateCardImage();

                PaymentCard card = pm.getPaymentCard();
                if (card != null) {
                    getCardNumberView().setText(ToolkitHelper.getFormattedPaymentCard(this, card));
                }

                // The second line is city, region and post code joined by single spaces, for
                // example "Springfield ON A1B".
                Address billAddress = pm.getAddress();
                if (billAddress != null) {
                    getStreetView().setText(billAddress.getStreetLine1());
                    getCityView().setText(billAddress.getCity() + " " + billAddress.getRegion() +
                            " " + billAddress.getPostCode());
                }

            }
        } else {
            Logger2.info("CartMgr null in TmResaleCheckoutActivity!");
        }

        // Utils.formatEmail exceptions are swallowed and leave the email as "". An empty member
        // email also ends up as "".
        Member member = MemberPreference.getMember(getApplicationContext());
        String emailStr = (member == null) ? "" : member.getEmail();

        String email = "";
        try {
            email = Utils.formatEmail(emailStr);
        } catch (Exception e) {
        }
        if (email != null && getEmailView() != null && !isFinishing()) {
            getEmailView().setText(email);
        }

        // Only BALANCE_DUE fees add to the shown fees total. For example, BALANCE_DUE amounts 5.0
        // and 2.5 give 7.5, formatted in the first offer's currency. With no fees the total shows
        // as zero.
        double totalFees = 0;
        List<Fee> fees = cart.getTotalFees();
        String currency = cart.getOffers().get(0).getTotalOffer().getCurrency();
        // The processing fee row is hidden before the loop and shown again only if a
        // PROCESSING_FEE of zero or more is present. A stale row does not survive a refresh.
        getProcessingFeeRow().setVisibility(View.GONE);

        if (!Utils.isEmpty(fees)) {
            for (Fee fee : fees) {
                if (FeeType.BALANCE_DUE.equals(fee.getType())) {
                    totalFees += fee.getAmount();
                } else if (FeeType.MERCHANDISE.equals(fee.getType())) {
                    // Merchandise fees are not shown here.
                } else if (FeeType.PROCESSING_FEE.equals(fee.getType())) {
                    if(fee.getAmount() >= 0) {
                        getProcessingFeeView().setText(new CurrencyFormat(currency).format(fee.getAmount()));
                        getProcessingFeeRow().setVisibility(View.VISIBLE);
                    }
                } else if (FeeType.FEES.equals(fee.getType())) {
                    // General fees are not shown here.
                } else if (FeeType.DELIVERY.equals(fee.getType())) {
                    // A positive delivery fee is shown as money. Zero or negative shows the "none"
                    // string.
                    getDeliveryFeeView().setText((fee.getAmount() > 0) ?
                            new CurrencyFormat(currency).format(fee.getAmount()) :
                            getResources().getString(R.string.tm_none));
                }
            }

            getFeesTotalView().setText(new CurrencyFormat(currency).format(totalFees));
        } else {
            getFeesTotalView().setText(new CurrencyFormat(currency).format(totalFees));
        }
        // Show resale Fees on the Cart Screen
        String feesCurrency = "";
        // Resale fees add each offer's fee list once per ticket. An offer of quantity 2 with fees
        // 3.0 and 1.0 gives 8.0. Cart-level RESALE_VALIDATION fees of zero or more are then added.
        List<? extends Offer> offerList = cart.getOffers();
        double resaleFees = 0;
        if (!Utils.isEmpty(offerList)) {
            Iterator<? extends Offer> offers= offerList.iterator();
            // Initialize Currency
            feesCurrency = offerList.get(0).getTotalOffer().getCurrency();
            while(offers.hasNext()) {
                Offer off = offers.next();
                for(int i = 0; i < off.getQuantity(); i++) {
                    List<Fee> feeList = off.getFees();
                    for (Fee fee : feeList) {
                        resaleFees += fee.getAmount();
                    }
                }
            }
        }
        if(cart.getFees() != null) {
            for(Fee fee : cart.getFees()) {
                if(FeeType.RESALE_VALIDATION.equals(fee.getType()) && fee.getAmount() >= 0) {
                    resaleFees +=fee.getAmount();
                }
            }
        }
        // Formatted with the first offer's currency. When there are no offers this is "".
        getResaleFeesView().setText(new CurrencyFormat(feesCurrency).format(resaleFees));

        // Canada Resale
        if (cart.getOffers() != null && cart.getOffers().size() > 0) {
            // The seat summary shows one line per offer. The original listed price is added only
            // for Canada all-in pricing.
            String offerDetails = buildOffersSummary(cart);
            getOfferDetailsView().setText(offerDetails);
            if (isCanadaAllInPricing()) {
                showOriginalPrice(cart);
            }
        }

        // If the selected delivery is not among the offered options, the first option becomes
        // selected and is written back to the session. For example, selected null with options A
        // and B gives A. An empty list leaves the selection unchanged.
        DeliveryOption selectedDelivery = CartManager.getSession().getSelectedDeliveryOption();

        List<DeliveryOption> options = CartManager.getSession().getDeliveryOptions();

        // if the currently selected delivery isn't in the list of options,
        // we need to update it!
        if(options!=null && !options.contains(selectedDelivery) && !options.isEmpty()){
            final DeliveryOption firstOption = options.get(0);
            selectedDelivery = firstOption;
            CartManager.getSession().setSelectedDeliveryOption(firstOption);
        }

        if(selectedDelivery != null) {
            getDeliveryTitleView().setText(selectedDelivery.getTitle());
            getDeliveryDescriptionView().setText(selectedDelivery.getDescription());
            // The description text is set but kept hidden.
            getDeliveryDescriptionView().setVisibility(View.GONE);

            String level = selectedDelivery.getServiceLevel();
            String carrier = selectedDelivery.getCarrier();
            DeliveryServiceType deliveryServiceType = DeliveryServiceImageMap.getServiceType(carrier, level);
            int locImgId = DeliveryServiceImageResource.getDeliveryImage(carrier, level);

            // Display Image next to only,credit-card or printed delivery option
            if (locImgId > 0 && EnumSet.of(DeliveryServiceType.CREDITCARD, DeliveryServiceType.PRINTER).contains(deliveryServiceType)) {
                getDeliveryTitleView().setCompoundDrawablesWithIntrinsicBounds(locImgId, 0, 0, 0);
            }
            else {
                // set the compound drawables to empty
                getDeliveryTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }


        // The container is emptied first so repeated refreshes do not stack duplicate e-ticket
        // icons.
        getDeliveryOptionsContainer().removeAllViews();
        if (selectedDelivery != null && !Utils.isEmpty(selectedDelivery.getDeliveryOptionServiceLevels()) && DeliveryServiceType.isETicket(selectedDelivery.getServiceLevel())) {
            getDeliveryDescriptionView().setVisibility(View.GONE);
            for (ETicketDeliveryMethod serviceLevel : selectedDelivery.getDeliveryOptionServiceLevels()) {
                String serviceType = serviceLevel.getServiceLevelType();
                // A service level with no type whose short description equals the literal "Moblie"
                // is treated as "MOBILE", so it still gets an icon.
                if (serviceType == null && "Moblie".equals(serviceLevel.getShortDescription())) {
                    serviceType = "MOBILE";
                }

                // createDeliveryOptionSection returns null when no drawable exists for the type,
                // and such levels are skipped.
                DeliveryOptionSection section = createDeliveryOptionSection(serviceType);
                if (section != null) {
                    getDeliveryOptionsContainer().addView(section);
                }
            }
        }


        // The ticket count is updated only when the first offer's external event id equals the
        // current event's tap id.
        List<? extends Offer> offers = cart.getOffers();
        if (offers != null && offers.size() > 0) {
            String sourceEdp = offers.get(0).getExternalEventId();

            if (sourceEdp != null && sourceEdp.equals(currentEvent.getTapId())) {
                renderTickets(offers);
            }
        }

        // Resale carts always show the payment note. Its text is replaced with the styled
        // disclaimer only under Canada all-in pricing.
        if (isResale) {
            getPaymentNoteView().setVisibility(View.VISIBLE);

            if (isCanadaAllInPricing()) {
                // only show payment note if market is Ontario or Quebec on country Canada
                setPaymentNote();
            }
        }

        showBuyButtonOnly();

        // Voucher controls are revealed only when vouchers are allowed for this cart.
        if (canApplyVouchers()) {
            resetVoucherViews();
        }

        // The partner section is hidden, and its listener removed, when the marketing state has no
        // partners. Otherwise it is shown with the current opt-in value and the partner list.
        if (AppPreference.isGDPREnabled(this)) {
            MarketingState marketingState = CartManager.getSession().getMarketingState();
            if (marketingState.getPartners().isEmpty()) {
                getEventPartnersLayout().setVisibility(View.GONE);
                getEventPartnersLayout().setEventPartnersMarketingChangeListener(null);
            } else {
                getEventPartnersLayout().setVisibility(View.VISIBLE);
                getEventPartnersLayout().setEventPartnersMarketingChangeListener(this);
                getEventPartnersLayout().setMarketingEnabled(marketingState.isEnabled());
                getEventPartnersLayout().setEventPartners(marketingState.getPartners());
            }
        }
        // Sends the cart snapshot from buildTrackerParams to the ExactTarget tracker on every
        // refresh.
        SharedToolkit.getExactTargetTracker().trackETCart(buildTrackerParams());

    }

    /**
     * Colours the first N characters of the disclaimer, where N is the length of the note label
     * string. The disclaimer must be at least that long, or setSpan throws.
     */
    void setPaymentNote() {
        SpannableString spannableString = new SpannableString(getString(R.string.tm_street_fees_are_disclaimer));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tm_black)), 0, getString(R.string.tm_note).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getPaymentNoteView().setText(spannableString);
    }

    /**
     * Builds one line per offer, joined with "\n" and with no trailing newline. For example, a
     * general-admission offer with section Floor, row "-" and quantity 2 gives "<section> Floor,
     * <row> -, <quantity> 2".
     */
    private String buildOffersSummary(Cart cart) {
        int size = cart.getOffers().size();
        String summary = "";
        for (int i = 0; i < size; i++) {
            Offer offer = cart.getOffers().get(i);
            SeatDetails attributes = offer.getAttributes();
            String attributesSummary = "";
            // True when the offer's quantity does not exceed the cart's available quantity. It is
            // passed on to decide whether the seat range gets a star marker.
            boolean notFewOffersContainYourQuantity = (offer.getQuantity() <= cart.getAvailableQuantity());
            // The section label and value are joined by a single space, for example "<section>
            // 101".
            if (!Utils.isEmpty(attributes.getSection())) {
                attributesSummary = getString(R.string.tm_section) + " " + attributes.getSection();
            }
            if (attributes.isGeneralAdmission()) {
                String rowLabel = "";
                // Both an empty row and a "-" row produce the row label followed by " -".
                if(!Utils.isEmpty(attributes.getRow()) && !"-".equals(attributes.getRow())) {
                    rowLabel = getString(R.string.tm_row) + " " + attributes.getRow();
                } else {
                    // if row value is empty, then set row – and append it to attributesSummary
                    rowLabel = getString(R.string.tm_row) + " -";
                }
                if(attributesSummary.length() > 0) {
                    attributesSummary = attributesSummary + ", ";
                }
                attributesSummary = attributesSummary + rowLabel;
            } else {
                // The literal string "null" counts as no value for both row and seat.
                if (!Utils.isEmpty(attributes.getRow()) && !"null".equals(attributes.getRow())) {
                    attributesSummary = attributesSummary + getString(R.string.tm_row) + " " + attributes.getRow() + " ";
                }
                if (!Utils.isEmpty(attributes.getSeatFrom()) && !"null".equals(attributes.getSeatFrom())) {
                    // When a seat start exists, the summary so far is replaced by, not appended
                    // to, the text of buildOfferAttributesSpan. That text carries its own section
                    // and row.
                    SpannableStringBuilder seatSpan = buildOfferAttributesSpan(offer, notFewOffersContainYourQuantity, !Utils.isEmpty(attributes.getNotes()));
                    attributesSummary = seatSpan.toString();
                }
            }

            String quantityText = getString(R.string.tm_quantity_summary);
            // Every offer line ends with ", " plus the quantity label and the offer's quantity.
            attributesSummary = attributesSummary + ", " + quantityText + " " + offer.getQuantity();
            summary = summary + attributesSummary;
            if (i < size - 1) {
                summary = summary + "\n";
            }
        }
        return summary;
    }

    /**
     * True only for resale carts at events in Quebec or Ontario, unless a preference disables
     * all-in pricing.
     */
    private boolean isCanadaAllInPricing() {
        return isResale && ( CartManager.getEvent().isInQuebec() || CartManager.getEvent().isInOntario()) &&
                !AppPreference.isDisableCanadaAllInPricing(getApplicationContext());
    }

    /**
     * Returns the first offer marked as resale, or null when none is.
     */
    private Offer findResaleOffer(Cart cart) {
        Iterator<? extends Offer> offerIterator = cart.getOffers().iterator();
        while (offerIterator.hasNext()) {
            Offer nextOffer = offerIterator.next();
            if (nextOffer.isResale()) {
                return nextOffer;
            }
        }
        return null;
    }

    /**
     * The listed price is shown only when the resale offer has an original price above zero.
     * Otherwise the view keeps its earlier visibility.
     */
    private void showOriginalPrice(Cart cart) {
        final Offer resaleOffer = findResaleOffer(cart);
        if (resaleOffer == null) {
            return;
        }
        Price originalPrice = resaleOffer.getOriginalPrice();
        if (originalPrice != null && originalPrice.getAmount()  > 0) {
            String priceText = getString(R.string.tm_listed_price_price, originalPrice.getAmount());
            getOriginalPriceView().setText(priceText);
            getOriginalPriceView().setVisibility(View.VISIBLE);
        }
    }


    /**
     * The section is built with the application context and gets only an icon. A type with no
     * drawable returns null so the caller can skip it.
     */
    public DeliveryOptionSection createDeliveryOptionSection(String serviceLevelType) {
        DeliveryOptionSection sectionLayout = new DeliveryOptionSection(getApplicationContext(),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final int id = DeliveryServiceImageResource.getDrawableETicketImage(serviceLevelType);
        if(id > 0) {
            sectionLayout.setIcon(id);
        }
        else {
            return null;
        }

        return sectionLayout;
    }


    /**
     * Cached container for the e-ticket method icons. updateCartDisplay empties and refills it on
     * each refresh.
     */
    public LinearLayout getDeliveryOptionsContainer() {
        if (deliveryOptionsContainer == null) {
            deliveryOptionsContainer = (LinearLayout)findViewById(R.id.delivery_options_container);
        }

        return deliveryOptionsContainer;
    }

    public void setFormattedAddress(String formattedVenueAddress) {
        formattedAddress = formattedVenueAddress;
    }

    /**
     * The whole upsell row is clickable and opens the upsell options screen.
     */
    private LinearLayout getUpsellLayout() {
        if (upsellLayout == null) {
            upsellLayout = (LinearLayout)findViewById(R.id.upsell_layout);
            upsellLayout.setOnClickListener(this);
        }

        return upsellLayout;
    }

    private TextView getUpsellHeaderView() {
        if (upsellHeaderView == null) {
            upsellHeaderView = (TextView)findViewById(R.id.upsell_header_tv);
        }

        return upsellHeaderView;
    }


    private RelativeLayout getUpsellsBanner() {
        if (upsellsBanner == null) {
            upsellsBanner = (RelativeLayout)findViewById(R.id.upsell_banner);
        }

        return upsellsBanner;
    }


    /**
     * Sets title, detail and amount, then hides any that are empty. The title uses the white text
     * style when the banner is shown and the dark style otherwise.
     */
    public void updateUpsellDisplay(String title, String detail, String amount, boolean showBanner) {
        Logger2.info("updateUpsellDisplay showUpsells title=" + title + ", amount=" + amount);

        TextView upsellTitle = (TextView)getUpsellLayout().findViewById(R.id.section_title_tv);
        TextView upsellDetail = (TextView)getUpsellLayout().findViewById(R.id.section_detail_tv);
        TextView upsellPrice = (TextView)getUpsellLayout().findViewById(R.id.section_price_tv);

        upsellTitle.setText(title);
        upsellDetail.setText(detail);
        upsellPrice.setText(amount);

        upsellTitle.setVisibility(View.VISIBLE);
        upsellDetail.setVisibility(View.VISIBLE);
        upsellPrice.setVisibility(View.VISIBLE);

        if (Utils.isEmpty(title)) {
            upsellTitle.setVisibility(View.GONE);
        }
        if (Utils.isEmpty(detail)) {
            upsellDetail.setVisibility(View.GONE);
        }
        if (Utils.isEmpty(amount)) {
            upsellPrice.setVisibility(View.GONE);
        }

        // Use the banner text style when the upsells banner is shown
        upsellTitle.setTextAppearance(getApplicationContext(), showBanner ? R.style.checkout_section_white_left_text : R.style.checkout_section_dark_left_text);
    }

    /**
     * Shows or hides the upsell row and its header together.
     */
    public void setUpsellsVisible(boolean visible) {
        getUpsellLayout().setVisibility(visible ? View.VISIBLE : View.GONE);
        getUpsellHeaderView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts upsell items with quantity above zero, counting items and not units, and keeps the
     * last such item. The price is the first UPSELL fee in the cart totals. With no UPSELL fee it
     * formats 0 with an empty currency.
     */
    private void updateUpsells() {
        Logger2.info("updateUpsells showUpsells=" + showUpsells + ", cartHasUpsells=" + CartManager.getSession().hasUpsells());

        if (!showUpsells || !CartManager.getSession().hasUpsells()) {
            setUpsellsVisible(false);
            return;
        }

        setUpsellsVisible(true);
        double totalPrice = 0;
        String currency = "";
        List<Upsell> upsells = CartManager.getSession().getUpsells();
        Upsell upsell = null;
        int totalQty = 0;

        // For example, items with quantities 0, 3 and 1 give a count of 2 and keep the third item.
        for (Upsell item : upsells) {
            if (item.getQuantity() > 0) {
                upsell = item;
                totalQty++;
            }
        }

        List<Fee> fees = CartManager.getSession().getCart().getTotalFees();
        for (Fee fee : fees) {
            if (FeeType.UPSELL.equals(fee.getType())) {
                totalPrice = fee.getAmount();
                currency = fee.getCurrency();
                break;
            }
        }

        // With none chosen, the banner shows the first upsell's type title. One chosen shows its
        // summary and detail, and a quantity of 3 adds " x 3". More than one shows the
        // multi-upsell text with the combined price.
        if (totalQty == 0) {
            // Relies on a non-empty upsell list, which the hasUpsells check above is expected to
            // guarantee.
            String title = UpsellLabels.getTitle(upsells.get(0).getType(),this);
            updateUpsellDisplay(title, "", "", true);
        } else if (totalQty == 1) {
            if (upsell != null) {
                String upsellTitle = upsell.getSummary();
                String upsellDetail = upsell.getDetail();
                String detailsLabel = (upsell.getQuantity() > 1) ? (upsellDetail + String.format(" x %d", upsell.getQuantity())) : upsellDetail;
                String amountStr = new CurrencyFormat(currency).format(totalPrice);
                updateUpsellDisplay(upsellTitle, detailsLabel, amountStr, false);
            }
        } else {
            String details = getString(R.string.tm_multi_upsell_details);
            String amountStr = new CurrencyFormat(currency).format(totalPrice);
            updateUpsellDisplay(details, "", amountStr, false);
        }

        // Log the upsell products shown on this screen
        SharedToolkit.getCommerceTracker().logCommerceEvent(new PurchaseTicketUpsellParams(buildProductParams(), CartManager.getSession().getCart().getCurrency()));
    }

    /**
     * Starts from the shared event params and adds the cart's upsells in the cart currency when
     * the session, cart and upsell list all exist.
     */
    public ProductParamBuilder buildProductParams() {
        ProductParamBuilder pb = new ProductParamBuilder()
                .eventParams(buildSharedParams().getParams());

        if(CartManager.session != null && CartManager.session.getCart() != null && CartManager.session.getCart().getUpsells() != null) {
            pb.initWithUpsells(CartManager.session.getCart().getUpsells(), CartManager.session.getCart().getCurrency());
        }
        return pb;
    }

    /**
     * Requires CartManager to have an event, because promoter and venue are read from it without a
     * null check.
     */
    public SharedParams buildSharedParams() {

        final SharedParams sharedParams = new SharedParams
                .MapBuilder()
                .initWithStoredMarketInfo()
                .initWithEvent(CartManager.getEvent())
                .initWithPromoter(CartManager.getEvent().getPromoter())
                .initWithVenue(CartManager.getEvent().getVenue())
                .appPlatform("Native")
                .build();

        return sharedParams;
    }


    /**
     * Sums every offer's quantity and picks the plural form with it. For example, offers of 2 and
     * 3 give 5. Resale uses a different plural resource.
     */
    public void renderTickets(List<? extends Offer> offers) {
        int totalQuantity = 0;
        for (Offer offer : offers) {
            totalQuantity += offer.getQuantity();
        }
        Logger2.debug("renderTickets,quantity=" + totalQuantity);
        String quantityText = "";

        if (isResale) {
            quantityText = getResources().getQuantityString(R.plurals.tm_quantity_summary, totalQuantity, totalQuantity);
        } else {
            quantityText = getResources().getQuantityString(R.plurals.tm_quantity_purchase_summary, totalQuantity, totalQuantity);
        }

        getTicketCountView().setText(quantityText);
    }

    public TextView getResaleFeesView() {
        if (resaleFeesView == null) {
            resaleFeesView = (TextView)findViewById(R.id.resale_fees_tv);
        }

        return resaleFeesView;
    }

    public TextView getOfferDetailsView() {
        if (offerDetailsView == null) {
            offerDetailsView = (TextView)findViewById(R.id.offer_details_tv);
        }

        return offerDetailsView;
    }

    public TextView getOriginalPriceView() {
        if (originalPriceView == null) {
            originalPriceView = (TextView)findViewById(R.id.original_price_tv);
        }

        return originalPriceView;
    }

    public TextView getTicketCountView() {
        if (ticketCountView == null) {
            ticketCountView = (TextView)findViewById(R.id.quantity_tv);
        }

        return ticketCountView;
    }

    public TextView getProcessingFeeView() {
        if (processingFeeView == null) {
            processingFeeView = (TextView)findViewById(R.id.processing_fees_tv);
        }

        return processingFeeView;
    }

    public TextView getDeliveryTitleView() {
        if (deliveryTitleView == null) {
            deliveryTitleView = (TextView)findViewById(R.id.delivery_type_tv);
        }

        return deliveryTitleView;
    }

    public TextView getDeliveryDescriptionView() {
        if (deliveryDescriptionView == null) {
            deliveryDescriptionView = (TextView)findViewById(R.id.delivery_description_tv);
        }

        return deliveryDescriptionView;
    }

    public TextView getDeliveryFeeView() {
        if (deliveryFeeView == null) {
            deliveryFeeView = (TextView)findViewById(R.id.delivery_fees_tv);
        }

        return deliveryFeeView;
    }

    public TextView getEmailView() {
        if (emailView == null) {
            emailView = (TextView)findViewById(R.id.email_tv);
        }

        return emailView;
    }

    public TextView getFeesTotalView() {
        if (feesTotalView == null) {
            feesTotalView = (TextView)findViewById(R.id.fees_total_tv);
        }

        return feesTotalView;
    }


    public TextView getCardNumberView() {
        if (cardNumberView == null) {
            cardNumberView = (TextView) findViewById(R.id.card_number_tv);
        }

        return cardNumberView;
    }

    public TextView getStreetView() {
        if (streetView == null) {
            streetView = (TextView) findViewById(R.id.street_tv);
        }

        return streetView;
    }

    public TextView getCityView() {
        if (cityView == null) {
            cityView = (TextView) findViewById(R.id.city_tv);
        }

        return cityView;
    }

    public TextView getPaymentLabelView() {
        if (paymentLabelView == null) {
            paymentLabelView = (TextView) findViewById(R.id.payment_label_tv);
        }

        return paymentLabelView;
    }

    public TextView getPaymentNoteView() {
        if (paymentNoteView == null) {
            paymentNoteView = (TextView) findViewById(R.id.payment_note_tv);
        }

        return paymentNoteView;
    }
    
    /**
     * Clicking this row toggles the detail layout and the collapsed icon. onClick exempts it from
     * the temporary disable.
     */
    public View getTicketsLayout(){
        if (ticketsLayout == null) {
            ticketsLayout = findViewById(R.id.layout_tickets);
            ticketsLayout.setOnClickListener(this);
        }
        return ticketsLayout;
    }

    /**
     * Gives the detail layout a reference to this activity when it is first looked up.
     */
    public TicketsDetailLayoutNew getTicketsDetailLayout() {
        if (ticketsDetailLayout == null) {
            ticketsDetailLayout = (TicketsDetailLayoutNew)findViewById(R.id.tickets_detail_layout);
            ticketsDetailLayout.setActivity(this);
        }

        return ticketsDetailLayout;
    }

    public ImageView getTicketIconView() {
        if (ticketIconView == null) {
            ticketIconView = (ImageView)findViewById(R.id.layout_collapsed_tickets_button);
        }

        return ticketIconView;
    }

    /**
     * Row for the processing fee. updateCartDisplay hides it before each refresh and shows it only
     * when a processing fee is present.
     */
    public View getProcessingFeeRow(){
        if(processingFeeRow == null){
            processingFeeRow = (View)findViewById(R.id.processing_fee_row);
        }

        return processingFeeRow;
    }

    public View getDeliveryLayout(){
        if(deliveryLayout == null){
            deliveryLayout = (View)findViewById(R.id.delivery_layout);
            deliveryLayout.setOnClickListener(this);
        }

        return deliveryLayout;
    }

    public LinearLayout getPaymentOptionsLayout(){
        if(paymentOptionsLayout == null){
            paymentOptionsLayout = (LinearLayout)findViewById(R.id.payment_options_layout);
            paymentOptionsLayout.setOnClickListener(this);
        }

        return paymentOptionsLayout;
    }

    public LinearLayout getSeatingChartLayout() {
        if (seatingChartLayout == null) {
            seatingChartLayout = (LinearLayout) findViewById(R.id.layout_seating_chart);
            seatingChartLayout.setOnClickListener(this);
        }
        return seatingChartLayout;
    }

    public LinearLayout getVfsImageLayout() {
        if (vfsImageLayout == null) {
            vfsImageLayout = (LinearLayout)findViewById(R.id.vfs_image);
            vfsImageLayout.setOnClickListener(this);
        }
        return vfsImageLayout;
    }

    public View getPaymentLayout() {
        if(paymentLayout == null){
            paymentLayout = findViewById(R.id.payment_layout);
            paymentLayout.setOnClickListener(this);
        }

        return paymentLayout;
    }
    /**
     * Cached Canada marketing view. setupCanadaMarketing decides whether it is shown and attaches
     * this activity as its listener.
     */
    public EventPartnerMarketingLayoutForCanada getCanadaMarketingLayout() {
        if (canadaMarketingLayout == null) {
            canadaMarketingLayout = (EventPartnerMarketingLayoutForCanada)findViewById(R.id.canada_marketing_layout);
        }

        return canadaMarketingLayout;
    }

    public EventPartnerMarketingLayoutForGDPR getEventPartnersLayout() {
        if(eventPartnersLayout == null) {
            eventPartnersLayout = (EventPartnerMarketingLayoutForGDPR)findViewById(R.id.events_partners_layout);
        }
        return eventPartnersLayout;
    }

    public PurchasePolicyLayoutForGDPR getPurchasePolicyLayout() {
        if (purchasePolicyLayout == null) {
            purchasePolicyLayout = (PurchasePolicyLayoutForGDPR)findViewById(R.id.purchase_policy_layout);
        }
        return  purchasePolicyLayout;
    }

    /*******************************************************************************
     * User feedback and event handling
     ******************************************************************************/

    @Override
    public void onClick(View view) {
        // Temporarily disable the clicked view so quick repeated clicks do not fire several requests.
        if (view != getTicketsLayout()) {
            disableViewTemporarily(view, 3000L);    // 3 Seconds delay.
        }

        // Comparisons go through the getters, so a view not yet looked up is created and wired on
        // the first click that reaches its branch. Reaching the last branch makes the add-voucher
        // view visible.
        Logger2.info("------ onClick activated, view = " + view.getClass());

        if (view == getBuyButton()) {
            Logger2.debug("Buy button clicked");
            // With no tickets only a toast is shown. When the session needs a CVV, the field is
            // validated before purchase starts. Otherwise purchase progress starts directly.
            if(!CartManager.getSession().hasTickets()) {
                Toast.makeText(getApplicationContext(),getString(R.string.tm_checkout_ticket_detail_not_found), Toast.LENGTH_LONG).show();
            } else if (CartManager.getSession().requiresCvv()) {
                submitCvvPayment();
                return;
            } else {
                startPurchaseProgress();
            }
        }
        else if (view == getTicketsLayout()) {
            Logger2.debug("Ticket Layout clicked.");

            if (getTicketsDetailLayout().getVisibility() != View.VISIBLE) {
                getTicketsDetailLayout().setVisibility(View.VISIBLE);
                getTicketIconView().setVisibility(View.GONE);
            } else {
                getTicketsDetailLayout().setVisibility(View.GONE);
                getTicketIconView().setVisibility(View.VISIBLE);
            }
        }
        else if (view == getDeliveryLayout()) {
            Intent intent = new Intent(this, TmDeliveryOptionsActivity.class);
            // Tells the delivery screen whether UPS delivery is required, which is true when any
            // applied voucher code contains "UPS".
            intent.putExtra("upsDeliveryRequired", hasUpsPayment());
            startActivityForResult(intent, TmActivityResultCode.CART_ACTIVITY_CODE_DELIVERY_OPTION);
            Logger2.debug("Delivery Layout clicked.");
        }
        else if (view == getSeatingChartLayout()) {
            Logger2.debug("getLayoutSeatingChart Layout clicked.");

            // The seating chart opens only when the event and its venue exist. An empty chart URL
            // is still passed along.
            if (currentEvent != null && currentEvent.getVenue() != null) {
                Intent intent = new Intent(this, TmSeatingChartActivity.class);
                intent.putExtra("KEY_SEATING_CHART_URL", currentEvent.getVenue().getSeatingChartURL());
                startActivityForResult(intent, TmActivityResultCode.CART_ACTIVITY_CODE_SEATING_CHART_OPTION);
            }
        } else if (view == getVfsImageLayout()) {
            // The full-screen image opens only for eligible events. It receives the image path and
            // the ticket range.
            if (vfsEligible) {
                final Intent intent = new Intent(this, VfsFullScreenActivity.class);
                intent.putExtra("VFS_ELIGABLE_INTENT_EXTRA", true);
                intent.putExtra("VFS_LOW_RES_IMAGE_PATH", vfsImageUrl);
                intent.putExtra("VFS_LOW_RES_IMAGE_PATH", vfsThumbnailPath);
                intent.putExtra("1-2", ticketRange);
                startActivityForResult(intent, TmActivityResultCode.CART_ACTIVITY_CODE_SEATING_CHART_OPTION);
            }
        } else if (view == getPaymentOptionsLayout()) {
            // Opens payment options to pick among existing methods. The payment layout branch
            // below opens the same screen straight in add-card mode.
            Intent intent = new Intent(this, TmPaymentOptionsActivity.class);
            startActivityForResult(intent, TmActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION);
        } else if (view == getPaymentLayout()) {
            Logger2.debug("Payment layout clicked.");
            final Intent intent = new Intent(getApplicationContext(), TmPaymentOptionsActivity.class);
            intent.putExtra("ADD_NEW_CREDIT_CARD", true);
            startActivityForResult(intent, TmActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION);
        } else if (view == getOtherPaymentButton()) {
            Logger2.debug("getButWithOtherPaymentMethodButton");
            final Intent intent = new Intent(getApplicationContext(), TmPaymentOptionsActivity.class);
            List<PaymentMethod> paymentList = CartManager.getSession().getPaymentMethods();

            // Go straight to adding a card when there is no payment method or only Google Wallet.
            if (paymentList == null || paymentList.isEmpty() || (paymentList.size() == 1 && paymentList.get(0).getType().equals(PaymentType.GOOGLE_WALLET))) {
                intent.putExtra("ADD_NEW_CREDIT_CARD", true);
            }

            startActivityForResult(intent, TmActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION);
        }
        else if (view == getUpsellLayout()) {
            Logger2.info("Upsell section clicked.");
            startActivityForResult(new Intent(this, TmUpsellOptionsActivity.class), TmActivityResultCode.CART_ACTIVITY_CODE_UPSELL);
        }
        else if(view == getAddVoucherView()) {
            // The promo code string serves as both the dialog title and the input hint.
            showVoucherDialog(getResources().getString(R.string.tm_enter_promo_code), getResources().getString(R.string.tm_enter_promo_instruction), getResources().getString(R.string.tm_enter_promo_code));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Logger2.debug("TmIntegratedCheckoutActivity,got CIN..." +
                        "requestCode=" + requestCode +
                        ", resultCode=" + ((resultCode == RESULT_OK) ? "RESULT_OK" : resultCode)

        );

        // CIN validation returns its value under "BUNDLE_KEY_CINN". The value is stored in the
        // session before purchase restarts.
        if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_CIN_VALIDATION && resultCode == RESULT_OK) {
            Logger2.info("onActivityResult requestCode == CART_ACTIVITY_CODE_CIN_VALIDATION && resultCode == RESULT_OK");
            CartManager.getSession().setCinn(intent.getStringExtra("BUNDLE_KEY_CINN"));
            startPurchaseProgress();
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION && resultCode == RESULT_OK) {
            // Clearing the CVV stops a code typed for the previous card from being submitted with
            // the newly chosen one.
            newCardAdded = true;
            clearCvvInputAndVoucherRow();
            updateCartDisplay();
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION && resultCode == RESULT_CANCELED) {
            updateCartDisplay();
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_PAYMENT_OPTION && (resultCode == TmActivityResultCode.RESULT_CODE_ERROR || resultCode == TmActivityResultCode.RESULT_CODE_CANCEL)) {
            // An error or cancel from payment options ends checkout through the cancel path, which
            // releases and clears the cart.
            finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, intent);
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_NEW_CREDIT_CARD && resultCode == RESULT_CANCELED) {
            updateCartDisplay();
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_DELIVERY_OPTION && resultCode == RESULT_OK) {
            // After a delivery change the ticket data is refreshed so the new delivery fee reaches
            // the display.
            getTicketHelper().refresh();
            updateCartDisplay();
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_DELIVERY_OPTION && resultCode == TmActivityResultCode.RESULT_CODE_ERROR) {
            finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, intent);
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_TICKET_DETAILS && resultCode == RESULT_OK) {
            // Nothing to do.
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_PURCHASE_PROGRESS) {
            Logger2.info("onActivityResult() requestCode == CART_ACTIVITY_CODE_PURCHASE_PROGRESS");

            // Rejected or removed payments keep the user on this screen to choose again. Every
            // other purchase result, success included, goes to finishWithResult.
            if (resultCode == TmActivityResultCode.RESULT_CODE_PAYMENT_REJECTED || resultCode == TmActivityResultCode.RESULT_CODE_PAYMENT_REMOVED) {
                return;
            }
            else {
                finishWithResult(resultCode, intent);
            }
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_UPSELL && resultCode == RESULT_OK) {
            updateCartDisplay();
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_UPSELL && resultCode == RESULT_CANCELED) {
            updateCartDisplay();
        }
    }

    /**
     * Skips the redraw once the activity is finishing, because voucher callbacks can arrive late.
     */
    private void refreshIfAlive() {
        if (!isFinishing()) {
            updateCartDisplay();
        }
    }

    /**
     * Maps each result code to an exit path. Success cleans up without releasing tickets. FAIL
     * shows the purchase fail dialog. The exit request asks before leaving. CANCEL releases and
     * clears the cart. Timer expiry releases without finishing here. Remediation releases and
     * finishes with its own code. Any unlisted code releases and finishes as CANCEL.
     */
    private void finishWithResult(int resultCode, Intent intent) {
        Logger2.info("CheckoutActivity.activityFinish(), resultCode=" + resultCode);

        if (intent == null) {
            // A null intent is replaced so setResult always receives an Intent.
            intent = new Intent();
        }
        if (resultCode == TmActivityResultCode.RESULT_CODE_OK || resultCode == TmActivityResultCode.RESULT_CODE_PURCHASE_SUCCESSFUL) {
            Logger2.info("activityFinish() RESULT_CODE_OK/RESULT_CODE_PURCHASE_SUCCESSFUL, resultCode=" + resultCode);
            cleanupCart();
            setResult(resultCode, intent);
            finish();
        }
        else if (resultCode == TmActivityResultCode.RESULT_CODE_FAIL) {
            if (!isFinishing()) {
                getPurchaseFailDialog().show();
            }
        }
        else if (resultCode == TmActivityResultCode.RESULT_CODE_SHOW_EXIT_DIALOG) {
            // Ask before leaving the cart
            if (!isFinishing() && CartManager.getSession() != null) {
                // The exit dialog is shown only while the activity is alive and a session exists.
                // Otherwise the screen just finishes.
                getExitCartDialog().show();

            } else {
                finish();
            }
        }
        else if (resultCode == TmActivityResultCode.RESULT_CODE_CANCEL) {
            releaseCartTickets();
            CartManager.getSession().clearCart();
            setResult(resultCode, intent);
            finish();
        }
        else if (resultCode == TmActivityResultCode.RESULT_CODE_PURCHASE_FAIL ||
                resultCode == TmActivityResultCode.RESULT_CODE_PAYMENT_REJECTED ||
                resultCode == TmActivityResultCode.RESULT_CODE_PAYMENT_REMOVED) {
            // Nothing to do.
        }
        else if (resultCode == TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED) {
            // handleCartExpired runs only while the activity is alive, but releaseCartTickets runs
            // in either case.
            if (!isFinishing())
                handleCartExpired();
            releaseCartTickets();
        }
        else if (resultCode == TmActivityResultCode.RESULT_CODE_ORDER_REMEDIATION) {
            releaseCartTickets();
            setResult(resultCode, intent);
            finish();
        }
        else {
            releaseCartTickets();
            setResult(TmActivityResultCode.RESULT_CODE_CANCEL, intent);
            finish();
        }
    }

    /**
     * The purchase result comes back through onActivityResult under
     * CART_ACTIVITY_CODE_PURCHASE_PROGRESS.
     */
    public void startPurchaseProgress() {
        startActivityForResult(new Intent(this, TmPurchaseProgressActivity.class), TmActivityResultCode.CART_ACTIVITY_CODE_PURCHASE_PROGRESS);
    }


    @Override
    public void onExpired() {
        Logger2.info("CheckoutActivity.onExpired()");
        // The inherited cartExpired flag is set before the expiry is handled through
        // finishWithResult(TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED).
        cartExpired = true;
        finishWithResult(TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED, null);
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first, so anything it does is already reflected in
        // isFinishing when the exit-dialog check runs.
        super.onBackPressed();
        finishWithResult(TmActivityResultCode.RESULT_CODE_SHOW_EXIT_DIALOG, null);
    }

    /*******************************************************************************
     * Helpers
     ******************************************************************************/

    @Override
    protected void onCartRefresh() {
        // Cancels whichever of the venue, voucher and ticket requests have been created. Helpers
        // never created are skipped.
        super.onCartRefresh();
        Logger2.info("cancelRequest()");
        if (venueLocationHandler != null) {
            venueLocationHandler.cancelVenueRequest();
        }

        if (voucherHelper != null) {
            voucherHelper.cancel();
        }

        if (ticketHelper != null) {
            ticketHelper.cancel();
        }
    }

    /**
     * Logs a release-tickets impression for the cart's offers when a cart exists, then runs
     * cleanupCart. It needs a non-null session.
     */
    private void releaseCartTickets() {
        Logger2.info("cartDestroy() about to cancel cart");
        Cart cart = CartManager.getSession().getCart();
        if (cart != null) {
            ProductParamBuilder productParams = new ProductParamBuilder().initWithOffers(cart.getOffers(), cart.getCurrency());
            SharedToolkit.getCommerceTracker().logImpression(new ReleaseTicketsParams(productParams));
        }

        cleanupCart();
    }

    /**
     * Detaches this activity from session events and drops the event reference. Later code that
     * reads currentEvent must handle null.
     */
    private void cleanupCart() {
        Logger2.info("cleanup()");
        CartManager.getSession().removeListener(this);
        currentEvent = null;
    }

    /**
     * Built once. Its button dismisses the dialog and ends checkout through the cancel path.
     */
    public AlertDialog getPurchaseFailDialog() {
        if (purchaseFailDialog == null) {
            purchaseFailDialog = AlertDialogBox.purchaseFailDialog(this, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, null);
                }
            });
        }

        return purchaseFailDialog;
    }

    /**
     * Confirming logs an "Abandon Cart" event, tracks the cancellation and cancels checkout. The
     * other button only closes the dialog. The last flag is true when the session's cart event
     * count is above 1, and it is fixed when the dialog is first built.
     */
    public AlertDialog getExitCartDialog() {
        if (exitCartDialog == null) {
            exitCartDialog = AlertDialogBox.exitCartDialog(this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            exitCartDialog.dismiss();
                            Taplytics.logEvent("Abandon Cart");
                            trackCartCancellation();
                            finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL, null);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            exitCartDialog.dismiss();
                        }
                    }, (CartManager.getSession().getCartEventCount() > 1));
        }
        return exitCartDialog;
    }

    /**
     * For a reserved-seat offer with a section, returns section, then row, then the seat label
     * text. For general admission or no section, returns the general admission label only when the
     * row is empty or "-". Notes are appended last. The result is rebuilt from plain text, so
     * spans from the seat label are not kept.
     */
    public SpannableStringBuilder buildOfferAttributesSpan(Offer offer, boolean notFewOffersContainYourQuantity, boolean hasDisclaimer) {
        if (offer == null) {
            return new SpannableStringBuilder();
        }
        final StringBuilder titleBuilder = new StringBuilder();
        SeatDetails attrs = offer.getAttributes();
        String section = attrs.getSection();
        if (!Utils.isEmpty(section) && !attrs.isGeneralAdmission()) {
            titleBuilder.append(getString(R.string.tm_section_with_param, section));
            if (!Utils.isEmpty(attrs.getRow()) && !"null".equals(attrs.getRow())) {
                titleBuilder.append(getString(R.string.tm_row_with_param, attrs.getRow()));
            }
            // If we have seatFrom
            if (!Utils.isEmpty(attrs.getSeatFrom()) && !"null".equals(attrs.getSeatFrom())) {
                SpannableStringBuilder buildSeatLabelSpan = buildSeatLabelSpan(offer, notFewOffersContainYourQuantity, !Utils.isEmpty(attrs.getNotes()));
                titleBuilder.append(buildSeatLabelSpan.toString());
            }
        } else {
            if (Utils.isEmpty(attrs.getRow()) || "-".equals(attrs.getRow())) {
                if (titleBuilder.length() > 0) {
                    titleBuilder.append(", ");
                }
                titleBuilder.append(getString(R.string.tm_general_admission));
            }
        }
        // Notes go straight after the seat text. When nothing precedes them, they start on a new
        // line after a "*".
        if (!Utils.isEmpty(attrs.getNotes())) {
            if(titleBuilder.length() < 1){
                titleBuilder.append("\n*");
            }
            titleBuilder.append(attrs.getNotes());
        }
        return new SpannableStringBuilder(titleBuilder.toString());
    }

    /**
     * Returns the plural seat label followed by a seat number, range or range text, with a small
     * superscript "*" at the end when the offer has notes.
     */
    public SpannableStringBuilder buildSeatLabelSpan(Offer offer, boolean notFewOffersContainYourQuantity, boolean hasDisclaimer) {
        if (offer == null) {
            return new SpannableStringBuilder();
        }

        SeatDetails attrs = offer.getAttributes();
        SpannableStringBuilder seatSpan;
        StringBuilder buffer = new StringBuilder();
        String seatLabel;
        int seatTotal;

        // When seats are not fixed, the range text uses a plural resource chosen by the session's
        // ticket quantity.
        if (!offer.isSpecificSeatsDetermined()){
            seatTotal = CartManager.getSession().getTicketQuantity();
            buffer.append(getResources().getQuantityString(R.plurals.tm_seat_range_format, seatTotal, attrs.getSeatFrom(), attrs.getSeatTo()));
            if (!notFewOffersContainYourQuantity && !hasDisclaimer) {
                buffer.append("*");
                String disclaimer = buffer.toString();
                seatSpan = new SpannableStringBuilder(disclaimer);
                SuperscriptSpan superscriptSpan = new SuperscriptSpan();
                RelativeSizeSpan sizeSpan;
                //Add super script *
                seatSpan.setSpan(superscriptSpan, disclaimer.length() - 1, disclaimer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sizeSpan = new RelativeSizeSpan(0.75f);
                seatSpan.setSpan(sizeSpan, disclaimer.length() - 1, disclaimer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                seatSpan = new SpannableStringBuilder(buffer.toString());
            }
        } else {
            String from = (attrs.getSeatFrom() != null ?  attrs.getSeatFrom() : "");
            String to = (attrs.getSeatTo() != null ? attrs.getSeatTo() : "");
            boolean isSingle = from.equals(to);
            // seatTotal only picks the plural form of the seat label: 1 for a single seat, 2 for
            // any range.
            seatTotal = (isSingle) ? 1 : 2;
            // Seats are swapped so the lower number comes first. Only ends that both read as
            // whole numbers are compared; other labels keep their order.
            if (!isSingle && TmUtil.isInteger(from) && TmUtil.isInteger(to)
                    && Integer.parseInt(from.trim()) > Integer.parseInt(to.trim())) {
                // From is always smaller than To
                String swap = attrs.getSeatFrom();
                from = to;
                to = swap;
            }
            // For example, ends "12" and "10" become "10-12", and equal ends "7" and "7" give just
            // "7".
            buffer.append(!isSingle ? from + "-" + to : from);
        }
        seatLabel = getResources().getQuantityString(R.plurals.tm_seats, seatTotal);
        // The trailing "*" is the last character. It is raised as superscript and drawn at 75%
        // size.
        if (hasDisclaimer) {
            String disclaimer = buffer.append("*").toString();
            seatSpan = new SpannableStringBuilder(seatLabel + disclaimer);

            SuperscriptSpan superscriptSpan = new SuperscriptSpan();
            RelativeSizeSpan sizeSpan;
            //Add super script *
            seatSpan.setSpan(superscriptSpan, seatSpan.length() - 1, seatSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeSpan = new RelativeSizeSpan(0.75f);
            seatSpan.setSpan(sizeSpan, seatSpan.length() - 1, seatSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            seatSpan = new SpannableStringBuilder(seatLabel + buffer.toString());
        }

        return seatSpan;
    }

    /*******************************************************************************
     * Helpers classes
     *******************************************************************************/

    @Override
    protected TrackerParams createTrackerParams() {
        TrackerParams trackerParams = new TrackerParams();

        if (CartManager.getSession() == null || CartManager.getSession().getCart() == null) {
            return null;
        }

        Cart cart = CartManager.getSession().getCart();

        trackerParams.setReserveTicketsParams(CartManager.getSession().getReserveTicketsParams());
        trackerParams.setCartParam(cart);

        // The resale flag is set only for resale carts. Non-resale params keep the default.
        if (isResale) {
            trackerParams.setResale(isResale);
        }

        Event event = CartManager.getEvent();

        if (event != null) {
            trackerParams.setEventParam(event);
            trackerParams.setVenueParam(event.getVenue());
            trackerParams.setArtistParam(event.getHeadlinerArtist());
            trackerParams.setPaymentModules("CC");
            if (!Utils.isEmpty(cart.getSourceEdp())) {
                trackerParams.setArrivedFrom("EDP ListView");
            } else {
                trackerParams.setArrivedFrom("EDP BestAvailable");
            }
        }

        return trackerParams;
    }

    /**
     * Tracks the applied-voucher page for the pending code only when that code appears in the
     * payment map and a tracker and connection exist.
     */
    private void trackVoucherPageView(final Map<String, Payment> paymentMap, final String voucherCode) {
        Payment voucherPayment = paymentMap.get(voucherCode);
        if (tracker != null && voucherPayment != null && SharedToolkit.isConnected(getApplicationContext())) {
            final TrackerParams trackerParams = buildVoucherParams(voucherPayment.getVoucherId(), voucherPayment.getAmount());
            if (trackerParams != null) {
                SharedToolkit.getTracker().pageViewed(VoucherAppliedPage.class, trackerParams);
            }
        }
    }

    /**
     * Failures are tracked with a voucher value of 0.0 and the error message. Both trackers are
     * used, and the second needs a non-null currentEvent.
     */
    private void trackVoucherFailure(final String voucherCode, final String errorMessage) {
        if (tracker != null && SharedToolkit.isConnected(getApplicationContext())) {
            final TrackerParams trackerParams = buildVoucherParams(voucherCode, 0.0);
            if (trackerParams != null) {
                trackerParams.setErrorMessage(errorMessage);
                SharedToolkit.getTracker().pageViewed(VoucherFailurePage.class, trackerParams);
            }

            VoucherTrackingParams vtp = new VoucherTrackingParams();
            vtp.setEventName(currentEvent.getShortTitle());
            vtp.setVoucherCode(voucherCode);
            SharedToolkit.getVoucherTracker().trackVoucherAddtionFailure(vtp);
        }
    }

    /**
     * Always returns params. The voucher code and value are filled only when CartManager has an
     * event.
     */
    private TrackerParams buildVoucherParams(final String voucherCode, final double voucherAmount) {
        final TrackerParams trackerParams = new TrackerParams();
        final Event event = CartManager.getEvent();

        if (event != null) {
            trackerParams.setEventParam(event);
            trackerParams.setVenueParam(event.getVenue());
            trackerParams.setArtistParam(event.getHeadlinerArtist());
            trackerParams.setVoucherCode(voucherCode);
            trackerParams.setVoucherValue(String.valueOf(voucherAmount));
        }

        return trackerParams;
    }

    /**
     * Fetches the venue when the event's venue lacks an address. The handler keeps one request at
     * a time and forgets it on cancel, failure or finish.
     */
    class VenueLocationHandler implements DataCallback {
        DataActionHandler venueRequest;

        private VenueLocationHandler() {
        }

        @Override
        public void onSuccess(Object venue) {
            // The result is cast to Venue, so the data service must return that type.
            onVenueLoaded((Venue)venue);
        }

        /**
         * Any earlier request is cancelled before a new one starts, so only the latest response
         * can update the toolbar.
         */
        public void loadVenue() {
            Venue venue = currentEvent.getVenue();

            if (venue == null)
                return;

            String id = venue.getId();

            if (venueRequest != null)
                cancelVenueRequest();

            venueRequest = PerformanceDetailsEventServices.fetchVenue(id, "", this);
        }

        @Override
        public void onFailure(final Throwable error) {
            Logger2.info("EventDetailFragment.VenueLocationHandler.onFailure() " + error);
            cancelVenueRequest();
        }

        public void onVenueLoaded(Venue venue) {
            Logger2.info("EventDetailFragment.VenueLocationHandler.onSuccess()");
            // The toolbar is rebuilt from currentEvent, not from the loaded venue object.
            setToolbarTitles(getEventTitle(currentEvent), formatEventDateVenue(currentEvent));
        }

        @Override
        public void onProgress(Progress progress) {

        }

        @Override
        public void onFinish() {
            Logger2.info("EventDetailFragment.PurchasedTicketHandler.onFinish()");
            cancelVenueRequest();
        }

        public void cancelVenueRequest() {
            if (venueRequest != null)
                venueRequest.cancel();
            // The reference is cleared even when there was nothing to cancel, so later calls see
            // no request.
            venueRequest = null;
        }
    }

    /**
     * Checkbox changes, including those from the GDPR partner section, write the single opt-in
     * flag in the session's marketing state.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final MarketingState marketingState = CartManager.getSession().getMarketingState();
        marketingState.setEnabled(isChecked);
    }

    /**
     * A link tap from the purchase policy opens an in-app web view with the given title. An empty
     * URL does nothing.
     */
    @Override
    public void onPageRequested(final String title, final String url) {
        if (TextUtils.isEmpty(url)) {
            return; // Nothing to do.
        }

        final Intent intent = new Intent(this, TmWebViewActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE_TITLE", title);
        intent.putExtra("BUNDLE_KEY_URL", url);
        startActivity(intent);
    }

    /*********************************/
    /* Enter Promo code dialog       */
    /*********************************/

    private void showVoucherDialog(String title, String subTitle, String editBoxHint) {
        String leftBtnTxt = getResources().getString(R.string.tm_cancel);
        String rightBtnTxt = getResources().getString(R.string.tm_apply);

        // The apply button shows progress and submits without dismissing. onVoucherSuccess
        // dismisses the dialog and onVoucherFailure shows the error in it.
        commonDialog = SimpleCommonDialog.newInstance(new SimpleCommonDialog.SimpleCommonDialogListener() {
            @Override
            public void onLeftButtonClicked(SimpleCommonDialog simpleCommonDialog) {
                simpleCommonDialog.dismiss();
            }

            @Override
            public void onRightButtonClicked(String voucherCode, SimpleCommonDialog simpleCommonDialog) {
                showProgress();
                submitVoucher(voucherCode);
            }
        }, title, subTitle, leftBtnTxt, rightBtnTxt, this /*listener*/);
        commonDialog.setEditTextVisibleAndDisableRightBtnAfterInitialisation(editBoxHint);
        // fragmentManager is assigned by getAddVoucherView, so that getter must have run before
        // the dialog is shown.
        commonDialog.show(fragmentManager, SimpleCommonDialog.TAG);
    }

    /**
     * Shares the session opt-in flag with onCheckedChanged, so the Canada and GDPR controls write
     * the same value.
     */
    @Override
    public void onEventPartnerMarketingForCanadaChanged(final boolean isChecked) {
        final MarketingState marketingState = CartManager.getSession().getMarketingState();
        marketingState.setEnabled(isChecked);
    }

    /**
     * The cancellation is tracked only when a tracker exists and createTrackerParams finds a cart.
     */
    private void trackCartCancellation() {
        if (SharedToolkit.getTracker() != null) {
            TrackerParams trackerParams = createTrackerParams();

            if (trackerParams != null) {
                SharedToolkit.getTracker().trackTicketPurchaseCancellation(trackerParams);
            }
        }
    }

    @Override
    public void onCheckoutStep(final CheckoutStep checkoutStep) {
        // Only the delivery-selected step hides the progress indicator. Other steps leave it as it
        // is.
        if (CheckoutStep.DELIVERY_OPTION_SELECTED == checkoutStep) {
            hideProgress();
        }
    }

    @Override
    public void onOtlError(final Throwable error) {

        // Only a DataOperationException with error code "20259" acts here, and only when the
        // preference does not disable it. The error is then tracked and the screen finishes
        // without setting a result.
        if (error instanceof DataOperationException && "20259".equals(((DataOperationException) error).getErrorCode())
                && !AppPreference.isDisableOtlError(this) ) {
            tracker.trackOtlError(buildOtlParams());
            finish();
        }

    }

    /**
     * Carries only the event, when one is set.
     */
    private TrackerParams buildOtlParams() {

        final TrackerParams trackerParams = new TrackerParams();

        if (currentEvent != null) {
            trackerParams.setEventParam(currentEvent);
        }

        return trackerParams;
    }

    @Override
    public void onVoucherRemoveError(final Throwable error) {
        // Waits for one error per applied voucher before clearing. With three applied codes, the
        // third error clears them and refreshes tickets.
        ++voucherErrorCount;
        if (voucherErrorCount ==  appliedVoucherCodes.size()) {
            // Wait until every applied voucher has reported before clearing.
            voucherErrorCount = 0;
            clearVouchers();
            getTicketHelper().refresh();
        }
    }

    /**
     * Action on the CVV in edit text
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if ((view.getId() == R.id.cvv_et)) {
            // if keyCode == enter key and user has not entered valid Cvv
            if ((KeyEvent.KEYCODE_ENTER == keyCode) && !isValidCvv(getCvvInput().getText().toString())) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    showCvvError();
                    trackCvvError("Checkout_Save_InvalidCVVError");
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Left empty, so no sticky navigation flags are applied on this screen.
     */
    public void applyNavigationBarStickyFlags() {
        // do nothing
    }

    /*******************************************************************************
     * Unimplemented methods
     ******************************************************************************/

    @Override
    public void onViewReady() {
    }

    // GooglePlayServices interface required methods. Not currently used.
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onDialogDismissed() {
    }

    /**
     * These cart callbacks have empty bodies, so the events they report leave this screen
     * unchanged.
     */
    @Override
    public void onCartError(Throwable error) {
    }

    @Override
    public void onCartReady() {
    }

    @Override
    public void onCheckoutStarted() {
    }

    @Override
    public void onDeliveryError(Throwable error) {
    }

    @Override
    public void onPricingUpdated(PriceSummary priceSummary) {
    }

    @Override
    public void onCartCancelled() {
    }

    @Override
    public void onPurchaseError(Throwable error) {
    }

    @Override
    public void onOrderPlaced(OrderResult orderResult) {
    }

    @Override
    public void onTotalsChanged(double total, double fees, String currency, boolean changed) {
    }

    @Override
    public void onCartReleased(boolean released, Throwable error) {
    }

    @Override
    public void onTicketsError(Throwable error) {
    }

    @Override
    public void onReservationUpdated(CartResult cartResult) {
    }

    @Override
    public void onPaymentMethodSaved(boolean saved, PaymentMethod paymentMethod, Throwable error) {
    }

    /*********************************/
    /* Promo Code Controller methods */
    /*********************************/

    public TextView getAddVoucherView() {
        if (addVoucherView == null) {
            addVoucherView = (TextView)findViewById(R.id.btn_add_voucher);
            addVoucherView.setVisibility(View.VISIBLE);
            fragmentManager = getSupportFragmentManager();
            getAddVoucherView().setOnClickListener(this);
        }

        return addVoucherView;
    }

    private TextView getVoucherTotalView() {
        if (voucherTotalView == null) {
            voucherTotalView = (TextView)findViewById(R.id.voucher_total);
        }

        return voucherTotalView;
    }

    private RelativeLayout getVoucherSectionLayout() {
        if (voucherSectionLayout == null) {
            voucherSectionLayout = (RelativeLayout)findViewById(R.id.voucher_section);
        }

        return voucherSectionLayout;
    }

    private TableLayout getVoucherTableLayout() {
        if (voucherTable == null) {
            voucherTable = (TableLayout)findViewById(R.id.add_voucher_layout);
        }

        return voucherTable;
    }

    private View getPaymentDivider() {
        if(paymentDivider == null) {
            paymentDivider = findViewById(R.id.payment_divider);
        }
        return paymentDivider;
    }


    /**
     * The voucher header is made visible on first lookup.
     */
    public TextView getHeaderTextView() {
        if(headerTextView == null){
            headerTextView = (TextView) findViewById(R.id.text_header);
            headerTextView.setVisibility(View.VISIBLE);
        }
        return headerTextView;
    }

    /**
     * The voucher count view is made visible on first lookup. updateVoucherViews sets its plural
     * text.
     */
    public TextView getVoucherCountView() {
        if (voucherCountView == null) {
            voucherCountView = (TextView) findViewById(R.id.promo_count);
            voucherCountView.setVisibility(View.VISIBLE);
        }
        return voucherCountView;
    }

    /**
     * Clicking this link removes every applied voucher payment through applyVoucherPayments.
     */
    public TextView getApplyVouchersView() {
        if (applyVouchersView == null) {
            applyVouchersView = (TextView)findViewById(R.id.text_apply_vouchers);
            applyVouchersView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyVoucherPayments();
                }
            });
        }

        return applyVouchersView;
    }

    /**
     * Adds a row for each new code and tracks every code on each call, including codes already
     * shown. The total is shown with a fixed dollar sign. For example, 10.0 and 2.5 give "($" plus
     * the formatted 12.5 plus ")".
     */
    public void applyVouchers(final Map<String, Payment> paymentMap) {
        if (!Utils.isEmpty(paymentMap)) {
            Double totalVoucherValue = 0.0;
            for (final String voucherCode : paymentMap.keySet()) {
                Double voucherValue = paymentMap.get(voucherCode).getAmount();
                totalVoucherValue = totalVoucherValue + voucherValue;
                addVoucherRow(voucherCode, paymentMap);
                VoucherTrackingParams vtp = new VoucherTrackingParams();
                vtp.setEventName(currentEvent.getShortTitle());
                vtp.setVoucherCode(voucherCode);
                vtp.setVoucherValue(voucherValue);
                SharedToolkit.getVoucherTracker().trackVoucherAddition(vtp);
                SharedToolkit.getTracker().trackVoucherAddition(buildVoucherParams(voucherCode, voucherValue));
            }
            getVoucherTotalView().setText("($" + Utils.formatAmount(totalVoucherValue) + ")");
        }
    }

    /**
     * A code already in appliedVoucherCodes is skipped, so a cart update does not duplicate its
     * row. Each row keeps its Payment as the view tag.
     */
    private void addVoucherRow(final String voucherCode, final Map<String, Payment> paymentMap) {
        if (!appliedVoucherCodes.contains(voucherCode)) {
            // voucher does not exist in previous cart, so its a new one! Add it to the table!

            appliedVoucherCodes.add(voucherCode);
            TableRow voucherRow = (TableRow)View.inflate(this, R.layout.layout_table_promo_row, null);
            TextView codeTextView = (TextView)voucherRow.findViewById(R.id.text_table_promo);
            TextView amountTextView = (TextView)voucherRow.findViewById(R.id.text_table_amount);
            codeTextView.setText(paymentMap.get(voucherCode).getVoucherId());
            amountTextView.setText("$" + Utils.formatAmount(paymentMap.get(voucherCode).getAmount()));
            // Each row carries its Payment as the view tag.
            voucherRow.setTag(paymentMap.get(voucherCode));
            getVoucherTableLayout().addView(voucherRow);
        }
    }

    /**
     * Asks the session to remove each applied voucher's payment by its numeric id as a string.
     * Each applied code must still be in the cart's payment map. Progress stays up until a later
     * callback hides it.
     */
    private void applyVoucherPayments() {
        showProgress();

        final Map<String, Payment> paymentMap = CartManager.getSession().getCart().getPaymentMap();
        for (final String voucherCode : appliedVoucherCodes) {
            if (!Utils.isEmpty(paymentMap)) {
                CartManager.getSession().removePayment(Integer.toString(paymentMap.get(voucherCode).getPaymentId()));
            }
        }
    }

    /**
     * The code is remembered before the request so tracking can name it when the response arrives.
     */
    private void submitVoucher(String voucherCode) {
        pendingVoucherCode = voucherCode;
        getVoucherHelper().applyVoucher(voucherCode);
    }

    @Override
    public void onVoucherSuccess(Boolean eventIsResale) {
        // The ticket refresh comes before dismissal so the price update is already requested when
        // the dialog closes. dismissAllowingStateLoss also works after the activity state has been
        // saved.
        getTicketHelper().refresh(); // refresh ticketsDetail to get the updated Price
        commonDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onVoucherFailure(Throwable th){
        // The dialog stays open and shows the error, and the failure is tracked under the pending
        // code.
        hideProgress();
        trackVoucherFailure(pendingVoucherCode, th.getMessage());
        commonDialog.handleErrorState(th, this /* DialogFragmentListener */);

    }

    /**
     * The incoming map is tracked first. The cart is then stored in the session, rows are added,
     * voucher views updated and the whole screen refreshed. Progress is hidden last.
     */
    @Override
    public void onCartUpdated(Cart cart) {
        //see what changed, and track it
        if (!Utils.isEmpty(cart.getPaymentMap())) {
            trackVoucherPageView(cart.getPaymentMap(), pendingVoucherCode);
        }
        CartManager.getSession().setCart(cart);
        applyVouchers(cart.getPaymentMap());
        updateVoucherViews();
        refreshIfAlive();
        hideProgress();
    }

    /**
     * With no vouchers the section, divider and apply link are hidden, and the add control is
     * hidden only when vouchers are not allowed. With vouchers everything is shown, and the labels
     * are pluralised by the number of vouchers.
     */
    private void updateVoucherViews() {
        final Map<String, Payment> paymentMap = CartManager.getSession().getCart().getPaymentMap();
        if (Utils.isEmpty(paymentMap)) {
            getVoucherSectionLayout().setVisibility(View.GONE);
            getPaymentDivider().setVisibility(View.GONE);
            getApplyVouchersView().setVisibility(View.GONE);
            if(!canApplyVouchers()) {
                getAddVoucherView().setVisibility(View.GONE);
            }
        } else {
            getVoucherSectionLayout().setVisibility(View.VISIBLE);
            getVoucherTableLayout().setVisibility(View.VISIBLE);
            getPaymentDivider().setVisibility(View.VISIBLE);
            getApplyVouchersView().setVisibility(View.VISIBLE);
            getAddVoucherView().setVisibility(View.VISIBLE);
            getAddVoucherView().setText(R.string.tm_add_voucher);

            if(!Utils.isEmpty(paymentMap)) {
                getApplyVouchersView().setText(getResources().getQuantityText(R.plurals.tm_apply_promo, paymentMap.size()));
                // set appropriate count
                getVoucherCountView().setText(getResources().getQuantityText(R.plurals.tm_voucher_count, paymentMap.size()));
            }
        }
    }

    /**
     * Tracks a removal for every voucher, then empties the map in place, the code set and the
     * table rows. The emptied map is then stored back on the cart.
     */
    private void clearVouchers() {
        final Map<String, Payment> paymentMap = CartManager.getSession().getCart().getPaymentMap();
        if (!Utils.isEmpty(paymentMap)) {
            for (final String voucherCode : paymentMap.keySet()) {
                Double voucherValue = paymentMap.get(voucherCode).getAmount();
                VoucherTrackingParams vtp = new VoucherTrackingParams();
                vtp.setEventName(currentEvent.getShortTitle());
                vtp.setVoucherCode(voucherCode);
                vtp.setVoucherValue(voucherValue);
                SharedToolkit.getVoucherTracker().trackVoucherRemoval(vtp);
                SharedToolkit.getTracker().trackVoucherRemoval(buildVoucherParams(voucherCode, voucherValue));
            }

            paymentMap.clear();
            appliedVoucherCodes.clear();
            getVoucherTableLayout().removeAllViews();
            CartManager.getSession().getCart().setPaymentMap(paymentMap);
        }
    }

    /**
     * A case-sensitive substring test, so "XUPS10" counts but "ups10" does not.
     */
    private boolean hasUpsPayment() {
        boolean upsEligible = false;
        for (String voucherCode : appliedVoucherCodes) {
            if (voucherCode.contains("UPS"))
                upsEligible = true;
        }
        return upsEligible;
    }

    /**
     * The helpers are created lazily with this activity as their listener and reused.
     * onCartRefresh cancels them only if they exist.
     */
    VoucherHelper getVoucherHelper() {
        if (voucherHelper == null) {
            voucherHelper = new VoucherHelper(this);
        }
        return voucherHelper;
    }

    TicketHelper getTicketHelper() {
        if (ticketHelper == null) {
            ticketHelper = new TicketHelper(this);
        }
        return ticketHelper;
    }

    /**
     * A valid CVV is stored in the session through setCinn before purchase starts. An invalid one
     * posts the scroll so the scroll and error display run on a later pass of the UI thread.
     */
    private void submitCvvPayment() {
        String cvvStr = getCvvInput().getText().toString();
        if (isValidCvv(cvvStr)) {
            CartManager.getSession().setCinn(cvvStr);
            startPurchaseProgress();
        } else {
            getScrollView().post(new Runnable() {
                @Override
                public void run() {
                    getScrollView().fullScroll(View.FOCUS_DOWN);
                    showCvvError();
                    trackCvvError("Checkout_CompleteCheckout_NoCVVError");
                }
            });
        }
    }

    /**
     * Switches the hint to the invalid style and sets the required-CVV error. The CVV watcher
     * undoes both on the next edit.
     */
    private void showCvvError () {
        getCvvLayout().setHintTextAppearance(R.style.CvvHintInvalid);
        getCvvLayout().setError(getResources().getString(R.string.tm_cvv_required));
    }

    /**
     * Issuer "AMEX" needs exactly 4 digits and every other issuer exactly 3, so "123" passes for a
     * non-AMEX card and "1234" for AMEX. It requires a selected method with a card.
     */
    private boolean isValidCvv(String cvv) {
        if (Utils.isEmpty(cvv)) {
            return false;
        }

        String issuer = CartManager.getSession().getSelectedPaymentMethod().getPaymentCard().getIssuer();
        int tmpCvvLen = issuer.equals("AMEX") ? amexCvvLength : cvvLength;

        return (cvv.length() == tmpCvvLen);
    }

    /**
     * Setting empty text fires the watcher, which also clears the error. The explicit clear keeps
     * the result the same without the watcher.
     */
    private void clearCvvInputAndVoucherRow() {
        getCvvInput().setText("");
        getCvvLayout().setError(null);
    }

    /**
     * Sends the given error name to the shared tracker when one exists.
     */
    private void trackCvvError(String errMsg) {
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.trackCVVError(errMsg);
        }
    }


    /**
     * Empty marker class passed to pageViewed to identify the voucher failure page.
     */
    public static class VoucherFailurePage {
    }


    /**
     * Empty marker class passed to pageViewed to identify the voucher applied page.
     */
    public static class VoucherAppliedPage {
    }
}
