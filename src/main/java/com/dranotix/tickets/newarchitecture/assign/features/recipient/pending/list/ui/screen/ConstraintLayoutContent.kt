package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import com.dranotix.tickets.R
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<String>,
    private val start: MutableState<String?>,
    private val end: MutableState<String?>,
    private val icon: String,
    private val eventTitle: String,
    private val eventInfo: String,
    private val tickets: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing this state records that the content composition ran; the measure policy reads
        // it, so measuring waits for and repeats after each recomposition.
        contentTracker.value = Unit
        // The source is only moved from Unknown to Content, so a value set elsewhere is never
        // overwritten here.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first makes createRefs return the refs in the same order on every
        // recomposition, so each destructured name keeps matching its child.
        scope.reset()
        // The five refs are bound by position, so reordering these names swaps which child each
        // constraint block targets.
        val (image, title, info, amount, ticketsIcon) = scope.createRefs()
        Image(
            modifier =
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .constrainAs(image) {
                        centerVerticallyTo(parent)
                        end.linkTo(title.start)
                    },
            painter = rememberAsyncImagePainter(
                model = icon,
                error = painterResource(R.drawable.tickets_placeholder_event_image),
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        // The title sits between the icon's top and the info text's top, with its start on the
        // icon's end.
        Text(
            modifier =
                Modifier.constrainAs(title) {
                    top.linkTo(image.top)
                    start.linkTo(image.end)
                    bottom.linkTo(info.top)
                },
            text = eventTitle,
            style = MaterialTheme.typography.titleSmall,
            color = Color(android.graphics.Color.parseColor("#121212"))
        )
        Text(
            modifier =
                Modifier.constrainAs(info) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                    end.linkTo(amount.start)
                },
            text = eventInfo,
            style = MaterialTheme.typography.bodyMedium,
            color = Color(android.graphics.Color.parseColor("#121212"))
        )
        // The count, e.g. tickets = 3 shows "x3", stays vertically centred and sits left of the
        // counter icon.
        Text(
            modifier =
                Modifier.constrainAs(amount){
                    centerVerticallyTo(parent)
                    end.linkTo(ticketsIcon.start)
                },
            text = "x$tickets" ,
            style = MaterialTheme.typography.titleSmall,
            color = Color(android.graphics.Color.parseColor("#121212"))
        )
        Image(
            modifier = Modifier
                .constrainAs(ticketsIcon){
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end)
                }
                .size(20.dp),
            painter = painterResource(id = R.drawable.tickets_counter),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        // SideEffect runs only after a composition is committed, so it sees the refs and
        // constraints just built above.
        SideEffect(ConstraintLayoutSideEffect(scope, start, end, channel))
    }
}
