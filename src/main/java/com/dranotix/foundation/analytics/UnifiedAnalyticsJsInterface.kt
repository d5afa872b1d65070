/*
 * Parses the analytics calls that a web page makes over the bridge and passes them on to a
 * listener that can be swapped or removed. Cart and transaction calls build an entity from the
 * payload's required object, then add the products and custom attributes through the private
 * converters. Action calls flatten the JSON, page views go through the mapper, and two calls are
 * only logged. The listener field is shared state that setListener replaces, so each forwarding
 * call reads it once through a null-safe call.
 */
package com.dranotix.foundation.analytics

import android.webkit.JavascriptInterface
import com.github.wnameless.json.flattener.JsonFlattener
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.foundation.mapper.UALPageViewMapper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * The analytics half of the page bridge: parses each JSON payload and hands it to the listener.
 * Commerce payloads carry "transaction" or "cart", "products" and "customAttributes", with the
 * field names of the entities.
 */
class UnifiedAnalyticsJsInterface(
    listener: UnifiedAnalyticsListener,
    private val mapper: UALPageViewMapper,
) : IUnifiedAnalyticsJsInterface {
    /**
     * It is nullable so that setListener can detach it. Each forwarding call below uses ?. and
     * does nothing while it is null.
     */
    private var listener: UnifiedAnalyticsListener? = listener

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        // A payload that is not JSON, or that has no "cart" object, throws JSONException from
        // getJSONObject. The exception is only logged, so nothing reaches the listener.
        try {
            val jsonObject = JSONObject(json)
            val cart = jsonObject.getJSONObject("cart").let {
                Cart(
                    totalAmount = it.optDouble("totalAmount", 0.0),
                    tax = it.optDouble("tax", 0.0),
                    shipping = it.optDouble("shipping", 0.0),
                    currency = it.optString("currency")
                )
            }
            // A missing "products" array or "customAttributes" object gives an empty list or map
            // through the converters below, not an error.
            listener?.didAddToCart(cart, jsonObject.optJSONArray("products").toProducts(), jsonObject.optJSONObject("customAttributes").toStringMap())
        } catch (e: JSONException) {
            Timber.tag(TAG).e(e, "appviewAddToCartEvent: invalid payload")
        }
    }

    /**
     * Action payloads are flattened into dotted keys, such as "data.event.action".
     */
    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        try {
            // Each value becomes text through a string template, so a JSON null arrives as the
            // text "null". Input that raises a RuntimeException is logged and dropped.
            val action = JsonFlattener.flattenAsMap(json).mapValues { (_, value) -> "$value" }
            listener?.didPerformActionWith(action)
        } catch (e: RuntimeException) {
            Timber.tag(TAG).e(e, "appviewLogAction: invalid payload")
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    override fun appviewLogPageView(json: String) {
        // Nothing is caught here, unlike the other payload calls. An exception from the mapper
        // leaves the bridge call, as @Throws declares, and null values become "null".
        val pageView = mapper.jsonStringToMap(json).mapValues { (_, value) -> "$value" }
        listener?.didViewPage(pageView)
    }

    /**
     * The analytics listener has no promoted-click call; a page bridge that handles it overrides
     * this.
     */
    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) {
        Timber.tag(TAG).d("appviewTmPromotedClick: %s", json)
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        try {
            val jsonObject = JSONObject(json)
            // A missing "transaction" object throws JSONException, which is logged. Missing
            // amounts default to 0.0.
            val transaction = jsonObject.getJSONObject("transaction").let {
                Transaction(
                    transactionId = it.optString("transactionId"),
                    totalAmount = it.optDouble("totalAmount", 0.0),
                    tax = it.optDouble("tax", 0.0),
                    shipping = it.optDouble("shipping", 0.0),
                    currency = it.optString("currency")
                )
            }
            listener?.didTransaction(transaction, jsonObject.optJSONArray("products").toProducts(), jsonObject.optJSONObject("customAttributes").toStringMap())
        } catch (e: JSONException) {
            Timber.tag(TAG).e(e, "appviewTransactionEvent: invalid payload")
        }
    }

    /**
     * The analytics listener has no location call; a page bridge that opens the location selector
     * overrides this.
     */
    @JavascriptInterface
    override fun displayNativeLocationSelector(json: String) {
        Timber.tag(TAG).d("displayNativeLocationSelector: %s", json)
    }

    /**
     * Passing null detaches the listener, and later calls from the page are then dropped.
     */
    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }

    /**
     * A null array gives an empty list. Entries that are not objects make optJSONObject return
     * null and are skipped, so [{"id":"a"}, 5] gives one product.
     */
    private fun JSONArray?.toProducts(): List<Product> {
        if (this == null) return emptyList()
        return (0 until length()).mapNotNull { optJSONObject(it) }.map {
            // Price and quantity are checked with isNull first, so an absent or null value stays
            // null instead of getting optDouble's or optInt's fallback.
            Product(
                name = it.optStringOrNull("name"),
                id = it.optStringOrNull("id"),
                price = if (it.isNull("price")) null else it.optDouble("price"),
                quantity = if (it.isNull("quantity")) null else it.optInt("quantity"),
                category = it.optStringOrNull("category"),
                discount = it.optStringOrNull("discount"),
                variant = it.optStringOrNull("variant"),
                customAttributes = it.optJSONObject("customAttributes").toStringMap()
            )
        }
    }

    /**
     * isNull is true both for an absent key and for JSON null, so either case yields null rather
     * than optString's default.
     */
    private fun JSONObject.optStringOrNull(key: String): String? = if (isNull(key)) null else optString(key)

    /**
     * Each value is rendered by optString, so numbers and nested objects arrive as their text, and
     * a null object gives an empty map.
     */
    private fun JSONObject?.toStringMap(): Map<String, String> {
        if (this == null) return emptyMap()
        return keys().asSequence().associateWith { optString(it) }
    }

    private companion object {
        const val TAG = "UnifiedAnalyticsJs"
    }
}
