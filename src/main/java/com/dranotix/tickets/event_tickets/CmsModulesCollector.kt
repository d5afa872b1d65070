/*
 * For each pager state, loads the CMS header when modules exist. Unless config disables external
 * modules, it then adds the locally implemented modules on every emission.
 */
package com.dranotix.tickets.event_tickets

internal class CmsModulesCollector(
    private val view: TmxTicketsPagerView,
) : kotlinx.coroutines.flow.FlowCollector<TicketsPagerViewModel.State> {

    override suspend fun emit(value: TicketsPagerViewModel.State) {
        // Null and empty module lists both skip the header.
        if (value.cmsModules?.isNotEmpty() == true) {
            view.loadCMSHeaderView(value.cmsModules, value.accountGroups)
        }

        if (!view.configManager.disableExternalModules) {
            view.addCustomModulesLocallyImplemented()
        }
    }
}
