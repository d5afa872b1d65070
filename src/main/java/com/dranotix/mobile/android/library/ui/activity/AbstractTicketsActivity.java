/*
 * Base activity that shows one order's purchased tickets in a grid and handles what the user does
 * with them: loading and reloading the order, tracking which seats are selected, cancelling
 * transfers and resale postings, opening the ticket, payout and detail screens, and showing
 * dialogs. The nested PurchasedTicketCallback fetches the order through ArtistFetcher.
 * onOrderLoaded swaps in the new Order and persists per-order data, and onFinish picks one
 * outcome: offline dialog, voided-order error, reload scheduling, empty-state message or generic
 * error. Delayed reloads travel as messages through messageHandler back into that callback, and
 * onPause removes them. Subclasses supply the layout, loading and empty-state UI, refresh
 * behaviour and list rendering.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Recipient;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.TicketTransferCancelParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import com.obrenor.app.ws.ArtistFetcher;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import androidx.appcompat.app.AlertDialog;
import com.dranotix.mobile.android.library.ui.common.LoginIntents;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.resale.Posting;
import com.dranotix.mobile.android.library.ui.common.NotificationHelper;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.ui.adapter.TicketItemCallbacks;
import com.dranotix.mobile.android.library.ui.adapter.TicketItemHolder;
import com.dranotix.mobile.android.library.ui.adapter.TicketsAdapter;
import com.obrenor.app.model.TicketTransfer;
import com.dranotix.mobile.android.library.ui.adapter.TransferStarter;
import com.obrenor.app.model.Venue;

/**
 * The activity serves as the grid's item-click and touch listener, the adapter's per-ticket
 * callback listener and the TransferStarter listener, so every ticket interaction reaches these
 * methods. Subclasses must implement the abstract layout, loading, empty-state, refresh and
 * list-update methods.
 */
