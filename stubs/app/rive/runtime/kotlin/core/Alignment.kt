// Stand-in for Rive's Alignment (app.rive:rive-android; served, but not resolvable by the build's
// resolver): where an artboard sits in the view.
package app.rive.runtime.kotlin.core

enum class Alignment { TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }
