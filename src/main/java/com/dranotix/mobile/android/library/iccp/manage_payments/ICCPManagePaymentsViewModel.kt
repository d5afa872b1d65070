/*
 * Keeps manage-payments screen state in LiveData: sign-in status, offline status, the current URL,
 * a home flag and view actions. Sign-in comes from the stored member email or from a token-refresh
 * outcome, and offline comes from a connectivity check or from connectivity callbacks. The email
 * and connectivity refreshes publish only when the value differs from the last one.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obrenor.app.ws.ConnectivityStatus
import com.dranotix.android.shared.FetchOAuthListener
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.system.ConnectivityListener
import com.dranotix.mobile.android.library.iccp.ActionLiveData
import com.dranotix.mobile.android.library.util.ConnectivityHelper

import timber.log.Timber

/* HOW IT WORKS
  1) The signIn live data is initialized to last account status (logged or not) and
     it will receive further updates
  2) The offline live data follows connectivity changes.
*/

class ICCPManagePaymentsViewModel(application: Application) : AndroidViewModel(application), ConnectivityListener,
    FetchOAuthListener {

    /**
     * Prefix for every log line written here.
     */
    private val tag = "TMINTL-1631"
    private var currentEmail: String? = null
    private val signIn = MutableLiveData<Boolean>()
    private val url = MutableLiveData<String>()
    private val home = MutableLiveData<Boolean>()
    private val action = ActionLiveData<ICCPManagePaymentsViewAction>()
    private val offline = MutableLiveData<Boolean>()
    private val cameFrom = "ICCPManagePayments"

    /**
     * Runs at construction: offline is set at once, while signIn's first value is posted.
     */
    init {
        refresh()
    }

    fun hasUserSignedIn(): Boolean {
        return signIn.value == true
    }

    fun signIn(): LiveData<Boolean> {
        return signIn
    }

    fun isOffline(): Boolean {
        return offline.value == true
    }

    fun offline(): LiveData<Boolean> {
        return offline
    }

    fun hasUrl(): Boolean {
        // False when the URL is null, blank, or about:blank in any letter case.
        return url.value?.isNotBlank() == true && ! "about:blank".equals(url.value, true)
    }

    fun url(): LiveData<String> {
        return url
    }

    fun url(url: String) {
        // postValue lands on the main thread later, so url.value may still hold the old URL right
        // after this call.
        this.url.postValue(url)
    }

    fun home(): LiveData<Boolean> {
        return home
    }

    fun home(home: Boolean): ICCPManagePaymentsViewModel {
        this.home.postValue(home)
        return this
    }

    fun action(): LiveData<ICCPManagePaymentsViewAction> {
        return action
    }

    fun action(viewAction: ICCPManagePaymentsViewAction) {
        this.action.postValue(viewAction)
    }

    fun refresh() {
        refreshOffline()
        refreshUser()
    }

    fun refreshToken() {
        Timber.d("$tag Refreshing token")
        // Hands this view model, which implements the OAuth callbacks below, to the toolkit
        // together with cameFrom.
        SharedToolkit.onUpdateLogin(this, cameFrom)
    }


    override fun onConnectivityChange(connectionStatus: ConnectivityStatus) {
        refreshOffline(connectionStatus)
    }

    /**
     * This and onOAuthFailure set signIn directly and leave currentEmail untouched, so the next
     * refreshUser still compares against the email seen before.
     */
    override fun onOAuthFetched() {
        Timber.d("$tag Token refresh succeeded")
        signIn.postValue(true)
    }

    override fun onOAuthFailure() {
        Timber.e("$tag Token refresh failed")
        signIn.postValue(false)
    }

    private fun refreshUser() {
        val newEmail = MemberPreference.getEncryptedMemberEmail(SharedToolkit.getApplicationContext())!!
        // currentEmail starts null, so the first call always publishes, even for an empty email,
        // giving signIn its first value (false for empty).
        if (isEmailChanged(currentEmail, newEmail)) {
            Timber.d("$tag User changed to: " +
                    if (newEmail.isEmpty()) "SIGNED_OUT" else "SIGNED_IN")
            currentEmail = newEmail
            signIn.postValue(newEmail.isNotEmpty())
        }
    }

    private fun refreshOffline() {
        val connectionStatus = ConnectivityHelper.isConnected(getApplication())
        refreshOffline(connectionStatus)
    }

    private fun refreshOffline(connectivityStatus: ConnectivityStatus) {
        val newOffline = !isOnline(connectivityStatus)
        // offline starts with no value, so the first check always publishes.
        if (isOfflineChanged(offline.value, newOffline)) {
            Timber.d("$tag Connection changed to: " +
                    if (newOffline) "OFFLINE" else "ONLINE")
            // setValue, unlike postValue, must run on the main thread, so construction, refresh
            // and onConnectivityChange need to happen there.
            offline.value = newOffline
        }
    }

    private fun isOnline(connectivityStatus: ConnectivityStatus): Boolean {
        // Only CONNECTED and ONLINE count as online; any other status marks the screen offline.
        return when (connectivityStatus) {
            ConnectivityStatus.CONNECTED -> true
            ConnectivityStatus.ONLINE -> true
            else -> false
        }
    }

    /**
     * Any difference counts as a change. refreshUser therefore publishes sign-ins, switches
     * between accounts and sign-outs.
     */
    private fun isEmailChanged(currentEmail: String?, newEmail: String): Boolean {
        return newEmail != currentEmail
    }

    private fun isOfflineChanged(currentOffline: Boolean?, newOffline: Boolean): Boolean {
        return newOffline != currentOffline
    }

}
