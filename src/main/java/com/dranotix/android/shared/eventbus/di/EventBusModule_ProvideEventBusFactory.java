/*
 * Provides an EventBus through a specific EventBusModule instance that is passed to create(),
 * rather than a singleton module. Each get() calls that instance's provideEventBus and throws if
 * it returns null.
 */
package com.dranotix.android.shared.eventbus.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class EventBusModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final EventBusModule module;

  private EventBusModule_ProvideEventBusFactory(EventBusModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideEventBus(module);
  }

  public static EventBusModule_ProvideEventBusFactory create(EventBusModule module) {
    return new EventBusModule_ProvideEventBusFactory(module);
  }

  /**
   * Any caching of the bus is up to the module's own method, because this wrapper only checks for
   * null.
   */
  public static EventBus provideEventBus(EventBusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }
}
