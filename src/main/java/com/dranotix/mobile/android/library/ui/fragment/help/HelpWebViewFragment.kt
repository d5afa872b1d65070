/*
 * Shows a help page in a WebView inside this fragment. onCreateView inflates the binding, then
 * sets up the toolbar, the WebView and a back-press callback, all of which read the shared
 * binding. Back presses step through the WebView history first; when there is none left, the press
 * goes on to the activity. The inner client shows the progress bar and hides the page while a page
 * loads, and shows the page again when it finishes or fails. If the render process dies, it pops
 * this fragment off the back stack.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.foundation.webview.WebViewCrashHandler
import com.dranotix.mobile.android.library.databinding.HelpWebViewFragmentBinding
import io.lormelix.capture.webview.WebViewCapture

class HelpWebViewFragment : Fragment() {
    private lateinit var binding: HelpWebViewFragmentBinding
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must be assigned before the three setup calls, because each of them reads binding.
        binding = HelpWebViewFragmentBinding.inflate(inflater)
        setupToolBar()
        initWebView()
        addOnBackPressedCallBack()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(this.javaClass, TrackerParams())
    }

    private fun initWebView() {
        with(binding.wvHelp) {
            webViewClient = HelpWebViewClient()
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            // This setting uses a cached copy even when it is stale and goes to the network only
            // when nothing is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

            // If the URL argument is missing, nothing is loaded or instrumented and the WebView
            // stays blank. When a URL is present, instrumenting runs before loadUrl starts the
            // first page.
            arguments?.getString(ARG_URL)?.let {
                WebViewCapture.instrument(this)
                loadUrl(it)
            }
        }
    }

    private fun setupToolBar() {
        // The toolbar is installed only when the host is an AppCompatActivity. Otherwise the close
        // icon and home-as-up are never set.
        setHasOptionsMenu(true)
        val activity = activity as? AppCompatActivity
        activity?.let {
            it.setSupportActionBar(binding.tbHelpWebView.toolBar)
            it.supportActionBar?.let { actionBar ->
                actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white)
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun addOnBackPressedCallBack() {
        // The callback is enabled from the start, so every back press reaches it while this view
        // exists.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.wvHelp.canGoBack()) {
                    binding.wvHelp.goBack()
                } else {
                    // When nothing to go back, we disable the callback and bubble up the backPressed event.
                    isEnabled = false
                    // The callback is disabled first so that this forwarded press skips it rather
                    // than landing back in handleOnBackPressed.
                    activity?.onBackPressed()
                }
            }
        }

        // The callback is registered without a lifecycle owner, so it stays until onDestroyView
        // removes it. If the activity is null, it is never registered.
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback reads binding, so it must not outlive the view that binding was inflated
        // for.
        onBackPressedCallback.isEnabled = false
        onBackPressedCallback.remove()
    }

    inner class HelpWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.pbHelpWebView.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the WebView's place in the layout while the
            // progress bar shows.
            binding.wvHelp.visibility = View.INVISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.pbHelpWebView.visibility = View.GONE
            binding.wvHelp.visibility = View.VISIBLE
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // The page is shown even on error, so the progress bar never stays up after a failed
            // load.
            binding.pbHelpWebView.visibility = View.GONE
            binding.wvHelp.visibility = View.VISIBLE
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            // The handler's result is returned to the WebView. The lambda pops the fragment only
            // when its view is at least STARTED.
            return WebViewCrashHandler.handleRenderProcessGone(view, detail) {
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    companion object {
        /**
         * initWebView reads this key. newInstance sets no arguments, so the caller must add a
         * bundle with this key or nothing loads.
         */
        const val ARG_URL = "URL"

        fun newInstance() = HelpWebViewFragment()
    }
}
