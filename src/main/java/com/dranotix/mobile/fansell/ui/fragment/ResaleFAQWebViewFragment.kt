/*
 * Displays a web page whose URL comes from the fragment arguments, under a toolbar with a close
 * icon. onCreateView inflates the binding first, because the toolbar, WebView and back-callback
 * setup all read it. The nested client swaps a progress bar and the WebView as loading starts,
 * finishes or fails. The back callback added to the activity is removed in onDestroyView.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ResaleFaqWebViewFragmentBinding

class ResaleFAQWebViewFragment : Fragment() {

    companion object {
        /**
         * newInstance sets no arguments, so callers must supply this key themselves, or the
         * WebView stays blank.
         */
        const val ARG_URL = "URL"

        fun newInstance(): ResaleFAQWebViewFragment {
            return ResaleFAQWebViewFragment()
        }
    }

    private lateinit var binding: ResaleFaqWebViewFragmentBinding
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResaleFaqWebViewFragmentBinding.inflate(inflater)
        setupToolBar()
        initWebView()
        addOnBackPressedCallBack()
        return binding.root
    }

    private fun initWebView() {
        binding.wvResaleFaq.apply {
            webViewClient = ResaleFAQWebViewClient()
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
        }

        arguments?.run {
            getString(ARG_URL)?.run {
                binding.wvResaleFaq.loadUrl(this)
            }
        }
    }

    private fun setupToolBar() {
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.tbFaqWebView.toolBar)
            supportActionBar?.run {
                setHomeAsUpIndicator(R.drawable.ic_close_white)
                setDisplayHomeAsUpEnabled(true)
            }
        }
        // Toolbar navigation and system back both go through activity.onBackPressed, so they reach
        // the callback below while it is enabled.
        binding.tbFaqWebView.toolBar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun addOnBackPressedCallBack() {

        // Starts enabled, so it intercepts back presses while this fragment's view exists.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disable this callback first so the activity's own back handling runs
                isEnabled = false
                activity?.onBackPressed()
            }
        }
        activity?.run {
            // It is registered without a lifecycle owner, so nothing removes it automatically, and
            // onDestroyView does that instead.
            onBackPressedDispatcher?.addCallback(onBackPressedCallback)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disabling and removing it stops a destroyed view's callback from catching later back
        // presses.
        onBackPressedCallback.apply {
            isEnabled = false
            remove()
        }
    }

    inner class ResaleFAQWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.pbFaqWebView.visibility = View.VISIBLE
            // INVISIBLE keeps the WebView's layout space while the progress bar shows.
            binding.wvResaleFaq.visibility = View.INVISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.pbFaqWebView.visibility = View.GONE
            binding.wvResaleFaq.visibility = View.VISIBLE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Mirrors onPageFinished so that a failed load does not leave the progress bar
            // showing.
            binding.pbFaqWebView.visibility = View.GONE
            binding.wvResaleFaq.visibility = View.VISIBLE
        }
    }
}
