package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The card shown in step 2 when every ticket of the event is already assigned; its content is the
 * centred message of [ComposableSingletonsNoTicketsLeftToAssign].
 */
@Composable
fun NoTicketsLeftToAssign() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            width = 1.dp,
            color = Color(android.graphics.Color.parseColor("#d6d6d6"))
        ),
        content = ComposableSingletonsNoTicketsLeftToAssign.cardContent
    )
}
