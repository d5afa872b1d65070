/*
 * Lets the user pick one price and one seating section from two lists that take turns in a single
 * ListView, then returns both choices to the caller. onCreate reads the prices, fee display flags,
 * sections and starting indices from the launching intent, and turns each price into a label
 * before initViews first builds the adapters. Two tab buttons or a horizontal fling choose which
 * list is shown. Picking an entry updates the selected index and label and refreshes the summary
 * button. Confirm or the summary button sends RESULT_OK with both indices; cancel or back sends
 * RESULT_CANCELED.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.ResourceFetcher;
import com.obrenor.app.model.Price;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;

import java.util.ArrayList;

import com.dranotix.common.CurrencyFormat;

import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.ui.adapter.OptionAdapter;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;

public class CombinedEDPPriceAndSectionPickerActivity extends com.dranotix.mobile.android.library.checkout.activity.AbstractActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final boolean enabled = false;
    private OptionAdapter<CharSequence> priceAdapter;
    private OptionAdapter<String> sectionAdapter;
    /**
     * One label per price, in the same order as prices, so a label's position is also the price
     * index returned to the caller.
     */
    private ArrayList<CharSequence> priceLabels = new ArrayList();
    private boolean showPriceWithFees;
    private boolean showFeeBreakdown;
    /**
     * The two label fields only feed the summary text; the two index fields are what gets
     * returned.
     */
    private String selectedPriceLabel = "";
    private int selectedPriceIndex = 0;
    private String selectedSection = "";
    private int selectedSectionIndex = 0;
    Bundle extras;
    private Button priceTab;
    private Button sectionTab;
    private Button cancelButton;
    private Button confirmButton;
    private Button summaryButton;
    private ListView listView;
    /**
     * Every touch the activity sees goes through this, so flings can switch tabs.
     */
    private GestureHelper gestureHelper;
    private Toolbar toolbar;
    private ArrayList<Price> prices;
    private ArrayList<String> sections;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.combinedEdpPickerLayout);
        toolbar = (Toolbar) findViewById(ResourceIds.ActionBarIds.toolbar);
        setToolbar(toolbar);

        initActionBar();

        this.extras = getIntent().getExtras();
        // The intent must carry extras and this list; if the list is missing, the loop in
        // buildPriceLabels fails.
        prices = extras.getParcelableArrayList("PRICES_BUNDLE_EXTRA");
        showPriceWithFees = extras.getBoolean("DISPLAY_PRICE_WITH_FEES_FOR_EVENT");
        showFeeBreakdown = extras.getBoolean("DISPLAY_BREAKUP_FEES_FOR_EVENT");
        // Must run before initViews, because getPriceAdapter builds its adapter from priceLabels
        // on its first call.
        buildPriceLabels(prices);
        sections = extras.getStringArrayList("SECTIONS_BUNDLE_EXTRA");
        // Both indices default to 0 and must be valid positions, since initViews reads the entries
        // at them without a range check.
        this.selectedPriceIndex = getIntent().getIntExtra("com.dranotix.intent.extra.EDP_COMBINED_SELECTED_PRICE_INDEX", 0);
        this.selectedSectionIndex = getIntent().getIntExtra("com.dranotix.intent.extra.EDP_COMBINED_SELECTED_SECTION_INDEX", 0);

        // If the action bar has no custom view, the title is left as it is.
        View actionBarView = getSupportActionBar().getCustomView();
        if (actionBarView != null) {
            ((TextView) actionBarView.findViewById(ResourceIds.ActionBarIds.titleView))
                    .setText(getString(ResourceIds.Strings.priceTitle) + " & " + getString(ResourceIds.Strings.sectionTitle));
        }
        initViews();
        // Created last; onTouchEvent depends on it.
        gestureHelper = new GestureHelper(this, new FlingListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The helper sees the event first, then the default handling runs and its result is
        // returned.
        gestureHelper.handleTouch(ev);
        return super.onTouchEvent(ev);
    }

    class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A positive horizontal velocity shows the section tab and a negative one shows the
            // price tab. A purely vertical fling (velocityX of 0) changes nothing.
            if (velocityX > 0) {
                deselectTabs();
                getSectionTab().setSelected(true);
                changeTabs(getSectionTab());
            } else if (velocityX < 0) {
                deselectTabs();
                getPriceTab().setSelected(true);
                changeTabs(getPriceTab());
            }
            // Returns the base listener's value, so the fling is not reported as consumed.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    private void initViews() {
        setupTabs();
        updateDisclaimerVisibility();
        getCancelButton().setOnClickListener(this);
        getConfirmButton().setOnClickListener(this);
        // Unlike changeTabs, this does not check for an empty adapter. An empty price or section
        // list fails here.
        selectedPriceLabel = getPriceAdapter().getItem(selectedPriceIndex).toString();
        selectedSection = getSectionAdapter().getItem(selectedSectionIndex);
        updateSummaryText();
        getListView().setOnItemClickListener(this);
    }

    private void updateDisclaimerVisibility() {
        View disclaimerView = findViewById(ResourceIds.ActionBarIds.feesDisclaimer);
        disclaimerView.setVisibility(AppPreference.isDisableShowFeesDisclaimer(SharedToolkit
                .getApplicationContext()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only cancel, confirm and the summary button use this listener; the tabs have their own
     * handler set in setupTabs.
     */
    public void onClick(View view) {
        if (view == getCancelButton()) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (view == getConfirmButton() || view == getSummaryButton()) {
            // Reuses the launching intent, so its original extras go back along with the updated
            // indices.
            Intent returnIntent = getIntent();
            returnIntent.putExtra("com.dranotix.intent.extra.EDP_COMBINED_SELECTED_PRICE_INDEX", selectedPriceIndex);
            returnIntent.putExtra("com.dranotix.intent.extra.EDP_COMBINED_SELECTED_SECTION_INDEX", selectedSectionIndex);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    public void setupTabs() {
        // Shared by both tabs. The tab's selected state is what onItemClick checks to decide which
        // choice a click changes.
        View.OnClickListener clickHandler = new View.OnClickListener() {

            public void onClick(View v) {
                deselectTabs();
                v.setSelected(true);
                changeTabs(v);
            }
        };
        getPriceTab().setOnClickListener(clickHandler);
        getSectionTab().setOnClickListener(clickHandler);

        // The price list is shown first.
        getPriceTab().setSelected(true);
        changeTabs(getPriceTab());
    }

    private Button getPriceTab() {
        if (priceTab == null) {
            priceTab = (Button) findViewById(ResourceIds.ActionBarIds.priceTabId);
        }
        return priceTab;
    }

    private Button getSectionTab() {
        if (sectionTab == null) {
            sectionTab = (Button) findViewById(ResourceIds.ActionBarIds.sectionTabId);
        }
        return sectionTab;
    }

    private void deselectTabs() {
        getPriceTab().setSelected(false);
        getSectionTab().setSelected(false);
    }

    public void changeTabs(View currentTab) {
        if (currentTab.equals(getPriceTab())) {
            // Swapping the adapter clears the visible check, so the stored index is checked again
            // below.
            getListView().setAdapter(getPriceAdapter());
            if (!getPriceAdapter().isEmpty()) {
                selectedPriceLabel = getPriceAdapter().getItem(selectedPriceIndex).toString();
            }
            getListView().setItemChecked(selectedPriceIndex, true);
        } else if (currentTab.equals(getSectionTab())) {
            getListView().setAdapter(getSectionAdapter());
            getListView().setItemChecked(selectedSectionIndex, true);
        }
    }

    private void updateSummaryText() {
        // For example, a price label of 50.00 and section "A" give "50.00 - A". Spans are lost
        // because the label was stored as a plain String, but a fee breakdown label keeps its line
        // break.
        StringBuilder sb = new StringBuilder(selectedPriceLabel).append(" - ").append(selectedSection);
        getSummaryButton().setText(sb.toString());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Picking an entry in one tab resets the other tab to its first entry
        if (getPriceTab().isSelected()) {
            selectedPriceLabel = getPriceAdapter().getItem(position).toString();
            selectedPriceIndex = position;
            // A new price resets the section to the first entry, so the section list must not be
            // empty.
            selectedSection = getSectionAdapter().getItem(0);
            selectedSectionIndex = 0;
            getListView().setItemChecked(selectedPriceIndex, true);
        } else if (getSectionTab().isSelected()) {
            selectedSection = getSectionAdapter().getItem(position);
            selectedSectionIndex = position;
            // Likewise, a new section resets the price to the first entry.
            selectedPriceLabel = getPriceAdapter().getItem(0).toString();
            selectedPriceIndex = 0;
            getListView().setItemChecked(selectedSectionIndex, true);
        }
        updateSummaryText();
    }

    private void buildPriceLabels(ArrayList<Price> prices) {
        buildPriceLabels(prices, false);
    }

    /**
     * With setNull false the labels are appended to the existing list, which is how onCreate calls
     * it. Calling it again without true would add duplicate labels.
     */
    private void buildPriceLabels(ArrayList<Price> prices, boolean setNull) {
        if (setNull) {
            priceLabels = new ArrayList<>();
        }
        for (Price price : prices) {
            // A displayed amount of exactly -1 gets the unavailable string and skips formatPrice.
            if (price.getDisplayedAmount() == -1d) {
                priceLabels.add(getString(ResourceIds.Strings.priceUnavailable));
            } else {
                priceLabels.add(formatPrice(price));
            }
        }
    }

    public CharSequence formatPrice(Price price) {
        if (price == null) {
            return "";
        }

        CharSequence priceLabelText = "";
        Logger2.log("PriceSpinnerAdapter,getFormattedAmount,currencyCode:" + price.getCurrency());
        double displayAmount = price.getAmount();
        Logger2.log("CombinedEDPdisplayAmount: " + displayAmount);

        // The breakdown flag wins over every other option. Because && binds tighter than ||, the
        // next test passes when showPriceWithFees is set, even if the displayed amount is zero or
        // less.
        if (showFeeBreakdown) {
            return formatPriceWithFees(price);
        } else if (price.getDisplayedAmount() > 0 && UserPreference.getFeeDisplayPricesWithFees(this) || showPriceWithFees) {
            Logger2.logDetail(
                    "PriceSpinnerAdapter - if fees turned on or AU region" + ",getFormattedAmount,currencyCode,price :" + price.getAmount());
            Logger2.logDetail("PriceSpinnerAdapter - if fees turned on or AU region" + ",getFormattedAmount,currencyCode,displayedAmount :"
                    + price.getDisplayedAmount());
            // In this branch the total including fees replaces the base amount.
            displayAmount = price.getDisplayedAmount();
            // fees turned on, display fee amount as "Total"
            if (price.getId() == null) {
                priceLabelText = ResourceFetcher.getUnavailablePriceText();
            } else {
                priceLabelText = new CurrencyFormat(price.getCurrency()).format(displayAmount);
            }
        } else {
            // Otherwise the base amount from getAmount is shown.
            if (price.getId() == null) {
                priceLabelText = ResourceFetcher.getUnavailablePriceText();
            } else {
                priceLabelText = new CurrencyFormat(price.getCurrency()).format(displayAmount);
            }

            // The same preference hides the disclaimer in updateDisclaimerVisibility. When the
            // disclaimer is visible, a superscript asterisk is added that covers only the last
            // character, so an amount label becomes its text plus "*".
            if (!AppPreference.isDisableShowFeesDisclaimer(this)) {
                SpannableString superscriptSpan = new SpannableString(priceLabelText + "*");
                superscriptSpan.setSpan(new SuperscriptSpan(), superscriptSpan.length() - 1, superscriptSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return superscriptSpan;
            }
        }
        return priceLabelText;
    }

    /**
     * Builds two lines: the total including fees in the price text size, then "(base + fee fees,
     * note)" in the fee text size. For example, an amount of 50 and a displayed amount of 55 give
     * a base of 50 and a fee of 55 − 50 = 5.
     */
    private CharSequence formatPriceWithFees(Price price) {

        CharSequence priceLabelText = "";
        // Uses the total including fees, as the main figure in the breakdown.
        double displayAmount = price.getDisplayedAmount();
        // fees turned on, display fee amount as "Total"
        if (price.getId() == null) {
            priceLabelText = ResourceFetcher.getUnavailablePriceText();
        } else {
            priceLabelText = new CurrencyFormat(price.getCurrency()).format(displayAmount);
        }
        SpannableString span = new SpannableString(priceLabelText);
        // The size span covers the whole first line. INCLUSIVE_INCLUSIVE marks the span as
        // stretching to cover text inserted at its edges.
        span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(ResourceIds.Dimens.priceTextSize)), 0, priceLabelText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        String feeText = "(" + new CurrencyFormat(price.getCurrency()).format(price.getAmount())
                + " + " + new CurrencyFormat(price.getCurrency()).format(price.getDisplayedAmount() - price.getAmount())
                + " fees, " + getString(ResourceIds.Strings.feesNote) + ")";

        SpannableString feeSpan = new SpannableString(feeText);
        feeSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(ResourceIds.Dimens.feesTextSize)), 0, feeText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // concat keeps both sets of spans, and the newline puts the fee detail under the total.
        return TextUtils.concat(span, "\n", feeSpan);
    }

    private Button getSummaryButton() {
        if (summaryButton == null) {
            summaryButton = (Button) findViewById(ResourceIds.ActionBarIds.summaryButtonId);
            // The click listener is attached on first lookup. initViews reaches this through
            // updateSummaryText, so the summary button works from the start.
            summaryButton.setOnClickListener(this);
        }
        return summaryButton;
    }

    private ListView getListView() {
        if (listView == null) {
            listView = (ListView) findViewById(ResourceIds.ActionBarIds.listViewId);
        }
        return listView;
    }

    private Button getCancelButton() {
        if (cancelButton == null) {
            cancelButton = (Button) findViewById(ResourceIds.ActionBarIds.cancelButtonId);
        }
        return cancelButton;
    }

    private Button getConfirmButton() {
        if (confirmButton == null) {
            confirmButton = (Button) findViewById(ResourceIds.ActionBarIds.confirmButtonId);
        }
        return confirmButton;
    }

    private OptionAdapter getPriceAdapter() {
        if (priceAdapter == null) {
            // Built from priceLabels as it stands on first call, so the labels must already be
            // filled.
            priceAdapter = (new OptionAdapter(this, priceLabels));
        }
        return priceAdapter;
    }

    private OptionAdapter<String> getSectionAdapter() {
        if (sectionAdapter == null) {
            // Built from the sections extra, which initViews and onItemClick index into directly.
            sectionAdapter = (new OptionAdapter(this, sections));
        }
        return sectionAdapter;
    }

    /**
     * Back is treated the same as the cancel button: the caller gets RESULT_CANCELED.
     */
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

}
