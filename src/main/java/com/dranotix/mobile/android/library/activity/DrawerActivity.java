/*
 * Runs the main navigation drawer screen: the toolbar with its badge indicator, the drawer menu, a
 * sign-in popup, a splash animation and the main content area, which switches between fragments
 * and other activities. A tap in the drawer only records a position in onNavigationItemSelected.
 * The actual switch happens when the drawer settles closed: the toggle maps the position to a
 * drawer name and hands it to MainActivity as a new intent, and showDrawerItem and
 * selectDrawerItem then pick and commit the content for that name. The retail screen is built
 * through the retail manager singleton, with callbacks for opening the drawer, location requests
 * and badges, and location changes reach it through EventBus events that are subscribed between
 * onStart and onStop. clickedPosition, selectedDrawerItem and mDrawerEnum are the state these
 * paths share, and clickedPosition survives recreation through the saved instance state.
 */
package com.dranotix.mobile.android.library.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.model.MarketId;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.config.AppConfigRepository;
import com.dranotix.android.shared.dataservices.OAuthUpdateTimerTask;
import com.dranotix.android.shared.listeners.FavoritesNavigation;
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel;
import com.dranotix.android.shared.listeners.ToScreen;
import com.dranotix.android.shared.listeners.UserLocationPreferenceListener;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.preferences.UserSignInEvent;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.CountrySelectionManager;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.DeviceInfoUtil;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.util.ForYouTrackingUtil;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.util.UtilsKt;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.account.AccountFragment;
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper;
import com.dranotix.mobile.android.library.dataservices.AppInitializer;
import com.dranotix.mobile.android.library.dataservices.InitializerListener;
import com.dranotix.mobile.android.library.dataservices.PostLaunchInitializer;
import com.dranotix.mobile.android.library.handlers.DiscoveryEventDetailsHandler;
import com.dranotix.mobile.android.library.iccp.myevents.ICCPMyEventsFragment;
import com.dranotix.mobile.android.library.inbox.InboxFragment;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;
import com.dranotix.mobile.android.library.livechat.LiveChatFactory;
import com.dranotix.mobile.android.library.livechat.LiveChatHelper;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.notification.badge.BadgedMenuItemConfig;
import com.dranotix.mobile.android.library.notification.badge.handler.DrawerBadgeHandler;
import com.dranotix.mobile.android.library.notification.event.NotificationEvent;
import com.dranotix.mobile.android.library.retail.events.MarketChanged;
import com.dranotix.mobile.android.library.retail.events.RefreshRetail;
import com.dranotix.mobile.android.library.retail.events.ReloadScreen;
import com.dranotix.mobile.android.library.retail.events.UpdateLocation;
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager;
import com.dranotix.mobile.android.library.retail.prepurchase.LocationRequest;
import com.dranotix.mobile.android.library.ui.activity.InformationActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.ui.activity.MyAccountActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FanSellerDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementActivity;
import com.dranotix.mobile.android.library.ui.fragment.ContinueWhereYouLeftOffFragment;
import com.dranotix.mobile.android.library.ui.fragment.FavoritesWebViewFragment;
import com.dranotix.mobile.android.library.ui.fragment.MyEventsFragment;
import com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment;
import com.dranotix.mobile.android.library.util.DomainCheckerKt;
import com.dranotix.mobile.android.library.util.FavoritesFragmentTransactionListener;
import com.dranotix.android.shared.util.LocationAnalyticsUtil;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.mobile.android.library.util.NotificationHelper;
import com.dranotix.mobile.android.library.util.SignInPopupManagement;
import com.dranotix.mobile.foryou.ui.DiscoveryFavoriteDataManager;
import com.dranotix.mobile.foryou.ui.ForYouFragment;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.prepurchase.data.Location;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;

/**
 * Implements several listener interfaces so the drawer menu, clicks on the header and popup, the
 * app initializer, the location preference manager, the splash fragment and the event-details
 * handler all call back into this single activity.
 */
