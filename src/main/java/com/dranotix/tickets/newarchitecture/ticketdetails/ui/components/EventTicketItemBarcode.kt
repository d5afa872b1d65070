/*
 * Renders the barcode area of a ticket detail card, and the banner messages shown when no barcode
 * can be displayed. EventTicketItemBarcode stacks a header, an optional assignment banner and a
 * content column in one Box. The column shows either an identity-entry notice or an animated
 * switch over the item's barcode visibility type. The VisibleOrMessage case hands off to
 * BarcodeOrMessaging, which maps each BarcodeOrMessaging case to the secure entry barcode or to
 * one of the message composables here. Barcode requests leave this file only as
 * TicketDetailsViewModel.Intent.ShowBarcode through onIntent, and link taps start an activity from
 * the local context.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.core.text.HtmlCompat
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.presence.BarcodeError
import com.dranotix.presence.SecureEntryComposable
import com.dranotix.presence.SecureEntryFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode.AssigneeTicketBarcode
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode.BarcodeScanned
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages.BarcodeContactFanSupportMessage
import com.dranotix.tickets.newarchitecture.util.toAnnotatedString
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.TmxWebUriHelper

/**
 * Entry point for one ticket item. A non-null ui marks the barcode as a voucher and adds the
 * "voucher for" label under it. isDarkTheme only sets the header's useTMLogo flag, and isDarkFont
 * is passed to the banner as isGuest. onIntent defaults to a no-op, so previews without a view
 * model ignore barcode requests.
 */
@Composable
fun EventTicketItemBarcode(
    ticketUIItem: TicketUIItem,
    ui: VoucherUI? = null,
    isDarkTheme: Boolean,
    isDarkFont: Boolean,
    onIntent: (BaseIntent) -> Unit = {},
) {
    // Box children draw in declaration order, so the column is drawn over the header and banner.
    // Because the column uses matchParentSize, it does not add to the Box's size, which comes from
    // the header and the banner.
    Box(modifier = Modifier.fillMaxWidth()) {
        EventTicketItemHeader(
            evolinkHeaderColor = ticketUIItem.venueInfo.wayfinding.backgroundColor,
            isFaceValue = ticketUIItem.barcodeConfig.isFaceValue,
            useTMLogo = isDarkTheme
        )

        // Uses the same isIdentityEntry flag as the column padding and the content switch below.
        // The banner, the identity padding and the verification notice therefore always appear
        // together.
        if (ticketUIItem.barcodeConfig.isIdentityEntry) {
            AssignTicketsBanner(
                ticketUIItem.assignmentInfo.shouldShowAssignInfo,
                isGuest = isDarkFont
            )
        }

        // The vertical padding switches between two constants on the same flag that shows the
        // banner, so the content's offset follows whether the banner is present.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = TicketsSDKTheme.spacings.large,
                    vertical = if (ticketUIItem.barcodeConfig.isIdentityEntry) {
                        EventTicketItemBarcodeDefaults.VERTICAL_PADDING_IDENTITY
                    } else {
                        EventTicketItemBarcodeDefaults.VERTICAL_PADDING_STANDARD
                    }
                )
                .align(Alignment.TopCenter)
                .matchParentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Identity-entry tickets show only the verification notice. visibilityType and the
            // barcode are never consulted on this path.
            if (ticketUIItem.barcodeConfig.isIdentityEntry) {
                InAppVerificationMessaging(
                    url = ticketUIItem.barcodeConfig.identityEntryInfoUrl
                )
            } else {
                val barcodeVisibility = ticketUIItem.barcodeConfig.visibilityType

                // The animation runs only when visibilityType changes. Content enters from and
                // leaves toward a quarter of its own height below: for content 160px tall, it
                // slides in from 40px down while fading in, and the old content slides 40px down
                // while fading out.
                AnimatedContent(
                    targetState = barcodeVisibility,
                    transitionSpec = {
                        (fadeIn() + slideInVertically { it / 4 }) togetherWith
                            (fadeOut() + slideOutVertically { it / 4 })
                    },
                    label = "BarcodeVisibilityAnimation"
                ) { type ->
                    when (type) {
                        TicketUIItem.BarcodeVisibilityType.Scanned -> {
                            // Keying remember on onIntent keeps the same lambda instance across
                            // recompositions while the callback is unchanged, so BarcodeScanned is
                            // not handed a new parameter each frame. A new onIntent builds a new
                            // lambda.
                            val onShowBarcode = remember(onIntent) {
                                { onIntent(TicketDetailsViewModel.Intent.ShowBarcode) }
                            }
                            BarcodeScanned(onShowBarcode)
                        }

                        TicketUIItem.BarcodeVisibilityType.AssigneeTicket -> {
                            // Same keyed lambda as the Scanned case. Both cases send ShowBarcode,
                            // and only the composable that offers it differs.
                            val onShowBarcode = remember(onIntent) {
                                { onIntent(TicketDetailsViewModel.Intent.ShowBarcode) }
                            }
                            AssigneeTicketBarcode(onShowBarcode)
                        }

                        // Reads ticketUIItem and ui from the enclosing scope, not from the
                        // animated state, so only the visibility type drives the transition.
                        TicketUIItem.BarcodeVisibilityType.VisibleOrMessage -> BarcodeOrMessaging(ticketUIItem, ui)
                    }
                }
            }
        }
    }
}

