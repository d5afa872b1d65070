package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketFeatureFlags
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.EventTicketImage

import kotlinx.coroutines.channels.Channel

/**
 * Composable content for a constraint layout. Each run rebuilds the constraints and publishes a
 * copy of the result through startSet, endSet or channel.
 */
class VerticalTicketCardLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val startSet: MutableState<RawConstraintSet?>,
    private val endSet: MutableState<RawConstraintSet?>,
    private val ticket: TicketUIItem,
    private val visualConfig: VisualConfig,
    private val isSelected: Boolean,
    private val featureFlags: TicketFeatureFlags,
    private val onIntent: (TicketViewState.TicketIntent) -> Unit,
    private val onWayFindingClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Written on every run, so readers of contentTracker are notified of each content pass.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content
        // Clears refs and constraints from the previous pass before new refs are created.
        scope.reset()
        val (headerRef, holoRef, barcodeRef, barcodeDetailsRef, detailsRef) = scope.createRefs()

        with(scope) {
            EventTicketImage(
                image = ticket.image,
                modifier = Modifier.constrainAs(headerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
            )
            TicketCardHoloFoil(
                sensorData = visualConfig.sensorDataUI,
                isSelected = isSelected,
                modifier = Modifier.constrainAs(holoRef) {
                    // The holo layer matches the header bounds exactly and is drawn over the image
                    // because it is declared later.
                    top.linkTo(headerRef.top)
                    bottom.linkTo(headerRef.bottom)
                    start.linkTo(headerRef.start)
                    end.linkTo(headerRef.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            )
            TicketCardBarcode(
                barcodeConfig = ticket.barcodeConfig,
                seatInfo = ticket.seatInfo,
                featureFlags = featureFlags,
                assignmentInfo = ticket.assignmentInfo,
                visualConfig = visualConfig,
                onIntent = onIntent,
                modifier = Modifier.constrainAs(barcodeRef) {
                    // Anchored to the header top with no bottom link, so the barcode overlays the
                    // header at its own wrapped height.
                    top.linkTo(headerRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
            )
            TicketCardBarcodeDetails(
                modifier = Modifier
                    .constrainAs(barcodeDetailsRef) {
                        // The -24dp margin pulls this block 24dp below the top of the details, so
                        // the two overlap.
                        bottom.linkTo(detailsRef.top, margin = (-24).dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                    .zIndex(1f),
                ticketTypeInfo = ticket.ticketTypeInfo,
                isGa = ticket.seatInfo.isGeneralAdmission,
                isUpgraded = ticket.isUpgraded
            )
            TicketCardDetails(
                modifier = Modifier.constrainAs(detailsRef) {
                    top.linkTo(headerRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                },
                seatInfo = ticket.seatInfo,
                venueInfo = ticket.venueInfo,
                isInternationalHostGA = ticket.isInternationalHostGA,
                onWayFindingClick = onWayFindingClick
            )
        }

        // The first pass seeds both start and end sets; later passes are sent to the channel.
        SideEffect {
            // Cloned so that later passes changing containerObject do not alter a set already
            // handed out.
            val currentSet = RawConstraintSet(scope.containerObject.clone())
            if (startSet.value != null && endSet.value != null)
                // trySend never suspends; if the channel cannot take the set, that set is dropped.
                channel.trySend(currentSet)
            else {
                startSet.value = currentSet
                // Both hold the same instance, so the first state has no change to animate.
                endSet.value = startSet.value
            }
        }
    }
}
