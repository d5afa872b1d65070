/*
 * Binds each StepModel to a step item with an optional step label, an optional title and a body.
 * When spanText is set, its first match in the body becomes a link styled blue, bold, semibold and
 * not underlined, and a tap on it runs the model's onClick.
 */
package com.dranotix.mobile.fansell.ui.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.StepModel

/**
 * Items come only from the constructor list, and the adapter has no method to replace them.
 */
class StepsAdapter(private val dataSet: List<StepModel>) : RecyclerView.Adapter<StepsAdapter.StepViewHolder>() {

    class StepViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val step: TextView = v.findViewById(R.id.step)
        val title: TextView = v.findViewById(R.id.step_title)
        val body: TextView = v.findViewById(R.id.step_body)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.step_item, parent, false)
        return StepViewHolder(v)
    }

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val stepModel = dataSet[position]
        // The span is attached to this SpannableString, which is given to the body view at the end
        // of the method.
        val spannable = SpannableString(stepModel.body)
        stepModel.spanText?.also {
            var clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // onClick is optional, so a null callback makes the link do nothing when
                    // tapped.
                    stepModel.onClick?.invoke()
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The colour and font are loaded from the application context, not from the
                    // row view's context.
                    ds.color = SharedToolkit.getApplicationContext().getColor(R.color.get_started_blue)
                    val typeface = ResourcesCompat.getFont(
                        SharedToolkit.getApplicationContext(),
                        com.dranotix.android.shared.R.font.averta_semibold
                    )
                    // The bold style is applied on top of the semibold font that was just loaded.
                    ds.typeface = Typeface.create(typeface, Typeface.BOLD)
                    ds.isUnderlineText = false
                }
            }
            // Only the first match is linked. For example, body "Go to Settings now" with spanText
            // "Settings" gives start 6 and end 14. If the text is not found, indexOf returns -1
            // and no span is set.
            val start = spannable.indexOf(it)
            if (start != -1) {
                spannable.setSpan(clickableSpan, start, (start + it.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan. It
            // is set whenever spanText is non-null, even when no match was found.
            holder.body.movementMethod = LinkMovementMethod.getInstance()
        }
        stepModel.step?.also {
            holder.step.text = it
            holder.step.visibility = View.VISIBLE
        } ?: kotlin.run {
            holder.step.visibility = View.GONE
        }
        stepModel.title?.also {
            holder.title.text = it
            holder.title.visibility = View.VISIBLE
        } ?: kotlin.run {
            holder.title.visibility = View.GONE
        }
        holder.body.text = spannable
    }
}
