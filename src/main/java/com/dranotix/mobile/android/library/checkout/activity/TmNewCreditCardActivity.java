/*
 * Runs a form for adding or editing a credit card and its billing address, and tells its caller
 * the outcome through the activity result. onCreate wires the views and starts a card-type
 * request; when that request finishes, the country list is built, the default country's regions
 * are requested, and updateUI copies any card being edited into the fields. On submit,
 * validateForm marks bad fields and collectFormData copies the fields into editedPaymentMethod. An
 * existing card is then saved straight through CartManager, while a new card first gets a payment
 * token through CardSaveHandler. The save outcome is handled in onPaymentMethodSaved, and while
 * adding a card a connected Places client swaps the first street line for an autocomplete field
 * whose picks fill the address fields.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Address;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.DisplayUtils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmApplicationInterface;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.system.ContactImporter;
import com.dranotix.android.shared.tracking.EditPaymentInformationParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.util.CountryCodeHelper;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.PlaceAutocompleteAdapter;
import com.dranotix.mobile.android.library.checkout.Fragment.ExpirationDateDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.checkout.CartManager;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.model.Cart;
import com.obrenor.app.checkout.CartSession;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import com.obrenor.app.ws.AchAccountService;
import com.dranotix.mobile.android.library.ui.common.CountryAdapter;
import com.dranotix.mobile.android.library.ui.common.CardTypeAdapter;
import com.dranotix.mobile.android.library.ui.common.StateAdapter;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.model.CardType;
import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.model.PaymentType;
import com.obrenor.app.model.PaymentToken;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Region;

/**
 * Acts as the listener for its own buttons, country spinner and text fields, for CartManager
 * checkout events and for the Google API client. Most CheckoutProgressListener callbacks are left
 * empty; the save result and the payment update refresh are the ones that act.
 */
