/*
 * Holds the checkout screen's state across view recreation. start() saves the sign-in cookies and
 * then posts the first URL. The fragment's web view callbacks feed onPageStarted and
 * onPageFinished back for progress and sub-page reports. The page's JavaScript interface calls
 * back in two ways: through the lambdas set in init and through UnifiedWebListener. Those calls
 * become one-shot Event LiveData, which the fragment forwards to listeners. finishCheckout is the
 * single exit and lets only the first end reason through. Cart-timer members come from the
 * delegate.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.foundation.analytics.UnifiedWebListener
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALUserActionMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieParams
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.purchase.toDiscoveryCart
import com.dranotix.purchase.toDiscoveryProductList
import com.dranotix.purchase.toDiscoveryTransaction
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * State of the checkout screen: which URL the web view loads, the progress and the cart timer, the
 * toolbar's title and subtitle, and what the page reports (orders, analytics). The fragment turns
 * the reported things into listener calls.
 */
internal class CheckoutViewModel(
    private val saveCheckoutCookieUseCase: SaveCheckoutCookieUseCase,
    private val globalCheckoutUrlUseCase: GlobalCheckoutUrlUseCase,
    private val timeDuration: TimeDuration,
    private val progressBarTimer: ProgressBarTimer,
    val checkoutJavaScriptInterface: CheckoutJavaScriptInterface,
    private val mapper: TMPurchaseOrderMapper,
    private val orderDataMapper: OrderDataMapper,
    private val subtitleDateFormatter: SubtitleDateFormatter,
    private val cartTimerDelegate: CartTimerDelegate,
    private val ualCommerceEventMapper: UALCommerceEventMapper,
    private val iccpTransactionMapper: ICCPTransactionMapper
) : ViewModel(), UnifiedWebListener, CartTimerDelegate by cartTimerDelegate {

    /** The commerce event mapper, also used by the URL handling of the fragment. */
    val checkoutUALCommerceEventMapper: UALCommerceEventMapper
        get() = ualCommerceEventMapper

    /**
     * Built here directly rather than taken from the constructor.
     */
    private val userActionMapper = UALUserActionMapper()

    /**
     * Null until start(). Until then isUrlAllowedToLoadInWebView finds no domain or checkout host
     * and allows nothing.
     */
    private var checkoutParams: CheckoutParams? = null
    /**
     * The last payment page loaded, which a deep-link return without a usable URL reopens.
     */
    private var checkoutPaymentUrl: String? = null
    /**
     * Set by the first finishCheckout; every later finish is ignored.
     */
    private var checkoutFinished = false

    /**
     * One-shot values are wrapped in Event. Progress and title are plain values, so a new view
     * gets the latest one at once.
     */
    private val urlMutableLiveData = MutableLiveData<Event<String>>()
    val urlLiveData: LiveData<Event<String>> = urlMutableLiveData

    private val progressMutableLiveData = MutableLiveData<Int>()
    val progressLiveData: LiveData<Int> = progressMutableLiveData

    private val titleMutableLiveData = MutableLiveData<String>()
    val titleLiveData: LiveData<String> = titleMutableLiveData

    private val checkoutFinishedMutableLiveData = MutableLiveData<Event<TMCheckoutEndReason>>()
    val checkoutFinishedLiveData: LiveData<Event<TMCheckoutEndReason>> = checkoutFinishedMutableLiveData

    private val orderMutableLiveData = MutableLiveData<Event<TMPurchaseOrder>>()
    val orderLiveData: LiveData<Event<TMPurchaseOrder>> = orderMutableLiveData

    private val subPageMutableLiveData = MutableLiveData<Event<TMPurchaseSubPage>>()
    val subPageLiveData: LiveData<Event<TMPurchaseSubPage>> = subPageMutableLiveData

    private val pageViewMutableLiveData = MutableLiveData<Event<UALPageView>>()
    val pageViewLiveData: LiveData<Event<UALPageView>> = pageViewMutableLiveData

    private val userActionMutableLiveData = MutableLiveData<Event<UALUserAction>>()
    val userActionLiveData: LiveData<Event<UALUserAction>> = userActionMutableLiveData

    private val commerceEventMutableLiveData = MutableLiveData<Event<UALCommerceEvent>>()
    val commerceEventLiveData: LiveData<Event<UALCommerceEvent>> = commerceEventMutableLiveData

    private val errorMutableLiveData = MutableLiveData<Event<String>>()
    val errorLiveData: LiveData<Event<String>> = errorMutableLiveData

    val subtitleDateFormat: SubtitleDateFormatter
        get() = subtitleDateFormatter

    /**
     * Every callback posts with postValue, which works from any thread.
     */
    init {
        checkoutJavaScriptInterface.setListener(this)
        // Each timer message from the page restarts the countdown from the new value.
        checkoutJavaScriptInterface.onCartTimer = { seconds ->
            startCartTimer(viewModelScope, seconds)
        }
        // The raw JSON travels with the mapped order, so the listener gets both.
        checkoutJavaScriptInterface.onOrderConfirmed = { json ->
            val order = mapper.fromOrderData(orderDataMapper.fromJson(json), json)
            orderMutableLiveData.postValue(Event(order))
        }
        checkoutJavaScriptInterface.onICCPTransaction = { json ->
            iccpTransactionMapper.fromJson(json)?.let {
                commerceEventMutableLiveData.postValue(Event(ualCommerceEventMapper.fromICCPTransaction(it)))
            }
        }
        checkoutJavaScriptInterface.onError = { error ->
            errorMutableLiveData.postValue(Event(error))
        }
    }

    /**
     * Starts the checkout: the cookies of the signed-in user are saved first (when there is a
     * token), then the checkout URL is loaded. A second call with the same params does nothing.
     */
    fun start(params: CheckoutParams) {
        if (checkoutParams == params) return
        // Stored before the coroutine starts, so a second call during the cookie save already
        // returns early.
        checkoutParams = params
        timeDuration.start()
        // A missing event name shows as an empty title.
        titleMutableLiveData.value = params.discoveryEvent.name.orEmpty()
        subtitleDateFormatter.setSubtitle(params.discoveryEvent)
        viewModelScope.launch {
            val token = params.accessToken
            // Without a token no cookies are written, and the page is loaded as it is.
            if (!token.isNullOrEmpty()) {
                val result = saveCheckoutCookieUseCase(
                    SaveCheckoutCookieParams(
                        environment = params.environment,
                        tmMarketDomain = params.tmMarketDomain,
                        accessToken = token,
                        memberId = params.memberId
                    )
                )
                // Only whether data came back is logged. A failed save does not stop the page from
                // loading.
                Timber.i("CheckoutViewModel checkout cookies saved: ${result.data != null}")
            }
            // Loaded after the save has finished, so the first request already carries the
            // cookies.
            loadUrl(buildMobileUrl(params.checkoutUrl))
        }
    }

    /** Pages of the market's own site and of its checkout load inside the web view. */
    fun isUrlAllowedToLoadInWebView(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        val domain = checkoutParams?.tmMarketDomain?.toDomainQueryString()
        val checkoutHost = checkoutParams?.checkoutUrl?.let { Uri.parse(it).host }
        return (domain != null && (host == domain || host.endsWith(".$domain"))) ||
            host.startsWith("checkout.") && host == checkoutHost && !isPaymentsUrl(url)
    }

    /** The URL flagged as the app's checkout view. */
    fun buildMobileUrl(url: String): String = globalCheckoutUrlUseCase(url)

    /** The payment provider's pages (their host or path names payments). */
    fun isPaymentsUrl(url: String): Boolean {
        // Both checks ignore case. For example, host "payments.x" or path "/Payment/1" count as
        // payment pages.
        val uri = Uri.parse(url)
        return uri.host?.contains("payment", ignoreCase = true) == true ||
            uri.path?.contains("/payment", ignoreCase = true) == true
    }

    /** A payment page that is not the one already open replaces the stored payment URL. */
    fun shouldUpdatePaymentUrl(url: String): Boolean = isPaymentsUrl(url) && url != checkoutPaymentUrl

    /** Keeps the payment URL (a payment return by deep link reopens it) and loads it unchanged. */
    fun updateCheckoutPaymentUrl(url: String) {
        // Stored before loading, so a deep-link return arriving meanwhile already finds it.
        checkoutPaymentUrl = url
        loadUrl(url)
    }

    /** The URL to open when the payment provider returns to the app without naming one. */
    fun getCheckoutPaymentUrl(): String? = checkoutPaymentUrl

    fun isMyOrderUrl(url: String): Boolean {
        // Needs "/order/" plus a user, member or my-account segment: "/member/12/order/34" passes,
        // "/order/34" alone does not.
        val path = Uri.parse(url).path ?: return false
        return path.contains("/order/") &&
            (path.contains("/user/") || path.contains("/member/") || path.contains("/my-account/"))
    }

    fun loadUrl(url: String) {
        // Posted, not set, so any thread may call it; the fragment's observer loads it.
        urlMutableLiveData.postValue(Event(url))
    }

    /** Reports a sub-page of the cart (upsells, shipping, billing) when the page opens one. */
    fun onPageStarted(url: String) {
        // Each page start restarts the progress timer feeding the bar.
        progressBarTimer.start(viewModelScope) { progressMutableLiveData.postValue(it) }
        val path = Uri.parse(url).path.orEmpty().lowercase()
        // The first match wins, on the lowercased path: "/Upsell/payment" gives CartUpsells.
        // Payment paths count as billing.
        val subPage = when {
            path.contains("upsell") -> TMPurchaseSubPage.CartUpsells
            path.contains("shipping") || path.contains("delivery") -> TMPurchaseSubPage.CartShipping
            path.contains("billing") || path.contains("payment") -> TMPurchaseSubPage.CartBilling
            else -> null
        }
        subPage?.let { subPageMutableLiveData.postValue(Event(it)) }
    }

    fun onPageFinished() {
        progressBarTimer.stop()
        // The final value, which the fragment reads as done and hides the bar.
        progressMutableLiveData.postValue(PROGRESS_DONE)
    }

    fun onDoneClicked() {
        finishCheckout(TMCheckoutEndReason.UserCompletedPurchase)
    }

    fun onCheckoutCanceled() {
        finishCheckout(TMCheckoutEndReason.UserDismissedCheckout)
    }

    /** The text of the cart's remaining time, e.g. "9:59". */
    fun formatCartTime(seconds: Long): String = timeDuration.format(seconds)

    private fun finishCheckout(reason: TMCheckoutEndReason) {
        // Done, cancel and expiry can all arrive. Only the first reaches the fragment, so
        // listeners see one end.
        if (checkoutFinished) return
        checkoutFinished = true
        // Stopping the countdown here keeps the expiry dialog from appearing after the checkout
        // has ended.
        stopCartTimer()
        progressBarTimer.stop()
        Timber.i("CheckoutViewModel checkout finished ($reason) after ${timeDuration.elapsedMillis()} ms")
        checkoutFinishedMutableLiveData.postValue(Event(reason))
    }

    override fun didViewPage(pageView: Map<String, String>) {
        // The name is looked up under "data.name", then "name", then "data.page.name", and is
        // empty when none is present.
        val name = pageView["data.name"] ?: pageView["name"] ?: pageView["data.page.name"].orEmpty()
        pageViewMutableLiveData.postValue(Event(UALPageView(name, pageView)))
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        // The whole flattened map is passed to the mapper.
        userActionMutableLiveData.postValue(Event(userActionMapper.fromMap(action)))
    }

    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        // A transaction event carries no cart. Products and transaction are converted to the
        // discovery types first.
        val event = ualCommerceEventMapper.fromParams(
            UALCommerceEvent.EventType.Transaction,
            null,
            products.toDiscoveryProductList(),
            transaction.toDiscoveryTransaction(),
            customAttributes
        )
        commerceEventMutableLiveData.postValue(Event(event))
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
        // An add-to-cart event carries no transaction.
        val event = ualCommerceEventMapper.fromParams(
            UALCommerceEvent.EventType.AddToCart,
            cart.toDiscoveryCart(),
            products.toDiscoveryProductList(),
            null,
            customAttributes
        )
        commerceEventMutableLiveData.postValue(Event(event))
    }

    // The checkout page is opened signed in (its cookies are saved before it loads); its sign-in
    // calls are only logged.
    override fun onShowSignIn(json: String) {
        Timber.i("CheckoutViewModel onShowSignIn(json)")
    }

    override fun onShowSignIn() {
        Timber.i("CheckoutViewModel onShowSignIn")
    }

    override fun onUpdateLogin() {
        Timber.i("CheckoutViewModel onUpdateLogin")
    }

    override fun onLoginStatusRequested() {
        Timber.i("CheckoutViewModel onLoginStatusRequested")
    }

    /**
     * MFA requests from the checkout page are only logged.
     */
    override fun onInitMFA(json: String) {
        Timber.i("CheckoutViewModel onInitMFA")
    }

    override fun onCleared() {
        // Stops the countdown and the progress timer when the view model is discarded.
        stopCartTimer()
        progressBarTimer.stop()
        super.onCleared()
    }

    private companion object {
        /**
         * Equal to the fragment's MAX_PROGRESS, so posting it hides the bar.
         */
        const val PROGRESS_DONE = 100
    }
}
