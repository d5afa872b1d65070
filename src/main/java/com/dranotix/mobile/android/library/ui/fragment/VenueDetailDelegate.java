/*
 * Drives a venue detail screen for a host activity. onCreateView inflates the data-bound layout,
 * makes this object the click listener for its buttons and fills the layout from the venue field
 * through updateUI. The details card is built by appending styled parking, box office and
 * accessibility sections in turn, and each step passes on whether anything has been appended yet
 * so separators fall only between sections. Favorite state lives in isFavorite: IsFavoriteHandler
 * loads it asynchronously, a tap flips it at once, and VenueFavoriteHandler writes the change
 * remotely and undoes it locally on failure. Calls need a runtime phone permission whose result
 * the host forwards to onRequestPermissionsResult, and onDestroy drops the activity and binding.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.VenueFavoritedParams;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.DetailVenueBinding;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.adapter.DialogSelectItemsAdapter;
import com.dranotix.mobile.android.library.util.GoogleAdWordsUtils;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.text.DecimalFormat;

import timber.log.Timber;

public class VenueDetailDelegate implements View.OnClickListener {

    /**
     * Collapsed line count for the details text; if the laid-out text has this many lines or
     * fewer, the expand caret is removed and the card stops responding to taps.
     */
    private static final int MIN_DETAILS_LINES = 5;
    /**
     * Line limit that stands for the expanded state; onClick compares the current max lines
     * against it to choose between expanding and collapsing.
     */
    private static final int MAX_DETAILS_LINES = 1000;
    private static final int REQUEST_CALL_PHONE_PERMISSIONS = 4;
    private static final String appURIFormat = "android-app://%s/ticketmaster/venue/";
    /**
     * Package-visible so the owner can set it before updateUI draws; updateUI skips everything
     * while it is null.
     */
    Venue venue;

    private boolean hasIndexed;
    private DetailVenueBinding binding;

    private String mDistanceUnitLabel;
    /**
     * Meters per display unit; it starts at 1.0, so distances come out in meters until initView
     * reads the resource.
     */
    private double mDisplayUnitDivisor = 1.0;
    private Activity activity;
    /**
     * Displayed favorite state: set by the remote query, flipped on tap and flipped back when the
     * remote write fails.
     */
    private boolean isFavorite = false;
    /**
     * Launch intent, which updateUI checks to decide whether to show the compliance notice.
     */
    private Intent intent;

    /**
     * Each handler keeps at most one request in flight, because start cancels any previous request
     * first.
     */
    private final IsFavoriteHandler isFavoriteHandler = new IsFavoriteHandler();
    private final VenueFavoriteHandler venueFavoriteHandler = new VenueFavoriteHandler();

    public VenueDetailDelegate(Intent intent) {
        this.intent = intent;
    }

    public VenueDetailDelegate() {
    }

    /**
     * Must run before updateUI or any click, since it stores the activity and creates the binding
     * that the other methods use.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Activity activity) {
        this.activity = activity;
        return initView(inflater, container);
    }

    /**
     * Redraws everything from venue, and returns silently while venue or activity is missing or
     * the activity is finishing.
     */
    public void updateUI() {
        if (venue == null || activity == null || activity.isFinishing()) {
            return;
        }

        // Reset until the asynchronous query answers; the button image is refreshed only in
        // IsFavoriteHandler.onSuccess, so it keeps its previous look meanwhile.
        isFavorite = false;

        if (!isEmpty(venue.getId())) {
            isFavoriteHandler.start(venue);
        }

        if (!isEmpty(venue.getVenueName())) {
            binding.venueSummaryLayout.venuesummaryName.setText(venue.getVenueName());
        }

        // The notice is only ever made visible here, never hidden again.
        if (GoogleAdWordsUtils.hasAwtrc(intent)) {
            binding.googleComplianceNoticeVenueDetail.getRoot().setVisibility(View.VISIBLE);
        }

        binding.venueSummaryLayout.streetAddressTextView.setText(venue.getStreet());
        binding.venueSummaryLayout.cityStateZipTextView.setText(venue.getFormattedCityStateZip());
        binding.venueSummaryLayout.phoneTextView.setText(ToolkitHelper.getFormattedVenuePhoneToDisplay(this.activity, venue));


        // The call button shows only when a formatted phone number exists for the venue.
        if (TmUtil.isEmpty(ToolkitHelper.getFormattedVenuePhoneToDisplay(this.activity, venue))) {
            binding.venueSummaryLayout.callBtn.setVisibility(View.GONE);
        } else {
            binding.venueSummaryLayout.callBtn.setVisibility(View.VISIBLE);
        }
        showDistanceToVenue();
        // Both texts are cleared first because the add methods below append, so a repeated
        // updateUI would otherwise repeat every section.
        binding.venueSummaryLayout.venuedetailBtnCallText.setText("");
        binding.venueSummaryCardLayout.venueDetailsText.setText("");
        // Each step receives whether anything has been appended so far and returns it updated, so
        // the final value tells whether the card has any content.
        boolean needsNewLine = addParkingAndTransportationInformation();
        needsNewLine = addBoxOfficeInformation(needsNewLine);
        needsNewLine = addAccessibilityInformation(needsNewLine);


        // No data to show in this View
        if (!needsNewLine) {
            binding.venueSummaryCardLayout.venueInfoLayout.setVisibility(View.GONE);
        } else {
            binding.venueSummaryCardLayout.venueInfoLayout.setVisibility(View.VISIBLE);
            // The line count is known only after layout, so the check waits 500 ms, and binding is
            // rechecked because onDestroy may have cleared it meanwhile.
            binding.venueSummaryCardLayout.venueDetailsText.postDelayed(() -> {
                if (binding != null && binding.venueSummaryCardLayout.venueDetailsText.getLineCount() <= MIN_DETAILS_LINES) {
                    binding.venueSummaryCardLayout.artistDetailMoreText.setImageDrawable(null);
                    binding.venueSummaryCardLayout.venueInfoLayout.setClickable(false);
                }
            }, 500);
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * VenueFavoriteHandler.onFailure checks for these nulls before it touches the UI.
     */
    public void onDestroy() {
        activity = null;
        binding = null;
    }

    /**
     * A grant calls straight away; a denial shows the snackbar. Results with other request codes,
     * or empty ones from an interrupted request, are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Tracker tracker = SharedToolkit.getTracker();
        // Only the first result is read, since only the phone call permission is requested under
        // this code.
        if (requestCode == REQUEST_CALL_PHONE_PERMISSIONS && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (tracker != null) {
                    tracker.androidMPermissionGranted("CALL_PHONE");
                }
                callVenue();
            } else {
                PermissionUtil.showPhoneCallDeniedSnackBar(activity, binding.getRoot());
                if (tracker != null) {
                    tracker.androidMPermissionDenied("CALL_PHONE");
                }
            }
        }
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        // An existing binding is reused, so a second onCreateView keeps the inflated layout,
        // although listeners and content are set again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.detail_venue, container, false);
        }
        initWidgets();
        // Read before updateUI because showDistanceToVenue divides by the divisor and appends the
        // label.
        mDistanceUnitLabel = activity.getString(R.string.tm_search_result_distance_unit);
        // With base and pbase both 100, a resource written as n% or n%p yields n itself; for
        // example, 50% gives 50.0.
        mDisplayUnitDivisor = activity.getResources().getFraction(R.fraction.tm_meters_per_distance_unit, 100, 100);
        updateUI();
        return binding.getRoot();
    }

    private void initWidgets() {
        binding.venueSummaryLayout.directionsBtn.setOnClickListener(this);
        binding.venueSummaryLayout.callBtn.setOnClickListener(this);
        binding.upcomingEventBtn.setOnClickListener(this);
        binding.upcomingEventBtn.setVisibility(View.VISIBLE);
        binding.upcomingEventBtn.setTextAppearance(activity, com.dranotix.android.shared.R.style.TextAppearance_Style_REBRAND_Header1);
        binding.upcomingEventBtn.setText(activity.getString(R.string.tm_upcoming_concerts_btn_text_lower_Case));
        binding.venueSummaryCardLayout.venueInfoLayout.setOnClickListener(this);
        binding.venueSummaryLayout.favoritesButton.setOnClickListener(this);
    }

    /**
     * Undoes the toggle made in favoriteClicked by flipping isFavorite back; callers must refresh
     * the icon and the stored preference themselves.
     */
    private void updateFailFavorite() {
        isFavorite = !isFavorite;
    }


    private void callVenue() {
        // The region dialog replaces the venue's own number only when the preference overrides
        // venue numbers and several customer service numbers exist; otherwise the venue number is
        // called directly.
        if (AppPreference.overrideVenuePhoneNumbers(activity) && ToolkitHelper.hasMultipleCustomerServiceNumbers(activity)) {
            showPhoneNumbersDialog().show();
        } else {
            ToolkitHelper.call(activity, ToolkitHelper.getVenuePhoneToDisplay(this.activity, venue));
        }
    }

    /**
     * Display a dialog to select the local region customer service number to call
     */
    private Dialog showPhoneNumbersDialog() {
        // The dialog is built but not shown here; callVenue shows it.
        final Dialog dialog = new Dialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View phoneNumberDialog = inflater.inflate(R.layout.list_items_dialog, null);
        ListView listView = phoneNumberDialog.findViewById(R.id.select_dialog_listview);
        DialogSelectItemsAdapter adapter = new DialogSelectItemsAdapter(activity, AppPreference.getCustomerServiceRegions(activity));
        listView.setAdapter(adapter);

        dialog.setContentView(phoneNumberDialog);
        dialog.setTitle(activity.getResources().getString(R.string.tm_select_click_2_call_phone));

        // The tapped position indexes the region list, and that region name is the key into the
        // region-to-number map; the number is passed to dial rather than call.
        listView.setOnItemClickListener((parent, v, position, id) -> {
            if (position > -1 && !TmUtil.isEmpty(AppPreference.getCustomerServiceRegions(activity))) {
                ToolkitHelper.dial(activity, (String) AppPreference.getCustomerServiceNumberRegions(activity).get(AppPreference.getCustomerServiceRegions(activity).get(position)));
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Needs a live binding and activity; it picks the filled or outline favorite icon from
     * isFavorite.
     */
    private void updateFavoriteButtonStatus() {
        if (isFavorite) {
            binding.venueSummaryLayout.favoritesButton.setImageDrawable(activity.getResources().getDrawable(com.dranotix.android.shared.R.drawable.tm_button_favorites_on));
        } else {
            binding.venueSummaryLayout.favoritesButton.setImageDrawable(activity.getResources().getDrawable(com.dranotix.android.shared.R.drawable.tm_button_favorites));
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the current binding, so this relies on the binding
        // that set these listeners still being in place.
        if (v == binding.venueSummaryLayout.callBtn) {
            if (PermissionUtil.hasPhoneCallPermission()) {
                callVenue();
            } else {
                // The cast requires the host to be an AppCompatActivity. The answer comes back
                // through onRequestPermissionsResult, which calls the venue on grant.
                PermissionUtil.requestCallPhonePermission((AppCompatActivity) activity);
            }
        } else if (v == binding.venueSummaryLayout.directionsBtn) {
            Timber.d("getting venue directions:" + venue.getLatitude() + ", " + venue.getLongitude());
            String address = venue.getFormattedAddress();
            ToolkitHelper.directions(activity, address);
        } else if (v == binding.venueSummaryLayout.favoritesButton) {
            favoriteClicked();
        } else if (v == binding.venueSummaryCardLayout.venueInfoLayout) {
            // Toggles between expanded and collapsed and swaps the caret to match. Where
            // getMaxLines does not exist on the platform, the NoSuchMethodError is swallowed and
            // the tap does nothing.
            try {
                if (binding.venueSummaryCardLayout.venueDetailsText.getMaxLines() < MAX_DETAILS_LINES) {
                    binding.venueSummaryCardLayout.venueDetailsText.setMaxLines(MAX_DETAILS_LINES);
                    binding.venueSummaryCardLayout.artistDetailMoreText.setImageDrawable(activity.getResources().getDrawable(com.dranotix.android.shared.R.drawable.up_caret));
                } else if (binding.venueSummaryCardLayout.venueDetailsText.getMaxLines() == MAX_DETAILS_LINES) {
                    binding.venueSummaryCardLayout.venueDetailsText.setMaxLines(MIN_DETAILS_LINES);
                    binding.venueSummaryCardLayout.artistDetailMoreText.setImageDrawable(activity.getResources().getDrawable(com.dranotix.android.shared.R.drawable.down_caret));
                }
            } catch (NoSuchMethodError e) {
            }
        }
    }

    private SpannableString getParkingHeader() {
        // The trailing newline puts the parking text on its own line, and the header style covers
        // the whole string, newline included.
        SpannableString spannableString = new SpannableString(activity.getString(R.string.tm_parking_btn_text) + "\n");
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(activity, com.dranotix.android.shared.R.style.TextAppearance_Style_REBRAND_Header1);
        spannableString.setSpan(textAppearanceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getParkingText() {
        String text = getTrimmed(venue.getParkingInfo());
        return new SpannableString(text);
    }

    private SpannableString getTransportationText() {
        String text = getTrimmed(venue.getTransportationInfo());
        return new SpannableString(text);
    }

    private SpannableString getBoxOfficeHeader() {
        // The leading newline separates the header from earlier text; there is no trailing newline
        // because the general info block starts with its own.
        SpannableString spannableString = new SpannableString("\n" + activity.getString(R.string.tm_boxoffice_title));
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(activity, com.dranotix.android.shared.R.style.TextAppearance_Style_REBRAND_Header1);
        spannableString.setSpan(textAppearanceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getBoxOfficeGeneralInfo() {
        String generalInfo = getTrimmed(venue.getGeneralInfo());
        String direction = getTrimmed(venue.getDirectionInfo());
        String generalInfoTitle = activity.getString(R.string.tm_boxoffice_general_info_text);
        // Both trimmed parts are always included, so when only one exists the other leaves an
        // empty line. The title span runs from 1 to the title length plus 1 to skip the leading
        // newline; a 7-character title spans 1 to 8.
        SpannableString spannableString = new SpannableString("\n" + generalInfoTitle + "\n" + generalInfo + "\n" + direction);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(activity, com.dranotix.android.shared.R.style.TextAppearance_Style_REBRAND_Subheader1);
        spannableString.setSpan(textAppearanceSpan, 1, generalInfoTitle.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getBoxOfficeMiscInfo() {
        String miscInfo = getTrimmed(venue.getMiscInfo());
        String miscInfoTitle = activity.getString(R.string.tm_boxoffice_misc_info_text);
        // There is no leading newline because addBoxOfficeInformation writes the separators before
        // this block.
        SpannableString spannableString = new SpannableString(miscInfoTitle + "\n" + miscInfo);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(activity, com.dranotix.android.shared.R.style.TextAppearance_Style_REBRAND_Subheader1);
        spannableString.setSpan(textAppearanceSpan, 0, miscInfoTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getAccessibilityTitle() {
        // Newlines on both sides set the title apart from the text before and after it, and the
        // header style covers them too.
        SpannableString spannableString = new SpannableString("\n" + activity.getString(R.string.tm_accessibility_title) + "\n");
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(activity, com.dranotix.android.shared.R.style.TextAppearance_Style_REBRAND_Header1);
        spannableString.setSpan(textAppearanceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getAccessibilityInfo() {
        String accessibilityInfo = getTrimmed(venue.getAccessibilityInfo());
        return new SpannableString(accessibilityInfo);
    }

    private boolean addParkingAndTransportationInformation() {
        // Whitespace-only fields count as absent, the same as null or empty ones.
        boolean noParkingInfo = isEmpty(venue.getParkingInfo());
        boolean noTransportation = isEmpty(venue.getTransportationInfo());
        // The shared parking header appears when either parking or transportation text exists,
        // even if only the transportation text does.
        boolean needsNewLine = !(noParkingInfo && noTransportation);
        if (needsNewLine) {
            binding.venueSummaryCardLayout.venueDetailsText.append(getParkingHeader());
        }
        if (!noParkingInfo) {
            binding.venueSummaryCardLayout.venueDetailsText.append(getParkingText());
        }
        if (!noTransportation) {
            // A newline goes between parking and transportation text only when both are present.
            if (!noParkingInfo) {
                binding.venueSummaryCardLayout.venueDetailsText.append("\n");
            }
            binding.venueSummaryCardLayout.venueDetailsText.append(getTransportationText());
        }
        return needsNewLine;
    }

    /**
     * needsNewLine is true when earlier sections appended text; the method returns true if they or
     * the box office section wrote anything.
     */
    private boolean addBoxOfficeInformation(Boolean needsNewLine) {
        boolean noMiscInfo = isEmpty(venue.getMiscInfo());
        boolean noGeneralInfo = isEmpty(venue.getGeneralInfo());
        boolean noDirectionInfo = isEmpty(venue.getDirectionInfo());
        boolean hasBoxOfficeInfo = !(noMiscInfo && noGeneralInfo && noDirectionInfo);

        if (hasBoxOfficeInfo) {
            if (needsNewLine) {
                binding.venueSummaryCardLayout.venueDetailsText.append("\n");
            }
            binding.venueSummaryCardLayout.venueDetailsText.append(getBoxOfficeHeader());
        }
        // General and direction info share one block, which is added when either of them exists.
        if (!noGeneralInfo || !noDirectionInfo) {
            binding.venueSummaryCardLayout.venueDetailsText.append(getBoxOfficeGeneralInfo());
        }
        if (!noMiscInfo) {
            // Without the general block, misc follows the header directly after one newline, or
            // two when earlier sections exist. With it, the three newlines here and below leave a
            // blank line after the direction text. Misc only, with nothing before, gives the
            // header, "\n", then the misc title.
            if (noGeneralInfo && noDirectionInfo) {
                if (needsNewLine) {
                    binding.venueSummaryCardLayout.venueDetailsText.append("\n");
                }
            } else {
                binding.venueSummaryCardLayout.venueDetailsText.append("\n\n");
            }

            binding.venueSummaryCardLayout.venueDetailsText.append("\n");
            binding.venueSummaryCardLayout.venueDetailsText.append(getBoxOfficeMiscInfo());
        }
        return hasBoxOfficeInfo || needsNewLine;
    }


    /**
     * A leading separator is added only when earlier sections wrote text; the title brings its own
     * surrounding newlines.
     */
    private boolean addAccessibilityInformation(Boolean needsNewLine) {
        boolean noAccessibility = isEmpty(venue.getAccessibilityInfo());

        if (!noAccessibility) {
            if (needsNewLine) {
                binding.venueSummaryCardLayout.venueDetailsText.append("\n");
            }
            binding.venueSummaryCardLayout.venueDetailsText.append(getAccessibilityTitle());
            binding.venueSummaryCardLayout.venueDetailsText.append(getAccessibilityInfo());
        }
        return !noAccessibility || needsNewLine;
    }

    /**
     * Only the favorite-status query is cancelled here; VenueFavoriteHandler requests are left to
     * finish.
     */
    public void cancelRequests() {
        if (isFavoriteHandler != null) {
            isFavoriteHandler.cancel();
        }
    }

    /**
     * The icon, the local preference and, when the venue becomes a favorite, the analytics event
     * all update at once. The remote write uses the old state: a favorite is deleted and a
     * non-favorite upserted. On failure, VenueFavoriteHandler.onFailure reverses isFavorite and
     * the preference.
     */
    private void favoriteClicked() {
        boolean wasFavorite = isFavorite;
        isFavorite = !wasFavorite;

        venueFavoriteHandler.start(venue, wasFavorite);
        updateFavoriteButtonStatus();
        if (isFavorite) {
            trackVenueFavorited();
        }
        saveFavoritePreference();

    }

    /**
     * Stores the current isFavorite in the local preference: inserts the venue when it is a
     * favorite, removes it otherwise.
     */
    private void saveFavoritePreference() {
        if (isFavorite) {
            FavoritesUtil.insertFavorite(venue);
        } else {
            FavoritesUtil.removeFavoriteFromPreference(venue);
        }
    }


    /**
     * Returns the builder unbuilt; trackVenueFavorited calls build.
     */
    private VenueFavoritedParams.Builder buildFavoritedParams() {
        VenueFavoritedParams.Builder venueFavoritedParams = new VenueFavoritedParams.Builder();
        venueFavoritedParams.venueId(venue.getId());
        venueFavoritedParams.venueName(venue.getVenueName());
        venueFavoritedParams.venueAddress(venue.getFormattedAddress());
        venueFavoritedParams.venueZip(venue.getPostCode());
        venueFavoritedParams.appPlaform("Native");
        return venueFavoritedParams;
    }

    private void trackVenueFavorited() {
        VenueFavoritedParams venueFavoritedParams = buildFavoritedParams().build();
        SharedToolkit.getEventTracker().logEvent(venueFavoritedParams);
    }

    private void showDistanceToVenue() {
        StringBuilder distanceToShow = new StringBuilder();
        // Without a market location nothing is written, so the view keeps whatever distance text
        // it already had.
        LatLon currentLocation = MarketLocationManager.INSTANCE.getMarketLocation(activity);
        if (currentLocation != null) {
            // Meters divided by meters per unit. Above 9 units the value is truncated, so 12.7
            // shows "12" plus the label; otherwise one decimal is kept, so 3.46 shows "3.5". A
            // distance of 0 or less leaves the string empty.
            double distance = ToolkitHelper.getDistanceFromInMeters(currentLocation.getLat(), currentLocation.getLon(), venue.getLatitude(), venue.getLongitude()) / mDisplayUnitDivisor;
            if (distance > 0) {
                if (distance > 9.0) {
                    distanceToShow.append((int) distance);
                } else {
                    DecimalFormat df = new DecimalFormat("0.0");
                    distanceToShow.append(df.format(distance));
                }
                distanceToShow.append(" ");
                distanceToShow.append(mDistanceUnitLabel);
            }
            if (TmUtil.isEmpty(ToolkitHelper.getFormattedVenuePhoneToDisplay(this.activity, venue))) {
                binding.venueSummaryLayout.venueDistanceAlignedWithPhone.setVisibility(View.VISIBLE);
                binding.venueSummaryLayout.venueDistanceAlignedWithPhone.setText(distanceToShow.toString());
            } else {
                binding.venueSummaryLayout.venueDistanceAlignedWithPhone.setVisibility(View.GONE);
                binding.venueSummaryLayout.venueDistanceAlignedWithPhone.setVisibility(View.VISIBLE);
                binding.venueSummaryLayout.venueDistanceAlignedWithPhone.setText(distanceToShow.toString());
            }
        }
    }

    /**
     * True for null, empty or whitespace-only text; trim runs only after the first check has ruled
     * out null.
     */
    private boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim());
    }

    /**
     * Returns "" rather than null, so the string concatenations and spans built from it never
     * contain the text "null".
     */
    private String getTrimmed(String text) {
        String trimmed = "";
        if (!isEmpty(text)) {
            trimmed = text.trim();
        }
        return trimmed;
    }

    /**
     * Answers whether venue is a favorite: onSuccess stores the result and refreshes the button,
     * and onFinish cancels and clears the handle so a later start begins clean.
     */
    private class IsFavoriteHandler implements DataCallback<Boolean> {

        DataActionHandler handler;

        public void start(Venue venue) {
            if (handler != null) {
                cancel();
            }
            // The returned handle is kept so cancel can stop this request.
            handler = DataServices.isVenueFavorite(venue, this);
        }

        @Override
        public void onSuccess(Boolean data) {
            Timber.d(getClass().getSimpleName() + " isFavoriteHandler.onSuccess()");
            isFavorite = data;
            updateFavoriteButtonStatus();
        }

        @Override
        public void onFailure(Throwable error) {
            Timber.i("IsFavoriteHandler onFailure:" + error.getMessage());
        }

        @Override
        public void onProgress(Progress progress) {
            Timber.i("IsFavoriteHandler onProgress:" + progress);
        }

        public void onFailure() {
            Timber.d(getClass().getSimpleName() + " SetLocationHandler.onFailure()");
            updateFailFavorite();
        }

        @Override
        public void onFinish() {
            cancel();
        }

        /**
         * Can be called repeatedly, because handler is nulled afterwards and a second call then
         * does nothing.
         */
        public void cancel() {
            if (handler != null) {
                handler.cancel();
            }
            handler = null;
        }
    }

    /**
     * Writes a favorite change remotely; the boolean given to start is the state before the tap,
     * and it chooses between delete and upsert.
     */
    private class VenueFavoriteHandler implements DataCallback<Boolean> {

        DataActionHandler handler;
        VenueFavoriteHandler venueFavoriteHandler = this;

        public void start(Venue venue, boolean isFavorite) {
            if (handler != null) {
                cancel();
            }
            if (isFavorite) {
                handler = DataServices.deleteVenueFavorite(venue, this);
            } else {
                handler = DataServices.upsertVenueFavorite(venue, this);
            }


        }

        @Override
        public void onSuccess(Boolean data) {
            Timber.i("VenueFavoriteHandler onSuccess result =  " + data);
        }

        /**
         * Rolls back favoriteClicked by flipping isFavorite back and rewriting the preference to
         * match; the toast and icon refresh are skipped once onDestroy has cleared the activity or
         * binding.
         */
        @Override
        public void onFailure(Throwable error) {
            Timber.i("VenueFavoriteHandler onFailure:" + error.getMessage());
            updateFailFavorite();
            saveFavoritePreference();
            if (activity != null && binding != null) {
                Toast.makeText(activity, "Unable to set favorite", Toast.LENGTH_SHORT).show();
                updateFavoriteButtonStatus();
            }
        }

        @Override
        public void onProgress(Progress progress) {
            Timber.i("VenueFavoriteHandler onProgress:" + progress);
        }

        public void onFailure() {
            Toast.makeText(activity, "Unable to set favorite", Toast.LENGTH_SHORT).show();
            updateFailFavorite();
        }

        @Override
        public void onFinish() {
            cancel();
        }

        public void cancel() {
            if (handler != null) {
                handler.cancel();
            }
            handler = null;
        }
    }
}
