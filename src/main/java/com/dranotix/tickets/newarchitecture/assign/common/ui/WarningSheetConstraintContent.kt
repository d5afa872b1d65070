/*
 * Renders a warning sheet inside a ConstraintLayout scope: an icon, a title, a subtitle and a
 * button, each placed by a constraint helper. On every composition the class touches the tracker
 * state, settles the composition source and resets the scope before creating refs, so refs and
 * constraints are rebuilt in a fixed order. After composition succeeds, a SideEffect runs a sync
 * helper with the scope, the start and end states and the channel.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

import kotlinx.coroutines.channels.Channel

class WarningSheetConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val iconPainter: Painter,
    private val titleText: String,
    private val subtitleText: String,
    private val onButtonClick: () -> Unit,
    private val buttonText: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content, so a source already set elsewhere is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset comes before createRefs, so each composition gets the same four refs in the same
        // order rather than new ones piling up.
        scope.reset()

        // Destructuring order fixes which ref is icon, title, subtitle and button.
        val (icon, title, subtitle, button) = scope.createRefs()

        with(scope) {
            // Each constraint block is remembered against only the refs it reads, so it is rebuilt
            // only when one of those refs changes.
            Image(
                painter = iconPainter,
                contentDescription = "",
                modifier = Modifier.constrainAs(icon, remember(title) { warningSheetConstrainIcon(title) }).size(28.dp),
                contentScale = ContentScale.Crop
            )
            // The title is the only element whose constraints read two refs, icon and subtitle.
            Text(
                text = titleText,
                modifier = Modifier.constrainAs(title, remember(icon, subtitle) { warningSheetConstrainTitle(icon, subtitle) }),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = subtitleText,
                modifier = Modifier.constrainAs(subtitle, remember(title) { warningSheetConstrainSubtitle(title) }),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium
            )
            Button(
                modifier = Modifier.constrainAs(button, remember(subtitle) { warningSheetConstrainButton(subtitle) }),
                onClick = onButtonClick,
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AssignTheme.colors.primaryContainer
                )
            ) {
                // The label text is drawn by a helper rather than inline.
                warningSheetButtonLabel(buttonText)
            }
        }
        // The sync lambda is keyed on scope and channel only, so new start or end state objects
        // alone do not rebuild it.
        SideEffect(remember(scope, channel) { warningSheetLayoutSync(scope, start, end, channel) })
    }
}
