/*
 * Supplies LegalLink entries to a RecyclerView, one row each, with the same row layout and tap
 * behaviour as LegalLinkItem. onCreateViewHolder inflates an empty row, and onBindViewHolder hands
 * the inner ViewHolder the entry and whether it sits at position 0. The holder fills the text,
 * separator and font, and wires the tap to open WebViewActivity and record the click.
 */
package com.dranotix.mobile.android.library.legal_links

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.R
import com.dranotix.mobile.android.library.databinding.LegalLinkItemViewBinding
import com.dranotix.mobile.android.library.tracking.LegalLinksPopupTrackingUtil
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity
import com.dranotix.voltron.datamodel.LegalLink

class LegalLinksAdapter(private val context: Context, private val items: List<LegalLink>) :
    RecyclerView.Adapter<LegalLinksAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches and detaches rows itself.
        val binding = LegalLinkItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only position 0 hides its separator. Holders are recycled, so bind sets isGone on every
        // call, and a holder that leaves the top row shows its separator again.
        holder.bind(items[position], position == 0)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The holder is inner so it can use the adapter's context to start WebViewActivity.
     * LegalLinksHelper passes the activity here.
     */
    inner class ViewHolder(private val binding: LegalLinkItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LegalLink, isFirst: Boolean) {
            with(binding) {
                vSeparator.isGone = isFirst
                tvItem.text = item.title
                tvItem.typeface = ResourcesCompat.getFont(context, R.font.averta_bold)
                // The listener is replaced on each bind, so a recycled row opens the link of the
                // entry it now shows, not the one it showed before.
                llItem.setOnClickListener {
                    openWebView(context, item.title ?: "", item.link ?: "")
                    LegalLinksPopupTrackingUtil.trackLegalLinkClick(item.eventLabel ?: "")
                }
            }
        }
        private fun openWebView(context: Context, title: String, link: String) {
            val webViewIntent = Intent(context, WebViewActivity::class.java)
            webViewIntent.putExtra("PAGE_TITLE", title)
            webViewIntent.putExtra("URL", link)
            context.startActivity(webViewIntent)
        }
    }
}
