/*
 * Turns each checkout happening into calls on every name a screen might implement. Each static
 * helper takes one listener and calls all the default methods of one group, in the order they are
 * declared. The Failure and Change enums choose which group failure() and change() call. Some
 * names are overloaded across groups (onCartUpdated, onCancelled, onCartReleased, onPaymentResult,
 * onOrderPlaced, onCartEvent), so the argument types decide which group a call belongs to.
 * Callbacks that no helper calls are reached only through a direct call.
 */
package com.obrenor.app.checkout;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaSolution;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.OrderResult;
import com.obrenor.app.model.PaymentToken;

import java.util.List;
/**
 * Told of a checkout's progress by {@link CartSession}: steps reached, cart events, captchas to
 * solve, the order placed, and failures by kind. The screens of the checkout name these callbacks
 * each in their own words, so every callback has the names they use, each an empty default; the
 * session calls all names of a callback, and a screen overrides the ones it uses.
 * For a failure, the session calls the names of its kind, then the general ones
 * ({@link #onError(Throwable)} and its other names).
 */
public interface CheckoutProgressListener {

    /** The kinds of failure that the session reports. */
    enum Failure {
        /**
         * failure() turns this kind into seven calls, from onReservationError to onCartLoadFailed,
         * before the general ones.
         */
        RESERVATION,
        /**
         * Four calls, from onDeliveryError to onDeliveryUpdateFailed.
         */
        DELIVERY,
        /**
         * Seven calls, from onPaymentError to onSaveError, so onPaymentDeleteFailed and
         * onSaveError run for every payment failure reported.
         */
        PAYMENT,
        /**
         * Five calls, the last being onOrderRemediation.
         */
        ORDER,
        /**
         * onCaptchaError and onCaptchaFailed.
         */
        CAPTCHA,
        /**
         * Only onEventDetailsFailed.
         */
        EVENT,
        /**
         * Calls onCancelled(Throwable), which is a separate method from the no-argument
         * onCancelled() that the RELEASED change calls.
         */
        CANCEL,
        /**
         * onTimeout and onTimeoutError.
         */
        TIMEOUT,
        /**
         * onNetworkError and onNoInternet.
         */
        NETWORK,
        /**
         * onAuthError and onSignInRequired.
         */
        AUTH,
        /**
         * onValidationError and onWarning, so a screen that overrides onWarning also hears
         * validation failures.
         */
        VALIDATION,
        /**
         * onVoucherFailure and onVoucherRemoveError.
         */
        VOUCHER,
        /**
         * Matches no case in failure(), so only the thirteen general names are called.
         */
        OTHER
    }
    // a step of the checkout was reached
    default void onCheckoutStep(CheckoutStep step) {
    }
    default void onStepChanged(CheckoutStep step) {
    }
    default void onCheckoutProgress(CheckoutStep step) {
    }
    default void onProgressChanged(CheckoutStep step) {
    }
    default void onCheckoutStepChanged(CheckoutStep step) {
    }
    /**
     * The last of the six names step() calls. It overloads onCartEvent(CartEvent), and the
     * compiler picks one by the argument's static type, so a call passing a bare null is ambiguous
     * and does not compile.
     */
    default void onCartEvent(CheckoutStep step) {
    }
    // something happened to the cart
    default void onCartEvent(CartEvent event) {
    }
    /**
     * One of the three names event() calls. Three one-argument onCartUpdated overloads (CartEvent,
     * Cart, CartStatus) exist, so a bare null argument does not compile either.
     */
    default void onCartUpdated(CartEvent event) {
    }
    default void onCheckoutResult(CartEvent event) {
    }
    /**
     * Takes a CartEvent, but event() stops at onCheckoutResult, so no helper calls this name.
     */
    default void onInsuranceRequested(CartEvent event) {
    }
    /**
     * No helper calls this Cart overload.
     */
    default void onCartUpdated(Cart cart) {
    }
    // a ticket transfer's accept cart changed status (TransferCart)
    default void onCartUpdated(CartStatus status) {
    }
    // a ticket transfer's accept cart has a message (TransferCart)
    default void onMessageReceived(CartMessage message) {
    }
    // a captcha must be solved before the checkout goes on
    default void onCaptchaChallenge(CaptchaChallenge challenge) {
    }
    /**
     * captcha() calls the five CaptchaChallenge names in the order declared here, each with the
     * same challenge.
     */
    default void onCaptcha(CaptchaChallenge challenge) {
    }
    default void onCaptchaRequired(CaptchaChallenge challenge) {
    }
    default void displayCaptcha(CaptchaChallenge challenge) {
    }
    /**
     * Takes the captcha challenge and is the fifth name captcha() calls, so a screen that
     * overrides it receives every challenge passed to captcha().
     */
    default void onCartItemAdded(CaptchaChallenge challenge) {
    }
    /**
     * CaptchaV2Challenge is its own type, so these five names are reached through captchaV2(), not
     * captcha().
     */
    default void onCaptchaV2Challenge(CaptchaV2Challenge challenge) {
    }
    default void onCaptchaV2(CaptchaV2Challenge challenge) {
    }
    default void onCaptchaV2Required(CaptchaV2Challenge challenge) {
    }
    default void displayCaptchaV2(CaptchaV2Challenge challenge) {
    }
    /**
     * The fifth name captchaV2() calls, with the version-two challenge as its argument.
     */
    default void onPaymentSuccess(CaptchaV2Challenge challenge) {
    }
    // results
    default void onReservationFinished() {
    }
    /**
     * The result callbacks have a single name each, and no helper calls them.
     */
    default void onDeliveryOptions(List<DeliveryOption> options) {
    }
    default void onPaymentToken(PaymentToken token) {
    }
    default void onOrderPosted() {
    }
    /**
     * Three methods share the name onOrderPlaced: this one, the four-argument one below and the
     * no-argument one; no helper calls any of them.
     */
    default void onOrderPlaced(OrderResult result) {
    }
    /**
     * The nine names under the order's totals take these same four arguments; no helper fans out
     * to them.
     */
    default void onOrderPlaced(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
    }
    default void onCartMessage(String message) {
    }
    default void onMessage(String message) {
    }
    // failures
    default void onReservationError(Throwable error) {
    }
    /**
     * The RESERVATION names are declared in the order failure() calls them.
     */
    default void onReservationFailed(Throwable error) {
    }
    default void onReserveError(Throwable error) {
    }
    default void onTicketsError(Throwable error) {
    }
    default void onTicketsLoadFailed(Throwable error) {
    }
    default void onCartLoadError(Throwable error) {
    }
    default void onCartLoadFailed(Throwable error) {
    }
    default void onDeliveryError(Throwable error) {
    }
    default void onDeliveryFailed(Throwable error) {
    }
    default void onDeliveryOptionsFailed(Throwable error) {
    }
    default void onDeliveryUpdateFailed(Throwable error) {
    }
    default void onPaymentError(Throwable error) {
    }
    default void onPaymentFailed(Throwable error) {
    }
    default void onPaymentRejected(Throwable error) {
    }
    default void onCardFailure(Throwable error) {
    }
    default void onLoadPaymentFault(Throwable error) {
    }
    default void onPaymentDeleteFailed(Throwable error) {
    }
    default void onSaveError(Throwable error) {
    }
    default void onOrderError(Throwable error) {
    }
    default void onOrderFailed(Throwable error) {
    }
    default void onPurchaseError(Throwable error) {
    }
    default void onPurchaseFailed(Throwable error) {
    }
    /**
     * The last of the five ORDER names.
     */
    default void onOrderRemediation(Throwable error) {
    }
    default void onCaptchaError(Throwable error) {
    }
    default void onCaptchaFailed(Throwable error) {
    }
    default void onEventDetailsFailed(Throwable error) {
    }
    default void onCancelError(Throwable error) {
    }
    default void onCancelled(Throwable error) {
    }
    default void onCartClearFailed(Throwable error) {
    }
    default void onTimeout(Throwable error) {
    }
    default void onTimeoutError(Throwable error) {
    }
    default void onNetworkError(Throwable error) {
    }
    default void onNoInternet(Throwable error) {
    }
    default void onAuthError(Throwable error) {
    }
    default void onSignInRequired(Throwable error) {
    }
    default void onValidationError(Throwable error) {
    }
    default void onWarning(Throwable error) {
    }
    default void onVoucherFailure(Throwable error) {
    }
    default void onVoucherRemoveError(Throwable error) {
    }
    /**
     * Starts the thirteen general names that failure() calls for every kind, after the kind's own
     * names, so a screen that overrides both a kind name and a general name hears one failure
     * twice.
     */
    default void onError(Throwable error) {
    }
    default void onCheckoutError(Throwable error) {
    }
    default void onCheckoutFailed(Throwable error) {
    }
    default void onCartError(Throwable error) {
    }
    default void onCartProcessingError(Throwable error) {
    }
    default void onProcessingError(Throwable error) {
    }
    default void onRequestError(Throwable error) {
    }
    default void onRequestFailed(Throwable error) {
    }
    default void onFatalError(Throwable error) {
    }
    default void onLoadError(Throwable error) {
    }
    default void onUnknownError(Throwable error) {
    }
    default void handleCheckoutError(Throwable error) {
    }
    /**
     * The last general name. No call in failure() is guarded, so an exception thrown by an earlier
     * callback means this one is never reached.
     */
    default void onOtlError(Throwable error) {
    }

