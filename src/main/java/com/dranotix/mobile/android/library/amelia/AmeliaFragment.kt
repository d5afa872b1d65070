/*
 * Shows a chat web page for one order inside a WebView. The order ID comes in through the
 * arguments set by newInstance, is read in onCreate and handed to the view model. onViewCreated
 * then refreshes the unread count, registers the menu, toolbar and LiveData observers, and saves a
 * cookie. Only when the cookie save calls back does the chat load. The page loads only if a
 * non-empty token is returned, and onDestroyView removes the "android" JavaScript bridge and
 * destroys the WebView.
 */
package com.dranotix.mobile.android.library.amelia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.FragmentAmeliaBinding
import com.dranotix.mobile.android.library.util.openInBrowser
import dagger.hilt.android.AndroidEntryPoint
import io.lormelix.capture.webview.WebViewCapture
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AmeliaFragment : Hilt_AmeliaFragment() {

    private var _binding: FragmentAmeliaBinding? = null

    private val binding: FragmentAmeliaBinding
        get() = checkNotNull(_binding)

    /**
     * Set only when arguments exist, so the fragment must come from newInstance before
     * onViewCreated reads it.
     */
    private lateinit var encodedOrderID: String

    private val viewModel: AmeliaViewModel by viewModels()

    @Inject
    lateinit var ameliaClient: AmeliaWebViewClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key becomes an empty string rather than null.
            encodedOrderID = it.getString(KEY_ENCODED_ORDER_ID).orEmpty()
            viewModel.setEncodedOrderID(encodedOrderID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAmeliaBinding.inflate(inflater, container, false)
        setupToolBar()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Depends on encodedOrderID having been assigned in onCreate.
        viewModel.updateUnreadCount(encodedOrderID)
        viewModel.hideChatHelper()
        setMenuProvider()
        setListeners()
        setCookies()
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    @Suppress("DEPRECATION")
    private fun setMenuProvider() {
        val menuHost: MenuHost = requireActivity()
        // Bound to viewLifecycleOwner at RESUMED, so the provider handles items only while the
        // view is resumed and is dropped with the view.
        menuHost.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // The Up/home item goes back; returning false leaves other items to other
                // handlers.
                return if (menuItem.itemId == android.R.id.home) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupToolBar() {
        // The close action first goes back, then records the end of the chat.
        _binding?.tbAmeliaFragment?.toolbar?.setOnMenuItemClickListener {
            if (it.itemId == R.id.amelia_menu_action_close) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                viewModel.trackEndChat()
                true
            } else {
                false
            }
        }
    }

    private fun setCookies() {
        // If context is null nothing is saved and the chat never loads; loadAmeliaChat runs only
        // from the save's completion callback.
        lifecycleScope.launch {
            context?.let {
                viewModel.saveAmeliaCookie(it) {
                   loadAmeliaChat()
                }
            }
        }
    }

    private fun setListeners() {
        viewModel.ameliaTokenLiveData.observe(viewLifecycleOwner) {
            // Each newly emitted token is written to user preferences.
            UserPreference.setAmeliaToken(context, it)
        }

        viewModel.ameliaUrlLiveData.observe(viewLifecycleOwner) {
            // A null URL emission throws here instead of opening the browser.
            checkNotNull(it).openInBrowser(requireContext())
        }
    }

    private fun loadAmeliaChat() {
        lifecycleScope.launch {
            val firebaseToken = viewModel.getFirebaseToken()
            // With an empty token nothing loads and the start of chat is not tracked.
            if (firebaseToken.isNotEmpty()) {
                with(binding.webview) {
                    webViewClient = ameliaClient
                    // Cookies, including third-party ones, are enabled before loadUrl so the saved
                    // cookie can go with the request.
                    viewModel.cookieManager.setAcceptCookie(true)
                    viewModel.cookieManager.setAcceptThirdPartyCookies(binding.webview, true)
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.userAgentString = viewModel.buildUserAgentString(settings.userAgentString.orEmpty())
                    // The page's scripts reach the listener under the name "android", the same
                    // name removed in onDestroyView.
                    addJavascriptInterface(viewModel.ameliaWebViewListener, "android")

                    // Prefers the ID held by the view model and falls back to the fragment's own
                    // copy when that is null.
                    val ameliaUrl = viewModel.buildAmeliaUrl(viewModel.getEncodedOrderID() ?: encodedOrderID, firebaseToken)

                    WebViewCapture.instrument(this)
                    loadUrl(ameliaUrl)
                    viewModel.trackStartChat()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the bridge and destroying the WebView releases it together with the view; it
        // cannot be used afterwards.
        binding.webview.apply {
            removeJavascriptInterface("android")
            this.removeAllViews()
            this.destroy()
        }
    }

    companion object {
        private const val KEY_ENCODED_ORDER_ID = "ENCODED_ORDER_ID"

        /**
         * Storing the ID in the arguments lets onCreate read it again when the fragment is
         * recreated.
         */
        fun newInstance(encodedOrderID: String): AmeliaFragment {
            val fragment = AmeliaFragment()
            val args = Bundle()
            args.putString(KEY_ENCODED_ORDER_ID, encodedOrderID)
            fragment.arguments = args
            return fragment
        }
    }
}
