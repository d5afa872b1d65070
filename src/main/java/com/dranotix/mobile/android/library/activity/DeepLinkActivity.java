package com.dranotix.mobile.android.library.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dranotix.mobile.android.library.checkout.deeplink.CheckoutDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;

/**
 * Receives the links opened from outside the app (the manifest's intent filters) and hands each to
 * the DeepLinkDelegate, which starts the screen that the app's or the checkout's link table names;
 * a link that no table names opens nothing.
 */
public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DeepLinkDelegate(new AppDeepLinkModuleLoader(), new CheckoutDeepLinkModuleLoader()).dispatchFrom(this);
        finish();
    }
}
