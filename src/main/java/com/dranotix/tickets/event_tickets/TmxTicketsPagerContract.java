/*
 * Declares both sides of the tickets pager of one event. The presenter keeps the page, loading and
 * connection state, decides which send, sell, orders and more-options buttons the view shows and
 * enables, and runs the transfer and resale steps, including the series dialog and the
 * multi-factor check. Most of its getters are queries the view reads to fill its screens. setView
 * comes before start, which takes the coroutine scope and the ticket to open.
 */
package com.dranotix.tickets.event_tickets;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dranotix.authenticationsdk.MFAErrorType;
import com.dranotix.tickets.EventOrders;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Contract for the tickets pager of one event: the presenter takes the taps, lifecycle and
 * connection calls and answers what the screen asks about the event; the view takes the display
 * calls.
 */
public interface TmxTicketsPagerContract {

    interface View {
        void handleModuleActionSuccess(int resId);

        void handleModuleActionFailure(int errorMsg);

        void showCannotTransferResaleLabel(boolean includeF2FTicket, boolean transferEnabled, boolean resaleEnabled);

        void setTransferButtonProgress(boolean isLoading);

        void setResaleButtonProgress(boolean isLoading);

        void setResaleActionButtonProgress(boolean isLoading);

        void updateExperienceActionSheet(boolean canUpgrade, boolean canSitWithFriends, boolean canNotGoing);

        void displayExperienceMenuItem(boolean isVisible);

        void setTicketsLoading(boolean isLoading);

        void navigateTo(int index);

        /**
         * The presenter's start passes -1 here when no ticket was asked for or the one asked for
         * is not among the tickets.
         */
        void setCurrentPageItem(int position);

        void populateEventList(List<TmxEventTicketsResponseBody.EventTicket> ticketsInfo);

        /**
         * The presenter passes true only while connected, not loading and with a ticket whose
         * transfer status is available; the sell state follows the same rule with posting status.
         */
        void setTransferButtonState(boolean enabled);

        void setSellButtonState(boolean enabled);

        void setupSeatGeekSellButton(String url);

        /**
         * Visibility only; enabling is the job of setTransferButtonState.
         */
        void displaySendActionButton(boolean display);

        void displaySellActionButton(boolean display);

        void displayExperienceActionButton(boolean display);

        void setExperienceButtonState(boolean enabled);

        void displayMoreOptionsButton(boolean display);

        void displayOrdersActionButton(boolean display);

        void setMoreOptionsButtonState(boolean enabled);

        void setOrdersButtonState(boolean enabled);

        void showTicketActions(List<TmxEventTicketsResponseBody.TicketAction> actions);

        void hideTicketActions();

        void showExperienceButtonBar();

        void hideExperienceButtonBar();

        void showMoreOptionsButtonBar();

        void hideMoreOptionsButtonBar();

        void showHealthCheckDialog(TmxEventListResponseBody.HealthCheck healthCheck);

        void displayHealthCheckRow(boolean display, TmxEventListResponseBody.HealthCheck healthCheck);

        void displayVenueBanner(boolean showBanner);

        void barcodeSelected(int position, boolean superBowlOnly, TmxEventTicketsResponseBody.EventTicket eventTicket);

        void sendTickets(boolean isBulkTransferEnabled);

        /**
         * The presenter's three MFA callbacks follow it: success sends the tickets, an error stops
         * the transfer progress and shows the error text, and an invalid DVT stops the progress
         * and shows the check again.
         */
        void displayMfaForTransfer();

        void showError(String exceptionMessage);

        void sendTransferInitiateAnalyticEvent(List<TmxEventTicketsResponseBody.EventTicket> mSelectedTickets, Context context);

        /**
         * Each flag says whether that action is allowed now; the presenter passes false for the
         * one just refused.
         */
        void displayTransferResaleDisabledPopup(boolean canTransfer, boolean canResale);

        void displaySeriesDialog();

