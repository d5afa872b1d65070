/*
 * Holds popup content parsed by Gson: required header, body and button text, each with optional
 * French and Spanish variants, plus several optional links.
 */
package com.obrenor.app.model

import com.google.gson.annotations.SerializedName

data class MyOrderPopup(
    val version: String,
    @SerializedName("headerText")
    val headerText: String,
    @SerializedName("headerTextFr")
    val headerTextFr: String?,
    @SerializedName("headerTextEs")
    val headerTextEs: String?,
    @SerializedName("bodyText")
    val bodyText: String,
    @SerializedName("bodyTextFr")
    val bodyTextFr: String?,
    @SerializedName("bodyTextEs")
    val bodyTextEs: String?,
    @SerializedName("buttonText")
    val buttonText: String,
    @SerializedName("buttonTextFr")
    val buttonTextFr: String?,
    @SerializedName("buttonTextEs")
    val buttonTextEs: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("urlUs")
    val urlUs: String?,
    @SerializedName("urlCa")
    val urlCa: String?,
    @SerializedName("urlCaFr")
    val urlCaFr: String?,
    var disMissed: Boolean?
)
