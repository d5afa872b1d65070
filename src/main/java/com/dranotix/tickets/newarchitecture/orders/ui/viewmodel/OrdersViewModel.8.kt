package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import org.koin.android.annotation.KoinViewModel

/**
 * Koin's annotation processor builds this definition from the constructor, so any added parameter
 * must be resolvable from the Koin graph.
 */
@KoinViewModel
class OrdersViewModel(

) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /** User actions handled by the orders screen. */
    sealed class Intent : BaseIntent {
        data class OpenOrderDetailsSheet(val id: String) : Intent()
        data class OpenFlashSeatsSheet(
            val type: OpenFlashSeatsSheet.Type,
            val appUrl: String,
            val visitCenterUrl: String,
        ) : Intent() {
            enum class Type {
                COMPLETED,
                IN_PROGRESS,
                NOTIFICATION,
            }
        }

        data class OpenUPSDelayedSheet(val url: String) : Intent()
        data class OpenInstallmentsPaymentSheet(val installmentPlanManagementUrl: String) : Intent()
        data class OpenTrackingUPSSheet(val url: String, val trackingNumber: String) : Intent()
        /**
         * Unlike the Flash Seats type, there is no COMPLETED value, so this intent cannot express
         * a finished mobile transfer.
         */
        data class OpenMobileTransferSheet(val type: OpenMobileTransferSheet.Type, val url: String) : Intent() {
            enum class Type {
                IN_PROGRESS,
                NOTIFICATION,
            }
        }

        /**
         * Carries no URL, so only the delivery type can vary what this sheet shows.
         */
        data class OpenDigitalTicketSheet(val type: OpenDigitalTicketSheet.Type) : Intent() {
            enum class Type {
                CREDIT_CARD,
                BOX_OFFICE,
                PRINT_AT_HOME,
                SENT_BY_MAIL,
            }
        }

        data class OpenExternalView(val url: String) : Intent()
        /**
         * As a data object it has one instance, so repeated resets compare equal.
         */
        data object ResetNavigation : Intent()
        data class OnViewOrderClick(val url: String, val title: String) : Intent()
        data class OnViewReceiptClick(val url: String, val title: String) : Intent()
        data object OpenFAQ : Intent()
        data object OnViewTicketsClick : Intent()
    }
}
