/*
 * Keeps the signed-in, offline, URL, home and action state of a my-events screen as LiveData,
 * exposing read-only views and posting updates from setters and callbacks. On creation and on each
 * refresh it recomputes connectivity and compares the stored encrypted member email with the last
 * one seen. When the member is signed in, it also asks the shared toolkit to renew the login
 * token, and the token result feeds back into the signed-in state.
 */
package com.dranotix.mobile.android.library.iccp.myevents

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

class ICCPMyEventsViewModel(application: Application) : AndroidViewModel(application), ConnectivityListener, FetchOAuthListener {

    private val tag = "TMINTL-1553"
    private val signIn = MutableLiveData<Boolean>()
    private val url = MutableLiveData<String>()
    private val home = MutableLiveData<Boolean>()
    private val action = ActionLiveData<ICCPMyEventsViewAction>()
    private val offline = MutableLiveData<Boolean>()
    /**
     * Holds the last encrypted email seen; it is null until the first refresh, so the first read
     * always counts as a change and posts signIn.
     */
    private var currentEmail : String? = null

    init {
        // Offline is assigned directly while signIn is posted, so offline already has a value
        // right after construction.
        refresh()
    }

    fun hasUserSignedIn(): Boolean {
        return signIn.value ?: false
    }

    fun signIn(): LiveData<Boolean> {
        return signIn
    }

    fun isOffline(): Boolean {
        return offline.value ?: false
    }

    fun offline(): LiveData<Boolean> {
        return offline
    }

    fun hasUrl(): Boolean {
        // False for null, blank, or about:blank in any letter case.
        return !url.value.isNullOrBlank() && !ABOUT_BLANK.equals(url.value, ignoreCase = true)
    }

    fun url(): LiveData<String> {
        return url
    }

    fun url(url: String) {
        this.url.postValue(url)
    }

    fun home(): LiveData<Boolean> {
        return home
    }

    fun home(home: Boolean): ICCPMyEventsViewModel {
        this.home.postValue(home)
        return this
    }

    fun action(): LiveData<ICCPMyEventsViewAction> {
        return action
    }

    fun action(viewAction: ICCPMyEventsViewAction) {
        action.postValue(viewAction)
    }

    /**
     * Runs offline, then user, then token; the token request is made only when the member
     * preference reports a signed-in member.
     */
    fun refresh() {
        refreshOffline()
        refreshUser()
        refreshToken()
    }

    fun refreshToken() {
        Timber.d("$tag Refreshing token")
        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            SharedToolkit.onUpdateLogin(this, "ICCPMyEvents")
        }
    }

    override fun onConnectivityChange(connectionStatus: ConnectivityStatus) {
        refreshOffline(connectionStatus)
    }

    override fun onOAuthFetched() {
        Timber.d("$tag Token refresh succeeded")
        signIn.postValue(true)
    }

    override fun onOAuthFailure() {
        Timber.e("$tag Token refresh failed")
        // On failure, the signed-in state falls back to whether a member email is still stored,
        // rather than to false.
        signIn.postValue(MemberPreference.hasMemberEmail(SharedToolkit.getApplicationContext()))
    }

    private fun refreshUser() {
        val encryptedMemberEmail = MemberPreference.getEncryptedMemberEmail(SharedToolkit.getApplicationContext())
        if (isEmailChanged(currentEmail, encryptedMemberEmail)) {
            Timber.d("$tag User changed to: ${if (encryptedMemberEmail.isEmpty()) "SIGNED_OUT" else "SIGNED_IN"}")
            currentEmail = encryptedMemberEmail
            // Posted rather than set, so observers get the value later on the main thread and
            // hasUserSignedIn may still read the old one.
            signIn.postValue(encryptedMemberEmail.isNotEmpty())
        }
    }

    private fun refreshOffline() {
        val status = ConnectivityHelper.isConnected(getApplication<Application>())
        refreshOffline(status)
    }

    private fun refreshOffline(connectivityStatus: ConnectivityStatus) {
        val isOffline = !isOnline(connectivityStatus)
        // Comparing against the nullable current value means the first call, made while the value
        // is null, always stores a result.
        if (isOfflineChanged(offline.value, isOffline)) {
            Timber.d("$tag Connection changed to: ${if (isOffline) "OFFLINE" else "ONLINE"}")
            // Assigned synchronously with LiveData's value setter, which must run on the main
            // thread, unlike the posted fields.
            offline.value = isOffline
        }
    }

    private fun isOnline(connectivityStatus: ConnectivityStatus): Boolean {
        // Only CONNECTED and ONLINE count as online; every other status means offline.
        return when (connectivityStatus) {
            ConnectivityStatus.CONNECTED -> true
            ConnectivityStatus.ONLINE -> true
            else -> false
        }
    }

    private fun isEmailChanged(oldEmail: String?, newEmail: String): Boolean {
        return newEmail != oldEmail
    }

    private fun isOfflineChanged(oldOffline: Boolean?, newOffline: Boolean): Boolean {
        return newOffline != oldOffline
    }

    companion object {
        private const val ABOUT_BLANK = "about:blank"
    }
}
