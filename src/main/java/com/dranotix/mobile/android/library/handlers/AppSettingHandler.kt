/*
 * Fetches the app settings asynchronously and hands the outcome to the AppInitializer passed in.
 * start builds a Retrofit call from the stored last-modified time, the GCM app version, the app
 * version code and the settings file name, then enqueues it with this object as the callback. A
 * 200 reply broadcasts the AWS settings locally, stamps the Last-Modified header onto the body,
 * then processes and post-processes it. A 304 is turned into an exception and sent through
 * onFailure, which only post-processes. Any other status passes the body straight to
 * processAppSettingsResponse without the post-processing step.
 */
package com.dranotix.mobile.android.library.handlers

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.obrenor.app.DataOperationException
import com.obrenor.app.Utils
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.voltron.Aws
import com.dranotix.voltron.datamodel.AppSettingsResponse

import okhttp3.Headers

import org.apache.http.client.HttpResponseException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppSettingHandler(private val appInitializer: AppInitializer) : Callback<AppSettingsResponse> {

    /**
     * Assigned only in start, and each start replaces it, so cancel reaches just the most recent
     * call.
     */
    private lateinit var call: Call<AppSettingsResponse>

    private val HTTP_OK = 200
    private val HTTP_NOT_MODIFIED = 304

    private val HEADER_LAST_MODIFIED = "Last-Modified"

    private val aws = Aws.getInstance()

    fun start(setting: String) {
        val context = SharedToolkit.getApplicationContext()
        val lastModifiedTime = AppPreference.getAppSettingsLastModified(context)
        val gcmAppVersion = UserPreference.getGCMAppVersion(context)
        val tmAppCode = ToolkitHelper.getAppVersionCode(context)
        val tmAppSettingsFile = context.getString(R.string.tm_appsettings_file)

        call = aws.getAppSettings(tmAppSettingsFile, lastModifiedTime, gcmAppVersion, tmAppCode, setting)
        call.enqueue(this)
    }

    fun cancel() {
        // Guards against cancel before any start, when reading the lateinit property would throw.
        if (::call.isInitialized){
            call.cancel()
        }
    }

    override fun onFailure(call: Call<AppSettingsResponse>, t: Throwable) {
        // A clock-discrepancy error is reported first, but post-processing runs for every failure,
        // including the 304 path.
        if(Utils.isDateTimeDiscrepancyError(t)){
            appInitializer.fireDateTimeDiscrepancy()
        }

        appInitializer.postProcessAppSettings(SharedToolkit.getApplicationContext())
    }

    override fun onResponse(call: Call<AppSettingsResponse>, response: Response<AppSettingsResponse>) {
        if (response.code() == HTTP_OK) {
            handleAppSettingModified(response)
        } else if (response.code() == HTTP_NOT_MODIFIED) {
            handleAppSettingNotModified(call, response)
        } else {
            // The body may be null here, and this branch does not call postProcessAppSettings.
            appInitializer.processAppSettingsResponse(SharedToolkit.getApplicationContext(), response.body())
        }
    }

    private fun handleAppSettingModified(response: Response<AppSettingsResponse>) {
        val settings = response.body()

        // The broadcast goes out before processing, and with a null body it carries the stored
        // current AWS setting instead.
        sendAWSBroadCast(settings?.settingsSource)

        settings?.let {
            val responseHeaders = response.headers()
            // Stored on the body so processAppSettingsResponse receives the server's Last-Modified
            // value, or an empty string when the header is missing.
            it.appSettingsLastModified = getLastModifiedTime(responseHeaders)
        }

        appInitializer.processAppSettingsResponse(SharedToolkit.getApplicationContext(), settings)
        appInitializer.postProcessAppSettings(SharedToolkit.getApplicationContext())
    }

    // A not-modified response is routed through onFailure so the stored settings get post-processed
    private fun handleAppSettingNotModified(call: Call<AppSettingsResponse>, response: Response<AppSettingsResponse>) {
        val code = response.code()
        val responseHeaders = response.headers()
        val lastModifiedTime = getLastModifiedTime((responseHeaders))
        val message = response.message()
        // The Last-Modified value travels as the exception's message beside the status, so a 304
        // reply yields a cause with status 304.
        val cause = HttpResponseException(code, lastModifiedTime)
        onFailure(call, DataOperationException(message, cause))
    }

    private fun sendAWSBroadCast(settingSource: String?) {
        val intent = Intent()
        intent.action = "AWS_SETTINGS"
        // A null source from the response falls back to the preference value.
        val awsSettingToBeUsed = settingSource ?: AppPreference.getCurrentAwsSettings(SharedToolkit.getApplicationContext())
        intent.putExtra("CURRENT_AWS_SETTINGS", awsSettingToBeUsed)
        intent.putExtra("AWS_SETTINGS", AppPreference.getAwsSettings(SharedToolkit.getApplicationContext()))
        LocalBroadcastManager.getInstance(SharedToolkit.getApplicationContext()).sendBroadcast(intent)
    }

    private fun getLastModifiedTime(headers: Headers): String {
        // An absent header returns an empty string rather than null, so callers need no null
        // check.
        return headers.get(HEADER_LAST_MODIFIED) ?: ""
    }
}
