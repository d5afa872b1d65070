/*
 * Dagger entry point through which a component injects HelpOrderSelectionFragment's fields.
 */
package com.dranotix.mobile.android.library.ui.fragment.help;

public interface HelpOrderSelectionFragment_GeneratedInjector {
  void injectHelpOrderSelectionFragment(HelpOrderSelectionFragment helpOrderSelectionFragment);
}
