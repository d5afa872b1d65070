/*
 * Renders an expandable alert banner for a third-party order, choosing title and description
 * strings by banner type and showing the description as themed body text inside ExpandableBanner.
 * The previews render each banner type in light and dark modes.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.domain.OrderBannerType
import com.dranotix.tickets.newarchitecture.orders.ui.ExpandableBanner
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun ThirdPartyBanner(
    bannerType: OrderBannerType,
    modifier: Modifier = Modifier,
) {
    // Both when expressions have no else branch, so each must list every OrderBannerType value; a
    // new value needs a branch here and in the description mapping.
    val titleRes = when (bannerType) {
        OrderBannerType.THIRD_PARTY_EMAIL -> R.string.tickets_sdk_orders_third_party_email_banner_title
        OrderBannerType.THIRD_PARTY_WILL_CALL -> R.string.tickets_sdk_orders_third_party_will_call_banner_title
    }
    val descriptionRes = when (bannerType) {
        OrderBannerType.THIRD_PARTY_EMAIL -> R.string.tickets_sdk_orders_third_party_email_banner_description
        OrderBannerType.THIRD_PARTY_WILL_CALL -> R.string.tickets_sdk_orders_third_party_will_call_banner_description
    }

    ExpandableBanner(
        title = stringResource(id = titleRes),
        modifier = modifier,
    ) {
        Text(
            text = stringResource(id = descriptionRes),
            color = TicketsSDKTheme.colors.onPrimary,
            style = TicketsSDKTheme.typography.bodySmall
        )
    }
}

@PreviewLightDark
@Composable
private fun ThirdPartyBannerEmailPreview() {
    // TicketsSDKTheme supplies the colours and typography that the banner text reads.
    TicketsSDKTheme {
        ThirdPartyBanner(bannerType = OrderBannerType.THIRD_PARTY_EMAIL)
    }
}

@PreviewLightDark
@Composable
private fun ThirdPartyBannerWillCallPreview() {
    TicketsSDKTheme {
        ThirdPartyBanner(bannerType = OrderBannerType.THIRD_PARTY_WILL_CALL)
    }
}
