/*
 * Shows the member's orders in a pull-to-refresh list, or a sign-in, no-orders or no-connectivity
 * panel in its place. On resume it either loads orders through OrdersLoader, or clears the list
 * and fetches through OrdersFetcher when the user is restricted or a different member's rows are
 * already shown. A loaded result is flattened into one row per order, its events are resolved and
 * their images loaded in the background, reminders are scheduled or removed, and a launcher
 * shortcut is published. setViewState decides whether the list or the content container is
 * visible, and updateInformationView picks the state from member, sign-in, row count and
 * connectivity. Because the instance is retained, views are cached lazily and reset in
 * onCreateView; fetcher and loader are created in onStart and pending work is cancelled in onStop.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.obrenor.app.DataOperationException;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmActivityResultCode;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.InfoView;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.android.shared.views.SignInToViewOrderView;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.ui.activity.AbstractTicketsActivity;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsAndFindTicketsCombinedActivity;
import com.dranotix.mobile.android.library.ui.activity.MyTicketsActivity;
import com.dranotix.mobile.android.library.ui.activity.ShelledEventWebViewActivity;
import com.dranotix.mobile.android.library.ui.views.LinearLayoutManagerExt;
import com.dranotix.voltron.Discovery;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.EventOrderItem;
import com.dranotix.mobile.android.library.ui.common.ImageLoader;
import com.dranotix.mobile.android.library.ui.common.LoginIntents;
import com.obrenor.app.Utils;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Order;
import com.dranotix.mobile.android.library.ui.views.OrderClickListener;
import com.obrenor.app.model.OrderListItem;
import com.dranotix.mobile.android.library.ui.common.OrderReminders;
import com.obrenor.app.model.OrderResult;
import com.dranotix.mobile.android.library.ui.adapter.OrdersAdapter;
import com.obrenor.app.ws.OrdersFetcher;
import com.obrenor.app.ws.OrdersLoader;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.model.Venue;

/**
 * Acts as its own listener for row clicks, pull-to-refresh, the sign-in button, dialog buttons,
 * and the callbacks of the orders fetcher, the orders loader and the OAuth fetch.
 */
