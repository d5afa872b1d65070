/*
 * Hosts the checkout web page. onCreate reads the CheckoutParams argument and starts the view
 * model. onCreateView and onViewCreated build the toolbar and the web view, then bind them to the
 * view model's LiveData. The view model decides which URL to load and what the page reported. This
 * fragment turns those reports into listener calls, dialogs and navigation. The view model and its
 * JavaScript interface outlive the view, so view-bound hooks (the interface, the deep-link
 * listener, the dialog) are undone in onDestroyView.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.observeSubtitle
import com.dranotix.purchase.listener.TMPurchaseDeeplinkDelegate
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmCheckoutBinding
import java.net.URL
import timber.log.Timber

/**
 * The checkout web view: it opens the checkout URL of [CheckoutParams] signed in, shows the cart's
 * remaining time, and reports the end of the checkout and what the page tells to the listeners.
 */
internal class CheckoutFragment : BaseFragment() {
    /**
     * Set from outside; each one may be null, and its call is then skipped.
     */
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    var tmPurchaseDeeplinkDelegate: TMPurchaseDeeplinkDelegate? = null

    private var binding: FragmentTmCheckoutBinding? = null
    /**
     * Assigned in onCreate before any view exists, and onCreateView already reads it.
     */
    private lateinit var checkoutParams: CheckoutParams
    private var releaseTicketsDialog: AlertDialog? = null

    /**
     * Koin is asked for a view model only when none is held for this fragment yet, so recreation
     * keeps the same one and its state.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModels {
        viewModelFactory { initializer { getKoin().get<CheckoutViewModel>() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up use the typed getParcelable. Older versions read the value and cast it. A
        // missing argument or one of the wrong type throws TmInvalidConfigurationException.
        checkoutParams = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(CheckoutParams.KEY, CheckoutParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(CheckoutParams.KEY) as? CheckoutParams
            }
        } ?: throw TmInvalidConfigurationException()
        // Only on first creation, so a recreated fragment does not report the start twice.
        if (savedInstanceState == null) {
            tmPurchaseUserAnalyticsListener?.onCheckoutStarted(checkoutParams.discoveryEvent)
        }
        // Called on every onCreate. The view model returns early for params equal to the ones it
        // already has, so recreation does not reload the page.
        checkoutViewModel.start(checkoutParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FragmentTmCheckoutBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        // Uses checkoutParams, which is why onCreate must have set it.
        setupToolbar(fragmentBinding.toolbar.root, checkoutParams.toolbarColor)
        fragmentBinding.toolbar.navigationView.setText(R.string.tm_cancel)
        // The cancel button asks before releasing the tickets instead of ending the checkout at
        // once.
        fragmentBinding.toolbar.navigationView.setOnClickListener { showReleaseTicketsDialog() }
        setupWebView(fragmentBinding)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No binding means onCreateView did not run for this view, so nothing is observed.
        val fragmentBinding = binding ?: return
        observeViewModel(fragmentBinding)
        // Tied to the view's lifecycle. Web history is stepped back first, and only at its start
        // does back offer to release the tickets.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (fragmentBinding.webView.canGoBack()) {
                        fragmentBinding.webView.goBack()
                    } else {
                        showReleaseTicketsDialog()
                    }
                }
            }
        )
        // Replaced on each view creation and cleared in onDestroyView, so a return intent acts
        // only while this view exists. When no URL passes and no payment URL is stored, nothing
        // loads.
        tmPurchaseDeeplinkDelegate?.onNewIntentListener = { intent ->
            // The payment provider returns to the app; its page (when the checkout allows it or it
            // is on the host of the page open; else the stored payment page) is reopened in the checkout.
            val url = intent.data?.getQueryParameter("url")
                ?.takeIf { checkoutViewModel.isUrlAllowedToLoadInWebView(it) || isSameHost(it, fragmentBinding.webView.url) }
                ?: checkoutViewModel.getCheckoutPaymentUrl()
            url?.let { checkoutViewModel.loadUrl(it) }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(fragmentBinding: FragmentTmCheckoutBinding) {
        val webView = fragmentBinding.webView
        // The page reaches the app through the interface added below, which works only with
        // JavaScript on.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The interface object belongs to the view model, so it is removed by name in
        // onDestroyView before the view goes.
        webView.addJavascriptInterface(checkoutViewModel.checkoutJavaScriptInterface, JS_INTERFACE_NAME)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning true keeps the WebView from loading the request itself; the decision
                // is left to shouldOverrideUrl.
                return shouldOverrideUrl(request?.url, checkoutViewModel, checkoutParams, fragmentBinding)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The bar shows at once. The view model's progress values then fill it, and the
                // final 100 from onPageFinished hides it.
                fragmentBinding.progressBar.visibility = View.VISIBLE
                checkoutViewModel.onPageStarted(url.orEmpty())
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                checkoutViewModel.onPageFinished()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only failures of the page itself are reported; failed images or scripts inside
                // it are not.
                if (request?.isForMainFrame == true) {
                    reportPageError(request.url.toString(), error?.description?.toString().orEmpty())
                }
            }
        }
    }

    private fun observeViewModel(fragmentBinding: FragmentTmCheckoutBinding) {
        val owner = viewLifecycleOwner
        // This is the only place the web view is told to load. Every loadUrl of the view model
        // (start, payment update, deep-link return) arrives here.
        checkoutViewModel.urlLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { fragmentBinding.webView.loadUrl(it) }
        }
        checkoutViewModel.progressLiveData.observe(owner) { progress ->
            fragmentBinding.progressBar.progress = progress
            // Hidden from 100 upward, e.g. the 100 the view model posts when a page finishes.
            fragmentBinding.progressBar.visibility = if (progress >= MAX_PROGRESS) View.GONE else View.VISIBLE
        }
        checkoutViewModel.titleLiveData.observe(owner) { title ->
            fragmentBinding.toolbar.root.findViewById<TextView>(R.id.title)?.text = title
        }
        checkoutViewModel.subtitleDateFormat.observeSubtitle(this, fragmentBinding.toolbar.root)
        // The timer view becomes visible on the first value and stays so. The view model formats
        // the seconds.
        checkoutViewModel.cartTimerSecondsLiveData.observe(owner) { seconds ->
            fragmentBinding.toolbar.root.findViewById<TextView>(R.id.timer)?.apply {
                visibility = View.VISIBLE
                text = checkoutViewModel.formatCartTime(seconds)
            }
        }
        // The dialog cannot be cancelled; its only button ends the checkout as a dismissal.
        checkoutViewModel.cartTimerExpiredLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { showCartExpiredDialog() }
        }
        // The order goes to the analytics listener only; ending the checkout is a separate event.
        checkoutViewModel.orderLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                tmPurchaseUserAnalyticsListener?.onTicketPurchased(checkoutParams.discoveryEvent, it)
            }
        }
        checkoutViewModel.subPageLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(checkoutParams.discoveryEvent, it)
            }
        }
        // Page views, user actions and commerce events are passed on to the web analytics listener
        // unchanged.
        checkoutViewModel.pageViewLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { tmPurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(it) }
        }
        checkoutViewModel.userActionLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { tmPurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(it) }
        }
        checkoutViewModel.commerceEventLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(it) }
        }
        checkoutViewModel.errorLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                // Errors from the page are reported with the web view's current URL. With no URL,
                // the empty string fails in reportPageError and is only logged.
                reportPageError(fragmentBinding.webView.url.orEmpty(), it)
            }
        }
        checkoutViewModel.checkoutFinishedLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { onCheckoutFinished(it) }
        }
    }

    /**
     * False when the URL has no host or there is no page open. Hosts compare without case, e.g.
     * "Checkout.d.com" matches "checkout.d.com".
     */
    private fun isSameHost(url: String, allowedUrl: String?): Boolean {
        val host = Uri.parse(url).host ?: return false
        return allowedUrl != null && host.equals(Uri.parse(allowedUrl).host, ignoreCase = true)
    }

