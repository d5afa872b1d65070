/*
 * Injects TMFirebaseService's dependencies. onCreate asks a lazily created ServiceComponentManager
 * for the service component, casts it to TMFirebaseService_GeneratedInjector and injects the
 * subclass once. It does this before letting FirebaseMessagingService start.
 */
package com.dranotix.mobile.android.library.livechat;

import androidx.annotation.CallSuper;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the @AndroidEntryPoint service TMFirebaseService, written by hand in the form Hilt generates:
 * injects its fields through TMFirebaseService_GeneratedInjector when the service is created.
 */
public abstract class Hilt_TMFirebaseService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * volatile for the double-checked locking in componentManager, so other threads see the manager
   * only when it is fully built.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run its body once, even if a subclass calls it again.
   */
  private boolean injected = false;

  Hilt_TMFirebaseService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first so the injected fields are already set when the superclass's onCreate
    // runs.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TMFirebaseService_GeneratedInjector) this.generatedComponent()).injectTMFirebaseService(UnsafeCasts.<TMFirebaseService>unsafeCast(this));
    }
  }
}
