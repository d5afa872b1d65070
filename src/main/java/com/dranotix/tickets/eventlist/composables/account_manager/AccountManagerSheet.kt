/*
 * Builds the account-manager sheet as a centred, vertically scrolling column with a title, a
 * divider and the linked-accounts list. The system dark-theme setting is read once and picks the
 * background, title and divider colours together. The members map and the actions callback are
 * handed on to LinkedAccounts, which shows the accounts and reports user actions through that
 * callback.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.core.ui.sdk.TestTagRoot
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.util.BrandLogoHelper

/**
 * The caller's modifier comes first in the chain, so the width, background and scroll added below
 * are applied after anything the caller set.
 */
@Composable
internal fun AccountManagerSheet(
    modifier: Modifier = Modifier,
    members: Map<TMLoginApi.BackendName, AccountManagerAccountData>,
    brandLogoHelper: BrandLogoHelper,
    actions: (LinkedAccountsActions) -> Unit
) {
    // This single reading is reused for all three colour choices, so they always switch theme
    // together.
    val isDarkTheme = isSystemInDarkTheme()
    // The dark theme takes its colour from a resource, while the light theme uses plain white.
    val backgroundColor = if (isDarkTheme) colorResource(R.color.tickets_obsidian) else Color.White

    TestTagRoot {
        // verticalScroll lets the content grow taller than the space the sheet is given, and the
        // background is applied before it, so the background covers the visible area.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(color = backgroundColor)
                .verticalScroll(state = rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header tag is a fixed string, so UI tests can locate the title by it.
            Text(
                text = stringResource(R.string.tickets_account_manager_title),
                modifier = Modifier.testTag("tmsdk_account_manager_header"),
                color = if (isDarkTheme) Color.White else colorResource(R.color.tickets_cosmos),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 23.sp,
            )

            // The padding leaves 16dp above and 32dp below a 2dp line, so the title and the list
            // are 50dp apart.
            HorizontalDivider(
                modifier = Modifier.padding(top = 16.dp, bottom = 32.dp),
                thickness = 2.dp,
                color = if (isDarkTheme) colorResource(R.color.tickets_cosmos)
                else colorResource(R.color.tickets_very_light_gray)
            )

            // Only the map's values are passed on, so the BackendName keys are dropped and the
            // list follows the map's iteration order.
            LinkedAccounts(
                members = members.values.toList(),
                brandLogoHelper = brandLogoHelper,
                actions = actions
            )
        }
    }
}
