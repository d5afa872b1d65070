/*
 * Abstract data binding for the activity_debug_configuration layout: it holds final references to
 * the layout's toolbar, labels, spinners, switches, host text input and their ConstraintLayout
 * containers, and it offers static factories that return an instance. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_debug_configuration, and every bind
 * overload ends in ViewDataBinding.bind with the same layout id. The overloads that take no
 * component argument supply DataBindingUtil.getDefaultComponent().
 * ActivityDebugConfigurationBindingImpl is the concrete subclass: it resolves the views and passes
 * them to the protected constructor, so each field is set once and never changes.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dranotix.mobile.android.library.R;

public abstract class ActivityDebugConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout awsSettingsContainer;

  @NonNull
  public final TextView awsSettingsLabel;

  @NonNull
  public final Spinner awsSettingsSpinner;

  @NonNull
  public final ConstraintLayout chatPayloadContainer;

  @NonNull
  public final TextView chatPayloadLabel;

  @NonNull
  public final Switch chatPayloadToggle;

  @NonNull
  public final TextView currentSetting;

  @NonNull
  public final TextView desiredSetting;

  @NonNull
  public final TextView directCheckoutLabel;

  @NonNull
  public final TextView enablePsdkEventsLabel;

  @NonNull
  public final Switch enablePsdkEventsToggle;

  @NonNull
  public final ConstraintLayout iccpDemandContainer;

  @NonNull
  public final TextView iccpDemandLabel;

  @NonNull
  public final Spinner iccpDemandSpinner;

  @NonNull
  public final TextInputLayout iccpDemoHostInput;

  @NonNull
  public final TextView iccpDemoHostLabel;

  @NonNull
  public final AppCompatEditText iccpDemoHostUrl;

  @NonNull
  public final ConstraintLayout iccpEnvironmentContainer;

  @NonNull
  public final TextView iccpEnvironmentLabel;

  @NonNull
  public final Spinner iccpEnvironmentSpinner;

  @NonNull
  public final ConstraintLayout iccpMyEventsForcedContainer;

  @NonNull
  public final TextView iccpMyEventsForcedLabel;

  @NonNull
  public final Switch iccpMyEventsForcedToggle;

  @NonNull
  public final ConstraintLayout inboxForcedContainer;

  @NonNull
  public final TextView inboxForcedLabel;

  @NonNull
  public final Switch inboxForcedToggle;

  @NonNull
  public final ConstraintLayout showWebErrorsContainer;

  @NonNull
  public final TextView showWebErrorsLabel;

  @NonNull
  public final Switch showWebErrorsToggle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable fields the subclass will
   * track, and ActivityDebugConfigurationBindingImpl passes 0. The view parameters follow the
   * alphabetical order of the fields, not the order of the slots the subclass reads them from. A
   * new view must therefore be added at the same position here and in the subclass's call.
   */
  protected ActivityDebugConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout awsSettingsContainer, TextView awsSettingsLabel,
      Spinner awsSettingsSpinner, ConstraintLayout chatPayloadContainer, TextView chatPayloadLabel,
      Switch chatPayloadToggle, TextView currentSetting, TextView desiredSetting,
      TextView directCheckoutLabel, TextView enablePsdkEventsLabel, Switch enablePsdkEventsToggle,
      ConstraintLayout iccpDemandContainer, TextView iccpDemandLabel, Spinner iccpDemandSpinner,
      TextInputLayout iccpDemoHostInput, TextView iccpDemoHostLabel,
      AppCompatEditText iccpDemoHostUrl, ConstraintLayout iccpEnvironmentContainer,
      TextView iccpEnvironmentLabel, Spinner iccpEnvironmentSpinner,
      ConstraintLayout iccpMyEventsForcedContainer, TextView iccpMyEventsForcedLabel,
      Switch iccpMyEventsForcedToggle, ConstraintLayout inboxForcedContainer,
      TextView inboxForcedLabel, Switch inboxForcedToggle,
      ConstraintLayout showWebErrorsContainer, TextView showWebErrorsLabel,
      Switch showWebErrorsToggle, Toolbar toolbar) {
    // Java requires the superclass constructor to run first; it stores the binding component, the
    // root view and the local field count in the ViewDataBinding base.
    super(_bindingComponent, _root, _localFieldCount);
    this.awsSettingsContainer = awsSettingsContainer;
    this.awsSettingsLabel = awsSettingsLabel;
    this.awsSettingsSpinner = awsSettingsSpinner;
    this.chatPayloadContainer = chatPayloadContainer;
    this.chatPayloadLabel = chatPayloadLabel;
    this.chatPayloadToggle = chatPayloadToggle;
    this.currentSetting = currentSetting;
    this.desiredSetting = desiredSetting;
    this.directCheckoutLabel = directCheckoutLabel;
    this.enablePsdkEventsLabel = enablePsdkEventsLabel;
    this.enablePsdkEventsToggle = enablePsdkEventsToggle;
    this.iccpDemandContainer = iccpDemandContainer;
    this.iccpDemandLabel = iccpDemandLabel;
    this.iccpDemandSpinner = iccpDemandSpinner;
    this.iccpDemoHostInput = iccpDemoHostInput;
    this.iccpDemoHostLabel = iccpDemoHostLabel;
    this.iccpDemoHostUrl = iccpDemoHostUrl;
    this.iccpEnvironmentContainer = iccpEnvironmentContainer;
    this.iccpEnvironmentLabel = iccpEnvironmentLabel;
    this.iccpEnvironmentSpinner = iccpEnvironmentSpinner;
    this.iccpMyEventsForcedContainer = iccpMyEventsForcedContainer;
    this.iccpMyEventsForcedLabel = iccpMyEventsForcedLabel;
    this.iccpMyEventsForcedToggle = iccpMyEventsForcedToggle;
    this.inboxForcedContainer = inboxForcedContainer;
    this.inboxForcedLabel = inboxForcedLabel;
    this.inboxForcedToggle = inboxForcedToggle;
    this.showWebErrorsContainer = showWebErrorsContainer;
    this.showWebErrorsLabel = showWebErrorsLabel;
    this.showWebErrorsToggle = showWebErrorsToggle;
    this.toolbar = toolbar;
  }

  /**
   * When root is non-null it supplies the layout parameters for the inflated top view, and
   * attachToRoot decides whether the view is also added to it.
   */
  @NonNull
  public static ActivityDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The caller's component is passed straight through. inflateInternal returns the binding that
   * the data binding library registers for this layout id, which is why the result can be typed as
   * this abstract class.
   */
  @NonNull
  @Deprecated
  public static ActivityDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDebugConfigurationBinding>inflateInternal(inflater, R.layout.activity_debug_configuration, root, attachToRoot, component);
  }

  /**
   * With no parent, the top view's layout parameters are not resolved against any container and
   * the view is left unattached, so the caller must add it, for example with setContentView.
   */
  @NonNull
  public static ActivityDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDebugConfigurationBinding>inflateInternal(inflater, R.layout.activity_debug_configuration, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_debug_configuration, using the default component.
   */
  public static ActivityDebugConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast; the layout id tells the
    // library which binding class to build for view.
    return (ActivityDebugConfigurationBinding)bind(component, view, R.layout.activity_debug_configuration);
  }
}
