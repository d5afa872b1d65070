/*
 * Shows the terms of use screen in a full-screen dialog that cannot be cancelled, and reports the
 * user's choice through the fragment result API. The Compose screen's accept and decline callbacks
 * send intents to the view model. While the fragment is started, onCreate watches the view model's
 * state. Once a screen result appears, it posts a bundle under TERMS_OF_USE_FRAGMENT_KEY and
 * dismisses the dialog.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Presents the Terms of Use screen in a full screen dialog.
 */
class TermsOfUseFragment : DialogFragment(), TicketsSdkKoinComponent {

    private val viewModel by viewModel<TermsOfUseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off back-press cancellation, so the dialog closes only after a choice has been
        // posted.
        setCancelable(false)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The state is reduced to its screen result, and repeats are dropped so one state
                // change posts one result. Nulls are filtered out so nothing is sent before the
                // user chooses.
                viewModel.uiState
                    .map { it.screenResult }
                    .distinctUntilChanged()
                    .filterNotNull()
                    .collect { screenResult: TermsOfUseViewModel.ScreenResult ->
                        val resultBundle = bundleOf(
                            TERMS_OF_USE_RESULT_KEY to when (screenResult) {
                                TermsOfUseViewModel.ScreenResult.TermsAccepted -> TERMS_OF_USE_RESULT_ACCEPTED
                                TermsOfUseViewModel.ScreenResult.TermsDeclined -> TERMS_OF_USE_RESULT_DECLINED
                            }
                        )
                        // Posted before dismiss() so the listener registered under this key
                        // receives the outcome.
                        setFragmentResult(TERMS_OF_USE_FRAGMENT_KEY, resultBundle)

                        dismiss()
                    }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Set in onStart because the dialog's window exists by then; without this the dialog
            // keeps its default wrap size.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        return Dialog(requireContext())
            .apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setContentView(
                    ComposeView(requireContext()).apply {
                        setContent {
                            TicketsSDKTheme {
                                // Each callback invokes the view model directly with the matching
                                // intent.
                                TermsOfUseScreen(
                                    onAccept = { viewModel(TermsOfUseViewModel.Intent.AcceptTerms) },
                                    onDecline = { viewModel(TermsOfUseViewModel.Intent.DeclineTerms) }
                                )
                            }
                        }
                    }
                )
            }
    }

    companion object {
        const val TERMS_OF_USE_FRAGMENT_KEY = "termsOfUseFragmentKey"
        const val TERMS_OF_USE_RESULT_KEY = "termsOfUseResultKey"
        /**
         * Callers read TERMS_OF_USE_RESULT_KEY from the bundle as an Int: 1 means accepted, 0
         * means declined.
         */
        const val TERMS_OF_USE_RESULT_ACCEPTED = 1
        const val TERMS_OF_USE_RESULT_DECLINED = 0
    }

}
