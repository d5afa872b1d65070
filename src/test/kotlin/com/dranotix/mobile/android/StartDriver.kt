package com.dranotix.mobile.android

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.KeyEvent
import com.android.okhttp.HttpHandler
import com.android.okhttp.HttpsHandler
import com.android.okhttp.OkUrlFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.net.Proxy
import java.net.ProxySelector
import java.net.URI
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.time.Duration
import java.util.UUID

/**
 * The device of the start (the system's part, not the app's): it starts the program as a launcher
 * does, keeps the back stack of activities as the system does (a started activity goes on top of
 * the one that started it, one that finishes gives the screen back to the one below and hands its
 * result to the one that started it for a result, the intent flags and launch modes of the
 * manifest), stands for the permission dialog and for other apps' activities, and runs the main
 * looper on the real clock. It creates no app class that the program does not create itself.
 */
object StartDriver {

    /** An activity of the back stack; [controller] is null for another app's activity. */
    class Entry(val controller: ActivityController<Activity>?, val intent: Intent, val requestCode: Int, val caller: Activity?) {
        val activity: Activity? get() = controller?.get()
        var resumed = true
    }

    val stack = ArrayDeque<Entry>()
    /** Permission requests that the system's dialog asks about: the asking activity and its request. */
    val permissionRequests = ArrayDeque<Pair<Activity, Intent>>()
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private var lastTick = 0L
    private val shownNotifications = mutableSetOf<Any>()
    private var shownToasts = 0

    /** The real clock (the looper's clock is the fake one that [tick] moves along with it). */
    fun now() = System.nanoTime() / 1_000_000

