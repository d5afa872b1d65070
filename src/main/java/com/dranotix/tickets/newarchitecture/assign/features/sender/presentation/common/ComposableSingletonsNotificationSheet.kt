/*
 * Supplies the label for an OK button: a RowScope lambda that shows the localized OK string,
 * wrapped once through composableLambdaInstance into okButtonLabel.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R

object ComposableSingletonsNotificationSheet {
    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, which lay out their
     * label in a row.
     */
    private val content: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.tickets_assign_ok))
    }

    /**
     * The key is negative (-1412166363). The key, not the name, identifies the lambda.
     */
    internal val okButtonLabel: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
        -1412166363,
        false,
        content
    ) as @Composable (RowScope.() -> Unit)
}
