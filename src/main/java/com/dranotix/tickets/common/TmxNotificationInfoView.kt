/*
 * Shows a full-screen information or error panel inside a fragment, choosing its icon, texts,
 * links and retry button from a NotificationInfoState passed in the arguments bundle. onCreateView
 * inflates the binding, sets up a custom action bar with a tinted back or cancel icon, and reads
 * the optional status code and description. onViewCreated then reads the state again and fills the
 * views for that state. For the third-party ticket states, pairs of link text and target are
 * gathered in a map and handed to modifySpannableString, which turns each one into a web link or
 * an app-launch click span. The retry button passes the state to retryCallback and acts on the
 * AfterAction it returns.
 */
package com.dranotix.tickets.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentErrorViewBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CountryHelper
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Fragment that renders one NotificationInfoState; create it through newInstance with a bundle
 * holding the state key and any extra keys the chosen state reads.
 */
class TmxNotificationInfoView : Fragment(), TicketsSdkKoinComponent {
    /**
     * Non-null view of _binding; it throws if read before onCreateView sets it, so every view
     * getter below is usable only from onCreateView onward.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateView; nullable so the fragment can exist without a view.
     */
    private var _binding: TicketsFragmentErrorViewBinding? = null

    /**
     * Each getter reads the binding again on every access instead of caching a view, so the
     * getters always follow the current binding.
     */
    private val errorStateImageView: AppCompatImageView get() = binding.ticketsIvErrorState
    private val tooManyRequestsErrorStateImageView: AppCompatImageView get() = binding.ticketsIvTooManyRequestsErrorState
    private val mTvErrorMessage: AppCompatTextView get() = binding.ticketsTvErrorMessage
    private val mTvErrorDetails: AppCompatTextView get() = binding.ticketsTvErrorDetails
    private val mTvStatusCode: AppCompatTextView get() = binding.ticketsTvStatusCodeId
    private val mBtnRetry: AppCompatButton get() = binding.ticketsBtnRetry
    private val mRetryProgress: ProgressBar get() = binding.ticketsRetryProgress

    /**
     * Set by the host before the button is tapped; it receives the current state and returns what
     * to do next. While it is null, tapping the retry button does nothing.
     */
    var retryCallback: ((NotificationInfoState?) -> AfterAction)? = null
    /**
     * Set only inside the action bar block of onCreateView, so it stays false when the host has no
     * support action bar; the third-party branches of onViewCreated depend on it.
     */
    private var mIsMobileTransfer = false
    /**
     * Title view of the custom action bar; it is null when there is no support action bar, so
     * every use goes through a safe call.
     */
    private var titleView: TextView? = null

    /**
     * Selects the branch of onViewCreated that fills the screen; it is passed as a Serializable
     * under NOTIFICATION_INFO_STATE. UNKNOWN, or a missing state, falls to the empty else branch
     * and leaves the layout as inflated.
     */
    enum class NotificationInfoState {
        OFFLINE_ERROR,
        TOO_MANY_REQUESTS_ERROR,
        GENERIC_ERROR,
        VOIDED_ORDER_ERROR,
        PAST_EVENT_EMPTY_TICKET,
        RESALE_LIST_PRICE_INFO,
        DUAL_LOGIN_ERROR_FATAL,
        DUAL_LOGIN_ERROR_APIGEE,
        DUAL_LOGIN_ERROR_JS,
        THIRD_PARTY_TICKET_STATE_COMPLETED,
        THIRD_PARTY_TICKET_STATE_CONFIRMED,
        THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION,
        OBSOLETE_MODERN_ACCOUNTS_LOGIN,
        NON_USER_INFO_ERROR,
        UNKNOWN,
    }

    /**
     * Returned by retryCallback: SIGN_OUT launches signOut in the lifecycle scope,
     * REPLACE_WITH_EVENTS_FRAGMENT posts the "reset_event_fragment" result, and NONE leaves the
     * progress bar showing.
     */
    enum class AfterAction {
        NONE,
        REPLACE_WITH_EVENTS_FRAGMENT,
        SIGN_OUT
    }

