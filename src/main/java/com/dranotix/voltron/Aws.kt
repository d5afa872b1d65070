/*
 * Builds a Retrofit Call that fetches an app settings file, choosing one of three environment
 * paths from a setting string. Headers come from AwsHeadersHelper, built from the last-modified
 * value and both version numbers. Requests go through the AppSettingApi of a per-instance
 * AwsApiProvider. The endpoint integer is read by AwsEndPointerHelper through the
 * Voltron-registered instance.
 */
package com.dranotix.voltron

import com.dranotix.voltron.datamodel.GlobalAppSettingsResponse
import com.dranotix.voltron.exception.InitializationException
import retrofit2.Call

public class Aws(
    @Endpoint val endpoint: Int
) : VoltronUnit {

    public annotation class Endpoint {
        public companion object {
            public var ENDPOINT_PRODUCTION: Int = 0
            public var ENDPOINT_INTQA: Int = 1
            public var ENDPOINT_PRE_PROD: Int = 2
        }
    }

    private val awsApiProvider = AwsApiProvider()

    public fun getAppSettings(
        fileName: String,
        appSettingsLastModified: String,
        registeredVersion: Int,
        currentVersion: Int,
        setting: String
    ): Call<GlobalAppSettingsResponse> {
        val headerMap = AwsHeadersHelper.getAppSettingRequestHeaders(
            appSettingsLastModified, registeredVersion, currentVersion
        )
        // Matching is exact, so any other string, including a differently cased one, takes the
        // production path.
        return when (setting) {
            "QA_SETTINGS" -> {
                awsApiProvider.appSettingApi.getQaAppSettings(fileName, headerMap)
            }
            "PRE_PROD_SETTINGS" -> {
                awsApiProvider.appSettingApi.getPreProdAppSettings(fileName, headerMap)
            }
            else -> {
                awsApiProvider.appSettingApi.getAppSettings(fileName, headerMap)
            }
        }
    }

    public companion object {

        @Throws(InitializationException::class)
        public fun getInstance(): Aws {
            return Voltron.getUnit(Aws::class.java)
        }

    }

}
