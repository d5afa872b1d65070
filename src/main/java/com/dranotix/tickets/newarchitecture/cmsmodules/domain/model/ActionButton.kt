package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * A button of a CMS module: its title, the action it runs, whether it can be pressed (null means
 * yes) and its light and dark background colours.
 */
internal data class ActionButton(
    val title: Text?,
    val action: Action,
    val enabled: Boolean? = null,
    val backgroundColor: String? = null,
    val backgroundDarkColor: String? = null
)
