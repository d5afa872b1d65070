/*
 * Draws the barcode section of a ticket item: a header strip, then a box that either stacks an
 * identity-entry banner with a verification message or animates between an assignee prompt, a
 * scanned prompt and the barcode-or-message content. Data flows down only through the parameters,
 * and the only way back out is onIntent, which receives TicketDetailsViewModel.Intent.ShowBarcode
 * from the assignee and scanned prompts. BarcodeOrMessagingContent turns one BarcodeOrMessaging
 * value into a single barcode or message composable. The preview functions below call
 * EventTicketItemBarcode with fixed inputs so that each branch can be seen.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem.BarcodeVisibilityType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.banners.AssignTicketsBanner
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.Barcode
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.BarcodeAssigneeState
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.BarcodeScannedState
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages.BarcodeContactFanSupportMessage
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages.BarcodeDelayedMessage
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages.BarcodeIdentityVerificationMessage
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages.BarcodeOwnDeviceMessage
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages.BarcodeWalletOnlyMessage
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.ui.graphics.SolidColor
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem

/**
 * Lays out the header and then the barcode area. isIdentityEntry decides the whole branch: when it
 * is true, barcodeVisibilityType, barcodeOrMessaging, the seat fields and
 * wayfindingBackgroundColor are never read, and when it is false, shouldShowAssignInfo,
 * shouldShowAlternateDependentMessage and identityEntryInfoUrl are never read. onIntent defaults
 * to a no-op, so a caller that omits it gets prompts whose taps do nothing. modifier applies only
 * to the outer column, with fillMaxWidth added after it.
 */
