/*
 * Turns the user's stored market code into an API key string resource. The stored environment
 * setting chooses between a production table and a UAT table, and a separate resource is used when
 * the market is not listed. The environment-based lookups send a numeric code or a
 * deployment-environment constant either to fixed developer client ids or back to that market
 * lookup. Nothing is cached: every call rereads the preferences and the string resources.
 */
package com.dranotix.android.shared.util

import android.content.Context
import com.dranotix.android.shared.R
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import java.util.Locale
import timber.log.Timber

object ApigeeKeyHelper {

    /**
     * Keys are lowercase two-letter market codes, and lookups lowercase the input first, so both
     * tables must keep lowercase keys. Markets absent here, such as "us", get the tm_apigee_key_na
     * resource.
     */
    private val prodApigeeKeyMap =
        mapOf(
            "au" to R.string.tm_apigee_key_au,
            "ca" to R.string.tm_apigee_key_ca,
            "nz" to R.string.tm_apigee_key_nz,
            "mx" to R.string.tm_apigee_key_mx,
            "ie" to R.string.tm_apigee_key_ie,
            "uk" to R.string.tm_apigee_key_uk,
            "be" to R.string.tm_apigee_key_be,
            "cz" to R.string.tm_apigee_key_cz,
            "dk" to R.string.tm_apigee_key_dk,
            "de" to R.string.tm_apigee_key_de,
            "es" to R.string.tm_apigee_key_es,
            "nl" to R.string.tm_apigee_key_nl,
            "no" to R.string.tm_apigee_key_no,
            "at" to R.string.tm_apigee_key_at,
            "pl" to R.string.tm_apigee_key_pl,
            "za" to R.string.tm_apigee_key_za,
            "fi" to R.string.tm_apigee_key_fi,
            "se" to R.string.tm_apigee_key_se,
            "ch" to R.string.tm_apigee_key_ch,
            "ae" to R.string.tm_apigee_key_ae

        )

    /**
     * Must list the same markets as prodApigeeKeyMap, because a market present in only one table
     * silently gets that environment's fallback key in the other.
     */
    private val uatApigeeKeyMap =
        mapOf(
            "au" to R.string.tm_uat_apigee_key_au,
            "ca" to R.string.tm_uat_apigee_key_ca,
            "nz" to R.string.tm_uat_apigee_key_nz,
            "mx" to R.string.tm_uat_apigee_key_mx,
            "ie" to R.string.tm_uat_apigee_key_ie,
            "uk" to R.string.tm_uat_apigee_key_uk,
            "be" to R.string.tm_uat_apigee_key_be,
            "cz" to R.string.tm_uat_apigee_key_cz,
            "dk" to R.string.tm_uat_apigee_key_dk,
            "de" to R.string.tm_uat_apigee_key_de,
            "es" to R.string.tm_uat_apigee_key_es,
            "nl" to R.string.tm_uat_apigee_key_nl,
            "no" to R.string.tm_uat_apigee_key_no,
            "at" to R.string.tm_uat_apigee_key_at,
            "pl" to R.string.tm_uat_apigee_key_pl,
            "za" to R.string.tm_uat_apigee_key_za,
            "fi" to R.string.tm_uat_apigee_key_fi,
            "se" to R.string.tm_uat_apigee_key_se,
            "ch" to R.string.tm_uat_apigee_key_ch,
            "ae" to R.string.tm_uat_apigee_key_ae

        )


    /**
     * Throws NullPointerException if no global country has been stored, so callers must use it
     * only after the market is set.
     */
    fun getApigeeKey(context: Context): String {
        return apigeeKeyForMarket(context, UserPreference.getGlobalCountry(context)!!)
    }

    fun apigeeKeyForMarket(context: Context, currentMarket: String): String {

        // Only an exact "UAT" match selects the UAT table; any other value, null included, falls
        // through to production.
        val isUAT = AppPreference.getEnvironment(context) == "UAT"

        val apigeeKey = if (isUAT) {
            uatApigeeKeyForMarket(context, currentMarket)
        } else {
            prodApigeeKeyForMarket(context, currentMarket)
        }

        // The log records the market, not the key.
        Timber.tag("APIGEE_KEY").d("Apigee Key loaded for market: $currentMarket")
        return apigeeKey
    }



