package com.dranotix.mobile.resalesdk.ui

import android.content.Context
import androidx.lifecycle.LiveDataScope
import com.dranotix.mobile.resalesdk.R
import com.dranotix.mobile.resalesdk.internal.FanSellerRepository

/** emits the access token that the host app set */
internal suspend fun LiveDataScope<String>.accessTokenBlock() {
    emit(FanSellerRepository.oauthToken)
}

/** emits the sell page of the current event */
internal suspend fun LiveDataScope<String>.resaleWithEventUrlBlock(context: Context) {
    emit(context.getString(R.string.resale_sell_with_event_url, FanSellerRepository.eventId))
}

/** emits the sell page of the current order */
internal suspend fun LiveDataScope<String>.resaleWithOrderUrlBlock(context: Context) {
    emit(context.getString(R.string.resale_sell_with_order_url, FanSellerRepository.orderId))
}

/** emits the edit page of the current posting of the current order */
internal suspend fun LiveDataScope<String>.editPostUrlBlock(context: Context) {
    emit(context.getString(R.string.resale_edit_post_url, FanSellerRepository.orderId, FanSellerRepository.postingId))
}
