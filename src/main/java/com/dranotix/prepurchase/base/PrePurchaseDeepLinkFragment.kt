/*
 * Loads the market's discovery web site in a web view and turns what the page reports into calls
 * on the host's listeners. onCreate reads the set-up from the arguments; onViewCreated then wires
 * the web view, its JavaScript bridge and the global location slot of PrePurchaseSDK to one shared
 * TMDiscoveryListenerImpl, and observes that listener's one-shot LiveData events before setDomain
 * loads the first page. onDiscoveryState sends each page state on to analytics, navigation, the
 * toolbar or the progress bar. Host callbacks that can arrive after the view is gone check the
 * binding first, and onDestroyView clears the global location listener before releasing the
 * binding.
 */
package com.dranotix.prepurchase.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.TMDiscoveryListenerImpl
import com.dranotix.prepurchase.TMDiscoveryWebView
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.getDiscoveryState
import com.dranotix.prepurchase.util.isCGPUrl
import com.dranotix.prepurchase.util.openInCustomTabs
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import java.net.URL
import timber.log.Timber

/**
 * The discovery page: the discovery web site of the market, opened at the configuration's deep
 * link path, artist or venue, or at its home. The listeners are set by
 * [com.dranotix.prepurchase.TMPrePurchaseFragmentFactory]; the set-up comes in the arguments
 * (see [TMPrePurchase.getPrePurchaseBundle]).
 */
class PrePurchaseDeepLinkFragment : Fragment() {

    /**
     * None of these is saved with the fragment, so after recreation they hold only what the
     * fragment factory set; every use of them below is null-safe.
     */
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseSharingListener: TMPrePurchaseSharingListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null

    /**
     * Non-null only between onCreateView and onDestroyView; binding and webView throw outside that
     * span, so late callbacks must test _binding instead.
     */
    private var _binding: FragmentDiscoveryWebViewBinding? = null
    val binding: FragmentDiscoveryWebViewBinding
        get() = _binding!!

    /** Set when the market changes: the next [setDomain] starts again at the home page. */
    var clearHistory = false

    /** True until the page has been given a location for the market shown. */
    var isFirstLocationJSCallBack = true

    /** When the page shown began to load (for the load time reported with its first page view). */
    private var pageStartedAt = 0L

    /**
     * Copied from the configuration in onCreate, so the category branch of onDiscoveryState can
     * tell whether there are ids to load a category page with.
     */
    var categoryId: String? = null
        private set
    var classificationId: String? = null
        private set

    /**
     * Each stays null when the arguments are missing or hold no value of that class under its
     * class name.
     */
    private var tmPrePurchase: TMPrePurchase? = null
    private var websiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var countryConfiguration: TMPrePurchaseCountryConfiguration? = null

    /**
     * The single sink for both the web view's listener and its JavaScript interface;
     * observeDiscovery reads all page events from its LiveData.
     */
    private val discoveryListener = TMDiscoveryListenerImpl()
    /**
     * Created in onViewCreated, so nothing that reads it may run earlier.
     */
    private lateinit var viewModel: DeepLinkViewModel

    private val webView: TMDiscoveryWebView
        get() = binding.discoveryLayout.discoveryWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys are the class names, the same ones TMPrePurchase.getPrePurchaseBundle writes
        // under.
        arguments?.let { args ->
            tmPrePurchase = BundleCompat.getParcelable(args, TMPrePurchase::class.java.name, TMPrePurchase::class.java)
            websiteConfiguration = BundleCompat.getParcelable(
                args, TMPrePurchaseWebsiteConfiguration::class.java.name, TMPrePurchaseWebsiteConfiguration::class.java
            )
            countryConfiguration = BundleCompat.getParcelable(
                args, TMPrePurchaseCountryConfiguration::class.java.name, TMPrePurchaseCountryConfiguration::class.java
            )
        }
        categoryId = websiteConfiguration?.categoryID
        classificationId = websiteConfiguration?.classificationID
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here, since the fragment manager adds the returned view
        // itself.
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model outlives a view recreation and keeps its
        // state across it.
        viewModel = ViewModelProvider(this)[DeepLinkViewModel::class.java]
        // Runs before setUpShareMenu, which reads the view model's menu visibility to decide
        // whether to show the share item.
        viewModel.setMenuListeners(
            websiteConfiguration,
            tmPrePurchaseFavoritesListener,
            tmPrePurchaseUserAnalyticsListener,
            tmPrePurchaseSharingListener
        )
        // An entity known by its id alone (a link) is shared by the address of its page on the site.
        websiteConfiguration?.entity?.let { viewModel.setDiscoveryAbstractData(it, it.shareURL ?: siteDomain() + startPath()) }

