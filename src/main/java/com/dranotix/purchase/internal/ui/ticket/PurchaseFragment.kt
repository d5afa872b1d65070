/*
 * Hosts the ticket selection web page for one purchase. onCreate reads the purchase, website
 * configuration and sign-in settings from the arguments, builds the sign-in client and starts
 * PurchaseViewModel, which posts the URL that the web view then loads. The page talks back through
 * the view model's bridge, registered as AndroidTicket, and the view model's LiveData drive the
 * toolbar, progress bar, login status, sign-in screen, analytics and errors. A navigation that the
 * checkout URL handler claims becomes CheckoutParams, and openCheckout then puts CheckoutFragment
 * in this fragment's place on the back stack. onCreate must run before onCreateView, which reads
 * tmPurchase, and the host's listeners must be set before onCreate.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.toColorScheme
import com.dranotix.foundation.unified.UnifiedWebViewUtil
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.mapper.MenuVisibilityMapper
import com.dranotix.purchase.internal.usecase.ticket.TicketCheckoutUrlHandler
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseLogicListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmPurchaseBinding
import java.net.URI
import java.net.URL
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The ticket page: the event's ticket selection web page, signed in with the member's token when
 * the page asks for it, which hands over to the checkout screen when the page moves to checkout.
 */
internal class PurchaseFragment : BaseFragment() {
    /**
     * Host callbacks, all optional; each call goes through ?., so a null listener means its events
     * are dropped.
     */
    var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    var tmPurchaseShareListener: TMPurchaseSharingListener? = null
    /**
     * The view model gets the value this has when onCreate runs, while openCheckout and
     * closePurchase read it at the time they are called.
     */
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    var tmExternalTokenProvider: ExternalTokenProvider? = null
    var tmPurchaseLogicListener: TMPurchaseLogicListener? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentTmPurchaseBinding? = null
    /**
     * Set in onCreate from the arguments; reading any of these earlier throws.
     */
    private lateinit var tmPurchase: TMPurchase
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    private lateinit var tmAuthenticationParams: TMAuthenticationParams
    /**
     * Decides which web navigations are checkout URLs; its listener is attached in onCreate.
     */
    private val checkoutUrlHandler = TicketCheckoutUrlHandler()

