/*
 * Shows a secure entry barcode from a token and decides how that barcode is produced.
 * SecureEntryComposable gets a view model keyed by the token string and runs setToken whenever
 * tokenData changes. It then draws the bitmap held in the view model's state, or an error text if
 * there is no bitmap. setToken decodes the token, stores it with a SetToken intent, and then does
 * one of four things: asks for a single flat QR or static PDF417 bitmap, starts rotating polling
 * (signed, encrypted or default), or reports OnError. Tapping a rotating barcode syncs the clock
 * and runs setToken again with the token kept in state.
 */
package com.dranotix.presence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.platform.LocalContext
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.zxing.EncodeHintType
import com.google.zxing.aztec.AztecWriter
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.presence.token.DecodedTokenData
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.fromBase64Url
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.regex.Pattern

/**
 * Used only by isMicroflexBarcode. Since matches() is used, every character of the whole token
 * must be a digit, an uppercase letter, a space or one of $%*+-./: for example "ABC-123" matches
 * but "abc" does not.
 */
private val MICROFLEX_BARCODE_PATTERN: Pattern = Pattern.compile("[\\dA-Z $%*+\\-./:]+")

/**
 * Accepts 12 to 18 digits with at most one trailing letter. For example "123456789012A" matches,
 * while an 11-digit string or one with two trailing letters fails.
 */
private val barcodeRegex = Pattern.compile("^[0-9]{12,18}[A-Za-z]?$")
/**
 * Checks only the Base64 alphabet, with up to two '=' at the very end. It does not check the
 * length.
 */
private val base64Regex = Pattern.compile("^[A-Za-z0-9+/]*={0,2}$")

@Composable
fun SecureEntryComposable(tokenData: SecureEntryFragment.TokenData, backgroundColor: Color?) {
    // The token string is the view model key. The same token reuses its existing view model and
    // state, while a different token gets its own instance.
    val composableHashCode = tokenData.token
    val secureEntryViewModel: SecureEntryViewModel = viewModel(key = composableHashCode, factory = SecureEntryViewModel.factory)
    val context = LocalContext.current
    // Keyed on tokenData, so setToken runs again only when tokenData stops being equal to the
    // previous value, not on every recomposition.
    LaunchedEffect(tokenData) { setToken(secureEntryViewModel, tokenData, context) }

    // This is reassigned on every recomposition. setToken itself reads tokenData.isVoucher
    // directly, not this value.
    secureEntryViewModel.isVoucher().value = tokenData.isVoucher

    val secureEntryState by secureEntryViewModel.uiState.collectAsStateWithLifecycle()

    // The refresh rebuilds TokenData from the state that setToken stored through SetToken. It does
    // nothing unless the token is non-empty and both isThirdParty and retVersion are set. The
    // rebuilt TokenData is made with three arguments, so isVoucher and allowEmptyAssertion take
    // whatever defaults TokenData declares, not the original values. syncTime gets a null
    // callback, so nothing waits for the sync to finish before setToken runs.
    val refreshCode: () -> Unit = {
        SecureEntryClock.getInstance(context).syncTime(null)
        val state = secureEntryViewModel.uiState.value
        val token = state.token
        val thirdParty = state.isThirdParty
        val retVersion = state.retVersion

        if (token != null && token.isNotEmpty() && thirdParty != null && retVersion != null) {
            setToken(
                secureEntryViewModel, SecureEntryFragment.TokenData(token, thirdParty, retVersion),
                context
            )
        }
    }
    // A bitmap always wins over the error. If there is no bitmap and shouldShowError is false,
    // nothing is drawn at all.
    secureEntryState.bitmap?.let {
        BarcodeImage(secureEntryState, wayFindingBackgroundColor = backgroundColor, refreshCallback = refreshCode)
    } ?: run {
        if (secureEntryState.shouldShowError) BarcodeError(secureEntryState.errorText)
    }
}

