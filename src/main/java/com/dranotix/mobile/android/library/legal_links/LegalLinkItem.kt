/*
 * Builds one legal-link row as a standalone ConstraintLayout. It fills the row's title and
 * separator from a LegalLink, and a tap opens WebViewActivity with the title and URL as extras and
 * records a click event.
 */
package com.dranotix.mobile.android.library.legal_links

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import com.dranotix.android.shared.R
import com.dranotix.mobile.android.library.databinding.LegalLinkItemViewBinding
import com.dranotix.mobile.android.library.tracking.LegalLinksPopupTrackingUtil
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity
import com.dranotix.voltron.datamodel.LegalLink

class LegalLinkItem(
    activityContext: Context,
    item: LegalLink,
    isFirst: Boolean = false,
) : ConstraintLayout(activityContext, null, 0) {

    /**
     * attachToRoot is true, so the inflated row becomes a child of this ConstraintLayout, and the
     * instance can be added to any parent as a finished row.
     */
    private val binding = LegalLinkItemViewBinding.inflate(LayoutInflater.from(activityContext), this, true)

    init {
        with(binding) {
            // The first row has no divider above it.
            vSeparator.isGone = isFirst
            tvItem.text = item.title
            tvItem.typeface = ResourcesCompat.getFont(context, R.font.averta_bold)
            llItem.setOnClickListener {
                openWebView(activityContext, item.title ?: "", item.link ?: "")
                LegalLinksPopupTrackingUtil.trackLegalLinkClick(item.eventLabel ?: "")
            }
        }
    }

    /**
     * The extra keys PAGE_TITLE and URL must match the names WebViewActivity reads.
     */
    private fun openWebView(context: Context, title: String, link: String) {
        val webViewIntent = Intent(context, WebViewActivity::class.java)
        webViewIntent.putExtra("PAGE_TITLE", title)
        webViewIntent.putExtra("URL", link)
        context.startActivity(webViewIntent)
    }
}
