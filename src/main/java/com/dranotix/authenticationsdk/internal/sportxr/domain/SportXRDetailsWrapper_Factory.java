/*
 * Builds SportXRDetailsWrapper objects on request: create() stores a provider of
 * SportXRDetailsComponent.Builder, and each get() fetches a builder from it and hands it to
 * newInstance.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain;

import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SportXRDetailsWrapper_Factory implements Factory<SportXRDetailsWrapper> {
  private final Provider<SportXRDetailsComponent.Builder> builderProvider;

  private SportXRDetailsWrapper_Factory(
      Provider<SportXRDetailsComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public SportXRDetailsWrapper get() {
    // The provider is read here rather than in the constructor, so each call constructs a new
    // wrapper around whatever builder the provider returns at that moment.
    return newInstance(builderProvider.get());
  }

  public static SportXRDetailsWrapper_Factory create(
      Provider<SportXRDetailsComponent.Builder> builderProvider) {
    return new SportXRDetailsWrapper_Factory(builderProvider);
  }

  public static SportXRDetailsWrapper newInstance(SportXRDetailsComponent.Builder builder) {
    return new SportXRDetailsWrapper(builder);
  }
}
