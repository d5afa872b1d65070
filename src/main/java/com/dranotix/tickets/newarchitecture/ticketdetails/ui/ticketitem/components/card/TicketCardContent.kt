package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketFeatureFlags
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.EventTicketImage

/**
 * Invokable class for rendering the ticket card content within the constraint layout.
 */
private class TicketCardContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val ticket: TicketUIItem,
    private val visualConfig: VisualConfig,
    private val isSelected: Boolean,
    private val featureFlags: TicketFeatureFlags,
    private val onIntent: (TicketIntent) -> Unit,
    private val onWayFindingClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracked state on each recomposition invalidates the measure policy's read of
        // it, so the layout measures again with the new content.
        contentTracker.value = Unit

        // Hash is taken before reset so that helper changes made while building this content can
        // be detected afterwards.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        with(scope) {
            val (eventImage, holoFoil, barcodeImage,
                barcodeDetails, details) = createRefs()

            EventTicketImage(
                image = ticket.image,
                modifier = Modifier.constrainAs(eventImage) {
                    ImageConstraints()
                }
            )
            TicketCardHoloFoil(
                sensorDataUI = visualConfig.sensorDataUI,
                isSelected = isSelected,
                modifier = Modifier.constrainAs(holoFoil) {
                    HoloFoilConstraints(eventImage)
                }
            )

            TicketCardBarcode(
                barcodeConfig = ticket.barcodeConfig,
                seatInfo = ticket.seatInfo,
                featureFlags = featureFlags,
                assignmentInfo = ticket.assignmentInfo,
                visualConfig = visualConfig,
                onIntent = onIntent,
                modifier = Modifier
                    .constrainAs(barcodeImage) {
                        BarcodeConstraints(eventImage)
                    }
            )
            // zIndex(1f) draws these details above siblings at the default zIndex of 0, so they
            // stay visible where they overlap.
            TicketCardBarcodeDetails(
                ticketTypeInfo = ticket.ticketTypeInfo,
                isGeneralAdmission = ticket.seatInfo.isGeneralAdmission(),
                ticketUpgraded = ticket.isUpgraded(),
                modifier = Modifier
                    .constrainAs(barcodeDetails) {
                        BarcodeDetailsConstraints(details)
                    }
                    .zIndex(1f)
            )

            TicketCardDetails(
                modifier = Modifier
                    .constrainAs(details) {
                        DetailsConstraints(eventImage)
                    },
                seatInfo = ticket.seatInfo,
                venueInfo = ticket.venueInfo,
                isInternationalHostGA = ticket.isInternationalHostGA(),
                onWayFindingClick = onWayFindingClick
            )
        }
        // onHelpersChanged is scheduled only when the helpers hash differs, and SideEffect runs it
        // after this composition is applied, not during it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
