package com.dranotix.mobile.android.library.tracking.googleanalytics

/**
 * Utility class for extracting and processing campaign-related data for analytics tracking.
 */
object CampaignUtils {

    /**
     * Extract campaign data from URI parameters and organize into a map.
     * Maps incoming parameters to GA4 campaign parameters.
     * 
     * @param map The output parameter map to add data to
     * @param rawData The raw input parameter map with original keys
     */
    fun extractCampaignData(map: MutableMap<String, Any>, rawData: Map<String, String>) {
        // Map standard campaign parameters using a mapping approach
        val paramMappings = mapOf(
            "ac_link" to "cd_ac_link_parameter",
            "campaign" to "cd_af_campaign",
            "af_sub1" to "cd_af_landing_url",
            "digitalData.page.pageInfo.publisher" to "cd_af_publisher",
            "af_sub4" to "cd_af_referring_domain",
            "did" to "cd_did_parameter",
            "source" to "cd_ln_link_parameter",
            "tm_link" to "cd_tm_link_parameter",
            "tracking_code" to "cd_tracking_code",

            "utm_campaign" to "campaign",
            "utm_content" to "content",
            "utm_id" to "campaign_id",
            "utm_medium" to "medium",
            "utm_source" to "source",
            "utm_term" to "term"
        )
        
        // Apply the mappings
        paramMappings.forEach { (inputKey, outputKey) ->
            rawData[inputKey]?.let { value ->
                map[outputKey] = value
            }
        }

        // Special handling for camefrom/cfc parameter
        (rawData["camefrom"] ?: rawData["cfc"])?.let { value ->
            map["cd_camefrom_parameter"] = value
        }

        // Special handling for wt.mc_id parameter
        rawData["wt.mc_id"]?.let { value ->
            map["cd_tracking_code_wt_mcid_parameter"] = value
        }

        // Special handling for tracking code parameters
        (rawData["c"] ?: rawData["wt.mc_id"])?.let { value ->
            map["cd_tracking_code_c_parameter"] = value
        }
    }
}
