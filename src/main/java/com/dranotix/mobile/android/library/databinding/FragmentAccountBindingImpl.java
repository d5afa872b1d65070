/*
 * Binds the account screen layout to typed view references through the data binding runtime. A
 * static table gives seventy view ids the slots 1 to 70, and mapBindings fills a 71-slot array by
 * walking the inflated tree. The private constructor then casts each slot into the superclass's
 * fields. No binding expressions or variables exist, so the cycle of invalidateAll, requestRebind
 * and executeBindings only sets and clears one dirty bit. Callers use the public constructor,
 * which builds the array before the superclass receives it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.android.library.R;

public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    /**
     * No include entries are given to mapBindings; the toolbar in slot 1 is bound by hand in the
     * private constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a resource id to its slot in the bindings array, with slot 0 kept for the root. Each
     * slot must match the cast at the same index in the private constructor. For example,
     * R.id.account_location_toggle goes to 34, and bindings[34] is cast to SwitchCompat. If one
     * side changes without the other, the wrong view is stored or construction throws
     * ClassCastException.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once in the static initializer and shared by every instance; it is only read after
        // that.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.account_edit_details_row, 44);
        sViewsWithIds.put(R.id.edit_details_icon, 45);
        sViewsWithIds.put(R.id.edit_details_text, 46);
        sViewsWithIds.put(R.id.account_security_row, 47);
        sViewsWithIds.put(R.id.security_icon, 48);
        sViewsWithIds.put(R.id.security_text, 49);
        sViewsWithIds.put(R.id.help_horizontal_divider, 50);
        sViewsWithIds.put(R.id.help_guidance_title, 51);
        sViewsWithIds.put(R.id.account_help, 52);
        sViewsWithIds.put(R.id.question_icon, 53);
        sViewsWithIds.put(R.id.need_help, 54);
        sViewsWithIds.put(R.id.number_badge_help, 55);
        sViewsWithIds.put(R.id.item_badge_help, 56);
        sViewsWithIds.put(R.id.account_app_feedback, 57);
        sViewsWithIds.put(R.id.pencil_icon, 58);
        sViewsWithIds.put(R.id.give_us_feedback, 59);
        sViewsWithIds.put(R.id.account_privacy_policy, 60);
        sViewsWithIds.put(R.id.privacy_policy_icon, 61);
        sViewsWithIds.put(R.id.privacy, 62);
        sViewsWithIds.put(R.id.account_about_textview, 63);
        sViewsWithIds.put(R.id.book_icon, 64);
        sViewsWithIds.put(R.id.legal, 65);
        sViewsWithIds.put(R.id.signout_horizontal_divider, 66);
        sViewsWithIds.put(R.id.account_sign_out, 67);
        sViewsWithIds.put(R.id.sign_out_icon, 68);
        sViewsWithIds.put(R.id.sign_out, 69);
        sViewsWithIds.put(R.id.locationComposeView, 70);
    }

    /**
     * mapBindings walks the root's tree and returns an array of 71 entries: slot 0 for the root
     * plus the 70 mapped ids. A slot whose view is not found stays null. The size must exceed the
     * largest slot in sViewsWithIds, which is 70.
     */
    public FragmentAccountBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so no change listeners are set up. Each
        // cast must match the view's real type in the layout, or construction throws
        // ClassCastException. Slots left null pass through as null. Slot 1 is the exception: it is
        // wrapped in ToolbarTitleCenterBinding only when the view was found.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[51]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[65]
            , (androidx.compose.ui.platform.ComposeView) bindings[70]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.ImageView) bindings[58]
            , (android.view.View) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[62]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[69]
            , (android.widget.ImageView) bindings[68]
            , (android.view.View) bindings[66]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (bindings[1] != null ? ToolbarTitleCenterBinding.bind((android.view.View) bindings[1]) : null)
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // The tag is cleared only after mapBindings has run, because mapping reads view tags while
        // it walks the tree.
        this.accountFragment.setTag(null);
        // Stores this binding on the root view so that later lookups from the view return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the scheduled
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes 0x1 over the all-ones starting value; the lock keeps this write ordered with the
        // clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a rebind is pending. With no included bindings, the flag alone
        // decides the result.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value without storing anything; the class holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty bits under the lock; there are no expressions whose values would
        // be written to views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
