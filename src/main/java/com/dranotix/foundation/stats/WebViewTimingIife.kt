package com.dranotix.foundation.stats

/**
 * WebView-stat IIFE.
 *
 * Captures two timings using the W3C Performance API:
 *
 *  - `request_ms`  = `responseEnd - requestStart` from
 *                    `performance.getEntriesByType('navigation')[0]`
 *  - `render_ms`   = `tm-rendered` mark − `responseEnd`
 *                    OR  `LargestContentfulPaint.startTime − responseEnd`
 *                    (1.5 s after `load`, if no mark was seen)
 *
 * Reports at most once via a local `reported` guard. If neither signal has
 * reported within 28 s of the script running, it reports with
 * `bridge_no_render=true` so the stat is never silently dropped.
 *
 * Every step is wrapped in try/catch so a failure never escapes into the page.
 * No global bleed (the whole body is IIFE-scoped).
 */
internal object WebViewTimingIife {
    /**
     * The script calls `window[bridgeName]`, so this must match the name the native object is
     * exposed under.
     */
    const val BRIDGE_NAME = "tmStats"
    /**
     * This method receives a single argument, the payload serialised with JSON.stringify.
     */
    const val REPORT_METHOD = "reportWebViewTiming"

    /**
     * bridgeName is spliced into a single-quoted JS string and reportMethod into a property
     * access, so both must be plain identifiers. The first signal to call send wins: a
     * `tm-rendered` mark, then LCP 1.5 s after load, then the 28 s fallback. Example: responseEnd
     * 400 and a mark at 1150 give render_ms 750. request_ms is null when either navigation time is
     * 0, and size falls back to 0. page_elapsed_ms feeds the native overhead calculation.
     */
    fun script(
        bridgeName: String,
        reportMethod: String,
    ): String =
        """
        (function() {
          try {
            var reported = false;
            function send(renderMs, bridgeNoRender, renderSource) {
              if (reported) return; reported = true;
              try {
                var nav = (performance.getEntriesByType('navigation')||[])[0] || {};
                var reqMs = (nav.responseEnd && nav.requestStart) ? Math.round(nav.responseEnd - nav.requestStart) : null;
                var size = nav.transferSize || nav.encodedBodySize || 0;
                var payload = {
                  request_ms: reqMs,
                  render_ms: renderMs,
                  response_size_bytes: size,
                  page_elapsed_ms: Math.round(performance.now()),
                  bridge_no_render: !!bridgeNoRender,
                  render_source: renderSource
                };
                window['$bridgeName'].$reportMethod(JSON.stringify(payload));
              } catch (e) {}
            }
            var responseEnd = 0;
            try { var n=(performance.getEntriesByType('navigation')||[])[0]; if(n) responseEnd=n.responseEnd; } catch(e){}
            var lastLcp = 0;
            try {
              var po = new PerformanceObserver(function(list){
                var es=list.getEntries(); if(es.length){ lastLcp=es[es.length-1].startTime; }
              });
              po.observe({type:'largest-contentful-paint', buffered:true});
            } catch(e) {}
            try {
              var mo = new PerformanceObserver(function(list){
                var marks=list.getEntriesByName ? list.getEntriesByName('tm-rendered') : [];
                if (marks && marks.length) { send(Math.round(marks[0].startTime - responseEnd), false, 'mark'); }
              });
              mo.observe({type:'mark', buffered:true});
            } catch(e) {}
            window.addEventListener('load', function(){
              setTimeout(function(){
                if (!reported && lastLcp) send(Math.round(lastLcp - responseEnd), false, 'lcp');
              }, 1500);
            });
            setTimeout(function(){ if(!reported) send(null, true, null); }, 28000);
          } catch (e) {}
        })();
    """.trimIndent()
}
