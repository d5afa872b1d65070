/*
 * Fans each tracking call out to a fixed list of Tracker instances, so callers use one Tracker
 * while every registered tracker receives the same event. The list comes from the constructor's
 * varargs and is walked in argument order. Most methods test a guard on the calling thread and
 * then submit one task to the shared executor, which loops over the trackers; activityStopped and
 * cartTimeLimitExceeded loop on the calling thread instead. The guard varies by method: many also
 * skip while the static isGooglebot flag is set, others consult only shouldNotTrack(), and the
 * do-not-sell and enable/disable calls check nothing but the list. Three confirmation methods also
 * record a page view through pageViewed, which queues a second task.
 */
package com.dranotix.mobile.android.library.tracking;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.product.commerce.UalCart;
import com.dranotix.android.shared.tracking.product.commerce.UalProduct;
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction;
import com.dranotix.discoveryapi.models.DiscoveryEvent;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

/**
 * Because it is itself a Tracker, callers need not know how many trackers sit behind it. Every
 * interface method here forwards the call under its own guard and holds no per-event state between
 * calls.
 */
public class TrackingAggregator implements Tracker {

    /**
     * Every asynchronous dispatch goes to this executor. Each call submits its own task and drops
     * the returned Future. Whether two tasks from separate calls reach the trackers in submission
     * order depends on how this executor was built, not on this class.
     */
    private final ExecutorService pool;

    /**
     * Static, so a value set through any instance changes the guard for every aggregator in the
     * process. It starts false, so guarded calls proceed until setIsGoogleBot(true) is called.
     */
    private static boolean isGooglebot;

    /**
     * Assigned once in the constructor. Arrays.asList returns a fixed-size list backed by the
     * varargs array, so add or remove on it throws UnsupportedOperationException. Elements
     * replaced in that array by whoever holds it would still show through the list.
     */
    private List<Tracker> trackerList = null;

    /**
     * Passing no trackers gives an empty list. Guarded calls still submit a task, and that task
     * then loops over nothing. Trackers are called in the order given here.
     */
    public TrackingAggregator(Context context, ExecutorService pool, Tracker... trackers) {
        this.pool = pool;
        trackerList = Arrays.asList(trackers);
    }

