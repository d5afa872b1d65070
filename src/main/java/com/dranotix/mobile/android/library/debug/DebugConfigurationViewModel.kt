/*
 * Holds the state of a debug settings screen: server environment, demand level, demo host,
 * feature-forcing flags, web-view error display and AWS settings. Every value is loaded from
 * AppPreference at construction and exposed as LiveData. Each change method writes the preference
 * first and then posts the new value. The current AWS setting instead arrives by local broadcast,
 * and it reaches this model only between registerReceiver and unregisterReceiver.
 */
package com.dranotix.mobile.android.library.debug

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.android.library.R

@Suppress("UNCHECKED_CAST")
class DebugConfigurationViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created in setupReceiver during init, so it is already set before either register method can
     * run.
     */
    private lateinit var awsSettingReceiver: BroadcastReceiver
    /**
     * Environment and demand selections are held as indexes into these lists, while preferences
     * store the names. For example, index 4 maps to "demo".
     */
    val environments = listOf("release", "alpha", "beta", "local", "demo", "dev")
    val demands = listOf("AUTO", "HIGH", "LOW")
    private val environment = MutableLiveData<Int>()
    private val demoHost = MutableLiveData<String>()
    private val demoHostVisibility = MutableLiveData<Boolean>()
    private val demand = MutableLiveData<Int>()
    private val forceMyEvents = MutableLiveData<Boolean>()
    private val forceInbox = MutableLiveData<Boolean>()
    private val showWebViewErrors = MutableLiveData<Boolean>()
    private val _desiredAWSSetting = MutableLiveData<String>()
    val desiredAWSSetting = _desiredAWSSetting as LiveData<String>
    private val _currentAWSSetting = MutableLiveData<String>()
    val currentAWSSetting = _currentAWSSetting as LiveData<String>
    private val _forcePSDKEvents = MutableLiveData<Boolean>()
    val forcePSDKEvents = _forcePSDKEvents as LiveData<Boolean>
    private val awsActualSettingFilter = IntentFilter("AWS_SETTINGS")

    init {
        // indexOf returns -1 when the stored name is not in the list, so this LiveData can hold -1
        // until a valid change is made.
        environment.value = environments.indexOf(AppPreference.getICCPConfigType(application))
        demoHost.value = AppPreference.getICCPDemoHost(application)
        demoHostVisibility.value = AppPreference.getICCPConfigType(application) == "demo"
        demand.value = demands.indexOf(AppPreference.getICCPDemandType(application))
        forceMyEvents.value = AppPreference.isICCPMyEventsForced(application)
        forceInbox.value = AppPreference.isInboxForced(application)
        showWebViewErrors.value = AppPreference.isShowWebViewErrors(application)
        // The desired setting is the one chosen on this screen. The current one starts from
        // preferences and is later replaced by broadcast reports.
        _desiredAWSSetting.value = AppPreference.getAwsSettings(getApplication())
        _currentAWSSetting.value = AppPreference.getCurrentAwsSettings(getApplication())
        _forcePSDKEvents.value =
            AppPreference.isAuthenticationSDKMyEventsEnabled(getApplication<Application>())
        setupReceiver()
    }

    fun changeAwsSettings(newSetting: String) {
        // Skips the work when the value is unchanged, so choosing the same option again writes
        // nothing and posts nothing.
        if (_desiredAWSSetting.value != newSetting) {
            AppPreference.setAwsSettings(getApplication(), newSetting)
            _desiredAWSSetting.postValue(newSetting)
        }
    }

    private fun setupReceiver() {
        awsSettingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    // Formats the received AWS setting into the current_setting string resource.
                    // With no context the format string falls back to empty, so the posted text is
                    // empty.
                    val string = context?.resources?.getString(R.string.current_setting) ?: ""
                    val setting = String.format(string, intent.getStringExtra("CURRENT_AWS_SETTINGS"))
                    _currentAWSSetting.postValue(setting)
                }
            }
        }
    }

    /**
     * Listens for local broadcasts with action AWS_SETTINGS. Pair each call with
     * unregisterReceiver.
     */
    fun registerReceiver() {
        LocalBroadcastManager.getInstance(getApplication()).registerReceiver(
            awsSettingReceiver,
            awsActualSettingFilter
        )
    }

    fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(
            awsSettingReceiver
        )
    }


    fun environment(): LiveData<Int> = environment
    fun changeEnvironment(newEnvironment: Int) {
        // Ignores indexes outside the list, for example 6 or -1 when there are six environments.
        if (!environments.indices.contains(newEnvironment)) return
        // Writes only when the new index differs from the held one, or when no value is held yet.
        if (environment.value == null || environment.value != newEnvironment) {
            AppPreference.setICCPConfigType(getApplication(), environments[newEnvironment])
            environment.postValue(newEnvironment)
            // Unlike the posted environment, visibility is set with value, so it changes at once;
            // this requires the main thread.
            demoHostVisibility.value = environments[newEnvironment] == "demo"
        }
    }

    fun demoHost(): LiveData<String> = demoHost
    fun demoHostVisibility(): LiveData<Boolean> = demoHostVisibility
    fun changeDemoHost(newDemoHostUrl: CharSequence?) {
        // Only a non-null URL is saved, but the LiveData receives the value either way, null
        // included.
        newDemoHostUrl?.let { AppPreference.setICCPDemoHost(getApplication(), it.toString()) }
        demoHost.postValue(newDemoHostUrl?.toString())
    }

    fun demand(): LiveData<Int> = demand
    fun changeDemand(newDemand: Int) {
        if (!demands.indices.contains(newDemand)) return
        // Uses the same range and change checks as changeEnvironment. For example, index 1 stores
        // "HIGH".
        if (demand.value == null || demand.value != newDemand) {
            AppPreference.setICCPDemandType(getApplication(), demands[newDemand])
            demand.postValue(newDemand)
        }
    }

    fun myEventsForced(): LiveData<Boolean> = forceMyEvents
    /**
     * Writes and posts without comparing to the current value, unlike the index-based setters.
     */
    fun changeMyEventsForced(forced: Boolean) {
        AppPreference.setICCPMyEventsForced(getApplication(), forced)
        forceMyEvents.postValue(forced)
    }

    fun inboxForced(): LiveData<Boolean> = forceInbox
    fun changeInboxForced(forced: Boolean) {
        AppPreference.setInboxForced(getApplication(), forced)
        forceInbox.postValue(forced)
    }

    fun showWebViewErrors(): LiveData<Boolean> = showWebViewErrors
    fun changeShowWebViewErrors(show: Boolean) {
        AppPreference.setShowWebViewErrors(getApplication(), show)
        showWebViewErrors.postValue(show)
    }

    fun changeForcePSDKEvents(show: Boolean) {
        AppPreference.setAuthenticationSDKMyEventsEnabled(getApplication<Application>(), show)
        _forcePSDKEvents.postValue(show)
    }
}
