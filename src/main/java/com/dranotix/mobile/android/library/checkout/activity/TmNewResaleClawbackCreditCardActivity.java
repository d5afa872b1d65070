/*
 * Runs a screen for adding or editing a payment card, and every card saved from it is marked as
 * clawback. Startup chains remote loads: card types are fetched first; their success asks the
 * presenter for countries; each country then starts its own region fetch, whose results go into
 * regionsByCountry and refill the state spinner. When the intent carries an instrument id, the
 * existing card is fetched and copied into the form by updateUI. On save, every field is checked
 * and the form is copied into paymentInstrument. A card with an id is then saved or created
 * directly; a card without one first needs a payment token, and is then created with the typed
 * card number. Inner DataCallback classes each own one request and report back through the shared
 * paymentInstrument and originalPaymentInstrument fields.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.system.ContactImporter;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.views.AlertDialogBox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.obrenor.app.ws.AchAccountService;
import com.obrenor.app.model.CardType;
import com.dranotix.mobile.android.library.ui.common.CardTypeAdapter;
import androidx.appcompat.app.AlertDialog;
import com.dranotix.mobile.android.library.ui.common.CountryAdapter;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.CreditCardPresenter;
import com.dranotix.mobile.android.library.checkout.ui.dialog.ExpirationPickerDialog;
import com.dranotix.mobile.android.library.checkout.util.InputValidator;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.PaymentToken;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.model.Region;
import com.dranotix.mobile.android.library.ui.common.StateAdapter;
import com.dranotix.android.shared.util.StringUtils;

/**
 * The activity is its own click, spinner-selection, text-change and presenter listener, so every
 * widget wired through the lazy getters below reports back to methods of this class.
 */
