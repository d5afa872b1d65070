/*
 * Renders the account manager's linked-accounts section with Compose. LinkedAccounts splits the
 * members into Archtics and host/MFX groups and draws each group through its own composable. It
 * then chooses between a sign-in button and logout buttons, depending on which configured login
 * backends no member covers yet. Its dependencies are fetched from the SDK's Koin container during
 * composition. Clicks either go back to the caller as LinkedAccountsActions or start a login
 * through TMLoginApi with the hosting FragmentActivity, which findFragmentActivity finds by
 * walking the context wrapper chain.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.composables.common.CustomPrimaryButton
import com.dranotix.tickets.eventlist.composables.common.OutlinedButton
import com.dranotix.tickets.eventlist.composables.common.PrimaryButton
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.BrandLogoHelper

/**
 * Expects a non-empty members list, because the first member decides the team name and the backend
 * to link from. Draws the Archtics group, the host/MFX group, a divider and then the button area,
 * in that order.
 */
@Composable
fun LinkedAccounts(
  members: List<AccountManagerAccountData>,
  brandLogoHelper: BrandLogoHelper,
  actions: (LinkedAccountsActions) -> Unit
) {
  val isDarkTheme = isSystemInDarkTheme()
  val tmLoginApi: TMLoginApi = TicketsSdkKoinContext.koin.get()
  val configManager: ConfigManager = TicketsSdkKoinContext.koin.get()
  val accountManagerViewModel: AccountManagerViewModel = TicketsSdkKoinContext.koin.get()
  val context = LocalContext.current
  // Throws IllegalStateException during composition when no FragmentActivity is found. The sign-in
  // button needs that activity to start a login.
  val activity = findFragmentActivity(context)
      ?: error("SingleAccount must be hosted in a FragmentActivity or its ContextWrapper")
  // first() throws NoSuchElementException when members is empty.
  val data = members.first()
  // For example, a first member on ARCHTICS or SPORTXR gets the platform string resource. Any
  // other backend uses the configured team display name, or an empty string when that is null.
  val teamName = when {
    data.backend == TMLoginApi.BackendName.ARCHTICS ||
    data.backend == TMLoginApi.BackendName.SPORTXR -> stringResource(R.string.tickets_ticketmaster)
    else -> configManager.getTeamDisplayName() ?: ""
  }
  // partition keeps the input order, and members with isArchtics true go into the first list.
  val (archticsAccounts, hostMfxAccounts) = members.partition { it.isArchtics }

  if (archticsAccounts.isNotEmpty()) {
    LinkedArchticsAccounts(
        archticsAccounts = archticsAccounts,
        brandLogoHelper = brandLogoHelper,
        actions = actions,
        isDarkTheme = isDarkTheme
    )
  }

  if (hostMfxAccounts.isNotEmpty()) {
    LinkedHostMfxAccounts(
        hostMfxAccounts = hostMfxAccounts,
        isDarkTheme = isDarkTheme,
    )
  }

  val color = if (isDarkTheme) colorResource(R.color.tickets_cosmos)
  else colorResource(R.color.tickets_very_light_gray)

  HorizontalDivider(
      thickness = 2.dp,
      color = color
  )

  // If the combination requires two backends and the members' auth sources cover only one of them,
  // the filter below leaves one entry, so the sign-in button appears.
  val loginServiceCombination = configManager.getLoginServiceCombination()

  // Backends the configuration requires that none of the linked members is signed in with yet
  val missingLoginServices = loginServiceCombination.getBackendsToLogin().filter { required ->
    members.none { it.backend.toAuthSource() == required }
  }

  val hasMissingLoginService = missingLoginServices.isNotEmpty()

  // Logout visibility is controlled only by the SDK-wide hide-logout flag.
  val canShowLogout = !TicketsSDKSingleton.getHideLogoutButton()

  // The sign-in button takes priority, and logout then appears as an outlined button beneath it if
  // allowed. With no missing backend, logout is a primary button. If logout is hidden as well,
  // nothing is drawn after the divider.
  if (hasMissingLoginService) {
    AccountLinkingButtons(
      tmLoginApi = tmLoginApi,
      activity = activity,
      linkFrom = accountManagerViewModel.determineLinkedAuthSource(data.backend).toLoginType(),
      teamName = teamName,
      canShowLogout = canShowLogout,
      actions = actions
    )
  } else if (canShowLogout) {
    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag("tmsdk_account_manager_logout_primary_btn"),
        text = stringResource(R.string.tickets_logout),
        leadingIcon = painterResource(R.drawable.ic_sign_out),
        onClick = remember(actions) { { actions(LinkedAccountsActions.OnLogout) } }
    )
  }
}