@Composable
fun EventTicketItemBarcode(
    headerUI: HeaderUI,
    wayfindingBackgroundColor: Color?,
    isFaceValue: Boolean,
    shouldShowTmLogo: Boolean,
    isIdentityEntry: Boolean,
    shouldShowAssignInfo: Boolean?,
    shouldShowAlternateDependentMessage: Boolean,
    identityEntryInfoUrl: String?,
    barcodeVisibilityType: BarcodeVisibilityType,
    barcodeOrMessaging: BarcodeOrMessaging,
    section: String?,
    row: String?,
    seat: String?,
    isGeneralAdmission: Boolean,
    isVoucher: Boolean,
    modifier: Modifier = Modifier,
    onIntent: (BaseIntent) -> Unit = { },
) {
    // The header comes first in every case, so isFaceValue and shouldShowTmLogo affect the
    // identity branch and all three visibility states alike.
    Column(modifier.fillMaxWidth()) {
        TicketItemHeader(
            headerUI = headerUI,
            isFaceValue = isFaceValue,
            shouldShowTmLogo = shouldShowTmLogo
        )
        // A Box stacks its children and takes the size of the largest one. Without identity entry
        // the padded column is its only child, so the box simply wraps it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Only identity entry adds the banner. shouldShowAssignInfo may be null and is passed
            // to the banner unchanged.
            if (isIdentityEntry) {
                AssignTicketsBanner(
                    shouldShowAssignInfo = shouldShowAssignInfo,
                    shouldShowAlternateDependentMessage = shouldShowAlternateDependentMessage
                )
            }
            // Identity entry uses the xxxlarge spacing token as top padding and every other case
            // uses medium, so the verification message starts further down from the top of the box
            // than the barcode content does.
            val topPadding = if(isIdentityEntry)
                TicketsSDKTheme.spacings.xxxlarge
            else TicketsSDKTheme.spacings.medium
            // The bottom padding picks one of the two TicketItemBarcodeDefaults constants on the
            // same flag. The start and end padding below is the large spacing token in both cases.
            val verticalPadding = if (isIdentityEntry)
                TicketItemBarcodeDefaults.VERTICAL_PADDING_IDENTITY
            else
                TicketItemBarcodeDefaults.VERTICAL_PADDING_STANDARD

            // This column is the Box's second child, so it is drawn over the banner. For identity
            // entry, matchParentSize makes it take the Box's size as set by the banner instead of
            // adding to it.
            Column(
                modifier = Modifier
                    .padding(
                        PaddingValues(
                            start = TicketsSDKTheme.spacings.large,
                            top = topPadding,
                            end = TicketsSDKTheme.spacings.large,
                            bottom = verticalPadding
                        )
                    )
                    .align(Alignment.TopCenter)
                    .then(if (isIdentityEntry) Modifier.matchParentSize() else Modifier),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // In the identity branch the verification message gets identityEntryInfoUrl, which
                // may be null. This is the only call that passes a URL; the InAppVerification
                // branch further down calls the same message without one.
                if (isIdentityEntry) {
                    BarcodeIdentityVerificationMessage(url = identityEntryInfoUrl)
                } else {
                    // AnimatedContent keys only on barcodeVisibilityType, so a change of
                    // barcodeOrMessaging while the type stays VisibleOrMessage redraws in place
                    // with no transition. Entering content fades in while sliding up from a
                    // quarter of its own height below, and leaving content fades out while sliding
                    // down by a quarter. For a state 200 px tall, that is a 50 px offset.
                    AnimatedContent(
                        targetState = barcodeVisibilityType,
                        transitionSpec = {
                            (fadeIn() + slideInVertically(initialOffsetY = { it / 4 }))
                                .togetherWith(fadeOut() + slideOutVertically(targetOffsetY = { it / 4 }))
                        },
                        label = "BarcodeVisibilityAnimation"
                    ) { visibilityType ->
                        when (visibilityType) {
                            // The branch reads the lambda's visibilityType rather than
                            // barcodeVisibilityType, so during a transition the outgoing content
                            // keeps drawing the state it was created for. The when has no else
                            // branch, so a new BarcodeVisibilityType constant has to be handled
                            // here.
                            BarcodeVisibilityType.AssigneeTicket -> {
                                // remember keyed on onIntent hands the prompt the same lambda
                                // across recompositions as long as the caller keeps passing the
                                // same onIntent; a different onIntent rebuilds it. A tap sends
                                // ShowBarcode.
                                BarcodeAssigneeState(
                                    onShowBarcode = remember(onIntent) {
                                        { onIntent(TicketDetailsViewModel.Intent.ShowBarcode) }
                                    }
                                )
                            }

                            BarcodeVisibilityType.Scanned -> {
                                // The scanned prompt sends the same ShowBarcode intent as the
                                // assignee prompt; only the composable that shows it differs. Its
                                // remembered lambda lives in its own branch and is separate from
                                // the assignee one.
                                BarcodeScannedState(
                                    onShowBarcode = remember(onIntent) {
                                        { onIntent(TicketDetailsViewModel.Intent.ShowBarcode) }
                                    }
                                )
                            }

                            // Only this state reads barcodeOrMessaging, the seat fields and the
                            // wayfinding color, so their values have no effect while the assignee
                            // or scanned prompt is shown.
                            BarcodeVisibilityType.VisibleOrMessage -> {
                                // Passes the barcode inputs straight through. The choice between a
                                // barcode and a message is made inside BarcodeOrMessagingContent.
                                BarcodeOrMessagingContent(
                                    barcodeOrMessaging = barcodeOrMessaging,
                                    wayfindingBackgroundColor = wayfindingBackgroundColor,
                                    section = section,
                                    row = row,
                                    seat = seat,
                                    isGeneralAdmission = isGeneralAdmission,
                                    isVoucher = isVoucher
                                )
                            }
                        }
                    }
                }
            }
        }

    }
}

/**
 * Picks the content for one BarcodeOrMessaging value. The when has no else, so a new variant needs
 * a branch here. Variants matched with is have their fields read from the smart-cast value, and
 * bare names are matched by equality. Only the Barcode branch uses the seat, general-admission,
 * voucher and color parameters; every message branch ignores them.
 */
