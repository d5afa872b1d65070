// Stand-in for Rive's Fit (app.rive:rive-android; served, but not resolvable by the build's
// resolver): how an artboard is fitted into the view.
package app.rive.runtime.kotlin.core

enum class Fit { FILL, CONTAIN, COVER, FIT_WIDTH, FIT_HEIGHT, NONE, SCALE_DOWN, LAYOUT }