public class DrawerActivity extends Hilt_DrawerActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener,
        InitializerListener,
        UserLocationPreferenceListener,
        SplashScreenFragment.SplashScreenFragmentListener,
        DiscoveryEventDetailsHandler.DiscoverEventDetailsListener {

    /**
     * A drawer name passes only if it is the prefix DRAWER_MAIN_ followed by one or more uppercase
     * letters, digits or underscores. For example, DRAWER_MAIN_INBOX matches, while
     * DRAWER_SUPPORT_LOCATION does not, so onNavigationItemSelected routes the latter to the
     * support handling.
     */
    public static final Pattern PATTERN_DRAWER_ID = Pattern.compile("DRAWER_MAIN_[[A-Z][0-9][_]]+");
    /**
     * Indexed by clickedPosition, so it follows the NAV_ITEMS_INDICES order. For example, position
     * 5 (inbox) gives tm_navigation_drawer_inbox, which selectDrawerItem stores in
     * titleResourceId.
     */
    public static final int[] NAV_ITEMS_TITLES = {
            R.string.tm_unknown,
            R.string.tm_navigation_drawer_home_text,
            R.string.tm_navigation_drawer_events_text,
            R.string.tm_navigation_drawer_favorites_for_you_text,
            R.string.tm_sell,
            R.string.tm_navigation_drawer_inbox,
            R.string.tm_navigation_drawer_account,
            R.string.tm_navigation_drawer_verified_tickets_text,
            R.string.tm_navigation_drawer_settings_text,
            R.string.tm_navigation_drawer_info_text
    };
    /**
     * Menu item ids indexed by NAV_ITEMS_INDICES. Index 5 resolves to the inbox item, and this is
     * how a stored position is turned back into the menu item to tick.
     */
    private final static int[] NAV_ITEMS_IDS = {
            R.id.nav_drawer_location,
            R.id.nav_drawer_discover,
            R.id.nav_drawer_my_events,
            R.id.nav_drawer_favorites_for_you,
            R.id.nav_drawer_sell,
            R.id.nav_drawer_inbox,
            R.id.nav_drawer_account,
            R.id.nav_drawer_verified_tickets,
    };
    /**
     * Accepts 1 to 25 letters or digits in either case. It is meant to be passed to
     * sanitizeSegment, which returns the whole match or the value "0".
     */
    public static Pattern PATTERN_TAPID = Pattern.compile("[[0-9][A-Z]]{1,25}", Pattern.CASE_INSENSITIVE);
    /**
     * Static and shared by every instance. Within this class it is only ever set to true, by
     * getDrawerEnumForMenuItem whenever the event list is resolved, including the fallback case.
     */
    public static boolean IS_FRAGMENT_CALLED_FROM_DRAWER = false;

    /**
     * Drawer names, each paired with the int of the same name in NAV_ITEMS_INDICES.
     * getDrawerEnumForMenuItem and getSelectedDrawerItemByIndex convert between the two sets.
     */
    public @interface NAV_ITEMS {
        String DRAWER_SUPPORT_LOCATION = "DRAWER_SUPPORT_LOCATION";
        String DRAWER_MAIN_EVENTLIST = "DRAWER_MAIN_EVENTLIST";
        String DRAWER_MAIN_ORDERLIST = "DRAWER_MAIN_ORDERLIST";
        String DRAWER_MAIN_FAVORITELIST = "DRAWER_MAIN_FAVORITELIST";
        String DRAWER_MAIN_SELL = "DRAWER_MAIN_SELL";
        String DRAWER_MAIN_INBOX = "DRAWER_MAIN_INBOX";
        String DRAWER_MAIN_ACCOUNTLIST = "DRAWER_MAIN_ACCOUNTLIST";
        String DRAWER_SUPPORT_VERIFIED_TICKETS = "DRAWER_SUPPORT_VERIFIED_TICKETS";
    }

    /**
     * The members are compile-time constants, which is why selectDrawerItem and
     * getSelectedDrawerItemByIndex can use them as case labels.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NAV_ITEMS_INDICES {
        int DRAWER_SUPPORT_LOCATION = 0;
        int DRAWER_MAIN_EVENTLIST = 1;
        int DRAWER_MAIN_ORDERLIST = 2;
        int DRAWER_MAIN_FAVORITELIST = 3;
        int DRAWER_MAIN_SELL = 4;
        int DRAWER_MAIN_INBOX = 5;
        int DRAWER_MAIN_ACCOUNTLIST = 6;
        int DRAWER_SUPPORT_VERIFIED_TICKETS = 7;
    }

    /**
     * Positions in the two-element list returned by getDrawerEnumForMenuItem: the drawer name
     * comes first, then its index as a decimal string.
     */
    public @interface ARRAY_POSITION {
        int DRAWER_ITEM_NAME = 0;
        int DRAWER_ITEM_INDEX = 1;
    }

    /**
     * Injected fields can be used only after super.onCreate has returned, because that is where
     * the generated base class performs the injection.
     */
    @Inject
    AppConfigRepository appConfigRepository;
    @Inject
    AmeliaChatHelper ameliaChatHelper;
    private final NotificationHelper notificationHelper = new NotificationHelper();

    /**
     * Stays null until setSupportActionBar creates it. Every badge method null-checks it, so a
     * badge call that arrives earlier is simply ignored.
     */
    protected DrawerBadgeHandler badgeHandler;
    /**
     * Title string resource for the current drawer section. selectDrawerItem sets it from
     * NAV_ITEMS_TITLES, and 0 means no section has been chosen yet.
     */
    public int titleResourceId = 0;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * getDrawerToggle and setDrawerEnabled read this field directly, so getDrawerLayout must fill
     * it before either of them runs.
     */
    private DrawerLayout mDrawerLayout;
    protected NavigationView navigationView;
    private MenuItem favoritesMenuItem;
    private MenuItem locationHeader;
    private LottieAnimationView tmLottieSplashAnimation;
    private TextView signInTextView;
    private AlertDialog offlineDialog;
    /**
     * The drawer name shown most recently through showDrawerView or the favorites launcher.
     * onMarketChange reads it to decide whether to re-show the current section.
     */
    protected String mDrawerEnum;
    /**
     * NAV_ITEMS_INDICES value of the chosen drawer section, with -1 meaning none. It is saved and
     * restored across recreation, and the drawer toggle reads it on close to decide where to
     * navigate.
     */
    protected int clickedPosition = -1;
    /**
     * Drawer name of the current section. setSelectedDrawerItem ignores null, so once this is set
     * it is only ever replaced by another name. onResume and shouldShowOfflinePopup use it to tell
     * whether the screen is the order list.
     */
    private String selectedDrawerItem;
    protected boolean isLaunchedByDeepLink;
    /**
     * When true, setSupportActionBar skips creating a new badge handler. The retail badge callback
     * sets it to the inverse of its visibility flag.
     */
    protected boolean shouldRemoveBadge;
    private Animation signInPopUpSlideUp;
    private Animation signInPopUpFadeOut;
    private AppInitializer appInitializer;
    private PostLaunchInitializer postLaunchInitializer;
    private DiscoveryFavoriteDataManager forYouManager;
    /**
     * Set by onDateTimeDiscrepancy and passed on as an extra when startLocationSettingActivity
     * opens the location screen.
     */
    private boolean dateTimeDiscrepancyDetected = false;
    private Toolbar toolbar;

    /**
     * Bundle keys used by onSaveInstanceState and retrieveSavedInstance.
     */
    private final String PID = "PID";
    private final String CLICKED_POSITION = "CLICKED_POSITION";
    /**
     * Its pending callbacks and messages are all removed in onDestroy.
     */
    final Handler handler = new Handler();
    private DiscoveryEventDetailsHandler discoveryEventDetailsHandler = null;

    private FavoritesNavigationViewModel favoritesNavigationViewModel;
    /**
     * One-shot flag. onCreate sets it, and the first addRetailFragment that runs afterwards clears
     * it and checks for a continue-where-you-left-off event.
     */
    private boolean checkCWYLO = false;

    @Inject
    EventBus eventBus;

    /**
     * Launchers are registered as field initializers because registerForActivityResult has to be
     * called before the activity is started. After the fine-location result comes back, the
     * background prompt is shown whenever background location is not granted. Only when it is
     * already granted does isGranted go straight to the retail manager.
     */
    private ActivityResultLauncher<String> requestPermissions = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (!PermissionUtil.hasBackgroundLocationPermission())
                    getBackgroundLocationPromptDialog().show();
                else
                    TMRetailManager.getInstance().onRequestedLocationPermissions(isGranted);
            });

    /**
     * Passes true to the retail manager whatever isGranted holds.
     */
    private ActivityResultLauncher<String> requestBackgroundPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                TMRetailManager.getInstance().onRequestedLocationPermissions(true);
            });

    /**
     * After the location screen opened for the for-you section returns, with any result, this
     * posts a retail refresh and a reload of the favorites section.
     */
    private ActivityResultLauncher<Intent> forYoulocationSettingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Timber.i("XXX-ForYou update location called");
                EventBus.getDefault().post(new RefreshRetail());
                EventBus.getDefault().post(new ReloadScreen("DRAWER_MAIN_FAVORITELIST"));
            });

    /**
     * Launched by the popup's sign-in button in onClick. Every result is tracked as either a
     * success or a failure.
     */
    private ActivityResultLauncher<Intent> signInPopupLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Timber.i("XXX-DrawerActivity signInPopup sign in");
                // RESULT_CODE_USER_SIGNED_IN is the only result code treated as sign-in success. It
                // hides the popup and clears the once-per-session flag.
                if (result.getResultCode() == Constants.RESULT_CODE_USER_SIGNED_IN) {
                    getSignInPopUpLayout().setVisibility(View.GONE);
                    SignInPopupManagement.INSTANCE.setDontShowMoreThanOnceInASession(false);
                    UalAnalyticsDelegate.trackAction("Sign In Popup", "Homepage", "Sign In Success", 1);
                } else {
                    UalAnalyticsDelegate.trackAction("Sign In Popup", "Homepage", "Sign In Failure", 1);
                }
            });

    /**
     * Posts a retail refresh on any result from the location screen started by
     * launchLocationActivity.
     */
    private ActivityResultLauncher<Intent> locationSettingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Timber.i("XXX-DrawerActivity signInPopup sign in");
                EventBus.getDefault().post(new RefreshRetail());
            });

    /**
     * When the native favorites screen returns, this restores the section that was selected before
     * favorites was opened. It ticks that item, syncs the toggle and shows that section again. If
     * no earlier position was stored (-1), nothing changes.
     */
    private ActivityResultLauncher<Intent> nativeFavoritesLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                int previousMenuPositionSelectedFav = favoritesNavigationViewModel.getPreviousMenuPositionSelectedFav();
                if (previousMenuPositionSelectedFav != -1) {
                    runOnUiThread(() ->getNavigationView().getMenu().findItem(NAV_ITEMS_IDS[previousMenuPositionSelectedFav]).setChecked(true));
                    getDrawerToggle().syncState();
                    setSelectedDrawerItem(mDrawerEnum = getSelectedDrawerItemByIndex(previousMenuPositionSelectedFav));
                    showDrawerItem(mDrawerEnum);
                }
            });

    /**
     * When the chat screen returns, this tells the chat helper that the chat closed and switches
     * to the event list.
     */
    protected ActivityResultLauncher<Intent> ameliaNotificationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                ameliaChatHelper.onAmeliaChatClosed();
                showDrawerView("DRAWER_MAIN_EVENTLIST");
            });

    /**
     * Whatever the sign-in screen returns, the result goes on to the order list, so the user
     * reaches My Events even without signing in.
     */
    private ActivityResultLauncher<Intent> myEventsAppsFlyerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                showDrawerView("DRAWER_MAIN_ORDERLIST");
            });

    // Shows the sign-in popup when its slide-up starts and hides it when its fade-out ends
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // The identity check tells the slide-up apart from the fade-out, because both share
            // this listener. isAtLeast(INITIALIZED) is false only once the lifecycle is DESTROYED,
            // so visibility is left alone on a destroyed activity.
            if (animation == signInPopUpSlideUp
                    && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                getSignInPopUpLayout().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation == signInPopUpFadeOut
                    && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                getSignInPopUpLayout().setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}
    };

    /**
     * ACCESS_BACKGROUND_LOCATION exists only from API 29. On older versions nothing is launched,
     * so the background callback never runs.
     */
    private void requestBackgroundPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestBackgroundPermission.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
    }

    /**
     * Returns the whole input when the pattern matches all of it, and otherwise returns "0". The
     * same happens when either argument is null. For example, ("DRAWER_MAIN_SELL",
     * PATTERN_DRAWER_ID) gives back "DRAWER_MAIN_SELL", while ("DRAWER_SUPPORT_LOCATION",
     * PATTERN_DRAWER_ID) gives "0".
     */
    public static String sanitizeSegment(String rawSeg, Pattern pattern) {
        if (rawSeg != null && pattern != null) {
            final Matcher tapIdMatcher = pattern.matcher(rawSeg);
            if (tapIdMatcher.matches()) {
                return tapIdMatcher.group();
            }
        }
        // Callers check for this exact value: onNavigationItemSelected treats "0" as "not a main
        // drawer item".
        return "0";//abort
    }

    @Override
    public void onInitializationFailed() {
        finish();
    }

    @Override
    public void onPreferredLocationChanged(String text) {
        Timber.i("XXX-DrawerActivity onPreferredLocationChanged text: " + text);
        if (getLocationHeader() != null) {
            getLocationHeader().setTitle(text);
        }
        if (SharedToolkit.isNorthAmericaBuild()) {
            favoritesNavigationViewModel.setUserLocation(text);
        }
        handleLocationChange();
    }

    private void handleLocationChange() {
        setupDrawerMenu();
        setDrawerMenuVisibility();
    }

    /**
     * Static and shared across instances. In this class it is only reset to false, in the
     * request-code-1 permission result.
     */
    public static boolean permissionDialogOpen = false;
    /**
     * Both buttons leave the flow moving. Allow requests background location, and declining still
     * reports true to the retail manager, because foreground permission has already been handled
     * by this point. Each click is tracked.
     */
    private AlertDialog getBackgroundLocationPromptDialog() {
        DialogInterface.OnClickListener negative = (dialog, which) -> {
            TMRetailManager.getInstance().onRequestedLocationPermissions(true);
            dialog.dismiss();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptNegativeClick(SharedToolkit.getApplicationContext());
        };
        DialogInterface.OnClickListener positive = (dialog, which) -> {
            requestBackgroundPermission();
            dialog.dismiss();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptPositiveClick(SharedToolkit.getApplicationContext());
        };

        return AlertDialogBox.backgroundLocationPromptDialog(this, positive, negative);
    }

    /**
     * Allow launches the fine-location request, which then chains into the background prompt
     * through requestPermissions. Declining reports false to the retail manager.
     */
    private AlertDialog getFineLocationPromptDialog() {

        DialogInterface.OnClickListener negative = (dialog, which) -> {
            TMRetailManager.getInstance().onRequestedLocationPermissions(false);
            dialog.dismiss();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptNegativeClick(SharedToolkit.getApplicationContext());
        };

        DialogInterface.OnClickListener positive = (dialog, which) -> {
            requestPermissions.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            dialog.dismiss();
            LocationAnalyticsUtil.Companion.trackProtectiveLocationPromptPositiveClick(SharedToolkit.getApplicationContext());
        };

        return AlertDialogBox.locationPromptDialog(this, positive, negative);
    }

    /**
     * Recomputes the total shown on the action bar. It does nothing until both the badge handler
     * and the support action bar exist.
     */
    public void calcActionBarBadge() {
        if (badgeHandler != null && getSupportActionBar() != null) {
            badgeHandler.updateTotalBadge(getSupportActionBar());
        }
    }

    /**
     * False when there is no badge handler yet, and also when the summed badge amount is zero.
     */
    public boolean isBadgeSumGreaterThanZero() {
        return badgeHandler != null && badgeHandler.getBadgeAmountHolder().getSum() > 0;
    }

    public void updateBadge() {
        if (badgeHandler != null) {
            badgeHandler.updateBadges();
        }
    }

    public void removeBadge() {
        if (badgeHandler != null) {
            badgeHandler.removeBadge();
        }
    }

    /**
     * Guard for fragment transactions: true only when the activity is not finishing, its fragment
     * manager is not destroyed, and its state has not been saved yet.
     */
    public boolean isReadyForInstanceStateChange() {
        return !isFinishing() && !getSupportFragmentManager().isDestroyed() && !getSupportFragmentManager().isStateSaved();
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread, so it must not assume
     * it runs on the main thread.
     */
    @Subscribe
    public void onEvent(NotificationEvent notificationEvent) {
        if (badgeHandler != null) {
            badgeHandler.onRecieveMessage(notificationEvent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected fields, such as appConfigRepository and ameliaChatHelper, are only set after
        // this call returns.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_drawer);
        // The toolbar must be set before getDrawerToggle runs, because the toggle constructor
        // reads the toolbar field directly.
        setToolbar(findViewById(R.id.tool_bar));

        setSignInPopupLayout();

        // Initialize ViewModel
        favoritesNavigationViewModel = new ViewModelProvider(this).get(FavoritesNavigationViewModel.class);
        retrieveSavedInstance(savedInstanceState);

        // The getters below are called for their side effects: each one looks up and caches its
        // view, and the sign-in text getter also attaches its click listener.
        getLottieView();
        setDrawerNavItems();

        getSignInTextView();
        getLocationHeader();

        // Allows the sign-in popup to appear at most once in this session. finishSkeletonAnimation
        // checks this flag, and a successful popup sign-in clears it.
        setDontShowMoreThanOnceInASession(true);

        forYouManager = new ViewModelProvider(this).get(DiscoveryFavoriteDataManager.class);

        // A null tint list makes NavigationView draw the menu icons in their own colors.
        getNavigationView().setItemIconTintList(null);
        favoritesMenuItem = getNavigationView().getMenu().findItem(R.id.nav_drawer_favorites_for_you);

        TMRetailManager.getInstance().setAmeliaHelper(ameliaChatHelper);

        if (SharedToolkit.getTracker() != null && SharedToolkit.getTracker().isGoogleBot()) {
            FirebaseCrashlytics.getInstance().setUserId("GoogleBot");
        }
        InboxUtils.enableInboxOnFlags(getNavigationView());
        SharedToolkit.applyWindowFlags(this);
        LorroviaUtil.updateSupportFragmentManager(getSupportFragmentManager(), getApplicationContext());

        setDrawerMenuVisibility();
        setLiveChatObserver();
        setFavoriteNavigationObserver();
        setupDrawerMenu();
        TMAuthenticationManager.getInstance().configureLogin(this, null);

        // Set last, so the continue-where-you-left-off check can run only from a retail fragment
        // added after onCreate has finished.
        checkCWYLO = true;
    }

    /**
     * The order matters: getDrawerLayout fills mDrawerLayout before getDrawerToggle builds the
     * toggle with it. The toggle is created only once and attached as a drawer listener.
     */
    private void setDrawerNavItems() {
        getDrawerLayout();
        getNavigationView();
        getDrawerToggle();
    }

    /**
     * Routes clicks on the whole popup and on its two buttons to onClick, which then tells them
     * apart by view id.
     */
    private void setSignInPopupLayout() {
        SignInPopupManagement.INSTANCE.fitSystemUI(getSignInPopUpLayout());
        getSignInPopUpLayout().setOnClickListener(this);
        View popUpSignInButton = getSignInPopUpLayout().findViewById(R.id.pop_up_sign_in_button);
        View popUpSignInCloseButton = getSignInPopUpLayout().findViewById(R.id.pop_up_sign_in_close_button);
        popUpSignInButton.setOnClickListener(this);
        popUpSignInCloseButton.setOnClickListener(this);
    }

    private void hideSignInPopupLayout() {
        if (getSignInPopUpLayout().getVisibility() == View.VISIBLE) {
            getSignInPopUpLayout().setVisibility(View.GONE);
        }
    }

    /**
     * If the saved PID differs from the current one, the process was restarted since the state was
     * saved. For example, a saved value of 4121 with a current PID of 5310 starts MainActivity in
     * a cleared new task, on the event list. Execution still continues after that, so
     * clickedPosition is restored either way.
     */
    private void retrieveSavedInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String originalPID = String.valueOf(android.os.Process.myPid());
            String currentPID = savedInstanceState.getString(PID);
            if (!originalPID.equals(currentPID)) {
                // The process has been killed by the system, create a new task to be safe
                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                mainIntent.putExtra("TAP_GROUP_ID", "DRAWER_MAIN_EVENTLIST");
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
            }

            // Only the event-list section is rebuilt here, by relaunching retail. The other
            // positions are just restored into clickedPosition.
            clickedPosition = savedInstanceState.getInt(CLICKED_POSITION, -1);
            if (clickedPosition == NAV_ITEMS_INDICES.DRAWER_MAIN_EVENTLIST) {
                launchRetail();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PID, String.valueOf(android.os.Process.myPid()));
        outState.putInt(CLICKED_POSITION, clickedPosition);
    }

    /**
     * While live chat is active, every badge on the live chat channel is cleared. When it becomes
     * inactive, all badges are recomputed. Unread-count changes trigger a recompute only while
     * chat is inactive.
     */
    private void setLiveChatObserver() {
        LiveChatHelper liveChatHelper = LiveChatFactory.Companion.getLiveChatHelper();
        liveChatHelper.isLiveChatActive().observe(this, enabled -> {
            if (!enabled) {
                updateBadge();
            } else {
                BadgedMenuItemConfig[] byChannel = BadgedMenuItemConfig.findByChannel(NotificationEvent.NotificationChannel.LIVECHAT);
                for (BadgedMenuItemConfig badgedMenuItemConfig : byChannel) {
                    if (badgeHandler != null) {
                        badgeHandler.clearBadges(badgedMenuItemConfig);
                    }
                }
            }
        });

        LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().observe(this, count -> {
            if (!liveChatHelper.isLiveChatActive().getValue()) {
                updateBadge();
            }
        });
    }

    /**
     * Each navigation value is acted on only when getContentIfNotConsumed returns non-null. The
     * branch then reads the same value again through getContent. Detail screens take their
     * arguments from the view model's stored artist, event or list, not from the navigation value.
     */
    private void setFavoriteNavigationObserver() {
        if (favoritesNavigationViewModel == null) {
            Timber.e("DrawerActivity -> favoritesNavigationViewModel is null");
        }
        favoritesNavigationViewModel.getFavoritesNavigationLiveData().observe(this, singleLiveDataValue -> //condition to avoid calling on switch events
        {
            if (singleLiveDataValue.getContentIfNotConsumed() != null) {
                Timber.d("fav -> %s", singleLiveDataValue.getContent());
                FavoritesFragmentTransactionListener favoritesFragmentTransactionListener = new FavoritesFragmentTransactionListener(getSupportFragmentManager());

                FavoritesNavigation content = singleLiveDataValue.getContent();

                if (content instanceof FavoritesNavigation.AddFavorites) {
                    ForYouTrackingUtil.Companion.trackClickAction("Add Favorites");
                    launchNativeFavoritesManagement("favorites_pager_screen", false);
                } else if (content instanceof FavoritesNavigation.ManageFavorites) {
                    ForYouTrackingUtil.Companion.trackClickAction("View All Favorites");
                    // The pager screen is requested only when the destination is FavoritesAdd.
                    // Otherwise the value is null, and launchNativeFavoritesManagement then adds
                    // no screen extra at all.
                    String destinationScreen = ((FavoritesNavigation.ManageFavorites) content).getToScreen() == ToScreen.FavoritesAdd ? "favorites_pager_screen" : null;
                    launchNativeFavoritesManagement(destinationScreen, false);
                } else if (content instanceof FavoritesNavigation.ArtistDetailsPage) {
                    favoritesFragmentTransactionListener.openArtistDetailsPage(favoritesNavigationViewModel.getArtist());
                } else if (content instanceof FavoritesNavigation.EventsDetailsPage) {
                    favoritesFragmentTransactionListener.openEventDetailsPage(favoritesNavigationViewModel.getEvent());
                } else if (content instanceof FavoritesNavigation.RecommendedEvents) {
                    ForYouTrackingUtil.Companion.trackClickAction("All Events");
                    favoritesFragmentTransactionListener.openRecommendedEvents(favoritesNavigationViewModel.getList());
                } else if (content instanceof FavoritesNavigation.OverFlowForYouPage) {
                    favoritesFragmentTransactionListener.openOverFlowMenuForYouScreen(favoritesNavigationViewModel.getEvent());
                } else if (content instanceof FavoritesNavigation.OverFlowAllEventsPage) {
                    favoritesFragmentTransactionListener.openOverFlowMenuAllEventsScreen(favoritesNavigationViewModel.getEvent());
                } else if (content instanceof FavoritesNavigation.ForYou) {
                    queryUserFavorites();
                    showFragment(ForYouFragment.class);
                } else if (content instanceof FavoritesNavigation.SignIn) {
                    launchSignInDirectly();
                } else if (content instanceof FavoritesNavigation.LocationActivity) {
                    launchForYouLocationActivity();
                } else if (content instanceof FavoritesNavigation.ErrorEmptyEventID) {
                    showErrorSnack(R.string.error_loading_event);
                } else if (content instanceof FavoritesNavigation.SharePage) {
                    favoritesFragmentTransactionListener.openSharePage(favoritesNavigationViewModel.getEvent());
                }
            }
        });
    }

    /**
     * A stored member id is required for the query. Without one, the favorites count is set to 0
     * and nothing is fetched.
     */
    private void queryUserFavorites() {
        if (!TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(getApplicationContext()))) {
            FavoritesUtil.queryUserFavorites(list ->
                    forYouManager.insertUserFavorites(list));
        } else {
            UserPreference.setUserFavoritesCount(getApplicationContext(), 0);
        }
    }

    /**
     * Uses the favorites label when the config enables favorites, and the for-you label otherwise.
     */
    private void setupDrawerMenu(){
        int favoritesTextId = R.string.tm_navigation_drawer_favorites_for_you_text;
        if(appConfigRepository.isFavouritesEnabled()){
            favoritesTextId = R.string.tm_menu_label_favorite;
        }
        favoritesMenuItem.setTitle(favoritesTextId);
    }

    /**
     * Sell appears only when the preference enables it and the device language is not French.
     */
    protected void setDrawerMenuVisibility() {
        getNavigationView().getMenu().findItem(R.id.nav_drawer_sell).setVisible(AppPreference.isSellEnabled(getApplicationContext())
                && !DeviceInfoUtil.isFrench());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-evaluates sign-in state and menu visibility on every return to the screen, because
        // another activity may have changed either.
        TMAuthenticationManager.getInstance().checkIfShouldBeSignedIn();
        setDrawerMenuVisibility();

        Context appContext = getApplicationContext();
        // The favorites callout badge hides once favorites has been visited or callouts are
        // disabled.
        favoritesMenuItem.getActionView().setVisibility(AppPreference.isFavoritesVisited(appContext) || AppPreference.isDisableFavoritesCallout(appContext) ? View.GONE : View.VISIBLE);
        setMemberSignInStatus();

        getDrawerToggle();

        UserLocationPreferenceManager.getInstance().registerListenerForUpdates(this);

        updateLocationHeader();
        CountrySelectionManager.INSTANCE.setHasRequestedMarketChange(false);
        // When offline and not on the order list, this shows the offline dialog at most once and
        // returns early, which skips the OAuth check and the crash-report key. A non-empty back
        // stack also returns without any dialog.
        if (shouldShowOfflinePopup()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                return;
            }
            if (getWindow().getDecorView().isShown() &&
                    !getOfflineModeDialog().isShowing() &&
                    !isFinishing()) {
                getOfflineModeDialog().show();
            }
            return;
        } else if (selectedDrawerItem != null &&
                !selectedDrawerItem.equalsIgnoreCase(NAV_ITEMS.DRAWER_MAIN_ORDERLIST) &&
                !isFinishing()) {
            boolean nativeSignInSDKEnabled = AppPreference.isAuthenticationLoginEnabled(getApplicationContext());
            if (!nativeSignInSDKEnabled)
                OAuthUpdateTimerTask.getInstance().checkOauthStatus("DrawerActivity");
        }

        // Tags crash reports with the last drawer section, for context.
        if (selectedDrawerItem != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("last_drawer_item", selectedDrawerItem);
        }
    }

    /**
     * Switches the market domain when the default market has a known country. The header shows the
     * user-selected location and falls back to the market name when that is empty.
     */
    protected void updateLocationHeader(){
        if (LocationManagerUtil.INSTANCE.countryForCurrentDefaultMarket(getApplicationContext()) != null) {
            DomainCheckerKt.changeMarket(UtilsKt.getMarketDomain(), this);
        }

        LocationMarketModel defaultLocationMarketModel = LocationManagerUtil.INSTANCE.getDefaultLocationMarketModel();
        String headerLocationTitle = defaultLocationMarketModel.getUserSelectedLocation().isEmpty() ? defaultLocationMarketModel.getMarketName() : defaultLocationMarketModel.getUserSelectedLocation();
        getLocationHeader().setTitle(headerLocationTitle);
    }

    /**
     * True only when the toolkit exists, there is no connection, the app has launched before, a
     * section is selected that is not the order list, and the activity is not finishing.
     */
    protected boolean shouldShowOfflinePopup() {
        return SharedToolkit.getInstance() != null && !SharedToolkit.isConnected()
                && UserPreference.isPreviouslyLaunched(this)
                && selectedDrawerItem != null
                && !selectedDrawerItem.equalsIgnoreCase(NAV_ITEMS.DRAWER_MAIN_ORDERLIST)
                && !isFinishing();
    }

    /**
     * Registering here delivers any pending sticky events to the subscribers below. Clearing
     * offlineDialog makes getOfflineModeDialog rebuild it from the current sign-in state.
     */
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
        offlineDialog = null;
        setDrawerNavItems();
    }

    @Override
    protected void onStop() {
        // Unregistered at the matching lifecycle point, so events are received only while the
        // activity is started.
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Calling getOfflineModeDialog here builds the dialog if it does not exist yet, just to
        // check whether it is showing.
        if (getOfflineModeDialog().isShowing()) {
            getOfflineModeDialog().dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down everything registered in onCreate and onResume: the chat helper, the drawer
        // listener and the location listener.
        super.onDestroy();

        TMRetailManager.getInstance().destroyAmeliaHelper();
        ameliaChatHelper.unregisterActivity();

        getDrawerLayout().removeDrawerListener(getDrawerToggle());
        UserLocationPreferenceManager.getInstance().unregisterListenerFromUpdateList(this);

        // The sign-in popup timestamp is recorded only for MainActivity instances outside an
        // onboarding session.
        if (!isCurrentSessionOnBoarding() && this instanceof MainActivity) {
            AppPreference.setSignInPopUpLastKnownTimeStamp(getApplicationContext(), System.currentTimeMillis());
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The view must be a Toolbar, or the cast throws ClassCastException. Setting it also recreates
     * the badge handler through the overridden setSupportActionBar.
     */
    public void setToolbar(View toolbar) {
        this.toolbar = (Toolbar) toolbar;
        setSupportActionBar(this.toolbar);
    }

    /**
     * Replaces the action bar title with a custom inflated view and keeps the drawer indicator
     * enabled.
     */
    public void setCustomActionBarView() {
        /*Setting the ActionBar to use a Custom View*/
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.tm_action_bar, null);
        getSupportActionBar().setCustomView(v);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getDrawerToggle().setDrawerIndicatorEnabled(true);
    }

    public void setBackButtonIcon() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Returns early if the animation is already running. Old listeners are removed before a new
     * one is added, so repeated calls do not stack end handlers.
     */
    protected void startLottieAnimation() {
        if (getLottieView().isAnimating()) return;

        getLottieView().setVisibility(View.VISIBLE);
        getLottieView().setRepeatMode(ValueAnimator.RESTART);
        getLottieView().removeAllAnimatorListeners();
        getLottieView().addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                hideSkeletonAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation still hides the splash, but only after 500 ms.
                new Handler().postDelayed(() -> hideSkeletonAnimation(), 500);
            }

        });
        getLottieView().playAnimation();
    }

    /**
     * Ends the onboarding session flag first, because finishSkeletonAnimation checks it when
     * deciding on the popup. It then fades the splash out over 300 ms.
     */
    private void hideSkeletonAnimation() {
        SignInPopupManagement.INSTANCE.setCurrentSessionOnBoarding(false);
        getLottieView()
                .animate()
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(this::finishSkeletonAnimation)
                .start();
    }

    /**
     * Resets alpha to 1 after hiding the splash, so the next startLottieAnimation is visible
     * again. The popup slides up 2000 ms later, and only if it is still allowed this session,
     * onboarding is over and the popup manager reports that it is needed.
     */
    private void finishSkeletonAnimation() {
        getLottieView().setVisibility(View.GONE);
        getLottieView().setAlpha(1f);
        if (SignInPopupManagement.INSTANCE.getDontShowMoreThanOnceInASession()
                && !SignInPopupManagement.INSTANCE.isCurrentSessionOnBoarding()
                && SignInPopupManagement.INSTANCE.signInPopUpNeeded()) {
            new Handler().postDelayed(() -> {
                // Checked again when the delayed runnable fires, because the activity may have
                // started finishing during the delay.
                if (!isFinishing()) {
                    signInPopUpSlideUp = AnimationUtils.loadAnimation(this, R.anim.sign_in_silde_up);
                    getSignInPopUpLayout().startAnimation(signInPopUpSlideUp);
                    signInPopUpSlideUp.setAnimationListener(animationListener);
                    UalAnalyticsDelegate.trackAction("Sign In Popup", "Homepage", "Popup Impression", 1);
                }

            }, 2000);
        }
    }

    /**
     * Looked up on every call rather than cached.
     */
    private View getSignInPopUpLayout() {
        return findViewById(R.id.sign_in_popup_layout);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Syncs the hamburger icon with the drawer's open or closed state once the view hierarchy
        // is restored.
        getDrawerToggle().syncState();
    }

    protected DrawerLayout getDrawerLayout() {
        if (mDrawerLayout == null) {
            mDrawerLayout = findViewById(R.id.tm_drawer_layout);
        }
        return mDrawerLayout;
    }

    /**
     * Created lazily with merge paths enabled. The first call must come after setContentView.
     */
    private LottieAnimationView getLottieView() {
        if (tmLottieSplashAnimation == null) {
            tmLottieSplashAnimation = findViewById(R.id.tm_splash_animation);
            tmLottieSplashAnimation.enableMergePathsForKitKatAndAbove(true);
        }
        return tmLottieSplashAnimation;
    }

    /**
     * Re-attaches the item-selected listener on every call, not only on the first lookup.
     */
    protected NavigationView getNavigationView() {
        if (navigationView == null) {
            navigationView = findViewById(R.id.navigation_view);
        }
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
        }

        if (navigationView != null && SharedToolkit.isDebuggable()) {
            View navigationViewHeader = navigationView.getHeaderView(0);
            navigationViewHeader.setOnClickListener(view -> {
            });
        }

        return navigationView;
    }

    /**
     * The sign-in text lives in header view 0 of the navigation view, and its click goes to
     * onClick.
     */
    private TextView getSignInTextView() {
        if (signInTextView == null) {
            signInTextView = getNavigationView().getHeaderView(0).findViewById(R.id.sign_in);
            signInTextView.setOnClickListener(this);
        }

        return signInTextView;
    }

    /**
     * Cached after the first lookup of the location row in the drawer menu.
     */
    private MenuItem getLocationHeader() {
        if (locationHeader == null) {
            locationHeader = getNavigationView().getMenu().findItem(R.id.nav_drawer_location);
        }

        return locationHeader;
    }

    /**
     * Checks only the left-edge drawer.
     */
    public boolean isDrawerOpen() {
        return getDrawerLayout().isDrawerOpen(Gravity.LEFT);
    }

    public void lockDrawerLayout() {
        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlockDrawerLayout() {
        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * A signed-out user opens the account screen in direct sign-in mode under the sign-in request
     * code, which onActivityResult uses to refresh the header. A signed-in user opens it under the
     * settings request code instead.
     */
    public void launchSignIn() {
        Intent accountIntent = new Intent(getApplicationContext(), MyAccountActivity.class);
        if (!MemberPreference.isSignedIn(getApplicationContext())) {
            accountIntent.putExtra("DIRECT_SIGN_IN", true);
            startActivityForResult(accountIntent, ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
            UalAnalyticsDelegate.trackAction("Navigation", "Sign In", "Click");
        } else {
            accountIntent.putExtra("DIRECT_SIGN_IN", false);
            startActivityForResult(accountIntent, ActivityResultCode.ACTIVITY_CODE_SETTINGS_ACTIVITY);
        }
    }

    /**
     * A null screen argument adds no extra. The launcher path lets nativeFavoritesLauncher restore
     * the previous section when the screen returns, while the plain start path does not.
     */
    public void launchNativeFavoritesManagement(String favoritesScreenArg, boolean shouldUseLauncher) {
        Intent intent = new Intent(getApplicationContext(), FavoritesManagementActivity.class);
        if (favoritesScreenArg != null) {
            intent.putExtra("favorites_screen_intent_type", favoritesScreenArg);
        }
        if (shouldUseLauncher) {
            nativeFavoritesLauncher.launch(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Online users without a valid token go through sign-in first, and the launcher callback opens
     * the order list afterwards. Offline users, or users with a valid token, go straight to the
     * order list.
     */
    public void launchMyEvents() {
        boolean hasValidAccessToken = TMAuthenticationManager.getInstance().hasValidAccessToken();
        if (SharedToolkit.isConnected() && !hasValidAccessToken) {
            Intent signInIntent = LoginUtil.getSignInIntent(this);
            myEventsAppsFlyerLauncher.launch(signInIntent);
        } else {
            showDrawerView("DRAWER_MAIN_ORDERLIST");
        }
    }

    /**
     * Updates both the shown name and the selected name before showing it, so that later checks
     * against either field agree.
     */
    private void showDrawerView(String drawerOrderList) {
        mDrawerEnum = drawerOrderList;
        setSelectedDrawerItem(drawerOrderList);
        showDrawerItem(mDrawerEnum);
    }

    public void launchSignInDirectly() {
        Intent intent = LoginUtil.getSignInIntent(this);
        startActivity(intent);
    }

    public void launchForYouLocationActivity() {
        Timber.i("XXX-DrawerActivity launchForYouLocationActivity called");
        Intent intent = new Intent(getApplicationContext(), LocationSettingActivity.class);
        intent.putExtra("SHOULD_NOT_HANDLE_EVENT_BUS_LOGIC", true);
        forYoulocationSettingLauncher.launch(intent);
    }

    public void launchLocationActivity() {
        Timber.i("XXX-DrawerActivity launchLocationActivity called");
        Intent intent = new Intent(getApplicationContext(), LocationSettingActivity.class);
        intent.putExtra("LAUNCHED_FROM_RETAIL_SCREEN", false);
        locationSettingLauncher.launch(intent);
    }

    public void launchInfo() {
        Intent intent = new Intent(getApplicationContext(), InformationActivity.class);
        startActivityForResult(intent, ActivityResultCode.ACTIVITY_CODE_INFO);
    }

    private void launchVerifiedTickets() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("URL", AppPreference.getVerifiedTicketsUrl(getApplicationContext()));
        intent.putExtra("PAGE_TITLE", getResources().getString(R.string.tm_navigation_drawer_verified_tickets_text));
        startActivityForResult(intent, ActivityResultCode.ACTIVITY_CODE_VERIFIED_TICKETS);
    }

    public void launchMyAccount() {
        Intent intent = new Intent(getApplicationContext(), MyAccountActivity.class);
        startActivity(intent);
    }


    /**
     * A null name is ignored, so the previous selection stays in place.
     */
    public void setSelectedDrawerItem(String itemName) {
        if (itemName != null)
            selectedDrawerItem = itemName;
    }

    public void setDrawerEnum(String itemName) {
        mDrawerEnum = itemName;
    }

    /**
     * The index is the second element of the lookup list. Indices 1 to 6 go through
     * selectDrawerItem, and the rest go to support handling. For example, "DRAWER_MAIN_INBOX"
     * gives index 5 and selects the inbox, while "DRAWER_SUPPORT_VERIFIED_TICKETS" gives 7 and
     * opens the verified tickets page.
     */
    protected void showDrawerItem(String drawerSelection) {
        if (isFinishing()) return;

        List<String> arrayOfStrings = getDrawerEnumForMenuItem(-1, drawerSelection);
        //This class does not have an invariant that enforces it but:
        //Any integer bigger than 6 should be a support fragment
        int index = Integer.parseInt(arrayOfStrings.get(ARRAY_POSITION.DRAWER_ITEM_INDEX));
        if (index > 0 && index < 7) {
            selectDrawerItem(drawerSelection);
        } else {
            showSupportDrawerItems(drawerSelection);
        }
    }

    public String getMemberName(Context context) {
        Member member = MemberPreference.getMember(context);
        return member != null ? member.getFullName() : "";
    }

    /**
     * Hides the popup once signed in. A name of 13 or more characters is cut to its first 13
     * characters, trimmed, and given an ellipsis. A name of 12 or fewer is shown whole.
     */
    protected void setMemberSignInStatus() {
        if (MemberPreference.isSignedIn(getApplicationContext())) {
            View signInPopUpLayout = getSignInPopUpLayout();
            if (signInPopUpLayout != null)
                getSignInPopUpLayout().setVisibility(View.GONE);

            String memberName = getMemberName(getApplicationContext());
            if (!TmUtil.isEmpty(memberName)) {
                if (memberName.length() > 12) {
                    memberName = memberName.substring(0, 13).trim() + "\u2026";
                }

                getSignInTextView().setText(getString(R.string.tm_signed_in_as, memberName));

                // The crash reporter's user id is set at most once per run for real members,
                // through the toolkit flag. The bot case does not set that flag, so it is checked
                // again on later calls.
                if (!SharedToolkit.hasSetCrashlyticsIds()) {
                    if (SharedToolkit.getTracker().isGoogleBot()) {
                        FirebaseCrashlytics.getInstance().setUserId("GoogleBot");
                    } else {
                        FirebaseCrashlytics.getInstance().setUserId(MemberPreference.getTmMemberHmacid(getApplicationContext()));
                        SharedToolkit.setHasSetCrashlyticsIds();
                    }

                }
            }
        } else {
            getSignInTextView().setText(getString(R.string.tm_menu_label_sign_in));
        }
    }

    /**
     * Returns an empty string when there is no stored member. Otherwise it joins the first and
     * last name with a single space.
     */
    public String getMemberFullName(Context context) {
        StringBuilder sb = new StringBuilder();
        Member member = MemberPreference.getMember(context);
        if (member != null) {
            sb.append(member.getFirstName()).append(" ").append(member.getLastName());
        }
        return sb.toString();
    }

    /**
     * Creates the fragment by class name, with container_id set to fragment_container, and does
     * not add it to any container.
     */
    protected Fragment getFragment(Class<?> className) {
        Bundle args = new Bundle();
        args.putInt("container_id", R.id.fragment_container);

        return Fragment.instantiate(this, className.getName(), args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request code is handled, by refreshing the header text. Every other
        // code is ignored.
        switch (requestCode) {
            case ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY:
                setMemberSignInStatus();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Timber.i("XXX-DrawerActivity onBackPressed");
        if (isDestroyed()) {
            return;
        }
        /* For state check */
        if (isFinishing() ||
                !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED) ||
                getSupportFragmentManager().isStateSaved()) {
            super.onBackPressed();
        } else {
            Timber.i("XXX-DrawerActivity popBackStack check");
            if (getDrawerLayout().isDrawerOpen(getNavigationView())) {
                getDrawerLayout().closeDrawer(getNavigationView());
            } else if (getCurrentFragment() instanceof PrePurchaseBaseFragment ||
                    getCurrentFragment() instanceof PrePurchaseDeepLinkFragment) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Navigation between sections goes through a new MainActivity intent built from the drawer
     * name, not through a local fragment swap.
     */
    public void onDrawerMenuItemClick(String drawerEnum) {
        startActivity(MainActivity.prepareIntent(drawerEnum));
        getDrawerToggle().setDrawerIndicatorEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // For home, the ICCP My Events fragment gets the first chance to handle it, and a false
        // result falls through to up navigation. Favorites web view and pre-purchase fragments use
        // the default handling. Without a parent intent, home acts as back.
        if (id == android.R.id.home) {
            final Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof ICCPMyEventsFragment) {
                final boolean result = currentFragment.onOptionsItemSelected(item);
                if (result) return result;
            } else if (currentFragment != null && currentFragment instanceof FavoritesWebViewFragment) {
                return super.onOptionsItemSelected(item);
            } else
                if (currentFragment != null && (currentFragment instanceof PrePurchaseBaseFragment ||
                        currentFragment instanceof PrePurchaseDeepLinkFragment)) {
                return super.onOptionsItemSelected(item);
            }
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent == null) {
                onBackPressed();
                return true;
            }

            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            upIntent.setData(Uri.parse("uri://m.dranotix.com/app/drawer").buildUpon().appendPath(NAV_ITEMS.DRAWER_MAIN_EVENTLIST).build());

            // The task stack is rebuilt when the platform says so, or when this activity was
            // opened by a browsable VIEW intent. In all other cases up acts as back.
            if (NavUtils.shouldUpRecreateTask(this, upIntent) || shouldUpRecreateTask(this)) {
                upIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                onBackPressed();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * True only for an ACTION_VIEW intent that carries CATEGORY_BROWSABLE, which is the form a
     * link-opened intent takes.
     */
    private boolean shouldUpRecreateTask(final FragmentActivity from) {
        String action = from.getIntent().getAction();
        boolean isBrowsable = from.getIntent().hasCategory(Intent.CATEGORY_BROWSABLE);
        return action != null && action.equals(Intent.ACTION_VIEW) && isBrowsable;
    }

    /**
     * An IllegalArgumentException from the drawer layout is logged and swallowed instead of
     * crashing.
     */
    public void openDrawer() {
        try {
            Timber.i("XXX-DrawerActivity openDrawer");
            getDrawerLayout().openDrawer(Gravity.START);
        } catch (IllegalArgumentException e) {
            Timber.e("Error opening drawer");
        }
    }

    public void closeDrawer() {
        try {
            getDrawerLayout().closeDrawer(Gravity.START);
        } catch (IllegalArgumentException e) {
            Timber.e("Error closing drawer");
        }
    }

    /**
     * Built lazily and cached until onStart clears it. Signed-in users, and all users on
     * international builds, get a dialog whose second button opens the order list. Signed-out
     * users elsewhere get a dialog that only dismisses.
     */
    public AlertDialog getOfflineModeDialog() {
        if (offlineDialog == null) {
            final boolean isSignedOut = !MemberPreference.isSignedIn(this);
            if (!isSignedOut || SharedToolkit.isInternationalBuild()) {
                offlineDialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(this,
                        (dialog, id) -> dialog.dismiss(),
                        (dialog, id) -> {
                            dialog.dismiss();
                            startActivity(MainActivity.prepareIntent(NAV_ITEMS.DRAWER_MAIN_ORDERLIST));
                        });
            } else {
                offlineDialog = AlertDialogBox.offlineModeDialog(this, (dialog, id) -> {
                    dialog.dismiss();
                });
            }
        }
        return offlineDialog;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int menuItemResourceId = menuItem.getItemId();
        String stringID = getDrawerEnumForMenuItem(menuItemResourceId, "").get(ARRAY_POSITION.DRAWER_ITEM_NAME);
        String canonicalStringID = sanitizeSegment(stringID, PATTERN_DRAWER_ID);
        if (!canonicalStringID.equals("0")) {
            getDrawerLayout().closeDrawers();
            int currentPosition = Integer.parseInt(getDrawerEnumForMenuItem(menuItemResourceId, "").get(ARRAY_POSITION.DRAWER_ITEM_INDEX));
            if (clickedPosition != currentPosition) {
                getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                new Handler().postDelayed(() -> getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED), 500);
                if (currentPosition == NAV_ITEMS_INDICES.DRAWER_MAIN_SELL) {
                    launchFanSellActivity();
                } else {
                    // Stores the position to return to from favorites. On the first tap, with no
                    // section chosen yet, it keeps the stored value, or uses 1 (the event list)
                    // when none is stored. For example, going from position 1 to inbox stores 1
                    // and sets clickedPosition to 5.
                    if (clickedPosition == -1) {
                        int fromFavorites = favoritesNavigationViewModel.getPreviousMenuPositionSelectedFav() == -1
                                ? 1 : favoritesNavigationViewModel.getPreviousMenuPositionSelectedFav();
                        favoritesNavigationViewModel.setPreviousMenuPositionSelectedFav(fromFavorites);
                    } else {
                        favoritesNavigationViewModel.setPreviousMenuPositionSelectedFav(clickedPosition);
                    }
                    clickedPosition = currentPosition;
                }
            }
        } else {
            showSupportDrawerItems(stringID);
        }
        return true;
    }

    /**
     * Returns a list of [name, index] for the first branch whose menu id or name matches. Any
     * input that matches nothing falls back to the event list. Callers that pass an empty name
     * resolve by id alone, and callers that pass -1 resolve by name alone.
     */
    public List<String> getDrawerEnumForMenuItem(int itemId, String enumValue) {
        List<String> stringList = new ArrayList<>(2);
        if (itemId == R.id.nav_drawer_location || enumValue.equals(NAV_ITEMS.DRAWER_SUPPORT_LOCATION)) {
            stringList.add(NAV_ITEMS.DRAWER_SUPPORT_LOCATION);
            stringList.add(Integer.toString(NAV_ITEMS_INDICES.DRAWER_SUPPORT_LOCATION));

        } else if (itemId == R.id.nav_drawer_my_events || enumValue.equals(NAV_ITEMS.DRAWER_MAIN_ORDERLIST)) {
            stringList.add(NAV_ITEMS.DRAWER_MAIN_ORDERLIST);
            stringList.add(Integer.toString(NAV_ITEMS_INDICES.DRAWER_MAIN_ORDERLIST));

        } else if (itemId == R.id.nav_drawer_favorites_for_you || enumValue.equals(NAV_ITEMS.DRAWER_MAIN_FAVORITELIST)) {
            stringList.add(NAV_ITEMS.DRAWER_MAIN_FAVORITELIST);
            stringList.add(Integer.toString(NAV_ITEMS_INDICES.DRAWER_MAIN_FAVORITELIST));

        } else if (itemId == R.id.nav_drawer_verified_tickets || enumValue.equals(NAV_ITEMS.DRAWER_SUPPORT_VERIFIED_TICKETS)) {
            stringList.add(NAV_ITEMS.DRAWER_SUPPORT_VERIFIED_TICKETS);
            stringList.add(Integer.toString(NAV_ITEMS_INDICES.DRAWER_SUPPORT_VERIFIED_TICKETS));

        } else if (itemId == R.id.nav_drawer_account || enumValue.equals(NAV_ITEMS.DRAWER_MAIN_ACCOUNTLIST)) {
            stringList.add(NAV_ITEMS.DRAWER_MAIN_ACCOUNTLIST);
            stringList.add(Integer.toString(NAV_ITEMS_INDICES.DRAWER_MAIN_ACCOUNTLIST));

        } else if (itemId==(R.id.nav_drawer_discover) || enumValue.equals(NAV_ITEMS.DRAWER_MAIN_EVENTLIST)) {
            IS_FRAGMENT_CALLED_FROM_DRAWER = true;
            stringList.add(NAV_ITEMS.DRAWER_MAIN_EVENTLIST);
            stringList.add(Integer.toString(NAV_ITEMS_INDICES.DRAWER_MAIN_EVENTLIST));

        } else if (itemId == R.id.nav_drawer_inbox || enumValue.equals(NAV_ITEMS.DRAWER_MAIN_INBOX)) {
            stringList.add(NAV_ITEMS.DRAWER_MAIN_INBOX);
            stringList.add(Integer.toString(NAV_ITEMS_INDICES.DRAWER_MAIN_INBOX));

        } else if (itemId == R.id.nav_drawer_sell || enumValue.equals(NAV_ITEMS.DRAWER_MAIN_SELL)) {
            stringList.add(NAV_ITEMS.DRAWER_MAIN_SELL);
            stringList.add(Integer.toString(NAV_ITEMS_INDICES.DRAWER_MAIN_SELL));
        } else {
            IS_FRAGMENT_CALLED_FROM_DRAWER = true;
            stringList.add(NAV_ITEMS.DRAWER_MAIN_EVENTLIST);
            stringList.add(Integer.toString(NAV_ITEMS_INDICES.DRAWER_MAIN_EVENTLIST));
        }
        return stringList;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.sign_in) {
            launchSignIn();

            SharedToolkit.getTracker().trackSignInFromNavDrawer();
        } else if (id == R.id.pop_up_sign_in_close_button && !isFinishing()) {
            signInPopUpFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            getSignInPopUpLayout().startAnimation(signInPopUpFadeOut);
            signInPopUpFadeOut.setAnimationListener(animationListener);
            UalAnalyticsDelegate.trackAction("Sign In Popup", "Close", "Popup Close");
            AppPreference.setSignInPopUpLastKnownTimeStamp(this, System.currentTimeMillis());
        } else if (id == R.id.pop_up_sign_in_button) {
            UalAnalyticsDelegate.trackAction("Sign In Popup", "Sign In", "Sign In Click");
            final Intent intent = LoginUtil.getSignInIntent(this);
            signInPopupLauncher.launch(intent);
        }
    }

    /**
     * Uses mDrawerLayout directly, so it must not be called before getDrawerLayout has filled that
     * field.
     */
    public void setDrawerEnabled(boolean enabled) {
        mDrawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getDrawerToggle().setDrawerIndicatorEnabled(enabled);
    }

    /**
     * Built once from mDrawerLayout and toolbar, which both have to be set beforehand. It is
     * registered as the drawer listener at that point.
     */
    public ActionBarDrawerToggle getDrawerToggle() {
        if (drawerToggle == null) {
            drawerToggle = new ActionBarDrawerToggle(
                    this,                  /* host Activity */
                    mDrawerLayout,         /* DrawerLayout object */
                    toolbar,
                    R.string.drawer_open,  /* "open drawer" description */
                    R.string.drawer_close  /* "close drawer" description */
            ) {

                /**
                 * Called when a drawer has settled in a completely closed state.
                 */
                public void onDrawerClosed(View view) {
                    // Navigation is deferred until the drawer has fully closed, and is skipped
                    // when no position is recorded or the splash is still on the back stack. For
                    // example, with clickedPosition 5 and inbox not yet selected, MainActivity is
                    // started for "DRAWER_MAIN_INBOX", and the inbox item is ticked.
                    super.onDrawerClosed(view);
                    invalidateOptionsMenu();
                    if (clickedPosition == -1) {
                        return;
                    }
                    if (!isSplashScreenRemoved()) {
                        return;
                    }
                    String stringID = getSelectedDrawerItemByIndex(clickedPosition);
                    if (!stringID.equals(selectedDrawerItem)) {
                        onDrawerMenuItemClick(stringID);
                    }
                    selectedDrawerItem = stringID;
                    getNavigationView().getMenu().findItem(NAV_ITEMS_IDS[clickedPosition]).setChecked(true);
                }

                /**
                 * Called when a drawer has settled in a completely open state.
                 */
                public void onDrawerOpened(View drawerView) {
                    // Opening the drawer marks the user as educated about it and refreshes the
                    // signed-in text in the header.
                    super.onDrawerOpened(drawerView);
                    AppPreference.setUserEducatedAboutDrawer(getApplicationContext(), true);
                    invalidateOptionsMenu();
                    setMemberSignInStatus();
                }

                @Override
                public boolean onOptionsItemSelected(MenuItem item) {
                    if (getCurrentFragment() instanceof PrePurchaseBaseFragment) {
                        return false;
                    }
                    return super.onOptionsItemSelected(item);
                }
            };
            getDrawerLayout().addDrawerListener(drawerToggle);
        }
        return drawerToggle;
    }

    /**
     * Scans every back stack entry for one named "SplashScreen". For example, entries ["Home",
     * "SplashScreen"] give false, and an empty back stack gives true.
     */
    protected boolean isSplashScreenRemoved() {
        String fragmentTag = "SplashScreen";
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            String fragmentName = fragmentManager.getBackStackEntryAt(i).getName();
            Timber.i("fragment name: " + fragmentName);
            if (!TmUtil.isEmpty(fragmentName) && fragmentName.equals(fragmentTag)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Reverses the index mapping. Any index without its own case, including 0 and -1, maps to the
     * location name.
     */
    private String getSelectedDrawerItemByIndex(final int index) {
        switch (index) {
            case NAV_ITEMS_INDICES.DRAWER_MAIN_ACCOUNTLIST:
                return NAV_ITEMS.DRAWER_MAIN_ACCOUNTLIST;
            case NAV_ITEMS_INDICES.DRAWER_MAIN_EVENTLIST:
                return NAV_ITEMS.DRAWER_MAIN_EVENTLIST;
            case NAV_ITEMS_INDICES.DRAWER_MAIN_FAVORITELIST:
                return NAV_ITEMS.DRAWER_MAIN_FAVORITELIST;
            case NAV_ITEMS_INDICES.DRAWER_MAIN_INBOX:
                return NAV_ITEMS.DRAWER_MAIN_INBOX;
            case NAV_ITEMS_INDICES.DRAWER_MAIN_ORDERLIST:
                return NAV_ITEMS.DRAWER_MAIN_ORDERLIST;
            case NAV_ITEMS_INDICES.DRAWER_MAIN_SELL:
                return NAV_ITEMS.DRAWER_MAIN_SELL;
            case NAV_ITEMS_INDICES.DRAWER_SUPPORT_VERIFIED_TICKETS:
                return NAV_ITEMS.DRAWER_SUPPORT_VERIFIED_TICKETS;
            default:
                return NAV_ITEMS.DRAWER_SUPPORT_LOCATION;
        }
    }

    /**
     * On a destroyed activity it restarts the current section through MainActivity instead. Each
     * case records its position and either picks a fragment class or starts a screen itself. The
     * event list launches retail, and favorites with the config flag on launches the native
     * screen. Sell does nothing here.
     */
    public void selectDrawerItem(String stringID) {
        AtomicReference<Class<? extends Fragment>> classAtomicReference = new AtomicReference<>();
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            refreshCurrentFragment();
            return;
        }
        hideSignInPopupLayout();
        switch (stringID) {
            case NAV_ITEMS.DRAWER_MAIN_ORDERLIST: {
                clickedPosition = NAV_ITEMS_INDICES.DRAWER_MAIN_ORDERLIST;
                if (!AppPreference.isAuthenticationSDKMyEventsEnabled(getApplicationContext())) {
                    classAtomicReference.set(ICCPMyEventsFragment.class);
                } else {
                    UalAnalyticsDelegate.trackAction("Navigation", "My Events", "Click");
                    classAtomicReference.set(MyEventsFragment.class);
                }
            }
            break;
            case NAV_ITEMS.DRAWER_MAIN_FAVORITELIST: {

                AppPreference.setFavoritesVisited(getApplicationContext(), true);
                clickedPosition = NAV_ITEMS_INDICES.DRAWER_MAIN_FAVORITELIST;

                UalAnalyticsDelegate.trackAction("Navigation", "Favorites", "Click");
                if(appConfigRepository.isFavouritesEnabled()){
                    launchNativeFavoritesManagement(null, true);
                }else {
                    favoritesMenuItem.getActionView().setVisibility(View.GONE);
                    classAtomicReference.set(ForYouFragment.class);
                }
            }
            break;
            case NAV_ITEMS.DRAWER_MAIN_EVENTLIST: {
                {
                    clickedPosition = NAV_ITEMS_INDICES.DRAWER_MAIN_EVENTLIST;
                    launchRetail();
                }
            }
            break;
            case NAV_ITEMS.DRAWER_MAIN_SELL:
                break;
            case NAV_ITEMS.DRAWER_MAIN_INBOX: {
                {
                    clickedPosition = NAV_ITEMS_INDICES.DRAWER_MAIN_INBOX;
                    classAtomicReference.set(InboxFragment.class);
                    UalAnalyticsDelegate.trackAction("Navigation", "Notifications", "Click");
                }
            }
            break;
            case NAV_ITEMS.DRAWER_MAIN_ACCOUNTLIST: {
                clickedPosition = NAV_ITEMS_INDICES.DRAWER_MAIN_ACCOUNTLIST;
                UalAnalyticsDelegate.trackAction("Navigation", "My Account", "Click");
                classAtomicReference.set(AccountFragment.class);
            }
            break;
            default:
                break;
        }

        if (classAtomicReference.get() != null) {
            showFragment(classAtomicReference.get());
        }
        // The title and the menu tick come from clickedPosition. For a name with no case of its
        // own, they reflect whatever position was stored before.
        if (clickedPosition != -1) {
            titleResourceId = NAV_ITEMS_TITLES[clickedPosition];
            runOnUiThread(() -> getNavigationView().getMenu().findItem(NAV_ITEMS_IDS[clickedPosition]).setChecked(true));
        }
    }

    /**
     * Opens with a scene transition and tracks the sell click. The drawer selection is left
     * unchanged.
     */
    private void launchFanSellActivity() {
        Intent intent = new Intent(this, FanSellerDeeplinkActivity.class);
        ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(this);
        startActivity(intent, activityOptions.toBundle());
        UalAnalyticsDelegate.trackAction("Navigation", "Sell", "Click");
    }

    /**
     * Verified tickets opens its web page. Any other support name, including location, opens the
     * location screen.
     */
    public void showSupportDrawerItems(String stringID) {
        if (NAV_ITEMS.DRAWER_SUPPORT_VERIFIED_TICKETS.equals(stringID)) {
            launchVerifiedTickets();
        } else {
            launchLocationActivity();
        }
    }

    /**
     * Created lazily and reused.
     */
    public AppInitializer getAppInitializer() {
        if (appInitializer == null) {
            appInitializer = new AppInitializer();
        }
        return appInitializer;
    }

    /**
     * The retail manager receives positional callbacks. They add the retail fragment when online
     * or open the order list when offline, open the drawer, move the task to the back on back
     * press, route location requests, reload by calling this method again, handle badges and start
     * the splash. The default market is then pushed to the pre-purchase view model with true,
     * whereas onRefreshRetail passes false.
     */
    protected void launchRetail() {
        LocationMarketModel defaultLocationMarketModel = LocationManagerUtil.INSTANCE.getDefaultLocationMarketModel();

        queryUserFavorites();
        TMRetailManager.getInstance().showRetail(
                this
                , this
                , getClassLoader()
                , (fragment, fragmentFactory) -> {
                    if (SharedToolkit.isConnected()) {
                        Timber.i("XXX-DrawerActivity launch retail fragment");
                        addRetailFragment(fragment, fragmentFactory);
                    } else {
                        Timber.i("XXX-DrawerActivity TM App is offline, launching Events screen");
                        startActivity(MainActivity.prepareIntent(NAV_ITEMS.DRAWER_MAIN_ORDERLIST));
                    }
                    return Unit.INSTANCE;
                }
                , null
                , () -> {
                    Timber.i("XXX-DrawerActivity Hamburger Menu Selected");
                    openDrawer();
                    return Unit.INSTANCE;
                }
                , () -> {
                    Timber.i("XXX-DrawerActivity PrePurchase onBackPressed()");
                    moveTaskToBack(true);
                    return Unit.INSTANCE;
                }
                , request -> {
                    // A permission request shows the fine-location prompt. Any other location
                    // request opens the location screen.
                    if (request == LocationRequest.LOCATION_PERMISSION) {
                        getFineLocationPromptDialog().show();
                    } else {
                        launchLocationActivity();
                    }
                    return Unit.INSTANCE;
                }
                , () -> {
                    Timber.i("XXX-DrawerActivity launchRetail reload screen called");
                    launchRetail();
                    return Unit.INSTANCE;
                }
                , () -> {
                    // The retail manager's badge handler takes no argument: a call means enable.
                    boolean isShown = true;
                    // When the offline dialog conditions hold, the dialog is shown only with an
                    // empty back stack and badges are left alone. Otherwise the indicator is
                    // enabled, the splash starts and the badges are recomputed.
                    if (shouldShowOfflinePopup()) {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            return Unit.INSTANCE;
                        } else if (getWindow().getDecorView().isShown() &&
                                !getOfflineModeDialog().isShowing() &&
                                !isFinishing()) {
                            getOfflineModeDialog().show();
                        }
                    } else {
                        getDrawerToggle().setDrawerIndicatorEnabled(isShown);
                        shouldRemoveBadge = !isShown;
                        if (isShown) {
                            startLottieAnimation();
                            updateBadge();
                        } else {
                            hideSignInPopupLayout();
                            removeBadge();
                        }
                    }
                    return Unit.INSTANCE;
                }
                , () -> {
                    startLottieAnimation();
                    return Unit.INSTANCE;
                }
                , null
                , null
                , null
                , null
                , false
        );

        // Latitude and longitude are stored as strings and parsed here, so non-numeric text throws
        // NumberFormatException. The country code is lowercased.
        Location prepurchaseLocation = new Location(
                Double.parseDouble(defaultLocationMarketModel.getLatitude()),
                Double.parseDouble(defaultLocationMarketModel.getLongitude()),
                defaultLocationMarketModel.getUserSelectedLocation(),
                defaultLocationMarketModel.getMarketId(),
                defaultLocationMarketModel.getMarketName(),
                defaultLocationMarketModel.getCountryCode().toLowerCase()
        );
        Timber.i("XXX-DrawerActivity launchRetail() invoked currentMarket: " + defaultLocationMarketModel);
        Timber.i("XXX-DrawerActivity launchRetail() invoked prepurchaseLocation: " + prepurchaseLocation);
        TMRetailManager.getInstance().updateLocationInPrePurchaseViewModel(prepurchaseLocation, true);
    }

    /**
     * Copies the eleven market fields one-to-one, in order, into the pre-purchase module's own
     * model type.
     */
    private static com.dranotix.prepurchase.internal.LocationMarketModel getRetailLocationMarketModel(LocationMarketModel currentMarket) {
        return new com.dranotix.prepurchase.internal.LocationMarketModel(
                currentMarket.getDescription(),
                currentMarket.getName(), currentMarket.getDmaId(), currentMarket.getMarketId(),
                currentMarket.getMarketName(), currentMarket.getLangCode(), currentMarket.getGeoHash(),
                currentMarket.getUnit(), currentMarket.getLatitude(), currentMarket.getLongitude(),
                currentMarket.getCountryCode()
        );
    }

    /**
     * The factory is set before committing, so the fragment manager uses it when it recreates
     * fragments. The replace is committed synchronously, without a back stack entry, and does not
     * throw if state has already been saved. The first call after onCreate also checks for a
     * resume prompt.
     */
    private void addRetailFragment(final Fragment fragment, final FragmentFactory fragmentFactory) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.setFragmentFactory(fragmentFactory);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container_view, fragment, "RETAIL_FRAGMENT")
                    .disallowAddToBackStack();

            transaction.commitNowAllowingStateLoss();
        }
        if (checkCWYLO) {
            checkCWYLO = false;
            showContinueWhereYouLeftOffDialogIfNeeded();
        }
    }

    /**
     * Created lazily and reused.
     */
    public PostLaunchInitializer getPostLaunchInitializer() {
        if (postLaunchInitializer == null) {
            postLaunchInitializer = new PostLaunchInitializer();
        }
        return postLaunchInitializer;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. A grant reinitializes the app initializer and sends
        // request 2, and a denial reports that to the initializer. Either way the static dialog
        // flag is reset.
        switch (requestCode) {
            case 1: {
                permissionDialogOpen = false;
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UalAnalyticsDelegate.trackAction(getString(R.string.protective_location_prompt_analytics), getString(R.string.location_change_user_always_analytics),
                            getString(R.string.granted_analytics));
                    getAppInitializer().reinitialize(this);
                    getAppInitializer().sendMsgRequest(this, 2);
                } else {
                    UalAnalyticsDelegate.trackAction(getString(R.string.protective_location_prompt_analytics), getString(R.string.location_change_user_access_analytics),
                            getString(R.string.denied_analytics));
                    getAppInitializer().onPermisionLocationDenied();
                }
                break;
            }
        }
    }

    /**
     * Restarts the current section through a MainActivity intent built from selectedDrawerItem.
     */
    protected void refreshCurrentFragment() {
        startActivity(MainActivity.prepareIntent(selectedDrawerItem));
    }

    /**
     * REORDER_TO_FRONT brings an existing location screen forward instead of stacking a new one.
     * The date-time discrepancy flag travels with it as an extra.
     */
    private void startLocationSettingActivity() {
        Timber.i("XXX-DrawerActivity startLocationSettingActivity called 1");
        Intent intent = new Intent(this, LocationSettingActivity.class);
        intent.putExtra("OUTSIDE_APP_REGION", false);
        intent.putExtra("LAUNCHED_FROM_RETAIL_SCREEN", true);
        intent.putExtra("NOTIFY_DATETIME_DISCREPANCY", dateTimeDiscrepancyDetected);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("SHOULD_NOT_HANDLE_EVENT_BUS_LOGIC", false);

        startActivityForResult(intent, ActivityResultCode.ACTIVITY_CODE_LOCATION_ACTIVITY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignInFromGoogleApiDelegate(UserSignInEvent event) {
        setMemberSignInStatus();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReloadScreen(ReloadScreen reloadScreen) {
        EventBus.getDefault().removeStickyEvent(reloadScreen);
        startActivity(MainActivity.prepareIntent(reloadScreen.getScreen()));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshRetail(RefreshRetail refreshRetail) {
        LocationMarketModel defaultLocationMarketModel = LocationManagerUtil.INSTANCE.getDefaultLocationMarketModel();
        CountrySelectionManager.INSTANCE.setHasRequestedMarketChange(false);
        Location prepurchaseLocation = new Location(
                Double.parseDouble(defaultLocationMarketModel.getLatitude()),
                Double.parseDouble(defaultLocationMarketModel.getLongitude()),
                defaultLocationMarketModel.getUserSelectedLocation(),
                defaultLocationMarketModel.getMarketId(),
                defaultLocationMarketModel.getMarketName(),
                defaultLocationMarketModel.getCountryCode().toLowerCase()
        );
        Timber.i("XXX-DrawerActivity onRefreshRetail() invoked currentMarket: " + defaultLocationMarketModel);
        Timber.i("XXX-DrawerActivity onRefreshRetail() invoked prepurchaseLocation: " + prepurchaseLocation + " getMarketDomain(): " + UtilsKt.getMarketDomain());
        TMRetailManager.getInstance().updateLocationInPrePurchaseViewModel(prepurchaseLocation, false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateLocation(final UpdateLocation updateLocation) {
        EventBus.getDefault().removeStickyEvent(updateLocation);
        LocationMarketModel locationMarketModel = MarketLocationManager.INSTANCE.getLocationMarketModel();
        LocationMarketModel defaultLocationMarketModel = LocationManagerUtil.INSTANCE.getDefaultLocationMarketModel();
        CountrySelectionManager.INSTANCE.setHasRequestedMarketChange(false);
        Location location = locationMarketModel != null
                ? new Location(
                Double.parseDouble(locationMarketModel.getLatitude()),
                Double.parseDouble(locationMarketModel.getLongitude()),
                locationMarketModel.getUserSelectedLocation(),
                locationMarketModel.getMarketId(),
                locationMarketModel.getMarketName(),
                locationMarketModel.getCountryCode().toLowerCase()
        )
                : new Location(
                Double.parseDouble(defaultLocationMarketModel.getLatitude()),
                Double.parseDouble(defaultLocationMarketModel.getLongitude()),
                defaultLocationMarketModel.getUserSelectedLocation(),
                defaultLocationMarketModel.getMarketId(),
                defaultLocationMarketModel.getMarketName(),
                defaultLocationMarketModel.getCountryCode().toLowerCase()
        );
        Timber.i("XXX-DrawerActivity onUpdateLocation() invoked UpdateLocation: " + location + " getMarketDomain(): " + UtilsKt.getMarketDomain());
        TMRetailManager.getInstance().updateLocationInPrePurchaseFragment(location);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMarketChange(final MarketChanged marketChanged) {
        EventBus.getDefault().removeStickyEvent(marketChanged);
        boolean isSignedIn = MemberPreference.isSignedIn(getApplicationContext());
        boolean isConnected = SharedToolkit.isConnected();
        boolean hasValidAccessToken = TMAuthenticationManager.getInstance().hasValidAccessToken();

        if (isSignedIn && isConnected && !hasValidAccessToken) {
            Intent i = LoginUtil.getSignInIntent(this);
            startActivity(i);
        }

        if (mDrawerEnum.equals("DRAWER_MAIN_ORDERLIST") ||
                mDrawerEnum.equals("DRAWER_MAIN_FAVORITELIST") ||
                mDrawerEnum.equals("DRAWER_MAIN_INBOX")) {
            showDrawerItem(mDrawerEnum);
        }
    }

    @Override
    public void onMarketChanged(@NonNull MarketId id) {
    }

    @Override
    public void onNeedsLocationPermission() {
    }

    @Override
    public void onLocationUnknownExhausted() {
    }

    @Override
    public void onAppUpdateOptional() {
    }

    @Override
    public void onAppUpdateRequired() {
    }

    @Override
    public void onNewOnboardingRequired() {
    }

    @Override
    public void onDoesNotSupportPlayServices() {
    }

    @Override
    public void onBoardingSession(boolean isCurrentSessionOnBoarding) {
        SignInPopupManagement.INSTANCE.setCurrentSessionOnBoarding(isCurrentSessionOnBoarding);
    }

    public boolean isCurrentSessionOnBoarding() {
        return SignInPopupManagement.INSTANCE.isCurrentSessionOnBoarding();
    }

    public void setDontShowMoreThanOnceInASession(boolean dontShowMoreThanOnceInASession) {
        SignInPopupManagement.INSTANCE.setDontShowMoreThanOnceInASession(dontShowMoreThanOnceInASession);
    }

    @Override
    public void onInitializationComplete() {
        getAppInitializer().sendMsgRequest(this, 1);
        SignInPopupManagement.INSTANCE.setCurrentSessionOnBoarding(false);
        refreshCurrentFragment();
    }

    @Override
    public void onLocationUnknown(boolean outsideAppRegion) {
        if ((SharedToolkit.hasActiveConnection && TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed())
                || isFinishing()) {
            startLocationSettingActivity();
        } else {
            getOfflineModeDialog().show();
        }
    }

    @Override
    public void onDateTimeDiscrepancy() {
        dateTimeDiscrepancyDetected = true;
    }

    @Override
    public void onPlayServicesUpdateRequired(int errorCode) {
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, 9000);
        dialog.setOnDismissListener((DialogInterface dialogInterface) -> {
            dialogInterface.dismiss();
            finish();
        });
        dialog.show();
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        if (toolbar != null && !shouldRemoveBadge) {
            badgeHandler = new DrawerBadgeHandler(navigationView, getSupportActionBar());
            badgeHandler.updateBadges();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The most recently added fragment in the manager's list, or null when there are none.
     */
    Fragment getCurrentFragment() {

        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!TmUtil.isEmpty(fragments) && fragments.size() > 0) {
            return fragments.get(fragments.size() - 1);
        }
        return null;
    }

    /**
     * False until a section has been chosen. After that, it is true only for an international
     * build that is not showing the event list.
     */
    boolean shouldEnableOfflineForInternational() {
        if (clickedPosition == -1) return false;
        return !selectedDrawerItem.equalsIgnoreCase(NAV_ITEMS.DRAWER_MAIN_EVENTLIST)
                && SharedToolkit.isInternationalBuild();
    }

    /**
     * Passes no bundle, no target and no animations.
     */
    public void showFragment(Class<? extends Fragment> clazz) {
        showFragment(clazz, null, -1, null, 0, 0);
    }

    /**
     * Does nothing on a destroyed activity.
     */
    public void showFragment(Class<? extends Fragment> clazz, final Bundle bundle) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            showFragment(clazz, null, -1, bundle, 0, 0);
        }

    }

    /**
     * Shown only while started and not finishing, and only for an event whose start date parses,
     * is not today, and is still in the future. For example, an event tomorrow is shown, while one
     * later today, or one already past, is not.
     */
    private void showContinueWhereYouLeftOffDialog(DiscoveryEvent discoveryEvent) {
        boolean canShowTheDialog = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (!isFinishing() && canShowTheDialog) {
            Date date = DateFormatter.convertStringToDateFormat(discoveryEvent.getLocalStartDate(), discoveryEvent.getLocalStartTime());
            if (date != null && !DateUtils.isToday(date.getTime()) && Calendar.getInstance().getTime().before(date)) {
                ContinueWhereYouLeftOffFragment.Companion.newInstance(discoveryEvent)
                        .show(getSupportFragmentManager(), "continue_where_we_left_off_fragment");
            }
        }
    }

    /**
     * The stored id is cleared before the fetch, so the prompt is attempted once even if the fetch
     * fails. Success comes back through onDiscoveryEventDetailsSuccess.
     */
    private void showContinueWhereYouLeftOffDialogIfNeeded() {
        final String eventID = AppPreference.getEventIdForContinueWhereYouLeftOff(this);
        if (!eventID.isEmpty()) {
            AppPreference.setEventIdForContinueWhereYouLeftOff(this, "");
            final DiscoveryEventDetailsHandler detailsHandler = new DiscoveryEventDetailsHandler(this, this);
            discoveryEventDetailsHandler = detailsHandler;
            detailsHandler.start(eventID);
        }
    }

    @Override
    public void onDiscoveryEventDetailsSuccess(DiscoveryEvent discoveryEvent) {
        showContinueWhereYouLeftOffDialog(discoveryEvent);
    }

    @Override
    public void onDiscoveryEventDetailsFailure() {
    }

    @Override
    public boolean checkHasDeepLink() {
        return false;
    }

    /**
     * Passes no bundle and no target, only the two animation resources.
     */
    public Fragment showFragment(Class<? extends Fragment> clazz, int animIn, int animOut) {
        return showFragment(clazz, null, -1, null, animIn, animOut);
    }

    /**
     * Returns null, without committing anything, when state changes are not allowed. The keys are
     * written into the caller's own bundle when one is given.
     */
    public Fragment showFragment(Class<? extends Fragment> clazz, Fragment targetFragment, int requestCode, final Bundle bundle, int animIn, int animOut) {
        if (!isReadyForInstanceStateChange()) {
            return null;
        }

        Bundle args = bundle;
        if (args == null) {
            args = new Bundle();
        }

        args.putInt("container_id", R.id.fragment_container);
        args.putString("user_location", MarketLocationManager.INSTANCE.getCurrentLocationName(this));

        if (clazz == FavoritesWebViewFragment.class) {
            args.putBoolean("launched_from_drawer_menu", true);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Custom animations are set only when at least one of the two resources is non-zero.
        if (animIn != 0 || animOut != 0) {
            transaction.setCustomAnimations(animIn, animOut);
        }

        Fragment fragment = Fragment.instantiate(this, clazz.getName(), args);
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, requestCode);
        }

        // Makes the window fit the system bars again before the new fragment appears.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);

        // Replaces the content without a back stack entry, tagged by the class's simple name.
        // commitNow runs synchronously, so the fragment is attached when this method returns it.
        transaction.replace(R.id.fragment_container_view, fragment, fragment.getClass().getSimpleName())
                .disallowAddToBackStack();

        transaction.commitNowAllowingStateLoss();

        return fragment;
    }
}