    // callbacks without arguments, by what they tell (onTimerExpired is CartListener's, onCartRefresh and
    // onLoadComplete are the cart screens' own protected steps: they are not callbacks of this listener)
    /** What the callbacks without arguments tell of. */
    enum Change {
        /**
         * change() calls onCartExpired and onExpired.
         */
        EXPIRED,
        /**
         * Three calls: onCartCleared, onPaymentCleared and onReset.
         */
        CLEARED,
        /**
         * Nine calls, from onReservationStarted to onTimerStarted.
         */
        STARTED,
        /**
         * Six calls, from onReservationComplete to onCartChanged, including the no-argument
         * onCartUpdated.
         */
        RESERVED,
        /**
         * Six calls, from the no-argument onCartReleased to the no-argument onCancelled.
         */
        RELEASED
    }

    default void onCartExpired() {
    }
    default void onExpired() {
    }
    default void onCartCleared() {
    }
    default void onPaymentCleared() {
    }
    default void onReset() {
    }
    default void onReservationStarted() {
    }
    default void onCheckoutStarted() {
    }
    default void onCheckoutStart() {
    }
    default void onCartStarted() {
    }
    default void onStarted() {
    }
    default void onCartLoading() {
    }
    default void onLoadStarted() {
    }
    default void onLoading() {
    }
    default void onTimerStarted() {
    }
    default void onReservationComplete() {
    }
    default void onCartReady() {
    }
    default void onCartLoaded() {
    }
    default void onLoaded() {
    }
    /**
     * The no-argument overload of onCartUpdated; change() calls it for RESERVED.
     */
    default void onCartUpdated() {
    }
    default void onCartChanged() {
    }
    default void onCartReleased() {
    }
    default void onCartCancelled() {
    }
    default void onReservationCancelled() {
    }
    default void onCheckoutCancelled() {
    }
    default void onCheckoutStopped() {
    }
    default void onCancelled() {
    }
    /**
     * No Change value leads to the names from here to onUpsellsUpdated, so change() never calls
     * them.
     */
    default void onCheckoutComplete() {
    }
    default void onCheckoutPending() {
    }
    default void onComplete() {
    }
    default void onDeliveryOptionsUpdated() {
    }
    default void onFinished() {
    }
    default void onNoTicketsFound() {
    }
    /**
     * The no-argument onOrderPlaced, which change() does not call.
     */
    default void onOrderPlaced() {
    }
    default void onPaymentMethodLoaded() {
    }
    default void onPaymentUpdateRefresh() {
    }
    default void onPolling() {
    }
    default void onRetryTransfer() {
    }
    default void onReviewStarted() {
    }
    default void onSaveStarted() {
    }
    default void onStepComplete() {
    }
    default void onSyncFinished() {
    }
    default void onSyncStarted() {
    }
    default void onTransferFailed() {
    }
    default void onUpsellsUpdated() {
    }
    // a payment method was saved (or not)
    default void onPaymentMethodResult(boolean success, com.obrenor.app.model.PaymentMethod method, Throwable error) {
    }
    /**
     * paymentMethod() calls the five three-argument names in the order declared here, each with
     * the same flag, method and error.
     */
    default void onPaymentMethodSaved(boolean success, com.obrenor.app.model.PaymentMethod method, Throwable error) {
    }
    default void onPaymentMethodUpdated(boolean success, com.obrenor.app.model.PaymentMethod method, Throwable error) {
    }
    /**
     * This three-argument onPaymentResult belongs to paymentMethod(); the two-argument one below
     * belongs to result().
     */
    default void onPaymentResult(boolean success, com.obrenor.app.model.PaymentMethod method, Throwable error) {
    }
    default void onPaymentSaveResult(boolean success, com.obrenor.app.model.PaymentMethod method, Throwable error) {
    }
    // a request of the cart ended (captcha solution, release, ...)
    default void onCancelResult(boolean success, Throwable error) {
    }
    /**
     * result() calls all eleven two-argument names with the same flag and error whatever the
     * request was, so a screen must read success to tell a failure from a success.
     */
    default void onCaptchaSolutionResult(boolean success, Throwable error) {
    }
    // the solution of a captcha was handed to the cart, before it is checked
    default void onCaptchaSolutionReceived(CaptchaSolution solution) {
    }
    /**
     * Called on every result() call; the no-argument onCartReleased is the one that RELEASED
     * calls.
     */
    default void onCartReleased(boolean success, Throwable error) {
    }
    default void onCartRequestFailed(boolean success, Throwable error) {
    }
    default void onCartResult(boolean success, Throwable error) {
    }
    default void onCompleted(boolean success, Throwable error) {
    }
    default void onPaymentResult(boolean success, Throwable error) {
    }
    /**
     * Like onCartRequestFailed, this is also called when success is true.
     */
    default void onPaymentTokenFailed(boolean success, Throwable error) {
    }
    default void onRequestComplete(boolean success, Throwable error) {
    }
    default void onResult(boolean success, Throwable error) {
    }
    default void onVerificationResult(boolean success, Throwable error) {
    }
    // the order's totals: price, fees, order id, verified delivery (other names of onOrderPlaced)
    default void onAddressSet(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
    }
    /**
     * Takes the same four values as onOrderPlaced; no helper calls it.
     */
    default void onLocationChanged(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
    }
    default void onLocationResolved(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
    }
    default void onLocationUpdated(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
    }
    default void onPickupLocationSelected(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
    }
    default void onPriceChanged(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
    }
    default void onPriceUpdated(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
    }
    default void onResaleTerms(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
    }
    /**
     * The last name of the order's totals; like the others, it is reached only by a direct call.
     */
    default void onTotalsChanged(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
    }

