/*
 * Holds the view model's fully qualified class name as a string map key, next to a static field
 * typed to that class.
 */
package com.dranotix.mobile.android.library.ui.onboarding.notification;

public final class OnboardingNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OnboardingNotificationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationViewModel";
}
