/*
 * Shows one ticket of an order as a card page: the instance reads a page index, event and order
 * from its arguments, merges the ticket's transfer and resale statuses through getTransferIndex,
 * and populateTicketView switches on the result twice, first to wire action buttons, then to set
 * labels. updateBarcodeView then shows the barcode, runs waiting animations and a countdown until
 * the barcode display time, or lists delivery options. Actions go through ClickGuard checks,
 * confirmation dialogs or two-factor authorization before the activity takes over. The handler,
 * ticketViews and cached dialogs are shared state, and setup must run in onCreate before the card
 * is populated.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmApplicationInterface;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.resource.DeliveryServiceImageResource;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.DeliveryOptionSection;
import com.dranotix.android.shared.widget.DrawableSpan;
import com.dranotix.hologram.android.HologramView;
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity;
import com.dranotix.mobile.android.library.ui.activity.MyMobileETicketsActivity;
import com.dranotix.mobile.android.library.ui.activity.ResalePayoutActivity;
import com.dranotix.mobile.android.library.ui.activity.TicketsTransferActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.views.BarcodeView;
import com.dranotix.mobile.android.library.ui.views.EligibilityStatusButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.ui.common.BarcodeHelper;
import com.dranotix.mobile.android.library.ui.common.TwoFactorHelper;
import com.dranotix.mobile.android.library.ui.common.TwoFactorCallback;
import com.obrenor.app.util.EnumLookup;
import com.dranotix.mobile.android.library.ui.adapter.TicketDetailsAdapter;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Branding;
import com.obrenor.app.model.DeliveryServiceType;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.ETicketDeliveryMethod;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.TicketTransfer;
import com.obrenor.app.model.TicketType;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.TwoFactorAuthRequest;
import com.obrenor.app.model.TwoFactorAuthResult;
import com.dranotix.mobile.android.library.ui.adapter.EligibilityFlag;
import com.obrenor.app.util.OrderActionGate;
import com.obrenor.app.model.OrderOptions;

public class MyOrderSlideFragment extends Fragment implements Animation.AnimationListener, DialogInterface.OnClickListener, TwoFactorCallback
{
    /**
     * Twelve statuses that get the plain footprint styling in populateTicketView and the small
     * inverse text style in applyTransferLayout. EnumSet.of takes the first member on its own and
     * the rest as an array.
     */
    public static final Set<PurchasedTicket.Eligibility> unavailableStates = EnumSet.of(PurchasedTicket.Eligibility.VOIDED, new PurchasedTicket.Eligibility[] {
            PurchasedTicket.Eligibility.PENDING, PurchasedTicket.Eligibility.ATTEMPT_TO_CANCEL, PurchasedTicket.Eligibility.COMPLETE, PurchasedTicket.Eligibility.WAITING_LISTED_FOR_SALE,
            PurchasedTicket.Eligibility.LISTED_FOR_SALE, PurchasedTicket.Eligibility.EDIT_RESALE, PurchasedTicket.Eligibility.PENDING_CANCELED, PurchasedTicket.Eligibility.REMOVE_RESALE,
            PurchasedTicket.Eligibility.SOLD, PurchasedTicket.Eligibility.WAITING_EDIT_LISTED_FOR_SALE, PurchasedTicket.Eligibility.PENDING_SOLD
    });

    public static final Set<PurchasedTicket.Eligibility> availableStates = EnumSet.of(
            PurchasedTicket.Eligibility.AVAILABLE, PurchasedTicket.Eligibility.NOT_AVAILABLE, PurchasedTicket.Eligibility.AVAILABLE_RESALE);

    /**
     * Receives true when the card front or the single-ticket dialog is shown. It receives false
     * when the back is shown or that dialog is dismissed. notifyBrightness does nothing while no
     * listener is set.
     */
    public static interface OnBrightnessChangeListener
    {
        void onBrightnessChanged(boolean brightness);
    }

    /**
     * Base for the fragment's guarded click handlers. Subclasses call super.onClick first, which
     * disables the clicked view to drop repeat taps, and then ask canProceed before acting. As an
     * inner class it reads the fragment's context, event and cached dialogs.
     */
    public class ClickGuard implements View.OnClickListener
    {

        @Override
        public void onClick(final View v) {
            v.setEnabled(false);
            // The view re-enables itself through a post delayed by 3000 ms, so a second tap within
            // three seconds does nothing.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 3000);
        }

        /**
         * Returns true only when the device is connected and the event's time zone is outside the
         * server maintenance window. Otherwise it shows the matching dialog and returns false. The
         * flag matters only on the first call, because getNetworkDialog caches the dialog it
         * builds.
         */
        public boolean canProceed(boolean networkAlert) {
            if (!SharedToolkit.isConnected(context)) {
                getNetworkDialog(networkAlert).show();
            } else if (isServerMaintenance()) {
                getTbaDialog().show();
            } else {
                return true;
            }
            return false;
        }

    }

    // The guarded listeners below stood as compiled anonymous classes beside this file
    // (MyOrderSlideFragment$1/$2/$4/$8/$14/$15); the guard check is ClickGuard.canProceed and a
    // listing change is updateResaleStatus. The $5 listener (LISTED_FOR_SALE to EDIT_RESALE) is
    // setupListedButton's.

    /**
     * Handles the cancel-posting button. When the guard allows the click with flag true, it
     * removes the posting.
     */
    ClickGuard newCancelPostingListener() {
        // On a permitted click it removes the posting of the ticket this fragment shows. The
        // request and tracking are the same as for a confirmed removal dialog.
        return new ClickGuard() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (canProceed(true)) {
                    onRemovePosting(ticket);
                }
            }
        };
    }

    /**
     * Moves the tickets of this ticket's posting that are waiting to be listed, and the activity
     * then refreshes, which rebuilds the cards.
     */
    ClickGuard newWaitingListedListener() {
        return new ClickGuard() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (canProceed(true)) {
                    // Passes WAITING_LISTED_FOR_SALE and EDIT_RESALE to updateResaleStatus.
                    // setupListedButton makes the same call with LISTED_FOR_SALE.
                    updateResaleStatus(PurchasedTicket.Eligibility.WAITING_LISTED_FOR_SALE, PurchasedTicket.Eligibility.EDIT_RESALE);
                }
            }
        };
    }

    /**
     * Opens the ticket in the activity's ticket view, hiding the slide first. It passes false, so
     * a network dialog built here first carries the full no-network message.
     */
    ClickGuard newShowTicketListener() {
        return new ClickGuard() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (canProceed(false)) {
                    ((MyMobileETicketsActivity) getActivity()).hideOrderSlide();
                    ((MyMobileETicketsActivity) getActivity()).showTicket(ticket);
                }
            }
        };
    }

    /**
     * Shows the ticket alone in a dialog and then raises brightness. The dialog's dismiss listener
     * lowers it again, so each show is paired with one dismiss.
     */
    ClickGuard newTicketDialogListener() {
        return new ClickGuard() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (canProceed(false)) {
                    createTicketDialog(ticket).show();
                    onTicketDialogShown(ticket);
                }
            }
        };
    }

    /**
     * Unlike the transfer button wired in setupTransferButton, this path skips two-factor
     * authorization and opens the transfer screen as soon as OrderActionGate allows it.
     */
    ClickGuard newTransferListener() {
        return new ClickGuard() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (canProceed(true)) {
                    if (!OrderActionGate.isAllowed(getActivity().getApplicationContext())) {
                        onActionBlocked(OrderOptions.OrderType.TRANSFER);
                    } else {
                        launchTicketTransfer();
                    }
                }
            }
        };
    }

    /**
     * Same gate as newTransferListener, but it leads to the payout screen and passes false to
     * canProceed.
     */
    ClickGuard newResalePayoutListener() {
        return new ClickGuard() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (canProceed(false)) {
                    if (!OrderActionGate.isAllowed(getActivity().getApplicationContext())) {
                        onActionBlocked(OrderOptions.OrderType.RESALE);
                    } else {
                        launchResalePayout();
                    }
                }
            }
        };
    }

    /**
     * All purchased tickets of the order, set from order in populateTicketView. getTicket,
     * getTransferIndex and the ticket-counting dialogs read it, so it must be set before they run.
     */
    List<PurchasedTicket> tickets;

    /**
     * Set to the hosting activity in setup.
     */
    private Context context;

    Event event;

    private OnBrightnessChangeListener brightnessListener;

    /**
     * Starts true, so transfers count as disabled until setup reads the preference. While true,
     * getTransferIndex forces NOT_AVAILABLE and getTransferEligibility treats the ticket as not
     * transferable.
     */
    private boolean transferDisabled = true;

    /**
     * Built once from the first branding colour applyBranding sees, and reused on later calls.
     */
    private ColorMatrixColorFilter brandFilter = null;

    /**
     * Main-looper handler that schedules barcodeRunnable. onPause removes pending posts and
     * onResume may post again.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set when barcodeRunnable first runs. onResume re-posts the runnable only while it is still
     * false.
     */
    private boolean animationStarted = false;

    /**
     * Display density from setup. It scales constant sizes into pixels for padding and margins.
     */
    private float density;

    private BarcodeHelper barcodeHelper = new BarcodeHelper();

    private View.OnClickListener resaleListener;

    private View.OnClickListener resaleClickListener;

    /**
     * Theme resource id for the small inverse text appearance, resolved in setup. It stays -1 if
     * the theme lacks the attribute, and applyTransferLayout applies it to the row and seat
     * columns.
     */
    private int headerAppearance = -1;

    Order order;

    private AlertDialog networkDialog;

    private AlertDialog serverMaintenanceDialog;

    private AlertDialog transferConfirmDialog;

    private AlertDialog removeResaleDialog;

    /**
     * Set once the TBA layout is shown, so onResume can restore that layout while the barcode date
     * is still TBD.
     */
    private boolean tbaShown = false;

    /**
     * Bounds of the hologram window in epoch milliseconds, set in setup. Both stay 0 when
     * holograms are off or the event lacks dates, which keeps isInBarcodeWindow false.
     */
    private long offsetStartMillis = 0L;

    private long offsetEndMillis = 0L;

    ViewGroup containerView;

    /**
     * Views of the card last bound by updateBarcodeView. The runnable, the animation callbacks,
     * onResume and onDestroyView reach the card through this field, so it is null before
     * onActivityCreated.
     */
    private TicketViews ticketViews;

    /**
     * The visible countdown. showBarcodeCountdown cancels the previous timer before starting a new
     * one, and onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;

    private boolean hologramEnabled = false;

    /**
     * Created lazily by getFragmentBarcodeHelper with this fragment as its callback. onStop
     * cancels any request still in flight.
     */
    private TwoFactorHelper fragmentBarcodeHelper;

    /**
     * Maps each pair of eligibility and ticket type to an index and back. getTransferIndex
     * produces the index, and keyAt with NOT_AVAILABLE as fallback recovers the eligibility.
     */
    private EnumLookup<PurchasedTicket.Eligibility, TicketType> statusCategories =
            new EnumLookup<PurchasedTicket.Eligibility, TicketType>(PurchasedTicket.Eligibility.class, TicketType.class);

    /**
     * Milliseconds from now until the event starts, with both ends passed through
     * adjustForTimeZone. It must be computed before barcodeDelayMillis, which subtracts from it.
     */
    private long timeToStartMillis;

    /**
     * Delay before barcodeRunnable reveals the barcode and the interval at which it repeats. It
     * comes from getTimeBeforeBarcodeDisappears.
     */
    private long barcodeDelayMillis;

    /**
     * startAnimations loads these animations fresh. onAnimationEnd tells them apart by identity,
     * so the fields must hold the same instances that were started.
     */
    private Animation fadeOutAnim;

    private Animation countdownFadeAnim;

    private Animation tbaAnim;

    private Animation loadedAnim;

    /**
     * Non-null only after startAnimations has run. onResume uses this to tell whether the
     * countdown path is active.
     */
    private Animation delayAnim;

    HologramView hologramView;

    ViewGroup rootView;

    /**
     * An empty set, passed to every TicketDetailsAdapter this fragment creates.
     */
    private Set<EligibilityFlag> eligibilityFlags;

    /**
     * The ticket at ticketIndex, set in populateTicketView or lazily by getTicket. Most actions,
     * dialogs and barcode checks read it.
     */
    PurchasedTicket ticket;

    /**
     * The four combinations of resale and transfer that getTransferEligibility derives.
     * startAnimations chooses its animation chain from them.
     */
    static enum TransferEligibility
    {
        ELIGIBLE_FOR_TRANSFER_RESALE, ELIGIBLE_FOR_TRANSFER_ONLY, ELIGIBLE_FOR_RESALE_ONLY, NOT_ELIGIBLE_FOR_TRANSFER_RESALE
    }

    /**
     * Slide pair built in setup with a 600 ms duration. slideDown brings the back in, and slideUp
     * takes the back out when the front returns.
     */
    private Animation slideDownAnim;

    private Animation slideUpAnim;

    /**
     * The last view passed to setHeaderView: the ticket card after populateTicketView, or the
     * newest delivery section once those are built.
     */
    private View headerView;

    /**
     * Zero-based position of the ticket in the order, read from the page argument.
     */
    private int ticketIndex;

    /**
     * Reveals the barcode after the countdown. It installs a listener on delayAnim and starts that
     * animation on the countdown layout. When the animation ends, it hides the waiting, frame and
     * countdown views and fetches the barcode into the now visible barcode view.
     */
    private Runnable barcodeRunnable = new Runnable() {
        @Override
        public void run() {
            delayAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getTicketViews().waitingLayout.setVisibility(View.GONE);
                    getTicketViews().barcodeFrame.setVisibility(View.GONE);
                    getTicketViews().countdownLayout.setVisibility(View.GONE);
                    getTicketViews().barcodeView.setVisibility(View.VISIBLE);
                    getTicketViews().barcodeView.setBarcodeIdText(getTicket().getBarcodeId());
                    barcodeHelper.fetchWithListener(getTicketViews().barcodeView,
                            event, getTicket());
                }
            });
            getTicketViews().countdownLayout.startAnimation(delayAnim);
            // Re-posts itself, so the reveal repeats every barcodeDelayMillis while the fragment
            // is resumed. onPause removes it.
            handler.postDelayed(this, barcodeDelayMillis);
            // onResume posts the callback again only when this flag is not set.
            animationStarted = true;
        }
    };

    /**
     * Creates a new instance for the given page, event and order.
     */
    public static MyOrderSlideFragment newInstance(int page, Event event, Order order) {
        // Packs the page index and the two serializable models into the arguments bundle, so
        // onCreate can read them again after the system recreates the fragment.
        MyOrderSlideFragment myOrderSlideFragment = new MyOrderSlideFragment();

        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putSerializable("event", event);
        args.putSerializable("order", order);
        myOrderSlideFragment.setArguments(args);

        return myOrderSlideFragment;
    }

    /**
     * When creating, retrieve the page, event and order from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: event must be read before setup, which reads its start and end dates
        // when holograms are enabled.
        super.onCreate(savedInstanceState);
        ticketIndex = getArguments().getInt("page");
        event = (Event) getArguments().getSerializable("event");
        order = (Order) getArguments().getSerializable("order");

        barcodeHelper.initialize();

        setup(getActivity());
    }

    /**
     * Looks the view up once and caches it. Later calls return the cached view even if a different
     * card view is passed.
     */
    private HologramView findHologramView(View ticketCardView) {
        if (hologramView==null)
            hologramView = (HologramView) ticketCardView.findViewById(
                ResourceIds.ActionBarIds.hologramView);
        return hologramView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Returns no view while detached.
        if (isDetached()) return null;

        // The inflated card is kept in rootView and returned on later calls, so populateTicketView
        // runs only after the first inflation.
        if (rootView==null){
            rootView = (ViewGroup) inflater.inflate(ResourceIds.Layouts.ticketCardLayout, container, false);

            containerView = container;
            if (rootView != null && containerView != null) {
                applyContainerWidth(rootView, containerView);
            }
            populateTicketView(rootView, containerView);
        }

        return rootView;
    }

    public void applyContainerWidth(ViewGroup root, ViewGroup containerView) {
        int totalPixelWidth = containerView.getWidth();
        root.getLayoutParams().width = totalPixelWidth * 0;
    }

    /**
     * Lazily picks the ticket at ticketIndex. It needs tickets set first, which populateTicketView
     * does.
     */
    public  PurchasedTicket getTicket() {
        if (ticket == null) {
            ticket = tickets.get(ticketIndex);
        }
        return ticket;
    }

    /**
     * Falls back to the arguments bundle when event was never set. It still returns null if the
     * bundle has no event.
     */
    private Event getEventInfo() {
        if (event == null) {
            event = (Event) getArguments().getSerializable("event");
        }
        return event;
    }

    public void populateTicketView(ViewGroup root, ViewGroup parent) {
        // Returns early while detached or when the activity is gone or finishing, which leaves the
        // card unfilled.
        if (isDetached() || getActivity() == null || getActivity().isFinishing()) return;
        tickets = order.getPurchasedTickets();
        ticket = tickets.get(ticketIndex);

        // The status used throughout comes from a round trip: getTransferIndex merges the ticket's
        // statuses into an index in statusCategories, and keyAt turns that index back into a
        // status, falling back to NOT_AVAILABLE.
        int transferIndex =getTransferIndex(ticketIndex);

        final PurchasedTicket.Eligibility eligibilityStatus =(PurchasedTicket.Eligibility) statusCategories.keyAt(transferIndex,
                PurchasedTicket.Eligibility.NOT_AVAILABLE);

        // bindTicketCard returns the same root it receives, after tagging it with a front-facing
        // TicketTag and building the TicketViews stored on the card root.
        final View view = bindTicketCard( root, parent);

        setHeaderView(view);
        // TicketViews.from works here only because bindTicketCard already built a TicketViews,
        // which stored itself as the card root's tag.
        final TicketViews ticketViews = TicketViews.from(view);

        if (unavailableStates.contains(eligibilityStatus)) {
            prepareFootprintView(ticketIndex, ticket, view);
            if (!event.isBranded()){
                // Example with density 2.0: 6 * 2.0 * 160 / 72 is 26.67, which is cast to 26 px
                // for left, top and bottom, and 3 gives 13 px on the right.
                ticketViews.bannerTop.setPadding((int)(6 * density * 160 / 72), (int)(6 * density * 160 / 72),
                        (int)(3 * density * 160 / 72), (int)(6 * density * 160 / 72));

            }
        }
        else if (event.isBranded()) {
            // Branding applies only to tickets whose status is outside unavailableStates.
            applyBranding(view, event.getBrandingDetail());
        }

        setupDetailsList(ticketIndex, view);

        // Upsell ticket types get the stacked detail layout before any buttons are wired.
        if (TicketType.UPSELL_TYPES.contains(ticket.getType())) {
            applyTransferLayout(ticketIndex, view);
        }

        // First pass: wires buttons for the status. Later lines may still hide primaryButton or
        // replace its text, so this pass decides listeners and icons more than final labels.
        switch (eligibilityStatus) {
            case ATTEMPT_TO_CANCEL:
                prepareCancelAttemptView(ticketIndex, view, parent);
                setupHelpButton(view);
                break;
            case VOIDED:
                prepareStaticButtonTray(view);
                ticketViews.barcodeView.setVisibility(View.INVISIBLE);
                break;

            case COMPLETE:
            case SOLD:
                prepareStaticButtonTray(view);
                ticketViews.barcodeView.setVisibility(View.INVISIBLE);
                break;

            case NOT_AVAILABLE:
                Logger2.debug("case Not_Available");
                // The resale button appears only if the ticket also carries AVAILABLE_RESALE and
                // neither the TAPV2 nor the resale preference is disabled. Otherwise the primary
                // button becomes a blank static label.
                if (ticket.hasEligibility(PurchasedTicket.Eligibility.AVAILABLE_RESALE) && !AppPreference.isDisableTAPV2(context) && !AppPreference.isDisableResale(context)) {
                    Logger2.debug("has Available_Resale");
                    setupResaleButton(view);
                }
                else {
                   TextView buttonText = prepareStaticButtonTray(view);
                    buttonText.setText("");
                }
                break;
            case LISTED_FOR_SALE:
                setupListedButton(view);
                break;
            case PENDING:
                setupCancelTransferButton(view);
                break;
            case EDIT_RESALE:
            case REMOVE_RESALE:
                // Both states show the secondary button as Edit and turn the primary button into
                // Remove, which asks for confirmation before removing the posting.
                setupWaitingButton(view);
                setupEditButton(view);
                setupRemoveButtonAlt(view);
                break;
            case PENDING_CANCELED:
            case WAITING_EDIT_LISTED_FOR_SALE:
            case PENDING_SOLD:
                prepareStaticButtonTray(view).setTextColor(Color.WHITE);
                break;
            case AVAILABLE_RESALE:
                Logger2.debug("case Available_Resale");
                // With resale enabled, a ticket that is also AVAILABLE shows transfer and resale
                // side by side, and one that is not shows resale only with the primary button
                // hidden. With resale disabled, only the transfer button may appear.
                if (!AppPreference.isDisableResale(context)&& !AppPreference.isDisableTAPV2(context) ) {
                    if (ticket.hasEligibility(PurchasedTicket.Eligibility.AVAILABLE)) {
                        Logger2.debug("has Available");
                        setupWaitingButton(view);
                        setupTransferButton(view);
                        setupResaleButton(view);
                    } else {
                        setupResaleButton(view);
                        ticketViews.primaryButton.setVisibility(View.GONE);
                    }
                }
                else
                {
                    if (ticket.hasEligibility(PurchasedTicket.Eligibility.AVAILABLE)){
                        setupTransferButton(view);
                    }
                }
                break;
            case WAITING_LISTED_FOR_SALE:
                setupWaitingButtonAlt(view);
                break;
            case AVAILABLE:
                Logger2.debug("case Available");
                // Transfer is wired in every case here. The resale button is added only when the
                // ticket also has AVAILABLE_RESALE and both preferences allow it.
                if (ticket.hasEligibility(PurchasedTicket.Eligibility.AVAILABLE_RESALE) && !AppPreference.isDisableTAPV2(context)&& !AppPreference.isDisableResale(context) ) {
                    Logger2.debug("has Available_Resale");
                    setupWaitingButton(view);
                    setupResaleButton(view);
                }
                setupTransferButton(view);
                break;
            default:
                break;
        }

        ((TicketTag) view.getTag()).setPosition(ticketIndex);

        ((TextView) view.findViewById(ResourceIds.ActionBarIds.ticketCountLabel)).setText(context.getString(
                ResourceIds.Strings.ticketCountFormat, ticketIndex + 1,tickets.size()));

        //apply ticket attributes to layout
        if (TicketType.TICKET_TYPES.contains(ticket.getType())) {
            //set section name
            if (ticket.getSection() != null) {
                // The section text is left untouched when the ticket has no section.
                ticketViews.sectionText.setText(ticket.getSection().toUpperCase());
            }

            //set row number
            ticketViews.rowText.setText(ticket.getRow());

            //set seat number
            ticketViews.seatText.setText(ticket.getSeat());

            //Footprint pieces
            if (!event.isBranded() || unavailableStates.contains(eligibilityStatus)){
                // The same footprint padding as above, applied to unbranded tickets or unavailable
                // statuses. An unavailable unbranded ticket therefore receives it twice with the
                // same values.
                ticketViews.bannerTop.setPadding((int)(6 * density * 160 / 72), (int)(6 * density * 160 / 72),
                        (int)(3 * density * 160 / 72), (int)(6 * density * 160 / 72));
            }

        } else if (TicketType.UPSELL_TYPES.contains(ticket.getType())) {
            // The ticket type name must match an UpsellType constant, because Enum.valueOf throws
            // IllegalArgumentException for a name with no constant.
            UpsellType ticketType = UpsellType.valueOf(ticket.getType().name());

            //Framing
            if (!event.isBranded()){
                // Example with density 3.0: the padding becomes 12, 6, 6 and 12 px, and the banner
                // shows the upsell type's own image.
                ticketViews.bannerTop.setPadding((int) (4 * density), (int) (2 * density),
                        (int) (2 * density), (int) (4 * density));

                ticketViews.bannerTop.setImageResource(ticketType.getResourceId());
            }


            //Upsell details
            String ticketTypeDesc = ticket.getTicketTypeDescription();
            if (ticketTypeDesc == null) {
                // A missing type description shows as empty text rather than failing on
                // toUpperCase.
                ticketTypeDesc = "";
            }

            ticketViews.sectionText.setText(ticketTypeDesc.toUpperCase());
            ticketViews.rowText.setText(ticket.getShortDescription().toUpperCase());
            ticketViews.seatText.setText(ticket.getLongDescription().toUpperCase());
        }

        // The portal line is set to GONE when absent, so it takes no space in the layout.
        if (ticket.hasPortalDisplay()) {
            ticketViews.portalText.setText(ticket.getPortalDisplay().toUpperCase());
            ticketViews.portalText.setVisibility(View.VISIBLE);
        } else {
            ticketViews.portalText.setText("");
            ticketViews.portalText.setVisibility(View.GONE);
        }

        // The hologram shows only when the ticket is a hologram ticket, the barcode view is still
        // visible after the first switch (VOIDED, COMPLETE and SOLD made it invisible), and now
        // lies inside the hologram window. In every other case it is hidden.
        if (BarcodeHelper.isHologram(ticket) &&  ticketViews.barcodeView.getVisibility() == View.VISIBLE) {
            if (isInBarcodeWindow()){
                ((MyMobileETicketsActivity) getActivity()).showHologram(findHologramView(rootView));
            } else {
                findHologramView(rootView).setVisibility(View.GONE);
            }
        } else {
            findHologramView(rootView).setVisibility(View.GONE);
        }

        //update any status labels/buttons which need dynamic data
        switch (eligibilityStatus) {
            case SOLD:
                ticketViews.primaryButton.setText(context.getString(ResourceIds.Strings.soldLabel));
                break;
            case PENDING_SOLD:
                ticketViews.primaryButton.setText(context.getString(ResourceIds.Strings.pendingSoldLabel));
                break;
            case WAITING_LISTED_FOR_SALE:
                ticketViews.primaryButton.setText(context.getString(ResourceIds.Strings.waitingLabel));
                break;
            case WAITING_EDIT_LISTED_FOR_SALE:
                ticketViews.primaryButton.setText(context.getString(ResourceIds.Strings.waitingEditLabel));
                break;
            case PENDING_CANCELED:
                ticketViews.primaryButton.setText(context.getString(ResourceIds.Strings.canceledLabel));
                break;
            case VOIDED:
                // With no voided date, the button keeps its earlier text.
                if (ticket.getVoidedDate() == null) {
                    break;
                }
                ticketViews.primaryButton.setText(context.getString(
                        ResourceIds.Strings.voidedDateFormat, Utils.getDateFormat().format(ticket.getVoidedDate())));
                break;
            case PENDING:
                int strId = ResourceIds.Strings.pendingLabel;
                // The label is the pending text followed by the recipient label, with the pending
                // icon drawn in front by setTextWithDrawable.
                setTextWithDrawable(ticketViews.primaryButton, ResourceIds.Drawables.pendingIcon, context.getString(strId) + EligibilityStatusButton.buildRecipientLabel(getActivity(), ticket.getTransferRequest()));
                break;
            case COMPLETE:
                CharSequence recipientText = EligibilityStatusButton.buildRecipientLabel(context, ticket.getTransferRequest());
                SpannableStringBuilder status = new SpannableStringBuilder(context.getString(ResourceIds.Strings.completedLabel));
                // markerIndex is the length of the completed label, so the 75% size span covers
                // only the appended recipient text. The button allows two lines for it.
                int markerIndex = status.length();
                status.append(recipientText);
                status.setSpan(new RelativeSizeSpan(0.75f), markerIndex, status.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ticketViews.primaryButton.setMaxLines(2);
                ticketViews.primaryButton.setHorizontallyScrolling(true);
                ticketViews.primaryButton.setText(status);
                break;
            case LISTED_FOR_SALE:
                ticketViews.primaryButton.setText(context.getString(ResourceIds.Strings.listedLabel));
                break;
            case NOT_AVAILABLE:
                Logger2.debug("2nd case Not_Available");
                // This hides the blank static label set up in the first pass.
                ticketViews.primaryButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // These six finished or waiting states use the accent colour, and every other state uses
        // white text.
        if ( eligibilityStatus.equals(PurchasedTicket.Eligibility.SOLD) || eligibilityStatus.equals(PurchasedTicket.Eligibility.COMPLETE) ||
                eligibilityStatus.equals(PurchasedTicket.Eligibility.VOIDED) || eligibilityStatus.equals(PurchasedTicket.Eligibility.PENDING_CANCELED) ||
                eligibilityStatus.equals(PurchasedTicket.Eligibility.PENDING_SOLD) ||
                eligibilityStatus.equals(PurchasedTicket.Eligibility.WAITING_EDIT_LISTED_FOR_SALE)){
            ticketViews.primaryButton.setTextColor(getResources().getColor(ResourceIds.Colors.colorAccent));
        }
        else {
            ticketViews.primaryButton.setTextColor(Color.WHITE);
        }

        // Names are shown only for the three locales listed here; "en_au" is compared ignoring
        // case, as the locale string has an upper-case country part.
        String selectedLocale=((TmApplicationInterface) SharedToolkit.getApplicationContext()).getGeoCoderLocale().toString();

        if (selectedLocale.equals("en_GB") ||selectedLocale.equals("en_IE") ||selectedLocale.equalsIgnoreCase("en_au")  )
        {
            // Per-order names are applied first, and per-seat names keyed by order number plus
            // seat id replace them when present. An empty stored value leaves the earlier text in
            // place.
            String names1= MemberPreference.getSecnameE(context, order.getId());
            if (!StringUtils.isEmpty(names1))
            {
                ticketViews.nameText1.setText(names1);
            }

            String names2=MemberPreference.getSecnameF(context, order.getId());
            if (!StringUtils.isEmpty(names2))
            {
                ticketViews.nameText2.setText(names2);
            }
            String copOrderNumber =ticket.getOrderNumber();
            String seatId =ticket.getSeatId();
            String seatNames1= MemberPreference.getSecnameE(context, copOrderNumber+seatId);
            if (!StringUtils.isEmpty(seatNames1))
            {
                ticketViews.nameText1.setText(seatNames1);
            }

            String seatNames2=MemberPreference.getSecnameF(context, copOrderNumber+seatId);
            if (!StringUtils.isEmpty(seatNames2))
            {
                ticketViews.nameText2.setText(seatNames2);
            }
        }

        // Each population installs a new TicketClickListener bound to this fragment, replacing any
        // earlier brightness listener.
        setBrightnessListener(new TicketClickListener(this));
        // General admission tickets hide row and seat with INVISIBLE, which keeps their space in
        // the layout.
        int visibility = ticket.isGA() ? View.INVISIBLE : View.VISIBLE;
        ticketViews.rowLabel.setVisibility(visibility);
        ticketViews.seatLabel.setVisibility(visibility);
        ticketViews.seatText.setVisibility(visibility);
    }

    /**
     * Brightens only when asked to and the current ticket is a hologram ticket. Otherwise it
     * restores the default brightness.
     */
    private void updateScreenBrightnessFor(boolean shouldBrightenForHologram) {
        boolean shouldUpdateForHologram = shouldBrightenForHologram && isHologramVisible();
        setScreenBrightness(shouldUpdateForHologram);
    }

    /**
     * The bounds are strict, and holograms must be enabled. Example: an event starting at 20:00
     * with a 3-hour window opens just after 17:00 and closes just before three hours past its end.
     */
    private boolean isInBarcodeWindow(){
        long now = System.currentTimeMillis();
        return  now > getOffsetStartMillis() && now < getOffsetEndMillis() && hologramEnabled;
    }

    private void setScreenBrightness(boolean shouldBrightenForHologram){
        Window win = getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // 1.0f is full brightness. A negative value tells the window to follow the user's
        // preferred brightness.
        winParams.screenBrightness = (shouldBrightenForHologram) ? 1.0f : - 1.0f;
        getActivity().getWindow().setAttributes(winParams);
    }

    public void setBrightnessListener(OnBrightnessChangeListener listener){
        brightnessListener = listener;
    }

    private boolean isHologramVisible(){
        // A null ticket counts as no hologram.
        return ticket != null && BarcodeHelper.isHologram(ticket);
    }
    public void setup(Context context) {

        // Reads the preferences and display values that population needs. After the metrics it
        // switches to the activity as context rather than the argument.
        transferDisabled = AppPreference.isDisableTicketTransfer(context);
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        this.context = getActivity();

        //build animations pair
        Pair<Animation, Animation> animPair = AnimationFactory.createSlidePair(600);
        slideUpAnim = animPair.first;
        slideDownAnim = animPair.second;

        countdownFadeAnim = AnimationUtils.loadAnimation(getActivity(), ResourceIds.Anims.fadeIn);

        eligibilityFlags = EnumSet.noneOf(EligibilityFlag.class);

        hologramEnabled = AppPreference.isTicketShouldShowHologram(this.context);
        if (hologramEnabled && event.getStartDate() != null && event.getEndDate() != null) {
            int offsetHours = AppPreference.getTicketHologramTimeWindow(this.context);
            // Example: with offsetHours 3, 3 * 60 * 60 * 1000 is 10,800,000 ms, so the window
            // opens three hours before the start and closes three hours after the end. The product
            // uses int arithmetic, which overflows for offsets above 596 hours.
            final long start = (event.getStartDate().getTime()) - (offsetHours * 60 * 60 * 1000);
            final long end = (event.getEndDate().getTime()) + (offsetHours * 60 * 60 * 1000);
            setOffsetStartMillis(start);
            setOffsetEndMillis(end);
        }

        TypedValue value = new TypedValue();
        // Resolves the small inverse text appearance from the theme. headerAppearance stays -1 if
        // the theme lacks it.
        if (context.getTheme().resolveAttribute(
                android.R.attr.textAppearanceSmallInverse, value, true)) {
            headerAppearance = value.resourceId;
        }
    }



    @SuppressWarnings("unchecked")
    public int getTransferIndex(int position) {

        // Builds one status from the ticket's resale and transfer eligibilities, then a voided
        // check, then looks up its index together with the ticket type.
        PurchasedTicket ticketPiece = tickets.get(position);

        PurchasedTicket.Eligibility eligibilityStatus = null;
        boolean transferFound = false;

        // There is no break here: when several resale statuses match, the last one in
        // PurchasedTicket.resaleFeature order wins.
        for (PurchasedTicket.Eligibility resaleStatus : PurchasedTicket.resaleFeature) {

            if (ticketPiece.hasEligibility(resaleStatus)) {
                Logger2.debug("eligibility found  "+resaleStatus);
                eligibilityStatus = resaleStatus;
                transferFound = true;
            }
        }

        // When transfers are disabled, the transfer loop is skipped and any resale status found
        // above is replaced by NOT_AVAILABLE.
        if (transferDisabled) {
            eligibilityStatus = PurchasedTicket.Eligibility.NOT_AVAILABLE;
        } else {
            for (PurchasedTicket.Eligibility transferStatus : PurchasedTicket.transferFeature) {
                // A matching transfer status replaces the resale status, and later matches replace
                // earlier ones. If a resale status was found, transfer statuses are skipped unless
                // that status is AVAILABLE_RESALE. In that case AVAILABLE becomes AVAILABLE_RESALE
                // and NOT_AVAILABLE becomes NOT_AVAILABLE_RESALE before they are stored.
                if (ticketPiece.hasEligibility(transferStatus)) {
                    if (transferFound){
                        //account for exception
                        if (eligibilityStatus != PurchasedTicket.Eligibility.AVAILABLE_RESALE) {
                            continue;
                        }
                        if (transferStatus == PurchasedTicket.Eligibility.AVAILABLE) {
                            transferStatus = PurchasedTicket.Eligibility.AVAILABLE_RESALE;
                        } else if (transferStatus == PurchasedTicket.Eligibility.NOT_AVAILABLE) {
                            transferStatus = PurchasedTicket.Eligibility.NOT_AVAILABLE_RESALE;
                        }
                    }

                    eligibilityStatus = transferStatus;
                }
            }
        }

        // A voided ticket is VOIDED whatever its other statuses, even with transfers disabled.
        if (ticketPiece.isVoided()) {
            eligibilityStatus = PurchasedTicket.Eligibility.VOIDED;
        }

        // No match at all falls back to NOT_AVAILABLE before the lookup.
        eligibilityStatus = eligibilityStatus != null ? eligibilityStatus : PurchasedTicket.Eligibility.NOT_AVAILABLE;
        return statusCategories.indexOf(eligibilityStatus, ticketPiece.getType());
    }

    private void prepareFootprintView(int position, PurchasedTicket ticketPiece, View view) {
        // Restyles the card for statuses in unavailableStates: transparent card and children,
        // white detail texts, the footprint icon and wider frame margins.
        Logger2.debug("updateAdapter.prepareFootprintView() position " + position);

        // Building a TicketViews here replaces the card root's tag with a new holder for the same
        // views.
        final TicketViews ticketViews = new TicketViews(view);

        final ViewGroup vg = (ViewGroup) view.findViewById(ResourceIds.ActionBarIds.cardRoot);
        if (vg != null) {
            ((CardView)vg).setCardBackgroundColor(Color.TRANSPARENT);

            for (int index = 0; index < vg.getChildCount(); index++) {
                final View child = vg.getChildAt(index);
                child.setBackgroundColor(Color.TRANSPARENT);
                if (child.getId() == ResourceIds.ActionBarIds.cardFrame) {
                    FrameLayout.LayoutParams params =
                            (android.widget.FrameLayout.LayoutParams) child.getLayoutParams();
                    // Compound assignment truncates to int. Example with density 1.5: margins of
                    // 10 become 13 on the left, 14 on the right (10 + 4.5) and 13 at the bottom.
                    params.leftMargin += density * 2;
                    params.rightMargin += density * 3;
                    params.bottomMargin += density * 2;
                    child.setLayoutParams(params);

                    ImageView brandIcon = (ImageView) child.findViewById(
                            ResourceIds.ActionBarIds.brandIcon);
                    brandIcon.setImageResource(ResourceIds.Drawables.footprintIcon);

                    setDefaultTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.detailLabel1));
                    setDefaultTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.detailLabel2));
                    setDefaultTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.detailLabel3));
                    setDefaultTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.sectionView));
                    setDefaultTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.rowView));
                    setDefaultTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.seatView));
                    setDefaultTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.statusView));
                    setDefaultTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.statusButtonText));
                    setDefaultTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.ticketCountLabel));
                }
            }

            // A voided ticket gets the voided background on the status text, and both status texts
            // are cleared.
            PurchasedTicket.Eligibility itemVoidedStatus = ticketPiece.isVoided() ? PurchasedTicket.Eligibility.VOIDED
                                                                    : null;

            if (itemVoidedStatus != null) {
                TextView statusButton = ((TextView) vg.findViewById(ResourceIds.ActionBarIds.statusButtonText));
                statusButton.setBackgroundResource(ResourceIds.Drawables.voidedBackground);
                statusButton.setText("");

                TextView statusText = ((TextView) vg.findViewById(ResourceIds.ActionBarIds.statusView));
                statusText.setText("");

            }
            // getEligibilityAt recomputes the merged status from the ticket list on every call, so
            // these checks may run the lookup up to four times.
            if (getEligibilityAt(position) == PurchasedTicket.Eligibility.COMPLETE
                    ||getEligibilityAt(position) == PurchasedTicket.Eligibility.SOLD) {
                TextView statusButton = ((TextView) vg.findViewById(ResourceIds.ActionBarIds.statusButtonText));
                statusButton.setVisibility(View.VISIBLE);
                statusButton.setText("");

                TextView statusText = ((TextView) vg.findViewById(ResourceIds.ActionBarIds.statusView));
                statusText.setText("");
            }
            else if (getEligibilityAt(position) == PurchasedTicket.Eligibility.LISTED_FOR_SALE
                    ||getEligibilityAt(position) == PurchasedTicket.Eligibility.REMOVE_RESALE) {
                TextView statusButton = ((TextView) vg.findViewById(ResourceIds.ActionBarIds.statusButtonText));
                statusButton.setText("");

                TextView statusText = ((TextView) vg.findViewById(ResourceIds.ActionBarIds.statusView));
                statusText.setText("");
            }
            // The primary button is white here. populateTicketView sets its final colour later.
            ticketViews.primaryButton.setTextColor(Color.WHITE);

            ((ImageButton) vg.findViewById(ResourceIds.ActionBarIds.closeButton)
            ).setBackgroundResource(ResourceIds.Drawables.closeIcon);
        }
    }

    private void applyBranding(View view, Branding brandingDetail) {
        // Returns at once when there are no branding details, leaving the default card.
        if (brandingDetail == null) {
            return;
        }
        final ViewGroup vg = (ViewGroup) view.findViewById(ResourceIds.ActionBarIds.cardRoot);
        final TicketViews ticketViews = new TicketViews(view);

        int color = brandingDetail.getColor();

        // The matrix zeroes the input red, green and blue and adds the brand colour's channels as
        // constants while keeping alpha, so every opaque icon pixel takes the brand colour.
        // Example: brand colour 0xFF3366CC makes each pixel red 51, green 102 and blue 204, with
        // its own alpha.
        if (brandFilter == null) {
            float[] filter = {0, 0, 0, 0, Color.red(color),
                    0, 0, 0, 0, Color.green(color),
                    0, 0, 0, 0, Color.blue(color),
                    0, 0, 0, 1, 0};
            brandFilter = new ColorMatrixColorFilter(new ColorMatrix(filter));
        }

        if (vg != null) {
            final BrandingBinder binder = new BrandingBinder(getActivity(), brandingDetail);
            for (int index = 0; index < vg.getChildCount(); index++) {
                final View child = vg.getChildAt(index);
                if (child.getId() == ResourceIds.ActionBarIds.bannerId) {

                    // Banner images load only when a top banner URL is present. In that case the
                    // bottom banner loads from its own URL and the divider is shown.
                    if (!StringUtils.isEmpty(brandingDetail.getBannerTopImgUrl())) {
                        ticketViews.bannerTop.setPadding(0, 0, 0, 0);
                        ticketViews.bannerTop.setBackgroundColor(Color.BLACK);
                        ticketViews.bannerTop.skipDefaultFetchingImage(false);
                        ticketViews.bannerTop.loadImage(brandingDetail.getBannerTopImgUrl());
                        ticketViews.bannerTop.setBackgroundColor(Color.BLACK);

                        ticketViews.bannerBottom.setPadding(0, 0, 0, 0);
                        ticketViews.bannerBottom.skipDefaultFetchingImage(false);
                        ticketViews.bannerBottom.loadImage(brandingDetail.getBannerBottomImgUrl());

                        View divider = child.findViewById(ResourceIds.ActionBarIds.bannerDivider);
                        if (divider != null) {
                            divider.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (child.getId() == ResourceIds.ActionBarIds.cardFrame) {

                    //make recolored graphics
                    if (brandFilter != null) {
                        //set main icon color filter
                        View icon = child.findViewById(ResourceIds.ActionBarIds.brandIcon);
                        if (icon != null) {
                            ((ImageView) icon).setColorFilter(brandFilter);
                        }
                    }

                    //set the proper text color around the app
                    binder.applyTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.detailLabel1));
                    binder.applyTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.detailLabel2));
                    binder.applyTextColor((TextView) child.findViewById(ResourceIds.ActionBarIds.detailLabel3));
                }
            }
        }
    }

    /**
     * Null-safe: labels missing from the layout are skipped.
     */
    private void setDefaultTextColor(TextView label) {
        if (label != null) {
            label.setTextColor(getResources().getColor(ResourceIds.Colors.colorWhite));
        }
    }

    /**
     * Switches to the small text style and the accent colour. Null-safe.
     */
    private void setSmallTextStyle(TextView label) {
        if (label != null) {
            label.setTextAppearance(context, ResourceIds.Styles.smallText);
            label.setTextColor(getResources().getColor(
                    ResourceIds.Colors.colorAccent));
        }
    }

    @SuppressWarnings("unchecked")
    public PurchasedTicket.Eligibility getEligibilityAt(int index) {
        int position = getTransferIndex(index);
        return (PurchasedTicket.Eligibility)statusCategories.keyAt(position, PurchasedTicket.Eligibility.NOT_AVAILABLE);
    }

    private void setupDetailsList(int position, View view) {
        ((ViewAnimator)view.findViewById(ResourceIds.ActionBarIds.flipAnimator)).setPersistentDrawingCache(ViewGroup.PERSISTENT_SCROLLING_CACHE);

        ListView detailsList = ((ListView)view.findViewById(ResourceIds.ActionBarIds.detailsList));
        ClickableSpan venueDetailClickListener = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openVenueDirections();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the venue link from being underlined.
                ds.setUnderlineText(false);
            }
        };

        // Reads the ticket from the order by position instead of using the field.
        final PurchasedTicket ticket = order.getPurchasedTickets().get(position);
        detailsList.setAdapter(new TicketDetailsAdapter(context, ticket, event,
                venueDetailClickListener, (EnumSet<EligibilityFlag>)eligibilityFlags));

        ImageButton closeButton = ((ImageButton)view.findViewById(ResourceIds.ActionBarIds.closeButton));
        closeButton.setTag(view);
        closeButton.setOnClickListener(new BackClickListener(this));

        Button frontCardButton = ((Button)view.findViewById(ResourceIds.ActionBarIds.detailsButton));
        frontCardButton.setTag(view);
        frontCardButton.setOnClickListener(new FrontClickListener(this));
    }

    private void onResaleButtonClickInternal(View clickedButton) {
        // Flips the card to its back. The card comes from the button's tag, set when the button
        // was wired. The back slides down in while the front flips out over 1200 ms, and the
        // details scroll bar stays hidden until the slide ends.
        final View ticketCard = (View) clickedButton.getTag();
        final View view = ticketCard;
        final ViewAnimator animator = (ViewAnimator) view.findViewById(
                ResourceIds.ActionBarIds.flipAnimator);
        final ListView detailsList = ((ListView) view.findViewById(ResourceIds.ActionBarIds.detailsList));
        animator.setInAnimation(slideDownAnim);
        animator.setOutAnimation(AnimationFactory.createFlipOut(1200, getActivity()));
        detailsList.setVerticalScrollBarEnabled(false);
        slideDownAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ListView detailsList = ((ListView)ticketCard.findViewById(ResourceIds.ActionBarIds.detailsList));
                detailsList.setVerticalScrollBarEnabled(true);
            }
        });
        // The side is recorded in the card's TicketTag before the animator switches to child 1,
        // the back.
        TicketViews.tagOf(ticketCard).setSide(TicketTag.Side.BACK);
        animator.setDisplayedChild(1);

        // Brightness drops while the back is shown, and showFront raises it again.
        notifyBrightness(false);
    }

    private void showFront(View backCardButton) {

        // Reverses the flip: the front flips in over 400 ms while the back slides up and out, then
        // the card is marked FRONT and brightness is raised.
        View ticketCard = (View) backCardButton.getTag();


        ViewAnimator animator = (ViewAnimator) ticketCard.findViewById(
                ResourceIds.ActionBarIds.flipAnimator);
        animator.setInAnimation(AnimationFactory.createFlipIn(400, getActivity()));
        animator.setOutAnimation(slideUpAnim);
        Logger2.info("ViewAnimator:  cur:  = " + animator + ", " + animator.getDisplayedChild());
        animator.setDisplayedChild(0);
        TicketViews.tagOf(ticketCard).setSide(TicketTag.Side.FRONT);
        notifyBrightness(true);

    }

    private void applyTransferLayout(int position, View view) {
        // Stacks the detail columns for upsell tickets. The divider is removed, the details row
        // turns vertical with a negative top margin, and each column fills the width.
        final ViewGroup vg = (ViewGroup) view.findViewById(ResourceIds.ActionBarIds.cardRoot);
        if (vg != null) {
            for (int index = 0; index < vg.getChildCount(); index++) {
                final View child = vg.getChildAt(index);
                if (child.getId() == ResourceIds.ActionBarIds.cardFrame) {
                    ((ViewGroup) child).removeView(child.findViewById(ResourceIds.ActionBarIds.dividerView));
                    LinearLayout details = (LinearLayout) child.findViewById(ResourceIds.ActionBarIds.detailsLayout);
                    details.setOrientation(LinearLayout.VERTICAL);
                    if (details.getParent() instanceof LinearLayout) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)details.getLayoutParams();
                        // Example with density 2.0: the top margin becomes -12 px.
                        params.setMargins(params.leftMargin, -(int)(6 * density), params.rightMargin, params.bottomMargin);
                        details.setLayoutParams(params);
                        // Both sides get half of the left padding, and top and bottom padding
                        // become 0.
                        details.setPadding(details.getPaddingLeft() / 2, 0, details.getPaddingLeft() / 2, 0);
                    }
                    int detailStyle = headerAppearance;
                    // Unavailable statuses use the small inverse style instead of the theme's
                    // header appearance.
                    if (unavailableStates.contains(getEligibilityAt(position))) {
                        detailStyle = ResourceIds.Styles.smallInverse;
                    }
                    for (int indexCol : (new int[] {
                            ResourceIds.ActionBarIds.sectionView, ResourceIds.ActionBarIds.seatView,
                            ResourceIds.ActionBarIds.rowView
                    })) {
                        TextView col = (TextView) details.findViewById(indexCol);
                        // The section column keeps its own text appearance, and only row and seat
                        // are restyled.
                        if (indexCol != ResourceIds.ActionBarIds.sectionView) {
                            col.setTextAppearance(context, detailStyle);
                        }
                        col.setEllipsize(TextUtils.TruncateAt.END);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)col.getLayoutParams();
                        params.weight = 0.0f;
                        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        col.setLayoutParams(params);
                    }
                }
            }
        }
    }


    private void updateBarcodeView(final PurchasedTicket ticket, final View view) {
        if (isDetached() || getActivity() == null || getActivity().isFinishing())
            return;
        // Stores this card's views in ticketViews, where the countdown, the animation callbacks
        // and the lifecycle methods read them.
        final TicketViews ticketViews = new TicketViews( view);
        setTicketViews(ticketViews );

        if (event != null && BarcodeHelper.isHologram(ticket) && ticketViews.barcodeView.getVisibility() == View.VISIBLE) {
            // The countdown path needs a start date, the tickets-ready feature enabled, a barcode
            // display date, and that date not yet reached. The order matters: isReadyToViewBarcode
            // parses the display date, so isBarcodeDateSet must rule out an empty one first.
            if ((event.getStartDate() != null) && (!isTicketsReadyDisabled()) && (isBarcodeDateSet()) && (!isReadyToViewBarcode())) {
                // timeToStartMillis must be set before getTimeBeforeBarcodeDisappears, which
                // subtracts from it.
                timeToStartMillis = getTimeUntilStartMillis();
                barcodeDelayMillis = getTimeBeforeBarcodeDisappears();
                ticketViews.barcodeView.setVisibility(View.INVISIBLE);
                ticketViews.barcodeFrame.setVisibility(View.VISIBLE);
                startAnimations(ticketViews);
            } else {
                // Otherwise the barcode is fetched and shown at once, and the frame, the countdown
                // and both status texts are hidden.
                setTicketState("My Tickets: Barcode View");
                ticketViews.barcodeFrame.setVisibility(View.INVISIBLE);
                ticketViews.countdownLayout.setVisibility(View.INVISIBLE);
                ticketViews.barcodeView.setBarcodeIdText(ticket.getBarcodeId());
                barcodeHelper.fetchWithListener(ticketViews.barcodeView,
                        event, ticket);
                ticketViews.statusLabel.setVisibility(View.INVISIBLE);
                ticketViews.statusCopy.setVisibility(View.INVISIBLE);
            }
        } else {
            // Tickets without a visible hologram barcode show delivery details instead.
            setTicketState("My Tickets: No Barcode");
            final DeliveryOption deliveryOption = ticket.getDeliveryOption();
            getTicketViews().barcodeView.setVisibility(View.GONE);
            // Voided, completed and sold tickets clear both status texts and hide the close button
            // instead of listing delivery.
            if (ticket.getEligibilityStatus().contains(PurchasedTicket.Eligibility.VOIDED)
                    || ticket.getEligibilityStatus().contains(PurchasedTicket.Eligibility.COMPLETE)
                    || ticket.getEligibilityStatus().contains(PurchasedTicket.Eligibility.SOLD)) {
                ViewGroup infoShield = (ViewGroup) view.findViewById(ResourceIds.ActionBarIds.cardRoot);
                ((TextView)infoShield.findViewById(ResourceIds.ActionBarIds.statusButtonText)).setText("");
                ((TextView)infoShield.findViewById(ResourceIds.ActionBarIds.statusView)).setText("");
                ImageButton frontCardButton = ((ImageButton)infoShield.findViewById(ResourceIds.ActionBarIds.closeButton));
                frontCardButton.setVisibility(View.INVISIBLE);

            } else {
                if (deliveryOption != null) {
                    ticketViews.statusCopy.setText(ResourceIds.Strings.noBarcodeLabel);
                    String serviceLevel = deliveryOption.getServiceLevel();
                    String title = deliveryOption.getTitle();
                    String carrier = deliveryOption.getCarrier();
                    // eTickets list one section per sub-delivery method that has a known icon, and
                    // a missing or empty list shows the no-delivery text. Other service levels get
                    // a single section built from carrier, service level and title.
                    if (DeliveryServiceType.isETicket(serviceLevel)) {
                        if (!StringUtils.isEmptyList(deliveryOption.getDeliveryOptionServiceLevels())) {
                            // iterate through sub delivery methods
                            for (ETicketDeliveryMethod subDeliveryMethod: deliveryOption.getDeliveryOptionServiceLevels() ) {
                                String subDeliveryMethodShortDescription = subDeliveryMethod.getShortDescription();
                                DeliveryOptionSection deliverySection =
                                        createDeliveryServiceSection(subDeliveryMethod.getServiceLevelType(), subDeliveryMethodShortDescription);
                                if (deliverySection != null) {
                                    ticketViews.detailsContainer.addView(deliverySection);
                                }
                            }
                        } else {
                            ticketViews.statusCopy.setText(ResourceIds.Strings.noDeliveryLabel);
                            Logger2.warn("MyMobileETicketsActivity$TicketItemAdapter.updateBarcodeView() eTicket has no subdelivery methods");
                        }

                    } else {
                        DeliveryOptionSection deliverySection = createDeliverySection(carrier, serviceLevel, title);
                        if (deliverySection != null) {
                            ticketViews.detailsContainer.addView(deliverySection);
                        }
                    }
                } else {
                    ticketViews.statusCopy.setText(ResourceIds.Strings.noDeliveryLabel);
                }
            }
        }

        // The activity learns whether the current ticket is a hologram ticket, unless the fragment
        // is no longer attached.
        Activity activity = getActivity(); // may be null
        MyMobileETicketsActivity ticketsActivity = activity != null ? (MyMobileETicketsActivity) activity
                : null;
        if (ticketsActivity != null){
            boolean isCurrentTicketHologram = BarcodeHelper.isHologram(ticket);
            ticketsActivity.setCurrentTicketHologram(isCurrentTicketHologram);
        }

    }

    private boolean isBarcodeDateSet() {
        // An empty or missing display date counts as not set.
        return !StringUtils.isEmpty(getTicket().getBarcodeDisplayDate());
    }

    private void setTicketState(String state) {
        // Reports the screen state only when a tracker is available.
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            TrackerParams params = new TrackerParams();
            params.setTicketState(state);
            tracker.trackTicketState(params);
        }
    }

    public boolean isTicketsReadyDisabled() {
        return AppPreference.isDisableTicketsReady(getActivity().getApplicationContext());
    }

    private void startAnimations(final TicketViews ticketViews) {
        // Loads fresh animations, schedules the barcode reveal and starts the chain that matches
        // the ticket's eligibility. Each chain ends in showBarcodeCountdown.
        ticketViews.statusLabel.setVisibility(View.GONE);
        ticketViews.statusCopy.setVisibility(View.GONE);

        fadeOutAnim  = AnimationUtils.loadAnimation(getActivity(), ResourceIds.Anims.fadeIn);
        tbaAnim  = AnimationUtils.loadAnimation(getActivity(), ResourceIds.Anims.fadeIn);
        loadedAnim  = AnimationUtils.loadAnimation(getActivity(), ResourceIds.Anims.slideIn);
        delayAnim = AnimationUtils.loadAnimation(getActivity(), ResourceIds.Anims.slideIn);

        final TransferEligibility eligibility = getTransferEligibility();
        // The reveal is posted before any chain starts, so it runs after barcodeDelayMillis even
        // while a chain is still playing.
        handler.postDelayed(barcodeRunnable, barcodeDelayMillis);
        switch (eligibility) {
            case ELIGIBLE_FOR_TRANSFER_RESALE:
                startTransferResaleAnimations(ticketViews, fadeOutAnim, tbaAnim, loadedAnim);
                break;
            case ELIGIBLE_FOR_TRANSFER_ONLY:
                startTransferOnlyAnimations(ticketViews, fadeOutAnim, loadedAnim);
                break;
            case ELIGIBLE_FOR_RESALE_ONLY:
                startResaleOnlyAnimations(ticketViews, tbaAnim, loadedAnim);
                break;
            case NOT_ELIGIBLE_FOR_TRANSFER_RESALE:
                showBarcodeCountdown(ticketViews);
                break;
            default:break;
        }
    }

    private void showBarcodeCountdown(final TicketViews clickedButton) {
        // A TBD date gets the TBA layout. Otherwise the countdown runs until the event start, or,
        // if that time has passed, the barcode is shown at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        clickedButton.countdownLayout.startAnimation(countdownFadeAnim);
        if (isBarcodeDateTbd() == false) {
            clickedButton.statusLabel.setVisibility(View.GONE);

            clickedButton.statusCopy.setVisibility(View.GONE);
            clickedButton.countdownLayout.setVisibility(View.VISIBLE);
            setTicketState("My Tickets: Offset Date");
            if (timeToStartMillis > 0) {
                // Ticks every second. Example: 93,784,000 ms left shows 01 days, 02 hours, 03
                // minutes and 04 seconds, since each part subtracts the whole larger units. %02d
                // pads to two digits but does not cap, so 100 days shows as 100.
                countDownTimer = new CountDownTimer(timeToStartMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long day = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                        long hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
                        long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                        long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                        clickedButton.dayText.setText(String.format("%02d", day));
                        clickedButton.hoursText.setText(String.format("%02d", hour));
                        clickedButton.minutesText.setText(String.format("%02d", minute));
                        clickedButton.secondsText.setText(String.format("%02d", second));
                    }
                    public void onFinish() {
                    }
                }.start();
            } else {
                clickedButton.barcodeFrame.setVisibility(View.INVISIBLE);
                clickedButton.countdownLayout.setVisibility(View.INVISIBLE);
                clickedButton.barcodeView.setVisibility(View.VISIBLE);
                setTicketState("My Tickets: Barcode View");
            }
        } else {
            Resources r = context.getResources();
            // The TBA text gets 30 dp left and top margins. With density 2.0, each becomes 60 px.
            int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, r.getDisplayMetrics());
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, r.getDisplayMetrics());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(px, px2, 0, 0);
            clickedButton.tbaText.setLayoutParams(params);
            clickedButton.offsetCountdown.setVisibility(View.GONE);
            clickedButton.tbaLabel.setVisibility(View.GONE);
            clickedButton.countdownLayout.setVisibility(View.VISIBLE);
            clickedButton.tbaExtra.setVisibility(View.VISIBLE);
            // Lets onResume restore this layout.
            tbaShown = true;
            setTicketState("My Tickets: TBA");
        }
    }

    private boolean isBarcodeDateTbd() {
        // Only the exact, case-sensitive string TBD counts. It reads the ticket field, not
        // getTicket.
        if (ticket.getBarcodeDisplayDate() != null && ticket.getBarcodeDisplayDate().equals("TBD"))
            return true;
        else
            return false;
    }

    private long getTimeUntilStartMillis() {


        // The difference between the event start and now, with both passed through
        // adjustForTimeZone. It turns negative once the start has passed.
        Date startdate = getEventInfo().getStartDate();
        if (startdate.toString().contains("PST")) {
            startdate = new Date(startdate.getTime() - (60000 * 60));
        }

        Date now = new Date(System.currentTimeMillis());
        long timeToStart = adjustForTimeZone(startdate).getTime() - adjustForTimeZone(now).getTime();
        return timeToStart;


    }

    private long getTimeBeforeBarcodeDisappears() {
        // Measures how long before the event start the barcode display date falls, and subtracts
        // that from timeToStartMillis. Example: a start 5 h away and a display date 2 h before the
        // start give 5 h minus 2 h, so the reveal comes in 3 h. A parse failure keeps the current
        // time, and a null date is replaced by the current time.
        Date barcodeDisplayDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            barcodeDisplayDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(getTicket().getBarcodeDisplayDate());
        } catch (ParseException e) {
            e.printStackTrace();
            Logger2.debug("getTimeBeforeBarcodeDisappears in MyOrderSlideFragment, barCodeDisplayDate =  " + barcodeDisplayDate.toString());
        }catch (NullPointerException e){
            barcodeDisplayDate = new Date();
        }
        long timeToStart =adjustForTimeZone(getEventInfo().getStartDate()).getTime() -barcodeDisplayDate.getTime();
        return timeToStartMillis - timeToStart;
    }

    private Date adjustForTimeZone(Date startDate) {
        // Shifts a date back by the default zone's raw offset. If the shifted date lies in
        // daylight time, and so does the date one DST step earlier, it also subtracts the DST
        // savings. A null date becomes the current time with no shift.
        TimeZone tz = TimeZone.getDefault();
        if (startDate != null)
            startDate = new Date(startDate.getTime() - (tz.getRawOffset()));
        else
            startDate = new Date();
        // Example in a zone one hour ahead with one hour of DST: a summer date moves back two
        // hours. Both sides of getTimeUntilStartMillis move the same way, so their difference
        // changes only around a DST switch.
        if (tz.inDaylightTime(startDate)) {
            Date dstDate = new Date(startDate.getTime() - tz.getDSTSavings());
            if (tz.inDaylightTime(dstDate)) {
                startDate = dstDate;
            }
        }

        return startDate;
    }

    private boolean isReadyToViewBarcode() {
        // Ready once the gap between start and display date exceeds the time left to start, which
        // means the display time has passed, and the date is not TBD. Example: a display date 3 h
        // before the start is ready with 2 h left but not with 5 h left. An unparsable date counts
        // as now, and callers check isBarcodeDateSet first.
        Date barcodeDisplayDate = new Date();
        try {
            barcodeDisplayDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(getTicket().getBarcodeDisplayDate());
        } catch (ParseException e) {
            Logger2.debug("readyToViewBarcode in MyOrderSlideFragment, barCodeDisplayDate =  " + barcodeDisplayDate.toString());
        }
        long timeToStart = adjustForTimeZone(getEventInfo().getStartDate()).getTime() - barcodeDisplayDate.getTime();
        if ((timeToStart - getTimeUntilStartMillis() > 0) && !isBarcodeDateTbd()) {
            return true;
        } else
            return false;
    }

    private TransferEligibility getTransferEligibility() {
        // Resale counts only with AVAILABLE_RESALE and both the TAPV2 and resale preferences
        // enabled. Transfer counts only with AVAILABLE and transfers not disabled. The two flags
        // pick one value: for example, resale without transfer gives ELIGIBLE_FOR_RESALE_ONLY.
        PurchasedTicket ticket = getTicket();
        TransferEligibility eligibility = TransferEligibility.NOT_ELIGIBLE_FOR_TRANSFER_RESALE;
        boolean isTransferable = false;
        boolean resale = false;

        if (ticket.hasEligibility(PurchasedTicket.Eligibility.AVAILABLE_RESALE) && !AppPreference.isDisableTAPV2(context) && !AppPreference.isDisableResale(context) ) {
            resale = true;
        }

        isTransferable = transferDisabled ? false : ticket.hasEligibility(PurchasedTicket.Eligibility.AVAILABLE);

        if (resale && isTransferable) {
            eligibility = TransferEligibility.ELIGIBLE_FOR_TRANSFER_RESALE;
        } else if (!resale && isTransferable) {
            //show transfer
            eligibility = TransferEligibility.ELIGIBLE_FOR_TRANSFER_ONLY;
        } else if (resale && !isTransferable) {
            //show resale
            eligibility = TransferEligibility.ELIGIBLE_FOR_RESALE_ONLY;
        } else if (!resale && !isTransferable) {
            eligibility = TransferEligibility.NOT_ELIGIBLE_FOR_TRANSFER_RESALE;
        }

        return eligibility;
    }

    private void startTransferResaleAnimations(TicketViews ticket, Animation fadeOut, Animation tba, Animation load) {
        // Both actions: the resale label fades first, and onAnimationEnd then plays the transfer
        // label and finally the loaded animation on the waiting layout.
        ticket.countdownLayout.setVisibility(View.GONE);
        ticket.waitingLayout.setVisibility(View.VISIBLE);

        fadeOut.setAnimationListener(this);
        tba.setAnimationListener(this);
        load.setAnimationListener(this);

        ticket.resaleAnimView.startAnimation(fadeOut);
    }

    /**
     * The third argument receives the loaded animation, so its end still reaches onAnimationEnd
     * and leads to the countdown.
     */
    private void startTransferOnlyAnimations(TicketViews ticket, Animation fadeOut, Animation tba) {
        ticket.countdownLayout.setVisibility(View.GONE);
        ticket.waitingLayout.setVisibility(View.VISIBLE);
        ticket.resaleAnimView.startAnimation(fadeOut);

        fadeOut.setAnimationListener(this);
        tba.setAnimationListener(this);
    }

    private void startResaleOnlyAnimations(TicketViews ticket, Animation tba, Animation load) {
        // Resale only starts from the transfer label animation, and its end leads to the loaded
        // animation and then the countdown.
        ticket.countdownLayout.setVisibility(View.GONE);
        ticket.waitingLayout.setVisibility(View.VISIBLE);

        ticket.transferAnimView.startAnimation(tba);

        tba.setAnimationListener(this);
        load.setAnimationListener(this);
    }

    private void setTicketViews(TicketViews animationEngine) {
        ticketViews = animationEngine;
    }

    private TicketViews getTicketViews() {
        return ticketViews;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Drives the waiting chain by animation identity. After the fade-out, the transfer label
        // starts after 50 ms when both actions apply, or the loaded animation starts after 2 s for
        // a single action. After tba, the transfer label shows and the loaded animation plays 2 s
        // later. After loaded, the waiting layout hides and the countdown starts.
        if (animation == fadeOutAnim) {
            boolean both = getTransferEligibility() == TransferEligibility.ELIGIBLE_FOR_TRANSFER_RESALE;
            if (both) {
                getTicketViews().resaleAnimView.setVisibility(View.VISIBLE);
                // A 50 ms timer with a 1000 ms interval only delays onFinish by about 50 ms.
                new CountDownTimer(50, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        getTicketViews().transferAnimView.startAnimation(tbaAnim);
                    }
                }.start();
            } else {
                boolean transfer = getTransferEligibility() == TransferEligibility.ELIGIBLE_FOR_TRANSFER_ONLY;
                boolean resale = getTransferEligibility() == TransferEligibility.ELIGIBLE_FOR_RESALE_ONLY;
                if (transfer || resale) {
                    getTicketViews().resaleAnimView.setVisibility(View.VISIBLE);
                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            getTicketViews().waitingLayout.startAnimation(loadedAnim);
                        }
                    }.start();
                }
            }
        } else if (animation == tbaAnim) {
            getTicketViews().transferAnimView.setVisibility(View.VISIBLE);
            new CountDownTimer(2000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {}

                @Override
                public void onFinish() {
                    getTicketViews().waitingLayout.startAnimation(loadedAnim);
                }
            }.start();
        } else if (animation == loadedAnim) {
            getTicketViews().waitingLayout.setVisibility(View.GONE);
            showBarcodeCountdown(getTicketViews());
        }
    }

    public DeliveryOptionSection createDeliveryServiceSection(String serviceType, String description) {
        // Returns null when the service type has no eTicket icon, so callers skip it. A section
        // that is built also becomes the header view.
        DeliveryOptionSection deliverySection = new DeliveryOptionSection(context);

        int serviceIcon = (DeliveryServiceImageResource.getDrawableETicketImage(serviceType));
        if (serviceIcon > 0) {
            setHeaderView(deliverySection);
            deliverySection.setIcon(serviceIcon);

            deliverySection.setText(description);
            // The print-at-home type gets a more-info link to a help page in WebViewActivity
            // instead of the delivery text style.
            if (serviceType.equals(DeliveryServiceType.ETICKET_TICKETFAST)) {
                Intent launchIntent = new Intent(getActivity(), WebViewActivity.class);
                launchIntent.putExtra("URL", "http://help.example/what-is-print-at-home/");
                launchIntent.putExtra("PAGE_TITLE", "What is Print at Home?");
                deliverySection.setMoreInfoLink(getActivity(), launchIntent);
            } else {
                deliverySection.setTextAppearance(context, ResourceIds.Styles.deliveryText);
            }
            return deliverySection;
        } else
            return null;
    }

    public void setHeaderView(View view) {
        headerView = view;
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any pending barcode reveal while the fragment is not in front. onResume schedules
        // it again.
        handler.removeCallbacks(barcodeRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelTwoFactorRequest();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has populated the card, so ticket and rootView are already set.
        updateBarcodeView(ticket, rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes both times from the current clock before re-posting, so the pause does not
        // shift the reveal. This happens only once startAnimations has loaded delayAnim and before
        // the reveal has run.
        if (delayAnim != null && !animationStarted) {
            handler.removeCallbacks(barcodeRunnable);
            timeToStartMillis = getTimeUntilStartMillis();
            barcodeDelayMillis = getTimeBeforeBarcodeDisappears();
            handler.postDelayed(barcodeRunnable, barcodeDelayMillis);
        }
        // Restores the TBA layout when the barcode date is still TBD after returning.
        if (tbaShown && isBarcodeDateTbd()) {
            getTicketViews().offsetCountdown.setVisibility(View.GONE);
            getTicketViews().barcodeView.setVisibility(View.GONE);
            getTicketViews().barcodeFrame.setVisibility(View.VISIBLE);
            getTicketViews().countdownLayout.setVisibility(View.VISIBLE);
            getTicketViews().tbaExtra.setVisibility(View.GONE);
            getTicketViews().tbaExtra.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the countdown timer and clears animations on the card's views. Pending handler
        // posts were already removed in onPause.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (getTicketViews() != null) {
            if ((getTicketViews().resaleAnimView != null))
                getTicketViews().resaleAnimView.clearAnimation();
            if ((getTicketViews().transferAnimView != null))
                getTicketViews().transferAnimView.clearAnimation();
            if ((getTicketViews().waitingLayout != null))
                getTicketViews().waitingLayout.clearAnimation();
            if ((getTicketViews().countdownLayout != null))
                getTicketViews().countdownLayout.clearAnimation();
        }
    }

    public DeliveryOptionSection createDeliverySection(String deliveryMethod, String deliveryMode, String title) {
        // Always returns a section titled with title. The icon and the delivery text style are
        // added only when an image exists for the method and mode.
        DeliveryOptionSection deliverySection = new DeliveryOptionSection(context);
        int deliveryArt = (DeliveryServiceImageResource.getDeliveryImage(deliveryMethod, deliveryMode));

        setHeaderView(deliverySection);
        deliverySection.setText(title);
        if (deliveryArt > 0) {
            deliverySection.setIcon(deliveryArt);
            deliverySection.setTextAppearance(context, ResourceIds.Styles.deliveryText);
        }
        return deliverySection;
    }

    private void notifyBrightness(boolean shouldBrightenForHologram) {
        if (brightnessListener != null) {
            brightnessListener.onBrightnessChanged(shouldBrightenForHologram);
        }
    }

    public void openVenueDirections() {
        // Does nothing without an event, a venue or a context, or when the activity is finishing.
        // Otherwise it hands the formatted address to ToolkitHelper.directions.
        if (event == null || event.getVenue() == null || context == null
            || getActivity().isFinishing()) {
            return;
        }
        Venue v = event.getVenue();
        Logger2.info("getting venue directions: ,   = " + v.getLatitude()
                + ", " + v.getLongitude());

        String addr = v.getFormattedAddress();

        ToolkitHelper.directions(context, addr);
    }


    public void setOffsetStartMillis(long offsetStartMillis) {
        this.offsetStartMillis = offsetStartMillis;
    }

    public void setOffsetEndMillis(long offsetEndMillis) {
        this.offsetEndMillis = offsetEndMillis;
    }

    private View bindTicketCard(ViewGroup root, ViewGroup parent) {
        // binds the views and stores them as the card root's tag
        final TicketViews ticketViews = new TicketViews(root);

        final PicassoImageView banner = (PicassoImageView) root.findViewById(
                ResourceIds.ActionBarIds.bannerImage);

        // The banner is null-checked before the event image loads.
        if (banner != null) {
            banner.setBackgroundColor(Color.TRANSPARENT);
            banner.loadImage(event);
        }

        final TicketTag eTag = new TicketTag();
        eTag.setSelected(false);
        eTag.setSide(TicketTag.Side.FRONT);
        root.setTag(eTag);

        return root;
    }

    public long getOffsetStartMillis() {
        return offsetStartMillis;
    }

    public long getOffsetEndMillis() {
        return offsetEndMillis;
    }

    private Button prepareStaticButtonTray(View view) {
        Logger2.debug("updateAdapter.prepareStaticButtonTray()");
        // Turns the primary button into a plain two-line label: no background, and small text in
        // the accent colour.
        Button statusButton = (Button) view.findViewById(ResourceIds.ActionBarIds.primaryActionButton);
        statusButton.setBackgroundDrawable(null);
        statusButton.setBackgroundColor(Color.TRANSPARENT);
        setSmallTextStyle(statusButton);
        statusButton.setLines(2);
        return statusButton;
    }

    private void setupHelpButton(View view) {
        // Used for cancel attempts. The last setOnClickListener call wins, so the click goes to
        // the HelpClickListener bound to this fragment.
        Button button = (Button) view.findViewById(ResourceIds.ActionBarIds.primaryActionButton);
        button.setBackgroundResource(ResourceIds.Drawables.helpButton);
        button.setText(
                new SpannableStringBuilder(context.getString(ResourceIds.Strings.helpLabel)));

        if (resaleClickListener != null) {
            button.setOnClickListener(resaleClickListener);
        }
        button.setTag(view);
        button.setOnClickListener(new HelpClickListener(this));
    }

    public void setResaleClickListener(View.OnClickListener listener) {
        resaleClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tells the shared dialogs apart by comparing against the instances their getters cache.
        if (dialog == getTransferConfirmDialog(ticket)) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Confirming cancels the transfer request. Declining keeps it, marks every
                    // ticket with the same transfer token PENDING and refreshes.
                    onTransferCancel(ticket);
                    dialog.dismiss();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    updateTransferStatus(PurchasedTicket.Eligibility.PENDING);
                    break;
            }
        } else if (dialog == getRemoveResaleDialog(ticket)) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Confirming removes the posting. Declining returns the posting's EDIT_RESALE
                    // tickets to LISTED_FOR_SALE.
                    onRemovePosting(ticket);
                    dialog.dismiss();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    updateResaleStatus(PurchasedTicket.Eligibility.EDIT_RESALE, PurchasedTicket.Eligibility.LISTED_FOR_SALE);
                    break;
            }
        } else {
            dialog.dismiss();
        }
    }

    public AlertDialog getNetworkDialog(boolean twoButton) {
        // Built once and reused, so the flag shapes only the first build. With true the message is
        // the title text, and with false it is the full no-network message.
        if (networkDialog == null) {
            String title = getString(ResourceIds.Strings.noNetworkTitle);
            String message = !twoButton ? getString(ResourceIds.Strings.noNetworkMessage)
                                        : title;
            String posD = getString(ResourceIds.Strings.noNetworkButton);
            networkDialog = AlertDialogBox.createNotificationDialog(context, posD, message);
        }
        return networkDialog;
    }

    public AlertDialog getTbaDialog() {
        // Built once from the maintenance title and message strings.
        if (serverMaintenanceDialog == null) {
            String message = getString(ResourceIds.Strings.maintenanceMessage);
            String title = getString(ResourceIds.Strings.maintenanceTitle);
            serverMaintenanceDialog = AlertDialogBox.createNotificationDialog(context, title, message);
        }
        return serverMaintenanceDialog;
    }

    private AlertDialog getTransferConfirmDialog(PurchasedTicket ticket) {
        // Built once. Its message counts every ticket in the order, so 3 tickets pick the plural
        // form for 3. Both clicks route to onClick.
        if (transferConfirmDialog == null) {
            String negD = getString(ResourceIds.Strings.transferCancelTitle);
            String posD = getString(ResourceIds.Strings.transferConfirmTitle);
            String pluralChunk = getResources().getQuantityString(ResourceIds.Plurals.ticketCount,
                    tickets.size(),
                    tickets.size());
            String message = getString(ResourceIds.Strings.transferConfirmPrefix)
                                + pluralChunk
                                + getString(ResourceIds.Strings.transferConfirmSuffix);
            String neutralLabel = getString(ResourceIds.Strings.helpLabel);

            transferConfirmDialog = AlertDialogBox.createConfirmationDialog(context,
                    message,
                    neutralLabel,
                    posD,
                    negD,
                    this,
                    this);
        }
        return transferConfirmDialog;
    }

    private AlertDialog getRemoveResaleDialog(PurchasedTicket ticket) {
        // Counts the tickets that ToolkitHelper reports for EDIT_RESALE under this ticket's post
        // request id, and builds the message from an HTML string plus a plural line. Because the
        // dialog is built once, the count stays as it was at the first call.
        if (removeResaleDialog == null) {
            int numResalePieces =
                    ToolkitHelper.getTicketsPerPostingRequestId(PurchasedTicket.Eligibility.EDIT_RESALE,
                            ticket.getPostRequestId(),
                            tickets).size();
            String pluralChunk = getResources().getQuantityString(ResourceIds.Plurals.ticketCount,
                    numResalePieces,
                    numResalePieces);
            SpannableStringBuilder message = new SpannableStringBuilder(
                    Html.fromHtml(getString(ResourceIds.Strings.removeResaleHtml)));
            message.append("\n")
                    .append(getString(ResourceIds.Strings.removeResaleMessage, pluralChunk));

            removeResaleDialog = AlertDialogBox.createUntitledDialog(getActivity(), message);
            removeResaleDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(ResourceIds.Strings.removeResaleConfirm), this);
            removeResaleDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    getString(ResourceIds.Strings.transferCancelTitle),
                    this);
        }
        return removeResaleDialog;
    }

    public boolean isServerMaintenance() {
        // Uses the event's own time zone when it names one, otherwise the device zone, and asks
        // ToolkitHelper whether that zone is in the maintenance window.
        boolean isMaintenance = false;
        TimeZone local = TimeZone.getDefault();
        if (!StringUtils.isEmpty(event.getTimeZone())) {
            local = TimeZone.getTimeZone(event.getTimeZone());
        }
        isMaintenance = ToolkitHelper.inServerMaintenanceWindow(context, local);

        return isMaintenance;
    }

    public void updateTransferStatus(PurchasedTicket.Eligibility status) {
        // Matches on the field ticket's transfer token, and the loop variable shadows the field.
        // Each matching ticket in the order gets the new status, then the activity refreshes.
        String tokenId = ticket.getTransferRequestToken();
        int size = tickets.size();
        for (int i = 0; i < size; i++) {
            PurchasedTicket ticket = tickets.get(i);
            if (Utils.areEqual(tokenId, ticket.getTransferRequestToken())) {
                ticket.setTransferStatus(status);
            }
        }
        ((MyMobileETicketsActivity) getActivity()).refreshTickets();
    }

    public void onTransferCancel(PurchasedTicket ticket) {
        final TicketTransfer request = ticket.getTransferRequest();
        // Acts only when the ticket has a transfer request. It tracks the cancellation when a
        // tracker exists, shows progress, and asks the activity's tickets controller to cancel by
        // order number.
        if (request != null) {

            Tracker tracker = SharedToolkit.getTracker();
            if (tracker != null) {
                TrackerParams params = new TrackerParams();
                params.setEventParam(event);
                params.setArtistParam(event.getHeadlinerArtist());
                params.setVenueParam(event.getVenue());
                params.setPurchasedTickets(tickets);

                // counts as resale only when every ticket is a resale ticket
                boolean isResale = false;
                // An empty ticket list leaves isResale false, so the event is reported as Primary.
                for (PurchasedTicket order : tickets) {
                    if (!order.isResale()) {
                        isResale = false;
                        break;
                    }
                    isResale = true;
                }
                if (isResale) {
                    params.setTicketType("Resale");
                } else {
                    params.setTicketType("Primary");
                }

                tracker.ticketTransferCancelled(params);
            }
            ((MyMobileETicketsActivity)getActivity()).showProgress();
            ((MyMobileETicketsActivity)getActivity()).getTicketsController().cancelTransfer(ticket.getOrderNumber(), request);
        }
    }

    private void cancelTwoFactorRequest() {
        // Does nothing when no two-factor helper was created.
        if (fragmentBarcodeHelper != null) {
            fragmentBarcodeHelper.cancel();
        }
    }

    private void onTransferClick(View button) {
        // Same checks as ClickGuard.canProceed with true, then asks for confirmation before
        // cancelling.
        if (!SharedToolkit.isConnected(context)) {
            getNetworkDialog(true).show();
        } else if (isServerMaintenance()) {
            getTbaDialog().show();
        } else {
            getTransferConfirmDialog(ticket).show();
        }
    }

    private void setupWaitingButton(View view) {
        // Only makes the secondary button visible. setupResaleButton or setupEditButton then sets
        // its text and click handler.
        Button button = ((Button) view.findViewById(ResourceIds.ActionBarIds.resaleButton));
        button.setVisibility(View.VISIBLE);

    }

    private Button setupResaleButton(final View view) {
        // The listener is created once and reused. Without a network, the button is made INVISIBLE
        // and has no listener.
        Button resaleButton = ((Button) TicketViews.from(view).secondaryButton);
        resaleButton.setVisibility(View.VISIBLE);
        // The text comes from the string resource first, so getText can be passed on to
        // setTextWithDrawable.
        resaleButton.setText(ResourceIds.Strings.resaleLabel);
        setTextWithDrawable(resaleButton, ResourceIds.Drawables.resaleIcon, resaleButton.getText());
        resaleButton.setTag(view);

        if (resaleListener == null){
            resaleListener = new ClickGuard() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (canProceed(true)) {
                        onResaleClick(MyOrderSlideFragment.this, v);
                    }
                }
            };
        }

        if (!isNetworkAvailable()) {
            resaleButton.setOnClickListener(null);
            resaleButton.setVisibility(View.INVISIBLE);
        } else {
            resaleButton.setOnClickListener(resaleListener);
        }
        return resaleButton;
    }

    public TextView setTextWithDrawable(TextView view, int resId, CharSequence text) {
        // Prefixes two spaces and draws the icon over the first one. The icon takes the
        // background's state and becomes a square of text size plus 8 px: for example, 42 px text
        // gives a 50 x 50 icon.
        SpannableStringBuilder spanBuild = new SpannableStringBuilder("  " + text);

        Drawable resaleIcon = context.getResources().getDrawable(resId);
        if (resaleIcon != null) {
            resaleIcon.setState(view.getBackground().getState());
            resaleIcon.setBounds(0, 0, (int)(view.getTextSize() + 8), (int)(view.getTextSize() + 8));
        }

        spanBuild.setSpan(new DrawableSpan(resaleIcon, 0, 8), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanBuild);

        return view;

    }

    private boolean isNetworkAvailable() {
        // Counts as available when the toolkit instance does not exist yet or reports a
        // connection.
        return SharedToolkit.getInstance() == null
                || SharedToolkit.isConnected();
    }

    private Button setupTransferButton(final View view) {

        // Keeps the button's current text and adds the transfer icon. A permitted click starts
        // two-factor authorization for TRANSFER, whose success opens the transfer screen. Without
        // a network the button is hidden.
        Button transferButton = ((Button) TicketViews.from(view).primaryButton);
        setTextWithDrawable(transferButton, ResourceIds.Drawables.transferIcon, transferButton.getText());
        transferButton.setTag(view);

        transferButton.setOnClickListener(new ClickGuard() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (canProceed(true)) {
                    startTwoFactorAuth(TwoFactorHelper.RequestType.TRANSFER);
                }
            }
        });
        if (!isNetworkAvailable()) {
            transferButton.setOnClickListener(null);
            transferButton.setVisibility(View.INVISIBLE);
        }
        return transferButton;
    }

    private Button setupCancelTransferButton(final View view) {
        final TicketViews ticketViews = TicketViews.from(view);
        setTextWithDrawable(ticketViews.primaryButton, ResourceIds.Drawables.pendingIcon,
                ticketViews.primaryButton.getText());
        ticketViews.primaryButton.setTag(view);
        // A pending transfer's button opens the confirmation dialog without the connectivity
        // check.
        ticketViews.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTransferConfirmDialog(ticket).show();
            }
        });
        return ticketViews.primaryButton;
    }

    private Button setupWaitingButtonAlt(final View view) {
        final TicketViews ticketViews = TicketViews.from(view);
        ticketViews.primaryButton.setTag(view);
        // Waiting tickets only refresh the list on click.
        ticketViews.primaryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                ((MyMobileETicketsActivity) getActivity()).refreshTickets();
            }
        });
        return ticketViews.primaryButton;
    }

    public void updateResaleStatus(PurchasedTicket.Eligibility currentState, PurchasedTicket.Eligibility updateState) {
        // Updates every ticket in the order that has currentState and shares this ticket's post
        // request id, so a whole posting moves together, then the activity refreshes. Example:
        // both tickets of a two-ticket listed posting move from LISTED_FOR_SALE to EDIT_RESALE.
        String postKey = ticket.getPostRequestId();
        for (int i = 0; i < tickets.size(); i++) {
            PurchasedTicket ticket = tickets.get(i);
            if (ticket.hasEligibility(currentState) && Utils.areEqual(postKey, ticket.getPostRequestId())) {
                ticket.setResaleStatus(updateState);
            }
        }
        ((MyMobileETicketsActivity) getActivity()).refreshTickets();
    }

    private Button setupListedButton(final View view) {
        final TicketViews ticketViews = TicketViews.from(view);
        ticketViews.primaryButton.setTag(view);
        // Tapping a listed ticket moves its posting to EDIT_RESALE, which the next refresh shows
        // with Edit and Remove.
        ticketViews.primaryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateResaleStatus(PurchasedTicket.Eligibility.LISTED_FOR_SALE,
                        PurchasedTicket.Eligibility.EDIT_RESALE);
            }
        });
        return ticketViews.primaryButton;
    }

    private Button setupEditButton(final View view) {
        final TicketViews ticketViews = TicketViews.from(view);
        ticketViews.secondaryButton.setText(context.getString(ResourceIds.Strings.editLabel));
        ticketViews.secondaryButton.setTag(view);
        // Edit moves the posting's PENDING_CANCELED tickets to LISTED_FOR_SALE.
        ticketViews.secondaryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateResaleStatus(PurchasedTicket.Eligibility.PENDING_CANCELED,
                        PurchasedTicket.Eligibility.LISTED_FOR_SALE);
            }
        });
        return ticketViews.secondaryButton;
    }

    private Button setupRemoveButtonAlt(final View view) {
        final TicketViews ticketViews = TicketViews.from(view);
        final Button removeButton = ticketViews.primaryButton;
        removeButton.setBackgroundResource(ResourceIds.Drawables.helpButton);
        removeButton.setText(context.getString(ResourceIds.Strings.removeLabel));
        removeButton.setTag(view);
        // Remove tracks the cancel click before asking for confirmation. The removal itself
        // happens only on the positive button.
        removeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                trackResaleCancel(ticket);
                getRemoveResaleDialog(ticket).show();
            }
        });
        return removeButton;
    }

    private void trackResaleCancel(PurchasedTicket ticket) {
        // Resale: removeResaleClick tracking events
        Tracker tracker = SharedToolkit.getTracker();
        Logger2.debug("MyMobileETicketsActivity,onTicketResaleCancelClick,tracker "+ tracker);
        if (tracker != null) {
            TrackerParams params = new TrackerParams();
            Logger2.debug("MyMobileETicketsActivity,onTicketResaleCancelClick,event "+ event);
            params.setEventParam(event);
            if(event != null)
            {
                params.setArtistParam(event.getHeadlinerArtist());
                params.setVenueParam(event.getVenue());
            }

            params.setPostingId(ticket.getPostRequestId());
            tracker.removePosting(params);
        }

    }

    public void onRemovePosting(PurchasedTicket ticket) {
        // The removal request goes out only when the order has tickets, but the confirmation is
        // tracked in every case.
        if (!StringUtils.isEmptyList(tickets)) {
            ((MyMobileETicketsActivity)getActivity()).showProgress();
            ((MyMobileETicketsActivity)getActivity()).getTicketsController().removePosting(ticket.getPostRequestId());
        }

        trackRemovePostingConfirmation(ticket);
    }

    private void trackRemovePostingConfirmation(PurchasedTicket ticket) {
        // Resale: removePostingConfirmation tracking events
        Tracker tracker = SharedToolkit.getTracker();
        Logger2.debug("MyMobileETickets ,trackRemovePostingConfirmation,tracker "+ tracker);
        if (tracker != null) {
            TrackerParams params = new TrackerParams();

            Logger2.debug("MyMobileETicketsActivity, resaleCancelClick,event  "+ event);
            params.setResale(ticket.isResale());
            params.setEventParam(event);
            if(event != null)
            {
                params.setArtistParam(event.getHeadlinerArtist());
                params.setVenueParam(event.getVenue());
            }
            params.setPostingId(ticket.getPostRequestId());
            tracker.removePostingConfirmation(params);
        }
    }

    public static void onResaleClick(MyOrderSlideFragment parent, View button) {
        // Static entry that lets the resale listener reach the private flip method.
        parent.onResaleButtonClickInternal(button);
    }

    final void launchTicketTransfer() {
        // go to ticket transfer page
        final Intent ticketTransferIntent = new Intent(context, TicketsTransferActivity.class);
        // Sends only this fragment's ticket, as a one-item list, together with the event. The
        // activity starts the screen with request code 909, so the result arrives at the activity
        // rather than this fragment.
        List<PurchasedTicket> list = new ArrayList<PurchasedTicket>();
            list.add(ticket);
        ticketTransferIntent.putExtra("BUNDLE_KEY_EVENT", event);
        ticketTransferIntent.putExtra("BUNDLE_KEY_PURCHASE_TICKET_LIST",
                (ArrayList<PurchasedTicket>) list);

        getActivity().startActivityForResult(ticketTransferIntent,
                909);
    }

    final void launchResalePayout() {
        // go to resale payout page
        final Intent payoutIntent = new Intent(
                context, ResalePayoutActivity.class);
        List<PurchasedTicket> list = new ArrayList<PurchasedTicket>();
        list.add(ticket);

        payoutIntent.putExtra("BUNDLE_KEY_EVENT", event);

        payoutIntent
                .putExtra("BUNDLE_KEY_COP_ORDER_ID",
                        list.get(0).getOrderNumber());

        payoutIntent.putExtra("BUNDLE_KEY_PURCHASE_TICKET_LIST",
                (ArrayList<PurchasedTicket>) list);

        getActivity().startActivityForResult(payoutIntent,
                911);
    }

    /**
     * The loading dialog is shown before the request; the success, failure and cancel callbacks
     * dismiss it.
     */
    private void startTwoFactorAuth(final TwoFactorHelper.RequestType requestType) {
        TwoFactorAuthRequest authResult =TwoFactorHelper.buildRequest(
                getActivity().getApplicationContext(),
                ticket.getOrderNumber());
        ((AbstractActivity) getActivity()).showProgress();

        // The helper is created on first use with this fragment as callback, so its answer arrives
        // in the three callbacks below.
        getFragmentBarcodeHelper().requestAuthorization(authResult, requestType);
    }

    private TwoFactorHelper getFragmentBarcodeHelper() {
        if (fragmentBarcodeHelper == null) {
            fragmentBarcodeHelper = new TwoFactorHelper(
                    this);
        }
        return fragmentBarcodeHelper;
    }

    @Override
    public void onRequestTwoFactorAuthorizationSuccess(
            TwoFactorAuthResult result, TwoFactorHelper.RequestType requestType) {
        Logger2.debug("onRequestTwoFactorAuthorizationSuccess result "
                    + result);

        ((AbstractActivity) getActivity()).hideProgress();

        // An authorized status opens the screen for the request type, where anything other than
        // TRANSFER opens payout. Any other status shows the code-sent dialog.
        if (TwoFactorHelper.isAuthorizedStatus(result.getStatus())) {
            if(requestType.equals(TwoFactorHelper.RequestType.TRANSFER)){
                launchTicketTransfer();
            }else{
                launchResalePayout();
            }
        } else {
            showTwoFactorSentDialog();
        }
    }

    @Override
    public void onRequestTwoFactorAuthorizationFailure(Throwable throwable) {
        Logger2.debug("onRequestTwoFactorAuthorizationFailure throwable "
                    + throwable);
        ((AbstractActivity) getActivity()).hideProgress();
        handleTwoFactorError(throwable);
    }

    @Override
    public void onTwoFactorCancelled() {
        ((AbstractActivity) getActivity()).hideProgress();
    }

    private void handleTwoFactorError(final Throwable throwable) {
        // Maps a DataOperationException's service code through the shared error table. Only the
        // token-in-flight message gets its own dialog. Every other case, including a null
        // throwable or an unmapped code, gets the general error dialog.
        Integer errorMessageId = null;

        if (throwable != null
                && throwable instanceof DataOperationException) {
            DataOperationException error = (DataOperationException) throwable;
            final Map<String, Integer> errorCodeMsgIdMap = AlertDialogBox
                    .getTwoFactorAuthenticationErrorMap();
            errorMessageId = errorCodeMsgIdMap.get(error.getServiceInfoCode());
        }

        if (errorMessageId != null
                && errorMessageId.equals(ResourceIds.Strings.tokenInFlight)) {
            showTokenInFlightDialog(throwable);
        } else {

            AlertDialogBox
                    .createTwoFactorAuthGeneralErrorDialog(getActivity(),
                            throwable).show();
        }
    }

    private void onTwoFactorInfoClick(final DialogInterface dialog,
                                      final int which) {
        // Both dialog handlers ignore their arguments and open the info page.
        openTwoFactorInfoPage();
    }

    private void showTokenInFlightDialog(final Throwable throwable) {
        final DialogInterface.OnClickListener tokenInFlightListener = new TokenInFlightListener(
                this);
        AlertDialogBox
                .createTwoFactorAuthTokenInFlightDialog(getActivity(),
                        throwable, tokenInFlightListener).show();
    }

    private void showTwoFactorSentDialog() {
        final DialogInterface.OnClickListener twoFactorSentListener = new TwoFactorSentListener(
                this);
        AlertDialogBox
                .createTwoFactorAuthSentDialog(getActivity(),
                        twoFactorSentListener).show();
    }

    private void onTwoFactorHelpClick(final DialogInterface dialog,
                                      final int which) {
        openTwoFactorInfoPage();
    }

    private void openTwoFactorInfoPage() {
        // Opens the two-factor info URL from preferences in WebViewActivity, titled from
        // resources.
        final Intent intent = new Intent(getActivity()
                .getApplicationContext(), WebViewActivity.class);

        intent.putExtra("URL", AppPreference
                .getTwoFactorAuthenticationInfoUrl(getActivity()
                        .getApplicationContext()));

        intent.putExtra("PAGE_TITLE",
                getActivity().getString(ResourceIds.Strings.twoFactorInfoTitle));

        MyOrderSlideFragment.this.startActivity(intent);
    }

    /**
     * The ticket alone in a dialog: its seat as the title and its barcode. While it shows, a
     * hologram ticket gets full brightness.
     */
    private AlertDialog createTicketDialog(final PurchasedTicket ticket) {
        // Builds a fresh BarcodeView for the dialog and fetches this ticket's barcode into it. The
        // title formats section, row and seat.
        BarcodeView barcodeView = new BarcodeView(getActivity());
        barcodeView.setBarcodeIdText(ticket.getBarcodeId());
        barcodeHelper.fetchWithListener(barcodeView, event, ticket);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(context.getString(com.dranotix.mobile.android.library.R.string.jd_ticket_detail_seat_format, ticket.getSection(),
                        ticket.getRow(), ticket.getSeat()))
                .setView(barcodeView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                notifyBrightness(false);
            }
        });
        return dialog;
    }

    private void onTicketDialogShown(PurchasedTicket ticket) {
        notifyBrightness(true);
    }

    /**
     * A transfer or resale that OrderActionGate refused (no member signed in): says so.
     */
    private void onActionBlocked(OrderOptions.OrderType type) {
        // Any type other than TRANSFER gets the resale message.
        int messageId = type == OrderOptions.OrderType.TRANSFER
                ? com.dranotix.mobile.android.library.R.string.jd_action_blocked_transfer
                : com.dranotix.mobile.android.library.R.string.jd_action_blocked_resale;
        new AlertDialog.Builder(getActivity())
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * These static methods forward to private members, so code holding a fragment reference can
     * reach them.
     */
    public static void onTwoFactorInfoClickStatic(MyOrderSlideFragment fragment,
                                                  final DialogInterface dialog,
                                                  final int which) {
        fragment.onTwoFactorInfoClick(dialog, which);
    }

    public static void onBrightnessChange(MyOrderSlideFragment fragment,
                                          boolean shouldBrightenForHologram) {
        fragment.updateScreenBrightnessFor(shouldBrightenForHologram);
    }

    private void prepareCancelAttemptView(int position, View view, ViewGroup root) {
        // nothing extra to prepare for a cancel attempt
    }

    public static void onTransferClickStatic(MyOrderSlideFragment fragment,
                                             View button) {
        fragment.onTransferClick(button);
    }

    public static void showFrontStatic(MyOrderSlideFragment fragment,
                                                 View backCardButton) {
        fragment.showFront(backCardButton);
    }

    public static void onTwoFactorHelpClickStatic(MyOrderSlideFragment fragment,
                                                  final DialogInterface dialog,
                                                  final int which) {
        fragment.onTwoFactorHelpClick(dialog, which);
    }


    /**
     * Holder for the card's views, each looked up once by id. The constructor stores the holder as
     * the card root's tag, so from returns whichever holder was built last for that card.
     */
    static class TicketViews
    {
        PicassoImageView bannerTop;
        PicassoImageView bannerBottom;
        ViewGroup cardContainer;
        TextView sectionText;
        TextView rowText;
        TextView rowLabel;
        TextView seatLabel;
        TextView seatText;
        TextView portalText;
        BarcodeView barcodeView;
        ImageView barcodeFrame;
        LinearLayout countdownLayout;
        LinearLayout deliveryContainer;
        TextView dayText;
        LinearLayout hoursLayout;
        TextView hoursText;
        LinearLayout minutesLayout;
        TextView minutesText;
        LinearLayout secondsLayout;
        TextView secondsText;
        TextView tbaText;
        TextView tbaLabel;
        TextView tbaExtra;
        LinearLayout offsetCountdown;
        LinearLayout waitingLayout;
        TextView footerLabel1;
        TextView resaleAnimView;
        TextView transferAnimView;
        TextView statusLabel;
        TextView statusCopy;
        Button primaryButton;
        Button secondaryButton;
        LinearLayout detailsContainer;
        TextView nameText1;
        TextView nameText2;

        static TicketViews from(View root) {
            // Casts the card root's tag, so it needs a TicketViews to have been built on that card
            // first.
            return (TicketViews) root.findViewById(
                    ResourceIds.ActionBarIds.cardRoot).getTag();
        }

        static TicketTag tagOf(View ticketCard) {
            // Reads the TicketTag that bindTicketCard set on the outer card view.
            return (TicketTag) ticketCard.getTag();
        }

        protected TicketViews(View cardRoot) {
            bannerTop = (PicassoImageView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.bannerImage);
            bannerBottom = (PicassoImageView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.bannerBottomImage);
            cardContainer = (ViewGroup) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.cardFrame);
            sectionText = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.sectionView);
            rowText = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.rowView);
            // rowLabel and seatLabel are the second and third detail labels, which
            // populateTicketView hides for general admission tickets.
            rowLabel = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.detailLabel2);
            seatLabel = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.detailLabel3);
            seatText = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.seatView);
            portalText = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.portalView);
            barcodeView = (BarcodeView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.barcodeView);
            barcodeFrame = (ImageView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.barcodeFrame);
            countdownLayout = (LinearLayout) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.countdownLayout);
            deliveryContainer = (LinearLayout) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.deliveryContainer);
            dayText = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.dayText);
            hoursLayout = (LinearLayout) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.hoursLayout);
            hoursText = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.hoursText);
            minutesLayout = (LinearLayout) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.minutesLayout);
            minutesText = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.minutesText);
            secondsLayout = (LinearLayout) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.secondsLayout);
            secondsText = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.secondsText);
            tbaText = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.tbaText);
            tbaLabel = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.tbaLabel);
            tbaExtra = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.tbaExtra);
            offsetCountdown = (LinearLayout) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.offsetCountdown);
            waitingLayout = (LinearLayout) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.waitingLayout);
            footerLabel1 = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.footerLabel1);
            resaleAnimView = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.resaleAnimView);
            transferAnimView = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.transferAnimView);
            // statusLabel and statusCopy map to the status view and the status button text ids.
            statusLabel = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.statusView);
            statusCopy = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.statusButtonText);
            primaryButton = (Button) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.primaryActionButton);
            secondaryButton = (Button) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.resaleButton);
            detailsContainer = (LinearLayout) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.detailsContainer);
            nameText1 = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.nameText1);
            nameText2 = (TextView) cardRoot.findViewById(
                    ResourceIds.ActionBarIds.nameText2);

            // set this Object to be the view's tag.
            final ViewGroup viewRoot =
                    (ViewGroup) cardRoot.findViewById(
                            ResourceIds.ActionBarIds.cardRoot);
            viewRoot.setTag(this);
        }
    }

}
