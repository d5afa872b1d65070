/*
 * Runs a terms-of-use screen as an intent/state loop. reduce maps the current State and an Intent
 * to a new State without side effects. process performs the work for the three user intents (load,
 * accept, decline) and returns an On* intent that carries the outcome. Loading starts from init,
 * and accepting needs terms already loaded because their version is sent. Declining logs the user
 * out through TicketsSDKSingleton.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.InteractionState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms.AcceptTermsOfUseUseCase
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.LoadTermsOfUseUseCase
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
internal class TermsOfUseViewModel(
    private val loadTermsOfUseUseCase: LoadTermsOfUseUseCase,
    private val acceptTermsOfUseUseCase: AcceptTermsOfUseUseCase
) : BaseViewModel<TermsOfUseViewModel.Intent, TermsOfUseViewModel.State>(State()) {
    /**
     * Each user intent is paired with an On* intent that process returns to deliver that action's
     * result.
     */
    sealed class Intent : BaseIntent {
        data object LoadTerms : Intent()
        data class OnTermsLoaded(val termsOfUse: BaseResult<TermsOfUse, Exception>) : Intent()

        data object AcceptTerms : Intent()
        data class OnTermsAccepted(val result: BaseResult<Unit, Exception>) : Intent()

        data object DeclineTerms : Intent()
        data object OnTermsDeclined : Intent()
    }

    /**
     * termsOfUse is null until LoadTerms is reduced, and each button has its own InteractionState,
     * so accepting and declining show progress independently.
     */
    data class State(
        val termsOfUse: ContentState<TermsOfUse>? = null,
        val acceptTermsButtonState: InteractionState = InteractionState.Enabled,
        val declineTermsButtonState: InteractionState = InteractionState.Enabled,
        val screenResult: ScreenResult? = null,
    ) : BaseState

    enum class ScreenResult {
        TermsAccepted,
        TermsDeclined,
    }

    /**
     * Dispatching LoadTerms here requests the terms when the view model is created, with no action
     * needed from the screen.
     */
    init {
        invoke(Intent.LoadTerms)
    }

    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            Intent.LoadTerms -> state.copy(termsOfUse = ContentState.Loading)
            is Intent.OnTermsLoaded -> {
                // All three error kinds map to the same argument-less Error(), so the state does
                // not keep which failure occurred.
                when (val result = intent.termsOfUse) {
                    is BaseResult.Success -> state.copy(termsOfUse = ContentState.Data(result.value))
                    is BaseResult.GenericError, is BaseResult.NetworkError, is BaseResult.SpecificError -> {
                        state.copy(termsOfUse = ContentState.Error())
                    }
                }
            }

            Intent.AcceptTerms -> state.copy(acceptTermsButtonState = InteractionState.Loading)
            is Intent.OnTermsAccepted -> state.copy(acceptTermsButtonState = InteractionState.Enabled, screenResult = if (intent.result is BaseResult.Success) ScreenResult.TermsAccepted else state.screenResult)
            Intent.DeclineTerms -> state.copy(declineTermsButtonState = InteractionState.Loading)
            // Decline always yields TermsDeclined because process returns OnTermsDeclined after
            // logout without checking an outcome.
            Intent.OnTermsDeclined -> {
                state.copy(
                    declineTermsButtonState = InteractionState.Enabled,
                    screenResult = ScreenResult.TermsDeclined
                )
            }
        }
    }

    override suspend fun process(state: State, intent: Intent): Intent? {
        if (intent == Intent.LoadTerms) {
            val result = loadTermsOfUseUseCase.invoke()
            return Intent.OnTermsLoaded(result)
        } else if (intent == Intent.AcceptTerms) {
            // If getOrNull yields no terms, for instance while still loading, process returns null
            // and no accept request is made, since the version comes from the loaded terms.
            val terms = state.termsOfUse?.getOrNull() ?: return null
            val result = acceptTermsOfUseUseCase.invoke(terms.version)
            return Intent.OnTermsAccepted(result)
        } else if (intent == Intent.DeclineTerms) {
            TicketsSDKSingleton.logout()
            return Intent.OnTermsDeclined
        }
        // The On* intents reach this point and need no further work.
        return null
    }
}