public abstract class AbstractTicketsActivity extends AbstractActivity
        implements AdapterView.OnItemClickListener, View.OnTouchListener, View.OnClickListener, TicketItemCallbacks.Listener, TransferStarter.Listener {
    /**
     * RELOAD runs startFetch, which also shows the loading state, while DELAYED_LOAD runs
     * restartFetch, which fetches quietly; onPause drops both kinds of pending message.
     */
    static final int PURCHASED_TICKET_RELOAD = 101;
    static final int PURCHASED_TICKET_DELAYED_LOAD = 102;

    protected GridView ticketsGrid;

    private PurchasedTicketCallback purchasedTicketHandler;

    private final String dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Built on first use with whatever event is set at that moment; a later setEvent does not
     * reach an existing checker.
     */
    private CalendarEventChecker calendarChecker;

    private Event event;

    private Order purchaseOrder;

    /**
     * Set when fetch retries run out, to the no-tickets or no-resale-tickets text; onFinish copies
     * it into the empty view.
     */
    private CharSequence errorMessage = null;

    /**
     * onDataRequestComplete only redraws the list when this flag and ticketsLoading are both
     * false.
     */
    protected boolean ticketsRefreshing;

    /**
     * Set true by both fetch methods of PurchasedTicketCallback before the request goes out.
     */
    protected boolean ticketsLoading;

    protected String artistId;

    protected String artistName;

    protected String artistTapId;

    protected String venueId;

    protected String eventId;

    protected TicketsAdapter ticketsAdapter;

    /**
     * When non-null and the build is debuggable, onFinish reads its "notify" and "transferTickets"
     * extras to compose a transfer email, then clears it so this happens only once.
     */
    protected Intent notifyIntent = null;

    protected boolean hasPendingRefresh = false;

    protected boolean isSyncing = false;

    private String emptyMessage;

    private AlertDialog unableToStoreDialog;

    private AlertDialog genericErrorDialog;

    /**
     * A set of Booleans, so it holds at most two values, true and false, and records which GA
     * kinds occur among checked tickets rather than how many tickets are checked.
     */
    private Set<Boolean> checkedGaStates = new HashSet<Boolean>();

    /**
     * Keys have the form section, dash, row, so section "101" row "B" becomes "101-B"; more than
     * one key means the selection spans rows.
     */
    private Set<String> checkedSeatKeys = new HashSet<String>();

    private AlertDialog resaleCancelDialog;

    private AlertDialog transferCancelDialog;

    private MemberPostingCallback memberPostingHandler;

    private TransferCancelCallback transferCancelHandler;

    private AlertDialog finishOnErrorDialog;

    /**
     * Caps quiet 15-second reloads at five per activity; it resets to zero in onCreated and
     * whenever a reload pass finds no eligible ticket.
     */
    private int reloadAttempts = 0;

    private AlertDialog notificationDialog;

    /**
     * Counts ticket animation ends until onAnimationEnd's threshold is reached.
     */
    private int animationEndCount = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * reload messages run there and can touch views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PURCHASED_TICKET_RELOAD) {
                getPurchasedTicketHandler().startFetch();
            } else if (msg.what == PURCHASED_TICKET_DELAYED_LOAD) {
                getPurchasedTicketHandler().restartFetch();
            }
        }
    };

    /**
     * Raw Comparator whose compare casts both arguments to PurchasedTicket, so it must only sort
     * ticket lists.
     */
    private Comparator<PurchasedTicket> seatOrderComparator = new Comparator() {
        @Override
        public int compare(Object t1, Object t2) {
            return compareSeats((PurchasedTicket) t1, (PurchasedTicket) t2);
        }

        // Tickets with a null type sort last, tickets of different types sort by type ordinal, and
        // tickets of the same type sort by seat index. For example, same-type seats 7 and 3 give 7
        // - 3 = 4, a positive result, so seat 3 comes first.
        public int compareSeats(PurchasedTicket t1, PurchasedTicket t2) {
            if (t1.getType() == null && t2.getType() == null) {
                return 0;
            }

            if (t1.getType() == null) {
                return 1;
            }

            if (t2.getType() == null) {
                return -1;
            }

            if (t1.getType().ordinal() == t2.getType().ordinal()) {
                return t1.getSeatIndex() - t2.getSeatIndex();
            } else {
                return t1.getType().ordinal() - t2.getType().ordinal();
            }
        }

    };

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or the toolbar and grid lookups
        // find nothing.
        setContentView(getLayoutResId());
        setToolbar(findViewById(ResourceIds.ActionBarIds.toolbar));
        ticketsGrid = findViewById(ResourceIds.ActionBarIds.tickets_grid);
        ticketsAdapter = new TicketsAdapter(this);
        ticketsGrid.setAdapter(ticketsAdapter);
        ticketsGrid.setOnItemClickListener(this);
        // Any change of scroll state releases the adapter's scroll lock; per-frame onScroll is not
        // used.
        ticketsGrid.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ticketsAdapter.setScrollLocked(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        ticketsAdapter.setListener(this);

        // Only the posting callback is created here; the ticket, transfer-cancel and calendar
        // helpers are created lazily by their getters.
        memberPostingHandler = new MemberPostingCallback();
        reloadAttempts = 0;
    }

    protected abstract int getLayoutResId();

    public abstract void showLoadingState();

    public abstract void hideShieldIfEmpty();

    public abstract void onRefresh();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, but the switch has no break or return, so super still handles the item
        // as well.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Pending reload messages are removed so that no fetch starts while the activity is
        // paused.
        messageHandler.removeMessages(PURCHASED_TICKET_RELOAD);
        messageHandler.removeMessages(PURCHASED_TICKET_DELAYED_LOAD);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        Logger2.debug("onClick  " + view.getTag());
    }

    protected abstract void updateTicketsListView(List<PurchasedTicket> purchasedTickets, boolean checkValidationChanges);

    @Override
    public void onDataLoaded() {
    }

    /**
     * Skips the redraw while a refresh or a load is still running. Otherwise it runs the refresh
     * hook, lets the subclass hide the shield, and redraws from the current order without checking
     * for validation changes; getOrder must be non-null at that point.
     */
    protected void onDataRequestComplete() {
        if (!ticketsRefreshing && !ticketsLoading) {
            onDataRefreshed();
            hideShieldIfEmpty();
            Logger2.debug("onDataRequestComplete() will call updateTicketsListView");
            updateTicketsListView(getOrder().getPurchasedTickets(), false);
        }
    }

    /**
     * Hook for subclasses; empty here.
     */
    protected void onDataRefreshed() {
    }

    protected void beginTicketTransfer(List<PurchasedTicket> result) {
        if (StringUtils.isEmpty(result)) {
            TransferStarter transferStarter = new TransferStarter(result, this);
            transferStarter.start();
        } else {
            // onDataLoaded is empty in this class unless a subclass overrides it.
            onDataLoaded();
        }
    }

    /**
     * Posts one 15-second quiet reload for each eligible ticket while fewer than five have been
     * posted. For example, three eligible tickets with reloadAttempts at 0 post three messages and
     * leave the count at 3, and a second identical pass posts two more and stops at 5. Each
     * message runs restartFetch, which cancels the request in flight before starting a new one.
     */
    protected void scheduleTicketsReload(List<PurchasedTicket> result) {
        boolean hasEligibleTickets = false;
        Iterator<PurchasedTicket> iter = result.iterator();
        while (iter.hasNext()) {
            PurchasedTicket next = iter.next();
            if (isEligibleForMyMobileETickets(next)) {
                hasEligibleTickets = true;
                if (reloadAttempts < 5) {
                    // The delay is 1000 * 15 = 15000 ms.
                    messageHandler.sendEmptyMessageDelayed(PURCHASED_TICKET_DELAYED_LOAD, 1000 * 15);
                    reloadAttempts++;
                }
            }
        }
        if (!hasEligibleTickets) {
            reloadAttempts = 0;
        }
    }

    /**
     * A ticket counts when its eligibility status holds any type in
     * MyMobileETicketsActivity.ELIGIBILITY_TYPES; an empty status gives false.
     */
    private boolean isEligibleForMyMobileETickets(PurchasedTicket ticket) {
        for (PurchasedTicket.Eligibility type : MyMobileETicketsActivity.ELIGIBILITY_TYPES) {
            if (ticket.getEligibilityStatus().contains(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stored member session is cleared first, then the login screen opens for a result under
     * the sign-in request code.
     */
    protected void signOutToLogin() {
        MemberPreference.signOut(this.getApplicationContext());
        startActivityForResult(LoginIntents.create(AbstractTicketsActivity.this),
                ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
    }

    /**
     * Built once and reused. Its dismiss listener finishes the activity, so closing the dialog by
     * any route also closes this screen.
     */
    protected AlertDialog getUnableToStoreDialog() {
        if (unableToStoreDialog == null) {
            unableToStoreDialog = AlertDialogBox.adu_unableToStoreTicketsDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            unableToStoreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
        return unableToStoreDialog;
    }


    /**
     * A new dialog is built on every call, so repeated calls can stack dialogs.
     */
    public void showTicketNotice() {
        String message = getString(ResourceIds.StringIds.ticket_notice_message);
        String buttonText = getString(ResourceIds.StringIds.ticket_notice_label);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        AlertDialog dialog = AlertDialogBox.createNotificationDialog(this, buttonText, message, listener);
        dialog.show();
    }


    public void showTicketNoticeAlt() {
        String message = getString(ResourceIds.StringIds.ticket_notice_alt_message);
        String buttonText = getString(ResourceIds.StringIds.ticket_notice_alt_label);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        AlertDialog dialog = AlertDialogBox.createNotificationDialog(this, buttonText, message, listener);
        dialog.show();
    }


    /**
     * Uses the event's own time zone id when it is set, otherwise the device default; event must
     * be non-null. An unknown id makes TimeZone.getTimeZone return GMT.
     */
    public boolean isServerMaintenanceWindow() {
        TimeZone timeZone;
        timeZone = TimeZone.getDefault();
        if (!StringUtils.isEmpty(event.getTimeZone())) {
            timeZone = TimeZone.getTimeZone(event.getTimeZone());
        }
        return ToolkitHelper.inServerMaintenanceWindow(this, timeZone);
    }

    private void showErrorDialogRes(int msgResId) {
        String text = getString(msgResId);
        showErrorDialog(text);
    }

    /**
     * genericErrorDialog is shared with showGenericErrorDialog and built only once, so its text
     * comes from whichever of the two methods ran first. Dismissing it finishes the activity, and
     * it is not shown once the activity is finishing.
     */
    private void showErrorDialog(String message) {
        if (genericErrorDialog == null) {
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };

            genericErrorDialog = AlertDialogBox.createNotificationDialog(this,
                    message, getString(ResourceIds.StringIds.error_dialog_text), listener
            );
            genericErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
        if (!isFinishing()) {
            genericErrorDialog.show();
        }
    }

    /**
     * Same cached dialog as showErrorDialog, built here with the generic error text when this
     * method runs first.
     */
    private void showGenericErrorDialog(String message) {
        if (genericErrorDialog == null) {
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };

            genericErrorDialog = AlertDialogBox.createNotificationDialog(this, message, getString(ResourceIds.StringIds.generic_error_dialog_text), listener
            );

            genericErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
        if (!isFinishing()) {
            genericErrorDialog.show();
        }
    }

    /**
     * Built fresh for each throwable, so its details always match the current failure; dismissing
     * it finishes the activity.
     */
    private void showThrowableDialog(Throwable exception) {
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        AlertDialog errorDialog = AlertDialogBox.createErrorDialog(this, getString(ResourceIds.StringIds.error_dialog_text),
                exception, listener);
        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        if (!isFinishing()) {
            errorDialog.show();
        }
    }

    /**
     * Shown only when the user has not turned rating prompts off and the activity is not
     * finishing. Whether the dialog is dismissed or cancelled, the resale snackbar follows when
     * hasResaleOption is true.
     */
    protected void showRateAppDialog() {
        final boolean disabled = AppPreference.getIsDisabledAppRatingDialog(AbstractTicketsActivity.this);
        if(!disabled && !isFinishing()) {
            final AlertDialog rateDialog = AlertDialogBox.createRateAppDialog(AbstractTicketsActivity.this);
            rateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    boolean hasResale = hasResaleOption();
                    if(hasResale) {
                        showSnackbarMessage();
                    }
                }
            });
            rateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    boolean hasResale = hasResaleOption();
                    if(hasResale) {
                        showSnackbarMessage();
                    }
                }
            });

            if(!isFinishing()) {
                rateDialog.show();
                trackRateAppShown();
            }

            // The list is looked up in the dialog's window after show; row 0 opens the store page,
            // row 1 postpones, and row 2 declines.
            ListView list = (ListView) rateDialog.getWindow().findViewById(ResourceIds.ActionBarIds.rate_app_list);
            if (list != null) {
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        if(position == 0) {
                            rateDialog.dismiss();
                            // The store page is addressed by this app's package name.
                            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // No app-store application is installed, so nothing is opened.
                            }
                            trackRateAppChoice("TM_Mob: Rate_Now");
                            // Rating now and declining both disable later prompts; "later" leaves
                            // the flag alone, so the dialog can come back next time.
                            AppPreference.setDisableAppRatingDialog(AbstractTicketsActivity.this,true);
                        } else if(position == 1) {
                            rateDialog.dismiss();
                            trackRateAppChoice("TM_Mob: Rate_Later");
                        } else if(position == 2) {
                            rateDialog.dismiss();
                            AppPreference.setDisableAppRatingDialog(AbstractTicketsActivity.this,true);
                            trackRateAppChoice("TM_Mob: No Thanks");
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the shown event with empty params, and sends nothing when no tracker is registered.
     */
    protected void trackRateAppShown() {
        Tracker tracker = SharedToolkit.getTracker();
        if(tracker != null) {
            TrackerParams params = new TrackerParams();
            tracker.trackRateMyAppDialog(params);
        }
    }

    /**
     * Maps the three known choice strings to their tracker calls; any other string, or a missing
     * tracker, sends nothing.
     */
    private void trackRateAppChoice(String choice) {
        Tracker tracker = SharedToolkit.getTracker();
        if(tracker != null) {
            TrackerParams params = getTrackerParams();
            params.setRateMyAppButtonClicked(choice);
            if(choice.equals("TM_Mob: Rate_Now")) {
                tracker.trackRateMyAppOkButtonClicked(params);
            } else if(choice.equals("TM_Mob: Rate_Later")) {
                tracker.trackRateMyAppLaterButtonClicked(params);
            } else if(choice.equals("TM_Mob: No Thanks")) {
                tracker.trackRateMyAppNoThanksButtonClicked(params);
            }
        }
    }

    public Event getEvent() {
        return event;
    }

    protected void setEvent(Event event) {
        this.event = event;
    }

    protected Order getOrder() {
        return purchaseOrder;
    }

    protected void setOrder(Order purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public CharSequence getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(CharSequence errorMessage) {
        this.errorMessage = errorMessage;
    }

    protected void setEmptyMessage(String msg) {
        this.emptyMessage = msg;
    }

    protected String getEmptyMessage() {
        return this.emptyMessage;
    }

    /**
     * Created on first use and kept, so fetch state such as callCount lives as long as the
     * activity.
     */
    protected PurchasedTicketCallback getPurchasedTicketHandler() {
        if (purchasedTicketHandler == null) {
            purchasedTicketHandler = new PurchasedTicketCallback();
        }
        return purchasedTicketHandler;
    }

    protected CalendarEventChecker getCalendarChecker() {
        if (calendarChecker == null) {
            calendarChecker = new CalendarEventChecker(event);
        }
        return calendarChecker;
    }

    /**
     * Cancels only the ticket fetch and the member-posting fetch; transfer and posting
     * cancellations already sent are left running.
     */
    @Override
    protected void cancelRequest() {
        Logger2.debug("AbstractTicketsActivity cancelRequest()");
        if (purchasedTicketHandler != null) {
            purchasedTicketHandler.cancelPendingRequest();
        }
        if (memberPostingHandler != null) {
            memberPostingHandler.cancelPostingRequest();
        }
    }

    @Override
    public void onTicketItemCheckedChanged(boolean checked, PurchasedTicket ticket, TicketItemHolder holder) {
        Logger2.info("MyTicketsNewActivity onTicketItemCheckedChanged : checked:   ticket:   = " + checked + ", " + ticket);
        StringBuilder seatKey = new StringBuilder();
        seatKey.append(ticket.getSection());
        seatKey.append("-");
        seatKey.append(ticket.getRow());
        if (checked) {
            checkedGaStates.add(ticket.isGA());
            checkedSeatKeys.add(seatKey.toString());
        } else {
            checkedGaStates.remove(ticket.isGA());
            checkedSeatKeys.remove(seatKey.toString());
        }
    }

    /**
     * Returns the union of all tickets' eligibility types, or an empty set when there is no order
     * or ticket list.
     */
    protected EnumSet<PurchasedTicket.Eligibility> getEligibilityTypes() {
        EnumSet<PurchasedTicket.Eligibility> eligibleTypes = EnumSet.noneOf(PurchasedTicket.Eligibility.class);
        if (purchaseOrder != null && purchaseOrder.getPurchasedTickets() != null) {
            for (PurchasedTicket ticket : purchaseOrder.getPurchasedTickets()) {
                eligibleTypes.addAll(ticket.getEligibilityStatus());
            }
        }
        return eligibleTypes;
    }

    /**
     * Returns false for a null or empty collection; otherwise every ticket must hold the
     * eligibility. For example, statuses {A,B} and {B} with eligibility B give true, while A gives
     * false.
     */
    protected boolean allTicketsHaveEligibility(Collection<PurchasedTicket> tickets, PurchasedTicket.Eligibility eligibility) {
        if (StringUtils.isEmpty(tickets)) {
            return false;
        }
        boolean allEligible = true;
        for (PurchasedTicket ticket : tickets) {
            allEligible &= ticket.getEligibilityStatus().contains(eligibility);
        }
        return allEligible;
    }

    // Checks two conditions:
    // 1) All the tickets that are selected are GA
    // 2) Whether the selection is contiguous
    protected boolean isSelectionValid() {
        // Returns true when either of the two conditions holds.
        return allSelectedAreGa() || isSeatSelectionContiguous();
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private boolean allSelectedAreGa() {
        if (StringUtils.isEmpty(checkedGaStates)) {
            return false;
        }
        return !checkedGaStates.contains(false);
    }

    /**
     * Tickets from more than one section-row fail at once. The rest are sorted by
     * seatOrderComparator, and each seat index must equal the previous ticket's index plus its
     * increment. For example, seats 3, 4, 5 with increment 1 give expected 4 then 5, so it passes,
     * while seats 3 and 5 expect 4 and fail. An empty selection returns true.
     */
    private boolean isSeatSelectionContiguous() {
        if (checkedSeatKeys.size() > 1) {
            return false;
        }

        List<PurchasedTicket> ticketList = new ArrayList<PurchasedTicket>(ticketsAdapter.getSelectedTickets());
        Collections.sort(ticketList, seatOrderComparator);

        int size = ticketList.size();
        int[] idx = new int[size];
        boolean saw_number = false;

        for (int i = 0; i < size; ++i) {
            PurchasedTicket ticket = ticketList.get(i);
            idx[i] = ticket.getSeatIndex();
            saw_number |= idx[i] > 0;

            idx[i] += ticket.getSeatIncrement();

            // The previous seat's index plus increment must match this seat's index
            if ((i != 0) && (idx[i - 1] != ticket.getSeatIndex())) {
                return false;
            }
        }

        if (!saw_number) {
            return true;
        }

        return true;
    }

    /**
     * Empties both selection sets, which makes isSelectionValid false until tickets are checked
     * again.
     */
    public void clearSelection() {
        if (checkedGaStates != null) {
            checkedGaStates.clear();
        }
        if (checkedSeatKeys != null) {
            checkedSeatKeys.clear();
        }
    }

    /**
     * Marks waiting listings as listed in the order that is passed on, then opens the e-ticket
     * screen with the event, the order and the tapped adapter position under request code 910;
     * CLEAR_TOP reuses an existing instance of that screen.
     */
    @Override
    public void onTicketItemClick(PurchasedTicket ticket, TicketItemHolder holder) {
        markWaitingTicketsListed();
        Logger2.debug("AbstractTicketsActivity onTicketItemClick :  " + ticket);
        Intent i = new Intent(AbstractTicketsActivity.this, MyMobileETicketsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("BUNDLE_KEY_EVENT", event);
        i.putExtra("BUNDLE_KEY_ORDER", purchaseOrder);
        i.putExtra("OPEN_ADAPTER_POSITIONED", holder.getAdapterPosition());
        startActivityForResult(i, 910);
    }

    /**
     * Changes tickets of the current order in place: any ticket waiting on an edit of its listing
     * is set to LISTED_FOR_SALE. The order's ticket list must be non-null.
     */
    private void markWaitingTicketsListed() {
        if (purchaseOrder != null) {
            for (PurchasedTicket ticket : purchaseOrder.getPurchasedTickets()) {
                if (ticket.hasEligibility(PurchasedTicket.Eligibility.WAITING_EDIT_LISTED_FOR_SALE)) {
                    ticket.setResaleStatus(PurchasedTicket.Eligibility.LISTED_FOR_SALE);
                }
            }
        }
    }

    /**
     * Counts the tickets that share this ticket's transfer request token to build the plural info
     * line. Confirming cancels the transfer, dismisses the dialog and logs the event; declining
     * only dismisses. The dialog is kept in transferCancelDialog.
     */
    protected AlertDialog createTransferCancelDialog(final PurchasedTicket ticket) {
        final List<PurchasedTicket> tickets = ToolkitHelper.getTicketsPerTransferRequestId(ticket.getTransferRequestToken(), purchaseOrder.getPurchasedTickets());
        int ticketCount = tickets.size();

        String title = getString(ResourceIds.StringIds.cancel_dialog_decline);
        String cancelText = getString(ResourceIds.StringIds.transfer_cancel_confirm);

        final DialogInterface.OnClickListener declineListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelTicketTransfer(ticket);
                dialog.dismiss();
                logTransferCancelEvent(ticket);
            }
        };

        String ticketCountStr = getResources().getQuantityString(ResourceIds.PluralIds.tickets,ticketCount,ticketCount);
        String info = getString(ResourceIds.StringIds.transfer_cancel_info_start) +
                ticketCountStr +
                getString(ResourceIds.StringIds.transfer_cancel_info_end);

        String message = getString(ResourceIds.StringIds.transfer_cancel_message);

        transferCancelDialog = AlertDialogBox.createConfirmationDialog(this, info, message, title, cancelText, declineListener, okListener);
        return transferCancelDialog;
    }

    /**
     * Counts the EDIT_RESALE tickets that share this posting request id, and appends that count
     * under the HTML-formatted message. Confirming calls cancelPosting.
     */
    private AlertDialog createResaleCancelDialog(final PurchasedTicket ticket) {
        final List<PurchasedTicket> tickets = ToolkitHelper.getTicketsPerPostingRequestId(
                PurchasedTicket.Eligibility.EDIT_RESALE, ticket.getPostRequestId(), purchaseOrder.getPurchasedTickets());
        int ticketCount = tickets.size();

        final DialogInterface.OnClickListener declineListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger2.debug("AbstractTicketsActivity,ticketRemovePostingDialog,calling cancelPostingTicket");
                cancelPosting(ticket);
                dialog.dismiss();
            }
        };
        SpannableStringBuilder msg = null;
        String ticketCountStr = getResources().getQuantityString(ResourceIds.PluralIds.tickets,ticketCount,ticketCount);
        msg = new SpannableStringBuilder(Html.fromHtml(getString(ResourceIds.StringIds.resale_cancel_message)));
        msg.append("\n").append(getString(ResourceIds.StringIds.resale_cancel_ticket_count,ticketCountStr));

        resaleCancelDialog = AlertDialogBox.createUntitledDialog(this, msg);
        resaleCancelDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.resale_cancel_confirm), okListener);
        resaleCancelDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.StringIds.cancel_dialog_decline), declineListener);
        return resaleCancelDialog;
    }

    @Override
    public void onTicketTransferPendingClick(PurchasedTicket ticket, TicketItemHolder holder) {
        Logger2.debug("AbstractTicketsActivity onTicketTransferPendingClick:  " + ticket);
        // Marks the ticket as attempting to cancel; the adapter is given the names of the token
        // getter and status setter to use for the ticket's group.
        ticketsAdapter.updateTicketStatus(holder.getPosition(), PurchasedTicket.Eligibility.ATTEMPT_TO_CANCEL, ticket, "getTransferRequestToken", "setTransferStatus");
    }

    /**
     * Does nothing unless the ticket has a transfer request. It tracks the cancellation, triggers
     * the subclass refresh, then sends the cancel for the order number and transfer. The result
     * arrives in TransferCancelCallback.
     */
    public void cancelTicketTransfer(PurchasedTicket ticket) {
        List<PurchasedTicket> tickets = ToolkitHelper.getTicketsPerTransferRequestId(ticket.getTransferRequestToken(), purchaseOrder.getPurchasedTickets());
        final TicketTransfer transferReq = ticket.getTransferRequest();
        if (transferReq != null) {
            final Tracker tracker = SharedToolkit.getTracker();
            if (tracker != null) {
                final TrackerParams trackerParams = new TrackerParams();
                trackerParams.setEventParam(event);
                trackerParams.setArtistParam(event.getHeadlinerArtist());
                trackerParams.setVenueParam(event.getVenue());
                trackerParams.setPurchasedTickets(tickets);

                // Resale only when every ticket of the transfer is resale
                boolean hasResale = false;
                // An empty ticket group leaves hasResale false, so it is tracked as "Primary"; two
                // resale tickets give true, and one resale and one primary give false.
                for (PurchasedTicket mTicket : tickets) {
                    if (!mTicket.isResale()) {
                        hasResale = false;
                        break;
                    }
                    hasResale = true;
                }
                if (hasResale) {
                    trackerParams.setTicketType("Resale");
                } else {
                    trackerParams.setTicketType("Primary");
                }
                tracker.ticketTransferCancelled(trackerParams);
            }
            onRefresh();
            getTransferCancelHandler().startCancelTransfer(ticket.getOrderNumber(), transferReq);
        }
    }

    /**
     * Acts only when at least one EDIT_RESALE ticket shares the posting id: it refreshes, sends
     * the posting cancel, then records the confirmation.
     */
    public void cancelPosting(PurchasedTicket ticket) {
        List<PurchasedTicket> resellTickets = ToolkitHelper.getTicketsPerPostingRequestId(
                PurchasedTicket.Eligibility.EDIT_RESALE, ticket.getPostRequestId(), purchaseOrder.getPurchasedTickets());
        if (!StringUtils.isEmpty(resellTickets)) {
            onRefresh();
            getTransferCancelHandler().startCancelPosting(ticket.getPostRequestId());
            trackRemovePostingConfirmation(ticket);
        }
    }

    /**
     * When the event lacks a venue or headliner, placeholders built from venueId, artistTapId and
     * artistName are written into the event object itself, so later readers of event see them too.
     */
    private void trackRemovePostingConfirmation(PurchasedTicket ticket) {
        Tracker tracker = SharedToolkit.getTracker();
        Logger2.debug("AbstractTicketsActivity,trackRemovePostingConfirmation,tracker " + tracker);
        if (tracker != null) {
            TrackerParams trackerParams = new TrackerParams();
            Logger2.debug("AbstractTicketsActivity,onTicketResaleCancelClick,event  " + event);
            trackerParams.setResale(ticket.isResale());
            trackerParams.setEventParam(event);
            if (event != null) {
                if (event.getVenue() == null) {
                    Venue venue = new Venue();
                    venue.setId(venueId);
                    event.setVenue(venue);
                }
                if (event.getHeadlinerArtist() == null) {
                    Artist artist = new Artist();
                    artist.setTapId(artistTapId);
                    artist.setArtistName(artistName);
                    List<Artist> artists = new ArrayList<Artist>();
                    artists.add(artist);
                    event.setArtists(artists);
                }
                trackerParams.setArtistParam(event.getHeadlinerArtist());
                trackerParams.setVenueParam(event.getVenue());
            }
            trackerParams.setPostingId(ticket.getPostRequestId());
            tracker.removePostingConfirmation(trackerParams);
        }
    }

    @Override
    public void onTicketWaitingListedClick(PurchasedTicket ticket, TicketItemHolder holder) {
        // Tapping a waiting listing offers to cancel its transfer.
        createTransferCancelDialog(ticket).show();
    }

    @Override
    public void onTicketPostingCancelConfirmed(PurchasedTicket ticket, TicketItemHolder holder) {
        // Refreshes, then fetches the member posting; a loaded posting opens the payout screen and
        // a failure shows the finish-on-error dialog.
        onRefresh();
        memberPostingHandler.requestMemberPosting(ticket);
    }

    @Override
    public void onTicketPostResaleClick(PurchasedTicket ticket, TicketItemHolder holder) {
        Logger2.debug("MyAbstractTicketsActivity onTicketPostResaleClick:  " + ticket);
        // Puts the tapped ticket's posting group into the edit-resale state.
        ticketsAdapter.updateTicketStatus(holder.getPosition(), PurchasedTicket.Eligibility.EDIT_RESALE, ticket, "getPostRequestId", "setResaleStatus");
    }

    @Override
    public void onTicketResaleCancelClick(PurchasedTicket ticket, TicketItemHolder holder) {
        Logger2.debug("MyTicketsActivity onTicketResaleCancelClick:  " + ticket);
        createResaleCancelDialog(ticket).show();
    }

    @Override
    public void onTicketTransferCancelClick(PurchasedTicket ticket, TicketItemHolder holder) {
        Logger2.debug("MyTicketsActivity onTicketWaitingListedClick:  " + ticket);
        ticketsAdapter.updateTicketStatus(holder.getPosition(), PurchasedTicket.Eligibility.EDIT_RESALE, ticket, "getPostRequestId", "setResaleStatus");
    }

    /**
     * Created on first use and shared by transfer and posting cancellations; only one message is
     * stored for both, so a new start overwrites the previous one.
     */
    private TransferCancelCallback getTransferCancelHandler() {
        if (transferCancelHandler == null) {
            transferCancelHandler = new TransferCancelCallback();
        }
        return transferCancelHandler;
    }

    /**
     * Collects the EDIT_RESALE tickets of this posting and opens the payout screen with the event,
     * order number, tickets and posting under request code 911.
     */
    public void openResalePayout(PurchasedTicket ticket, Posting memberPosting) {
        final ArrayList<PurchasedTicket> ticketList = (ArrayList<PurchasedTicket>) ToolkitHelper.getTicketsPerPostingRequestId(
                PurchasedTicket.Eligibility.EDIT_RESALE, ticket.getPostRequestId(), purchaseOrder.getPurchasedTickets());
        Intent intent = new Intent(getApplicationContext(), ResalePayoutActivity.class);
        intent.putExtra("BUNDLE_KEY_EVENT", event);
        intent.putExtra("BUNDLE_KEY_COP_ORDER_ID", ticket.getOrderNumber());
        intent.putExtra("BUNDLE_KEY_PURCHASE_TICKET_LIST", ticketList);
        intent.putExtra("BUNDLE_KEY_POSTING", memberPosting);
        startActivityForResult(intent, 911);
    }

    /**
     * Built once. Its button dismisses the dialog and finishes the activity.
     */
    private AlertDialog getFinishOnErrorDialog() {
        if (finishOnErrorDialog == null) {
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            };
            finishOnErrorDialog = AlertDialogBox.createNotificationDialog(this,
                    getString(ResourceIds.StringIds.posting_error_label), getString(ResourceIds.StringIds.posting_error_message),
                    listener);
        }
        return finishOnErrorDialog;
    }

    /**
     * Drives the order fetch. callCount counts retries across failures until onFinish resets it,
     * hasResult records a non-null order, and hasError marks failures that already led to a dialog
     * or sign-out. The fetch methods clear hasResult, but nothing shown clears hasError, so once
     * set it stays set for the callback's lifetime.
     */
    protected class PurchasedTicketCallback implements DataCallback {
        DataActionHandler requestHandle;
        private int callCount = 0;
        boolean hasResult = false;
        boolean hasError = false;

        @Override
        public void onSuccess(Object r) {
            onOrderLoaded((Order) r);
        }

        /**
         * Shows the loading state, cancels any request in flight, then fetches with the current
         * event and order, so both must be set first.
         */
        public void startFetch() {
            showLoadingState();
            ticketsLoading = true;
            hasResult = false;
            if (requestHandle != null) {
                cancelPendingRequest();
            }

            Logger2.debug("Starting PurchasedTicketHandler ByOrder");
            requestHandle = ArtistFetcher.fetchOrderTickets(event, purchaseOrder, this);
        }

        /**
         * Same as startFetch without the loading state; used by the delayed 15-second reloads.
         */
        public void restartFetch() {
            ticketsLoading = true;
            hasResult = false;
            if (requestHandle != null) {
                cancelPendingRequest();
            }

            Logger2.debug("Starting PurchasedTicketHandler ByOrder");
            requestHandle = ArtistFetcher.fetchOrderTickets(event, purchaseOrder, this);
        }

        /**
         * For the retryable codes of the first branch it retries every 2 seconds until callCount
         * reaches 5, then sets the no-tickets message, using the resale wording for resale orders.
         * The second code pair shows the throwable dialog, and the last code signs the user out.
         * Any other failure is not handled here.
         */
        @Override
        public void onFailure(Throwable exception) {
            Logger2.debug("AbstractTicketsActivity.PurchasedTicketHandler ByOrder.onFailure()   " + exception.getMessage());
            if (exception != null && exception instanceof DataOperationException) {
                String errorCode = ((DataOperationException) exception).getErrorCode();
                if (!StringUtils.isEmpty(errorCode) && ("10000".equals(errorCode) || "20197".equals(errorCode))||"140012".equals(errorCode)) {
                    if (callCount < 5) {
                        callCount++;
                        cancelPendingRequest();
                        Logger2.debug("AbstractTicketsActivity.PurchasedTicketHandler special case for errorCode  , repeating in 2secs" + errorCode);

                        // The delay is 1000 * 2 = 2000 ms. For example, callCount values 0 to 4
                        // give five retries, and the sixth failure in a row sets the message.
                        messageHandler.sendEmptyMessageDelayed(PURCHASED_TICKET_RELOAD, 1000 * 2);
                    } else {
                        String noTickets = getString(ResourceIds.StringIds.no_tickets_message);
                        String errorMsg = purchaseOrder.isResale() ? getString(ResourceIds.StringIds.no_resale_tickets_message)
                                : noTickets;
                        setErrorMessage(errorMsg);
                        hideLoading();
                    }
                } else if (!StringUtils.isEmpty(errorCode) && ("140013".equals(errorCode) || "20015".equals(errorCode))) {
                    hideLoading();
                    hasError = true;
                    showThrowableDialog(exception);
                } else if (!StringUtils.isEmpty(errorCode) && "40002".equals(errorCode)) {
                    hideLoading();
                    hasError = true;
                    signOutToLogin();
                }
            }
        }

        /**
         * A null result leaves the current order in place with hasResult false. Otherwise the
         * order is replaced, and barcode dates and secnames are persisted before onFinish reads
         * it.
         */
        public void onOrderLoaded(Order result) {
            Logger2.debug("MyTicketsActivity.PurchasedTicketHandler ByOrder.onSuccess() result = {}", purchaseOrder);
            if (result != null) {
                hasResult = true;
                purchaseOrder = result;
                storeBarcodeDates(purchaseOrder);
                // Store secnames for the order and for each of its tickets
                storeSecnames(purchaseOrder.getId(), purchaseOrder.getSecnamDescriptorE(),
                        purchaseOrder.getSecnamDescriptorF());
                for (PurchasedTicket purchasedTicket : purchaseOrder.getPurchasedTickets()) {
                    // Ticket secnames are keyed by order number followed by seat id, so they do
                    // not collide with the order-level key.
                    storeSecnames(purchasedTicket.getOrderNumber() + purchasedTicket.getSeatId(),
                            purchasedTicket.getSecnamDescriptorE(), purchasedTicket.getSecnamDescriptorF());
                }
            }
        }

        private void storeBarcodeDates(Order order) {
            if (order.getPurchasedTickets() != null && !order.getPurchasedTickets().isEmpty()) {
                // Store the first ticket's barcode display date for the order, or fill in the
                // last stored date for all tickets when none is returned.
                PurchasedTicket ticket = order.getPurchasedTickets().get(0);
                String newBarcodeDate = ticket.getBarcodeDisplayDate();
                // The date is stored and read under the first ticket's order number, which stands
                // for the whole order.
                String oldBarcodeDate = AppPreference.getLastStoredBarcodeDisplayDateForOrderId(AbstractTicketsActivity.this, ticket.getOrderNumber());
                if (ticket != null && !StringUtils.isEmpty(newBarcodeDate)) {
                    AppPreference.storeBarcodeDisplayDateForOrderId(AbstractTicketsActivity.this, newBarcodeDate, ticket.getOrderNumber());
                } else if (StringUtils.isEmpty(newBarcodeDate) && !StringUtils.isEmpty(oldBarcodeDate)) {
                    for (PurchasedTicket tkt : order.getPurchasedTickets()) {
                        tkt.setBarcodeDisplayDate(oldBarcodeDate);
                    }
                }
            }
        }

        /**
         * Blank values are not written, so a value stored earlier for the same key is kept.
         */
        private void storeSecnames(String orderId, String secnamE, String secnamF) {
            if (!StringUtils.isEmpty(secnamE)) {
                MemberPreference.setSecnameE(AbstractTicketsActivity.this, orderId, secnamE);
            }
            if (!StringUtils.isEmpty(secnamF)) {
                MemberPreference.setSecnameF(AbstractTicketsActivity.this, orderId, secnamF);
            }
        }

        /**
         * Branch order matters: being offline with no result wins, then a voided order, then a
         * non-empty ticket list, then exhausted retries, then a generic error. Every branch after
         * the first is skipped once hasError is set. Afterwards callCount is reset and the request
         * handle released; purchaseOrder must be non-null here.
         */
        @Override
        public void onFinish() {
            Logger2.debug("MyTicketsActivity.PurchasedTicketHandler ByOrder.onFinish() notifyResult " + notifyIntent);
            Logger2.debug("MyTicketsActivity.PurchasedTicketHandler order.isVoided()  " + purchaseOrder.isVoided());
            Logger2.debug("MyTicketsActivity.PurchasedTicketHandler !Utils.isEmpty(order.getPurchasedTickets())  " + !StringUtils.isEmpty(purchaseOrder.getPurchasedTickets()));
            Logger2.debug("MyTicketsActivity.PurchasedTicketHandler order.isVoided()  " + purchaseOrder.isVoided());
            Logger2.debug("MyTicketsActivity.PurchasedTicketHandler callCount  " + callCount);
            if (!SharedToolkit.isConnected(getBaseContext()) && !hasResult) {
                hideLoading();
                getUnableToStoreDialog().show();
            } else if (purchaseOrder.isVoided() && !hasError) {
                showErrorDialogRes(ResourceIds.StringIds.order_voided_message);
            } else if (!StringUtils.isEmpty(purchaseOrder.getPurchasedTickets()) && !hasError) {
                // Reloads are scheduled before the transfer step so that eligible tickets keep
                // refreshing whatever that step does.
                scheduleTicketsReload(purchaseOrder.getPurchasedTickets());
                beginTicketTransfer(purchaseOrder.getPurchasedTickets());
            } else if (callCount >= 5 && !hasError) {
                TextView emptyView = (TextView)
                        findViewById(ResourceIds.ActionBarIds.empty_text);
                if (emptyView != null && getErrorMessage() != null) {
                    emptyView.setText(getErrorMessage());
                }
                String noTickets = getString(ResourceIds.StringIds.no_tickets_message);
                String errorMsg = purchaseOrder.isResale() ? getString(ResourceIds.StringIds.no_resale_tickets_message)
                        : noTickets;
                setErrorMessage(errorMsg);
                hideShieldIfEmpty();
            } else if (!hasError) {
                String purchasedTicketError = getString(ResourceIds.StringIds.purchased_tickets_error);
                showGenericErrorDialog(purchasedTicketError);
            }
            // Debug-only path: a recipient in notifyIntent triggers a transfer email. The "token"
            // placeholder is kept when no matching ticket yields a token, which makes
            // sendTransferEmail search the whole order. 227 is the request code passed through.
            if (notifyIntent != null && SharedToolkit.isDebuggable()) {
                Recipient recipient = notifyIntent.getParcelableExtra("notify");
                ArrayList<String> notifyTickets = notifyIntent.getStringArrayListExtra("transferTickets");
                if (recipient != null) {
                    String transferToken = "token";
                    for (PurchasedTicket ticket : purchaseOrder.getPurchasedTickets()) {
                        if (ticket.getTransferRequest() != null) {
                            if (notifyTickets.contains(ticket.getSeatId())) {
                                transferToken = ticket.getTransferRequest().getRequestTransferToken();
                                recipient = ticket.getTransferRequest().getRecipient();
                                if (!StringUtils.isEmpty(transferToken)) {
                                    break;
                                }
                            }
                        }
                    }
                    sendTransferEmail(recipient, transferToken, 227);
                }
                notifyIntent = null;
            }
            callCount = 0;
            cancelPendingRequest();
        }

        /**
         * Cancels the request in flight and drops the handle; calling it a second time finds null
         * and does nothing.
         */
        public void cancelPendingRequest() {
            if (requestHandle != null) {
                requestHandle.cancel();
            }
            requestHandle = null;
        }

        @Override
        public void onProgress(Progress progress) {
            Logger2.debug("AbstractTicketsActivity.PurchasedTicketHandler ByOrder.onProgress()   " + progress);
        }
    }

    /**
     * Shows event details only when the event and its start date are known.
     */
    protected void openEventDetails() {
        if (getEvent() != null && getEvent().getStartDate() != null) {
            NotificationHelper.show(this, getEvent(), getOrder());
        }
    }

    protected void showSnackbarMessage(CharSequence message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Uses the resource-id overload of Snackbar.make, so the text is resolved from resources.
     */
    protected void showSnackbarMessage() {
        Snackbar.make(findViewById(android.R.id.content),
                ResourceIds.StringIds.resale_option_snackbar, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Remembers the ticket a posting was requested for, so the payout screen gets it when the
     * result arrives. A null result or a failure shows the finish-on-error dialog, and every
     * finish hides the shield if the list is empty.
     */
    class MemberPostingCallback implements DataCallback {
        private PurchasedTicket postingTicket;
        private DataActionHandler postingRequest;

        @Override
        public void onSuccess(Object r) {
            onMemberPostingLoaded((Posting) r);
        }

        /**
         * Replaces any posting request in flight, so only the latest ticket's posting is
         * delivered.
         */
        public void requestMemberPosting(PurchasedTicket ticket) {
            postingTicket = ticket;
            if (postingRequest != null) {
                cancelPostingRequest();
            }
            postingRequest = ArtistFetcher.fetchMemberPosting(ticket.getPostRequestId(), this);
        }

        public void onMemberPostingLoaded(final Posting result) {
            if (result != null) {
                openResalePayout(postingTicket, result);
            } else {
                getFinishOnErrorDialog().show();
            }
        }

        @Override
        public void onFailure(Throwable exception) {
            Logger2.debug("MyTicketsActivity.GetMemberPostingHandler.onFailure()  " + exception);
            getFinishOnErrorDialog().show();
        }

        @Override
        public void onProgress(Progress progress) {
            Logger2.debug("MyTicketsActivity.GetMemberPostingHandler.onProgress( )" + progress);
        }

        @Override
        public void onFinish() {
            hideShieldIfEmpty();
        }

        public void cancelPostingRequest() {
            if (postingRequest != null) {
                postingRequest.cancel();
            }
            postingRequest = null;
        }
    }

    /**
     * Runnable that looks the event up in the device calendar and stores the answer; the setter is
     * synchronized because run may execute on a different thread from any reader.
     */
    protected class CalendarEventChecker implements Runnable {
        private boolean eventInCalendar = false;
        private Event event;

        public CalendarEventChecker(Event event) {
            this.event = event;
        }

        private synchronized void setCalendarResult(final boolean result) {
            eventInCalendar = result;

        }

        @Override
        public void run() {
            final boolean result = ToolkitHelper.eventExistsInCalendar(getApplicationContext(), event);
            setCalendarResult(result);
        }
    }

    /**
     * Shared result handler for transfer and posting cancellations. statusMessage is prepared by
     * each start method, shown on a false result or a failure, and cleared in onFinish.
     */
    class TransferCancelCallback implements DataCallback {
        String statusMessage;

        @Override
        public void onSuccess(Object r) {
            onCancelResult((Boolean) r);
        }

        public void startCancelTransfer(String orderId, TicketTransfer transferReq) {
            Logger2.info("CancelTicketTransferRequestHandler.start() orderId:   = " + orderId);
            // The failure text names the recipient as their first name followed by their email in
            // parentheses; the recipient must be non-null.
            String recipientInfo = transferReq.getRecipient().getFname() + "(" + transferReq.getRecipient().getEmail() + ")";
            statusMessage = getString(ResourceIds.StringIds.transfer_cancel_failed, recipientInfo);
            ArtistFetcher.cancelTransfer(orderId, transferReq.getRequestTransferToken(), this);
        }

        public void startCancelPosting(String postRequestId) {
            statusMessage = getString(ResourceIds.StringIds.posting_cancel_failed);
            Logger2.debug("CancelTPostingRequestHandler.start() : postingRequestId:  " + postRequestId);
            ArtistFetcher.cancelPosting(postRequestId, this);
        }

        /**
         * A true result reloads the order through the purchasedTicketHandler field directly, so
         * that handler must already exist; false hides the shield and shows the stored failure
         * text.
         */
        public void onCancelResult(Boolean result) {
            Logger2.debug("CancelTicketTransferRequestHandler.onSuccess() :  " + result);
            if (result) {
                purchasedTicketHandler.startFetch();
            } else {
                hideShieldIfEmpty();
                Logger2.debug("CancelTicketTransferRequestHandler.onSuccess() showGenericServerErrorDialog");
                showGenericServerErrorDialog("", statusMessage);
            }
        }

        @Override
        public void onFailure(Throwable exception) {
            hideShieldIfEmpty();
            Logger2.debug("CancelTicketTransferRequestHandler.onFailure() showGenericServerErrorDialog");
            showGenericServerErrorDialog("", statusMessage);
        }

        @Override
        public void onProgress(Progress progress) {
            Logger2.debug("CancelTicketTransferRequestHandler.onProgress() :  " + progress);
        }

        @Override
        public void onFinish() {
            statusMessage = "";
        }
    }

    public enum TicketNotificationType {
        RECENT_PURCHASE,
        RESALE_PURCHASE,
        TICKETS_INVITE,
        RECENT_TRANSFER_ACCEPTED,
        TICKETS_ORDER,
        REDEMPTION_NEWLYCLAIMED,
        REDEMPTION_ALREADYCLAIMED,
        MATLOCK_LEGAL,
        THIRD_PARTY_ORDER
    }

    /**
     * Built once, with an empty message; its button dismisses the cached dialog.
     */
    public AlertDialog getNotificationDialog() {
        if (notificationDialog == null) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    notificationDialog.dismiss();
                }
            };
            notificationDialog = AlertDialogBox.createNotificationDialog(this, getString(ResourceIds.StringIds.notification_dialog_label),
                    "", getString(ResourceIds.StringIds.notification_dialog_button), listener);
        }
        return notificationDialog;
    }

    /**
     * A token equal to "token" is replaced with the first non-empty transfer token in the order,
     * or left empty when there is none. Blank recipient fields fall back to empty strings; the
     * recipient itself must be non-null. The HTML body is sent as plain rfc822 mail through a
     * chooser under the given request code.
     */
    public void sendTransferEmail(Recipient recipient, String token, int RequestCodeNotify) {
        String emailTo = "";
        String fname = "";
        String lname = "";
        if (!StringUtils.isEmpty(token) && "token".equals(token)) {
            token = "";
            for (PurchasedTicket ticket : purchaseOrder.getPurchasedTickets()) {
                if (ticket.getTransferRequest() != null) {
                    Logger2.debug("TicketTransfer: " + ticket.getTransferRequest());
                    token = ticket.getTransferRequest().getRequestTransferToken();
                    if (!StringUtils.isEmpty(token)) {
                        break;
                    }
                }
            }
        }
        Uri uri = Uri.parse("http://transfer.app.example/ticket/" + token);

        String recipientEmail = !StringUtils.isEmpty(recipient.getEmail()) ? recipient.getEmail() : emailTo;
        String recipientFname = !StringUtils.isEmpty(recipient.getFname()) ? recipient.getFname() : fname;
        String recipientLname = !StringUtils.isEmpty(recipient.getLname()) ? recipient.getLname() : lname;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, "You have Tickets!");
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(
                String.format(
                        "<h2>%1$s %2$s, You received Tickets!</h2><br/>%3$s<br/><br/>Click this link to Accept your tickets:<br/><a href='%4$s'>%4$s</a> <br/>", recipientFname, recipientLname,
                        "",
                        uri)));
        intent.setType("message/rfc822");
        startActivityForResult(Intent.createChooser(intent, "Choose an Email client :"), RequestCodeNotify);
    }

    /**
     * Only ACTION_DOWN reaches the adapter, and its result decides whether the touch is consumed;
     * other actions pass through.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return ticketsAdapter.handleTouch();
        }
        return false;
    }

    /**
     * Resets the counter once the ends reach the smaller of the ticket count and 2. For example, 5
     * tickets reset after the second end and 1 ticket after the first; with no order or tickets it
     * only counts.
     */
    @Override
    public void onAnimationEnd() {
        Logger2.debug("AbstractTicketsActivity  : onAnimationEnd");
        animationEndCount++;
        if (getOrder() != null && getOrder().getPurchasedTickets() != null && getOrder().getPurchasedTickets().size() != 0) {
            if (animationEndCount >= Math.min(getOrder().getPurchasedTickets().size(), 2)) {
                animationEndCount = getOrder().getPurchasedTickets().size();
                resetAnimationCount();
            }
        }
    }

    protected void resetAnimationCount() {
        animationEndCount = 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item clicks go to the same adapter touch handling as ACTION_DOWN.
        ticketsAdapter.handleTouch();
    }

    /**
     * Returns false for a null list or exactly one ticket, and true as soon as any ticket's
     * eligibility shows available tickets by MyTicketsActivity's test; an empty list also gives
     * false. getOrder must be non-null.
     */
    protected boolean hasResaleOption() {
        List<PurchasedTicket> purchasedTickets = getOrder().getPurchasedTickets();
        if (purchasedTickets == null || purchasedTickets.size() == 1) {
            return false;
        }
        for (PurchasedTicket purchasedTicket : purchasedTickets) {
            if (MyTicketsActivity.hasAvailableTickets(purchasedTicket.getEligibilityStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs one cancelled ticket with quantity 1, with inventory "resale" or "primary" taken from
     * the ticket; tickets without a delivery option are not logged.
     */
    private void logTransferCancelEvent(PurchasedTicket purchasedTicket) {
        if (purchasedTicket == null || purchasedTicket.getDeliveryOption() == null) {
            return;
        }
        String deliveryType = purchasedTicket.getDeliveryOption().getTitle();
        String inventoryType = purchasedTicket.isResale() ? "resale" : "primary";
        String ticketType = purchasedTicket.getTicketTypeId();
        String section = purchasedTicket.getSection();
        String row = purchasedTicket.getRow();
        String seat = purchasedTicket.getSeat();
        String orderId = purchasedTicket.getOrderNumber();
        SharedToolkit.getEventTracker()
                .logEvent(new TicketTransferCancelParams.Builder(buildSharedParams())
                        .deliveryType(deliveryType)
                        .inventoryType(inventoryType)
                        .orderId(orderId)
                        .quantity(1)
                        .ticketType(ticketType)
                        .section(section)
                        .row(row)
                        .seat(seat)
                        .build());
    }

    /**
     * Combines stored market info with the event, its promoter and its venue; event must be
     * non-null.
     */
    private SharedParams buildSharedParams() {
        return new SharedParams.MapBuilder()
                .initWithStoredMarketInfo()
                .initWithEvent(this.event)
                .initWithPromoter(this.event.getPromoter())
                .initWithVenue(this.event.getVenue())
                .build();
    }

}
