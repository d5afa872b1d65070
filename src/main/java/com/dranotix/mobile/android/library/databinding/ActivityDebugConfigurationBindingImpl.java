/*
 * Concrete binding for activity_debug_configuration. A static table gives each view that has an id
 * a slot number, the public constructor has mapBindings fill a 31-slot array from the inflated
 * tree, and the private constructor passes each slot, cast to its view type, to
 * ActivityDebugConfigurationBinding. The layout declares no binding variables or observable
 * fields, so the rebind cycle only moves mDirtyFlags: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it is non-zero.
 * Every access to mDirtyFlags is synchronized on this.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public class ActivityDebugConfigurationBindingImpl extends ActivityDebugConfigurationBinding  {

        /**
         * Null because the layout has no included layouts that need bindings of their own.
         */
        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        /**
         * Maps each view id to its slot in the bindings array. Slot 0 is absent because it holds
         * the root LinearLayout, and slots 1 to 30 bring the total to 31.
         */
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.toolbar, 1);
            sViewsWithIds.put(R.id.iccp_environment_container, 2);
            sViewsWithIds.put(R.id.iccp_environment_label, 3);
            sViewsWithIds.put(R.id.iccp_environment_spinner, 4);
            sViewsWithIds.put(R.id.iccp_demo_host_label, 5);
            sViewsWithIds.put(R.id.iccp_demo_host_input, 6);
            sViewsWithIds.put(R.id.iccp_demo_host_url, 7);
            sViewsWithIds.put(R.id.iccp_demand_container, 8);
            sViewsWithIds.put(R.id.iccp_demand_label, 9);
            sViewsWithIds.put(R.id.iccp_demand_spinner, 10);
            sViewsWithIds.put(R.id.direct_checkout_label, 11);
            sViewsWithIds.put(R.id.iccp_my_events_forced_container, 12);
            sViewsWithIds.put(R.id.iccp_my_events_forced_label, 13);
            sViewsWithIds.put(R.id.iccp_my_events_forced_toggle, 14);
            sViewsWithIds.put(R.id.inbox_forced_container, 15);
            sViewsWithIds.put(R.id.inbox_forced_label, 16);
            sViewsWithIds.put(R.id.inbox_forced_toggle, 17);
            sViewsWithIds.put(R.id.chat_payload_container, 18);
            sViewsWithIds.put(R.id.chat_payload_label, 19);
            sViewsWithIds.put(R.id.chat_payload_toggle, 20);
            sViewsWithIds.put(R.id.show_web_errors_container, 21);
            sViewsWithIds.put(R.id.show_web_errors_label, 22);
            sViewsWithIds.put(R.id.show_web_errors_toggle, 23);
            sViewsWithIds.put(R.id.enable_psdk_events_label, 24);
            sViewsWithIds.put(R.id.enable_psdk_events_toggle, 25);
            sViewsWithIds.put(R.id.aws_settings_container, 26);
            sViewsWithIds.put(R.id.aws_settings_label, 27);
            sViewsWithIds.put(R.id.aws_settings_spinner, 28);
            sViewsWithIds.put(R.id.desired_setting, 29);
            sViewsWithIds.put(R.id.current_setting, 30);
        }
        /**
         * The root LinearLayout, taken from slot 0; the base class has no public field for it.
         */
        @NonNull
        private final android.widget.LinearLayout mboundView0;

        public ActivityDebugConfigurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // 31 is the slot count: slot 0 for the root plus the 30 ids in sViewsWithIds. This
            // count must stay one more than the largest slot number in the table.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
        }
        private ActivityDebugConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The casts follow the base constructor's parameter order, not slot order. For
            // example, awsSettingsContainer comes first but reads slot 26, and toolbar comes last
            // but reads slot 1. A wrong index either throws ClassCastException or leaves a field
            // holding the wrong view. The leading 0 means no observable fields are tracked, which
            // matches onFieldChange always returning false.
            super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Spinner) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Switch) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Switch) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Spinner) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Switch) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Switch) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Switch) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
            this.mboundView0 = (android.widget.LinearLayout) bindings[0];
            // Clears the root view's tag once it has been mapped into slot 0.
            this.mboundView0.setTag(null);
            // Stores this binding on root, so DataBindingUtil.getBinding(root) can return it
            // later.
            setRootTag(root);
            // Marks the binding dirty and schedules the first binding pass.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x1 is the only bit this class ever sets, because there are no variables
                    // that would need flags of their own.
                    mDirtyFlags = 0x1L;
            }
            // Called outside the lock; asks the base class to schedule executeBindings.
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Non-zero from invalidateAll until the next executeBindings has run.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No binding variables exist, so nothing is stored and true is returned for every
            // variableId.
            boolean variableSet = true;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No local fields were registered, so no field change ever calls for a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            // There are no expressions to evaluate, so a binding pass only resets the flags, after
            // which hasPendingBindings returns false.
            synchronized(this) {
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
}
