/*
 * Horizontal alignment a CMS text may ask for: left, centre or right.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
