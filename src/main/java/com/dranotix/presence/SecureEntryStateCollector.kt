/*
 * Draws the bitmap of each state with the subtitle. The subtitle is dropped for a QR code whose
 * original token fits the Microflex pattern, and states without a bitmap are ignored.
 */
package com.dranotix.presence

import kotlinx.coroutines.flow.FlowCollector

internal class SecureEntryStateCollector(
    private val fragment: SecureEntryFragment,
    private val tokenData: SecureEntryFragment.TokenData,
    private val subtitleText: String?
) : FlowCollector<SecureEntryViewModel.State> {
    override suspend fun emit(value: SecureEntryViewModel.State) {
        value.bitmap?.let { (type, bitmap) ->
            fragment.secureEntryView.showBitmap(
                bitmap = bitmap,
                barcodeType = type,
                subtitle = subtitleText.takeUnless {
                    fragment.isMicroflexBarcode(tokenData.token) && type == BarcodeType.QrCode
                }
            )
        }
    }
}
