package com.dranotix.mobile.android.library.checkout.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry.Type;
import com.airbnb.deeplinkdispatch.Parser;
import com.dranotix.mobile.android.library.checkout.activity.TmPaymentOptionsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Deep-link table of the checkout screens, in the form of the app's AppDeepLinkModuleLoader: each
 * DeepLinkEntry pairs a URI template with the class (and, for a METHOD entry, the static method
 * that builds the intents) that opens it. The entries are the checkout module's @DeepLink
 * declarations: the payment options screen's task stack builder.
 */
public final class CheckoutDeepLinkModuleLoader implements Parser {

    public static final List<DeepLinkEntry> REGISTRY;

    static {
        List<DeepLinkEntry> list = new ArrayList<>();
        list.add(new DeepLinkEntry("native://paymentoptions", Type.METHOD, TmPaymentOptionsActivity.class, "intentForTaskStackBuilderMethods"));
        list.add(new DeepLinkEntry("https://auth.example/mapi/native/paymentoptions", Type.METHOD, TmPaymentOptionsActivity.class, "intentForTaskStackBuilderMethods"));
        REGISTRY = Collections.unmodifiableList(list);
    }

    /**
     * Returns the first entry whose template matches uri, or null when none does.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
