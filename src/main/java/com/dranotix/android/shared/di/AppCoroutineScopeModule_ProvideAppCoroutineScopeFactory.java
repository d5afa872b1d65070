/*
 * Hands Dagger the app-wide CoroutineScope by calling the AppCoroutineScopeModule singleton's
 * provider method, and throws if that method returns null.
 */
package com.dranotix.android.shared.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AppCoroutineScopeModule_ProvideAppCoroutineScopeFactory implements Factory<CoroutineScope> {
    @Override
    public CoroutineScope get() {
        // Each call asks the module again, because this factory keeps no instance of its own.
        return provideAppCoroutineScope();
    }

    public static AppCoroutineScopeModule_ProvideAppCoroutineScopeFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineScope provideAppCoroutineScope() {
        return Preconditions.checkNotNullFromProvides(AppCoroutineScopeModule.INSTANCE.provideAppCoroutineScope());
    }

    /**
     * The JVM initializes this holder only on the first create() call, which makes the one
     * stateless factory lazily and exactly once.
     */
    private static final class InstanceHolder {
        static final AppCoroutineScopeModule_ProvideAppCoroutineScopeFactory INSTANCE = new AppCoroutineScopeModule_ProvideAppCoroutineScopeFactory();
    }
}
