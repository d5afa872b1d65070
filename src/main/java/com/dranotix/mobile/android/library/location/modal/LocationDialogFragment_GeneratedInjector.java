/*
 * Declares the one method that a LocationDialogFragment receives its injected fields through.
 */
package com.dranotix.mobile.android.library.location.modal;

public interface LocationDialogFragment_GeneratedInjector {
  void injectLocationDialogFragment(LocationDialogFragment locationDialogFragment);
}
