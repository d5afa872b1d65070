package com.dranotix.mobile.android.library.ui.activity.debuginfo;

/**
 * Hilt entry point that injects fields into the given fragment.
 */
public interface DebugInfoFragment_GeneratedInjector {
  void injectDebugInfoFragment(DebugInfoFragment debugInfoFragment);
}
