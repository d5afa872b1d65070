package com.dranotix.mobile.android.library.ui.activity.verifiedfan;

import android.webkit.ValueCallback;

import java.lang.ref.WeakReference;

/**
 * Told by the cookie manager when the sign-in cookie is set: the page is loaded only then, so its
 * first request already carries the cookie. The screen is held weakly; a closed screen loads nothing.
 */
public class CookieCallback implements ValueCallback<Boolean> {

    private final WeakReference<VerifiedFanWebView> screenRef;
    private final String url;

    public CookieCallback(VerifiedFanWebView screen, String url) {
        this.screenRef = new WeakReference<>(screen);
        this.url = url;
    }

    @Override
    public void onReceiveValue(Boolean cookieSet) {
        VerifiedFanWebView screen = screenRef.get();
        if (screen != null && !screen.isFinishing()) {
            VerifiedFanWebView.loadPageInView(screen, url, true);
        }
    }
}