@Composable
private fun BarcodeOrMessagingContent(
    barcodeOrMessaging: BarcodeOrMessaging,
    wayfindingBackgroundColor: Color?,
    section: String?,
    row: String?,
    seat: String?,
    isGeneralAdmission: Boolean,
    isVoucher: Boolean,
) {
    when (barcodeOrMessaging) {
        is BarcodeOrMessaging.Barcode -> {
            // The token, third-party flag, retVersion and allowEmptyAssertion come from the
            // variant itself, while the color, section, row, seat and the two flags come from the
            // caller. A null section, row, seat or color is passed on as it is.
            Barcode(
                token = barcodeOrMessaging.token,
                isThirdParty = barcodeOrMessaging.isThirdParty,
                retVersion = barcodeOrMessaging.retVersion,
                wayfindingBackgroundColor = wayfindingBackgroundColor,
                section = section,
                row = row,
                seat = seat,
                isGeneralAdmission = isGeneralAdmission,
                isVoucher = isVoucher,
                allowEmptyAssertion = barcodeOrMessaging.allowEmptyAssertion
            )
        }

        // Help center messaging shows nothing in the barcode area
        BarcodeOrMessaging.BarcodeHelpCenter -> Unit
        BarcodeOrMessaging.BarcodeContactFanSupport -> {
            // This message takes no arguments, so no ticket data reaches it.
            BarcodeContactFanSupportMessage()
        }

        BarcodeOrMessaging.BarcodeWalletOnly -> {
            // Like the fan-support branch, the wallet-only message is drawn from no ticket data.
            BarcodeWalletOnlyMessage()
        }

        is BarcodeOrMessaging.BarcodeAvailableAt -> {
            // The date and time strings are passed positionally in that order, and this file does
            // no formatting of them. For example, BarcodeAvailableAt(date = "Dec 25", time = "7:00
            // PM") reaches the message as exactly those two strings.
            BarcodeDelayedMessage(
                barcodeOrMessaging.date,
                barcodeOrMessaging.time
            )
        }


        is BarcodeOrMessaging.BarCodeAvailableBeforeEvent -> {
            // The same delayed message is called with no arguments here, so the before-event case
            // falls back on that composable's parameter defaults instead of a date and time.
            BarcodeDelayedMessage()
        }

        BarcodeOrMessaging.InAppVerification -> {
            // This branch is reached only when isIdentityEntry is false and the type is
            // VisibleOrMessage, and the message then gets no URL.
            BarcodeIdentityVerificationMessage()
        }

        BarcodeOrMessaging.UseOwnDevice -> {
            // As with the other message branches, the own-device message receives none of the seat
            // or color inputs.
            BarcodeOwnDeviceMessage()
        }
    }
}

/**
 * The previews in this group wrap the call in TicketsSDKPreviewTheme and take the header from
 * getDefaultHeaderUI. This one is the plain path: identity entry off, the VisibleOrMessage type
 * and a Barcode value.
 */
@Preview(showBackground = true)
@Composable
fun EventTicketItemBarcodePreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcode(
            headerUI = getDefaultHeaderUI(),
            wayfindingBackgroundColor = Color.Green,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAlternateDependentMessage = false,
            shouldShowAssignInfo = null,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.Barcode(
                token = "TG928470548067825",
                isThirdParty = false,
                retVersion = RetVersion.Default,
                allowEmptyAssertion = true,
            ),
            section = "Section",
            row = "N",
            seat = "8-9",
            isGeneralAdmission = false,
            isVoucher = false,
            isFaceValue = false,
        )
    }
}

/**
 * In this identity-entry preview the Barcode value is passed but never drawn, because
 * isIdentityEntry sends the layout to the banner and verification message instead.
 */
@Preview(showBackground = true)
@Composable
fun EventTicketItemBarcodeIdentityEntryPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcode(
            headerUI = getDefaultHeaderUI(),
            wayfindingBackgroundColor = Color.Green,
            shouldShowTmLogo = true,
            isIdentityEntry = true,
            shouldShowAlternateDependentMessage = true,
            shouldShowAssignInfo = true,
            identityEntryInfoUrl = "http://www.info-page.example",
            barcodeVisibilityType = BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.Barcode(
                token = "TG928470548067825",
                isThirdParty = false,
                retVersion = RetVersion.Default,
                allowEmptyAssertion = true,
            ),
            section = "Section",
            row = "N",
            seat = "8-9",
            isGeneralAdmission = false,
            isVoucher = false,
            isFaceValue = false,
        )
    }
}

/**
 * Shows the assignee prompt. Taps go to the default no-op onIntent, so the preview stays on this
 * state and the Barcode value is never read.
 */
@Preview(showBackground = true)
@Composable
private fun EventTicketItemBarcodeAssigneePreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcode(
            headerUI = getDefaultHeaderUI(),
            wayfindingBackgroundColor = Color.Green,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAlternateDependentMessage = false,
            shouldShowAssignInfo = null,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = BarcodeVisibilityType.AssigneeTicket,
            barcodeOrMessaging = BarcodeOrMessaging.Barcode(
                token = "TG928470548067825",
                isThirdParty = false,
                retVersion = RetVersion.Default,
                allowEmptyAssertion = true,
            ),
            section = "Section",
            row = "N",
            seat = "8-9",
            isGeneralAdmission = false,
            isVoucher = false,
            isFaceValue = false,
        )
    }
}

/**
 * Mirrors the assignee preview with the Scanned type, and again the barcode data goes unread.
 */
