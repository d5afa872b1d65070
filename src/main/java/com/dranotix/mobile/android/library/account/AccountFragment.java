/*
 * Drives the account screen. It shows sign-in state, country, the location and push toggles, and
 * the inbox and help badges. Each row tap goes either to an AccountPresenterImpl method or
 * straight to an activity, browser, email chooser or dialog. The presenter answers through the
 * AccountView methods here (directTo..., show..., toggle...), so control runs from a tap to the
 * presenter and back into a screen change. Lifecycle order matters: onCreate builds view models,
 * the handler and trackers; onCreateView inflates the binding most methods write to; onViewCreated
 * wires listeners; onResume refreshes state from preferences.
 */
package com.dranotix.mobile.android.library.account;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.Status;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel;
import com.dranotix.android.shared.login.CCPALoginState;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.MParticleButtonParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.CountrySelectionManager;
import com.dranotix.android.shared.util.DeviceInfoUtil;
import com.dranotix.android.shared.util.DropDown;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.util.GlobalSFMCPushModule;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.RolloutManager;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.util.UtilsKt;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.account.mvp.presenter.AccountPresenterImpl;
import com.dranotix.mobile.android.library.account.mvp.view.AccountView;
import com.dranotix.mobile.android.library.activity.FanWalletActivity;
import com.dranotix.mobile.android.library.activity.ICCPManagePaymentsActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.countryselector.CountrySelectorToolbarHelper;
import com.dranotix.mobile.android.library.countryselector.OnClickChecker;
import com.dranotix.mobile.android.library.databinding.AccountBinding;
import com.dranotix.mobile.android.library.dataservices.AppInitializer;
import com.dranotix.mobile.android.library.debug.NaDebugConfigurationActivity;
import com.dranotix.mobile.android.library.handlers.GlobalAppSettingHandler;
import com.dranotix.mobile.android.library.iccp.manage_payments.ICCPManagePaymentsTracker;
import com.dranotix.mobile.android.library.iccp.manage_payments.ICCPManagePaymentsTrackerImpl;
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingNewLocationHelperImpl;
import com.dranotix.mobile.android.library.livechat.LiveChatFactory;
import com.dranotix.mobile.android.library.livechat.LiveChatHelper;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.notification.badge.handler.ActionBarBadgeHandler;
import com.dranotix.mobile.android.library.notification.badge.provider.impl.InboxBadgeDataProvider;
import com.dranotix.mobile.android.library.retail.events.MarketChanged;
import com.dranotix.mobile.android.library.retail.events.ReloadScreen;
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager;
import com.dranotix.mobile.android.library.ui.activity.InformationActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.InboxDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.bottomsheet.CountryPickerBottomSheetDialog;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.ui.favorites.details.FavoritesEntitiesWithEventsViewModel;
import com.dranotix.android.shared.util.LocationAnalyticsUtil;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.mobile.android.library.util.NotificationHelper;
import com.dranotix.mobile.android.library.util.OneTrustUtil;
import com.dranotix.mobile.android.library.util.SnackbarFactory;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil;
import com.lorrovia.sdk.ubform.LorroviaFormCallback;
import com.lorrovia.sdk.ubform.sdk.form.FormClient;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;

/**
 * Implements the presenter's view contract plus four listener interfaces, so toggles, row taps,
 * OneTrust SDK start results and one dialog button all call back into this one object. onClick
 * tells rows apart by comparing the tapped view against binding fields.
 */
public class AccountFragment extends Hilt_AccountFragment<AccountView, AccountPresenterImpl> implements AccountView, CompoundButton.OnCheckedChangeListener, View.OnClickListener, OTCallback, DialogInterface.OnClickListener {

    /**
     * Minimum gap in milliseconds between accepted taps on the manage-payments row, compared
     * against SystemClock.elapsedRealtime differences.
     */
    private final long DOUBLE_CLICK_THRESHOLD = 1000;
    private FavoritesNavigationViewModel navigationViewModel;
    private OTPublishersHeadlessSDK oneTrust;
    private AccountBinding binding;
    private Handler handler;
    /**
     * Assigned only when the feedback form loads. The close receivers and onStop compare against
     * its fragment, and while it is null the receivers return without doing anything.
     */
    private FormClient lorroviaFormClient;
    private BroadcastReceiver lorroviaReceiverCloseCampaign;
    private BroadcastReceiver lorroviaReceiverClosePassive;
    private ActionBarBadgeHandler actionBarBadgeHandler;
    /**
     * Local broadcast actions heard by the two close receivers; both receivers react the same way.
     */
    private final IntentFilter closerFilter = new IntentFilter("com.lorrovia.closeForm");
    private final IntentFilter closerCampaignFilter = new IntentFilter("com.lorrovia.closeCampaign");
    private ICCPManagePaymentsTracker iccpManagePaymentsTracker;
    /**
     * Elapsed-realtime stamp of the last accepted payments tap. Ignored taps do not update it, so
     * the window is always measured from the last tap that went through.
     */
    private long lastClickTime = 0;
    private NotificationManager notificationManager;
    /**
     * Dismissed in onPause when set, so an open drop-down does not stay over the screen once it
     * leaves the foreground.
     */
    DropDown dropDown;

    /**
     * Decided once in onCreate by getLiveChatStatus; it picks between presenter.openHelp and
     * presenter.openFanSupport for the help row.
     */
    private boolean shouldShowHelpActivity = false;
    private FavoritesEntitiesWithEventsViewModel favoritesEntitiesWithEventsViewModel;

    private final Integer UNREAD_MESSAGES_LIMIT = 5;
    private final String LIMIT_TEXT_PATTERN = "%d+";
    /**
     * Formats the pattern with the limit, giving "5+". updateNotificationBadge shows it for any
     * count above 5; a count of exactly 5 still shows "5".
     */
    private final String UNREAD_MESSAGES_LIMIT_TEXT = String.format(Locale.getDefault(), LIMIT_TEXT_PATTERN, UNREAD_MESSAGES_LIMIT);
    private InboxBadgeDataProvider inboxBadgeDataProvider;
    private IntlOnboardingNewLocationHelperImpl locationHelper;
    private OnClickChecker onClickChecker = new OnClickChecker();

    /**
     * Provided by Hilt through the generated Hilt_AccountFragment base class.
     */
    @Inject
    CountrySelectorToolbarHelper countrySelectorToolbarHelper;

