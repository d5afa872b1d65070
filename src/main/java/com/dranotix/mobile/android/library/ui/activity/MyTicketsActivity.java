/*
 * Shows the tickets of one order for an event and lets the member select tickets to transfer or
 * put up for resale. The launch path is chosen from intent extras: account verification and order
 * deep links first load the member's order history and look up the order, while other launches
 * read the event and order straight from the intent. Asynchronous handlers for order history,
 * event details, venue details, legal text, two-factor requests, device authorization and order
 * insertion call back into the activity. Several of them clear entries from pendingFlags, and the
 * loading shield is hidden only once that set is empty. When launched from the cart, lifecycle
 * changes are broadcast locally as cart activity events.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Recipient;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmActivityResultCode;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.CheckoutPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.OrderConfirmationParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.InfoView;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.ui.views.ButtonCounter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import com.obrenor.app.model.Artist;
import com.dranotix.mobile.android.library.handlers.AuthorizationHandler;
import com.dranotix.mobile.android.library.handlers.AuthorizationListener;
import com.obrenor.app.checkout.CartActivityEvent;
import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.ws.EventDataService;
import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.ui.views.ImageStates;
import com.dranotix.mobile.android.library.ui.common.LocalBroadcaster;
import com.obrenor.app.util.Logger;
import com.dranotix.mobile.android.library.handlers.MatlockLegalTextHandler;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.OrderResult;
import com.dranotix.mobile.android.library.handlers.OrderHistoryHelper;
import com.dranotix.mobile.android.library.handlers.OrderHistoryListener;
import com.obrenor.app.model.OrderListItem;
import com.obrenor.app.ws.OrderTracker;
import com.obrenor.app.model.PurchasedTicket;
import com.dranotix.mobile.android.library.R;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.ui.adapter.TicketItemHolder;
import com.obrenor.app.model.TicketType;
import com.obrenor.app.model.TwoFactorAuthRequest;
import com.obrenor.app.model.TwoFactorAuthResult;
import com.dranotix.mobile.android.library.ui.common.TwoFactorHelper;
import com.dranotix.mobile.android.library.handlers.TwoFactorRequestHandler;
import com.dranotix.mobile.android.library.handlers.TwoFactorRequestListener;
import com.obrenor.app.model.Venue;
import com.dranotix.mobile.android.library.handlers.VenueDetailsHandler;

/**
 * Serves as the listener for the order history, two-factor request, authorization, venue details
 * and legal text handlers. Each handler is created with this activity and reports back through the
 * overridden callbacks further down.
 */
public class MyTicketsActivity extends AbstractTicketsActivity implements OrderHistoryListener, TwoFactorRequestListener, AuthorizationListener, VenueDetailsHandler.VenueDetailsRequestListener, MatlockLegalTextHandler.Callback {

  /**
   * The request handlers are created lazily by their getters, except the venue handler, which
   * initUI creates. cancelRequest cancels only those that exist.
   */
  private S3EventDetailsHandler s3EventDetailsHandler;
  private InsertOrderHandler insertOrderHandler;
  private TwoFactorRequestHandler twoFactorRequestHandler;
  private VenueDetailsHandler venueDetailsHandler;
  private OrderHistoryHelper orderHistoryHelper;
  private MatlockLegalTextHandler matlockLegalTextHandler;
  private AuthorizationHandler authorizationHandler;
  /**
   * Read from the STARTED_FROM_CART extra. It gates the broadcasts in onPause, onResume and
   * onPostResume, but not the CART_ACTIVITY_STARTING broadcasts sent by the startActivity
   * overrides.
   */
  private boolean startedFromCart;
  private ViewGroup headerContainer;
  private PurchaseConfirmationHandler purchaseConfirmationHandler;
  /**
   * Decides which extras processIntent reads and which branch initUI takes. It defaults to
   * TICKETS_ORDER when the extra is missing.
   */
  protected TicketNotificationType ticketView;
  private Button debugButton;
  private TextView eventSubtitleView;
  private TextView legalTextView;
  private LinearLayout legalPanel;
  /**
   * Created only in resetAnimationCount. cancelRequest removes scheduledListUpdate from it so the
   * delayed dialog does not run after requests are cancelled.
   */
  private Handler handler;
  private InfoView infoView;
  private TextView eventTitleView;
  /**
   * Holds the read-only choice made while the legal text is being fetched, so that the later bind
   * in showLegalText or onLegalTextFailure uses the same value.
   */
  private boolean ticketsReadOnly;
  private Button dismissLegalButton;
  /**
   * The ticket list held back while isSyncing is true; it is bound only after the legal text
   * arrives or fails.
   */
  private List<PurchasedTicket> legalTicketList;
  private ButtonCounter resaleButton;
  /**
   * Filled only for TICKETS_INVITE launches; initUI shows these tickets read-only when there is no
   * order.
   */
  private List<PurchasedTicket> invitedTickets;
  private Button showTicketsButton;
  private View ticketsContainer;
  private ButtonCounter transferButton;
  /**
   * Only ever set to true, so resetAnimationCount posts scheduledListUpdate at most once per
   * activity instance; later calls take the restart-fetch branch instead.
   */
  private boolean listUpdateScheduled = false;
  /**
   * Stays empty until onLegalTextSuccess stores the fetched text.
   */
  private String legalText = "";
  private boolean orderDataLoaded = false;
  /**
   * True only on the VERIFY_ACCOUNT path. onOrderHistorySuccess uses it to decide whether the
   * device must be authorized with the token and code from the intent.
   */
  private boolean verifyingAccount = false;
  /**
   * An empty set means nothing is pending and hideShieldIfEmpty may hide the info view. Removing a
   * flag that is not present does nothing, so callbacks can remove flags freely.
   */
  private Set<PendingFlag> pendingFlags = EnumSet.noneOf(PendingFlag.class);
  /**
   * Posted two seconds after the first pending-refresh pass in resetAnimationCount; when it runs
   * it calls showRateAppDialog.
   */
  private Runnable scheduledListUpdate = new Runnable() {

    @Override
    public void run() {
      showRateAppDialog();
    }
  };
  /**
   * Counts from 0 up to the number of eligibility values. When it reaches that count, the next
   * debug click resets it to 0 instead of changing the ticket.
   */
  private int debugEligibilityIndex = 0;

  /** The posting the member just edited (from the payout screen's result), until the list shows it. */
  private String postingId;

