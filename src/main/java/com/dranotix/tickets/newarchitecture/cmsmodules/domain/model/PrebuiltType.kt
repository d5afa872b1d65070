package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * The modules the SDK builds itself; the CMS names one in a module's metadata. moduleId is the id
 * a module reports in analytics and lists.
 */
enum class PrebuiltType(val moduleId: String) {
    VENUE_DIRECTIONS("com.dranotix.venueDirections"),
    VENUE_CONCESSIONS("com.dranotix.venueConcessions"),
    VENUE_NEXT("com.dranotix.venueNext"),
    HOST_SEAT_UPGRADES("com.dranotix.hostSeatUpgrades"),
    ACCOUNT_MANAGER_SEAT_UPGRADES("com.dranotix.accountManagerSeatUpgrades"),
    ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS("com.dranotix.accountManagerMoreTicketActions"),
    ACCOUNT_MANAGER_INVOICE_ACTIONS("com.dranotix.accountManagerInvoiceActions"),
    DONATION("com.dranotix.donation"),
    EXCHANGE("com.dranotix.exchange"),
    RETURN_TICKET("com.dranotix.returnTicket"),
    SHARE_ATTENDANCE("com.dranotix.shareAttendance"),
    NEXT_HOME_GAME("com.dranotix.nextHomeGame"),
    PROMOTIONAL("com.dranotix.promotional"),
    WEB_PAGE_MODULE("com.dranotix.webPage"),
    MODULE_BUILD_LOCALLY("com.dranotix.moduleBuildLocally")
}
