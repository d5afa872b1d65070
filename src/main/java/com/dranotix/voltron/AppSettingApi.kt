/*
 * Retrofit declarations of three GET requests for an app settings file, differing only by
 * environment path prefix. Each substitutes the file name into the path, sends the given map as
 * request headers, and returns an unexecuted Call whose body is parsed as
 * GlobalAppSettingsResponse.
 */
package com.dranotix.voltron

import com.dranotix.voltron.datamodel.GlobalAppSettingsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface AppSettingApi {
    @GET("ias-pref/{file_name}")
    fun getAppSettings(
        @Path("file_name") fileName: String,
        @HeaderMap headers: Map<String, String>
    ): Call<GlobalAppSettingsResponse>

    @GET("ias-qa-pref/{file_name}")
    fun getQaAppSettings(
        @Path("file_name") fileName: String,
        @HeaderMap headers: Map<String, String>
    ): Call<GlobalAppSettingsResponse>

    @GET("ias-stage-pref/{file_name}")
    fun getPreProdAppSettings(
        @Path("file_name") fileName: String,
        @HeaderMap headers: Map<String, String>
    ): Call<GlobalAppSettingsResponse>
}
