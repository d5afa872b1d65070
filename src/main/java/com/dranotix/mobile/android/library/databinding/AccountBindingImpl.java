/*
 * Binds the account screen layout to a generated data-binding class whose view references live in
 * the AccountBinding superclass. A static table maps each view id to a slot in the array that
 * mapBindings fills, and the private constructor casts each slot to its widget type and hands the
 * views to the superclass. The layout has no variables or observable fields, so the only state is
 * mDirtyFlags, guarded by the instance lock: invalidateAll sets it and requests a rebind, and
 * executeBindings just clears it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class AccountBindingImpl extends AccountBinding  {

    /**
     * No included layouts are declared through this table, so sIncludes stays null; the toolbar
     * include is reached through its id in sViewsWithIds instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view's resource id to its index in the bindings array; indices run
        // from 1 to 63 and index 0 is left out of this table, which is why mapBindings is asked
        // for 64 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.sv_account_fragment, 2);
        sViewsWithIds.put(R.id.welcome_to_ticketmaster, 3);
        sViewsWithIds.put(R.id.welcome_to, 4);
        sViewsWithIds.put(R.id.ticketmaster_logo, 5);
        sViewsWithIds.put(R.id.account_info, 6);
        sViewsWithIds.put(R.id.account_username, 7);
        sViewsWithIds.put(R.id.account_user_email_address, 8);
        sViewsWithIds.put(R.id.account_sign_in, 9);
        sViewsWithIds.put(R.id.notifications_section_title, 10);
        sViewsWithIds.put(R.id.my_notifications, 11);
        sViewsWithIds.put(R.id.message_icon, 12);
        sViewsWithIds.put(R.id.notifications_text, 13);
        sViewsWithIds.put(R.id.number_badge, 14);
        sViewsWithIds.put(R.id.item_badge, 15);
        sViewsWithIds.put(R.id.bell_icon, 16);
        sViewsWithIds.put(R.id.account_manage_my_notification, 17);
        sViewsWithIds.put(R.id.account_push_notification_toggle, 18);
        sViewsWithIds.put(R.id.horizontal_divider, 19);
        sViewsWithIds.put(R.id.location_settings, 20);
        sViewsWithIds.put(R.id.account_location, 21);
        sViewsWithIds.put(R.id.location_pin_icon, 22);
        sViewsWithIds.put(R.id.my_location, 23);
        sViewsWithIds.put(R.id.current_location, 24);
        sViewsWithIds.put(R.id.my_location_edit_box, 25);
        sViewsWithIds.put(R.id.my_country_section, 26);
        sViewsWithIds.put(R.id.my_country_icon, 27);
        sViewsWithIds.put(R.id.my_country_text, 28);
        sViewsWithIds.put(R.id.my_current_country, 29);
        sViewsWithIds.put(R.id.my_country_edit_box, 30);
        sViewsWithIds.put(R.id.account_use_my_current_location_row, 31);
        sViewsWithIds.put(R.id.location_flyer_icon, 32);
        sViewsWithIds.put(R.id.account_use_my_current_location, 33);
        sViewsWithIds.put(R.id.account_location_toggle, 34);
        sViewsWithIds.put(R.id.pref_horizontal_divider, 35);
        sViewsWithIds.put(R.id.preferences_section_title, 36);
        sViewsWithIds.put(R.id.account_favorites, 37);
        sViewsWithIds.put(R.id.favorite_heart_icon, 38);
        sViewsWithIds.put(R.id.my_favorites, 39);
        sViewsWithIds.put(R.id.account_manage_my_payments_row, 40);
        sViewsWithIds.put(R.id.wallet_icon, 41);
        sViewsWithIds.put(R.id.account_manage_my_payments, 42);
        sViewsWithIds.put(R.id.wallet_chevron, 43);
        sViewsWithIds.put(R.id.help_horizontal_divider, 44);
        sViewsWithIds.put(R.id.help_guidance_title, 45);
        sViewsWithIds.put(R.id.account_help, 46);
        sViewsWithIds.put(R.id.question_icon, 47);
        sViewsWithIds.put(R.id.need_help, 48);
        sViewsWithIds.put(R.id.number_badge_help, 49);
        sViewsWithIds.put(R.id.item_badge_help, 50);
        sViewsWithIds.put(R.id.account_app_feedback, 51);
        sViewsWithIds.put(R.id.pencil_icon, 52);
        sViewsWithIds.put(R.id.give_us_feedback, 53);
        sViewsWithIds.put(R.id.account_privacy_policy, 54);
        sViewsWithIds.put(R.id.privacy_policy_icon, 55);
        sViewsWithIds.put(R.id.privacy, 56);
        sViewsWithIds.put(R.id.account_about_textview, 57);
        sViewsWithIds.put(R.id.book_icon, 58);
        sViewsWithIds.put(R.id.legal, 59);
        sViewsWithIds.put(R.id.signout_horizontal_divider, 60);
        sViewsWithIds.put(R.id.account_sign_out, 61);
        sViewsWithIds.put(R.id.sign_out_icon, 62);
        sViewsWithIds.put(R.id.sign_out, 63);
    }

    public AccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 64 must be larger than the biggest index stored in sViewsWithIds, 63; adding a view
        // to the table means raising this count too, or the new index has no slot in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private AccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, matching onFieldChange, which never
        // reports a change. Arguments must follow the superclass parameter order exactly, and each
        // cast picks a slot by its index from sViewsWithIds: account_location_toggle, put at 34,
        // arrives as the SwitchCompat from bindings[34]. Slot 0, which has no table entry, is cast
        // to LinearLayout, and slot 1 is an included layout, so it is wrapped with
        // TmAppToolbarBinding.bind, or passed as null when the slot is empty.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[57]
            , (ConstraintLayout) bindings[51]
            , (ConstraintLayout) bindings[37]
            , (LinearLayout) bindings[0]
            , (ConstraintLayout) bindings[46]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[21]
            , (SwitchCompat) bindings[34]
            , (TextView) bindings[17]
            , (TextView) bindings[42]
            , (ConstraintLayout) bindings[40]
            , (ConstraintLayout) bindings[54]
            , (SwitchCompat) bindings[18]
            , (AppCompatButton) bindings[9]
            , (ConstraintLayout) bindings[61]
            , (TextView) bindings[33]
            , (ConstraintLayout) bindings[31]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[16]
            , (ImageView) bindings[58]
            , (TextView) bindings[24]
            , (ImageView) bindings[38]
            , (TextView) bindings[53]
            , (TextView) bindings[45]
            , (View) bindings[44]
            , (View) bindings[19]
            , (TextView) bindings[15]
            , (TextView) bindings[50]
            , (TextView) bindings[59]
            , (ImageView) bindings[32]
            , (ImageView) bindings[22]
            , (TextView) bindings[20]
            , (ImageView) bindings[12]
            , (ImageView) bindings[30]
            , (ImageView) bindings[27]
            , (ConstraintLayout) bindings[26]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[39]
            , (TextView) bindings[23]
            , (ImageView) bindings[25]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[48]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[49]
            , (ImageView) bindings[52]
            , (View) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[56]
            , (ImageView) bindings[55]
            , (ImageView) bindings[47]
            , (TextView) bindings[63]
            , (ImageView) bindings[62]
            , (View) bindings[60]
            , (ScrollView) bindings[2]
            , (ImageView) bindings[5]
            , bindings[1] != null ? TmAppToolbarBinding.bind((View) bindings[1]) : null
            , (ImageView) bindings[43]
            , (ImageView) bindings[41]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[3]
            );
        // Clears any tag accountFragment carried from inflation, then setRootTag records this
        // binding on root.
        this.accountFragment.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once so the first executeBindings runs even though there is
        // nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, so a write here is seen by
        // hasPendingBindings and executeBindings on whichever thread runs them.
        synchronized(this) {
                // 0x1 is the only flag this class uses; it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until executeBindings clears the flags, because the
        // constructor calls invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so any variableId is reported as set and
        // nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is registered, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no binding expressions to evaluate, executing only clears the dirty flags;
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
