/*
 * Holds typed references to the widgets of the activity_na_debug_configuration layout, so callers
 * can reach each toggle, spinner, label and button without looking views up by id. Callers get an
 * instance through the static inflate or bind methods, which pass the layout resource to the
 * data-binding library. The library builds the concrete subclass, which hands every widget to the
 * protected constructor in one fixed order. Each field is set once there and never reassigned, so
 * a reference stays tied to the view tree the binding was created for.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Abstract, so callers never construct it directly; the data-binding runtime pairs the layout id
 * with the subclass that supplies the casts for each field.
 */
public abstract class ActivityNaDebugConfigurationBinding extends ViewDataBinding {
  /**
   * The annotation only informs callers and tools and checks nothing at runtime; a view missing
   * from the layout would still leave the field null.
   */
  @NonNull
  public final TextView androidIdTv;

  @NonNull
  public final AppCompatButton anyUrlButton;

  @NonNull
  public final EditText anyWebviewUrl;

  @NonNull
  public final TextView authenticationLabelTv;

  @NonNull
  public final ConstraintLayout awsSettingsContainer;

  @NonNull
  public final TextView awsSettingsLabel;

  @NonNull
  public final Spinner awsSettingsSpinner;

  /**
   * Typed as a platform Button, while anyUrlButton and shareLogBtn are AppCompatButton; the
   * subclass casts to exactly the declared type, so the element in the layout must be a Button or
   * a subclass of it.
   */
  @NonNull
  public final Button lormelixCodeBtn;

  @NonNull
  public final TextView canaryLeakLabel;

  @NonNull
  public final ConstraintLayout canaryLeakModeContainer;

  @NonNull
  public final TextView ccpDiscoLabelTv;

  @NonNull
  public final TextView ccpEdpLabelTv;

  @NonNull
  public final LinearLayout chatPayloadContainer;

  @NonNull
  public final SwitchCompat chatPayloadToggle;

  @NonNull
  public final TextView currentSetting;

  @NonNull
  public final LinearLayout debugInbox;

  @NonNull
  public final LinearLayout debugPrepurchaseSdk;

  @NonNull
  public final ConstraintLayout debugPurchaseSdk;

  @NonNull
  public final TextView desiredSetting;

  @NonNull
  public final LinearLayout devModeLayout;

  @NonNull
  public final Spinner devmodeAmeliaSpinner;

  @NonNull
  public final Spinner devmodeAuthenticationSdkSpinner;

  @NonNull
  public final Spinner devmodeCcpDiscoSpinner;

  @NonNull
  public final Spinner devmodeCcpEdpSpinner;

  /**
   * One of five fields typed as the platform Switch rather than SwitchCompat; the layout element
   * behind it has to be a Switch or subclass, or the cast that fills it throws ClassCastException.
   */
  @NonNull
  public final Switch devmodeCcpaDoNotSell;

  @NonNull
  public final Spinner devmodeDivolteSpinner;

  @NonNull
  public final Spinner devmodePrepurchaseSdkSpinner;

  @NonNull
  public final Spinner devmodePurchaseSdkSpinner;

  @NonNull
  public final Switch devmodeSimulateCcpaFlags;

  @NonNull
  public final Spinner devmodeTicketsSdkSpinner;

  @NonNull
  public final LinearLayout devmodeUalTestPage;

  @NonNull
  public final Switch devmodeUserDeleted;

  @NonNull
  public final Switch discoCustomUrlParams;

  @NonNull
  public final TextView divolteCcpaLabelTv;

  @NonNull
  public final Switch edpCustomUrlParams;

  @NonNull
  public final SwitchCompat enableCanaryLeak;

  @NonNull
  public final SwitchCompat enableStrictModeOnLaunch;

  @NonNull
  public final SwitchCompat forYouVisibilityToggle;

  @NonNull
  public final TextView gaidTv;

  @NonNull
  public final TextView hmacTv;

  @NonNull
  public final SwitchCompat homeExploreToggle;

  @NonNull
  public final SwitchCompat inboxDebugToggle;

  @NonNull
  public final SwitchCompat loadAwsOnLaunch;

  @NonNull
  public final TextView loadAwsOnLaunchLabel;

  @NonNull
  public final SwitchCompat onboardingResetToggle;

  @NonNull
  public final TextView prepurchaseLabelTv;

  @NonNull
  public final SwitchCompat prepurchaseSdkToggle;

  @NonNull
  public final TextView purchaseLabelTv;

  @NonNull
  public final SwitchCompat purchaseSdkToggle;

