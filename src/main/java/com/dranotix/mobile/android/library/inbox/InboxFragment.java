/*
 * Shows the user's inbox as a swipe-to-refresh list and hands loading, read-marking and item
 * opening to an InboxPresenter. It implements the InboxView callbacks, which turn the spinner on
 * and off, refresh rows, and choose between the list, an empty state, a push-enable prompt and
 * sign-in prompts. onCreateView sets the binding field, and every later UI method reads it, so
 * those calls need a live view. onViewCreated wires the adapter, swipe-to-delete with an undo
 * snackbar, back handling and an initial refresh. onResume reloads items and shows sign-in prompts
 * when the user is not logged into the host but account messages exist locally.
 */
package com.dranotix.mobile.android.library.inbox;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.countryselector.CountrySelectorToolbarHelper;
import com.dranotix.mobile.android.library.databinding.InboxBinding;
import com.dranotix.mobile.android.library.inbox.adapter.InboxItemsAdapter;
import com.dranotix.mobile.android.library.inbox.adapter.SwipeToDeleteCallback;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.inbox.mvp.presenter.InboxPresenter;
import com.dranotix.mobile.android.library.inbox.mvp.presenter.InboxPresenterImpl;
import com.dranotix.mobile.android.library.inbox.mvp.view.InboxView;
import com.dranotix.mobile.android.library.inbox.util.InboxTrackingUtil;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;
import com.dranotix.mobile.android.library.myaccount.AccountViewModel;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.mobile.android.library.util.NotificationHelper;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

