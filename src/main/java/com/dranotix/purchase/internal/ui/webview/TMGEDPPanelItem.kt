/*
 * Ties each toolbar or menu action to four values: its Android menu item id, the panelId string
 * used to match web panels, a title string resource and an icon drawable. MenuVisibilityMapper
 * finds panels by panelId. fromMenuItemId maps a tapped menu item id back to its entry.
 */
package com.dranotix.purchase.internal.ui.webview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dranotix.retail.R

enum class TMGEDPPanelItem(
    val menuItemId: Int,
    val panelId: String,
    @param:StringRes val title: Int,
    @param:DrawableRes val iconRes: Int
) {
    /**
     * EVENT_INFO, CALENDAR and ACCESSIBILITY are the only entries whose panelId
     * MenuVisibilityMapper looks for in a panel list.
     */
    EVENT_INFO(
        R.id.purchase_menu_item_info,
        EVENT_INFO_ID,
        R.string.tm_purchase_menu_item_event_info,
        com.dranotix.foundation.R.drawable.info_gedp
    ),
    ACCESSIBILITY(
        R.id.purchase_menu_item_accessibility,
        ACCESSIBILITY_ID,
        R.string.tm_purchase_menu_item_accessibility_info,
        com.dranotix.foundation.R.drawable.accessible_gedp
    ),
    CALENDAR(
        R.id.purchase_menu_item_calendar,
        CALENDAR_ID,
        R.string.tm_purchase_menu_item_calendar,
        com.dranotix.foundation.R.drawable.calendar_gedp
    ),
    SHARE(
        R.id.purchase_menu_item_share,
        SHARE_ID,
        R.string.tm_purchase_menu_item_share,
        com.dranotix.foundation.R.drawable.share_gedp
    ),
    FAVORITE(
        R.id.purchase_menu_item_favorite,
        FAVORITE_ID,
        R.string.tm_purchase_menu_item_favorite,
        com.dranotix.foundation.R.drawable.heart_unfilled
    ),
    /**
     * The panelId here is "bookMark" with a capital M, and matching by == is case-sensitive.
     */
    BOOKMARK(
        R.id.purchase_menu_item_bookmark,
        BOOMARK_ID,
        R.string.tm_purchase_menu_item_bookmark,
        com.dranotix.foundation.R.drawable.bookmark_unfilled
    ),
    MORE(R.id.menu_more, MORE_ID, R.id.menu_more, com.dranotix.foundation.R.drawable.more_gedp);

    companion object {
        /**
         * Scans the entries in declaration order and returns the first one whose menuItemId
         * matches, or null when none does. If two entries shared an id, the earlier one would win.
         */
        fun fromMenuItemId(menuItemId: Int): TMGEDPPanelItem? {
            return entries.firstOrNull {
                it.menuItemId == menuItemId
            }
        }
    }
}