/**
 * showAssignInfo is tri-state. true adds a role-specific "assigned to you" suffix, false adds the
 * preview suffix, and null adds nothing.
 */
@Composable
fun AssignTicketsBanner(
    showAssignInfo: Boolean?, isGuest: Boolean
) {
    // For true, isGuest picks the guest or dependant role string, which is then formatted into the
    // dependent message. For example, with isGuest true, the guest role text fills that format's
    // argument.
    val assignedTo = when (showAssignInfo) {
        true -> {
            val role = if (isGuest) {
                stringResource(R.string.tickets_assign_guest_generic)
            } else {
                stringResource(R.string.tickets_assign_dependant_generic)
            }

            stringResource(R.string.tickets_assign_assigned_barcode_to_you_dependent, role)
        }

        false -> stringResource(R.string.tickets_assign_preview_assigned_to_you)

        else -> null
    }

    // Builds a plain String, not an annotated one. It gives "<your ticket> - <assigned text>", or
    // only "<your ticket>" when showAssignInfo is null or the resolved text is empty, so no
    // dangling separator appears.
    val annotatedText = buildString {
        append(stringResource(R.string.tickets_assign_your_ticket))

        if (!assignedTo.isNullOrEmpty()) {
            append(" - ")
            append(assignedTo)
        }
    }
    // The top padding is applied before the background, so the padded strip stays transparent. The
    // 80% fill covers only the fixed-height strip below it.
    Row(
        modifier = Modifier
            .padding(
                top = EventTicketItemBarcodeDefaults.BANNER_TOP_PADDING,
            )
            .background(
                TicketsSDKTheme.colors.onErrorContainer.copy(
                    alpha = 0.80f
                )
            )
            .fillMaxWidth()
            .height(
                EventTicketItemBarcodeDefaults.BANNER_HEIGHT,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative. A null contentDescription leaves the text as the only thing read
        // by screen readers.
        Image(
            painterResource(R.drawable.assign_icon),
            contentDescription = null,
            modifier = Modifier.size(EventTicketItemBarcodeDefaults.ASSIGN_ICON_SIZE)
        )
        Text(
            modifier = Modifier
                .padding(
                    start = TicketsSDKTheme.spacings.xxsmall,
                ),
            text = annotatedText,
            color = Color.White,
            style = TMSDKTheme.typography.labelSmall,
        )
    }
}

/**
 * Two-line notice in a bordered box: a bold white headline and a dimmer explanation line.
 */
@Composable
fun BarcodeUnavailable() {
    // The border comes before the background in the chain, so both cover the same area and the
    // border is drawn over the fill. Padding comes last, so it insets only the text.
    Column(
        modifier = Modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                Color.White.copy(alpha = 0.2f),
            )
            .fillMaxWidth()
            .background(
                TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.80f),
            )
            .padding(TicketsSDKTheme.spacings.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.tickets_ticket_details_add_to_wallet_to_access_ticket),
            color = Color.White,
            fontWeight = FontWeight.W700,
            letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
            style = TicketsSDKTheme.typography.captionMedium
        )
        // Uses the theme's onSurfaceVariant at 80% alpha instead of white, so this line reads as
        // secondary to the headline.
        Text(
            text = stringResource(R.string.tickets_ticket_details_barcode_unavailable_security_reasons),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.80f),
            letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
            style = TicketsSDKTheme.typography.captionMedium
        )
    }
}