    /** Calls every name of the step callback. */
    static void step(CheckoutProgressListener l, CheckoutStep step) {
        // The step goes to six names in turn, and a screen that overrides several of them hears
        // the step once for each.
        l.onCheckoutStep(step);
        l.onStepChanged(step);
        l.onCheckoutProgress(step);
        l.onProgressChanged(step);
        l.onCheckoutStepChanged(step);
        // The static type CheckoutStep picks onCartEvent(CheckoutStep), not the CartEvent overload
        // that event() calls.
        l.onCartEvent(step);
    }

    /** Calls every name of the cart event callback. */
    static void event(CheckoutProgressListener l, CartEvent event) {
        // The CartEvent type picks this overload of onCartEvent.
        l.onCartEvent(event);
        l.onCartUpdated(event);
        // onInsuranceRequested also takes a CartEvent but is not among these three calls.
        l.onCheckoutResult(event);
    }

    /**
     * Nothing is returned; each of the five names simply receives the challenge.
     */
    static void captcha(CheckoutProgressListener l, CaptchaChallenge challenge) {
        l.onCaptchaChallenge(challenge);
        l.onCaptcha(challenge);
        l.onCaptchaRequired(challenge);
        l.displayCaptcha(challenge);
        l.onCartItemAdded(challenge);
    }

