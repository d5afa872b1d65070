/*
 * Shows a horizontal pager of cards in which the selected card can be dragged vertically when it
 * is taller than the space left by the header, pager indicator, tab row and action buttons.
 * DraggableCardPager lays out the pages, shrinks neighbouring cards slightly and wraps each one in
 * DraggableTicketCardWrapper. The wrapper measures its card, derives drag limits from
 * calculateEffectiveHeights and calculateMaxDragUpDistance, clamps gestures with
 * constrainDragOffset and springs the card to its offset. It also tracks the card's bottom edge in
 * the window and reports through onCardDragStateChanged whether the selected card reaches the
 * action buttons' top edge, using calculateIsTouching.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.effects.IlluminatedFrameOverlay

import kotlin.math.roundToInt

/** Generic; cardContent receives the item and whether it is the current page. */
@Composable
fun <T> DraggableCardPager(
    items: List<T>,
    pagerState: PagerState,
    actionButtonsTopY: Float,
    modifier: Modifier = Modifier,
    hasTabs: Boolean = false,
    headerHeightPx: Float? = null,
    pagerIndicatorHeightPx: Float? = null,
    actionButtonsHeightPx: Float? = null,
    tabRowHeightPx: Float? = null,
    getCardId: (T, Int) -> String,
    visualConfig: VisualConfig,
    onPageChanged: (T) -> Unit = {},
    onCardDragStateChanged: (String, Boolean) -> Unit = { _, _ -> },
    cardContent: @Composable (item: T, isCurrentPage: Boolean) -> Unit
) {
    val configuration = LocalWindowInfo.current
    // The card width is the window width minus the pager's horizontal content padding on both
    // sides, so one card fills exactly one page's visible slot.
    val cardWidth = (configuration.containerDpSize.width - (DraggableCardPagerDefaults.HORIZONTAL_PADDING * 2))
    // Keyed on currentPage, so the callback fires on first composition and again on each page
    // change; getOrNull skips it when the index is out of range, for example when items is empty.
    LaunchedEffect(pagerState.currentPage) {
        items.getOrNull(pagerState.currentPage)?.let {
            onPageChanged(it)
        }
    }
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = DraggableCardPagerDefaults.HORIZONTAL_PADDING),
        pageSpacing = DraggableCardPagerDefaults.PAGE_SPACING
    ) { pageIndex: Int ->
        val item = items[pageIndex]
        // This flag drives selection, dragging, accessibility visibility and the frame overlay for
        // the card.
        val isCurrentPage = pagerState.currentPage == pageIndex
        // The id keys the wrapper's remembered state, so drag offset and measurements reset when a
        // page slot shows a card with a different id.
        val cardId = getCardId(item, pageIndex)
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            DraggableTicketCardWrapper(
                modifier = Modifier
                    .width(cardWidth)
                    .graphicsLayer {
                        // This is the page's distance from the settled position, read inside
                        // graphicsLayer so scrolling only updates the layer. Example: with
                        // currentPage 2, pageIndex 3 and fraction 0.25, the result is -0.75, scale
                        // is 0.85 and the clamp below raises it to 0.96.
                        val pageOffset = (pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction
                        val scale = 1f - (kotlin.math.abs(pageOffset) * 0.2f)
                        // The clamp keeps the vertical scale between 0.96 and 1, so the shrink is
                        // fully applied once a card is a fifth of a page away.
                        scaleY = maxOf(0.96f, scale)
                    }.semantics { if (!isCurrentPage) hideFromAccessibility() },
                cardId = cardId,
                isSelected = isCurrentPage,
                actionButtonsTopY = actionButtonsTopY,
                hasTabs = hasTabs,
                headerHeightPx = headerHeightPx,
                pagerIndicatorHeightPx = pagerIndicatorHeightPx,
                actionButtonsHeightPx = actionButtonsHeightPx,
                tabRowHeightPx = tabRowHeightPx,
                onDragStateChanged = { isDragging -> onCardDragStateChanged(cardId, isDragging) }
            ) {
                // The zero-size cut corner only shapes the drop shadow; the card itself is drawn
                // with RectangleShape.
                val shape = CutCornerShape(0.dp)
                Box(modifier = Modifier.fillMaxSize()) {
                    Card(
                        modifier = Modifier.dropShadow(
                            shape = shape,
                            shadow = Shadow(
                                radius = DraggableCardPagerDefaults.CARD_SHADOW_RADIUS,
                                color = Color(0x2E121212),
                                spread = 0.dp,
                                offset = DpOffset(0.dp, DraggableCardPagerDefaults.CARD_SHADOW_OFFSET_Y)
                            )
                        ),
                        shape = RectangleShape
                    ) {
                        cardContent(item, isCurrentPage)
                    }
                }
                // Only the current page gets sensor data, and the others pass null.
                // matchParentSize stretches the overlay over the wrapper's content box.
                IlluminatedFrameOverlay(
                    if (isCurrentPage) visualConfig.sensorDataUI else null,
                    Modifier.fillMaxWidth().matchParentSize()
                )
            }
        }
    }
}

