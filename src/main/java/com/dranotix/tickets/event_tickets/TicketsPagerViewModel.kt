/*
 * Holds the state for a ticket pager and loads two things for it: CMS modules and the user's
 * account groups. A LoadCustomModules intent makes process start both fetches at once and answer
 * with a CustomModulesLoaded intent, which reduce then copies into the state. Each fetch turns the
 * request errors it catches into an empty list, so a failed load looks the same as a disabled one.
 * showModule is a pure check that decides from a module's AvailableTo and NotAvailableTo rules,
 * the tickets and the account groups whether one module is shown.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.AvailableTo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.NotAvailableTo
import com.dranotix.tickets.newarchitecture.orders.domain.FetchAccountGroupsUseCase
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.android.annotation.KoinViewModel
import retrofit2.HttpException

/**
 * The initial cmsModules is null, which tells apart "nothing loaded yet" from "loaded, but no
 * modules".
 */
@KoinViewModel
internal class TicketsPagerViewModel(
    private val configManager: ConfigManager,
    private val fetchCMSModuleRemoteUseCase: FetchCMSModuleRemoteUseCase,
    private val fetchAccountGroupsUseCase: FetchAccountGroupsUseCase
) : BaseViewModel<TicketsPagerViewModel.Intent, TicketsPagerViewModel.State>(
    State(cmsModules = null)
) {

    sealed class Intent : BaseIntent {
        /**
         * All four ids are passed unchanged, in this order, to the CMS fetch along with the key
         * and locale from ConfigManager.
         */
        data class LoadCustomModules(
            val eventId: String,
            val venueId: String,
            val artistId: String,
            val type: String
        ) : Intent()

        /**
         * Both lists are empty when the feature flag is off, and either one is empty when its
         * fetch failed.
         */
        data class CustomModulesLoaded(
            val modules: List<CMSModule>,
            val accountGroups: List<String>
        ) : Intent()

        data class ShowError(val message: String) : Intent()

        data object ClearError : Intent()
    }

    /**
     * After the first load, accountGroups keeps its emptyList default only if the fetch failed or
     * was skipped.
     */
    data class State(
        val cmsModules: List<CMSModule>?,
        val accountGroups: List<String> = emptyList(),
        val errorMsg: String? = null
    ) : BaseState

    /**
     * LoadCustomModules falls into else and leaves the state as it is; its work happens in
     * process, and only the result intent changes the state.
     */
    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            is Intent.CustomModulesLoaded -> {
                // Modules and groups are replaced together, so the state never pairs new modules
                // with stale groups.
                state.copy(cmsModules = intent.modules, accountGroups = intent.accountGroups)
            }
            is Intent.ShowError -> state.copy(errorMsg = intent.message)
            Intent.ClearError -> state.copy(errorMsg = null)
            else -> state
        }
    }

    /**
     * Only LoadCustomModules leads to a follow-up intent; every other intent returns null here.
     */
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.LoadCustomModules -> {
                // With the flag off, neither network call is made.
                if (configManager.enableCMSModules) {
                    // coroutineScope waits for both async children. An exception that a loader
                    // does not catch cancels the other one and escapes from process.
                    coroutineScope {
                        val modulesDeferred = async {
                            loadCustomModules(intent.eventId, intent.venueId, intent.artistId, intent.type)
                        }
                        val accountGroupsDeferred = async {
                            loadAccountGroups()
                        }
                        // Both fetches are already running, so awaiting modules first does not
                        // make the groups wait any longer.
                        val modules = modulesDeferred.await()
                        val accountGroups = accountGroupsDeferred.await()
                        Intent.CustomModulesLoaded(modules, accountGroups)
                    }
                } else {
                    Intent.CustomModulesLoaded(emptyList(), emptyList())
                }
            }
            else -> null
        }
    }

    /** Puts [message] in the state until [clearError] is called. */
    fun showError(message: String) = invoke(Intent.ShowError(message))

    /**
     * Sets errorMsg back to null so that showError's message stops showing.
     */
    fun clearError() = invoke(Intent.ClearError)

    private suspend fun loadCustomModules(
        eventId: String,
        venueId: String,
        artistId: String,
        type: String
    ): List<CMSModule> {
        return try {
            // Read on each call, so a change to the config takes effect on the next load.
            val apiKey = configManager.consumerApiKey
            val locale = configManager.locale.lowercase()

            fetchCMSModuleRemoteUseCase.invoke(
                eventId, venueId, artistId, type, apiKey, locale
            )
        } catch (e: IllegalArgumentException) {
            // A null exception message is logged as the text "null".
            TMLog.e(TAG, e.message.toString())
            emptyList()
        } catch (e: HttpException) {
            TMLog.e(TAG, "CMS Module request ${e.message}")
            emptyList()
        } catch (e: IOException) {
            TMLog.e(TAG, "CMS Module request failed: ${e.message}")
            emptyList()
        }
    }

    /**
     * An empty result makes any module with a non-empty AvailableTo account group list fail
     * passesAccountGroupsCriteria.
     */
    private suspend fun loadAccountGroups(): List<String> {
        return try {
            fetchAccountGroupsUseCase.invoke()
        } catch (e: IllegalArgumentException) {
            TMLog.e(TAG, e.message.toString())
            emptyList()
        } catch (e: HttpException) {
            TMLog.e(TAG, "Account groups request ${e.message}")
            emptyList()
        } catch (e: IOException) {
            TMLog.e(TAG, "Account groups request failed: ${e.message}")
            emptyList()
        }
    }

    /**
     * Determines module visibility:
     * - !AvailableTo && !NotAvailableTo -> show
     * - The user's account groups must pass the AvailableTo / NotAvailableTo account groups
     * - Tickets are checked in order: a ticket violating NotAvailableTo hides the module,
     *   a ticket satisfying all AvailableTo criteria shows it
     */
    internal fun showModule(
        availableTo: AvailableTo?,
        notAvailableTo: NotAvailableTo?,
        tickets: List<EventTicket>,
        accountGroups: List<String>
    ): Boolean {
        // Rule 1: No restrictions -> show
        if (availableTo == null && notAvailableTo == null) return true

        // Rule 2: Check the user's account groups
        if (!passesAccountGroupsCriteria(availableTo?.accountGroups, notAvailableTo?.accountGroups, accountGroups)) {
            // The account group check comes first, so a user who fails it is hidden from the
            // module whatever tickets they hold.
            return false
        }

        // Rule 3: If no per-ticket dimensions, account groups check was all we needed
        val hasAvailableTicketCriteria = hasPerTicketDimensions(availableTo)
        val hasNotInTicketCriteria = hasPerTicketDimensions(notAvailableTo)
        // When only account groups are restricted, the ticket list is ignored, even if it is
        // empty.
        if (!hasAvailableTicketCriteria && !hasNotInTicketCriteria) {
            return true
        }

        // Rule 4: Per-ticket evaluation in order
        // The first ticket violating NotAvailableTo hides the module;
        // the first ticket satisfying all AvailableTo dimensions shows it
        return tickets.any { ticket ->
            if (!isTicketNotExistInNotAvailableCriteria(
                    notInSections = notAvailableTo?.sections,
                    notInPriceCodes = notAvailableTo?.priceCodes,
                    notInAttendance = notAvailableTo?.attendance,
                    ticket = ticket
                )
            ) {
                // This return leaves showModule itself, not just the lambda, so a later ticket
                // cannot bring the module back. Order matters: with tickets [excluded, allowed]
                // the result is false, but with [allowed, excluded] any stops at the first ticket
                // and the result is true. With ticket rules present and no tickets, the result is
                // false.
                return false
            }
            // If availableTo is null, every dimension here is null, so the first ticket that is
            // not excluded shows the module.
            isTicketPassedAllAvailableCriteria(
                availableSections = availableTo?.sections,
                availablePriceCodes = availableTo?.priceCodes,
                availableToAttendance = availableTo?.attendance,
                ticket = ticket
            )
        }
    }

    /**
     * Returns true if ALL of the ticket's dimensions match the AvailableTo restrictions.
     * A null or empty list for a dimension is treated as "all allowed".
     */
    private fun isTicketPassedAllAvailableCriteria(
        availableSections: List<String>?,
        availablePriceCodes: List<String>?,
        availableToAttendance: List<String>?,
        ticket: EventTicket
    ): Boolean {
        // Sections
        availableSections?.let { allowed ->
            if (allowed.isNotEmpty() && !allowed.contains(ticket.mSectionLabel.orEmpty())) return false
        }

        // Price codes
        availablePriceCodes?.let { allowed ->
            val ticketCodes = ticket.metadata?.segmentation?.priceCodes
            // A ticket with no price codes fails a non-empty allowed list. For example, allowed
            // ["P1"] and ticket codes ["P2","P1"] intersect to {P1}, so the ticket passes.
            if (allowed.isNotEmpty() && (ticketCodes.isNullOrEmpty() || ticketCodes.intersect(allowed.toSet()).isEmpty())) {
                return false
            }
        }

        // Attendance
        availableToAttendance?.let { allowed ->
            if (allowed.contains(ATTENDANCE_POST_ENTRY) && ticket.isAttended != true) return false
            // A null isAttended counts as not attended. If both postEntry and preEntry are listed,
            // no ticket can pass.
            if (allowed.contains(ATTENDANCE_PRE_ENTRY) && ticket.isAttended == true) return false
        }

        // Reached only when no listed dimension rejected the ticket.
        return true
    }

    /**
     * Returns true if the ticket does NOT violate any NotAvailableTo restrictions.
     * Null or empty lists for a dimension are treated as "no exclusion".
     */
    private fun isTicketNotExistInNotAvailableCriteria(
        notInSections: List<String>?,
        notInPriceCodes: List<String>?,
        notInAttendance: List<String>?,
        ticket: EventTicket
    ): Boolean {
        // Sections - violated if ticket's section IS in the not-allowed list
        notInSections?.let { notAllowed ->
            if (notAllowed.contains(ticket.mSectionLabel.orEmpty())) return false
        }

        // Price codes - violated if any of ticket's price codes ARE in the not-allowed list
        notInPriceCodes?.let { notAllowed ->
            val ticketCodes = ticket.metadata?.segmentation?.priceCodes
            // A ticket with no price codes is never excluded by this dimension.
            if (!ticketCodes.isNullOrEmpty() && ticketCodes.intersect(notAllowed.toSet()).isNotEmpty()) {
                return false
            }
        }

        // Attendance
        notInAttendance?.let { notAllowed ->
            if (notAllowed.contains(ATTENDANCE_POST_ENTRY) && ticket.isAttended == true) return false
            // Because null isAttended counts as not attended, a ticket with unknown attendance is
            // excluded by preEntry.
            if (notAllowed.contains(ATTENDANCE_PRE_ENTRY) && ticket.isAttended != true) return false
        }

        // A null section label is compared as an empty string above, so it matches only a list
        // that contains "".
        return true
    }

    // Passes if the user shares a group with a non-empty AvailableTo list and none with NotAvailableTo
    private fun passesAccountGroupsCriteria(
        availableAccountGroups: List<String>?,
        notInAccountGroups: List<String>?,
        userAccountGroups: List<String>
    ): Boolean {
        // For example, user groups ["g1","g2"] and available ["g2"] pass here, but notIn ["g1"]
        // then makes the result false. A user with no groups fails any non-empty available list.
        val passesAvailable = availableAccountGroups.isNullOrEmpty() ||
            userAccountGroups.any { it in availableAccountGroups }
        val passesNotIn = notInAccountGroups.isNullOrEmpty() ||
            userAccountGroups.none { it in notInAccountGroups }
        return passesAvailable && passesNotIn
    }

    // True if sections, price codes or attendance restrict individual tickets
    private fun hasPerTicketDimensions(availableTo: AvailableTo?): Boolean {
        // Without sections, price codes or attendance, showModule skips the per-ticket loop.
        return availableTo != null && (
            !availableTo.sections.isNullOrEmpty() ||
            !availableTo.priceCodes.isNullOrEmpty() ||
            !availableTo.attendance.isNullOrEmpty()
        )
    }

    /**
     * Same test as the overload above; it is repeated because NotAvailableTo is a separate type
     * with fields of the same names.
     */
    private fun hasPerTicketDimensions(notAvailableTo: NotAvailableTo?): Boolean {
        return notAvailableTo != null && (
            !notAvailableTo.sections.isNullOrEmpty() ||
            !notAvailableTo.priceCodes.isNullOrEmpty() ||
            !notAvailableTo.attendance.isNullOrEmpty()
        )
    }

    companion object {
        private const val TAG = "TicketsPagerViewModel"
        /**
         * Attendance values are matched exactly and are case-sensitive against the lists in
         * AvailableTo and NotAvailableTo.
         */
        private const val ATTENDANCE_POST_ENTRY = "postEntry"
        private const val ATTENDANCE_PRE_ENTRY = "preEntry"
    }
}
