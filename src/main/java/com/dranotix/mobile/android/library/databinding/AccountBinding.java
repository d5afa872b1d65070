/*
 * Declares typed references to the views of the account layout on top of ViewDataBinding, which
 * holds the root view and the binding component. The class is abstract: its static inflate and
 * bind methods never construct it directly. Instead they call ViewDataBinding.inflateInternal or
 * the inherited static bind with R.layout.account and return the binding the data binding runtime
 * creates for that layout, typed as this class. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and then forward to the deprecated overloads that take one
 * explicitly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

/**
 * Abstract, so code holds it only through the references returned by the static methods below.
 */
public abstract class AccountBinding extends ViewDataBinding {
  /**
   * Every field is public and final: callers read views directly, and each reference is fixed once
   * the constructor finishes.
   */
  @NonNull
  public final ConstraintLayout accountAboutTextview;

  @NonNull
  public final ConstraintLayout accountAppFeedback;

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

  @NonNull
  public final SwitchCompat accountLocationToggle;

  @NonNull
  public final TextView accountManageMyNotification;

  @NonNull
  public final TextView accountManageMyPayments;

  @NonNull
  public final ConstraintLayout accountManageMyPaymentsRow;

  @NonNull
  public final ConstraintLayout accountPrivacyPolicy;

  @NonNull
  public final SwitchCompat accountPushNotificationToggle;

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
  public final ImageView favoriteHeartIcon;

  @NonNull
  public final TextView giveUsFeedback;

  @NonNull
  public final TextView helpGuidanceTitle;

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
  public final TextView signOut;

  @NonNull
  public final ImageView signOutIcon;

  @NonNull
  public final View signoutHorizontalDivider;

  @NonNull
  public final ScrollView svAccountFragment;

  @NonNull
  public final ImageView ticketmasterLogo;

  /**
   * Typed as the nested toolbar's own binding rather than a View, so the toolbar's children are
   * reached through this object.
   */
  @NonNull
  public final TmAppToolbarBinding toolbar;

  @NonNull
  public final ImageView walletChevron;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final TextView welcomeTo;

  @NonNull
  public final ConstraintLayout welcomeToTicketmaster;

  /**
   * Protected, so only subclasses create instances. The first three arguments go to
   * ViewDataBinding, and every view argument is stored in its matching field. Many arguments share
   * a type, such as the ConstraintLayout and TextView ones, so swapping two in a subclass call
   * would still compile but wire the wrong views.
   */
  protected AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accountAboutTextview, ConstraintLayout accountAppFeedback,
      ConstraintLayout accountFavorites, LinearLayout accountFragment,
      ConstraintLayout accountHelp, ConstraintLayout accountInfo,
      ConstraintLayout accountLocation, SwitchCompat accountLocationToggle,
      TextView accountManageMyNotification, TextView accountManageMyPayments,
      ConstraintLayout accountManageMyPaymentsRow, ConstraintLayout accountPrivacyPolicy,
      SwitchCompat accountPushNotificationToggle, AppCompatButton accountSignIn,
      ConstraintLayout accountSignOut, TextView accountUseMyCurrentLocation,
      ConstraintLayout accountUseMyCurrentLocationRow, TextView accountUserEmailAddress,
      TextView accountUsername, ImageView bellIcon, ImageView bookIcon, TextView currentLocation,
      ImageView favoriteHeartIcon, TextView giveUsFeedback, TextView helpGuidanceTitle,
      View helpHorizontalDivider, View horizontalDivider, TextView itemBadge, TextView itemBadgeHelp,
      TextView legal, ImageView locationFlyerIcon, ImageView locationPinIcon,
      TextView locationSettings, ImageView messageIcon, ImageView myCountryEditBox,
      ImageView myCountryIcon, ConstraintLayout myCountrySection, TextView myCountryText,
      TextView myCurrentCountry, TextView myFavorites, TextView myLocation,
      ImageView myLocationEditBox, ConstraintLayout myNotifications, TextView needHelp,
      TextView notificationsSectionTitle, TextView notificationsText, FrameLayout numberBadge,
      FrameLayout numberBadgeHelp, ImageView pencilIcon, View prefHorizontalDivider,
      TextView preferencesSectionTitle, TextView privacy, ImageView privacyPolicyIcon,
      ImageView questionIcon, TextView signOut, ImageView signOutIcon,
      View signoutHorizontalDivider, ScrollView svAccountFragment, ImageView ticketmasterLogo,
      TmAppToolbarBinding toolbar, ImageView walletChevron, ImageView walletIcon, TextView welcomeTo,
      ConstraintLayout welcomeToTicketmaster) {
    // The component, root view and local field count are handed to the base class, as Java
    // requires, before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // @NonNull is only an annotation and adds no runtime check, so these assignments store
    // whatever the subclass passes, null included.
    this.accountAboutTextview = accountAboutTextview;
    this.accountAppFeedback = accountAppFeedback;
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
    this.accountSignIn = accountSignIn;
    this.accountSignOut = accountSignOut;
    this.accountUseMyCurrentLocation = accountUseMyCurrentLocation;
    this.accountUseMyCurrentLocationRow = accountUseMyCurrentLocationRow;
    this.accountUserEmailAddress = accountUserEmailAddress;
    this.accountUsername = accountUsername;
    this.bellIcon = bellIcon;
    this.bookIcon = bookIcon;
    this.currentLocation = currentLocation;
    this.favoriteHeartIcon = favoriteHeartIcon;
    this.giveUsFeedback = giveUsFeedback;
    this.helpGuidanceTitle = helpGuidanceTitle;
    this.helpHorizontalDivider = helpHorizontalDivider;
    this.horizontalDivider = horizontalDivider;
    this.itemBadge = itemBadge;
    this.itemBadgeHelp = itemBadgeHelp;
    this.legal = legal;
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

  /**
   * Forwards with the default binding component, so callers that do not manage components get the
   * app-wide default.
   */
  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.account into root, attaching it when attachToRoot is true,
    // and returns the binding for the inflated tree with component as that binding's component.
    return ViewDataBinding.<AccountBinding>inflateInternal(inflater, R.layout.account, root, attachToRoot, component);
  }

  /**
   * For inflating without a parent; the result is not attached to any view hierarchy.
   */
  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated tree without a parent, so the caller must place
    // getRoot() in a hierarchy itself.
    return ViewDataBinding.<AccountBinding>inflateInternal(inflater, R.layout.account, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated instead of inflating a new one; view should be the
   * root of an account layout.
   */
  public static AccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through ViewDataBinding's static bind with this layout id. The cast narrows that
    // ViewDataBinding result to this type, so a result of another binding class would fail here
    // with ClassCastException.
    return (AccountBinding)bind(component, view, R.layout.account);
  }
}