/** Falls back to default heights for any measurement that is not known yet. */
fun calculateEffectiveHeights(
    density: Density,
    hasTabs: Boolean,
    headerHeightPx: Float?,
    pagerIndicatorHeightPx: Float?,
    actionButtonsHeightPx: Float?,
    tabRowHeightPx: Float?
): EffectiveHeights {
    // Each unknown measurement falls back to a dp default converted with the given density; for
    // example, 40dp at density 3 becomes 120px.
    val pagerIndicatorHeight = pagerIndicatorHeightPx ?: with(density) { 40.dp.toPx() }
    val headerHeight = headerHeightPx ?: with(density) { 64.dp.toPx() }
    val actionButtonsHeight = actionButtonsHeightPx ?: with(density) { 80.dp.toPx() }
    // A measured tab row height is used even when hasTabs is false; without a measurement, the
    // default applies only when tabs exist, otherwise it is 0.
    val tabRowHeight = tabRowHeightPx ?: if (hasTabs) with(density) { 48.dp.toPx() } else 0f
    return EffectiveHeights(
        pagerIndicatorHeight = pagerIndicatorHeight,
        headerHeight = headerHeight,
        actionButtonsHeight = actionButtonsHeight,
        tabRowHeight = tabRowHeight
    )
}

/**
 * maxDragUpDistance is zero or negative. Negative offsets clamp upward, for example -500 with a
 * limit of -300 gives -300. Other offsets cap downward, for example 200 with a limit of 150 gives
 * 150. A limit of 0 turns any upward move into 0.
 */
fun constrainDragOffset(newOffset: Float, maxDragUpDistance: Float, maxDragDownDistance: Float): Float {
    if (newOffset < 0f) {
        return maxOf(newOffset, maxDragUpDistance)
    }
    return minOf(newOffset, maxDragDownDistance)
}

