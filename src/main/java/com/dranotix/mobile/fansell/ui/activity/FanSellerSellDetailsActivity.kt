/*
 * Shows one sell listing passed in through the intent and routes taps to navigation. onCreate
 * binds the layout, reads the event, draws under the status bar, fills the views and reports the
 * posting status to tracking. The event is read with !! throughout, so it must arrive under the
 * "FAN_SELLER_EVENT" key. The posting status decides whether the edit and market comparison
 * controls are shown and whether the edit button gets a listener. onClick dispatches by comparing
 * the tapped view with the bound views.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerSellDetailsBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.navigation.FanSellerNavigationUtil
import com.dranotix.mobile.fansell.util.FanSellerDateUtil
import com.dranotix.mobile.fansell.util.FanSellerUtil

class FanSellerSellDetailsActivity : AppCompatActivity(),
    View.OnClickListener {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFanSellerSellDetailsBinding
    /**
     * Null until onCreate reads the intent extra; every later access uses !!, so a missing extra
     * throws NullPointerException.
     */
    var event: FanSellerEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_seller_sell_details)
        event = intent.getParcelableExtra("FAN_SELLER_EVENT")
        setUpFullScreenView()
        setUpUI()
        // Runs once per creation, while the page view in onResume fires on every resume.
        FanSellerTrackingDelegate.trackSellDetailPage(event!!.postingStatus)
    }

    override fun onResume() {
        super.onResume()
        val tracker = SharedToolkit.getTracker()
        tracker.pageViewed(this.javaClass, TrackerParams())
    }

    /**
     * Lets the layout draw under a transparent status bar; the system bar background flag is
     * needed for statusBarColor to take effect.
     */
    private fun setUpFullScreenView() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun setUpUI() {
        binding.sellDetailsSeatDetailsTextView.text = event!!.seat
        // If conversion yields null, the raw eventTime string goes into the month and date view,
        // and the day and time view keeps its layout text.
        val eventDate = FanSellerDateUtil.convertStringToDateFormat(event!!.eventTime)
        if (eventDate != null) {
            binding.sellDetailsMonthDateTextView.text = FanSellerDateUtil.convertDateToMonthAndDate(eventDate)
            binding.sellDetailsDayTimeTextView.text = FanSellerDateUtil.convertDateToDayAndTimeActiveListing(eventDate)
        }
        if (eventDate == null) binding.sellDetailsMonthDateTextView.text = event!!.eventTime
        binding.backButton.setOnClickListener(this)

        // Editable statuses show the edit and market controls and wire the edit button, while SOLD
        // and EXPIRED hide them. Any other status string matches no branch, so visibility stays as
        // the layout set it and the edit button gets no listener.
        when (event!!.postingStatus) {
            "AVAILABLE" -> {
                showHideUIBasedOnStatus(true)
                binding.editListingButton.setOnClickListener(this)
            }
            "PENDING POSTED" -> {
                showHideUIBasedOnStatus(true)
                binding.editListingButton.setOnClickListener(this)
            }
            "PENDING CANCELED" -> {
                showHideUIBasedOnStatus(true)
                binding.editListingButton.setOnClickListener(this)
            }
            "POSTED" -> {
                showHideUIBasedOnStatus(true)
                binding.editListingButton.setOnClickListener(this)
            }
            "NOT AVAILABLE" -> {
                showHideUIBasedOnStatus(true)
                binding.editListingButton.setOnClickListener(this)
            }
            "SOLD" -> {
                showHideUIBasedOnStatus(false)
            }
            "EXPIRED" -> {
                showHideUIBasedOnStatus(false)
            }
        }
        // Registered for every status, even when the view is hidden for SOLD and EXPIRED.
        binding.seeAllTicketsTextView.setOnClickListener(this)
        // Total payout is per-ticket payout times ticket count: a payoutPrice of "12.5" and 4
        // tickets give 50.0, which only the last row shows. The other rows show a unit price and
        // the count.
        val payoutNumericValue = event!!.payoutPrice.toDouble() * event!!.ticketCount
        binding.ticketListingPriceValue.text =
            "$" + FanSellerUtil.roundPriceValueToTwoDecimals(event!!.listingPrice) + " x " + event!!.ticketCount
        binding.serviceFeesValue.text =
            "- $" + FanSellerUtil.roundPriceValueToTwoDecimals(event!!.feePrice) + " x " + event!!.ticketCount
        binding.payoutPerTicketValue.text =
            "$" + FanSellerUtil.roundPriceValueToTwoDecimals(event!!.payoutPrice) + " x " + event!!.ticketCount
        binding.youWillGetPaidValue.text =
            "$" + FanSellerUtil.roundPriceValueToTwoDecimals(payoutNumericValue.toString())

        binding.sellDetailsLocationTextView.text = event!!.venueName
        binding.sellDetailsTitleTextView.text = event!!.eventName
        binding.sellDetailsPosterImageView.loadImage(event!!.imageUrl)
        binding.sellListingTextView.text = "Sell Listing # " + event!!.postingId

        setUpSpannableClickForVerifyAccount()

        FanSellerUtil.setTicketsStatus(binding.sellDetailsBadgeTextView, event!!)
    }

    private fun setUpSpannableClickForVerifyAccount() {
        val verify = getString(R.string.verify_your_payout_account)
        val spannableString = SpannableStringBuilder(verify)

        // The span covers fixed character offsets 13 to 40 of the string resource, so that text
        // must be at least 40 characters long or setSpan throws. Rewording the resource moves the
        // clickable part.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                FanSellerNavigationUtil.openInChromeCustomTab(this@FanSellerSellDetailsActivity, getString(R.string.payment_options_url))
            }

            // Replaces the default link look with the get_started_blue colour, a bold semibold
            // font and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = SharedToolkit.getApplicationContext().getColor(R.color.get_started_blue)
                val avertaBold = Typeface.create(ResourcesCompat.getFont(SharedToolkit.getApplicationContext(), com.dranotix.android.shared.R.font.averta_semibold), Typeface.BOLD)
                ds.typeface = avertaBold
                ds.isUnderlineText = false
            }
        }, 13, 40, Spannable.SPAN_POINT_MARK)

        // Without LinkMovementMethod on the next line, the TextView would not deliver taps to the
        // ClickableSpan.
        binding.yourAccountVerified.text = spannableString
        binding.yourAccountVerified.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Toggles the four status-dependent controls together; GONE also removes them from layout.
     */
    private fun showHideUIBasedOnStatus(show:Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.editListingButton.visibility = visibility
        binding.marketComparisonTextView.visibility = visibility
        binding.marketComparisonDescriptionTextView.visibility = visibility
        binding.seeAllTicketsTextView.visibility = visibility
    }

    /**
     * Compares by identity against the bound views; taps on any other view are ignored.
     */
    override fun onClick(view: View?) {
        when(view) {
            binding.seeAllTicketsTextView -> {
                FanSellerNavigationUtil.jumpToEvent(this, event!!.eventId)
            }
            binding.editListingButton -> {
                FanSellerNavigationUtil.jumpToSell(event!!.eventId)
            }
            binding.backButton -> {
                onBackPressed()
            }
        }
    }
}