    /**
     * Logs the event at info level first, so the log shows the call even when the guard then
     * blocks it. When the list exists, the isGooglebot flag is clear and shouldNotTrack() returns
     * false, it queues one task that hands the same Event object to each tracker in list order.
     */
    @Override
    public void noDeliveryOptionsFound(final Event event) {
        Timber.i("TrackingAggregator noDeliveryOptionsFound(), event %s", event);
        // The guard is read on the calling thread at call time. A flag change made after this line
        // does not cancel a task already queued.
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            // The Future from submit is discarded. A tracker that throws ends this loop early,
            // skipping the trackers after it for this event. Its exception stays inside the Future
            // and never reaches the caller.
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.noDeliveryOptionsFound(event);
                    }
                }
            });
        }
    }

    /**
     * Also called internally by purchaseCompleted, removePostingConfirmation and
     * postingConfirmation, which pass a PageTracker marker class. Each of those calls runs this
     * guard again and submits a separate task, so one confirmation produces two queued tasks.
     */
    @Override
    public void pageViewed(final Class currentPage, final TrackerParams paramObject) {
        // The message is built by string concatenation before Timber decides whether debug output
        // is enabled.
        Timber.d("TrackingAggregator pageViewed(), currentPage  ParamObject   = " + currentPage + ", " + paramObject);
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.pageViewed(currentPage, paramObject);
                    }
                }
            });
        }
    }

    /**
     * No log line here. The same params map reference reaches every tracker, with no copy. A
     * caller that changes the map after this returns may change what trackers later in the task
     * receive.
     */
    @Override
    public void ualPageViewed(Map<String, String> params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.ualPageViewed(params);
                }
            });
        }
    }

    /**
     * Forwards to the one-argument ualTrackEvent on each tracker. It does not route through the
     * two-argument overload below with empty flags, so each tracker sees which overload the caller
     * chose.
     */
    @Override
    public void ualTrackEvent(Map<String, String> action) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.ualTrackEvent(action);
                }
            });
        }
    }

    /**
     * Both maps travel to every tracker unchanged, within one task. A tracker that throws stops
     * delivery to the trackers after it, for this call only. Later calls queue fresh tasks and
     * start from the first tracker again.
     */
    @Override
    public void ualTrackEvent(Map<String, String> action, Map<String, String> flags) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.ualTrackEvent(action, flags);
                }
            });
        }
    }

    /**
     * Returns as soon as the task is queued, and the trackers run on a pool thread. Tracker code
     * reached from here therefore cannot assume it runs on the caller's thread, such as the main
     * thread.
     */
    @Override
    public void ualTrackItemViewed(Map<String, String> params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.ualTrackItemViewed(params);
                }
            });
        }
    }

    /**
     * The transaction, product list and attributes reach each tracker together in one call, not
     * one call per product. With an empty products list each tracker still receives the call with
     * that empty list.
     */
    @Override
    public void ualTrackTransaction(UalTransaction transaction, List<UalProduct> products, Map<String,String> customAttributes) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.ualTrackTransaction(transaction, products, customAttributes);
                }
            });
        }
    }

    /**
     * Same shape as ualTrackTransaction, with the cart in place of the transaction. Nothing here
     * checks that the products list agrees with the cart.
     */
    @Override
    public void ualTrackAddToCart(UalCart cart, List<UalProduct> products, Map<String,String> customAttributes) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.ualTrackAddToCart(cart, products, customAttributes);
                }
            });
        }
    }

    /**
     * Neither the payload map nor the DiscoveryEvent is checked for null here. Null values reach
     * the trackers exactly as the caller passed them.
     */
    @Override
    public void ualTrackViewItem(Map<String, String> payload, DiscoveryEvent event) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.ualTrackViewItem(payload, event);
                }
            });
        }
    }

    /**
     * The queued task holds the Activity reference until it runs, so a busy pool keeps the
     * Activity reachable a little longer. Contrast activityStopped below, which does not go
     * through the pool.
     */
    @Override
    public void activityStarted(final Activity activity) {
        Timber.i("TrackingAggregator activityStarted(), context %s", activity);
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.activityStarted(activity);
                    }
                }
            });
        }
    }

    /**
     * Runs the loop on the calling thread, so every tracker's activityStopped has returned when
     * this method returns. An exception from a tracker propagates to the caller and skips the
     * trackers after it. A task queued by an earlier activityStarted may still be pending, so a
     * tracker can see the stop before the start when the pool is behind.
     */
    @Override
    public void activityStopped(Context context) {
        Timber.i("TrackingAggregator activityStopped(), context %s", context);
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            for (Tracker tracker : trackerList) {
                tracker.activityStopped(context);
            }
        }
    }

    /**
     * Produces two separate tasks: one forwarding purchaseCompleted, then one from pageViewed with
     * PageTracker.PurchaseConfirmation.class. pageViewed is called after the first task is queued.
     * Trackers see the purchase before the page view only if the executor runs tasks in submission
     * order.
     */
    @Override
    public void purchaseCompleted(final TrackerParams params) {
        Timber.i("TrackingAggregator purchaseCompleted()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.purchaseCompleted(params);
                    }
                }
            });
            // Going through this class's own pageViewed gives the confirmation page the same
            // guard, debug log and fan-out as any other page view.
            pageViewed(PageTracker.PurchaseConfirmation.class, params);
        }
    }

    /**
     * Unlike purchaseCompleted, this records no page view. Only the failure itself is forwarded,
     * as a single task.
     */
    @Override
    public void purchaseFailed(final TrackerParams params) {
        Timber.i("TrackingAggregator purchaseCompleted()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.purchaseFailed(params);
                    }
                }
            });
        }
    }

    /**
     * Synchronous like activityStopped. Trackers run on the calling thread in list order, so the
     * caller blocks until all of them return. A tracker exception reaches the caller and skips the
     * remaining trackers.
     */
    @Override
    public void cartTimeLimitExceeded(TrackerParams params) {
        Timber.i("TrackingAggregator cartTimeLimitExceeded()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            for (Tracker tracker : trackerList) {
                tracker.cartTimeLimitExceeded(params);
            }
        }
    }

    /**
     * Forwarded as its own tracker method. It does not also call pageViewed, unlike the
     * confirmation methods, so no PageTracker page view is queued with it.
     */
    @Override
    public void trackEventDetailPage(final TrackerParams params) {
        Timber.i("TrackingAggregator trackEventDetailPage()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackEventDetailPage(params);
                    }
                }
            });
        }
    }

    /**
     * A separate interface call from trackEventDetailPage. Neither method calls the other, so a
     * caller that wants both events must invoke both.
     */
    @Override
    public void trackCombinedEDP(final TrackerParams params) {
        Timber.i("TrackingAggregator trackEventDetailPage()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackCombinedEDP(params);
                    }
                }
            });
        }
    }

    /**
     * The info log is written before the guard. When the guard fails, that log line is the only
     * effect and no task is submitted.
     */
    @Override
    public void trackFindTicketsPage(final TrackerParams params) {
        Timber.i("TrackingAggregator trackFindTicketsPage()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackFindTicketsPage(params);
                    }
                }
            });
        }
    }

    /**
     * Carries the same three-part guard as the find-tickets call. Because each call is evaluated
     * on its own, one of the pair can be sent and the other dropped if a flag changes between
     * them.
     */
    @Override
    public void trackNoTicketsFoundPage(final TrackerParams params) {
        Timber.i("TrackingAggregator trackNoTicketsFoundPage()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackNoTicketsFoundPage(params);
                    }
                }
            });
        }
    }

    /**
     * params is final so the anonymous Runnable can capture it. The same object reaches every
     * tracker in the list.
     */
    @Override
    public void trackSearchSuggest(final TrackerParams params) {
        Timber.i("TrackingAggregator trackSearchSuggest()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackSearchSuggest(params);
                    }
                }
            });
        }
    }


    /**
     * Paired with gcmMessageLaunched below. Each is queued as its own task, so trackers receive
     * them in call order only if the executor keeps submission order.
     */
    @Override
    public void gcmMessageReceived(final TrackerParams params) {
        Timber.i("TrackingAggregator gcmMessageReceived()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.gcmMessageReceived(params);
                    }
                }
            });
        }
    }

    /**
     * Dropped, like gcmMessageReceived, whenever the static flag is set. Because the flag is
     * static, this happens even if setIsGoogleBot(true) was called through a different aggregator
     * instance.
     */
    @Override
    public void gcmMessageLaunched(final TrackerParams params) {
        Timber.i("TrackingAggregator gcmMessageReceived()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.gcmMessageLaunched(params);
                    }
                }
            });
        }
    }

    /**
     * One of three transfer calls, with ticketTransferAccepted and ticketTransferInitiated. Each
     * forwards only its own method, and the aggregator keeps no transfer state across them.
     */
    @Override
    public void ticketTransferCancelled(final TrackerParams params) {
        Timber.i("TrackingAggregator ticketTransferCancelled()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.ticketTransferCancelled(params);
                    }
                }
            });
        }
    }

    /**
     * No check that a ticketTransferInitiated call was seen first. An accept arrives at the
     * trackers whether or not an initiate was ever forwarded.
     */
    @Override
    public void ticketTransferAccepted(final TrackerParams params) {
        Timber.i("TrackingAggregator ticketTransferCancelled()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.ticketTransferAccepted(params);
                    }
                }
            });
        }
    }

    /**
     * Returns before the trackers record the initiation. A follow-up accepted or cancelled call
     * may be queued while this task is still pending.
     */
    @Override
    public void ticketTransferInitiated(final TrackerParams params) {
        Timber.i("TrackingAggregator ticketTransferInitiated()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.ticketTransferInitiated(params);
                    }
                }
            });
        }
    }

    /**
     * When the guard fails, nothing is buffered for later. Events blocked while shouldNotTrack()
     * holds are lost, not replayed once tracking resumes.
     */
    @Override
    public void seeResaleClicked(final TrackerParams params) {
        Timber.i("TrackingAggregator seeResaleClicked()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.seeResaleClicked(params);
                    }
                }
            });
        }
    }

    /**
     * One of three button callbacks for the rate dialog, each forwarding its own tracker method.
     * The display of the dialog itself is reported separately through trackRateMyAppDialog.
     */
    @Override
    public void trackRateMyAppOkButtonClicked(final TrackerParams params) {
        Timber.i("TrackingAggregator seeResaleClicked()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackRateMyAppOkButtonClicked(params);
                    }
                }
            });
        }
    }

    /**
     * Same guard and single task as the OK button. The three choices are never folded into one
     * call with a value.
     */
    @Override
    public void trackRateMyAppLaterButtonClicked(final TrackerParams params) {
        Timber.i("TrackingAggregator seeResaleClicked()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackRateMyAppLaterButtonClicked(params);
                    }
                }
            });
        }
    }

    /**
     * Forwarded unchanged. The aggregator keeps no record of which rate-dialog button was chosen.
     */
    @Override
    public void trackRateMyAppNoThanksButtonClicked(final TrackerParams params) {
        Timber.i("TrackingAggregator seeResaleClicked()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackRateMyAppNoThanksButtonClicked(params);
                    }
                }
            });
        }
    }

    /**
     * Forwards only the removal. The follow-up step uses removePostingConfirmation, which also
     * queues a page view.
     */
    @Override
    public void removePosting(final TrackerParams params) {
        Timber.i("TrackingAggregator removePosting()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.removePosting(params);
                    }
                }
            });
        }
    }

    /**
     * Submits the forwarding task first, then calls pageViewed with
     * PageTracker.RemovePostingConfirmation.class. pageViewed runs the guard again and queues a
     * second task.
     */
    @Override
    public void removePostingConfirmation(final TrackerParams params) {
        Timber.i("TrackingAggregator removePostingConfirmation()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.removePostingConfirmation(params);
                    }
                }
            });
            // The guard above has just passed, so the second check inside pageViewed normally
            // passes too. It fails only if shouldNotTrack() or the static flag changes between the
            // two reads.
            pageViewed(PageTracker.RemovePostingConfirmation.class, params);
        }
    }

    /**
     * A single forwarding task, with no page view paired to it, unlike postingConfirmation.
     */
    @Override
    public void editPayout(final TrackerParams params) {
        Timber.i("TrackingAggregator editPayout()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.editPayout(params);
                    }
                }
            });
        }
    }

    /**
     * Same two-task pattern as purchaseCompleted: the forwarding task is queued first, then a page
     * view for PageTracker.PostingConfirmation.class.
     */
    @Override
    public void postingConfirmation(final TrackerParams params) {
        Timber.i("TrackingAggregator postingConfirmation()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.postingConfirmation(params);
                    }
                }
            });
            // Called after the submit above, so an executor that keeps submission order delivers
            // the confirmation to trackers before its page view.
            pageViewed(PageTracker.PostingConfirmation.class, params);
        }
    }

    /**
     * Checked against the flags' values at call time. If the isGooglebot flag is set when the
     * launch is reported and cleared later, this launch is not sent afterwards.
     */
    @Override
    public void appLaunched(final TrackerParams params) {
        Timber.i("TrackingAggregator appLaunched()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.appLaunched(params);
                    }
                }
            });
        }
    }

    /**
     * Forwards whatever TrackerParams the caller built. The aggregator adds no fields of its own.
     */
    @Override
    public void trackTicketPurchaseSearch(final TrackerParams params) {
        Timber.i("TrackingAggregator trackTicketPurchaseSearch()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackTicketPurchaseSearch(params);
                    }
                }
            });
        }
    }

    /**
     * Guard and dispatch match trackTicketPurchaseSearch. A search followed by a cancellation is
     * two independent tasks.
     */
    @Override
    public void trackTicketPurchaseCancellation(final TrackerParams params) {
        Timber.i("TrackingAggregator trackTicketPurchaseCancellation()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackTicketPurchaseCancellation(params);
                    }
                }
            });
        }
    }

    /**
     * Start and end reach the trackers through separate queued tasks. The gap between the two
     * tracker calls therefore includes any pool queueing delay, not only the caller's interval.
     */
    @Override
    public void startTrackingLoadTime(final TrackerParams params) {
        Timber.i("TrackingAggregator trackTicketPurchaseCancellation()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.startTrackingLoadTime(params);
                    }
                }
            });
        }
    }

    /**
     * Nothing here prevents an end without a prior start. The aggregator keeps no record of open
     * timings.
     */
    @Override
    public void endTrackingLoadTime(final TrackerParams params) {
        Timber.i("TrackingAggregator trackTicketPurchaseCancellation()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.endTrackingLoadTime(params);
                    }
                }
            });
        }
    }

    /**
     * Kept distinct from trackReCaptchaV2 and googleReCaptchaEvent. googleReCaptchaEvent uses the
     * guard without the isGooglebot flag, so under that flag the captcha calls can diverge.
     */
    @Override
    public void trackCaptchaV1(final TrackerParams params) {
        Timber.i("TrackingAggregator trackTicketPurchaseCancellation()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackCaptchaV1(params);
                    }
                }
            });
        }
    }

    /**
     * No log line, but the same three-part guard as trackCaptchaV1.
     */
    @Override
    public void trackReCaptchaV2(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackReCaptchaV2(params);
                    }
                }
            });
        }
    }

    /**
     * Reports the rate dialog itself. The user's choice arrives through the three
     * trackRateMyApp...ButtonClicked methods above.
     */
    @Override
    public void trackRateMyAppDialog(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackRateMyAppDialog(params);
                    }
                }
            });
        }
    }

    /**
     * Forwarded as a single task per call. Repeated calls with the same params are not merged, so
     * each reaches every tracker.
     */
    @Override
    public void trackTicketState(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackTicketState(params);
                    }
                }
            });
        }
    }

    /**
     * Distinct from trackVfsInCart below, and neither calls the other. Both use the three-part
     * guard.
     */
    @Override
    public void trackVFS(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackVFS(params);
                    }
                }
            });
        }
    }

    /**
     * Distinct from filterClicked further down, which skips the isGooglebot check. While that flag
     * is set, a filter action reported through both methods reaches trackers through filterClicked
     * only.
     */
    @Override
    public void trackFilterFabButtonClicked(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackFilterFabButtonClicked(params);
                    }
                }
            });
        }
    }

    /**
     * Reports that the toggle changed, with state carried only in params. The aggregator does not
     * track the toggle's current value.
     */
    @Override
    public void trackFeeDisplayToggleFlipped(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackFeeDisplayToggleFlipped(params);
                    }
                }
            });
        }
    }

    /**
     * Independent of trackFeeDisplayToggleFlipped. Flipping the master toggle does not emit the
     * other toggle events from here.
     */
    @Override
    public void trackMasterToggleFlipped(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackMasterToggleFlipped(params);
                    }
                }
            });
        }
    }

    /**
     * Same guard and single task as the toggle calls above. The checkbox is reported as its own
     * tracker method.
     */
    @Override
    public void trackFeeDisplayCheckboxClicked(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackFeeDisplayCheckboxClicked(params);
                    }
                }
            });
        }
    }

    /**
     * Same guard as trackVFS, queued as a separate task.
     */
    @Override
    public void trackVfsInCart(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackVfsInCart(params);
                    }
                }
            });
        }
    }

    /**
     * Forwarded as a single task. The aggregator keeps no notification preference of its own.
     */
    @Override
    public void trackTransferNotificationToggleFlipped(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackTransferNotificationToggleFlipped(params);
                    }
                }
            });
        }
    }

    /**
     * Still inside the group that also checks the isGooglebot flag, so it is dropped while that
     * flag is set.
     */
    @Override
    public void trackResaleSoftLandingEnabled(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackResaleSoftLandingEnabled(params);
                    }
                }
            });
        }
    }

    /**
     * Reads the static field, so every instance reports the same value no matter which instance
     * set it.
     */
    @Override
    public boolean isGoogleBot() {
        return isGooglebot;
    }

    /**
     * Writes the shared static flag. It affects only calls made afterwards, since each method
     * reads it before queueing. The methods from googleReCaptchaEvent onward, apart from the four
     * FanPass calls, never read it.
     */
    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {
        isGooglebot = isGoogleBot;
    }

    /**
     * Writes an info log and returns. Unlike setHasReferrer below, it submits no task and calls no
     * tracker.
     */
    @Override
    public void setIsCampaign(final boolean isCampaign,  final String campaignString) {
        Timber.i("TrackingAggregator CampaignTracking()");
    }

    /**
     * The flag and the string are forwarded together in one call. The aggregator does not check
     * that referrerString is set when hasReferrer is true.
     */
    @Override
    public void setHasReferrer(final boolean hasReferrer,  final String referrerString) {
        Timber.i("TrackingAggregator ReferrerTracking()");
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.setHasReferrer(hasReferrer,referrerString);
                    }
                }
            });
        }
    }

    /**
     * success is a boxed Boolean, so it may be null; it is passed to every tracker as is. The
     * signIn record made afterwards runs on the same pool thread, after every tracker's logIn.
     */
    @Override
    public void logIn(final Boolean success, final String loginSource) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.logIn(success,loginSource);
                    }
                    // Records only successful sign-ins, as "email". It runs only if no tracker
                    // above threw.
                    if (Boolean.TRUE.equals(success)) {
                        SharedToolkit.getUserTracker().signIn("email");
                    }
                }
            });
        }
    }

    /**
     * Unlike logIn, this makes no extra SharedToolkit record. Only the trackers receive the
     * sign-up source.
     */
    @Override
    public void signUp(final String signUpSource) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.signUp(signUpSource);
                    }
                }
            });
        }
    }

    /**
     * First of three password-reset calls. The aggregator does not link them: each is guarded and
     * queued on its own.
     */
    @Override
    public void resetPasswordClicked() {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.resetPasswordClicked();
                    }
                }
            });
        }
    }

    /**
     * Forwards the source string unchanged, null included.
     */
    @Override
    public void requestPasswordResetIsSuccessFul(final String requestPasswordSource) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.requestPasswordResetIsSuccessFul(requestPasswordSource);
                    }
                }
            });
        }
    }

    /**
     * Same guard as the other reset calls. A success reported here is not checked against any
     * earlier request.
     */
    @Override
    public void resetPasswordIsSuccessful(final String resetPasswordSource) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.resetPasswordIsSuccessful(resetPasswordSource);
                    }
                }
            });
        }
    }

    /**
     * Argument-free form. The cart and product data go through ualTrackAddToCart, which this
     * method does not call, so a caller wanting both must call both.
     */
    @Override
    public void addToCart() {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.addToCart();
                    }
                }
            });
        }
    }

    /**
     * Argument-free like addToCart. The aggregator records no checkout state, so repeated calls
     * each reach every tracker.
     */
    @Override
    public void startCheckout() {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.startCheckout();
                    }
                }
            });
        }
    }

    /**
     * From here the guard drops the isGooglebot check and tests only the list and
     * shouldNotTrack(). These calls are forwarded even while the static flag is set.
     */
    @Override
    public void googleReCaptchaEvent(final String result) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.googleReCaptchaEvent(result);
                    }
                }
            });
        }
    }

    /**
     * The permission string is forwarded as given. androidMPermissionGranted below uses an
     * identical guard, so denial and grant are treated alike.
     */
    @Override
    public void androidMPermissionDenied(final String permission) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.androidMPermissionDenied(permission);
                    }
                }
            });
        }
    }

    /**
     * The event name and error code travel as one call, so each tracker receives them together.
     */
    @Override
    public void androidPayErrorCode(final String eventName,final String errorCode) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.androidPayErrorCode(eventName,errorCode);
                    }
                }
            });
        }
    }

    /**
     * Same two-part guard as the denied call. It is not checked against any earlier denial.
     */
    @Override
    public void androidMPermissionGranted(final String permission) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.androidMPermissionGranted(permission);
                    }
                }
            });
        }
    }

    /**
     * Forwarded with the event name only, under the guard without the isGooglebot flag.
     */
    @Override
    public void dayOfEventBarcodeSecurityShown(final String eventName) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.dayOfEventBarcodeSecurityShown(eventName);
                    }
                }
            });
        }
    }

    /**
     * No isGooglebot check here, unlike trackFilterFabButtonClicked. A filter click is forwarded
     * even while that flag is set.
     */
    @Override
    public void filterClicked() {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.filterClicked();
                    }
                }
            });
        }
    }

    /**
     * All five values travel unchanged. The Boolean flags are boxed, so null reaches trackers as
     * given. The date strings are neither parsed nor compared with each other here.
     */
    @Override
    public void filteredUpcomingEvents(final Boolean isFilteredByDate, final Boolean isFilteredByCat, final String catFilter, final String filterStartDate, final String filterEndDate) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.filteredUpcomingEvents(isFilteredByDate,isFilteredByCat,catFilter,filterStartDate,filterEndDate);
                    }
                }
            });
        }
    }

    /**
     * Both strings go to every tracker in one call. The network name is not checked against any
     * list here.
     */
    @Override
    public void trackShare(final String eventName, final String socialNetwork) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackShare(eventName,socialNetwork);
                    }
                }
            });
        }
    }

    /**
     * Forwarded under the two-part guard, with only the event name.
     */
    @Override
    public void trackPopularEventClick(final String eventName) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackPopularEventClick(eventName);
                    }
                }
            });
        }
    }

    /**
     * The date is passed as a string and not parsed here, so any format the caller uses reaches
     * the trackers unchanged.
     */
    @Override
    public void trackAddToCalender(final String eventName,final String eventDate) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackAddToCalender(eventName, eventDate);
                    }
                }
            });
        }
    }

    /**
     * Carries TrackerParams like the earlier group, but uses the two-part guard without the
     * isGooglebot flag.
     */
    @Override
    public void trackConfirmPasswordCCRadioBtnChecked(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackConfirmPasswordCCRadioBtnChecked(params);
                    }
                }
            });
        }
    }

    /**
     * Web and app referrers are separate methods. The aggregator does not classify the Uri itself;
     * the caller decides which method applies.
     */
    @Override
    public void trackDeepLinkWebReferrer(final Uri referrerUri) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackDeepLinkWebReferrer(referrerUri);
                    }
                }
            });
        }
    }

    /**
     * Same guard as the web referrer call. The same Uri object is handed to every tracker.
     */
    @Override
    public void trackDeepLinkAppReferrer(final Uri referrerUri) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackDeepLinkAppReferrer(referrerUri);
                    }
                }
            });
        }
    }

    /**
     * The fully qualified type is the same Event class imported at the top. The event object is
     * forwarded as is.
     */
    @Override
    public void trackSoundCheckDeepLinkEdp(final com.obrenor.app.model.Event event) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackSoundCheckDeepLinkEdp(event);
                    }
                }
            });
        }
    }

    /**
     * Separate from the Edp call above. Each deep-link target is reported through its own tracker
     * method.
     */
    @Override
    public void trackSoundCheckDeepLinkPurchase(final com.obrenor.app.model.Event event) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackSoundCheckDeepLinkPurchase(event);
                    }
                }
            });
        }
    }

    /**
     * Takes no arguments, so each tracker receives a bare call with no event attached.
     */
    @Override
    public void trackSoundCheckDeepLinkOrders() {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackSoundCheckDeepLinkOrders();
                    }
                }
            });
        }
    }

    /**
     * The four FanPass methods return to the three-part guard. Unlike their neighbours, they are
     * dropped while the static isGooglebot flag is set.
     */
    @Override
    public void trackFanPassCloseButtonClick(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackFanPassCloseButtonClick(params);
                    }
                }
            });
        }
    }

    /**
     * Same guard and dispatch as the close-button call.
     */
    @Override
    public void trackFanPassTermsAndConditionsClick(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackFanPassTermsAndConditionsClick(params);
                    }
                }
            });
        }
    }

    /**
     * Forwarded as a single task under the three-part guard.
     */
    @Override
    public void trackFanPassRegistrationButtonClick(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackFanPassRegistrationButtonClick(params);
                    }
                }
            });
        }
    }

    /**
     * Last of the FanPass group. The methods after it go back to the two-part guard.
     */
    @Override
    public void trackFanPassDoneButtonClick(final TrackerParams params) {
        if (trackerList != null && !isGooglebot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackFanPassDoneButtonClick(params);
                    }
                }
            });
        }
    }


    /**
     * Two-part guard again, so this is sent even while the isGooglebot flag is set.
     */
    @Override
    public void trackTicketRedemptionClaim(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackTicketRedemptionClaim(params);
                    }
                }
            });
        }
    }

    /**
     * Forwarded as its own method and not through pageViewed. The isGooglebot flag therefore does
     * not suppress it, even though pageViewed would be suppressed.
     */
    @Override
    public void trackTicketRedemptionPageView(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackTicketRedemptionPageView(params);
                    }
                }
            });
        }
    }

    /**
     * The third parameter is a String named context, not an Android Context. It is forwarded as
     * text alongside the title and message.
     */
    @Override
    public void trackDialog(final String title,final String message,final String context) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackDialog(title,message,context);
                    }
                }
            });
        }
    }

    /**
     * The error message is forwarded as given. Nothing here trims or filters its content.
     */
    @Override
    public void trackCVVError(final String errMsg) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackCVVError(errMsg);
                    }
                }
            });
        }
    }

    /**
     * Single task with the caller's params, under the two-part guard.
     */
    @Override
    public void trackNearByTabAction(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackNearByTabAction(params);
                    }
                }
            });
        }
    }

    /**
     * Same dispatch as the other error calls. Params are not inspected here.
     */
    @Override
    public void trackOtlError(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOtlError(params);
                    }
                }
            });
        }
    }

    /**
     * The button click and its result are separate methods. A scan whose result never arrives
     * leaves only this call at the trackers.
     */
    @Override
    public void trackScanCardButtonClick(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackScanCardButtonClick(params);
                    }
                }
            });
        }
    }

    /**
     * Queued independently of the click call, so the two reach trackers in order only if the
     * executor keeps submission order.
     */
    @Override
    public void trackScanCardResult(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackScanCardResult(params);
                    }
                }
            });
        }
    }

    /**
     * Start of the onboarding group. Each screen action has its own tracker method, and all use
     * the two-part guard.
     */
    @Override
    public void trackOnboardingUseMyLocationClick(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingUseMyLocationClick(params);
                    }
                }
            });
        }
    }

    /**
     * Reports the tap on the field. Any typed value travels only inside params.
     */
    @Override
    public void trackOnboardingCityOrZipcodeFieldTap(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingCityOrZipcodeFieldTap(params);
                    }
                }
            });
        }
    }

    /**
     * Paired with trackOnboardingLocationPermissionDenied below. Both are forwarded without any
     * permission check here.
     */
    @Override
    public void trackOnboardingLocationPermissionGranted(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingLocationPermissionGranted(params);
                    }
                }
            });
        }
    }

    /**
     * Forwarded as a single task. A grant and a denial for the same prompt are not reconciled
     * here.
     */
    @Override
    public void trackOnboardingLocationPermissionDenied(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingLocationPermissionDenied(params);
                    }
                }
            });
        }
    }

    /**
     * Same guard as the rest of the onboarding group. No state about skipped steps is kept.
     */
    @Override
    public void trackOnboardingMaybeLaterButtonClick(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingMaybeLaterButtonClick(params);
                    }
                }
            });
        }
    }

    /**
     * Forwarded under the two-part guard with the caller's params.
     */
    @Override
    public void trackOnboardingConnectButtonClick(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingConnectButtonClick(params);
                    }
                }
            });
        }
    }

    /**
     * Paired with the storage-denied call below, each as its own task.
     */
    @Override
    public void trackOnboardingStoragePermissionGranted(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingStoragePermissionGranted(params);
                    }
                }
            });
        }
    }

    /**
     * Same dispatch as the granted call, with no link between the two.
     */
    @Override
    public void trackOnboardingStoragePermissionDenied(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingStoragePermissionDenied(params);
                    }
                }
            });
        }
    }

    /**
     * One of the access calls. Granted and denied go through separate tracker methods.
     */
    @Override
    public void trackOnboardingSpotifyAccessGranted(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingSpotifyAccessGranted(params);
                    }
                }
            });
        }
    }

    /**
     * Forwarded independently of the granted call above.
     */
    @Override
    public void trackOnboardingSpotifyAccessDenied(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingSpotifyAccessDenied(params);
                    }
                }
            });
        }
    }

    /**
     * Selection is reported separately from the access result, so a tracker can receive a
     * selection with no later grant or denial.
     */
    @Override
    public void trackOnboardingSpotifySelected(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingSpotifySelected(params);
                    }
                }
            });
        }
    }

    /**
     * Single task with the caller's params, under the two-part guard.
     */
    @Override
    public void trackOnboardingMusicScanSelected(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingMusicScanSelected(params);
                    }
                }
            });
        }
    }

    /**
     * Screen-view call forwarded as its own method, not through pageViewed, so the isGooglebot
     * flag does not block it.
     */
    @Override
    public void trackOnboardingTrackyourFavoritesScreen(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingTrackyourFavoritesScreen(params);
                    }
                }
            });
        }
    }

    /**
     * Same as the screen call above, for the location-selection step.
     */
    @Override
    public void trackOnboardingLocationSelectionScreen(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingLocationSelectionScreen(params);
                    }
                }
            });
        }
    }

    /**
     * Error reported with params only. The aggregator does not retry or log it.
     */
    @Override
    public void trackOnboardingLocationError(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOnboardingLocationError(params);
                    }
                }
            });
        }
    }

    /**
     * First of four payment-option calls that take a source string plus params. Both reach each
     * tracker in one call.
     */
    @Override
    public void viewPaymentOptionsPage(final String source,final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.viewPaymentOptionsPage(source,params);
                    }
                }
            });
        }
    }

    /**
     * Same pair of arguments as viewPaymentOptionsPage, forwarded unchanged.
     */
    @Override
    public void changePreferedPaymentOption(final String source,final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.changePreferedPaymentOption(source,params);
                    }
                }
            });
        }
    }

    /**
     * Forwarded under the two-part guard. No record of added options is kept here.
     */
    @Override
    public void addPaymentOption(final String source,final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.addPaymentOption(source,params);
                    }
                }
            });
        }
    }

    /**
     * Independent of addPaymentOption. A remove is sent even if no add was seen.
     */
    @Override
    public void removePaymentOption(final String source,final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.removePaymentOption(source,params);
                    }
                }
            });
        }
    }

    /**
     * Paired with trackMarketNotFound below. Each outcome has its own method and task.
     */
    @Override
    public void trackMarketFound(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackMarketFound(params);
                    }
                }
            });
        }
    }

    /**
     * Same guard and dispatch as trackMarketFound.
     */
    @Override
    public void trackMarketNotFound(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackMarketNotFound(params);
                    }
                }
            });
        }
    }

    /**
     * A page-view style call that does not go through pageViewed, so it ignores the isGooglebot
     * flag.
     */
    @Override
    public void trackEDPPreOnsalePageView(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackEDPPreOnsalePageView(params);
                    }
                }
            });
        }
    }

    /**
     * Toggle reported with state only in params. No current value is stored here.
     */
    @Override
    public void trackNotifyMeToggle(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackNotifyMeToggle(params);
                    }
                }
            });
        }
    }

    /**
     * Unlike logIn, this makes no SharedToolkit sign-in record.
     */
    @Override
    public void trackSignInFromNavDrawer() {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackSignInFromNavDrawer();
                    }
                }
            });
        }
    }

    /**
     * Sign-out is forwarded only. No SharedToolkit call is made for it here.
     */
    @Override
    public void trackSignOutFromNavDrawer() {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackSignOutFromNavDrawer();
                    }
                }
            });
        }
    }

    /**
     * Single task with params, under the two-part guard.
     */
    @Override
    public void trackAccountAction(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackAccountAction(params);
                    }
                }
            });
        }
    }

    /**
     * Same dispatch as trackAccountAction, as a separate tracker method.
     */
    @Override
    public void trackAccountToggle(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackAccountToggle(params);
                    }
                }
            });
        }
    }

    /**
     * Takes the same arguments as pageViewed but forwards to a different tracker method. Its guard
     * skips the isGooglebot flag, so it can be sent while pageViewed is suppressed.
     */
    @Override
    public void tmxPageView(final Class currentPage, final TrackerParams paramObject) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.tmxPageView(currentPage, paramObject);
                    }
                }
            });
        }
    }

    /**
     * Forwarded as a single task. It does not also record a page view.
     */
    @Override
    public void orderConfirmationShowTicketsButtonClicked(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.orderConfirmationShowTicketsButtonClicked(params);
                    }
                }
            });
        }
    }

    /**
     * Paired with trackVoucherRemoval below. Neither checks the other.
     */
    @Override
    public void trackVoucherAddition(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackVoucherAddition(params);
                    }
                }
            });
        }
    }

    /**
     * Sent whether or not an addition was reported earlier.
     */
    @Override
    public void trackVoucherRemoval(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackVoucherRemoval(params);
                    }
                }
            });
        }
    }

    /**
     * View call under the two-part guard, separate from pageViewed.
     */
    @Override
    public void trackResaleInMaintenanceModeView(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackResaleInMaintenanceModeView(params);
                    }
                }
            });
        }
    }

    /**
     * Click call forwarded with params only.
     */
    @Override
    public void trackResaleInMaintenanceModeFindTicketsClick(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackResaleInMaintenanceModeFindTicketsClick(params);
                    }
                }
            });
        }
    }

    /**
     * totalPrice is a BigDecimal passed without rounding, and ticketQuantity is a primitive copied
     * into the task. For example, two tickets totalling 150.00 arrive at each tracker as 150.00
     * and 2. No check here that the quantity is positive.
     */
    @Override
    public void trackResaleInMaintenanceModePurchase(final BigDecimal totalPrice, final int ticketQuantity, final String eventName, final String eventId) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackResaleInMaintenanceModePurchase(totalPrice, ticketQuantity, eventName, eventId);
                    }
                }
            });
        }
    }

    /**
     * Same pattern as the maintenance-mode view, for the before-onsale case.
     */
    @Override
    public void trackResaleBeforeOnsaleView(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackResaleBeforeOnsaleView(params);
                    }
                }
            });
        }
    }

    /**
     * Click call forwarded with params, as its own task.
     */
    @Override
    public void trackResaleBeforeOnsaleFindTicketsClick(final TrackerParams params) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackResaleBeforeOnsaleFindTicketsClick(params);
                    }
                }
            });
        }
    }

    /**
     * Same argument shape as trackResaleInMaintenanceModePurchase, and likewise unchecked.
     */
    @Override
    public void trackResaleBeforeOnsalePurchase(final BigDecimal totalPrice, final int ticketQuantity, final String eventName, final String eventId) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackResaleBeforeOnsalePurchase(totalPrice, ticketQuantity, eventName, eventId);
                    }
                }
            });
        }
    }

    /**
     * The parameters are not declared final but are never reassigned, which lets the anonymous
     * Runnable capture them.
     */
    @Override
    public void trackOAuthTokenRefreshing(String comeFrom, String event) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (Tracker tracker : trackerList) {
                        tracker.trackOAuthTokenRefreshing(comeFrom, event);
                    }
                }
            });
        }
    }

    /**
     * Takes only an event name string, unlike the trackOnboarding... methods above, which take
     * TrackerParams.
     */
    @Override
    public void trackOnBoardingLocation(String eventName) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.trackOnBoardingLocation(eventName);
                }
            });
        }
    }

    /**
     * success is a primitive boolean here, so it cannot be null, unlike logIn's Boolean.
     */
    @Override
    public void trackNativeReserveError(boolean success, Event event, String errorCode, String sid) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.trackNativeReserveError(success, event, errorCode, sid);
                }
            });
        }
    }

    /**
     * Both names are forwarded as given in one call.
     */
    @Override
    public void trackPlaySong(String songName, String artistName) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.trackPlaySong(songName, artistName);
                }
            });
        }
    }

    /**
     * All four values are strings. value is not parsed as a number here, so its format is the
     * caller's choice.
     */
    @Override
    public void trackEvent(String eventName, String category, String label, String value) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.trackEvent(eventName, category, label, value);
                }
            });
        }
    }

    /**
     * Forwarded with only the success flag.
     */
    @Override
    public void trackGetMemberInfo(boolean success) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.trackGetMemberInfo(success);
                }
            });
        }
    }

    /**
     * Neither this nor trackIdentityLogin makes the SharedToolkit sign-in record that logIn makes.
     */
    @Override
    public void trackPresenceLogin(boolean success, String result, String error) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.trackPresenceLogin(success, result, error);
                }
            });
        }
    }

    /**
     * Same shape and guard as trackPresenceLogin, with its own tracker method.
     */
    @Override
    public void trackIdentityLogin(boolean success, String result, String error) {
        if (trackerList != null && !shouldNotTrack()) {
            pool.submit(() -> {
                for (Tracker tracker : trackerList) {
                    tracker.trackIdentityLogin(success, result, error);
                }
            });
        }
    }

    /**
     * Checks only that the list exists. shouldNotTrack() and the isGooglebot flag are skipped, so
     * this preference reaches the trackers even when other tracking is suppressed.
     */
    @Override
    public void trackDoNotSell() {
        if (trackerList == null) {
            return;
        }

        pool.submit(() -> {
            for (Tracker tracker : trackerList) {
                tracker.trackDoNotSell();
            }
        });
    }

    /**
     * Goes through the same pool as every other call. A do-not-sell followed quickly by this call
     * reaches trackers in that order only if the executor keeps submission order.
     */
    @Override
    public void trackUnDoNotSell() {
        if (trackerList == null) {
            return;
        }

        pool.submit(() -> {
            for (Tracker tracker : trackerList) {
                tracker.trackUnDoNotSell();
            }
        });
    }

    /**
     * Sets no state in the aggregator itself. Later guarded calls still queue tasks; what each
     * tracker does with them after this is up to that tracker.
     */
    @Override
    public void disable() {
        if (trackerList == null) {
            return;
        }

        pool.submit(() -> {
            for (Tracker tracker : trackerList) {
                tracker.disable();
            }
        });
    }

    /**
     * Only the list check applies, so it is delivered even while shouldNotTrack() would block
     * ordinary events. It also sets no state in the aggregator.
     */
    @Override
    public void enable() {
        if (trackerList == null) {
            return;
        }

        pool.submit(() -> {
            for (Tracker tracker : trackerList) {
                tracker.enable();
            }
        });
    }
}