@Composable
private fun BarcodeImage(state: SecureEntryViewModel.State, wayFindingBackgroundColor: Color?, refreshCallback: () -> Unit) {
    // Splits the Pair into its barcode type and bitmap, and returns without drawing anything if
    // the state has no bitmap.
    val (barcodeType, bitmap) = state.bitmap ?: return
    // Static PDF417 and the Default and Encrypted rotating PDF417 types share one layout. The
    // refresh icon is shown only for the two rotating types. Every Aztec subtype shares AztecCode.
    // The QR code alone gets the wayfinding colour and has no tap handler.
    when (barcodeType) {
        BarcodeType.Pdf417.Rotating.SignedAndEncrypted -> Pdf417RotatingSignedEncrypted(bitmap, refreshCallback)
        BarcodeType.Pdf417.Static,
        BarcodeType.Pdf417.Rotating.Default,
        BarcodeType.Pdf417.Rotating.Encrypted -> Pdf417(bitmap, barcodeType is BarcodeType.Pdf417.Rotating, refreshCallback)
        is BarcodeType.Aztec -> AztecCode(bitmap, refreshCallback)
        BarcodeType.QrCode -> QrCode(bitmap, wayFindingBackgroundColor)
    }
}

@Composable
private fun Pdf417RotatingSignedEncrypted(
    bitmap: Bitmap,
    refreshCallback: () -> Unit
) {
    val laserColor = colorResource(id = R.color.se_sdk_default_animation_color)
    // Modifier order matters here. The white background covers the full 310x276 dp box. The 16 dp
    // padding comes before clickable and laserAnimation, so both act only on the inner area.
    val modifierProperties = Modifier
        .background(Color.White)
        .width(310.dp)
        .height(276.dp)
        .padding(16.dp)
        .clickable(enabled = true, onClick = refreshCallback)
        .laserAnimation(laserColor)

    // FillBounds stretches the bitmap to the box and ignores the bitmap's own aspect ratio.
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifierProperties,
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun Pdf417(bitmap: Bitmap, showRefreshButton: Boolean = false, refreshCallback: () -> Unit) {
    val laserColor = colorResource(id = R.color.se_sdk_default_animation_color)
    val modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = stringResource(R.string.se_sdk_default_screenshot_prompt),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    letterSpacing = 0.017.em,
                    lineHeight = 18.sp
                )
            )
            if (showRefreshButton) {
                Image(
                    painter = painterResource(R.drawable.reset),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(enabled = true, onClick = refreshCallback)
                )
            }
        }
        // The barcode is stretched to a fixed 272x75 dp by FillBounds, whatever the pixel size of
        // the source bitmap.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 20.dp)
                .width(272.dp)
                .height(75.dp)
                .clickable(enabled = true, onClick = refreshCallback)
                .laserAnimation(laserColor),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
fun QrCode(bitmap: Bitmap, wayFindingBackgroundColor: Color?) {
    // Falls back to the theme's primary colour when the caller passes no wayfinding colour.
    val backgroundColor = wayFindingBackgroundColor ?: TMSDKTheme.colors.primary
    // Inside the 164 dp square, 22 dp of padding on each side leaves 120 dp for the image. The
    // animation duration is passed as 2000.
    val modifier = Modifier
        .background(Color.White)
        .height(164.dp)
        .width(164.dp)
        .padding(22.dp)
        .qrCodeAnimation(backgroundColor, animationDuration = 2000)
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifier,
    )
}

@Composable
fun AztecCode(bitmap: Bitmap, refreshCallback: () -> Unit) {
    val laserColor = colorResource(id = R.color.se_sdk_default_animation_color)
    // Unlike the PDF417 layouts, laserAnimation comes before padding here, so it wraps the full
    // 244 dp square. The click area comes after the padding, so it is the inner region.
    val modifier = Modifier
        .background(Color.White)
        .height(244.dp)
        .width(244.dp)
        .laserAnimation(laserColor)
        .padding(12.dp)
        .clickable(enabled = true, onClick = refreshCallback)
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = modifier,
    )
}

@Preview
@Composable
fun SecureEntryComposablePreview() {
    val token = SecureEntryFragment.TokenData("token", false, RetVersion.Default)
    SecureEntryComposable(token, Color.Blue)
}

@Preview
@Composable
fun BarcodeImagePreview() {
    // remember keeps the drawn bitmap across recompositions, so it is not redrawn each time.
    val bitmap = remember {
        // Create a sample bitmap (you can replace this with your actual bitmap)
        val sampleBitmap =
            Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(sampleBitmap)
        val paint = Paint().apply { color = android.graphics.Color.BLACK }

        // Draw some dummy barcode-like bars
        for (i in 0 until sampleBitmap.width step 20) {
            canvas.drawRect(i.toFloat(), 0f, (i + 10).toFloat(), sampleBitmap.height.toFloat(), paint)
        }
        sampleBitmap
    }

    // Only bitmap is set, so every other State field uses its default. The type is
    // Rotating.Default, so BarcodeImage shows the refresh icon.
    val sampleState = SecureEntryViewModel.State(
        bitmap = Pair(BarcodeType.Pdf417.Rotating.Default, bitmap) // Set a test bitmap
    )
    BarcodeImage(state = sampleState, wayFindingBackgroundColor = Color.Blue) {}
}