    /**
     * The result is not inspected: whatever the location settings screen returns, a ReloadScreen
     * event is posted on the default EventBus so subscribers refresh the account list.
     */
    private ActivityResultLauncher<Intent> locationSettingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), (result) -> {
                Timber.i("XXX-AccountFragment update location called");
                EventBus.getDefault().post(new ReloadScreen("DRAWER_MAIN_ACCOUNTLIST"));
            });

    /**
     * Handles the POST_NOTIFICATIONS request started from the push toggle when notifications are
     * not yet enabled. The presenter always hears the outcome first. On denial, a dialog explains
     * how to enable push and offers either a plain dismiss or a shortcut to the system
     * notification settings.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), (granted) -> {
                presenter.handleNotifications(granted);
                if (granted) {
                    UalAnalyticsDelegate.trackAction("Protective Prompt", "Push Access -  Inbox Toggle - Push Access", "Granted");
                } else {
                    UalAnalyticsDelegate.trackAction("Protective Prompt", "Push Access -  Inbox Toggle - Push Access", "Denied");
                    AlertDialogBox.createNotificationPermissionRequestDialog(requireActivity(),
                            getString(R.string.enable_push_notifications_instructions),
                            "Push Notifications", (di, i) -> {
                                UalAnalyticsDelegate.trackAction("Protective Prompt", "Push Access -  Inbox Dialog - Push Access", "Denied");
                                di.dismiss();
                            }, (di, i) -> {
                                UalAnalyticsDelegate.trackAction("Protective Prompt", "Push Access -  Inbox Dialog - Push Access", "Notification Settings");
                                SharedToolkit.launchNotificationSettings(getContext());
                                // Opening settings also turns the master toggle preference on. If
                                // the user returns with notifications allowed,
                                // updateNotificationToggleFromUserPref in onResume sees both
                                // conditions true and checks the toggle.
                                UserPreference.setMasterToggle(SharedToolkit.getApplicationContext(), true);
                                di.dismiss();
                            }).show();
                }
            });

    public AccountFragment() {
    }

    /**
     * Used both as the log tag and as the tag of the feedback form fragment transaction, which
     * onStop looks up by this value.
     */
    private static final String TAG = "AccountFragment";

    /**
     * Request code given to startIntentSenderForResult in showLocationSettingsPopup and matched in
     * onActivityResult.
     */
    public static final int REQUEST_CHECK_SETTINGS = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the host activity, so other fragments in the same
        // activity share their state. getActivity must be non-null here, which holds once the
        // fragment is attached.
        navigationViewModel = new ViewModelProvider(getActivity()).get(FavoritesNavigationViewModel.class);
        favoritesEntitiesWithEventsViewModel = new ViewModelProvider(getActivity()).get(FavoritesEntitiesWithEventsViewModel.class);
        // Created on the thread running onCreate, the main thread, so runnables posted from
        // onClick run there; onDestroy clears its queue.
        handler = new Handler();
        iccpManagePaymentsTracker = new ICCPManagePaymentsTrackerImpl();
        inboxBadgeDataProvider = new InboxBadgeDataProvider();
        notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Computed once here, so a change in rollout or manual unlock only takes effect the next
        // time the fragment is created.
        getLiveChatStatus();
        Timber.i("XXX-AccountFragment onCreate() invoked");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is created here and most other methods dereference it, so they may only run
        // between onCreateView and the destruction of the view.
        binding = DataBindingUtil.inflate(inflater, R.layout.account, container, false);
        View root = binding.getRoot();
        // Hands the new root view to the MVP delegate of the base class; onDestroyView makes the
        // matching call.
        getMvpDelegate().onViewCreated(root, savedInstanceState);
        actionBarBadgeHandler = new ActionBarBadgeHandler(this);
        setupDrawerToolbar(root);
        setupCloserBroadcastReceiver();
        setOnScrollListener();
        // Used by the parameterless location prompt to check fine-location permission. The cast
        // requires the host to be an AppCompatActivity.
        locationHelper = new IntlOnboardingNewLocationHelperImpl((AppCompatActivity) getActivity());

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The observers use the view lifecycle owner, which is only available from onCreateView
        // onward.
        setLiveChatObserver();
        setUpOnClick();
        // Sent each time the view is created, not on every resume.
        LorroviaUtil.sendEvent(SharedToolkit.getApplicationContext(), "myaccount_tab_view");
        setupCloserBroadcastReceiver();
        setUpOneTrust();
        // These three updates run again in onResume; calling them here fills the view before the
        // first resume.
        updateMyCountry();
        updateMyNotificationsBadge();
        updateBadgeUnreadCount();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The debug menu exists only in debuggable builds, matching the setHasOptionsMenu call in
        // setupDrawerToolbar.
        if (SharedToolkit.isDebuggable()) {
            inflater.inflate(R.menu.account_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Checks debuggable again, so the debug screen cannot open from a matching item id alone.
        if (SharedToolkit.isDebuggable() && item.getItemId() == R.id.menu_action_debug) {
            startActivity(new Intent(getContext(), NaDebugConfigurationActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            // Receivers are registered only while the feedback feature is on. onStop unregisters
            // them only under its own conditions.
            if (AppPreference.isLorroviaFeedbackEnabled(getContext())) {
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(lorroviaReceiverClosePassive, closerFilter);
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(lorroviaReceiverCloseCampaign, closerCampaignFilter);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: updateCurrentLocation may switch the app country through updateAppCountry
        // before updateMyCountry redraws the country row from the current market model.
        updateSignInIfNeeded();
        updateLocationStatusIfNeeded();
        updateCurrentLocation();
        updateMyCountry();
        updateMyNotificationsBadge();
        // Reads preferences again because the user may have changed the system notification
        // permission while away from the screen.
        updateNotificationToggleFromUserPref();
        populatePreferences();
        trackPageViewAccount();
        updateBadgeUnreadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dropDown != null) {
            dropDown.dismiss();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null && getFragmentManager() != null) {
            // Receivers are unregistered only when the fragment found under TAG is an
            // AccountFragment or the feedback form fragment, which formLoadSuccess adds under
            // the same TAG.
            Fragment fragment = getFragmentManager().findFragmentByTag(TAG);
            if (fragment instanceof AccountFragment
                    || (lorroviaFormClient != null && fragment == lorroviaFormClient.getFragment())) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(lorroviaReceiverClosePassive);
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(lorroviaReceiverCloseCampaign);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending tracking runnables posted from onClick, so none of them runs after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        Timber.i("XXX-AccountFragment destory() invoked");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles three request codes; any other code is ignored.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // Only RESULT_CANCELED counts as a decline. Any other non-OK code leaves the
                // location state untouched but still falls through to the consent refresh.
                if (resultCode != Activity.RESULT_OK) {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        presenter.onLocationSettingsDeclined();
                        toggleOffUseMyLocation();
                    }
                } else {
                    presenter.onLocationSettingsGranted();
                }
                // fall through: the consent state is refreshed for both request codes
            case 1334:
                int cookieStatus = 0;
                if (getActivity() != null) {
                    OTPublishersHeadlessSDK oneTrust = new OTPublishersHeadlessSDK(getActivity());
                    // Reads the consent status for this group id from a new SDK instance, not from
                    // the oneTrust field.
                    cookieStatus = oneTrust.getConsentStatusForGroupId("C0004");
                }

                // Any other returned status leaves the login state unchanged. For example, status
                // 0 gives doNotSell true and status 1 gives false.
                if (cookieStatus == 0 || cookieStatus == 1) {
                    // int result = 0 opt Out, result = 1 opt -In
                    boolean doNotSell = cookieStatus == 0;
                    SharedToolkit.getLoginHelper().toLoginState(new CCPALoginState.Builder()
                            .doNotSell(doNotSell)
                            .build(), false);
                }
                break;
            case ActivityResultCode.ACTIVITY_CODE_MY_LISTING:
                // The listing screen opens once its launching activity returns, whatever the
                // result code.
                directToActiveListing();
                break;
        }
    }

    private void setupDrawerToolbar(final View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        // The badge handler takes over the toolbar. The options menu is enabled only in debuggable
        // builds, so the menu callbacks above run only there.
        actionBarBadgeHandler.setActionBar(toolbar);
        actionBarBadgeHandler.setHome();
        actionBarBadgeHandler.setTitle(getString(R.string.account));
        setHasOptionsMenu(SharedToolkit.isDebuggable());
    }

    private void setOnScrollListener() {
        // Publishes whether the scroll view has moved away from the top (scrollY > 0) to
        // DropDown's shared flag; scrolling back to 0 clears it.
        binding.svAccountFragment.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> DropDown.Companion.setLayoutScrolled(scrollY > 0));
    }

    private void setupCloserBroadcastReceiver() {
        // Closes the feedback form. It returns early without an activity, while the activity
        // finishes, or before any form has loaded. Otherwise, if the form fragment is still in the
        // manager, it removes the fragment and pops the back-stack entry that formLoadSuccess
        // pushed.
        lorroviaReceiverClosePassive = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getActivity() == null || getActivity().isFinishing() || lorroviaFormClient == null) {
                    return;
                }
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager.findFragmentById(lorroviaFormClient.getFragment().getId()) != null) {
                    fragmentManager.beginTransaction().remove(lorroviaFormClient.getFragment()).commit();
                    fragmentManager.popBackStack();
                }
            }
        };
        // Same steps as the passive receiver, triggered by the campaign close action instead.
        lorroviaReceiverCloseCampaign = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getActivity() == null || getActivity().isFinishing() || lorroviaFormClient == null) {
                    return;
                }
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager.findFragmentById(lorroviaFormClient.getFragment().getId()) != null) {
                    fragmentManager.beginTransaction().remove(lorroviaFormClient.getFragment()).commit();
                    fragmentManager.popBackStack();
                }
            }
        };
    }

    @Override
    public AccountPresenterImpl createPresenter() {
        // Returns a new presenter each time it is called; the base class decides when to call it.
        return new AccountPresenterImpl();
    }

    @Override
    public void directToSignIn() {
        // Both directToSignIn variants and showSignIn route into showLogin and behave the same
        // way.
        showLogin();
    }

    private void showLogin() {
        // If the member is already signed in, nothing happens. Otherwise a still-valid TM access
        // token is logged out first, so the sign-in screen starts from a logged-out auth manager.
        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            return;
        }
        if (TMAuthenticationManager.getInstance().hasValidAccessToken()) {
            TMAuthenticationManager.getInstance().logout();
        }
        startActivity(LoginUtil.getSignInIntent(getActivity()));
    }

    @Override
    public void directToSignIn(boolean isFromAccount) {
        showLogin();
    }

    @Override
    public void directToPaymentOptions(int paymentMethodCount) {
        // Opens the fan wallet screen whatever count is passed.
        launchFanWalletWidget();
    }

    @Override
    public void showUserNameEmail() {
        // Signed-in layout: account info and the sign-out row are shown, and the sign-in row and
        // welcome banner are hidden. hideUserNameEmail reverses these four changes.
        binding.accountInfo.setVisibility(View.VISIBLE);
        binding.accountSignOut.setVisibility(View.VISIBLE);
        binding.accountSignIn.setVisibility(View.GONE);
        binding.accountUsername.setText(MemberPreference.getMemberFullName(getContext()));
        binding.accountUserEmailAddress.setText(MemberPreference.getDecryptedMemberEmail(getContext()));
        binding.welcomeToTicketmaster.setVisibility(View.GONE);
    }

    @Override
    public void hideUserNameEmail() {
        binding.welcomeToTicketmaster.setVisibility(View.VISIBLE);
        binding.accountSignIn.setVisibility(View.VISIBLE);
        binding.accountInfo.setVisibility(View.GONE);
        binding.accountSignOut.setVisibility(View.GONE);
        // Also hides the inbox count badge, which updateMyNotificationsBadge shows only for
        // signed-in members.
        binding.numberBadge.setVisibility(View.GONE);
    }

    @Override
    public void directToFanSupport(String url) {
        // When the language flag is set, SharedToolkit rewrites the URL before launch. Without an
        // activity, nothing opens.
        if (SharedToolkit.shouldAppendLanguageENMX()) {
            url = SharedToolkit.modifyUrlWithLanguage(url);
        }
        if (getActivity() != null)
            WebViewUtil.launchBrowser(getActivity(), url);
    }

    @Override
    public void directToMyListings(String url) {
        // Leaves the choice of app for the URL to the system through ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    @Override
    public void showSignIn(int requestCode) {
        showLogin();
    }

    @Override
    public void directToActiveListing() {
        Intent intent = new Intent(getActivity(), ActiveListingActivity.class);
        // Selects the selling-tickets state of the listing screen through a string extra.
        intent.putExtra("FAN_SELLER_ACTIVITY_STATE", "FAN_SELLER_ACTIVITY_TICKETS_SELLING");
        startActivity(intent);
    }

    @Override
    public void directToTestUrl(String url, String name) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // The "URL" and "PAGE_TITLE" extras carry the page to load and its title.
        intent.putExtra("URL", url);
        intent.putExtra("PAGE_TITLE", name);
        startActivity(intent);
    }

    @Override
    public void directToAbout() {
        startActivity(new Intent(getActivity(), InformationActivity.class));
    }

    @Override
    public void directToGiveUsFeedback(String giveUsFeedbackUrl, String email, String subject, String message) {
        // The form path needs both the feature flag and a non-empty form id. Otherwise, and also
        // when the form fails to load, feedback falls back to an email draft.
        if (AppPreference.isLorroviaFeedbackEnabled(getContext()) && !TmUtil.isEmpty(AppPreference.getLorroviaContactFormId(getContext()))) {
            LorroviaUtil.getLorrovia(SharedToolkit.getApplicationContext()).loadFeedbackForm(AppPreference.getLorroviaContactFormId(SharedToolkit.getApplicationContext()), null, null, new LorroviaFormCallback() {
                @Override
                public void formLoadSuccess(FormClient formClient) {
                    Log.d(TAG, "formLoadSuccess: ");
                    // Kept so the close receivers and onStop can find this form fragment. It is
                    // added under TAG and pushed on the back stack, so back navigation or
                    // popBackStack removes it.
                    lorroviaFormClient = formClient;
                    getParentFragmentManager().beginTransaction().add(R.id.fragment_container_view, formClient.getFragment(), TAG)
                            .addToBackStack(TAG)
                            .commit();
                }

                @Override
                public void formLoadFail() {
                    loadEmailFeedback(email, subject, message);
                }

                @Override
                public void mainButtonTextUpdated(String s) {
                    Log.d(TAG, "mainButtonTextUpdated: ");
                }
            });
        } else {
            loadEmailFeedback(email, subject, message);
        }
    }

    private void loadEmailFeedback(String destination, String subject, String emailBody) {
        // An empty destination sends nothing and opens no chooser.
        if (!TmUtil.isEmpty(destination)) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{destination});
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            // The mailto SENDTO selector narrows the chooser to email apps, while the SEND intent
            // carries the recipient, subject and body.
            shareIntent.setSelector(emailIntent);
            startActivity(Intent.createChooser(shareIntent, "Send email..."));
        }
    }

    private void setUpOneTrust() {
        if (getActivity() == null) {
            return;
        }
        // The SDK is started with the language of the device's default locale.
        String languageCode = Locale.getDefault().getLanguage();
        OTSdkParams otSdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
                .setSyncWebSDKConsent(false)
                .build();
        oneTrust = new OTPublishersHeadlessSDK(getActivity());
        // Start results arrive asynchronously through onSuccess and onFailure on this fragment.
        oneTrust.startSDK("cdn.cookielaw.org", "YOUR_ONETRUST_APP_ID", languageCode, otSdkParams, this);
    }

    private void setUpOnClick() {
        binding.accountSignIn.setOnClickListener(this);
        // The checked state is set before the listener is attached, so this initial value does not
        // trigger onCheckedChanged. The location toggle below follows the same order.
        binding.accountPushNotificationToggle.setChecked(presenter.isNotificationEnabled() && UserPreference.getMasterToggle(getContext()));
        binding.accountFavorites.setVisibility(View.VISIBLE);
        binding.accountFavorites.setOnClickListener(this);
        binding.myNotifications.setOnClickListener(this);
        binding.accountPushNotificationToggle.setOnCheckedChangeListener(this);
        binding.accountAboutTextview.setOnClickListener(this);
        binding.accountHelp.setOnClickListener(this);
        binding.accountPrivacyPolicy.setOnClickListener(this);

        // The feedback row is hidden when the feature is off and in every case for French. The
        // notifications row is also hidden for French.
        if (!AppPreference.isLorroviaFeedbackEnabled(getContext())) {
            binding.accountAppFeedback.setVisibility(View.GONE);
        }
        if (DeviceInfoUtil.isFrench()) {
            binding.accountAppFeedback.setVisibility(View.GONE);
            binding.myNotifications.setVisibility(View.GONE);
        } else {
            // The listener is attached even when the row was hidden above because the feature is
            // off.
            binding.accountAppFeedback.setOnClickListener(this);
        }

        binding.accountSignOut.setOnClickListener(this);
        boolean isAutoLocateEnabled = presenter.isEnabledAutoLocate();
        boolean locationPermissionEnabled = presenter.hasLocationPermission();
        binding.accountLocationToggle.setChecked(isAutoLocateEnabled && locationPermissionEnabled);
        binding.accountLocationToggle.setOnCheckedChangeListener(this);
        binding.accountLocation.setOnClickListener(this);

        if (getActivity() != null && !SharedToolkit.isDebuggable()) {
            // In release builds, FLAG_SECURE on the host window blocks screenshots and display on
            // non-secure screens. It applies to the whole activity window, not only this view.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        updateVisibilityForPaymentsMethod();
        binding.accountManageMyPaymentsRow.setOnClickListener(this);
    }

    public void updateVisibilityForPaymentsMethod() {
        // The payments row is hidden for the MFX market domain and shown otherwise. It is rerun
        // after a country change because the domain can change with the country.
        if (UtilsKt.isMFXMarketDomain()) {
            binding.accountManageMyPaymentsRow.setVisibility(View.GONE);
        } else {
            binding.accountManageMyPaymentsRow.setVisibility(View.VISIBLE);
        }
    }

    public void updateMyCountry() {
        // With no default market model, the country row is hidden and no click listener is set on
        // it.
        if (getMarketModel() == null) {
            binding.myCountrySection.setVisibility(View.GONE);
            return;
        }
        binding.myCountrySection.setVisibility(View.VISIBLE);
        Timber.i("XXX-AccountFragment updateMyCountry() invoked getMarketModel: " + getMarketModel()
                + " UserPreference.getGlobalCountry: " + UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()));
        binding.myCountryIcon.setImageDrawable(SharedToolkit.getCountryFlag(getMarketModel().getCountryCode()));
        binding.myCurrentCountry.setText(SharedToolkit.getCountryName());
        binding.myCountrySection.setOnClickListener(
                view -> {
                    // onClickChecker drops repeated taps so that only one picker opens at a time.
                    if (onClickChecker.isAlreadyClicked()) {
                        return;
                    }
                    UalAnalyticsDelegate.trackAction("Navigation", "My Account - My Country - Country Selector List Opened", "Click");
                    // The screen is dimmed to half opacity while the picker is up, and the second
                    // callback restores full opacity.
                    binding.accountFragment.setAlpha(0.5f);
                    // The first callback hides live chat, then applies the country code read from
                    // UserPreference and refreshes the payments row. The second refreshes location
                    // and the help badge. Both lambdas return null because they implement Kotlin
                    // functions returning Unit.
                    CountryPickerBottomSheetDialog.Companion.showCountrySelectBottomModal(this,
                            getActivity().getSupportFragmentManager(),
                            binding.accountFragment, () -> {
                                LiveChatFactory.Companion.getLiveChatHelper().hideLiveChatIcon();
                                String countryCode = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
                                updateAppCountry(SharedToolkit.getCountryName(), countryCode);
                                updateVisibilityForPaymentsMethod();
                                return null;
                            }, () -> {
                                binding.accountFragment.setAlpha(1.0f);
                                updateCurrentLocation();
                                updateBadgeUnreadCount();
                                return null;
                            });
        });
    }

    private void updateBadgeUnreadCount() {
        // Refreshes the helper's per-country count first, so the check below reads the count for
        // the current country; zero hides the help badge.
        LiveChatFactory.Companion.getLiveChatHelper().updateUnreadCountOnHandlerOnCountry();
        if (LiveChatFactory.Companion.getLiveChatHelper().getCurrentCountryBasedUnreadCount() == 0) {
            binding.itemBadgeHelp.setVisibility(View.GONE);
        } else {
            binding.itemBadgeHelp.setVisibility(View.VISIBLE);
        }
    }

    private void updateAppCountry(String country, String countryCode) {
        // Marks the change as user-requested and saves the country code before reconfiguring
        // login. MarketChanged is posted only once configureLogin runs its completion callback,
        // which is tied to the view lifecycle.
        CountrySelectionManager.INSTANCE.setHasRequestedMarketChange(true);
        UserPreference.setGlobalCountry(getContext(), countryCode);
        TMAuthenticationManager.getInstance().configureLogin(getViewLifecycleOwner(), () -> {
            TMAuthenticationManager.getInstance().checkIfShouldBeSignedIn();
            EventBus.getDefault().post(new MarketChanged());
            return Unit.INSTANCE;
        });
        // Without a market model, only the country code and login are updated; every later step
        // needs the model.
        if (getMarketModel() == null) {
            return;
        }
        LocationManagerUtil.INSTANCE.changeMarket(getMarketModel(), true);
        UserLocationPreferenceManager.getInstance().changeMarketAndNotify(getMarketModel().getDescription(),
                "",
                getMarketModel().getMarketName(),
                getMarketModel().getCountryCode());
        // The loaded flag is cleared before the settings handler starts again with the stored AWS
        // settings, so it begins from a not-loaded state for the new market.
        AppPreference.setDefaultSettingLoaded(SharedToolkit.getApplicationContext(), false);
        new GlobalAppSettingHandler(new AppInitializer()).start(AppPreference.getAwsSettings(SharedToolkit.getApplicationContext()));
        GlobalSFMCPushModule.INSTANCE.initSFMCSDK(null);
        TMRetailManager.getInstance().changeCountryMarket(UtilsKt.getMarketDomain());
        binding.myCountryIcon.setImageDrawable(SharedToolkit.getCountryFlag(getMarketModel().getCountryCode()));
        binding.myCurrentCountry.setText(SharedToolkit.getCountryName());
        UserPreference.setUserSelectedLocation(SharedToolkit.getApplicationContext(), getMarketModel().getDescription());
    }

    public void updateMyNotificationsBadge() {
        // The SDK arrives asynchronously. The callback caches the SDK and push module in
        // SharedToolkit before reading the inbox count, and writes to binding whenever it runs.
        SFMCSdk.Companion.requestSdk(sdk -> sdk.mp(pmi -> {
            SharedToolkit.setSFMCSdk(sdk);
            SharedToolkit.setTmPushModuleInterface(pmi);
            int inboxAmount = inboxBadgeDataProvider.getAmount();
            boolean isMessagesExisted = inboxAmount > 0;
            // The badge is shown only for a signed-in member with at least one message. For
            // example, 3 messages while signed in shows "3", and the same 3 while signed out hides
            // the badge.
            if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext()) && isMessagesExisted) {
                binding.numberBadge.setVisibility(View.VISIBLE);
                binding.itemBadge.setText(String.valueOf(inboxAmount));
            } else {
                binding.numberBadge.setVisibility(View.GONE);
            }
        }));
    }

    public LocationMarketModel getMarketModel() {
        // Read again on every call. Code such as updateAppCountry changes the market between
        // calls, so later calls can return a different model.
        return LocationManagerUtil.INSTANCE.getDefaultLocationMarketModel();
    }

    @Override
    public void onClick(View view) {
        // These tracking objects are built on every tap but only filled in the payments branch.
        Tracker tracker = SharedToolkit.getTracker();
        TrackerParams trackerParams = new TrackerParams();
        MParticleButtonParams mParticleParams = new MParticleButtonParams();

        if (view == binding.accountSignIn) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Sign In", "Click");
            Timber.i("XXX-AccountFragment AccountFragment signin onClicked");
            presenter.openSignIn();
        } else if (view == binding.accountManageMyPaymentsRow) {
            // Debounce example: an accepted tap at 10,000 ms and another at 10,600 ms differ by
            // 600, under 1000, so the second is dropped; a tap at 11,100 ms passes.
            if (SystemClock.elapsedRealtime() - lastClickTime < DOUBLE_CLICK_THRESHOLD) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (SharedToolkit.isInternationalBuild()) {
                HashMap<String, String> iccpManagePaymentParams = new HashMap<>();
                iccpManagePaymentParams.put("data-event-category", "My Account");
                iccpManagePaymentParams.put("data-event-action", "Manage Payments");
                iccpManagePaymentParams.put("data-event-label", "Access Manage Payments");
                // Tracking is posted to the main-thread handler so it runs after this click
                // returns; onDestroy removes it if it is still pending.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iccpManagePaymentsTracker.trackAction(iccpManagePaymentParams);
                    }
                });
                // International builds open the ICCP payments screen directly; other builds go
                // through the presenter.
                this.startActivity(new Intent(getActivity(), ICCPManagePaymentsActivity.class));
            } else {
                presenter.openPaymentOptions();
            }
            trackerParams.setAccountToggleIdentifier(getResources().getString(R.string.tm_account_manage_my_payments));
            tracker.trackAccountToggle(trackerParams);
            mParticleParams.setEventName("Account_Payments_Click");
        } else if (view == binding.accountSignOut) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Sign Out", "Click");
            // Signing out while offline shows an error dialog and changes nothing. When online,
            // local favorites and the live chat icon are cleared before the presenter signs the
            // user out.
            if (!SharedToolkit.isConnected(getActivity())) {
                AlertDialogBox.createSignOutErrorDialog(getActivity()).show();
            } else {
                favoritesEntitiesWithEventsViewModel.clearAllFavoriteEntities();
                LiveChatFactory.Companion.getLiveChatHelper().hideLiveChatIcon();
                presenter.signUserOut();
            }
        } else if (view == binding.accountHelp) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Help", "Click");
            // The choice was fixed in onCreate by getLiveChatStatus.
            if (shouldShowHelpActivity) {
                presenter.openHelp(getActivity());
            } else {
                presenter.openFanSupport();
            }
        } else if (view == binding.accountAboutTextview) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - About", "Click");
            presenter.openAbout();
        } else if (view == binding.accountAppFeedback) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Give Us Feedback", "Click");
            presenter.openGiveUsFeedback();
        } else if (view == binding.myNotifications) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Inbox", "Click");
            launchInboxPage();
        } else if (view == binding.accountLocation) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Location", "Click");
            launchLocationSettingPage();
        } else if (view == binding.accountFavorites) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Favorites", "Click");
            navigationViewModel.openManageFavorites(null, null);
        } else if (view == binding.accountPrivacyPolicy) {
            UalAnalyticsDelegate.trackAction("Navigation", "My Account - Privacy", "Click");
            // The OneTrust client is set up on the first privacy tap if it does not exist yet,
            // then its preference center is shown over the activity.
            if (OneTrustUtil.INSTANCE.getOneTrustClient() == null) {
                OneTrustUtil.INSTANCE.setupOneTrust(requireActivity(), null, null);
            }
            OneTrustUtil.INSTANCE.getOneTrustClient().showPreferenceCenterUI(requireActivity());
        }
    }

    private void launchInboxPage() {
        FragmentActivity activity = getActivity();
        // A MainActivity host shows the inbox in place; any other host launches the deep-link
        // inbox activity.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showAppFeatureFromSFMC("inbox");
        } else {
            Intent inbox = new Intent(activity, InboxDeeplinkActivity.class);
            startActivity(inbox);
        }
    }

    private void launchLocationSettingPage() {
        Timber.i("XXX-AccountFragment launchLocationSettingPage called");
        Intent locationSettingIntent = new Intent(getActivity(), LocationSettingActivity.class);
        // The flag is passed as an extra; the launcher's result callback posts ReloadScreen from
        // this fragment.
        locationSettingIntent.putExtra("SHOULD_NOT_HANDLE_EVENT_BUS_LOGIC", true);
        locationSettingLauncher.launch(locationSettingIntent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The location branch has no isPressed check, so programmatic setChecked calls from
        // updateLocationStatusIfNeeded or toggleOffUseMyLocation also reach enableAutoLocate.
        // setChecked calls the listener only when the state actually changes. The location refresh
        // and tracking happen only when permission is already held.
        if (compoundButton == binding.accountLocationToggle) {
            presenter.enableAutoLocate(isChecked);
            if (presenter.hasLocationPermission()) {
                if (isChecked) {
                    updateCurrentLocation();
                    UalAnalyticsDelegate.trackAction("Navigation", "My Account - Use My Current Location", "Granted");
                } else {
                    UalAnalyticsDelegate.trackAction("Navigation", "My Account - Use My Current Location", "Denied");
                }
            }
        } else if (compoundButton == binding.accountPushNotificationToggle && binding.accountPushNotificationToggle.isPressed()) {
            // With notifications enabled, the choice goes straight to the presenter. Otherwise the
            // POST_NOTIFICATIONS request starts and requestPermissionLauncher handles the answer.
            if (presenter.isNotificationEnabled()) {
                presenter.handleNotifications(isChecked);
                if (isChecked) {
                    UalAnalyticsDelegate.trackAction("Navigation", "My Account - Receive Notifications", "Granted");
                } else {
                    UalAnalyticsDelegate.trackAction("Navigation", "My Account - Receive Notifications", "Denied");
                }
            } else {
                UalAnalyticsDelegate.trackAction("Protective Prompt", "Push Access - Inbox Toggle", "Impression");
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Empty because this screen shows no location progress indicator; the notification progress
     * hooks below are empty for the same reason.
     */
    @Override
    public void showLocationProgress() {
    }

    @Override
    public void hideLocationProgress() {
    }

    @Override
    public void toggleOffUseMyLocation() {
        // If the toggle was checked, this fires onCheckedChanged, which passes false to
        // enableAutoLocate.
        binding.accountLocationToggle.setChecked(false);
    }

    @Override
    public void showNotificationProgressBar() {
    }

    @Override
    public void hideNotificationProgressBar() {
    }

    @Override
    public void toggleOffReceiveNotifications() {
        binding.accountPushNotificationToggle.setChecked(false);
    }

    @Override
    public void toggleOnReceiveNotifications() {
        // Redraws the location toggle from the presenter's auto-locate and permission state.
        updateLocationStatusIfNeeded();
    }

    @Override
    public void showInvalidCredentialsDialog() {
        // isAtLeast(INITIALIZED) is false only in the DESTROYED state. The guard therefore covers
        // a missing or finishing activity and a destroyed fragment. runOnUiThread lets the
        // presenter call this from any thread.
        if (getActivity() == null || getActivity().isFinishing() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {

            return;
        }
        getActivity().runOnUiThread(() -> {
            String dialogTitle = getString(R.string.tm_dialog_box_title_sorry);
            String dialogBody = getString(R.string.tm_invalid_credentials);
            AlertDialogBox.createNotificationDialog(getContext(), dialogBody, dialogTitle, (dialog, which) -> {
                // Confirming the dialog signs the user out.
                presenter.signUserOut();
            }).show();
        });
    }

    @Override
    public void showPushNotificationDisabledSnackBar() {
        // The upper-cased Settings action opens this app's details page in system settings.
        String buttonLabel = getResources().getString(R.string.tm_label_settings).toUpperCase();
        SnackbarFactory.makeAndShowWithStylingForOnboarding(binding.accountPushNotificationToggle.getRootView(), R.string.push_notification_disabled, buttonLabel, (view) -> {
            openAppPermissionSettings();
        });
    }

    @Override
    public void showLocationPermissionsAskingForLocationBasedNotificationDialog(NotificationHelper.LocationPermissionEvent event) {
        // Shows the prompt and records its impression; the buttons report to the presenter and to
        // analytics.
        getLocationPromptDialog(event).show();
        LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptImpression(SharedToolkit.getApplicationContext());
    }

    private AlertDialog getLocationPromptDialog(NotificationHelper.LocationPermissionEvent event) {
        DialogInterface.OnClickListener negativeClickListener = (dialog, which) -> {
            dialog.dismiss();
            presenter.onLocationPermissionsAskingNegative();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptNegativeClick(SharedToolkit.getApplicationContext());
        };
        DialogInterface.OnClickListener positiveClickListener = (dialog, which) -> {
            // The positive button passes the original event on to the presenter. The negative
            // button dismisses first, then reports.
            presenter.onLocationPermissionsAskingPositive(event);
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptPositiveClick(SharedToolkit.getApplicationContext());
        };
        return AlertDialogBox.locationPromptDialog(getActivity(),
                R.string.tm_dialog_box_location_prompt_for_notification_title_text,
                R.string.tm_dialog_box_location_prompt_for_notification_message_text,
                R.string.tm_sounds_good_text,
                R.string.tm_dialog_box_may_be_later_text,
                R.drawable.icon_location,
                positiveClickListener,
                negativeClickListener);
    }

    @Override
    public void showLocationPermissionsDeniedForLocationBasedNotificationSnackBar() {
        String buttonLabel = getResources().getString(R.string.tm_label_settings).toUpperCase();
        SnackbarFactory.makeAndShowWithStylingForOnboarding(binding.accountPushNotificationToggle.getRootView(), R.string.location_permission_for_location_based_notification_denied, buttonLabel, (view) -> {
            openAppPermissionSettings();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Wraps the raw arrays for the presenter, which interprets each result. This includes
        // requests started by PermissionUtil with this fragment.
        PermissionsRequest.PermissionsResult results = new PermissionsRequest.PermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionResult(results);
    }

    @Override
    public void showLocationSettingsDeniedSnackBar() {
        String buttonLabel = getResources().getString(R.string.tm_label_settings).toUpperCase();
        SnackbarFactory.makeAndShowWithStylingForOnboarding(binding.accountLocationToggle.getRootView(), R.string.location_setting_denied,
                buttonLabel, (view) -> {
                    openSystemLocationSettings();
                });
    }

    @Override
    public void showLocationPermissionsDeniedSnackBar() {
        String buttonLabel = getResources().getString(R.string.tm_label_settings).toUpperCase();
        SnackbarFactory.makeAndShowWithStylingForOnboarding(binding.accountLocationToggle.getRootView(),
                R.string.location_permission_denied, buttonLabel, (view) -> {
                    openAppPermissionSettings();
                });
    }

    private void openAppPermissionSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets this app's own details page through a package: URI.
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
    }

    private void openSystemLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    @Override
    public void showLocationSettingsPopup(Status status) {
        try {
            // The resolution comes from the Status, and its result returns to onActivityResult
            // under REQUEST_CHECK_SETTINGS. A SendIntentException is handled like a declined
            // setting.
            startIntentSenderForResult(status.getResolution().getIntentSender(), REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            showLocationSettingsDeniedSnackBar();
        }
    }

    @Override
    public void requestPermission(PermissionsRequest permissionsRequest) {
        // The dialog itself chooses which permission to ask for, based on current grants.
        getLocationPromptDialog().show();
        LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptImpression(SharedToolkit.getApplicationContext());
    }

    private AlertDialog getLocationPromptDialog() {
        DialogInterface.OnClickListener negativeClickListener = (dialog, which) -> {
            dialog.dismiss();
            // Unchecks the location toggle only while fine location is still missing, so a user
            // with foreground access who declines background access keeps the toggle on.
            if (!locationHelper.hasFineLocationPermission()) {
                toggleOffUseMyLocation();
            }
            presenter.onLocationPermissionsAskingNegative();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptNegativeClick(SharedToolkit.getApplicationContext());
        };
        DialogInterface.OnClickListener positiveClickListener = (dialog, which) -> {

            // A missing fine permission requests coarse and fine together. Otherwise, on Android
            // 10 (Q) or later, background location is requested; older versions ask for nothing
            // more.
            if (!locationHelper.hasFineLocationPermission()) {
                PermissionUtil.requestCoarseandFineLocationPermission(this);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionUtil.requestBackgroundLocationPermission(this);
            }
            dialog.dismiss();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptPositiveClick(SharedToolkit.getApplicationContext());
        };
        // With fine location already granted, the background-location dialog is shown; otherwise
        // the regular location dialog.
        if (locationHelper.hasFineLocationPermission()) {
            return AlertDialogBox.backgroundLocationPromptDialog(getActivity(), positiveClickListener, negativeClickListener);
        } else {
            return AlertDialogBox.locationPromptDialog(getActivity(), positiveClickListener, negativeClickListener);
        }
    }

    @Override
    public void showOfflineToast() {
        Toast.makeText(getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLocationErrorDialog() {
        AlertDialogBox.locationOutsideOfAppRegionDialog(getActivity(), (dialog, which) -> dialog.dismiss()).show();
    }

    private void updateSignInIfNeeded() {
        // When signed in, account details are shown and favorites are queried again. When signed
        // out, cached favorites are cleared so none stay on screen.
        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            showUserNameEmail();
            FavoritesUtil.queryUserFavorites(null);
        } else {
            favoritesEntitiesWithEventsViewModel.clearAllFavoriteEntities();
            hideUserNameEmail();
        }
    }

    private void updateLocationStatusIfNeeded() {
        // The toggle is on only when auto-locate is enabled and location permission is granted.
        binding.accountLocationToggle.setChecked(presenter.isEnabledAutoLocate() && presenter.hasLocationPermission());
    }

    @Override
    public void updateCurrentLocation() {
        // A non-null country for the current default market triggers a full updateAppCountry,
        // which reconfigures login and markets. Afterwards the model, possibly changed by that
        // call, sets the global country, location label, flag and country name.
        String countryFromLatAndLong = LocationManagerUtil.INSTANCE.countryForCurrentDefaultMarket(getActivity().getApplicationContext());
        if (countryFromLatAndLong != null) {
            updateAppCountry(countryFromLatAndLong, countryFromLatAndLong);
        }
        LocationMarketModel model = getMarketModel();
        if (model == null) {
            return;
        }
        UserPreference.setGlobalCountry(getActivity().getApplicationContext(), model.getCountryCode());
        // An empty user-selected location falls back to the market name; a non-empty one is shown
        // as is.
        String currentLocation = model.getUserSelectedLocation().isEmpty() ? model.getMarketName() : model.getUserSelectedLocation();
        binding.currentLocation.setText(currentLocation);
        binding.myCountryIcon.setImageDrawable(SharedToolkit.getCountryFlag(UserPreference.getGlobalCountry(getActivity().getApplicationContext())));
        binding.myCurrentCountry.setText(SharedToolkit.getCountryName());
        // Stores the same model in MarketLocationManager so it matches what the screen shows.
        MarketLocationManager.INSTANCE.setLocationMarketModel(model);
    }

    private void updateNotificationToggleFromUserPref() {
        // Pushes the combined state to the presenter before drawing, so an opt-out made in system
        // settings also turns notifications off in the presenter.
        boolean masterPrefAndSystemToggleEnabled = presenter.hasMasterTogglePref() && presenter.isNotificationEnabled();
        presenter.handleNotifications(masterPrefAndSystemToggleEnabled);
        binding.accountPushNotificationToggle.setChecked(presenter.hasMasterTogglePref() && presenter.isNotificationEnabled());
    }

    private void getLiveChatStatus() {
        // True when RolloutManager enables the feature for the given number and percentage keys,
        // or when the feature was unlocked manually.
        shouldShowHelpActivity = RolloutManager.Companion.shouldShowFeature(SharedToolkit.getApplicationContext(),
                "FEATURE_CHAT_GENERATED_NUMBER",
                "FEATURE_CHAT_PERCENTAGE") || AppPreference.isFeatureManuallyUnlocked(SharedToolkit.getApplicationContext());
    }

    private void populatePreferences() {
        presenter.populatePreferences();
    }

    private void trackPageViewAccount() {
        // Sends the account page view only when a tracker exists and the device is connected;
        // otherwise this resume is not recorded.
        if (presenter.getTracker() != null && presenter.isConnected()) {
            TrackerParams trackerParams = new TrackerParams();
            trackerParams.setAccountAction(getResources().getString(R.string.tm_account_page_view));
            SharedToolkit.getTracker().trackAccountAction(trackerParams);
            SharedToolkit.getTracker().pageViewed(getClass(), new TrackerParams());
        }
    }

    private void launchFanWalletWidget() {
        Intent callPayment = new Intent();
        callPayment.setClass(getActivity(), FanWalletActivity.class);
        // Started through the host activity rather than through the fragment.
        getActivity().startActivity(callPayment);
    }

    @Override
    public void onSuccess(OTResponse otResponse) {
    }

    @Override
    public void onFailure(OTResponse otResponse) {
        //Request fail
        Timber.i(getClass().getSimpleName(), otResponse.getResponseMessage());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only logs the choice.
        Timber.i("XXX-AccountFragment onClick chosen");
    }

    private void setLiveChatObserver() {
        LiveChatHelper liveChatHelper = LiveChatFactory.Companion.getLiveChatHelper();
        TextView tvHelpNotificationBadge = binding.itemBadgeHelp;
        LiveData<Boolean> liveChatActive = liveChatHelper.isLiveChatActive();
        // Both observers use the fragment view's lifecycle as owner, so they are removed when the
        // view is destroyed.
        liveChatActive.observe(getViewLifecycleOwner(), isActive -> {
            // When chat becomes active the badge hides; when chat ends, the badge is redrawn from
            // the holder's current unread count.
            int currentUnreadCount = LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().getValue();
            updateNotificationBadge(tvHelpNotificationBadge, isActive, currentUnreadCount);
        });
        LiveData<Integer> unreadMessagesCount = LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount();
        unreadMessagesCount.observe(getViewLifecycleOwner(), currentUnreadCount -> {
            // While chat is active, count changes leave the badge hidden; only inactive chat
            // redraws it.
            if (!liveChatHelper.isLiveChatActive().getValue()) {
                updateNotificationBadge(tvHelpNotificationBadge, false, currentUnreadCount);
            }
        });
    }

    private void updateNotificationBadge(TextView tvHelpNotificationBadge,
                                         Boolean isActive,
                                         int unreadMessagesCount) {
        // Active chat or zero unread hides numberBadgeHelp. For inactive chat, 7 unread shows "5+"
        // and 2 unread shows "2".
        if (isActive || unreadMessagesCount == 0) {
            binding.numberBadgeHelp.setVisibility(View.GONE);
        } else {
            if (unreadMessagesCount > UNREAD_MESSAGES_LIMIT) {
                tvHelpNotificationBadge.setText(UNREAD_MESSAGES_LIMIT_TEXT);
            } else {
                tvHelpNotificationBadge.setText(String.valueOf(unreadMessagesCount));
            }
            binding.numberBadgeHelp.setVisibility(View.VISIBLE);
        }
    }
}
