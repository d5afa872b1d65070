package com.dranotix.tickets.common

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlinx.parcelize.Parcelize

/**
 * This Fragment will be used to represent or propagate error to user if any error occur in Flow
 * For NON UI flow we need to use HandlerErrorResponse live data. (Send any error to host app)
 *
 */
internal class ErrorFragment : Fragment() {

    /**
     * Parcelable so the error can travel in the fragment arguments and be restored when the
     * fragment is recreated.
     */
    sealed class Error: Parcelable {
        @Parcelize
        data class HttpError(val statusCode: Int, val message: String?): Error()
        @Parcelize
        data object GenericError: Error()
    }

    companion object {
        private const val ERROR_BUNDLE_KEY = "statusCode"
        const val ERROR_FRAGMENT_RETRY_REQUEST_KEY = "errorFragmentRetryRequestKey"
        const val ERROR_FRAGMENT_LOGOUT_REQUEST_KEY = "errorFragmentLogoutRequestKey"

        /**
         * This is the only path that sets the argument; the lazy error property throws if it is
         * absent.
         */
        fun newInstance(error: Error): ErrorFragment {
            val fragment = ErrorFragment()
            val args = Bundle().apply {
                putParcelable(ERROR_BUNDLE_KEY, error)
            }
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Read once, on first access; requireNotNull throws if the argument is missing or is not an
     * Error.
     */
    private val error: Error by lazy {
        requireNotNull(
            requireArguments().run {
                when {
                    // The typed getParcelable overload exists only from API 33, so older versions
                    // use the untyped call plus a safe cast.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        getParcelable(ERROR_BUNDLE_KEY, Error::class.java)
                    }
                    else -> @Suppress("DEPRECATION") (getParcelable<Parcelable>(ERROR_BUNDLE_KEY) as? Error)
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the view tree, so it is
            // released with the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                TicketsSDKTheme {
                    // Retry and logout reach the parent as fragment results with empty bundles, so
                    // listeners match only on the request keys.
                    ErrorScreen(error,
                        { setFragmentResult(ERROR_FRAGMENT_RETRY_REQUEST_KEY, Bundle()) },
                        { setFragmentResult(ERROR_FRAGMENT_LOGOUT_REQUEST_KEY, Bundle()) })
                }
            }
        }
    }
}
