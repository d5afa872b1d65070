/*
 * Keeps only the CMS modules whose segmentation criteria accept the user's account groups and
 * tickets. The criteria come from either a Prebuilt or a Header module, and null criteria pass.
 * The account-group check compares the user's groups with the availableTo and notAvailableTo
 * lists. The per-ticket check runs only when section, price-code or attendance lists are set. Then
 * no ticket may hit an exclusion, and at least one ticket must meet every inclusion.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.AvailableTo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Criteria
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.NotAvailableTo
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket

import org.koin.core.annotation.Factory

@Factory
internal class FilterCmsModulesBySegmentationUseCase {

    operator fun invoke(
        modules: List<CMSModule>,
        accountGroups: List<String>,
        tickets: List<Ticket>
    ): List<CMSModule> =
        modules.filter { module ->
            val criteria = module.criteria
            // Because && short-circuits, the per-ticket check is skipped once the account-group
            // check fails.
            criteria.passesAccountGroupsCriteria(accountGroups) &&
                criteria.passesPerTicketCriteria(tickets)
        }

    private val CMSModule.criteria
        get() = when (this) {
            is CMSModule.Prebuilt -> criteria
            is CMSModule.Header -> criteria
        }

    private fun Criteria?.passesAccountGroupsCriteria(accountGroups: List<String>): Boolean {
        if (this == null) {
            return true
        }

        val availableTo = availableTo?.accountGroups

        // An empty or null availableTo list passes. Otherwise one shared group is enough: groups
        // ["basic","vip"] against ["vip"] pass, but an empty user group list fails, because any on
        // an empty list is false.
        val passesAvailable = availableTo.isNullOrEmpty() ||
            accountGroups.any { availableTo.contains(it) }

        val notAvailableTo = notAvailableTo?.accountGroups

        val passesNotAvailable = notAvailableTo.isNullOrEmpty() ||
            accountGroups.none { notAvailableTo.contains(it) }

        return passesAvailable && passesNotAvailable
    }

    private fun Criteria?.passesPerTicketCriteria(tickets: List<Ticket>): Boolean {
        if (this == null) {
            return true
        }

        val availableTo = this.availableTo
        val notAvailableTo = this.notAvailableTo
        // When neither side sets any per-ticket list, the module passes even with no tickets. Past
        // this point, an empty ticket list fails, because all gives true but any gives false.
        if ((availableTo == null || !availableTo.hasPerTicketDimensions()) &&
            (notAvailableTo == null || !notAvailableTo.hasPerTicketDimensions())
        ) {
            return true
        }

        // No ticket may be excluded, and at least one ticket has to be included.
        return tickets.all { ticket -> ticketMatchesNoNotAvailableCriteria(ticket) } &&
            tickets.any { ticket -> ticketPassesAllAvailableCriteria(ticket) }
    }

    private fun Criteria.ticketPassesAllAvailableCriteria(ticket: Ticket): Boolean {
        val availableTo = this.availableTo ?: return true

        val sectionMatches = availableTo.sections.let { sections ->
            sections.isNullOrEmpty() || (ticket.sectionLabel ?: "") in sections
        }
        val priceCodesMatch = availableTo.priceCodes.let { priceCodes ->
            priceCodes.isNullOrEmpty() || ticket.priceCodes intersectsWith priceCodes
        }
        val attendanceMatches = availableTo.attendance.let { attendance ->
            attendance.isNullOrEmpty() || ticket.matchesAttendance(attendance)
        }

        return sectionMatches && priceCodesMatch && attendanceMatches
    }

    private fun Criteria.ticketMatchesNoNotAvailableCriteria(ticket: Ticket): Boolean {
        // Unlike the inclusion side, non-null empty lists are safe here. "" is never in an empty
        // list, and intersectsWith and matchesAttendance both return false against one.
        val notAvailableTo = this.notAvailableTo ?: return true

        val sectionMatches = notAvailableTo.sections.let { sections ->
            sections != null && (ticket.sectionLabel ?: "") in sections
        }
        val priceCodesMatch = notAvailableTo.priceCodes.let { priceCodes ->
            priceCodes != null && ticket.priceCodes intersectsWith priceCodes
        }
        val attendanceMatches = notAvailableTo.attendance.let { attendance ->
            attendance != null && ticket.matchesAttendance(attendance)
        }

        // Matching any single dimension excludes the ticket, so one excluded ticket hides the
        // whole module.
        return !sectionMatches && !priceCodesMatch && !attendanceMatches
    }

    /**
     * A scanned ticket matches "postEntry" and an unscanned one matches "preEntry". Any other
     * attendance value never matches.
     */
    private fun Ticket.matchesAttendance(attendance: List<String>) =
        (ATTENDANCE_POST_ENTRY in attendance && isScanned) ||
            (ATTENDANCE_PRE_ENTRY in attendance && !isScanned)

    /**
     * A null or empty receiver never intersects, so a ticket without price codes fails a non-empty
     * price-code inclusion.
     */
    private infix fun List<String>?.intersectsWith(other: List<String>) =
        !this.isNullOrEmpty() && this.intersect(other.toSet()).isNotEmpty()

    private companion object {
        private const val ATTENDANCE_POST_ENTRY = "postEntry"
        private const val ATTENDANCE_PRE_ENTRY = "preEntry"
    }
}

/**
 * True when at least one of sections, priceCodes or attendance is non-empty.
 */
private fun AvailableTo.hasPerTicketDimensions() =
    !(this.sections.isNullOrEmpty() && priceCodes.isNullOrEmpty() && attendance.isNullOrEmpty())

private fun NotAvailableTo.hasPerTicketDimensions() =
    !(this.sections.isNullOrEmpty() && priceCodes.isNullOrEmpty() && attendance.isNullOrEmpty())