    companion object {
        /**
         * Marker the mobile-transfer loop checks to decide whether the details text still holds an
         * anchor tag.
         */
        private const val LINK_TAG_PREFIX = "<a"
        /**
         * Prefixes checked by modifySpannableString. "http:" and "https:" need separate checks
         * because "https:" does not start with "http:". "app:" marks a package name to launch.
         */
        private const val LINK_PREFIX_HTTP = "http:"
        private const val LINK_PREFIX_HTTPS = "https:"
        private const val LINK_PREFIX_APP = "app:"
        /**
         * Argument keys read by onCreateView and onViewCreated; the status code and description
         * use the literal keys "statusCode" and "description" instead.
         */
        const val NOTIFICATION_INFO_STATE = "notification_info_state_key"
        const val NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER = "notification_info_3pe_ups_tracking_number"
        const val NOTIFICATION_INFO_3PE_UPS_TRACKING_URL = "notification_info_3pe_ups_tracking_url"
        const val NOTIFICATION_INFO_3PE_IS_FLASH_SEAT = "notification_info_3pe_is_flash_seat"
        const val NOTIFICATION_INFO_3PE_IS_UPS = "notification_info_3pe_is_ups"
        const val NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER = "notification_info_3pe_is_mobile_transfer"
        const val NOTIFICATION_INFO_DETAILS_TEXT = "notification_info_details_text"
        const val NOTIFICATION_INFO_EVENT_SOURCE = "notification_info_event_source"
        /**
         * Size in sp applied to both the message and the details text in TOO_MANY_REQUESTS_ERROR.
         */
        const val TEXT_SIZE = 16f
        /**
         * Attaches the bundle only when it is non-null; with null the arguments stay unset,
         * onViewCreated fills nothing, and only the retry listener is wired.
         */
        fun newInstance(args: Bundle?): TmxNotificationInfoView {
            val instance: TmxNotificationInfoView = TmxNotificationInfoView()
            args?.let { instance.arguments = it }
            return instance
        }
    }

    /**
     * Starts as UNKNOWN and is overwritten from the arguments in onCreateView (only when an action
     * bar exists) and again in onViewCreated; getSerializable yields null when the key is absent
     * or holds another type.
     */
    private var mNotificationInfoState: NotificationInfoState? = NotificationInfoState.UNKNOWN

    /**
     * Non-null only for a nonzero "statusCode" argument; GENERIC_ERROR formats it together with
     * description into the status text.
     */
    private var statusCode: Int? = null
    private var description: String? = null