    /**
     * Starts the program as a launcher does: the activity that the manifest marks MAIN / LAUNCHER,
     * then each activity that the running ones start, until the screen after the launcher has not
     * changed for [quietMillis].
     */
    fun start(timeoutMillis: Long = 90_000, quietMillis: Long = 4_000): Activity {
        deviceOnWifi(app)
        deviceApps(app)
        deviceRegisteredForPushes(app)
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "the manifest names no launcher activity"
        }
        stack.clear()
        lastTick = now()
        launch(launch, -1, null)
        val launcherClass = stack.last().activity!!.javaClass
        settle(timeoutMillis, quietMillis) { top()?.javaClass != launcherClass }
        return checkNotNull(top()) { "no activity is left" }
    }

    fun top(): Activity? = stack.lastOrNull()?.activity

    /** Moves the looper's clock along with the real one, running what falls due. */
    fun tick() {
        Thread.sleep(20)
        val now = now()
        val elapsed = (now - lastTick).coerceIn(1, 500)
        lastTick = now
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed))
    }

    /**
     * Runs the device until the screen has not changed for [quietMillis] (and [ready] holds), or
     * for [maxMillis] at most: activities started and finished on the way are taken as the
     * system takes them, and the WebViews' engine loads the pages they were given.
     */
    fun settle(maxMillis: Long = 30_000, quietMillis: Long = 1_500, ready: () -> Boolean = { true }) {
        val end = now() + maxMillis
        var last = emptyList<String>()
        var lastChange = now()
        while (now() < end) {
            tick()
            var changed = startedActivities() or finishedActivities()
            StartScreen.engineLoads()
            val screen = StartScreen.texts()
            if (screen != last) changed = true
            last = screen
            if (changed) lastChange = now()
            else if (now() - lastChange > quietMillis && ready()) break
        }
    }

    /** Runs the device for [millis] of real time. */
    fun runFor(millis: Long) = settle(millis, Long.MAX_VALUE)

    /** The activities that the program started since the last look, taken as the system takes them. */
    private fun startedActivities(): Boolean {
        var changed = false
        // Robolectric hands the most recent first: they start in the order the program started
        // them (startActivities, a notification's stack: the last one on top)
        for (intent in generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()) {
            val caller = top()
            val forResult = caller?.let { shadowOf(it) }?.peekNextStartedActivityForResult()
                ?.takeIf { it.intent === intent }
            if (forResult != null) shadowOf(caller).nextStartedActivityForResult
            launch(intent, forResult?.requestCode ?: -1, caller)
            changed = true
        }
        return changed
    }

    /** Starts [intent] as the system would: the activity of the app's manifest that takes it. */
    fun launch(intent: Intent, requestCode: Int, caller: Activity?) {
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" && caller != null) {
            permissionRequests.addLast(caller to intent)
            return
        }
        val info = resolve(intent)
        if (info == null) {
            // Another app's activity (browser, share chooser, mail, calendar, dialer) covers the
            // app until the user comes back.
            stack.lastOrNull()?.let { pause(it) }
            println("  another app's activity: ${StartScreen.describeIntent(intent)}")
            stack.addLast(Entry(null, intent, requestCode, caller))
            return
        }
        val flags = intent.flags
        val singleTop = flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        val singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
        if (flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.toList().forEach { destroy(it) }
        } else {
            val existing = stack.lastOrNull { it.activity?.javaClass?.name == info.name }
            if (existing != null && (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || singleTask)) {
                stack.toList().dropWhile { it !== existing }.drop(1).forEach { destroy(it) }
                if (singleTop || singleTask) return newIntent(existing, intent)
                destroy(existing)
            } else if (existing != null && existing === stack.last() && singleTop) {
                return newIntent(existing, intent)
            }
        }
        if (intent.component == null) intent.component = ComponentName(info.packageName, info.name)
        val below = stack.lastOrNull()
        below?.let { pause(it) }
        try {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<Activity>
            println("  started ${info.name}")
            stack.addLast(Entry(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true), intent, requestCode, caller))
            publishTask()
        } catch (e: Throwable) {
            println("! ${info.name} failed to start (on a device the app would stop here): $e")
            e.printStackTrace(System.out)
            below?.let { resume(it) }
            return
        }
        below?.controller?.stop()
    }

    /** The activity of the app's manifest that takes [intent], or null when none does. */
    private fun resolve(intent: Intent): ActivityInfo? {
        val pm = app.packageManager
        if (intent.action == Intent.ACTION_CHOOSER) return null
        intent.component?.let { component ->
            return try {
                pm.getActivityInfo(component, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                if (component.packageName == app.packageName) {
                    println("! ${component.className} is not declared in the manifest (a device refuses to start it)")
                }
                null
            }
        }
        return pm.queryIntentActivities(intent, 0).map { it.activityInfo }
            .firstOrNull { it.packageName == app.packageName }
    }

    private fun newIntent(entry: Entry, intent: Intent) {
        if (!entry.resumed) entry.controller!!.restart()
        entry.controller!!.newIntent(intent)
        resume(entry)
    }

    private fun pause(entry: Entry) {
        if (entry.resumed) entry.controller?.pause()
        entry.resumed = false
    }

    private fun resume(entry: Entry) {
        if (!entry.resumed) entry.controller?.resume()
        entry.resumed = true
    }

    /** The app's task as the activity manager reports it (`appTasks`): its base and top activities. */
    private fun publishTask() {
        val activities = stack.mapNotNull { it.activity?.componentName }
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
            baseIntent = stack.firstOrNull()?.intent ?: Intent()
            baseActivity = activities.firstOrNull()
            topActivity = activities.lastOrNull()
            numActivities = activities.size
        })
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(if (activities.isEmpty()) emptyList() else listOf(task))
    }

    private fun destroy(entry: Entry) {
        stack.remove(entry)
        publishTask()
        val activity = entry.activity ?: return
        if (activity.isDestroyed) return
        pause(entry)
        entry.controller!!.stop().destroy()
    }

    /** The activities that finished: they leave the stack, and the one below gets its result. */
    private fun finishedActivities(): Boolean {
        var changed = false
        for (entry in stack.toList()) {
            val activity = entry.activity ?: continue
            if (!activity.isFinishing && !activity.isDestroyed) continue
            val wasTop = entry === stack.last()
            println("  finished ${activity.javaClass.name}")
            destroy(entry)
            changed = true
            returnTo(entry, shadowOf(activity).resultCode, shadowOf(activity).resultIntent, wasTop)
        }
        return changed
    }

    /** The screen goes back to the activity below [gone], which gets its result if it asked. */
    private fun returnTo(gone: Entry, resultCode: Int, data: Intent?, wasTop: Boolean) {
        val below = stack.lastOrNull()
        if (wasTop && below?.controller != null && !below.resumed) below.controller.restart()
        val caller = gone.caller
        if (gone.requestCode >= 0 && caller != null && stack.any { it.activity === caller }) {
            shadowOf(caller).receiveResult(gone.intent, resultCode, data)
        }
        if (wasTop && below != null) resume(below)
    }

    /** The back key, as the system hands it to the topmost window. */
    fun back() {
        if (permissionRequests.isNotEmpty()) return answerPermission(false)
        val top = stack.lastOrNull() ?: return println("! no activity is shown")
        if (top.controller == null) {
            stack.removeLast()
            return returnTo(top, Activity.RESULT_CANCELED, null, true)
        }
        val root = StartScreen.windows().last()
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        val handled = root.dispatchKeyEvent(down) and
            root.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP))
        if (!handled) top.activity!!.onBackPressed()
    }

    /** The user's answer in the system's permission dialog. */
    fun answerPermission(allow: Boolean) {
        val (caller, intent) = permissionRequests.removeFirstOrNull()
            ?: return println("! no permission request is pending")
        val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: arrayOf()
        if (allow) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result })
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, data)
    }

    /** Notifications and toasts posted since the last look. */
    fun newNotices(): List<String> {
        val lines = mutableListOf<String>()
        val manager = app.getSystemService(NotificationManager::class.java)
        for (notification in shadowOf(manager).allNotifications) {
            if (!shownNotifications.add(notification)) continue
            val extras = notification.extras
            val words = listOf("android.title", "android.text", "android.bigText")
                .mapNotNull { extras.getCharSequence(it)?.toString() }.distinct()
            lines += "notification: " + words.joinToString(" / ").ifEmpty {
                "(no title or text: channel ${notification.channelId}, extras ${extras.keySet().sorted()})"
            }
        }
        val toasts = shadowOf(app).shownToasts
        for (toast in toasts.drop(shownToasts)) {
            val text = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadowOf(toast))
            lines += "toast: ${text ?: toast.view?.let { StartScreen.describe(it).joinToString(" / ") }}"
        }
        shownToasts = toasts.size
        return lines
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
    }

    /** The device's other apps: a browser without Custom Tabs and a maps app. */
    private fun deviceApps(app: Application) {
        // No browser of the device offers Custom Tabs: binding to its service fails, as it does there.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // A maps app shows places (geo: links), as on a phone.
        val maps = ComponentName("com.example.maps", "com.example.maps.MapActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("geo")
        })
    }

    /**
     * The device's Play services have registered the app for pushes, as they do once it is
     * installed: the messaging token that they gave is in Firebase's own token store (Robolectric's
     * device has no Play services process to answer the registration).
     */
    fun deviceRegisteredForPushes(app: Application) {
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(store, "", FirebaseApp.getInstance().options.gcmSenderId, "device-push-token-" + UUID.randomUUID(), version)
    }

    /**
     * URLs open the device's HttpURLConnection (the platform's own, which takes PATCH as a device's
     * does; the JVM's refuses it), for the whole JVM and once: the start's JVM runs the start alone.
     * Each goes through the proxy that the JVM's settings name, as the JVM's does, and only there:
     * the platform's client, left to choose, tries the host itself after a proxy that refuses it.
     */
    fun deviceUrlConnections() = URL.setURLStreamHandlerFactory { protocol ->
        val client: ((Proxy) -> OkUrlFactory)? = when (protocol) {
            "http" -> HttpHandler::createHttpOkUrlFactory
            "https" -> HttpsHandler::createHttpsOkUrlFactory
            else -> null
        }
        client?.let {
            object : URLStreamHandler() {
                override fun openConnection(url: URL) = openConnection(url,
                    ProxySelector.getDefault().select(URI(url.protocol, null, url.host, url.port, null, null, null))[0])
                override fun openConnection(url: URL, proxy: Proxy): URLConnection = client(proxy).open(url)
                override fun getDefaultPort() = if (protocol == "https") 443 else 80
            }
        }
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

    /** The texts of the views that are shown, in drawing order. */
    fun visibleTexts(activity: Activity): List<String> = StartScreen.describe(activity.window.decorView)
}
