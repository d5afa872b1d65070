/*
 * Android service that resubmits queued feedback when connectivity returns. In onCreate it wraps
 * its component with telemetry and common modules, then registers a receiver for connectivity
 * broadcasts. On a connected or connecting network, the receiver calls handleSubmit. handleSubmit
 * reads the retry database and submits each stored payload through PassiveFormService. The service
 * then stops itself, and removeFromRetryQueue deletes a payload by id.
 */
package com.lorrovia.sdk.ubform.net

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder

import com.lorrovia.sdk.ubform.createCommonModule
import com.lorrovia.sdk.ubform.createTelemetryModule
import com.lorrovia.sdk.ubform.db.RetryQueueDB
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.di.HasComponent
import com.lorrovia.sdk.ubform.di.inject
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormService
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient
import com.lorrovia.sdk.ubform.utils.LoggingUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeedbackResubmissionService : Service(), HasComponent {

    private lateinit var statusReceiver: BroadcastReceiver
    private val actionSubmit = "com.lorrovia.sdk.ubform.net.action.SUBMIT"
    /**
     * Each submission coroutine runs on the main dispatcher under this scope's Job.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    private val httpClient: LorroviaHttpClient by inject()
    private val requestBuilder: RequestBuilderInterface by inject()
    private val telemetryClient: TelemetryClient by inject()

    /**
     * Starts empty; onCreate replaces it with a component holding the telemetry and common
     * modules, passing this one as the second argument.
     */
    override var component = Component(emptyList())

    /**
     * Starts this service through the given context with the submit action set on the intent.
     */
    fun startSubmissionService(context: Context) {
        context.startService(getIntent(context))
    }

    private fun getIntent(context: Context) =
        Intent(context, FeedbackResubmissionService::class.java).apply {
            action = actionSubmit
        }

    override fun onCreate() {
        super.onCreate()
        val modules = mutableListOf(createTelemetryModule(), createCommonModule(baseContext, ""))
        component = Component(modules, component)
        statusReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                // A null activeNetworkInfo means no active network and is logged as offline.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                    handleSubmit()
                    LoggingUtils.logInfo("online")
                } else {
                    LoggingUtils.logInfo("offline")
                }
            }
        }
        // CONNECTIVITY_ACTION is sticky, so the current state is delivered right after registering
        // and may trigger a submit soon after creation.
        registerReceiver(statusReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate, so no further connectivity callbacks arrive after
        // destruction.
        unregisterReceiver(statusReceiver)
    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Reads the retryable list once and launches one coroutine per payload. It calls stopSelf
     * without waiting for them, and an empty queue simply stops the service.
     */
    private fun handleSubmit() {
        val db = RetryQueueDB.getInstance(this)
        val retryable = db.retryable
        LoggingUtils.logInfo("Handle submit retryable size: ${retryable.size}")
        val formService = PassiveFormService(httpClient, requestBuilder, telemetryClient)
        retryable.forEach { payLoad ->
            LoggingUtils.logInfo("Handle submit retrying ${payLoad.id}")
            scope.launch {
                formService.submitForm(this@FeedbackResubmissionService, payLoad)
            }
        }
        stopSelf()
    }

    /**
     * Deletes the payload with this id from the retry database.
     */
    internal fun removeFromRetryQueue(id: String) {
        RetryQueueDB.getInstance(this).remove(id)
        LoggingUtils.logInfo("$id Removed from retry queue")
    }
}
