package com.dranotix.tickets.newarchitecture.cmsmodules.ui

/**
 * The kinds of CMS components, each with its own fallback colour.
 */
enum class Components {
    BOX,
    TEXT,
    IMAGE,
    BUTTON
}