public class TmNewResaleClawbackCreditCardActivity
        extends AbstractCartActivity
        implements
        View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        TextWatcher,
        CreditCardPresenter.Listener {

    private EditText firstNameField;
    private EditText lastNameField;
    private EditText addressLine1Field;
    private TextView contactPicker;
    private EditText cityField;
    private Spinner stateSpinner;
    private EditText postCodeField;
    private Spinner countrySpinner;
    private EditText homePhoneField;
    private Spinner cardTypeSpinner;
    private EditText cardNumberField;
    private Button saveButton;
    /**
     * Working copy that the form reads from and writes into; updatePaymentMethod creates it when
     * it is null, and contact import replaces it outright.
     */
    private PaymentMethod paymentInstrument;
    /**
     * Last card loaded from or confirmed by the server; reloadPaymentInstrument copies from it,
     * and contact import borrows its id.
     */
    private PaymentMethod originalPaymentInstrument;
    /**
     * Month and year as strings, kept apart from the field text; validation, saving and the
     * picker's starting values all read this holder, not the displayed text.
     */
    private ExpirationHolder expiration;
    private EditText expirationField;
    /**
     * Looks up the same R.id.state view as stateSpinner; it is only used to show or hide the
     * spinner.
     */
    private Spinner regionSpinnerView;
    /**
     * Shares the R.id.security_code view with securityCodeField; this reference is used only for
     * visibility and never gets a text watcher.
     */
    private EditText cvvView;
    private EditText securityCodeField;
    /**
     * Created once in onCreate and reused for each token fetch, so onCartRefresh can cancel
     * whichever fetch is running.
     */
    private PaymentInstrumentLoader instrumentLoader;
    private PaymentMethodLoader paymentMethodLoader;
    private Drawable errorDrawable;
    /**
     * Taken from the INSTRUMENT_ID extra; a null or empty value means the screen adds a new card
     * rather than editing one.
     */
    private String instrumentId;
    private StateAdapter stateAdapter = null;
    private CountryAdapter countryAdapter = null;
    private CardTypeAdapter cardTypeAdapter = null;
    private InputValidator cardValidator = null;
    private InputValidator cvvValidator = null;
    /**
     * Read from a resource in onCreate; when false the state spinner is hidden, not validated, and
     * an empty region is saved.
     */
    private boolean stateEnabled = true;
    /**
     * Position of the country whose regions are currently in the state spinner; onItemSelected
     * compares the incoming row id with it and skips rebuilding when they match.
     */
    private int selectedCountryPosition = 0;
    /**
     * Keyed by the country id as a string and filled asynchronously, one entry per finished region
     * request; lookups made before an entry arrives return null, which setStateList turns into an
     * empty list.
     */
    private Map<String, List<Region>> regionsByCountry = new HashMap<String, List<Region>>();
    /**
     * Set from the IS_SELECTED extra; when true, the delete menu is not offered even in edit mode.
     */
    private boolean isSelected = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log("TmNewResaleClawbackCreditCardActivity onCreated");
        setContentView(R.layout.activity_resale_clawback_credit_card);
        setToolbar(findViewById(R.id.toolbar));
        getToolbar().setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);

        // Starts the load chain: success fills the card type spinner and then asks the presenter
        // for countries.
        cardTypeLoader = new CardTypeLoader();
        cardTypeLoader.loadCardTypes();

        // The presenter is created with this activity as its listener and is cancelled in
        // onCartRefresh.
        presenter = new CreditCardPresenter(this);
        instrumentLoader = new PaymentInstrumentLoader();
        // Wires the country listener, contact picker, expiration field and save button before any
        // data arrives.
        initViews();

        // A missing extra yields null, so hasInstrumentId is false and the screen runs in add
        // mode.
        instrumentId = getIntent().getStringExtra("INSTRUMENT_ID");
        // The hasExtra check keeps the false default when the caller passes nothing.
        if (getIntent().hasExtra("IS_SELECTED")) {
            isSelected = getIntent().getBooleanExtra("IS_SELECTED", false);
        }
        Logger2.log("onCreated() paymentid={}" + instrumentId);

        // The same resource is read again in validateInputs, which checks the CVV only when this
        // flag and the mandatory flag are both set.
        boolean securityCodeEnabled = getResources().getBoolean(R.bool.security_code_enabled);
        stateEnabled = getResources().getBoolean(R.bool.state_enabled);
        if (securityCodeEnabled) {
            getCvvView().setVisibility(View.VISIBLE);
        } else {
            getCvvView().setVisibility(View.GONE);
        }

        if (stateEnabled) {
            getRegionSpinnerView().setVisibility(View.VISIBLE);
        } else {
            getRegionSpinnerView().setVisibility(View.GONE);
        }

        // The title depends only on whether an instrument id arrived.
        if (hasInstrumentId()) {
            setTitle(R.string.edit_credit_card_title);
        } else {
            setTitle(R.string.add_credit_card_title);
        }

        // Defaults to the current month and year, which matches the text that
        // getExpirationFieldWithPicker writes on first use.
        expiration = new ExpirationHolder();
        // Loaded after initViews, so validation and the picker, which use this icon, run only once
        // onCreate has finished.
        errorDrawable = getResources().getDrawable(R.drawable.ic_field_error);
    }

    /**
     * The delete item is inflated only for an existing card that was not opened with IS_SELECTED
     * set to true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (hasInstrumentId() && !isSelected) {
            inflater.inflate(R.menu.credit_card, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Asks for confirmation before deleting; the outcome arrives in PaymentMethodDeleter, which
     * finishes the screen on success. Every item also falls through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (R.id.delete_card == id) {
            AlertDialogBox.createConfirmationDialog(
                            this,
                            "Delete this credit card?",
                            getString(R.string.delete_credit_card_message),
                            "Cancel",
                            "Delete",
                            null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The wallet preference is read when the button is tapped and
                                    // fixes which delete endpoint the deleter calls; the card
                                    // passed is whatever paymentInstrument holds at that moment.
                                    new PaymentMethodDeleter(
                                            AppPreference.isDisableV2Wallet(
                                                    TmNewResaleClawbackCreditCardActivity.this))
                                            .deletePaymentMethod(paymentInstrument);
                                    showProgress();
                                }
                            })
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean hasInstrumentId() {
        // Both null and empty count as having no id.
        return !StringUtils.isEmpty(instrumentId);
    }

    /**
     * The copy gives the form something to show while the fetch runs; PaymentMethodLoader later
     * replaces both fields with the fetched card. A fresh loader is made on each call and its
     * request handle is not kept.
     */
    public void reloadPaymentInstrument() {
        if (originalPaymentInstrument != null) {
            paymentInstrument = originalPaymentInstrument.copy();
        }
        paymentMethodLoader = new PaymentMethodLoader();
        paymentMethodLoader.loadPaymentMethod(instrumentId);
    }

    /**
     * Stops presenter work and a pending token fetch; the card type, region and save requests are
     * not cancelled here.
     */
    @Override
    protected void onCartRefresh() {
        if (presenter != null) {
            presenter.cancel();
        }
        if (instrumentLoader != null) {
            instrumentLoader.cancelLoad();
        }
    }

    /**
     * Copies paymentInstrument into the widgets. Because null values are skipped, text the user
     * typed stays in fields the instrument leaves empty. It runs from onDataReady, from each
     * finished region request, after a card fetch and after contact import.
     */
    private void updateUI() {
        Logger2.log("updateUI paymentInstrumentEdit=" + paymentInstrument);
        if (paymentInstrument == null) {
            return;
        }

        String firstName = paymentInstrument.getFirstName();
        setTextIfPresent(getFirstNameField(), firstName);

        String lastName = paymentInstrument.getLastName();
        setTextIfPresent(getLastNameField(), lastName);

        Address address = paymentInstrument.getAddress();
        if (address != null) {
            String line1 = address.getStreetLine1();
            setTextIfPresent(getAddressLine1View(), line1);

            String city = address.getCity();
            setTextIfPresent(getCityField(), city);

            String postCode = address.getPostCode();
            setTextIfPresent(getPostCodeField(), postCode);
        }

        // Card-specific fields are only touched when the instrument carries a card, so a
        // contact-derived instrument without one leaves the card inputs alone.
        PaymentCard paymentCard = paymentInstrument.getPaymentCard();
        if (paymentCard != null) {
            String last4;
            String cardNumber = paymentCard.getLast4Digits();
            // Only the last four digits are known; for example "1234" becomes "**** **** ****
            // 1234", while an empty value clears the field. The field is then disabled so the
            // masked text cannot be edited.
            if (StringUtils.isEmpty(cardNumber)) {
                last4 = "";
            } else {
                last4 = "**** **** **** " + cardNumber;
            }
            setTextIfPresent(getCardNumberField(), last4);
            cardNumberField.setEnabled(false);
            // The holder is updated as well as the text, so a later save sends the card's own
            // dates rather than the picker defaults.
            int expiryMonth = paymentCard.getExpirationMonth();
            int expiryYear = paymentCard.getExpirationYear();
            expiration.setMonth(Integer.toString(expiryMonth));
            expiration.setYear(Integer.toString(expiryYear));

            // Months below 10 are zero-padded: month 3 shows "03/" followed by the year, while
            // month 11 shows "11/" followed by the year.
            if (expiryMonth < 10) {
                getExpirationFieldWithPicker()
                        .setText(
                                String.format("%02d", expiryMonth)
                                        + "/"
                                        + expiryYear);
            } else {
                getExpirationFieldWithPicker().setText(expiryMonth + "/" + expiryYear);
            }

            // The text is set first because setText fires the text watcher, which clears every
            // error icon; applying the icon afterwards keeps it visible for an expired date.
            if (!Utils.isValidExpirationDate(
                    Integer.valueOf(expiryMonth).intValue(),
                    Integer.valueOf(expiryYear).intValue())) {
                getExpirationFieldWithPicker()
                        .setCompoundDrawablesWithIntrinsicBounds(
                                null, null, getResources().getDrawable(R.drawable.ic_field_error), null);
                getExpirationFieldWithPicker().setTextColor(Color.RED);
            } else {
                getExpirationFieldWithPicker().setTextColor(Color.BLACK);
            }

            if (cardTypeAdapter != null) {
                int position = cardTypeAdapter.getCardTypePosition(paymentInstrument);
                getCardTypeSpinner().setSelection(position);
            }
        }
        setTextIfPresent(getHomePhoneField(), paymentInstrument.getHomePhone());

        // Position 0 is the prompt row, so only a real match is applied; the spinner is enabled
        // just long enough to set the selection and is then locked again.
        if (cardTypeAdapter != null) {
            int position = cardTypeAdapter.getCardTypePosition(paymentInstrument);
            if (position > 0) {
                cardTypeSpinner.setEnabled(true);
                cardTypeSpinner.setSelection(position);
                cardTypeSpinner.setEnabled(false);
            }
        }

        // paymentInstrument cannot be null here because of the early return above, so the else
        // branch runs only when no country adapter exists yet.
        if (countryAdapter != null && paymentInstrument != null) {
            int countryId = -1;
            if (paymentInstrument.getAddress() != null) {
                countryId = paymentInstrument.getAddress().getCountryId();
            }
            int countryPosition = countryAdapter.getCountryPosition(countryId);
            // selectedCountryPosition is updated along with the spinner, so the selection callback
            // that follows sees a matching value and does not rebuild the state list.
            if (countryPosition != -1 && address != null) {
                getCountrySpinner().setSelection(countryPosition);
                selectedCountryPosition = countryPosition;
                if (stateEnabled) {
                    Logger2.log("Setting states list to country: " + address.getCountryId());
                    // The key is the numeric country id turned into a string, which must equal the
                    // country.getId() string that RegionListLoader stored.
                    setStateList(regionsByCountry.get("" + address.getCountryId()));
                    // stateAdapter was just rebuilt by setStateList, so the position refers to the
                    // new list.
                    int statePosition = stateAdapter.getStatePosition(address);
                    if (statePosition != -1) {
                        getStateSpinner().setSelection(statePosition, true);
                    }
                }
            }
        } else {
            if (stateEnabled) {
                Logger2.log("Setting default country states and default state selection");
                // Before countries load, the state list comes from the default country id
                // resource; an empty list results if that country's regions have not arrived.
                int defId = getResources().getInteger(R.integer.default_country_id);
                setStateList(regionsByCountry.get("" + defId));
            }
        }

        // In edit mode, card type and number stay locked whatever branches ran above.
        if (hasInstrumentId()) {
            getCardTypeSpinner().setEnabled(false);
            getCardNumberField().setEnabled(false);
        }
    }

    /**
     * Only null is skipped; an empty string still clears the field.
     */
    private void setTextIfPresent(EditText field, String text) {
        if (text != null) {
            field.setText(text);
        }
    }

    /**
     * The getters are called for their side effects: each finds its view and attaches listeners on
     * first use. The expiration getter sets its text after adding the watcher, so onTextChanged
     * runs clearErrorDrawables, which calls every field getter, so the text fields get their
     * watchers here too.
     */
    public void initViews() {
        getCountrySpinner();
        getStateSpinner();
        getCardTypeSpinner();
        getContactPicker();
        getExpirationFieldWithPicker();
        getSaveButton();
    }

    /**
     * Clicks are routed to onClick, which opens the contact picker or requests permission.
     */
    public TextView getContactPicker() {
        if (contactPicker == null) {
            contactPicker = (TextView) findViewById(R.id.import_contact);
            contactPicker.setOnClickListener(this);
        }
        return contactPicker;
    }

    /**
     * Rebuilds the states for whichever country is selected now; a country with no stored entry
     * yields only an empty list.
     */
    public void loadRegionsForSelectedCountry() {
        Country country = (Country) getCountrySpinner().getSelectedItem();
        setStateList(regionsByCountry.get(country.getId()));
    }

    /**
     * Starts one region request per country, skipping the id "-1"; each request shows progress,
     * and a null or empty list starts none.
     */
    public void initStateLists(List<Country> countryList) {
        if (countryList != null && countryList.size() > 0) {
            Logger2.log("initStateLists, countryListSize = " + countryList.size());
            for (Country country : countryList) {
                if (!"-1".equals(country.getId())) {
                    RegionListLoader handler = new RegionListLoader();
                    handler.loadRegions(country);
                }
            }
        }
    }

    /**
     * The prompt row, which has an empty abbreviation, is inserted into the passed list itself.
     * The list stored in regionsByCountry therefore gains it once, and later calls find it already
     * at index 0 and add no second prompt. validateInputs rejects any state whose abbreviation is
     * empty.
     */
    public void setStateList(List<Region> stateList) {
        if (stateList == null) {
            stateList = new ArrayList<Region>();
        }

        if (!stateList.isEmpty()) {
            if (!stateList.get(0).getAbbrev().equals("")) {
                Region region = new Region();
                region.setId("-1");
                region.setStateName(getString(R.string.select_state));
                region.setAbbrev("");
                stateList.add(0, region);
            }
        }
        // A new adapter is set on every call, so any earlier state selection is dropped.
        stateAdapter = new StateAdapter(this, stateList);
        getStateSpinner().setAdapter(stateAdapter);
    }

    /**
     * Selects the default country from a resource id; if the id is not in the list, the lookup
     * gives -1 and the first row is used instead.
     */
    public void setCountryList(List<Country> countryList) {
        countryAdapter = new CountryAdapter(this, countryList);
        getCountrySpinner().setAdapter(countryAdapter);
        int loc = SharedToolkit.getApplicationContext().getResources().getInteger(R.integer.default_country_id);
        int india = countryAdapter.getCountryIdPosition(String.valueOf(loc));
        Logger2.log("countryAdapter.getCountryIdPosition(\"" + loc + "\")=" + india);
        if (india == -1) {
            india = 0;
        }
        getCountrySpinner().setSelection(india);
    }

    public void setCardTypeList(List<CardType> cardTypes) {
        // The prompt is inserted into the caller's list, and an empty list gets no prompt.
        // validateInputs treats any entry whose id is empty as no choice.
        if (cardTypes.size() > 0) {
            // Add a prompt entry at the top if not present
            if (!cardTypes.get(0).getId().equals("")) {
                CardType cardType = new CardType();
                cardType.setCardType(getString(R.string.select_card_type));
                cardType.setCode("");
                cardTypes.add(0, cardType);
            }
        }

        cardTypeAdapter = new CardTypeAdapter(this, cardTypes);
        getCardTypeSpinner().setAdapter(cardTypeAdapter);
    }

    /**
     * Like the other text-field getters, this finds the view once, attaches this activity as its
     * TextWatcher, and caches it; later calls return the cached view.
     */
    public EditText getFirstNameField() {
        if (firstNameField == null) {
            firstNameField = (EditText) findViewById(R.id.first_name);
            firstNameField.addTextChangedListener(this);
        }
        return firstNameField;
    }

    public EditText getLastNameField() {
        if (lastNameField == null) {
            lastNameField = (EditText) findViewById(R.id.last_name);
            lastNameField.addTextChangedListener(this);
        }
        return lastNameField;
    }

    public EditText getAddressLine1View() {
        if (addressLine1Field == null) {
            addressLine1Field = (EditText) findViewById(R.id.address_line1);
            addressLine1Field.addTextChangedListener(this);
        }
        return addressLine1Field;
    }

    public EditText getCvvField() {
        if (securityCodeField == null) {
            securityCodeField = (EditText) findViewById(R.id.security_code);
            securityCodeField.addTextChangedListener(this);
        }
        return securityCodeField;
    }

    public EditText getCityField() {
        if (cityField == null) {
            cityField = (EditText) findViewById(R.id.city);
            cityField.addTextChangedListener(this);
        }
        return cityField;
    }

    public EditText getPostCodeField() {
        if (postCodeField == null) {
            postCodeField = (EditText) findViewById(R.id.post_code);
            postCodeField.addTextChangedListener(this);
        }
        return postCodeField;
    }

    /**
     * No selection listener is attached, so picking a state triggers no callback; only the country
     * spinner reports selections.
     */
    public Spinner getStateSpinner() {
        if (stateSpinner == null) {
            stateSpinner = (Spinner) findViewById(R.id.state);
            stateSpinner.setEnabled(true);
        }
        return stateSpinner;
    }

    /**
     * This is the only spinner wired to onItemSelected, which rebuilds the state list when the
     * country changes.
     */
    public Spinner getCountrySpinner() {
        if (countrySpinner == null) {
            countrySpinner = (Spinner) findViewById(R.id.country);
            countrySpinner.setClickable(true);
            countrySpinner.setOnItemSelectedListener(this);
            countrySpinner.setEnabled(true);
        }
        return countrySpinner;
    }

    public EditText getHomePhoneField() {
        if (homePhoneField == null) {
            homePhoneField = (EditText) findViewById(R.id.phone);
            homePhoneField.addTextChangedListener(this);
        }
        return homePhoneField;
    }

    /**
     * No listener or watcher is attached; updateUI decides whether this spinner is enabled.
     */
    public Spinner getCardTypeSpinner() {
        if (cardTypeSpinner == null) {
            cardTypeSpinner = (Spinner) findViewById(R.id.card_type);
        }
        return cardTypeSpinner;
    }

    /**
     * No text watcher is attached here, although removeTextWatchers detaches one anyway; typing a
     * card number does not clear error markers.
     */
    public EditText getCardNumberField() {
        if (cardNumberField == null) {
            cardNumberField = (EditText) findViewById(R.id.card_number);
        }
        return cardNumberField;
    }

    private Button getSaveButton() {
        if (saveButton == null) {
            saveButton = (Button) findViewById(R.id.save_button);
            saveButton.setOnClickListener(this);
        }
        return saveButton;
    }

    /**
     * On first use, this attaches the watcher and a click handler that opens the month and year
     * picker, then fills in the current month and year.
     */
    private EditText getExpirationFieldWithPicker() {
        if (expirationField == null) {
            expirationField = (EditText) findViewById(R.id.expiration_date);
            expirationField.addTextChangedListener(this);
            expirationField.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ExpirationDateDialogFragment()
                                    .show(getFragmentManager(), "datePicker");
                        }
                    });
            // Calendar months count from zero, so one is added to get 1 to 12.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            if (currentMonth < 10) {
                expirationField.setText(
                        String.format("%02d", currentMonth)
                                + "/"
                                + currentYear);
            } else {
                expirationField.setText(currentMonth + "/" + currentYear);
            }
        }

        return expirationField;
    }

    public EditText getCvvView() {
        if (cvvView == null) {
            cvvView = (EditText) findViewById(R.id.security_code);
        }
        return cvvView;
    }

    public Spinner getRegionSpinnerView() {
        if (regionSpinnerView == null) {
            regionSpinnerView = (Spinner) findViewById(R.id.state);
        }
        return regionSpinnerView;
    }

    /**
     * Runs only after validateInputs passes. It creates any missing PaymentMethod, Address or
     * PaymentCard, then overwrites them from the form, trimming every text value.
     */
    private void updatePaymentMethod() {
        if (paymentInstrument == null) {
            paymentInstrument = new PaymentMethod();
        }

        Address address = paymentInstrument.getAddress();
        if (address == null) {
            address = new Address();
            paymentInstrument.setAddress(address);
        }

        PaymentCard card = paymentInstrument.getPaymentCard();
        if (card == null) {
            card = new PaymentCard();
            paymentInstrument.setPaymentCard(card);
        }

        address.setStreetLine1(getAddressLine1View().getText().toString().trim());
        address.setCity(getCityField().getText().toString().trim());

        // The region is taken only when states are shown and the spinner is enabled; otherwise an
        // empty region is sent.
        if (stateEnabled && getStateSpinner().isEnabled()) {
            Region stateSelection = (Region) getStateSpinner().getSelectedItem();
            address.setRegion(stateSelection.getAbbrev());
        } else {
            address.setRegion("");
        }
        address.setPostCode(getPostCodeField().getText().toString().trim());

        // The country id string is parsed to an int, which validateInputs already did when it
        // required a value above zero.
        if (getCountrySpinner().isEnabled()) {
            Country countrySelection = (Country) getCountrySpinner().getSelectedItem();
            Logger2.log("----Country updatePaymentMethod : " + countrySelection);
            address.setCountryId(Integer.parseInt(countrySelection.getId()));
            address.setCountry(countrySelection.getAbbrev());
        } else {
            address.setCountry("");
        }

        paymentInstrument.setFirstName(getFirstNameField().getText().toString().trim());
        paymentInstrument.setLastName(getLastNameField().getText().toString().trim());
        paymentInstrument.setHomePhone(getHomePhoneField().getText().toString().trim());

        // The brand comes from the type's display name and the issuer from its code.
        CardType cardTypeSelection = (CardType) getCardTypeSpinner().getSelectedItem();
        card.setBrand(cardTypeSelection.getCardType());
        card.setIssuer(cardTypeSelection.getCode());

        // The dates come from the holder, not the field text; the holder only ever holds strings
        // made from ints, so they parse back.
        String expirationMonth = expiration.getMonth();
        String expirationYear = expiration.getYear();
        card.setExpirationMonth(Integer.valueOf(expirationMonth));
        card.setExpirationYear(Integer.valueOf(expirationYear));

        // Only the last four characters are kept, and only when the text is longer than four. For
        // example, "12345678" stores "5678" and a masked "**** **** **** 1234" stores "1234". Four
        // characters or fewer leave the previous value.
        String carLast4 = getCardNumberField().getText().toString();
        if (!StringUtils.isEmpty(carLast4) && carLast4.length() > 4) {
            card.setLast4Digits(carLast4.substring(carLast4.length() - 4));
        }
        // Every card saved from this screen is marked as clawback.
        card.setClawback(true);
    }

    /**
     * Assigned in onCreate; CardTypeLoader calls it to load countries and onCartRefresh cancels
     * it.
     */
    private CreditCardPresenter presenter;

    private CardTypeLoader cardTypeLoader;

    public void onClick(View view) {
        int id = view.getId();
        // The picker is started with request code 5, the same value onActivityResult checks before
        // importing the contact.
        if (R.id.import_contact == id) {
            if (PermissionUtil.hasContactsReadPermission()) {
                Intent contactPicker =
                        new Intent(
                                Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contactPicker, 5);
            } else {
                PermissionUtil.requestReadContactsPermission(this);
            }
        } else if (R.id.save_button == id) {
            // On failure the error markers stay until the next text change in a watched field
            // clears them.
            if (!validateInputs()) {
                return;
            } else {
                updatePaymentMethod();

                // A card with an id goes straight to the server, through the saver when the V2
                // wallet is disabled and through the creator otherwise. A card without an id first
                // needs a payment token, and PaymentInstrumentLoader.onLoaded then creates it with
                // the typed number.
                if (paymentInstrument != null && paymentInstrument.getId() != null) {
                    if (AppPreference.isDisableV2Wallet(this)) {
                        new PaymentMethodSaver().savePaymentMethod(paymentInstrument);
                    } else {
                        new PaymentMethodCreator().createPaymentMethod(paymentInstrument);
                    }
                    showProgress();
                } else {
                    showProgress();
                    instrumentLoader.loadPaymentInstrument(
                            AppPreference.isDisableV2Wallet(this));
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long rowId) {
        Logger2.log(
                "onItemSelected, parent = "
                        + parent
                        + ", view = "
                        + view
                        + ", position = "
                        + position
                        + ", rowId = "
                        + rowId);
        Logger2.log("countrySelection = " + selectedCountryPosition);
        if (countryAdapter != null && ((int) rowId != selectedCountryPosition)) {
            selectedCountryPosition = (int) rowId;
            String countryId = countryAdapter.get(selectedCountryPosition).getId();
            Logger2.log("countrySelection countryId = " + countryId);
            setStateList(regionsByCountry.get(countryId));
            stateSpinner.setAdapter(stateAdapter);
            stateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {}

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Replaces the working instrument with one built from the picked contact, keeping the original
     * id so that a save still updates the existing card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && data != null) {
            paymentInstrument =
                    ContactImporter.getContactForPaymentInstrument(data.getDataString());

            // Copy over the ID from the existing PaymentMethod before updating the UI
            if (originalPaymentInstrument != null && paymentInstrument != null) {
                paymentInstrument.setId(originalPaymentInstrument.getId());
            }

            // The typed number is captured first because updateUI would replace it with the masked
            // last four digits or leave it blank; it is written back afterwards.
            String ccNumner = "";
            if (getCardNumberField().getText() != null
                    && !StringUtils.isEmpty(getCardNumberField().getText().toString())) {
                ccNumner = getCardNumberField().getText().toString();
            }

            updateUI();

            getCardNumberField().setText(ccNumner);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * A DataOperationException carrying an error code gets the detailed error dialog. Any other
     * failure, including one with a null code, gets a plain notification whose title and message
     * depend on add versus update.
     */
    private void showError(boolean isCreate, Throwable throwable) {
        String message = getString(isCreate ? R.string.add_credit_card_error : R.string.update_credit_card_error);

        AlertDialog dialog = null;
        if (throwable instanceof DataOperationException) {
            DataOperationException exception = (DataOperationException) throwable;
            if (exception.getErrorCode() != null) {
                dialog = AlertDialogBox.createErrorDialog(this, message, exception, null);
                dialog.show();
            }
        }

        if (dialog == null) {
            dialog =
                    AlertDialogBox.createNotificationDialog(
                            this,
                            getString(isCreate
                                    ? R.string.add_credit_card_error_title
                                    : R.string.update_credit_card_error_title),
                            message,
                            null);
            dialog.show();
        }
    }

    /**
     * Both the button and dismissal set RESULT_OK and finish, so however the dialog closes, the
     * screen ends with success.
     */
    public void showSuccessDialog(final PaymentMethod paymentInstrument, boolean isCreate) {
        DialogInterface.OnClickListener listener =
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        setResult(RESULT_OK);
                        finish();
                    }
                };

        AlertDialog dialog =
                AlertDialogBox.createNotificationDialog(
                        this,
                        getString(isCreate ? R.string.credit_card_added_title : R.string.credit_card_updated_title),
                        getString(R.string.credit_card_saved_message),
                        listener);
        dialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        dialog.show();
    }

    /**
     * Whitespace-only text counts as empty. A failed check adds the error icon, and a passing one
     * does not remove it, because clearing is left to clearErrorDrawables.
     */
    private boolean validateField(EditText field) {
        String text = field.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            field.setCompoundDrawablesWithIntrinsicBounds(null, null, errorDrawable, null);
            return false;
        }
        return true;
    }

    /**
     * Every check runs without stopping early, so all errors show at once. The result is true only
     * when every check passes.
     */
    private boolean validateInputs() {
        boolean allValid = true;
        if (!validateField(getFirstNameField())) {
            findViewById(R.id.first_name_error).setVisibility(View.VISIBLE);
            allValid = false;
        }
        if (!validateField(getLastNameField())) {
            findViewById(R.id.last_name_error).setVisibility(View.VISIBLE);
            allValid = false;
        }
        if (!validateField(getAddressLine1View())) {
            findViewById(R.id.address_line1_error).setVisibility(View.VISIBLE);
            allValid = false;
        }
        if (!validateField(getCityField())) {
            findViewById(R.id.city_error).setVisibility(View.VISIBLE);
            allValid = false;
        }

        DialogInterface.OnClickListener listener =
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                };

        // The prompt row has an empty abbreviation, so leaving it selected fails this check.
        if (stateEnabled) {
            Region selectedState = (Region) getStateSpinner().getSelectedItem();
            if (selectedState == null || StringUtils.isEmpty(selectedState.getAbbrev())) {
                findViewById(R.id.state_error).setVisibility(View.VISIBLE);
                allValid = false;
            }
        }

        // The id string is parsed, so a selection such as "-1" or "0" fails the check.
        Country selectedCountry = (Country) getCountrySpinner().getSelectedItem();
        if (selectedCountry == null || Integer.parseInt(selectedCountry.getId()) <= 0) {
            findViewById(R.id.country_error).setVisibility(View.VISIBLE);
            allValid = false;
        }

        if (!validateField(getPostCodeField())) {
            findViewById(R.id.post_code_error).setVisibility(View.VISIBLE);
            allValid = false;
        }

        if (!validateField(getHomePhoneField())) {
            findViewById(R.id.phone_error).setVisibility(View.VISIBLE);
            allValid = false;
        }

        // The card type prompt row fails here because its id is empty.
        CardType creditCardTypeSelection = (CardType) getCardTypeSpinner().getSelectedItem();
        if (creditCardTypeSelection == null
                || StringUtils.isEmpty(creditCardTypeSelection.getId())) {
            findViewById(R.id.card_type_error).setVisibility(View.VISIBLE);
            allValid = false;
        }

        if (!validateField(getCardNumberField())) {
            findViewById(R.id.card_number_error).setVisibility(View.VISIBLE);
            allValid = false;
        }

        // The check reads the holder, so it tests the picked or loaded dates even if the field
        // text differs.
        String expiryMonth = expiration.getMonth();
        String expiryYear = expiration.getYear();
        if (!Utils.isValidExpirationDate(
                Integer.valueOf(expiryMonth).intValue(),
                Integer.valueOf(expiryYear).intValue())) {

            getExpirationFieldWithPicker()
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, errorDrawable, null);
            getExpirationFieldWithPicker().setTextColor(Color.RED);
            findViewById(R.id.expiration_date_error).setVisibility(View.VISIBLE);
            allValid = false;
        } else {
            getExpirationFieldWithPicker().setTextColor(Color.BLACK);
        }

        // The CVV is required only when both resource flags are true; the field's text can never
        // be null here, so only emptiness decides.
        boolean securityCodeMandatory = getResources().getBoolean(R.bool.security_code_mandatory);
        boolean securityCodeEnabled = getResources().getBoolean(R.bool.security_code_enabled);

        if (securityCodeMandatory && securityCodeEnabled && getCvvField().getText() != null) {
            if (StringUtils.isEmpty((getCvvField().getText().toString()))) {
                getCvvField()
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, errorDrawable, null);
                findViewById(R.id.security_code_error).setVisibility(View.VISIBLE);
                allValid = false;
            }
        }
        return allValid;
    }

    /**
     * Any change in any watched field clears every error marker at once, not just that field's.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        clearErrorDrawables();
    }

    /**
     * Regions are requested only after the country spinner has its adapter, so each finished
     * region load can read the selected country.
     */
    @Override
    public void onCountriesLoaded(List<Country> countryList) {
        setCountryList(countryList);
        initStateLists(countryList);
    }

    /**
     * The body is empty, so an error reported here leaves the screen unchanged.
     */
    @Override
    public void onError(Throwable t) {}

    @Override
    public void onDataReady() {
        onPaymentInstrumentReady();
        if (hasInstrumentId()) {
            reloadPaymentInstrument();
        }
        updateUI();
    }

    private void onPaymentInstrumentReady() {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The getters run again here, so they return the cached views and detach this activity
        // from each of them.
        removeTextWatchers();
    }

    /**
     * Resets error icons and hides every error label. The expiration text colour is not reset
     * here; it stays red until a valid date is picked, validated or loaded.
     */
    private void clearErrorDrawables() {
        getFirstNameField().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getLastNameField().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getAddressLine1View().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getCityField().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getPostCodeField().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getHomePhoneField().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getCardNumberField().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getExpirationFieldWithPicker()
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getCvvField().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        findViewById(R.id.first_name_error).setVisibility(View.GONE);
        findViewById(R.id.last_name_error).setVisibility(View.GONE);
        findViewById(R.id.address_line1_error).setVisibility(View.GONE);
        findViewById(R.id.city_error).setVisibility(View.GONE);
        findViewById(R.id.post_code_error).setVisibility(View.GONE);
        findViewById(R.id.phone_error).setVisibility(View.GONE);
        findViewById(R.id.card_number_error).setVisibility(View.GONE);
        findViewById(R.id.security_code_error).setVisibility(View.GONE);
        findViewById(R.id.state_error).setVisibility(View.GONE);
        findViewById(R.id.country_error).setVisibility(View.GONE);
        findViewById(R.id.card_type_error).setVisibility(View.GONE);
        findViewById(R.id.expiration_date_error).setVisibility(View.GONE);
    }

    private void removeTextWatchers() {
        getFirstNameField().removeTextChangedListener(this);
        getLastNameField().removeTextChangedListener(this);
        getAddressLine1View().removeTextChangedListener(this);
        getCityField().removeTextChangedListener(this);
        getPostCodeField().removeTextChangedListener(this);
        getHomePhoneField().removeTextChangedListener(this);
        getCardNumberField().removeTextChangedListener(this);
        getExpirationFieldWithPicker().removeTextChangedListener(this);
        getCvvField().removeTextChangedListener(this);
    }

    /**
     * Fetches a payment token, from the legacy endpoint when the V2 wallet is disabled, then hands
     * it to a new creator. The request handle is kept so that onFinish and onCartRefresh can
     * cancel it.
     */
    class PaymentInstrumentLoader implements DataCallback {
        DataActionHandler handle;

        private PaymentInstrumentLoader() {}

        @Override
        public void onSuccess(Object paymentToken) {
            onLoaded((PaymentToken) paymentToken);
        }

        public void loadPaymentInstrument(boolean isV2WalletDisabled) {
            handle =
                    isV2WalletDisabled
                            ? AchAccountService.fetchPaymentInstrumentLegacy(this)
                            : AchAccountService.fetchPaymentInstrument(this);
        }

        /**
         * Uses the paymentInstrument prepared by updatePaymentMethod together with the full typed
         * card number from the field, which is not stored on the card object.
         */
        public void onLoaded(PaymentToken paymentToken) {
            Logger2.log(
                    getClass().getSimpleName()
                            + ".onSuccess() paymentInstrumentEdit="
                            + paymentInstrument);
            TmNewResaleClawbackCreditCardActivity.this.showProgress();
            PaymentMethodCreator creator = new PaymentMethodCreator();
            creator.createPaymentMethod(
                    paymentInstrument, getCardNumberField().getText().toString(), paymentToken);
        }

        /**
         * isCreate is true because this path is only started for a card without an id.
         */
        public void onFailure(Throwable throwable) {
            Logger2.log(getClass().getSimpleName() + ".onFailure(), throwable:" + throwable);
            TmNewResaleClawbackCreditCardActivity.this.hideProgress();
            TmNewResaleClawbackCreditCardActivity.this.showError(true, throwable);
        }

        /**
         * Releasing the handle after completion means a later cancelLoad from onCartRefresh does
         * nothing.
         */
        public void onFinish() {
            cancelLoad();
        }

        public void cancelLoad() {
            if (handle != null) {
                handle.cancel();
                handle = null;
            }
        }

        @Override
        public void onProgress(Progress progress) {}
    }

    /**
     * Two entry points: one with the typed number and a token for new cards, and one with only the
     * instrument for cards that already have an id while the V2 wallet is enabled.
     */
    class PaymentMethodCreator implements DataCallback {
        PaymentMethod paymentMethod;
        DataActionHandler handle;

        private PaymentMethodCreator() {}

        @Override
        public void onSuccess(Object id) {
            onCreated((String) id);
        }

        public void createPaymentMethod(
                PaymentMethod pi, String creditCardNumber, PaymentToken paymentToken) {
            paymentMethod = pi;
            handle =
                    AchAccountService.createPaymentMethod(
                            pi, creditCardNumber, paymentToken, this);
        }

        public void createPaymentMethod(PaymentMethod paymentMethod) {
            this.paymentMethod = paymentMethod;

            handle = AchAccountService.createPaymentMethod(paymentMethod, this);
        }

        /**
         * The returned id is applied only to a new card. originalPaymentInstrument then points to
         * the same object rather than a copy.
         */
        public void onCreated(String id) {
            boolean isCreate = paymentInstrument.getId() == null;
            if (isCreate) {
                paymentInstrument.setId(id);
            }

            hideProgress();

            originalPaymentInstrument = paymentInstrument;
            showSuccessDialog(originalPaymentInstrument, isCreate);
        }

        public void onFailure(Throwable throwable) {
            hideProgress();
            // A missing instrument also counts as create, so the add-card error message is shown.
            boolean isCreate =
                    paymentInstrument == null || paymentInstrument.getId() == null;
            showError(isCreate, throwable);
        }

        public void onFinish() {
            cancelCreate();
        }

        /**
         * Clears the handle and the held method so that a second call does nothing.
         */
        public void cancelCreate() {
            if (handle != null) {
                handle.cancel();
                handle = null;
                paymentMethod = null;
            }
        }

        @Override
        public void onProgress(Progress progress) {}
    }

    /**
     * Used only from the save button when the V2 wallet is disabled and the card already has an
     * id, so in that path the success dialog uses the update title.
     */
    class PaymentMethodSaver implements DataCallback {
        PaymentMethod paymentMethod;
        DataActionHandler handle;

        private PaymentMethodSaver() {}

        @Override
        public void onSuccess(Object paymentMethod) {
            onSaved((PaymentMethod) paymentMethod);
        }

        public void savePaymentMethod(PaymentMethod pi) {
            paymentMethod = pi;
            handle = AchAccountService.savePaymentMethod(pi, this);
        }

        /**
         * The returned method supplies the id only when the working instrument has none; otherwise
         * the local copy is kept as it is.
         */
        public void onSaved(PaymentMethod paymentMethod) {
            boolean isCreate = paymentInstrument.getId() == null;
            if (isCreate) {
                paymentInstrument.setId(paymentMethod.getId());
            }

            TmNewResaleClawbackCreditCardActivity.this.hideProgress();

            originalPaymentInstrument = paymentInstrument;
            showSuccessDialog(originalPaymentInstrument, isCreate);
        }

        public void onFailure(Throwable throwable) {
            TmNewResaleClawbackCreditCardActivity.this.hideProgress();
            boolean isCreate =
                    paymentInstrument == null || paymentInstrument.getId() == null;
            showError(isCreate, throwable);
        }

        public void onFinish() {
            cancelSave();
        }

        public void cancelSave() {
            if (handle != null) {
                handle.cancel();
                handle = null;
                paymentMethod = null;
            }
        }

        @Override
        public void onProgress(Progress progress) {}
    }

    /**
     * The wallet flag is fixed at construction and selects the legacy or current delete endpoint.
     */
    class PaymentMethodDeleter implements DataCallback {
        DataActionHandler handle;
        PaymentMethod paymentMethod;
        private final boolean isV2WalletDisabled;

        PaymentMethodDeleter(boolean isV2WalletDisabled) {
            this.isV2WalletDisabled = isV2WalletDisabled;
        }

        public void deletePaymentMethod(PaymentMethod pi) {
            paymentMethod = pi;
            handle =
                    isV2WalletDisabled
                            ? AchAccountService.deleteLegacyPaymentMethod(pi, this)
                            : AchAccountService.deletePaymentMethod(pi, this);
        }

        @Override
        public void onSuccess(Object result) {
            hideProgress();
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(Throwable throwable) {
            hideProgress();
            // The message choice uses the instrument's id, so failing to delete a loaded card
            // shows the update-card error text.
            boolean isCreate =
                    paymentInstrument == null || paymentInstrument.getId() == null;
            showError(isCreate, throwable);
        }

        @Override
        public void onFinish() {
            cancelDelete();
        }

        public void cancelDelete() {
            if (handle != null) {
                handle.cancel();
                handle = null;
                paymentMethod = null;
            }
        }

        @Override
        public void onProgress(Progress progress) {}
    }

    /**
     * Fetches card types for the base activity's supported country. Failure only logs, so the
     * countries request made on success is never made.
     */
    class CardTypeLoader implements DataCallback {
        DataActionHandler handle;

        private CardTypeLoader() {}

        @Override
        public void onSuccess(Object data) {
            onCardTypesLoaded((List) data);
        }

        public void loadCardTypes() {
            handle = AchAccountService.fetchCardTypes(getSupportedCountry(), this);
        }

        /**
         * The spinner is filled before countries are requested, so card type positions exist when
         * later updateUI runs look them up.
         */
        public void onCardTypesLoaded(List<CardType> creditCardTypes) {
            TmNewResaleClawbackCreditCardActivity.this.setCardTypeList(creditCardTypes);
            TmNewResaleClawbackCreditCardActivity.this.presenter.loadCountries();
        }

        public void onFailure(Throwable throwable) {
            Logger2.log(getClass().getSimpleName() + ".onFailure(), throwable:" + throwable);
        }

        @Override
        public void onFinish() {
            Logger2.log("CreditCardTypeHandler onFinish()");
            cancelLoad();
        }

        public void cancelLoad() {
            if (handle != null) {
                handle.cancel();
                handle = null;
            }
        }

        @Override
        public void onProgress(Progress progress) {}
    }

    /**
     * The fetch handle is not kept, so this request cannot be cancelled. Failure shows an error
     * and keeps saving disabled until a later fetch succeeds.
     */
    class PaymentMethodLoader implements DataCallback {

        private PaymentMethodLoader() {}

        @Override
        public void onSuccess(Object pi) {
            applyPaymentMethod((PaymentMethod) pi);
        }

        /**
         * The returned request handle is dropped, so this fetch cannot be cancelled.
         */
        public void loadPaymentMethod(String id) {
            AchAccountService.fetchPaymentMethod(id, this);
        }

        public void applyPaymentMethod(PaymentMethod paymentMethod) {
            // Both fields point to the fetched object, so edits to the form also change
            // originalPaymentInstrument until the next save.
            originalPaymentInstrument = paymentMethod;
            paymentInstrument = paymentMethod;
            getSaveButton().setEnabled(true);

            updateUI();
        }

        @Override
        public void onFailure(Throwable throwable) {
            // Without the loaded card a save would create a new card instead of updating it.
            getSaveButton().setEnabled(false);
            showError(false, throwable);
        }

        @Override
        public void onFinish() {}

        @Override
        public void onProgress(Progress progress) {}
    }

    /**
     * One instance runs per country. Each stores its list under that country's id and refreshes
     * the state spinner for whichever country is selected, which need not be the one that just
     * loaded.
     */
    class RegionListLoader implements DataCallback {
        DataActionHandler handle;
        Country country = null;

        private RegionListLoader() {}

        @Override
        public void onSuccess(Object data) {
            onRegionsLoaded((List) data);
        }

        public void loadRegions(Country country) {
            Logger2.log("RegionListHandler start() " + country);
            TmNewResaleClawbackCreditCardActivity.this.showProgress();
            this.country = country;
            handle = AchAccountService.fetchRegions(country, this);
        }

        public void onRegionsLoaded(List<Region> stateList) {
            Logger2.log("RegionListHandler onSuccess() " + stateList);
            // A null list is not stored, so later lookups for that country return null and give an
            // empty state list.
            if (stateList != null && country != null) {
                regionsByCountry.put(country.getId(), stateList);
                loadRegionsForSelectedCountry();
            }
        }

        public void onFailure(Throwable throwable) {
            Logger2.log("RegionListHandler onFailure() ");
        }

        @Override
        public void onFinish() {
            if (handle != null) {
                handle.cancel();
                country = null;
            }
            updateUI();
            TmNewResaleClawbackCreditCardActivity.this.hideProgress();
        }

        @Override
        public void onProgress(Progress progress) {}
    }

    /**
     * Holds month and year as strings, defaulting to the current month, from 1 to 12, and the
     * current year; updateUI and the picker overwrite them.
     */
    class ExpirationHolder {
        private String month = Integer.toString(Calendar.getInstance().get(Calendar.MONTH) + 1);
        private String year = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));

        private ExpirationHolder() {}

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

    }

    /**
     * Static with a public no-argument constructor so the framework can recreate it. It assumes
     * its host is this activity and reads and writes that activity's holder.
     */
    public static class ExpirationDateDialogFragment extends DialogFragment
            implements ExpirationPickerDialog.OnDateSetListener {

        public ExpirationDateDialogFragment() {}

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            TmNewResaleClawbackCreditCardActivity activity = (TmNewResaleClawbackCreditCardActivity) getActivity();
            // The picker opens at the holder's month and year, so it shows the last picked or
            // loaded date.
            return new ExpirationPickerDialog(activity, this,
                    Integer.valueOf(activity.expiration.getMonth()), Integer.valueOf(activity.expiration.getYear()));
        }

        @Override
        public void onDateSet(ExpirationPickerDialog view, int month, int year) {
            TmNewResaleClawbackCreditCardActivity activity = (TmNewResaleClawbackCreditCardActivity) getActivity();
            if (month < 10) {
                activity.getExpirationFieldWithPicker().setText(
                        String.format("%02d", month) + "/" + year);
            } else {
                activity.getExpirationFieldWithPicker().setText(month + "/" + year);
            }
            if (!Utils
                    .isValidExpirationDate(Integer.valueOf(month).intValue(), Integer.valueOf(year).intValue())) {
                activity.getExpirationFieldWithPicker().setCompoundDrawablesWithIntrinsicBounds(null, null,
                        activity.errorDrawable, null);
                activity.getExpirationFieldWithPicker().setTextColor(Color.RED);
            } else {
                activity.getExpirationFieldWithPicker().setTextColor(Color.BLACK);
            }
            activity.expiration.setMonth(Integer.toString(month));
            activity.expiration.setYear(Integer.toString(year));
            view.dismiss();
        }
    }
}
