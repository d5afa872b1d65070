/*
 * Drives SecureEntryViewModel with its real use cases and key store, then reads the barcode it
 * publishes in uiState as a pair of barcode type and bitmap. The first test steps a controllable
 * clock across a 15-second boundary and checks that the bitmap is redrawn with different pixels.
 * The second passes an encoded token with an encrypted PDF_417 version through setToken. Both wait
 * with awaitBitmap, which keeps idling the main looper until a bitmap other than the previous one
 * appears.
 */
package com.dranotix.presence

import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.signing.local.SecureEntryKeyStore
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rotating entry barcode (RET) of a ticket's token. */
@RunWith(RobolectricTestRunner::class)
class SecureEntryViewModelTest {

    // Built as the view model's own factory builds it for the barcode composable.
    private val viewModel = SecureEntryViewModel(
        createTokenBitmapUseCase = CreateTokenBitmapUseCase(),
        createRetMetadataUseCase = CreateRetMetadataUseCase(),
        convertRetMetadataToProtobufUseCase =
            ConvertRetMetadataToProtobufUseCase(ConvertDeviceKeyBindingToProtobufUseCase()),
        keyStore = SecureEntryKeyStore(),
        secureEntryClock = null,
    )

    @Test
    fun theRotatingBarcodeIsDrawnAgainWithTheCodesOfTheNextStep() {
        // 1_800_000_015_000 ms is exactly 120,000,001 steps of 15,000 ms, so no part of a step has
        // passed yet.
        var now = Date(1_800_000_015_000L) // the start of a 15-second step
        // currentTime reads the var now on each call, so changing now later moves the clock the
        // view model sees.
        viewModel.startPollingRet(
            RetPollingData.Default(
                token = "c2VjdXJlLXRva2Vu",
                customerKey = null,
                eventKey = "3132333435363738393031323334353637383930",
                width = 600,
                height = 150,
                currentTime = { now },
            )
        )
        val first = awaitBitmap(previous = null)

        // Adding 15,000 ms puts the clock at the start of the next step, and idleFor then advances
        // the main looper by 15 s so a delayed refresh can run.
        now = Date(now.time + 15_000L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val second = awaitBitmap(previous = first)

        assertTrue(viewModel.uiState.value.bitmap!!.first is BarcodeType.Pdf417.Rotating.Default)
        // Different pixels, not just a new Bitmap object, show that the content changed with the
        // step.
        assertFalse(pixels(first).contentEquals(pixels(second)))
    }

    @Test
    fun anEncryptedTicketShowsTheEncryptedRotatingPdf417() {
        // The JSON is Base64-encoded without line breaks, which is the form setToken is handed
        // here.
        val token = Base64.encodeToString(
            """{"entryToken":"c2VjdXJlLXRva2Vu","eventKey":"3132333435363738393031323334353637383930",
               "devicePublicKey":"AQIDBA","devicePublicKeySignature":"BQYHCA=="}""".toByteArray(),
            Base64.NO_WRAP
        )

        setToken(
            viewModel,
            SecureEntryFragment.TokenData(token, retVersion = RetVersion.Encrypted(BarcodeFormat.PDF_417)),
            RuntimeEnvironment.getApplication()
        )
        awaitBitmap(previous = null)

        // The encrypted RET version yields the encrypted rotating PDF417 type.
        assertEquals(BarcodeType.Pdf417.Rotating.Encrypted, viewModel.uiState.value.bitmap!!.first)
    }

    /**
     * Returns the first bitmap in uiState that is not the same object as previous, compared by
     * identity. Between checks it idles the main looper and spins. After 20 s of wall-clock time,
     * check throws IllegalStateException with no barcode drawn.
     */
    private fun awaitBitmap(previous: Bitmap?): Bitmap {
        val deadline = System.nanoTime() + 20_000_000_000L
        while (true) {
            viewModel.uiState.value.bitmap?.second?.takeIf { it !== previous }?.let { return it }
            check(System.nanoTime() < deadline) { "no barcode drawn" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.onSpinWait()
        }
    }

    /**
     * Copies every pixel into one array with a stride equal to the width, so two bitmaps of the
     * same size compare element by element.
     */
    private fun pixels(bitmap: Bitmap): IntArray =
        IntArray(bitmap.width * bitmap.height).also {
            bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        }
}
