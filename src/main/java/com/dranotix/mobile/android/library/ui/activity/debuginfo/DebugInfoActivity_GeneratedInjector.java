/*
 * Declares one method that fills the fields of a given DebugInfoActivity.
 */
package com.dranotix.mobile.android.library.ui.activity.debuginfo;

public interface DebugInfoActivity_GeneratedInjector {
  void injectDebugInfoActivity(DebugInfoActivity debugInfoActivity);
}
