package com.dranotix.core.arch.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A view model driven by intents. Each intent is first reduced into a new state (at once, in the
 * order the intents are sent), then processed for its side effect; an intent returned by
 * [process] is handled the same way.
 */
abstract class BaseViewModel<I : BaseIntent, S : BaseState>(initialState: S) : ViewModel() {

    private val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<S> = _uiState.asStateFlow()

    val currentState: S
        get() = _uiState.value

    operator fun invoke(intent: I) {
        _uiState.update { reduce(it, intent) }
        val state = _uiState.value
        viewModelScope.launch {
            process(state, intent)?.let { invoke(it) }
        }
    }

    /**
     * The side effect of [intent], run after it was reduced; returns the intent that carries its
     * result, or null.
     */
    abstract suspend fun process(state: S, intent: I): I?

    /**
     * The state that follows [state] once [intent] is applied.
     */
    abstract fun reduce(state: S, intent: I): S
}