/**
 * Single-row notice with a leading transfer image and text, in the same bordered translucent box
 * as the other messages.
 */
@Composable
fun OwnDeviceMessaging() {
    Row(
        modifier = Modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                Color.White.copy(alpha = 0.2f),
            )
            .fillMaxWidth()
            .background(
                TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.80f)
            )
            .padding(TicketsSDKTheme.spacings.small),
        horizontalArrangement = Arrangement.spacedBy(
            TicketsSDKTheme.spacings.small,
            Alignment.Start
        ),
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painterResource(R.drawable.transfer_base),
            contentDescription = null,
        )
        Text(
            text = stringResource(R.string.tickets_ticket_details_tickets_on_own_device),
            color = Color.White,
            letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
            style = TicketsSDKTheme.typography.captionMedium
        )
    }
}

/**
 * With a non-empty url, part of the message becomes an underlined link that opens the url. With a
 * null or empty url, the whole message is plain text.
 */
@Composable
fun InAppVerificationMessaging(
    modifier: Modifier = Modifier,
    url: String? = null
) {
    val context = LocalContext.current

    val annotatedString = if (!url.isNullOrEmpty()) {
        // The resource text is split on '*' and destructured, so it must contain at least one '*'.
        // "Follow *this link*" yields "Follow " and "this link". Any text after a second '*' is
        // dropped.
        val (textPart, anchorPart) = stringResource(
            R.string.tickets_ticket_details_follow_in_app_verification_link
        ).split("*")

        buildAnnotatedString {
            append(textPart)

            // Only the anchor part carries the clickable annotation and its underline style. The
            // leading text stays plain.
            withLink(
                LinkAnnotation.Clickable(
                    "InAppVerificationMessaging",
                    linkInteractionListener = remember(context, url) {
                        LinkInteractionListener {
                            // Starts the activity described by the intent that
                            // TmxWebUriHelper.openWebUriWebView builds for this url, using the
                            // composition's local context.
                            context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
                        }
                    },
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            textDecoration = TextDecoration.Underline
                        )
                    )
                )
            ) {
                append(anchorPart)
            }
        }
    } else {
        // A null or empty url gives the non-link variant of the message, so nothing in the text is
        // clickable.
        buildAnnotatedString {
            append(
                stringResource(R.string.tickets_ticket_details_follow_in_app_verification)
            )
        }
    }

    // The caller's modifier is applied first, so it wraps the bordered, filled and padded box
    // rather than the text inside it.
    Text(
        text = annotatedString,
        modifier = modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                Color.White.copy(alpha = 0.2f),
            )
            .background(
                TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.80f)
            )
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.small),
        color = Color.White,
        letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
        style = TicketsSDKTheme.typography.captionMedium
    )
}

/**
 * Same structure as InAppVerificationMessaging, with the help center strings and its own link tag.
 * With a non-empty url, the anchor opens that url.
 */
@Composable
fun HelpCenterMessaging(
    modifier: Modifier = Modifier,
    url: String? = null
) {
    val context = LocalContext.current
    val annotatedString = if (!url.isNullOrEmpty()) {
        // As above, the resource must contain at least one '*'. Only the text before the first '*'
        // and the text between the first and second '*' are used.
        val (textPart, anchorPart) = stringResource(
            R.string.tickets_ticket_details_help_center_link
        ).split("*")
        buildAnnotatedString {
            append(textPart)

            withLink(
                LinkAnnotation.Clickable(
                    "HelpCenterMessaging",
                    linkInteractionListener = remember(context, url) {
                        LinkInteractionListener {
                            context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
                        }
                    },
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            textDecoration = TextDecoration.Underline
                        )
                    )
                )
            ) {
                append(anchorPart)
            }
        }
    } else {
        buildAnnotatedString {
            append(stringResource(R.string.tickets_ticket_details_help_center))
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                Color.White.copy(alpha = 0.2f),
            )
            .background(
                TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.80f)
            )
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.small),
        color = Color.White,
        letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
        style = TicketsSDKTheme.typography.captionMedium
    )
}

