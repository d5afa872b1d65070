package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.tickets.newarchitecture.orders.ui.error.GenericErrorScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Draws the error content: a scaffold with a back button, an optional help
// button and a generic error view, using the theme's colors and spacings.
@Composable
fun ErrorContent(
    title: String,
    subtitle: String,
    icon: Painter,
    buttonText: String?,
    onBackClicked: () -> Unit,
    onHelpButtonClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    shouldShowHelpButton: Boolean
) {
    // Remembered, so every back click pops the same controller across recompositions.
    val controller = rememberNavController()

    // The scaffold padding is applied to the inner Box, so both overlays stay inside the
    // scaffold's insets.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(TicketsSDKTheme.colors.surface),
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            GenericErrorScreen(
                title = title,
                subtitle = subtitle,
                icon = icon,
                buttonText = buttonText,
                onTryAgainClick = onTryAgainClick,
                modifier = Modifier.align(Alignment.Center)
            )

            // Declared after the error view, so this row is drawn on top of it and gets taps first
            // where the two overlap. SpaceBetween pushes the back button to the start and the help
            // button to the end.
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(
                        horizontal = TicketsSDKTheme.spacings.medium,
                        vertical = TicketsSDKTheme.spacings.xxlarge
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Its 34.dp size and translucent dark fill match the help button, so both sit
                // level in the row. requiredSize keeps 34.dp even under tighter constraints.
                IconButton(
                    onClick = {
                        // Falls back to the caller when there is nothing left to pop
                        if (!controller.popBackStack()) {
                            onBackClicked()
                        }
                    },
                    modifier = Modifier
                        .requiredSize(34.dp)
                        .clip(CircleShape),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
                    ),
                ) {

                }

                // When false, nothing is composed here and the back button is the row's only
                // child, which SpaceBetween keeps at the start.
                if (shouldShowHelpButton) {
                    Button(
                        onClick = onHelpButtonClick,
                        modifier = Modifier.height(34.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
                        ),

                        ) {

                    }
                }


            }


        }
    }
}
