/*
 * Holds two cached composable lambdas for an attraction card loading placeholder. The first emits
 * a full-size column layout node by hand. It fills the node with an image-sized shimmer, a
 * title-sized shimmer, a weighted spacer and a short subtitle shimmer, so the subtitle sits near
 * the bottom. The second lambda renders AttractionCardShimmerView by itself. Both check the change
 * flags before doing work, and both pair every marker and trace start with a matching end.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

/**
 * Shared - Core - UI - Components - Attraction Card Shimmer View
 *
 */
@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$AttractionCardShimmerViewKt` {
    /**
     * Card content: a column of shimmer placeholders for image, title and subtitle.
     */
    internal val `lambda$_466237996`: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -466237996,
            false,
            { _: ColumnScope, composer: Composer, changed: Int ->
                sourceInformation(composer, "C37@1358L987:AttractionCardShimmerView.kt#1xat7r")
                // The mask covers more bits than in the no-argument lambdas because this lambda
                // also receives a ColumnScope. The body still runs only when the flags are not all
                // unchanged or bit 0 forces it.
                if (composer.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-466237996, changed, -1, "com.dranotix.mobile.core.ui.component.ComposableSingletons\$AttractionCardShimmerViewKt.lambda\$-466237996.<anonymous> (AttractionCardShimmerView.kt:37)")
                    }
                    // fillMaxSize gives the column a bounded height, which the weighted spacer
                    // further down needs in order to share out the remaining space.
                    val modifier = Modifier.fillMaxSize()
                    sourceInformationMarkerStart(
                        composer,
                        1341605231,
                        "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo",
                    )
                    // Builds the measure policy for a column that stacks its children from the top
                    // and aligns them to the start edge.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    sourceInformationMarkerStart(composer, -1159599143, "CC(Layout)P(!1,2)81@3355L27,84@3521L416:Layout.kt#80mrfh")
                    // Reduces the composer's position key to an Int, which SetCompositeKeyHash
                    // stores on the node.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    sourceInformationMarkerStart(
                        composer,
                        -553112988,
                        "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp",
                    )
                    // Emitting a UI node needs an applier of the expected kind; invalidApplier is
                    // raised when there is none.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting. On recomposition
                    // the existing node is reused, and the updater below changes only the values
                    // that differ.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater applies each setter to the current node. init runs only when the
                    // node is new, so the key hash is written once.
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.init(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    // The materialized modifier is applied last, after the measure policy and the
                    // composition locals have been set.
                    updater.set(materializedModifier, ComposeUiNode.SetModifier)
                    sourceInformationMarkerStart(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
                    // Needed only for the weight modifier below, which exists in ColumnScope
                    // alone.
                    val columnScope: ColumnScope = ColumnScopeInstance
                    sourceInformationMarkerStart(
                        composer,
                        1229323399,
                        "C41@1453L153,47@1620L53,49@1687L258,57@1959L38,60@2012L256,68@2282L53:AttractionCardShimmerView.kt#1xat7r",
                    )
                    // Image placeholder: full width at UiDimens.imageHeightSmall height, followed
                    // by a 12-step spacer from UiDimens.
                    ShimmerView(
                        Modifier
                            .height(UiDimens.imageHeightSmall)
                            .fillMaxWidth(),
                        null,
                        composer,
                        6,
                        2,
                    )
                    Spacer(Modifier.height(UiDimens.spacer12), composer, 6)
                    // Title placeholder at a fixed 150.dp width and UiDimens.padding20 height. Its
                    // background is painted before the padding is applied, so the obsidian fill
                    // covers the full placeholder box.
                    ShimmerView(
                        Modifier
                            .width(150.dp)
                            .height(UiDimens.padding20)
                            .background(UiColors.obsidian)
                            .padding(horizontal = UiDimens.padding12, vertical = 0.dp),
                        null,
                        composer,
                        6,
                        2,
                    )
                    // weight(1f) takes all the height left after the fixed children. This pushes
                    // the next shimmer and the final spacer to the bottom of the column.
                    Spacer(
                        with(columnScope) { Modifier.weight(1f) },
                        composer,
                        0,
                    )
                    // Subtitle placeholder, 80.dp wide and UiDimens.spacer12 tall, styled the same
                    // way as the title.
                    ShimmerView(
                        Modifier
                            .width(80.dp)
                            .height(UiDimens.spacer12)
                            .background(UiColors.obsidian)
                            .padding(horizontal = UiDimens.padding12, vertical = 0.dp),
                        null,
                        composer,
                        6,
                        2,
                    )
                    Spacer(Modifier.height(UiDimens.spacer12), composer, 6)
                    // The first two ends close the child content markers. endNode then closes the
                    // node opened by startReusableNode. The last three ends close the node, Layout
                    // and Column markers in reverse order of opening.
                    sourceInformationMarkerEnd(composer)
                    sourceInformationMarkerEnd(composer)
                    composer.endNode()
                    sourceInformationMarkerEnd(composer)
                    sourceInformationMarkerEnd(composer)
                    sourceInformationMarkerEnd(composer)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            },
        ) as (ColumnScope, Composer, Int) -> Unit

    /**
     * Second lambda: it draws the whole shimmer card with nothing else around it.
     */
    internal val `lambda$_328694032`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -328694032,
            false,
            { composer: Composer, changed: Int ->
                sourceInformation(composer, "C77@2487L27:AttractionCardShimmerView.kt#1xat7r")
                // Same skip check as the other no-argument lambdas. When it fails, skipToGroupEnd
                // leaves the earlier output in place.
                if (composer.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-328694032, changed, -1, "com.dranotix.mobile.core.ui.component.ComposableSingletons\$AttractionCardShimmerViewKt.lambda\$-328694032.<anonymous> (AttractionCardShimmerView.kt:77)")
                    }
                    // Passes null as the first argument and leaves the rest to the callee's own
                    // handling of its flags.
                    AttractionCardShimmerView(null, composer, 0, 1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            },
        ) as (Composer, Int) -> Unit
}
