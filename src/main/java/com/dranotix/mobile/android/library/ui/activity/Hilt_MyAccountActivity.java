/*
 * Wires MyAccountActivity, above AbstractActivity, into Hilt. It keeps one lazily created
 * component manager and injects fields once through a context-available listener added in the
 * constructor. It also holds a saved-state holder between onCreate and onDestroy and serves view
 * models through Hilt's factory. The androidx base dispatches that listener within onCreate, so
 * injected fields are usable once super.onCreate has returned.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * A base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class, in
 * the form Hilt generates it (written by hand: no annotation processor runs in this build).
 */
public abstract class Hilt_MyAccountActivity extends AbstractActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Only registers the listener; the component manager depends on the application, which the
   * activity does not have during construction.
   */
  Hilt_MyAccountActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate so default creation extras exist. Without a Hilt application the
    // holder is never fetched and stays null.
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only on a holder reporting itself invalid, so existing extras are not
      // replaced.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null exactly when onCreate skipped the holder because the application is not a Hilt
    // component manager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking on a volatile field: reads after creation take no lock, and concurrent
   * first calls create one manager between them.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The injected flag keeps injection to one run even if the listener fires again. The component
   * must implement MyAccountActivity_GeneratedInjector, or the cast throws ClassCastException. The
   * unchecked cast relies on this object being a MyAccountActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyAccountActivity_GeneratedInjector) this.generatedComponent()).injectMyAccountActivity(UnsafeCasts.<MyAccountActivity>unsafeCast(this));
    }
  }

  /**
   * Returns Hilt's activity factory around the inherited one, so Hilt view models receive
   * dependencies and others use the wrapped factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
