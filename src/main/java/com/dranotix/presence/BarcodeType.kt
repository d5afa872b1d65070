/*
 * Closed hierarchy of the barcode formats in use, QR, Aztec and static or rotating PDF417, each
 * carrying width and height values named as minimum sizes. Both values are dimension resource ids,
 * not pixels, so they must be resolved through Resources before use.
 */
package com.dranotix.presence

internal sealed class BarcodeType(open val width: Int, open val height: Int) {
    data object QrCode: BarcodeType(R.dimen.se_sdk_pdf_417_min_width, R.dimen.se_sdk_pdf_417_min_width)
    sealed class Aztec(override val width: Int, override val height: Int): BarcodeType(width, height)
    {
        data object Encrypted : Aztec(
            R.dimen.se_sdk_aztec_min_width,
            R.dimen.se_sdk_aztec_min_height
        )

        data object SignedAndEncrypted : Aztec(
            R.dimen.se_sdk_aztec_min_width,
            R.dimen.se_sdk_aztec_min_height
        )
    }

    sealed class Pdf417(override val width: Int, override val height: Int) : BarcodeType(width, height)
    {
        data object Static : Pdf417(
            R.dimen.se_sdk_pdf_417_min_width,
            R.dimen.se_sdk_pdf_417_min_height
        )

        /**
         * Encrypted and SignedAndEncrypted keep Default's width but take their height from the
         * _ret resource, so choosing between rotating variants can change the height.
         */
        sealed class Rotating(override val width: Int, override val height: Int) : Pdf417(width, height) {
            data object Default : Rotating(
                R.dimen.se_sdk_pdf_417_min_width,
                R.dimen.se_sdk_pdf_417_min_height
            )

            data object Encrypted : Rotating(
                R.dimen.se_sdk_pdf_417_min_width,
                R.dimen.se_sdk_pdf_417_min_height_ret
            )

            data object SignedAndEncrypted : Rotating(
                R.dimen.se_sdk_pdf_417_min_width,
                R.dimen.se_sdk_pdf_417_min_height_ret
            )
        }
    }
}
