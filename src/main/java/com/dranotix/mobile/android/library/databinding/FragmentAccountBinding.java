/*
 * Exposes the views of the fragment_account screen as public final fields. These cover row
 * containers, toggle switches, labels, icons, badges, dividers, a Compose host and a nested
 * toolbar binding, and static factories inflate or bind the layout. A subclass locates the views
 * and passes them through the protected constructor, after which the references never change.
 * Factories without a component argument read DataBindingUtil's default component and forward to
 * the deprecated overloads, which hand the work to ViewDataBinding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  /**
   * Despite its name this field is a ConstraintLayout, not a TextView, so setText and other
   * TextView calls are not available on it.
   */
  @NonNull
  public final ConstraintLayout accountAboutTextview;

  @NonNull
  public final ConstraintLayout accountAppFeedback;

  @NonNull
  public final ConstraintLayout accountEditDetailsRow;

  @NonNull
  public final ConstraintLayout accountFavorites;

  @NonNull
  public final LinearLayout accountFragment;

  @NonNull
  public final ConstraintLayout accountHelp;

  @NonNull
  public final ConstraintLayout accountInfo;

  @NonNull
  public final ConstraintLayout accountLocation;

  /**
   * A SwitchCompat, so its checked state and change listener come from CompoundButton.
   * accountPushNotificationToggle is the only other field of this type.
   */
  @NonNull
  public final SwitchCompat accountLocationToggle;

  @NonNull
  public final TextView accountManageMyNotification;

  @NonNull
  public final TextView accountManageMyPayments;

  /**
   * The row container is a separate field from the accountManageMyPayments TextView, so row-wide
   * calls and text calls go to different references. accountUseMyCurrentLocationRow pairs with
   * accountUseMyCurrentLocation in the same way.
   */
  @NonNull
  public final ConstraintLayout accountManageMyPaymentsRow;

  @NonNull
  public final ConstraintLayout accountPrivacyPolicy;

  @NonNull
  public final SwitchCompat accountPushNotificationToggle;

  @NonNull
  public final ConstraintLayout accountSecurityRow;

  /**
   * The only button-typed field. Other account entries such as sign-out, help and the privacy
   * policy are held as ConstraintLayout containers.
   */
  @NonNull
  public final AppCompatButton accountSignIn;

  @NonNull
  public final ConstraintLayout accountSignOut;

  @NonNull
  public final TextView accountUseMyCurrentLocation;

  @NonNull
  public final ConstraintLayout accountUseMyCurrentLocationRow;

  @NonNull
  public final TextView accountUserEmailAddress;

  @NonNull
  public final TextView accountUsername;

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final ImageView editDetailsIcon;

  @NonNull
  public final TextView editDetailsText;

  @NonNull
  public final ImageView favoriteHeartIcon;

  @NonNull
  public final TextView giveUsFeedback;

  @NonNull
  public final TextView helpGuidanceTitle;

  /**
   * Typed as plain View, as are horizontalDivider, prefHorizontalDivider and
   * signoutHorizontalDivider, so only generic View calls such as setVisibility apply to these
   * four.
   */
  @NonNull
  public final View helpHorizontalDivider;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextView itemBadge;

  @NonNull
  public final TextView itemBadgeHelp;

  @NonNull
  public final TextView legal;

  /**
   * Hosts Jetpack Compose content inside this View hierarchy. The layout only declares the host,
   * and content is given at run time through setContent.
   */
  @NonNull
  public final ComposeView locationComposeView;

  @NonNull
  public final ImageView locationFlyerIcon;

  @NonNull
  public final ImageView locationPinIcon;

  @NonNull
  public final TextView locationSettings;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageView myCountryEditBox;

  @NonNull
  public final ImageView myCountryIcon;

  @NonNull
  public final ConstraintLayout myCountrySection;

  @NonNull
  public final TextView myCountryText;

  @NonNull
  public final TextView myCurrentCountry;

  @NonNull
  public final TextView myFavorites;

  @NonNull
  public final TextView myLocation;

  @NonNull
  public final ImageView myLocationEditBox;

  @NonNull
  public final ConstraintLayout myNotifications;

  @NonNull
  public final TextView needHelp;

  @NonNull
  public final TextView notificationsSectionTitle;

  @NonNull
  public final TextView notificationsText;

  /**
   * A FrameLayout, kept separate from the TextView itemBadge. numberBadgeHelp and itemBadgeHelp
   * follow the same FrameLayout and TextView split, so container calls and text calls target
   * different fields.
   */
  @NonNull
  public final FrameLayout numberBadge;

  @NonNull
  public final FrameLayout numberBadgeHelp;

  @NonNull
  public final ImageView pencilIcon;

  @NonNull
  public final View prefHorizontalDivider;

  @NonNull
  public final TextView preferencesSectionTitle;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final ImageView privacyPolicyIcon;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final ImageView securityIcon;

  @NonNull
  public final TextView securityText;

  @NonNull
  public final TextView signOut;

  @NonNull
  public final ImageView signOutIcon;

  @NonNull
  public final View signoutHorizontalDivider;

  /**
   * Held as a ScrollView and separate from the accountFragment LinearLayout, so scroll position is
   * read and set only through this field.
   */
  @NonNull
  public final ScrollView svAccountFragment;

  @NonNull
  public final ImageView ticketmasterLogo;

  /**
   * Holds a ToolbarTitleCenterBinding object rather than a View, so the toolbar's views are
   * reached through that binding's own fields instead of through this class.
   */
  @NonNull
  public final ToolbarTitleCenterBinding toolbar;

  @NonNull
  public final ImageView walletChevron;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final TextView welcomeTo;

  @NonNull
  public final ConstraintLayout welcomeToTicketmaster;

  /**
   * Parameters follow the field names in case-sensitive alphabetical order, for example
   * accountUserEmailAddress before accountUsername and signOut before signoutHorizontalDivider. A
   * subclass must therefore pass its views in exactly this sequence. Many neighbours share a type,
   * such as the ConstraintLayout rows or the ImageView icons, so a misplaced argument can still
   * compile while wiring a view to the wrong field.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accountAboutTextview, ConstraintLayout accountAppFeedback,
      ConstraintLayout accountEditDetailsRow, ConstraintLayout accountFavorites,
      LinearLayout accountFragment, ConstraintLayout accountHelp, ConstraintLayout accountInfo,
      ConstraintLayout accountLocation, SwitchCompat accountLocationToggle,
      TextView accountManageMyNotification, TextView accountManageMyPayments,
      ConstraintLayout accountManageMyPaymentsRow, ConstraintLayout accountPrivacyPolicy,
      SwitchCompat accountPushNotificationToggle, ConstraintLayout accountSecurityRow,
      AppCompatButton accountSignIn, ConstraintLayout accountSignOut,
      TextView accountUseMyCurrentLocation, ConstraintLayout accountUseMyCurrentLocationRow,
      TextView accountUserEmailAddress, TextView accountUsername, ImageView bellIcon,
      ImageView bookIcon, TextView currentLocation, ImageView editDetailsIcon,
      TextView editDetailsText, ImageView favoriteHeartIcon, TextView giveUsFeedback,
      TextView helpGuidanceTitle, View helpHorizontalDivider, View horizontalDivider,
      TextView itemBadge, TextView itemBadgeHelp, TextView legal, ComposeView locationComposeView,
      ImageView locationFlyerIcon, ImageView locationPinIcon, TextView locationSettings,
      ImageView messageIcon, ImageView myCountryEditBox, ImageView myCountryIcon,
      ConstraintLayout myCountrySection, TextView myCountryText, TextView myCurrentCountry,
      TextView myFavorites, TextView myLocation, ImageView myLocationEditBox,
      ConstraintLayout myNotifications, TextView needHelp, TextView notificationsSectionTitle,
      TextView notificationsText, FrameLayout numberBadge, FrameLayout numberBadgeHelp,
      ImageView pencilIcon, View prefHorizontalDivider, TextView preferencesSectionTitle,
      TextView privacy, ImageView privacyPolicyIcon, ImageView questionIcon,
      ImageView securityIcon, TextView securityText, TextView signOut, ImageView signOutIcon,
      View signoutHorizontalDivider, ScrollView svAccountFragment, ImageView ticketmasterLogo,
      ToolbarTitleCenterBinding toolbar, ImageView walletChevron, ImageView walletIcon,
      TextView welcomeTo, ConstraintLayout welcomeToTicketmaster) {
    // Runs the ViewDataBinding setup first. Each field below is then assigned once from its
    // like-named parameter, which is the only place these final fields are written.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAboutTextview = accountAboutTextview;
    this.accountAppFeedback = accountAppFeedback;
    this.accountEditDetailsRow = accountEditDetailsRow;
    this.accountFavorites = accountFavorites;
    this.accountFragment = accountFragment;
    this.accountHelp = accountHelp;
    this.accountInfo = accountInfo;
    this.accountLocation = accountLocation;
    this.accountLocationToggle = accountLocationToggle;
    this.accountManageMyNotification = accountManageMyNotification;
    this.accountManageMyPayments = accountManageMyPayments;
    this.accountManageMyPaymentsRow = accountManageMyPaymentsRow;
    this.accountPrivacyPolicy = accountPrivacyPolicy;
    this.accountPushNotificationToggle = accountPushNotificationToggle;
    this.accountSecurityRow = accountSecurityRow;
    this.accountSignIn = accountSignIn;
    this.accountSignOut = accountSignOut;
    this.accountUseMyCurrentLocation = accountUseMyCurrentLocation;
    this.accountUseMyCurrentLocationRow = accountUseMyCurrentLocationRow;
    this.accountUserEmailAddress = accountUserEmailAddress;
    this.accountUsername = accountUsername;
    this.bellIcon = bellIcon;
    this.bookIcon = bookIcon;
    this.currentLocation = currentLocation;
    this.editDetailsIcon = editDetailsIcon;
    this.editDetailsText = editDetailsText;
    this.favoriteHeartIcon = favoriteHeartIcon;
    this.giveUsFeedback = giveUsFeedback;
    this.helpGuidanceTitle = helpGuidanceTitle;
    this.helpHorizontalDivider = helpHorizontalDivider;
    this.horizontalDivider = horizontalDivider;
    this.itemBadge = itemBadge;
    this.itemBadgeHelp = itemBadgeHelp;
    this.legal = legal;
    this.locationComposeView = locationComposeView;
    this.locationFlyerIcon = locationFlyerIcon;
    this.locationPinIcon = locationPinIcon;
    this.locationSettings = locationSettings;
    this.messageIcon = messageIcon;
    this.myCountryEditBox = myCountryEditBox;
    this.myCountryIcon = myCountryIcon;
    this.myCountrySection = myCountrySection;
    this.myCountryText = myCountryText;
    this.myCurrentCountry = myCurrentCountry;
    this.myFavorites = myFavorites;
    this.myLocation = myLocation;
    this.myLocationEditBox = myLocationEditBox;
    this.myNotifications = myNotifications;
    this.needHelp = needHelp;
    this.notificationsSectionTitle = notificationsSectionTitle;
    this.notificationsText = notificationsText;
    this.numberBadge = numberBadge;
    this.numberBadgeHelp = numberBadgeHelp;
    this.pencilIcon = pencilIcon;
    this.prefHorizontalDivider = prefHorizontalDivider;
    this.preferencesSectionTitle = preferencesSectionTitle;
    this.privacy = privacy;
    this.privacyPolicyIcon = privacyPolicyIcon;
    this.questionIcon = questionIcon;
    this.securityIcon = securityIcon;
    this.securityText = securityText;
    this.signOut = signOut;
    this.signOutIcon = signOutIcon;
    this.signoutHorizontalDivider = signoutHorizontalDivider;
    this.svAccountFragment = svAccountFragment;
    this.ticketmasterLogo = ticketmasterLogo;
    this.toolbar = toolbar;
    this.walletChevron = walletChevron;
    this.walletIcon = walletIcon;
    this.welcomeTo = welcomeTo;
    this.welcomeToTicketmaster = welcomeToTicketmaster;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null until one is set there; the
    // deprecated overload below accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with the fragment_account layout id. With
    // attachToRoot false, root only lends layout parameters and the new view is left detached.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root in a
    // hierarchy itself.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from fragment_account. The shared bind helper returns
    // ViewDataBinding, hence the narrowing cast.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
