package com.dranotix.tickets.newarchitecture.orders.ui

/**
 * Holds the state and logic for tracking which modules have been viewed
 */
class ModuleViewAnalyticsState(private val onModuleViewed: (Int, String?) -> Unit) {
    
    /**
     * Tracks when a module is viewed
     * @param index The index of the module being viewed
     * @param moduleId Optional identifier for the module
     */
    fun trackModuleViewed(index: Int, moduleId: String?) {
        // Nothing is filtered here. The callback passed in decides whether a view is reported or
        // ignored.
        onModuleViewed(index, moduleId)
    }
}
