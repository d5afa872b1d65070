/*
 * Shows a terms-of-use screen driven by a view model's UI state. While the terms are absent or
 * loading it shows a spinner. Once data arrives it shows the terms HTML in a web view above
 * decline and accept buttons. On error it shows an error text with only a decline button. The
 * screen never acts on the choice itself: taps go to the caller's onAccept and onDecline, and the
 * view model's two button interaction states decide which button shows a spinner and when both are
 * disabled.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.InteractionState
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.webview.WebViewData
import com.dranotix.tickets.newarchitecture.webview.WebViewScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import org.koin.compose.viewmodel.koinViewModel

/**
 * The model defaults to one resolved through Koin, so only the two callbacks must be supplied by
 * the caller.
 */
@Composable
internal fun TermsOfUseScreen(
    model: TermsOfUseViewModel = koinViewModel(),
    onAccept: () -> Unit,
    onDecline: () -> Unit
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the screen.
    val state by model.uiState.collectAsStateWithLifecycle()

    Surface(modifier = Modifier.fillMaxSize()) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(16.dp),
        ) {
            // A null termsOfUse falls through to the run branch below, which draws the same
            // spinner as ContentState.Loading, so "not requested yet" and "loading" look
            // identical.
            state.termsOfUse?.let {
                when (it) {
                    ContentState.Loading -> {

                        CircularProgressIndicator(
                            color = TicketsSDKTheme.colors.primary
                        )
                    }

                    is ContentState.Data -> {
                        // The text is treated as HTML, not plain text, because it is handed to the
                        // web view with the text/html MIME type.
                        val termsHtml = it.value.text

                        TermsOfUseContent(
                            termsHtml,
                            state.declineTermsButtonState,
                            state.acceptTermsButtonState,
                            onAccept,
                            onDecline
                        )
                    }

                    is ContentState.Error -> {
                        // The error state offers only the decline path. It reuses the disagree
                        // test tag, so a UI test finds the decline button the same way in both the
                        // error and data states.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("error")
                            Button(
                                onClick = onDecline,
                                modifier = Modifier.testTag("tmsdk_terms_of_use_disagree_btn"),
                                shape = RectangleShape,
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = TicketsSDKTheme.colors.secondary,
                                    contentColor = TicketsSDKTheme.colors.onSecondary
                                )
                            ) {
                                Text(
                                    text = stringResource(R.string.tickets_disagree),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                }
            } ?: run {
                CircularProgressIndicator(
                    color = TicketsSDKTheme.colors.primary
                )
            }
        }
    }
}

@Composable
private fun TermsOfUseContent(
    htmlData: String,
    declineButtonState: InteractionState,
    acceptButtonState: InteractionState,
    onAccept: () -> Unit,
    onDecline: () -> Unit
) {
    Column {
        Text(
            text = stringResource(R.string.tickets_terms_and_conditions).uppercase(),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
        )

        // A new WebViewClient is built on every recomposition of this content. weight(1f) lets the
        // web view take whatever height is left after the title and the button row.
        WebViewScreen(WebViewClient(), WebViewData.WebData(
            data = htmlData,
            mimeType = MIME_TYPE,
            encoding = ENCODING,
        ), modifier = Modifier.weight(1f),
        )

        Row {
            // Both buttons check the same enabled rule: either action in Loading disables both.
            // For example, accept Loading leaves decline Loading false but still disables decline,
            // so a second choice can't be sent while one is pending.
            Button(
                onClick = onDecline,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
                    .testTag("tmsdk_terms_of_use_disagree_btn"),
                enabled = declineButtonState != InteractionState.Loading && acceptButtonState != InteractionState.Loading,
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = TicketsSDKTheme.colors.secondary,
                    contentColor = TicketsSDKTheme.colors.onSecondary
                ),
                border = BorderStroke(
                    1.dp,
                    color = Color(android.graphics.Color.parseColor("#EBEBEB"))
                )
            ) {
                // The spinner replaces the label only on the button whose own action is loading.
                // It is black here to contrast with the secondary container, and white on the
                // accept button's primary container.
                if (declineButtonState == InteractionState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color.Black,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = stringResource(R.string.tickets_disagree),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            
            // Equal weight with the decline button splits the row in half. Only the decline button
            // carries the end padding, which forms the gap between them.
            Button(
                onClick = onAccept,
                modifier = Modifier
                    .weight(1f)
                    .testTag("tmsdk_terms_of_use_agree_btn"),
                shape = RectangleShape,
                enabled = declineButtonState != InteractionState.Loading && acceptButtonState != InteractionState.Loading,
                colors = ButtonDefaults.buttonColors(
                    containerColor = TicketsSDKTheme.colors.primary,
                    contentColor = TicketsSDKTheme.colors.onPrimary
                )
            ) {
                if (acceptButtonState == InteractionState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = stringResource(R.string.tickets_agree),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * Together with MIME_TYPE, this tells the web view how to decode the terms string passed as
 * WebData.
 */
private const val ENCODING = "UTF-8"
private const val MIME_TYPE = "text/html"
