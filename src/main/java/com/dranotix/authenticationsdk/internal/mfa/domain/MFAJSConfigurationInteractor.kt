package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAConfiguration

/**
 * The interactor service responsible for managing the JavaScript configuration for the MFA (Multi-Factor Authentication) web component.
 *
 * This interactor handles:
 * - Creating the base configuration with required properties
 * - Merging client-provided properties while protecting critical callback functions
 * - Converting the configuration to a JavaScript-compatible string format
 *
 * The configuration maintains certain properties as protected, ensuring that critical
 * functionality like callback handlers cannot be overridden by client-provided values.
 *
 * @param mfaConfiguration The MFA configuration containing authentication settings
 * @param clientProperties Additional properties provided by the client to customize the MFA widget
 * @param mfaToken The authentication token used for MFA verification
 */
class MFAJSConfigurationInteractor(
    private val mfaConfiguration: MFAConfiguration,
    private val clientProperties: Map<String, Any>,
    private val mfaToken: String
) {

    /**
     * Generates the complete JavaScript widget properties string for the MFA component.
     *
     * This method:
     * 1. Creates the base JavaScript properties with required configuration
     * 2. Identifies protected properties that cannot be overridden
     * 3. Merges client properties with the base configuration
     * 4. Converts everything to a properly formatted JavaScript object string
     *
     * The protected properties include callback handlers that are essential for the
     * authentication flow to function correctly.
     *
     * @return A formatted string of JavaScript object properties suitable for the MFA widget
     */
    fun getWidgetProperties(): String {
        val properties: MutableMap<String, Any> = getJavascriptProperties()
        val protectedKeys = getProtectedKeys()
        mergeProperties(properties, protectedKeys)

        return buildPropertiesJson(properties, protectedKeys)
    }

    /**
     * Creates the base JavaScript properties required for the MFA widget.
     *
     * This includes:
     * - Client ID and site token from MFAConfiguration
     * - Language and visual preferences
     * - MFA token
     * - JavaScript callback functions for widget lifecycle events
     *
     * @return A mutable map containing the base JavaScript widget properties
     */
    fun getJavascriptProperties(): MutableMap<String, Any> =
        mutableMapOf<String, Any>().apply {
            put("clientId", mfaConfiguration.mfaAndroidClientId.orEmpty())
            put("lang", mfaConfiguration.language.orEmpty())
            put("siteToken", mfaConfiguration.modernAccountsIntSiteToken.orEmpty())
            put("visualPresets", mfaConfiguration.modernAccountsVisualPresets.orEmpty())
            put("clientToken", mfaToken)
            put(
                "onClose",
                "function() { PresenceSDK.onClose(); }"
            )
            put(
                "onCancel",
                "function() { PresenceSDK.onCancel(); }"
            )
            put(
                "onError",
                "function(errorData) { PresenceSDK.onError(JSON.stringify(errorData)); }"
            )
            put(
                "onDeviceVerified",
                "function(verificationData) {PresenceSDK.onDeviceVerified(JSON.stringify(verificationData)); }"
            )
        }

    /**
     * Defines the set of property keys that cannot be overridden by client properties.
     *
     * These protected properties include critical JavaScript callback functions
     * that are essential for the MFA authentication flow to function properly.
     *
     * @return A set of property keys that are protected from client overrides
     */
    fun getProtectedKeys(): Set<String> =
        setOf("onClose", "onCancel", "onError", "onDeviceVerified")

    /**
     * Merges client-provided properties with the base properties.
     *
     * This method:
     * 1. Filters out any attempts to override protected properties
     * 2. Adds the remaining client properties to the base configuration
     *
     * The operation preserves protected properties while allowing customization
     * of non-critical properties.
     *
     * @param properties The base properties map to merge client properties into
     * @param protectedKeys The set of keys that cannot be overridden
     */
    fun mergeProperties(
        properties: MutableMap<String, Any>,
        protectedKeys: Set<String>
    ) {
        properties.putAll(clientProperties.toMutableMap().apply {
            protectedKeys.forEach(::remove)
        })
    }

    /**
     * Constructs the final JavaScript object properties string.
     *
     * This method:
     * 1. Iterates through all properties
     * 2. Properly formats string values with quotes and object values without
     * 3. Handles JavaScript function strings correctly
     * 4. Removes the trailing comma
     *
     * The resulting string is suitable for direct inclusion in a JavaScript
     * configuration object.
     *
     * @param properties The complete set of properties to include
     * @param protectedKeys The set of keys that should be treated as protected
     * @return A properly formatted JavaScript object properties string
     */
    fun buildPropertiesJson(
        properties: Map<String, Any>,
        protectedKeys: Set<String>
    ): String =
        buildString {
            properties.forEach { prop ->
                if (prop.key in protectedKeys) {
                    append("${prop.key}: ${prop.value},")
                } else append("${prop.key}: ${toJsLiteral(prop.value)},")
            }
            deleteCharAt(length - 1)
        }

    private fun toJsLiteral(value: Any?): String = when (value) {
        null -> "null"
        is String -> "'" + value.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r") + "'"
        is Map<*, *> -> value.entries.joinToString(",", "{", "}") {
            "${toJsLiteral(it.key.toString())}: ${toJsLiteral(it.value)}"
        }
        is Iterable<*> -> value.joinToString(",", "[", "]") { toJsLiteral(it) }
        is Array<*> -> value.joinToString(",", "[", "]") { toJsLiteral(it) }
        else -> value.toString()
    }
}
