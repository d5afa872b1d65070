/*
 * Holds one cached composable lambda that shows AllEventsView filling the whole screen on the
 * UiColors.cosmos background, with a click handler that does nothing. The lambda is built once by
 * composableLambdaInstance under a fixed key, so each caller gets the same instance. Each time it
 * runs, it decides whether to run or skip, gets or stores the remembered click handler, calls
 * AllEventsView, and wraps that work in trace events when tracing is on.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.dranotix.mobile.core.ui.utils.UiColors

/**
 * Shared - Core - UI - Components - Screen - All Events View Preview
 *
 */
@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$AllEventsViewKt` {
    internal val `lambda$1963366805`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1963366805,
            false,
            { composer: Composer, changed: Int ->
                sourceInformation(composer, "C68@2338L2,64@2192L158:AllEventsView.kt#1xat7r")
                // The body runs only when the change flags do not mark the call as unchanged, or
                // when bit 0 forces it; otherwise the else branch skips the group and keeps the
                // earlier output.
                if (composer.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1963366805, changed, -1, "com.dranotix.mobile.core.ui.component.ComposableSingletons\$AllEventsViewKt.lambda\$1963366805.<anonymous> (AllEventsView.kt:64)")
                    }
                    val modifier =
                        Modifier
                            .fillMaxSize()
                            .background(UiColors.cosmos)
                    sourceInformationMarkerStart(composer, 1304861655, "CC(remember):AllEventsView.kt#9igjgp")
                    // On first composition rememberedValue returns Composer.Empty, so the empty
                    // handler is made and stored once. Later passes get the same instance back,
                    // which keeps the argument to AllEventsView equal between recompositions.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = {}
                        composer.updateRememberedValue(onClick)
                    }
                    sourceInformationMarkerEnd(composer)
                    AllEventsView(
                        modifier,
                        onClick as () -> Unit,
                        composer,
                        54,
                    )
                    // Closes the trace section opened above and only when tracing is active, so
                    // start and end calls stay paired.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            },
        ) as (Composer, Int) -> Unit
}
