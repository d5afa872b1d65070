/*
 * Hook through which Hilt-generated components inject an InboxFragment.
 */
package com.dranotix.mobile.android.library.inbox;

public interface InboxFragment_GeneratedInjector {
  void injectInboxFragment(InboxFragment inboxFragment);
}
