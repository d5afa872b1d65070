package com.dranotix.core.arch.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A view model driven by intents. Each intent first goes through [reduce], which returns the next
 * state at once; then [process] runs in viewModelScope with the state as it was before the intent,
 * and the intent it returns (if any) is sent the same way.
 */
abstract class BaseViewModel<I, S>(initialState: S) : ViewModel() {

    private val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<S> = _uiState.asStateFlow()

    private val lock = Any()

    /** Returns the state that follows [intent]; the default keeps the state. */
    open fun reduce(state: S, intent: I): S = state

    /** Runs the work of [intent] and returns the intent that follows, or null. */
    open suspend fun process(state: S, intent: I): I? = null

    operator fun invoke(intent: I) {
        val previous: S
        synchronized(lock) {
            previous = _uiState.value
            _uiState.value = reduce(previous, intent)
        }
        viewModelScope.launch {
            process(previous, intent)?.let { invoke(it) }
        }
    }
}