@Preview
@Composable
fun Pdf417RotatingSignedEncryptedPreview() {
    val bitmap = remember {
        val sampleBitmap =
            Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(sampleBitmap)
        val paint = Paint().apply { color = android.graphics.Color.BLACK }

        // Draw some dummy barcode-like bars
        for (i in 0 until sampleBitmap.width step 20) {
            canvas.drawRect(i.toFloat(), 0f, (i + 10).toFloat(), sampleBitmap.height.toFloat(), paint)
        }
        sampleBitmap
    }

    Pdf417RotatingSignedEncrypted(bitmap) {}
}

@Preview
@Composable
fun Pdf417Preview() {
    val bitmap = remember {
        // Create a sample bitmap (you can replace this with your actual bitmap)
        val sampleBitmap =
            Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(sampleBitmap)
        val paint = Paint().apply { color = android.graphics.Color.BLACK }

        // Draw some dummy barcode-like bars
        for (i in 0 until sampleBitmap.width step 20) {
            canvas.drawRect(i.toFloat(), 0f, (i + 10).toFloat(), sampleBitmap.height.toFloat(), paint)
        }
        sampleBitmap
    }

    Pdf417(bitmap, showRefreshButton = true) {}
}

@Preview
@Composable
fun QrCodeOrAztecPreview() {
    val bitmap = remember {

        // With 100 px split into 21 modules, each block is 100/21, about 4.76 px. Block edges
        // therefore fall on fractional pixel positions.
        val size = 100  // Resulting bitmap size (increase if needed)
        val gridSize = 21 // Creates a 21x21 grid
        val blockSize = size.toFloat() / gridSize
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()

// Draw the corner blocks and random modules
        val random = Random(1234L)  // Fixed seed for reproducibility
        for (i in 0 until gridSize) {
            for (j in 0 until gridSize) {

                // i is the column and j is the row. The three 4x4 solid blocks sit at the
                // top-left, the bottom-left (rows 17 to 20) and the top-right (columns 17 to 20).
                val isCornerBlock = (i < 4 && j < 4) ||
                        (i < 4 && j > 16) ||
                        (i > 16 && j < 4)

                val isFinderPattern = isCornerBlock
                // Because of short-circuiting, nextBoolean is drawn only for modules outside the
                // corner blocks. That is what keeps the pattern fixed for this seed.
                val color = if (isFinderPattern || random.nextBoolean()) {
                    android.graphics.Color.BLACK
                } else {
                    android.graphics.Color.WHITE
                }
                paint.color = color
                val left = i * blockSize
                val top = j * blockSize
                val right = (i + 1) * blockSize
                val bottom = (j + 1) * blockSize
                canvas.drawRect(left, top, right, bottom, paint)
            }
        }
        bitmap
    }
    QrCode(bitmap, Color.Blue)
}

@Preview
@Composable
fun AztecCodeOrAztecPreview() {
    val bitmap = aztecCodeBitmap("Test Aztec Code")
    AztecCode(bitmap) {}
}

/**
 * Encodes with an empty hints map and a requested size of 220x220. The bitmap takes its size from
 * the matrix the encoder returns, then sets each pixel black for a set bit and white otherwise.
 * Any encoder exception reaches the caller.
 */