        // Listener and JavaScript interface feed the same object, so events from page loading and
        // from page scripts reach the same observers.
        webView.setListener(discoveryListener)
        // The page's scripts reach DiscoveryJsInterface under the name AndroidDiscovery.
        webView.addJavascriptInterface(DiscoveryJsInterface(discoveryListener, UALPageViewMapper()), JS_INTERFACE_NAME)
        PrePurchaseSDK.webViewStatsReporter?.let { webView.setStatsReporter(it) }
        websiteConfiguration?.info?.let { webView.setInitialMember(it) }

        // A single global slot: the last fragment to reach this line receives the locations, and
        // onDestroyView empties it again.
        PrePurchaseSDK.locationlistener = object : PrePurchaseSDK.LocationListener {
            override fun onLocationReceived(location: Location) {
                // Marks that the page now has a location for the market shown.
                isFirstLocationJSCallBack = false
                webView.updateLocation(location.latitude, location.longitude)
            }
        }

        // The observers are attached before setDomain starts the first load below.
        setUpCountryPicker()
        setUpShareMenu()
        observeDiscovery()
        setOnBackPressed()

        // The configuration's market wins; without one the market last set on PrePurchaseSDK is
        // reused.
        setDomain(websiteConfiguration?.hostType ?: PrePurchaseSDK.currentMarketDomain)
    }

    /**
     * Shows the discovery site of [marketDomain]: the start page of the configuration, or the home
     * page after a market change.
     */
    fun setDomain(marketDomain: TMMarketDomain) {
        // Stored globally so the location callbacks and listener calls below report the market now
        // shown.
        PrePurchaseSDK.currentMarketDomain = marketDomain
        // For example, with clearHistory false and deepLinkPath "/artist/42" the page opened is
        // "/artist/42"; after a market change it is "/" whatever the configuration says.
        val path = if (clearHistory) HOME_PATH else startPath()
        // "/" also comes from startPath when the configuration names no page, so the home state is
        // used then too; any other path has its state derived from the path.
        val state = if (path == HOME_PATH) TMDiscoveryState.BrowsingDiscovery else path.getDiscoveryState()
        // The domain and state are set before the history is cleared and the page is loaded.
        webView.setCustomDomain(siteDomain(marketDomain), state)
        // Clearing the history keeps back navigation from returning to pages of the previous
        // market; the flag is reset so the next call uses the start page again.
        if (clearHistory) {
            webView.clearHistory()
            clearHistory = false
        }
        webView.loadICCPPage(path, state)
    }

    private fun siteDomain(marketDomain: TMMarketDomain = websiteConfiguration?.hostType ?: PrePurchaseSDK.currentMarketDomain): String =
        "https://www.${marketDomain.toDomainQueryString()}"

    /**
     * First match wins: the deep link path, then the path of the entity's share URL, then a path
     * built from the entity's id, then "/"; a share URL with no path falls through to the next
     * choice.
     */
    private fun startPath(): String =
        websiteConfiguration?.deepLinkPath
            ?: websiteConfiguration?.entity?.shareURL?.let { Uri.parse(it).path }
            ?: websiteConfiguration?.entity?.let { entityPath(it) }
            ?: HOME_PATH

    /** The site's page of an artist or venue given by its id alone (the app's links name these paths). */
    private fun entityPath(entity: DiscoveryAbstractEntity): String? {
        // The host id is preferred over the discovery id; an entity with neither, or with an empty
        // one, gives null and so the home page.
        val id = (entity.hostID ?: entity.discoveryID)?.takeIf { it.isNotEmpty() } ?: return null
        // For example a DiscoveryVenue with discoveryID "42" and no host id gives "/venue/42"; an
        // event or any other entity type gives null.
        return when (entity) {
            is DiscoveryAttraction -> "/artist/$id"
            is DiscoveryVenue -> "/venue/$id"
            else -> null
        }
    }

    private fun setUpCountryPicker() {
        // The binding field is nullable, so a layout without the picker shows none.
        val picker = binding.countryPickerLayout ?: return
        // Hidden unless the country configuration exists and asks for the picker.
        if (countryConfiguration?.showCountryPicker != true) return
        picker.root.visibility = View.VISIBLE
        val flag = picker.ivCountrySelector
        // The flag starts as the configuration's market, falling back to the current market.
        flag.background = CountrySelectorUtils.getCountryFlag(
            websiteConfiguration?.hostType ?: PrePurchaseSDK.currentMarketDomain, flag.context
        )
        val dropDownListener = CountrySelectorDropDownListener(flag, this)
        // Tapping the flag only tells the host; the market it picks comes back through
        // updateCountryMarket.
        flag.setOnClickListener { tmPrePurchaseCountryPickerListener?.onCountryPickerOpened() }
        // The host may answer after this view is destroyed, so the choice is dropped when the
        // binding is gone.
        tmPrePurchaseCountryPickerListener?.updateCountryMarket { market ->
            if (_binding != null) dropDownListener.onMenuItemClicked(market)
        }
    }

    /** The toolbar's share item (artist and venue pages): the delegate's share text in a share chooser. */
    private fun setUpShareMenu() {
        val toolbar = binding.toolbarPrepurchase
        toolbar.inflateMenu(R.menu.prepurchase_menu)
        // Shown only when the view model's menu visibility says to share; a missing visibility
        // hides it.
        toolbar.menu.findItem(R.id.prepurchase_menu_item_share)?.isVisible = viewModel.menuVisibility?.showShare == true
        // Consumes the tap only for the share item, leaving other menu items to other handlers.
        toolbar.setOnMenuItemClickListener { item ->
            (item.itemId == R.id.prepurchase_menu_item_share).also { if (it) viewModel.onShareMenuItemClicked() }
        }
        // Each share event is read once, so observing again after a view recreation does not open
        // the chooser a second time.
        viewModel.shareLiveData.observe(viewLifecycleOwner) { value ->
            val share = value.getContentIfNotConsumed() ?: return@observe
            // The text the view model produced is sent as plain text through the system share
            // chooser.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share.shareText)
            startActivity(Intent.createChooser(send, getString(R.string.tm_share_via)))
        }
    }

    private fun observeDiscovery() {
        // Every event below is consumed on first read, so a new observer does not replay an event
        // already handled.
        discoveryListener.discoveryStateLiveData.observe(viewLifecycleOwner) { value ->
            value.getContentIfNotConsumed()?.let { onDiscoveryState(it) }
        }
        discoveryListener.loadEventDetailLiveData.observe(viewLifecycleOwner) { value ->
            value.getContentIfNotConsumed()?.let { detail ->
                val event = DiscoveryEvent(discoveryID = detail.id)
                tmPrePurchaseUserAnalyticsListener?.onEDPSelectionStarted(event)
                // The configured entity, when there is one, is passed as the page the event was
                // opened from; otherwise the event stands in for both.
                tmPrePurchaseNavigationListener?.openEventDetailsPage(websiteConfiguration?.entity ?: event, event)
            }
        }
        // The page reports its page view once it has loaded: the analytics listener hears of both.
        discoveryListener.webAnalyticsLiveData.observe(viewLifecycleOwner) { value ->
            val (state, values) = value.getContentIfNotConsumed() ?: return@observe
            // Only page views are passed on; action reports are dropped here.
            if (state != TMAnalyticsState.ViewPage) return@observe
            tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(UALPageViewMapper().fromMap(values))
            // The load time runs from the last PageStarted state; for example a start at 10000 ms
            // and a page view at 12500 ms give 2500 ms.
            webView.url?.let { tmPrePurchaseWebAnalyticsListener?.onPageLoadComplete(URL(it), SystemClock.elapsedRealtime() - pageStartedAt) }
        }
        discoveryListener.locationUpdateLiveData.observe(viewLifecycleOwner) { value ->
            value.getContentIfNotConsumed()?.let {
                // The location goes to the host together with the market currently shown.
                tmPrePurchaseNavigationListener?.onDidUpdateCurrentLocation(PrePurchaseSDK.currentMarketDomain, it)
            }
        }
        viewModel.categoryPageLiveData.observe(viewLifecycleOwner) { value ->
            value.getContentIfNotConsumed()?.let { url ->
                val uri = Uri.parse(url)
                val path = uri.encodedPath.orEmpty() + (uri.encodedQuery?.let { "?$it" } ?: "")
                webView.loadICCPPage(path, TMDiscoveryState.BrowsingCategoryPage)
            }
        }
    }

    private fun onDiscoveryState(state: Pair<TMDiscoveryState, String>) {
        Timber.d("PrePurchaseDeepLinkFragment state: ${state.first}")
        // Every state tells the drawer handler whether the page is now the discovery home.
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(state.first == TMDiscoveryState.BrowsingDiscovery)
        when (state.first) {
            TMDiscoveryState.BrowsingDiscovery -> tmPrePurchaseUserAnalyticsListener?.onPageLoaded()
            TMDiscoveryState.BrowsingCategoryPage -> {
                // A category page without its ids is loaded again with the configuration's ids.
                if (!state.second.isCGPUrl() && (categoryId != null || classificationId != null)) {
                    // Launched in the view's lifecycle scope, so the work is cancelled when the
                    // view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch { loadCategoryPage(viewModel, state, this@PrePurchaseDeepLinkFragment) }
                }
            }
            // Artist and venue pages turn the menu visibility on in the view model.
            TMDiscoveryState.BrowsingArtistDetailsPage, TMDiscoveryState.BrowsingVenueDetailsPage ->
                viewModel.updateMenuVisibility(true)
            // Here the second value is the outside URL, opened in a custom tab instead of the web
            // view.
            TMDiscoveryState.ExternalURL -> openInCustomTabs(state.second)
            TMDiscoveryState.GetCurrentLocation ->
                tmPrePurchaseNavigationListener?.onDidRequestCurrentLocation(PrePurchaseSDK.currentMarketDomain) { location ->
                    if (location != null && _binding != null) {
                        isFirstLocationJSCallBack = false
                        webView.updateLocation(location.latitude, location.longitude)
                    }
                }
            TMDiscoveryState.OpenLocationSelector -> tmPrePurchaseNavigationListener?.onDidRequestNativeLocationSelector()
            // For this state the second value is the title, not a URL.
            TMDiscoveryState.UpdateTitle -> binding.toolbarPrepurchase.title = state.second
            TMDiscoveryState.PageStarted -> {
                // Saved for the load time reported with the next page view.
                pageStartedAt = SystemClock.elapsedRealtime()
                binding.progressBar.visibility = View.VISIBLE
            }
            TMDiscoveryState.PageFinished -> binding.progressBar.visibility = View.GONE
            else -> Unit
        }
    }

    private fun setOnBackPressed() {
        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back first walks the web view's own history; only at its start does the host get
                // the back press.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
                }
            }
        })
    }

    override fun onDestroyView() {
        // Emptied first, so the global slot no longer calls into a web view that is being torn
        // down.
        PrePurchaseSDK.locationlistener = null
        webView.destroyClient()
        super.onDestroyView()
        // Released after super.onDestroyView, so binding throws and _binding checks fail from here
        // on.
        _binding = null
    }

    private companion object {
        /**
         * Both the start page when nothing else is configured and the page loaded after a market
         * change.
         */
        const val HOME_PATH = "/"
        /**
         * The name under which the page's scripts reach DiscoveryJsInterface.
         */
        const val JS_INTERFACE_NAME = "AndroidDiscovery"
    }
}
