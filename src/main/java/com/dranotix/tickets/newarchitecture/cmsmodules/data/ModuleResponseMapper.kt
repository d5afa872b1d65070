/*
 * Maps CMS network responses into domain CMSModule models. toPrebuilt is the entry point: it
 * resolves the prebuilt type, then builds the header from the header response, the module metadata
 * and the action buttons, and private helpers convert each nested part. Type strings are compared
 * case-insensitively. Unknown text, background, foreground or action types become null and the
 * part is dropped, whereas the two throwing mappers fail the whole module with
 * IllegalArgumentException.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data

import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.ActionButton
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.AvailableTo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Criteria
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.NotAvailableTo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OnContent
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Settings
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Text
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.UnderContent
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.ActionButtonResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.ActionResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.BackgroundResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.ForegroundResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.HeaderResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.MetadataResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.ModuleResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.TextResponse

/** Maps the CMS answer to the domain modules. */
fun MetadataResponse.toSettings(): Settings = Settings(
    identifier = identifier,
    promoKey = promoKey,
    showWalletButton = showWalletButton
)

/**
 * No segmentation gives no criteria (null). A segmentation with neither side present still yields
 * a Criteria whose two fields are both null.
 */
fun MetadataResponse.toCriteria(): Criteria? = segmentation?.let {
    // Each side copies the four lists as given, in the order accountGroups, sections, priceCodes,
    // attendance.
    Criteria(
        availableTo = it.availableTo?.let { a -> AvailableTo(a.accountGroups, a.sections, a.priceCodes, a.attendance) },
        notAvailableTo = it.notAvailableTo?.let { n -> NotAvailableTo(n.accountGroups, n.sections, n.priceCodes, n.attendance) }
    )
}

/**
 * A text block without text is dropped.
 */
private fun TextResponse.toText(): Text? = text?.let {
    // Alignment matches an enum name ignoring case. An unknown or null alignment string gives a
    // null alignment rather than failing.
    Text(
        text = it,
        color = color,
        darkColor = darkColor,
        alignment = TextAlignment.entries.firstOrNull { a -> a.name.equals(alignment, ignoreCase = true) }
    )
}

/**
 * Image and AV backgrounds need a url, otherwise they become null, and both "avcontent" and
 * "video" map to AvContent. A map background is built even when latitude or longitude is null.
 * Missing flags default to forced false, loop false and muted true.
 */
private fun BackgroundResponse.toBackground(): Background? = when (type?.lowercase()) {
    "image" -> url?.let { Background.Image(it, color, darkColor, width, height, forced ?: false) }
    "avcontent", "video" -> url?.let { Background.AvContent(it, loop ?: false, muted ?: true) }
    "map" -> Background.MapView(latitude, longitude)
    else -> null
}

/**
 * Only a barcode with a value is supported; its format is passed on as it is, even if null.
 */
private fun ForegroundResponse.toForeground(): Foreground? = when (type?.lowercase()) {
    "barcode" -> value?.let { Foreground.Barcode(it, format) }
    else -> null
}

/**
 * A webpage needs a url and a wallet needs androidJWT. A map needs both coordinates, unlike the
 * map background, which accepts nulls.
 */
private fun ActionResponse.toAction(): Action? = when (type?.lowercase()) {
    "webpage" -> url?.let {
        // namFlow is matched against each NAMFlow's action, and no match gives null.
        // openExternalURL defaults to false.
        Action.WebPage(
            url = it,
            value = value,
            valueFromBackend = valueFromBackend,
            openExternalURL = openExternalURL ?: false,
            namFlow = NAMWebPageSettings.NAMFlow.entries.firstOrNull { flow -> flow.action == namFlow },
            oauthCookieSettingsResponse = oauthCookieSettings
        )
    }
    "wallet" -> androidJWT?.let { Action.Wallet(it) }
    "map" -> if (latitude != null && longitude != null) Action.Map(latitude, longitude) else null
    else -> null
}

/** A button without a known action cannot be shown and fails the module. */
internal fun ActionButtonResponse.toActionButton(): ActionButton = ActionButton(
    title = title?.toText(),
    action = action?.toAction()
        ?: throw IllegalArgumentException("Action button without a supported action: $this"),
    enabled = enabled,
    backgroundColor = backgroundColor,
    backgroundDarkColor = backgroundDarkColor
)

/**
 * Settings and criteria come from the module's metadata, not from the header, so the header and
 * the prebuilt module share them. A single unsupported action button throws out of this call and
 * out of toPrebuilt.
 */
internal fun HeaderResponse.toHeader(
    settings: MetadataResponse,
    actionButtons: List<ActionButtonResponse>?
): CMSModule.Header = CMSModule.Header(
    settings = settings.toSettings(),
    onContent = onContent?.let { OnContent(it.topText?.toText(), it.middleText?.toText(), it.bottomText?.toText(), it.gradient) },
    underContent = underContent?.let { UnderContent(it.title?.toText(), it.message?.toText(), it.color, it.darkColor) },
    foreground = foreground?.toForeground(),
    background = background?.toBackground(),
    criteria = settings.toCriteria(),
    actionButtons = actionButtons?.map { it.toActionButton() }
)

/** An unknown prebuilt name fails the module. */
internal fun ModuleResponse.toPrebuilt(): CMSModule.Prebuilt = CMSModule.Prebuilt(
    settings = metadata.toSettings(),
    type = PrebuiltType.entries.firstOrNull { it.name.equals(metadata.prebuilt, ignoreCase = true) }
        ?: throw IllegalArgumentException("Prebuilt module not supported: ${metadata.prebuilt}"),
    header = header?.toHeader(metadata, actionButtons),
    criteria = metadata.toCriteria()
)
