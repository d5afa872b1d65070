/*
 * Backs a list of accounts the user can switch between, plus an optional trailing row that invites
 * the user to log in to a second account. The constructor fixes how many related-account rows
 * appear, and getCount adds one more row unless both member infos are present. getView reuses row
 * views through a ViewHolder kept in the view tag and sends each position either to
 * bindAccountView or to bindAddAccountView. Which account row is highlighted depends on
 * selectedMemberId when it is set, and otherwise on each account's current flag.
 */
package com.dranotix.presencesdk.accountswitch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TmxAccountDetailsResponseBody;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.util.BrandLogoHelper;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

public final class AccountSwitchAdapter extends BaseAdapter {
    /**
     * Size passed to BrandLogoHelper when loading the logo shown on each account row.
     */
    public static final int TEAM_ICON_SIZE = 32;
    private int accountCount = 0;
    private LayoutInflater inflater;
    private UserInfoManager userInfoManager;
    private final Context context;
    private final List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> relatedAccounts;

    private final UserInfoManager.MemberInfo archticsMemberInfo;
    private final UserInfoManager.MemberInfo hostMemberInfo;

    /**
     * When null, highlighting falls back to the item's mIsCurrent flag.
     */
    private String selectedMemberId;

    public AccountSwitchAdapter(final Context context,
            final List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> relatedAccounts,
            final String selectedMemberId, final UserInfoManager.MemberInfo archticsMemberInfo, final UserInfoManager.MemberInfo hostMemberInfo) {

        inflater = LayoutInflater.from(context);
        userInfoManager = UserInfoManager.getInstance(context);
        this.context = context;
        this.relatedAccounts = relatedAccounts;
        this.selectedMemberId = selectedMemberId;
        this.archticsMemberInfo = archticsMemberInfo;
        this.hostMemberInfo = hostMemberInfo;
        // Related accounts are listed only when switching is enabled and there are at least two of
        // them, so a single related account yields 0 rows. For example, switching enabled with 3
        // accounts gives 3, and 1 account gives 0.
        this.accountCount = ConfigManager.getInstance(this.context).isAccountSwitchEnabled() && this.relatedAccounts != null && this.relatedAccounts.size() > 1 ? this.relatedAccounts
                .size() : 0;
    }

    public boolean isHostLoggedIn() {
        return hostMemberInfo != null;
    }

    public boolean isArchticsLoggedIn() {
        return archticsMemberInfo != null;
    }

    @Override
    public int getCount() {
        // The extra row is the add-account row. For example, 3 account rows with only the host
        // member logged in gives 4, and position 3 is the add-account row.
        return accountCount + ((archticsMemberInfo != null && hostMemberInfo != null) ? 0 : 1);
    }

    @Override
    public TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount getItem(final int arg0) {
        // Positions at or past accountCount get a new empty account object instead of an index
        // error.
        return arg0 < accountCount ? relatedAccounts.get(arg0) : new TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount();
    }

    @Override
    public long getItemId(final int arg0) {
        // The id is just the position, so ids are not stable if the list changes.
        return arg0;
    }

    @Override
    public View getView(final int pos, View view, final ViewGroup parrent) {
        ViewHolder holder;
        // A recycled view keeps its holder in the tag, so the findViewById lookups run only when a
        // row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.presence_sdk_view_item_account_switcher, null);
            holder = new ViewHolder();
            holder.nameText = view.findViewById(R.id.presence_sdk_account_switch_name);
            holder.nameWrapper = view.findViewById(R.id.presence_sdk_account_switch_name_wrapper);
            holder.idText = view.findViewById(R.id.presence_sdk_account_switch_id);
            holder.background = view.findViewById(R.id.presence_sdk_account_switch_background);
            holder.archticsIcon = view.findViewById(R.id.presence_sdk_switch_account_selector_image_archtics);
            holder.hostIcon = view.findViewById(R.id.presence_sdk_switch_account_selector_image_host);
            holder.defaultMarker = view.findViewById(R.id.presence_sdk_account_switch_default);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Stored on every bind, because a recycled holder may still carry the position of the row
        // it showed before.
        holder.position = pos;

       if (pos < accountCount) {
           return bindAccountView(view, pos, holder);
       } else {
           // the trailing "add account" row, shown unless both accounts are logged in
           if (hostMemberInfo != null && archticsMemberInfo != null) {
               // Reachable only for positions at or past getCount, because getCount adds no extra
               // row when both members are logged in.
               Log.e("RelatedAccountAdapter", "RelatedAccountsAdapter: Error items calculation!");
               return view;
           } else {
               return bindAddAccountView(view, holder);
           }
       }

    }