        void displayTicketActionActivity(String url);

        void startNAMTransfer(String eventId, EventSource eventSource);

        void startNAMResale(String eventId, EventSource eventSource);

        void hideSellButton();

        void hideSendButton();

        void hideSellContainer();

        /**
         * The presenter passes a fixed offset of 260 dp, not a measured height.
         */
        void setTicketCardHeight(float size);

        void startAssign(EventUI event);

        void editAssign(EventUI event, List<TmxEventTicketsResponseBody.EventTicket> tickets);

        void displayPopup();

        /**
         * From the presenter's resale path: only tickets available for posting, forcedHostEvent
         * true just for HOST events, and isTransfer false.
         */
        void launchResaleWebView(
                String eventId,
                EventSource eventSource,
                List<TmxEventTicketsResponseBody.EventTicket> tickets,
                boolean forcedHostEvent,
                boolean isTransfer);
    }

    interface Presenter {
        void setView(View view);

        /**
         * A null ticketToSelect, or one with no matching id, leaves the current position as it
         * was.
         */
        void start(CoroutineScope scope, TmxEventTicketsResponseBody.EventTicket ticketToSelect);

        void calculateTicketCardHeight();

        void setTicketsLoading(boolean isLoading);

        void onPageChanged(int position);

        void onConnectionRestored();

        void onConnectionDropped();

        /**
         * In the presenter here, calls are ignored from disableRefreshTicketsView until
         * enableRefreshTicketsView.
         */
        void handleRefreshTicketsView();

        void enableRefreshTicketsView();

        void disableRefreshTicketsView();

        TmxEventListModel.EventInfo getEventInfo();

        TmxEventTicketsResponseBody.EventTicket getTicketInfo();

        List<TmxEventTicketsResponseBody.EventTicket> getAllTickets();

        List<OrderData> getOrderDataList();

        EventOrders getPresenceEventOrder();

        EventSource getEventSource();

        /**
         * In the presenter here, the string getters give an empty string for a missing event
         * value.
         */
        String getEventId();

        String getGlobalEventId();

        String getVenueId();

        String getArtistId();

        String getEventName();

        String getManageTicketsUrl();

        boolean isManageTicketsEnabled();

        boolean isSportsXR();

        boolean isTransferEnabledForTickets();

        boolean isSellEnabledForTickets();

        /**
         * Same answer as isSellEnabledForTickets in the presenter here.
         */
        boolean hasSaleableTickets();

        boolean isSeatUpgradesModuleDisabled();

        boolean isHostSeatUpgradesModuleDisabled();

        boolean hasTicketsAvailableForSeatUpgrades();

        boolean isMoreTicketActionsModuleDisabled();

        /**
         * Returns the module with its button disabled for a past event, unchanged otherwise.
         */
        CMSModule.Prebuilt applyCMSModuleEligibility(CMSModule.Prebuilt cmsModule);

        void startTransfer();

        void startResale();

        void handleTransfer(List<TicketUI> tickets);

        void onTransferDismissed();

        void onTransferForSeriesOkay();

        void onTransferResaleDisabledLabelClicked();

        void onMfaForTransferSuccess();

        void onMfaForTransferError(MFAErrorType error);

        void onMfaTransferInvalidDvtError();

        void onMoreOptionsTapped();

        void onHealthCheckMoreInfoTapped();

        void onDynamicActionTapped(TmxEventTicketsResponseBody.TicketAction action);

        void doUpgradeTickets();

        void doSitWithFriendsTickets();

        void doNotGoingTickets();

        /**
         * A null or empty cookie adds no Cookie header; the request notifies while running and on
         * completion.
         */
        DownloadManager.Request getPDFRequestFromDownloadManager(String pdfUrl, String sotcCookie);

        /**
         * The intent grants the opened viewer read access to the URI.
         */
        Intent getPDFIntent(Uri pdfUri);
    }
}
