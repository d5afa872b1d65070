package com.dranotix.tickets.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

object DialogUtils {

    /**
     * Shows the health check's summary and description with its choices as a list: "learn more"
     * first when there is a learn-more URL, then "got it". [listener] gets the index of the
     * choice tapped.
     */
    fun showHealthCheckDialog(
        context: Context,
        healthCheck: TmxEventListResponseBody.HealthCheck,
        listener: DialogInterface.OnClickListener,
    ): AlertDialog {
        val choices = listOfNotNull(
            context.getString(R.string.tickets_health_check_learn_more)
                .takeIf { !healthCheck.mLearnMoreUrl.isNullOrEmpty() },
            context.getString(R.string.tickets_health_check_got_it),
        )
        val title = listOfNotNull(healthCheck.mSummary, healthCheck.mDescription)
            .filter { it.isNotBlank() }
            .joinToString("\n\n")
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(choices.toTypedArray(), listener)
            .show()
    }
}
