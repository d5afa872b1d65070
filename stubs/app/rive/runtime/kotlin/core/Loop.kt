// Stand-in for Rive's Loop (app.rive:rive-android; served, but not resolvable by the build's
// resolver): how an animation repeats.
package app.rive.runtime.kotlin.core

enum class Loop { ONESHOT, LOOP, PINGPONG, AUTO }
