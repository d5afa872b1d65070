package com.dranotix.tickets.common

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

class ErrorFragment: Fragment() {

    private lateinit var e: Error

    private var onLogout: (() -> Unit)? = null

    companion object {

        const val KEY_ERROR = "ErrorFragment-Error"

        /**
         * The argument bundle that onCreate requires; the key must match the one read there.
         */
        fun bundleFrom(e: Error): Bundle {
            return Bundle().apply {
                putParcelable(KEY_ERROR, e)
            }
        }

    }

    private val viewModel by viewModel<ErrorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Fails with IllegalStateException when the fragment was created without a bundle from
        // bundleFrom, so every caller must set the arguments.
        e = arguments?.getParcelable(KEY_ERROR) ?: kotlin.error("Missing expected error argument")

        // Stays null when the hosting activity is not an ActivityHost, and the screen then shows
        // no logout button at all.
        onLogout = (activity as? ActivityHost)?.provideLogoutFunction()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Registered each time the view is created. A later registration for the same key replaces
        // the earlier one, so a result sent under KEY_REQUEST_RETRY triggers viewModel.retry()
        // once.
        setFragmentResultListener(KEY_REQUEST_RETRY) { _, _ -> viewModel.retry() }

        return ComposeView(requireContext()).apply {

            setContent {

                TicketsSDKTheme {

                    ErrorScreen(
                        error = e,
                        onRetry = when (e) {
                            // A GenericError never offers retry, so its primary button falls back
                            // to logout, or no buttons are shown if there is no logout.
                            Error.GenericError -> null
                            is Error.HttpError -> ::retry
                        },
                        onLogout = onLogout,
                    )

                }

            }

        }

    }

    /**
     * Used only as the retry action for HttpError, so it sends the update signal and then closes
     * this screen.
     */
    private fun retry() {

        // The empty bundle only signals that the events list should update. It is sent before
        // popping, so the listener receives it once its fragment is started again.
        if (e is Error.HttpError) setFragmentResult(KEY_UPDATE_EVENTS_LIST, Bundle())

        parentFragmentManager.popBackStack()

    }

    /**
     * Represents any non-normal error state.
     */

    sealed class Error : Parcelable {

        /**
         * An error state without further details.
         */

        @Parcelize
        object GenericError: Error() {
            /**
             * If this object is ever restored through Java serialization, this returns the single
             * instance, so checks such as `Error.GenericError ->` still match.
             */
            @Suppress("unused")
            private fun readResolve(): Any = GenericError
        }

        /**
         * An HTTP error state: a [statusCode] with an optional [message].
         */

        @Parcelize
        data class HttpError(val statusCode: Int, val message: String? = null) : Error()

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

            Box(
                modifier = Modifier
                    .background(TicketsSDKTheme.colors.primary, CircleShape)
                    .padding(26.dp),
            ) {
                // Decorative icon, so there is no content description; the title text below
                // carries the meaning.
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
                        // An empty message counts as no message, so the status-code-only string is
                        // used. For example, HttpError(503, "") gets the shorter description.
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

            Column {

                // The primary button retries when possible, otherwise it logs out
                if (onRetry != null || onLogout != null) {
                    // The `{}` fallback is never reached because the enclosing check ensures one
                    // of the two actions is non-null. Retry takes precedence over logout.
                    Button(
                        onClick = onRetry ?: onLogout ?: {},
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = TicketsSDKTheme.colors.primary,
                            contentColor = Color.White,
                        ),
                    ) {
                        // The label follows the same precedence as onClick, so "try again" shows
                        // exactly when retry is the action.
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

sealed class ErrorState {

    /**
     * Has no counterpart in ErrorFragment.Error, so it cannot be passed to ErrorFragment as is.
     */
    object CheckConnection: ErrorState()

    object GenericError: ErrorState()

    data class HttpError(val statusCode: Int, val statusMessage: String?): ErrorState()

}