public class MyOrderListsFragment extends Fragment implements
    OrderClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
                                                    DialogInterface.OnClickListener,
                                                    OrdersFetcher.Callback,
                                                    OrdersLoader.Callback,
                                                    FetchOAuthListener {

    /**
     * Request code for the sign-in screen; launched from the sign-in button and from
     * restartSignIn, and matched in onActivityResult.
     */
    private static final int INTENT_REQUEST_SIGNIN = 210;
    /**
     * Argument key; when true, the member is built from encrypted stored credentials,
     * pull-to-refresh and row swipes are off, and updateInformationView keeps the list state.
     */
    private static final String EXTRA_ORDER_RESTRICTED_USER = "orders.restricted.user.flag";

    /**
     * Bundle key for the layout manager's scroll state, written in onSaveInstanceState and read in
     * both onViewCreated and onViewStateRestored.
     */
    private static final String KEY_LAYOUT_MANAGER_STATE = "orders.recycler.layout";

    private View fragmentView;
    private RecyclerView recyclerView;

    private LinearLayoutManagerExt layoutManager;
    private RelativeLayout contentContainer;

    private SwipeRefreshLayout swipeRefreshLayout;
    private OrdersAdapter eventsAdapter;

    /**
     * Member whose orders are shown; onResume compares its email with the stored member's to
     * choose between loading and refetching.
     */
    private Member member;
    private ImageLoader imageLoader;

    private InfoView noOrdersInfoView;

    private SignInToViewOrderView signInView;

    private ProgressShield progressShield;
    private AlertDialog offlineSignInDialog;
    private InfoView noConnectivityInfoView;
    /**
     * Started only after a connected fetch with a stored member; cancelled and cleared in
     * cancelPendingWork.
     */
    private ConnectivityCheckTask connectivityCheckTask;
    /**
     * Fetcher and loader are created in onStart, so onResume and onRefresh rely on onStart having
     * run first.
     */
    private OrdersFetcher ordersFetcher;
    private OrdersLoader ordersLoader;

    /**
     * No drag directions and left swipe only; attached to the list in getRecyclerView for
     * non-restricted users.
     */
    private ItemTouchHelper.SimpleCallback swipeCallback = new
        OrderSwipeCallback(this, 0, ItemTouchHelper.LEFT);

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes, which is why
        // onCreateView drops the cached views of the previous hierarchy.
        setRetainInstance(true);
    }

    /**
     * Turns on the adapter's swipe hint only the first time a list is shown to a non-restricted
     * user, and stores the flag so it never happens again; OrderSwipeCallback turns it off once a
     * row is selected.
     */
    private void showSwipeEducation() {
        final Context context = SharedToolkit.getApplicationContext();
        if (!AppPreference.getUserEducatedAboutOrderSwipes(context) && !isRestrictedUser()) {
            getEventsAdapter().setSwipeEnabled(true);
            AppPreference.setUserEducatedAboutOrderSwipes(context, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the sign-in button is handled; without a connection the offline dialog is shown
        // instead of launching sign-in.
        if (v == this.getSignInView().getNotSignInButton()) {
            if (!SharedToolkit.isConnected()) {
                this.getOfflineSignInDialog().show();
            } else {
                startActivityForResult(LoginIntents.getSignInIntent(this.getActivity()), INTENT_REQUEST_SIGNIN);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The retained instance outlives its views, so views cached from an earlier hierarchy are
        // dropped and looked up again.
        recyclerView = null;
        layoutManager = null;
        contentContainer = null;
        swipeRefreshLayout = null;
        noOrdersInfoView = null;
        signInView = null;
        noConnectivityInfoView = null;
        offlineSignInDialog = null;
        // Inflated without a parent; the toolbar is wired right away so the activity's action bar
        // uses it.
        fragmentView = inflater.inflate(ResourceIds.Layouts.MY_ORDER_LISTS_FRAGMENT, null, false);
        this.setupToolbar(this.fragmentView);
        return fragmentView;
    }

    /**
     * Does nothing when the layout has no toolbar; otherwise the host is expected to be a
     * DrawerActivity and gets the title and navigation icon.
     */
    private void setupToolbar(View v) {
        Toolbar toolbar = v.findViewById(ResourceIds.ActionBarIds.TOOLBAR);
        if (toolbar != null) {
            ((DrawerActivity) this.getActivity()).setSupportActionBar(toolbar);
            final ActionBar actionBar = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
            actionBar.setTitle(this.getString(ResourceIds.Strings.ORDERS_TITLE));
            actionBar.setHomeAsUpIndicator(ResourceIds.Drawables.NAV_ICON);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Calls the lazy getter so the list gets its layout manager, adapter and swipe helper
        // before the scroll state is restored below.
        this.getRecyclerView();

        // Restricted users cannot pull to refresh.
        this.getSwipeRefreshLayout().setEnabled(!isRestrictedUser());

        if (savedInstanceState != null) {
            final Parcelable managerState = savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE);
            getLayoutManager().onRestoreInstanceState(managerState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ordersFetcher = new OrdersFetcher(this);
        ordersLoader = new OrdersLoader(this);
        imageLoader = new ImageLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("onFragmentResume()");

        SharedToolkit.getTracker().pageViewed(this.getClass(), new TrackerParams());
        Taplytics.logEvent("MyOrders");

        // A first member seen by this instance shows the list with the spinner and starts a load,
        // then returns; a known member with an empty adapter reloads; otherwise only the panels
        // are updated and the spinner stopped. The else branch runs for restricted users, or when
        // both members exist, their emails differ and the adapter already holds items.
        Member newMember = getMember();
        if (
            !isRestrictedUser()
                && (newMember == null
                || member == null
                || member.getEmail().equals(newMember.getEmail())
                || StringUtils.isEmpty(getEventsAdapter().getItems()))
            ) {
            if (member == null && newMember != null) {
                this.updateInformationView();
                setViewState(ViewState.LIST_ONLY);
                showLoading();
                member = newMember;
                ordersLoader.load(newMember);
                return;
            }
            // Example: same member with 0 rows reloads, with 3 rows just refreshes the panels; a
            // null stored member also lands in the else and shows the sign-in panel.
            if (newMember != null && getEventsAdapter().getItemCount() == 0) {
                member = newMember;
                ordersLoader.load(newMember);
            } else {
                updateInformationView();
                hideLoading();
            }
        } else {
            // Wipe the adapter and fetch the orders again for the new member
            getEventsAdapter().clearItems();
            getEventsAdapter().notifyDataSetChanged();

            // Stored before fetching so the next onResume compares against the member now shown.
            member = newMember;
            updateInformationView();
            setViewState(ViewState.LIST_ONLY);
            showLoading();
            ordersFetcher.fetchOrders(member);
        }
    }

    /**
     * Restricted users always get a fresh Member built from the encrypted stored email and
     * password; others get the stored member, which may be null.
     */
    private Member getMember() {
        Member newMember;
        if (!isRestrictedUser()) {
            newMember = MemberPreference.getMember(this.getActivity());
        } else {
            newMember = new Member();
            newMember.setEmail(MemberPreference.getEncryptedMemberEmail(this.getActivity()));
            newMember.setPassword(MemberPreference.getEncryptedMemberPassword(this.getActivity()));
        }
        return newMember;
    }

    /**
     * False when the fragment has no arguments.
     */
    private boolean isRestrictedUser() {
        final Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean(EXTRA_ORDER_RESTRICTED_USER);
    }

    /**
     * Offline, or with no toolkit instance, the spinner stops and any non-null result is shown,
     * even an empty one. Online, an empty or null result keeps the spinner running while a
     * non-empty one fills the list; then, when a member is stored, a connectivity check runs and
     * its result stops the spinner through onMemberChecked.
     */
    @Override
    public void onOrdersFetched(final OrderResult orders) {
        if ((SharedToolkit.getInstance() == null) ||
            !SharedToolkit.isConnected()) {
            hideLoading();
            if ((orders != null)) {
                getEventsAdapter().setOrderResult(orders);
                this.updateOrderList(buildOrderItems(orders));
            }
        } else {
            if ((orders != null) && (orders.getItems().size() != 0)) {
                Logger2.log("UpdateMyEventsHandler.onSuccess has   results." +
                            orders.getItems().size());
                getEventsAdapter().setOrderResult(orders);

                this.updateOrderList(buildOrderItems(orders));
            } else {
                this.showLoading();
            }

            // This local shadows the member field; it only decides whether the connectivity check
            // runs.
            final Member member = MemberPreference.getMember(this.getActivity()
                                                                 .getApplicationContext());
            if (member != null) {
                connectivityCheckTask = new ConnectivityCheckTask();
                connectivityCheckTask.execute();
            }
        }
    }

    @Override
    public void onFetchError(Throwable error) {
        hideLoading();
        AlertDialogBox.createErrorDialog(getActivity(), null, error, null).show();
    }

    /**
     * The first call wires layout manager, adapter and, for non-restricted users, the swipe
     * helper; it needs getView(), so it only works once onCreateView has returned.
     */
    private RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            recyclerView = getView().findViewById(ResourceIds.ActionBarIds.RECYCLER_VIEW);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(getLayoutManager());
            recyclerView.setAdapter(getEventsAdapter());

            if (!isRestrictedUser()) {
                final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
                itemTouchHelper.attachToRecyclerView(recyclerView);
            }
        }
        return recyclerView;
    }

    /**
     * Order of checks: no member shows sign-in, a restricted user shows the list, a signed-out
     * member shows sign-in, then rows decide list or no-orders. A final override shows
     * no-connectivity when there are no rows, no connection and a member. Example: signed in, 0
     * rows, offline gives NO_ORDERS, then NO_CONNECTIVITY. Nothing happens when the activity is
     * gone or finishing.
     */
    public void updateInformationView() {
        final int itemCount = getEventsAdapter().getItemCount();

        if ((this.getActivity() != null) && !this.getActivity().isFinishing()) {
            final Member member = getMember();

            if (member == null) {
                setViewState(ViewState.INFORMATION_VIEW_NO_MEMBER);
            } else if (isRestrictedUser()) {
                setViewState(ViewState.LIST_ONLY);
            } else if (!MemberPreference.isSignedIn(this.getActivity().getApplicationContext())) {
                setViewState(ViewState.INFORMATION_VIEW_NO_MEMBER);
            } else {
                if (itemCount > 0) {
                    setViewState(ViewState.LIST_ONLY);
                } else {
                    setViewState(ViewState.INFORMATION_VIEW_NO_ORDERS);
                }
            }

            if ((itemCount < 1) && !SharedToolkit.isConnected() && (member != null)) {
                setViewState(ViewState.INFORMATION_VIEW_NO_CONNECTIVITY);
            }
        }
    }

    /**
     * Applies the saved scroll state again once the view state is restored, using the same key as
     * onViewCreated.
     */
    @CallSuper
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            final Parcelable managerState = savedInstanceState.getParcelable(KEY_LAYOUT_MANAGER_STATE);
            getLayoutManager().onRestoreInstanceState(managerState);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(KEY_LAYOUT_MANAGER_STATE, getLayoutManager().onSaveInstanceState());
    }

    /**
     * Replaces all rows and redraws the whole list, then recomputes the panel and possibly enables
     * the one-time swipe hint.
     */
    public void updateOrderList(List<EventOrderItem> items) {
        Logger2.log("MyEventHandler.updateMyAdapter()");

        getEventsAdapter().setItems(items);
        getEventsAdapter().notifyDataSetChanged();

        this.updateInformationView();

        showSwipeEducation();
    }

    /**
     * The container holds one panel at a time, so its children are removed before the sign-in view
     * is added; both the list and the refresh layout are hidden.
     */
    public void showSignInView() {
        this.getContentContainer().setVisibility(View.VISIBLE);
        this.getContentContainer().removeAllViews();
        this.getContentContainer().addView(this.getSignInView());
        this.getSwipeRefreshLayout().setVisibility(View.GONE);
        this.getRecyclerView().setVisibility(View.GONE);
    }

    /**
     * First try to get new images based on Id's returned.
     */
    private void loadEventImages(OrderResult orderResult) {
        // With this setting on, the orders are shown without resolving events or loading images.
        if (AppPreference.isDiscoverApiImagesDisabled(getContext())) {
            updateOrderList(buildOrderItems(orderResult));
            hideLoading();
            return;
        }

        // Collects each distinct non-null tap id once, keeping first-seen order.
        List<String> discoveryIds = new ArrayList<>();
        List<EventOrderItem> newEventOrderItems = buildOrderItems(orderResult);

        for (EventOrderItem orderItem : newEventOrderItems) {
            if (orderItem.getEvent() != null
                && orderItem.getEvent().getTapId() != null
                && !discoveryIds.contains(orderItem.getEvent().getTapId())
                ) {
                discoveryIds.add(orderItem.getEvent().getTapId());
            }
        }

        // Runs asynchronously; resolved events reach the adapter later through fetchEventsByIds,
        // independent of the row update below.
        this.resolveDiscoveryIds(discoveryIds);

        // Rows are replaced only when the adapter has no list, the new list is longer, or an event
        // with a known tap id changed its dates. Example: 4 old rows and 4 new rows with equal
        // dates keep the old rows.
        List<EventOrderItem> oldEventOrderItems = getEventsAdapter().getItems();
        if (oldEventOrderItems == null || newEventOrderItems.size() > oldEventOrderItems.size()) {
            // No existing items, or more items than existing.
            updateOrderList(newEventOrderItems);
        } else {
            // we need to force a refresh upon any date changes.
            boolean update = false;
            // Built from the old rows; a new event whose tap id is null or absent is not compared.
            HashMap<String, EventOrderItem> map = mapByTapId(oldEventOrderItems);
            for (EventOrderItem orderItem : newEventOrderItems) {
                Event event = orderItem.getEvent();
                if (map.containsKey(event.getTapId())) {
                    if (hasEventDateChanged(event, map.get(event.getTapId()).getEvent())) {
                        update = true;
                        break;
                    }
                }
            }
            if (update) {
                updateOrderList(newEventOrderItems);
            }
        }
        // The spinner stops whether or not rows were replaced.
        hideLoading();
    }

    /**
     * Requests the events for the resolved ids; on success they go into the adapter and, while the
     * activity is alive, their images are loaded. A failure is only logged and leaves the rows as
     * they are.
     */
    private void fetchEventsByIds(List<String> eventIdList) {
        Discovery.getInstance().getEventsList(eventIdList).execute(new NetworkCallback() {

            @Override
            public void onSuccess(@NonNull Object object) {
                // The success object is cast to the events container; null or empty events change
                // nothing.
                DiscoveryEventsContainerData
                data = (DiscoveryEventsContainerData) object;
                handleEvents(data);
            }

            public void handleEvents(DiscoveryEventsContainerData data ) {

                if (data != null && !StringUtils.isEmpty(data.events())) {

                    //add the events data into the adapter
                    MyOrderListsFragment.this.getEventsAdapter().updateEvents(data.events(), null);
                    // Both update and set are called with the same events before one full redraw.
                    MyOrderListsFragment.this.getEventsAdapter().setEvents(data.events());

                    MyOrderListsFragment.this.getEventsAdapter().notifyDataSetChanged();

                    List<Event> events = getEventsAdapter().getEvents();
                    // Image loading is skipped once the activity is gone or finishing, or when the
                    // adapter holds no events.
                    if ((getActivity() != null)
                        && !getActivity().isFinishing()
                        && getEventsAdapter() != null
                        && !StringUtils.isEmpty(events)) {
                        getImageLoader().loadImages(events);
                    }
                }

            }

            @Override
            public void onFail(@NonNull NetworkFailure networkFailure) {

                Logger2.log("failure");

            }
        });
    }

    /**
     * Turns tap ids into discovery ids asynchronously; the response body is handed to
     * fetchEventsByIds and a failure is only logged.
     */
    private void resolveDiscoveryIds(List<String> discoveryIds) {
        Discovery.getInstance().getDiscoveryIds(discoveryIds).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(@NonNull Call<List<String>> call,
                @NonNull Response<List<String>> response) {

                Logger2.log("onResponse");
                fetchEventsByIds(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<List<String>> call, @NonNull Throwable t) {
                Logger2.log("onFailure");
            }
        });
    }

    /**
     * A null incoming start date always gives false. Otherwise a start difference, then an end
     * difference, counts; a missing end date on only one side counts as a difference.
     */
    private boolean hasEventDateChanged(Event incomingEvent, Event existingEvent) {
        if (incomingEvent.getStartDate() == null) {
            return false;
        }

        // A null existing start date differs from any non-null incoming one, so this returns true.
        if (!incomingEvent.getStartDate().equals(existingEvent.getStartDate())) {
            return true;
        }

        return !Objects.equals(incomingEvent.getEndDate(), existingEvent.getEndDate());
    }

    /**
     * Keys rows by their event's tap id, skipping null ids; a later row with the same tap id
     * replaces an earlier one.
     */
    private HashMap<String, EventOrderItem> mapByTapId(List<EventOrderItem> items) {
        HashMap<String, EventOrderItem> result = new HashMap<>();
        for (EventOrderItem item : items) {
            if (item.getEvent().getTapId() != null) {
                result.put(item.getEvent().getTapId(), item);
            }
        }
        return result;
    }

    /**
     * Produces one row per order of each event, each sharing the event and carrying that order's
     * count. An item with no event but a shown title becomes one header row with a blank titled
     * event, no order and a count of 0; other items are dropped. Example: an event with 2 orders
     * plus a title item gives 3 rows.
     */
    private List<EventOrderItem> buildOrderItems(OrderResult orderResult) {
        List<EventOrderItem> eventOrderItems = new ArrayList<>();
        for (OrderListItem orderListItem : orderResult.getItems()) {
            Event event = orderListItem.getEvent();
            if ((orderListItem.getEvent() != null)) {
                for (int i = 0; i < event.getOrders().size(); i++) {
                    Order order = event.getOrders().get(i);

                    eventOrderItems
                        .add(new EventOrderItem(event, order,
                            orderListItem.getOrderCount(order.getId())));
                }
            } else if (orderListItem.shouldShowTitle()) {
                Event blankEvent = new Event();
                blankEvent.setTitle(orderListItem.getTitle());
                EventOrderItem eventOrderItem = new EventOrderItem(blankEvent,
                    null,
                    0);
                eventOrderItems.add(eventOrderItem);
            }
        }
        return eventOrderItems;
    }

    /**
     * Rebuilt on demand because cancelPendingWork clears it.
     */
    private ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader();
        }
        return imageLoader;
    }

    //----------------------------------------------------------------------
	/*****************************  View States ******************************/
    //----------------------------------------------------------------------
    public void showNoOrdersView() {
        // Unlike showSignInView, this leaves the refresh layout's visibility unchanged.
        this.getContentContainer().setVisibility(View.VISIBLE);
        this.getContentContainer().removeAllViews();
        this.getContentContainer().addView(this.getNoOrdersInfoView());

        this.getRecyclerView().setVisibility(View.GONE);
    }

    /**
     * Same container swap as showNoOrdersView, with the no-connectivity panel.
     */
    public void showNoConnectivityView() {
        this.getContentContainer().setVisibility(View.VISIBLE);
        this.getContentContainer().removeAllViews();
        this.getContentContainer().addView(this.getNoConnectivityInfoView());

        this.getRecyclerView().setVisibility(View.GONE);
    }
    //----------------------------------------------------------------------
	/*****************************  View States ******************************/
    //----------------------------------------------------------------------

    //----------------------------------------------------------------------
	/********************************  Intents *******************************/
    //----------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log("onActivityResult()");
        if (requestCode == INTENT_REQUEST_SIGNIN) {

            // A sign-in back result re-shows the sign-in view only while still signed out; an OK
            // result hides the container. Other result codes change nothing here.
            if (resultCode == TmActivityResultCode.RESULT_CODE_SIGN_IN_BACK_CODE && !MemberPreference
                .isSignedIn(getActivity())) {
                this.showSignInView();
            } else if (resultCode == ActivityResultCode.RESULT_CODE_OK) {
                this.getContentContainer().setVisibility(View.GONE);
            }
        }

        // The result is handled before passing it to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //----------------------------------------------------------------------
	/********************************  Intents *******************************/
    //----------------------------------------------------------------------

    //----------------------------------------------------------------------
	/********************  Static View variables to Views ********************/
    //----------------------------------------------------------------------

    public RelativeLayout getContentContainer() {
        // Looked up lazily from the current view and dropped in onCreateView.
        if (this.contentContainer == null) {
            this.contentContainer = (RelativeLayout) getView()
                .findViewById(ResourceIds.ActionBarIds.CONTENT_CONTAINER);
        }
        return this.contentContainer;
    }

    /**
     * Toggle the visible views and handle the multiple extraneous
     * views to prevent inappropriate views from being active.
     */
    public void setViewState(ViewState state) {
        // Only LIST_ONLY shows the refresh layout and list and hides the container; each
        // information state hides the list, shows the container and swaps in its panel. Values not
        // listed change nothing.
        switch (state) {
            case LIST_ONLY:
                // List of orders is not empty, show that.
                this.getSwipeRefreshLayout().setVisibility(View.VISIBLE);
                this.getRecyclerView().setVisibility(View.VISIBLE);

                this.getContentContainer().setVisibility(View.GONE);
                break;

            case INFORMATION_VIEW_NO_MEMBER:
                // show "sign in to view order" view with message and Sign In button
                this.getRecyclerView().setVisibility(View.GONE);
                this.getContentContainer().setVisibility(View.VISIBLE);
                this.showSignInView();
                break;

            case INFORMATION_VIEW_NO_ORDERS:
                // show "no recent orders" view with message
                this.getRecyclerView().setVisibility(View.GONE);
                this.getContentContainer().setVisibility(View.VISIBLE);
                this.showNoOrdersView();
                break;

            case INFORMATION_VIEW_NO_CONNECTIVITY:
                // show "whoops, no connectivity" view with message
                this.getRecyclerView().setVisibility(View.GONE);
                this.getContentContainer().setVisibility(View.VISIBLE);
                this.showNoConnectivityView();
                break;

            default:
                break;
        }
    }

    /**
     * Chosen by updateInformationView, onResume and the OAuth callbacks, and applied by
     * setViewState.
     */
    enum ViewState {

        /*
         * Show appropriate list where populated and hides
		 * other Views.
		 */
        LIST_ONLY,

        /*
         * Show sign in view with message indicating
		 * there is no signed in member.
		 */
        INFORMATION_VIEW_NO_MEMBER,

        /*
         * Show reload view with message indicating
		 * there is no connectivity.
		 */
        INFORMATION_VIEW_NO_CONNECTIVITY,

        /*
         * Shows the no events views with message indicating
		 * that there never were events for this member at all.
		 */
        INFORMATION_VIEW_NO_ORDERS,
    }

    /**
     * A null order is ignored. Without a start date the tickets always open. A non-TBA,
     * non-long-running event is blocked when it falls in an earlier year, or earlier in the same
     * year; a long-running non-TBA event is never blocked. A TBA event is blocked only when its
     * date is non-zero and earlier in the current year.
     */
    @Override
    public void onOrderClick(Order order, Event event) {
        if (order != null) {
            Calendar eventCal = Calendar.getInstance();
            Calendar todaysCal = Calendar.getInstance();
            todaysCal.setTime(new Date(System.currentTimeMillis()));

            // TBA needs the date text to equal "Date TBA" exactly; multiple dates needs "Multiple
            // Dates and Times" and is never true together with TBA.
            boolean tbaRegion = ((event != null) && !StringUtils.isEmpty(event.getEventDateText())) ? event.getEventDateText()
                .equals("Date TBA") : false;
            boolean multipleDatesRegion = ((event != null) && !StringUtils.isEmpty(event.getEventDateText()) && !tbaRegion) ? event.getEventDateText()
                .equals("Multiple Dates and Times") : false;

            if (event.getStartDate() != null) {
                eventCal.setTime(event.getStartDate());

                // The multiple-dates text alone marks the event long-running; the duration is
                // checked only otherwise.
                boolean isLongRunningEvent = multipleDatesRegion;
                if (!isLongRunningEvent) {
                    isLongRunningEvent = isLongRunningEvent(event);
                }

                // Long-running events with an end date are compared by end date instead of start
                // date.
                if (isLongRunningEvent && event.getEndDate() != null) {
                    eventCal.setTime(event.getEndDate());
                }

                // Compares calendar year, then day of year. Example: today March 5 in a non-leap
                // year is day 64; an event on January 10 is day 10, so it is blocked.
                if (todaysCal.get(Calendar.YEAR) > eventCal.get(Calendar.YEAR)
                    && !tbaRegion && !isLongRunningEvent) {
                    // event isn't TBA but in a past year: do not open the tickets
                    return;
                } else if (eventCal.get(Calendar.YEAR) == todaysCal.get(Calendar.YEAR)
                    && eventCal.get(Calendar.DAY_OF_YEAR)
                    < todaysCal.get(Calendar.DAY_OF_YEAR)
                    && !tbaRegion && !isLongRunningEvent) {
                    // event isn't TBA but in the past: do not open the tickets
                    return;
                } else if ((tbaRegion)
                    && (event.getStartDate().getTime() != 0)
                    && eventCal.get(Calendar.YEAR) == todaysCal.get(Calendar.YEAR)
                    && eventCal.get(Calendar.DAY_OF_YEAR) < todaysCal
                    .get(Calendar.DAY_OF_YEAR)) {
                    // event is TBA with a date in the past: do not open the tickets
                    return;
                }
            }

            // Event and order travel as extras; the view type extra tells the tickets screen which
            // kind of order it shows.
            final Intent intent = new Intent(this.getActivity(), MyTicketsActivity.class);
            intent.putExtra("BUNDLE_KEY_EVENT", event);
            intent.putExtra("BUNDLE_KEY_ORDER", order);
            // A tap id of exactly 13 characters selects the third-party ticket view; any other
            // length, or no tap id, selects the regular one.
            if (event.getTapId() != null && event.getTapId().length() == 13) {
                intent.putExtra("BUNDLE_KEY_MY_TICKET_VIEW",
                    AbstractTicketsActivity.TicketNotificationType.THIRD_PARTY_ORDER);
            } else {
                intent.putExtra("BUNDLE_KEY_MY_TICKET_VIEW",
                    AbstractTicketsActivity.TicketNotificationType.TICKETS_ORDER);
            }

            startActivity(intent);
        }
    }

    /**
     * True only for a non-zero date on a day before today. Example: December 31 checked on
     * January 2 returns true.
     */
    private boolean isDateInPast(Date date) {
        return date.getTime() != 0 && date.before(Utils.getStartOfToday());
    }

    /**
     * True only when both dates exist and the end is more than 1380000 ms after the start.
     * Example: 10:00 to 10:30 is 1800000 ms, so true; 10:00 to 10:20 is 1200000 ms, so false.
     */
    private boolean isLongRunningEvent(Event event) {
        final Date eventStart = event.getStartDate();
        final Date eventEnd = event.getEndDate();
        if ((eventStart != null) && (eventEnd != null)) {
            Calendar eventStartCal = Calendar.getInstance();
            Calendar eventEndCal = Calendar.getInstance();

            eventStartCal.setTime(eventStart);
            eventEndCal.setTime(eventEnd);

            final long timeMillies = eventEndCal.getTimeInMillis() - eventStartCal
                .getTimeInMillis();
            if (timeMillies > 1380000L) {
                return true;
            }
        }

        return false;
    }

    /**
     * A tap id of exactly 13 characters opens the shelled web view; otherwise the ids, titles,
     * start date, orders, image URL and venue go in a Bundle to the event details screen. A null
     * event does nothing.
     */
    @Override
    public void onEventClick(Event event) {
        if (event != null) {
            Logger2.log("requesting event details for event: " + event);
            Bundle bundle = new Bundle();
            bundle.putString("EVENT_ID", event.getId());
            bundle.putString("EVENT_TAP_ID", event.getTapId());
            bundle.putString("EVENT_TITLE", event.getTitle());
            bundle.putString("EVENT_SHORT_TITLE", event.getShortTitle());
            // The start date is stored as epoch milliseconds and left out when null.
            if (event.getStartDate() != null) {
                bundle.putLong("EVENT_START_DATE", event.getStartDate().getTime());
            }
            bundle.putSerializable("ORDERS", (ArrayList<Order>) event.getOrders());
            bundle.putString("IMAGE_URL", event.getImageURL());

            Venue venue = event.getVenue();
            Logger2.log("***event has venue: " + venue);
            if (venue != null) {
                Logger2.log("***venue name: " + venue.getVenueName());
                bundle.putString("VENUE_ID", venue.getId());
                bundle.putString("VENUE_NAME", venue.getVenueName());
            }

            if (event.getTapId() != null && event.getTapId().length() == 13) {
                openShelledEventWebView(event);
            } else {
                final Intent intent = new Intent(getActivity(),
                    EventDetailsAndFindTicketsCombinedActivity.class);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        }
    }

    /**
     * Adds the link parameter after "?" when the URL has no query, else after "&". Example:
     * ".../e" becomes ".../e?&tm_link=tm_android" and ".../e?a=1" becomes
     * ".../e?a=1&&tm_link=tm_android".
     */
    private void openShelledEventWebView(Event event) {
        // Nothing happens without a shell URL.
        if (!StringUtils.isEmpty(event.getShellURL())) {
            final Intent intent = new Intent(getActivity(), ShelledEventWebViewActivity.class);
            if (event.getShellURL().contains("?")) {
                intent.putExtra("URL",
                    event.getShellURL().concat("&").concat("&tm_link=tm_android"));
            } else {
                intent.putExtra("URL",
                    event.getShellURL().concat("?").concat("&tm_link=tm_android"));
            }

            intent.putExtra("PAGE_TITLE", event.getTitle());
            intent.putExtra("VENUE_NAME",
                event.getVenue() != null ? event.getVenue().getVenueName() : null);
            intent.putExtra("EVENT_START_DATE", DateFormatter.getFormattedDate(event));

            this.startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_WEBVIEW);
        }
    }

    /**
     * Package-private so OrderSwipeCallback can reach it; created once and kept across view
     * recreation, since onCreateView does not reset it.
     */
    final OrdersAdapter getEventsAdapter() {
        if (eventsAdapter == null) {
            eventsAdapter = new OrdersAdapter(getActivity(), this);
        }
        return eventsAdapter;
    }

    /**
     * Reset in onCreateView, so each new view hierarchy gets its own layout manager.
     */
    private LinearLayoutManagerExt getLayoutManager() {
        if (this.layoutManager == null) {
            this.layoutManager = new LinearLayoutManagerExt(this.getActivity());
        }
        return this.layoutManager;
    }

    /**
     * Built lazily and cached until the next onCreateView; the sub text is blanked.
     */
    public InfoView getNoOrdersInfoView() {
        if (this.noOrdersInfoView == null) {
            this.noOrdersInfoView = new InfoView(this.getActivity());
            this.noOrdersInfoView.getMainTextView()
                .setText(this.getString(ResourceIds.Strings.NO_ORDERS_MESSAGE));
            this.noOrdersInfoView.getSubTextView().setText("");
        }
        return this.noOrdersInfoView;
    }

    /**
     * Its button click comes back to onClick(View), which opens sign-in or the offline dialog.
     */
    public SignInToViewOrderView getSignInView() {
        if (this.signInView == null) {
            this.signInView = new SignInToViewOrderView(this.getActivity());
            this.signInView.getNotSignInTextView()
                .setText(this.getString(ResourceIds.Strings.SIGN_IN_MESSAGE));
            this.signInView.getNotSignInButton()
                .setText(ResourceIds.Strings.SIGN_IN_BUTTON);
            this.signInView.getNotSignInButton().setOnClickListener(this);
        }
        return this.signInView;
    }

    /**
     * A progress shield button dismisses the shield and goes back in the activity; any other
     * dialog, such as the offline sign-in dialog, is just dismissed.
     */
    @Override
    public void onClick(DialogInterface di, int which) {
        if (di == this.getProgressShield()) {
            this.getProgressShield().dismiss();
            if (this.getActivity() != null) {
                this.getActivity().onBackPressed();
            }
        } else {
            di.dismiss();
        }
    }

    /**
     * Built once per view hierarchy; its buttons report to onClick(DialogInterface, int).
     */
    private AlertDialog getOfflineSignInDialog() {
        if (this.offlineSignInDialog == null) {
            this.offlineSignInDialog = AlertDialogBox
                .adu_offlineModeSignDialog(this.getActivity(), this);
        }
        return this.offlineSignInDialog;
    }

    public InfoView getNoConnectivityInfoView() {
        if (this.noConnectivityInfoView == null) {
            this.noConnectivityInfoView = new InfoView(this.getActivity());
            this.noConnectivityInfoView.getMainTextView()
                .setText(this.getString(ResourceIds.Strings.NO_CONNECTION_MESSAGE));
            this.noConnectivityInfoView.getSubTextView().setText("");
        }
        return this.noConnectivityInfoView;
    }

    /**
     * Needs getView(); registers this fragment as the refresh listener, so a pull runs onRefresh.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        if (this.swipeRefreshLayout == null) {
            this.swipeRefreshLayout = getView()
                .findViewById(ResourceIds.ActionBarIds.SWIPE_REFRESH_LAYOUT);
            this.swipeRefreshLayout.setColorSchemeResources(ResourceIds.Colors.REFRESH_PRIMARY,
                ResourceIds.Colors.REFRESH_ACCENT);
            this.swipeRefreshLayout.setOnRefreshListener(this);
        }
        return this.swipeRefreshLayout;
    }

    //-------------------------------------------------------------
    //  STOP  All User Opertions
	/*****************************************************************/

    /**
     * Cancels all running fetches, loads and checks.
     */
    public void cancelPendingWork() {
        if (ordersFetcher != null) {
            ordersFetcher.cancel();
        }
        if (ordersLoader != null) {
            ordersLoader.cancel();
        }
        if (connectivityCheckTask != null) {
            // Cleared so the next connected fetch starts a new task.
            connectivityCheckTask.cancel(true);
            connectivityCheckTask = null;
        }
        if (imageLoader != null) {
            imageLoader.removeCallbacksAndMessages(null);
            // Cleared so getImageLoader or onStart creates a new one.
            imageLoader = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelPendingWork();
    }

    private ProgressShield getProgressShield() {
        if (this.progressShield == null) {
            this.progressShield = new ProgressShield(this.getActivity(), this);
        }
        return this.progressShield;
    }

    /**
     * Uses the stored member, not restricted credentials; with none, only the panels are updated.
     * The spinner is stopped later by the fetch callbacks.
     */
    @Override
    public void onRefresh() {
        final Member member = MemberPreference
            .getMember(this.getActivity().getApplicationContext());
        if (member != null) {
            ordersFetcher.fetchOrders(member);
            this.getSwipeRefreshLayout().setRefreshing(true);
        } else {
            this.updateInformationView();
        }
    }

    /**
     * Each step builds its rows from the result independently: list and images, panels, reminders,
     * then the shortcut.
     */
    @Override
    public void onOrdersLoaded(OrderResult orderResult) {
        loadEventImages(orderResult);
        updateInformationView();
        trackOrderEvents(orderResult);
        publishShortcuts();
    }

    /**
     * Runs on API levels above N only, and replaces all dynamic shortcuts with one "orders"
     * shortcut that opens the order list deep link.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private void publishShortcuts() {
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.N) && (this.getActivity() != null) && !this
            .getActivity().isFinishing()) {

            final ShortcutManager shortcutManager = this.getActivity()
                .getSystemService(ShortcutManager.class);
            shortcutManager.setDynamicShortcuts(Arrays.asList(
                new ShortcutInfo.Builder(this.getActivity(), "orders")
                    .setShortLabel("Your Tickets")
                    .setLongLabel("View Your Tickets")
                    .setIcon(Icon.createWithResource(this.getActivity(), ResourceIds.Drawables.SHORTCUT_ICON))
                    .setIntent(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("eventapp://m.eventapp.example/app/drawer/DRAWER_MAIN_ORDERLIST")))
                    .build()));
        }
    }

    /**
     * Schedules a reminder for each order whose event starts today or later, and removes it for
     * past or undated events; header rows without an order are skipped. Example: a start earlier
     * today is not past, since isDateInPast compares with the start of today.
     */
    private void trackOrderEvents(OrderResult orderResult) {
        List<EventOrderItem> items = buildOrderItems(orderResult);
        Calendar todaysCal = Calendar.getInstance();
        for (EventOrderItem item : items) {
            if ((item.getEvent() != null) && (item.getOrder() != null)) {
                Event event = item.getEvent();

                if (event.getStartDate() != null && !isDateInPast(event.getStartDate())) {
                    OrderReminders.schedule(item.getOrder(), item.getEvent());
                } else {
                    OrderReminders.remove(item.getOrder(), item.getEvent());
                }
            }
        }
    }

    /**
     * A DataOperationException with error code "40002" signs out and restarts sign-in; other codes
     * only stop the spinner. Any other error, null included, shows the no-connectivity panel when
     * there are no rows.
     */
    @Override
    public void onOrdersLoadError(Throwable error) {
        hideLoading();
        if ((error != null) && (error instanceof DataOperationException)) {
            final String errorCode = ((DataOperationException) error).getErrorCode();
            if (!StringUtils.isEmpty(errorCode)) {
                if ("40002".equals(errorCode)) {
                    restartSignIn();
                }
            }
        } else {
            if (getEventsAdapter().getItemCount() == 0) {
                showNoConnectivityView();
            }
        }
    }

    /**
     * The loader's completion only stops the spinner.
     */
    @Override
    public void onLoadComplete() {
        hideLoading();
    }

    /**
     * Success and failure of the OAuth fetch both show the list.
     */
    @Override
    public void onOAuthFetched() {
        setViewState(ViewState.LIST_ONLY);
    }

    @Override
    public void onOAuthFailure() {
        setViewState(ViewState.LIST_ONLY);
    }

    /**
     * The pull-to-refresh spinner doubles as the loading indicator, so both need the view to
     * exist.
     */
    public void showLoading() {
        getSwipeRefreshLayout().setRefreshing(true);
    }

    public void hideLoading() {
        getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * A failed check keeps any current rows and shows no-connectivity only when the list is empty;
     * a passed check stops the spinner and updates the information view.
     */
    private void onMemberChecked(boolean valid) {
        hideLoading();
        if (!valid) {
            if (getEventsAdapter().getItemCount() == 0) {
                showNoConnectivityView();
            }
        } else {
            updateInformationView();
        }
    }

    /**
     * Signs out first, so a back result from sign-in finds the member signed out and shows the
     * sign-in panel again.
     */
    private void restartSignIn() {
        MemberPreference.signOut(getActivity().getApplicationContext());
        startActivityForResult(LoginIntents.getSignInIntent(getActivity()), INTENT_REQUEST_SIGNIN);
    }

    /**
     * Runs the network check off the main thread and reports back to the fragment in
     * onPostExecute.
     */
    public class ConnectivityCheckTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return checkInternetAccess(params);
        }

        /**
         * Checks internet access by expecting a 204 response from a known endpoint.
         */
        protected Boolean checkInternetAccess(Void... params) {

            // Stays false on any IOException or any response code other than 204.
            boolean result = false;

            HttpURLConnection urlc = null;
            try {
                urlc = (HttpURLConnection) FirebasePerfUrlConnection
                    .instrument(new URL("https://clients3.google.com/generate_204")
                        .openConnection());
                // A redirect is not followed, so it yields its own code and counts as no access.
                urlc.setInstanceFollowRedirects(false);
                // Connecting over 3000 ms or reading over 5000 ms throws an IOException and gives
                // false.
                urlc.setConnectTimeout(3000);
                urlc.setReadTimeout(5000);
                urlc.setUseCaches(false);
                urlc.getInputStream();
                final boolean statusOkay = (urlc.getResponseCode() == 204);

                if (statusOkay) {
                    result = true;
                }
            } catch (IOException ignored) {

            } finally {
                if (urlc != null) {
                    // The connection is released on success and failure alike.
                    urlc.disconnect();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread; routed through an overridable hook to onMemberChecked.
            onConnectivityChecked(result);
        }

        protected void onConnectivityChecked(Boolean result) {
            onMemberChecked(result);
        }
    }
}
