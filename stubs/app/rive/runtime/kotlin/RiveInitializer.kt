// Stand-in for Rive's RiveInitializer (app.rive:rive-android; served, but its POM imports a Compose
// BOM that is not served, so the build's resolver cannot take it): the App Startup initializer of
// the runtime. The stand-in runtime has no native library to load.
package app.rive.runtime.kotlin

import android.content.Context
import androidx.startup.Initializer

class RiveInitializer : Initializer<Unit> {
    override fun create(context: Context) {
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
