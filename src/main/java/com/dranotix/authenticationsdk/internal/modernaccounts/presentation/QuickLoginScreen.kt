/*
 * Draws the Compose pre-login screen. A centered column inside a full-size Surface shows a title
 * formatted with the client's name. Below a fixed gap it shows either a spinner or a full-width
 * button. The caller owns all of the state: the screen keeps none and only forwards the button tap
 * through onClick.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.R

/**
 * The screen before the login page: the client's name and a sign-in button ([onClick] opens the
 * login page); while [isLoading] a progress indicator replaces the button.
 */
@Composable
internal fun QuickLoginScreen(
    clientName: String,
    isLoading: Boolean,
    landingPageNameAndVersion: String,
    onClick: () -> Unit
) {
    // The Surface is tagged with landingPageNameAndVersion so that UI tests can find the screen by
    // that text.
    Surface(modifier = Modifier.fillMaxSize().testTag(landingPageNameAndVersion)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title string resource takes clientName as its format argument.
            Text(
                text = stringResource(R.string.auth_sdk_quick_login_title, clientName),
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.height(24.dp))
            // While loading, the button is not composed at all, so it cannot be tapped. It comes
            // back only when the caller sets isLoading to false.
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                // This test tag is fixed, unlike the Surface's tag, so tests find the button the
                // same way on every landing page.
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth().testTag("tmsdk_account_manager_quick_login_btn")
                ) {
                    Text(text = stringResource(R.string.auth_sdk_quick_login_button))
                }
            }
        }
    }
}
