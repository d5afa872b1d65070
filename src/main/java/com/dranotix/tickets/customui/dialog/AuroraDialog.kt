/*
 * Collects a dialog's title, text, disclaimer flag and buttons through setters, then builds and
 * shows an AlertDialog from them in show. The setters only store values, so they must be called
 * before show; later changes do not reach a dialog already shown. Each button is a full-width view
 * added to the custom content below the text and the disclaimer, and its click runs the caller's
 * action before dismissing.
 */
package com.dranotix.tickets.customui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.graphics.toArgb
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * A dialog of the tickets screens: a title, a text, an optional disclaimer line and a column of
 * buttons, each of which closes the dialog after its action.
 */
class AuroraDialog(private val context: Context) {

    enum class ButtonStyle {
        /** Filled with the client's primary colour. */
        COLOR,

        /** Text only. */
        PLAIN,
    }

    private var title: CharSequence? = null
    private var text: CharSequence? = null
    private var showDisclaimer = false
    /**
     * Buttons in the order they were added, which is their top-to-bottom order in the dialog; a
     * null action only dismisses.
     */
    private val buttons = mutableListOf<Triple<String, ButtonStyle, (() -> Unit)?>>()

    fun setTitle(@StringRes titleRes: Int) {
        title = context.getString(titleRes)
    }

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setText(text: CharSequence) {
        this.text = text
    }

    fun setShowDisclaimer(show: Boolean) {
        showDisclaimer = show
    }

    fun addButton(label: String, style: ButtonStyle, onClick: (() -> Unit)? = null) {
        buttons.add(Triple(label, style, onClick))
    }

    fun show(): AlertDialog {
        // 24 dp in pixels; with a density of 2.0 the side padding is 48 px and the top and bottom
        // padding 24 px.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        text?.let { content.addView(TextView(context).apply { this.text = it }) }
        if (showDisclaimer) {
            content.addView(TextView(context).apply {
                setText(R.string.tickets_aurora_dialog_disclaimer)
                setPadding(0, padding / 2, 0, 0)
            })
        }
        // The dialog is created before the buttons are built, because each button's click listener
        // needs it to dismiss.
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(content)
            .create()
        buttons.forEach { (label, style, onClick) ->
            content.addView(Button(context).apply {
                this.text = label
                if (style == ButtonStyle.COLOR) {
                    // The client's primary Compose colour is converted to an ARGB int for the
                    // tint; PLAIN buttons keep their default background.
                    backgroundTintList = ColorStateList.valueOf(TicketsSDKSingleton.getClientColors().primary.toArgb())
                }
                setOnClickListener {
                    onClick?.invoke()
                    dialog.dismiss()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        dialog.show()
        return dialog
    }
}