  /** The ticket type whose legal text a synced order shows first. */
  private String ticketTypeId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!isFinishing()) {
      // The title is set only while the activity is not finishing, since super.onCreate may
      // already have finished it.
      setTitle(getString(R.string.my_tickets_title));
    }
    // Looked up early so that the info view's text views are hidden before any loading state is
    // shown.
    getInfoView();
  }

  @Override
  protected void onCreated(Bundle savedInstanceState) {
    super.onCreated(savedInstanceState);

    Intent intent = getIntent();
    startedFromCart = intent.getBooleanExtra("STARTED_FROM_CART", false);

    // These three flags keep the shield up on every path. They are cleared by the event details
    // handler, the venue details callbacks (or loadVenueDetails when there is no venue), and
    // onDataRefreshed.
    pendingFlags.addAll(PendingFlag.S3DETAILS_HANDLER_SUCCEEDED_SET);

    boolean verifyAccount = intent.getBooleanExtra("VERIFY_ACCOUNT", false);
    boolean deeplink = intent.getBooleanExtra("ORDER_DEEPLINK", false);

    // Verification and deep-link launches both need a signed-in member to load order history.
    // Without one, the member is sent to sign in, and onActivityResult re-runs the matching path
    // after sign-in.
    if (verifyAccount) {
      if (MemberPreference.getMember(getApplicationContext()) == null) {
        signOutToLogin();
      } else {
        loadOrderHistoryForVerification();
      }
    } else if (deeplink) {
      if (MemberPreference.getMember(getApplicationContext()) == null) {
        signOutToLogin();
      } else {
        loadOrderHistoryForDeeplink();
      }
    } else {
      //Otherwise, assume activity was started from normal event view, straightaway continue and initUI
      setEvent((Event) getIntent().getSerializableExtra("BUNDLE_KEY_EVENT"));
      processIntent(getIntent());
      initUI();

      // A launch from a local notification is recorded as a transfer notification open.
      if (getIntent().getBooleanExtra("BUNDLE_KEY_FROM_LOCAL_NOTIFICATION", false)) {
        openLocalNotificationTracking();
      }
    }
  }

  private void openLocalNotificationTracking() {
    TrackerParams trackerParams = new TrackerParams();
    trackerParams.setCode("Open_Transfer_Local_Notification");
    SharedToolkit.getTracker().gcmMessageLaunched(trackerParams);
  }

  /**
   * loads the order history of the signed in member and authorizes the device once the order is found.
   */
  private void loadOrderHistoryForVerification() {
    // The two added flags keep the shield up until the history request finishes and verification
    // ends. The second flag is cleared in onOrderHistorySuccess when no authorization is needed,
    // or otherwise in onAuthorizationFinish.
    pendingFlags.add(PendingFlag.ORDER_HISTORY_HANDLER_SUCCEEDED);
    pendingFlags.add(PendingFlag.VERIFICATION_FINISHED);
    verifyingAccount = true;
    showLoadingState();
    getOrderHistoryHelper().loadOrders(MemberPreference.getMember(getApplicationContext()));
  }

  /**
   * loads the order history of the signed in member to find the deep linked order.
   */
  private void loadOrderHistoryForDeeplink() {
    pendingFlags.add(PendingFlag.ORDER_HISTORY_HANDLER_SUCCEEDED);
    pendingFlags.add(PendingFlag.VERIFICATION_FINISHED);
    // This is the only difference from the verification path. With it false, onOrderHistorySuccess
    // never starts device authorization for a deep-linked order.
    verifyingAccount = false;
    showLoadingState();
    getOrderHistoryHelper().loadOrders(MemberPreference.getMember(getApplicationContext()));
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_my_tickets;
  }

  /**
   * uses the infoview container to show a loading state when data is being fetched and the main
   * view is empty.
   */
  @Override
  public void showLoadingState() {
    // Hides all three text views and shows only the spinner, so a loading state never shows stale
    // messages.
    getInfoView().getLoadingInfoTextView().setVisibility(View.GONE);
    getInfoView().getMainTextView().setVisibility(View.GONE);
    getInfoView().getSubTextView().setVisibility(View.GONE);
    getInfoView().setProgressSpinner(true);
    getInfoView().setVisibility(View.VISIBLE);
  }

  @Override
  public void onRefresh() {
    // A pull-to-refresh only shows the shield here; the fetch itself is left to the inherited
    // refresh handling.
    showLoadingState();
  }

  private InfoView getInfoView() {
    // The view is looked up once and cached. Each child text view is null-checked because the
    // layout may not provide all of them.
    if (infoView == null) {
      infoView = (InfoView) findViewById(R.id.info_view);
      if (infoView != null) {
        if (infoView.getLoadingInfoTextView() != null) {
          infoView.getLoadingInfoTextView().setVisibility(View.GONE);
        }
        if (infoView.getMainTextView() != null) {
          infoView.getMainTextView().setVisibility(View.GONE);
        }
        if (infoView.getSubTextView() != null) {
          infoView.getSubTextView().setVisibility(View.GONE);
        }
      }
    }
    return infoView;
  }

  /**
   * hides the InfoView if no data is pending.
   */
  @Override
  public void hideShieldIfEmpty() {
    Logger.debug("dismissShield: " + pendingFlags);
    // The shield stays visible while any flag is pending. Callbacks therefore call this after
    // removing their own flag, and only the last one to finish actually hides it.
    if (pendingFlags.isEmpty()) {
      getInfoView().setVisibility(View.GONE);
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    if (startedFromCart) {
      Logger.debug("MyTicketsActivity onPause() isFinishing() " + isFinishing());
      // A finishing activity reports CART_ACTIVITY_FINISHING, while a plain pause reports
      // CART_ACTIVITY_PAUSING, so cart listeners can tell the two apart.
      CartActivityEvent cartActivityEvent = isFinishing() ? CartActivityEvent.CART_ACTIVITY_FINISHING : CartActivityEvent.CART_ACTIVITY_PAUSING;
      Intent intent = new Intent(cartActivityEvent.toString());
      LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (startedFromCart) {
      // The resuming event is broadcast before checking for an abandoned cart, so listeners are
      // told even when the activity then finishes right away.
      boolean userAbandonedCart = CheckoutPreference.getUserAbandonedCart(getApplicationContext());
      Logger.debug("MyTicketsActivity onResume() userAbandonedCart " + userAbandonedCart);
      Intent dismissIntent = new Intent(CartActivityEvent.CART_ACTIVITY_RESUMING.toString());
      LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(dismissIntent);

      if (userAbandonedCart) {
        finish();
      }
    }
    // Logged on every resume, whatever the launch path.
    Taplytics.logEvent("MyTickets");
  }

  @Override
  public void onPostResume() {
    super.onPostResume();
    if (startedFromCart) {
      Intent intent = new Intent(CartActivityEvent.CART_ACTIVITY_RESUMED.toString());
      LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(intent);

    }
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    // Every child screen start is broadcast, whether or not the activity came from the cart. This
    // includes the transfer, resale and email screens, which go through startActivityForResult.
    Intent activityStartingIntent = new Intent(CartActivityEvent.CART_ACTIVITY_STARTING.toString());
    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(activityStartingIntent);
  }

  @Override
  public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
    super.startActivityFromChild(child, intent, requestCode);
    Intent activityStartingIntent = new Intent(CartActivityEvent.CART_ACTIVITY_STARTING.toString());
    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(activityStartingIntent);
  }

  @Override
  public boolean startActivityIfNeeded(Intent intent, int requestCode) {
    boolean result = super.startActivityIfNeeded(intent, requestCode);
    Intent activityStartingIntent = new Intent(CartActivityEvent.CART_ACTIVITY_STARTING.toString());
    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(activityStartingIntent);
    return result;
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
    Intent activityStartingIntent = new Intent(CartActivityEvent.CART_ACTIVITY_STARTING.toString());
    LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(activityStartingIntent);
  }

  /**
   * process the activity intent, storing the result in our member variables.
   *
   * @param refIntent (Intent)
   */
  private void processIntent(Intent refIntent) {
    // With a null intent, ticketView stays unset and no order is built.
    if (refIntent == null) {
      return;
    }

    ticketView = (TicketNotificationType) refIntent.getSerializableExtra("BUNDLE_KEY_MY_TICKET_VIEW");
    if (ticketView == null) {
      ticketView = TicketNotificationType.TICKETS_ORDER;
    }

    String title = "";
    String orderDisplayId = null;
    String orderId = null;
    String userId = null;
    long orderDate = -1;

    // Every case sets hasPendingRefresh, which later decides whether initUI starts a fetch and
    // whether resetAnimationCount schedules its follow-up work.
    switch (ticketView) {
      // A newly claimed redemption needs a refresh to show the claimed tickets; an already claimed
      // one is shown from the order as is.
      case REDEMPTION_NEWLYCLAIMED:
        orderId = refIntent.getStringExtra("BUNDLE_KEY_ORDER_ID");
        hasPendingRefresh = true;
        break;
      case REDEMPTION_ALREADYCLAIMED:
        orderId = refIntent.getStringExtra("BUNDLE_KEY_ORDER_ID");
        hasPendingRefresh = false;
        break;
      case RECENT_PURCHASE:
      case RECENT_TRANSFER_ACCEPTED:
        hasPendingRefresh = true;
        orderId = refIntent.getStringExtra("BUNDLE_KEY_ORDER_ID");
        orderDisplayId = refIntent.getStringExtra("BUNDLE_KEY_ORDER_DISPLAY_ID");
        userId = refIntent.getStringExtra("BUNDLE_KEY_USERNAME");
        orderDate = refIntent.getLongExtra("BUNDLE_KEY_ORDER_DATE", -1);
        title = getString(R.string.recent_purchase_title);
        // The recent-purchase title is handed to setErrorMessage and is also used below as the
        // header title when no order exists yet.
        setErrorMessage(title);
        break;

      case MATLOCK_LEGAL:
        hasPendingRefresh = true;
        // isSyncing makes updateTicketsListView fetch the legal text for ticketTypeId before
        // binding any tickets.
        isSyncing = true;
        orderId = refIntent.getStringExtra("BUNDLE_KEY_ORDER_ID");
        orderDisplayId = refIntent.getStringExtra("BUNDLE_KEY_ORDER_DISPLAY_ID");
        userId = refIntent.getStringExtra("BUNDLE_KEY_USERNAME");
        orderDate = refIntent.getLongExtra("BUNDLE_KEY_ORDER_DATE", -1);
        ticketTypeId = refIntent.getStringExtra("BUNDLE_KEY_MY_TICKET_TYPE_ID");
        TextView mDeliveryOptionTextView = (TextView) getMainView().findViewById(R.id.delivery_option_text);
        String deliveryOptionDescription = refIntent.getStringExtra("BUNDLE_KEY_DELIVERY_OPTION_DESCRIPTION");
        mDeliveryOptionTextView.setText(getString(R.string.delivery_option_format, deliveryOptionDescription));

        getMainView().findViewById(R.id.delivery_option_panel).setVisibility(View.VISIBLE);
        TextView titleTextView = (TextView) findViewById(R.id.header_title);
        if (titleTextView != null && getOrder() == null) {
          titleTextView.setText("");
        }

        // Cleared again after the panel setup, so the shared delivery-option block below is
        // skipped for this case.
        hasPendingRefresh = false;

        // If BUNDLE_KEY_ORDER_ID is non-empty, the block at the end of this method replaces this
        // order with a minimal one built from the extras.
        setOrder((Order) refIntent.getSerializableExtra("BUNDLE_KEY_ORDER"));
        break;

      case TICKETS_INVITE:
        hasPendingRefresh = false;
        // The extra is cast unchecked to a list; initUI shows it only when no order is set.
        invitedTickets = (List) refIntent.getSerializableExtra("BUNDLE_KEY_PURCHASE_TICKET_LIST");
        break;

      case THIRD_PARTY_ORDER:
        orderId = refIntent.getStringExtra("BUNDLE_KEY_ORDER_ID");
        orderDisplayId = refIntent.getStringExtra("BUNDLE_KEY_ORDER_DISPLAY_ID");
        userId = refIntent.getStringExtra("BUNDLE_KEY_USERNAME");
        orderDate = refIntent.getLongExtra("BUNDLE_KEY_ORDER_DATE", -1);
        setOrder((Order) refIntent.getSerializableExtra("BUNDLE_KEY_ORDER"));
        hasPendingRefresh = false;
        break;

      // The order id loses a leading prefix before use. For example, "COP-12345" becomes "12345",
      // while "X-COP-1" is kept whole because only a match at index 0 is stripped.
      case RESALE_PURCHASE:
        hasPendingRefresh = true;
        final StringBuilder buff = new StringBuilder();
        orderDisplayId = refIntent.getStringExtra("BUNDLE_KEY_ORDER_DISPLAY_ID");
        buff.append(refIntent.getStringExtra("BUNDLE_KEY_ORDER_ID"));
        final String COP_PREFIX = "COP-";
        if (buff.indexOf(COP_PREFIX, 0) == 0) {
          buff.delete(0, COP_PREFIX.length());
        }
        orderId = buff.toString();

        userId = refIntent.getStringExtra("BUNDLE_KEY_USERNAME");
        orderDate = refIntent.getLongExtra("BUNDLE_KEY_ORDER_DATE", -1);
        title = getString(R.string.resale_purchase_title);

        setErrorMessage(title);
        break;
      default:
        // TICKETS_ORDER, the fallback when no view type was passed, lands here and shows the
        // serialized order without a refresh.
        hasPendingRefresh = false;
        setOrder((Order) refIntent.getSerializableExtra("BUNDLE_KEY_ORDER"));
        break;
    }

    // For refreshing views that are not syncing, the delivery panel appears only when a
    // description was passed and the text view exists. The header title is set only while no order
    // has been set yet; for the redemption cases that title is empty.
    if ((hasPendingRefresh) && !isSyncing) {
      String deliveryOptionDescription = refIntent.getStringExtra("BUNDLE_KEY_DELIVERY_OPTION_DESCRIPTION");
      TextView mDeliveryOptionTextView = (TextView) getMainView().findViewById(R.id.delivery_option_text);
      if (!StringUtils.isEmpty(deliveryOptionDescription) && mDeliveryOptionTextView != null) {
        mDeliveryOptionTextView.setText(getString(R.string.delivery_option_format, deliveryOptionDescription));

        getMainView().findViewById(R.id.delivery_option_panel).setVisibility(View.VISIBLE);
        TextView titleTextView = (TextView) findViewById(R.id.header_title);
        if (titleTextView != null && getOrder() == null) {
          titleTextView.setText(title);
        }
      }
    }


    // Passed ids win over any serialized order. An absent date stays -1, and the other fields may
    // be null.
    if (!StringUtils.isEmpty(orderId)) {
      //passed in orderId, create a minimal order object with the provided values.
      Order order = new Order();
      order.setId(orderId);
      order.setDate(orderDate);
      order.setUserId(userId);
      order.setDisplayId(orderDisplayId);
      setOrder(order);
    }
  }

  private View getMainView() {
    // The tickets container is looked up once and reused. showLegalText and the dismiss handler
    // toggle its visibility.
    if (ticketsContainer == null) {
      ticketsContainer = findViewById(R.id.tickets_container);
    }
    return ticketsContainer;
  }

  /**
   * sets up the tickets view according to the current ticket view type.
   */
  private void initUI() {

    // Touch events on the main view go to this activity's touch handling.
    getTouchView().setOnTouchListener(this);
    // A new venue handler is created on every initUI call, including calls repeated from
    // onActivityResult and onOrderHistorySuccess.
    venueDetailsHandler = new VenueDetailsHandler(this);
    // The branches are checked in order, and only the first match runs. A pending refresh fetches
    // the tickets, and a recent purchase also inserts the order into the event. A third-party
    // order shows one built ticket. An event without an order shows the invited tickets. An event
    // with an order fetches behind the shield.
    if (hasPendingRefresh) {
      Logger.debug("MyTicketsActivity initUI recentPurchase ticketView " + ticketView);

      getPurchasedTicketHandler().startFetch();
      if (ticketView == TicketNotificationType.RECENT_PURCHASE) {
        insertOrderHandler = new InsertOrderHandler();
        insertOrderHandler.start(getEvent().getTapId(), getOrder());
      }
    } else if (ticketView == TicketNotificationType.THIRD_PARTY_ORDER) {
      ticketsLoading = ticketsRefreshing = false;

      // The third-party order has no fetched tickets, so a single built ticket is shown read-only
      // and the shield is hidden straight away.
      getOrder().setPurchasedTickets(buildThirdPartyTickets());
      updateTicketsListView(getOrder().getPurchasedTickets(), true);
      getInfoView().setVisibility(View.GONE);
    } else if (getOrder() == null && getEvent() != null) {
      // Invited tickets cannot be acted on, so the header, actions bar and resale button are
      // hidden.
      getHeaderContainer().setVisibility(View.GONE);
      getActionsView().setVisibility(View.GONE);
      getResaleButton().setVisibility(View.GONE);

      updateTicketsListView(invitedTickets, true);
    } else if (getEvent() != null) {
      getMainView().findViewById(R.id.delivery_option_panel).setVisibility(View.INVISIBLE);
      getPurchasedTicketHandler().startFetch();
      showLoadingState();
    }

    // Both counters start from the reset state, and this activity handles their clicks in onClick.
    getTransferButton().setOnClickListener(this);
    getTransferButton().reset();
    getResaleButton().setOnClickListener(this);
    getResaleButton().reset();

    // Runs on every path to fill in the titles and clear TICKETS_VIEW_CREATED from pendingFlags.
    onDataRefreshed();

    // The eligibility-cycling button is created and shown only when debugging is enabled.
    if (ToolkitHelper.isDebugEnabled(getApplicationContext())) {
      getDebugButton();
    }

  }

  /** Some selected ticket can no longer be transferred (its transfers are used up or it changed). */
  private boolean isTransferLimitReached() {
    return !allTicketsHaveEligibility(ticketsAdapter.getSelectedTickets(), PurchasedTicket.Eligibility.AVAILABLE);
  }

  private void showTransferLimitDialog() {
    AlertDialogBox.createNotificationDialog(this, getString(R.string.transfer_limit_message),
        getString(R.string.transfer_limit_title)).show();
  }

  /** The selected tickets can all be sold and resale is on. */
  private boolean isResaleAllowed() {
    return !AppPreference.isDisableResale(this)
        && allTicketsHaveEligibility(ticketsAdapter.getSelectedTickets(), PurchasedTicket.Eligibility.AVAILABLE_RESALE);
  }

  private void setVenueAddress(String address) {
    TextView venueAddress = (TextView) findViewById(R.id.venue_address);
    if (venueAddress != null) {
      venueAddress.setText(address);
    }
  }

  /** The eligibility of a ticket offers an action of the list: a resale (the snackbar's hint). */
  public static boolean hasAvailableTickets(Set<PurchasedTicket.Eligibility> eligibilities) {
    return eligibilities != null && eligibilities.contains(PurchasedTicket.Eligibility.AVAILABLE_RESALE);
  }

  /** Every one of the tickets (at least one) has the eligibility. */
  public static boolean hasAvailableTickets(Collection<PurchasedTicket> tickets, PurchasedTicket.Eligibility eligibility) {
    // An empty or null selection counts as no match. For example, with two selected tickets where
    // only one has AVAILABLE, the loop returns false.
    if (tickets == null || tickets.isEmpty()) {
      return false;
    }
    for (PurchasedTicket ticket : tickets) {
      if (!ticket.hasEligibility(eligibility)) {
        return false;
      }
    }
    return true;
  }

  private View getActionsView() {
    return findViewById(R.id.actions_view);
  }

  @Override
  protected void onDataRefreshed() {
    // The event fills the title and subtitle. The order then sets the ticket-count title and the
    // order snackbar through updateTitleAndCount.
    if (getEvent() != null) {
      getEventSubtitleView().setText(formatEventSubtitle(getEvent()));
      getTitleTextView().setText(getEvent().getShortTitle());
    }
    if (getOrder() != null) {
      updateTitleAndCount(getOrder());
    }
    pendingFlags.remove(PendingFlag.TICKETS_VIEW_CREATED);
    hideShieldIfEmpty();
  }

  private OrderHistoryHelper getOrderHistoryHelper() {
    if (orderHistoryHelper == null) {
      orderHistoryHelper = new OrderHistoryHelper(this);
    }
    return orderHistoryHelper;
  }


  private S3EventDetailsHandler getS3EventDetailsHandler() {
    if (s3EventDetailsHandler == null) {
      s3EventDetailsHandler = new S3EventDetailsHandler();
    }
    return s3EventDetailsHandler;
  }

  private MatlockLegalTextHandler getMatlockLegalTextHandler() {
    if (matlockLegalTextHandler == null) {
      matlockLegalTextHandler = new MatlockLegalTextHandler(this);
    }
    return matlockLegalTextHandler;
  }

  /**
   * authorizes this device with the auth token and code passed in the intent.
   */
  private void refreshAuthorizedTickets() {
    // Authorization uses the stored member email and this device's id as requestor, together with
    // the token and code passed in the intent. The result arrives in onAuthorizationSuccess or
    // onAuthorizationFailure, and onAuthorizationFinish clears the verification flag.
    final String email = MemberPreference.getDecryptedMemberEmail(getApplicationContext());
    final String requestor = ToolkitHelper.getDeviceId(getApplicationContext());
    final String token = getIntent().getStringExtra("BUNDLE_KEY_AUTH_TOKEN");
    final String code = getIntent().getStringExtra("BUNDLE_KEY_AUTH_CODE");
    showLoadingState();
    getAuthorizationHandler().authorize(email, requestor, token, code);
  }

  @Override
  public void onClick(final View v) {
    super.onClick(v);

    // No button action runs unless the current selection passes isSelectionValid.
    if (!isSelectionValid()) {
      return;
    }

    if (v.equals(getTransferButton())) {
      // Repeated taps within three seconds are blocked before any check, including the network
      // check.
      preventDoubleClick(v, 3000L);
      if (!SharedToolkit.isConnected(getApplicationContext())) {
        showNoNetworkDialog();
        return;
      }
      if (!ticketsAdapter.getSelectedTickets().isEmpty()) {
        // The transfer limit is checked before authorization, so a member whose tickets cannot be
        // transferred never gets a two-factor request. Unauthorized devices go through
        // requestTwoFactorAuth, whose success callback opens the transfer screen.
        if (isTransferLimitReached()) {
          showTransferLimitDialog();
        } else if (!TwoFactorHelper.isDeviceAuthorized(getApplicationContext())) {
          requestTwoFactorAuth(TwoFactorRequestHandler.AuthAction.TRANSFER);
        } else {
          openTicketTransfer();
        }
      }
    } else if (v == getResaleButton()) {
      preventDoubleClick(v, 3000L);
      // Resale needs resale turned on and every selected ticket marked AVAILABLE_RESALE; otherwise
      // the unable-to-store dialog is shown.
      if (isResaleAllowed()) {
        if (!TwoFactorHelper.isDeviceAuthorized(getApplicationContext())) {
          requestTwoFactorAuth(TwoFactorRequestHandler.AuthAction.RESALE);
        } else {
          openResalePayout();
        }
      } else {
        getUnableToStoreDialog().show();
      }
    }
  }

  private View getTouchView() {
    return findViewById(R.id.main_view);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.info(" MyTicketsActivity : onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);

    // Returning from any child screen ends the pending-refresh state, so resetAnimationCount does
    // no follow-up work for the refetch started here.
    hasPendingRefresh = false;

    // Only for request codes 910 and 911, a result flagged as an edited posting records its id.
    // The next updateTicketsListView then marks that ticket as waiting for the edit.
    if (requestCode == 911 || requestCode == 910) {
      if (data != null) {
        boolean editingPosting = data.getBooleanExtra("BUNDLE_EDIT_POSTING", false);
        if (editingPosting) {
          postingId = data.getStringExtra("BUNDLE_KEY_POSTING_ID");
        }
      }
    }
    // The labelled block lets some cases skip the shared refresh. Code 909 stores the result as
    // notifyIntent and then refreshes. Code 910 fetches without clearing the selection and leaves.
    // Code 911 refreshes. Any other code leaves.
    refresh:
    if (resultCode == Activity.RESULT_OK) {
      Logger.debug("MyTicketsActivity,onActivityResult,RESULT_OK");
      switch (requestCode) {
        case 909:
          notifyIntent = data;
          break;
        case 910:
          showLoadingState();
          getPurchasedTicketHandler().startFetch();
          break refresh;
        case 911:
          break;
        default:
          break refresh;
      }
      // The shared refresh clears the selection and both counters before refetching, so the
      // buttons do not keep counts for tickets that may have changed.
      showLoadingState();
      Logger.debug("MyTicketsActivity,onActivityResult,TICKET_POSTING_ACTIVITY_REQUEST_CODE");
      ticketsAdapter.getSelectedTickets().clear();
      clearSelection();
      getTransferButton().reset();
      getResaleButton().reset();
      getPurchasedTicketHandler().startFetch();
    }
    // After a sign-in result, a member still signed out closes the activity. Otherwise the entry
    // path the original intent asked for runs again.
    if (resultCode == 210 || resultCode == TmActivityResultCode.RESULT_CODE_SIGN_IN_BACK_CODE
        || resultCode == ActivityResultCode.RESULT_CODE_OK) {
      if (!MemberPreference.isSignedIn(this)) {
        finish();
      } else {
        if (getIntent().getBooleanExtra("VERIFY_ACCOUNT", false)) {
          loadOrderHistoryForVerification();
        } else if (getIntent().getBooleanExtra("ORDER_DEEPLINK", false)) {
          loadOrderHistoryForDeeplink();
        } else {
          initUI();
        }
      }
    }
    // Returning from any of the three child screens with a back result clears the selection and
    // refreshes, as for RESULT_OK.
    if (resultCode == TmActivityResultCode.RESULT_CODE_BACK) {
      Logger.debug("MyTicketsActivity,onActivityResult,back RESULT_CODE_BACK");
      switch (requestCode) {
        case 909:
        case 910:
        case 911:
          showLoadingState();
          Logger.debug("MyTicketsActivity,onActivityResult,back TICKET_POSTING_ACTIVITY_REQUEST_CODE");
          ticketsAdapter.getSelectedTickets().clear();
          clearSelection();
          getTransferButton().reset();
          getResaleButton().reset();
          getPurchasedTicketHandler().startFetch();
          break;
        default:
          break;
      }
    }

  }

  private TextView getTitleTextView() {
    if (eventTitleView == null) {
      eventTitleView = (TextView) findViewById(R.id.event_title);
    }
    return eventTitleView;
  }

  private TextView getEventSubtitleView() {
    if (eventSubtitleView == null) {
      eventSubtitleView = (TextView) findViewById(R.id.event_subtitle);
    }
    return eventSubtitleView;
  }

  private ButtonCounter getTransferButton() {
    // The counter's image and text states are set once, on first lookup; later calls only return
    // the cached button.
    if (transferButton == null) {
      transferButton = (ButtonCounter) findViewById(R.id.transfer_button);
      transferButton.setImageStates(ImageStates.ENABLED, ImageStates.DISABLED);
      transferButton.setButtonTextStates(R.string.transfer_enabled, R.string.transfer_disabled);
    }
    return transferButton;
  }

  private ButtonCounter getResaleButton() {
    if (resaleButton == null) {
      resaleButton = (ButtonCounter) findViewById(R.id.resale_button);
      resaleButton.setImageStates(ImageStates.RESALE_ENABLED, ImageStates.RESALE_DISABLED);
      resaleButton.setButtonTextStates(R.string.resale_enabled, R.string.resale_disabled);
    }
    return resaleButton;
  }

  private void setCounterState(ButtonCounter counter, boolean enabled) {
    // A missing counter is ignored.
    if (counter != null) {
      counter.setEnabledState(enabled);
    }
  }

  /**
   * shows the legal text panel; the tickets are bound once the legal text is dismissed.
   */
  private void showLegalText(final List<PurchasedTicket> ticketList, final boolean readOnly) {

    // While the legal panel is up, the ticket grid is hidden and the tickets container is shown to
    // hold the panel.
    getLegalPanel().setVisibility(View.VISIBLE);
    getMainView().setVisibility(View.VISIBLE);
    ticketsGrid.setVisibility(View.GONE);

    getLegalTextView().setText(legalText);

    // Dismissing the text binds the held tickets. hasPendingRefresh is true only during that bind,
    // and isSyncing is cleared so later list updates bind directly.
    getDismissLegalButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getLegalPanel().setVisibility(View.GONE);
        ticketsGrid.setVisibility(View.VISIBLE);
        getMainView().setVisibility(View.GONE);

        hasPendingRefresh = true;
        ticketsAdapter.setPendingRefresh(hasPendingRefresh);
        ticketsAdapter.setReadOnly(readOnly);
        ticketsAdapter.bindTickets(ticketList, getEvent(), ticketsGrid);
        hasPendingRefresh = false;
        isSyncing = false;
      }
    });

    // This button hides itself and lifts the line limit, so the full legal text is shown.
    getShowTicketsButton().setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        v.setVisibility(View.GONE);
        getLegalTextView().setMaxLines(Integer.MAX_VALUE);
      }
    });
  }

  private LinearLayout getLegalPanel() {
    if (legalPanel == null) {
      legalPanel = (LinearLayout) findViewById(R.id.legal_panel);
    }
    return legalPanel;
  }

  private TextView getLegalTextView() {
    if (legalTextView == null) {
      legalTextView = (TextView) findViewById(R.id.legal_text);
    }
    return legalTextView;
  }

  private Button getDismissLegalButton() {
    if (dismissLegalButton == null) {
      dismissLegalButton = (Button) findViewById(R.id.dismiss_legal_button);
    }
    return dismissLegalButton;
  }

  private Button getShowTicketsButton() {
    if (showTicketsButton == null) {
      showTicketsButton = (Button) findViewById(R.id.show_tickets_button);
    }
    return showTicketsButton;
  }

  @Override
  protected void updateTicketsListView(final List<PurchasedTicket> ticketList, final boolean readOnly) {
    Logger.debug("MyTicketsActivity updateTicketsListView, ticketsReadOnly=" + readOnly);

    /* Marks the ticket of the just edited posting as waiting for the edit */
    if (!StringUtils.isEmpty(postingId)) {
      // Only tickets listed for sale whose post request id matches the edited posting are
      // re-marked.
      for (PurchasedTicket ticket : ticketList) {
        if (ticket.hasEligibility(PurchasedTicket.Eligibility.LISTED_FOR_SALE)
            && Utils.isEqual(postingId, ticket.getPostRequestId())) {
          ticket.setResaleStatus(PurchasedTicket.Eligibility.WAITING_EDIT_LISTED_FOR_SALE);
        }
      }
      // The id is cleared after one pass, so only the first list shown after returning from the
      // payout screen is marked.
      postingId = null;
    }

    // While syncing, the tickets are held and the legal text is fetched for the event and
    // ticketTypeId. The bind happens later, in showLegalText's dismiss handler or in
    // onLegalTextFailure.
    if (isSyncing) {
      legalTicketList = ticketList;
      ticketsReadOnly = readOnly;
      getMatlockLegalTextHandler().start(getEvent().getTapId(), ticketTypeId);
    } else {
      ticketsAdapter.setPendingRefresh(hasPendingRefresh);
      ticketsAdapter.setReadOnly(readOnly);
      ticketsAdapter.bindTickets(ticketList, getEvent(), ticketsGrid);
    }
  }


  /* MatlockLegalTextHandler.Callback */

  @Override
  public void onLegalTextSuccess(final String legalText) {
    // The text is stored before showLegalText reads it into the panel.
    this.legalText = legalText;
    showLegalText(legalTicketList, ticketsReadOnly);
  }

  @Override
  public void onLegalTextFailure(final Throwable e) {
    Logger.error("MatlockLegalTextHandler.onFailure:" + e, new Object[0]);
    // Without legal text, the held tickets are bound directly and syncing ends, so no legal panel
    // is shown.
    isSyncing = false;
    ticketsAdapter.setPendingRefresh(hasPendingRefresh);
    ticketsAdapter.setReadOnly(ticketsReadOnly);
    ticketsAdapter.bindTickets(legalTicketList, getEvent(), ticketsGrid);
  }

  @Override
  public void onLegalTextFinish() {
    // Clears nothing from pendingFlags; it only rechecks whether the shield can be hidden.
    hideShieldIfEmpty();
  }


  @Override
  protected void beginTicketTransfer(final List<PurchasedTicket> tickets) {
    super.beginTicketTransfer(tickets);
    // During a legal-text sync the main view holds the legal panel, so it is left visible.
    if (!isSyncing) {
      getMainView().setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onOrderHistorySuccess(final OrderResult result) {
    Logger.debug("onOrderHistorySuccess result " + result);

    boolean foundOrder = false;
    // With an empty item list the order-not-found dialog is shown and initUI is not called.
    if (!StringUtils.isEmpty(result.getItems())) {
      // The order to look for is the one named in the launch intent.
      String orderId = getIntent().getStringExtra("BUNDLE_KEY_ORDER_ID");
      for (OrderListItem item : result.getItems()) {
        if (item.getEvent() != null) {
          if (item.getEvent().hasOrders()) {
            for (final Order order : item.getEvent().getOrders()) {
              // Orders are matched by id. The break ends only the scan of the current event's
              // orders; later items are still visited, and a later match would replace the order
              // and event.
              if (order.getId().equals(orderId)) {
                setOrder(order);
                setEvent(item.getEvent());
                foundOrder = true;
                break;
              }
            }
          }
        }
      }
    }
    if (foundOrder) {
      // Device authorization runs only when verifying and when the device is not yet authorized.
      // In that case VERIFICATION_FINISHED stays pending until onAuthorizationFinish; otherwise it
      // is cleared here.
      if (!TwoFactorHelper.isDeviceAuthorized(getApplicationContext()) && verifyingAccount) {
        refreshAuthorizedTickets();
      } else {
        pendingFlags.remove(PendingFlag.VERIFICATION_FINISHED);
      }
      // The UI is built for the found order first. The full event details are then fetched by the
      // event's tap id, and venue details load once that request finishes.
      initUI();
      getS3EventDetailsHandler().start(getEvent().getTapId());
    } else {
      showOrderNotFoundDialog();
    }
  }

  @Override
  public void onOrderHistoryFailure(Throwable e) {
    Logger.debug("onOrderHistoryFailure throwable " + e);
    // Error code 44000 shows the order-not-found dialog and 40002 signs the member out. The
    // general error dialog below is shown for every failure, including these two.
    if (e instanceof DataOperationException) {
      DataOperationException data =  (DataOperationException) e;
      if(data.getErrorCode() != null && data.getErrorCode().equals("44000") ){
        showOrderNotFoundDialog();
      }
      else if(data.getErrorCode() != null && data.getErrorCode().equals("40002") ){
        signOutToLogin();
      }
    }
    AlertDialogBox.createErrorDialog(this, null, e, null).show();
    hideShieldIfEmpty();
  }

  @Override
  public void onOrderHistoryFinish() {
    Logger.debug("onOrderHistoryFinish");
    // The history flag is cleared here, on finish, so it comes off after success or failure alike.
    pendingFlags.remove(PendingFlag.ORDER_HISTORY_HANDLER_SUCCEEDED);
  }

  private void showOrderNotFoundDialog() {
    // Closing the dialog opens the order list in the main screen.
    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        openOrderListDrawer();
      }
    };


    AlertDialogBox.createNotificationDialog(this, getApplicationContext().getResources().getString(R.string.order_not_found_title),
        getApplicationContext().getResources().getString(R.string.order_not_found_message), onClickListener).show();
  }

  private void showTwoFactorResendDialog(Throwable t) {
    // A retry sends a new two-factor request with the RETRY_VERIFICATION action.
    AlertDialogBox.createTwoFactorAuthResendDialog(this, t, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
        requestTwoFactorAuth(TwoFactorRequestHandler.AuthAction.RETRY_VERIFICATION);
      }
    }).show();
  }

  private void handleTwoFactorError(Throwable t) {
    // The service info code is mapped to a string resource. Only the token-in-flight resource gets
    // its own dialog; a null throwable, another exception type or an unmapped code shows the
    // general two-factor error dialog.
    Integer errorResourceId = null;
    if (t != null && t instanceof DataOperationException) {
      String errorCode = ((DataOperationException) t).getServiceInfoCode();
      errorResourceId = (Integer) AlertDialogBox.getTwoFactorAuthenticationErrorMap().get(errorCode);
    }
    if (errorResourceId == null || !errorResourceId.equals(R.string.two_factor_token_in_flight)) {
      AlertDialogBox.createTwoFactorAuthGeneralErrorDialog(this, t).show();
    } else {
      showTokenInFlightDialog(t);
    }
  }

  private void showTokenInFlightDialog(Throwable t) {
    // Confirming the token-in-flight dialog opens the two-factor info page.
    AlertDialogBox.createTwoFactorAuthTokenInFlightDialog(this, t, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int id) {
        openTwoFactorInfo();
      }
    }).show();
  }

  private void showTwoFactorConfirmation() {
    AlertDialogBox.createTwoFactorAuthConfirmationDialog(this).show();
  }

  private void showTwoFactorSent() {
    AlertDialogBox.createTwoFactorAuthSentDialog(this, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int id) {
        openTwoFactorInfo();
      }
    }).show();
  }

  private void openTwoFactorInfo() {
    // The info page is shown in a web view, with its address taken from app preferences.
    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
    intent.putExtra("URL", AppPreference.getTwoFactorAuthenticationInfoUrl(getApplicationContext()));
    intent.putExtra("PAGE_TITLE", getString(R.string.two_factor_page_title));
    startActivity(intent);
  }

  private void openOrderListDrawer() {
    // The main screen is started as a new task. Its data URI's last path segment names the drawer
    // section to open.
    Intent intent = new Intent(this, MainActivity.class);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setData(Uri.parse("uri://m.events.example/app/drawer").buildUpon().appendPath("DRAWER_MAIN_ORDERLIST").build());
    startActivity(intent);
  }

  @Override
  protected void cancelRequest() {
    // Each handler that was created is cancelled, and the pending rate-dialog post is removed.
    super.cancelRequest();
    if (s3EventDetailsHandler != null) {
      s3EventDetailsHandler.cancelS3Request();
    }
    if (insertOrderHandler != null) {
      insertOrderHandler.cancelInsert();
    }
    if (purchaseConfirmationHandler != null) {
      purchaseConfirmationHandler.cancelPurchaseConfirmation();
    }
    if (venueDetailsHandler != null) {
      venueDetailsHandler.cancel();
    }
    if (handler != null) {
      handler.removeCallbacks(scheduledListUpdate);
    }
    if (orderHistoryHelper != null) {
      orderHistoryHelper.cancel();
    }
    if (twoFactorRequestHandler != null) {
      twoFactorRequestHandler.cancel();
    }
    if (authorizationHandler != null) {
      authorizationHandler.cancel();
    }
  }

  /**
   * Updates the title with the count of active tickets of the order and shows the order number.
   */
  private void updateTitleAndCount(final Order order) {
    // Only TICKET-type tickets that are not sold, voided or complete are counted. For example,
    // three tickets with one sold give "2" plus the plural word, one active ticket uses the
    // singular, and none clears the title.
    if (order != null && (order.getPurchasedTickets() != null) && (order.getPurchasedTickets().size() != 0)) {
      int ticketCount = 0;
      for (final PurchasedTicket ticket : order.getPurchasedTickets()) {
        if (!ticket.hasEligibility(PurchasedTicket.Eligibility.SOLD) && !ticket.hasEligibility(PurchasedTicket.Eligibility.VOIDED) && !ticket.hasEligibility(PurchasedTicket.Eligibility.COMPLETE)
            && TicketType.TICKET.equals(ticket.getType())) {
          ticketCount++;
        }
      }
      final String plural = getString(R.string.tickets_plural);
      final String subTitle = ticketCount + " " + (ticketCount == 1 ? getString(R.string.ticket_singular) : plural);
      if (ticketCount > 0) {
        setTitle(subTitle);
      } else {
        setTitle("");
      }
    }
    // buildOrderSubtitle reads getOrder() rather than the argument. Its only caller,
    // onDataRefreshed, passes getOrder() after checking it for null.
    String snackBarTextString = buildOrderSubtitle();
    if (!snackBarTextString.isEmpty()) {
      showSnackbarMessage(snackBarTextString);
    }
  }

  /**
   * Returns a string explaining what date and venue the event is taking place at
   */
  private String formatEventSubtitle(final Event event) {
    final StringBuilder buff = new StringBuilder();
    // Preference order is the event's own date text, then a formatted date for timed events, then
    // the start date alone for all-day events. The venue name follows after " - " when a venue is
    // set.
    if (event.getEventDateText() != null && !StringUtils.isEmpty(event.getEventDateText())) {
      buff.append(event.getEventDateText());
    } else if (!event.isAllDayEvent()) {
      buff.append(Utils.formatEventDate(event));
    } else {
      buff.append(Utils.getDateFormat().format(event.getStartDate()));
    }
    if (event.getVenue() != null) {
      buff.append(" - ");
      buff.append(event.getVenue().getVenueName());
    }
    return buff.toString();
  }

  private String buildOrderSubtitle() {
    final StringBuilder buff = new StringBuilder(getString(R.string.order_prefix));

    // The display id is preferred. Otherwise the part of the order id after its last hyphen is
    // used: "12-34-5678" adds "5678", while an id with no hyphen, or with one only at index 0,
    // adds nothing.
    final String displayId = getOrder().getDisplayId();
    if (!StringUtils.isEmpty(displayId)) {
      buff.append(" ");
      buff.append(displayId);
    } else {
      final String orderId = getOrder().getId();
      if (!StringUtils.isEmpty(orderId)) {
        final int last = orderId.lastIndexOf("-");
        if (last > 0) {
          final String shortId = orderId.substring(last + 1);
          buff.append(" ");
          buff.append(shortId);
        }
      }
    }
    return buff.toString();
  }

  @Override
  public void onTicketItemCheckedChanged(final boolean isChecked, final PurchasedTicket ticket, final TicketItemHolder checkBox) {
    super.onTicketItemCheckedChanged(isChecked, ticket, checkBox);

    final Collection<PurchasedTicket> selectedTickets = ticketsAdapter.getSelectedTickets();

    // Both counters show the full selection size. Each is enabled only when every selected ticket
    // has its eligibility, so an empty selection disables both.
    getTransferButton().updateCount(selectedTickets.size());
    getResaleButton().updateCount(selectedTickets.size());

    setCounterState(getTransferButton(), hasAvailableTickets(selectedTickets, PurchasedTicket.Eligibility.AVAILABLE));
    setCounterState(getResaleButton(), hasAvailableTickets(selectedTickets, PurchasedTicket.Eligibility.AVAILABLE_RESALE));
  }

  public ViewGroup getHeaderContainer() {
    if (headerContainer == null) {
      headerContainer = (ViewGroup) findViewById(R.id.header_container);
    }
    return headerContainer;
  }

  @Override
  public void onTicketEditPayoutClick(PurchasedTicket ticket, TicketItemHolder checkbox) {
    super.onTicketEditPayoutClick(ticket, checkbox);
    Logger.debug("MyTicketsActivity,onTicketEditPayoutClick");
  }

  @Override
  public void onTicketPostResaleClick(PurchasedTicket ticket, TicketItemHolder listener) {
    super.onTicketPostResaleClick(ticket, listener);
    Logger.debug("MyTicketsActivity,onTicketPostResaleClick");
  }

  @Override
  public void onTicketResaleCancelClick(PurchasedTicket ticket, TicketItemHolder listener) {
    super.onTicketResaleCancelClick(ticket, listener);
    Tracker tracker = SharedToolkit.getTracker();
    Logger.debug("MyTicketsActivity,onTicketResaleCancelClick,tracker " + tracker);
    // Nothing is tracked when no tracker is available.
    if (tracker != null) {
      Event event = getEvent();

      TrackerParams params = new TrackerParams();

      Logger.debug("MyTicketsActivity,onTicketResaleCancelClick,event " + event);

      params.setResale(ticket.isResale());
      params.setEventParam(event);

      if (event != null) {
        //Set Venue if not set in event

        if (event.getVenue() == null) {
          Venue venue = new Venue();
          venue.setId(venueId);
          event.setVenue(venue);
        }

        //Set Headliner Artist if not set in event
        if (event.getHeadlinerArtist() == null) {
          Artist artist = new Artist();
          artist.setTapId(artistTapId);
          artist.setArtistName(artistName);
          List<Artist> artists = new ArrayList<Artist>();
          artists.add(artist);
          event.setArtists(artists);
        }
        params.setArtistParam(event.getHeadlinerArtist());
        params.setVenueParam(event.getVenue());
      }

      params.setPostingId(ticket.getPostRequestId());

      tracker.removePosting(params);
    }
  }

  private AuthorizationHandler getAuthorizationHandler() {
    if (authorizationHandler == null) {
      authorizationHandler = new AuthorizationHandler(this);
    }
    return authorizationHandler;
  }

  @Override
  public void onAuthorizationSuccess(TwoFactorAuthResult result) {
    // Success shows the confirmation; VERIFICATION_FINISHED is cleared separately in
    // onAuthorizationFinish.
    hideShieldIfEmpty();
    showTwoFactorConfirmation();
  }

  @Override
  public void onAuthorizationFailure(Throwable t) {
    // A known two-factor error code offers to resend the code. Every other failure goes through
    // the shared error dialogs.
    if (t instanceof DataOperationException && TwoFactorHelper.isTwoFactorErrorCode(((DataOperationException) t).getServiceInfoCode())) {
      showTwoFactorResendDialog(t);
    } else {
      handleTwoFactorError(t);
    }
  }

  @Override
  public void onAuthorizationFinish() {
    pendingFlags.remove(PendingFlag.VERIFICATION_FINISHED);
    hideShieldIfEmpty();
  }

  @Override
  public void sendTransferEmail(Recipient recipient, String emailBody, int requestCode) {
    String toEmail = "";
    String toFirstName = "";
    String toLastName = "";
    String transferLink = emailBody;
    // A body equal to "token" is replaced by the first non-empty transfer token found among the
    // order's tickets. If none is found, the link ends with an empty token.
    if (!StringUtils.isEmpty(emailBody) && "token".equals(emailBody)) {
      transferLink = "";
      for (PurchasedTicket ticket : getOrder().getPurchasedTickets()) {
        if (ticket.getTransferRequest() != null) {
          Logger.debug("TicketTransfer: " + ticket.getTransferRequest());
          transferLink = ticket.getTransferRequest().getRequestTransferToken();
          if (!StringUtils.isEmpty(transferLink)) {
            break;
          }
        }
      }
    }
    Uri link = Uri.parse(getString(R.string.transfer_link_prefix) + transferLink);

    // Missing recipient fields become empty strings, so the address list and greeting never
    // contain null.
    if (!StringUtils.isEmpty(recipient.getEmail())) {
      toEmail = recipient.getEmail();
    }
    if (!StringUtils.isEmpty(recipient.getFname())) {
      toFirstName = recipient.getFname();
    }
    if (!StringUtils.isEmpty(recipient.getLname())) {
      toLastName = recipient.getLname();
    }

    Intent i = new Intent(Intent.ACTION_SEND);
    i.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});
    i.putExtra(Intent.EXTRA_SUBJECT, "You have Tickets!");
    // The HTML body greets the recipient by first and last name and puts the link in twice, as the
    // anchor target and as its text.
    i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(String.format(
        "<h2>%1$s %2$s, You received Tickets!</h2>" +
            "<br/>%3$s" +
            "<br/><br/>" +
            "Click this link to Accept your tickets:" +
            "<br/><a href='%4$s'>%4$s</a> <br/>",
        toFirstName, toLastName, "", link)));
    i.setType("message/rfc822");
    // The chooser result comes back to onActivityResult with the caller's request code.
    startActivityForResult(Intent.createChooser(i, "Choose an Email client :"), requestCode);
  }


  @Override
  public void onAnimationEnd() {
    super.onAnimationEnd();
    EnumSet<PurchasedTicket.Eligibility> types = (EnumSet) getEligibilityTypes();
    // Each button appears only if the tickets' combined eligibilities allow the action, the
    // adapter is selectable, the feature is not disabled in preferences and there is a connection.
    // The actions bar is hidden when neither button is shown.
    boolean canTransfer = isTransferable(types) && ticketsAdapter.isSelectable() && !AppPreference.isDisableTicketTransfer(this) && hasConnection();

    boolean canResale = isResalable(types) && ticketsAdapter.isSelectable() && !AppPreference.isDisableTAPV2(this) && !AppPreference.isDisableResale(this) && hasConnection();

    getTransferButton().setVisibility(canTransfer ? View.VISIBLE : View.GONE);
    getResaleButton().setVisibility(canResale ? View.VISIBLE : View.GONE);
    if (!canTransfer && !canResale) {
      getActionsView().setVisibility(View.GONE);
    } else {
      getActionsView().setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void resetAnimationCount() {
    boolean loading = ticketsLoading || ticketsRefreshing;

    // All follow-up work needs a pending refresh. The first call schedules the delayed dialog;
    // later calls restart the ticket fetch while it is still loading.
    if (hasPendingRefresh) {
      if (!listUpdateScheduled) {
        listUpdateScheduled = true;
        handler = new Handler();
        handler.postDelayed(scheduledListUpdate, 2000L); //2 seconds
      } else if (loading) {
        getPurchasedTicketHandler().restartFetch();
      }

      if (loading) {
        onDataRefreshed();
      }

      // orderDataLoaded is never set to true in this class, so the order is persisted on each
      // pending-refresh pass.
      if (!orderDataLoaded) {
        persistTicketsState();
      }

      // Logged on each pending-refresh pass.
      trackOrderConfirmation(getOrder());
    }
  }

  private void trackOrderConfirmation(Order order) {
    // Confirmation params are built only when the cart still holds an event; otherwise null is
    // passed to the event tracker.
    OrderConfirmationParams params = CartManager.getEvent() != null ? new OrderConfirmationParams(CartManager.getEvent(), order) : null;
    SharedToolkit.getEventTracker().logEvent(params);
  }

  /**
   * true when the toolkit is not initialized or the device is connected.
   */
  private boolean hasConnection() {
    return SharedToolkit.getInstance() == null || SharedToolkit.isConnected();
  }

  public static boolean isTransferable(Set<PurchasedTicket.Eligibility> eligibilities) {
    if (eligibilities == null) {
      return false;
    }
    // A single eligibility must be AVAILABLE. With several, AVAILABLE must be present together
    // with a resale eligibility. For example, {AVAILABLE} and {AVAILABLE, NOT_AVAILABLE_RESALE}
    // give true, while {AVAILABLE, SOLD} and {AVAILABLE_RESALE} give false.
    if (eligibilities.size() == 1) {
      if (eligibilities.contains(PurchasedTicket.Eligibility.AVAILABLE)) {
        return true;
      }
    } else if (eligibilities.size() > 1 && eligibilities.contains(PurchasedTicket.Eligibility.AVAILABLE)
        && (eligibilities.contains(PurchasedTicket.Eligibility.AVAILABLE_RESALE) || eligibilities.contains(PurchasedTicket.Eligibility.NOT_AVAILABLE_RESALE))) {
      return true;
    }
    return false;
  }

  public static boolean isResalable(Set<PurchasedTicket.Eligibility> eligibilities) {
    if (eligibilities == null) {
      return false;
    }
    // This mirrors isTransferable. {AVAILABLE_RESALE} and {AVAILABLE_RESALE, NOT_AVAILABLE} give
    // true, while {AVAILABLE_RESALE, SOLD} gives false.
    if (eligibilities.size() == 1) {
      if (eligibilities.contains(PurchasedTicket.Eligibility.AVAILABLE_RESALE)) {
        return true;
      }
    } else if (eligibilities.size() > 1 && eligibilities.contains(PurchasedTicket.Eligibility.AVAILABLE_RESALE)
        && (eligibilities.contains(PurchasedTicket.Eligibility.AVAILABLE) || eligibilities.contains(PurchasedTicket.Eligibility.NOT_AVAILABLE))) {
      return true;
    }
    return false;
  }

  private void loadVenueDetails() {
    // Without a venue there is nothing to fetch, so the venue flag is cleared here instead of in
    // the callback.
    if (getEvent().getVenue() == null) {
      pendingFlags.remove(PendingFlag.VENUE_DETAILS_HANDLER_SUCCEEDED);
      hideShieldIfEmpty();
      return;
    }
    // The market id is passed as its decimal string.
    String marketId = "" + UserPreference.getCurrentMarketId(getApplicationContext());
    venueDetailsHandler.start(getEvent().getVenue().getId(), marketId);
  }

  @Override
  public void onVenueDetailsRequestSuccess(Venue venue) {
    Event event = getEvent();
    // The calendar check runs on a new thread, and only when calendar read permission has been
    // granted.
    if (PermissionUtil.hasCalenderReadPermission()) {
      new Thread(getCalendarChecker()).start();
    }
    // A null venue keeps the event's existing venue and address, but the pending flag is still
    // cleared.
    if (venue != null) {
      event.setVenue(venue);
      setVenueAddress(venue.getFormattedAddress());
      setEvent(event);
    }
    pendingFlags.remove(PendingFlag.VENUE_DETAILS_HANDLER_SUCCEEDED);
    hideShieldIfEmpty();
  }

  @Override
  public void onVenueDetailsRequestFinished() {
    // The handler is cancelled after finishing to drop its request, and onDataRequestComplete
    // signals that loading is over.
    ticketsRefreshing = false;
    venueDetailsHandler.cancel();
    pendingFlags.remove(PendingFlag.VENUE_DETAILS_HANDLER_FINISHED);
    hideShieldIfEmpty();
    onDataRequestComplete();
  }

  public void onEventDetailsFinish() {
    // When the order has no tickets yet, venue details are loaded next, unless the activity is
    // finishing. When it has tickets, all event and venue flags are cleared and the tickets are
    // bound as editable.
    if (getOrder() == null || getOrder().getPurchasedTickets() == null) {
      pendingFlags.remove(PendingFlag.S3DETAILS_HANDLER_FINISHED);
      pendingFlags.remove(PendingFlag.S3DETAILS_HANDLER_SUCCEEDED);
      hideShieldIfEmpty();
      Logger.debug("MyTicketsActivity.S3EventDetailsHandler onFinish()");
      if (!isFinishing()) {
        Logger.debug("MyTicketsActivity.S3EventDetailsHandler onFinish, activity not finishing, start purchasedticketshandler....");
        loadVenueDetails();
      } else {
        Logger.debug("MyTicketsActivity.S3EventDetailsHandler onFinish, activity is finishing, cancel....");
      }
    } else {
      Logger.debug("OnFinish() will call updateTicketsListView");
      ticketsLoading = false;
      ticketsRefreshing = false;
      pendingFlags.remove(PendingFlag.S3DETAILS_HANDLER_FINISHED);
      pendingFlags.remove(PendingFlag.S3DETAILS_HANDLER_SUCCEEDED);
      pendingFlags.remove(PendingFlag.VENUE_DETAILS_HANDLER_SUCCEEDED);
      onDataRefreshed();
      hideShieldIfEmpty();
      updateTicketsListView(getOrder().getPurchasedTickets(), false);
    }
  }

  /**
   * debug only: cycles the eligibility of the first ticket on each click.
   */
  private Button getDebugButton() {
    if (debugButton == null) {
      debugButton = (Button) findViewById(R.id.debug_button);
      debugButton.setVisibility(View.VISIBLE);
      debugButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Each click cycles the first ticket of the order.
          cycleDebugEligibility(0);
        }
      });
    }
    return debugButton;
  }

  private void cycleDebugEligibility(int position) {
    List<PurchasedTicket> purchasedTickets = getOrder().getPurchasedTickets();
    PurchasedTicket ticket = purchasedTickets.get(position);
    // Reaching the end only resets the index, so that click leaves the ticket unchanged. VOIDED is
    // shown in the toast but never applied, and the index still advances past it.
    if (debugEligibilityIndex == PurchasedTicket.Eligibility.values().length) {
      debugEligibilityIndex = 0;
    } else {
      EnumSet<PurchasedTicket.Eligibility> eligibility = nextDebugEligibility();
      if (!eligibility.contains(PurchasedTicket.Eligibility.VOIDED)) {
        ticket.replaceEligibility(eligibility);
      }
      debugEligibilityIndex++;
    }
    // The changed ticket is written back to the order before onDataRequestComplete runs.
    purchasedTickets.set(position, ticket);
    getOrder().setPurchasedTickets(purchasedTickets);
    onDataRequestComplete();
  }

  private List<PurchasedTicket> buildThirdPartyTickets() {
    List<PurchasedTicket> tickets = new ArrayList<>();
    PurchasedTicket ticket = new PurchasedTicket();
    ticket.addEligibility(PurchasedTicket.Eligibility.THIRD_PARTY_INVENTORY);
    // The set holds only THIRD_PARTY_INVENTORY. setEligibility below applies it to the ticket
    // alongside the added eligibility.
    EnumSet eligibility = EnumSet.of(PurchasedTicket.Eligibility.values()[PurchasedTicket.Eligibility.THIRD_PARTY_INVENTORY.ordinal()]);
    ticket.setEventTapId(getEvent().getTapId());
    // The built ticket carries the event tap id and both order ids, so the list can show which
    // order it belongs to.
    ticket.setOrderNumber(getOrder().getId());
    ticket.setOrderDisplayNumber(getOrder().getDisplayId());
    ticket.setEligibility(eligibility);
    ticket.setTicketTypeDescription(getString(R.string.third_party_ticket_type));
    ticket.setShortDescription(getString(R.string.third_party_short_description));
    ticket.setLongDescription(getString(R.string.third_party_long_description) + " confirmation email");
    ticket.setType(TicketType.THIRD_PARTY_EVENT);
    tickets.add(ticket);
    return tickets;
  }

  private EnumSet<PurchasedTicket.Eligibility> nextDebugEligibility() {
    // The chosen eligibility is named in a toast at the bottom of the screen.
    EnumSet eligibility = EnumSet.of(PurchasedTicket.Eligibility.values()[debugEligibilityIndex]);
    Toast toast = Toast.makeText(this, PurchasedTicket.Eligibility.values()[debugEligibilityIndex].toString(), Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.BOTTOM, 0, 0);
    toast.show();
    return eligibility;
  }

  private void openTicketTransfer() {
    Intent intent = new Intent(this, TicketsTransferActivity.class);
    // The selection is copied into an ArrayList because the intent extra must be serializable. The
    // transfer screen's result comes back with request code 909.
    List tickets = new ArrayList<>();
    tickets.addAll(ticketsAdapter.getSelectedTickets());
    intent.putExtra("BUNDLE_KEY_EVENT", getEvent());
    intent.putExtra("BUNDLE_KEY_PURCHASE_TICKET_LIST", (ArrayList) tickets);
    startActivityForResult(intent, 909);
  }

  private void openResalePayout() {
    Bundle bundle = new Bundle();
    if (getEvent() != null) {
      // The headliner and venue ids are saved to the inherited fields as well as the bundle, so
      // later resale tracking can rebuild them.
      if (getEvent().getHeadlinerArtist() != null) {
        artistTapId = getEvent().getHeadlinerArtist().getTapId();
        artistName = getEvent().getHeadlinerArtist().getArtistName();
        bundle.putString("TM_CHECKOUT_BUNDLE_KEY_ARTIST_TAP_ID", artistTapId);
        bundle.putString("TM_CHECKOUT_BUNDLE_KEY_ARTIST_NAME", artistName);
      }
      if (getEvent().getVenue() != null) {
        venueId = getEvent().getVenue().getId();
        bundle.putString("TM_CHECKOUT_BUNDLE_KEY_VENUE_TAP_ID", venueId);
      }
    }
    Intent intent = new Intent(this, ResalePayoutActivity.class);
    List tickets = new ArrayList<>();
    tickets.addAll(ticketsAdapter.getSelectedTickets());
    intent.putExtra("BUNDLE_KEY_EVENT", getEvent());
    // The order id comes from the first selected ticket, so the selection must not be empty here.
    // The result returns with request code 911.
    intent.putExtra("BUNDLE_KEY_COP_ORDER_ID", ((PurchasedTicket) tickets.get(0)).getOrderNumber());
    intent.putExtra("BUNDLE_KEY_PURCHASE_TICKET_LIST", (ArrayList) tickets);
    intent.putExtras(bundle);
    startActivityForResult(intent, 911);
  }

  private void requestTwoFactorAuth(TwoFactorRequestHandler.AuthAction action) {
    // The request names the current order's id. The shield stays up until
    // onTwoFactorRequestFinish.
    TwoFactorAuthRequest request = TwoFactorHelper.buildRequest(getApplicationContext(), getOrder().getId());
    showLoadingState();
    getTwoFactorRequestHandler().request(request, action);
  }

  private TwoFactorRequestHandler getTwoFactorRequestHandler() {
    if (twoFactorRequestHandler == null) {
      twoFactorRequestHandler = new TwoFactorRequestHandler(this);
    }
    return twoFactorRequestHandler;
  }

  @Override
  public void onTwoFactorRequestSuccess(TwoFactorAuthResult result, TwoFactorRequestHandler.AuthAction action) {
    Logger.debug("onRequestTwoFactorAuthorizationSuccess result " + result);
    // With an authorized status, TRANSFER opens the transfer screen and any other action,
    // including RETRY_VERIFICATION, opens the resale payout. Any other status means a code was
    // sent, so the sent dialog is shown.
    if (TwoFactorHelper.isAuthorizedStatus(result.getStatus())) {
      if (action.equals(TwoFactorRequestHandler.AuthAction.TRANSFER)) {
        openTicketTransfer();
      } else {
        openResalePayout();
      }
    } else {
      showTwoFactorSent();
    }
  }

  @Override
  public void onTwoFactorRequestFailure(Throwable t) {
    Logger.debug("onRequestTwoFactorAuthorizationFailure throwable " + t);
    handleTwoFactorError(t);
  }

  @Override
  public void onTwoFactorRequestFinish() {
    hideShieldIfEmpty();
  }

  private void persistTicketsState() {
    // Tracking happens only when both order and event are set.
    if (getOrder() != null && getEvent() != null) {
      OrderTracker.track(getOrder(), getEvent());
    }
  }

  protected void onBeforeListLoad() {}

  protected void onAfterListLoad() {}

  /**
   * Handles a purchase confirmation request. Finishing, with or without success, refetches the
   * tickets through the activity and then drops the request.
   */
  class PurchaseConfirmationHandler implements DataCallback {

    MyTicketsActivity activity;
    DataActionHandler actionHandler;

    @Override
    public void onSuccess(final Object result) {
      onPurchaseConfirmed((Boolean) result);
    }

    @Override
    public void onFailure(final Throwable e) {
      Logger.debug("MyTicketsActivity.Checkout.PurchaseConfirmationHandler.onFailure()  " + e);
      Utils.logException("PurchaseConfirmationHandler", e);
    }

    public void onPurchaseConfirmed(final Boolean result) {
      Logger.debug("MyTicketsActivity.Checkout.PurchaseConfirmationHandler.onSuccess(), result " + result);
    }

    @Override
    public void onProgress(final Progress progress) {
      Logger.debug("MyTicketsActivity.Checkout.PurchaseConfirmationHandler.onProgress( )" + progress);
    }

    @Override
    public void onFinish() {
      Logger.debug("MyTicketsActivity.Checkout.PurchaseConfirmationHandler.onFinish()");
      activity.getPurchasedTicketHandler().startFetch();
      cancelPurchaseConfirmation();
    }

    public void cancelPurchaseConfirmation() {
      if (actionHandler != null) {
        actionHandler.cancel();
      }
      // Cancelling also ends the ticket-loading state on the activity.
      activity.ticketsLoading = false;
      actionHandler = null;

    }
  }

  /**
   * Adds a just-purchased order to the event through the event data service. On success it also
   * attaches the order to the local event, and finishing tells the activity its data request is
   * complete.
   */
  class InsertOrderHandler implements DataCallback {

    private Order order;
    DataActionHandler actionHandler;

    private InsertOrderHandler() {}

    @Override
    public void onSuccess(final Object result) {
      // The boolean result is not inspected; any success adds the stored order to the current
      // event.
      addOrderToEvent((Boolean) result);
    }

    public void start(final String eventTapId, final Order order) {
      Logger.debug("MyTicketsActivity.Checkout.InsertOrderHandler.start() eventTapId: , order: " + new Object[]{
          eventTapId, MyTicketsActivity.this.getOrder().getId()
      });
      // Only one insert runs at a time; an earlier request is cancelled before the new one starts.
      if (actionHandler != null) {
        cancelInsert();
      }

      this.order = order;
      actionHandler = EventDataService.addOrder(eventTapId, order, this);


    }

    public void addOrderToEvent(final Boolean result) {
      MyTicketsActivity.this.getEvent().addOrder(order);
    }

    @Override
    public void onFailure(final Throwable e) {
      Logger.debug("MyTicketsActivity.Checkout.InsertOrderHandler.onFailure() " + e.getMessage());
    }

    @Override
    public void onProgress(final Progress progress) {
      Logger.debug("MyTicketsActivity.Checkout.InsertOrderHandler.onProgress() " + progress);
    }

    @Override
    public void onFinish() {
      // The handler is cleared before the activity is notified, so a later start does not cancel
      // an already finished request.
      cancelInsert();
      MyTicketsActivity.this.onDataRequestComplete();
    }

    public void cancelInsert() {
      if (actionHandler != null) {
        actionHandler.cancel();
      }
      actionHandler = null;
    }
  }

  /**
   * Fetches full event details by tap id. On success it stores the event and its venue and
   * headliner ids on the activity. On finish it moves on to venue details unless the activity is
   * finishing.
   */
  class S3EventDetailsHandler implements DataCallback {

    DataActionHandler actionHandler;

    private S3EventDetailsHandler() {}

    @Override
    public void onSuccess(final Object result) {
      onS3EventSuccess((Event) result);
    }

    public void start(final String eventTapId) {
      // Starting again cancels any request still in flight.
      if (actionHandler != null) {
        cancelS3Request();
      }

      actionHandler = EventDataService.fetchEvent(eventTapId, false, this);

    }

    public void onS3EventSuccess(final Event result) {
      Logger.debug("S3EventDetailsHandler onSuccess(), result: " + result);
      // A null result changes nothing and leaves S3DETAILS_HANDLER_SUCCEEDED pending; only a
      // non-null result or a failure clears it.
      if(result != null) {
        MyTicketsActivity.this.setEvent(result);

        if (result.getVenue() != null) {
          MyTicketsActivity.this.venueId = result.getVenue().getId();
        }
        if (result.getHeadlinerArtist() != null) {
          MyTicketsActivity.this.artistTapId = result.getHeadlinerArtist().getTapId();
          MyTicketsActivity.this.artistName = result.getHeadlinerArtist().getArtistName();
        }

        MyTicketsActivity.this.pendingFlags.remove(PendingFlag.S3DETAILS_HANDLER_SUCCEEDED);
        MyTicketsActivity.this.onDataRefreshed();
        MyTicketsActivity.this.hideShieldIfEmpty();
      }
    }

    @Override
    public void onFailure(final Throwable e) {
      Logger.debug("S3EventDetailsHandler onFailure() " + e.getMessage());
      // Failure still clears the success flag, so a failed fetch does not keep the shield up.
      MyTicketsActivity.this.pendingFlags.remove(PendingFlag.S3DETAILS_HANDLER_SUCCEEDED);
      MyTicketsActivity.this.hideShieldIfEmpty();
    }

    @Override
    public void onProgress(final Progress progress) {
      Logger.debug("MyTicketsActivity.S3EventDetailsHandler onProgress() :  " + progress);
    }

    @Override
    public void onFinish() {
      Logger.debug("MyTicketsActivity.S3EventDetailsHandler onFinish()");
      // Venue details load only after the event request ends, so they use the event stored by a
      // successful fetch.
      if (!MyTicketsActivity.this.isFinishing()) {
        Logger.debug("MyTicketsActivity.S3EventDetailsHandler onFinish, activity not finishing, start purchasedticketshandler....");
        MyTicketsActivity.this.loadVenueDetails();
      } else {
        Logger.debug("MyTicketsActivity.S3EventDetailsHandler onFinish, activity is finishing, cancel....");
      }
      MyTicketsActivity.this.pendingFlags.remove(PendingFlag.S3DETAILS_HANDLER_FINISHED);

      MyTicketsActivity.this.hideShieldIfEmpty();
      cancelS3Request();
      MyTicketsActivity.this.onDataRequestComplete();
    }

    public void cancelS3Request() {
      if (actionHandler != null) {
        actionHandler.cancel();
      }
      actionHandler = null;
    }
  }

  /**
   * requests that must finish before the loading shield is hidden.
   */
  enum PendingFlag {
    /**
     * Each constant is removed from pendingFlags by the callback whose name it carries;
     * TICKETS_VIEW_CREATED is removed by onDataRefreshed.
     */
    ORDER_HISTORY_HANDLER_SUCCEEDED,
    S3DETAILS_HANDLER_FINISHED,
    S3DETAILS_HANDLER_SUCCEEDED,
    VENUE_DETAILS_HANDLER_FINISHED,
    VENUE_DETAILS_HANDLER_SUCCEEDED,
    VERIFICATION_FINISHED,
    TICKETS_VIEW_CREATED;

    // flags pending when the tickets view is created
    private static final Set<MyTicketsActivity.PendingFlag> S3DETAILS_HANDLER_SUCCEEDED_SET = EnumSet.of(
        MyTicketsActivity.PendingFlag.S3DETAILS_HANDLER_SUCCEEDED,
        MyTicketsActivity.PendingFlag.VENUE_DETAILS_HANDLER_SUCCEEDED,
        MyTicketsActivity.PendingFlag.TICKETS_VIEW_CREATED
    );
  }
}