    private View bindAccountView(View view, int pos, final ViewHolder holder) {
        final TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount item = getItem(pos);
        //login as account is shown
        holder.nameText.setText(item.mName);

        holder.nameWrapper.setPadding(24, 0, 0, 0);

        // With no selectedMemberId, the current account is tinted with translucent black (alpha
        // 0x22). Otherwise only the row whose mMemberId equals selectedMemberId is tinted, and an
        // account with a null id is never tinted.
        if (selectedMemberId == null) {
            holder.background.setBackgroundColor(!item.mIsCurrent ? Color.TRANSPARENT : 0x22000000);
        } else {
            holder.background.setBackgroundColor(item.mMemberId != null && selectedMemberId.equals(item.mMemberId) ? 0x22000000 : Color.TRANSPARENT);
        }

        holder.idText.setText(context.getString(R.string.presence_sdk_label_member_id, UserInfoManager.getArchticsAccountId(item.mMemberId)));
        holder.idText.setVisibility(View.VISIBLE);

        // The listener writes to the holder captured for this bind, so the logo lands on whichever
        // row that holder belongs to when the callback runs.
        BrandLogoHelper.loadBrandLogoImage(context, TEAM_ICON_SIZE, new BrandLogoHelper.LogoImageLoadedListener() {
            @Override
            public void onLogoImageLoaded(final Drawable image) {
                holder.archticsIcon.setImageDrawable(image);
                holder.archticsIcon.setVisibility(View.VISIBLE);
            }
        });
        // The host icon is shown only on the default account, and only while a host member is
        // logged in.
        holder.hostIcon.setVisibility(item.mIsDefault && isHostLoggedIn() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the marker's space, so non-default rows line up with
        // the default one.
        holder.defaultMarker.setVisibility(item.mIsDefault ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    private View bindAddAccountView(View view, ViewHolder holder) {
        // The add-account image goes in the host icon slot when the host is logged in, and
        // otherwise in the other slot. The unused slot is hidden.
        if (isHostLoggedIn()) {
            holder.hostIcon.setImageResource(R.drawable.presence_sdk_add_account);
            holder.hostIcon.setVisibility(View.VISIBLE);
            holder.archticsIcon.setVisibility(View.GONE);
        } else {
            holder.archticsIcon.setImageResource(R.drawable.presence_sdk_add_account);
            holder.archticsIcon.setVisibility(View.VISIBLE);
            holder.hostIcon.setVisibility(View.GONE);
        }


        holder.background.setBackgroundColor(Color.TRANSPARENT);
        // If neither member info is set, an empty name is formatted into the label.
        String accountName = "";
        if (archticsMemberInfo != null) {
            accountName = context.getString(R.string.presence_sdk_ticketmaster);
        } else if (hostMemberInfo != null) {
            accountName = ConfigManager.getInstance(context).getTeamDisplayName();
        }
        holder.nameText.setText(context.getString(R.string.presence_sdk_login_to_team_account, accountName));

        // Clears the 24-pixel left padding that bindAccountView sets, since this view may have
        // been recycled from an account row.
        holder.nameWrapper.setPadding(0, 0, 0, 0);

        // The id text and default marker are hidden here because an account row may have left them
        // visible.
        holder.idText.setVisibility(View.GONE);
        holder.defaultMarker.setVisibility(View.GONE);

        return view;
    }

    /**
     * Caches the row's child views so they can be reused across binds.
     */
    class ViewHolder {
        TextView nameText;
        View nameWrapper;
        TextView idText;
        ImageView archticsIcon;
        ImageView hostIcon;
        public LinearLayout background;
        int position;
        View defaultMarker;

        private ViewHolder() {}
    }
}
