/*
 * Builds a NetworkMonitorRepository for Dagger from a Context and a CoroutineScope. The two are
 * held as providers and resolved only inside get(), so nothing is built until the component asks
 * for the repository. get() passes both values to the static provideNetworkMonitorRepository,
 * which calls the SharedRepositoryModule singleton and throws if it returns null. Because the
 * constructor is private, create() is the only way to get a factory instance.
 */
package com.dranotix.android.shared.di;

import android.content.Context;

import com.dranotix.android.shared.domain.NetworkMonitorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SharedRepositoryModule_ProvideNetworkMonitorRepositoryFactory implements Factory<NetworkMonitorRepository> {
    /**
     * Held unresolved, so the context and scope are looked up again on every get() and not when
     * the factory is built.
     */
    private final Provider<Context> contextProvider;

    private final Provider<CoroutineScope> scopeProvider;

    private SharedRepositoryModule_ProvideNetworkMonitorRepositoryFactory(Provider<Context> contextProvider,
                                                                          Provider<CoroutineScope> scopeProvider) {
        this.contextProvider = contextProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public NetworkMonitorRepository get() {
        // Each call gets fresh values from both providers and calls the module again, so this
        // factory does no caching of its own.
        return provideNetworkMonitorRepository(contextProvider.get(), scopeProvider.get());
    }

    public static SharedRepositoryModule_ProvideNetworkMonitorRepositoryFactory create(
            Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider) {
        return new SharedRepositoryModule_ProvideNetworkMonitorRepositoryFactory(contextProvider, scopeProvider);
    }

    /**
     * Static, so callers that already hold a Context and a scope can build the repository without
     * a factory instance.
     */
    public static NetworkMonitorRepository provideNetworkMonitorRepository(Context context,
                                                                           CoroutineScope scope) {
        return Preconditions.checkNotNullFromProvides(SharedRepositoryModule.INSTANCE.provideNetworkMonitorRepository(context, scope));
    }
}