    /**
     * URL() throws on an empty or malformed string. That is caught and logged, and the listener is
     * then not called.
     */
    private fun reportPageError(url: String, message: String) {
        try {
            tmPurchaseWebAnalyticsListener?.errorOnPageLoad(URL(url), Exception(message))
        } catch (e: Exception) {
            Timber.e("CheckoutFragment invalid url $url $e")
        }
    }

    /**
     * The "search again" and "try again" links step back in the web view; with nothing to step
     * back to, the checkout ends.
     */
    fun goBack() {
        val webView = binding?.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            // With no view, or no history, the checkout ends as a dismissal.
            checkoutViewModel.onCheckoutCanceled()
        }
    }

    private fun showReleaseTicketsDialog() {
        // Stops back and cancel presses from stacking a second dialog.
        if (releaseTicketsDialog?.isShowing == true) return
        releaseTicketsDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.tm_release_tickets)
            .setMessage(R.string.tm_release_tickets_message)
            .setPositiveButton(R.string.tm_release_tickets) { _, _ -> checkoutViewModel.onCheckoutCanceled() }
            .setNegativeButton(R.string.tm_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showCartExpiredDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tm_sorry)
            .setMessage(R.string.tm_timer_dialog_message)
            .setCancelable(false)
            .setPositiveButton(R.string.tm_ok) { _, _ -> checkoutViewModel.onCheckoutCanceled() }
            .show()
    }

    private fun onCheckoutFinished(reason: TMCheckoutEndReason) {
        // Reported before the navigation below, while the fragment is still attached.
        tmPurchaseUserAnalyticsListener?.onCheckoutFinished(checkoutParams.discoveryEvent, reason)
        when (reason) {
            // A completed purchase closes the whole purchase flow through the navigation listener.
            TMCheckoutEndReason.UserCompletedPurchase -> tmPurchaseNavigationListener?.onPurchaseClosed()
            // Back to the ticket page below the checkout.
            TMCheckoutEndReason.UserDismissedCheckout -> parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        // Dismissed so the dialog does not outlast the view it was opened over.
        releaseTicketsDialog?.dismiss()
        releaseTicketsDialog = null
        // Cleared so a later return intent cannot reach the released binding.
        tmPurchaseDeeplinkDelegate?.onNewIntentListener = null
        // Removed before the binding is dropped; the interface object lives on in the view model.
        binding?.webView?.removeJavascriptInterface(JS_INTERFACE_NAME)
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The name the page's scripts use for the interface; adding and removing both use it.
         */
        private const val JS_INTERFACE_NAME = "AndroidCheckout"
        private const val MAX_PROGRESS = 100

        /** The arguments of a checkout for [params]. */
        fun arguments(params: CheckoutParams): Bundle =
            Bundle().apply { putParcelable(CheckoutParams.KEY, params) }
    }
}
