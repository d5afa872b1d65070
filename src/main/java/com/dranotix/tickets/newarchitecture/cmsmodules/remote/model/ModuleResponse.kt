/*
 * Raw shape of the CMS modules answer, before it becomes the domain models. Every field except a
 * module's metadata has a default and may be null, so a missing key parses as null. The header,
 * foreground, background and action types are plain strings. One flat class holds the fields of
 * every kind that type can name, and only those of its type are meant to be read.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

/** The CMS answer: the modules for an event, venue or artist. */
data class ModulesResponse(
    val module: List<ModuleResponse>? = null
)

/** One CMS module: its metadata, and a header or action buttons (or a prebuilt marker). */
data class ModuleResponse(
    val metadata: MetadataResponse,
    val header: HeaderResponse? = null,
    val actionButtons: List<ActionButtonResponse>? = null
)

/**
 * prebuilt names a module the SDK builds itself; the other fields are that module's settings and
 * audience.
 */
data class MetadataResponse(
    val identifier: String? = null,
    val prebuilt: String? = null,
    val promoKey: String? = null,
    val showWalletButton: Boolean? = null,
    val segmentation: SegmentationResponse? = null
)

/**
 * Both sides share the AudienceResponse shape: one lists who may see the module, the other who may
 * not.
 */
data class SegmentationResponse(
    val availableTo: AudienceResponse? = null,
    val notAvailableTo: AudienceResponse? = null
)

/**
 * Same four lists as the domain AvailableTo.
 */
data class AudienceResponse(
    val accountGroups: List<String>? = null,
    val sections: List<String>? = null,
    val priceCodes: List<String>? = null,
    val attendance: List<String>? = null
)

data class HeaderResponse(
    val onContent: OnContentResponse? = null,
    val underContent: UnderContentResponse? = null,
    val foreground: ForegroundResponse? = null,
    val background: BackgroundResponse? = null
)

/**
 * Unlike the domain Text, text may be null here, and alignment is a free string rather than a
 * TextAlignment.
 */
data class TextResponse(
    val text: String? = null,
    val color: String? = null,
    val darkColor: String? = null,
    val alignment: String? = null
)

data class OnContentResponse(
    val topText: TextResponse? = null,
    val middleText: TextResponse? = null,
    val bottomText: TextResponse? = null,
    val gradient: Double? = null
)

data class UnderContentResponse(
    val title: TextResponse? = null,
    val message: TextResponse? = null,
    val color: String? = null,
    val darkColor: String? = null
)

/** type is "barcode". */
data class ForegroundResponse(
    val type: String? = null,
    val value: String? = null,
    val format: String? = null
)

/** type is "image", "avContent" or "map". */
data class BackgroundResponse(
    val type: String? = null,
    val url: String? = null,
    val color: String? = null,
    val darkColor: String? = null,
    val width: Double? = null,
    val height: Double? = null,
    val forced: Boolean? = null,
    val loop: Boolean? = null,
    val muted: Boolean? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)

/**
 * action may be null here, whereas the domain ActionButton always needs one.
 */
data class ActionButtonResponse(
    val title: TextResponse? = null,
    val action: ActionResponse? = null,
    val enabled: Boolean? = null,
    val backgroundColor: String? = null,
    val backgroundDarkColor: String? = null
)

/** type is "webPage", "wallet" or "map". */
data class ActionResponse(
    val type: String? = null,
    val url: String? = null,
    val value: String? = null,
    val valueFromBackend: String? = null,
    val openExternalURL: Boolean? = null,
    val namFlow: String? = null,
    val androidJWT: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val oauthCookieSettings: OauthCookieSettingsResponse? = null
)

/** The web domains that receive the sign-in cookie. */
data class OauthCookieSettingsResponse(
    val webDomains: List<String>? = null
)
