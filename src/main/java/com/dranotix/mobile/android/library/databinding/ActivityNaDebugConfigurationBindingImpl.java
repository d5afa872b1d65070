/*
 * Supplies the concrete binding for the activity_na_debug_configuration layout. A static table
 * maps 61 view ids to slots, and the public constructor has mapBindings walk the view tree once to
 * fill a 62-slot array whose slot 0 is the root LinearLayout. The private constructor casts each
 * slot into the base class's fields, clears the root's tag, registers the binding on the root and
 * marks it dirty. The layout has no variables or observable fields, so a rebind only clears the
 * dirty flags. The three methods that touch those flags do so inside synchronized(this).
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.android.library.R;

public class ActivityNaDebugConfigurationBindingImpl extends ActivityNaDebugConfigurationBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the bindings array. Slots run from 1 through 61,
     * with 0 reserved for the root, and the private constructor reads them back by those same
     * numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: R.id.toolbar is stored with 1, so bindings[1] is cast to Toolbar and passed as
        // the toolbar argument.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.dev_mode_layout, 2);
        sViewsWithIds.put(R.id.shareLogBtn, 3);
        sViewsWithIds.put(R.id.uiLibraryBtn, 4);
        sViewsWithIds.put(R.id.lormelixCodeBtn, 5);
        sViewsWithIds.put(R.id.ccp_disco_label_tv, 6);
        sViewsWithIds.put(R.id.devmode_ccp_disco_spinner, 7);
        sViewsWithIds.put(R.id.disco_custom_url_params, 8);
        sViewsWithIds.put(R.id.ccp_edp_label_tv, 9);
        sViewsWithIds.put(R.id.devmode_ccp_edp_spinner, 10);
        sViewsWithIds.put(R.id.edp_custom_url_params, 11);
        sViewsWithIds.put(R.id.spinner_apigee_environment, 12);
        sViewsWithIds.put(R.id.debug_prepurchase_sdk, 13);
        sViewsWithIds.put(R.id.prepurchase_sdk_toggle, 14);
        sViewsWithIds.put(R.id.debug_purchase_sdk, 15);
        sViewsWithIds.put(R.id.purchase_sdk_toggle, 16);
        sViewsWithIds.put(R.id.authentication_label_tv, 17);
        sViewsWithIds.put(R.id.devmode_authentication_sdk_spinner, 18);
        sViewsWithIds.put(R.id.ticket_label_tv, 19);
        sViewsWithIds.put(R.id.devmode_tickets_sdk_spinner, 20);
        sViewsWithIds.put(R.id.prepurchase_label_tv, 21);
        sViewsWithIds.put(R.id.devmode_prepurchase_sdk_spinner, 22);
        sViewsWithIds.put(R.id.purchase_label_tv, 23);
        sViewsWithIds.put(R.id.devmode_purchase_sdk_spinner, 24);
        sViewsWithIds.put(R.id.tv_amelia_label, 25);
        sViewsWithIds.put(R.id.devmode_amelia_spinner, 26);
        sViewsWithIds.put(R.id.any_webview_url, 27);
        sViewsWithIds.put(R.id.any_url_button, 28);
        sViewsWithIds.put(R.id.divolte_ccpa_label_tv, 29);
        sViewsWithIds.put(R.id.devmode_divolte_spinner, 30);
        sViewsWithIds.put(R.id.devmode_simulate_ccpa_flags, 31);
        sViewsWithIds.put(R.id.devmode_ccpa_do_not_sell, 32);
        sViewsWithIds.put(R.id.devmode_user_deleted, 33);
        sViewsWithIds.put(R.id.onboarding_reset_toggle, 34);
        sViewsWithIds.put(R.id.home_explore_toggle, 35);
        sViewsWithIds.put(R.id.webview_stats_toggle, 36);
        sViewsWithIds.put(R.id.debug_inbox, 37);
        sViewsWithIds.put(R.id.inbox_debug_toggle, 38);
        sViewsWithIds.put(R.id.devmode_ual_test_page, 39);
        sViewsWithIds.put(R.id.chat_payload_container, 40);
        sViewsWithIds.put(R.id.chat_payload_toggle, 41);
        sViewsWithIds.put(R.id.screen_res_payload_container, 42);
        sViewsWithIds.put(R.id.screen_resolution_value, 43);
        sViewsWithIds.put(R.id.gaid_tv, 44);
        sViewsWithIds.put(R.id.hmac_tv, 45);
        sViewsWithIds.put(R.id.android_id_tv, 46);
        sViewsWithIds.put(R.id.aws_settings_container, 47);
        sViewsWithIds.put(R.id.load_aws_on_launch_label, 48);
        sViewsWithIds.put(R.id.load_aws_on_launch, 49);
        sViewsWithIds.put(R.id.aws_settings_label, 50);
        sViewsWithIds.put(R.id.aws_settings_spinner, 51);
        sViewsWithIds.put(R.id.desired_setting, 52);
        sViewsWithIds.put(R.id.current_setting, 53);
        sViewsWithIds.put(R.id.tv_for_you_visibility, 54);
        sViewsWithIds.put(R.id.for_you_visibility_toggle, 55);
        sViewsWithIds.put(R.id.strict_mode_container, 56);
        sViewsWithIds.put(R.id.strict_mode_label, 57);
        sViewsWithIds.put(R.id.enable_strict_mode_on_launch, 58);
        sViewsWithIds.put(R.id.canary_leak_mode_container, 59);
        sViewsWithIds.put(R.id.canary_leak_label, 60);
        // The highest slot is 61, which is why mapBindings is asked for 62 entries. Adding a view
        // id here also means raising that count and adding its cast in the matching position of
        // the constructor call.
        sViewsWithIds.put(R.id.enable_canary_leak, 61);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings traverses root once. It puts each view whose id is in sViewsWithIds at its slot,
     * and the tagged root at slot 0. An id not found in the tree leaves its slot null, and that
     * null would then be assigned to the matching field.
     */
    public ActivityNaDebugConfigurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments go to the base constructor strictly by position, in its field order. For instance,
     * the first argument, bindings[46], is android_id_tv in the table and lands in androidIdTv.
     * The count of 0 means no observable fields are tracked.
     */
    private ActivityNaDebugConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (android.widget.EditText) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.Spinner) bindings[51]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[41]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Spinner) bindings[26]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Switch) bindings[32]
            , (android.widget.Spinner) bindings[30]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Switch) bindings[31]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.Switch) bindings[33]
            , (android.widget.Switch) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.Switch) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[61]
            , (androidx.appcompat.widget.SwitchCompat) bindings[58]
            , (androidx.appcompat.widget.SwitchCompat) bindings[55]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (androidx.appcompat.widget.SwitchCompat) bindings[35]
            , (androidx.appcompat.widget.SwitchCompat) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (androidx.appcompat.widget.SwitchCompat) bindings[34]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.Spinner) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[54]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            );
        // Slot 0 is the layout root, which mapBindings recognizes by its tag rather than by an id,
        // so it needs no table entry.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognize the root, leaving the view's plain tag
        // free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding on that root
        // returns it.
        setRootTag(root);
        // Called only after every field is assigned, so the rebind it schedules works on a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, so the single bit 0x1 is enough; the lock
                // keeps this write ordered with executeBindings clearing it.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass that ends in executeBindings, which resets the
        // flags to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is set: for example 0x1 right after construction, and 0
            // after executeBindings has run. There are no child bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is dropped, the id is not checked, and
        // every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With an observed-field count of 0 no observable is registered here, and returning false
        // tells the base class that no rebind is needed.
        return false;
    }



    @Override
    protected void executeBindings() {
        // There are no binding expressions to evaluate, so a rebind consists only of clearing the
        // flags, under the same lock invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
