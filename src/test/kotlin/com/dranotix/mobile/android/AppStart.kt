/*
 * Runs the app from a list of user actions: it reads shell words from the file that the
 * start.actions property names, turns them into actions with parse, and then starts the app
 * through StartDriver. Each action runs and is followed by StartDriver.settle, so the screen and
 * server lines that show prints come after the app has reacted. A throwable from starting or from
 * any action is caught by runs, which prints it and ends the run without a screenshot. logOffset
 * carries the position in the server log from one show to the next, so each block prints only the
 * requests made since the last one. beforeApplication must run before Robolectric creates the
 * Application, which is why it is a @BeforeClass.
 */
package com.dranotix.mobile.android

import android.app.NotificationManager
import android.app.SearchManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.RandomAccessFile

/**
 * The start run of build/start.sh (not a test: surefire runs it only when asked by name). It
 * starts the program, then carries out the user's actions that the file named by the system
 * property start.actions holds (shell words, each ended by a NUL), printing after each what the
 * screen shows and the stand-in server's requests; after the last it writes a screenshot to the
 * file that start.screenshot names. The Application is the one that the manifest names
 * (robolectric.properties sets the plain one for the other tests).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, qualifiers = "h640dp", shadows = [ShadowPlayServices::class, ShadowDeviceGeocoder::class, ShadowFusedLocation::class, ShadowDeviceWebView::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        @BeforeClass
        @JvmStatic
        fun beforeApplication() {
            // This sets robolectric.bindRealServices and a printing default handler for uncaught
            // exceptions, if none is set yet, before any Application exists.
            StartDriver.beforeApplication()
            // only in start.sh's JVM, not in the suite's, whose other tests keep the JVM's clients
            if (System.getProperty("start.actions") != null) StartDriver.deviceUrlConnections()
        }

        /** The actions and how many words each takes (-1: NAME=VALUE words; js: its words up to the next action). */
        val ACTIONS = mapOf(
            "tap" to 1, "tap-notification" to 1, "swipe" to 1, "type" to 1, "enter" to 0, "back" to 0, "allow" to 0,
            "deny" to 0, "link" to 1, "search" to 1, "page" to 1, "submit" to -1, "js" to 1, "push" to -1,
            "location" to 2, "place" to 3, "wait" to 1,
        )

        /** The shell words as actions, or an error message. */
        fun parse(words: List<String>): Pair<List<List<String>>, String?> {
            // Example: [tap, OK, location, 1.5, 2, js, W.f, a, b, back] gives [tap OK], [location
            // 1.5 2], [js W.f a b] and [back].
            val actions = mutableListOf<List<String>>()
            var i = 0
            while (i < words.size) {
                val name = words[i]
                // An unknown word stops parsing, and the actions so far come back with the error;
                // start then runs none of them.
                val count = ACTIONS[name] ?: return actions to "unknown action \"$name\" (actions: ${ACTIONS.keys.joinToString()})"
                // A count of -1 (submit, push) takes no fixed words here, so only the loop over
                // NAME=VALUE words below gives such an action its words.
                var end = i + 1 + count.coerceAtLeast(0)
                // This error means a word such as "tap" came last with nothing after it.
                if (end > words.size) return actions to "\"$name\" needs $count word(s) after it"
                // Only the last two words are checked (coerceAtMost(2)), so place keeps a
                // free-text name and only its latitude and longitude must parse as numbers.
                if (name in listOf("location", "place", "wait") && words.subList(end - count.coerceAtMost(2), end).any { it.toDoubleOrNull() == null }) {
                    return actions to "\"$name\" takes numbers: ${words.subList(i, end).joinToString(" ")}"
                }
                // The run of words stops at the first word without '=' or at an action name, so
                // "push a=1 tap x" ends push after a=1.
                if (count < 0) while (end < words.size && '=' in words[end] && words[end] !in ACTIONS) end++
                if (name == "js") while (end < words.size && words[end] !in ACTIONS) end++
                actions += words.subList(i, end)
                // The fixed words are taken by count and not checked against ACTIONS, so "tap
                // back" taps something named back.
                i = end
            }
            return actions to null
        }
    }

    /**
     * This getter looks up the Application on each use rather than holding one instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is the byte position in the server log that show has already printed up to.
     */
    private var logOffset = 0L

    @Test
    fun start() {
        val file = System.getProperty("start.actions")?.let { File(it) }
        // A missing property or missing file gives no words, so the app still starts and a
        // screenshot is still taken; dropLast(1) removes the empty piece after the final NUL.
        val words = file?.takeIf { it.isFile }?.readText()?.split('\u0000')?.dropLast(1).orEmpty()
        val (actions, error) = parse(words)
        // On a parse error, the return comes before StartDriver.start, so the app never runs.
        if (error != null) return println("start: $error; nothing was started")
        if (!runs { StartDriver.start() }) return
        println("== the start")
        show()
        for (action in actions) {
            // Words that contain spaces are quoted so the header reads as the shell command did.
            println("\n== ${action.joinToString(" ") { if (' ' in it) "\"$it\"" else it }}")
            // A crash in the action or during the settle after it ends the loop, which skips
            // screenshot.
            if (!runs { act(action[0], action.drop(1)); StartDriver.settle() }) return
            show()
        }
        screenshot()
    }

    /**
     * Runs [part]; an exception out of it is the app's crash (thrown on the main looper or by an
     * activity's creation): printed, and the run ends as the app would on a device.
     */
    private fun runs(part: () -> Unit): Boolean = try {
        part()
        true
    } catch (e: Throwable) {
        println("! the app crashed (on a device it would close here): $e")
        // Only frames above the first Robolectric frame are printed (the app's and this class's),
        // at most 40 of them.
        val frames = e.stackTrace.takeWhile { !it.className.startsWith("org.robolectric") }
        frames.take(40).forEach { println("    at $it") }
        // Each nested cause is printed with only its first frame.
        generateSequence(e.cause) { it.cause }.forEach { println("  caused by: $it\n    at ${it.stackTrace.firstOrNull()}") }
        // The screen is printed as far as it still can be; a failure while printing it is
        // swallowed so runs still returns false.
        runCatching { StartScreen.print() }
        false
    }

    private fun show() {
        StartScreen.print()
        // Without a readable server log, only the screen is printed.
        val log = System.getProperty("start.serverlog")?.let { File(it) }?.takeIf { it.isFile } ?: return
        RandomAccessFile(log, "r").use { stream ->
            stream.seek(logOffset)
            // readLine returns null at the end of the file, which ends the sequence, so this reads
            // every line written since logOffset.
            val lines = generateSequence { stream.readLine() }.toList()
            logOffset = stream.filePointer
            // The server's start-up line is dropped, and each request line loses its prefix.
            lines.filter { "listening on" !in it }.forEach { println("  server: ${it.removePrefix("stand-in server: ")}") }
        }
    }

    private fun act(name: String, args: List<String>) {
        // parse has already ensured each action has its words, so the args indexes are in range. A
        // tap that finds nothing shown tries swipeTo before giving up. A link is started from the
        // Application's context, which needs FLAG_ACTIVITY_NEW_TASK; the next settle picks up the
        // started activity. In a submit or push word, only the first '=' splits it, so a=b=c gives
        // the pair (a, b=c). The wait seconds become milliseconds: 1.5 gives 1500.
        when (name) {
            "tap" -> (StartScreen.find(args[0]) ?: StartScreen.swipeTo(args[0]))?.let { StartScreen.tap(it) }
                ?: println("! tap \"${args[0]}\": nothing shown has this text, description, hint or id name (the screen is below)")
            "tap-notification" -> tapNotification(args[0])
            "swipe" -> StartScreen.find(args[0])?.let { StartScreen.swipe(it) }
                ?: println("! swipe \"${args[0]}\": nothing shown has this text, description, hint or id name (the screen is below)")
            "type" -> StartScreen.type(args[0])
            "enter" -> StartScreen.enter()
            "back" -> StartDriver.back()
            "allow" -> StartDriver.answerPermission(true)
            "deny" -> StartDriver.answerPermission(false)
            "link" -> app.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(args[0])).addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            "search" -> search(args[0])
            "page" -> StartScreen.navigate(args[0])
            "submit" -> StartScreen.submit(args.map { it.substringBefore('=') to it.substringAfter('=') })
            "js" -> StartScreen.js(args[0].substringBefore('.'), args[0].substringAfter('.'), args.drop(1))
            "push" -> push(args.map { it.substringBefore('=') to it.substringAfter('=') })
            "location" -> location(args[0].toDouble(), args[1].toDouble())
            "place" -> ShadowDeviceGeocoder.place(args[0], args[1].toDouble(), args[2].toDouble())
            "wait" -> StartDriver.runFor((args[0].toDouble() * 1000).toLong())
        }
    }

    private fun tapNotification(words: String) {
        val manager = app.getSystemService(NotificationManager::class.java)
        // The last notification in the list whose title, text or big text contains the words,
        // ignoring case, is the one tapped.
        val notification = shadowOf(manager).allNotifications.lastOrNull { n ->
            listOf("android.title", "android.text", "android.bigText").any {
                n.extras.getCharSequence(it)?.toString()?.contains(words, ignoreCase = true) == true
            }
        } ?: return println("! no notification says \"$words\"")
        // Sending the content intent only records the activity start; the settle that follows the
        // action launches it.
        notification.contentIntent?.send() ?: println("! the notification opens nothing")
    }

    /** The system's search intent with [query], to the activity that declares it. */
    private fun search(query: String) {
        // setPackage limits the match to this app's activities, and the first one that matches is
        // taken.
        val intent = Intent(Intent.ACTION_SEARCH).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo
            ?: return println("! no activity of the manifest takes the search intent")
        // The intent is made explicit with the found class so that StartDriver.resolve takes it
        // directly.
        app.startActivity(intent.setClassName(info.packageName, info.name).putExtra(SearchManager.QUERY, query)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** A push message as Firebase hands it on: its receiver queues it and starts the declared service. */
    private fun push(data: List<Pair<String, String>>) {
        // This looks up the service that this app's manifest declares for the messaging event;
        // without one, nothing is delivered.
        val info = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        ).firstOrNull()?.serviceInfo ?: return println("! the manifest declares no messaging service")
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("google.message_id", "stand-in-${SystemClock.uptimeMillis()}")
            .putExtra("from", "stand-in-sender")
        // Each NAME=VALUE word becomes a string extra of the message, as the data of a push.
        data.forEach { (key, value) -> message.putExtra(key, value) }
        // Firebase's ServiceStarter is reached by reflection; its startMessagingService queues the
        // message and asks the platform to start the messaging service.
        val starter = Class.forName("com.google.firebase.messaging.ServiceStarter")
        val instance = starter.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        starter.getMethod("startMessagingService", android.content.Context::class.java, Intent::class.java)
            .invoke(instance, app, message)
        // Robolectric only records that start, so the recorded intent is taken here; without one,
        // a bare messaging-event intent is used.
        val start = shadowOf(app).nextStartedService ?: Intent("com.google.firebase.MESSAGING_EVENT")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<Service>, start).create()
        // This delivers one start command with flags 0 and start id 1.
        service.startCommand(0, 1)
        // Work that the service posted runs before destroy, so it can post notifications or start
        // activities.
        StartDriver.settle()
        service.destroy()
    }

    /** The device's location fix, for each provider of the device and the Play services' fused one. */
    private fun location(latitude: Double, longitude: Double) {
        val manager = app.getSystemService(LocationManager::class.java)
        // A listener the app registered with any one of these providers gets the fix.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER)) {
            val fix = Location(provider).apply {
                this.latitude = latitude
                this.longitude = longitude
                // Each fix claims 10 m accuracy.
                accuracy = 10f
                time = System.currentTimeMillis()
                // Wall time and elapsed realtime are both set to now, so the fix is current by
                // either clock.
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            }
            shadowOf(manager).setProviderEnabled(provider, true)
            shadowOf(manager).simulateLocation(fix)
            // The fused fix also becomes ShadowFusedLocation's last fix and is delivered to its
            // registered callbacks.
            if (provider == LocationManager.FUSED_PROVIDER) ShadowFusedLocation.fix(fix)
        }
    }

    private fun screenshot() {
        // Without the start.screenshot property, or without an activity on the stack, no file is
        // written.
        val target = System.getProperty("start.screenshot") ?: return
        val activity = StartDriver.top() ?: return
        try {
            val view = activity.window.decorView
            // The bitmap has the size of the top activity's decor view; windows outside it are
            // clipped.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Every window root is drawn at its screen offset, in the order windows() lists them,
            // so later roots cover earlier ones.
            for (root in StartScreen.windows()) {
                val at = IntArray(2).also { root.getLocationOnScreen(it) }
                // Saving and restoring the canvas keeps one window's translation from shifting the
                // next one.
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                root.draw(canvas)
                canvas.restore()
            }
            // PNG is lossless, so the quality of 100 changes nothing.
            File(target).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("\nscreenshot: $target")
        } catch (e: Throwable) {
            println("no screenshot: Robolectric's native graphics could not draw this screen ($e)")
        }
    }
}