public class TmNewCreditCardActivity
        extends AbstractCartActivity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener, CheckoutProgressListener, TextWatcher,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code for the contact picker. onRequestPermissionsResult also switches on this value,
     * so a contacts permission result is only handled when it comes back with the same code.
     */
    private static final int ACTIVITY_REQUEST_PICK_CONTACT = 5;
    /**
     * Matches a whole postcode whose whitespace is already removed: a letter from the listed set
     * followed by two digits, or D6W, then exactly four characters that are digits or letters from
     * the same set. Case is handled by listing both forms of each letter. For example C23XY45
     * matches, and C23 XY45 matches only once its space is removed. validateForm applies it only
     * when the country abbreviation is IE.
     */
    private static final Pattern POSTAL_CODE_PATTERN =
            Pattern.compile("(([AaCcDdEeFfHhKkNnPpRrTtVvWwXxYy][0-9][0-9])" +
                    "|([Dd]6[Ww]))[0-9AaCcDdEeFfHhKkNnPpRrTtVvWwXxYy]{4}");

    private EditText cardNumberField;
    private EditText expirationField;
    /**
     * Starts at the current month and year. updateUI overwrites it from an edited card, and
     * validateForm and collectFormData both parse its parts with Integer.valueOf.
     */
    public ExpiryDate expiryDate;
    /**
     * Loaded once in onCreate and set as the right-hand drawable of any field that fails
     * validation.
     */
    public Drawable errorIcon;
    private LinearLayout containerLayout;
    /**
     * Built in onCreate for the Places APIs and handed to the autocomplete adapter. It is
     * connected in onStart only while adding a card and only when Play services report success.
     */
    protected GoogleApiClient googleApiClient;
    private StateAdapter stateAdapter = null;
    private CountryAdapter countryAdapter = null;
    private CardTypeAdapter cardTypeAdapter = null;
    private Spinner countrySpinner;
    private Spinner stateSpinner;
    private Spinner paymentMethodSpinner;
    private EditText firstNameField, lastNameField, streetLine1Field, cityField, postCodeField,
            phoneField;
    private EditText addressLine2Field;
    /**
     * Taken from the PAYMENT_METHOD_ID extra. A non-null value means edit mode: the card type
     * spinner is disabled and the Places client is never connected.
     */
    private String paymentMethodId;

    /**
     * The card as the cart holds it. The form never writes to it until a save succeeds, when
     * onPaymentMethodSaved points it at the saved copy.
     */
    private PaymentMethod existingPaymentMethod;
    /**
     * The object the form reads from and writes into: a copy of existingPaymentMethod, a contact
     * imported in onActivityResult, or a fresh object made by collectFormData.
     */
    private PaymentMethod editedPaymentMethod;

    private Button submitButton;
    private TextView contactsButton;
    /**
     * Defaults to true but is replaced in onCreate by a boolean resource. updateUI and the region
     * setup read it.
     */
    private boolean showStateSpinner = true;
    private boolean showPostCode = true;
    /**
     * Holds the same list object that setCountryList gets, so it carries the placeholder row that
     * setCountryList inserts at index 0. onItemSelected uses the selected row id as an index into
     * it.
     */
    private List<Country> countries;
    /**
     * From the MANAGE_PAYMENT_ACCOUNT extra; when true, the delete menu item is added whatever
     * card is being edited.
     */
    private boolean manageAccount = false;
    private String selectedPaymentMethodId;
    /**
     * The last country row acted on. onItemSelected reloads regions only when the row differs from
     * this value. updateUI records the row it selects here, so the selection callback for that row
     * starts no second region load.
     */
    private int selectedCountryPosition = 0;
    /**
     * Region lists keyed by country id string. RegionLoader.onRegionsLoaded fills it, and
     * onItemSelected and updateUI read it, so each country's regions are fetched once and then
     * served from here.
     */
    private Map<String, List<Region>> regionsByCountry =
            new HashMap<String, List<Region>>();
    /**
     * Country abbreviations used in validateForm and collectFormData. All four waive the state
     * check, IE alone skips the required-postcode check, and NZ becomes the stored region when no
     * state is chosen.
     */
    private final String countryCodeNZ = "NZ";
    private final String countryCodeGB = "GB";
    private final String countryCodeND = "ND";
    private final String countryCodeIE = "IE";
    /**
     * Both handlers are kept so onCartRefresh, which onDestroy also calls, can cancel their
     * pending requests.
     */
    private CardTypeLoader cardTypeLoader;
    private CardSaveHandler cardSaveHandler;

    /*
     * GEOCODE
     */
    private PlaceAutocompleteAdapter placeAdapter;
    private AutoCompleteTextView placeField;
    /**
     * Set from the application in onCreate and passed to the autocomplete adapter.
     * placeResultCallback chooses how to split an address by comparing its string form, such as
     * en_US, against fixed values.
     */
    private Locale geoLocale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything below depends on the base class setup and on the layout set next, because the
        // lazy getters call findViewById.
        super.onCreate(savedInstanceState);
        Logger2.debug("TmNewCreditCardActivity onCreated");
        setContentView(R.layout.activityNewCreditCard);

        View toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        // Moves the toolbar content below the status bar by adding top padding equal to the status
        // bar height.
        toolbar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);

        // Registers before any save can start so the save result reaches onPaymentMethodSaved;
        // onDestroy removes the listener.
        CartManager.addListener(this);

        cardTypeLoader = new CardTypeLoader();
        cardSaveHandler = new CardSaveHandler();

        // Must exist before updateUI runs, since updateUI writes the stored expiry into it.
        expiryDate = new ExpiryDate();

        // Starts the card-type request. When it finishes, CardTypeLoader.onFinish builds the
        // country and state lists and calls updateUI, which reads editedPaymentMethod, set further
        // down in this method.
        cardTypeLoader.load();
        geoLocale = ((TmApplicationInterface) SharedToolkit.getApplicationContext()).getGeoCoderLocale();
        // Built before initViews because getPlaceField passes this client and geoLocale to the
        // autocomplete adapter.
        googleApiClient = new GoogleApiClient.Builder(this)
            .addApi(Places.GEO_DATA_API)
            .addApi(Places.PLACE_DETECTION_API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();

        initViews();
        // The extras decide the mode: a payment method id means edit, and no id means add.
        paymentMethodId = getIntent().getStringExtra("PAYMENT_METHOD_ID");
        manageAccount = getIntent().getBooleanExtra("MANAGE_PAYMENT_ACCOUNT", false);
        selectedPaymentMethodId = getIntent().getStringExtra("SELECTED_PAYMENT_METHOD_ID");
        Logger2.debug("onCreated() paymentid=" + paymentMethodId);
        // In edit mode the form works on a copy, so the cart's stored method keeps its values if
        // the user backs out. If the id is not found in the cart, both fields stay null and the
        // form behaves as an add, while the card type spinner stays disabled.
        if (paymentMethodId != null) {
            existingPaymentMethod = CartManager.getInstance().getPaymentMethod(paymentMethodId);
            if (existingPaymentMethod != null) {
                editedPaymentMethod = existingPaymentMethod.copy();
            }
            paymentMethodSpinner.setEnabled(false);
            Logger2.debug("onCreated() paymentMethod=" + existingPaymentMethod);
            Logger2.debug("onCreated() paymentMethodEdit=" + editedPaymentMethod);
        }

        setTitle(existingPaymentMethod != null ? R.string.editCreditCardTitle
                : R.string.addCreditCardTitle);

        errorIcon = getResources()
                .getDrawable(R.drawable.errorIcon);

        // These resource flags only switch each view's visibility here. The checks in validateForm
        // run on their own terms.
        showStateSpinner = getResources().getBoolean(R.bool.showStateSpinner);
        boolean showAddressLine2 = getResources().getBoolean(R.bool.showAddressLine2);
        getAddressLine2Field().setVisibility(showAddressLine2 ? View.VISIBLE : View.GONE);
        getStateSpinner().setVisibility(showStateSpinner ? View.VISIBLE : View.GONE);

        // Greys the card number when editing. updateUI later puts the masked number into the field
        // and disables it.
        if (existingPaymentMethod != null) {
            getCardNumberField().setTextColor(
                    getResources().getColor(R.color.disabledTextColor));
        }

        showPostCode = getResources().getBoolean(R.bool.showPostCode);
        getPostCodeField().setVisibility(showPostCode ? View.VISIBLE : View.GONE);

        //Prevent Screenshots from being taken
        if (!SharedToolkit.isDebuggable()) {
            // Runs only in non-debuggable builds. FLAG_SECURE blocks screenshots and hides the
            // window content in the recent-apps view.
            getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Pairs with the delayElapsed check at the start of onClick. The contacts button turns the
        // delay off again before it leaves the screen.
        setDelayEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Place autocomplete is offered only when adding a card. In edit mode the client is never
        // connected, so onConnected never swaps the street field for the place field.
        if (paymentMethodId == null) {
            // Starts at -1 so the connect check below fails when the availability query is skipped
            // because the activity is finishing, or when it throws.
            int googleError = -1;
            if (!isFinishing()) {
                try {
                    // An IllegalAccessError from the Play services check is reported to
                    // Crashlytics and does not crash the screen.
                    googleError = GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(this);
                } catch (IllegalAccessError e) {
                    Crashlytics.logException(e);
                }
            }
            if (googleApiClient != null && googleError == ConnectionResult.SUCCESS) {
                googleApiClient.connect();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnects only a connected client; in edit mode the client was never connected and
        // nothing happens.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Once Places connects, address entry moves to the autocomplete field. validateForm copies
        // the place text into the hidden street field when that field is empty, so the street
        // check still passes.
        getStreetLine1Field().setVisibility(View.GONE);
        getPlaceField().setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Goes back to manual street entry while the connection is suspended.
        getStreetLine1Field().setVisibility(View.VISIBLE);
        getPlaceField().setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.newCreditCard, menu);
        // Delete is offered in account management, or when editing a card other than the one
        // currently selected for checkout. For example, editing card A while A is the selected
        // method adds no delete item unless manageAccount is true.
        if ((existingPaymentMethod != null && !selectedPaymentMethodId.equals(paymentMethodId))
                || manageAccount) {
            menuInflater.inflate(R.menu.deleteCreditCard, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete request goes out only after the user confirms. A successful save callback
        // with a null method, handled in onPaymentMethodSaved, removes paymentMethodId from the
        // cart.
        if (R.id.menuDelete == item.getItemId()) {
            AlertDialogBox
                .createConfirmationDialog(
                    this,
                    "Delete this credit card?",
                    getString(R.string.deleteCreditCardMessage),
                    "Cancel",
                    "Delete",
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CartManager.getInstance().deletePaymentMethod(existingPaymentMethod);
                            showProgress();
                            // Tracking is sent only when a tracker exists and the device reports a
                            // connection.
                            if (SharedToolkit.getTracker() != null && SharedToolkit.isConnected(getApplicationContext())) {
                                SharedToolkit.getTracker().removePaymentOption("checkout",
                                        createTrackerParams());
                            }
                        }
                    })
                .show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCartRefresh() {
        // Cancels any pending card-type and token requests. onDestroy also calls this after it
        // removes the listeners.
        super.onCartRefresh();
        if (cardTypeLoader != null) {
            cardTypeLoader.cancel();
        }
        if (cardSaveHandler != null) {
            cardSaveHandler.cancel();
        }
    }

    private void updateUI() {
        // Nothing is shown when adding a card with no imported contact; the fields keep their
        // current values.
        if (editedPaymentMethod == null) {
            return;
        }
        Logger2.debug("TmNewCC updateUI paymentMethodEdit: {}" + editedPaymentMethod);
        String name = editedPaymentMethod.getFirstName();
        setTextIfPresent(getFirstNameField(), name);
        name = editedPaymentMethod.getLastName();
        setTextIfPresent(getLastNameField(), name);

        Address address = editedPaymentMethod.getAddress();
        if (address != null) {
            String streetLine1 = address.getStreetLine1();
            setTextIfPresent(getStreetLine1Field(), streetLine1);
            String streetLine2 = address.getStreetLine2();
            // setTextIfPresent already skips null, and this check also skips an empty second line,
            // so the field keeps what it had.
            if (!StringUtils.isEmpty(streetLine2)) {
                setTextIfPresent(getAddressLine2Field(), streetLine2);
            }
            String city = address.getCity();
            setTextIfPresent(getCityField(), city);
            String postCode = address.getPostCode();
            setTextIfPresent(getPostCodeField(), postCode);
            // A country id of zero or less is replaced on the edited copy by the default country
            // id, so the country lookup below can find a row.
            if (address.getCountryId() <= 0) {
                address.setCountryId(SharedToolkit.getApplicationContext().getResources()
                        .getInteger(R.integer.defaultCountryId));
            }
        }

        String phone = editedPaymentMethod.getHomePhone();
        setTextIfPresent(getPhoneField(), phone);

        PaymentCard paymentCard = editedPaymentMethod.getPaymentCard();
        Logger2.debug("updateUI() payment card=" + paymentCard);

        if (paymentCard != null) {
            String lastFourDigits = paymentCard.getLast4Digits();
            // Only the last four digits are shown, so last four 1234 gives '**** **** **** 1234'
            // and an empty value gives an empty field. The field is then disabled, and
            // collectFormData later reads this masked text as the number.
            String cardText = (StringUtils.isEmpty(lastFourDigits) ? ""
                    : "**** **** **** " + lastFourDigits);

            setTextIfPresent(getCardNumberField(), cardText);
            cardNumberField.setEnabled(false);

            int expirationMonth = paymentCard.getExpirationMonth();
            int expirationYear = paymentCard.getExpirationYear();

            // Copies the stored month and year into expiryDate, so a save that never opens the
            // expiration dialog keeps them.
            expiryDate.setExpirationMonth(Integer.toString(expirationMonth));
            expiryDate.setExpirationYear(Integer.toString(expirationYear));

            //To reformat the date
            if (expirationMonth < 10) {
                // Pads months below 10 to two digits: month 3 shows as 03 followed by a slash and
                // the year, and month 11 shows as 11 and the year.
                getExpirationField()
                    .setText(
                        String.format("%02d", expirationMonth)
                        + "/"
                        + expirationYear);
            } else {
                getExpirationField()
                    .setText(expirationMonth + "/" + expirationYear);
            }

            // A stored card that fails the expiration check is flagged on load with the error icon
            // and red text; validateForm runs the same check again on submit.
            if (!Utils.isExpirationDateValid(Integer.valueOf(expirationMonth),
                    Integer.valueOf(expirationYear))) {
                getExpirationField().setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getResources().getDrawable(R.drawable.errorIcon),
                        null);
                getExpirationField().setTextColor(Color.RED);
            } else {
                getExpirationField().setTextColor(Color.BLACK);
            }

            // The card type list may not have arrived yet; once it has, the adapter maps the
            // method to its row.
            if (cardTypeAdapter != null) {
                int selectedCardTypePosition = cardTypeAdapter.getPositionForPaymentMethod(editedPaymentMethod);
                getPaymentMethodSpinner().setSelection(selectedCardTypePosition);
            }
        }

        // Selects the country of the card's address. When the state spinner is shown, it also
        // rebuilds the region list from the cache for that country and selects the saved state. A
        // position of -1 means the country is not in the list, and the spinners stay as they were.
        if ((countryAdapter != null) && (editedPaymentMethod != null)) {
            int position = countryAdapter.getPositionForAddress(address);

            if (position != -1) {
                getCountrySpinner().setSelection(position);
                selectedCountryPosition = position;
                if (showStateSpinner) {
                    Logger2.debug("Setting states list to country: "
                            + address.getCountryId());
                    // Uses regions cached by RegionLoader; a country not yet loaded gives null,
                    // which setStateList turns into an empty list.
                    setStateList(regionsByCountry.get("" + address.getCountryId()));
                    int stateIndex = stateAdapter.getPositionForAddress(address);
                    if (stateIndex != -1) {
                        getStateSpinner().setSelection(stateIndex, true);
                    }
                }
            }
        } else if (showStateSpinner) {
            Logger2.debug("Setting default country states and default state" + " selection");
            setStateList(regionsByCountry.get("" + getResources().getInteger(R.integer.defaultCountryId)));
        }
    }

    /**
     * Stores the list for onItemSelected and starts a region request for the default country. That
     * request is marked reapplyModel so updateUI runs again once the regions exist. If no country
     * has the default id, no request starts.
     */
    private void initStateLists(List<Country> countries) {
        this.countries = countries;
        if (countries != null && !countries.isEmpty()) {
            Logger2.debug("initStateLists, countryListSize = " + countries.size());
            int defaultCountryId = SharedToolkit.getApplicationContext().getResources()
                    .getInteger(R.integer.defaultCountryId);
            for (Country c : countries) {
                // Country ids are strings, so the integer resource is converted before the
                // comparison.
                if (c.getId().equals(String.valueOf(defaultCountryId))) {
                    RegionLoader defaultRegionsHandler = new RegionLoader();
                    defaultRegionsHandler.reapplyModel = true;
                    defaultRegionsHandler.load(c);
                    break;
                }
            }
        }
    }

    /**
     * Null leaves the field's current text, so an imported contact with a missing value keeps what
     * the user typed.
     */
    private void setTextIfPresent(EditText view, String text) {
        if (text != null) {
            view.setText(text);
        }
    }

    /**
     * Calls each lazy getter once for its side effects: finding the view, attaching listeners and,
     * for the expiration field, filling in the current month. The other fields are looked up and
     * get their watcher on first access through their getters.
     */
    private void initViews() {
        getCountrySpinner();
        getStateSpinner();
        getPaymentMethodSpinner();
        getContactsButton();
        getExpirationField();
        getSubmitButton();
        getPlaceField();
        getContainerLayout();
    }

    private Button getSubmitButton() {
        // Like the getters below, this finds the view once and attaches this activity as its
        // listener on first access, so later calls return the same wired view.
        if (submitButton == null) {
            submitButton = (Button) findViewById(R.id.submitButton);
            submitButton.setOnClickListener(this);
        }
        return submitButton;
    }

    private TextView getContactsButton() {
        if (contactsButton == null) {
            contactsButton = (TextView) findViewById(R.id.importContactButton);
            contactsButton.setOnClickListener(this);
        }
        return contactsButton;
    }

    private void setStateList(List<Region> regions) {
        // A null list is treated as empty, so the spinner ends up with an adapter either way.
        if (regions == null) {
            regions = new ArrayList<Region>();
        }

        // Inserts a 'select state' row with id -1 and an empty abbreviation unless the first row
        // already has an empty abbreviation. This keeps repeated calls on a cached list from
        // stacking placeholders, and leaves an empty list without one.
        if (!regions.isEmpty() && !regions.get(0).getAbbrev().equals("")) {
            Region emptyRegion = new Region();
            emptyRegion.setId("" + -1);
            emptyRegion.setStateName(getString(R.string.selectState));
            emptyRegion.setAbbrev("");
            regions.add(0, emptyRegion);
        }

        this.stateAdapter =
                new StateAdapter(this, regions);

        getStateSpinner().setAdapter(stateAdapter);
    }

    private void setCountryList(List<Country> countries) {
        // Inserts a 'select country' row with id -1 unless it is already first. This changes the
        // caller's list, and initStateLists stores that same list, so positions in countries line
        // up with the adapter.
        if (!countries.isEmpty() && !countries.get(0).getId().equals("-1")) {
            Country emptyCountry = new Country();
            emptyCountry.setId("" + -1);
            emptyCountry.setCountryName(getString(R.string.selectCountry));
            emptyCountry.setAbbrev("");
            countries.add(0, emptyCountry);
        }

        this.countryAdapter =
                new CountryAdapter(this, countries);

        Spinner countrySpinner = getCountrySpinner();
        countrySpinner.setAdapter(countryAdapter);
        int defaultCountryId = SharedToolkit.getApplicationContext().getResources()
                .getInteger(R.integer.defaultCountryId);
        int defaultCountryIdPos = countryAdapter
                .getCountryIdPosition(String.valueOf(defaultCountryId));
        Logger2.debug("countryAdapter.getCountryIdPosition(\"" + defaultCountryId
                + "\")=" + defaultCountryIdPos);
        // Falls back to row 0, the placeholder, when the default country is not in the list.
        if (defaultCountryIdPos == -1) {
            defaultCountryIdPos = 0;
        }
        getCountrySpinner().setSelection(defaultCountryIdPos);
    }

    private void setCardTypeList(List<CardType> cardTypes) {
        // Inserts a 'select card type' row with an empty code and no id when the first row has a
        // non-empty id. validateForm rejects the row because its id is empty.
        if (cardTypes.size() > 0 && !cardTypes.get(0).getId().equals("")) {
            CardType emptyCardType = new CardType();
            emptyCardType.setCardType(getString(R.string.selectCardType));
            emptyCardType.setCode("");
            cardTypes.add(0, emptyCardType);
        }
        this.cardTypeAdapter =
                new CardTypeAdapter(this,
                        cardTypes);

        getPaymentMethodSpinner().setAdapter(cardTypeAdapter);
    }

    private LinearLayout getContainerLayout() {
        if (containerLayout == null) {
            containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        }
        return containerLayout;
    }

    private EditText getFirstNameField() {
        if (firstNameField == null) {
            firstNameField = (EditText) findViewById(R.id.firstName);
            firstNameField.addTextChangedListener(this);
        }
        return firstNameField;
    }

    private EditText getLastNameField() {
        if (lastNameField == null) {
            lastNameField = (EditText) findViewById(R.id.lastName);
            lastNameField.addTextChangedListener(this);
        }
        return lastNameField;
    }

    private EditText getStreetLine1Field() {
        if (streetLine1Field == null) {
            streetLine1Field = (EditText) findViewById(R.id.streetLine1);
            streetLine1Field.addTextChangedListener(this);
        }
        return streetLine1Field;
    }

    private AutoCompleteTextView getPlaceField() {
        if (placeField == null) {
            placeField = (AutoCompleteTextView) findViewById(R.id.placeAutocomplete);
            // placeClickListener is set by a field initializer, so it already exists when onCreate
            // reaches this getter.
            placeField.setOnItemClickListener(placeClickListener);
            // Suggestions are limited to geocode results and use geoLocale. This needs
            // googleApiClient and geoLocale, which onCreate sets before it calls initViews.
            placeAdapter = new PlaceAutocompleteAdapter(this, R.layout.placeAutocompleteItem,
                googleApiClient, new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_GEOCODE)
                .build(), geoLocale);
            placeField.setAdapter(placeAdapter);
        }
        return placeField;
    }


    private EditText getAddressLine2Field() {
        if (addressLine2Field == null) {
            addressLine2Field = (EditText) findViewById(R.id.streetLine2);
            addressLine2Field.addTextChangedListener(this);
        }
        return addressLine2Field;
    }

    private EditText getCityField() {
        if (cityField == null) {
            cityField = (EditText) findViewById(R.id.city);
            cityField.addTextChangedListener(this);
        }
        return cityField;
    }

    private Spinner getStateSpinner() {
        if (stateSpinner == null) {
            // No selection listener is attached; validateForm and collectFormData read the state
            // directly at submit time.
            stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
            stateSpinner.setEnabled(true);
        }
        return stateSpinner;
    }

    private EditText getPostCodeField() {
        if (postCodeField == null) {
            postCodeField = (EditText) findViewById(R.id.postCode);
            postCodeField.addTextChangedListener(this);
        }
        return postCodeField;
    }

    private Spinner getCountrySpinner() {
        if (countrySpinner == null) {
            // This activity is the only selection listener on any spinner, so every onItemSelected
            // call, whether from a user pick or from setSelection, is a country change.
            countrySpinner = (Spinner) findViewById(R.id.countrySpinner);
            countrySpinner.setClickable(true);
            countrySpinner.setOnItemSelectedListener(this);
            countrySpinner.setEnabled(true);
        }
        return countrySpinner;
    }

    private EditText getPhoneField() {
        if (phoneField == null) {
            phoneField = (EditText) findViewById(R.id.phone);
            phoneField.addTextChangedListener(this);
        }
        return phoneField;
    }

    private Spinner getPaymentMethodSpinner() {
        if (paymentMethodSpinner == null) {
            // No listener is attached; the card type is read only in validateForm and
            // collectFormData.
            paymentMethodSpinner = (Spinner) findViewById(R.id.cardTypeSpinner);
        }
        return paymentMethodSpinner;
    }

    private EditText getCardNumberField() {
        if (cardNumberField == null) {
            cardNumberField = (EditText) findViewById(R.id.cardNumber);
            cardNumberField.addTextChangedListener(this);
        }
        return cardNumberField;
    }

    public EditText getExpirationField() {
        if (expirationField == null) {
            expirationField = (EditText) findViewById(R.id.expirationDate);
            expirationField.addTextChangedListener(this);

            // Tapping opens ExpirationDateDialogFragment and passes it this activity.
            expirationField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExpirationDateDialogFragment newFragment = new ExpirationDateDialogFragment(
                            TmNewCreditCardActivity.this);
                    newFragment.show(getFragmentManager(), "datePicker");
                }
            });

            // Calendar months count from zero, hence the +1. The starting text matches the
            // defaults in ExpiryDate.
            int expirationMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int expirationYear = Calendar.getInstance().get(Calendar.YEAR);

            //To reformat the date
            if (expirationMonth < 10) {
                expirationField
                    .setText(String.format("%02d", expirationMonth) + "/"
                            + expirationYear);
            } else {
                expirationField.setText(expirationMonth + "/" + expirationYear);
            }

        }
        return expirationField;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit in a watched field clears every error marker at once, not just the marker on
        // the edited field.
        clearErrorIndicators();
    }

    private void collectFormData() {
        // Creates the method, address and card when they are missing, so an add fills fresh
        // objects and an edit writes into the copy.
        if (editedPaymentMethod == null) {
            editedPaymentMethod = new PaymentMethod();
        }
        Address address = editedPaymentMethod.getAddress();
        if (address == null) {
            address = new Address();
            editedPaymentMethod.setAddress(address);
        }
        PaymentCard paymentCard = editedPaymentMethod.getPaymentCard();
        if (paymentCard == null) {
            paymentCard = new PaymentCard();
            editedPaymentMethod.setPaymentCard(paymentCard);
        }

        // validateForm has already rejected the placeholder row, whose id is empty.
        CardType cardType = (CardType) getPaymentMethodSpinner().getSelectedItem();

        //get expiry date
        String expiryMonth = expiryDate.getExpirationMonth();
        String expiryYear = expiryDate.getExpirationYear();

        /*
         * ADDRESS
         */

        address.setStreetLine1(getStreetLine1Field().getText().toString()
                .trim());
        if (getAddressLine2Field().getText() != null) {
            address.setStreetLine2(getAddressLine2Field().getText().toString().trim());
        }
        address.setCity(getCityField().getText().toString().trim());
        Region stateRegion = (Region) getStateSpinner().getSelectedItem();
        Country country = null;

        // The postcode is stored without whitespace and in upper case, so ' ab1 2cd ' becomes
        // 'AB12CD'.
        address.setPostCode(getPostCodeField().getText().toString().replaceAll("\\s+", "").toUpperCase());

        // With the country spinner enabled, the selected row's id is parsed into the address;
        // otherwise the id is set to 0.
        if (getCountrySpinner().isEnabled()) {
            country = (Country) getCountrySpinner().getSelectedItem();
            address.setCountryId(Integer.parseInt(country.getId()));
        } else {
            address.setCountryId(0);
        }

        String countryCode = country.getAbbrev();

        // A chosen state's abbreviation is used first. With none, NZ addresses store the country
        // code as the region and every other country stores an empty string.
        if (stateRegion != null && !StringUtils.isEmpty(stateRegion.getAbbrev())) {
            address.setRegion(stateRegion.getAbbrev());
        } else {
            if (countryCode.equals(countryCodeNZ)) {
                address.setRegion(countryCode);
            } else {
                address.setRegion("");
            }
        }

        /*
         * CARD
         */
        paymentCard.setBrand(cardType.getCardType());
        // The brand is the card type's display text and the issuer is its code.
        paymentCard.setIssuer(cardType.getCode());
        // Parses the expiryDate strings the same way validateForm already did before calling this.
        paymentCard.setExpirationMonth(Integer.valueOf(expiryMonth));
        paymentCard.setExpirationYear(Integer.valueOf(expiryYear));
        // The raw field text is sent. In edit mode the disabled field holds the masked text set by
        // updateUI.
        paymentCard.setNumber(getCardNumberField().getText().toString());
        editedPaymentMethod.setFirstName(getFirstNameField().getText()
                .toString().trim());
        editedPaymentMethod.setLastName(getLastNameField().getText()
                .toString().trim());
        editedPaymentMethod.setHomePhone(getPhoneField().getText()
                .toString().trim());
        editedPaymentMethod.setType(PaymentType.CREDIT_CARD);
    }

    @Override
    public void onClick(View view) {
        // The tapped view is disabled for 3000 ms, even when the click is then ignored below.
        disableViewTemporarily(view, 3000L);

        Logger2.debug("TmPaymentOptionsActivity,onClick,safeToAllowClicksNow=" + delayElapsed);
        // Clicks are dropped until the base class's click delay has passed.
        if (!delayElapsed) {
            return;
        }

        int id = view.getId();
        if (R.id.submitButton == id) {
            if (!validateForm()) {
                return;
            }
            collectFormData();
            // An edited card with an id is saved straight away without a token. A new card first
            // requests a payment token through CardSaveHandler, and its success continues the
            // save. In both cases the save result is handled in onPaymentMethodSaved.
            if (editedPaymentMethod != null && editedPaymentMethod.getId() != null) {
                CartManager.getInstance()
                    .savePaymentMethod(editedPaymentMethod, null, false);
                showProgress();
            } else {
                // Progress is shown before the token request so it covers both steps of a new-card
                // save.
                showProgress();
                cardSaveHandler.save();
            }
        } else if (getContactsButton() == view) {
            // Turns the click delay off before leaving for the picker or the permission prompt.
            setDelayEnabled(false);
            // With permission, the system contact picker opens and the chosen contact returns in
            // onActivityResult. Without it, the answer to the permission request arrives in
            // onRequestPermissionsResult and the user has to tap again.
            if (PermissionUtil.hasContactsReadPermission()) {
                Intent intent =
                        new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityTracked(intent, ACTIVITY_REQUEST_PICK_CONTACT);
            } else {
                PermissionUtil.requestReadContactsPermission(this);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
                               long id) {
        Logger2.debug("onItemSelected, parent = " + parent + ", view = " + view
                + ", position = " + position + ", rowId = " + id);
        Logger2.debug("countrySelection = " + selectedCountryPosition);
        // A row id of 0, the placeholder, is ignored, so it neither reloads nor clears the states.
        // The row id serves as the index into both countryAdapter and countries.
        if (countryAdapter != null && id != 0) {
            int countrySelection = (int) id;
            if (countrySelection != selectedCountryPosition) {
                selectedCountryPosition = countrySelection;

                String countryId =
                        countryAdapter.get(selectedCountryPosition).getId();
                Logger2.debug("countrySelection countryId = " + countryId);

                List<Region> states = regionsByCountry.get(countryId);

                // StringUtils.isEmpty is given the cached list: a missing or empty list starts a
                // fetch, and a cached one is shown at once.
                if (StringUtils.isEmpty(states)) {
                    new RegionLoader().load(countries.get(selectedCountryPosition));
                } else {
                    refreshStates(states);
                }
            }
        }

        // Clears the error markers on every country selection, including the placeholder.
        clearErrorIndicators();
    }

    private void refreshStates(List<Region> states) {
        // Rebuilds the state adapter for the given regions, binds it to the spinner and tells it
        // its data has changed.
        setStateList(states);
        stateSpinner.setAdapter(stateAdapter);
        stateAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data for this request code is treated as a picked contact,
        // whatever the resultCode.
        if (requestCode == ACTIVITY_REQUEST_PICK_CONTACT && data != null) {
            String contactUriStr = data.getDataString();
            // The imported contact replaces editedPaymentMethod entirely. In edit mode the
            // original id is copied over so the later save still updates the same card.
            editedPaymentMethod = ContactImporter.getContactInfo(contactUriStr);
            if (existingPaymentMethod != null && editedPaymentMethod != null) {
                editedPaymentMethod.setId(existingPaymentMethod.getId());
            }
            // updateUI may rewrite the card number field. The typed number is kept here and put
            // back afterwards.
            String cardNumber =
                    (getCardNumberField().getText() != null
                            && !StringUtils.isEmpty(
                                    getCardNumberField().getText().toString()) ? getCardNumberField()
                                            .getText().toString() : "");
            updateUI();
            getCardNumberField().setText(cardNumber);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


    private void showPaymentError(boolean isAdd, Throwable throwable) {
        // Chooses add or update wording from isAdd. A DataOperationException with an error code
        // gets the error dialog built from that exception. Anything else, including a null
        // throwable, gets a plain notification with the generic title and message.
        String message = getString(
                isAdd ? R.string.addCardErrorMessage : R.string.updateCardErrorMessage);
        AlertDialog dialog = null;
        if (throwable instanceof DataOperationException) {
            DataOperationException ue = (DataOperationException) throwable;
            if (ue.getErrorCode() != null) {
                dialog =
                        AlertDialogBox.createErrorDialog(this, message, ue, null);
                dialog.show();
            }
        }

        if (dialog == null) {
            AlertDialogBox.createNotificationDialog(this,
                    getString(isAdd ? R.string.addCardErrorTitle
                            : R.string.updateCardErrorTitle),
                    message, null).show();
        }
    }

    private void clearErrorIndicators() {
        // Clears every field's error icon and hides every error label, undoing whatever
        // validateForm marked. Calling the getters here also wires any field that had not been
        // looked up yet.
        getFirstNameField().setCompoundDrawablesWithIntrinsicBounds(null, null,
            null, null);
        getLastNameField().setCompoundDrawablesWithIntrinsicBounds(null, null,
            null, null);
        getStreetLine1Field().setCompoundDrawablesWithIntrinsicBounds(null,
            null, null, null);
        getCityField().setCompoundDrawablesWithIntrinsicBounds(null, null,
            null, null);
        getPostCodeField().setCompoundDrawablesWithIntrinsicBounds(null, null,
            null, null);
        getPhoneField().setCompoundDrawablesWithIntrinsicBounds(null, null,
            null, null);
        getCardNumberField().setCompoundDrawablesWithIntrinsicBounds(null,
            null, null, null);
        getExpirationField().setCompoundDrawablesWithIntrinsicBounds(null,
            null, null, null);
        getAddressLine2Field().setCompoundDrawablesWithIntrinsicBounds(null,
                null, null, null);

        findViewById(R.id.firstNameError)
                .setVisibility(View.GONE);
        findViewById(R.id.lastNameError)
                .setVisibility(View.GONE);
        findViewById(R.id.streetLine1Error)
                .setVisibility(View.GONE);
        findViewById(R.id.cityError)
                .setVisibility(View.GONE);
        findViewById(R.id.postCodeError)
                .setVisibility(View.GONE);
        findViewById(R.id.postCodeFormatError)
                .setVisibility(View.GONE);
        findViewById(R.id.phoneError)
                .setVisibility(View.GONE);
        findViewById(R.id.cardNumberError)
                .setVisibility(View.GONE);
        findViewById(R.id.streetLine2Error)
                .setVisibility(View.GONE);
        findViewById(R.id.stateError)
                .setVisibility(View.GONE);
        findViewById(R.id.countryError)
                .setVisibility(View.GONE);
        findViewById(R.id.cardTypeError)
                .setVisibility(View.GONE);
        findViewById(R.id.expirationDateError)
                .setVisibility(View.GONE);
    }

    private void removeTextWatchers() {
        // Detaches this activity's text watcher from each text field; the place field never had
        // one.
        getFirstNameField().removeTextChangedListener(this);
        getLastNameField().removeTextChangedListener(this);
        getStreetLine1Field().removeTextChangedListener(this);
        getCityField().removeTextChangedListener(this);
        getPostCodeField().removeTextChangedListener(this);
        getPhoneField().removeTextChangedListener(this);
        getCardNumberField().removeTextChangedListener(this);
        getExpirationField().removeTextChangedListener(this);
        getAddressLine2Field().removeTextChangedListener(this);
    }

    private boolean validateRequiredField(EditText field) {
        // Text that is only whitespace counts as empty. On failure only the icon is set, and the
        // caller shows the matching label.
        if (StringUtils.isEmpty(field.getText().toString().trim())) {
            field.setCompoundDrawablesWithIntrinsicBounds(null, null, errorIcon,
                    null);
            return false;
        } else {
            return true;
        }
    }

    private boolean isValidPostCode(String postCode) {
        // matches() needs the whole string to fit the pattern, so callers strip whitespace first.
        return POSTAL_CODE_PATTERN.matcher(postCode).matches();
    }

    private boolean validateForm() {
        // Runs every check rather than stopping at the first failure, so all bad fields are marked
        // at once. It returns true only when no check failed.
        boolean isValid = true;
        /*
         * validate First Name
         */
        if (!validateRequiredField(getFirstNameField())) {
            findViewById(R.id.firstNameError)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        /*
         * validate Last Name
         */
        if (!validateRequiredField(getLastNameField())) {
            findViewById(R.id.lastNameError)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        /*
         * validate address line 1
         */
        if (StringUtils.isEmpty((getStreetLine1Field().getText().toString().trim()))
            && !StringUtils.isEmpty((getPlaceField().getText().toString().trim()))) {
            // get the text from the placeAddressText field
            getStreetLine1Field().setText(getPlaceField().getText());
        }

        // When the place field took over, its text was copied into an empty street field just
        // above, so this check covers both ways of entering the street.
        if (!validateRequiredField(getStreetLine1Field())) {
            findViewById(R.id.streetLine1Error)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        /*
         * validate city
         */
        if (!validateRequiredField(getCityField())) {
            findViewById(R.id.cityError)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        /*
         * validate country
         */
        Country country = (Country) getCountrySpinner().getSelectedItem();
        // The placeholder row has id -1 and fails here, as does any id of 0 or below.
        if (country == null || !(Integer.parseInt(country.getId()) > 0)) {
            findViewById(R.id.countryError)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        /*
         * validate state
         */
        Region state = (Region) getStateSpinner().getSelectedItem();
        String countryAbbrev = country != null ? country.getAbbrev() : "";
        // NZ, GB, ND and IE need no state. Any other country needs a selected state with a
        // non-empty abbreviation, which the placeholder row lacks.
        boolean isNZBasedCountry =
                countryAbbrev.equals(countryCodeNZ)
                || countryAbbrev.equals(countryCodeGB)
                || countryAbbrev.equals(countryCodeND)
                || countryAbbrev.equals(countryCodeIE);
        boolean isIreland = (countryAbbrev.equals(countryCodeIE));
        if (!(isNZBasedCountry || (state != null && !StringUtils
                .isEmpty((state.getAbbrev()))))) {
            findViewById(R.id.stateError)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        // Ireland alone skips the required-postcode check. An Irish postcode that was entered must
        // still fit POSTAL_CODE_PATTERN below.
        if (!isIreland) {
            /*
            * validate postcode
            */
            if (!validateRequiredField(getPostCodeField())) {
                findViewById(R.id.postCodeError)
                        .setVisibility(View.VISIBLE);
                isValid = false;
            }
        }

        /*
         * validate Ireland postcode format
         */
        if (countryAbbrev.equals(countryCodeIE)
                && !getPostCodeField().getText().toString().isEmpty()
                && !isValidPostCode(getPostCodeField().getText().toString().replaceAll("\\s+", ""))) {
            // Reached only for IE with non-empty text that fails the pattern after whitespace is
            // removed. For example, C23 XY45 passes as C23XY45, while C23 fails.
            findViewById(R.id.postCodeFormatError)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        /*
         * validate phone
         */
        if (!validateRequiredField(getPhoneField())) {
            findViewById(R.id.phoneError)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        /*
         * validate the card type
         */
        CardType cardType = (CardType) getPaymentMethodSpinner().getSelectedItem();
        // The card type placeholder never gets an id, so the empty-id check rejects it.
        if (cardType == null || StringUtils.isEmpty(cardType.getId())) {
            findViewById(R.id.cardTypeError)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        /*
         * validate Card Number
         */
        if (!validateRequiredField(getCardNumberField())) {
            findViewById(R.id.cardNumberError)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        //Check if expiry date is valid
        String month = expiryDate.getExpirationMonth();
        String year = expiryDate.getExpirationYear();

        // Utils.isExpirationDateValid decides the result. The text is recoloured either way, so a
        // red state left by an earlier failure is cleared once the date passes.
        if (!Utils.isExpirationDateValid(Integer.valueOf(month), Integer.valueOf(year))) {
            getExpirationField().setCompoundDrawablesWithIntrinsicBounds(null, null, errorIcon, null);
            getExpirationField().setTextColor(Color.RED);
            findViewById(R.id.expirationDateError)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            getExpirationField().setTextColor(Color.BLACK);
        }

        boolean requireAddressLine2 = getResources().getBoolean(R.bool.requireAddressLine2);
        boolean showAddressLine2 = getResources().getBoolean(R.bool.showAddressLine2);

        /*
         * validate address line 2
         */
        if (requireAddressLine2 && showAddressLine2 && getAddressLine2Field().getText() != null
                && StringUtils.isEmpty(getAddressLine2Field().getText().toString())) {
            getAddressLine2Field().setCompoundDrawablesWithIntrinsicBounds(
                    null, null, errorIcon, null);
            findViewById(R.id.streetLine2Error)
                    .setVisibility(View.VISIBLE);
            isValid = false;
        }

        return isValid;
    }

    private void warnIfCountryUnsupported() {
        // Runs after the country list is built. If the card being edited has a country id that is
        // not in the adapter, it shows a notice whose button cancels the screen and closes it.
        // With no edited card or no adapter, it does nothing.
        boolean showDialog = false;

        if (editedPaymentMethod != null && countryAdapter != null) {
            int position =
                    countryAdapter.getCountryIdPosition("" + editedPaymentMethod.getAddress().getCountryId());
            if (position == -1) {
                showDialog = true;
            }
        }

        if (showDialog) {
            // The method reference fits DialogInterface.OnClickListener, so dismissAndFinish runs
            // when the notice is acknowledged.
            DialogInterface.OnClickListener l = this::dismissAndFinish;

            AlertDialogBox
                    .createNotificationDialog(this, getString(R.string.unsupportedCountryTitle),
                            getString(R.string.unsupportedCountryMessage), l)
                    .show();
        }
    }

    private void dismissAndFinish(DialogInterface dialog, int which) {
        // Leaves with RESULT_CANCELED so the caller sees no change.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPaymentUpdateRefresh() {
        // Hands the payment update refresh to the base class's timer-expired dialog.
        showTimerExpiredDialog();
    }

    @Override
    public void onPaymentMethodSaved(boolean success, PaymentMethod paymentMethod,
                                     Throwable throwable) {
        // On success the result code is RESULT_OK. Failures on this path set no result and keep
        // the screen open with an error dialog.
        if (success) {
            int resultCode = Activity.RESULT_OK;
            // "action" extra: 2 = new card added, 1 = existing card updated
            int state = 0;
            hideProgress();
            // A success with no returned method removes paymentMethodId from the cart and finishes
            // with action 0.
            if (paymentMethod == null) {
                CartManager.getInstance().removePaymentMethod(paymentMethodId);
            } else {
                CartSession cart = CartManager.getInstance();

                // Whether this is an add or an update depends on whether the form started from a
                // stored card that had an id.
                boolean addMethod =
                        (existingPaymentMethod == null) || existingPaymentMethod.getId() == null;
                if (addMethod) {
                    // if it's a new card we need to set the id.
                    if (editedPaymentMethod != null) {
                        editedPaymentMethod.setId(paymentMethod.getId());
                        cart.addPaymentMethod(editedPaymentMethod);
                    }
                    state = 2;
                } else {
                    if (editedPaymentMethod != null) {
                        // Replaces the cart's entry with the edited copy, keyed by the id returned
                        // with the saved method.
                        cart.replacePaymentMethod(editedPaymentMethod, paymentMethod.getId());
                    }
                    state = 1;
                }
                if (editedPaymentMethod != null) {
                    // The saved copy becomes the current card, and its brand, region and postcode
                    // go to the commerce tracker.
                    existingPaymentMethod = editedPaymentMethod;
                    EditPaymentInformationParams eppms = new EditPaymentInformationParams();
                    eppms.build(existingPaymentMethod.getPaymentCard().getBrand(), existingPaymentMethod
                            .getAddress().getRegion(), existingPaymentMethod.getAddress().getPostCode());
                    SharedToolkit.getCommerceTracker().logPaymentMethodEdit(eppms);
                }
            }
            // For example, adding a new card finishes with RESULT_OK and action 2.
            Intent result = new Intent();
            result.putExtra("action", state);
            setResult(resultCode, result);
            finish();
        } else {
            Logger2.debug("paymentMethodUpdateComplete onFailure: "
                    + (throwable != null ? throwable.getMessage()
                    : "throwable=null"));
            hideProgress();
            // With no edited method the error is worded as an add; otherwise a null id means add.
            boolean isAddCC = true;
            if (editedPaymentMethod != null) {
                isAddCC = editedPaymentMethod.getId() == null;
            }

            showPaymentError(isAddCC, throwable);
        }
    }

    /**
     * The CheckoutProgressListener callbacks from here to onCheckoutStepChanged take no action on
     * this screen.
     */
    @Override
    public void onCartReleased() {
    }

    @Override
    public void onCartCleared() {
    }

    @Override
    public void onCartChanged() {
    }

    @Override
    public void onCheckoutFailed(Throwable t) {
    }

    @Override
    public void onReservationFailed(Throwable a) {
    }

    @Override
    public void onDeliveryUpdateFailed(Throwable a) {
    }

    @Override
    public void onPaymentDeleteFailed(Throwable a) {
    }

    @Override
    public void onCartLoadFailed(Throwable t) {
    }

    @Override
    public void onCheckoutComplete() {
    }

    @Override
    public void onCartEvent(CartEvent e) {
    }

    @Override
    public void onCaptchaRequired(CaptchaChallenge challenge) {}

    @Override
    public void onCaptchaV2Required(CaptchaV2Challenge challenge) {}

    @Override
    public void onPurchaseFailed(Throwable e) {}

    @Override
    public void onDeliveryOptionsUpdated() {
    }

    @Override
    public void onPaymentTokenFailed(boolean newCard, Throwable a) {
    }

    @Override
    public void onPickupLocationSelected(double latitude, double longitude, String pickupSite, boolean reset) {
    }


    @Override
    public void onCheckoutStepChanged(CheckoutStep result) {
    }

    @Override
    public void onDestroy() {
        // Removes the cart listener and the text watchers, then cancels pending requests through
        // onCartRefresh, which also calls the base class's onCartRefresh.
        super.onDestroy();
        CartManager.removeListener(this);
        removeTextWatchers();
        onCartRefresh();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger2.warn(
                "replaceGoogleAPI onConnectionFailed: ConnectionResult.getErrorCode() = "
                        + connectionResult.getErrorCode(), new Object[0]);
        // When the connection fails, address entry falls back to the manual street field.
        getPlaceField().setVisibility(View.GONE);
        getStreetLine1Field().setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Tracker tracker = SharedToolkit.getTracker();
        switch (requestCode) {
            case ACTIVITY_REQUEST_PICK_CONTACT:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (tracker != null) {
                        tracker.androidMPermissionGranted("READ_CONTACTS");
                    }
                } else {
                    // A denial shows a snackbar on containerLayout, which initViews looked up. The
                    // tracker calls are skipped when there is no tracker.
                    PermissionUtil.showContactsPermissionDeniedSnackBar(this, containerLayout);
                    if (tracker != null) {
                        tracker.androidMPermissionDenied("READ_CONTACTS");
                    }
                }
                break;
        }
    }

    /******************************************
     *           Internal classes             *
     ******************************************/
    class RegionLoader implements DataCallback {
        /**
         * Handle returned by AchAccountService.loadRegions and cancelled in onFinish.
         */
        DataActionHandler handler;
        /**
         * The country whose regions were requested; onRegionsLoaded uses its id as the cache key.
         */
        Country country = null;
        /**
         * Set only for the default-country load started in initStateLists, so updateUI runs again
         * once those regions are in place.
         */
        boolean reapplyModel = false;

        private RegionLoader() {}

        @Override
        public void onSuccess(Object value) {
            // The service is expected to pass a List of Region; the cast is unchecked.
            onRegionsLoaded((List<Region>) value);
        }

        public void load(Country c) {
            Logger2.debug("RegionListHandler start() " + c);
            // Each load shows progress, and hideProgress in onFinish ends it.
            showProgress();
            country = c;
            handler = AchAccountService.loadRegions(c, this);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Logger2.debug("RegionListHandler onFailure() ");
            // On failure the spinner shows whatever the cache holds for the country. A null entry
            // becomes an empty list with no placeholder.
            refreshStates(regionsByCountry.get(country.getId()));
        }

        public void onProgress(Progress progress) {
        }

        /**
         * For the initial default-country load, updateUI runs again here because the state
         * spinner only has entries once regions
         * arrive. An edited card's saved state can only be selected now. hideProgress pairs with
         * showProgress in load().
         */
        public void onFinish() {
            // Cancels the finished request and clears country. If onRegionsLoaded ran after this,
            // its null check would return without caching anything.
            if (handler != null) {
                handler.cancel();
                country = null;
            }
            if (reapplyModel) {
                updateUI();
            }
            hideProgress();
        }

        public void onRegionsLoaded(List<Region> result) {
            Logger2.debug("RegionListHandler onSuccess() " + result);

            // A null result, or a country already cleared, leaves both the cache and the spinner
            // unchanged.
            if (result == null || country == null) {
                return;
            }

            regionsByCountry.put(country.getId(), result);

            refreshStates(result);
        }

    }

    /**
     * Requests a payment token for a new card and, once it arrives, hands the edited method and
     * the token to CartManager to save. When the token request fails, it shows the add-card error
     * itself.
     */
    class CardSaveHandler implements DataCallback {
        DataActionHandler handler;

        private CardSaveHandler() {}

        @Override
        public void onSuccess(Object value) {
            onCardSaved((PaymentToken) value);
        }

        public void onFinish() {}

        public void save() {
            // The handle is kept so cancel, called from onCartRefresh, can stop the request.
            handler = AchAccountService.requestPaymentToken(this);
        }

        public void cancel() {
            if (handler != null) {
                handler.cancel();
            }
        }

        @Override
        public void onProgress(Progress progress) {
        }

        public void onCardSaved(PaymentToken result) {
            Logger2.debug(getClass().getSimpleName() + ".onSuccess()");

            // Shows progress again for the second step; onPaymentMethodSaved hides it.
            showProgress();

            if (CartManager.getInstance() != null) {
                // Passes the token and true, while the direct update in onClick passes null and
                // false.
                CartManager.getInstance().savePaymentMethod(
                        editedPaymentMethod, result, true);
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            Logger2.debug(getClass().getSimpleName() + ".onFailure(), throwable:"
                    + throwable);
            hideProgress();
            // A token failure is always worded as an add, since only new cards go through this
            // handler.
            showPaymentError(true, throwable);
        }
    }

    /**
     * Requests card types for getSupportedCountry and fills the card type spinner. Its onFinish
     * then builds the country and state lists and fills the form.
     */
    class CardTypeLoader implements DataCallback {
        DataActionHandler handler;

        private CardTypeLoader() {}

        @Override
        public void onSuccess(Object value) {
            onCardTypesLoaded((List<CardType>) value);
        }

        public void load() {
            handler =
                    AchAccountService.loadCardTypes(getSupportedCountry(), this);
        }

        public void onCardTypesLoaded(List<CardType> cardTypes) {
            Logger2.debug(getClass().getSimpleName() + ".onSuccess(), paymentMethod=" + existingPaymentMethod
                    + " result=" + cardTypes);
            // When adding, and the cart has an accepted list, card types are narrowed to the types
            // the cart accepts; an edit lists every loaded type.
            if (existingPaymentMethod == null && CartManager.getInstance() != null
                    && CartManager.getInstance().getAcceptedCardTypes() != null) {
                setCardTypeList(
                        Utils.filterCardTypes(cardTypes, CartManager.getInstance().getAcceptedCardTypes()));
            } else {
                setCardTypeList(cardTypes);
            }
        }

        @Override
        public void onProgress(Progress progress) {
        }

        @Override
        public void onFailure(Throwable throwable) {
            // A failure only logs, so the card type spinner keeps no adapter while onFinish still
            // builds the rest of the form.
            Logger2.debug(getClass().getSimpleName() + ".onFailure(), throwable:"
                    + throwable);
        }

        /**
         * Runs after success or failure, so the country and state lists are built even when card
         * types fail to load. updateUI goes last so an edited card's country and state can be
         * picked from the freshly built adapters.
         */
        @Override
        public void onFinish() {
            Logger2.debug("CreditCardTypeHandler onFinish()");
            List<Country> countries = CountryCodeHelper.getSupportedCountries(getApplicationContext());
            setCountryList(countries);
            initStateLists(countries);

            // Runs before updateUI, so the notice for an unsupported country appears before the
            // form is filled.
            warnIfCountryUnsupported();

            updateUI();
        }

        public void cancel() {
            // Does nothing if no request has started.
            if (handler != null) {
                handler.cancel();
            }
        }
    }

    /**
     * Holds the expiry as month and year strings, starting at the current month (1 to 12) and
     * year. The private constructor means only this activity creates it.
     */
    public class ExpiryDate {
        private String expiryMonth = Integer
                .toString(Calendar.getInstance().get(Calendar.MONTH) + 1);
        private String expiryYear = Integer.toString(Calendar.getInstance()
                .get(Calendar.YEAR));

        private ExpiryDate() {}

        public String getExpirationMonth() {
            return expiryMonth;
        }

        public void setExpirationMonth(String month) {
            expiryMonth = month;
        }

        public String getExpirationYear() {
            return expiryYear;
        }

        public void setExpirationYear(String year) {
            expiryYear = year;
        }
    }

    /*
     * Places autocomplete onItemClick listener. Calls getPlaceById to get Place details for the
     * placeId from onItemClick
     */
    private AdapterView.OnItemClickListener placeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Looks up the tapped suggestion's place id and requests the full place details. The
            // result arrives in placeResultCallback, so the fields fill later.
            final PlaceAutocompleteAdapter.PlaceAutocomplete item = placeAdapter.getItem(position);
            final String placeId = String.valueOf(item.placeId);
            Logger2.info("TmNewCreditCardActivity" + "Autocomplete item selected: " + item.description);
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                .getPlaceById(googleApiClient, placeId);
            placeResult.setResultCallback(placeResultCallback);
            Logger2.info("TmNewCreditCardActivity" + "Called getPlaceById to get Place details for " + item.placeId);
        }
    };

    /*
     * Callback for results from a Places Geo Data Api query that fills the address fields
     * from the first place result
     */

    private ResultCallback<PlaceBuffer> placeResultCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            // A failed lookup releases the buffer and returns before the try block, so release is
            // called only once.
            if (!places.getStatus().isSuccess()) {
                places.release();
                return;
            }
            try {
            // The buffer is read only while it is open and holds at least one place.
            if (places != null && places.getCount() > 0 && !places.isClosed()) {
                // Only the first place is used. Its address is split on commas, and each locale
                // branch below reads the pieces its own way; a locale that matches no branch fills
                // only the street.
                String address = places.get(0).getAddress().toString();
                String array[] = address.split(",");
                /*
                 * tokenize address: parts are separated by ",". The first part is the street,
                 * the following parts hold city, state and postcode depending on the locale.
                 */
                getStreetLine1Field().setText(array[0]);
                // The street goes into both the hidden street field and the visible place field.
                getPlaceField().setText(array[0]);
                // For en_au, in any case, array[1] should hold city, state and postcode separated
                // by spaces. 'Alpha Beta XY 1234' gives city 'Alpha Beta', state XY and postcode
                // 1234. 'Alpha XY 1234' gives city 'Alpha', state XY and postcode 1234.
                if (geoLocale.toString().equalsIgnoreCase("en_au")) {
                    if (array.length > 2) {
                        String statePostCode = array[1].trim();
                        if (statePostCode.contains(" ")) {
                            String[] parts = statePostCode.split(" ");
                            if (parts.length > 3) {
                                String cityVal = parts[0] + " " + parts[1];
                                String stateVal = parts[2];
                                if (cityVal != null) {
                                    getCityField().setText(cityVal);
                                }
                                // The state is selected only when the current state adapter knows
                                // that abbreviation.
                                if (stateAdapter != null && stateVal != null
                                        && stateAdapter.getPositionForAbbrev(stateVal) != -1) {
                                    getStateSpinner().setSelection(
                                            stateAdapter.getPositionForAbbrev(stateVal));
                                }
                            } else {
                                String cityVal = parts[0];
                                String stateVal = parts[1];
                                if (cityVal != null) {
                                    getCityField().setText(cityVal);
                                }
                                if (stateAdapter != null && stateVal != null
                                        && stateAdapter.getPositionForAbbrev(stateVal) != -1) {
                                    getStateSpinner().setSelection(
                                            stateAdapter.getPositionForAbbrev(stateVal));
                                }
                            }
                            // With only two words there is no postcode, so the postcode field gets
                            // focus; otherwise the last word is the postcode and the phone field
                            // gets focus.
                            if (parts.length > 2) {
                                String postCodeVal = parts[parts.length - 1];
                                if (postCodeVal != null) {
                                    getPostCodeField().setText(postCodeVal);
                                }
                                getPhoneField().requestFocus();
                            } else {
                                getPostCodeField().requestFocus();
                            }
                        }
                    } else {
                        getPostCodeField().requestFocus();
                    }
                } else if (array[array.length - 1].trim().equals("Canada")) {
                    if (array.length > 2) {
                        Spinner countrySpinner = getCountrySpinner();
                        if (countrySpinner != null && countryAdapter != null) {
                            countrySpinner.setSelection(countryAdapter.getCountryIdPosition("124"));
                        }
                        String cityVal = array[1].trim();
                        getCityField().setText(cityVal);
                        String statePostCode = array[2].trim();
                        if (statePostCode.contains(" ")) {
                            String[] parts = statePostCode.split(" ");
                            String stateVal = parts[0];
                            if (stateAdapter != null && stateVal != null
                                    && stateAdapter.getPositionForAbbrev(stateVal) != -1) {
                                getStateSpinner().setSelection(
                                        stateAdapter.getPositionForAbbrev(stateVal));
                            }
                            StringBuilder postCodeVal = new StringBuilder("");
                            for (int i = 1; i < parts.length; i++) {
                                postCodeVal.append(parts[i]);
                                postCodeVal.append(" ");
                            }
                            getPostCodeField().setText(postCodeVal);
                            getPhoneField().requestFocus();
                        } else {
                            String stateVal = statePostCode;
                            if (stateAdapter != null && stateVal != null
                                    && stateAdapter.getPositionForAbbrev(stateVal) != -1) {
                                getStateSpinner().setSelection(
                                        stateAdapter.getPositionForAbbrev(stateVal));
                            }
                            getPostCodeField().requestFocus();
                        }
                    } else {
                        getPostCodeField().requestFocus();
                    }
                } else if (geoLocale.toString().equals("en_US")) {
                    if (array.length > 2) {
                        Spinner countrySpinner = getCountrySpinner();
                        if (countrySpinner != null && countryAdapter != null) {
                            countrySpinner.setSelection(countryAdapter.getCountryIdPosition("840"));
                        }
                        String cityVal = array[1].trim();
                        getCityField().setText(cityVal);
                        String statePostCode = array[2].trim();
                        if (statePostCode.contains(" ")) {
                            String[] parts = statePostCode.split(" ");
                            String stateVal = parts[0];
                            if (stateAdapter != null && stateVal != null
                                    && stateAdapter.getPositionForAbbrev(stateVal) != -1) {
                                getStateSpinner().setSelection(
                                        stateAdapter.getPositionForAbbrev(stateVal));
                            }
                            StringBuilder postCodeVal = new StringBuilder("");
                            for (int i = 1; i < parts.length; i++) {
                                postCodeVal.append(parts[i]);
                                postCodeVal.append(" ");
                            }
                            getPostCodeField().setText(postCodeVal);
                            getPhoneField().requestFocus();
                        } else {
                            String stateVal = statePostCode;
                            if (stateAdapter != null && stateVal != null
                                    && stateAdapter.getPositionForAbbrev(stateVal) != -1) {
                                getStateSpinner().setSelection(
                                        stateAdapter.getPositionForAbbrev(stateVal));
                            }
                            getPostCodeField().requestFocus();
                        }
                    } else {
                        getPostCodeField().requestFocus();
                    }
                } else if (geoLocale.toString().equals("en_IE")) {
                    if (array.length > 2) {
                        String line2Val = array[1].trim();
                        getAddressLine2Field().setText(line2Val);
                        String postCode = array[2].trim();

                        if (postCode != null && postCode.contains(" ")) {
                            String[] parts = postCode.split(" ");
                            String city = parts[0];
                            getCityField().setText(city);
                            getPostCodeField().requestFocus();
                        } else if (postCode != null && !postCode.contains(" ")) {
                            String city = postCode;
                            getCityField().setText(city);
                            getPostCodeField().requestFocus();
                        }
                    } else {
                        getPostCodeField().requestFocus();
                    }
                } else if (geoLocale.toString().equalsIgnoreCase("en_nz")) {
                    if (array.length > 2) {
                        String line2Val = array[1].trim();
                        if (line2Val != null) {
                            getAddressLine2Field().setText(line2Val);
                        }
                        String cityAndPostCode = array[2].trim();

                        if (cityAndPostCode != null && cityAndPostCode.contains(" ")) {
                            String[] parts = cityAndPostCode.split(" ");
                            String city = parts[0];
                            String postCode = parts[1];
                            getCityField().setText(city);
                            getPostCodeField().setText(postCode);
                            getPhoneField().requestFocus();
                        }
                    } else {
                        getPostCodeField().requestFocus();
                    }
                } else if (geoLocale.toString().equals("en_GB")) {
                    if (array.length > 2) {
                        String line2Val = array[1].trim();
                        if (line2Val != null) {
                            getAddressLine2Field().setText(line2Val);
                        }
                        String cityAndPostCode = array[2].trim();

                        if (cityAndPostCode != null && cityAndPostCode.contains(" ")) {
                            String[] parts = cityAndPostCode.split(" ");
                            String city = parts[0];
                            getCityField().setText(city);
                            StringBuilder postCode = new StringBuilder("");

                            for (int i = 1; i < parts.length; i++) {
                                postCode.append(parts[i]);
                                postCode.append(" ");
                            }

                            getPostCodeField().setText(postCode);
                            getPhoneField().requestFocus();
                        } else {
                            String city = cityAndPostCode;
                            getCityField().setText(city);
                            getPostCodeField().requestFocus();
                        }
                    } else {
                        getPostCodeField().requestFocus();
                    }
                }
            }
            } finally {
                // Each successful lookup releases its buffer, whatever the outcome.
                places.release();
            }
        }
    };
}
