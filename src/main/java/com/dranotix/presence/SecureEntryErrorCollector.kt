/*
 * Shows each error text from the fragment's state flow in the secure entry view with the alert
 * icon, then passes a ConsumeErrorState intent to the view model once the error is on screen.
 */
package com.dranotix.presence

import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.flow.FlowCollector

internal class SecureEntryErrorCollector(
    private val fragment: SecureEntryFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.secureEntryView.showError(
            errorText = value,
            errorIcon = ResourcesCompat.getDrawable(
                fragment.resources,
                R.drawable.se_sdk_ic_alert,
                null
            )
        )
        fragment.viewModel {
            SecureEntryViewModel.Intent.ConsumeErrorState
        }
    }
}
