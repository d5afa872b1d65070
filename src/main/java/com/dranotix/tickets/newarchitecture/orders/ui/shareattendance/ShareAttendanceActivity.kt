/*
 * Shows an event's attendance card over a transparent screen, animates it in, captures it as a
 * bitmap and hands that bitmap to a share helper before closing. The activity reads the event info
 * from its intent and finishes at once when it is absent; newInstance launches it with that extra.
 * ShareAttendanceContent records the card into a graphics layer on every draw. A launched effect
 * runs the entry animation, waits, snapshots the layer, runs the exit animation and then calls
 * onShareReady.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


class ShareAttendanceActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This reads the same key that newInstance writes.
        val eventInfo = intent.getParcelableExtra<ShareAttendanceEventInfo>(EXTRA_EVENT_INFO)

        // Without event info there is nothing to render, so the activity closes before any content
        // is set.
        if (eventInfo == null) {
            finish()
            return
        }

        setContent {
            TicketsSDKTheme {
                ShareAttendanceContent(
                    eventInfo = eventInfo,
                    onShareReady = { bitmap ->
                        handleShareReady(bitmap, eventInfo)
                    },
                )
            }
        }
    }

    private fun handleShareReady(
        bitmap: Bitmap,
        eventInfo: ShareAttendanceEventInfo,
    ) {
        // shareImage reports its outcome as a boolean; only a false result shows the error toast.
        val success = ShareAttendanceHelper.shareImage(this, bitmap, eventInfo)
        if (!success) {
            Toast
                .makeText(
                    this,
                    R.string.tickets_share_attendance_error,
                    Toast.LENGTH_SHORT,
                ).show()
        }
        // The activity finishes whether or not sharing succeeded.
        finish()
    }

    companion object {
        private const val EXTRA_EVENT_INFO = "extra_event_info"

        /**
         * Launches the activity from the given context, passing eventInfo under the key that
         * onCreate reads.
         */
        fun newInstance(
            context: Context,
            eventInfo: ShareAttendanceEventInfo,
        ) {
            val intent =
                Intent(context, ShareAttendanceActivity::class.java).apply {
                    putExtra(EXTRA_EVENT_INFO, eventInfo)
                }
            context.startActivity(intent)
        }
    }
}


/**
 * The entry animation grows the card from 30% to full size and fades it from invisible to opaque;
 * the exit animation reverses both.
 */
private const val SCALE_START = 0.3f

private const val SCALE_END = 1.0f


private const val ALPHA_START = 0.0f

private const val ALPHA_END = 1.0f


private const val ANIMATION_DURATION_MS = 300

/**
 * The capture waits 800 ms after the 300 ms entry alpha animation ends, about 1.1 s after the
 * effect starts.
 */
private const val DELAY_BEFORE_CAPTURE_MS = 800L


@Composable
fun ShareAttendanceContent(
    eventInfo: ShareAttendanceEventInfo,
    onShareReady: (Bitmap) -> Unit
) {
    // The layer is refilled on each draw of the card, so toImageBitmap returns the most recent
    // recording.
    val graphicsLayer = rememberGraphicsLayer()

    val scale = remember { Animatable(SCALE_START) }
    val alpha = remember { Animatable(ALPHA_START) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        ShareAttendanceCard(
            eventInfo = eventInfo,
            modifier = Modifier
                .width(300.dp)
                .graphicsLayer {
                    // These animated values are read inside the layer block.
                    scaleX = scale.value
                    scaleY = scale.value
                    this.alpha = alpha.value
                }
                .drawWithContent {
                    // Record the card into the layer so it can be captured as a bitmap
                    graphicsLayer.record { this@drawWithContent.drawContent() }
                    // Recording alone does not draw anything, so the recorded layer is drawn here
                    // to put the card on screen.
                    drawLayer(graphicsLayer)
                }
        )
    }

    // Keyed on Unit, the effect starts once when this content enters composition.
    LaunchedEffect(Unit) {
        // Scale runs in a child coroutine alongside alpha; the parent waits only on the alpha
        // animation, which has the same duration.
        launch { scale.animateTo(SCALE_END, animationSpec = tween(ANIMATION_DURATION_MS)) }
        alpha.animateTo(ALPHA_END, animationSpec = tween(ANIMATION_DURATION_MS))
        delay(DELAY_BEFORE_CAPTURE_MS)

        // The snapshot is taken before the exit animation, after the entry animation and the
        // delay.
        val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        launch { scale.animateTo(SCALE_START, animationSpec = tween(ANIMATION_DURATION_MS)) }
        alpha.animateTo(ALPHA_START, animationSpec = tween(ANIMATION_DURATION_MS))
        // onShareReady is called once the exit alpha animation finishes.
        onShareReady(bitmap)
    }
}
