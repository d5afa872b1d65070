/*
 * Renders a modal bottom sheet telling the user the device limit has been reached, with a contact
 * button and an add-to-Google-Wallet button. DeviceLimitReachedBottomSheet wraps the private
 * Content layout in TMBottomSheet and TestTagRoot. Both buttons pass through the same connectivity
 * check: when isDeviceConnected is false, either tap calls showNoInternetDialog instead of its own
 * callback. Dividers above and below the body text take mirrored spacing chosen by a flag. Two
 * previews render Content alone, in light and dark mode.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.TestTagRoot
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.internal.components.TMBottomSheet
import com.dranotix.tickets.ticketssdk.internal.components.TMPrimaryButton

/**
 * Applied only to Content's outer column, so UI tests find the sheet's body rather than the sheet
 * container.
 */
internal const val TAG_DEVICE_LIMIT_BOTTOM_SHEET = "tmsdk_device_limit_bottom_sheet"

/**
 * sheetState defaults to skipPartiallyExpanded = true, so the sheet opens fully expanded instead
 * of stopping at a partial height. isDeviceConnected defaults to true and showNoInternetDialog to
 * a no-op, so a caller passing neither gets its callbacks invoked on every tap. onDismiss goes
 * only to TMBottomSheet, and no button in Content closes the sheet itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DeviceLimitReachedBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit,
    onContactUsClick: () -> Unit,
    onGoogleWalletClick: () -> Unit,
    isDeviceConnected: Boolean = true,
    showNoInternetDialog: () -> Unit = {},
) {
    TMBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        onDismiss = onDismiss
    ) {
        TestTagRoot {
            Content(
                modifier = Modifier.testTag(TAG_DEVICE_LIMIT_BOTTOM_SHEET),
                onContactUsClick = onContactUsClick,
                onGoogleWalletClick = onGoogleWalletClick,
                isDeviceConnected = isDeviceConnected,
                showNoInternetDialog = showNoInternetDialog
            )
        }
    }
}

@Composable
private fun Content(
    modifier: Modifier = Modifier,
    onContactUsClick: () -> Unit,
    onGoogleWalletClick: () -> Unit,
    isDeviceConnected: Boolean,
    showNoInternetDialog: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.Companion
                .padding(horizontal = 16.dp),
            text = stringResource(R.string.tickets_device_limit_bottom_sheet_title),
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.titleMedium
        )
        // Divider(true) gives medium space above and xlarge below, and Divider(false) later
        // mirrors it, so the body text sits between two xlarge gaps.
        Divider(true)
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.tickets_device_limit_bottom_sheet_text),
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.captionMedium
        )
        Divider(false)
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The check runs at tap time with the isDeviceConnected value from the latest
            // composition. An offline tap shows the dialog and never reaches onContactUsClick.
            TMPrimaryButton(
                onClick = {
                    if (isDeviceConnected) onContactUsClick() else showNoInternetDialog()
                },
                label = stringResource(R.string.tickets_contact_us_bottom_sheet_text),
            )

            // Receives the same flag and fallback as the contact button, so both actions behave
            // the same offline.
            GoogleWallet(onGoogleWalletClick, isDeviceConnected, showNoInternetDialog)
        }
    }
}

@Composable
private fun GoogleWallet(
    onGoogleWalletClick: () -> Unit,
    isDeviceConnected: Boolean,
    showNoInternetDialog: () -> Unit
) {
    // Builds a 44.dp-high, full-width pill with a dark fill and a grey outline. The 50.dp corner
    // radius is more than half the height, so the ends come out fully rounded.
    Box(
        modifier = Modifier
            .border(1.dp, Color(0xFF666867), shape = RoundedCornerShape(50.dp))
            .fillMaxWidth()
            .height(44.dp)
            .background(Color(0xFF1F1F1F), shape = RoundedCornerShape(50.dp)),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.add_to_google_wallet_button_v3),
            contentDescription = stringResource(id = R.string.tickets_tickets_google_wallet),
            modifier = Modifier
                .clickable {
                    // The click handler sits on the Image, not the Box, so only the image's area
                    // responds to taps.
                    if (isDeviceConnected) onGoogleWalletClick() else showNoInternetDialog()
                }
                .fillMaxWidth()
        )
    }
}

@Composable
private fun Divider(isFirst: Boolean) {
    // isFirst picks the spacing. With true, top is medium and bottom is xlarge; with false, the
    // two are swapped.
    val padding = if (isFirst) {
        PaddingValues(
            top = TicketsSDKTheme.spacings.medium,
            bottom = TicketsSDKTheme.spacings.xlarge
        )
    } else {
        PaddingValues(
            top = TicketsSDKTheme.spacings.xlarge,
            bottom = TicketsSDKTheme.spacings.medium
        )
    }
    // The color comes from TMSDKTheme, while the text colors and the spacings come from
    // TicketsSDKTheme.
    HorizontalDivider(
        modifier = Modifier
            .padding(padding)
            .fillMaxWidth(),
        thickness = 2.dp,
        color = TMSDKTheme.colors.surfaceVariant
    )
}

/**
 * Calls Content directly, so the preview shows the layout without the sheet container, and without
 * the test tag because Content's default modifier is used.
 */
@Preview(showBackground = true)
@Composable
fun DeviceLimitReachedBottomSheetPreview() {
    TicketsSDKTheme {
        Content(
            onContactUsClick = {},
            onGoogleWalletClick = {},
            isDeviceConnected = true,
            showNoInternetDialog = {}
        )
    }
}

/**
 * Same layout as the light preview, rendered in night UI mode to check the dark theme colors.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun DeviceLimitReachedBottomSheetDarkModePreview() {
    TicketsSDKTheme {
        Content(
            onContactUsClick = {},
            onGoogleWalletClick = {},
            isDeviceConnected = true,
            showNoInternetDialog = {}
        )
    }
}