/** Wrapper: calculates maxDragUpDistance from card height; animates its vertical offset. */
@Composable
private fun DraggableTicketCardWrapper(
    modifier: Modifier = Modifier,
    cardId: String,
    isSelected: Boolean,
    actionButtonsTopY: Float,
    hasTabs: Boolean = false,
    headerHeightPx: Float? = null,
    pagerIndicatorHeightPx: Float? = null,
    actionButtonsHeightPx: Float? = null,
    tabRowHeightPx: Float? = null,
    onDragStateChanged: (isDragging: Boolean) -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    val density = LocalDensity.current
    val containerHeight = with(density) {
        LocalWindowInfo.current.containerDpSize.height.toPx()
    }
    val effectiveHeights = calculateEffectiveHeights(
        density = density,
        hasTabs = hasTabs,
        headerHeightPx = headerHeightPx,
        pagerIndicatorHeightPx = pagerIndicatorHeightPx,
        actionButtonsHeightPx = actionButtonsHeightPx,
        tabRowHeightPx = tabRowHeightPx
    )
    // This is the space left for the card. Example: a 2400px window at density 3 with all defaults
    // and no tabs gives 2400 - 192 - 120 - 240 = 1848. It can go negative if the surrounding
    // chrome is taller than the window.
    val viewportHeightPx = containerHeight -
            effectiveHeights.headerHeight -
            effectiveHeights.pagerIndicatorHeight -
            effectiveHeights.actionButtonsHeight -
            effectiveHeights.tabRowHeight
    // These states are keyed on cardId, so a reused slot showing another card starts unmeasured
    // and undragged.
    var dragOffset by remember(cardId) {
        mutableFloatStateOf(0f)
    }
    var cardHeightPx by remember(cardId) {
        mutableIntStateOf(0)
    }
    var cardBottomYInWindow by remember(cardId) {
        mutableFloatStateOf(0f)
    }
    var hasBeenPositionedWhileSelected by remember(cardId) {
        mutableStateOf(false)
    }
    // Becoming selected clears the flag, so the touching report waits until the card has been
    // positioned again while selected instead of using an older bottom position.
    LaunchedEffect(isSelected) {
        if (isSelected) {
            hasBeenPositionedWhileSelected = false
        }
    }
    val canDrag = remember(cardHeightPx, viewportHeightPx) {
        // Dragging is allowed only once a real height is measured and the card overflows the
        // viewport.
        cardHeightPx > 0 && cardHeightPx > viewportHeightPx
    }
    val maxDragUpDistance = remember(
        cardHeightPx,
        viewportHeightPx,
        effectiveHeights.pagerIndicatorHeight
    ) {
        // Example: a 2200px card in a 1848px viewport with a 120px indicator overflows by 352px,
        // giving a limit of -472.
        calculateMaxDragUpDistance(
            cardHeight = cardHeightPx,
            viewportHeightPx = viewportHeightPx,
            pagerIndicatorHeightPx = effectiveHeights.pagerIndicatorHeight
        )
    }
    val maxDragDownDistance = remember(viewportHeightPx) {
        // Downward travel may reach half the viewport, such as 924px for 1848px, but releasing
        // below rest snaps the card back.
        viewportHeightPx / 2f
    }
    // The pointerInput block restarts only for cardId, isSelected and canDrag, so these wrappers
    // let the running gesture read limits that change later.
    val currentMaxDragUpDistance by rememberUpdatedState(maxDragUpDistance)
    val currentMaxDragDownDistance by rememberUpdatedState(maxDragDownDistance)
    // derivedStateOf re-evaluates when cardBottomYInWindow changes, while the remember keys
    // refresh the plain parameters it captures.
    val shouldShowBackground by remember(actionButtonsTopY, isSelected) {
        derivedStateOf {
            isSelected && calculateIsTouching(cardBottomYInWindow, actionButtonsTopY)
        }
    }
    LaunchedEffect(shouldShowBackground, isSelected, hasBeenPositionedWhileSelected) {
        // Unselected cards report right away, and their value is always false. Selected cards
        // report only after a fresh positioning pass.
        if (!isSelected || hasBeenPositionedWhileSelected) {
            onDragStateChanged(shouldShowBackground)
        }
    }
    // The spring with a damping ratio of 0.5 overshoots slightly, and the offset lambda applies it
    // in the layout phase without recomposing the content.
    val animatedOffset by animateFloatAsState(
        targetValue = dragOffset,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label = "cardOffset"
    )
    LaunchedEffect(isSelected) {
        // Leaving selection sends the card back to rest through the spring animation.
        if (!isSelected) {
            dragOffset = 0f
        }
    }
    // onGloballyPositioned comes after offset, so the recorded bottom edge moves with the dragged
    // card.
    Box(
        modifier = modifier
            .onSizeChanged { size -> cardHeightPx = size.height }
            .offset { IntOffset(0, animatedOffset.roundToInt()) }
            .onGloballyPositioned { coordinates ->
                val topY = coordinates.positionInWindow().y
                val heightPx = coordinates.size.height
                // The bottom edge is the window-space top plus the laid-out height, which
                // calculateIsTouching compares with the action buttons' top.
                cardBottomYInWindow = topY + heightPx
                if (isSelected) {
                    hasBeenPositionedWhileSelected = true
                }
            }.pointerInput(cardId, isSelected, canDrag) {
                // Returning early installs no drag detector, so unselected or non-overflowing
                // cards leave vertical gestures unhandled.
                if (!isSelected || !canDrag) {
                    return@pointerInput
                }
                // A release above rest keeps the card where it is, while a release below rest
                // returns it to 0.
                detectVerticalDragGestures(
                    // Snap back when released below the resting position
                    onDragEnd = {
                        if (dragOffset > 0) dragOffset = 0f
                    },
                    onVerticalDrag = { _, dragAmount ->
                        dragOffset = constrainDragOffset(
                            newOffset = dragOffset + dragAmount,
                            maxDragUpDistance = currentMaxDragUpDistance,
                            maxDragDownDistance = currentMaxDragDownDistance
                        )
                    }
                )
            }
    ) {
        content()
    }
}

fun calculateIsTouching(cardBottomY: Float, actionButtonsTopY: Float): Boolean {
    // A zero value means a position not yet recorded, since cardBottomYInWindow starts at 0, so it
    // never counts as touching. Example: a bottom of 1900 against a top of 1850 is touching.
    return cardBottomY > 0f && actionButtonsTopY > 0f && cardBottomY >= actionButtonsTopY
}

/** Negative distance the card may move up so its overflowing part becomes visible. */
fun calculateMaxDragUpDistance(
    cardHeight: Int,
    viewportHeightPx: Float,
    pagerIndicatorHeightPx: Float
): Float {
    if (cardHeight <= 0) {
        // An unmeasured card gets no upward travel.
        return 0f
    }
    val overflow = cardHeight - viewportHeightPx
    if (overflow > 0f) {
        // The card may rise by its overflow plus the indicator height, so its lowest part can move
        // past the indicator as well.
        return -(overflow + pagerIndicatorHeightPx)
    }
    return 0f
}
