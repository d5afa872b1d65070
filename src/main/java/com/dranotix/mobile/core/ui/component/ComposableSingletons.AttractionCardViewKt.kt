/*
 * Holds one cached composable lambda that shows a single AttractionCardView built from the first
 * item of generateMockAttractionCardUiData(1). Its click and favourite handlers do nothing. The
 * handlers are remembered in fixed slot order, so they are created once and reused on later
 * passes. A change-flag check decides whether the body runs or the group is skipped, and trace
 * events surround the work when tracing is on.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import com.dranotix.mobile.core.ui.data.AttractionCardUiData
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.generateMockAttractionCardUiData

/**
 * Shared - Core -  UI - Components - Attraction Card View Preview
 *
 */
@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$AttractionCardViewKt` {
    internal val `lambda$_301095714`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -301095714,
            false,
            { composer: Composer, changed: Int ->
                sourceInformation(composer, "C168@6309L2,169@6344L44,166@6197L202:AttractionCardView.kt#1xat7r")
                if (composer.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-301095714, changed, -1, "com.dranotix.mobile.core.ui.component.ComposableSingletons\$AttractionCardViewKt.lambda\$-301095714.<anonymous> (AttractionCardView.kt:166)")
                    }
                    // Takes the first of one generated item; an empty list from the generator
                    // would make first() throw.
                    val data: AttractionCardUiData = generateMockAttractionCardUiData(1).first()
                    sourceInformationMarkerStart(composer, -1590168416, "CC(remember):AttractionCardView.kt#9igjgp")
                    // Comparing with Composer.Empty tells a first composition from a later one, so
                    // the no-op click handler is allocated and stored only once.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        val newOnClick: (ClickType) -> Unit = {}
                        onClick = newOnClick
                        composer.updateRememberedValue(onClick)
                    }
                    sourceInformationMarkerEnd(composer)
                    sourceInformationMarkerStart(composer, -1590167254, "CC(remember):AttractionCardView.kt#9igjgp")
                    // This second remembered slot must stay after the click handler's slot. The
                    // composer pairs stored values with reads by position.
                    var onFavouriteClick = composer.rememberedValue()
                    if (onFavouriteClick === Composer.Empty) {
                        val newOnFavouriteClick: (FavouriteClickData, Function1<*, *>) -> Unit =
                            { _, _ -> FavouriteClickActionResult.Added }
                        onFavouriteClick = newOnFavouriteClick
                        composer.updateRememberedValue(onFavouriteClick)
                    }
                    sourceInformationMarkerEnd(composer)
                    // Passes null first and a zero Dp fourth. The remembered handlers are cast
                    // back to the function types AttractionCardView takes.
                    AttractionCardView(
                        null,
                        data,
                        onClick as (ClickType) -> Unit,
                        Dp(0.0f),
                        onFavouriteClick as (FavouriteClickData, Function1<*, *>) -> Unit,
                        composer,
                        24960,
                        9,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Reached when the flags show no change and nothing forces a run; the earlier
                    // output of this group is kept.
                    composer.skipToGroupEnd()
                }
            },
        ) as (Composer, Int) -> Unit
}