@Preview(showBackground = true)
@Composable
private fun EventTicketItemBarcodeScannedPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcode(
            headerUI = getDefaultHeaderUI(),
            wayfindingBackgroundColor = Color.Green,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAlternateDependentMessage = false,
            shouldShowAssignInfo = null,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = BarcodeVisibilityType.Scanned,
            barcodeOrMessaging = BarcodeOrMessaging.Barcode(
                token = "TG928470548067825",
                isThirdParty = false,
                retVersion = RetVersion.Default,
                allowEmptyAssertion = true,
            ),
            section = "Section",
            row = "N",
            seat = "8-9",
            isGeneralAdmission = false,
            isVoucher = false,
            isFaceValue = false,
        )
    }
}

/**
 * A concrete date and time reach the BarcodeAvailableAt branch, which passes both strings on to
 * the delayed message.
 */
@Preview(showBackground = true)
@Composable
private fun EventTicketItemBarcodeDelayedDeliveryWithDatePreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcode(
            headerUI = getDefaultHeaderUI(),
            wayfindingBackgroundColor = Color.Green,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAlternateDependentMessage = false,
            shouldShowAssignInfo = null,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.BarcodeAvailableAt(
                date = "June 1",
                time = "2:00 PM",
            ),
            section = "Section",
            row = "N",
            seat = "8-9",
            isGeneralAdmission = false,
            isVoucher = false,
            isFaceValue = false,
        )
    }
}

/**
 * The before-event variant is passed as a plain value, which gives the delayed message with no
 * date or time.
 */
@Preview(showBackground = true)
@Composable
private fun EventTicketItemBarcodeDelayedDeliveryGenericPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcode(
            headerUI = getDefaultHeaderUI(),
            wayfindingBackgroundColor = Color.Green,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAlternateDependentMessage = false,
            shouldShowAssignInfo = null,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
            section = "Section",
            row = "N",
            seat = "8-9",
            isGeneralAdmission = false,
            isVoucher = false,
            isFaceValue = false,
        )
    }
}

/**
 * Exercises the UseOwnDevice branch. The seat fields are passed but unused because no barcode is
 * drawn.
 */
@Preview(showBackground = true)
@Composable
private fun EventTicketItemBarcodeOwnDevicePreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcode(
            headerUI = getDefaultHeaderUI(),
            wayfindingBackgroundColor = Color.Green,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAlternateDependentMessage = false,
            shouldShowAssignInfo = null,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.UseOwnDevice,
            section = "Section",
            row = "N",
            seat = "8-9",
            isGeneralAdmission = false,
            isVoucher = false,
            isFaceValue = false,
        )
    }
}

/**
 * Differs from the first preview only in isFaceValue, which only the header reads.
 */
@Preview(showBackground = true)
@Composable
private fun EventTicketItemBarcodeFaceValuePreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcode(
            headerUI = getDefaultHeaderUI(),
            wayfindingBackgroundColor = Color.Green,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAlternateDependentMessage = false,
            shouldShowAssignInfo = null,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.Barcode(
                token = "TG928470548067825",
                isThirdParty = false,
                retVersion = RetVersion.Default,
                allowEmptyAssertion = true,
            ),
            section = "Section",
            row = "N",
            seat = "8-9",
            isGeneralAdmission = false,
            isVoucher = false,
            isFaceValue = true,
        )
    }
}

/**
 * Sets both isThirdParty on the Barcode value and isVoucher on the call, and Barcode receives them
 * as separate arguments.
 */
@Preview(showBackground = true)
@Composable
private fun EventTicketItemBarcodeVoucherPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcode(
            headerUI = getDefaultHeaderUI(),
            wayfindingBackgroundColor = Color.Green,
            shouldShowTmLogo = true,
            isIdentityEntry = false,
            shouldShowAlternateDependentMessage = false,
            shouldShowAssignInfo = null,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.Barcode(
                token = "TG928470548067825",
                isThirdParty = true,
                retVersion = RetVersion.Default,
                allowEmptyAssertion = true,
            ),
            section = "Section",
            row = "N",
            seat = "8-9",
            isGeneralAdmission = false,
            isVoucher = true,
            isFaceValue = false,
        )
    }
}

/**
 * Differs from the first preview only in shouldShowTmLogo being false, which only the header
 * reads.
 */
