/*
 * Builds a LightStep tracer from string resources and opens spans for web views and discovery API
 * requests. Each span is stored in spanMap under its URL. The matching stop method finishes and
 * removes the span for that URL, and clearAll finishes and drops every open span. If the tracer
 * could not be built, every start stores a null span and every stop does nothing.
 */
package com.dranotix.mobile.android.library.tracking.lightstep

import android.content.Context
import com.lightstep.tracer.android.Tracer
import com.lightstep.tracer.shared.Options
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.lightstep.LightstepTrackerInterface
import com.dranotix.mobile.android.library.R
import io.opentracing.Span
import java.net.MalformedURLException
import timber.log.Timber

class LightStepTracker(context: Context?) :
        LightstepTrackerInterface {

    /**
     * Stays null when the Options build throws MalformedURLException.
     */
    var lightStepTracer: Tracer? = null

    /**
     * Keyed by URL, so a stop call must pass the same URL string as its start; values are null
     * when the tracer is null.
     */
    var spanMap: MutableMap<String, Span?> = mutableMapOf<String, Span?>()

    init {
        // Debuggable builds report to the preprod collector host.
        val collectorHost = if (SharedToolkit.isDebuggable()) "preprod.tracing-collector.example" else "tracing-collector.example"
        // With a null context, both component name and product code are null.
        val componentName = context?.getString(R.string.lightstep_component_name)
        val productCode = context?.getString(R.string.lightstep_product_code)

        try {
            val options = Options.OptionsBuilder()
                    .withComponentName(componentName)
                    .withAccessToken(componentName)
                    .withCollectorHost(collectorHost)
                    .withCollectorProtocol("https")
                    .withTag("tm.productCode", productCode)
                    .build()
            lightStepTracer = Tracer(context, options)

        } catch (e: MalformedURLException) {
            Timber.e(e)
        }

    }


    override fun startDiscoveryWebviewTrace(url: String) {
        val locationKey = if(SharedToolkit.isInternationalBuild()) "country" else "location"
        val span = lightStepTracer?.buildSpan("tm.appview.discovery")
                ?.withTag("url", url)
                ?.withTag("appview", "discovery-webview")
                ?.withTag("span.kind", "client")
                ?.start()
        // A second start with the same URL replaces the earlier map entry.
        spanMap[url] = span
    }


    override fun stopDiscoveryWebviewTrace(url: String) {
        // An unknown URL is a no-op for both finish and remove.
        spanMap[url]?.finish()
        spanMap.remove(url)
    }


    override fun startEdpWebviewTrace(url: String, eventId: String, userAgent: String) {
        // The operation name keeps the literal {eventID} placeholder, and the actual id goes in
        // the tm.event_id tag.
        val span = lightStepTracer?.buildSpan("GET /event/{eventID}")
                ?.withTag("http.url", url)
                ?.withTag("http.method", "GET")
                ?.withTag("tm.appview", "EDP-webview")
                ?.withTag("span.kind", "client")
                ?.withTag("tm.event_id", eventId)
                ?.withTag("request.header.user-agent", userAgent)
                ?.start()

        spanMap[url] = span
    }

    override fun stopEdpWebviewTrace(url: String) {
        spanMap[url]?.finish()
        spanMap.remove(url)
    }


    override fun startCheckoutWebviewTrace(url: String) {
        val locationKey = if(SharedToolkit.isInternationalBuild()) "country" else "location"
        val span = lightStepTracer?.buildSpan("tm.appview.checkout")
                ?.withTag("url", url)
                ?.withTag("appview", "Checkout-webview")
                ?.withTag("span.kind", "client")
                ?.start()
        spanMap[url] = span
    }

    override fun stopCheckoutWebviewTrace(url: String) {
        spanMap[url]?.finish()
        spanMap.remove(url)
    }

    override fun startDiscoveryApiEventDetailsRequest(url: String, eventId: String) {
        val span = lightStepTracer?.buildSpan("tm.voltron.disco-api")
                ?.withTag("url", url)
                ?.withTag("voltron", "Discovery API")
                ?.withTag("event", eventId)
                ?.withTag("span.kind", "client")
                ?.start()
        spanMap[url] = span
    }

    override fun stopDiscoveryApiEventDetailsRequest(url: String) {
        spanMap[url]?.finish()
        spanMap.remove(url)
    }

    override fun clearAll() {
        // Every open span is finished before the map is emptied.
        spanMap.values.forEach {
            it?.finish()
        }
        spanMap.clear()
    }

}