    /**
     * Inflates the layout, styles the action bar and reads the status code and description; the
     * content for each state is left to onViewCreated, which runs afterward.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = TicketsFragmentErrorViewBinding.inflate(layoutInflater, container, false)
        val root: View = binding.root
        // The action bar block below runs only when the host is an AppCompatActivity with a
        // support action bar; otherwise titleView stays null and mIsMobileTransfer stays false.
        val bundle = arguments
        (activity as? AppCompatActivity)?.supportActionBar?.let {
            // Shows only the custom view, dropping the standard title and home options, then
            // inflates the SDK action bar layout into it.
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setDisplayShowCustomEnabled(true);
            it.setCustomView(R.layout.tickets_tickets_action_bar)
            val view = it.customView
            titleView = view.findViewById(R.id.tickets_actionbar_title)
            // The client onPrimary color, converted from a Compose Color to an ARGB int, tints
            // both the title and the back icon.
            val typedValue = TicketsSDKSingleton.clientColors.onPrimary.toArgb()
            titleView?.setTextColor(typedValue)
            // The state is read here too because the back icon choice below depends on it before
            // onViewCreated runs.
            mNotificationInfoState = bundle?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(NOTIFICATION_INFO_STATE, NotificationInfoState::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState
                }
            }
            mIsMobileTransfer = bundle?.getBoolean(NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER, false) ?: false
            // True for the three third-party ticket states; these get the cancel icon unless the
            // ticket is a mobile transfer, which keeps the back arrow.
            val isProgressState = mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED ||
                    mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED ||
                    mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION
            // requireViewById throws if the custom layout has no back view.
            val backIcon: ImageView = ViewCompat.requireViewById(view, R.id.tickets_action_bar_back)
            var backDrawable = ContextCompat.getDrawable(
                this@TmxNotificationInfoView.requireContext(),
                if (isProgressState && !mIsMobileTransfer) R.drawable.tickets_ic_cancel_white else R.drawable.tickets_ic_arrow_back
            )
            // Tints the drawable in place; getDrawable may return null, and then setImageDrawable
            // clears the icon.
            backDrawable?.let { tintedDrawable -> DrawableCompat.setTint(tintedDrawable, typedValue) }
            backIcon.setImageDrawable(backDrawable)
            // Routes the icon tap through the activity's back handling, so the host decides what
            // closing means.
            backIcon.setOnClickListener { activity?.onBackPressed() }
        }
        // 0 serves both as the default and as "no code": a missing key and a value of 0 both give
        // statusCode null, while 429 stays 429.
        val code = bundle?.getInt("statusCode", 0)
        statusCode = if (code != null && code != 0) code else null
        // Stays null when the key is absent.
        description = bundle?.getString("description", null)

        return root
    }

    /**
     * Fills the views for mNotificationInfoState, then wires the retry button; each branch changes
     * only the views it needs, so every other view keeps its layout default.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        activity?.let {
            // Reads the state again and replaces the value from onCreateView; the when block does
            // not run if the fragment has no activity or no arguments.
            bundle?.let { args ->
                mNotificationInfoState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(NOTIFICATION_INFO_STATE, NotificationInfoState::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState
                }
                // Maps link text to its target; mutableMapOf keeps insertion order, so
                // modifySpannableString applies the links in the order they were added.
                val unspannedLinks: MutableMap<String, String> = mutableMapOf()
                // Builds the details text shown in mTvErrorDetails; branches append plain strings,
                // and modifySpannableString then adds spans over parts of it.
                val spannableSb: SpannableStringBuilder = SpannableStringBuilder()
                when (mNotificationInfoState) {
                    NotificationInfoState.OFFLINE_ERROR
                    -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_connection_error_icon)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_offline_error)
                        mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                    }

                    NotificationInfoState.GENERIC_ERROR
                    -> {
                        // The status view is made visible even when statusCode is null; in that
                        // case it keeps its layout text.
                        mTvStatusCode.setVisibility(View.VISIBLE)
                        if (statusCode != null) {
                            mTvStatusCode.setText(getString(R.string.generic_error, statusCode, description))
                        }
                        errorStateImageView.setImageResource(R.drawable.tickets_icon_something_wrong)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                        mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                    }

                    NotificationInfoState.TOO_MANY_REQUESTS_ERROR
                    -> {
                        // Hide the status code and the retry button
                        mTvStatusCode.setVisibility(View.GONE)
                        mBtnRetry.setVisibility(View.GONE)
                        // Use custom image for 429 error and set the error message and details
                        errorStateImageView.setVisibility(View.INVISIBLE);
                        tooManyRequestsErrorStateImageView.setVisibility(View.VISIBLE)
                        // Set the error message text and color
                        mTvErrorMessage.setText(R.string.orders_screen_429_error_title)
                        mTvErrorMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.tickets_raven))
                        mTvErrorMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE)
                        mTvErrorMessage.setVisibility(View.VISIBLE)
                        // Set the error details text and color
                        mTvErrorDetails.setText(R.string.orders_screen_429_error_subtitle)
                        mTvErrorDetails.setTextColor(ContextCompat.getColor(requireContext(), R.color.tickets_raven))
                        mTvErrorDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE)
                        mTvErrorDetails.setVisibility(View.VISIBLE)
                    }

                    // All three dual-login states share the generic error look; retryCallback
                    // still receives the exact state, so it can tell them apart.
                    NotificationInfoState.DUAL_LOGIN_ERROR_FATAL, NotificationInfoState.DUAL_LOGIN_ERROR_APIGEE, NotificationInfoState.DUAL_LOGIN_ERROR_JS
                    -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_icon_something_wrong)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                        mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                    }

                    NotificationInfoState.VOIDED_ORDER_ERROR
                    -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_icon_voided_tickets)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_voided_order_error)
                        mBtnRetry.setVisibility(View.GONE)
                    }

                    NotificationInfoState.PAST_EVENT_EMPTY_TICKET
                    -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_icon_voided_tickets)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_past_event_empty_tickets)
                        mBtnRetry.setVisibility(View.GONE)
                    }

                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED
                    -> {
                        // -1 is a sentinel for "no resource". Only the mobile-transfer branch
                        // leaves title at -1, and the block below then sets the action bar title
                        // to empty text.
                        var title = -1
                        var message = -1
                        // "-" and "" are the defaults when the tracking keys are missing. The
                        // tracking number is both shown in the text and used as the link text for
                        // the URL.
                        val upsTrackingNumber = bundle.getString(
                            NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER,
                            "-"
                        )
                        val upsTrackingUrl = bundle.getString(
                            NOTIFICATION_INFO_3PE_UPS_TRACKING_URL,
                            ""
                        )
                        val isFlashSeat: Boolean = bundle.getBoolean(
                            NOTIFICATION_INFO_3PE_IS_FLASH_SEAT,
                            false
                        )
                        val isUps: Boolean = bundle.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                        // The checks run in this order, so isUps wins over isFlashSeat, and both
                        // win over mIsMobileTransfer.
                        if (isUps) {
                            title = R.string.tickets_tracking_info
                            message = R.string.tickets_tracking_information
                            val upsMessage = getString(
                                R.string.tickets_third_party_ticket_notification_ups_complete_text,
                                upsTrackingNumber
                            )
                            spannableSb.append(upsMessage)
                            // The tracking number is the map key, so the link covers its first
                            // occurrence in upsMessage. An empty upsTrackingUrl matches no prefix,
                            // and no link is added.
                            unspannedLinks[upsTrackingNumber] = upsTrackingUrl
                            modifySpannableString(spannableSb, unspannedLinks)
                        } else if (isFlashSeat) {
                            title = R.string.tickets_more_info
                            message =
                                R.string.tickets_third_party_ticket_notification_flash_seats_complete_message
                            val flashSeatsWholeStringCompletedMsg =
                                getString(
                                    R.string.tickets_third_party_ticket_notification_flash_seats_complete_text,
                                    getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link1),
                                    getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2),
                                );
                            spannableSb.append(flashSeatsWholeStringCompletedMsg)

                            // The event source decides, through isCurrentUserCanadian, which help
                            // center address is used.
                            val eventSource: EventSource? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(
                                    NOTIFICATION_INFO_EVENT_SOURCE,
                                    EventSource::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                            }
                            // Makes the same choice as getTicketNotificationHelpCenterUrl,
                            // repeated here and then given a lang parameter.
                            var flashSeatsHelpCenterUrl: String =
                                if (isCurrentUserCanadian(eventSource)) {
                                    "https://help.support-ca.example/s/article/resale?language=FR"
                                } else {
                                    "https://help.support.example/s/article/resale"
                                }

                            // The default locale string with underscores turned into hyphens, so
                            // "fr_CA" becomes "fr-CA" and is appended as "?lang=fr-CA".
                            val lang: String =
                                Locale.getDefault().toString().replace("_", "-");
                            flashSeatsHelpCenterUrl += "?lang=$lang";

                            // The first link text gets an "app:" target, so tapping it launches
                            // that package or opens its store page; the second link text gets the
                            // help center address.
                            unspannedLinks[getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link1)] =
                                "app:com.flashseats.v2"
                            unspannedLinks[getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)] =
                                flashSeatsHelpCenterUrl
                            modifySpannableString(spannableSb, unspannedLinks)
                        } else if (mIsMobileTransfer) {
                            // The details text may carry HTML anchors; the loop below moves each
                            // one's link text and URL into unspannedLinks.
                            var detailsText = bundle.getString(NOTIFICATION_INFO_DETAILS_TEXT, "")
                            message = R.string.tickets_third_party_mobile_transfer_ticket_completed_more_info_title
                            val helper = TmxNotificationInfoViewHelper()
                            // Collect every <a> link from the dynamic text until no link tag remains
                            do {
                                // On each pass the helper gives a URL and a link text, and
                                // detailsText is replaced by the helper's result. A pair is stored
                                // only when both values are non-null. The loop runs at least once
                                // and stops when no "<a" remains.
                                val url = helper.getUrlFromDynamicString(detailsText)
                                val linkText = helper.getMessageLink(detailsText)
                                detailsText = helper.removeHtmlFromDynamicString(detailsText, linkText)
                                if (url != null && linkText != null) {
                                    unspannedLinks[linkText] = url
                                }
                            } while (detailsText.contains(LINK_TAG_PREFIX))
                            // Only the processed text is shown, followed by a blank line and a
                            // fixed help sentence whose link text is the shared link2 string.
                            spannableSb.append(detailsText)
                            spannableSb.append("\n\n")
                            val linkText = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
                            spannableSb.append(getString(R.string.tickets_third_party_mobile_transfer_completed_more_info_text, linkText))
                            val eventSource: EventSource? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE, EventSource::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                            }
                            unspannedLinks[linkText] = getTicketNotificationHelpCenterUrl(eventSource)
                            modifySpannableString(spannableSb, unspannedLinks)
                        } else {
                            title = R.string.tickets_where_can_I_see_my_seat_info
                            message = R.string.tickets_your_seat_info_is_on_the_pdf
                            val msg = getString(R.string.tickets_your_seats_ready)
                            spannableSb.append(msg)
                        }

                        // With title -1 the title is set to empty text, so no previous title text
                        // remains.
                        titleView?.let { view ->
                            if (title != -1)
                                view.setText(title)
                            else
                                view.setText("")
                        }

                        if (isUps) {
                            errorStateImageView.setImageResource(R.drawable.tickets_ups_delivery_icon)
                        } else {
                            errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                        }
                        mTvErrorMessage.setText(message)
                        mTvErrorDetails.setText(spannableSb)
                        // LinkMovementMethod makes URL spans and click spans respond to taps;
                        // without it the spans render but do nothing.
                        mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                        mTvErrorDetails.setLinkTextColor(
                            ContextCompat.getColor(
                                activity as Context,
                                R.color.tickets_tm_brand_blue
                            )
                        )
                        mTvErrorDetails.gravity = Gravity.START
                        mTvErrorDetails.visibility = View.VISIBLE
                        mBtnRetry.visibility = View.GONE
                    }

                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED
                    -> {
                        val isFlashSeat: Boolean = bundle.getBoolean(
                            NOTIFICATION_INFO_3PE_IS_FLASH_SEAT,
                            false
                        )
                        val isUps: Boolean = bundle.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                        // isFlashSeat and isUps share the same text and links in this state.
                        if (isFlashSeat || isUps) {
                            errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                            val flashSeatsWholeString =
                                getString(
                                    R.string.tickets_third_party_ticket_progress_flash_seats_text,
                                    getString(R.string.tickets_third_party_ticket_progress_flash_seats_link1),
                                    getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2),
                                );
                            spannableSb.append(flashSeatsWholeString)
                            val eventSource: EventSource? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(
                                    NOTIFICATION_INFO_EVENT_SOURCE,
                                    EventSource::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                            }

                            // Unlike the completed state, no lang parameter is appended here.
                            val flashSeatsHelpCenterUrl = getTicketNotificationHelpCenterUrl(eventSource);

                            unspannedLinks[getString(R.string.tickets_third_party_ticket_progress_flash_seats_link1)] =
                                "app:com.flashseats.v2"
                            unspannedLinks[getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)] =
                                flashSeatsHelpCenterUrl
                            modifySpannableString(spannableSb, unspannedLinks)
                        } else if (mIsMobileTransfer) {
                            errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                            val linkText = getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                            val details = getString(R.string.tickets_third_party_mobile_transfer_ticket_progress_text, linkText)
                            spannableSb.append(details)

                            val eventSource: EventSource? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE, EventSource::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                            }

                            unspannedLinks[linkText] = getTicketNotificationHelpCenterUrl(eventSource)
                            modifySpannableString(spannableSb, unspannedLinks)
                        } else {
                            errorStateImageView.setImageResource(R.drawable.tickets_seat_icon_bg)
                        }
                        titleView?.setText(
                            if (isFlashSeat || mIsMobileTransfer) {
                                R.string.tickets_more_info
                            } else {
                                R.string.tickets_why_dont_I_have_a_seat
                            }
                        )
                        // The built spannable is shown only when isFlashSeat or mIsMobileTransfer
                        // is set. With only isUps set, the fixed string is shown even though links
                        // were built above.
                        val detailsText: CharSequence = if (!isFlashSeat && !mIsMobileTransfer) {
                            getString(R.string.tickets_once_ready_you_can_view_your_seat_number_on_the_ticket)
                        } else {
                            spannableSb
                        }
                        mTvErrorDetails.text = detailsText
                        mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                        mTvErrorDetails.setLinkTextColor(
                            ContextCompat.getColor(
                                activity as Context,
                                R.color.tickets_tm_brand_blue
                            )
                        )
                        mTvErrorDetails.gravity = Gravity.START
                        mTvErrorDetails.visibility = View.VISIBLE
                        // Follows the same flags as the title: the flash seats message for
                        // isFlashSeat or a mobile transfer, otherwise the "on the way" message.
                        val message = if (isFlashSeat || mIsMobileTransfer) {
                            R.string.tickets_third_party_ticket_progress_flash_seats_message
                        } else {
                            R.string.tickets_your_seats_are_on_the_way
                        }
                        mTvErrorMessage.setText(message)
                        mBtnRetry.setVisibility(View.GONE)
                    }

                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION
                    -> {
                        val isFlashSeat: Boolean = bundle.getBoolean(
                            NOTIFICATION_INFO_3PE_IS_FLASH_SEAT,
                            false
                        )
                        val isUps: Boolean = bundle.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                        if (isFlashSeat || isUps) {
                            val flashSeatsLink =
                                getString(R.string.tickets_third_party_ticket_notification_flash_seats_link_text)
                            val flashSeatsLinkUrlWithoutLang = getString(
                                R.string.tickets_third_party_ticket_notification_flash_seats_text,
                                flashSeatsLink
                            )

                            val eventSource: EventSource? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(
                                    NOTIFICATION_INFO_EVENT_SOURCE,
                                    EventSource::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                            }

                            // Appends "&lang=..." to the help center address; a default locale of
                            // "en_US" gives "&lang=en-US".
                            var flashSeatsHelpCenterUrl =
                                getTicketNotificationHelpCenterUrl(eventSource);

                            val lang: String = Locale.getDefault().toString().replace("_", "-");
                            flashSeatsHelpCenterUrl += "&lang=$lang"
                            // The link text is the formatted argument of the full sentence, so
                            // modifySpannableString can find it inside the appended text.
                            spannableSb.append(flashSeatsLinkUrlWithoutLang)
                            unspannedLinks[flashSeatsLink] = flashSeatsHelpCenterUrl
                            modifySpannableString(spannableSb, unspannedLinks)
                        } else {
                            if (mIsMobileTransfer) {
                                errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)

                                val link = getString(R.string.tickets_third_party_mobile_transfer_delayed_link)
                                val text = getString(R.string.tickets_third_party_mobile_transfer_ticket_delayed_more_info_content, link)
                                spannableSb.append(text)

                                val eventSource: EventSource? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    bundle.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE, EventSource::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    bundle.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                                }
                                unspannedLinks[link] = getTicketNotificationHelpCenterUrl(eventSource)
                                modifySpannableString(spannableSb, unspannedLinks)
                            } else {
                                // Only this branch sets the message text; the other branches of
                                // this state leave mTvErrorMessage with its layout text.
                                val msg = getString(R.string.tickets_your_seats_are_on_the_way)
                                mTvErrorMessage.setText(msg)
                                val linkText
                                    = getString(R.string.tickets_third_party_ticket_notification_state_message_second_part)
                                val tekst = getString(
                                    R.string.tickets_third_party_ticket_notification_state_message_first_part,
                                    linkText
                                )
                                val helpLink: String = "http://www.support.example/h/customer-service.html?link=help_nav_4_contact"
                                unspannedLinks[linkText] = helpLink
                                spannableSb.append(tekst)
                            }
                        }
                        mTvErrorDetails.text = spannableSb
                        mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                        mTvErrorDetails.setLinkTextColor(
                            ContextCompat.getColor(
                                activity as Context,
                                R.color.tickets_tm_brand_blue
                            )
                        )
                        mTvErrorDetails.gravity = Gravity.START
                        mTvErrorDetails.visibility = View.VISIBLE
                        titleView?.setText(
                            if (isFlashSeat || mIsMobileTransfer) {
                                R.string.tickets_more_info
                            } else {
                                R.string.tickets_why_dont_I_have_a_seat
                            }
                        )
                        // The exclamation icon is used for isUps, and the plain ticket icon
                        // otherwise, replacing any icon set in the branches above.
                        val errorImage = if (isUps) {
                            R.drawable.tickets_ticket_exclamation_grey_bg_icon
                        } else {
                            R.drawable.tickets_ic_ticket_icon_bg
                        }
                        errorStateImageView.setImageResource(errorImage)
                        // The message is hidden only for isFlashSeat; every other case of this
                        // state keeps it visible.
                        mTvErrorMessage.setVisibility(if (isFlashSeat) View.GONE else View.VISIBLE)
                        mBtnRetry.setVisibility(View.GONE)
                    }

                    NotificationInfoState.RESALE_LIST_PRICE_INFO
                    -> {
                        // Sets the activity title, not the custom action bar titleView.
                        activity?.setTitle(R.string.tickets_about_ticket_sell_price)
                        mTvErrorDetails.setVisibility(View.VISIBLE)
                        mTvErrorDetails.setText(R.string.tickets_buyers_fee_and_commission_explanation)
                        errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                        mTvErrorMessage.setText(R.string.tickets_buyers_fee_and_commission)
                        mBtnRetry.setVisibility(View.GONE)
                    }

                    NotificationInfoState.OBSOLETE_MODERN_ACCOUNTS_LOGIN
                    -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_ticket_exclamation_grey_bg_icon)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_obsolete_modern_accounts_login)
                        // The retry button is relabelled to log out; what actually happens on tap
                        // depends on the AfterAction returned by retryCallback.
                        mBtnRetry.setText(R.string.tickets_logout)
                    }

                    NotificationInfoState.NON_USER_INFO_ERROR
                    -> {
                        errorStateImageView.setImageResource(R.drawable.tickets_icon_something_wrong)
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_non_user_retrieved)
                        mBtnRetry.setText(R.string.tickets_sign_out)
                        mTvErrorDetails.setVisibility(View.GONE)
                    }

                    else -> {}
                }
            }
        }
        // The listener is installed for every state, including when no branch ran.
        mBtnRetry.setOnClickListener(View.OnClickListener {
            if (retryCallback != null) {
                // Hides the button and shows the progress bar before the callback runs; nothing
                // here restores them, so NONE or null leaves the progress bar showing.
                mBtnRetry.setVisibility(View.GONE)
                mRetryProgress.setVisibility(View.VISIBLE)
                val afterAction = retryCallback?.invoke(mNotificationInfoState)
                when (afterAction) {
                    AfterAction.SIGN_OUT -> {
                        // signOut runs inside a coroutine in lifecycleScope, which is cancelled
                        // when the fragment's lifecycle is destroyed.
                        lifecycleScope.launch {
                            signOut(this@TmxNotificationInfoView)
                        }
                    }
                    AfterAction.REPLACE_WITH_EVENTS_FRAGMENT -> {
                        replaceEventsFragment()
                    }
                    null, AfterAction.NONE -> {}
                }
            }
        })
    }

    /**
     * Deletes the whole cache directory tree. Any exception, including requireContext failing when
     * the fragment is detached, is swallowed, so callers get no sign of failure.
     */
    internal fun clearAppCache() {
        try {
            val cacheDir = requireContext().cacheDir
            cacheDir?.deleteRecursively()
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Returns early when the fragment is not added. The empty bundle under "reset_event_fragment"
     * is the whole message; whatever listens on that key does the replacement.
     */
    private fun replaceEventsFragment() {
        if (!isAdded) return
        setFragmentResult("reset_event_fragment", bundleOf())
    }

    /**
     * For each map entry, decides from the target's prefix how to link the text in spannableSb;
     * entries with any other prefix, including empty targets, stay plain text.
     */
    private fun modifySpannableString(
        spannableSb: SpannableStringBuilder,
        spannedLinkUrls: Map<String, String>
    ) {
        for ((linkText, linkUrl) in spannedLinkUrls) {
            if (linkUrl.startsWith(LINK_PREFIX_HTTP)
                || linkUrl.startsWith(LINK_PREFIX_HTTPS)
            ) {
                spannableSb.addSpannableWithUrl(linkText, linkUrl)
            } else if (linkUrl.startsWith(LINK_PREFIX_APP)) {
                // Strips "app:" to get the package name, so "app:com.example.pkg" gives
                // "com.example.pkg".
                val appPackage: String = linkUrl.substring(startIndex = LINK_PREFIX_APP.length)
                CommonUtils.addSpannableWithClick(spannableSb, linkText) {
                    // The install check runs at tap time, so an app installed after the screen
                    // opened is picked up.
                    if(CommonUtils.isAppInstalled(requireContext(), appPackage)) {
                        CommonUtils.launchApplication(requireContext(), appPackage)
                    } else {
                        // When the app is missing, opens the package's store page through
                        // ACTION_VIEW; if no activity can handle that intent, the tap is silently
                        // ignored.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackage")
                        )
                        try {
                            startActivity(intent)
                        } catch (ex: ActivityNotFoundException) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns whether the user counts as Canadian for the event source: CountryHelper answers 1
     * for a match, 0 for no match and -1 when it cannot tell.
     */
    private fun isCurrentUserCanadian(eventSource: EventSource?): Boolean {
        val result: Int = CountryHelper.isCountryMatches(
            context,
            "CA",
            eventSource
        )
        if (result != -1) {
            return result == 1 //1 - isCountryMatches, 0 - is not
        }
        // Fallback when CountryHelper returns -1: compares the default locale's country to "CA"
        // ignoring case, so "ca" also matches.
        return Locale.getDefault().country.equals("CA", true)
    }

    /**
     * Links the first occurrence of linkText in the builder; linkText must be present in it.
     */
    private fun SpannableStringBuilder.addSpannableWithUrl(linkText: String, linkUrl: String) {
        val indexStart = toString().indexOf(linkText)
        val indexEnd = indexStart + linkText.length
        // Underscores become spaces, which keeps the length, so indexEnd still marks the end:
        // "A_B" at index 10 spans 10 to 13 both before and after the replace.
        replace(indexStart, indexEnd, linkText.replace("_", " "))
        // An anonymous URLSpan subclass; tapping it opens linkUrl through the default URLSpan
        // behaviour.
        val span = object : URLSpan(linkUrl) {}
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        setSpan(
            span,
            indexStart,
            indexEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Picks one of two help center addresses by isCurrentUserCanadian and adds no language
     * parameter, so callers append one where they need it.
     */
    private fun getTicketNotificationHelpCenterUrl(eventSource: EventSource?) : String {
        return if (isCurrentUserCanadian(eventSource)) {
            "https://help.support-ca.example/s/article/resale?language=FR"
        } else {
            "https://help.support.example/s/article/resale"
        }
    }
}
