package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info

import androidx.compose.runtime.Composable
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo

// Sample content for the ticket info section composables
object `ComposableSingletons$TicketListItemInfoSectionKt` {
  /**
   * Whole section showing only the general-admission title with an empty format argument.
   */
  internal val `lambda$936578197`: @Composable () -> Unit = {
      TicketListItemInfoSection(
          ticketInfo = TicketUIItemInfo.Title(
              text = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
          )
      )
  }
  /**
   * Whole section with section, row and seat; linkedMapOf keeps that insertion order in the
   * output.
   */
  internal val `lambda$_1776499842`: @Composable () -> Unit = {
      TicketListItemInfoSection(
          ticketInfo = TicketUIItemInfo.LabelledList(
              items = linkedMapOf(
                  Pair(first = "section", second = "101"),
                  Pair(first = "row", second = "20"),
                  Pair(first = "seat", second = "1")
              )
          )
      )
  }
  /**
   * List content alone with a multi-word section value instead of a short number.
   */
  internal val `lambda$533494675`: @Composable () -> Unit = {
      LabelledListContent(
          list = TicketUIItemInfo.LabelledList(
              items = linkedMapOf(
                  Pair(first = "section", second = "SEKTION 340 VANSTER"),
                  Pair(first = "row", second = "20"),
                  Pair(first = "seat", second = "1")
              )
          )
      )
  }
  /**
   * Title content alone, without the section wrapper.
   */
  internal val `lambda$_2025227016`: @Composable () -> Unit = {
      TitleContent(
          title = TicketUIItemInfo.Title(
              text = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
          )
      )
  }
  /**
   * Same title-only input as the first sample, under a separate instance.
   */
  internal val `lambda$1224397614`: @Composable () -> Unit = {
      TicketListItemInfoSection(
          ticketInfo = TicketUIItemInfo.Title(
              text = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
          )
      )
  }
  /**
   * Same section, row and seat input as the second sample, under a separate instance.
   */
  internal val `lambda$_411594473`: @Composable () -> Unit = {
      TicketListItemInfoSection(
          ticketInfo = TicketUIItemInfo.LabelledList(
              items = linkedMapOf(
                  Pair(first = "section", second = "101"),
                  Pair(first = "row", second = "20"),
                  Pair(first = "seat", second = "1")
              )
          )
      )
  }
  /**
   * List content alone with short values, for comparison with the multi-word sample.
   */
  internal val `lambda$_1416862676`: @Composable () -> Unit = {
      LabelledListContent(
          list = TicketUIItemInfo.LabelledList(
              items = linkedMapOf(
                  Pair(first = "section", second = "101"),
                  Pair(first = "row", second = "20"),
                  Pair(first = "seat", second = "1")
              )
          )
      )
  }
  internal val `lambda$158871697`: @Composable () -> Unit = {
      TitleContent(
          title = TicketUIItemInfo.Title(
              text = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
          )
      )
  }
}
