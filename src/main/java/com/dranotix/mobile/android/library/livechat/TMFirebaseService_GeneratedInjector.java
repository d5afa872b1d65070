/*
 * Declares the one method that a TMFirebaseService instance receives its injected fields through.
 */
package com.dranotix.mobile.android.library.livechat;

public interface TMFirebaseService_GeneratedInjector {
  void injectTMFirebaseService(TMFirebaseService tmFirebaseService);
}
