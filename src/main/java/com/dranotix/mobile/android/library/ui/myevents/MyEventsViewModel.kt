/*
 * Picks the events screen state from the host sign-in status and an optional jump request read
 * from the launch bundle. Auth-state changes and explicit calls both run checkUserStateAndLoad,
 * which emits one state to uiState. initialize should run before the first check so that a pending
 * jump is seen. postJumpActionIfNeeded performs the jump only while that flag is still set.
 */
package com.dranotix.mobile.android.library.ui.myevents

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MyEventsViewModel : ViewModel() {

    /**
     * Has no replay, so states emitted before a collector subscribes are lost.
     */
    private val _uiState = MutableSharedFlow<MyEventsUiState>()
    val uiState: SharedFlow<MyEventsUiState> = _uiState

    private val _launchEvents = MutableSharedFlow<Boolean>()
    val launchEvents: SharedFlow<Boolean> = _launchEvents

    /**
     * Holds the last emitted state so refreshIfAuthStateChanged can compare against it.
     */
    var currentState: MyEventsUiState = MyEventsUiState.Loading

    private var readyToJump = false
    private var eventId: String? = null
    private var jumpOrderId : String? = null
    var actionType: TicketsSDKSingleton.ActionType = TicketsSDKSingleton.ActionType.view
        private set

    init {
        // Reload whenever the authentication state changes
        viewModelScope.launch {
            // Equal consecutive auth values are dropped, so each real change triggers one reload.
            TMAuthenticationManager.getInstance().authStateChanged
                .distinctUntilChanged()
                .collect {
                    checkUserStateAndLoad()
                }
        }
    }

    fun initialize(bundle: Bundle?) {
        bundle?.let {
            val action = it.getString("JUMP_ACTION_TYPE")
            if (action != null) {
                // valueOf throws IllegalArgumentException if the string names no ActionType
                // constant.
                actionType = TicketsSDKSingleton.ActionType.valueOf(action)
                readyToJump = true
            }
            // The ids are read even without an action; with both present, getJumpID returns
            // EVENT_TAP_ID over orderNumber.
            eventId = it.getString("EVENT_TAP_ID")
            jumpOrderId = it.getString("orderNumber")
        }
    }

    fun getJumpID() : String? {
        return eventId ?: jumpOrderId
    }

    fun refreshIfAuthStateChanged() {
        viewModelScope.launch {
            val isLoggedIn = TMAuthenticationManager.getInstance().isLoggedIntoHost()
            // Reloads only when NotSignedIn is shown and the host now reports a login.
            if (currentState == MyEventsUiState.NotSignedIn && isLoggedIn) {
                checkUserStateAndLoad()
            }
        }
    }

    fun checkUserStateAndLoad() {

        viewModelScope.launch {
            val authenticated = TMAuthenticationManager.getInstance().isLoggedIntoHost()

            // Sign-in is checked before the jump flag, so a pending jump waits until the user is
            // authenticated.
            if (!authenticated) {
                currentState = MyEventsUiState.NotSignedIn
                _uiState.emit(MyEventsUiState.NotSignedIn)
                return@launch
            }

            if (readyToJump) {
                readyToJump = false
                currentState = MyEventsUiState.PostJumpAction
                _uiState.emit(MyEventsUiState.PostJumpAction)
                return@launch
            }

            currentState = MyEventsUiState.SignInComplete
            _uiState.emit(MyEventsUiState.SignInComplete)
            // The launch signal fires only on this path.
            _launchEvents.emit(true)
        }
    }

    fun postJumpActionIfNeeded() {
        if (!readyToJump) return

        // Cleared before launching, so a repeated call cannot start a second jump.
        readyToJump = false

        viewModelScope.launch {

            var jumpID = eventId ?: jumpOrderId
            jumpID?.let {
                if (it.isNotEmpty()) {
                    TMAuthenticationManager.getInstance().jumpToOrderOrEvent(it, actionType)
                }
            }
        }
    }
}