/**
 * Shows a sign-in button labelled with the team name and, when allowed, an outlined logout button
 * below it. Only the logout button reports to the caller through actions.
 */
@Composable
private fun AccountLinkingButtons(
  tmLoginApi: TMLoginApi,
  activity: FragmentActivity,
  linkFrom: TMAuthentication.LoginType?,
  teamName: String,
  canShowLogout: Boolean,
  actions: (LinkedAccountsActions) -> Unit
) {
  CustomPrimaryButton(
      modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp)
          .padding(top = 16.dp)
          .testTag("tmsdk_account_manager_login_btn"),
      onClick = remember(linkFrom, tmLoginApi, activity) { { tmLoginApi.logIn(activity, linkFrom, true) } }
  ) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
      Text(
          text = stringResource(
              R.string.tickets_account_manager_signin_team,
              teamName
          ),
          color = Color.White,
      )
    }
  }

  if (canShowLogout) {
    OutlinedButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp)
            .testTag("tmsdk_account_manager_logout_outlined_btn"),
        text = stringResource(R.string.tickets_logout),
        onClick = remember(actions) { { actions(LinkedAccountsActions.OnLogout) } }
    )
  }
}

/**
 * Draws a bold header followed by one AccountRow per host/MFX account, each labelled with that
 * account's localId.
 */
@Composable
fun LinkedHostMfxAccounts(
  hostMfxAccounts: List<AccountManagerAccountData>,
  isDarkTheme: Boolean
) {
  val textColor = if (isDarkTheme) Color.White else colorResource(R.color.tickets_cosmos)
  Text(
      text = stringResource(R.string.tickets_account_manager_linked_accounts_title),
      modifier = Modifier
          .fillMaxWidth()
          .padding(top = 24.dp, bottom = 16.dp)
          .padding(horizontal = 16.dp)
          .testTag("tmsdk_account_manager_linked_accounts_header"),
      color = textColor,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Start,
      lineHeight = 23.sp
  )

  hostMfxAccounts.forEach {
    val accountName = it.account.localId
    AccountRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        account = it,
        accountId = accountName
    )
  }
}

/**
 * For each Archtics account, this walks its relatedAccounts. The entry whose memberId equals the
 * account's own id becomes a highlighted, non-clickable row labelled with the Archtics account id.
 * Every other entry becomes a clickable row. A themed divider closes each account's group.
 */
@Composable
fun LinkedArchticsAccounts(
  archticsAccounts: List<AccountManagerAccountData>,
  brandLogoHelper: BrandLogoHelper,
  actions: (LinkedAccountsActions) -> Unit,
  isDarkTheme: Boolean
) {
  archticsAccounts.forEach { account ->
    account.relatedAccounts.forEach { relatedAccount ->
      if (relatedAccount.memberId == account.account.id) {
        // The padding applied before and after background gives an inset gray box at 30% alpha,
        // with the row content padded inside it.
        AccountRow(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(4.dp))
                .padding(horizontal = 16.dp),
            account = account,
            accountId = UserInfoManager.getArchticsAccountId(account.account.id).toString()
        )
      } else {
        // remember is called inside loops, so its position in the composition separates one
        // related account's lambda from another's.
        val onAccountClick = remember(actions, relatedAccount) {
          {
            // OnDismiss is sent before OnAccountSwitch. A related account with a null memberId
            // only dismisses.
            actions(LinkedAccountsActions.OnDismiss)
            relatedAccount.memberId?.let { memberId ->
              actions(LinkedAccountsActions.OnAccountSwitch(memberId))
            }
            // The explicit Unit makes the lambda return Unit instead of the nullable result of
            // let.
            Unit
          }
        }

        AccountRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            account = relatedAccount,
            brandLogoHelper = brandLogoHelper,
            onClick = onAccountClick
        )
      }
    }

    val color = if (isDarkTheme) colorResource(R.color.tickets_cosmos)
    else colorResource(R.color.tickets_very_light_gray)

    HorizontalDivider(
        thickness = 2.dp,
        color = color
    )
  }
}

/**
 * Returns null for a context that is not a ContextWrapper, or when the baseContext chain ends
 * without reaching a FragmentActivity.
 */
private fun findFragmentActivity(context: Context): FragmentActivity? {
  var current: Context? = context
  while (current is ContextWrapper) {
    if (current is FragmentActivity) return current
    current = current.baseContext
  }
  return null
}
