package com.dranotix.authenticationsdk.loginstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.authenticationsdk.AuthStateChange
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.Error
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Holds the SDK's current login state. Each change is posted to [loginStateLiveData] and emitted on
 * the auth state flow together with the backend and error it concerns.
 */
class LoginStateManager {

    private val _loginStateLiveData = MutableLiveData<ServiceLoginState>()
    val loginStateLiveData: LiveData<ServiceLoginState> = _loginStateLiveData

    private val authStateFlow = MutableSharedFlow<AuthStateChange>(
        replay = 1,
        extraBufferCapacity = 16
    )

    var currentState: ServiceLoginState? = null
        private set

    fun setCurrentState(
        state: ServiceLoginState,
        backendService: BackendService? = null,
        error: Error? = null
    ) {
        currentState = state
        _loginStateLiveData.postValue(state)
        authStateFlow.tryEmit(AuthStateChange(backendService, state, error))
    }

    internal fun getAuthStateFlow(): SharedFlow<AuthStateChange> = authStateFlow.asSharedFlow()
}
