/*
 * Supplies listener objects for dependency injection: get and newInstance each build a new one
 * with no arguments, while create returns one shared factory held by a lazily initialized nested
 * holder class.
 */
package com.dranotix.mobile.android.library.amelia.javascriptinterface;

import dagger.internal.Factory;

public final class AmeliaWebViewListenerImpl_Factory implements Factory<AmeliaWebViewListenerImpl> {
    @Override
    public AmeliaWebViewListenerImpl get() {
        return newInstance();
    }

    public static AmeliaWebViewListenerImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AmeliaWebViewListenerImpl newInstance() {
        return new AmeliaWebViewListenerImpl();
    }

    private static final class InstanceHolder {
        static final AmeliaWebViewListenerImpl_Factory INSTANCE = new AmeliaWebViewListenerImpl_Factory();
    }
}