fun aztecCodeBitmap(messageToEncode: String): Bitmap {
    val hints = mutableMapOf<EncodeHintType, Any>()
    val bitMatrix = AztecWriter().encode(messageToEncode, com.google.zxing.BarcodeFormat.AZTEC, 220, 220, hints)
    val width = bitMatrix.width
    val height = bitMatrix.height
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    for (x in 0 until width) {
        for (y in 0 until height) {
            bitmap.setPixel(x, y, if (bitMatrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        }
    }
    return bitmap
}

fun setToken(
    viewModel: SecureEntryViewModel, tokenData: SecureEntryFragment.TokenData,
    context: Context
) {
    // In case of an error on the offset we will use the phone's time
    fun getCurrentTime(): Date =
        try {
            // A null from now() throws at the !! operator. The catch takes that case too, along
            // with any clock failure, and returns the device time instead.
            SecureEntryClock.getInstance(context).now()!!
        } catch (e: Exception) {
            Calendar.getInstance().time
        }

    // Destructuring takes TokenData's first three components, in declaration order.
    val (token, isThirdParty, retVersion) = tokenData
    val isVoucher = tokenData.isVoucher

    // A third-party token is wrapped as it is, without decoding. Any other token goes through
    // decodeToken, which returns null when neither the JSON path nor the fallback accepts it.
    val encodedData = if (isThirdParty) EntryData(token) else decodeToken(token)
    // Sent before any bitmap or polling request, so the state already holds what refreshCode
    // needs. customerKey is null when decoding failed.
    viewModel(SecureEntryViewModel.Intent.SetToken(token, isThirdParty, retVersion, encodedData?.customerKey))
    // A flat QR code is used for a third-party token, a voucher, or a Default token that is marked
    // as QR. For example, a voucher with a SignedAndEncrypted version still gets a QR code when a
    // barcode exists.
    val shouldGenerateFlatBarcode =
        isThirdParty
                || (retVersion is RetVersion.Default && encodedData != null && encodedData.isQRCode)
                || isVoucher

    val barcode = encodedData?.barcode
    val eventKey = encodedData?.eventKey
    // The public key is decoded from URL-safe Base64, while its signature uses standard Base64.
    val devicePublicKey = encodedData?.devicePublicKey?.let { it.fromBase64Url() }
    val devicePublicKeySignature = encodedData?.devicePublicKeySignature?.let { it.fromBase64() }
    val retToken = encodedData?.token

    // A flat request without a barcode does not stop here. It falls through and is matched against
    // the retVersion branches below.
    if (shouldGenerateFlatBarcode && barcode != null) {
        viewModel(
            SecureEntryViewModel.Intent.GenerateBitmap(
                barcode,
                BarcodeType.QrCode,
                context.resources.getDimensionPixelSize(BarcodeType.QrCode.width),
                context.resources.getDimensionPixelSize(BarcodeType.QrCode.height)
            )
        )
    } else if (retVersion is RetVersion.SignedAndEncrypted && eventKey != null && devicePublicKey != null && devicePublicKeySignature != null && retToken != null) {
        // Needs the event key, the decoded key, its signature and the rotating token all present.
        // barcodeFormat picks both the barcode type and the dimension resources: AZTEC gives the
        // Aztec signed type, and any other format gives rotating PDF417. allowEmptyAssertion is
        // passed on as it is.
        viewModel.startPollingRet(
            RetPollingData.Signed(
                retToken,
                eventKey,
                devicePublicKey,
                devicePublicKeySignature,
                retVersion.deviceKey,
                if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.SignedAndEncrypted else BarcodeType.Pdf417.Rotating.SignedAndEncrypted,
                context.resources.getDimensionPixelSize(if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.SignedAndEncrypted.width else BarcodeType.Pdf417.Rotating.SignedAndEncrypted.width),
                context.resources.getDimensionPixelSize(if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.SignedAndEncrypted.height else BarcodeType.Pdf417.Rotating.SignedAndEncrypted.height),
                tokenData.allowEmptyAssertion)
        )
    } else if (retVersion is RetVersion.Encrypted && tokenData.allowEmptyAssertion && eventKey != null && retToken != null && devicePublicKey != null && devicePublicKeySignature != null) {
        // Taken only when allowEmptyAssertion is true. An Encrypted token without it, or with a
        // missing key, is not a Default version, so it reaches OnError at the end.
        viewModel.startPollingRet(
            RetPollingData.Encrypted(
                retToken, eventKey, devicePublicKey, devicePublicKeySignature,
                (if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.Encrypted else BarcodeType.Pdf417.Rotating.Encrypted),
                context.resources.getDimensionPixelSize(if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.Encrypted.width else BarcodeType.Pdf417.Rotating.Encrypted.width),
                context.resources.getDimensionPixelSize(if (retVersion.barcodeFormat == BarcodeFormat.AZTEC) BarcodeType.Aztec.Encrypted.height else BarcodeType.Pdf417.Rotating.Encrypted.height)
            )
        )
    } else if (retVersion is RetVersion.Default && encodedData != null && encodedData.isStaticPdf417 && barcode != null) {
        // A Default token marked static with a barcode present gets one fixed PDF417 bitmap
        // instead of rotating polling.
        viewModel(
            SecureEntryViewModel.Intent.GenerateBitmap(
                barcode,
                BarcodeType.Pdf417.Static,
                context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Static.width),
                context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Static.height)
            )
        )
    } else if (retVersion is RetVersion.Default) {
        // Probes the clock first. Both a null result and an exception leave timeNow null, which
        // triggers a sync before polling starts.
        var timeNow: Date? = null
        try {
            // Lets get a valid timestamp
            timeNow = SecureEntryClock.getInstance(context).now()
        } catch (e: Exception) {
            // timeNow stays null, so the clock gets synced below
        }

        if (timeNow != null) {
            // The time lambda is passed in rather than a single value, so each use reads the clock
            // again and falls back to device time on error. encodedData may be null here, in which
            // case the token and keys are passed as null.
            viewModel.startPollingRet(
                RetPollingData.Default(
                    encodedData?.token,
                    encodedData?.customerKey,
                    encodedData?.eventKey,
                    context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.width),
                    context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.height),
                    ) {
                    getCurrentTime()
                }
            )
        } else {
            // Uses the application context for the clock instance, while the polling data still
            // reads its dimensions through the passed context.
            SecureEntryClock.getInstance(context.applicationContext)
                .syncTime(object : SecureEntryClock.Callback {
                    // After a successful sync, starts the same Default polling as the branch
                    // above, still reading the time through getCurrentTime.
                    override fun onComplete(offset: Long, now: Date) {
                        viewModel.startPollingRet(
                            RetPollingData.Default(
                                encodedData?.token,
                                encodedData?.customerKey,
                                encodedData?.eventKey,
                                context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.width),
                                context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.height),
                                ) {
                                getCurrentTime()
                            }
                        )
                    }

                    // If the sync fails, polling uses the device time directly and does not go
                    // through SecureEntryClock.
                    override fun onError() {
                        viewModel.startPollingRet(
                            RetPollingData.Default(
                                encodedData?.token,
                                encodedData?.customerKey,
                                encodedData?.eventKey,
                                context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.width),
                                context.resources.getDimensionPixelSize(BarcodeType.Pdf417.Rotating.Default.height),
                                ) { Calendar.getInstance().time }
                        )
                    }
                })
        }
    } else {
        // Reached when no branch matched. Examples are a SignedAndEncrypted token missing a key,
        // an Encrypted token without allowEmptyAssertion, or a flat request for a non-Default
        // version that has no barcode.
        viewModel(SecureEntryViewModel.Intent.OnError)
    }
}


