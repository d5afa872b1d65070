/*
 * Holds one cached composable lambda that shows a single ArtistItemView built from the first entry
 * of generateMockArtistItemUiData(1). Its click and favourite handlers do nothing. Both handlers
 * are kept in the composition with the remember pattern, so they are created on the first pass
 * only and reused afterwards. The body is skipped when the change flags show nothing to redo, and
 * trace events wrap it when tracing is on.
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
import com.dranotix.mobile.core.ui.data.ArtistItemUiData
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.generateMockArtistItemUiData

/**
 * Shared - Core - UI - Components - Artist Item View Preview
 *
 */
@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$ArtistItemViewKt` {
    /**
     * Lambda representing a composable for previewing the [ArtistItemView]
     */
    internal val `lambda$_1659758797`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1659758797,
            false,
            { composer: Composer, changed: Int ->
                sourceInformation(composer, "C125@4472L2,126@4507L44,123@4381L180:ArtistItemView.kt#1xat7r")
                // Runs the body when the flags do not mark it unchanged or bit 0 forces it; else
                // skipToGroupEnd reuses the prior result.
                if (composer.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1659758797, changed, -1, "com.dranotix.mobile.core.ui.component.ComposableSingletons\$ArtistItemViewKt.lambda\$-1659758797.<anonymous> (ArtistItemView.kt:123)")
                    }
                    // Asks the generator for one item and takes the first, so this throws if the
                    // generator returns an empty list.
                    val data: ArtistItemUiData =
                        generateMockArtistItemUiData(1)
                            .first()
                    sourceInformationMarkerStart(composer, -1595333867, "CC(remember):ArtistItemView.kt#9igjgp")
                    // The two remembered slots are read in a fixed order, click handler first and
                    // favourite handler second. The composer matches slots by position, so
                    // reordering these blocks would hand back the wrong stored value.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        val newOnClick: (ClickType) -> Unit = {}
                        onClick = newOnClick
                        composer.updateRememberedValue(onClick)
                    }
                    sourceInformationMarkerEnd(composer)
                    sourceInformationMarkerStart(composer, -1595332705, "CC(remember):ArtistItemView.kt#9igjgp")
                    var onFavouriteClick = composer.rememberedValue()
                    if (onFavouriteClick === Composer.Empty) {
                        // The favourite handler ignores both arguments. It is stored only when the
                        // slot is still Composer.Empty, so one instance lives for the life of this
                        // composition.
                        val newOnFavouriteClick: (FavouriteClickData, Function1<*, *>) -> Unit =
                            { _, _ -> FavouriteClickActionResult.Added }
                        onFavouriteClick = newOnFavouriteClick
                        composer.updateRememberedValue(onFavouriteClick)
                    }
                    sourceInformationMarkerEnd(composer)
                    // Both handlers are cast back from the untyped remembered value to the
                    // parameter types ArtistItemView expects.
                    ArtistItemView(
                        data,
                        onClick as (ClickType) -> Unit,
                        onFavouriteClick as (FavouriteClickData, Function1<*, *>) -> Unit,
                        composer,
                        432,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            },
        ) as (Composer, Int) -> Unit
}
