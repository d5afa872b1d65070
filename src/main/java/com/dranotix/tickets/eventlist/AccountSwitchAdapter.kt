/*
 * Backs the account switcher's list. Each related account becomes a text row, highlighted when it
 * is the current one, and a sign-in row can follow at the end. getCount, isEnabled and getView all
 * split on items.size: positions below it are account rows, and the one position at it is the
 * sign-in row.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper

/**
 * The rows of the account switcher: one per related account, and, while fewer than two backends
 * are signed in, a last row that signs in to another one.
 */
class AccountSwitchAdapter(
    private val context: Context,
    private val items: List<AccountSwitchItem>,
    val members: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo>,
    private val currentMemberId: String?,
    private val hostMfxLoginDisabled: Boolean,
    private val brandLogoHelper: BrandLogoHelper,
    private val configManager: ConfigManager,
) : BaseAdapter() {

    /**
     * Counts the members in the map, one per backend key; with two or more, the extra row is gone
     * from getCount.
     */
    private val hasLoginRow: Boolean
        get() = members.values.size < 2

    override fun getCount(): Int = items.size + if (hasLoginRow) 1 else 0

    override fun getItem(position: Int): AccountSwitchItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Account rows always take taps; the sign-in row takes them only when host MFX login is
     * allowed, which matches the dimmed alpha set in getView.
     */
    override fun isEnabled(position: Int): Boolean =
        position < items.size || !hostMfxLoginDisabled

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row keeps the text, alpha and background it had before, so each branch below
        // sets all three again.
        val row = (convertView as? TextView) ?: TextView(context).apply {
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        if (position >= items.size) {
            row.text = context.getString(R.string.tickets_account_switch_sign_in_another)
            row.alpha = if (hostMfxLoginDisabled) DISABLED_ALPHA else 1f
            row.setBackgroundColor(Color.TRANSPARENT)
            return row
        }
        val item = items[position]
        row.alpha = 1f
        // Example: nickname null, name "Ann" and accountId "42" give "Ann" with "ID: 42" below it;
        // null parts are dropped, so with nothing known the row is blank.
        row.text = listOfNotNull(item.nickname ?: item.name, item.accountId?.let { "ID: $it" })
            .joinToString("\n")
        // With no selected id, the highlight follows the current flag, otherwise the member id.
        val isCurrent = if (currentMemberId == null) {
            item.memberRelatedAccount.mIsCurrent
        } else {
            item.memberId == currentMemberId
        }
        row.setBackgroundColor(if (isCurrent) CURRENT_ROW_COLOR else Color.TRANSPARENT)
        return row
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
        /**
         * An ARGB value: black at alpha 0x22 of 0xFF, which gives a faint dark tint behind the
         * current row.
         */
        const val CURRENT_ROW_COLOR = 0x22000000
    }
}
