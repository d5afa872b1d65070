package com.lorrovia.sdk.ubform.sdk.campaign;

import com.lorrovia.sdk.ubform.IdlingResourcesHelper;

// No-op helper: idling resources are not available in this build type
public final class IdlingHelper implements IdlingResourcesHelper {

  /**
   * The name is ignored.
   */
  public IdlingHelper(String nameIdlingResources) {
  }

  /**
   * Always throws ClassNotFoundException, so callers must catch it instead of using a resource.
   */
  public final Object getIdlingResource() throws Throwable {
    throw new ClassNotFoundException("Idling resources not present in Release build type");
  }

  @Override
  public void increment() {}

  @Override
  public void decrement() {}
}
