/*
 * Builds a full-size view that prompts the user to sign in before an order can be seen, by
 * inflating a layout into itself. It then exposes the title, subtitle and sign-in button so
 * callers can set text and click handling.
 */
package com.dranotix.android.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AbsListView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.dranotix.android.shared.R

class SignInToViewOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * This init block runs before the lazy delegates below are created, so the child views exist
     * before any lookup.
     */
    init {
        // Attaching to root makes this LinearLayout the parent of the inflated views, with no
        // extra wrapper.
        LayoutInflater.from(context)
            .inflate(R.layout.tm_view_signin_to_view_order, this, true)

        // AbsListView params let the view serve as a list or grid item that fills its parent.
        layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Each lookup runs once, on first access; requireViewById throws if the inflated layout lacks
     * the id.
     */
    val tvTitle: TextView by lazy { requireViewById<TextView>(R.id.tv_title) }
    val tvSubtitle: TextView by lazy { requireViewById<TextView>(R.id.tv_subtitle) }
    val btnSignIn: Button by lazy { requireViewById<Button>(R.id.btn_sign_in) }

    /** The sign-in prompt text (the title). */
    fun getNotSignInTextView(): TextView = tvTitle

    /**
     * Same instance as btnSignIn, so a click listener set through either is the same listener.
     */
    fun getNotSignInButton(): Button = btnSignIn
}
