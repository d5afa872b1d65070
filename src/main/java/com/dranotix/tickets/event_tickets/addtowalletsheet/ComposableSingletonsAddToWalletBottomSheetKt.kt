package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * ComposableSingletons holds all the lambdas that don't use any capture. These lambdas are
 * instantiated just once and reused thereafter. They're held as properties on the ComposableSingletons
 * instance.
 */
internal object `ComposableSingletons$AddToWalletBottomSheetKt` {
  /**
   * Label for adding all tickets; kept to one line, ellipsized when too long, and tinted with the
   * theme's primaryContainer color.
   */
  internal val `lambda$1141791886`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.tickets_adding_to_wallet_add_all_tickets),
      color = AssignTheme.colors.primaryContainer,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = MaterialTheme.typography.titleMedium,
    )
  }

  /**
   * No color is passed here, so this label takes the content color provided by its enclosing
   * component.
   */
  internal val `lambda$591628240`: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.tickets_adding_to_wallet_add_my_tickets),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = MaterialTheme.typography.titleMedium,
    )
  }
}
