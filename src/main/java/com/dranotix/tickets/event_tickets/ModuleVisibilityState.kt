/*
 * Results of one visibility pass, in emit order: scroll bounds to reset, a module to report, then
 * its view to mark viewed; Idle means nothing remains to check.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View

sealed interface ModuleVisibilityState {
    data class InitScrollBounds(val rect: Rect) : ModuleVisibilityState
    data class ReportModulesShown(val moduleId: String?) : ModuleVisibilityState
    /**
     * index counts from 1, so the third flattened module is reported as 3.
     */
    data class ReportSpecificModuleViewed(val index: Int, val moduleId: String?) : ModuleVisibilityState
    data class RegisterViewAsAlreadyViewed(val view: View) : ModuleVisibilityState
    data object Idle : ModuleVisibilityState
}
