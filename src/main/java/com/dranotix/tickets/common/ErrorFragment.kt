/*
 * Shows a full-screen Compose error view for an ErrorFragment.Error and reports the user's choice
 * back to the host through fragment results. newInstance stores the error as a Parcelable in the
 * arguments, and the lazy error property reads it back when the view is first built. onCreateView
 * wraps ErrorScreen in the SDK theme and passes two callbacks. Each callback posts an empty Bundle
 * under the retry or logout request key, so the host must listen on those keys to react.
 */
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R

/**
 * This Fragment will be used to represent or propagate error to user if any error occur in Flow
 * For NON UI flow we need to use HandlerErrorResponse live data. (Send any error to host app)
 *
 */
internal class ErrorFragment : Fragment() {

    /**
     * Parcelable so the error can travel in the fragment arguments, which the framework keeps
     * across re-creation. HttpError adds a description line under the headline, and GenericError
     * shows the headline alone.
     */
    sealed class Error: Parcelable {
        @Parcelize
        data class HttpError(val statusCode: Int, val message: String?): Error()
        @Parcelize
        data object GenericError: Error()
    }

    companion object {
        private const val ERROR_BUNDLE_KEY = "statusCode"
        /**
         * Each result Bundle is empty, so the request key alone tells the host which button was
         * pressed.
         */
        const val ERROR_FRAGMENT_RETRY_REQUEST_KEY = "errorFragmentRetryRequestKey"
        const val ERROR_FRAGMENT_LOGOUT_REQUEST_KEY = "errorFragmentLogoutRequestKey"

        /**
         * Passing the error through arguments instead of the constructor lets the system re-create
         * the fragment with its no-arg constructor and still find the error.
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
     * A plain initializer would run in the constructor, before newInstance sets the arguments.
     * requireNotNull throws if the key is absent or the value is not an Error.
     */
    private val error: Error by lazy {
        requireNotNull(
            requireArguments().run {
                when {
                    // API 33 adds the typed overload. Older versions use the untyped call and a
                    // safe cast, which gives null for any other type and so also fails
                    // requireNotNull.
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
            // Disposes the composition when the fragment's view lifecycle ends, so it does not
            // outlive the view while the fragment sits on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                TicketsSDKTheme {
                    // Both callbacks are non-null here, so ErrorScreen shows retry as the primary
                    // button and logout as the outlined secondary one.
                    ErrorScreen(error,
                        { setFragmentResult(ERROR_FRAGMENT_RETRY_REQUEST_KEY, Bundle()) },
                        { setFragmentResult(ERROR_FRAGMENT_LOGOUT_REQUEST_KEY, Bundle()) })
                }
            }
        }
    }
}

@Composable
private fun ErrorScreen(
    error: ErrorFragment.Error,
    onRetry: (() -> Unit)?,
    onLogout: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {

        Column(
            modifier = modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The background is applied before the padding, so the 44dp icon sits in a 96dp circle
            // (26 + 44 + 26).
            Box(
                modifier = Modifier
                    .background(TicketsSDKTheme.colors.primary, CircleShape)
                    .padding(26.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.tickets_ic_error_outline),
                    contentDescription = null,
                    modifier = Modifier.size(44.dp),
                    tint = Color.White,
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    text = stringResource(R.string.tickets_tmx_error_view_generic_error),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.02.em,
                    lineHeight = 28.sp,
                )

                when (error) {
                    ErrorFragment.Error.GenericError -> Unit
                    is ErrorFragment.Error.HttpError -> {
                        // The message format is used only when the message has text. For example,
                        // HttpError(404, null) falls back to the status-only resource with 404 as
                        // its sole argument.
                        val description = if (!error.message.isNullOrEmpty()) {
                            stringResource(
                                R.string.tickets_error_fragment_http_error_description_with_message,
                                error.statusCode,
                                error.message,
                            )
                        } else {
                            stringResource(
                                R.string.tickets_error_fragment_http_error_description,
                                error.statusCode,
                            )
                        }
                        Text(
                            text = description,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.02.em,
                            textAlign = TextAlign.Center,
                            lineHeight = 26.sp,
                        )
                    }
                }

            }

            // With both callbacks there is a retry primary and a logout secondary. Logout alone
            // gives one logout primary, retry alone gives only the retry button, and with neither
            // callback the column stays empty.
            Column {

                // The primary button retries when possible, otherwise it logs out
                if (onRetry != null || onLogout != null) {
                    // The final empty lambda is unreachable inside this branch, but it gives
                    // onClick a non-null type.
                    Button(
                        onClick = onRetry ?: onLogout ?: {},
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = TicketsSDKTheme.colors.primary,
                            contentColor = Color.White,
                        ),
                    ) {
                        // The label follows the same choice as onClick, so the text matches the
                        // action the button runs.
                        Text(
                            text = onRetry?.let { stringResource(R.string.tickets_tmx_error_view_button_try_again) }
                                ?: stringResource(R.string.tickets_logout),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.02.em,
                            lineHeight = 18.sp,
                        )
                    }
                }

                // A secondary logout button is shown only when retry takes the primary slot
                if (onRetry != null && onLogout != null) {
                    Button(
                        onClick = onLogout,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = Color.Transparent,
                            contentColor = TicketsSDKTheme.colors.primary,
                        ),
                        border = BorderStroke(1.dp, TicketsSDKTheme.colors.primary),
                    ) {
                        Text(
                            text = stringResource(R.string.tickets_logout),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.02.em,
                            lineHeight = 18.sp,
                        )
                    }
                }

            }

        }

    }

}

/**
 * A separate error hierarchy that is not Parcelable and adds a CheckConnection case. Its HttpError
 * calls the optional text statusMessage.
 */
sealed class ErrorState {

    object CheckConnection: ErrorState()

    object GenericError: ErrorState()

    data class HttpError(val statusCode: Int, val statusMessage: String?): ErrorState()

}