    /**
     * Calls the five version-two names in the order they are declared.
     */
    static void captchaV2(CheckoutProgressListener l, CaptchaV2Challenge challenge) {
        l.onCaptchaV2Challenge(challenge);
        l.onCaptchaV2(challenge);
        l.onCaptchaV2Required(challenge);
        l.displayCaptchaV2(challenge);
        l.onPaymentSuccess(challenge);
    }

    /** Calls the names of the failure's kind, then the general ones. */
    static void failure(CheckoutProgressListener l, Failure kind, Throwable error) {
        // A null kind throws NullPointerException here, before any callback runs, because
        // switching on an enum dereferences it.
        switch (kind) {
            case RESERVATION:
                l.onReservationError(error);
                l.onReservationFailed(error);
                l.onReserveError(error);
                l.onTicketsError(error);
                l.onTicketsLoadFailed(error);
                l.onCartLoadError(error);
                l.onCartLoadFailed(error);
                break;
            case DELIVERY:
                l.onDeliveryError(error);
                l.onDeliveryFailed(error);
                l.onDeliveryOptionsFailed(error);
                l.onDeliveryUpdateFailed(error);
                break;
            case PAYMENT:
                l.onPaymentError(error);
                l.onPaymentFailed(error);
                l.onPaymentRejected(error);
                l.onCardFailure(error);
                l.onLoadPaymentFault(error);
                l.onPaymentDeleteFailed(error);
                l.onSaveError(error);
                break;
            case ORDER:
                l.onOrderError(error);
                l.onOrderFailed(error);
                l.onPurchaseError(error);
                l.onPurchaseFailed(error);
                l.onOrderRemediation(error);
                break;
            case CAPTCHA:
                l.onCaptchaError(error);
                l.onCaptchaFailed(error);
                break;
            case EVENT:
                l.onEventDetailsFailed(error);
                break;
            case CANCEL:
                l.onCancelError(error);
                l.onCancelled(error);
                l.onCartClearFailed(error);
                break;
            case TIMEOUT:
                l.onTimeout(error);
                l.onTimeoutError(error);
                break;
            case NETWORK:
                l.onNetworkError(error);
                l.onNoInternet(error);
                break;
            case AUTH:
                l.onAuthError(error);
                l.onSignInRequired(error);
                break;
            case VALIDATION:
                l.onValidationError(error);
                l.onWarning(error);
                break;
            case VOUCHER:
                l.onVoucherFailure(error);
                l.onVoucherRemoveError(error);
                break;
            // OTHER lands here and adds no kind-specific call.
            default:
                break;
        }
        // After the switch, so each failure() call reaches every general name once, after its
        // kind's names.
        l.onError(error);
        l.onCheckoutError(error);
        l.onCheckoutFailed(error);
        l.onCartError(error);
        l.onCartProcessingError(error);
        l.onProcessingError(error);
        l.onRequestError(error);
        l.onRequestFailed(error);
        l.onFatalError(error);
        l.onLoadError(error);
        l.onUnknownError(error);
        l.handleCheckoutError(error);
        l.onOtlError(error);
    }

