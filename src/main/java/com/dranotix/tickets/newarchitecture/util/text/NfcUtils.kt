package com.dranotix.tickets.newarchitecture.util.text

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter

/** Whether the device has NFC hardware (turned on or not). */
@JvmName("isNfcSupportedOf")
fun isNfcSupported(context: Context): Boolean =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC) &&
        NfcAdapter.getDefaultAdapter(context) != null

/** The same as isNfcSupported(this). */
fun Context.isNfcSupported(): Boolean = isNfcSupported(this)
