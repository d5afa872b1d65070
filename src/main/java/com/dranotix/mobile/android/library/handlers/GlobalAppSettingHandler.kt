/*
 * Fetches the global app settings through a Retrofit call and hands the result to the
 * AppInitializer. start loads the default settings first. It then enqueues a request carrying the
 * stored Last-Modified value, the stored and current app versions and a settings string, and
 * Retrofit later reports back through onResponse or onFailure on this object. A 200 broadcasts the
 * response's settings source and passes the body and Last-Modified header to the initializer. A
 * 304 is turned into a DataOperationException and sent through onFailure, while any other code
 * reloads the defaults before passing the body on.
 */
package com.dranotix.mobile.android.library.handlers

import android.content.Context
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
import com.dranotix.mobile.android.library.dataservices.AppSettingsPersistence
import com.dranotix.voltron.Aws
import com.dranotix.voltron.datamodel.GlobalAppSettingsResponse

import okhttp3.Headers

import org.apache.http.client.HttpResponseException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GlobalAppSettingHandler(private val appInitializer: AppInitializer?) :
	Callback<GlobalAppSettingsResponse> {

	private val HTTP_OK = 200
	private val HTTP_NOT_MODIFIED = 304
	private val HEADER_LAST_MODIFIED = "Last-Modified"
	private val aws = Aws.getInstance()

	private fun generateDefaultSettings(): String {
		val context = SharedToolkit.getApplicationContext()
		return AppPreference.getAwsSettings(context)
	}

    /**
     * Assigned only by start, so cancel does nothing before the first start; a second start
     * replaces the reference without cancelling the earlier call.
     */
    private lateinit var call: Call<GlobalAppSettingsResponse>

    /**
     * JvmOverloads gives Java callers a no-argument start that uses the stored AWS settings
     * string.
     */
    @JvmOverloads
	fun start(setting: String = generateDefaultSettings()) {
		setDefaultSettings()
		val context = SharedToolkit.getApplicationContext()
		// This value must be non-null, because the !! below throws after the defaults are loaded
		// but before any request is sent.
		val lastModifiedTime = AppPreference.getAppSettingsLastModified(context)
		val appVersion = UserPreference.getGCMAppVersion(context)
		val currentVersionCode = ToolkitHelper.getAppVersionCode(context)
		call = aws.getAppSettings(context.getString(R.string.tm_appsettings_file),
			lastModifiedTime!!, appVersion, currentVersionCode, setting)
		// The request runs asynchronously, and its outcome arrives later in onResponse or
		// onFailure.
		call.enqueue(this)
	}

    fun cancel(){
        if (::call.isInitialized) {
            call.cancel()
        }
    }

	override fun onFailure(call: Call<GlobalAppSettingsResponse>, t: Throwable) {
		if (Utils.isDateTimeDiscrepancyError(t)) {
			appInitializer?.fireDateTimeDiscrepancy()
		}
		appInitializer?.postProcessAppSettings(SharedToolkit.getApplicationContext())
	}

	override fun onResponse(call: Call<GlobalAppSettingsResponse>,
							response: Response<GlobalAppSettingsResponse>) {
		// Any code other than 200 or 304, including other 2xx codes, takes the else branch and
		// reloads the defaults first.
		when (response.code()) {
			HTTP_OK -> {
				handleAppSettingModified(response)
			}
			HTTP_NOT_MODIFIED -> {
				handleAppSettingNotModified(call, response)
				appInitializer?.setBoundingBox(null)
			}
			else -> {
				setDefaultSettings()
				appInitializer?.processGlobalAppSettingsResponse(SharedToolkit
					.getApplicationContext(), response.body(), getLastModifiedTime(response.headers()))
			}
		}
	}

	private fun setDefaultSettings() {
		val context = SharedToolkit.getApplicationContext()
		AppPreference.setDefaultSettingLoaded(context, true)
		AppSettingsPersistence.loadDefaultAppSettings(context!!)
	}

	private fun handleAppSettingModified(response: Response<GlobalAppSettingsResponse>) {
		val globalAppSettingsResponse = response.body()
		sendAWSBroadCast(globalAppSettingsResponse?.settingsSource)
		appInitializer?.processGlobalAppSettingsResponse(SharedToolkit.getApplicationContext(),
			globalAppSettingsResponse, getLastModifiedTime(response.headers()))
		appInitializer?.postProcessAppSettings(SharedToolkit.getApplicationContext())
	}

	private fun handleAppSettingNotModified(call: Call<GlobalAppSettingsResponse>,
											response: Response<GlobalAppSettingsResponse>) {
		// The 304 is wrapped as an exception holding the status code and Last-Modified value so it
		// can reuse the failure path, which checks for a date/time discrepancy and then calls
		// postProcessAppSettings.
		val e = DataOperationException(response.message(),
			HttpResponseException(response.code(),
				getLastModifiedTime(response.headers())))
		// The argument is non-null, so the fallback in sendAWSBroadCast is skipped and both extras
		// carry the stored AWS settings.
		sendAWSBroadCast(AppPreference.getAwsSettings(SharedToolkit.getApplicationContext()))
		onFailure(call, e)
	}

	private fun sendAWSBroadCast(settingSource: String?) {
		val broadCastIntent = Intent()
		broadCastIntent.setAction("AWS_SETTINGS")
		broadCastIntent.putExtra("CURRENT_AWS_SETTINGS", settingSource
			?: AppPreference.getCurrentAwsSettings(SharedToolkit.getApplicationContext()))
		broadCastIntent.putExtra("AWS_SETTINGS",
			AppPreference.getAwsSettings(SharedToolkit.getApplicationContext()))
		LocalBroadcastManager.getInstance(SharedToolkit.getApplicationContext())
			.sendBroadcast(broadCastIntent)
	}

	/**
	 * OkHttp header lookup ignores case, and a missing header yields an empty string instead of
	 * null.
	 */
	private fun getLastModifiedTime(headers: Headers): String {
		val lastModifiedTime = headers[HEADER_LAST_MODIFIED]
		return lastModifiedTime ?: ""
	}
}
