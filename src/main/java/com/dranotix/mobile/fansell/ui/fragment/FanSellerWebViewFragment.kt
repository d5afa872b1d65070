/*
 * Shows a web page inside a full-screen WebView with a close toolbar. The page URL comes from the
 * fragment arguments under ARG_URL. onCreateView inflates the binding first, then sets up the
 * toolbar, the WebView and a back-press callback, all of which read that binding.
 * FanSellerWebViewClient shows the progress bar while a page loads and shows the WebView once
 * loading finishes or fails. If the render process dies, the crash handler is given a callback
 * that pops this fragment. The back callback is registered in onCreateView and removed in
 * onDestroyView.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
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
import com.dranotix.mobile.fansell.databinding.FanSellerWebViewFragmentBinding
import io.lormelix.capture.webview.WebViewCapture

class FanSellerWebViewFragment : Fragment() {

    private lateinit var binding: FanSellerWebViewFragmentBinding
    /**
     * Created in addOnBackPressedCallBack and disabled and removed in onDestroyView, so it does
     * not outlive the view.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        binding = FanSellerWebViewFragmentBinding.inflate(inflater)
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
        binding.wvFanSell.apply {
            webViewClient = FanSellerWebViewClient()
            // Both settings are applied before loadUrl, so the first page already has DOM storage
            // and JavaScript.
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            // Without arguments or an ARG_URL string, nothing is loaded and the WebView is not
            // instrumented.
            arguments?.getString(ARG_URL)?.let {
                //this will ensure WebView monitoring is enabled
                WebViewCapture.instrument(this)
                loadUrl(it)
            }
        }
    }

    private fun setupToolBar() {
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.tbFanSellWebView.toolBar)
            this.supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.ic_close_white)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        binding.tbFanSellWebView.toolBar.setNavigationOnClickListener {
            // The close icon goes through the normal back path, so it reaches the callback
            // registered in addOnBackPressedCallBack.
            activity?.onBackPressed()
        }
    }

    private fun addOnBackPressedCallBack() {
        // Starts enabled. The first back press turns the callback off and sends the press back
        // through the activity, so the user leaves in one press and the WebView's page history is
        // never stepped back.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //disable itself so the activity handles the back press
                isEnabled = false
                activity?.onBackPressed()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackPressedCallback.run {
            // Disabling before remove keeps the callback inert even if the dispatcher still holds
            // a reference.
            isEnabled = false
            remove()
        }
    }

    /**
     * It is an inner class so its callbacks can reach the fragment's binding, lifecycle and
     * fragment manager.
     */
    inner class FanSellerWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.pbFanSellWebView.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the WebView's layout space while the spinner shows.
            binding.wvFanSell.visibility = View.INVISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.pbFanSellWebView.visibility = View.GONE
            binding.wvFanSell.visibility = View.VISIBLE

        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // On an error the spinner is hidden and the WebView shown, so the error content is
            // visible instead of a spinner that never stops.
            binding.pbFanSellWebView.visibility = View.GONE
            binding.wvFanSell.visibility = View.VISIBLE
        }

        /**
         * Delegates the handling of a WebView render process crash to
         * [WebViewCrashHandler.handleRenderProcessGone], passing a callback
         * that pops this fragment from the back stack when its view lifecycle
         * is at least in the STARTED state.
         */
        override fun onRenderProcessGone(
            view: WebView?,
            detail: RenderProcessGoneDetail?
        ): Boolean {
            return WebViewCrashHandler.handleRenderProcessGone(view, detail) {
                // Below STARTED the fragment is left in place rather than changing the back stack
                // while the view is inactive.
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // Pop the fragment from the back stack while the view is active
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    companion object {
        /**
         * Argument key that initWebView reads the URL from.
         */
        const val ARG_URL = "URL"
        /**
         * Returns a fragment with no arguments; a caller must set arguments with ARG_URL for a
         * page to load.
         */
        fun newInstance() = FanSellerWebViewFragment()
    }
}