    /** Calls the callbacks without arguments that tell of this change. */
    static void change(CheckoutProgressListener l, Change change) {
        // Every Change value has a case, so nothing is skipped silently; a null change throws
        // NullPointerException before any call.
        switch (change) {
            case EXPIRED:
                l.onCartExpired();
                l.onExpired();
                break;
            case CLEARED:
                l.onCartCleared();
                l.onPaymentCleared();
                l.onReset();
                break;
            case STARTED:
                l.onReservationStarted();
                l.onCheckoutStarted();
                l.onCheckoutStart();
                l.onCartStarted();
                l.onStarted();
                l.onCartLoading();
                l.onLoadStarted();
                l.onLoading();
                l.onTimerStarted();
                break;
            case RESERVED:
                l.onReservationComplete();
                l.onCartReady();
                l.onCartLoaded();
                l.onLoaded();
                // With no argument, this resolves to onCartUpdated() rather than the Cart,
                // CartEvent or CartStatus overloads.
                l.onCartUpdated();
                l.onCartChanged();
                break;
            case RELEASED:
                // The no-argument onCartReleased; the two-argument one is called by result().
                l.onCartReleased();
                l.onCartCancelled();
                l.onReservationCancelled();
                l.onCheckoutCancelled();
                l.onCheckoutStopped();
                // The no-argument onCancelled; a CANCEL failure calls onCancelled(Throwable)
                // instead.
                l.onCancelled();
                break;
        }
    }

    /** Calls every name of the payment method result callback. */
    static void paymentMethod(CheckoutProgressListener l, boolean success, com.obrenor.app.model.PaymentMethod method, Throwable error) {
        // The same three values go to all five names.
        l.onPaymentMethodResult(success, method, error);
        l.onPaymentMethodSaved(success, method, error);
        l.onPaymentMethodUpdated(success, method, error);
        // The three-argument onPaymentResult; the two-argument one is in result().
        l.onPaymentResult(success, method, error);
        l.onPaymentSaveResult(success, method, error);
    }

    /** Calls every name of the request result callback. */
    static void result(CheckoutProgressListener l, boolean success, Throwable error) {
        // The first of eleven calls, all with the same flag and error.
        l.onCancelResult(success, error);
        l.onCaptchaSolutionResult(success, error);
        // The two-argument onCartReleased, distinct from the no-argument one that change() calls
        // for RELEASED.
        l.onCartReleased(success, error);
        l.onCartRequestFailed(success, error);
        l.onCartResult(success, error);
        l.onCompleted(success, error);
        l.onPaymentResult(success, error);
        l.onPaymentTokenFailed(success, error);
        l.onRequestComplete(success, error);
        l.onResult(success, error);
        // The last call; onCaptchaSolutionReceived, which takes the solution itself, is not part
        // of this group.
        l.onVerificationResult(success, error);
    }
}