@Preview(showBackground = true)
@Composable
private fun EventTicketItemBarcodeNoLogoPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcode(
            headerUI = getDefaultHeaderUI(),
            wayfindingBackgroundColor = Color.Green,
            shouldShowTmLogo = false,
            isIdentityEntry = false,
            shouldShowAlternateDependentMessage = false,
            shouldShowAssignInfo = null,
            identityEntryInfoUrl = null,
            barcodeVisibilityType = BarcodeVisibilityType.VisibleOrMessage,
            barcodeOrMessaging = BarcodeOrMessaging.Barcode(
                token = "TG928470548067825",
                isThirdParty = false,
                retVersion = RetVersion.Default,
                allowEmptyAssertion = true,
            ),
            section = "Section",
            row = "N",
            seat = "8-9",
            isGeneralAdmission = false,
            isVoucher = false,
            isFaceValue = false,
        )
    }
}

/**
 * The numbered sample previews build HeaderUI directly from a solid color with white content
 * instead of using getDefaultHeaderUI, and they call EventTicketItemBarcode without a
 * TicketsSDKPreviewTheme wrapper or showBackground. This one shows the wallet-only message.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeSamplePreview1() {
    EventTicketItemBarcode(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFF1E88E5)),
            contentColor = Color.White,
        ),
        wayfindingBackgroundColor = Color(0xFF1E88E5),
        isFaceValue = false,
        shouldShowTmLogo = true,
        isIdentityEntry = false,
        shouldShowAssignInfo = null,
        shouldShowAlternateDependentMessage = false,
        identityEntryInfoUrl = null,
        barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
        barcodeOrMessaging = BarcodeOrMessaging.BarcodeWalletOnly,
        section = "101",
        row = "A",
        seat = "5",
        isGeneralAdmission = false,
        isVoucher = false,
    )
}

/**
 * Because isIdentityEntry is true, the InAppVerification value is never read, and the verification
 * message comes from the identity branch with the given URL. This general-admission sample passes
 * null row and seat.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeSamplePreview2() {
    EventTicketItemBarcode(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFF1E88E5)),
            contentColor = Color.White,
        ),
        wayfindingBackgroundColor = Color(0xFF1E88E5),
        isFaceValue = false,
        shouldShowTmLogo = true,
        isIdentityEntry = true,
        shouldShowAssignInfo = true,
        shouldShowAlternateDependentMessage = true,
        identityEntryInfoUrl = "https://example.com",
        barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
        barcodeOrMessaging = BarcodeOrMessaging.InAppVerification,
        section = "GA",
        row = null,
        seat = null,
        isGeneralAdmission = true,
        isVoucher = false,
    )
}

/**
 * Uses the AssigneeTicket type with an InAppVerification value, so the prompt is shown and
 * barcodeOrMessaging stays unread.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeSamplePreview3() {
    EventTicketItemBarcode(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFF4CAF50)),
            contentColor = Color.White,
        ),
        wayfindingBackgroundColor = Color(0xFF1E88E5),
        isFaceValue = false,
        shouldShowTmLogo = true,
        isIdentityEntry = false,
        shouldShowAssignInfo = null,
        shouldShowAlternateDependentMessage = false,
        identityEntryInfoUrl = null,
        barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.AssigneeTicket,
        barcodeOrMessaging = BarcodeOrMessaging.InAppVerification,
        section = "202",
        row = "B",
        seat = "12",
        isGeneralAdmission = false,
        isVoucher = false,
    )
}

/**
 * With the Scanned type, barcodeOrMessaging is likewise not read while this state is shown.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeSamplePreview4() {
    EventTicketItemBarcode(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFFFF9800)),
            contentColor = Color.White,
        ),
        wayfindingBackgroundColor = Color(0xFF1E88E5),
        isFaceValue = false,
        shouldShowTmLogo = true,
        isIdentityEntry = false,
        shouldShowAssignInfo = null,
        shouldShowAlternateDependentMessage = false,
        identityEntryInfoUrl = null,
        barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.Scanned,
        barcodeOrMessaging = BarcodeOrMessaging.InAppVerification,
        section = "101",
        row = "A",
        seat = "5",
        isGeneralAdmission = false,
        isVoucher = false,
    )
}

/**
 * Reaches the dated delayed message, with the date and time strings passed through unchanged.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeSamplePreview5() {
    EventTicketItemBarcode(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFF9C27B0)),
            contentColor = Color.White,
        ),
        wayfindingBackgroundColor = Color(0xFF1E88E5),
        isFaceValue = false,
        shouldShowTmLogo = true,
        isIdentityEntry = false,
        shouldShowAssignInfo = null,
        shouldShowAlternateDependentMessage = false,
        identityEntryInfoUrl = null,
        barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
        barcodeOrMessaging = BarcodeOrMessaging.BarcodeAvailableAt(
            date = "Dec 25",
            time = "7:00 PM",
        ),
        section = "Upper 303",
        row = "C",
        seat = "20",
        isGeneralAdmission = false,
        isVoucher = false,
    )
}

/**
 * Shows the before-event delayed message, and this branch ignores the seat data.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeSamplePreview6() {
    EventTicketItemBarcode(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFFE91E63)),
            contentColor = Color.White,
        ),
        wayfindingBackgroundColor = Color(0xFF1E88E5),
        isFaceValue = false,
        shouldShowTmLogo = true,
        isIdentityEntry = false,
        shouldShowAssignInfo = null,
        shouldShowAlternateDependentMessage = false,
        identityEntryInfoUrl = null,
        barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
        barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
        section = "Floor",
        row = "5",
        seat = "18",
        isGeneralAdmission = false,
        isVoucher = false,
    )
}

/**
 * Reaches the same own-device branch as the earlier own-device preview, but with a directly built
 * header.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeSamplePreview7() {
    EventTicketItemBarcode(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFF00BCD4)),
            contentColor = Color.White,
        ),
        wayfindingBackgroundColor = Color(0xFF1E88E5),
        isFaceValue = false,
        shouldShowTmLogo = true,
        isIdentityEntry = false,
        shouldShowAssignInfo = null,
        shouldShowAlternateDependentMessage = false,
        identityEntryInfoUrl = null,
        barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
        barcodeOrMessaging = BarcodeOrMessaging.UseOwnDevice,
        section = "Balcony",
        row = "D",
        seat = "7",
        isGeneralAdmission = false,
        isVoucher = false,
    )
}

/**
 * This face-value sample's Barcode value omits allowEmptyAssertion, so it takes the default
 * declared by the Barcode variant, unlike the earlier previews that set it to true.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeSamplePreview8() {
    EventTicketItemBarcode(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFF3F51B5)),
            contentColor = Color.White,
        ),
        wayfindingBackgroundColor = Color(0xFF1E88E5),
        isFaceValue = true,
        shouldShowTmLogo = true,
        isIdentityEntry = false,
        shouldShowAssignInfo = null,
        shouldShowAlternateDependentMessage = false,
        identityEntryInfoUrl = null,
        barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
        barcodeOrMessaging = BarcodeOrMessaging.Barcode(
            token = "sample_token_fv",
            isThirdParty = false,
            retVersion = RetVersion.Default,
        ),
        section = "Lower 101",
        row = "A",
        seat = "1",
        isGeneralAdmission = false,
        isVoucher = false,
    )
}

/**
 * This voucher sample keeps isThirdParty false, unlike the earlier voucher preview, and leaves
 * allowEmptyAssertion at its default.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeSamplePreview9() {
    EventTicketItemBarcode(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFF009688)),
            contentColor = Color.White,
        ),
        wayfindingBackgroundColor = Color(0xFF1E88E5),
        isFaceValue = false,
        shouldShowTmLogo = true,
        isIdentityEntry = false,
        shouldShowAssignInfo = null,
        shouldShowAlternateDependentMessage = false,
        identityEntryInfoUrl = null,
        barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
        barcodeOrMessaging = BarcodeOrMessaging.Barcode(
            token = "sample_token_voucher",
            isThirdParty = false,
            retVersion = RetVersion.Default,
        ),
        section = "Section 201",
        row = "E",
        seat = "15",
        isGeneralAdmission = false,
        isVoucher = true,
    )
}

/**
 * In this no-logo sample, shouldShowTmLogo being false changes only the header, and
 * allowEmptyAssertion is again left at its default.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeSamplePreview10() {
    EventTicketItemBarcode(
        headerUI = HeaderUI(
            background = SolidColor(Color(0xFFFF5722)),
            contentColor = Color.White,
        ),
        wayfindingBackgroundColor = Color(0xFF1E88E5),
        isFaceValue = false,
        shouldShowTmLogo = false,
        isIdentityEntry = false,
        shouldShowAssignInfo = null,
        shouldShowAlternateDependentMessage = false,
        identityEntryInfoUrl = null,
        barcodeVisibilityType = TicketUIItem.BarcodeVisibilityType.VisibleOrMessage,
        barcodeOrMessaging = BarcodeOrMessaging.Barcode(
            token = "sample_token_no_logo",
            isThirdParty = false,
            retVersion = RetVersion.Default,
        ),
        section = "Suite 400",
        row = "F",
        seat = "10",
        isGeneralAdmission = false,
        isVoucher = false,
    )
}
