package com.dranotix.purchase.internal.ui.checkout.mapper

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranotix.purchase.entity.ICCPTransaction
import timber.log.Timber

/**
 * Reads the transaction that an international (ICCP) checkout page reports. Field names are those
 * of [ICCPTransaction]; malformed JSON gives null.
 */
class ICCPTransactionMapper {
    private val gson = Gson()

    fun fromJson(json: String): ICCPTransaction? {
        return try {
            gson.fromJson(json, ICCPTransaction::class.java)
        } catch (e: JsonSyntaxException) {
            Timber.e("ICCPTransactionMapper invalid json $e")
            null
        }
    }
}
