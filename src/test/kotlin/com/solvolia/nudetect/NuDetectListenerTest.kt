/*
 * Checks that register, unregister and a second register of NuDetectListener on one activity leave
 * a single key-down watcher, by counting the key-down records that the SDK collects for one typed
 * character.
 */
package com.solvolia.nudetect

import android.app.Activity
import android.widget.EditText
import java.util.EnumSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NuDetectListenerTest {

    /** A pause (unregister) and resume (register) leave one text watcher, so one keystroke is one record. */
    @Test
    fun keystrokeAfterPauseAndResumeIsRecordedOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = EditText(activity)
        activity.setContentView(field)
        val listener = NuDetectListener()
        listener.register(activity, EnumSet.of(NuDetectListener.ListenerType.NDS_LISTEN_KEYDOWN))
        listener.unregister()
        // The second register names no listener types, yet key-down recording is still expected.
        listener.register(activity)

        // The SDK's private event list is reached by reflection and emptied, so only records from
        // the append below are counted.
        @Suppress("UNCHECKED_CAST")
        val events = NuDetectSDK::class.java.getDeclaredField("mEvents")
            .apply { isAccessible = true }.get(NuDetectSDK.getInstance()) as MutableList<String>
        events.clear()
        field.append("a")

        // A key-down record starts with the event's code followed by a comma.
        val keyDown = NuDetectSDK.getEventCode(NuDetectSDK.Event.NDS_EVENT_KEY_DOWN) + ","
        assertEquals(1, events.count { it.startsWith(keyDown) })
        listener.unregister()
    }
}
