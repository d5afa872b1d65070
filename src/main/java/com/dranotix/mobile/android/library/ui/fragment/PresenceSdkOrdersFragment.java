/*
 * Hosts the orders screen. It shows either a sign-in prompt or an embedded PresenceSDK view,
 * choosing between them from the stored member and token state. onCreate registers for events,
 * reads jump arguments and decides whether help is shown, and onCreateView registers this fragment
 * as the SDK config listener. Both config callbacks run updateUI, which either shows the sign-in
 * prompt or refreshes a token and then shows the SDK fragment after short delays on a main-thread
 * Handler. Sign-in and sign-out events only set a flag, and onResume acts on it by removing the
 * SDK fragment and rerunning updateUI.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.MyOrderPopup;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.PresenceTokenListener;
import com.dranotix.android.shared.dataservices.PresenceTokenManager;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.ModelPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.preferences.UserSignInEvent;
import com.dranotix.android.shared.preferences.UserSignOutEvent;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.DeviceInfoUtil;
import com.dranotix.android.shared.util.RolloutManager;
import com.dranotix.android.shared.util.TmxSdkDelegate;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.util.VoltronToLegacyUtils;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.SignInToViewOrderView;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.mobile.android.library.databinding.PresenceDrawerFragmentBinding;
import com.dranotix.mobile.android.library.delegate.IndexingDelegate;
import com.dranotix.mobile.android.library.livechat.LiveChatFactory;
import com.dranotix.mobile.android.library.livechat.LiveChatHelper;
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil;
import com.dranotix.mobile.android.library.ui.activity.HelpActivity;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.tickets.eventlist.ContextMenuListener;
import com.dranotix.presencesdk.login.CompletionCallback;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.IdentityOauthHolder;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PresenceSdkOrdersFragment extends Fragment implements View.OnClickListener, DialogInterface.OnClickListener, PresenceTokenListener, ContextMenuListener, PresenceSdkConfigListener {

    private static final String TAG = PresenceSdkOrdersFragment.class.getSimpleName();
    /**
     * Tracked when help is opened from this fragment's toolbar; the next label is used instead
     * when the SDK's context menu calls openHelp.
     */
    private static final String ANALYTICS_HELP_LABEL = "My Events - Help";
    private static final String ANALYTICS_PSDK_HELP_EVENT = "My Tickets - Help";
    /**
     * removeTmxFragment looks up the SDK fragment by this tag in the activity's support fragment
     * manager.
     */
    private static final String PSDK_VIEW_ID = "MainViewId";
    private static final String LIMIT_TEXT_PATTERN = "%d+";
    private static final int UNREAD_MESSAGES_LIMIT = 5;
    /**
     * Badge text for counts above the limit: formatting the pattern with 5 gives "5+".
     */
    private static final String UNREAD_MESSAGES_LIMIT_TEXT = String.format(LIMIT_TEXT_PATTERN, UNREAD_MESSAGES_LIMIT);

    /**
     * Set in onCreateView; the lazy getters and setupRefundPopup read views from it, so they are
     * only usable after the view exists.
     */
    private PresenceDrawerFragmentBinding binding;
    private FrameLayout informationLayout;
    private SignInToViewOrderView notSignInLayout;
    /**
     * The three dialog fields are cached after first creation, so repeated calls show the same
     * dialog instance.
     */
    private AlertDialog connectivitySignInDialog;
    private AlertDialog connectivityDialog;
    /**
     * Main-looper handler for every delayed step; set to null in onDestroy, after which the login
     * completion callback posts nothing.
     */
    private Handler tmxHandler;
    /**
     * Set by the event bus handlers and cleared at the end of updateUI; onResume rebuilds the
     * screen only while it is true.
     */
    private boolean needsToHandleUserChange = false;
    private String eventId;
    private String jumpToID;
    /**
     * Stays view unless the arguments carry JUMP_ACTION_TYPE.
     */
    private PresenceSDK.ActionType actionType = PresenceSDK.ActionType.view;
    private View rootView;
    private String jumpOrderId;
    private AlertDialog loginDialog;
    /**
     * True only when jump arguments were read in onCreate; showPresenceFragment consumes it once.
     */
    private boolean readyToJump = false;

    /**
     * Passed to TmxSdkDelegate.passLoginToTmxSdk. On success it shows the SDK view after 250 ms;
     * on failure it either sends the user to sign-in or shows a dialog that finishes the activity
     * when dismissed.
     */
    private final CompletionCallback presenceLoginCompletionCallback = (success, errorMessage) -> {
        if (tmxHandler == null || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            return;
        }
        if (success) {
            Timber.i("Tmx: onLoginSuccessful");
            tmxHandler.postDelayed(() -> {
                showPresenceFragment();
            }, 250);
        } else {
            boolean showDialog = true;
            boolean isNoConnectivity = true;
            // Only an error text containing "401 - Unauthorized" counts as a rejected login: the
            // member is signed out and, if an activity is attached, sign-in starts instead of a
            // dialog. With no activity the login error dialog is posted instead. Any other
            // failure, including a null message, is treated as no connectivity.
            if (errorMessage != null && errorMessage.contains("401 - Unauthorized")) {
                MemberPreference.signOut(SharedToolkit.getApplicationContext());
                isNoConnectivity = false;
                if (getLifecycleActivity() != null) {
                    showDialog = false;
                    Intent signInIntent = LoginUtil.getSignInIntent(getLifecycleActivity());
                    IndexingDelegate.isAppLaunchedByDeepLink = false;
                    getLifecycleActivity().startActivity(signInIntent);
                }
            }
            if (showDialog) {
                // Copied into an effectively final local so the posted lambda can read it.
                boolean finalIsNoConnectivity = isNoConnectivity;
                tmxHandler.postDelayed(() -> {
                    // Checked again when the post runs, because the activity may finish during the
                    // 200 ms delay.
                    if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                        return;
                    }

                    AlertDialog dialog;
                    if (finalIsNoConnectivity) {
                        dialog = getNoConnectivityDialog();
                    } else {
                        dialog = getLoginErrorDialog();
                    }
                    if (dialog != null){
                        // Dismissing either dialog finishes the hosting activity, leaving this
                        // screen.
                        dialog.setOnDismissListener(d -> {
                            getLifecycleActivity().finish();
                        });
                        dialog.show();
                    }
                }, 200);
            }

            // Logged on every failure, including the 401 path that starts sign-in.
            Timber.e("Tmx: login failure");
            FirebaseCrashlytics.getInstance().log("Error passing login to TMX");
        }
    };

    /**
     * Receives the result of the credential sign-in started by fetchNewOauthTokenFromIdentityApi.
     * On success it stores the new token and member, then shows the SDK fragment.
     */
    private final NetworkCallback<UserAccountData> voltronIdentityCallback = new NetworkCallback<UserAccountData>() {
        @Override
        public void onSuccess(UserAccountData userAccountData) {
            //Activity could be destroyed by the time of network response
            if (getLifecycleActivity() == null || !getLifecycleActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                return;
            }

            updateMember(userAccountData);
            showTmxSdkFragment();
        }

        @Override
        public void onFail(NetworkFailure networkFailure) {
            // Do nothing on failure. We do already have old outdated token
        }
    };
    /**
     * Replaced on each credential fetch and kept so onStop can cancel the pending request.
     */
    private NetworkCall<UserAccountData> voltronNetworkCall;

    /**
     * Decided once in onCreate; controls both the SDK's help option and whether
     * onCreateOptionsMenu inflates the help menu.
     */
    private boolean shouldShowHelpButton = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so sign-in and sign-out events are
        // received whenever the fragment exists, not only while it is visible.
        EventBus.getDefault().register(this);
        tmxHandler = new Handler(Looper.getMainLooper());
        // Runs before any showPresenceFragment call, so readyToJump and the jump targets are
        // already set when the SDK view first appears.
        getJumpAction(getArguments());
        PresenceSDK.getPresenceSDK(getContext()).setCanShowHelp(true);
        // Lets the SDK call openHelp on this fragment; unregistered in onDestroy.
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).registerContextMenuListener(this);
        // Help is shown when the rollout check passes for this install or the feature was unlocked
        // manually in preferences; this result replaces the true set a few lines above.
        shouldShowHelpButton = RolloutManager.Companion.shouldShowFeature(
                SharedToolkit.getApplicationContext(), "FEATURE_CHAT_GENERATED_NUMBER", "FEATURE_CHAT_PERCENTAGE")
                || AppPreference.isFeatureManuallyUnlocked(SharedToolkit.getApplicationContext());
        PresenceSDK.getPresenceSDK(getContext()).setCanShowHelp(shouldShowHelpButton);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container passed in is not used for layout params.
        binding = DataBindingUtil.inflate(inflater, R.layout.presence_drawer_fragment, null, false);
        // Configuration is started before the view is returned; the first updateUI comes from its
        // success or failure callback, not from here.
        configurePSDK();
        rootView = binding.getRoot();
        setupDrawerToolbar(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a user change, the old SDK fragment is removed first, and updateUI rebuilds the
        // screen for the new user 300 ms later.
        if (needsToHandleUserChange) {
            removeTmxFragment();

            tmxHandler.postDelayed(() -> {
                updateUI();
            }, 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignInEvent(UserSignInEvent event) {
        needsToHandleUserChange = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignOutEvent(UserSignOutEvent event) {
        // The SDK session is signed out right away; the UI itself waits for the next onResume.
        TmxSdkDelegate.signOutTmx();
        needsToHandleUserChange = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Puts back the theme overlay that setupDrawerToolbar replaced with the Medium variant.
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.getContext().setTheme(R.style.MyThemeOverlay_ActionBar);
        }

        // Cancels any credential sign-in started by fetchNewOauthTokenFromIdentityApi that is
        // still pending.
        if (null != voltronNetworkCall) {
            voltronNetworkCall.cancel();
        }
    }

    /**
     * Installs the layout's toolbar as the activity's action bar. Inside a DrawerActivity the up
     * button shows the menu icon; elsewhere it acts as back. Both branches cast to
     * AppCompatActivity, so the host must be one.
     */
    private void setupDrawerToolbar(View rootView) {
        // Needed for onCreateOptionsMenu to be called for this fragment.
        this.setHasOptionsMenu(true);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.getContext().setTheme(R.style.MyThemeOverlay_ActionBar_Medium);
        if (toolbar != null && getLifecycleActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getLifecycleActivity()).setSupportActionBar(toolbar);
            ActionBar actionBar = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
            actionBar.setTitle(getString(R.string.tm_events_tab_text));
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } else {
            // Set Toolbar as ActionBar
            ((AppCompatActivity) getLifecycleActivity()).setSupportActionBar(toolbar);
            ActionBar actionBar = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
            actionBar.setTitle(getString(R.string.tm_events_tab_text));
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> getLifecycleActivity().onBackPressed());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (shouldShowHelpButton) {
            inflater.inflate(R.menu.menu_help, menu);
            setHelpMenuItem(menu);
        }
    }

    /**
     * Finds the help item by comparing titles with the localized help label; if several match, the
     * last one wins. A menu with no matching title is left unchanged.
     */
    private void setHelpMenuItem(Menu menu) {
        String helpLabel = getContext().getString(R.string.tm_menu_label_help);
        MenuItem helpItem = null;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(helpLabel)) {
                helpItem = menu.getItem(i);
            }
        }

        if (helpItem == null) {
            return;
        }

        // Clicks on a custom action view do not reach onOptionsItemSelected, so the listener is
        // set on its text view directly.
        TextView menuTextView = helpItem.getActionView().findViewById(R.id.item_text);
        menuTextView.setText(helpLabel);
        menuTextView.setOnClickListener(v -> {
            LiveChatTrackingUtil.Companion.trackClickAction(ANALYTICS_HELP_LABEL);
            openHelpActivity(getContext(), "");
        });

        setLiveChatObserver(helpItem);
    }

    /**
     * Keeps the help badge in step with two LiveData values: whether chat is active and the unread
     * count. The active-state observer reads the current count, while the count observer updates
     * only while chat is inactive, because an active chat hides the badge anyway.
     */
    private void setLiveChatObserver(MenuItem helpItem) {
        LiveChatHelper liveChatHelper = LiveChatFactory.Companion.getLiveChatHelper();
        TextView menuBadgeTextView = helpItem.getActionView().findViewById(R.id.item_badge);

        // Both observers are bound to this fragment, and earlier ones are removed before adding.
        liveChatHelper.isLiveChatActive().removeObservers(this);
        LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().removeObservers(this);
        liveChatHelper.isLiveChatActive().observe(this, isLiveChatActive -> {
            updateNotificationBadge(menuBadgeTextView,
                    isLiveChatActive,
                    LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().getValue());
        });
        LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().observe(this, unreadMessagesCount -> {
            if (!liveChatHelper.isLiveChatActive().getValue()) {
                updateNotificationBadge(menuBadgeTextView, false, unreadMessagesCount);
            }
        });
    }

    /**
     * Hides the badge when chat is active or nothing is unread; otherwise shows the count, capped
     * as text. Example: 3 unread shows "3", 7 unread shows "5+".
     */
    private void updateNotificationBadge(TextView notificationBadge, Boolean isLiveChatActive, int unreadMessagesCount) {
        if (isLiveChatActive || unreadMessagesCount == 0) {
            notificationBadge.setVisibility(View.GONE);
        } else {
            if (unreadMessagesCount > UNREAD_MESSAGES_LIMIT) {
                notificationBadge.setText(UNREAD_MESSAGES_LIMIT_TEXT);
            } else {
                notificationBadge.setText(String.valueOf(unreadMessagesCount));
            }
            notificationBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the help item when it is selected as a plain menu item; super is still called so
        // default handling runs.
        if (item.getItemId() == R.id.action_help) {
            LiveChatTrackingUtil.Companion.trackClickAction(ANALYTICS_HELP_LABEL);
            openHelpActivity(getContext(), "");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the refund popup only for a signed-in member whose stored popup has a version and has
     * not been dismissed. Texts and the button URL depend on the build and the device language.
     */
    private void setupRefundPopup() {
        final MyOrderPopup orderPopup = ModelPreference.INSTANCE.getOrderPopup(SharedToolkit.getApplicationContext());
        if (orderPopup != null &&
                !TmUtil.isEmpty(orderPopup.getVersion()) &&
                !orderPopup.getDisMissed() &&
                MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            binding.refundPopUpLayout.refundPopUp.setVisibility(View.VISIBLE);
            // French text only outside international builds; Spanish only on Mexico builds with a
            // Spanish device; every other case gets English.
            if (DeviceInfoUtil.isFrench() &&
                    !SharedToolkit.isInternationalBuild()) {
                //Load French text attributes
                binding.refundPopUpLayout.refundHelpTitle.setText(orderPopup.getHeaderTextFr());
                binding.refundPopUpLayout.refundHelpBody.setText(orderPopup.getBodyTextFr());
                binding.refundPopUpLayout.popUpGoButton.setText(orderPopup.getButtonTextFr());
            } else if (SharedToolkit.isMexicoBuild() && DeviceInfoUtil.isSpanish()) {
                //Load Spanish text attributes
                binding.refundPopUpLayout.refundHelpTitle.setText(orderPopup.getHeaderTextEs());
                binding.refundPopUpLayout.refundHelpBody.setText(orderPopup.getBodyTextEs());
                binding.refundPopUpLayout.popUpGoButton.setText(orderPopup.getButtonTextEs());
            } else {
                //Load English text attributes
                binding.refundPopUpLayout.refundHelpTitle.setText(orderPopup.getHeaderText());
                binding.refundPopUpLayout.refundHelpBody.setText(orderPopup.getBodyText());
                binding.refundPopUpLayout.popUpGoButton.setText(orderPopup.getButtonText());
            }

            // The dismissal is saved on the stored popup, so the getDisMissed check above keeps it
            // hidden on later visits.
            binding.refundPopUpLayout.popUpCloseButton.setOnClickListener(v -> {
                binding.refundPopUpLayout.refundPopUp.setVisibility(View.GONE);
                orderPopup.setDisMissed(true);
                ModelPreference.INSTANCE.saveOrderPopup(SharedToolkit.getApplicationContext(), orderPopup);
                UalAnalyticsDelegate.trackAction("Refund Popup",
                        "Dismissed",
                        "Click");
            });

            binding.refundPopUpLayout.popUpGoButton.setOnClickListener(v -> {
                // URL order: international builds always use the generic URL, then French devices
                // get the Canadian French URL, then a stored country of "ca" gets the Canadian
                // URL.
                if (SharedToolkit.isInternationalBuild()) {
                    WebViewUtil.launchBrowser(getLifecycleActivity(), orderPopup.getUrl());
                } else if (DeviceInfoUtil.isFrench()) {
                    WebViewUtil.launchBrowser(getLifecycleActivity(), orderPopup.getUrlCaFr());
                } else if (UserPreference.getCountry(SharedToolkit.getApplicationContext()).equalsIgnoreCase("ca")) {
                    WebViewUtil.launchBrowser(getLifecycleActivity(), orderPopup.getUrlCa());
                } else {
                    //Default to the US URL
                    WebViewUtil.launchBrowser(getLifecycleActivity(), orderPopup.getUrlUs());
                }
                UalAnalyticsDelegate.trackAction("Refund Popup",
                        "Url Opened",
                        "Click");
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the sign-in prompt's button is handled here. When offline, it shows the cached
        // offline sign-in dialog instead of launching sign-in.
        if (v == getNotSignInLayout().getNotSignInButton()) {
            if (!SharedToolkit.isConnected()) {
                getNoConnectivitySignInDialog().show();
            } else {
                startActivity(LoginUtil.getSignInIntent(getLifecycleActivity()));
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Shared handler for dialogs created with this fragment as their listener; every button
        // just dismisses.
        dialog.dismiss();
    }

    /**
     * Decides what the screen shows. With no stored member it shows the sign-in prompt. With a
     * member who is offline or has valid tokens it goes straight to showTmxSdkFragment. Otherwise
     * it starts a token refresh (presence login on) or a credential sign-in (off), and still
     * schedules showTmxSdkFragment 250 ms later.
     */
    public void updateUI() {
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) return;

        Member member = MemberPreference.getMember(getLifecycleActivity().getApplicationContext());
        if (member == null) {
            showLoginRequiredState();
        } else {
            setupRefundPopup();
            if (SharedToolkit.isConnected()) {
                // Refresh when the presence access token is invalid, or when the Identity token is
                // invalid and presence login is off. Example: presence token valid, Identity token
                // expired, presence login on gives false, so no refresh.
                boolean refreshTokenManually = !PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext()).hasValidAccessToken() ||
                        (!Identity.getInstance().isTokenValid() && !AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext()));
                if (refreshTokenManually) {
                    if (AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
                        PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext()).refreshAccessToken(this);
                    } else {
                        fetchNewOauthTokenFromIdentityApi(member);
                    }
                    //Delayed so the token refresh has time to complete
                    if (tmxHandler != null && getLifecycleActivity() != null && !getLifecycleActivity().isFinishing()) {
                        tmxHandler.postDelayed(() -> showTmxSdkFragment(), 250);
                    }
                } else {
                    showTmxSdkFragment();
                }
            } else {
                showTmxSdkFragment();
            }
        }
        // Cleared on every path, including the early sign-in prompt, so onResume does not repeat
        // the rebuild.
        needsToHandleUserChange = false;
    }

    private void clearPSDKUi() {
        if (TmxSdkDelegate.isShowingTmxSdk()) {
            tmxHandler.postDelayed(() -> removeTmxFragment(), 250);
        }
    }


    private void showLoginRequiredState() {
        getInfomationLayout().setVisibility(View.VISIBLE);
        getInfomationLayout().removeAllViews();
        getInfomationLayout().addView(getNotSignInLayout());
    }

    private void showOfflineState() {
        getInfomationLayout().setVisibility(View.VISIBLE);
        getInfomationLayout().removeAllViews();
        getInfomationLayout().addView(getNotSignInLayout());
    }

    /**
     * Caches the binding's layout; binding is set in onCreateView, so this only works after the
     * view is created.
     */
    public FrameLayout getInfomationLayout() {
        if (informationLayout == null) {
            informationLayout = binding.informationLayout;
        }
        return informationLayout;
    }

    /**
     * Built once and reused; onClick(View) compares the clicked view against this same instance's
     * button.
     */
    public SignInToViewOrderView getNotSignInLayout() {
        if (notSignInLayout == null) {
            notSignInLayout = new SignInToViewOrderView(getLifecycleActivity());
            notSignInLayout.getNotSignInTextView().setText(getString(R.string.tm_signin_to_view_order));
            notSignInLayout.getNotSignInButton().setText(R.string.tm_log_in_button_label);
            notSignInLayout.getNotSignInButton().setOnClickListener(this);
        }
        return notSignInLayout;
    }

    /**
     * Returns null when called while detached before the dialog was ever created.
     */
    private AlertDialog getNoConnectivitySignInDialog() {
        if (connectivitySignInDialog == null && getLifecycleActivity() != null) {
            connectivitySignInDialog = AlertDialogBox.adu_offlineModeSignDialog(getLifecycleActivity(), this);
        }
        return connectivitySignInDialog;
    }

    /**
     * Same lazy caching as the sign-in dialog; the login callback checks for null before showing
     * it.
     */
    private AlertDialog getLoginErrorDialog() {
        if (loginDialog == null && getLifecycleActivity() != null) {
            loginDialog = AlertDialogBox.logInErrorDialog(getLifecycleActivity(), this);
        }
        return loginDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent each time a view is created for this fragment.
        LorroviaUtil.sendEvent(SharedToolkit.getApplicationContext(), "myevents_tab_view");
    }

    private AlertDialog getNoConnectivityDialog() {
        if (connectivityDialog == null) {
            DialogInterface.OnClickListener clickListener = (dialog, which) -> dialog.dismiss();
            connectivityDialog = AlertDialogBox.noConnectivityNetworkDialog(getLifecycleActivity(), clickListener);
        }
        return connectivityDialog;
    }

    /**
     * Stores the new OAuth and refresh tokens and the hmac id. It then saves a member mapped from
     * the account data with the stored decrypted password, after setting that member's access
     * token and expiry.
     */
    private void updateMember(UserAccountData loginModel) {
        Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
        IdentityOauthHolder.setAuthToken(loginModel.oauthToken(), loginModel.oauthToken().refreshToken());
        MemberPreference.setTmMemberHmacid(SharedToolkit.getApplicationContext(), loginModel.hmacId());
        member = VoltronToLegacyUtils.mapToMember(loginModel, MemberPreference.getDecryptedMemberPassword(SharedToolkit.getApplicationContext()));
        member.setOAuthToken(loginModel.oauthToken().accessToken(), loginModel.oauthToken().expiresIn());
        MemberPreference.setMember(SharedToolkit.getApplicationContext(), member);
    }

    /**
     * Signs in again with the stored encrypted credentials to get a new token; the result arrives
     * at voltronIdentityCallback.
     */
    private void fetchNewOauthTokenFromIdentityApi(Member member) {
        String email = member.getEmail();
        String password = member.getPassword();
        try {
            email = Utils.decrypt(member.getEmail());
            password = Utils.decrypt(member.getPassword());
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
            return;
        }

        voltronNetworkCall = Identity.getInstance().signInWithCredentials(email, password);
        voltronNetworkCall.execute(voltronIdentityCallback);
    }


    private void configurePSDK() {
        // Both config callbacks run updateUI, so configuration is what triggers the first screen
        // update.
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).registerConfigListener(this);
        TmxSdkDelegate.configurePresenceSdk();
    }

    /**
     * Hides the sign-in layout and hands the stored login to the SDK when presence login is
     * disabled. It then shows the SDK view 250 ms later, provided the handler exists and the
     * activity is still running.
     */
    public void showTmxSdkFragment() {
        hideLoginLayout();
        if (!AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
            TmxSdkDelegate.passLoginToTmxSdk(getLifecycleActivity(), this.presenceLoginCompletionCallback);
        }
        if (getInfomationLayout().getVisibility() == View.VISIBLE) {
            tmxHandler.postDelayed(() -> hideLoginLayout(), 10);
        }
        if (tmxHandler != null && getLifecycleActivity() != null && !getLifecycleActivity().isFinishing()) {
            tmxHandler.postDelayed(() -> showPresenceFragment(), 250);
        }
    }

    private void hideLoginLayout() {
        getInfomationLayout().setVisibility(View.GONE);
    }

    /**
     * Shows the SDK view in presence_sdk_holder. On the first call after jump arguments were read,
     * it schedules the jump and clears readyToJump, so later calls do not repeat it.
     */
    private void showPresenceFragment() {
        if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing()) {
            TmxSdkDelegate.printOauthCredentials();
            AppCompatActivity activity = (AppCompatActivity) getLifecycleActivity();
            TmxSdkDelegate.showTmx(activity, R.id.presence_sdk_holder, null);
            if (readyToJump) {
                postJumpAction();
                readyToJump = false;
            }
        }
    }

    /**
     * After 200 ms, picks the target: the event id wins over the order number. Example:
     * EVENT_TAP_ID empty and orderNumber set gives the order number. If both are empty, jumpToID
     * keeps its earlier value, null at first.
     */
    private void postJumpAction() {
        tmxHandler.postDelayed(() -> {
            if (!TmUtil.isEmpty(eventId)) {
                jumpToID = eventId;
            } else if (!TmUtil.isEmpty(jumpOrderId)) {
                jumpToID = jumpOrderId;
            }
            TmxSdkDelegate.jumpToOrderOrEvent(SharedToolkit.getApplicationContext(),
                    jumpToID, actionType);
        }, 200);
    }

    /**
     * Transactions are attempted only when an activity is attached and its fragment manager is
     * neither destroyed nor past saving state.
     */
    private boolean isReadyToChangeFragment() {
        AppCompatActivity activity = (AppCompatActivity) getLifecycleActivity();
        return activity != null &&
                !activity.getSupportFragmentManager().isDestroyed() &&
                !activity.getSupportFragmentManager().isStateSaved();
    }

    private void removeTmxFragment() {
        if (!isReadyToChangeFragment()) return;
        FragmentManager fm = getLifecycleActivity().getSupportFragmentManager();
        Fragment presenceSdkFragment = fm.findFragmentByTag(PSDK_VIEW_ID);
        if (presenceSdkFragment != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(presenceSdkFragment);
            // commitAllowingStateLoss does not throw if state gets saved before the commit runs;
            // the removal may then be lost when state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    /**
     * Reads jump arguments. A JUMP_ACTION_TYPE string must match a PresenceSDK.ActionType constant
     * name, because valueOf throws otherwise. Without it, actionType stays view and readyToJump
     * stays false even when ids are present.
     */
    private void getJumpAction(Bundle jumpInformation) {
        if (jumpInformation != null) {
            //get the action
            if (jumpInformation.getString("JUMP_ACTION_TYPE") != null) {
                this.actionType = PresenceSDK.ActionType.valueOf(jumpInformation.getString("JUMP_ACTION_TYPE"));
                readyToJump = true;
            }
            //specific event ID from Events tap
            this.eventId = jumpInformation.getString("EVENT_TAP_ID");
            this.jumpOrderId = jumpInformation.getString("orderNumber");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the handler cleared, the login completion callback returns without posting
        // anything.
        tmxHandler = null;
        EventBus.getDefault().unregister(this);
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).unregisterContextMenuListener();
    }

    /**
     * The hosting activity (null while detached).
     */
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Builds the intent from the application context but starts it from the given context; toolbar
     * help passes an empty eventId.
     */
    private void openHelpActivity(Context context, String eventId) {
        Intent intent = new Intent(SharedToolkit.getApplicationContext(), HelpActivity.class);
        intent.putExtra("eventId", eventId);
        context.startActivity(intent);
    }

    @Override
    public void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken) {
        Timber.i("psdk: onTokenRefreshed");
        MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), accessToken);
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            showTmxSdkFragment();
        }
    }

    @Override
    public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
        Timber.i("psdk: onRefreshTokenFailed");
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)
                || getLifecycleActivity() == null || getLifecycleActivity().isFinishing()
                || SharedToolkit.getInstance() == null) {
            return;
        }
        if (!SharedToolkit.isConnected()) {
            Timber.d("onRefreshTokenFailed, clearing login data and showing fresh login");
            MemberPreference.signOut(SharedToolkit.getApplicationContext());
            Intent loginIntent = LoginUtil.getSignInIntent(SharedToolkit.getApplicationContext());
            startActivityForResult(loginIntent, ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
        }
    }

    @Override
    public void onPresenceSdkConfigSuccessful() {
        updateUI();
    }

    @Override
    public void openHelp(Context context, String eventId) {
        LiveChatTrackingUtil.Companion.trackClickAction(ANALYTICS_PSDK_HELP_EVENT);
        openHelpActivity(context, eventId);
    }

    @Override
    public void onPresenceSdkConfigFailed(String errorMessage) {
        updateUI();
    }
}
