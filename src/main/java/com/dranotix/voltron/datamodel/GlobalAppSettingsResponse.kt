/*
 * Holds the parsed app settings payload: one shared common block, one optional settings block per
 * two-letter region key, a source string and four feature toggles, all mapped from JSON keys by
 * Gson's SerializedName annotations. Every field is nullable, so a key missing from the JSON
 * leaves its field null, and callers must null-check whichever region block they read.
 */
package com.dranotix.voltron.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Kotlin generates no no-arg constructor here because most parameters lack defaults. Gson then
 * builds the object without running this constructor, so the Boolean defaults apply only when
 * Kotlin code calls it, and a missing toggle key parses as null. The four toggles are var and can
 * be changed after parsing.
 */
data class GlobalAppSettingsResponse(
    @SerializedName("common")
    val common: CommonAppSettings?,
    @SerializedName("us")
    val us: AppSettingsResponse?,
    @SerializedName("ca")
    val ca: AppSettingsResponse?,
    @SerializedName("au")
    val au: AppSettingsResponse?,
    @SerializedName("nz")
    val nz: AppSettingsResponse?,
    @SerializedName("mx")
    val mx: AppSettingsResponse?,
    @SerializedName("uk")
    val uk: AppSettingsResponse?,
    @SerializedName("ie")
    val ie: AppSettingsResponse?,
    @SerializedName("be")
    val be: AppSettingsResponse?,
    @SerializedName("cz")
    val cz: AppSettingsResponse?,
    @SerializedName("dk")
    val dk: AppSettingsResponse?,
    @SerializedName("de")
    val de: AppSettingsResponse?,
    @SerializedName("es")
    val es: AppSettingsResponse?,
    @SerializedName("nl")
    val nl: AppSettingsResponse?,
    @SerializedName("no")
    val no: AppSettingsResponse?,
    @SerializedName("at")
    val at: AppSettingsResponse?,
    @SerializedName("pl")
    val pl: AppSettingsResponse?,
    @SerializedName("za")
    val za: AppSettingsResponse?,
    @SerializedName("fi")
    val fi: AppSettingsResponse?,
    @SerializedName("se")
    val se: AppSettingsResponse?,
    @SerializedName("ch")
    val ch: AppSettingsResponse?,
    @SerializedName("ae")
    val ae: AppSettingsResponse?,
    @SerializedName("settingsSource")
    val settingsSource: String?,
    @SerializedName("hideCountrySelectorForInbox")
    var hideCountrySelectorForInbox: Boolean? = true,
    @SerializedName("enableNativeFavoritesManagement")
    var enableNativeFavoritesManagement: Boolean? = false,
    @SerializedName("enableNativeOnboarding")
    var enableNativeOnboarding: Boolean? = false,
    @SerializedName("enableBottomNavigation")
    var enableBottomNavigation: Boolean? = false,
    @SerializedName("leaveAtEndOfJsonFile")
    val leaveAtEndOfJsonFile: String?
)