/**
 * Fixed wallet-only message in the shared bordered box. It takes no url and has no link.
 */
@Composable
fun BarcodeAddToWalletMessaging(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.tickets_ticket_details_add_to_wallet_to_access_ticket),
        modifier = modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                Color.White.copy(alpha = 0.2f),
            )
            .background(
                TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.80f)
            )
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.small),
        color = Color.White,
        letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
        style = TicketsSDKTheme.typography.captionMedium
    )
}

/**
 * With date and time both empty, it shows the "displays N days before" message with
 * daysBeforeEvent, which is 3 unless given. Otherwise it fills the HTML "will display at"
 * resource. If only one value is empty, the HTML path still runs with that slot blank.
 */
@Composable
fun DelayedBarcodeDelivery(date: String = "", time: String = "", daysBeforeEvent: Int = 3) {
    val annotatedString =
        if (date.isEmpty() && time.isEmpty()) {
            buildAnnotatedString {
                append(
                    stringResource(
                        R.string.tickets_ticket_details_barcode_will_display_days_before,
                        daysBeforeEvent
                    )
                )
            }
        } else {
            // '&' is escaped first so the entities added by the next two replacements are not
            // escaped again. "A<B" becomes "A&lt;B", not "A&amp;lt;B".
            val formattedDate = date
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
            // Time is escaped in the same '&'-first order as the date. "2:00 PM" contains none of
            // these characters and passes through unchanged.
            val formattedTime = time
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
            // The resource itself can carry markup, which fromHtml turns into styling. The escaped
            // date and time decode back to their literal characters, so "A&lt;B" shows as "A<B"
            // and is never read as a tag. toAnnotatedString carries the spans into Compose text.
            HtmlCompat.fromHtml(
                stringResource(
                    R.string.tickets_ticket_details_barcode_will_display_at,
                    formattedDate,
                    formattedTime
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ).toAnnotatedString()
        }
    // The row has a fixed height. SpaceBetween pushes the locked barcode image to the end edge,
    // whatever the message length.
    Row(
        modifier = Modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                Color.White.copy(alpha = 0.2f),
            )
            .background(
                TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.80f)
            )
            .fillMaxWidth()
            .height(EventTicketItemBarcodeDefaults.DELAYED_BARCODE_ROW_HEIGHT)
            .padding(TicketsSDKTheme.spacings.small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight with fill set to false lets the text shrink to leave room for the image. The
        // text never takes more width than it needs, so short messages do not stretch.
        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(end = TicketsSDKTheme.spacings.small)
                .weight(1f, false),
            color = Color.White,
            style = TMSDKTheme.typography.bodySmall
        )
        // The lock is drawn after the blurred image and centred on it, so it appears on top.
        Box {
            // Unbounded edge treatment lets the blur spread past the image bounds instead of
            // clipping at them. Compose's blur modifier has no effect below Android 12, where the
            // image renders sharp.
            Image(
                painter = painterResource(R.drawable.ic_blur_barcode),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(EventTicketItemBarcodeDefaults.BLURRED_BARCODE_ICON_SIZE)
                    .blur(
                        radius = EventTicketItemBarcodeDefaults.BLUR_RADIUS,
                        edgeTreatment = BlurredEdgeTreatment.Unbounded
                    )

            )
            Image(
                painter = painterResource(R.drawable.lock),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(EventTicketItemBarcodeDefaults.LOCK_ICON_SIZE)
            )
        }
    }
}

/**
 * Maps each BarcodeOrMessaging case of the item to its content. Only the Barcode case uses ui.
 */
