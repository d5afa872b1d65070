/*
 * Draws a small grey bar with rounded ends, 40 by 4 dp, centred in a full-width row with 10 dp of
 * padding above and below.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BottomSheetHandleView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // RoundedCornerShape(50) rounds each corner by 50 percent of the shorter side, so the 4 dp
        // tall bar gets 2 dp corners and fully round ends.
        Box(
            modifier = Modifier
                .size(width = 40.dp, height = 4.dp)
                .clip(RoundedCornerShape(50))
                .background(Color.Gray)
        )
    }
}
