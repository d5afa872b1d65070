/*
 * Builds and drives the ticket tab of an event details screen. It derives a numeric state from the
 * event's sale dates, presales, tickets and flags, then shows the matching status card, notify-me
 * card, countdown, presale notes, ticket forms, fee notes and venue link. createView computes the
 * state once through getEventState and hands it to showState, which resets the shared sections and
 * then inserts views into the tickets container at fixed child positions. Each ticket row is a
 * TicketForm kept in ticketForms: the price and section picker sends indexes back through
 * onActivityResult, and applyTicketSelections and getSelectedQuantities read every form for
 * checkout. Lifecycle callbacks pause and resume the countdown, start and end app indexing, and
 * release the favorites and event helpers.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.snackbar.Snackbar;
import com.obrenor.app.ResourceFetcher;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.TicketPrice;
import com.obrenor.app.model.TicketPromo;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.RequestAccessibleSeatingParams;
import com.dranotix.android.shared.tracking.ToggleStatusParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.views.AduEventGlassImages;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.TicketNoteLayout;
import com.dranotix.android.shared.views.TicketPresaleCardviewLayout;
import com.dranotix.android.shared.views.TicketPresaleNoteLayout;
import com.dranotix.android.shared.views.TicketRefreshingPresaleCardviewLayout;
import com.dranotix.mobile.android.library.activity.VenueUpcomingEventsActivity;
import com.dranotix.mobile.android.library.checkout.activity.TmWebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.AccessibleSeatingActivity;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;
import com.dranotix.mobile.android.library.ui.activity.CombinedEDPPriceAndSectionPickerActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsAndFindTicketsCombinedActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.util.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.dranotix.mobile.android.library.tracking.FirebaseIndexingUtil;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.obrenor.app.model.Area;
import com.dranotix.mobile.android.library.util.CountdownTimer;
import com.dranotix.common.CurrencyFormat;
import com.obrenor.app.model.DateRange;
import com.dranotix.mobile.android.library.handlers.EventHelper;
import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.util.EventIntentHelper;
import com.dranotix.mobile.android.library.handlers.FavoritesHelper;
import com.google.firebase.appindexing.Action;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.util.MaintenanceChecker;
import com.obrenor.app.model.Presale;
import com.dranotix.mobile.android.library.ui.adapter.QuantityAdapter;
import com.dranotix.mobile.android.library.R;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.model.Ticket;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.obrenor.app.checkout.VenueHelper;

public class EventTicketsTabFragment extends AbstractEventDetailTabFragment implements FavoritesHelper.Listener, EventHelper.Listener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CountdownTimer.Listener {

    /**
     * Number of states the debug button cycles through. cycleDebugState wraps with this modulus,
     * so the button reaches states 0 to 11.
     */
    private final int debugStateCount = 12;

    /**
     * Static, so every instance shares it. onActivityCreated sets it from the package name, and
     * registerAppIndexing reads it later in onStart.
     */
    private static Uri appIndexUri;
    /**
     * Web base URL passed together with appIndexUri when the app indexing view action for the
     * event is built.
     */
    private static final Uri eventBaseUrl = Uri.parse("http://m.events.example/event/");

    /**
     * Stored by onAttach only when the host is the combined event activity. showRefreshingState
     * falls back to it when getActivity returns null.
     */
    private EventDetailsAndFindTicketsCombinedActivity activity;

    /**
     * Local favorite flag. toggleFavorite flips it before the helper call so the button changes at
     * once, and the failure callbacks flip it back.
     */
    private boolean favorited = false;
    /**
     * Keeps onStart from starting indexing twice and tells onStop whether an action must be ended.
     */
    private boolean appIndexingStarted = false;

    private FavoritesHelper favoritesHelper;
    private EventHelper eventHelper;
    /**
     * Last action built by registerAppIndexing, kept so that unregisterAppIndexing ends the same
     * action that was started.
     */
    Action appIndexingAction = null;

    /**
     * rootView is the inflated tab layout. Most view fields below are filled lazily by their
     * getters, which look the view up by id on first use and reuse the cached reference
     * afterwards.
     */
    private View rootView;
    private View ticketEmptyView;
    private LinearLayout seatingLayout;
    private LinearLayout feesLayout;
    private TextView policyText;

    private TextView subtitleText;
    private CardView ticketStatusCard;
    private CardView onSaleCard;
    private CardView ticketInfoCard;
    private CardView ticketCard;
    private View dividerView;
    private TextView venueNameText;
    private TextView feeText;
    private TextView priceInfoText;
    private Button venueButton;
    private LinearLayout infoContainer;
    private View separatorView;
    private LinearLayout ticketsContainer;
    private LinearLayout ticketListLayout;
    private TextView ticketCountText;
    private TextView debugStateText;
    private TextView ticketNoteText;
    private TextView noteText;
    /**
     * Holds the fees note up to and including the web info header. buildFeesNote captures it so
     * updateFeesNote can append a shortened web info note after it.
     */
    private StringBuilder webInfoBuilder;
    private View footerView;

    private Button debugButton;
    /**
     * State last shown. createView seeds it and only the debug button advances it.
     */
    private int currentState;

    private TextView notifyTitleText;
    private LayoutInflater layoutInflater;
    /**
     * One form per ticket row, in the order the rows were added. selectedTicketIndex points into
     * this list while the price and section picker is open.
     */
    private List<TicketForm> ticketForms;
    private int selectedTicketIndex = 0;
    /**
     * Null until startCountdown runs and again after onDestroy. isCountdownRunning treats any
     * non-null timer as running, whether it is paused or not.
     */
    private CountdownTimer countdownTimer;
    private TextView saleDateText;
    private SwitchCompat notifySwitch;
    private TextView showMoreLink;
    /**
     * These click spans are created together in getFeesLayout and attached to the fees note by the
     * link methods.
     */
    private TermsLinkSpan termsSpan;
    private TicketLinkSpan ticketLinkSpan;
    private FeeLinkSpan feeSpan;


    /**
     * Set by showTickets when the displayed ticket list is not empty. It decides whether the fees,
     * info and seating sections are visible or invisible.
     */
    private boolean hasTickets;

    /**
     * Each TicketForm reads both values when it is built. The code is compared with the fanpass
     * promo type, and the password may fill the promo field, so both must be set before the view
     * is created to have any effect.
     */
    private String presaleCode = "";
    private String presalePassword = "";

    /**
     * Card built by addPresaleNotes. It is kept so that resetTicketViews can hide it when another
     * state is shown.
     */
    private TicketPresaleCardviewLayout presaleLayout;

    /**
     * The event must be set before initHelpers runs, because the event helper starts loading that
     * event's favorite status right away.
     */
    public static EventTicketsTabFragment newInstance(Event event) {
        EventTicketsTabFragment fragment = new EventTicketsTabFragment();
        fragment.setEvent(event);
        fragment.initHelpers();
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance, together with setPresaleCode.
     */
    public EventTicketsTabFragment setPresalePassword(String password) {
        presalePassword = password;
        return this;
    }

    public EventTicketsTabFragment setPresaleCode(String code) {
        presaleCode = code;
        return this;
    }

    /**
     * Ticks are ignored once the activity is gone or finishing. remaining is parsed as an integer:
     * above zero it is shown as the count and the separator and footer are hidden; at zero or
     * below, the footer and separator return with the expired text.
     */
    @Override
    public void onCountdownTick(String remaining, String primaryText, String secondaryText, String expiredText) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (Integer.valueOf(remaining).intValue() > 0) {
                if (getTicketCountText() != null) {
                    getTicketCountText().setVisibility(View.VISIBLE);
                    getTicketCountText().setText(remaining);
                    getSeparatorView().setVisibility(View.GONE);
                    getFooterView().setVisibility(View.GONE);
                }
            } else if (getFooterView() != null) {
                getFooterView().setVisibility(View.VISIBLE);
                getSeparatorView().setVisibility(View.VISIBLE);
                getDebugStateText().setText(expiredText);
                getTicketEmptyView().setVisibility(View.GONE);
                getDividerView().setVisibility(View.GONE);
            }

            // The primary and secondary texts are written on every tick, whichever branch ran
            // above.
            if (getPolicyText() != null) {
                getPolicyText().setText(primaryText);
                getSubtitleText().setText(secondaryText);
            }
        }
    }

    /**
     * When the countdown ends the tab switches to state 10, which shows the refreshing card and
     * asks the activity to reload the event.
     */
    @Override
    public void onCountdownFinished() {
        resetTicketViews(rootView, 10);
        showState(10);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EventDetailsAndFindTicketsCombinedActivity) {
            activity = (EventDetailsAndFindTicketsCombinedActivity) context;
        }
    }

    /**
     * Resumes a countdown that onPause paused. When no timer was ever started the field is null
     * and nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (countdownTimer != null && countdownTimer.isPaused()) {
            countdownTimer.resume();
        }

        trackPageView(getClass());
    }

    @Override
    public void onPause() {
        super.onPause();

        if (countdownTimer != null) {
            countdownTimer.pause();
        }
    }

    /**
     * Dropping the timer makes isCountdownRunning report false, so a newly created view can start
     * a fresh countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownTimer = null;
    }

    /**
     * Sends a page view only when a tracker exists. The params come from getTrackerParams, with
     * the event's venue added.
     */
    public void trackPageView(Class clazz) {
        Tracker tracker = SharedToolkit.getTracker();

        if (tracker != null) {
            TrackerParams params = getTrackerParams();
            params.setVenueParam(getEvent().getVenue());

            tracker.pageViewed(clazz, params);
        }
    }

    /**
     * Reverts the flag change that toggleFavorite made before the request.
     */
    @Override
    public void onFavoriteStatusFailed() {
        flipFavorite();
    }

    /**
     * Returns null when no view exists yet or the layout lacks the glass images view. createView
     * calls it before any state is shown.
     */
    public AduEventGlassImages getGlassImages() {
        if (rootView != null && rootView.findViewById(R.id.event_glass_images) != null) {
            return (AduEventGlassImages) rootView.findViewById(R.id.event_glass_images);
        } else {
            return null;
        }
    }

    /**
     * debugButton is assigned inside createView, so the visibility switch must run after it. The
     * button shows only when ToolkitHelper reports debug mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = createView(inflater, container);

        if (ToolkitHelper.isDebugEnabled(getContext())) {
            debugButton.setVisibility(View.VISIBLE);
        } else {
            debugButton.setVisibility(View.GONE);
        }
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * The add to calendar item is hidden when the event has no start date, since there is nothing
     * to add.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.event_details, menu);

        MenuItem item = menu.findItem(R.id.action_add_to_calendar);
        if (item != null && getEvent().getStartDate() == null)
            item.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here from the package name so that it is ready before onStart calls
        // registerAppIndexing.
        appIndexUri = Uri.parse(String.format("android-app://%s/eventapp/event/", getActivity().getPackageName()));
    }

    /**
     * Indexing starts at most once per start cycle. It needs a live activity and an event, and the
     * preference must not disable it. If updating the indexable throws, the action is not
     * registered.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!appIndexingStarted &&
            getActivity() != null && !getActivity().isFinishing() && getEvent() != null && !AppPreference.isDisableGoogleAppIndexingApi(getActivity())) {
            try {
                FirebaseIndexingUtil.updateEventIndexable(getEvent());
                registerAppIndexing();
            } catch (FirebaseAppIndexingInvalidArgumentException exception) {
                Logger2.error("FirebaseAppIndexingInvalidArgumentException", exception);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (appIndexingStarted) unregisterAppIndexing();
    }

    /**
     * Helpers are released and nulled on detach. toggleFavorite checks the favorites helper for
     * null, so a toggle after this only changes the local flag.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (eventHelper != null) {
            eventHelper.release();
            eventHelper = null;
        }
        if (favoritesHelper != null) {
            favoritesHelper.release();
            favoritesHelper = null;
        }
    }

    /**
     * Public so that newInstance can call it right after setting the event. Both helpers get this
     * fragment as listener, and the favorite status comes back through onFavoriteStatusLoaded.
     */
    public void initHelpers() {
        favoritesHelper = new FavoritesHelper(this);
        eventHelper = new EventHelper(this);
        eventHelper.loadFavoriteStatus(getEvent());
    }

    @Override
    public void onFavoriteStatusLoaded(boolean isFavorite) {
        favorited = isFavorite;
        refreshFavoriteButton();
    }

    /**
     * Order matters here. The glass images and favorites button are set up from the event first.
     * Then the state is computed and shown, and only after that can the offline check replace the
     * status with the offline message, so the offline view wins over any state.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        layoutInflater = inflater;

        rootView = inflater.inflate(R.layout.fragment_event_tickets_tab, container, false);

        debugButton = (Button) rootView.findViewById(R.id.debug_state_button);
        debugButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cycleDebugState(v);
            }
        });

        if (getActivity() != null) {
            // Inset images are used when discovery images are disabled by preference or the event
            // has no high resolution URL.
            if (AppPreference.isDiscoverApiImagesDisabled(getContext()) || StringUtils.isEmpty(getEvent().getHiResImageUrl())) {
                getGlassImages().updateInsetImagesUI(getEvent());
            } else {
                getGlassImages().updateUiHiRes(getEvent().getHiResImageUrl());
            }
        }

        getGlassImages().updateFavoritesButton(favorited);

        getGlassImages().getFavoritesButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });

        int status = getEventState(getEvent());
        currentState = status;
        showState(status);

        // The offline check runs after showState, so its reset and message override whatever the
        // state drew.
        if (SharedToolkit.getInstance() != null && !SharedToolkit.isConnected()) {
            getSeatingLayout(rootView).setVisibility(View.GONE);
            showOfflineState(rootView, status);
        }

        SharedToolkit.getExactTargetTracker().trackETEvent(buildTrackerParams());
        return rootView;
    }

    public void cycleDebugState(View v) {
        // Example: from state 11, (11 + 1) % 12 gives 0.
        currentState = (currentState + 1) % debugStateCount;
        showState(currentState);
    }

    /**
     * Every state starts from resetAndShowOnSaleStatus with GONE. That clears the ticket list,
     * hides the status card and sets fees and seating visibility for the state; the switch then
     * builds the state's own views. States 0 and 11, and any other unmatched value, keep only the
     * reset.
     */
    public void showState(int state) {
        if (ToolkitHelper.isDebugEnabled(getContext())) {
            showDebugState(state);
        }

        resetAndShowOnSaleStatus(rootView, View.GONE, state);

        switch (state) {
            case 1:
                resetTicketViews(rootView, state);
                showOnSaleTickets(state);
                break;
            case 2:
            case 4:
            case 5:
                showEventStatus(rootView, state);
                showNotifyMe(rootView, state);
                showVenue(rootView);
                break;
            case 3:
            case 6:
                showTickets(layoutInflater, rootView, state);
                showStatusMessage(rootView, state);
                break;
            case 7:
                showMaintenanceState(state);
                break;
            case 8:
                showPreOnSaleState(state);
                break;
            case 9:
                showPresaleState(state);
                break;
            case 10:
                showRefreshingState(rootView);
                break;
            case 12:
                showNoTicketsState();
                break;
            case 13:
                showTicketCardState(state);
                break;
            case 14:
                addResaleTickets(this.layoutInflater, rootView);
                showResaleMaintenanceState(state);
                break;
            case 15:
                addResaleTickets(this.layoutInflater, rootView);
                showResalePreOnSaleState(state);
                break;
            case 16:
                showPresaleState(state);
                addTicketFormToList(rootView);
                showResalePreOnSaleState(state);
                break;
            default:
                break;
        }

        // When the launching intent asks for a warning, it is inserted as the second child of the
        // tickets container, or as the first child when the container is empty.
        if (getActivity() != null && EventIntentHelper.shouldShowWarning(getActivity().getIntent())) {
            LinearLayout parent = (LinearLayout) getTicketNoteText().getParent();
            TextView warning = (TextView) this.layoutInflater.inflate(R.layout.event_tickets_warning, parent, false);

            warning.setVisibility(View.VISIBLE);
            if (getTicketsContainer().getChildCount() > 0) {
                getTicketsContainer().addView(warning, 1);
            } else {
                getTicketsContainer().addView(warning, 0);
            }
        }
    }

    private TextView getTicketNoteText() {
        if (rootView != null && ticketNoteText == null) {
            ticketNoteText = (TextView) rootView.findViewById(R.id.ticket_note_text);
        }
        return ticketNoteText;
    }

    /**
     * Pre on-sale without tickets shows the venue link. It then shows either the notify-me card
     * or, when that card is not shown, a countdown that is started only once.
     */
    private void showPreOnSaleState(int state) {
        showVenue(rootView);

        if (shouldShowNotifyMe()) {
            showNotifyMe(rootView, state);
        } else if (shouldShowCountdown() && !isCountdownRunning()) {
            startCountdown();
        }
    }

    /**
     * Notify-me and the countdown never appear together, because shouldShowCountdown requires
     * shouldShowNotifyMe to be false. The ticket forms are added after either one.
     */
    private void showOnSaleTickets(int state) {
        if (shouldShowNotifyMe()) {
            showNotifyMe(rootView, state);
        } else if (shouldShowCountdown() && !isCountdownRunning()) {
            startCountdown();
        }
        showTickets(layoutInflater, rootView, state);
    }

    /**
     * The presale notes are added before the notify-me card or countdown, and the venue link comes
     * last.
     */
    private void showPresaleState(int state) {
        showPresales(rootView);

        if (shouldShowNotifyMe()) {
            showNotifyMe(rootView, state);
        } else if (shouldShowCountdown() && !isCountdownRunning()) {
            startCountdown();
        }

        showVenue(rootView);
    }

    /**
     * Resets again with the status card visible, so the on-sale title and time zone label appear
     * above the notify-me card.
     */
    private void showMaintenanceState(int state) {
        resetAndShowOnSaleStatus(rootView, View.VISIBLE, state);
        showNotifyMe(rootView, state);
    }

    /**
     * Unlike showMaintenanceState, this does not reset, so the resale ticket list that showState
     * added just before stays in place.
     */
    private void showResaleMaintenanceState(int state) {
        showOnSaleStatus(rootView, View.VISIBLE, state);
        showNotifyMe(rootView, state);
        trackResaleMaintenanceView();
    }

    private void showResalePreOnSaleState(int state) {
        if (shouldShowNotifyMe()) {
            showNotifyMe(rootView, state);
        } else if (shouldShowCountdown() && !isCountdownRunning()) {
            startCountdown();
        }
        trackResaleBeforeOnSaleView();
    }

    private void showTicketCardState(int state) {
        resetTicketViews(rootView, state);
        getTicketCard(rootView).setVisibility(View.VISIBLE);
    }

    private void showNoTicketsState() {
        resetTicketViews(rootView, 12);
        addNoTicketsNote(rootView);
        showVenue(rootView);
    }

    // Picks the ticket tab state shown for the event.
    public static int getEventState(Event eventInfo) {
        // Checks run top to bottom and the first match wins, so a cancelled event is state 4 even
        // when tickets exist. Example: an on-sale, upcoming event with no tickets, outside any
        // refreshing window and not in maintenance, reaches the third on-sale branch below and
        // gets 8.
        if (eventInfo.isShellEvent()) {
            return 0;
        } else if (eventInfo.getCanceledOn() > 0) {
            return 4;
        } else if (eventInfo.getPostponedFrom() > 0) {
            if (!StringUtils.isEmpty(eventInfo.getTickets())) {
                return 6;
            }
            return 5;
        } else if (eventInfo.getRescheduledFrom() > 0) {
            if (!StringUtils.isEmpty(eventInfo.getTickets())) {
                return 3;
            }
            return 2;
        } else if (eventInfo.areTicketsOnSale() && isInRefreshingWindow(eventInfo)) {
            return 10;
        }
        else if (eventInfo.areTicketsOnSale() && isUpcoming(eventInfo) && StringUtils.isEmpty(eventInfo.getTickets())) {
            if (MaintenanceChecker.isInMaintenance(eventInfo)) {
                return 7;
            } else {
                return 8;
            }
        } else if (!eventInfo.areTicketsOnSale() && isUpcoming(eventInfo)) {
            // For an upcoming event that is not on sale: an unended presale gives 16 when tickets
            // exist and the first is titled as verified resale, and 9 otherwise. Before on-sale,
            // tickets give 15 or 1 and no tickets give 7 or 8. Otherwise no tickets give 12 and
            // tickets give 1.
            if (hasActivePresale(eventInfo)) {
                if (!StringUtils.isEmpty(eventInfo.getTickets()) && hasVerifiedResaleTickets(eventInfo)) {
                    return 16;
                } else if (StringUtils.isEmpty(eventInfo.getTickets())) {
                    return 9;
                }
                return 9;
            } else if (isBeforeOnSale(eventInfo)) {
                if (!StringUtils.isEmpty(eventInfo.getTickets())) {
                    return hasVerifiedResaleTickets(eventInfo) ? 15 : 1;
                }
                if (MaintenanceChecker.isInMaintenance(eventInfo)) {
                    return 7;
                } else {
                    return 8;
                }
            } else if (StringUtils.isEmpty(eventInfo.getTickets())) {
                return 12;
            }
            return 1;
        } else if (MaintenanceChecker.isInMaintenance(eventInfo)) {
            if (StringUtils.isEmpty(eventInfo.getTickets()) || EventDetailsAndFindTicketsCombinedActivity.findPrimaryTicket(eventInfo.getTickets()) == null) {
                return 7;
            } else {
                if (hasVerifiedResaleTickets(eventInfo)) {
                    return 14;
                }
                return 13;
            }
        } else if (!eventInfo.areTicketsOnSale() && hasStarted(eventInfo)) {
            return 12;
        } else if (eventInfo.getTickets() != null) {
            if (eventInfo.getTickets().size() == 1 && hasVerifiedResaleTickets(eventInfo)) {
                return 15;
            }
            return 1;
        } else {
            return 13;
        }
    }

    /**
     * A missing start date counts as started here, while isUpcoming also counts it as upcoming, so
     * such an event passes both checks.
     */
    private static boolean hasStarted(Event eventInfo) {

        if (eventInfo == null) {
            return false;
        }

        if (eventInfo.getStartDate() == null) {
            return true;
        }

        return eventInfo.getStartDate().getTime() <= System.currentTimeMillis();
    }

    private static boolean hasVerifiedResaleTickets(Event eventInfo) {

        // Only the first ticket's title is compared, exactly and case-sensitively, with the
        // literal title.
        return !StringUtils.isEmpty(eventInfo.getTickets()) && !StringUtils.isEmpty(eventInfo.getTickets().get(0).getTitle()) &&
                eventInfo.getTickets().get(0).getTitle().equals("Verified Resale Tickets");
    }

    /**
     * The card is drawn only when shouldShowNotifyMe holds. The pre on-sale page view is tracked
     * only when there is both a tracker and a connection.
     */
    private void showNotifyMe(View rootView, int state) {
        if (shouldShowNotifyMe()) {
            setupNotifyMeCard(rootView, state);

            if (SharedToolkit.getTracker() != null && SharedToolkit.isConnected(getContext())) {
                SharedToolkit.getTracker().trackEDPPreOnsalePageView(getTrackerParams());
            }

        }
    }

    /**
     * Example: a cut-off of 3600 seconds with the on-sale 7200 seconds away gives true; with the
     * on-sale 1800 seconds away it gives false.
     */
    private boolean isBeforeNotifyCutOff() {
        return getNotifyCutOffSeconds() < getSecondsUntilOnSale();
    }

    private int getNotifyCutOffSeconds() {
        return AppPreference.getNotifyMeCutOffWindowTimeInterval(SharedToolkit.getApplicationContext());
    }

    /**
     * Whole seconds from now to the on-sale start, truncated by integer division. It is 0 when the
     * event has no start date, which keeps the cut-off check false for any cut-off of zero or
     * more.
     */
    private long getSecondsUntilOnSale() {
        if (getEvent().getStartDate() != null) {
            return (getEvent().getOnSaleRange().getStart() - System.currentTimeMillis()) / 1000;
        } else {
            return 0;
        }
    }

    /**
     * All five conditions must hold: the user's master toggle is on, the on-sale is in the future,
     * more time is left than the cut-off, system notifications are allowed for the app, and dead
     * end notifications are not disabled.
     */
    private boolean shouldShowNotifyMe() {
        return UserPreference.getMasterToggle(getContext()) &&
                isBeforeOnSale(getEvent()) &&
                isBeforeNotifyCutOff() &&
                areNotificationsEnabled() &&
                !areDeadEndNotificationsDisabled();
    }

    /**
     * The countdown is shown only when notify-me is not, the on-sale range exists and its start is
     * still ahead, and the preference does not disable the countdown.
     */
    private boolean shouldShowCountdown() {
        return !shouldShowNotifyMe() &&
                getEvent().getOnSaleRange() != null &&
                isBeforeOnSale(getEvent()) &&
                !AppPreference.isCountDownTimerDisabled(getContext());
    }

    /**
     * Reads the app-wide system setting through NotificationManagerCompat. It needs an attached
     * activity to get the application context.
     */
    private boolean areNotificationsEnabled() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getActivity().getApplicationContext());
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * False when there is no event or no on-sale range, so an event without a range never counts
     * as before on-sale.
     */
    private static boolean isBeforeOnSale(Event eventInfo) {
        if (eventInfo == null || eventInfo.getOnSaleRange() == null) {
            return false;
        }

        return System.currentTimeMillis() < eventInfo.getOnSaleRange().getStart();
    }

    /**
     * True while either the general on-sale or any presale is inside the refreshing window that
     * follows its start.
     */
    public static boolean isInRefreshingWindow(Event eventInfo) {
        return isOnSaleRefreshing(eventInfo) || isPresaleRefreshing(eventInfo);
    }

    // True while the range has started and the configured refreshing window has not yet passed.
    private static boolean isRefreshing(DateRange dateRange) {
        if (dateRange != null) {
            long currentTime = System.currentTimeMillis();
            boolean onsale = currentTime >= dateRange.getStart();
            // Example: with a window of 300 seconds, a start 120 seconds ago gives 120000 ms,
            // which is within 300000 ms, so the result is true. A start 400 seconds ago gives
            // false, and a start that is still ahead also gives false.
            return onsale && (currentTime - dateRange.getStart()) <= AppPreference.getOnSaleRefreshingWindow(SharedToolkit.getApplicationContext()) * 1000;
        } else {
            return false;
        }
    }

    /**
     * A single presale inside its window is enough. A presale without a date range makes
     * isRefreshing return false and is passed over.
     */
    private static boolean isPresaleRefreshing(Event eventInfo) {
        if (eventInfo != null && eventInfo.getPresales() != null) {
            for (Presale presale : eventInfo.getPresales()) {
                if (isRefreshing(presale.getDate())) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean isOnSaleRefreshing(Event eventInfo) {
        if (eventInfo != null && eventInfo.getOnSaleRange() != null) {
            return isRefreshing(eventInfo.getOnSaleRange());
        }

        return false;
    }

    /**
     * A presale counts as active while its end has not passed, whether or not it has started.
     * Presales without a date range are ignored. Time.toMillis(true) supplies the current time in
     * milliseconds.
     */
    public static boolean hasActivePresale(Event eventInfo) {
        Time localTime = new Time();
        localTime.setToNow();
        long now = localTime.toMillis(true);

        List<Presale> presales = eventInfo.getPresales();
        if (presales != null) {
            for (Presale presale : presales) {
                if (presale.getDate() != null && presale.getDate().getEnd() >= now) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Upcoming means the start is now or later. A missing start date counts as upcoming.
     */
    private static boolean isUpcoming(Event eventInfo) {

        if (eventInfo == null) {
            return false;
        }

        if (eventInfo.getStartDate() == null) {
            return true;
        }

        return eventInfo.getStartDate().getTime() >= System.currentTimeMillis();
    }

    /**
     * Adds the primary ticket form to the ticket list. The list is then inserted at child index 3,
     * or at index 4 when the notify-me card is to be shown.
     */
    private void addResaleTickets(LayoutInflater inflater, View rootView) {
        LinearLayout ticketListLayout = getTicketListLayout(rootView);
        addPrimaryTicketForm(ticketListLayout);

        if (!shouldShowNotifyMe()) {
            getTicketsContainer().addView(ticketListLayout, 3);
        } else {
            getTicketsContainer().addView(ticketListLayout, 4);
        }
    }

    /**
     * Adds the primary form without inserting the list into the container. In state 16,
     * showPresales has already placed the list.
     */
    private void addTicketFormToList(View rootView) {
        LinearLayout ticketListLayout = getTicketListLayout(rootView);
        addPrimaryTicketForm(ticketListLayout);
    }

    /**
     * Filters the tickets through the suppression rules and adds one form per ticket, giving only
     * the first one a default quantity. The list is attached afterwards if it has no parent yet.
     */
    private void showTickets(LayoutInflater inflater, View rootView, int state) {
        List<Ticket> tickets = getDisplayedTickets(getEvent().getTickets());
        LinearLayout ticketListLayout = getTicketListLayout(rootView);
        if (!StringUtils.isEmpty(tickets)) {

            hasTickets = tickets.size() > 0;
            // Clearing the list makes getTicketForms start a new one, so forms from an earlier
            // pass are not kept.
            ticketForms = null;
            boolean first = true;

            for (Ticket ticket : tickets) {
                addTicketForm(inflater, rootView, ticket, ticketListLayout, first);

                if (first) {
                    first = false;
                }
            }
        }

        if (ticketListLayout.getParent() == null) {
            // The position depends on the state. Rescheduled or postponed sales put the list after
            // the status card. State 1 puts it after the notify-me card when that card is visible.
            // Otherwise it goes right after the first child.
            if (state == 3 || state == 6) {
                getTicketsContainer().addView(ticketListLayout, 2);
            } else if (state == 1 && this.shouldShowNotifyMe() && this.getOnSaleCard(rootView).getVisibility() == View.VISIBLE) {
                getTicketsContainer().addView(ticketListLayout, 2);
            } else {
                getTicketsContainer().addView(ticketListLayout, 1);
            }
        }

        // These getters are called for their side effects first: getFeesLayout wires noteText and
        // the spans that updateFeesNote needs.
        getFeesLayout(rootView);
        getSeatingLayout(rootView);
        updateFeesNote();

        // INVISIBLE rather than GONE keeps the space of these sections when no ticket is shown.
        int visibility = hasTickets ? View.VISIBLE : View.INVISIBLE;

        getFeesLayout(rootView).setVisibility(visibility);
        getTicketInfoCard(rootView).setVisibility(visibility);
        getSeatingLayout(rootView).setVisibility(visibility);
    }

    /**
     * Only the ticket that findPrimaryTicket picks among the displayed tickets gets a form, with
     * its default quantity selected.
     */
    private void addPrimaryTicketForm(View rootView) {
        LinearLayout ticketListLayout = getTicketListLayout(rootView);
        List<Ticket> tickets = getDisplayedTickets(getEvent().getTickets());
        Ticket ticket = EventDetailsAndFindTicketsCombinedActivity.findPrimaryTicket(tickets);
        if (ticket != null) {
            this.addSingleTicketForm(layoutInflater, ticket, rootView, ticketListLayout);
        }
    }

    /**
     * The countdown layout is inflated against the activity's view pager only to get layout
     * params, without attaching it. Example: an on-sale start 90000 ms away makes a 90 second
     * timer that ticks every 1000 ms.
     */
    private void startCountdown() {
        ViewPager vp = (ViewPager) getActivity().findViewById(R.id.view_pager);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.countdown_layout, vp, false);

        // Returns before any timer is created when the event has no start date, even though the
        // interval itself comes from the on-sale start.
        if (getEvent().getStartDate() == null) {
            return;
        }

        Date currentDate = new Date();
        long timeInterval = getEvent().getOnSaleRange().getStart() - currentDate.getTime();

        Logger2.debug("Start date is " + new Date(getEvent().getOnSaleRange().getStart()));
        Logger2.debug("Current time is " + currentDate);
        Logger2.debug("Time difference is " + timeInterval);

        countdownTimer = new CountdownTimer(timeInterval, 1000, this);
        countdownTimer.start();

        // The countdown view goes to the top of a newly created ticket list, and that list is
        // attached at child index 1 only when it has no parent.
        if (rootView != null && !getActivity().isFinishing()) {
            LinearLayout ticketListLayout = createTicketListLayout(rootView);

            if (ticketListLayout != null && v != null) {
                ticketListLayout.addView(v, 0);
            }

            if (ticketListLayout != null && ticketListLayout.getParent() == null) {
                getTicketsContainer().addView(ticketListLayout, 1);
            }
        }
    }

    private boolean isCountdownRunning() {
        return countdownTimer != null;
    }

    /**
     * Resets first and then applies the status card. showState calls it with GONE, so every state
     * begins from the same cleared layout.
     */
    public void resetAndShowOnSaleStatus(View rootView, int visibility, int state) {
        resetTicketViews(rootView, state);
        applyOnSaleStatus(rootView, visibility, state);
    }

    /**
     * Applies the status card without a reset, so views added earlier stay in place.
     */
    public void showOnSaleStatus(View rootView, int visibility, int state) {
        applyOnSaleStatus(rootView, visibility, state);
    }

    /**
     * When the card is not visible, only the card is hidden. When it is visible, it gets the
     * on-sale title and a time label followed by the event's short time zone name, and the price
     * info text is hidden.
     */
    private void applyOnSaleStatus(View rootView, int visibility, int state) {
        getTicketStatusCard(rootView).setVisibility(visibility);

        if (visibility != View.VISIBLE) {
            return;
        }

        getVenueNameText(rootView).setText(R.string.on_sale_status_title);

        TimeZone timeZone = ToolkitHelper.getEventTimeZone(getEvent());
        String timeZoneDisplayName = timeZone.getDisplayName(false, TimeZone.SHORT);
        String priceLabelFessIncl = getContext().getResources().getString(R.string.on_sale_time_label);


        // State 14 uses the resale time label instead of the on-sale one.
        if (state == 14) {
            priceLabelFessIncl = getContext().getResources().getString(R.string.resale_time_label);
        }

        String priceLabelText = priceLabelFessIncl + " " + timeZoneDisplayName;

        getFeeText(rootView).setText(priceLabelText);

        getPriceInfoText(rootView).setVisibility(View.GONE);
    }

    private void showEventStatus(View rootView, int state) {
        resetTicketViews(rootView, state);
        showStatusMessage(rootView, state);
    }

    /**
     * Clearing the field makes getTicketListLayout search the view tree again, so a list attached
     * there is found and removed from its parent. Fees and seating stay visible only for states 1,
     * 3 and 6. The presale card, info container and ticket card are hidden for every state.
     */
    public void resetTicketViews(View rootView, int state) {
        ticketListLayout = null;
        if (getTicketListLayout(rootView) != null && getTicketListLayout(rootView).getParent() != null) {
            ((LinearLayout) getTicketListLayout(rootView).getParent()).removeView(getTicketListLayout(rootView));
        }

        if (getFeesLayout(rootView) != null) {
            if (state == 1 || state == 3 || state == 6) {
                getFeesLayout(rootView).setVisibility(View.VISIBLE);
            } else {
                getFeesLayout(rootView).setVisibility(View.GONE);
            }
        }

        if (getSeatingLayout(rootView) != null) {
            if (state == 1 || state == 3 || state == 6) {
                getSeatingLayout(rootView).setVisibility(View.VISIBLE);
            } else {
                getSeatingLayout(rootView).setVisibility(View.GONE);
            }
        }

        if (presaleLayout != null) {
            presaleLayout.setVisibility(View.GONE);
        }

        getInfoContainer(this.rootView).setVisibility(View.GONE);
        getTicketCard(this.rootView).setVisibility(View.GONE);
    }

    /**
     * Uses the status card to show the offline message after the reset, in place of any state
     * content.
     */
    private void showOfflineState(View rootView, int state) {
        resetTicketViews(rootView, state);
        getTicketStatusCard(rootView).setVisibility(View.VISIBLE);
        getVenueNameText(rootView).setText(R.string.offline_message);
    }

    /**
     * States 2 and 3 map to rescheduled, 5 and 6 to postponed, and 4 to cancelled.
     */
    private void showStatusMessage(View rootView, int state) {
        getTicketStatusCard(rootView).setVisibility(View.VISIBLE);

        int stateMessageId = 0;
        switch (state) {
            case 2:
            case 3:
                stateMessageId = R.string.event_rescheduled;
                break;
            case 5:
            case 6:
                stateMessageId = R.string.event_postponed;
                break;
            case 4:
                stateMessageId = R.string.event_cancelled;
                break;
            default:
                stateMessageId = -1;
                break;
        }

        getVenueNameText(rootView).setText(stateMessageId);

        // The web info note is HTML. Its links are formatted, and the same text goes to both the
        // fee text and the price info text.
        if (!StringUtils.isEmpty(getEvent().getWebInfoNote())) {
            SpannableString text = new SpannableString(Html.fromHtml(getEvent().getWebInfoNote()));
            getFeeText(rootView).setText(TmWebViewActivity.formatLinks(text));
            getPriceInfoText(rootView).setText(TmWebViewActivity.formatLinks(text));
        }

        // For states 7 and 4 both texts are hidden. Otherwise they are shown, and rescheduled or
        // postponed states hide the fee text again.
        if (state == 7 || state == 4) {
            getPriceInfoText(rootView).setVisibility(View.GONE);
            getFeeText(rootView).setVisibility(View.GONE);
        } else {
            getPriceInfoText(rootView).setVisibility(View.VISIBLE);
            getFeeText(rootView).setVisibility(View.VISIBLE);

            String rescheduledFrom = null;
            TimeZone timeZone = ToolkitHelper.getEventTimeZone(getEvent());
            if (state == 2 || state == 3) {
                rescheduledFrom = DateFormatter.getFormattedDate(new Date(getEvent().getRescheduledFrom()), timeZone.getID());
            } else if (state == 5 || state == 6) {
                rescheduledFrom = DateFormatter.getFormattedDate(new Date(getEvent().getPostponedFrom()), timeZone.getID());
            }

            if (state == 3 || state == 6 || state == 2 || state == 5) {
                getFeeText(rootView).setVisibility(View.GONE);
            }

            // The from date is the rescheduled or postponed timestamp and the to date is the
            // current start date, both formatted in the event's time zone. The line is set only
            // when the start date formats to a non-null value.
            if (rescheduledFrom != null) {
                String rescheduledTo = DateFormatter.getFormattedDate(getEvent().getStartDate(), timeZone.getID());
                if (rescheduledTo != null) {
                    String reschedule = getResources().getString(R.string.event_rescheduled_from_to, rescheduledFrom, rescheduledTo);
                    getPriceInfoText(rootView).setText(reschedule);
                }
            }
        }
    }

    /**
     * Only the venue button uses this listener. It opens the venue's upcoming events, passing the
     * venue under the VENUE_ID extra.
     */
    @Override
    public void onClick(View view) {
        if (view == venueButton) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("VENUE_ID", getEvent().getVenue());
            Intent intent = VenueUpcomingEventsActivity.newIntent(getActivity());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * The stored status is read before it is overwritten, so the snackbar appears only when no
     * notification was stored as on before this change. Then the opt-in tracking, the stored
     * preference, the label text, the analytics event and the toggle log all follow the new
     * checked value.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton == notifySwitch) {
            if (!UserPreference.getOnSaleNotificationStatus(getContext(), getEvent().getTapId())) {
                showNotifyMeSnackbar();
            }

            SharedToolkit.getExactTargetTracker().trackETOnsaleNotification(buildOptInTrackerParams(checked));
            UserPreference.setOnSaleNotificationStatus(getContext(), getEvent().getTapId(), checked);

            Tracker tracker = SharedToolkit.getTracker();
            TrackerParams params = getTrackerParams();
            ToggleStatusParams toggleParams = new ToggleStatusParams();

            if (checked) {
                getSaleDateText(rootView).setText(R.string.notify_me_on);
                params.setNotifyMeToggleFlipped("TM_Mob: NotifyMe_Toggle_On");
                tracker.trackNotifyMeToggle(params);
                toggleParams.setEventName("NotifyMe_Toggle_On");
                SharedToolkit.getToggleTracker().logToggleStatus(toggleParams);
            } else {
                this.getSaleDateText(rootView).setText(R.string.notify_me_off);
                params.setNotifyMeToggleFlipped("TM_Mob: NotifyMe_Toggle_Off");
                tracker.trackNotifyMeToggle(params);
                toggleParams.setEventName("NotifyMe_Toggle_Off");
                SharedToolkit.getToggleTracker().logToggleStatus(toggleParams);
            }
        }
    }

    /**
     * Same fields as buildTrackerParams, plus an opt-in status of yes or no.
     */
    public TrackerParams buildOptInTrackerParams(boolean enabled) {
        TrackerParams params = new TrackerParams();

        if (getEvent() != null) {
            params.setEventParam(getEvent());
        }

        params.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        params.setBrowseMarket(UserPreference.getCurrentMarketId(getActivity()));
        params.setDeviceId(TrackerUtil.getDeviceId());

        if (enabled) {
            params.setOptinStatus("yes");
        } else {
            params.setOptinStatus("no");
        }
        return params;
    }

    /**
     * Long snackbar on the tab's root view, with its text centered and recolored.
     */
    private void showNotifyMeSnackbar() {
        Snackbar mSnackBar = Snackbar.make(rootView, getContext().getText(R.string.notify_me_on), Snackbar.LENGTH_LONG);
        View view = mSnackBar.getView();
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(getContext().getResources().getColor(R.color.snackbar_text));
        mSnackBar.show();
    }

    /**
     * The listener is attached after the initial checked state is set, so on the first call
     * setting the switch does not trigger onCheckedChanged.
     */
    private void setupNotifyMeCard(View rootView, int state) {
        getOnSaleCard(rootView).setVisibility(View.VISIBLE);
        setNotifyTitle(rootView, state);
        setOnSaleDate(rootView);

        if (UserPreference.getOnSaleNotificationStatus(getContext(), getEvent().getTapId())) {
            getNotifySwitch(rootView).setChecked(true);
            getSaleDateText(rootView).setText(R.string.notify_me_on);
        } else {
            getNotifySwitch(rootView).setChecked(false);
        }

        getNotifySwitch(rootView).setOnCheckedChangeListener(this);
    }

    private boolean areDeadEndNotificationsDisabled() {
        return AppPreference.isDisableDeadEndsNotifications(SharedToolkit.getApplicationContext());
    }

    /**
     * States 14, 5, 2, 7 and 4 use the resale title; states 8, 9, 1, 15 and 16 use the on-sale
     * title.
     */
    private void setNotifyTitle(View rootView, int state) {
        int stateMessageId;
        switch (state) {
            case 14:
            case 5:
            case 2:
            case 7:
            case 4:
                stateMessageId = R.string.notify_me_resale_title;
                break;
            case 8:
            case 9:
            case 1:
            case 15:
            case 16:
                stateMessageId = R.string.notify_me_on_sale_title;
                break;
            default:
                stateMessageId = -1;
                break;
        }
        getNotifyTitleText(rootView).setText(getContext().getText(stateMessageId));
    }

    /**
     * Looks up on_sale_date_text directly instead of the cached sale date field. It writes the
     * on-sale start in the event's time zone, followed by the short zone name.
     */
    private void setOnSaleDate(View rootView) {
        TextView saleDateText = (TextView) rootView.findViewById(R.id.on_sale_date_text);
        TimeZone timeZone = ToolkitHelper.getEventTimeZone(getEvent());
        String timeZoneDisplayName = timeZone.getDisplayName(false, TimeZone.SHORT);
        saleDateText.setText(DateFormatter.getFormattedDateForSaleTimeInEDP(new Date(getEvent().getOnSaleRange().getStart()), timeZone.getID()) + " " + timeZoneDisplayName);
    }

    private CardView getOnSaleCard(View rootView) {
        if (onSaleCard == null) {
            onSaleCard = (CardView) rootView.findViewById(R.id.on_sale_card);
        }
        return onSaleCard;
    }

    private TextView getNotifyTitleText(View rootView) {
        if (notifyTitleText == null) {
            notifyTitleText = (TextView) rootView.findViewById(R.id.notify_title_text);
        }
        return notifyTitleText;
    }

    private TextView getSaleDateText(View rootView) {
        if (saleDateText == null) {
            saleDateText = (TextView) rootView.findViewById(R.id.sale_date_text);
        }
        return saleDateText;
    }

    private SwitchCompat getNotifySwitch(View rootView) {
        if (notifySwitch == null) {
            notifySwitch = (SwitchCompat) rootView.findViewById(R.id.notify_switch);
        }
        return notifySwitch;
    }

    /**
     * Falls back to the default venue name string when the venue or its name is missing.
     */
    private void showVenue(View rootView) {
        getInfoContainer(rootView).setVisibility(View.VISIBLE);
        String venueName = getEvent().getVenue() != null && getEvent().getVenue().getVenueName() != null ? getEvent().getVenue().getVenueName() : getString(R.string.default_venue_name);
        getVenueButton(rootView).setText(venueName);
    }

    /**
     * The fragment is set as click listener on the first lookup, and onClick matches the clicked
     * view against this field.
     */
    private Button getVenueButton(View rootView) {
        if (venueButton == null) {
            venueButton = (Button) rootView.findViewById(R.id.venue_button);
            venueButton.setOnClickListener(this);
        }
        return venueButton;
    }

    private LinearLayout getInfoContainer(View rootView) {

        if (infoContainer == null) {
            infoContainer = (LinearLayout) rootView.findViewById(R.id.info_container);
        }

        return infoContainer;
    }

    private CardView getTicketCard(View rootView) {
        if (ticketCard == null) {
            ticketCard = (CardView) rootView.findViewById(R.id.ticket_card);
        }
        return ticketCard;
    }

    private CardView getTicketStatusCard(View rootView) {
        if (ticketStatusCard == null) {
            ticketStatusCard = (CardView) rootView.findViewById(R.id.ticket_status_card);
        }
        return ticketStatusCard;
    }

    private TextView getVenueNameText(View rootView) {
        if (venueNameText == null) {
            venueNameText = (TextView) rootView.findViewById(R.id.venue_name_text);
        }
        return venueNameText;
    }

    /**
     * Only the first lookup forces the view visible. Later calls return the cached view in
     * whatever state it is in.
     */
    private TextView getFeeText(View rootView) {
        if (feeText == null) {
            feeText = (TextView) rootView.findViewById(R.id.fee_text);
            feeText.setVisibility(View.VISIBLE);
        }
        return feeText;
    }

    /**
     * Like getFeeText, visibility is set only on the first lookup.
     */
    private TextView getPriceInfoText(View rootView) {
        if (priceInfoText == null) {
            priceInfoText = (TextView) rootView.findViewById(R.id.price_info_text);
            priceInfoText.setVisibility(View.VISIBLE);
        }
        return priceInfoText;
    }

    /**
     * Adds one no tickets available note to the ticket list and appends the list at the end of the
     * container.
     */
    private void addNoTicketsNote(View rootView) {
        if (rootView != null && !getActivity().isFinishing()) {
            LinearLayout ticketListLayout = getTicketListLayout(rootView);
            TicketNoteLayout tn = new TicketNoteLayout(rootView.getContext());
            if (ticketListLayout != null) {
                tn.setTitle(rootView.getContext().getString(R.string.no_tickets_available), 0);
                ticketListLayout.addView(tn);
            }
            getTicketsContainer().addView(ticketListLayout);
        }
    }

    /**
     * Fills the ticket list with presale notes and inserts it at child index 2 of the container.
     */
    private void showPresales(View rootView) {
        if (rootView != null && !getActivity().isFinishing()) {
            LinearLayout ticketListLayout = getTicketListLayout(rootView);
            if (ticketListLayout != null) {
                addPresaleNotes(rootView);
                getTicketsContainer().addView(ticketListLayout, 2);
            }
        }
    }

    /**
     * Builds one note per presale whose end has not passed, each giving its start and end times in
     * the event's time zone. The card is added to the list only when at least one note was built.
     */
    private void addPresaleNotes(View rootView) {
        LinearLayout ticketListLayout = getTicketListLayout(rootView);

        Time localTime = new Time();
        localTime.setToNow();
        long now = localTime.toMillis(true);

        String textTermsStart = getActivity().getApplicationContext().getString(R.string.presale_starts);
        String textTermsEnd = getActivity().getApplicationContext().getString(R.string.presale_ends);

        presaleLayout = new TicketPresaleCardviewLayout(rootView.getContext());
        LinearLayout layout = presaleLayout.getLinearLayout();
        Boolean addlayout = false;

        List<Presale> presales = getEvent().getPresales();
        if (presales != null) {
            for (Presale presale : presales) {

                if (presale.getDate() != null && presale.getDate().getEnd() >= now) {
                    TicketPresaleNoteLayout note = new TicketPresaleNoteLayout(rootView.getContext());

                    TimeZone timeZone = ToolkitHelper.getEventTimeZone(getEvent());
                    String timeZoneDisplayName = timeZone.getDisplayName(false, TimeZone.SHORT);

                    String startText = textTermsStart + " " + DateFormatter.getFormattedDateForSaleTimeInEDP(new Date(presale.getDate().getStart()), timeZone.getID()) + " " + timeZoneDisplayName;
                    String endText = textTermsEnd + " " + DateFormatter.getFormattedDateForSaleTimeInEDP(new Date(presale.getDate().getEnd()), timeZone.getID()) + " " + timeZoneDisplayName;

                    note.setTitle(presale.getLabel(), 0);
                    note.addTicketInfo(startText, endText);
                    addlayout = true;

                    layout.addView(note);
                }
            }

            if (addlayout) {
                ticketListLayout.addView(presaleLayout);
            }
        }
    }

    /**
     * Shows the refreshing card in the ticket list and asks the host activity to reload the event.
     * The activity stored by onAttach is used when getActivity returns null.
     */
    private void showRefreshingState(View rootView) {

        TicketNoteLayout tn = new TicketNoteLayout(rootView.getContext());

        LinearLayout ticketListLayout = getTicketListLayout(rootView);
        if (ticketListLayout == null) {
            ticketListLayout = createTicketListLayout(rootView);
        }

        tn.removeAllTicketInfo();
        ticketListLayout.addView(new TicketRefreshingPresaleCardviewLayout(rootView.getContext()));
        getTicketsContainer().addView(ticketListLayout);

        EventDetailsAndFindTicketsCombinedActivity activity = (EventDetailsAndFindTicketsCombinedActivity) getActivity();
        if (activity != null) {
            activity.refreshEvent();
        } else if (this.activity != null) {
            this.activity.refreshEvent();
        }
    }

    /**
     * The button changes before the request. The helper gets the previous state so it knows which
     * way to toggle, and a failure comes back through the failure callbacks, which flip the flag.
     */
    public void toggleFavorite() {
        boolean currentlyFavorite = favorited;
        favorited = !favorited;

        if (getGlassImages() != null) {
            getGlassImages().updateFavoritesButton(favorited);
        }

        if (!isDetached() && getActivity() != null && !getActivity().isFinishing() && getEvent() != null) {
            if (favoritesHelper != null) {
                favoritesHelper.toggleFavorite(getEvent(), currentlyFavorite);
            }
        }
    }

    public void refreshFavoriteButton() {
        if (getGlassImages() != null) {
            getGlassImages().updateFavoritesButton(favorited);
        }
    }

    /**
     * Only flips the flag; refreshFavoriteButton is what redraws the button.
     */
    public void flipFavorite() {
        favorited = !favorited;
    }

    /**
     * The click listener is attached once, on the first lookup, and it opens accessible seating.
     */
    public LinearLayout getSeatingLayout(View rootView) {
        if (seatingLayout == null) {
            seatingLayout = (LinearLayout) rootView.findViewById(R.id.seating_layout);
            seatingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAccessibleSeating();
                }
            });
        }
        return seatingLayout;
    }

    private CardView getTicketInfoCard(View rootView) {
        if (ticketInfoCard == null) {
            ticketInfoCard = (CardView) rootView.findViewById(R.id.ticket_info_card);
        }
        return ticketInfoCard;
    }

    /**
     * Searches the fragment's rootView field, so createView must have run first.
     */
    public LinearLayout getTicketsContainer() {
        if (ticketsContainer == null) {
            ticketsContainer = (LinearLayout) rootView.findViewById(R.id.tickets_container);
        }
        return ticketsContainer;
    }

    /**
     * The first call casts the host to the combined event activity and creates the three link
     * spans with it, then wires the note text and the show more link. Tapping show more replaces
     * the shortened note with the full one, adds the links and hides itself.
     */
    public LinearLayout getFeesLayout(View container) {
        if (feesLayout == null) {
            EventDetailsAndFindTicketsCombinedActivity activity = (EventDetailsAndFindTicketsCombinedActivity) getActivity();
            termsSpan = new TermsLinkSpan(activity);
            ticketLinkSpan = new TicketLinkSpan(activity);
            feeSpan = new FeeLinkSpan(activity);

            feesLayout = (LinearLayout) container.findViewById(R.id.fees_layout);

            noteText = (TextView) feesLayout.findViewById(R.id.note_text);
            showMoreLink = (TextView) feesLayout.findViewById(R.id.show_more_link);
            showMoreLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpannableStringBuilder noteBuilder = new SpannableStringBuilder(Html.fromHtml(buildFeesNote()));
                    noteText.setText(noteBuilder);
                    applyTermsAndFeeLinks(noteBuilder, noteText);

                    // The ticket link is applied only when its label occurs in the note, because
                    // applyTicketLink spans the first occurrence of that label.
                    if (noteBuilder.toString().contains(getString(R.string.ticket_link_label))) {
                        applyTicketLink(noteBuilder, noteText);
                    }
                    showMoreLink.setVisibility(View.GONE);
                }
            });
        }
        return feesLayout;
    }

    /**
     * buildFeesNote runs first and also refreshes webInfoBuilder, which the shortened text below
     * depends on.
     */
    private void updateFeesNote() {
        SpannableStringBuilder noteBuilder = new SpannableStringBuilder(Html.fromHtml(buildFeesNote()));
        applyTermsAndFeeLinks(noteBuilder, noteText);

        // Long credit card entry notes are cut short until "show more" is tapped.
        if (!StringUtils.isEmpty(getEvent().getWebInfoNote()) && hasCreditCardEntryNote() && getEvent().getWebInfoNote().length() > 140) {
            // Example: a 200 character note is cut to its first 145 characters. A 142 character
            // note passes the 140 check and is kept whole, because min gives 142.
            noteBuilder = new SpannableStringBuilder(Html.fromHtml(webInfoBuilder.toString())).append(Html.fromHtml(getEvent().getWebInfoNote().substring(0, Math.min(145, getEvent().getWebInfoNote().length()))));
            noteText.setText(noteBuilder);
            showMoreLink.setText(R.string.show_more);

            if (noteBuilder.toString().contains(getString(R.string.ticket_link_label))) {
                applyTicketLink(noteBuilder, noteText);
            }
        }
    }

    private boolean hasCreditCardEntryNote() {
        // Matches only these two exact spellings.
        return getEvent().getWebInfoNote().contains("Credit Card Entry") || getEvent().getWebInfoNote().contains("CREDIT CARD ENTRY");
    }

    /**
     * Sections are joined by two HTML line breaks. The fees disclaimer, general info, ticket limit
     * and web info parts appear only when present, while the terms, a fee note and the purchase
     * policy are always added. Returns null when there is no event.
     */
    private String buildFeesNote() {
        if (getEvent() == null) {
            return null;
        }
        StringBuilder noteContentBuilder = new StringBuilder();

        if (UserPreference.shouldShowFeesDisclaimer(getContext())) {
            noteContentBuilder.append(getString(R.string.fees_disclaimer));
        }

        if (!StringUtils.isEmpty(getEvent().getGeneralInfoNote())) {
            if (noteContentBuilder.length() != 0) noteContentBuilder.append("<br/><br/>");
            noteContentBuilder.append(getString(R.string.general_info_header));
            noteContentBuilder.append(getEvent().getGeneralInfoNote());
        }

        if (!StringUtils.isEmpty(getEvent().getTicketLimitNote())) {
            if (noteContentBuilder.length() != 0) noteContentBuilder.append("<br/><br/>");
            noteContentBuilder.append(getString(R.string.ticket_limit_header));
            noteContentBuilder.append(getEvent().getTicketLimitNote());
        }

        if (!StringUtils.isEmpty(getEvent().getWebInfoNote())) {
            if (noteContentBuilder.length() != 0) noteContentBuilder.append("<br/><br/>");

            noteContentBuilder.append(getString(R.string.web_info_header));
            // Snapshot taken after the web info header and before the note itself.
            webInfoBuilder = new StringBuilder(noteContentBuilder);
            noteContentBuilder.append(getEvent().getWebInfoNote());
        }

        if (noteContentBuilder.length() != 0) noteContentBuilder.append("<br/><br/>");
        noteContentBuilder.append(getString(R.string.terms_note));
        noteContentBuilder.append("<br/><br/>");

        // The order processing fee note replaces the general fees note when the event asks for it
        // and the pricing preference does not disable it. applyTermsAndFeeLinks uses the same
        // condition to skip the fees link.
        if (getEvent().shouldDisplayOrderProcessingFee() && !AppPreference.isDisableCanadaAllInPricing(getContext())) {
            noteContentBuilder.append(getString(R.string.order_processing_fee_note, formatOrderProcessingFee()));
        } else {
            noteContentBuilder.append(getString(R.string.fees_note));
        }
        noteContentBuilder.append("<br/><br/>");
        noteContentBuilder.append(getString(R.string.purchase_policy_note));

        return noteContentBuilder.toString();
    }

    private String formatOrderProcessingFee() {
        // Prefixes the fee with the literal currency text; a null fee is written as 0.0.
        return "CA $" + (getEvent().getOrderProcessingFee() != null ? getEvent().getOrderProcessingFee() : "0.0");
    }

    /**
     * Spans the first occurrence of the terms label and, when the general fees note is in use, of
     * the fees label. The text is then set with link movement so the spans receive taps.
     */
    private void applyTermsAndFeeLinks(SpannableStringBuilder text, TextView textView) {
        String termsLabel = getString(R.string.terms_of_use_label);
        int termsStartsAt = text.toString().indexOf(termsLabel);
        text.setSpan(termsSpan, termsStartsAt, termsStartsAt + termsLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setTag("");
        textView.setText(TmWebViewActivity.formatLinks(text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        String feesLabel = getString(R.string.fees_label);
        int feesStartsAt = text.toString().indexOf(feesLabel);

        if (!getEvent().shouldDisplayOrderProcessingFee() || AppPreference.isDisableCanadaAllInPricing(getContext())) {
            text.setSpan(feeSpan, feesStartsAt, feesStartsAt + feesLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setTag("");
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Spans the first occurrence of the ticket link label and sets the text with link movement so
     * the span is clickable.
     */
    private void applyTicketLink(SpannableStringBuilder text, TextView textView) {
        String termsLabel = getString(R.string.ticket_link_label);
        int termsStartsAt = text.toString().indexOf(termsLabel);
        text.setSpan(ticketLinkSpan, termsStartsAt, termsStartsAt + termsLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setTag("");
        textView.setText(TmWebViewActivity.formatLinks(text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Handles only picker results with RESULT_OK and data. If selectedTicketIndex is out of range
     * for the current forms, there is no form and nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two extra keys must match the ones put on the openPriceSectionPicker intent.
        if (requestCode == ActivityResultCode.ACTIVITY_EDPCOMBINED_PRICE_AND_SECTION_PICKER) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    TicketForm form = ticketForms == null || ticketForms.size() <= selectedTicketIndex ? null : ticketForms.get(selectedTicketIndex);

                    if (form != null) {
                        form.setSelectedPriceIndex(data.getIntExtra("com.dranotix.intent.extra.EDP_COMBINED_SELECTED_PRICE_INDEX", 0));
                        form.setSelectedSectionIndex(data.getIntExtra("com.dranotix.intent.extra.EDP_COMBINED_SELECTED_SECTION_INDEX", 0));

                        if (form.getTicket() != null) {
                            // The indexes refer to the lists that openPriceSectionPicker built, so
                            // the price options and areas are rebuilt the same way here. An index
                            // out of range leaves the previous price or area in place. Example:
                            // price index 0 is the blank any-price entry whenever
                            // buildPriceOptions added it.
                            List<TicketPrice> prices = TicketForm.buildPriceOptions(form.getTicket());
                            if (!StringUtils.isEmpty(prices) && prices.size() > form.getSelectedPriceIndex()) {
                                TicketPrice priceOption = TicketForm.buildPriceOptions(form.getTicket()).get(form.getSelectedPriceIndex());
                                String userDescription = getString(R.string.all_sections);
                                List<Area> areas = getAreasWithDefault(form.getTicket(), userDescription);

                                if (!StringUtils.isEmpty(areas) && areas.size() > form.getSelectedSectionIndex()) {
                                    form.setSelectedArea(areas.get(form.getSelectedSectionIndex()));
                                }

                                if (priceOption != null) {
                                    form.setSelectedPrice(priceOption);
                                }

                                form.refreshPriceLabel();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the ticket has no areas. When every area has an id, a blank area with the
     * given description is inserted at index 0 of the list from getAreas as the any-section
     * choice. If any id is missing, nothing is inserted.
     */
    public static List<Area> getAreasWithDefault(Ticket ticket, String areaDefaultDescription) {
        List<Area> areas = ticket.getAreas();
        if (areas == null) {
            return null;
        }

        boolean allAreasHaveIds = true;
        for (Area area : areas) {
            if (area.getId() == null) {
                allAreasHaveIds = false;
                break;
            }
        }

        if (allAreasHaveIds) {
            Area area = new Area();
            area.setDescription(areaDefaultDescription);
            areas.add(0, area);
        }

        return areas;
    }

    /**
     * Collects the price options and section descriptions and remembers which form opened the
     * picker. It passes the current indexes so the picker can preselect them, and starts the
     * picker only when both lists are non-empty.
     */
    private void openPriceSectionPicker(TicketForm form) {
        Bundle extras = new Bundle();
        List<TicketPrice> prices = new ArrayList<>();
        List<String> sectionNames = new ArrayList<>();
        List<TicketPrice> ticketPrices = TicketForm.buildPriceOptions(form.getTicket());

        if (ticketPrices != null && !ticketPrices.isEmpty()) {
            prices.addAll(ticketPrices);
        }

        String userDescription = getString(R.string.all_sections);
        List<Area> areas = getAreasWithDefault(form.getTicket(), userDescription);

        if (areas != null && !areas.isEmpty()) {
            for (Area area : areas) {
                sectionNames.add(area.getDescription());
            }
        }

        selectedTicketIndex = ticketForms.indexOf(form);

        extras.putParcelableArrayList("PRICES_BUNDLE_EXTRA", (ArrayList<TicketPrice>) prices);
        extras.putStringArrayList("SECTIONS_BUNDLE_EXTRA", (ArrayList<String>) sectionNames);
        extras.putBoolean("DISPLAY_PRICE_WITH_FEES_FOR_EVENT", getEvent().shouldEventPriceBeDisplayedWithFees());
        // Computed the same way as the fee flag that addTicketForm passes to TicketForm.
        extras.putBoolean("DISPLAY_BREAKUP_FEES_FOR_EVENT", getEvent().shouldEventPriceBeDisplayedWithFees() ||
                (getEvent().shouldDisplayBreakoutFees() && !AppPreference.isDisableCanadaAllInPricing(getContext())));

        Intent intent = new Intent(getActivity(), CombinedEDPPriceAndSectionPickerActivity.class);
        intent.putExtras(extras);
        intent.putExtra("com.dranotix.intent.extra.EDP_COMBINED_SELECTED_PRICE_INDEX", form.getSelectedPriceIndex());
        intent.putExtra("com.dranotix.intent.extra.EDP_COMBINED_SELECTED_SECTION_INDEX", form.getSelectedSectionIndex());


        if (!StringUtils.isEmpty(prices) && !StringUtils.isEmpty(sectionNames)) {
            startActivityForResult(intent, ActivityResultCode.ACTIVITY_EDPCOMBINED_PRICE_AND_SECTION_PICKER);
        }
    }

    /**
     * Passes the event id, title, venue name and serialized shared params to the accessible
     * seating screen.
     */
    public void openAccessibleSeating() {
        Intent i = new Intent(getActivity(), AccessibleSeatingActivity.class);
        i.putExtra("mEventId", getEvent().getTapId());
        i.putExtra("eventname", getEvent().getTitle());
        i.putExtra("venuename", getEvent().getVenue().getVenueName());
        i.putExtra("serialized_sharedparams", RequestAccessibleSeatingParams.serializeSharedParamsForAccessibleSeating(getActivity(), getEvent()));
        startActivity(i);
    }

    @Override
    public void onEventFavoriteSuccess(Boolean success) {
        refreshFavoriteButton();
    }

    @Override
    public void onEventFavoriteFailure() {
        if (getActivity() != null) {
            getActivity().isFinishing();
        }
        flipFavorite();
    }

    /**
     * Searches the view tree first, then builds a detached list with the same id. Once that list
     * is added to the container, later lookups by id find it.
     */
    public LinearLayout getTicketListLayout(View rootView) {
        if (ticketListLayout == null) {
            ticketListLayout = (LinearLayout) rootView.findViewById(R.id.ticket_list_layout);
        }

        if (ticketListLayout == null) {
            ticketListLayout = createTicketListLayout(rootView);
        }

        return ticketListLayout;
    }

    private TextView getTicketCountText() {
        if (ticketCountText == null) {
            ticketCountText = (TextView) rootView.findViewById(R.id.ticket_count_text);
        }
        return ticketCountText;
    }

    private View getTicketEmptyView() {
        if (ticketEmptyView == null) {
            ticketEmptyView = rootView.findViewById(R.id.ticket_empty_view);
        }
        return ticketEmptyView;
    }

    public View getSeparatorView() {
        if (separatorView == null) {
            separatorView = rootView.findViewById(R.id.separator_view);
        }
        return separatorView;
    }

    private TextView getDebugStateText() {
        if (debugStateText == null) {
            debugStateText = (TextView) rootView.findViewById(R.id.debug_state_text);
        }
        return debugStateText;
    }

    private TextView getPolicyText() {
        if (policyText == null) {
            policyText = (TextView) rootView.findViewById(R.id.policy_text);
        }
        return policyText;
    }

    private TextView getSubtitleText() {
        if (subtitleText == null) {
            subtitleText = (TextView) rootView.findViewById(R.id.subtitle_text);
        }
        return subtitleText;
    }

    public View getDividerView() {
        if (dividerView == null) {
            dividerView = rootView.findViewById(R.id.divider_view);
        }
        return dividerView;
    }

    public View getFooterView() {
        if (footerView == null) {
            footerView = rootView.findViewById(R.id.footer_view);
        }
        return footerView;
    }

    /**
     * Always builds a new vertical list and stores it in the field, replacing any earlier
     * reference.
     */
    private LinearLayout createTicketListLayout(View rootView) {

        ticketListLayout = new LinearLayout(getContext());
        ticketListLayout.setOrientation(LinearLayout.VERTICAL);
        ticketListLayout.setId(R.id.ticket_list_layout);
        ticketListLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return ticketListLayout;
    }

    /**
     * Works on a clone of the list, which must be an ArrayList. For each key of the suppression
     * map whose title is present, every title listed under that key is removed, ignoring case.
     * Example: with a map from A to B and C, titles A, B, C, D become A, D; without A the list
     * stays whole.
     */
    public List<Ticket> getDisplayedTickets(List<Ticket> tixList) {
        if (tixList == null) {
            return null;
        }

        List<Ticket> realList = (List<Ticket>) ((ArrayList<Ticket>) tixList).clone();
        Map<String, List<String>> suppressTicketMap = AppPreference.getSuppressTicketMap(getActivity());
        Logger2.info("FindTicketFragment.getDisplayedTickets() getSuppressTicket:  " + AppPreference.getSuppressTicketJsonString(getActivity()));
        Iterator it = suppressTicketMap.keySet().iterator();

        while (it.hasNext()) {
            String tickettype = (String) it.next();
            Logger2.info("FindTicketFragment.getDisplayedTickets() removing ticket type by  " + tickettype);

            boolean isExist = containsTicketTitle(tickettype, realList);
            Logger2.debug("FindTicketFragment.getDisplayedTickets() ticket type( ) exist:   = " + tickettype + ", " + isExist);

            if (isExist) {
                List<String> listTicket = suppressTicketMap.get(tickettype);
                for (String ticketName : listTicket) {
                    removeTicketsByTitle(ticketName, realList);
                }
            }
        }
        return realList;
    }

    /**
     * Iterator removal avoids a concurrent modification error while deleting in the loop. Tickets
     * with a null title are kept.
     */
    public static void removeTicketsByTitle(String title, List<Ticket> tickets) {
        Iterator<Ticket> iterator = tickets.iterator();
        while (iterator.hasNext()) {
            Ticket tixGroup = iterator.next();
            if (tixGroup.getTitle() != null && tixGroup.getTitle().equalsIgnoreCase(title)) {
                iterator.remove();
            }
        }
    }

    /**
     * Case-insensitive title match; tickets with a null title never match.
     */
    public static boolean containsTicketTitle(String title, List<Ticket> tickets) {
        Iterator<Ticket> iterator = tickets.iterator();
        while (iterator.hasNext()) {
            Ticket tixGroup = iterator.next();
            if (tixGroup.getTitle() != null && tixGroup.getTitle().equalsIgnoreCase(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The form view is inflated without a parent and appended to the list. Clicking its price
     * frame opens the picker for this form.
     */
    private void addTicketForm(LayoutInflater inflater, View v, Ticket ticket,
                        LinearLayout ticketListLayout, boolean defaultFirst) {
        View formView = inflater.inflate(R.layout.ticket_form, null, false);
        final TicketForm form;

        form = new TicketForm(formView, ticket, v.getContext(), this, getEvent().shouldEventPriceBeDisplayedWithFees() ||
                (getEvent().shouldDisplayBreakoutFees() && !AppPreference.isDisableCanadaAllInPricing(getContext())));
        ticketForms = getTicketForms();

        if (defaultFirst) {
            form.selectDefaultQuantity(ticket);
        }
        form.getPriceFrame().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPriceSectionPicker(form);
            }
        });

        ticketForms.add(form);
        ticketListLayout.addView(formView);
    }


    /**
     * Like addTicketForm, but the default quantity is always selected and no picker click is wired
     * to the price frame.
     */
    private void addSingleTicketForm(LayoutInflater inflater, Ticket ticket, View v,
                        LinearLayout ticketListLayout) {
        View formView = inflater.inflate(R.layout.ticket_form, null, false);

        final TicketForm form;
        form = new TicketForm(formView, ticket, v.getContext(), this, getEvent().shouldEventPriceBeDisplayedWithFees() ||
                (getEvent().shouldDisplayBreakoutFees() && !AppPreference.isDisableCanadaAllInPricing(getContext())));
        ticketForms = getTicketForms();

        form.selectDefaultQuantity(ticket);

        ticketForms.add(form);
        ticketListLayout.addView(formView);
    }


    private List<TicketForm> getTicketForms() {
        if (ticketForms == null) {
            ticketForms = new ArrayList<TicketForm>();
        }
        return ticketForms;
    }

    /**
     * Each form adds its own selection to the helper; a form with quantity zero adds nothing.
     */
    public VenueHelper applyTicketSelections(VenueHelper helper) {
        if (!StringUtils.isEmpty(ticketForms)) {
            for (TicketForm form : ticketForms) {
                form.applySelectionTo(helper);
            }
        }
        return helper;
    }

    /**
     * Keyed by ticket title, so a later form with the same title overwrites an earlier count.
     * Forms with zero quantity are left out.
     */
    public Map<String, Integer> getSelectedQuantities() {
        Map<String, Integer> map = new HashMap<>();
        if (!StringUtils.isEmpty(ticketForms)) {
            for (TicketForm form : ticketForms) {
                map = form.addSelectionToMap(map);
            }
        }

        return map;
    }

    /**
     * If building the action throws, the action left from an earlier start, if any, is started
     * again. Indexing counts as started only when an action exists.
     */
    private void registerAppIndexing() {
        try {
            Event event = getEvent();
            if (event != null) {
                appIndexingAction = FirebaseIndexingUtil.getEventViewAction(event, appIndexUri, eventBaseUrl);
            }
        } catch (FirebaseAppIndexingInvalidArgumentException exception) {
            Logger2.error("FirebaseAppIndexingInvalidArgumentException", exception);
        }
        if (appIndexingAction != null) {
            FirebaseUserActions.getInstance().start(appIndexingAction);
            appIndexingStarted = true;
        }
    }

    /**
     * The started flag is cleared even when no action exists, so the next onStart can try again.
     */
    private void unregisterAppIndexing() {
        if (appIndexingAction != null) {
            FirebaseUserActions.getInstance().end(appIndexingAction);
        }
        appIndexingStarted = false;
    }

    /**
     * Event, timestamp, browse market and device id, used for the engagement tracking sent from
     * createView.
     */
    public TrackerParams buildTrackerParams() {
        TrackerParams params = new TrackerParams();

        if (getEvent() != null) {
            params.setEventParam(getEvent());
        }

        params.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        params.setBrowseMarket(UserPreference.getCurrentMarketId(getActivity()));
        params.setDeviceId(TrackerUtil.getDeviceId());
        return params;
    }

    @Override
    protected TrackerParams getTrackerParams() {
        // Only the event and the platform; used for page views and for notify-me and resale
        // tracking.
        TrackerParams params = new TrackerParams();

        if (getEvent() != null) {
            params.setEventParam(getEvent());
        }

        params.setPlatform("Native");
        return params;
    }

    private void trackResaleMaintenanceView() {
        SharedToolkit.getTracker().trackResaleInMaintenanceModeView(getTrackerParams());
    }

    private void trackResaleBeforeOnSaleView() {
        SharedToolkit.getTracker().trackResaleBeforeOnsaleView(getTrackerParams());
    }

    /**
     * Writes a label for the known states onto the debug button; every other state gets an empty
     * label.
     */
    private void showDebugState(int state) {
        if (ToolkitHelper.isDebugEnabled(getContext())) {
            String stateText = "";
            if (state == 0) {
                stateText = "Shell Event";
            } else if (state == 4) {
                stateText = "EVENT_CANCELLED";
            } else if (state == 5) {
                stateText = "EVENT_POSTPONED_NOT_ONSALE";
            } else if (state == 2) {
                stateText = "EVENT_RESCHEDULED_NOT_ONSALE";
            } else if (state == 3) {
                stateText = "EVENT_RESCHEDULED_ON_SALE";
            } else if (state == 6) {
                stateText = "EVENT_POSTPONED_ONSALE";
            } else if (state == 1) {
                stateText = "EVENT_ONSALE_SHOW_TICKETS";
            } else if (state == 8) {
                stateText = "PRE_ONSALE_NO_TICKETS_STATE";
            } else if (state == 9) {
                stateText = "PRE_ONSALE_PRESALES_AVAIALBLE";
            } else if (state == 10) {
                stateText = "EVENT_ONSALE_LAUNCH_REFRESHING_STATE";
            } else if (state == 7) {
                stateText = "NIGHT_RUN_MAINTANENCE";
            }
            debugButton.setText(stateText);
        }
    }

    /**
     * Binds one ticket row: the title or VIP header, the promo code field, the quantity spinner
     * and the price and section label. The fragment writes picker results into it, and
     * applySelectionTo and addSelectionToMap read its quantity back.
     */
    public static class TicketForm implements ViewSwitcher.ViewFactory {

        private Context formContext;
        private Ticket ticket;
        private int selectedQuantity = 0;
        private Area selectedArea = null;
        private TicketPrice selectedPrice = null;
        private int selectedPriceIndex;
        private int selectedSectionIndex;
        private QuantityAdapter quantityAdapter;
        private Spinner quantitySpinner;
        private FrameLayout priceFrame;
        private EditText promoCodeField;
        private TextView priceLabel;
        private boolean showFeesAmount;

        /**
         * parent is read only for its presale code and password, which go to applyPromo as the
         * promo type and the password.
         */
        public TicketForm(View v, Ticket ticket,
                          Context context, EventTicketsTabFragment parent, boolean hasFees) {
            this.formContext = context;
            this.ticket = ticket;
            showFeesAmount = hasFees;
            TextView titleLabel = (TextView) v.findViewById(R.id.ticket_title);

            Logger2.info("TicketForm() ticket " + ticket);
            Logger2.info("------Ticket  " + ticket.getTitle());

            // A ticket with VIP offer info hides the plain title and shows the VIP header. The
            // info button appears only when a link URL exists.
            if (!StringUtils.isEmpty(ticket.getVipTicketOfferInfo())) {
                titleLabel.setVisibility(View.GONE);
                ((LinearLayout) v.findViewById(R.id.vip_layout)).setVisibility(View.VISIBLE);

                final TextView vipTitleLabel = (TextView) v.findViewById(R.id.vip_title);

                final String offerInfo = ticket.getVipTicketOfferInfo();
                final String linkUrl = ticket.getVipLinkUrl();
                final String linkText = ticket.getVipLinkText();
                vipTitleLabel.setText(ticket.getTitle());
                if (!StringUtils.isEmpty(linkUrl)) {
                    ImageButton vipInfo = (ImageButton) v.findViewById(R.id.vip_info_button);
                    vipInfo.setVisibility(View.VISIBLE);
                    final String title = ticket.getTitle();
                    vipInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVipInfoDialog(offerInfo, title, linkText, linkUrl);
                        }
                    });
                }
            } else {
                // An empty title falls back to the presale label when hasNonObreNorPromos is true
                // for the stored presale name, and to the standard label otherwise.
                if (StringUtils.isEmpty(ticket.getTitle())) {
                    Logger2.info("------Ticket title is empty");
                    String title = ticket.hasNonObreNorPromos(AppPreference.getPreSaleName(context)) ? context.getString(R.string.presale_tickets) : context.getString(R.string.standard_tickets);
                    titleLabel.setText(title);
                } else {
                    titleLabel.setText(ticket.getTitle());
                }
            }

            promoCodeField = (EditText) v.findViewById(R.id.promo_code_field);
            promoCodeField.setContentDescription(ticket.getTitle() + "_promo_code_field");

            quantitySpinner = (Spinner) v.findViewById(R.id.quantity_spinner);
            List<Integer> quantityOptions = buildQuantityOptions(ticket);
            quantityAdapter = new QuantityAdapter(context, quantityOptions);
            quantitySpinner.setAdapter(quantityAdapter);
            selectedPriceIndex = 0;
            selectedSectionIndex = 0;
            priceFrame = (FrameLayout) v.findViewById(R.id.price_frame);
            priceLabel = (TextView) v.findViewById(R.id.price_label);
            priceLabel.setText(R.string.select_price_and_section);

            applyPromo(parent.presaleCode, parent.presalePassword);
        }

        /**
         * The positive button opens the link URL in a web view titled with the ticket title; the
         * other button only dismisses the dialog.
         */
        public void showVipInfoDialog(String offerInfo, final String title, String linkText, final String linkUrl) {
            DialogInterface.OnClickListener allOrdersClicked = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Intent intent = new Intent(formContext, WebViewActivity.class);
                    intent.putExtra("URL", linkUrl);
                    intent.putExtra("PAGE_TITLE", title);
                    formContext.startActivity(intent);
                }
            };

            DialogInterface.OnClickListener cancelClicked = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };

            AlertDialogBox.createVipInfoDialog(formContext, offerInfo, title, linkText, allOrdersClicked, cancelClicked).show();
        }

        public int getSelectedPriceIndex() {
            return selectedPriceIndex;
        }

        public void setSelectedPriceIndex(int selectedPriceIndex) {
            this.selectedPriceIndex = selectedPriceIndex;
        }

        public int getSelectedSectionIndex() {
            return selectedSectionIndex;
        }

        public void setSelectedSectionIndex(int selectedSectionIndex) {
            this.selectedSectionIndex = selectedSectionIndex;
        }

        public FrameLayout getPriceFrame() {
            return priceFrame;
        }

        public TextView getPriceLabel() {
            return priceLabel;
        }

        /**
         * Updates only after both a price and an area are set. If both are the blank any entries,
         * the label returns to the prompt.
         */
        public void refreshPriceLabel() {
            if (selectedPrice != null && selectedArea != null) {
                if (selectedPrice.getId() == null && selectedArea.getId() == null) {
                    getPriceLabel().setText(R.string.select_price_and_section);
                } else {
                    String areaName = selectedArea.getDescription();

                    CharSequence priceAndSection = showFeesAmount ? formatPriceWithFees(getPriceLabel().getContext(), selectedPrice, areaName) : formatPrice(selectedPrice) + " - " + areaName;
                    getPriceLabel().setText(priceAndSection);
                }
            }
        }

        /**
         * The displayed amount replaces the base amount only when it is positive and the user's
         * preference shows prices with fees. A price without an id shows the default label.
         */
        public String formatPrice(TicketPrice price) {
            if (price == null) {
                return "";
            }

            double displayedAmount = price.getAmount();

            if (price.getDisplayedAmount() > 0 &&
                UserPreference.getFeeDisplayPricesWithFees(formContext)) {
                displayedAmount = price.getDisplayedAmount();
            }

            return price.getId() == null ? ResourceFetcher.getDefaultPriceLabel() : new CurrencyFormat(price.getCurrency()).format(displayedAmount);
        }

        /**
         * Example: an amount of 40 with a displayed amount of 46.5 shows the displayed price in
         * the larger size, then a smaller part with 40 plus 6.5 fees, then the section name.
         */
        private CharSequence formatPriceWithFees(Context context, Price price, String sectionName) {
            if (price.getId() == null) {
                return TextUtils.concat(ResourceFetcher.getDefaultPriceLabel(), " - ", sectionName);
            }

            double displayedAmount = price.getDisplayedAmount();

            String priceText = price.getId() == null ? ResourceFetcher.getDefaultPriceLabel() : new CurrencyFormat(price.getCurrency()).format(displayedAmount);

            SpannableString priceSs = new SpannableString(priceText);

            priceSs.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.price_text_size)),
                    0, priceText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            priceText = " (" + new CurrencyFormat(price.getCurrency()).format(price.getAmount()) + " + " + new CurrencyFormat(price.getCurrency()).format(price.getDisplayedAmount() - price.getAmount()) + " fees)";

            SpannableString feeSs = new SpannableString(priceText);

            feeSs.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.fee_text_size)),
                    0, priceText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            return TextUtils.concat(priceSs, feeSs, " - ", sectionName);
        }

        /**
         * Selects the first option of at least 2, or 1 when the exact quantity is 1. Example:
         * options 0, 1, 2, 3 select position 2, and options 0, 1 with exact quantity 1 select
         * position 1. With no match the spinner keeps its selection.
         */
        public void selectDefaultQuantity(Ticket ticket) {
            List<Integer> quantityOptions = buildQuantityOptions(ticket);
            int count = -1;

            for (int quant : quantityOptions) {
                count++;
                if (quant >= 2 || (ticket.getExactQuantity() == 1 && quant == 1)) {
                    quantitySpinner.setSelection(count);
                    return;
                }
            }
        }

        /**
         * The fanpass promo type wins, and its password fills the hidden field. Otherwise, a
         * ticket with the app-only presale promo gets the stored password in a hidden field, other
         * promos show the field for typing, and a ticket without promos hides it.
         */
        public void applyPromo(String promoType, String promoCode) {
            Logger2.info("------Ticket set promo  " + ticket.hasNonObreNorPromos(AppPreference.getPreSaleName(formContext)));
            if (isFanPassPromo(promoType)) {
                showPromoCode(promoCode);
            } else if (ticket.hasTmAppPromo(AppPreference.getTmOnlyPresaleName(formContext))) {
                promoCodeField.setText(AppPreference.getTmOnlyPresalePassword(formContext));
                promoCodeField.setVisibility(View.GONE);
            } else if (ticket.hasNonObreNorPromos(AppPreference.getPreSaleName(formContext))) {
                promoCodeField.setVisibility(View.VISIBLE);
            } else {
                promoCodeField.setVisibility(View.GONE);
            }
        }

        private void showPromoCode(String promoPassword) {
            promoCodeField.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(promoPassword)) {
                promoCodeField.setText(promoPassword);
            }
        }

        private boolean isFanPassPromo(String promoType) {
            return !StringUtils.isEmpty(promoType) && "fanpass".equals(promoType);
        }

        /**
         * ViewSwitcher factory that makes top-centered text views from the switcher layout.
         */
        @Override
        public View makeView() {
            TextView t = (TextView) LayoutInflater.from(formContext).inflate(
                    R.layout.ticket_switcher_text, null);
            t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            return t;
        }

        /**
         * 0 always comes first and means none. Example: min 2, max 8 and step 2 give 0, 2, 4, 6,
         * 8, while an exact quantity of 4 gives 0, 4.
         */
        public static List<Integer> buildQuantityOptions(Ticket ticket) {
            List<Integer> quantityOptions = new ArrayList<>();
            int step = ticket.getMultipleQuantity();
            int min = ticket.getMinQuantity();
            int max = ticket.getMaxQuantity();
            int exactQVal = ticket.getExactQuantity();
            quantityOptions.add(0);
            if (exactQVal > 0) {
                quantityOptions.add(exactQVal);
            } else {
                for (int i = min; i <= max; i += step) {
                    quantityOptions.add(i);
                }
            }
            return quantityOptions;
        }

        /**
         * Sorts the list returned by getPrices in TicketPrice's natural order, then keeps the
         * first price for each distinct amount. When every price has an id, a blank price is put
         * first as the any-price choice; a price without an id stops the scan, keeping only what
         * came before it. Example: amounts 50, 50, 75, all with ids, give blank, 50, 75.
         */
        public static List<TicketPrice> buildPriceOptions(Ticket ticket) {
            List<TicketPrice> prices = ticket.getPrices();

            if (prices == null) {
                return null;
            }

            Collections.sort(prices);

            boolean allPricesHaveIds = true;

            List<Double> priceIds = new ArrayList<>();
            List<TicketPrice> priceSet = new ArrayList<>();
            for (TicketPrice price : prices) {
                if (price.getId() == null) {
                    allPricesHaveIds = false;
                    break;
                }

                if (!priceIds.contains(new Double(price.getAmount()))) {
                    priceSet.add(price);
                    priceIds.add(new Double(price.getAmount()));
                }
            }

            if (allPricesHaveIds) {
                priceSet.add(0, new TicketPrice());
            }

            return priceSet;
        }

        public Ticket getTicket() {
            return ticket;
        }

        public void setSelectedArea(Area area) {
            this.selectedArea = area;
        }

        public void setSelectedPrice(TicketPrice price) {
            this.selectedPrice = price;
        }

        /**
         * Reads the spinner's quantity and stops when it is zero. Only an area with an id is
         * passed on. The verified fan flag is set when the upper-cased title contains the
         * upper-cased configured label.
         */
        private void applySelectionTo(VenueHelper helper) {
            selectedQuantity = (Integer) quantitySpinner.getSelectedItem();

            Logger2.debug("EventTicketsTabFragment readTicketSelections: ticket type =  , ticket quantity =   = " + ticket.getTitle() + ", " + selectedQuantity);

            if (selectedQuantity <= 0) {
                return;
            }

            if (selectedArea != null && selectedArea.getId() != null) {
                helper.setSelectedArea(selectedArea);
            }

            String selectedPriceId = selectedPrice == null ? null : selectedPrice.getId();
            List<TicketPromo> promos = ticket.getPromos();

            String verifiedFanTicketLabel = AppPreference.getVerifiedFanTicketTypeDescription(SharedToolkit.getApplicationContext()).toUpperCase();
            String title = StringUtils.isEmpty(ticket.getTitle()) ? "" : ticket.getTitle().toUpperCase();

            helper.setVerifiedFan(title.contains(verifiedFanTicketLabel));

            // Only the first promo is used. Its password comes from the stored presale password
            // when its name matches the stored presale name, and from the promo field text
            // otherwise.
            if (!StringUtils.isEmpty(promos)) {
                TicketPromo promo = promos.get(0);

                String preSaleName = AppPreference.getPreSaleName(formContext);

                Logger2.info("Ticket preSaleName  " + preSaleName);
                Logger2.info("Ticket promo.getPromoName()  " + promo.getPromoName());

                if (preSaleName != null && preSaleName.equals(promo.getPromoName())) {
                    promo.setUserPassword(AppPreference.getPreSalePassword(formContext));
                } else {
                    promo.setUserPassword(((TextView) promoCodeField.findViewById(R.id.promo_code_field)).getText().toString());
                }

                helper.addPromoTicket(ticket.getId(), selectedQuantity, selectedPriceId, promo, selectedArea);
            } else {
                helper.addTicket(ticket.getId(), selectedQuantity, selectedPriceId, selectedArea);
            }
        }

        /**
         * Reads the spinner again so the map reflects the current selection, and puts the title
         * only for a positive quantity.
         */
        private Map<String, Integer> addSelectionToMap(Map<String, Integer> ticketTypeMap) {
            selectedQuantity = (Integer) quantitySpinner.getSelectedItem();

            if (selectedQuantity > 0) {
                ticketTypeMap.put(ticket.getTitle(), selectedQuantity);
            }
            return ticketTypeMap;
        }
    }

    /**
     * Holds the activity weakly so this span, kept by the fragment and the note text, does not
     * keep the activity alive. A click asks the activity to show the fee details.
     */
    static class FeeLinkSpan extends ClickableSpan {
        private final WeakReference<EventDetailsAndFindTicketsCombinedActivity> feeActivityRef;

        public FeeLinkSpan(EventDetailsAndFindTicketsCombinedActivity activity) {
            feeActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View widget) {
            EventDetailsAndFindTicketsCombinedActivity activity = feeActivityRef.get();
            activity.showFeeDetails(activity);
        }

        /**
         * Link color without an underline, so the span blends into the note text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same weak-reference pattern as the fee span; a click asks the activity to show the ticket
     * details.
     */
    static class TicketLinkSpan extends ClickableSpan {
        private final WeakReference<EventDetailsAndFindTicketsCombinedActivity> ticketActivityRef;

        public TicketLinkSpan(EventDetailsAndFindTicketsCombinedActivity activity) {
            ticketActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View widget) {
            EventDetailsAndFindTicketsCombinedActivity activity = ticketActivityRef.get();
            activity.showTicketDetails(activity);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Opens the terms of use URL read from preferences in the web view activity, titled with the
     * terms string.
     */
    static class TermsLinkSpan extends ClickableSpan {
        private final WeakReference<EventDetailsAndFindTicketsCombinedActivity> termsActivityRef;

        public TermsLinkSpan(EventDetailsAndFindTicketsCombinedActivity activity) {
            termsActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View widget) {
            EventDetailsAndFindTicketsCombinedActivity activity = termsActivityRef.get();
            String termsUrl = AppPreference.getTermsOfUsesUrl(termsActivityRef.get());
            Bundle bundle = null;
            Intent i = null;
            Logger2.info("opening terms of use page with url: " + termsUrl);
            bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_URL", termsUrl);
            bundle.putString("BUNDLE_KEY_PAGE_TITLE", activity.getResources().getString(R.string.terms_of_use));
            i = new Intent(termsActivityRef.get(), TmWebViewActivity.class);
            i.putExtras(bundle);
            activity.startActivity(i);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
