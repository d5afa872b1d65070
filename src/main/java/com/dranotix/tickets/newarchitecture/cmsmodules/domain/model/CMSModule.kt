/*
 * Models CMS content modules as a sealed hierarchy with two subtypes, Header and Prebuilt, and
 * derives a module id from either. A Prebuilt can embed its own Header, and it carries promo
 * entities plus flags for showing the module and disabling its button.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

internal sealed class CMSModule {
    data class Header(
        val settings: Settings?,
        val onContent: OnContent? = null,
        val underContent: UnderContent? = null,
        val foreground: Foreground? = null,
        val background: Background? = null,
        val criteria: Criteria? = null,
        val actionButtons: List<ActionButton>? = null
    ) : CMSModule()

    data class Prebuilt(
        val settings: Settings?,
        val type: PrebuiltType,
        val header: Header? = null,
        val criteria: Criteria? = null,
        var promos: List<PromoModuleEntity> = emptyList(),
        val shouldShowModule: Boolean = true,
        val shouldDisableButton: Boolean = false
    ) : CMSModule()
}

internal fun CMSModule.extractModuleId(): String? {
    return when (this) {
        is CMSModule.Header -> settings?.identifier?.let {
            // Empty identifiers return null, never the bare "com.dranotix.custom." prefix. For
            // example, "vip" becomes "com.dranotix.custom.vip".
            if (it.isNotEmpty()) "com.dranotix.custom.$it" else null
        }

        is CMSModule.Prebuilt -> type.moduleId
    }
}
