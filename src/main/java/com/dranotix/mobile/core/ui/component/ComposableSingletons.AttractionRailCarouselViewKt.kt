/*
 * Holds one cached composable lambda used as lazy list item content. It draws an
 * AttractionCardShimmerView for every item and ignores both the LazyItemScope and the item index.
 * Like the other cached lambdas, it skips its body when the change flags show nothing to redo, and
 * it wraps the work in trace events when tracing is on.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Shared - Core -  UI - Components - Attraction Rail Carousel View
 *
 */
@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$AttractionRailCarouselViewKt` {
    /**
     * Lazy list item content showing an attraction card shimmer placeholder
     */
    internal val `lambda$_412133970`: (LazyItemScope, Int, Composer, Int) -> Unit =
        composableLambdaInstance(
            -412133970,
            false,
            { _: LazyItemScope, _: Int, composer: Composer, changed: Int ->
                sourceInformation(composer, "C100@4114L27:AttractionRailCarouselView.kt#1xat7r")
                // The mask is wider here because of the two extra parameters, scope and index. The
                // body runs when the flags are not all unchanged or bit 0 forces it.
                if (composer.shouldExecute(changed and 0x81 != 0x80, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-412133970, changed, -1, "com.dranotix.mobile.core.ui.component.ComposableSingletons\$AttractionRailCarouselViewKt.lambda\$-412133970.<anonymous> (AttractionRailCarouselView.kt:100)")
                    }
                    // Every list item gets the same placeholder, whatever its index, since neither
                    // the scope nor the index is passed on.
                    AttractionCardShimmerView(null, composer, 0, 1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            },
        ) as (LazyItemScope, Int, Composer, Int) -> Unit
}
