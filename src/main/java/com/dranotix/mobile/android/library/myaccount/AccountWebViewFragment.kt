package com.dranotix.mobile.android.library.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.android.library.util.openInBrowser

/**
 * Fragment displaying an account-related web page in a Compose-based screen.
 */
class AccountWebViewFragment : Fragment() {

    /**
     * Read lazily from the arguments set in newInstance. A missing URL or label becomes "", a
     * missing title 0 and a missing flag false.
     */
    private val url: String by lazy {
        arguments?.getString(ARG_URL) ?: ""
    }

    private val titleResId: Int by lazy {
        arguments?.getInt(ARG_TITLE_RES_ID, 0) ?: 0
    }

    private val analyticsLabel: String by lazy {
        arguments?.getString(ARG_ANALYTICS_LABEL) ?: ""
    }

    private val shouldHandleAccountCallbacks: Boolean by lazy {
        arguments?.getBoolean(ARG_SHOULD_HANDLE_ACCOUNT_CALLBACKS, false) ?: false
    }

    /**
     * Set only after a successful track in onResume.
     */
    private var hasTrackedImpression = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AccountWebViewScreen(
                titleResId = titleResId,
                url = url,
                shouldHandleAccountCallbacks = shouldHandleAccountCallbacks,
                onNavigateBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                onOpenExternalUrl = { externalUrl -> openInExternalBrowser(externalUrl) },
                onForceLogout = { handleForceLogout() },
                onCallbackHandled = { parentFragmentManager.popBackStack() }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume of this instance with a non-empty label is tracked, so returning
        // from the external browser doesn't log again. The flag isn't saved in instance state, so
        // a recreated fragment tracks once more.
        if (!hasTrackedImpression && analyticsLabel.isNotEmpty()) {
            trackImpression()
            hasTrackedImpression = true
        }
    }

    private fun trackImpression() {
        UalAnalyticsDelegate.trackAction(EVENT_CATEGORY_NAVIGATION, analyticsLabel, EVENT_ACTION_IMPRESSION)
    }

    private fun openInExternalBrowser(url: String) {
        url.openInBrowser(requireContext())
    }

    private fun handleForceLogout() {
        // The result is stored before popping so the parent receives the force-logout flag once
        // its result listener is active.
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_FORCE_LOGOUT to true)
        )
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val ARG_URL = "arg_url"
        private const val ARG_TITLE_RES_ID = "arg_title_res_id"
        private const val ARG_ANALYTICS_LABEL = "arg_analytics_label"
        private const val ARG_SHOULD_HANDLE_ACCOUNT_CALLBACKS = "arg_should_handle_account_callbacks"
        private const val EVENT_CATEGORY_NAVIGATION = "Navigation"
        private const val EVENT_ACTION_IMPRESSION = "Impression"

        /**
         * Result key for force-logout communication back to the parent.
         */
        const val RESULT_KEY = "account_webview_result"
        /**
         * Result value key indicating a force-logout was requested.
         */
        const val RESULT_FORCE_LOGOUT = "force_logout"

        /**
         * Creates a new [AccountWebViewFragment] with the given configuration.
         *
         * @param url The URL to load
         * @param titleResId String resource ID for the fragment title
         * @param analyticsLabel Analytics label for impression tracking
         * @param shouldHandleAccountCallbacks Whether to intercept account navigation callback URLs
         */
        fun newInstance(
            url: String,
            titleResId: Int,
            analyticsLabel: String,
            shouldHandleAccountCallbacks: Boolean = false
        ): AccountWebViewFragment {
            return AccountWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putInt(ARG_TITLE_RES_ID, titleResId)
                    putString(ARG_ANALYTICS_LABEL, analyticsLabel)
                    putBoolean(ARG_SHOULD_HANDLE_ACCOUNT_CALLBACKS, shouldHandleAccountCallbacks)
                }
            }
        }
    }
}
