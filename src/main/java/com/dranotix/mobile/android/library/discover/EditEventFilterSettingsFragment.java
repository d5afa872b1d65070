/*
 * Edits the date-range and category filters for an event discover list and hands the chosen
 * filters back when the screen closes. The arguments carry an Intent: applyIntent reads its
 * category map and dates, onAttach loads saved choices from activity preferences, and onCreateView
 * builds the tabs, date buttons and category list and restores the saved range. Category data
 * comes through a DataResultCache whose Handler messages feed CategoryAdapter. The startTime and
 * endTime objects are shared: tabs, date pickers, persistence and tracking all read or change them
 * in place. Apply or close writes preferences and Intent extras, logs the choice, fills the
 * DiscoverSearchFilterUtils singleton, pops the back stack and posts FilterAppliedEvent.
 */
package com.dranotix.mobile.android.library.discover;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mparticle.MParticle;
import com.mparticle.identity.MParticleUser;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.animation.DiscoverFabAnimator;
import com.dranotix.android.shared.dataservices.DataResultCache;
import com.dranotix.android.shared.tracking.FilterDiscoverViewParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryMap;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.ws.ArtistFetcher;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.ui.common.ResourceIds.ActionBarIds;
import com.dranotix.mobile.android.library.ui.common.ResourceIds.ColorIds;
import com.dranotix.mobile.android.library.ui.common.ResourceIds.LayoutIds;
import com.dranotix.mobile.android.library.ui.common.ResourceIds.StringIds;
import com.dranotix.mobile.android.library.util.DiscoverSearchFilterUtils;

import org.greenrobot.eventbus.EventBus;

