package com.dranotix.prepurchase

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.dranotix.foundation.webview.WebViewCrashHandler
import com.dranotix.prepurchase.base.ExternalWebParams
import com.dranotix.prepurchase.databinding.FragmentWebViewBinding
import io.lormelix.capture.webview.WebViewCapture

/**
 * A [Fragment] that displays a web view with the content of an external URL.
 * Use the [WebViewFragment.newInstance] factory method to create a new instance of this fragment.
 */
class WebViewFragment : Fragment() {

    /* view binding variable */
    private var _binding: FragmentWebViewBinding? = null

    /* getter property for view binding variable */
    private val binding get() = _binding!!

    /* custom params which we need for passing in web view and as well
     * as for styling web view elements like Toolbar, and ProgressBar */
    private var externalParams: ExternalWebParams? = null

    /* Saved status bar colour, restored onDestroyView so the calling theme isn't
     * left behind with our brand colour. */
    private var originalStatusBarColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one newInstance writes. Without arguments externalParams
            // stays null, and every later use falls back to its default.
            externalParams = it.getParcelable(ExternalWebParams::class.java.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated before setUpWebView because that method reads the WebView through binding.
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        setUpWebView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarLayout.toolbarPrepurchase)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(true)
        activity.supportActionBar?.setHomeAsUpIndicator(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.tm_ic_arrow_back,
                activity.theme
            )
        )

        // The toolbar up arrow and system back share onBackPressed, so both walk the web history
        // before leaving the fragment.
        binding.toolbarLayout.toolbarPrepurchase.setNavigationOnClickListener {
            onBackPressed()
        }
        setOnBackPressedDispatcher()
        setProgressColor()

        /* Status bar + toolbar colour tied to the brand colour, falling back
         * to R.color.black when no params are present. */
        originalStatusBarColor = requireActivity().window.statusBarColor
        // The previous colour was saved on the line above before this overwrite, so onDestroyView
        // can put it back.
        requireActivity().window.statusBarColor = externalParams?.brandColor ?: R.color.black
        binding.toolbarLayout.toolbarPrepurchase.setBackgroundColor(
            externalParams?.brandColor ?: R.color.black
        )

        binding.toolbarLayout.toolbarPrepurchase.title = externalParams?.brandName
        val webView = binding.webView
        val url = externalParams?.externalURL ?: ""

        // Start lormelix WebView analytics
        WebViewCapture.instrument(webView)
        // Instrumentation is attached before this call so it is in place when the first load
        // starts.
        webView.loadUrl(url)
    }

    private fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.isVisible = visibility
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs before _binding is cleared because destroyWebView reads the WebView through
        // binding.
        destroyWebView()
        requireActivity().window.statusBarColor = originalStatusBarColor
        _binding = null
    }

    /**
     * Stops loading, clears cache and history, and destroys the WebView.
     */
    private fun destroyWebView() {
        val webView = binding.webView
        // Order matters: stopLoading and the clear calls need a live WebView, so destroy comes
        // last. clearCache(true) also removes disk-cached files.
        webView.stopLoading()
        webView.clearCache(true)
        webView.clearHistory()
        webView.destroy()
    }

    private fun setUpWebView() {
        /* Capture the Fragment lifecycle BEFORE any WebView mutation. Read it
         * from inside the WebViewClient so a render-process crash that fires
         * after onDestroyView() can short-circuit instead of touching a torn-
         * down Fragment. */
        val lifecycle = viewLifecycleOwner.lifecycle

        val webView: WebView = binding.webView
        val webViewSettings = webView.settings
        webViewSettings.domStorageEnabled = true
        // DOM storage and JavaScript are on for the page, while access to local files stays off.
        webViewSettings.javaScriptEnabled = true
        webViewSettings.allowFileAccess = false
        // The prefix is prepended, so the platform's default agent tokens stay in the string.
        webViewSettings.userAgentString =
            "Android-TM-Mobile-App/1.0" + webView.settings.userAgentString
        // Some insecure subresources may load on secure pages, following the platform's
        // compatibility rules.
        webViewSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The progress bar shows from page start to page finish on every navigation,
                // including redirects the WebView follows itself.
                updateProgressBarVisibility(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                updateProgressBarVisibility(false)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // With a null request this becomes the text "null", which fails the prefix check
                // and falls through to super.
                val url = request?.url.toString()
                // Maps short links go to an app that can view them. Returning true stops the
                // WebView from also loading the link.
                if (url.startsWith("https://maps.app.goo.gl")) {
                    val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // With no context or no resolving activity, false lets the WebView load the
                    // link itself.
                    if (urlIntent.resolveActivity(view?.context?.packageManager ?: return false) != null) {
                        view?.context?.startActivity(urlIntent)
                        return true
                    }
                    return false
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            /*
             * Handle renderer process termination without crashing the app
             */
            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                return WebViewCrashHandler.handleRenderProcessGone(view, detail) {
                    /* Only dismiss the Fragment if it is still alive. If the
                     * crash callback fires after onDestroyView() (the Fragment
                     * is already torn down), leave the back-stack alone — the
                     * user has already navigated away. */
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {}
    }

    private fun setProgressColor() {
        // A null filter returns early and leaves the bar's drawables untouched.
        val progressColor = when (
            val colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    externalParams?.brandColor ?: R.color.black,
                    BlendModeCompat.SRC_IN
                )
        ) {
            null -> return
            else -> colorFilter
        }
        // Only the drawable for the bar's current mode is tinted. If the mode changes later, the
        // other drawable keeps its own colour.
        if (binding.progressBar.isIndeterminate) {
            binding.progressBar.indeterminateDrawable?.colorFilter = progressColor
        } else {
            binding.progressBar.progressDrawable?.colorFilter = progressColor
        }
    }

    private fun setOnBackPressedDispatcher() {
        // Enabled from the start, so while the view exists every system back press comes here
        // first.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // back returns to the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun onBackPressed() {
        /* goBack only if there was some history in webView otherwise pop the back stack */
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            /* back pressed with empty web view history so, pop the fragment back stack */
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param webParams Parameters (Custom params for brand name and color for header,
         *                              external link url to be loaded in web view in) for this fragment.
         */
        @JvmStatic
        @JvmName("newInstance")
        fun newInstance(webParams: ExternalWebParams): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            // The class name is the key, matching the lookup in onCreate.
            bundle.putParcelable(ExternalWebParams::class.java.name, webParams)
            fragment.arguments = bundle
            return fragment
        }
    }
}