    /**
     * Built through Koin and scoped to this fragment, so the same instance survives view
     * recreation and configuration changes.
     */
    private val purchaseViewModel: PurchaseViewModel by viewModels {
        viewModelFactory { initializer { getKoin().get<PurchaseViewModel>() } }
    }

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires; the returned result is ignored because onLoginResult reads the token itself.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            purchaseViewModel.onLoginResult()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // Each argument is looked up under its class name (see parcelable); a missing one aborts
        // creation with TmInvalidConfigurationException.
        tmPurchase = arguments.parcelable(TMPurchase::class.java) ?: throw TmInvalidConfigurationException()
        tmPurchaseWebsiteConfiguration = arguments.parcelable(TMPurchaseWebsiteConfiguration::class.java)
            ?: throw TmInvalidConfigurationException()
        tmAuthenticationParams = arguments.parcelable(TMAuthenticationParams::class.java)
            ?: throw TmInvalidConfigurationException()
        purchaseViewModel.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        // Checkout URIs claimed by the handler reach the view model as strings.
        checkoutUrlHandler.setUpListeners { uri -> purchaseViewModel.onCheckoutUrl(uri.toString()) }
        // build is awaited in lifecycleScope, so the page starts only after sign-in is set up; on
        // failure the host gets the error, start is never called and no URL is posted.
        lifecycleScope.launch {
            buildAuthentication(tmAuthenticationParams).build(requireActivity())
                .onSuccess { purchaseViewModel.start(tmPurchase, tmPurchaseWebsiteConfiguration, it) }
                .onFailure {
                    Timber.e("PurchaseFragment sign-in set-up failed $it")
                    tmPurchaseNavigationListener?.errorOnEventDetailsPage(Exception(it))
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FragmentTmPurchaseBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        // The toolbar takes the purchase's primary colour.
        setupToolbar(fragmentBinding.toolbar.root, tmPurchase.primaryColor)
        fragmentBinding.toolbar.navigationView.setText(R.string.tm_cancel)
        fragmentBinding.toolbar.navigationView.setOnClickListener { closePurchase() }
        setUpShareMenu(fragmentBinding.toolbar.root)
        // The bridge is registered here, before onViewCreated starts observing the URL that loads
        // the page.
        setupWebView(fragmentBinding)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentBinding = binding ?: return
        observeViewModel(fragmentBinding)
        // Tied to the view's lifecycle, so the callback goes away with the view; back walks the
        // web history first and closes the purchase only once there is no page left to go back to.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (fragmentBinding.webView.canGoBack()) {
                        fragmentBinding.webView.goBack()
                    } else {
                        closePurchase()
                    }
                }
            }
        )
    }

    /** The toolbar's share item, where the configuration shows it: the host's text and the event's link. */
    private fun setUpShareMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.tm_purchase_menu)
        // Hidden unless the mapper's result has showShare set; a null result also hides it.
        toolbar.menu.findItem(R.id.purchase_menu_item_share)?.isVisible = MenuVisibilityMapper()
            .fromPurchaseWebsiteConfiguration(tmPurchaseWebsiteConfiguration, false)?.showShare == true
        // Returns true, consuming the click, only for the share item once the event is known;
        // other items are left unhandled.
        toolbar.setOnMenuItemClickListener { item ->
            val event = purchaseViewModel.eventDetails
            (item.itemId == R.id.purchase_menu_item_share && event != null).also { share ->
                if (!share || event == null) return@also
                // The host's text, if any, then the event's shareURL, joined by two spaces; if
                // either is null, the other is shared on its own.
                val text = listOfNotNull(tmPurchaseShareListener?.getShareTextForEvent(event), event.shareURL)
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.joinToString("  "))
                startActivity(Intent.createChooser(send, getString(R.string.tm_purchase_menu_item_share)))
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(fragmentBinding: FragmentTmPurchaseBinding) {
        val webView = fragmentBinding.webView
        // JavaScript must be on for the page to reach the bridge added below.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The bridge belongs to the view model, so it outlives this view; onDestroyView removes it
        // from the old WebView.
        webView.addJavascriptInterface(purchaseViewModel.ticketJavaScriptInterface, JS_INTERFACE_NAME)
        webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL and leaves it to the handler;
            // a null request, or a URL that URI cannot parse, returns false and the page loads as
            // usual.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString() ?: return false
                return try {
                    checkoutUrlHandler.shouldHandle(URI(url))
                } catch (e: Exception) {
                    Timber.d(e)
                    false
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The page's own animation calls also drive this bar through progressLiveData, so
                // whichever update comes last decides what shows.
                fragmentBinding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                fragmentBinding.progressBar.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures are reported; a failed image or script inside the page
                // is ignored.
                if (request?.isForMainFrame == true) {
                    reportPageError(request.url.toString(), error?.description?.toString().orEmpty())
                }
            }
        }
    }

    /**
     * Event-wrapped values are acted on only when getContentIfNotHandled returns content; title
     * and progress are plain values and are applied again to each new view.
     */
    private fun observeViewModel(fragmentBinding: FragmentTmPurchaseBinding) {
        val owner = viewLifecycleOwner
        purchaseViewModel.urlLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { fragmentBinding.webView.loadUrl(it) }
        }
        purchaseViewModel.titleLiveData.observe(owner) { title ->
            fragmentBinding.toolbar.root.findViewById<TextView>(R.id.title)?.text = title
        }
        purchaseViewModel.subtitleDateFormat.observeSubtitle(this, fragmentBinding.toolbar.root)
        purchaseViewModel.progressLiveData.observe(owner) { loading ->
            fragmentBinding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        purchaseViewModel.loginStatusLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                // The sign-in state reaches the page through the unified web view helper.
                UnifiedWebViewUtil.appviewLoginStatusUpdated(fragmentBinding.webView, it)
            }
        }
        purchaseViewModel.openLoginLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                // The sign-in screen's result comes back through loginLauncher, which calls
                // onLoginResult.
                loginLauncher.launch(purchaseViewModel.tmAuthentication.getLoginIntent(requireActivity()))
            }
        }
        purchaseViewModel.checkoutLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { openCheckout(it) }
        }
        purchaseViewModel.pageViewLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { tmPurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(it) }
        }
        purchaseViewModel.userActionLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { tmPurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(it) }
        }
        purchaseViewModel.errorLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                // Reported against the page currently shown; if the WebView has no URL, the empty
                // string fails in reportPageError and the error is only logged.
                reportPageError(fragmentBinding.webView.url.orEmpty(), it)
            }
        }
    }

    /** The checkout goes on top of this page, in the same container, built by the host's factory. */
    private fun openCheckout(params: CheckoutParams) {
        // Reported before the transaction, with the event carried in the params.
        tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
            params.discoveryEvent,
            TMTicketSelectionEndReason.CheckoutStarted
        )
        val fragment = parentFragmentManager.fragmentFactory
            .instantiate(requireContext().classLoader, CheckoutFragment::class.java.name)
        fragment.arguments = CheckoutFragment.arguments(params)
        // Replaces this fragment in its own container and adds the change to the back stack, so
        // back returns to the ticket page.
        parentFragmentManager.beginTransaction()
            .replace(id, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun closePurchase() {
        // The analytics end is reported only once the event is known; onPurchaseClosed is called
        // either way.
        purchaseViewModel.eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
                it,
                TMTicketSelectionEndReason.UserDismissedTicketSelection
            )
        }
        tmPurchaseNavigationListener?.onPurchaseClosed()
    }

    private fun reportPageError(url: String, message: String) {
        // URL throws for an empty or malformed string, such as one with an unknown protocol; the
        // listener is then not called and the failure is only logged.
        try {
            tmPurchaseWebAnalyticsListener?.errorOnPageLoad(URL(url), Exception(message))
        } catch (e: Exception) {
            Timber.e("PurchaseFragment invalid url $url $e")
        }
    }

    /**
     * Returns a builder, which onCreate builds. Region is always set; each other option is set
     * only when it is non-null.
     */
    private fun buildAuthentication(params: TMAuthenticationParams): TMAuthentication.Builder =
        TMAuthentication.Builder(params.apiKey, params.clientName).apply {
            region(params.region)
            params.environment?.let { environment(it) }
            val lightColors = params.lightColors
            val darkColors = params.darkColors
            // A theme needs both schemes; if only one of them is given, no colours are set.
            if (lightColors != null && darkColors != null) {
                colors(TMAuthentication.ColorTheme(lightColors.toColorScheme(), darkColors.toColorScheme()))
            }
            params.quickLogin?.let { modernAccountsQuickLogin(it) }
            params.autoQuickLogin?.let { modernAccountsAutoQuickLogin(it) }
            params.hostModernLoginParameters?.let { hostModernAccountsLoginParameters(it) }
            params.archticsModernLoginParameters?.let { archticsModernAccountsLoginParameters(it) }
            params.forceNewSession?.let { forceNewSession(it) }
        }

    /**
     * Reads a parcelable stored under its class's name, the key onCreate expects. Android 13 and
     * later use the typed getter; older versions check the type by hand, so a value of a different
     * type gives null.
     */
    private fun <T : Parcelable> Bundle.parcelable(type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(type.name, type)
        } else {
            @Suppress("DEPRECATION")
            getParcelable<Parcelable>(type.name)?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
        }

    override fun onDestroyView() {
        // The view model and its bridge outlive this view, so the bridge is detached from the old
        // WebView and the binding is dropped.
        binding?.webView?.removeJavascriptInterface(JS_INTERFACE_NAME)
        binding = null
        super.onDestroyView()
    }

    private companion object {
        const val JS_INTERFACE_NAME = "AndroidTicket"
    }
}
