package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Intents of the app's own screens.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * Opens the url in the app's web view screen, titled with the title.
     */
    public static Intent createWebIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("PAGE_TITLE", title);
        return intent;
    }
}
