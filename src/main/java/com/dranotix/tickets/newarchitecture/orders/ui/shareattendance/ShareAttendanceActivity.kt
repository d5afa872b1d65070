package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

class ShareAttendanceActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val eventInfo = intent.getParcelableExtra<ShareAttendanceEventInfo>(EXTRA_EVENT_INFO)

        // With no event info there is nothing to render or share, so the activity closes at once.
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
        val success = ShareAttendanceHelper.shareImage(this, bitmap, eventInfo)
        // The toast only reports failure. finish runs either way, so the activity never stays open
        // after a share attempt.
        if (!success) {
            Toast
                .makeText(
                    this,
                    R.string.tickets_share_attendance_error,
                    Toast.LENGTH_SHORT,
                ).show()
        }
        finish()
    }

    companion object {
        /**
         * newInstance writes and onCreate reads this same key.
         */
        private const val EXTRA_EVENT_INFO = "extra_event_info"

        /**
         * Starts the activity directly and returns nothing.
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
