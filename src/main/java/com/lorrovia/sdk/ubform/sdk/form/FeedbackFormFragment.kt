/*
 * Builds a feedback form's views in code from the JSON string passed to newInstance(). While
 * building, it pairs each answerable field with a function that reads its answer. send() calls
 * those functions when the button is pressed, first to check the required fields and then to build
 * the body for Lorrovia.submitForm(). When that succeeds it shows the reply and broadcasts
 * ACTION_CLOSE_FORM; when it fails it shows the form's error message.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorrovia.sdk.ubform.Lorrovia
import org.json.JSONObject

/**
 * Shows a loaded feedback form: its title, then each of its fields (a label with a text box, or
 * with one button for each of its options) and its send button. A required field left unanswered
 * keeps the form with its message; a complete form is sent, and once the service took it the
 * host is told to close the form.
 */
class FeedbackFormFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Missing or invalid JSON gives null, and then only an empty title and the hidden message
        // are shown: no fields and no button.
        val form = runCatching { JSONObject(requireArguments().getString(ARG_FORM).orEmpty()) }.getOrNull()
        column.addView(TextView(context).apply { text = form?.optString(KEY_TITLE).orEmpty() })
        // Each entry pairs a field's JSON with a function that reads its answer when it is called,
        // not when the view is built.
        val answers = mutableListOf<Pair<JSONObject, () -> String>>()
        val fields = form?.optJSONArray(KEY_FIELDS)
        if (fields != null) {
            for (i in 0 until fields.length()) {
                // Entries of the fields array that are not objects are skipped.
                val field = fields.optJSONObject(i) ?: continue
                column.addView(TextView(context).apply { text = field.optString(KEY_LABEL) })
                val options = field.optJSONArray(KEY_OPTIONS)
                // A field with options becomes a radio group; otherwise it needs an id to get a
                // text box, and a field with neither shows only its label.
                if (options != null) {
                    val group = RadioGroup(context)
                    for (j in 0 until options.length()) {
                        // Each button needs an id so the group can track which one is checked and
                        // findViewById can find it later.
                        group.addView(RadioButton(context).apply { id = View.generateViewId(); text = options.optString(j) })
                    }
                    column.addView(group)
                    // With nothing checked the id is -1, findViewById returns null and the answer
                    // is "".
                    answers += field to { group.findViewById<RadioButton>(group.checkedRadioButtonId)?.text?.toString().orEmpty() }
                } else if (field.has(KEY_ID)) {
                    val box = EditText(context).apply { hint = field.optString(KEY_LABEL) }
                    column.addView(box)
                    // Trimmed, so an answer of only spaces counts as empty.
                    answers += field to { box.text.toString().trim() }
                }
            }
        }
        // Stays hidden until a required field is missing or sending fails.
        val message = TextView(context).apply { visibility = View.GONE }
        column.addView(message)
        // Without a submitLabel there is no button, so the form cannot be sent.
        if (form != null && form.has(KEY_SUBMIT)) {
            column.addView(Button(context).apply {
                text = form.optString(KEY_SUBMIT)
                setOnClickListener { send(form, answers, message, this) }
            })
        }
        return ScrollView(context).apply { addView(column) }
    }

    private fun send(form: JSONObject, answers: List<Pair<JSONObject, () -> String>>, message: TextView, button: Button) {
        // Finds the first required field, in form order, whose answer is empty.
        val unanswered = answers.firstOrNull { (field, answer) -> field.optBoolean(KEY_REQUIRED) && answer().isEmpty() }
        if (unanswered != null) {
            // requiredMessage is a format pattern: "%s is required" with the label "Email" gives
            // "Email is required".
            message.text = form.optString(KEY_REQUIRED_MESSAGE).format(unanswered.first.optString(KEY_LABEL))
            message.visibility = View.VISIBLE
            return
        }
        // Fields without an id, such as radio fields that have none, are left out of the body.
        val body = JSONObject().apply { answers.forEach { (field, answer) -> if (field.has(KEY_ID)) put(field.getString(KEY_ID), answer()) } }
        // Disabled so the form cannot be sent twice while a request is still pending.
        button.isEnabled = false
        Lorrovia.getInstance(requireContext()).submitForm(requireArguments().getString(ARG_FORM_ID).orEmpty(), body) { sent, reply ->
            val context = context ?: return@submitForm
            button.isEnabled = true
            if (sent) {
                Toast.makeText(context, reply, Toast.LENGTH_LONG).show()
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_CLOSE_FORM))
            } else {
                message.text = form.optString(KEY_ERROR_MESSAGE)
                message.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val ARG_FORM_ID = "formId"
        private const val ARG_FORM = "form"
        private const val KEY_TITLE = "title"
        private const val KEY_FIELDS = "fields"
        private const val KEY_LABEL = "label"
        private const val KEY_ID = "id"
        private const val KEY_OPTIONS = "options"
        private const val KEY_REQUIRED = "required"
        private const val KEY_SUBMIT = "submitLabel"
        private const val KEY_REQUIRED_MESSAGE = "requiredMessage"
        private const val KEY_ERROR_MESSAGE = "errorMessage"
        private const val ACTION_CLOSE_FORM = "com.lorrovia.closeForm"

        /**
         * Stores the id and the form JSON in the arguments Bundle so that they are still there
         * when the fragment is recreated.
         */
        fun newInstance(formId: String, form: String): FeedbackFormFragment =
            FeedbackFormFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FORM_ID, formId)
                    putString(ARG_FORM, form)
                }
            }
    }
}
