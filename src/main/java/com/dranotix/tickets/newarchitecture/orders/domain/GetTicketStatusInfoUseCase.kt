/*
 * Picks at most one TicketStatusInfo to describe a Ticket, checking sources in a fixed order: an
 * installment plan, then third-party resale order states, then transfer status, then posting
 * status. Last come voided orders, assignment, delivery service type, streaming, countdown,
 * primary URL and delayed cases. The invoke operator runs this cascade with early returns and
 * elvis fall-through, leaning on private predicates that classify the delivery kind and on date
 * helpers that parse and format the delivery date. mapAssignToStatus builds the assignment wording
 * by comparing the recipient with the current user from UserInfoManager, and ConfigManager flags
 * plus the event source set relist/delist visibility for listed tickets.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.webkit.URLUtil
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.assign.toCurrentUser
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.util.TimeFormatProvider
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation gives each injection point a new instance; the class holds no mutable
 * state of its own.
 */
@Factory
class GetTicketStatusInfoUseCase(
    private val timeFormatProvider: TimeFormatProvider,
    private val userInfoManager: UserInfoManager,
    private val configManager: ConfigManager,
) {

  /**
   * Returns null when no rule matches. Resale results end the method; otherwise the transfer
   * result is used, and if that is null the posting-status result is used.
   */
  operator fun invoke(ticket: Ticket,
                      source: EventSourceType,
                      useAlternateDependentMessaging: Boolean,
                      assignEnabled: Boolean): TicketStatusInfo? {
    // An installment plan takes precedence over every other status
    if (ticket.installmentPlanManagementUrl.isNullOrBlank().not()) {
      // The non-blank check just above has already seen this value as non-null, which is why the
      // assertion is used here.
      return TicketStatusInfo.Installment(ticket.installmentPlanManagementUrl!!)
    }

    // Third Party info is valid if thirdPartyResale is enabled and the order is neither voided nor fake,
    // or if the section label is a valid url
    val isThirdPartyResale = validAsThirdPartyResale(ticket)
    // Secondary Market handling; without an order status the rules below apply
    val orderStatus = ticket.orderStatus
    // The order status is copied to a local so the when can smart-cast it. A resale ticket with no
    // order status falls through to the transfer and posting rules below.
    if (isThirdPartyResale && orderStatus != null) {
      // This when has no else branch, so the compiler requires it to cover every OrderStatus
      // value. A ParkWiz branch with a null section label yields null, and that null is returned
      // directly instead of falling through to the transfer rules.
      return when (orderStatus) {
        Ticket.OrderStatus.COMPLETED -> {
          when {
            // The checks run in order, so a ticket matching several kinds takes the first one.
            // Because the force flags are tested inside isUPS and isFlashSeats, setting sForceUps
            // makes every completed resale order show as UPS.
            isUPS(ticket) -> {
              with(ticket.deliveryInfo) {
                TicketStatusInfo.ThirdPartyInfo.UPS(
                    thirdPartyUrl.takeUnless { it.isNullOrEmpty() } ?: "http://wwwapps.ups.com/",
                    trackingNumberUPS.takeUnless { it.isNullOrEmpty() } ?: TRACKING_NUMBER_UNAVAILABLE)
              }
            }
            isFlashSeats(ticket) -> {
              TicketStatusInfo.ThirdPartyInfo.FlashSeats.Completed(
                  "https://play.google.com/store/apps/details?id=com.flashseats.v2",
                  "https://help.vendor.example/s/article/resale",
              )
            }
            // isParkwhiz only passes when sectionLabel is a valid URL, so the label is normally
            // present here.
            isParkwhiz(ticket) -> {
              ticket.sectionLabel?.let { TicketStatusInfo.ThirdPartyInfo.ParkWiz(it) }
            }
            isSuperbowl(ticket) -> {
              TicketStatusInfo.ThirdPartyInfo.Superbowl
            }
            isMobileTransfer(ticket) -> {
              TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Completed(
                  "https://help.vendor.example/s/article/resale")
            }
            else -> {
              TicketStatusInfo.ThirdPartyInfo.Completed(ticket.deliveryInfo.thirdPartyUrl)
            }
          }
        }
        Ticket.OrderStatus.CONFIRMED -> {
          when {
            isUPS(ticket) -> {
              TicketStatusInfo.ThirdPartyInfo.UPSInProgress
            }
            isFlashSeats(ticket) -> {
              TicketStatusInfo.ThirdPartyInfo.FlashSeats.InProgress(
                  "https://play.google.com/store/apps/details?id=com.flashseats.v2",
                  "https://help.vendor.example/s/article/resale")
            }
            isParkwhiz(ticket) -> {
              ticket.sectionLabel?.let { TicketStatusInfo.ThirdPartyInfo.ParkWiz(it) }
            }
            isSuperbowl(ticket) -> {
              TicketStatusInfo.ThirdPartyInfo.InProgressSuperbowl
            }
            isMobileTransfer(ticket) -> {
              TicketStatusInfo.ThirdPartyInfo.MobileTransfer.InProgress(
                  "https://help.vendor.example/s/article/resale")
            }
            else -> {
              // The raw delivery date string is parsed only to decide whether a month and day can
              // be shown.
              val date = getDeliveryDate(ticket.deliveryInfo.date)
              val month = getDeliveryMonthFromDate(date)
              val day = getDeliveryDayFromDate(date)
              // month and day are both non-null exactly when getDeliveryDate parsed the string, so
              // showDate amounts to "the date parsed".
              val showDate = month.isNullOrEmpty().not() && day.isNullOrEmpty().not()

              // ReadyBy receives the raw date string, not the formatted month and day. It applies
              // only while the event is more than 72 hours away; otherwise Confirmed is shown.
              if (ticket.isTicketInProgress.not() && showDate) {
                TicketStatusInfo.ThirdPartyInfo.ReadyBy(ticket.thirdPartySeatQty,
                    ticket.deliveryInfo.date)
              } else {
                TicketStatusInfo.ThirdPartyInfo.Confirmed(ticket.deliveryInfo.thirdPartyUrl)
              }
            }
          }
        }
        // Every FAILED resale order maps to UPSFailed, whatever its delivery type.
        Ticket.OrderStatus.FAILED -> {
          TicketStatusInfo.ThirdPartyInfo.UPSFailed
        }
        Ticket.OrderStatus.REFUNDED -> {
          TicketStatusInfo.ThirdPartyInfo.Refunded
        }
        Ticket.OrderStatus.NOTIFICATION -> {
          when {
            isUPS(ticket) -> {
              TicketStatusInfo.ThirdPartyInfo.UPSDelayed(
                  "https://help.vendor.example/s/article/How-do-I-contact-Customer-Service?language=en_US")
            }
            isFlashSeats(ticket) -> {
              TicketStatusInfo.ThirdPartyInfo.FlashSeats.Notification(
                  "https://help.vendor.example/s/article/How-do-I-contact-Customer-Service?language=en_US")
            }
            isMobileTransfer(ticket) -> {
              TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Notification(
                  "https://help.vendor.example/hc/en-us/articles/9605825450129-How-to-Contact-Us")
            }
            else -> {
              // The fallback contact link comes from the companion constant.
              TicketStatusInfo.ThirdPartyInfo.NotificationTicket(
                  TICKET_NOTIFICATION_CONTACT_US_URL)
            }
          }
        }
      }
    }

    // RecipientInfo handling
    return when (ticket.transferStatus) {
      Ticket.TransferStatus.PENDING -> {
        val nameString =
            CommonUtils.getNameString(ticket.recipient.firstName,
                ticket.recipient.lastName)
        // A blank result from getNameString selects the variant without a recipient name.
        if (nameString.isNotEmpty()) {
          TicketStatusInfo.TransferPendingTo(nameString, ticket.id)
        } else {
          TicketStatusInfo.TransferPending(ticket.id)
        }
      }
      Ticket.TransferStatus.COMPLETE -> {
        val nameString =
            CommonUtils.getNameString(ticket.recipient.firstName, ticket.recipient
                .lastName)
        if (nameString.isNotEmpty()) {
          TicketStatusInfo.TransferAcceptedTo(nameString)
        } else {
          TicketStatusInfo.TransferAccepted
        }
      }
      else -> {
        // Any other transfer status yields null here, which hands control to the posting-status
        // when through the elvis operator.
        null
      }
    } ?: when (ticket.postingStatus) {
      Ticket.PostingStatus.SOLD -> {
        // Sold tickets show the buyer price; listed tickets use ticketPrice. An empty amount gives
        // "" and picks the variant without a price.
        val price = makePriceWithCurrency(ticket.postingInfo.buyerPrice)
        if (price.isNotEmpty()) {
          TicketStatusInfo.SoldFor(price)
        } else {
          TicketStatusInfo.Sold
        }
      }
      Ticket.PostingStatus.POSTED, Ticket.PostingStatus.PENDING_POSTED -> {
        val price = makePriceWithCurrency(ticket.postingInfo.ticketPrice)
        // && binds tighter than ||, so the last three terms group as (isUS or isCanada) and source
        // is neither ARCHTICS nor HOST. For example, a US config with source HOST and no other
        // flag set gives false, and ListedAt then gets isHideRelistInvisible = true.
        val isHideRelistVisible = configManager.isSellButtonHidden
            || configManager.isUKEnvironment
            || configManager.isNewZealand
            || configManager.isAustralia
            || source == EventSourceType.MICROFLEX
            || source == EventSourceType.SPORTXR
            || (configManager.isUS || configManager.isCanada)
            && source != EventSourceType.ARCHTICS
            && source != EventSourceType.HOST
        // Here the last group holds only outside the US and Canada with source ARCHTICS or HOST.
        // For example, neither region with source ARCHTICS gives true, so isHideDelistVisible
        // becomes false.
        val isHideDelistInvisible = configManager.isSellButtonHidden ||
            configManager.isUKEnvironment
            || configManager.isNewZealand
            || configManager.isAustralia
            || (source == EventSourceType.MICROFLEX)
            || (source == EventSourceType.SPORTXR)
            || ((!configManager.isUS
            && !configManager.isCanada)
            && (source == EventSourceType.ARCHTICS
            || source == EventSourceType.HOST))
        if (price.isNotEmpty()) {
          // Both flags are passed negated into the parameters as named.
          TicketStatusInfo.ListedAt(
              price,
              ticket.id,
              isHideRelistInvisible = isHideRelistVisible.not(),
              isHideDelistVisible = isHideDelistInvisible.not()
          )
        } else {
          TicketStatusInfo.Listed(
              ticket.id,
              isHideRelistInvisible = isHideRelistVisible.not(),
              isHideDelistVisible = isHideDelistInvisible.not()
          )
        }
      }
      // A null posting status shares this branch with the states that do not represent an active
      // listing or sale.
      null,
      Ticket.PostingStatus.AVAILABLE,
      Ticket.PostingStatus.NOT_AVAILABLE,
      Ticket.PostingStatus.PENDING_CANCELLED,
      Ticket.PostingStatus.CANCELLED,
      Ticket.PostingStatus.PENDING_SOLD -> {
        // Voided wins over assignment, and assignment wins over the delivery service type, because
        // the checks are tested in this order.
        if (ticket.isVoidedOrder) {
          TicketStatusInfo.Voided
        } else if (ticket.assignInfo != null) {
          // Assign handling
          mapAssignToStatus(ticket.assignInfo!!,
              useAlternateDependentMessaging,
              assignEnabled)
        } else if (ticket.deliveryInfo.serviceType
            == Ticket.DeliveryInfo.DeliveryInfoServiceType.BOX_OFFICE) {
          TicketStatusInfo.Digital.BoxOffice
        } else if (ticket.deliveryInfo.serviceType
            == Ticket.DeliveryInfo.DeliveryInfoServiceType.PRINT_AT_HOME) {
          TicketStatusInfo.Digital.PrintAtHome
        } else if (ticket.deliveryInfo.serviceType
            == Ticket.DeliveryInfo.DeliveryInfoServiceType.SENT_BY_MAIL) {
          TicketStatusInfo.Digital.SentByMail
        } else if (ticket.deliveryInfo.serviceType
            == Ticket.DeliveryInfo.DeliveryInfoServiceType.CREDIT_CARD) {
          TicketStatusInfo.Digital.CreditCard
        } else {
          // A streaming event with an empty stream URL skips this case and is checked by the
          // countdown rule next.
          if (ticket.isStreamingEvent && ticket.deliveryInfo.streamUrl.isNotEmpty()) {
            TicketStatusInfo.Streaming(ticket.deliveryInfo.streamUrl)
          } else if (shouldShowCountDownTimer(ticket)) {
            val formattedDateTime = timeFormatProvider.formatDelayedTicketDateTime(
                ticket.deliveryInfo.date,
                "MMM dd, yyyy",
                true,
                Locale.getDefault()
            )
            TicketStatusInfo.Delayed(formattedDateTime.orEmpty())
          } else if (ticket.deliveryInfo.type
              == Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_URL
              && URLUtil.isValidUrl(ticket.deliveryInfo.barcodeUrl)) {
            TicketStatusInfo.ThirdPartyInfo.PrimaryUrl(ticket.deliveryInfo.barcodeUrl)
          } else if (ticket.isInDelayedStatus) {
            // Only NONE and UNKNOWN service types produce a delayed message; any other type yields
            // null.
            when (ticket.deliveryInfo.serviceType) {
              Ticket.DeliveryInfo.DeliveryInfoServiceType.NONE, Ticket.DeliveryInfo.DeliveryInfoServiceType.UNKNOWN
              -> {
                if (ticket.deliveryInfo.type == Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY) {
                  TicketStatusInfo.ThirdPartyInfo.ThirdParty
                } else {
                    TicketStatusInfo.ThirdPartyInfo.Delayed
                }
              }
              else -> null
            }
          } else {
            null
          }
        }
      }
    }
  }

  /**
   * Requires both a non-empty delivery date and a positive duration; a duration of zero or less
   * hides the countdown.
   */
  fun shouldShowCountDownTimer(ticket: Ticket): Boolean {
    return ticket.deliveryInfo.date.isNotEmpty() && ticket.deliveryInfo.durationToDeliveryDate > 0
  }

  /**
   * Always returns a value, choosing a self variant when the ticket is judged to belong to the
   * current user and a sent variant otherwise.
   */
  fun mapAssignToStatus(assignInfo: Ticket.AssignInfo,
                        useAlternateDependentMessaging: Boolean,
                        assignEnabled: Boolean): TicketStatusInfo {
    // if recipient first name is empty and status is accepted, we know the ticket is now yours
    val nameString = CommonUtils.getNameString(
        assignInfo.recipient.firstName,
        assignInfo.recipient.lastName)
    // Recipient email and phone are compared with this user's details so that an assignment to
    // oneself by contact details also counts as self.
    val userInfo = userInfoManager.tmMemberInfo.toCurrentUser()
    //    recipients could also be billing email and phone depending on what they used to
    // purchase tickets
    val isAssignTypeSelf = assignInfo.assignType == Ticket.AssignInfo.AssignType.SELF
        || assignInfo.recipient.email == userInfo.email
        || assignInfo.recipient.phone == userInfo.phone
    // Grouping is a || b || (!isSender && ACCEPTED && blank name). For example, an ACCEPTED
    // assignment the user did not send, with no recipient name, counts as the current user's
    // ticket.
    val isCurrentUser = isAssignTypeSelf
        || assignInfo.hasSender
        || !assignInfo.isSender
        && assignInfo.status == Ticket.AssignInfo.Status.ACCEPTED
        && nameString.isBlank()
    // Assign actions are enabled only for the sender and only when the caller's assignEnabled flag
    // is on.
    val isAssignEnabled = assignInfo.isSender && assignEnabled
    return if (isCurrentUser) {
      if (assignInfo.isDependent) {
        TicketStatusInfo.AssignSelfDependent(isAssignEnabled, useAlternateDependentMessaging)
      } else {
        TicketStatusInfo.AssignSelf(isAssignEnabled)
      }
    } else {
      // The pending flag lets the sent message tell an unaccepted assignment apart from an
      // accepted one.
      if (nameString.isNotBlank()) {
        TicketStatusInfo.AssignSentTo(
            isAssignEnabled,
            nameString,
            assignInfo.status == Ticket.AssignInfo.Status.PENDING,
            assignInfo.isDependent,
            useAlternateDependentMessaging
        )
      } else {
        TicketStatusInfo.AssignSent(isAssignEnabled)
      }
    }
  }

  /**
   * These are getters, so each access builds a new formatter and reads the current default locale
   * at that moment.
   */
  private companion object {
    val ORIGINAL_FORMAT: DateTimeFormatter
      get() = DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC"))

    val MONTH_FORMAT: DateTimeFormatter
      get() = DateTimeFormatter.ofPattern("MMM", Locale.getDefault())

    val DAY_OF_MONTH_FORMAT: DateTimeFormatter
      get() = DateTimeFormatter.ofPattern("d", Locale.getDefault())

    @Deprecated("")
    const val TRACKING_NUMBER_UNAVAILABLE = "<unknown>"

    @Deprecated("")
    const val TICKET_NOTIFICATION_CONTACT_US_URL =
        "http://www.vendor.example/h/customer-service.html?tm_link=help_nav_4_contact"
  }

  /**
   * An empty amount returns "" so callers can fall back to the variant without a price.
   */
  private fun makePriceWithCurrency(price: Ticket.Price): String {
    if (price.amount.isNotEmpty()) {
      return getFormattedPriceWithCurrencyByLocale(
          price.currency,
          price.amount,
          roundValueToTwoDecimals(price.amount)
      )
    }
    return ""
  }

  /**
   * Example: "12.345" becomes BigDecimal 12.345 and rounds half-even to "12.34", while "12.5"
   * gives "12.50". Non-numeric text throws NumberFormatException, which propagates out of invoke.
   */
  private fun roundValueToTwoDecimals(value: String): String {
    return BigDecimal.valueOf(value.toDouble()).setScale(2, BigDecimal.ROUND_HALF_EVEN)
        .toString()
  }

  /**
   * sForceUps makes this true for every ticket, whatever its delivery type.
   */
  private fun isUPS(ticket: Ticket): Boolean {
    return TmxConstants.sForceUps || ticket.deliveryInfo.type == Ticket.DeliveryInfo.DeliveryInfoType.UPS
  }

  private fun isFlashSeats(ticket: Ticket): Boolean {
    return TmxConstants.sForceFlashSeats || ticket.deliveryInfo.type == Ticket.DeliveryInfo.DeliveryInfoType.FLASH_SEAT
  }

  /**
   * ParkWiz is recognised only by a section label that is a valid URL.
   */
  private fun isParkwhiz(ticket: Ticket): Boolean {
    return URLUtil.isValidUrl(ticket.sectionLabel)
  }

  private fun isSuperbowl(ticket: Ticket): Boolean {
    return ticket.deliveryInfo.type == Ticket.DeliveryInfo.DeliveryInfoType.SUPERBOWL
  }

  private fun isMobileTransfer(ticket: Ticket): Boolean {
    return ticket.deliveryInfo.type == Ticket.DeliveryInfo.DeliveryInfoType.MOBILE_TRANSFER
  }

  /**
   * Parkwhiz-vendor tickets are never treated as resale, even when their section label is a valid
   * URL.
   */
  private fun validAsThirdPartyResale(ticket: Ticket): Boolean {
    val isValidThirdPartyResale = ticket.thirdPartyResale && !ticket.isVoidedOrder && !ticket.isFakeTicket
    val isValidUrl = URLUtil.isValidUrl(ticket.sectionLabel)
    return !ticket.isParkwhizVendor() && (isValidThirdPartyResale || isValidUrl)
  }

  /**
   * Hours until the event are truncated toward zero. For example, 72 h 50 min gives 72 and counts
   * as in progress, 100 h gives false, and an event that has already started gives a negative
   * count and so true. A missing event date or an empty delivery date always gives false.
   */
  private val Ticket.isTicketInProgress: Boolean
    get() {
      val eventDate = this@isTicketInProgress.eventDate
      var millisInHFormat: Long = 0
      if (eventDate != null) {
        val millis: Long = eventDate.toInstant().toEpochMilli() - Instant.now().toEpochMilli()
        millisInHFormat = TimeUnit.MILLISECONDS.toHours(millis)
      }
      // in progress from 72 hours before the event
      return deliveryInfo.date.isNotEmpty() && eventDate != null && millisInHFormat <= 72L
    }

  /**
   * Returns the abbreviated month name upper-cased in the default locale, or null when the date is
   * null.
   */
  private fun getDeliveryMonthFromDate(date: ZonedDateTime?): String? {
    val delivery = date?.let {
      MONTH_FORMAT
          .format(it).uppercase(Locale.getDefault())
    }
    return delivery
  }

  /**
   * Returns the day of month without zero padding, for example "3", or null when the date is null.
   */
  private fun getDeliveryDayFromDate(date: ZonedDateTime?): String? {
    val delivery = date?.let {
      DAY_OF_MONTH_FORMAT
          .format(it)
    }
    return delivery
  }

  /**
   * Null input or text that ISO_DATE_TIME cannot parse returns null; the caller reads null as no
   * date to show.
   */
  private fun getDeliveryDate(date: String?): ZonedDateTime? {
    var dateInFormatter: ZonedDateTime? = null
    if (date != null) {
      try {
        dateInFormatter = ZonedDateTime.parse(date, ORIGINAL_FORMAT)
      } catch (e: DateTimeParseException) {
        // an unparsable date is treated as missing
      }
    }
    return dateInFormatter
  }
}
