/*
 * Draws one account entry for the account manager as a row, with a brand icon on the left and a
 * column of five text lines on the right: primary name, email, second name line, ID and phone. The
 * two overloads share the same layout, colors, font sizes and test tags, but they get their data
 * from different places. The first reads everything from an AccountManagerAccountData plus a
 * separately passed ID, and it does not respond to taps. The second reads its text from an
 * AccountSwitchItem, takes its icon data from a BrandLogoHelper, and calls onClick when tapped.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.AccountSwitchItem
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.util.BrandLogoHelper

/**
 * This is the display-only variant. The ID line shows the accountId argument rather than a field
 * of the account, so the caller chooses which identifier appears.
 */
@Composable
fun AccountRow(
    modifier: Modifier = Modifier, account: AccountManagerAccountData, accountId: String
) {
    // The 32 dp bottom padding spaces stacked rows apart. spacedBy puts 12 dp between the icon and
    // the text column, and CenterVertically centers the icon against the column's full height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The team name, URL and resource ID for the icon all come from the account's own fields.
        BrandIcon(
            radius = 25,
            brandName = account.accountTeamName,
            imageUrl = account.accountIconUrl,
            imageResId = account.accountIconRes
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The primary line is white when the system is in dark theme and tickets_cosmos
            // otherwise. Only this overload adds the extra 8 dp of top padding here.
            Text(
                text = account.account.name,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag("tmsdk_account_manager_name"),
                color = if (isSystemInDarkTheme()) Color.White else colorResource(R.color.tickets_cosmos),
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 23.sp,

                )
            // Every secondary line uses this same fixed color, so these lines do not follow the
            // dark-theme switch used for the primary line.
            Text(
                text = account.account.email,
                modifier = Modifier.testTag("tmsdk_account_manager_email"),
                color = Color((0xFF949494)),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            // First and last name are joined with one space, so an empty part leaves a stray
            // space; for example, "Ana" and "" give "Ana ".
            Text(
                text = "${account.account.firstName} ${account.account.lastName}",
                modifier = Modifier.testTag("tmsdk_account_manager_nickname"),
                color = Color((0xFF949494)),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            Text(
                text = "ID: $accountId",
                modifier = Modifier.testTag("tmsdk_account_manager_id"),
                color = Color((0xFF949494)),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            // The phone is passed as the format argument of the string resource, so the
            // surrounding label text comes from resources.
            Text(
                text = stringResource(
                    R.string.tickets_account_manager_phone,
                    account.account.phone
                ),
                modifier = Modifier.testTag("tmsdk_account_manager_phone"),
                color = Color((0xFF949494)),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
        }
    }
}

/**
 * This is the tappable variant. Its icon data comes from brandLogoHelper, so every row drawn with
 * the same helper shows the same brand, whatever the account.
 */
@Composable
fun AccountRow(
    modifier: Modifier = Modifier,
    account: AccountSwitchItem,
    brandLogoHelper: BrandLogoHelper,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the tap area includes the 32 dp bottom gap as well as the
    // content.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BrandIcon(
            radius = 25,
            brandName = brandLogoHelper.teamName,
            imageUrl = brandLogoHelper.brandLogoUrl,
            imageResId = brandLogoHelper.brandLogoResourceId
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The test tags match the first overload slot by slot, so a UI test finds the same
            // positions in either row. Here the nickname fills the name slot, and account.name
            // fills the nickname slot below.
            Text(
                text = account.nickname.toString(),
                modifier = Modifier.testTag("tmsdk_account_manager_name"),
                color = if (isSystemInDarkTheme()) Color.White else colorResource(R.color.tickets_cosmos),
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 23.sp,

                )
            Text(
                text = account.email.toString(),
                modifier = Modifier.testTag("tmsdk_account_manager_email"),
                color = Color((0xFF949494)),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            Text(
                text = account.name.toString(),
                modifier = Modifier.testTag("tmsdk_account_manager_nickname"),
                color = Color((0xFF949494)),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            // The ID comes from the item itself rather than from a separate argument.
            Text(
                text = "ID: ${account.accountId}",
                modifier = Modifier.testTag("tmsdk_account_manager_id"),
                color = Color((0xFF949494)),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            // toString() turns the phone into a String before it becomes the resource's format
            // argument.
            Text(
                text = stringResource(R.string.tickets_account_manager_phone, account.phone.toString()),
                modifier = Modifier.testTag("tmsdk_account_manager_phone"),
                color = Color((0xFF949494)),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
        }
    }
}
