/*
 * Shows either a sign-in prompt or the events fragment from the tickets singleton, and sets up the
 * toolbar's help menu and country switcher. onCreate reads optional jump arguments and installs a
 * module delegate on the singleton. onCreateView inflates the layout and prepares the toolbar.
 * onViewCreated and onResume both run showEventsOrLogin, which chooses between the prompt, a login
 * flow and placing the events fragment in the inner container. Delayed steps run through one
 * main-thread Handler, and onDestroy clears its pending callbacks; the help item's badge follows
 * two live-chat LiveData sources.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.util.CookieUtil;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.SignInToViewOrderView;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.countryselector.CountrySelectorToolbarHelper;
import com.dranotix.mobile.android.library.databinding.AuthenticationDrawerFragmentBinding;
import com.dranotix.mobile.android.library.livechat.LiveChatFactory;
import com.dranotix.mobile.android.library.livechat.LiveChatHelper;
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil;
import com.dranotix.mobile.android.library.ui.activity.HelpActivity;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.tickets.EventOrders;
import com.dranotix.tickets.TicketsModuleDelegate;
import com.dranotix.tickets.event_tickets.DirectionsModule;
import com.dranotix.tickets.event_tickets.TicketsSDKModule;
import com.dranotix.tickets.eventlist.ContextMenuListener;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

@AndroidEntryPoint
public class MyEventsFragment extends Hilt_MyEventsFragment
        implements View.OnClickListener, DialogInterface.OnClickListener, ContextMenuListener {

    private static final String ANALYTICS_PSDK_HELP_EVENT = "My Tickets - Help";
    private static final String ANALYTICS_HELP_LABEL = "My Events - Help";
    private static final String EVENTS_BACK_STACK = "my_events_list";
    private static final String LIMIT_TEXT_PATTERN = "%d+";
    private static final int UNREAD_MESSAGES_LIMIT = 5;
    /**
     * The pattern "%d+" with the limit 5 gives "5+", which the badge shows once the unread count
     * goes past the limit.
     */
    private static final String UNREAD_MESSAGES_LIMIT_TEXT
            = String.format(LIMIT_TEXT_PATTERN, UNREAD_MESSAGES_LIMIT);
    @Inject CountrySelectorToolbarHelper countrySelectorToolbarHelper;
    /**
     * This field is static, so it is shared by every instance, and each onCreateView overwrites it
     * with the behavior of its own layout.
     */
    protected static BottomSheetBehavior<View> countrySwitchBottomSheetBehavior;
    private SignInToViewOrderView notSignInLayout;
    private FrameLayout informationLayout;
    /**
     * Stays "view" unless the arguments carry a JUMP_ACTION_TYPE.
     */
    private TicketsSDKSingleton.ActionType actionType = TicketsSDKSingleton.ActionType.view;
    private AlertDialog offlineDialog;
    private AlertDialog connectivitySignInDialog;
    private AlertDialog launchEventsErrorDialog;
    /**
     * Set only when the arguments hold a jump action type, and cleared after launchLogin schedules
     * the jump, so each argument set causes at most one jump.
     */
    private boolean readyToJump = false;
    /**
     * Created in onCreate on the main looper; callers null-check it before posting delayed work.
     */
    private Handler tmxHandler;
    private String eventId;
    private String jumpToID;
    private String jumpOrderId;
    private View rootView;
    private AuthenticationDrawerFragmentBinding binding;

    /**
     * Registered as a field initializer, which comes before the fragment reaches STARTED as
     * registerForActivityResult requires. The result is ignored; returning from sign-in resumes
     * the fragment, and onResume re-runs showEventsOrLogin.
     */
    ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                //Nothing on results
            }
    );

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.authentication_drawer_fragment, null, false);
        // Lets the tickets screens show help and registers this fragment as the
        // ContextMenuListener, whose openHelp is implemented below.
        TicketsSDKSingleton.INSTANCE.setCanShowHelp(true);
        TicketsSDKSingleton.INSTANCE.registerContextMenuListener(this);
        // Must be set before setupDrawerToolbar, which hands this behavior to the country
        // switcher.
        countrySwitchBottomSheetBehavior = BottomSheetBehavior.from(binding.persistentBottomSheetLayout.getRoot());
        // Kept so that onStop can find the toolbar again.
        rootView = binding.getRoot();
        setupDrawerToolbar(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LorroviaUtil.sendEvent(SharedToolkit.getApplicationContext(), "myevents_tab_view");
        // On first display this check runs here and then again in onResume.
        showEventsOrLogin();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tmxHandler = new Handler(Looper.getMainLooper());
        // Only stores the jump values; they are used later by launchLogin and postJumpAction.
        getJumpAction(getArguments());
        TicketsSDKSingleton.INSTANCE.setModuleDelegate(new ModuleDelegate());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden again by showLoginRequiredState or launchEventsFragment.
        binding.progressbar.setVisibility(View.VISIBLE);
        // Show the events, or the sign in prompt for people not signed in
        showEventsOrLogin();
    }

    @Override
    public void onStop() {
        super.onStop();
        Toolbar toolbar = ((Toolbar) rootView.findViewById(R.id.toolbar));
        if(toolbar != null) {
            // Puts back the base overlay in place of the Medium overlay that setupDrawerToolbar
            // applied to the same context.
            toolbar.getContext().setTheme(R.style.MyThemeOverlay_ActionBar);
        }
    }

    /**
     * Makes the layout's toolbar the activity's support action bar. Inside a DrawerActivity the
     * built-in title is replaced by a centered text view chained to the country icon. In any other
     * activity the title is set directly and navigation acts as back. In both cases it then
     * attaches the country switcher with a refresh callback.
     */
    private void setupDrawerToolbar(View rootView) {
        setHasOptionsMenu(true);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.getContext().setTheme(R.style.MyThemeOverlay_ActionBar_Medium);
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).setSupportActionBar(toolbar);

            // implement our own toolbar updater logic instead of overriding from the drawer
            ActionBar actionBar = getInitialActionBar();
            customUpdateActionBarTitleToCenter(rootView, actionBar);
        } else {
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
            getInitialActionBar().setTitle(getString(R.string.tm_events_tab_text));
            toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
        }
        countrySelectorToolbarHelper.setUpCountrySwitcher(
                SharedToolkit.getApplicationContext(),
                toolbar,
                binding.transparentBackground,
                countrySwitchBottomSheetBehavior,
                binding.persistentBottomSheetLayout.getRoot(),
                getActivity().getWindow(),
                "Country Selector - My Events",
                this,
                () -> {
                    // Online with a valid token, the auth manager re-checks sign-in. Offline, the
                    // offline dialog is shown, unless it is already showing, so it never stacks.
                    // Cookies and the screen refresh follow in both cases.
                    if (SharedToolkit.isConnected()) {
                        if (TMAuthenticationManager.getInstance().hasValidAccessToken()) {
                            TMAuthenticationManager.getInstance().checkIfShouldBeSignedIn();
                        }
                    } else {
                        if (!getOfflineModeDialog().isShowing()) {
                            getOfflineModeDialog().show();
                        }
                    }
                    CookieUtil.addIdentityLoginCookies();
                    showEventsOrLogin(); //Checks to see if user has valid access token and requires authentication
                    // The callback has a Kotlin function type, so it must return Unit.
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Requires an AppCompatActivity whose support action bar is already set, which is why both
     * branches call setSupportActionBar first. Both branches use the menu icon as the home
     * indicator.
     */
    private ActionBar getInitialActionBar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        return actionBar;
    }

    /**
     * Hides the action bar's own title and shows the layout's text view instead.
     */
    private void customUpdateActionBarTitleToCenter(View rootView, ActionBar actionBar) {
        actionBar.setDisplayShowTitleEnabled(false);

        TextView actionbarTextView = rootView.findViewById(R.id.actionbar_textview);
        actionbarTextView.setText(getString(R.string.tm_events_tab_text));
        actionbarTextView.setVisibility(View.VISIBLE);

        // chain country selector icon onto this title, so that they will be centered together
        ImageView countrySelectorIcon = rootView.findViewById(R.id.iv_country_selector);
        ConstraintLayout menuLayout = rootView.findViewById(R.id.menu_layout);

        ConstraintSet set = new ConstraintSet();
        set.clone(menuLayout);
        // The ConstraintSet margin is in pixels, so the icon sits 15 px after the end of the
        // title.
        set.connect(countrySelectorIcon.getId(), ConstraintSet.START, actionbarTextView.getId(), ConstraintSet.END, 15);
        set.applyTo(menuLayout);

        // The cast requires menu_layout to be a direct child of the Toolbar; CENTER gravity
        // centers the title and icon as one group.
        Toolbar.LayoutParams toolbarLayoutParams = (Toolbar.LayoutParams) menuLayout.getLayoutParams();
        toolbarLayoutParams.gravity = Gravity.CENTER;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_help, menu);
        setHelpMenuItem(menu);
    }

    /**
     * Finds the menu item whose title equals the localized help label. If several match, the last
     * one wins, and if none match nothing is wired. The item's action view must contain item_text
     * and item_badge.
     */
    private void setHelpMenuItem(@NonNull final Menu menu) {
        final String helpLabel = getContext().getString(R.string.tm_menu_label_help);
        MenuItem helpMenuItem = null;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(helpLabel)) {
                helpMenuItem = menu.getItem(i);
            }
        }
        if (helpMenuItem == null) {
            return;
        }
        final TextView tvHelpMenu = helpMenuItem.getActionView().findViewById(R.id.item_text);
        tvHelpMenu.setText(helpLabel);
        // Taps on a custom action view do not reach onOptionsItemSelected, so the click is handled
        // on its text here.
        tvHelpMenu.setOnClickListener(view -> {
            LiveChatTrackingUtil.Companion.trackClickAction(ANALYTICS_HELP_LABEL);
            // The empty id becomes an empty "eventId" extra for HelpActivity.
            openHelpActivity(getContext(), "");
        });
        setLiveChatObserver(helpMenuItem);
    }

    private void setLiveChatObserver(MenuItem helpMenuItem){
        final LiveChatHelper liveChatHelper = LiveChatFactory.Companion.getLiveChatHelper();
        final TextView tvHelpNotificationBadge = helpMenuItem.getActionView().findViewById(R.id.item_badge);
        // Both observers are tied to the fragment view's lifecycle; those from an earlier menu are
        // removed first.
        liveChatHelper.isLiveChatActive().removeObservers(getViewLifecycleOwner());
        LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().removeObservers(getViewLifecycleOwner());
        // A change in chat activity redraws the badge with the latest unread count.
        liveChatHelper.isLiveChatActive().observe(getViewLifecycleOwner(), isLiveChatActive ->
                updateNotificationBadge(tvHelpNotificationBadge, isLiveChatActive,
                        LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().getValue())
        );
        // An unread-count change redraws the badge only while chat is inactive; while chat is
        // active the first observer keeps the badge hidden.
        LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().observe(getViewLifecycleOwner(), unreadMessagesCount -> {
            Boolean isLiveChatActive = liveChatHelper.isLiveChatActive().getValue();
            if (!isLiveChatActive) {
                updateNotificationBadge(tvHelpNotificationBadge, false, unreadMessagesCount);
            }
        });
    }

    /**
     * Hidden when chat is active or nothing is unread. Otherwise the badge shows the count, capped
     * at the limit: 3 shows "3", 5 shows "5", 6 shows "5+".
     */
    private void updateNotificationBadge(TextView tvHelpNotificationBadge, Boolean isLiveChatActive, int unreadMessagesCount){
        if (isLiveChatActive || unreadMessagesCount == 0) {
            tvHelpNotificationBadge.setVisibility(View.GONE);

        } else {
            if (unreadMessagesCount > UNREAD_MESSAGES_LIMIT) {
                tvHelpNotificationBadge.setText(UNREAD_MESSAGES_LIMIT_TEXT);
            } else {
                tvHelpNotificationBadge.setText(String.valueOf(unreadMessagesCount));
            }
            tvHelpNotificationBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            LiveChatTrackingUtil.Companion.trackClickAction(ANALYTICS_HELP_LABEL);
            openHelpActivity(getContext(), "");
        }
        // Always returns the superclass result, so the help selection is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cached on first use; binding must already be set by onCreateView.
     */
    public FrameLayout getInfomationLayout() {
        if (informationLayout == null) {
            informationLayout = binding.informationLayout;
        }
        return informationLayout;
    }

    private void showLoginRequiredState() {
        binding.progressbar.setVisibility(View.GONE);
        getInfomationLayout().setVisibility(View.VISIBLE);
        // The same prompt view is reused, and adding a view that still has a parent throws, so the
        // container is emptied first.
        getInfomationLayout().removeAllViews();
        getInfomationLayout().addView(getNotSignInLayout());
    }

    private void showOfflineState() {
        getInfomationLayout().setVisibility(View.VISIBLE);
        getInfomationLayout().removeAllViews();
        getInfomationLayout().addView(getNotSignInLayout());
    }

    @Override
    public void onClick(View v) {
        // Identity check against the prompt's button, the only view that uses this listener. When
        // offline, a dialog is shown in place of the login.
        if (v == getNotSignInLayout().getNotSignInButton()) {
            if (!SharedToolkit.isConnected()) {
                getNoConnectivitySignInDialog().show();
            } else {
                launchLogin();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every dialog built with this fragment as its listener is simply dismissed on any button.
        dialog.dismiss();
    }

    /**
     * Supplies extra modules for an order shown by the tickets module.
     */
    class ModuleDelegate implements TicketsModuleDelegate {
        @Override
        public LiveData<List<TicketsSDKModule>> getCustomModulesLiveData(@Nullable Order order) {
            List<TicketsSDKModule> moduleList = new ArrayList<>();
            // A Directions module is added only when the order has coordinates and both are
            // non-zero; for example latitude 0 and longitude 2.35 adds none. The LiveData already
            // holds the list, which may be empty.
            if (order != null && order.getOrderInfo() != null && order.getOrderInfo().getLatLng() != null) {
                if (order.getOrderInfo().getLatLng().getLatitude() != 0
                        && order.getOrderInfo().getLatLng().getLongitude() != 0) {
                    double lat = order.getOrderInfo().getLatLng().getLatitude();
                    double lng = order.getOrderInfo().getLatLng().getLongitude();
                    moduleList.add(new DirectionsModule((AppCompatActivity) requireActivity(), lat, lng).build());
                }
            }
            return new MutableLiveData<>(moduleList);
        }

        @Override
        public void userDidPressActionButton(String action, String title, EventOrders orders) {

        }
    }


    /**
     * A null bundle leaves the defaults. JUMP_ACTION_TYPE must match an ActionType constant name,
     * since valueOf throws IllegalArgumentException otherwise. The event and order ids are read
     * whether or not a jump type is present.
     */
    private void getJumpAction(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getString("JUMP_ACTION_TYPE") != null) {
                actionType = TicketsSDKSingleton.ActionType.valueOf(bundle.getString("JUMP_ACTION_TYPE"));
                readyToJump = true;
            }
            eventId = bundle.getString("EVENT_TAP_ID");
            jumpOrderId = bundle.getString("orderNumber");
        }
    }


    /**
     * Built once per fragment with the activity; this fragment handles its button clicks.
     */
    public SignInToViewOrderView getNotSignInLayout() {
        if (notSignInLayout == null) {
            notSignInLayout = new SignInToViewOrderView(getActivity());
            notSignInLayout.getNotSignInTextView().setText(getString(R.string.tm_signin_to_view_order));
            notSignInLayout.getNotSignInButton().setText(R.string.tm_log_in_button_label);
            notSignInLayout.getNotSignInButton().setOnClickListener(this);
        }
        return notSignInLayout;
    }

    // hide the full screen information layout
    private void hideInformationLayout() {
        getInfomationLayout().setVisibility(View.GONE);
    }

    private AlertDialog getNoConnectivitySignInDialog() {
        // Created only while attached to an activity; before that the getter returns null.
        if (connectivitySignInDialog == null && getActivity() != null) {
            connectivitySignInDialog = AlertDialogBox.adu_offlineModeSignDialog(getActivity(), this);
        }
        return connectivitySignInDialog;
    }

    private AlertDialog getLaunchEventsErrorDialog() {
        if (launchEventsErrorDialog == null && getActivity() != null) {
            launchEventsErrorDialog = AlertDialogBox.launchEventsErrorDialog(getActivity(), this);
        }
        return launchEventsErrorDialog;
    }

    /**
     * Does nothing when detached or finishing, and shows the prompt when preferences say the user
     * is not signed in. Online without a valid token, it configures login when no authentication
     * exists yet, or else starts login. In every other case, such as offline but signed in, it
     * adds the cookies and shows events.
     */
    private void showEventsOrLogin() {// handle all the sign in cases
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (!MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {//User Is Not Signed In
            showLoginRequiredState();
            return;
        }


        if (SharedToolkit.isConnected() && !TMAuthenticationManager.getInstance().hasValidAccessToken()) {
            if(TicketsSDKSingleton.INSTANCE.getTMAuthentication() == null) {
                // no authentication configured yet: configure login first, then show the events
                TMAuthenticationManager.getInstance().configureLogin(this, () -> {
                    if (tmxHandler != null && getActivity() != null && !getActivity().isFinishing()) {
                        // The callback may arrive late, so attachment is re-checked; events appear
                        // 250 ms after login is configured.
                        tmxHandler.postDelayed(() -> {
                            hideInformationLayout();
                            launchEventsFragment();
                        }, 250);
                    }
                    // Returns null for the Kotlin callback's return value.
                    return null;
                });
            } else {
                launchLogin();
            }
        } else {
            CookieUtil.addIdentityLoginCookies();
            hideInformationLayout();
            launchEventsFragment();
        }
    }

    /**
     * The sign-in intent starts 250 ms later if the fragment is still attached. A pending jump is
     * posted at 200 ms, so it runs before the sign-in launch.
     */
    private void launchLogin() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            hideInformationLayout();
            if (tmxHandler != null) {
                tmxHandler.postDelayed(() -> {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Intent myEventIntent = LoginUtil.getSignInIntent(getActivity());
                        signInLauncher.launch(myEventIntent);

                    }
                }, 250);
            }
            if (readyToJump) {
                postJumpAction();
                readyToJump = false;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tmxHandler != null) {
            // A null token removes every pending runnable, so the delayed login, events and jump
            // steps never run after destroy.
            tmxHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Prefers the event id over the order number. If both are empty, jumpToID keeps its earlier
     * value (null at first) and that value is still passed.
     */
    private void postJumpAction() {
        tmxHandler.postDelayed(() -> {
            if (!TmUtil.isEmpty(eventId)) {
                jumpToID = eventId;
            } else if (!TmUtil.isEmpty(jumpOrderId)) {
                jumpToID = jumpOrderId;
            }
            TMAuthenticationManager.getInstance().jumpToOrderOrEvent(jumpToID, actionType);
        }, 200);
    }

    /**
     * Proceed to launch the MyEvents fragment
     */
    private void launchEventsFragment() {
        FragmentManager fragManager = requireActivity().getSupportFragmentManager();
        Fragment fragment = TicketsSDKSingleton.INSTANCE.getEventsFragment(requireActivity());
        if (fragment != null) {
            try {
                // popBackStack throws once state is saved. When it is safe, any earlier
                // my_events_list entry is popped first, inclusively, so repeated launches do not
                // stack copies.
                if (!fragManager.isStateSaved()) {
                    fragManager.popBackStack(EVENTS_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragManager.beginTransaction().replace(R.id.innerlayer, fragment).addToBackStack(EVENTS_BACK_STACK).commit();
                } else {
                    // After state is saved the pop is skipped and the commit may be lost.
                    fragManager.beginTransaction().replace(R.id.innerlayer, fragment).addToBackStack(EVENTS_BACK_STACK).commitAllowingStateLoss();
                }
            } catch (Exception e){
                getLaunchEventsErrorDialog().show();
            }

        } else {
            // A null fragment or any failed transaction shows the error dialog; either way the
            // progress bar is then hidden.
            getLaunchEventsErrorDialog().show();
        }
        binding.progressbar.setVisibility(View.GONE);
    }

    private void openHelpActivity(Context context, String orderNumber) {
        // Built with the application context but started from the given context; the id travels as
        // the "eventId" extra.
        Intent intent = new Intent(SharedToolkit.getApplicationContext(), HelpActivity.class);
        intent.putExtra("eventId", orderNumber);
        context.startActivity(intent);
    }

    @Override
    public void openHelp(Context context, String id) {
        // Reached through ContextMenuListener from the tickets screens, so it is tracked under the
        // tickets help label rather than the menu label.
        LiveChatTrackingUtil.Companion.trackClickAction(ANALYTICS_PSDK_HELP_EVENT);
        openHelpActivity(context, id);
    }

    /**
     * Built once and needs an attached activity. Negative only dismisses; positive dismisses and
     * then shows the events fragment anyway.
     */
    public AlertDialog getOfflineModeDialog(){
        if (offlineDialog == null) {
            offlineDialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(requireActivity(),
                    (dialog, which) -> {
                        //Negative
                        dialog.dismiss();
                    }, (dialog, which) -> {
                        //Positive
                        dialog.dismiss();
                        launchEventsFragment();
                    });
        }
        return offlineDialog;
    }
}