/**
 * Decodes the token as standard Base64, reads it as UTF-8 JSON into DecodedTokenData, and copies
 * its fields into EntryData. A null parse result gives null.
 */
fun decodeToken(token: String): EntryData? {
    return try {
        val decodedToken = String(Base64.decode(token, Base64.DEFAULT), Charsets.UTF_8)
        val decodedTokenData = Gson().fromJson(decodedToken, DecodedTokenData::class.java)
        decodedTokenData?.let {
            EntryData(
                it.barcode,
                it.entryToken,
                it.customerKey,
                it.eventKey,
                it.devicePublicKey,
                it.devicePublicKeySignature,
                it.rotatingToken,
            )
        }
    } catch (iae: IllegalArgumentException) {
        fallbackDecodeToken(token)
    } catch (jse: JsonSyntaxException) {
        fallbackDecodeToken(token)
    }
}

// Used when the token is not a base 64 encoded json token,
// so the raw token can still be displayed as a barcode.
fun fallbackDecodeToken(token: String): EntryData? {
    // The token is accepted if any one of the three patterns matches the whole string. For
    // example, "ABC-123" fails the Base64 check because of the '-' and fails the digit pattern,
    // but it matches the MICROFLEX pattern, so it still becomes EntryData.
    return if (base64Regex.matcher(token).matches() ||
        barcodeRegex.matcher(token).matches() ||
        isMicroflexBarcode(token)
    ) {
        return EntryData(token)
    } else {
        null
    }
}

/**
 * Checks whether the passed [barcode] is a valid MICROFLEX barcode or not.
 */
private fun isMicroflexBarcode(barcode: String) = MICROFLEX_BARCODE_PATTERN.matcher(barcode).matches()
