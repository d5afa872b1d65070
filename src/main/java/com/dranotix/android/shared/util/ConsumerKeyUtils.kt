/*
 * Resolves the client ID string resource for an integer environment code, reading it from the
 * given context's resources.
 */
package com.dranotix.android.shared.util

import android.content.Context
import com.dranotix.android.shared.R

object ConsumerKeyUtils {

    fun  getConsumerKeyByEnv(context: Context, environment: Int): String {
        return when (environment) {
            0 -> context.getString(R.string.tm_developer_client_id)
            1 -> context.getString(R.string.tm_developer_client_id_pre_prod)
            2 -> context.getString(R.string.tm_developer_client_id_qa)
            // Codes 2 and 3 share the QA resource, and any unlisted code falls back to the
            // default.
            3 -> context.getString(R.string.tm_developer_client_id_qa)
            else -> context.getString(R.string.tm_developer_client_id)
        }
    }
}
