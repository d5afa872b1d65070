package com.dranotix.mobile.android.library.deeplink;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Deep link path templates that the annotated activity handles, for one link source.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TmWebNonProdDeepLink {
    String[] value();
}
