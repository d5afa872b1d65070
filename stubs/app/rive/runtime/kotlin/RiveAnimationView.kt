// Stand-in for Rive's RiveAnimationView (app.rive:rive-android). The registry serves 11.10.0, but
// its POM imports a Compose BOM that is not served, so the build's resolver cannot take it. This
// view reads the .riv raw resource and keeps the animation last asked for; it has no Rive renderer,
// so it draws nothing.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RawRes
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop

open class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** The bytes of the loaded .riv file, or null before setRiveResource. */
    var riveBytes: ByteArray? = null
        private set
    var fit: Fit = Fit.CONTAIN
        private set
    var alignment: Alignment = Alignment.CENTER
        private set
    var loop: Loop = Loop.AUTO
        private set
    var autoplay: Boolean = true
        private set

    /** The animation that play() last started, or null. */
    var playingAnimationName: String? = null
        private set

    fun setRiveResource(
        @RawRes resId: Int,
        artboardName: String? = null,
        animationName: String? = null,
        stateMachineName: String? = null,
        autoplay: Boolean = true,
        autoBind: Boolean = false,
        fit: Fit = Fit.CONTAIN,
        alignment: Alignment = Alignment.CENTER,
        loop: Loop = Loop.AUTO,
    ) {
        riveBytes = resources.openRawResource(resId).use { it.readBytes() }
        this.autoplay = autoplay
        this.fit = fit
        this.alignment = alignment
        this.loop = loop
        playingAnimationName = if (autoplay) animationName else null
    }

    fun play(animationName: String, loop: Loop = this.loop, isStateMachine: Boolean = false) {
        this.loop = loop
        playingAnimationName = animationName
    }

    fun stop() {
        playingAnimationName = null
    }
}
