package com.dranotix.mobile.android

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the program as a launcher does: the activity that the manifest marks MAIN / LAUNCHER,
 * then each activity that the running ones start, until no new one comes for [quietMillis].
 */
object StartDriver {

    fun start(timeoutMillis: Long = 90_000, quietMillis: Long = 4_000): Activity {
        val app = RuntimeEnvironment.getApplication()
        deviceOnWifi(app)
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "the manifest names no launcher activity"
        }
        // The back stack: a started activity goes on top of the one that started it, and one that
        // finishes gives the screen back to the one below.
        val stack = ArrayDeque(listOf(launchActivity(launch)))
        val launcherClass = stack.last().get().javaClass
        val end = System.currentTimeMillis() + timeoutMillis
        var lastChange = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                stack.last().pause()
                stack.addLast(launchActivity(next))
                stack[stack.size - 2].stop()
                lastChange = System.currentTimeMillis()
            } else if (stack.last().get().isFinishing && stack.size > 1) {
                stack.removeLast().pause().stop().destroy()
                stack.last().restart().resume()
                lastChange = System.currentTimeMillis()
            } else if (stack.last().get().javaClass != launcherClass &&
                System.currentTimeMillis() - lastChange > quietMillis
            ) {
                break
            }
        }
        return stack.last().get()
    }

    /**
     * The emulated device is on Wi-Fi with a broadband downlink (Robolectric's default network
     * reports 0 Kbps, which the splash takes for no usable connection).
     */
    fun deviceOnWifi(app: Application) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).setLinkDownstreamBandwidthKbps(50_000)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // As the system does, the callbacks registered so far hear of the network at once.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // No browser of the device offers Custom Tabs: binding to its service fails, as it does there.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // A maps app shows places (geo: links), as on a phone.
        val maps = android.content.ComponentName("com.example.maps", "com.example.maps.MapActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
            addCategory(android.content.Intent.CATEGORY_DEFAULT)
            addDataScheme("geo")
        })
    }

    /**
     * Called before Robolectric creates the Application (from a test's @BeforeClass): services
     * that the program binds (the Firebase sessions service, at start) are created and bound as on
     * a device, where Robolectric would otherwise hand them no binder.
     */
    fun beforeApplication() {
        System.setProperty("robolectric.bindRealServices", "true")
        // The crash reporter that the Application starts hands a background thread's uncaught
        // exception on to the default handler, and ends the process where there is none (as on a
        // device): in the one test JVM, a later test's stray thread would end the whole run.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Uncaught in ${thread.name}: $error")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchActivity(intent: Intent): ActivityController<Activity> {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The texts of the views that are shown, in drawing order. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