public class InboxFragment extends Hilt_InboxFragment<InboxView, InboxPresenter>
        implements InboxView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Length in milliseconds of the one-shot vibration played after an item is swiped away, when
     * vibration permission is held.
     */
    private static final int VIBRATE_DURATION_MS = 100;
    private InboxItemsAdapter inboxItemsAdapter;
    /**
     * Ensures the main-screen page view is tracked only once per fragment instance, on the first
     * stopLoading.
     */
    private boolean isMainPageViewTracked = false;
    /**
     * Ensures the sign-in overlay view is tracked only once per fragment instance, from whichever
     * of onResume or showEmptyState shows the overlay first.
     */
    private boolean isSignInOverlayPageViewTracked;
    /**
     * Static, so it is shared by all instances; each onCreateView reassigns it from the newly
     * inflated bottom sheet before the toolbar helper receives it.
     */
    protected static BottomSheetBehavior<View> countrySwitchBottomSheetBehavior;
    @Inject
    CountrySelectorToolbarHelper countrySelectorToolbarHelper;

    /**
     * Set when an enable-push button is tapped; the next toggleEmptyState reads it, tracks access
     * granted or denied, then clears it.
     */
    private boolean isFromPushNotificationSetting = false;
    protected NotificationHelper notificationHelper = new NotificationHelper();

    private FavoritesNavigationViewModel favoritesNavigationViewModel;
    private AccountViewModel accountViewModel;
    private InboxBinding binding;

    private OnBackPressedCallback onBackPressedCallback;

    private MenuProvider debugMenuProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the activity, so their state is shared with other
        // fragments hosted by the same activity.
        favoritesNavigationViewModel = new ViewModelProvider(requireActivity()).get(FavoritesNavigationViewModel.class);
        accountViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be assigned before the delegate and setupDrawerToolbar run, because
        // both paths go through its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.inbox, container, false);
        countrySwitchBottomSheetBehavior = BottomSheetBehavior.from(binding.persistentBottomSheetLayout.getRoot());
        getMvpDelegate().onViewCreated(binding.getRoot(), savedInstanceState);
        setupDrawerToolbar(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback's owner is the fragment, not the view, so without this removal a recreated
        // view would stack a second callback on top of the first.
        if (onBackPressedCallback != null) {
            onBackPressedCallback.remove();
        }
    }

    private void clearDebugMenuProvider() {
        // Clears the activity menu while this view is at least STARTED. Each call replaces the
        // previous provider, which is also removed when the view lifecycle ends.
        if (debugMenuProvider != null) {
            // Removing the previous provider keeps exactly one attached, since this runs from
            // onViewCreated and again on every onResume.
            requireActivity().removeMenuProvider(debugMenuProvider);
        }
        debugMenuProvider = new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Clearing the menu drops any items added by the activity or other providers, so
                // the toolbar shows no options menu while the inbox is started.
                menu.clear();
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                return false;
            }
        };
        // Bound to the view lifecycle at STARTED, so the provider is removed automatically when
        // the view goes below that state or is destroyed.
        requireActivity().addMenuProvider(debugMenuProvider, getViewLifecycleOwner(), Lifecycle.State.STARTED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.swipeContainer.setColorSchemeResources(com.google.android.material.R.color.design_default_color_primary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        binding.swipeContainer.setOnRefreshListener(this);
        // The adapter receives this fragment and the application context, not the fragment's
        // context.
        inboxItemsAdapter = new InboxItemsAdapter(this, SharedToolkit.getApplicationContext());
        binding.inboxRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.inboxRecyclerView.setAdapter(inboxItemsAdapter);
        // Posting defers the first load until the container is attached and laid out; this load
        // comes in addition to the one onResume starts.
        binding.swipeContainer.post(this::onRefresh);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(getContext()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                swipeToDelete(viewHolder);
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // This also fires on release with a null holder; clearView re-enables afterwards,
                // so a vertical pull cannot start a refresh while a row is being swiped.
                super.onSelectedChanged(viewHolder, actionState);
                // Disable swipe to refresh when swipe to delete is initiated
                binding.swipeContainer.setEnabled(false);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Enable swipe to refresh when swipe to delete interaction ends
                binding.swipeContainer.setEnabled(true);
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.inboxRecyclerView);
        clearDebugMenuProvider();
        setupBackPressedHandling();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Messages are marked read on the server side only for a signed-in user, but the
        // favorites-inbox read flag is set in every case.
        if(TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            presenter.markAllMessagesRead();
        }
        InboxUtils.setFavoritesInboxMessageRead(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.i("Inbox -> InboxFragment.onResume()");
        presenter.loadInboxItems();
        updateMarketFlag();
        // Count of account messages held locally; for example, a signed-out user with 3 such
        // messages gets the banner, and the overlay too while its preference allows it.
        int localCount = presenter.accountMessagesCount();
        if (!TMAuthenticationManager.getInstance().isLoggedIntoHost() && localCount > 0) {
            // The overlay appears only while this preference is true; closing it in
            // showSignInOverlay stores false, so later visits show only the banner.
            if (AppPreference.isShowInboxSignInOverlay(getContext())) {
                if (!isSignInOverlayPageViewTracked) {
                    InboxTrackingUtil.trackSignInOverlayScreenView("", inboxItemsAdapter.getItemCount());
                    isSignInOverlayPageViewTracked = true;
                }
                showSignInOverlay(localCount);
            }

            showNeedsToSignInUIState(localCount);
        } else {
            // Signed in, or no local account messages: both sign-in surfaces are hidden.
            binding.signInOverlay.inboxSignInOverlayLayout.setVisibility(View.GONE);
            binding.signInToSeeNotif.setVisibility(View.GONE);
        }
        clearDebugMenuProvider();
        SharedToolkit.getTracker().pageViewed(this.getClass(), new TrackerParams());
    }

    private void updateMarketFlag() {
        // Compares drawable references, so the flag is replaced only when getCountryFlag returns a
        // different object than the one already shown.
        Drawable countrySelectorCurrentDrawable = binding.toolBar.ivCountrySelector.getDrawable();
        Drawable countrySelectorDrawable = SharedToolkit.getCountryFlag(countrySelectorToolbarHelper.getMarketModel().getCountryCode());
        if(countrySelectorCurrentDrawable != countrySelectorDrawable)
            binding.toolBar.ivCountrySelector.setImageDrawable(countrySelectorDrawable);
    }

    @Override
    public InboxPresenter createPresenter() {
        return new InboxPresenterImpl();
    }

    @Override
    public void onClick(View view) {
        // Because && binds tighter than ||, this accepts either a Button that has a parent or any
        // view whose direct parent is the RecyclerView, meaning a row itself.
        if (view.getParent() != null && view instanceof Button ||
                view.getParent() instanceof RecyclerView) {
            int clickPosition;
            if (view instanceof Button) {
                // A button inside a card has the card as its grandparent; the card's layout
                // position in the list identifies the tapped message.
                ViewParent buttonParent = view.getParent().getParent();
                if (buttonParent instanceof CardView) {
                    clickPosition = binding.inboxRecyclerView.getChildLayoutPosition((View) buttonParent);
                } else {
                    clickPosition = view.getVerticalScrollbarPosition();
                }
            } else {
                clickPosition = binding.inboxRecyclerView.getChildLayoutPosition(view);
            }

            InboxModel.InboxItemModel itemModel = inboxItemsAdapter.getItem(clickPosition);
            InboxTrackingUtil.trackInboxMessage(itemModel);
            presenter.showInboxItem(clickPosition, itemModel);
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadInboxItems();
    }

    @Override
    public void startLoading() {
        binding.swipeContainer.setRefreshing(true);
    }

    @Override
    public void stopLoading() {
        binding.swipeContainer.setRefreshing(false);

        if (!isMainPageViewTracked) {
            InboxTrackingUtil.trackMainScreenView("", inboxItemsAdapter.getItemCount());
            isMainPageViewTracked = true;
        }
    }

    @Override
    public void reloadTable() {
        inboxItemsAdapter.notifyDataSetChanged();
    }

    @Override
    public void reloadTableItem(int position) {
        inboxItemsAdapter.notifyItemChanged(position);
    }

    @Override
    public void setData(List<InboxModel.InboxItemModel> data) {
        inboxItemsAdapter.setData(data);
    }

    @Override
    public void showItemContext(InboxModel.InboxItemModel itemModel) {
        // The subject is cut to 200 characters before it is tracked.
        InboxTrackingUtil.trackShowInboxMessage(truncateSubjectLine(itemModel.getSubject(), 200), itemModel.getInboxMessage());

        // The factory may return null; in that case no extra is added and nothing is launched.
        Intent i = InboxItemNavigationFactory.getIntent(getContext(), getActivity(), itemModel);
        // Copies the market_domain custom key onto the intent only when the message, its key map
        // and that key are all present.
        if (itemModel.getInboxMessage() != null && itemModel.getInboxMessage().customKeys() != null
                && itemModel.getInboxMessage().customKeys().containsKey("market_domain")) {
            if (i!= null) {
                i.putExtra("market_domain", itemModel.getInboxMessage().customKeys().get("market_domain"));
            }
        }
        if (i != null) {
            startActivity(i);
        }
    }

    /**
     * Null or short subjects come back unchanged; a 250-character subject with a maxLength of 200
     * returns its first 200 characters.
     */
    private String truncateSubjectLine(String subject, int maxLength) {
        if (subject != null && subject.length() > maxLength) {
            subject = subject.substring(0, maxLength);
        }
        return subject;
    }

    @Override
    public void showEmptyState(int localCount) {
        // A positive count means there are account messages the signed-out user cannot see, so
        // sign-in prompts replace the plain empty layout, as in onResume.
        if (localCount > 0) {
            if (AppPreference.isShowInboxSignInOverlay(getContext())) {
                if (!isSignInOverlayPageViewTracked) {
                    InboxTrackingUtil.trackSignInOverlayScreenView("", inboxItemsAdapter.getItemCount());
                    isSignInOverlayPageViewTracked = true;
                }
                showSignInOverlay(localCount);
            }
            showNeedsToSignInUIState(localCount);
        } else {
            toggleEmptyState(true);
        }

    }

    @Override
    public void showEnableNotifications() {
        // Reuses the empty-state layout as a push prompt and hides the list until the button is
        // tapped.
        binding.inboxEmptyState.inboxEmptyLayout.setVisibility(View.VISIBLE);
        binding.inboxRecyclerView.setVisibility(View.GONE);
        binding.inboxEmptyState.inboxEmptyNote.setText(R.string.enable_push_notifications_instructions);
        binding.inboxEmptyState.inboxEmptyBtn.setText(R.string.enable_push_notifications);
        binding.inboxEmptyState.inboxEmptyBtn.setOnClickListener(view -> {
            binding.inboxEmptyState.inboxEmptyLayout.setVisibility(View.GONE);
            // If system notifications are allowed but the app's master toggle is off, the items
            // are simply reloaded; otherwise the system notification settings open. Either way the
            // toggle is then set on.
            if (NotificationManagerCompat.from(SharedToolkit.getApplicationContext()).areNotificationsEnabled() &&
                    !UserPreference.getMasterToggle(SharedToolkit.getApplicationContext())) {
                presenter.loadInboxItems();
            } else {
                //Send the user back to the notifications navigation screen
                SharedToolkit.launchNotificationSettings(getContext());
            }
            UserPreference.setMasterToggle(SharedToolkit.getApplicationContext(), true);
            accountViewModel.updateAccountUi();
            notificationHelper.enableSimplePushNotification();

            binding.inboxRecyclerView.setVisibility(View.VISIBLE);
            // Remembers that the user came through the push prompt, so the next toggleEmptyState
            // can track whether access was granted.
            if (!isFromPushNotificationSetting) {
                isFromPushNotificationSetting = true;
            }
            InboxTrackingUtil.trackEnablePushNotifications();
        });
    }

    @Override
    public void toggleEmptyState(boolean isshow) {
        binding.inboxEmptyState.inboxEmptyLayout.setVisibility(isshow ? View.VISIBLE : View.GONE);
        // Spanish builds swap in a localized empty-state illustration.
        if (SharedToolkit.isSpanishBuild()) {
            binding.inboxEmptyState.emptyImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.inbox_empty_group_es, null));
        }

        // Without a context (fragment detached) only visibility and the image are updated; text
        // and button wiring are skipped.
        if (getContext() != null) {
            if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                binding.inboxEmptyState.inboxEmptyNote.setText(R.string.inbox_empty_subtitle_add);
                binding.inboxEmptyState.inboxEmptyBtn.setText(R.string.add_your_favourites);
                binding.inboxEmptyState.inboxEmptyBtn.setOnClickListener(view -> {
                    InboxTrackingUtil.trackInboxAction("Inbox - Add Favorites");
                    favoritesNavigationViewModel.openManageFavorites(null, null);
                });

                // Consumes the flag: one granted event per enable-push tap.
                if (isFromPushNotificationSetting) {
                    InboxTrackingUtil.trackPushAccessGranted();
                    isFromPushNotificationSetting = false;
                }
            } else {
                // Notifications are still off after an enable-push tap, so one denied event is
                // tracked and the flag is cleared.
                if (isFromPushNotificationSetting) {
                    InboxTrackingUtil.trackPushAccessDenied();
                    isFromPushNotificationSetting = false;
                }

                binding.inboxEmptyState.inboxEmptyBtn.setText(R.string.enable_push_notifications);
                binding.inboxEmptyState.inboxEmptyNote.setText(R.string.enable_push_notifications_instructions);
                // Same flow as the showEnableNotifications button, except that the layout stays
                // visible and the list is not shown again.
                binding.inboxEmptyState.inboxEmptyBtn.setOnClickListener(view -> {
                    if (NotificationManagerCompat.from(SharedToolkit.getApplicationContext()).areNotificationsEnabled() &&
                            !UserPreference.getMasterToggle(SharedToolkit.getApplicationContext())) {
                        presenter.loadInboxItems();
                    } else {
                        //Send the user back to the notifications navigation screen
                        SharedToolkit.launchNotificationSettings(getContext());
                    }
                    UserPreference.setMasterToggle(SharedToolkit.getApplicationContext(), true);
                    accountViewModel.updateAccountUi();
                    notificationHelper.enableSimplePushNotification();

                    if (!isFromPushNotificationSetting) {
                        isFromPushNotificationSetting = true;
                    }
                    InboxTrackingUtil.trackEnablePushNotifications();
                });
            }
        }
    }

    @Override
    public void showSignInOverlay(int localCount) {
        binding.signInOverlay.inboxSignInOverlayLayout.setVisibility(View.VISIBLE);
        binding.signInOverlay.inboxLoginBtn.setEnabled(true);
        if (localCount > 0) {
            // The plural resource picks its wording from localCount and formats the same number
            // into the text, for example one form for 1 and another for 5.
            binding.signInOverlay.signInOverlayTxt.setText(getResources().getQuantityString(R.plurals.inbox_additional_msg_notif_sign_in, localCount, localCount));
        }
        binding.signInOverlay.closeOverlayBtn.setOnClickListener(view -> {
            InboxTrackingUtil.trackSignInModule("Sign In Overlay - close", localCount);
            binding.signInOverlay.inboxSignInOverlayLayout.setVisibility(View.GONE);

            // Persisting false stops onResume and showEmptyState from showing the overlay again.
            AppPreference.setShowInboxSignInOverlay(getContext(), false);
            // Both callers in this class pass a positive count, so this passes false and the empty
            // layout stays hidden behind the sign-in banner.
            toggleEmptyState(localCount <= 0);
        });
        binding.signInOverlay.inboxLoginBtn.setOnClickListener(view -> {
            InboxTrackingUtil.trackInboxAction("Sign In Overlay - Sign In");
            SignInClick();
            // Disabling blocks repeated taps from launching several sign-in screens; the next
            // showSignInOverlay call enables it again.
            binding.signInOverlay.inboxLoginBtn.setEnabled(false);
        });
    }


    @Override
    public void showNeedsToSignInUIState(int localCount) {

        binding.signInToSeeNotif.setVisibility(View.VISIBLE);
        binding.signInToSeeNotif.setEnabled(true);
        binding.signInToSeeNotifBtn.setEnabled(true);
        // The banner and its button each launch sign-in and disable themselves; both are enabled
        // again on the next call to this method.
        binding.signInToSeeNotifBtn.setOnClickListener(view -> {
            InboxTrackingUtil.trackSignInModule("Sign In Overlay - Sign In", localCount);
            SignInClick();
            binding.signInToSeeNotifBtn.setEnabled(false);
        });
        binding.signInToSeeNotif.setOnClickListener(view -> {
            InboxTrackingUtil.trackSignInModule("Sign In Overlay - Sign In", localCount);
            SignInClick();
            binding.signInToSeeNotif.setEnabled(false);
        });
        if (localCount > 0) {
            String signInNoticeText = getResources().getQuantityString(R.plurals.inbox_additional_msg_notif_sign_in, localCount, localCount);
            String signInPortion = getResources().getQuantityString(R.plurals.inbox_x_additional_notifications, localCount, localCount);
            // Bolds the shorter count phrase where it appears inside the full notice text.
            SpannableString styledText = getStyleSpan(signInNoticeText, signInPortion, new StyleSpan(Typeface.BOLD));
            binding.inboxSignInAccountMsgNotice.setText(styledText);
        }
    }

    /**
     * Set and return a string with a styled inner string
     * string - full String
     * styleString - the String we want to style within the String
     * Span - Span to style inner String *
     */
    private SpannableString getStyleSpan(String string, String styleString, StyleSpan span) {
        // The span covers the first occurrence of styleString; SpannableString.valueOf returns an
        // immutable spannable that carries the span.
        Spannable spannableString = new SpannableStringBuilder(string);
        int start = string.indexOf(styleString);
        spannableString.setSpan(span, start, start + styleString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return SpannableString.valueOf(spannableString);

    }


    private void SignInClick() {
        startActivity(LoginUtil.getSignInIntent(getActivity()));
    }

    private void setupBackPressedHandling() {
        // Enabled from creation, so it intercepts every back press while registered and routes it
        // through the same navigation as the toolbar up button.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressedNavigation();
            }
        };
        onBackPressedCallback = callback;
        // Registered with the fragment as lifecycle owner; the reference is kept so onDestroyView
        // can remove it early.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void handleBackPressedNavigation() {
        // Pops the parent manager's back stack if it has entries; otherwise the whole host
        // activity is closed.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    private void setupDrawerToolbar(View v) {
        if (v != null) {
            TextView tvToolbarTitle = binding.toolBar.getRoot().findViewById(R.id.toolbar_title);
            tvToolbarTitle.setVisibility(View.VISIBLE);
            tvToolbarTitle.setText(getString(com.dranotix.android.shared.R.string.tm_navigation_drawer_inbox));
            // Create the toolbar as SupportActionBar and assign it to your activity's ActionBar
            Toolbar toolbar = binding.toolBar.getRoot();
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle(com.dranotix.android.shared.R.string.tm_navigation_drawer_inbox);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because the custom toolbar_title TextView shows the
            // text.
            actionBar.setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(view -> handleBackPressedNavigation());
            // The final callback rechecks whether the user should be signed in and reloads the
            // inbox; it returns Unit.INSTANCE because the helper expects a Kotlin function.
            countrySelectorToolbarHelper.setUpCountrySwitcher(SharedToolkit.getApplicationContext(),
                    binding.toolBar.getRoot(),
                    binding.transparentBackground,
                    countrySwitchBottomSheetBehavior,
                    binding.persistentBottomSheetLayout.getRoot(),
                    getActivity().getWindow(),
                    "Country Selector - Inbox",
                    getViewLifecycleOwner(),
                    () -> {
                        TMAuthenticationManager.getInstance().checkIfShouldBeSignedIn();
                        createPresenter();
                        presenter.loadInboxItems();
                        return Unit.INSTANCE;
                    });
        }
    }

    private void swipeToDelete(RecyclerView.ViewHolder viewHolder) {
        // The row is removed only locally here; deleteFromSFMC runs later, when the snackbar is
        // dismissed.
        int position = viewHolder.getAdapterPosition();
        inboxItemsAdapter.deleteAt(position);
        if (PermissionUtil.hasVibrationPermission()) {
            vibrate();
        }
        showUndoSnackBar();
    }

    private void showUndoSnackBar() {
        // The LENGTH_LONG display is the window during which Undo can restore the row.
        Snackbar uneSnackbar = Snackbar.make(binding.mainContent, R.string.inbox_snackbar_delete_message, Snackbar.LENGTH_LONG);
        // Undo restores the row, hides the empty layout that may have appeared, and scrolls to the
        // restored position.
        uneSnackbar.setAction(R.string.inbox_snackbar_undo, v -> {
            inboxItemsAdapter.undoRecentDelete();
            toggleEmptyState(false);
            binding.inboxRecyclerView.smoothScrollToPosition(inboxItemsAdapter.getRecentlyDeletedPosition());
        });
        uneSnackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                inboxItemsAdapter.deleteFromSFMC();
                // When the last row is gone, a refresh runs and the empty or sign-in state is
                // chosen from the local account message count.
                if (inboxItemsAdapter.getItemCount() == 0) {
                    onRefresh();
                    showEmptyState(presenter.accountMessagesCount());
                }
            }
        });
        uneSnackbar.show();
    }

    private void vibrate() {
        // Reached only after swipeToDelete has checked vibration permission; uses the application
        // context's system service.
        Vibrator vibrator = (Vibrator) SharedToolkit.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