@Composable
private fun BarcodeOrMessaging(
    item: TicketUIItem,
    ui: VoucherUI?
) {
    when (val barcodeOrMessaging = item.barcodeConfig.barcodeOrMessaging) {
        is BarcodeOrMessaging.Barcode -> {
            // isVoucher is true exactly when ui is non-null. The same condition adds the voucher
            // label below.
            val tokenData = SecureEntryFragment.TokenData(
                token = barcodeOrMessaging.token,
                isThirdParty = barcodeOrMessaging.isThirdParty,
                retVersion = barcodeOrMessaging.retVersion,
                isVoucher = (ui != null)
            )
            // Computed here because it calls stringResource, which is composable and cannot run
            // inside the non-composable semantics lambda.
            val containerDescription = contentDescriptionForBarcodeContainer(item)
            // clearAndSetSemantics replaces all semantics of the secure entry subtree with this
            // one description. Accessibility services then announce the seat summary instead of
            // the barcode's inner nodes.
            Box(
                modifier = Modifier.clearAndSetSemantics { contentDescription = containerDescription }
            ) {
                SecureEntryComposable(
                    tokenData = tokenData,
                    backgroundColor = item.venueInfo.wayfinding.backgroundColor
                )
            }

            if (ui != null) {
                Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.medium))
                // The rounded translucent fill comes from the background modifier. The border is
                // drawn separately by the Canvas so it can follow the same corner radius.
                Box(
                    modifier = Modifier.background(
                        color = EventTicketItemBarcodeDefaults.VOUCHER_BACKGROUND_COLOR.copy(alpha = 0.7f),
                        shape = RoundedCornerShape(EventTicketItemBarcodeDefaults.CORNER_RADIUS),
                    ),
                ) {
                    // matchParentSize makes the Canvas take the label box's size without adding to
                    // it, so the text alone sets the box's dimensions.
                    Canvas(modifier = Modifier.matchParentSize()) {
                        // A stroke is centred on its path, so the rectangle is inset by half the
                        // width and shrunk by the full width to keep the stroke inside the box.
                        // With a 2px stroke, topLeft is (1,1) and the size is width-2 by height-2.
                        drawRoundRect(
                            color = Color.White.copy(alpha = 0.2f),
                            topLeft = Offset(
                                EventTicketItemBarcodeDefaults.BORDER_WIDTH.toPx() / 2,
                                EventTicketItemBarcodeDefaults.BORDER_WIDTH.toPx() / 2
                            ),
                            size = Size(
                                size.width - EventTicketItemBarcodeDefaults.BORDER_WIDTH.toPx(),
                                size.height - EventTicketItemBarcodeDefaults.BORDER_WIDTH.toPx()
                            ),
                            cornerRadius = CornerRadius(EventTicketItemBarcodeDefaults.CORNER_RADIUS.toPx()),
                            style = Stroke(width = EventTicketItemBarcodeDefaults.BORDER_WIDTH.toPx())
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(TicketsSDKTheme.spacings.xsmall)
                    ) {
                        // Missing section, row or seat values become empty strings, so the
                        // formatted label never shows "null".
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(
                                R.string.tickets_voucher_for,
                                item.seatInfo.section ?: "",
                                item.seatInfo.row ?: "",
                                item.seatInfo.seat ?: ""
                            ),
                            fontWeight = FontWeight.Normal,
                            color = Color.White,
                            letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
                            textAlign = TextAlign.Center,
                            lineHeight = EventTicketItemBarcodeDefaults.LINE_HEIGHT,
                            style = TMSDKTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        is BarcodeOrMessaging.BarcodeAvailableAt -> {
            // The values come straight from the model. If both are empty, DelayedBarcodeDelivery
            // falls back to the days-before message.
            DelayedBarcodeDelivery(
                date = barcodeOrMessaging.date, time = barcodeOrMessaging.time
            )
        }

        is BarcodeOrMessaging.BarCodeAvailableBeforeEvent -> {
            // Called with all defaults, so this case always shows the days-before message with 3
            // days.
            DelayedBarcodeDelivery()
        }

        BarcodeOrMessaging.BarcodeHelpCenter -> {
            // Nothing is shown for this case.
        }

        BarcodeOrMessaging.BarcodeWalletOnly -> {
            BarcodeAddToWalletMessaging()
        }

        BarcodeOrMessaging.InAppVerification -> {
            // Passes a null url, so this notice never has a link, unlike the identity-entry path,
            // which passes the config's url.
            InAppVerificationMessaging(url = null)
        }

        BarcodeOrMessaging.UseOwnDevice -> {
            OwnDeviceMessaging()
        }

        BarcodeOrMessaging.BarcodeContactFanSupport -> {
            BarcodeContactFanSupportMessage()
        }
    }
}

/**
 * Composable only because it reads string resources. With section "101", row "A", seat "5" and no
 * general admission, the result is "<barcode for> <section> 101,<row> A,<seat> 5.". With general
 * admission, row and seat are skipped: "<barcode for> <section> 101,<general admission>.". With no
 * seat in the reserved case, the text ends after the row's comma.
 */
@Composable
private fun contentDescriptionForBarcodeContainer(item: TicketUIItem): String {
    val contentDescription= buildString {
        append(stringResource(R.string.tickets_ticket_details_barcode_for) + " ")
        if (item.seatInfo.section != null) {
            append(
                stringResource(R.string.tickets_ticket_details_section) + " " + item.seatInfo.section
            )
            append(",")
        }

        if (item.seatInfo.isGeneralAdmission.not()) {
            if (item.seatInfo.row != null) {
                append(stringResource(R.string.tickets_ticket_details_row) + " " + item.seatInfo.row)
                append(",")
            }
            if (item.seatInfo.seat != null) {
                append(stringResource(R.string.tickets_ticket_details_seat) + " " + item.seatInfo.seat)
                append(".")
            }
        } else {
            append(stringResource(R.string.tickets_ticket_seat_type_general_admission))
            append(".")
        }
    }

    return contentDescription
}

/**
 * Each preview below renders one composable on its own. Most use default arguments, which exercise
 * the non-link or days-before branches.
 */
@Preview(showBackground = true)
@Composable
fun BarcodeUnavailablePreview() {
    BarcodeUnavailable()
}

@Preview(showBackground = true)
@Composable
fun OwnDeviceMessagingPreview() {
    OwnDeviceMessaging()
}

@Preview(showBackground = true)
@Composable
fun InAppVerificationMessagingPreview() {
    InAppVerificationMessaging()
}

/**
 * A non-empty url selects the link branch, so the preview only renders if the link resource
 * contains a '*'.
 */
@Preview(showBackground = true)
@Composable
fun InAppVerificationMessagingURLPreview() {
    InAppVerificationMessaging(url = "http://www.someurl.com")
}

@Preview(showBackground = true)
@Composable
fun HelpCenterMessagingPreview() {
    HelpCenterMessaging()
}

@Preview(showBackground = true)
@Composable
fun HelpCenterMessagingURLPreview() {
    HelpCenterMessaging(url = "http://www.someurl.com")
}

@Preview(showBackground = true)
@Composable
fun DelayedBarcodeDeliveryPreview() {
    DelayedBarcodeDelivery()
}

/**
 * Neither value is empty, so this preview takes the HTML path. Neither contains '&', '<' or '>',
 * so escaping leaves both unchanged.
 */
@Preview(showBackground = true)
@Composable
fun DelayedBarcodeDeliveryTimePreview() {
    DelayedBarcodeDelivery(date = "Nov 3", time = "2:00 PM")
}

@Preview(showBackground = true)
@Composable
fun BarcodeErrorPreview() {
    BarcodeError()
}

/**
 * Uses the provider's first ticket item and that item's first voucher. Both calls to first() throw
 * on an empty list, so the provider must supply at least one of each. The voucher makes this
 * preview show the voucher label.
 */
@Preview(showBackground = true)
@Composable
fun EventTicketItemBarcodePreview(
    @PreviewParameter(TicketUIPreviewParameterProvider::class) ticket: TicketUI
) {
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        EventTicketItemBarcode(
            item,
            item.vouchers.first(),
            isDarkTheme = false,
            isDarkFont = false
        )
    }
}