    /**
     * Example: "UK" lowercases to "uk" and yields tm_apigee_key_uk, while "fr" is not in the table
     * and yields tm_apigee_key_na.
     */
    fun prodApigeeKeyForMarket(context: Context, currentMarket: String): String =
        context.getString(
            prodApigeeKeyMap[currentMarket.lowercase(Locale.ROOT)]
                ?: R.string.tm_apigee_key_na
        )

    fun uatApigeeKeyForMarket(context: Context, currentMarket: String): String =
        context.getString(
            uatApigeeKeyMap[currentMarket.lowercase(Locale.ROOT)]
                ?: R.string.tm_uat_apigee_key_na
        )



    fun getAPIKeyForUS(context: Context): String {
        return context.getString(R.string.tm_apigee_key_na)
    }


    /**
     * Unlike apigeeKeyForMarket, this ignores the UAT setting and does not lowercase the country,
     * so only an exact "ie" or "uk" picks its key; anything else, null included, gets the fallback
     * key.
     */
    fun getLiveChatApigeeKey(context: Context): String {
        return when (UserPreference.getGlobalCountry(context)) {
            "ie" -> {
                context.getString(R.string.tm_apigee_key_ie)
            }

            "uk" -> {
                context.getString(R.string.tm_apigee_key_uk)
            }

            else -> {
                context.getString(R.string.tm_apigee_key_na)
            }
        }
    }

    /**
     * Codes 2, 3 and 4 return the QA client id and 1 the pre-production id, while 0 or any
     * unlisted value goes through getApigeeKey, which needs a stored country.
     */
    fun getApigeeKeyByEnv(context: Context, value: Int): String {
        return when (value) {
            2 -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            1 -> {
                context.getString(R.string.tm_developer_client_id_pre_prod)
            }
            0 -> {
                getApigeeKey(context)
            }
            3 -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            4 -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            else -> {
                getApigeeKey(context)
            }
        }
    }


    fun getAuthApigeeKeyByEnv(context: Context, env: TMXDeploymentEnvironment): String {
        // The when is an exhaustive expression over the enum, so adding a constant to
        // TMXDeploymentEnvironment fails compilation here until it is mapped. Only Production uses
        // the market key, which is itself still UAT-aware; Preproduction gets the pre-production
        // id and every other constant gets the QA client id.
        return when (env) {
            TMXDeploymentEnvironment.QA -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            TMXDeploymentEnvironment.Preproduction -> {
                context.getString(R.string.tm_developer_client_id_pre_prod)
            }
            TMXDeploymentEnvironment.Production -> {
                getApigeeKey(context)
            }
            TMXDeploymentEnvironment.Staging -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            TMXDeploymentEnvironment.StagingK8s -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            TMXDeploymentEnvironment.FastlyQA -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            TMXDeploymentEnvironment.FastlyPreprod -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            TMXDeploymentEnvironment.FastlyProduction -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            TMXDeploymentEnvironment.FastlyStaging -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            TMXDeploymentEnvironment.TeamQA -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            TMXDeploymentEnvironment.TeamStaging -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            TMXDeploymentEnvironment.TeamPreprod -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
            TMXDeploymentEnvironment.TeamProduction -> {
                context.getString(R.string.tm_developer_client_id_qa)
            }
        }
    }

    /**
     * au and nz report a fixed version label, while every other market, or no stored country,
     * reports the version from ToolkitHelper with an "Android " prefix.
     */
    fun getClientSDKVersion(context: Context): String {
        return when (UserPreference.getGlobalCountry(context)) {
            "au" -> {
                "Android v2.16.0"
            }
            "nz" -> {
                "Android v2.16.0"
            }
            else -> {
                "Android " + ToolkitHelper.getTicketsSDKVersion()
            }
        }
    }
}
