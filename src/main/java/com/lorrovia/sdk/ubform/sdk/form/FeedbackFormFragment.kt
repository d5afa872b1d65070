package com.lorrovia.sdk.ubform.sdk.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.json.JSONObject

/**
 * Shows a loaded feedback form: its title, then the label of each of its fields.
 */
class FeedbackFormFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val form = runCatching { JSONObject(requireArguments().getString(ARG_FORM).orEmpty()) }.getOrNull()
        column.addView(TextView(context).apply { text = form?.optString(KEY_TITLE).orEmpty() })
        val fields = form?.optJSONArray(KEY_FIELDS)
        if (fields != null) {
            for (i in 0 until fields.length()) {
                val label = fields.optJSONObject(i)?.optString(KEY_LABEL).orEmpty()
                column.addView(TextView(context).apply { text = label })
            }
        }
        return ScrollView(context).apply { addView(column) }
    }

    companion object {
        private const val ARG_FORM_ID = "formId"
        private const val ARG_FORM = "form"
        private const val KEY_TITLE = "title"
        private const val KEY_FIELDS = "fields"
        private const val KEY_LABEL = "label"

        fun newInstance(formId: String, form: String): FeedbackFormFragment =
            FeedbackFormFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FORM_ID, formId)
                    putString(ARG_FORM, form)
                }
            }
    }
}
