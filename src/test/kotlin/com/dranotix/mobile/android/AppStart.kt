package com.dranotix.mobile.android

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start run of build/start.sh (not a test: surefire runs it only when asked by name). It
 * starts the program, prints the texts of the screen that follows the splash and writes a
 * screenshot to the file that the system property start.screenshot names. The Application is the
 * one that the manifest names (robolectric.properties sets the plain one for the other tests).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        @BeforeClass
        @JvmStatic
        fun beforeApplication() = StartDriver.beforeApplication()
    }

    @Test
    fun start() {
        val activity = StartDriver.start()
        println("screen after the splash: ${activity.javaClass.name}")
        StartDriver.visibleTexts(activity).forEach { println("  $it") }
        val target = System.getProperty("start.screenshot") ?: return
        try {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(target).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $target")
        } catch (e: Throwable) {
            println("no screenshot: Robolectric's native graphics could not draw this screen ($e)")
        }
    }
}