public class EditEventFilterSettingsFragment extends Fragment implements
        Handler.Callback, View.OnLayoutChangeListener, View.OnClickListener {

    /**
     * 15 * 60 * 1000 = 900,000 ms, so cached category data is treated as fresh for fifteen
     * minutes.
     */
    private static long cacheExpiryMillis = 15 * 60 * 1000;

    /**
     * Holds the category result under key 101 and reports progress, failure, finish and success to
     * handler.
     */
    private DataResultCache<CategoryMap> resultCache;
    private Handler handler;
    private ExpandableListView categoryList;
    private CategoryAdapter categoryAdapter;
    private Button startDateButton, endDateButton;
    /**
     * The year field takes its full digits, and the trailing Z is a literal, so the output reads
     * as UTC only because trackFilterApplied sets the UTC zone before each format.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyy-MM-dd'T'HH:mm:ss'Z'");

    private CompoundButton dateFilterCheckBox, categoryFilterCheckBox;

    private CategoryMap categoryMap;

    /**
     * Category rows touched at an x beyond this count as a check-mark hit instead of an expand
     * tap. It stays 300 until the list's first layout recomputes it.
     */
    private int touchThreshold = 300;

    /**
     * The arguments Intent. It is kept because persistFilterState writes the result extras into
     * this same object, which restoreFilterState then reads.
     */
    private Intent intent;

    /**
     * -1 means no start date was passed in, so the custom range's start is used instead.
     */
    private long startDateMillis = -1;

    private long endDateMillis = -1;

    /**
     * These two objects are only changed in place with set() or field writes and are never
     * reassigned. DatePickerClickListener keeps references to them, so reassigning one would leave
     * the pickers editing a stale object.
     */
    private Time startTime = new Time(), endTime = new Time();

    /**
     * Defaults used when no preference exists: the date filter is not remembered, while the
     * category selection is.
     */
    private boolean dateSettingsSaved = false, categorySettingsSaved = true;

    private View rootView;

    Button todayButton, tomorrowButton, thisWeekButton, thisWeekendButton,
            nextMonthButton;

    private DiscoverFabAnimator fabAnimator;

    private Animator revealAnimator;

    private ValueAnimator colorAnimator;

    /**
     * Index of the category group to reopen, or -1 for none. Read from preferences in onAttach.
     */
    private int expandedCategory = -1;

    SharedPreferences preferences;

    /**
     * Built lazily by getFilterRanges. Indices 0 to 4 match the five tab buttons and index 5 is
     * the custom range.
     */
    private List<DateRange> filterRanges;

    private Time nowTime = new Time();

    /**
     * Each constant's name() is the preference key, so renaming a constant orphans values already
     * stored under the old name.
     */
    enum SettingKey {
        saveDateSettings, saveCategorySettings, expandedCategory, savedStartDate, savedEndDate, savedDateTab;
    }

    /**
     * Carries no data. It is posted after DiscoverSearchFilterUtils has been filled with the new
     * filters.
     */
    public static class FilterAppliedEvent {
    }
    /**
     * Builds the Intent this fragment expects in its arguments. The map extra is left out when
     * categoryMap is null, and applyIntent then ignores the two date extras as well.
     */
    public static Intent createFilterIntent(long startMillis, long endMillis, CategoryMap categoryMap) {
        Intent filterIntent = new Intent(Intent.ACTION_EDIT);
        filterIntent.addCategory(Intent.CATEGORY_DEFAULT);
        filterIntent.addCategory("com.dranotix.intent.category.EVENT_FILTER_SETTINGS");
        filterIntent.putExtra("com.dranotix.intent.extra.FILTER_START_DATE", startMillis);
        filterIntent.putExtra("com.dranotix.intent.extra.FILTER_END_DATE", endMillis);
        if (categoryMap != null) {
            filterIntent.putExtra("com.dranotix.intent.extra.CATEGORY_MAP", categoryMap);
        }
        return filterIntent;
    }

    /**
     * The dates are read only when the category map extra is present. Otherwise startDateMillis
     * and endDateMillis keep their current values, -1 on a fresh fragment.
     */
    public void applyIntent(Intent intent) {
        this.intent = intent;
        if (this.intent != null && this.intent.hasExtra("com.dranotix.intent.extra.CATEGORY_MAP")) {
            this.categoryMap = (CategoryMap) this.intent.getSerializableExtra("com.dranotix.intent.extra.CATEGORY_MAP");
            this.startDateMillis = this.intent.getLongExtra("com.dranotix.intent.extra.FILTER_START_DATE", this.startDateMillis);
            this.endDateMillis = this.intent.getLongExtra("com.dranotix.intent.extra.FILTER_END_DATE", this.endDateMillis);
        }
    }

    /**
     * Runs before onCreateView, so applyIntent has not yet run from the arguments. Unless it was
     * called earlier, startDateMillis and endDateMillis are still -1 here and startTime and
     * endTime take the custom range.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        handler = new Handler(this);
        // 46 is the action matched in handleMessage and 101 is the key later passed to getResult.
        resultCache = new DataResultCache<>(handler, 46, 101,
                cacheExpiryMillis);
        // Mode 0 is MODE_PRIVATE, so these are preferences private to the hosting activity.
        preferences = getActivity().getPreferences(0);
        dateSettingsSaved = preferences.getBoolean(SettingKey.saveDateSettings.name(), dateSettingsSaved);
        categorySettingsSaved = preferences.getBoolean(SettingKey.saveCategorySettings.name(), categorySettingsSaved);
        expandedCategory = preferences.getInt(SettingKey.expandedCategory.name(), expandedCategory);

        // The last range is the custom one: from now until two years ahead.
        DateRange customRange = getFilterRanges().get(getFilterRanges().size() - 1);
        startTime.set((startDateMillis == -1) ? customRange.startMillis : startDateMillis);
        endTime.set((endDateMillis == -1) ? customRange.endMillis : endDateMillis);
        nowTime.setToNow();

    }

    /**
     * A fetch starts only when the cache holds no result under 101. Otherwise the adapter already
     * got the cached map in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resultCache.getResult(101) == null) {
            ArtistFetcher.fetch(resultCache);
        }
    }

    /**
     * Progress, failure and finish messages are consumed and only the failure is logged. A success
     * for action 46 swaps the fetched map into the adapter. Any other message returns false so the
     * Handler does not treat it as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == DataResultCache.MSG_PROGRESS) {
            return true;
        }
        if (msg.what == DataResultCache.MSG_FAILURE) {
            Logger2.log("DataRequestError" + (Throwable) msg.obj);
            return true;
        }
        if (msg.what == DataResultCache.MSG_FINISH) {
            return true;
        }
        // Category data has arrived
        if (msg.what == DataResultCache.MSG_SUCCESS
                && DataResultCache.getAction(msg) == 46) {
            categoryAdapter.setCategoryMap(resultCache.getResult(101));
            return true;
        }
        return false;
    }

    /**
     * The order of steps matters. The date buttons and tabs must exist before selectTab,
     * showDateRange or selectCustomRange run, because those methods write to the buttons. The
     * adapter must be bound before selectAllCategories touches its map.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.filterSettingsLayout, container, false);
        rootView.findViewById(ActionBarIds.applyButton).setOnClickListener(this);
        rootView.findViewById(ActionBarIds.closeButton).setOnClickListener(this);
        rootView.findViewById(ActionBarIds.resetButton).setOnClickListener(this);
        // getArguments() must hold a Parcelable under "INTENT". persistFilterState later writes
        // into that Intent, so a missing one would fail there.
        applyIntent((Intent) getArguments().getParcelable("INTENT"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The listener removes itself on the first layout change, so the reveal and the
            // background color animation start only once, when real bounds are known.
            rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    rootView.removeOnLayoutChangeListener(this);
                    fabAnimator = new DiscoverFabAnimator(getActivity());
                    fabAnimator.setStartColor(ActivityCompat.getColor(getActivity(), ColorIds.colorStart));
                    fabAnimator.setEndColor(ActivityCompat.getColor(getActivity(), ColorIds.colorEnd));
                    colorAnimator = fabAnimator.getValueAnimator();
                    colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // Each animation frame paints the root view with the animated color
                            // value.
                            rootView.setBackgroundColor((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    revealAnimator = fabAnimator.getRevealAnimator(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                    revealAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            Logger2.log("Started Reveal Animation");
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            Logger2.log("Animation Endded");
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            Logger2.log("Animation Cancelled");
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                            Logger2.log("Animation Repeat");
                        }
                    });
                    revealAnimator.start();
                    colorAnimator.start();
                }
            });
        }
        // Starts with a new CategoryMap so adapter counts have a map to query before category data
        // arrives. A cached result replaces it right away.
        categoryAdapter = new CategoryAdapter(getActivity(), new CategoryMap());
        if (resultCache.getResult(101) != null) {
            categoryAdapter.setCategoryMap(resultCache.getResult(101));
        }

        startDateButton = (Button) rootView.findViewById(ActionBarIds.startDateButton);
        endDateButton = (Button) rootView.findViewById(ActionBarIds.endDateButton);

        setupTabButtons(rootView);

        // Both pickers start with the current time as their minimum date. Picking a start date
        // later replaces the end button's listener with one whose minimum is that start.
        startDateButton.setOnClickListener(new DatePickerClickListener(startTime, System.currentTimeMillis()));
        endDateButton.setOnClickListener(new DatePickerClickListener(endTime, System.currentTimeMillis()));

        categoryList = (ExpandableListView) rootView.findViewById(ActionBarIds.categoryList);
        categoryAdapter.setListView(categoryList);
        categoryList.addOnLayoutChangeListener(this);

        dateFilterCheckBox = (CompoundButton) rootView.findViewById(ActionBarIds.dateFilterCheckBox);
        categoryFilterCheckBox = (CompoundButton) rootView.findViewById(ActionBarIds.categoryFilterCheckBox);

        dateFilterCheckBox.setChecked(dateSettingsSaved);
        categoryFilterCheckBox.setChecked(categorySettingsSaved);

        // With a saved tab other than 5, that tab's range is recomputed relative to today. With a
        // saved custom range, any bound already in the past is replaced: a past start becomes now
        // and a past end becomes now plus two years.
        if (dateSettingsSaved) {
            if (preferences.getInt(SettingKey.savedDateTab.name(), 5) != 5) {
                selectTab(preferences.getInt(SettingKey.savedDateTab.name(), 5));
            } else {
                long savedStartDate = preferences.getLong(SettingKey.savedStartDate.name(), startTime.toMillis(true));
                long savedEndtDate = preferences.getLong(SettingKey.savedEndDate.name(), endTime.toMillis(true));
                Calendar now = Calendar.getInstance();
                now.setLenient(true);
                now.setTimeInMillis(System.currentTimeMillis());
                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();
                // Example: a saved start earlier than the current time is moved up to the current
                // time, so the range never begins in the past.
                if (System.currentTimeMillis() < savedStartDate) {
                    startCal.setTimeInMillis(savedStartDate);
                } else {
                    startCal.setTimeInMillis(System.currentTimeMillis());
                }

                if (System.currentTimeMillis() < savedEndtDate) {
                    endCal.setTimeInMillis(savedEndtDate);
                } else {
                    endCal.setTimeInMillis(System.currentTimeMillis());
                    endCal.add(Calendar.YEAR, 2);
                }
                showDateRange(new DateRange("saved", startCal, endCal));
            }
        } else {
            // When date settings are not remembered, the screen always opens on the custom range
            // with no tab selected.
            selectCustomRange();
        }

        if (!categorySettingsSaved) {
            this.selectAllCategories();
        }

        return rootView;
    }

    /**
     * Shows the range's start and end dates on the two buttons and copies both bounds into
     * startTime and endTime in place, so the pickers and persistFilterState see the same values.
     */
    private void showDateRange(DateRange dateRange) {
        startDateButton.setText(DateUtils.formatDateTime(getActivity(),
                dateRange.startMillis, DateUtils.FORMAT_ABBREV_ALL
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_SHOW_WEEKDAY));
        endDateButton.setText(DateUtils.formatDateTime(getActivity(), dateRange.endMillis,
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY));
        startTime.set(dateRange.startMillis);
        endTime.set(dateRange.endMillis);
        String txt = "From :"
                + DateUtils.formatDateTime(getActivity(), dateRange.startMillis,
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_ABBREV_TIME
                        | DateUtils.FORMAT_24HOUR | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
                        | DateUtils.FORMAT_SHOW_TIME)
                + "\nTo :"
                + DateUtils.formatDateTime(getActivity(), dateRange.endMillis,
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_ABBREV_TIME
                        | DateUtils.FORMAT_24HOUR | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY
                        | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Each tab carries its DateRange as its view tag. A click first resets to the custom range and
     * clears every tab, then marks the clicked tab and shows its range, so at most one tab is
     * selected.
     */
    private void setupTabButtons(View rootView) {
        View.OnClickListener tabClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View clickedTab) {
                selectCustomRange();
                clickedTab.setSelected(true);
                onTabClicked(clickedTab);
            }
        };

        todayButton = (Button) rootView.findViewById(ActionBarIds.todayTab);
        todayButton.setTag(getFilterRanges().get(0));
        todayButton.setOnClickListener(tabClickListener);
        tomorrowButton = (Button) rootView.findViewById(ActionBarIds.tomorrowTab);
        tomorrowButton.setTag(getFilterRanges().get(1));
        tomorrowButton.setOnClickListener(tabClickListener);
        thisWeekButton = (Button) rootView.findViewById(ActionBarIds.thisWeekTab);
        thisWeekButton.setTag(getFilterRanges().get(2));
        thisWeekButton.setOnClickListener(tabClickListener);
        thisWeekendButton = (Button) rootView.findViewById(ActionBarIds.thisWeekendTab);
        thisWeekendButton.setTag(getFilterRanges().get(3));
        thisWeekendButton.setOnClickListener(tabClickListener);
        nextMonthButton = (Button) rootView.findViewById(ActionBarIds.nextMonthTab);
        nextMonthButton.setTag(getFilterRanges().get(4));
        nextMonthButton.setOnClickListener(tabClickListener);
    }

    private void onTabClicked(View clickedTab) {
        DateRange dateRange = (DateRange) clickedTab.getTag();
        showDateRange(dateRange);
    }

    /**
     * Clears all tab highlights and shows range 5, which getSelectedTabIndex then reports as 5.
     */
    private void selectCustomRange() {
        clearTabSelection();
        DateRange dateRange = (DateRange) getFilterRanges().get(5);
        showDateRange(dateRange);
    }

    private void clearTabSelection() {
        todayButton.setSelected(false);
        tomorrowButton.setSelected(false);
        thisWeekButton.setSelected(false);
        thisWeekendButton.setSelected(false);
        nextMonthButton.setSelected(false);
    }

    /**
     * The order of checks matches the indices in getFilterRanges. 5 means no tab is selected, that
     * is, a custom range.
     */
    private int getSelectedTabIndex() {
        if (todayButton.isSelected()) {
            return 0;
        }
        if (tomorrowButton.isSelected()) {
            return 1;
        }
        if (thisWeekButton.isSelected()) {
            return 2;
        }
        if (thisWeekendButton.isSelected()) {
            return 3;
        }
        if (nextMonthButton.isSelected()) {
            return 4;
        }
        return 5;
    }

    /**
     * Starts from the custom range with no tab selected, so the result is the same as a user click
     * on that tab. Index 5 leaves no tab selected, and values outside 0 to 5 leave the custom
     * range showing.
     */
    private void selectTab(int tabPos) {
        selectCustomRange();
        switch (tabPos) {
            case 0:
                todayButton.setSelected(true);
                onTabClicked(todayButton);
                return;
            case 1:
                tomorrowButton.setSelected(true);
                onTabClicked(tomorrowButton);
                return;
            case 2:
                thisWeekButton.setSelected(true);
                onTabClicked(thisWeekButton);
                return;
            case 3:
                thisWeekendButton.setSelected(true);
                onTabClicked(thisWeekendButton);
                return;
            case 4:
                nextMonthButton.setSelected(true);
                onTabClicked(nextMonthButton);
                return;
            case 5:
                DateRange dateRange = (DateRange) getFilterRanges().get(5);
                showDateRange(dateRange);
                return;
        }
    }

    /**
     * Repeats the cache check from onResume so a fetch starts as soon as the view exists. The
     * saved group is expanded only when category settings are remembered and the adapter already
     * has groups.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (resultCache.getResult(101) == null) {
            ArtistFetcher.fetch(resultCache);
        }
        if (categorySettingsSaved && expandedCategory != -1 && categoryAdapter.getGroupCount() > 0 ) {
            categoryList.expandGroup(expandedCategory);
        }
    }

    /**
     * Fires for layout changes of categoryList. Example: a list 1080 px wide gives 1080 - 98 - 15
     * = 967, so only touches in the right-most 113 px toggle a row's check mark.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        touchThreshold = categoryList.getWidth() - 98 - 15;
    }

    /**
     * Apply and close do the same thing. persistFilterState must run before restoreFilterState,
     * because restore reads the Intent extras that persist has just written.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ActionBarIds.closeButton || viewId == ActionBarIds.applyButton) {
            persistFilterState();
            trackFilterApplied();
            restoreFilterState(intent);
            getFragmentManager().popBackStack();
            EventBus.getDefault().post(new FilterAppliedEvent());
        } else if (viewId == ActionBarIds.resetButton) {
            resetFilters();
        }
    }

    /**
     * Clears the shared filters, then sets category and date filters only when the matching
     * HAS_APPLIED flag is true. Otherwise that kind of filtering is marked as not applied. A null
     * Intent leaves the singleton untouched.
     */
    private void restoreFilterState(Intent intent) {
        if (intent != null) {
            DiscoverSearchFilterUtils cachedFilters = DiscoverSearchFilterUtils.getSingletonInstance();
            cachedFilters.clearFilters();
            if (intent.hasExtra("com.dranotix.intent.extra.CATEGORY_MAP")
                    && intent.getBooleanExtra("com.dranotix.intent.extra.HAS_APPLIED_CATEGORY_FILTERING",
                    false)) {
                cachedFilters.setCategoryFilters((CategoryMap) intent
                        .getSerializableExtra("com.dranotix.intent.extra.CATEGORY_MAP"));
            } else {
                cachedFilters.setResultsFilteredCategory(false);
            }
            if (intent.hasExtra("com.dranotix.intent.extra.FILTER_START_DATE")
                    && intent.hasExtra("com.dranotix.intent.extra.FILTER_END_DATE")
                    && intent.getBooleanExtra("com.dranotix.intent.extra.HAS_APPLIED_DATE_FILTERING",
                    false)) {
                long startDate = intent.getLongExtra("com.dranotix.intent.extra.FILTER_START_DATE",
                        0L);
                long endDate = intent.getLongExtra("com.dranotix.intent.extra.FILTER_END_DATE", 0L);
                cachedFilters.setDateFilters(Long.valueOf(startDate), Long.valueOf(endDate));
            } else {
                cachedFilters.setResultsFilteredDate(false);
            }
        }
    }

    /**
     * Dates are sent as UTC strings. Only selected parent category labels are sent; child
     * selections are ignored. The same label list, which may be empty, becomes a user attribute
     * when an mParticle user is current.
     */
    private void trackFilterApplied() {

        List<String> category = new ArrayList<>();

        // The zone is set on the shared formatter each time, so the literal Z in the pattern
        // matches the zone actually used.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String startDate = dateFormat.format(new Date(startTime.toMillis(true)));
        String endDate = dateFormat.format(new Date(endTime.toMillis(true)));
        FilterDiscoverViewParams.Builder paramsBuilder = new FilterDiscoverViewParams.Builder().addFromDate(startDate).addToDate(endDate);

        CategoryMap categoryMap = this.categoryAdapter.getCategoryMap();
        if (categoryMap != null) {
            for (Category categoryItem : categoryMap.getParentCategories()) {
                if (categoryItem.isSelected()) {
                    paramsBuilder.addTrueCategory(categoryItem.getLabel());
                    category.add(categoryItem.getLabel());
                }
            }
        }

        paramsBuilder.addCustomFlags();

        SharedToolkit.getEventTracker().logEvent(paramsBuilder.build());

        final MParticleUser currentUser = MParticle.getInstance().Identity().getCurrentUser();
        if (currentUser != null) {
            currentUser.setUserAttribute("Favorite Event Categories", category);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads both checkboxes into the fields, then saves them along with the adapter's open group.
     * Dates and the tab index are stored only when the date checkbox is checked. apply() writes to
     * disk in the background. The result extras go into the arguments Intent, which must not be
     * null.
     */
    private void persistFilterState() {
        dateSettingsSaved = dateFilterCheckBox.isChecked();
        categorySettingsSaved = categoryFilterCheckBox.isChecked();
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.putBoolean(SettingKey.saveDateSettings.name(), dateSettingsSaved);
        preferenceEditor.putBoolean(SettingKey.saveCategorySettings.name(), categorySettingsSaved);
        preferenceEditor.putInt(SettingKey.expandedCategory.name(), categoryAdapter.expandedGroup);
        if (dateSettingsSaved) {
            preferenceEditor.putLong(SettingKey.savedStartDate.name(), startTime.toMillis(true));
            preferenceEditor.putLong(SettingKey.savedEndDate.name(), endTime.toMillis(true));
            preferenceEditor.putInt(SettingKey.savedDateTab.name(), getSelectedTabIndex());
        }
        preferenceEditor.apply();
        // The flag is false when every category is selected. restoreFilterState then treats
        // categories as not filtered.
        intent.putExtra("com.dranotix.intent.extra.HAS_APPLIED_CATEGORY_FILTERING", !allCategoriesSelected());
        intent.putExtra("com.dranotix.intent.extra.HAS_APPLIED_DATE_FILTERING", !isDateRangeDefault());
        intent.putExtra("com.dranotix.intent.extra.CATEGORY_MAP", categoryAdapter.categoryMap);
        intent.putExtra("com.dranotix.intent.extra.FILTER_START_DATE", startTime.toMillis(true));
        intent.putExtra("com.dranotix.intent.extra.FILTER_END_DATE", endTime.toMillis(true));
    }

    /**
     * Returns false at the first unselected parent or child. A null map, or one with no parents,
     * counts as all selected.
     */
    private boolean allCategoriesSelected() {
        CategoryMap categories = categoryAdapter.getCategoryMap();
        if (categories != null) {
            for (Category parent : categories.getParentCategories()) {
                if (!parent.isSelected()) {
                    return false;
                }
                List<Category> children = categories.getSubCategoryList(parent.getId());
                for (Category child : children) {
                    if (!child.isSelected()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The range is default only if no tab is selected and both buttons show the same day text as
     * the custom range. Times within the same day are not compared, so any custom range starting
     * today and ending on the same day two years ahead counts as default.
     */
    private boolean isDateRangeDefault() {
        int customRangeIndex = getFilterRanges().size() - 1;
        DateRange customRange = getFilterRanges().get(customRangeIndex);
        if (getSelectedTabIndex() != 5) {
            return false;
        }
        if (!startDateButton.getText().equals(DateUtils.formatDateTime(getActivity(), customRange.startMillis, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY))) {
            return false;
        }
        if (!endDateButton.getText().equals(DateUtils.formatDateTime(getActivity(), customRange.endMillis, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY))) {
            return false;
        }
        return true;
    }

    /**
     * Both branches end on the custom range with no tab selected. The checkboxes return to the
     * field defaults: date off and category on. Nothing is saved until apply or close.
     */
    public void resetFilters() {
        if (getSelectedTabIndex() == 5) {
            showDateRange(getFilterRanges().get(5));
        } else {
            selectCustomRange();
        }
        selectAllCategories();
        for (int i = 0; i < categoryAdapter.getGroupCount(); i++) {
            if (categoryList.isGroupExpanded(i)) {
                categoryList.collapseGroup(i);
            }
        }
        dateFilterCheckBox.setChecked(false);
        categoryFilterCheckBox.setChecked(true);
    }

    /**
     * Notifies the adapter only when a map exists. A null map changes nothing.
     */
    private void selectAllCategories() {
        CategoryMap categories = categoryAdapter.getCategoryMap();
        if (categories != null) {
            for (Category parent : categories.getParentCategories()) {
                parent.setSelected(true);
                for (Category child : categories.getSubCategoryList(parent.getId())) {
                    child.setSelected(true);
                }
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Built once and then cached, so every range is measured from the moment of the first call. A
     * screen left open past midnight keeps showing the earlier day's ranges. The list order is the
     * tab index contract.
     */
    private List<DateRange> getFilterRanges() {
        if (filterRanges == null) {
            filterRanges = new ArrayList<>();
            filterRanges.add(DateRange.todayRange(getString(StringIds.todayLabel)));
            filterRanges.add(DateRange.tomorrowRange(getString(StringIds.tomorrowLabel)));
            filterRanges.add(DateRange.thisWeekRange(getString(StringIds.thisWeekLabel)));
            filterRanges.add(DateRange.thisWeekendRange(getString(StringIds.thisWeekendLabel)));
            filterRanges.add(DateRange.nextMonthRange(getString(StringIds.nextMonthLabel)));
            filterRanges.add(DateRange.customRange(""));
        }
        return filterRanges;
    }

    /**
     * Opens a date picker for one of the shared Time objects, with minDate as the earliest
     * selectable day.
     */
    class DatePickerClickListener implements View.OnClickListener {

        private Time time;

        private Long minDate;

        public DatePickerClickListener(Time time, Long minDate) {
            this.time = time;
            this.minDate = minDate;
        }

        @Override
        public void onClick(View view) {
            DatePickerDialog.OnDateSetListener dateListener = new DatePickerListener(view);
            // Dismisses any picker already shown under the same tag, so only one date dialog is
            // open at a time.
            DialogFragment prev = (DialogFragment) getFragmentManager()
                    .findFragmentByTag("datePicker");
            if (prev != null) {
                prev.dismiss();
            }

            DialogFragment dialogFrag = new EditEventFilterSettingsFragment.DatePickerFragment(time, dateListener);

            Bundle args = new Bundle();
            args.putLong("minDate", minDate);
            dialogFrag.setArguments(args);

            dialogFrag.show(getFragmentManager(), "datePicker");

        }
    }

    /**
     * The button passed in decides which bound the picked date changes. Any pick clears the tab
     * highlights, so the result then counts as a custom range.
     */
    class DatePickerListener implements DatePickerDialog.OnDateSetListener {

        View view;

        public DatePickerListener(View view) {
            this.view = view;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            Time startTime = EditEventFilterSettingsFragment.this.startTime;
            Time endTime = EditEventFilterSettingsFragment.this.endTime;
            clearTabSelection();
            // The start is set to midnight of the chosen day. normalize(true) recomputes the
            // fields and returns the millis. If the start now lies after the end, the end moves to
            // 23:59 of the same day, so the range is never reversed.
            if (view == startDateButton) {
                startTime.year = year;
                startTime.month = month;
                startTime.monthDay = day;
                startTime.hour = 0;
                startTime.minute = 0;
                startTime.second = 0;
                long startMillis = startTime.normalize(true);
                setDateText(startDateButton, startMillis);
                if (startTime.after(endTime)) {
                    endTime.month = startTime.month;
                    endTime.monthDay = startTime.monthDay;
                    endTime.year = startTime.year;
                    endTime.hour = 23;
                    endTime.minute = 59;
                    endTime.second = 0;
                    setDateText(endDateButton, endTime.normalize(true));
                }

                // From now on the end picker cannot go before the chosen start day.
                endDateButton.setOnClickListener(new DatePickerClickListener(endTime, startMillis));

            } else {
                // The end is set to 23:59 of the chosen day. If it still falls before the start,
                // it copies the start exactly. Example: a start at Wednesday 00:00 and an end
                // picked on Tuesday give an end of Wednesday 00:00.
                endTime.year = year;
                endTime.month = month;
                endTime.monthDay = day;
                endTime.hour = 23;
                endTime.minute = 59;
                endTime.second = 0;
                if (endTime.before(startTime)) {
                    endTime.set(startTime);
                }

                long endMillis = endTime.normalize(true);
                setDateText(endDateButton, endMillis);
            }
        }
    }

    /**
     * Uses abbreviated month and weekday flags, unlike showDateRange, which uses
     * FORMAT_ABBREV_ALL.
     */
    private void setDateText(TextView dateText, long millis) {
        dateText.setText(DateUtils.formatDateTime(getActivity(), millis,
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_SHOW_WEEKDAY));
    }

    /**
     * A labelled span in epoch millis. The factories read the clock when they are called, so each
     * range is relative to that moment.
     */
    public static class DateRange {

        public CharSequence label;
        public long startMillis, endMillis;

        public DateRange(CharSequence label, Calendar startDate, Calendar endDate) {
            this.label = label;
            this.startMillis = startDate.getTimeInMillis();
            this.endMillis = endDate.getTimeInMillis();
        }

        /**
         * From the current instant to 23:59:00 of the same day. The start is not moved back to
         * midnight.
         */
        public static DateRange todayRange(String label) {
            Calendar now = Calendar.getInstance();
            now.setLenient(true);
            now.setTimeInMillis(System.currentTimeMillis());
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.setLenient(true);
            startDate.setTimeInMillis(now.getTimeInMillis());
            endDate.setLenient(true);
            endDate.setTimeInMillis(now.getTimeInMillis());
            endDate.set(Calendar.HOUR_OF_DAY, 23);
            endDate.set(Calendar.MINUTE, 59);
            endDate.set(Calendar.SECOND, 0);
            return new DateRange(label, startDate, endDate);
        }

        /**
         * Starts one minute after today's 23:59:00 end, which is midnight, and ends one day after
         * it, at 23:59:00 tomorrow.
         */
        public static DateRange tomorrowRange(String label) {
            Calendar now = Calendar.getInstance();
            now.setLenient(true);
            now.setTimeInMillis(System.currentTimeMillis());


            DateRange dateRange = todayRange("Today");
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.setTimeInMillis(dateRange.endMillis);

            startDate.setTimeInMillis(dateRange.endMillis);
            startDate.add(Calendar.MINUTE, 1);

            endDate.add(Calendar.DAY_OF_MONTH, 1);


            return new DateRange(label, startDate, endDate);
        }

        /**
         * Always ends at 23:59 on the coming Sunday. From Monday to Thursday it starts on Friday
         * at 00:00. Example: Tuesday is DAY_OF_WEEK 3, so 6 - 3 = 3 days ahead is Friday, plus 2
         * days is Sunday. On Friday or Saturday it starts now and the end moves one or two days
         * ahead. On Sunday it is the rest of today.
         */
        public static DateRange thisWeekRange(String label) {
            Calendar now = Calendar.getInstance();
            now.setLenient(true);
            now.setTimeInMillis(System.currentTimeMillis());
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.setTimeInMillis(now.getTimeInMillis());
            endDate.setTimeInMillis(now.getTimeInMillis());
            int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
            // On Sunday the range is just the rest of today
            if (dayOfWeek != Calendar.SUNDAY) {
                switch (dayOfWeek) {
                    case Calendar.FRIDAY:
                        endDate.add(Calendar.DATE, 1);
                        endDate.add(Calendar.DATE, 1);
                        break;

                    case Calendar.SATURDAY:
                        endDate.add(Calendar.DATE, 1);
                        break;
                    default:
                        startDate.add(Calendar.DAY_OF_MONTH, 6 - dayOfWeek);
                        startDate.set(Calendar.HOUR_OF_DAY, 0);
                        startDate.set(Calendar.MINUTE, 0);
                        startDate.set(Calendar.SECOND, 0);
                        endDate.setTimeInMillis(startDate.getTimeInMillis());
                        endDate.add(Calendar.DATE, 2);
                }
            }
            endDate.set(Calendar.HOUR_OF_DAY, 23);
            endDate.set(Calendar.MINUTE, 59);
            endDate.set(Calendar.SECOND, 0);
            return new DateRange(label, startDate, endDate);
        }

        /**
         * Starts one minute after thisWeekRange's Sunday 23:59 end, which is Monday 00:00, and
         * ends seven days after that end, at 23:59 on the following Sunday.
         */
        public static DateRange thisWeekendRange(String label) {

            Calendar now = Calendar.getInstance();
            now.setLenient(true);
            now.setTimeInMillis(System.currentTimeMillis());

            DateRange dateRange = thisWeekRange("ThisWeekend");
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.setTimeInMillis(dateRange.endMillis);

            startDate.setTimeInMillis(dateRange.endMillis);
            startDate.add(Calendar.MINUTE, 1);

            endDate.add(Calendar.DAY_OF_MONTH, 7);
            return new DateRange(label, startDate, endDate);
        }

        /**
         * The day is set to 1 after the month is added, so the start is always the first of next
         * month at 00:00. One month on, minus one minute, the end is 23:59 on that month's last
         * day.
         */
        public static DateRange nextMonthRange(String label) {
            Calendar now = Calendar.getInstance();
            now.setLenient(true);
            now.setTimeInMillis(System.currentTimeMillis());
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.setTimeInMillis(now.getTimeInMillis());
            startDate.add(Calendar.MONTH, 1);
            startDate.set(Calendar.DAY_OF_MONTH, 1);
            startDate.set(Calendar.HOUR_OF_DAY, 0);
            startDate.set(Calendar.MINUTE, 0);
            startDate.set(Calendar.SECOND, 0);
            endDate.setTimeInMillis(startDate.getTimeInMillis());
            endDate.add(Calendar.MONTH, 1);
            endDate.add(Calendar.MINUTE, -1);
            return new DateRange(label, startDate, endDate);
        }

        /**
         * From now until the same instant two years ahead. Its day texts are the baseline
         * isDateRangeDefault compares against.
         */
        public static DateRange customRange(String label) {
            Calendar now = Calendar.getInstance();
            now.setLenient(true);
            now.setTimeInMillis(System.currentTimeMillis());
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.setTimeInMillis(now.getTimeInMillis());
            endDate.setTimeInMillis(startDate.getTimeInMillis());
            endDate.add(Calendar.YEAR, 2);
            return new DateRange(label, startDate, endDate);
        }
    }

    /**
     * Shows parent categories as groups and subcategories as children, each row a CheckedTextView.
     * Selection lives in the Category objects themselves. Only one group is open at a time, and
     * its index is kept in expandedGroup for persistence.
     */
    class CategoryAdapter extends BaseExpandableListAdapter implements
            ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
            ExpandableListView.OnGroupCollapseListener,
            ExpandableListView.OnGroupExpandListener {
        public LayoutInflater inflater;
        public CategoryMap categoryMap;
        public Activity activity;
        public ExpandableListView listView;
        public int expandedGroup = -1;

        public CategoryAdapter(Activity act, CategoryMap categoryMap) {
            this.activity = act;
            this.categoryMap = categoryMap;
            inflater = act.getLayoutInflater();
        }

        /**
         * Binds this adapter as the list's data source and as all four of its listeners.
         */
        public void setListView(ExpandableListView listView) {
            this.listView = listView;
            listView.setAdapter(this);
            listView.setOnGroupClickListener(this);
            listView.setOnChildClickListener(this);
            listView.setOnGroupCollapseListener(this);
            listView.setOnGroupExpandListener(CategoryAdapter.this);
        }

        public CategoryMap getCategoryMap() {
            return categoryMap;
        }

        public void setCategoryMap(CategoryMap categoryMap) {
            this.categoryMap = categoryMap;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return categoryMap.getParentCategories().size();
        }

        /**
         * A parent with a missing or empty child list reports zero children.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            Category parentCategory = (Category) categoryMap.getParentCategories().get(groupPosition);
            List<Category> children = categoryMap.getSubCategoryList(parentCategory.getId());
            if (StringUtils.isEmpty(children)) {
                return 0;
            }
            return children.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return categoryMap.getParentCategories().get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            Category parentCategory = (Category) categoryMap.getParentCategories().get(groupPosition);
            List<Category> children = categoryMap.getSubCategoryList(parentCategory.getId());
            if (StringUtils.isEmpty(children)) {
                return 0;
            }
            return children.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return ((Category) getGroup(groupPosition)).getId();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return ((Category) getChild(groupPosition, childPosition)).getId();
        }

        /**
         * With ids not declared stable, the list rebinds rows by position after
         * notifyDataSetChanged.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * The Category is stored as the row's default tag for the click handlers. The keyed tag is
         * reset to false on each bind, so a recycled view never carries an old check-mark hit. The
         * touch listener later sets it.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(LayoutIds.categoryItemLayout, null);
            }
            CheckedTextView itemCheckBox = (CheckedTextView) view;

            Category parentItem = (Category) getGroup(groupPosition);
            SpannableString itemName = new SpannableString(parentItem.getLabel());
            itemName.setSpan(new StyleSpan(Typeface.BOLD), 0, itemName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemCheckBox.setText(itemName);
            itemCheckBox.setChecked(parentItem.isSelected());
            view.setTag(parentItem);
            view.setTag(LayoutIds.categoryItemLayout, false);
            view.setOnTouchListener(new TouchListener());
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            Category childItem = (Category) getChild(groupPosition,
                    childPosition);
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(LayoutIds.categoryItemLayout, null);
            }

            CheckedTextView itemCheckBox = (CheckedTextView) view;
            itemCheckBox.setText(childItem.getLabel());
            itemCheckBox.setChecked(childItem.isSelected());
            view.setTag(childItem);
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * When the last touch was past the threshold, the click toggles the parent and copies its
         * new state to every child. It returns true so the list does not expand or collapse.
         * Otherwise it returns false and the list handles expansion.
         */
        @Override
        public boolean onGroupClick(ExpandableListView expandableListView,
                                    View checkBoxView, int groupPosition, long id) {
            Category item = (Category) checkBoxView.getTag();

            // Set by the touch listener when the touch landed on the check mark area
            Boolean switchExpansionState = (Boolean) checkBoxView.getTag(LayoutIds.categoryItemLayout);
            if (switchExpansionState) {
                item.setSelected(!item.isSelected());
                List<Category> subCategories = this.categoryMap.getSubCategoryList(item.getId());
                if (!StringUtils.isEmpty(subCategories)) {
                    for (Category subItem : subCategories) {
                        subItem.setSelected(item.isSelected());
                    }
                }
                checkBoxView.setTag(LayoutIds.categoryItemLayout, false);
                notifyDataSetChanged();
                return true;
            }
            return false;
        }

        /**
         * The parent ends up selected while at least one of its children is selected. Example:
         * children A and B are both selected; unselecting A keeps the parent because B is still
         * on, and unselecting B as well clears it.
         */
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View checkBoxView,
                                    int groupPosition, int childPosition, long id) {
            Category item = (Category) checkBoxView.getTag();
            item.setSelected(!item.isSelected());
            List<Category> siblings = this.categoryMap.getSubCategoryList(item.getParentId());
            boolean allParentsSelected = item.isSelected();
            if (!StringUtils.isEmpty(siblings)) {
                for (Category sibling : siblings) {
                    allParentsSelected = allParentsSelected || sibling.isSelected();
                }
            }
            Category parentCategory = this.categoryMap.getCategoryParent(item.getParentId());
            if (parentCategory != null) {
                parentCategory.setSelected(allParentsSelected);
            }
            notifyDataSetChanged();
            return false;
        }

        /**
         * Clears the record only when the open group itself collapses. Collapsing some other group
         * leaves it alone.
         */
        @Override
        public void onGroupCollapse(int groupPosition) {
            if (groupPosition == expandedGroup) {
                expandedGroup = -1;
            }
        }

        /**
         * expandedGroup is set before the old group collapses, so onGroupCollapse sees a different
         * index and keeps the new value. The posted runnable runs after the current expand pass:
         * it collapses the previous group again and scrolls the new one into view.
         */
        @Override
        public void onGroupExpand(final int groupPosition) {
            final int previousGroup = expandedGroup;
            expandedGroup = groupPosition;

            if (previousGroup != -1) {
                listView.collapseGroup(previousGroup);
            }
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    listView.collapseGroup(previousGroup);
                    scrollGroupIntoView(listView, groupPosition);
                }
            });
        }

        /**
         * Scrolling is skipped when the row is visible with its top at 0, or below 0 with no room
         * left to scroll down. Otherwise the scroll is posted. The scroll listener removes itself
         * once scrolling goes idle.
         */
        private void scrollGroupIntoView(final AbsListView listView, final int position) {
            View v = getVisibleChildView(listView, position);
            if (v == null || (v.getTop() != 0 && (v.getTop() <= 0 || listView.canScrollVertically(+1)))) {
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            absListView.setOnScrollListener(null);
                        }
                    }

                    @Override
                    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    }
                });
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        listView.smoothScrollToPosition(position);
                    }
                });
            }
        }

        /**
         * Turns an adapter position into an index among the visible children. Example: position 7
         * with the first visible at 4 gives child 3. Positions off screen give null.
         */
        private View getVisibleChildView(AbsListView listView, int position) {
            int relativePos = position - listView.getFirstVisiblePosition();
            if (relativePos < 0 || relativePos >= listView.getChildCount()) {
                return null;
            }
            return listView.getChildAt(relativePos);
        }

        // Records whether the touch was past the threshold, so a group click toggles selection instead of expanding
        class TouchListener implements View.OnTouchListener {

            private TouchListener() {
            }

            /**
             * Every action gives the same result: the flag is true when the touch x lies beyond
             * touchThreshold. It returns false so normal click handling still runs.
             */
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean isClickable = event.getAction() != MotionEvent.ACTION_DOWN
                        && event.getAction() != MotionEvent.ACTION_CANCEL
                        && event.getAction() != MotionEvent.ACTION_UP ? event
                        .getX() > touchThreshold : event.getX() > touchThreshold;
                view.setTag(LayoutIds.categoryItemLayout, isClickable);
                return false;
            }

        }
    }

    /**
     * Hosts a DatePickerDialog that starts on the given Time and reports the picked date to the
     * given listener.
     */
    public static class DatePickerFragment extends DialogFragment {

        DatePickerDialog.OnDateSetListener dateSetListener;

        private Long minDateMillis = Long.valueOf(0);

        private Time time;

        /**
         * Used when the framework recreates the dialog. Time and listener are then null, and
         * onCreateDialog falls back to the current date.
         */
        public DatePickerFragment() {
        }

        public DatePickerFragment(Time time, DatePickerDialog.OnDateSetListener listener) {
            super();
            this.time = time;
            this.dateSetListener = listener;
        }

        /**
         * Reads minDate as soon as arguments are set. The Bundle passed in must not be null.
         */
        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
            if (args.containsKey("minDate")) {
                minDateMillis = args.getLong("minDate");
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Time dialogTime = time;
            if (dialogTime == null) {
                dialogTime = new Time();
                dialogTime.setToNow();
            }
            // Time.month runs from 0 to 11, like the month DatePickerDialog expects, so the fields
            // pass straight through.
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), dateSetListener, dialogTime.year,
                    dialogTime.month, dialogTime.monthDay);
            // A minimum of 0 means none was given, so the picker allows any date.
            if (minDateMillis != 0L) {
                pickerDialog.getDatePicker().setMinDate(minDateMillis);
            }

            return pickerDialog;
        }
    }

}
