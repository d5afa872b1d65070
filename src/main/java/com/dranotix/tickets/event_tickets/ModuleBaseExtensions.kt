package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.dranotix.tickets.R

/**
 * Once the view has been posted, removes the top margin of the SDK external module container,
 * of the module header and of the first button
 *
 * @param context Context of the view
 */
fun ModuleBase.applyModuleMargins(context: Context?) {
  this.post {
    applySafeMargins(context)
  }
}

private fun ModuleBase.applySafeMargins(context: Context?) {
  (context as? AppCompatActivity)?.let {
    // Searched in the whole activity, not just inside this module.
    it.findViewById<LinearLayout?>(R.id.tickets_tickets_external_module_container)
      ?.let { container ->
        updateMargins(container)
      }

    this.findViewById<CardView?>(R.id.tickets_module_header)
      ?.let { moduleHeader ->
        updateMargins(moduleHeader)
      }

    // firstButton throws when the button is absent, which this turns into a skip.
    runCatching {
      this.firstButton
    }.getOrNull()?.let { button ->
      updateMargins(button)
    }
  }
}

/**
 * Only the top margin is zeroed. Views without margin params are left untouched.
 */
private fun updateMargins(container: View) {
  (container.layoutParams as? ViewGroup.MarginLayoutParams)
    ?.let { params ->
      params.setMargins(
        params.leftMargin,
        0,
        params.rightMargin,
        params.bottomMargin
      )
      container.layoutParams = params
    }

}
