package com.dranotix.tickets.event_tickets

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Carries the outcome of a jump to an order or event back to whoever asked for it. Results are
 * sent through [handler] from any thread and reach [listener] on the main thread.
 */
object JumpToOrderEventDelegate {

    fun interface Listener {
        fun onJumpToOrderOrEventResult(result: JumpToOrderOrEventResult)
    }

    @Volatile
    var listener: Listener? = null

    val handler: ResultHandler by lazy { ResultHandler() }

    class ResultHandler internal constructor() : Handler(Looper.getMainLooper()) {

        fun sendResponseMessage(result: JumpToOrderOrEventResult) {
            sendMessage(obtainMessage(MESSAGE_RESULT, result))
        }

        override fun handleMessage(msg: Message) {
            if (msg.what == MESSAGE_RESULT) {
                (msg.obj as? JumpToOrderOrEventResult)?.let { listener?.onJumpToOrderOrEventResult(it) }
            }
        }
    }

    private const val MESSAGE_RESULT = 1
}