  @NonNull
  public final LinearLayout screenResPayloadContainer;

  @NonNull
  public final TextView screenResolutionValue;

  @NonNull
  public final AppCompatButton shareLogBtn;

  @NonNull
  public final Spinner spinnerApigeeEnvironment;

  @NonNull
  public final ConstraintLayout strictModeContainer;

  @NonNull
  public final TextView strictModeLabel;

  @NonNull
  public final TextView ticketLabelTv;

  /**
   * Declared as the androidx.appcompat Toolbar, so the toolbar element in the layout must be that
   * class or extend it for the cast to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmeliaLabel;

  @NonNull
  public final TextView tvForYouVisibility;

  @NonNull
  public final Button uiLibraryBtn;

  @NonNull
  public final SwitchCompat webviewStatsToggle;

  /**
   * Parameters follow the same order as the field declarations, and the subclass supplies its
   * casts purely by position. Inserting, removing or reordering a parameter without matching that
   * call puts views in the wrong fields or fails a cast. _localFieldCount sizes the base class's
   * table of observed fields, and _root becomes the binding's root view.
   */
  protected ActivityNaDebugConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView androidIdTv, AppCompatButton anyUrlButton,
      EditText anyWebviewUrl, TextView authenticationLabelTv, ConstraintLayout awsSettingsContainer,
      TextView awsSettingsLabel, Spinner awsSettingsSpinner, Button lormelixCodeBtn,
      TextView canaryLeakLabel, ConstraintLayout canaryLeakModeContainer, TextView ccpDiscoLabelTv,
      TextView ccpEdpLabelTv, LinearLayout chatPayloadContainer, SwitchCompat chatPayloadToggle,
      TextView currentSetting, LinearLayout debugInbox, LinearLayout debugPrepurchaseSdk,
      ConstraintLayout debugPurchaseSdk, TextView desiredSetting, LinearLayout devModeLayout,
      Spinner devmodeAmeliaSpinner, Spinner devmodeAuthenticationSdkSpinner,
      Spinner devmodeCcpDiscoSpinner, Spinner devmodeCcpEdpSpinner, Switch devmodeCcpaDoNotSell,
      Spinner devmodeDivolteSpinner, Spinner devmodePrepurchaseSdkSpinner,
      Spinner devmodePurchaseSdkSpinner, Switch devmodeSimulateCcpaFlags,
      Spinner devmodeTicketsSdkSpinner, LinearLayout devmodeUalTestPage, Switch devmodeUserDeleted,
      Switch discoCustomUrlParams, TextView divolteCcpaLabelTv, Switch edpCustomUrlParams,
      SwitchCompat enableCanaryLeak, SwitchCompat enableStrictModeOnLaunch,
      SwitchCompat forYouVisibilityToggle, TextView gaidTv, TextView hmacTv,
      SwitchCompat homeExploreToggle, SwitchCompat inboxDebugToggle, SwitchCompat loadAwsOnLaunch,
      TextView loadAwsOnLaunchLabel, SwitchCompat onboardingResetToggle, TextView prepurchaseLabelTv,
      SwitchCompat prepurchaseSdkToggle, TextView purchaseLabelTv,
      SwitchCompat purchaseSdkToggle, LinearLayout screenResPayloadContainer,
      TextView screenResolutionValue, AppCompatButton shareLogBtn, Spinner spinnerApigeeEnvironment,
      ConstraintLayout strictModeContainer, TextView strictModeLabel, TextView ticketLabelTv,
      Toolbar toolbar, TextView tvAmeliaLabel, TextView tvForYouVisibility, Button uiLibraryBtn,
      SwitchCompat webviewStatsToggle) {
    // Java requires the base constructor first; it records the binding component, the root view
    // and the observed-field count before any widget field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.androidIdTv = androidIdTv;
    this.anyUrlButton = anyUrlButton;
    this.anyWebviewUrl = anyWebviewUrl;
    this.authenticationLabelTv = authenticationLabelTv;
    this.awsSettingsContainer = awsSettingsContainer;
    this.awsSettingsLabel = awsSettingsLabel;
    this.awsSettingsSpinner = awsSettingsSpinner;
    this.lormelixCodeBtn = lormelixCodeBtn;
    this.canaryLeakLabel = canaryLeakLabel;
    this.canaryLeakModeContainer = canaryLeakModeContainer;
    this.ccpDiscoLabelTv = ccpDiscoLabelTv;
    this.ccpEdpLabelTv = ccpEdpLabelTv;
    this.chatPayloadContainer = chatPayloadContainer;
    this.chatPayloadToggle = chatPayloadToggle;
    this.currentSetting = currentSetting;
    this.debugInbox = debugInbox;
    this.debugPrepurchaseSdk = debugPrepurchaseSdk;
    this.debugPurchaseSdk = debugPurchaseSdk;
    this.desiredSetting = desiredSetting;
    this.devModeLayout = devModeLayout;
    this.devmodeAmeliaSpinner = devmodeAmeliaSpinner;
    this.devmodeAuthenticationSdkSpinner = devmodeAuthenticationSdkSpinner;
    this.devmodeCcpDiscoSpinner = devmodeCcpDiscoSpinner;
    this.devmodeCcpEdpSpinner = devmodeCcpEdpSpinner;
    this.devmodeCcpaDoNotSell = devmodeCcpaDoNotSell;
    this.devmodeDivolteSpinner = devmodeDivolteSpinner;
    this.devmodePrepurchaseSdkSpinner = devmodePrepurchaseSdkSpinner;
    this.devmodePurchaseSdkSpinner = devmodePurchaseSdkSpinner;
    this.devmodeSimulateCcpaFlags = devmodeSimulateCcpaFlags;
    this.devmodeTicketsSdkSpinner = devmodeTicketsSdkSpinner;
    this.devmodeUalTestPage = devmodeUalTestPage;
    this.devmodeUserDeleted = devmodeUserDeleted;
    this.discoCustomUrlParams = discoCustomUrlParams;
    this.divolteCcpaLabelTv = divolteCcpaLabelTv;
    this.edpCustomUrlParams = edpCustomUrlParams;
    this.enableCanaryLeak = enableCanaryLeak;
    this.enableStrictModeOnLaunch = enableStrictModeOnLaunch;
    this.forYouVisibilityToggle = forYouVisibilityToggle;
    this.gaidTv = gaidTv;
    this.hmacTv = hmacTv;
    this.homeExploreToggle = homeExploreToggle;
    this.inboxDebugToggle = inboxDebugToggle;
    this.loadAwsOnLaunch = loadAwsOnLaunch;
    this.loadAwsOnLaunchLabel = loadAwsOnLaunchLabel;
    this.onboardingResetToggle = onboardingResetToggle;
    this.prepurchaseLabelTv = prepurchaseLabelTv;
    this.prepurchaseSdkToggle = prepurchaseSdkToggle;
    this.purchaseLabelTv = purchaseLabelTv;
    this.purchaseSdkToggle = purchaseSdkToggle;
    this.screenResPayloadContainer = screenResPayloadContainer;
    this.screenResolutionValue = screenResolutionValue;
    this.shareLogBtn = shareLogBtn;
    this.spinnerApigeeEnvironment = spinnerApigeeEnvironment;
    this.strictModeContainer = strictModeContainer;
    this.strictModeLabel = strictModeLabel;
    this.ticketLabelTv = ticketLabelTv;
    this.toolbar = toolbar;
    this.tvAmeliaLabel = tvAmeliaLabel;
    this.tvForYouVisibility = tvForYouVisibility;
    this.uiLibraryBtn = uiLibraryBtn;
    this.webviewStatsToggle = webviewStatsToggle;
  }

  /**
   * Forwards the process-wide default component, which is null unless one was registered with
   * DataBindingUtil, so the non-deprecated overload behaves like the four-argument one with that
   * value.
   */
  @NonNull
  public static ActivityNaDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, and the caller must attach the returned binding's root view itself.
   */
  @NonNull
  @Deprecated
  public static ActivityNaDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and asks the library for the binding registered for its
    // id; the type argument must match that registration, or the returned object will not be this
    // type.
    return ViewDataBinding.<ActivityNaDebugConfigurationBinding>inflateInternal(inflater, R.layout.activity_na_debug_configuration, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are dropped until the view
   * is added to a container that creates LayoutParams for it.
   */
  @NonNull
  public static ActivityNaDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNaDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot mirror the parentless overload; the caller owns attaching
    // the returned root view.
    return ViewDataBinding.<ActivityNaDebugConfigurationBinding>inflateInternal(inflater, R.layout.activity_na_debug_configuration, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, using the default component; the view passed in
   * must be the root of this layout, not a child.
   */
  public static ActivityNaDebugConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNaDebugConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind on ViewDataBinding returns the base type, hence the cast. The library checks
    // the view's tag against this layout id, so a view from another layout is rejected rather than
    // bound.
    return (ActivityNaDebugConfigurationBinding)bind(component, view, R.layout.activity_na_debug_configuration);
  }
}
