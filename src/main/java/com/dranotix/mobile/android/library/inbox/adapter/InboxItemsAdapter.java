/*
 * Shows inbox items in a RecyclerView. setData sorts the list by date with
 * InboxItemDateComparator, and onBindViewHolder fills each row's title, body, button, read badge,
 * image and type label, then starts a slide-in animation. Deletion works in steps: deleteAt
 * removes one item and remembers it, undoRecentDelete can put it back, and deleteFromSFMC then
 * marks it read and deleted through the push module unless an undo happened. Only one deleted item
 * is remembered, so a second deleteAt replaces the first before it is sent.
 */
package com.dranotix.mobile.android.library.inbox.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.squareup.picasso.Picasso;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.InboxItemBinding;
import com.dranotix.mobile.android.library.inbox.mvp.InboxItemDateComparator;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxItemModelForFavoritesImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;
import com.dranotix.mobile.android.library.notification.event.NotificationEvent;
import com.dranotix.mobile.android.library.notification.event.impl.DecreaseNotificationEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InboxItemsAdapter extends RecyclerView.Adapter<InboxItemViewHolder> {

    /**
     * Holds the list given to setData, sorted in place. It is not a copy.
     */
    private List<InboxModel.InboxItemModel> data = new ArrayList<>();
    /**
     * This field and the two below hold the undo state for the last deletion. undoDelete tells
     * deleteFromSFMC to skip the server-side delete.
     */
    private InboxModel.InboxItemModel recentlyDeletedItem;
    private int recentlyDeletedPosition;
    private boolean undoDelete = false;
    private View.OnClickListener clickListener;
    private Context context;
    public static final String MESSAGE_INTENT_PROMO = "PROMO";
    public static final String MESSAGE_INTENT_ACCOUNT = "ACCOUNT";

    /**
     * Stays true until the first scroll state change and is never set back. It picks the slide-in
     * duration.
     */
    private boolean on_attach = true;
    /**
     * Base slide-in duration in milliseconds.
     */
    long SLIDE_ANI_DURATION = 150;

    //----------------------------------------------------------------------------------------------
    public InboxItemsAdapter(View.OnClickListener listener, Context context) {
        this.clickListener = listener;
        this.context = context;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public InboxItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        InboxItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.inbox_item, parent, false);
        return new InboxItemViewHolder(binding);
    }

    //---------------------------------------------------------------------------------------------
    @Override
    public void onBindViewHolder(@NonNull InboxItemViewHolder InboxItemViewHolder, int i) {
        // The size check skips binding for a position past the end of the list.
        if (!TmUtil.isEmpty(data) && data.size() > i) {
            InboxModel.InboxItemModel inboxItemModel = data.get(i);
            if (null != inboxItemModel) {
                // The title uses the subject first, then the alert title, and is hidden when both
                // are empty.
                if (!TmUtil.isEmpty(inboxItemModel.getSubject())) {
                    InboxItemViewHolder.getTitle().setVisibility(View.VISIBLE);
                    InboxItemViewHolder.getTitle().setText(inboxItemModel.getSubject());
                } else if (!TmUtil.isEmpty(inboxItemModel.getAlertTitle())) {
                    InboxItemViewHolder.getTitle().setVisibility(View.VISIBLE);
                    InboxItemViewHolder.getTitle().setText(inboxItemModel.getAlertTitle());
                } else InboxItemViewHolder.getTitle().setVisibility(View.GONE);
                // The body falls back to the alert message, then to empty text, so the subtitle
                // view always stays visible.
                if (!TmUtil.isEmpty(inboxItemModel.getMessageBody())) {
                    InboxItemViewHolder.getSubTitle().setText(inboxItemModel.getMessageBody());
                } else if (!TmUtil.isEmpty(inboxItemModel.getAlertMessage())) {
                    InboxItemViewHolder.getSubTitle().setText(inboxItemModel.getAlertMessage());
                } else InboxItemViewHolder.getSubTitle().setText("");
                if (!TmUtil.isEmpty(inboxItemModel.getMessageButton())) {
                    InboxItemViewHolder.getCTAbutton().setVisibility(View.VISIBLE);
                    InboxItemViewHolder.getCTAbutton().setText(inboxItemModel.getMessageButton());
                } else InboxItemViewHolder.getCTAbutton().setVisibility(View.GONE);
                boolean hasBeenRead = inboxItemModel.isRead();
                // Rows are recycled, so each branch sets caps, text, color and background again;
                // otherwise a read row could keep an unread row's "new" style.
                if (!hasBeenRead) {
                    InboxItemViewHolder.getCreatedAt().setAllCaps(true);
                    InboxItemViewHolder.getCreatedAt().setText(context.getText(R.string.inbox_new));
                    InboxItemViewHolder.getCreatedAt().setBackgroundResource(R.drawable.rounded_purple_bg);
                    InboxItemViewHolder.getCreatedAt().setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    InboxItemViewHolder.getCreatedAt().setAllCaps(false);
                    String date = !TmUtil.isEmpty(inboxItemModel.getStartDate()) ?
                            inboxItemModel.getStartDate() : "";
                    InboxItemViewHolder.getCreatedAt().setText(date);
                    InboxItemViewHolder.getCreatedAt().setTextColor(context.getResources().getColor(R.color.inbox_message_type));
                    InboxItemViewHolder.getCreatedAt().setBackgroundResource(R.drawable.tm_transparent_background);
                }
                // The image source is chosen in order: the inbox message's media URL, then a
                // drawable placeholder when the item's image Uri is null or EMPTY, then that Uri.
                if (inboxItemModel.getInboxMessage() != null &&
                        null != inboxItemModel.getInboxMessage().media() &&
                        inboxItemModel.getInboxMessage().media().url() != null) {
                    InboxItemViewHolder.getInboxMessageImage().setTag(data.get(i));
                    Picasso.get()
                            .load(inboxItemModel.getInboxMessage().media().url())
                            .fit()
                            .into(InboxItemViewHolder.getInboxMessageImage());
                } else if (inboxItemModel.getInboxMessageImage() == null ||
                        inboxItemModel.getInboxMessageImage().equals(Uri.EMPTY)) {
                    // Favorites items get the add-to-favorites placeholder, and every other item
                    // gets the logo.
                    if (inboxItemModel instanceof InboxItemModelForFavoritesImpl) {
                        Picasso.get()
                                .load(R.drawable.add_to_favorites)
                                .fit()
                                .into(InboxItemViewHolder.getInboxMessageImage());
                    } else {
                        Picasso.get()
                                .load(R.drawable.t_logo)
                                .fit()
                                .into(InboxItemViewHolder.getInboxMessageImage());
                    }
                } else {
                    InboxItemViewHolder.getInboxMessageImage().setTag(data.get(i));
                    Picasso.get()
                            .load(inboxItemModel.getInboxMessageImage())
                            .fit()
                            .into(InboxItemViewHolder.getInboxMessageImage());
                }
                // Unread titles are bold and read titles are normal. Both cases are set because of
                // recycling.
                if (hasBeenRead) {
                    InboxItemViewHolder.getTitle().setTypeface(null, Typeface.NORMAL);
                } else {
                    InboxItemViewHolder.getTitle().setTypeface(null, Typeface.BOLD);
                }
                // The type label is the account notice only for a message type equal to "ACCOUNT",
                // ignoring case. Any other or empty type gets the "just for you" label.
                if (!TmUtil.isEmpty(inboxItemModel.getMessageType()) &&
                        inboxItemModel.getMessageType().equalsIgnoreCase(MESSAGE_INTENT_ACCOUNT)) {
                    InboxItemViewHolder.getType().setText(context.getText(R.string.inbox_account_notice));
                } else {
                    InboxItemViewHolder.getType().setText(context.getText(R.string.inbox_just_for_you));
                }
                // The row and the CTA button share one listener. The button gets it only while it
                // is visible.
                InboxItemViewHolder.setOnClickListener(clickListener);
                if (InboxItemViewHolder.getCTAbutton().getVisibility() == View.VISIBLE) {
                    InboxItemViewHolder.getCTAbutton().setOnClickListener(clickListener);
                }
                setAnimationFromRightToLeft(InboxItemViewHolder.itemView, i);
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public int getItemCount() {
        // The count comes straight from the list, so an empty list shows no rows.
        return data.size();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The first scroll state change of any kind turns on_attach off for good. Each attach adds
        // another listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.d("InboxItemsAdapter", "onScrollStateChanged: Called " + newState);
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    //----------------------------------------------------------------------------------------------
    private void setAnimationFromRightToLeft(View itemView, int position) {
        // After the first scroll, position is replaced by -1 only to double the duration: 2 × 150
        // = 300 ms instead of 150 ms. Position is not used otherwise.
        if (!on_attach) {
            position = -1;
        }
        boolean scrolledSinceAttach = position == -1;
        // The row starts 400 pixels to the right of its current x and fully transparent, then
        // slides back to translationX 0.
        itemView.setTranslationX(itemView.getX() + 400);
        itemView.setAlpha(0);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(itemView, "translationX", itemView.getX() + 400, 0);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(itemView, "alpha", 1);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(itemView, "alpha", 0);
        fadeOut.start();
        // fadeIn gets no duration of its own, so it runs for the ObjectAnimator default while
        // slideIn runs for 150 or 300 ms.
        slideIn.setDuration(scrolledSinceAttach ? 2 * SLIDE_ANI_DURATION : SLIDE_ANI_DURATION);
        mAnimatorSet.playTogether(slideIn, fadeIn);
        mAnimatorSet.start();

    }

    //----------------------------------------------------------------------------------------------
    public void setData(List<InboxModel.InboxItemModel> data) {
        // Sorts the caller's list in place and keeps that same reference. This does not call
        // notifyDataSetChanged.
        this.data = sortByDate(data);
    }

    //----------------------------------------------------------------------------------------------
    private List<InboxModel.InboxItemModel> sortByDate(List<InboxModel.InboxItemModel> dateList) {
        Collections.sort(dateList, new InboxItemDateComparator());
        return dateList;
    }

    //----------------------------------------------------------------------------------------------
    public InboxModel.InboxItemModel getItem(int position) {
        // Returns null for an empty list. A non-empty list with an out-of-range position throws
        // IndexOutOfBoundsException.
        if (CollectionUtils.isEmpty(data)) {
            return null;
        }
        return this.data.get(position);
    }

    //----------------------------------------------------------------------------------------------
    public void deleteAt(int position) {
        // The item is captured before removal so that undo and deleteFromSFMC can still reach it.
        // undoDelete is reset so the next deleteFromSFMC acts.
        this.recentlyDeletedItem = getItem(position);
        this.recentlyDeletedPosition = position;
        data.remove(position);
        notifyItemRemoved(position);
        this.undoDelete = false;
    }

    //----------------------------------------------------------------------------------------------
    public void undoRecentDelete() {
        // Reinserts at the stored position and sets undoDelete, so a later deleteFromSFMC sends
        // nothing.
        if (null != this.recentlyDeletedItem) {
            this.undoDelete = true;
            data.add(recentlyDeletedPosition, this.recentlyDeletedItem);
            notifyItemInserted(recentlyDeletedPosition);
        }
    }

    //----------------------------------------------------------------------------------------------
    public int getRecentlyDeletedPosition() {
        return recentlyDeletedPosition;
    }

    //----------------------------------------------------------------------------------------------
    public void deleteFromSFMC() {
        // Expects deleteAt to have run first, because recentlyDeletedItem is read without a null
        // check.
        PushModuleInterface pushModuleInterface = SharedToolkit.getTmPushModuleInterface();
        if (!undoDelete && null != pushModuleInterface) {
            // An unread item is marked read before deletion, and a DecreaseNotificationEvent is
            // posted on the INBOX channel so listeners can lower their count.
            if (!this.recentlyDeletedItem.isRead()) {
                // Mark as read.
                pushModuleInterface.getInboxMessageManager().setMessageRead(this.recentlyDeletedItem.getInboxMessage());
                EventBus.getDefault().post(new DecreaseNotificationEvent(NotificationEvent.NotificationChannel.INBOX));
            }
            // Favorites items also have their favorites inbox message removed through InboxUtils,
            // and another decrease event is posted.
            if (this.recentlyDeletedItem instanceof InboxItemModelForFavoritesImpl) {
                InboxUtils.deleteFavoritesInboxMessage();
                EventBus.getDefault().post(new DecreaseNotificationEvent(NotificationEvent.NotificationChannel.INBOX));
            }
            // Mark as deleted.
            pushModuleInterface.getInboxMessageManager().deleteMessage(this.recentlyDeletedItem.getInboxMessage());
        }
    }
}
//--------------------------------------------------------------------------------------------------
