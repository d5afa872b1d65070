package com.dranotix.mobile.android

import android.view.View
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The emulated device's WebView engine (a device stand-in) takes the frame that its parent lays
 * it out in, as a device's engine does; Robolectric's engine keeps every WebView at 0 x 0, so no
 * page would ever be shown. Everything else is Robolectric's WebView.
 */
@Implements(WebView::class)
class ShadowDeviceWebView : ShadowWebView() {

    @RealObject
    private lateinit var view: WebView

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(ViewFrame::class.java, view).setFrame(left, top, right, bottom)

    @ForType(View::class)
    interface ViewFrame {
        @Direct
        fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }
}
