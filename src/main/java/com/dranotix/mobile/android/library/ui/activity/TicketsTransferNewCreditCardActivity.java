/*
 * Collects a billing name, address, phone number and card details in a form, checks them, and
 * submits a new credit-card payment method through the shared cart session. On creation the
 * activity registers as a cart progress listener, wires its views through lazy getters and
 * requests the card types. When that request finishes, the DataLoader starts, and
 * onCountriesLoaded fills the country spinner and sends one region request for each real country,
 * caching the results in statesByCountry. Saving validates the form, copies it into paymentMethod,
 * asks for a payment token and hands the method and token to the cart session; the outcome arrives
 * in onPaymentSaveResult. expirationState holds the chosen month and year as strings, and the
 * form, the picker dialog and the save path all read and write it.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.Dialog;
import android.app.DialogFragment;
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
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.system.ContactImporter;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.activity.TmAbstractCartActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import com.obrenor.app.ws.AchAccountService;
import com.dranotix.mobile.android.library.ui.common.DataLoader;
import com.dranotix.mobile.android.library.ui.common.CountryAdapter;
import com.dranotix.mobile.android.library.ui.common.CardTypeAdapter;
import com.dranotix.mobile.android.library.ui.common.StateAdapter;
import com.dranotix.mobile.android.library.ui.common.ListCache;
import com.dranotix.mobile.android.library.checkout.ui.dialog.ExpirationPickerDialog;
import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.checkout.CartSession;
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
 * The activity is itself the click, spinner-selection, cart-progress, text-watcher and data-loader
 * listener, so the callbacks below arrive on this instance. Many of the cart callbacks have empty
 * bodies here.
 */
public class TicketsTransferNewCreditCardActivity extends TmAbstractCartActivity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener, CheckoutProgressListener, TextWatcher,
        DataLoader.Listener {

    /**
     * View fields stay null until their lazy getter first runs findViewById; code should go
     * through the getters, not the fields.
     */
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText streetLine1Input;
    private EditText streetLine2Input;
    private EditText postCodeInput;
    private EditText cityInput;
    private EditText homePhoneInput;
    private EditText cardNumberInput;
    private Spinner stateSpinner;
    private Spinner countrySpinner;
    private Spinner issuerSpinner;
    private TextView contactPickerView;
    private EditText expirationDateInput;
    private Button saveButton;
    /**
     * getSecondarySpinner binds this field to the state spinner's view id, so it refers to the
     * same view as stateSpinner.
     */
    private Spinner secondarySpinner;
    private EditText cvvInput;
    /**
     * Created in onCreateActivity before any getter or dialog reads it; it starts at the current
     * month and year.
     */
    private ExpirationState expirationState;
    /**
     * Set as the right-hand drawable of a failing field; clearFieldErrors removes it again.
     */
    private Drawable errorIcon;
    private LinearLayout optionsLayout;
    /**
     * The adapters stay null until their data arrives, which is why populateFromPaymentMethod
     * checks issuerAdapter and countryAdapter before using them.
     */
    private StateAdapter stateAdapter = null;
    private CountryAdapter countryAdapter = null;
    private CardTypeAdapter issuerAdapter = null;
    private ListCache stateListCache = null;
    private ListCache countryListCache = null;
    /**
     * Starts as true and is overwritten from a boolean resource in initViews; it decides whether
     * the state spinner is shown, read and validated.
     */
    private boolean statesEnabled = true;
    /**
     * Holds the country spinner position last handled. onItemSelected compares the incoming row id
     * with it, and populateFromPaymentMethod sets it, so a selection the code made itself does not
     * rebuild the state list a second time.
     */
    private int selectedCountryIndex = 0;
    /**
     * Built from the form on save, or replaced wholesale by an imported contact; it receives the
     * server id after a successful save.
     */
    private PaymentMethod paymentMethod;
    private CreditCardTypeHandler creditCardTypeHandler;
    private PaymentSaveHandler paymentSaveHandler;
    private DataLoader dataLoader;
    /**
     * Keyed by the country id string, such as "" + countryId. RegionListHandler fills it
     * asynchronously, so a lookup can return null before the regions arrive; setStateList treats
     * null as an empty list.
     */
    private Map<String, List<Region>> statesByCountry = new HashMap<>();


    @Override
    public void onCreateActivity(Bundle bundle) {
        // Only the layout is set here; the views are looked up later by initViews through the
        // getters.
        super.onCreateActivity(bundle);
        setContentView(ResourceIds.Layouts.activityNewCreditCard);

        setToolbar(findViewById(ResourceIds.ActionBarIds.toolbar));
        // FLAG_SECURE stops screenshots and hides the window content in the recent-apps view.
        // Debuggable builds skip it.
        if (!SharedToolkit.isDebuggable()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The listener registered here is removed in cancelRequest.
        CartManager.getInstance().addListener((CheckoutProgressListener) this);

        // initialize data retrieval handlers
        creditCardTypeHandler = new CreditCardTypeHandler();
        // The loader reports back to this activity. It is not started here:
        // CreditCardTypeHandler.onFinish calls load, so countries are requested only after the
        // card-type request ends.
        dataLoader = new DataLoader(this);
        paymentSaveHandler = new PaymentSaveHandler();

        expirationState = new ExpirationState();

        errorIcon = getResources().getDrawable(ResourceIds.Drawables.errorIcon);

        // initViews runs the getters that attach the click, selection and text listeners, so the
        // views respond before any data has loaded.
        initViews();

        // Starts the card-type request, which uses findCountry from the base class; its callbacks
        // fill the issuer spinner and then start the data loader.
        creditCardTypeHandler.loadCardTypes();

        setTitle(getString(ResourceIds.Strings.newCreditCardTitle));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow goes through onBackPressed, which sets RESULT_CANCELED and
        // finishes, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each bare getter call performs the lookup once and attaches that view's listeners: country
     * selection, contact-picker and save clicks, and the expiration watcher and picker.
     */
    public void initViews() {
        getOptionsLayout();
        getCountrySpinner();
        getStateSpinner();
        getIssuerSpinner();
        getContactPickerView();
        getExpirationDateInput();
        getSaveButton();

        boolean hasSecondaryIssuer = getResources().getBoolean(ResourceIds.Bools.showStreetLine2);
        statesEnabled = getResources().getBoolean(ResourceIds.Bools.statesEnabled);

        if (hasSecondaryIssuer) {
            getCvvInput().setVisibility(View.VISIBLE);
        } else {
            getCvvInput().setVisibility(View.GONE);
        }

        // getSecondarySpinner returns the state spinner view, so statesEnabled shows or hides the
        // state picker itself.
        if (statesEnabled) {
            getSecondarySpinner().setVisibility(View.VISIBLE);
        } else {
            getSecondarySpinner().setVisibility(View.GONE);
        }
    }


    /**
     * Populates the views for editing a credit card.
     */
    private void populateFromPaymentMethod() {
        // Nothing is populated until a payment method exists, either from the data loader or from
        // an imported contact.
        if (paymentMethod == null) {
            return;
        }

        String firstName = paymentMethod.getFirstName();
        setTextIfNotNull(getFirstNameInput(), firstName);

        String lastName = paymentMethod.getLastName();
        setTextIfNotNull(getLastNameInput(), lastName);

        Address address = paymentMethod.getAddress();

        if (address != null) {
            String streetLine1 = address.getStreetLine1();
            setTextIfNotNull(getStreetLine1Input(), streetLine1);

            String streetLine2 = address.getStreetLine2();
            if (!StringUtils.isEmpty(streetLine2)) {
                setTextIfNotNull(getStreetLine2Input(), streetLine2);
            }

            String city = address.getCity();
            setTextIfNotNull(getCityInput(), city);

            String postCode = address.getPostCode();
            setTextIfNotNull(getPostCodeInput(), postCode);

            // This writes into the model's own address, so the later country lookup here and
            // showUnsupportedCountryDialog both see the default id in place of 0 or a negative
            // value.
            if (address.getCountryId() <= 0) {
                address.setCountryId(
                        SharedToolkit.getApplicationContext().getResources().getInteger(ResourceIds.Integers.defaultCountryId));
            }
        }

        String phone = paymentMethod.getHomePhone();
        setTextIfNotNull(getHomePhoneInput(), phone);

        PaymentCard card = paymentMethod.getPaymentCard();
        Logger2.debug("updateUI() payment card=" + card);

        // Only the last four digits are known. For example, "1234" is shown as "**** **** ****
        // 1234" and an empty value is shown as "". The field is then disabled, so
        // fillPaymentMethodFromForm never stores the masked text as the card number.
        if (card != null) {
            String digits = card.getLast4Digits();
            if (StringUtils.isEmpty(digits)) {
                digits = "";
            } else {
                digits = "**** **** **** " + digits;
            }

            setTextIfNotNull(getCardNumberInput(), digits);
            getCardNumberInput().setEnabled(false);

            int month = card.getExpirationMonth();
            int year = card.getExpirationYear();

            // The loaded month and year are stored so that the picker opens on them and
            // validateForm checks them.
            expirationState.setMonth(Integer.toString(month));
            expirationState.setYear(Integer.toString(year));

            // Months below 10 are zero-padded: month 3 gives "03/" followed by the year, and month
            // 11 gives "11/" followed by the year. The setText fires onTextChanged, which calls
            // clearFieldErrors, so the error icon must be set after the text, as it is below.
            if (month < 10) {
                getExpirationDateInput().setText(String.format("%02d", month) + "/" + year);
            } else {
                getExpirationDateInput().setText(month + "/" + year);
            }
            // An expired date shows the error icon and red text. The valid branch only resets the
            // colour, because the icon was already cleared by the text watcher when the text was
            // set.
            if (!Utils.isValidExpiration(month, year)) {
                getExpirationDateInput()
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ResourceIds.Drawables.errorIcon), null);
                getExpirationDateInput().setTextColor(Color.RED);
            } else {
                getExpirationDateInput().setTextColor(Color.BLACK);
            }

            // The issuer can only be selected once the card types have loaded; otherwise the
            // spinner is left as it is.
            if (issuerAdapter != null) {
                int pos = issuerAdapter.getPaymentMethodPosition(paymentMethod);
                getIssuerSpinner().setSelection(pos);
            }
        }

        if (countryAdapter != null && paymentMethod != null) {
            int pos = countryAdapter.getAddressPosition(address);
            // A position of -1 means the address country is not in the list, and the spinner keeps
            // its current choice.
            if (pos != -1) {
                getCountrySpinner().setSelection(pos);
                // Matching selectedCountryIndex to the new position lets onItemSelected skip
                // rebuilding the state list when the selection event arrives.
                selectedCountryIndex = pos;

                if (statesEnabled) {
                    // refresh state list

                    Logger2.debug("Setting states list to country: " + address.getCountryId());
                    // The key is built by string concatenation so that it matches Country.getId
                    // keys; a country with no cached regions yet gets an empty list.
                    setStateList(statesByCountry.get("" + address.getCountryId()));

                    // set state selection
                    pos = stateAdapter.getAddressPosition(address);
                    if (pos != -1) {
                        getStateSpinner().setSelection(pos);
                    }
                }
            }
        } else if (statesEnabled) {
            Logger2.debug("Setting default country states and default state selection");
            setStateList(statesByCountry.get("" + getResources().getInteger(ResourceIds.Integers.defaultCountryId)));
        }
    }

    /**
     * Reloads the state list view based on the currently selected country.
     */
    public void refreshStateList() {
        // Called by RegionListHandler when the regions it cached belong to the currently selected
        // country.
        Country country = (Country) getCountrySpinner().getSelectedItem();
        setStateList(statesByCountry.get(country.getId()));
    }

    /**
     * Starts State fetch requests for all countries so they are cached.
     *
     * @param result list of countries returned by the server
     */
    public void initStateLists(List<Country> result) {
        // Each country gets its own RegionListHandler, so the requests run side by side and each
        // one shows and hides progress on its own.
        if (result != null && result.size() > 0) {
            Logger2.debug("initStateLists, countryListSize = " + result.size());
            for (Country country : result) {
                // "-1" is the id of the placeholder that setCountries inserts at position 0 of
                // this same list, and it has no regions to fetch.
                if (!"-1".equals(country.getId())) {
                    new RegionListHandler().loadRegions(country);
                }
            }
        }
    }

    /**
     * A new adapter is built on every call, so any earlier state selection is lost until it is set
     * again.
     */
    public void setStateList(List<Region> stateList) {
        if (stateList == null) {
            stateList = new ArrayList<>();
        }
        stateAdapter = new StateAdapter(this, stateList);
        getStateSpinner().setAdapter(stateAdapter);

        // default state is defined in a string resource
        String defaultState = SharedToolkit.getApplicationContext().getResources().getString(ResourceIds.Strings.defaultState);

        int pos = stateAdapter.getStatePosition(defaultState);
        Logger2.verbose("stateAdapter.getStatePosition(\""
                + defaultState + "\")=" + pos);

        // When the default state is not in the list, the first item is selected; for an empty
        // list, that is position 0 of nothing.
        if (pos == -1) {
            pos = 0;
        }
        getStateSpinner().setSelection(pos);
    }

    /**
     * Runs only after validateForm has passed. It creates paymentMethod, its address and its card
     * when they are missing, so the setters below always have a target.
     */
    private void fillPaymentMethodFromForm() {
        if (paymentMethod == null) {
            paymentMethod = new PaymentMethod();
        }

        Address address = paymentMethod.getAddress();
        if (address == null) {
            address = new Address();
            paymentMethod.setAddress(address);
        }

        PaymentCard card = paymentMethod.getPaymentCard();
        if (card == null) {
            card = new PaymentCard();
            paymentMethod.setPaymentCard(card);
        }

        // set the values
        CardType issuer = (CardType) getIssuerSpinner().getSelectedItem();

        address.setStreetLine1(getStreetLine1Input().getText().toString().trim());

        if ((getStreetLine2Input().getText() != null) && !StringUtils.isEmpty((getStreetLine2Input()
                .getText().toString()))) {
            address.setStreetLine2(getStreetLine2Input().getText().toString().trim());
        }
        address.setCity(getCityInput().getText().toString().trim());

        // The region is set to an empty string when states are turned off or the spinner is
        // disabled, so no old region is kept.
        if (statesEnabled && getStateSpinner().isEnabled()) {
            address.setRegion(((Region) getStateSpinner().getSelectedItem())
                    .getAbbrev());
        } else {
            address.setRegion("");
        }

        address.setPostCode(getPostCodeInput().getText().toString().trim());

        // The Country id is a string and is parsed here. The "-1" placeholder has already been
        // rejected by validateForm.
        if (getCountrySpinner().isEnabled()) {
            address.setCountryId(Integer.parseInt(((Country) getCountrySpinner().getSelectedItem())
                    .getId()));
        } else {
            address.setCountryId(0);
        }

        card.setIssuer(issuer.getCode());
        // The number field is disabled after a stored card is shown, and in that case the card
        // keeps its existing number.
        if (getCardNumberInput().isEnabled()) {
            card.setNumber(getCardNumberInput().getText().toString());
        }

        String month = expirationState.getMonth();
        String year = expirationState.getYear();

        // expirationState holds strings, such as "3" and a four-digit year, which are parsed back
        // into integers here.
        card.setExpirationMonth(Integer.valueOf(month));
        card.setExpirationYear(Integer.valueOf(year));

        paymentMethod.setFirstName(getFirstNameInput().getText().toString().trim());
        paymentMethod.setLastName(getLastNameInput().getText().toString().trim());
        paymentMethod.setHomePhone(getHomePhoneInput().getText().toString().trim());

        // The type is always set to credit card, whatever the source of paymentMethod was.
        paymentMethod.setType(PaymentType.CREDIT_CARD);
    }

    /**
     * A null value leaves the field's current text alone, which is how an imported contact with
     * missing parts keeps earlier input.
     */
    private void setTextIfNotNull(EditText view, String val) {
        if (val != null) {
            view.setText(val);
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long rowId) {
        Logger2.verbose("onItemSelected, parent = " + parent + ", view = " + view + ", position = "
                + position + ", rowId = " + rowId);

        Logger2.debug("countrySelection = " + selectedCountryIndex);

        // Events before the country adapter exists, and any row id of 0, are ignored, so they
        // leave the state list unchanged.
        if ((countryAdapter == null) || (rowId == 0)) {
            return;
        }
        // The row id is narrowed to an int and used as an index into countryAdapter.get.
        int id = (int) rowId;

        // A repeated selection of the same index does nothing, which also covers positions set by
        // populateFromPaymentMethod.
        if (id != selectedCountryIndex) {
            selectedCountryIndex = id;

            String countryId = countryAdapter.get(selectedCountryIndex).getId();
            Logger2.debug("countrySelection countryId = " + countryId);
            setStateList(statesByCountry.get(countryId));

            stateSpinner.setAdapter(stateAdapter);
            stateAdapter.notifyDataSetChanged();
        }
    }

    private void launchContactPicker() {
        // Opens the system contact picker. Request code 5 is the value onActivityResult matches to
        // read the chosen contact.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 5);

    }

    @Override
    public void onClick(View view) {

        // The contact picker opens right away when the permission is held; otherwise the
        // permission is requested and onRequestPermissionsResult opens it once granted.
        if (getContactPickerView() == view) {

            if (PermissionUtil.hasContactsReadPermission()) {
                launchContactPicker();
            } else {
                PermissionUtil.requestReadContactsPermission(this);
            }
        } else if (ResourceIds.ActionBarIds.saveButton == view.getId()) {

            Logger2.debug("Save clicked");

            // validateForm shows every failing field's error label and icon; nothing is saved
            // while any check fails.
            if (!validateForm()) {
                return;
            }

            fillPaymentMethodFromForm();

            // A token is requested only for a payment method without an id. For one that already
            // has an id, the form is copied into it and nothing else happens.
            if (!(paymentMethod != null && paymentMethod.getId() != null)) {

                // The progress shown here is hidden in PaymentSaveHandler.onFailure or in
                // onPaymentSaveResult.
                showProgress();
                paymentSaveHandler.savePaymentMethod();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a cancelled pick usually returns null data, and then
        // nothing changes.
        if (requestCode == 5) {

            if (data != null) {
                // The imported contact replaces paymentMethod entirely. Fields whose contact value
                // is null keep their text, because populateFromPaymentMethod uses
                // setTextIfNotNull.
                PaymentMethod contact = ContactImporter.getContactInfo(data.getDataString());
                paymentMethod = contact;
                populateFromPaymentMethod();
            }
        }
    }

    /**
     * Whitespace-only text counts as empty. A passing field is not cleared here; clearFieldErrors
     * does that on the next text change.
     */
    private boolean validateField(EditText field) {
        if (StringUtils.isEmpty(field.getText().toString().trim())) {
            field.setCompoundDrawablesWithIntrinsicBounds(null, null, errorIcon, null);
            return false;
        }
        return true;
    }

    private boolean validateForm() {

        // Every check runs even after one fails, so all error labels appear at once rather than
        // one per tap.
        boolean formValid = true;

        if (!validateField(getFirstNameInput())) {
            findViewById(ResourceIds.ActionBarIds.firstNameError).setVisibility(View.VISIBLE);
            formValid = false;
        }

        if (!validateField(getLastNameInput())) {
            findViewById(ResourceIds.ActionBarIds.lastNameError).setVisibility(View.VISIBLE);
            formValid = false;
        }

        if (!validateField(getStreetLine1Input())) {
            findViewById(ResourceIds.ActionBarIds.streetLine1Error).setVisibility(View.VISIBLE);
            formValid = false;
        }

        if (!validateField(getCityInput())) {
            findViewById(ResourceIds.ActionBarIds.cityError).setVisibility(View.VISIBLE);
            formValid = false;
        }

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };

        //Validate state for countries that contain states.
        if (statesEnabled) {
            // The state is required only when states are enabled. A missing selection or an empty
            // abbreviation fails.
            Region state = (Region) getStateSpinner().getSelectedItem();
            if (state == null || StringUtils.isEmpty(state.getAbbrev())) {
                findViewById(ResourceIds.ActionBarIds.stateError).setVisibility(View.VISIBLE);
                formValid = false;
            }
        }

        //Verify selected country is valid
        Country country = (Country) getCountrySpinner().getSelectedItem();
        // The id string is parsed, so the "-1" placeholder and any id of 0 or below fail.
        if (country == null || Integer.parseInt(country.getId()) <= 0) {
            findViewById(ResourceIds.ActionBarIds.countryError).setVisibility(View.VISIBLE);
            formValid = false;
        }

        if (!validateField(getPostCodeInput())) {
            findViewById(ResourceIds.ActionBarIds.postCodeError).setVisibility(View.VISIBLE);
            formValid = false;
        }

        if (!validateField(getHomePhoneInput())) {
            findViewById(ResourceIds.ActionBarIds.homePhoneError).setVisibility(View.VISIBLE);
            formValid = false;
        }

        //Validate issuer
        CardType issuer = (CardType) getIssuerSpinner().getSelectedItem();
        // The issuer fails when nothing is selected or its id is empty.
        if (issuer == null || StringUtils.isEmpty(issuer.getId())) {
            findViewById(ResourceIds.ActionBarIds.cardTypeError).setVisibility(View.VISIBLE);
            formValid = false;
        }

        //Validate card number
        if (!validateField(getCardNumberInput())) {
            findViewById(ResourceIds.ActionBarIds.cardNumberError).setVisibility(View.VISIBLE);
            formValid = false;
        }

        String month = expirationState.getMonth();
        String year = expirationState.getYear();

        //If an expiration date is invalid, change the text of the expiration date to red and put up an error icon in the form field
        if (!Utils.isValidExpiration(Integer.valueOf(month), Integer.valueOf(year))) {
            getExpirationDateInput().setCompoundDrawablesWithIntrinsicBounds(null, null, errorIcon, null);
            getExpirationDateInput().setTextColor(Color.RED);

            findViewById(ResourceIds.ActionBarIds.expirationDateError).setVisibility(View.VISIBLE);
            formValid = false;
        } else {
            getExpirationDateInput().setTextColor(Color.BLACK);
        }

        boolean showCVV = getResources().getBoolean(ResourceIds.Bools.streetLine2Required);
        boolean hasSecondaryCardSpinner = getResources().getBoolean(ResourceIds.Bools.showStreetLine2);

        if (showCVV && hasSecondaryCardSpinner) {
            if (getStreetLine2Input().getText() != null && StringUtils.isEmpty((getStreetLine2Input().getText().toString()))) {
                getStreetLine2Input().setCompoundDrawablesWithIntrinsicBounds(null, null, errorIcon, null);
                findViewById(ResourceIds.ActionBarIds.streetLine2Error).setVisibility(View.VISIBLE);
                formValid = false;
            }
        }

        return formValid;
    }

    @Override
    public void onLoadStarted() {
        // pass
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // pass
    }

    @Override
    public void onCancelled() {
        //pass
    }

    @Override
    public void cancelRequest() {
        if (creditCardTypeHandler != null) {
            creditCardTypeHandler.cancelRequest();
        }
        if (dataLoader != null) {
            dataLoader.cancel();
        }
        if (paymentSaveHandler != null) {
            paymentSaveHandler.cancelRequest();
        }

        CartManager.getInstance().removeListener(this);
    }

    // Exit out of this activity if the back button is pressed
    @Override
    public void onBackPressed() {
        // Leaving by back, or by the toolbar home arrow, always reports RESULT_CANCELED to the
        // caller.
        super.onBackPressed();

        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeTextWatchers detaches this activity from each form field through the getters.
        removeTextWatchers();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Tracker tracker = SharedToolkit.getTracker();
        // When the contacts permission is granted, the picker opens straight away.
        if (requestCode == PermissionUtil.TM_PERMISSION_REQUEST_CONTACTS_READ && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The tracker may be null, so each report is guarded.
                if (tracker!=null) tracker.androidMPermissionGranted("READ_CONTACTS");
                launchContactPicker();
            } else {
                // The snackbar is anchored to optionsLayout, which initViews looked up.
                PermissionUtil.showContactsPermissionDeniedSnackBar(this,
                        optionsLayout);
                if (tracker!=null) tracker.androidMPermissionDenied("READ_CONTACTS");
            }
        }
    }
    /**
     * The lazy-getter pattern: the view is found on the first call and the cached field is
     * returned after that.
     */
    private LinearLayout getOptionsLayout() {
        if (optionsLayout == null) {
            optionsLayout = (LinearLayout) findViewById(ResourceIds.ActionBarIds.optionsLayout);
        }
        return optionsLayout;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // empty
    }

    /**
     * Used to track state of expiration date
     */
    class ExpirationState {
        private String month;
        private String year;

        private ExpirationState() {
            // Calendar.MONTH counts from 0, so 1 is added; January becomes "1" and December
            // becomes "12".
            month = Integer.toString(Calendar.getInstance().get(Calendar.MONTH) + 1);
            year = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
        }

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

    /* view getters */
    public EditText getFirstNameInput() {
        // Same lazy lookup as the other view getters.
        if (firstNameInput == null) {
            firstNameInput = (EditText) findViewById(ResourceIds.ActionBarIds.firstNameInput);
        }
        return firstNameInput;
    }

    public EditText getLastNameInput() {
        if (lastNameInput == null) {
            lastNameInput = (EditText) findViewById(ResourceIds.ActionBarIds.lastNameInput);
        }
        return lastNameInput;
    }

    public EditText getStreetLine1Input() {
        if (streetLine1Input == null) {
            streetLine1Input = (EditText) findViewById(ResourceIds.ActionBarIds.streetLine1Input);
        }
        return streetLine1Input;
    }

    public EditText getStreetLine2Input() {
        if (streetLine2Input == null) {
            streetLine2Input = (EditText) findViewById(ResourceIds.ActionBarIds.streetLine2Input);
        }
        return streetLine2Input;
    }

    public EditText getPostCodeInput() {
        if (postCodeInput == null) {
            postCodeInput = (EditText) findViewById(ResourceIds.ActionBarIds.postCodeInput);
        }
        return postCodeInput;
    }

    public EditText getCityInput() {
        if (cityInput == null) {
            cityInput = (EditText) findViewById(ResourceIds.ActionBarIds.cityInput);
        }
        return cityInput;
    }

    public EditText getHomePhoneInput() {
        if (homePhoneInput == null) {
            homePhoneInput = (EditText) findViewById(ResourceIds.ActionBarIds.homePhoneInput);
        }
        return homePhoneInput;
    }

    public EditText getCardNumberInput() {
        if (cardNumberInput == null) {
            cardNumberInput = (EditText) findViewById(ResourceIds.ActionBarIds.cardNumberInput);
        }
        return cardNumberInput;
    }

    public Spinner getStateSpinner() {
        if (stateSpinner == null) {
            stateSpinner = (Spinner) findViewById(ResourceIds.ActionBarIds.stateSpinner);
            // Enabled on first lookup; fillPaymentMethodFromForm reads the region only while the
            // spinner is enabled.
            stateSpinner.setEnabled(true);
        }
        return stateSpinner;
    }

    public Spinner getCountrySpinner() {
        if (countrySpinner == null) {
            countrySpinner = (Spinner) findViewById(ResourceIds.ActionBarIds.countrySpinner);
            countrySpinner.setClickable(true);
            // This is the only spinner that reports selections to onItemSelected.
            countrySpinner.setOnItemSelectedListener(this);
            countrySpinner.setEnabled(true);
        }
        return countrySpinner;
    }

    public Spinner getIssuerSpinner() {
        if (issuerSpinner == null) {
            issuerSpinner = (Spinner) findViewById(ResourceIds.ActionBarIds.cardTypeSpinner);
        }
        return issuerSpinner;
    }

    public TextView getContactPickerView() {
        if (contactPickerView == null) {
            contactPickerView = (TextView) findViewById(ResourceIds.ActionBarIds.importContact);
            // Clicks route to onClick, which matches this view by reference.
            contactPickerView.setOnClickListener(this);
        }
        return contactPickerView;
    }

    private EditText getExpirationDateInput() {
        if (expirationDateInput == null) {
            // The field is assigned before the watcher is added and before setText. The setText
            // below fires onTextChanged, which calls clearFieldErrors, and that calls this getter
            // again; it then gets the cached field rather than repeating this setup.
            expirationDateInput = (EditText) findViewById(ResourceIds.ActionBarIds.expirationDateInput);
            expirationDateInput.addTextChangedListener(this);
            // Taps open the month and year picker rather than the keyboard path; the chosen values
            // come back through onDateSet.
            expirationDateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFragment dialogFragment = new ExpirationDateDialogFragment();
                    dialogFragment.show(getFragmentManager(), "datePicker");
                }
            });

            // The initial text is the current month and year, the same defaults that
            // ExpirationState starts with.
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int year = Calendar.getInstance().get(Calendar.YEAR);
            if (month < 10) {
                expirationDateInput.setText(String.format("%02d", month) + "/" + year);
            } else {
                expirationDateInput.setText(month + "/" + year);
            }
        }
        return expirationDateInput;
    }

    /**
     * DialogFragment used to select the month/year of card expiration
     */
    public static class ExpirationDateDialogFragment extends DialogFragment implements ExpirationPickerDialog.OnDateSetListener {
        public ExpirationDateDialogFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            TicketsTransferNewCreditCardActivity activity = (TicketsTransferNewCreditCardActivity) getActivity();
            // The picker opens on the month and year held in expirationState.
            return new ExpirationPickerDialog(activity, this, Integer.valueOf(activity.expirationState.getMonth()), Integer.valueOf(activity.expirationState.getYear()));
        }

        @Override
        public void onDateSet(ExpirationPickerDialog dialog, int month, int year) {
            TicketsTransferNewCreditCardActivity activity = (TicketsTransferNewCreditCardActivity) getActivity();
            // The text is set first because setText clears all error icons through the watcher,
            // and the icon for an invalid date is added after it.
            if (month < 10) {
                activity.getExpirationDateInput().setText(String.format("%02d", month) + "/" + year);
            } else {
                activity.getExpirationDateInput().setText(month + "/" + year);
            }
            if (!(Utils.isValidExpiration(month, year))) {
                activity.getExpirationDateInput()
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, activity.errorIcon, null);
                activity.getExpirationDateInput().setTextColor(Color.RED);
            } else {
                activity.getExpirationDateInput().setTextColor(Color.BLACK);
            }

            // expirationState is updated so that validateForm and a reopened picker use the new
            // values.
            activity.expirationState.setMonth(Integer.toString(month));
            activity.expirationState.setYear(Integer.toString(year));
            dialog.dismiss();
        }
    }

    private Button getSaveButton() {
        if (saveButton == null) {
            saveButton = (Button) findViewById(ResourceIds.ActionBarIds.saveButton);
            // Clicks route to onClick, which recognises this button by its view id.
            saveButton.setOnClickListener(this);
        }
        return saveButton;
    }

    public Spinner getSecondarySpinner() {
        if (secondarySpinner == null) {
            // This looks up the state spinner's id, so it returns the same view as getStateSpinner
            // but caches it in a separate field.
            secondarySpinner = (Spinner) findViewById(ResourceIds.ActionBarIds.stateSpinner);
        }
        return secondarySpinner;
    }

    public EditText getCvvInput() {
        if (cvvInput == null) {
            cvvInput = (EditText) findViewById(ResourceIds.ActionBarIds.streetLine2Input);
        }
        return cvvInput;
    }

    public void setCardTypes(List<CardType> cardTypes) {
        // A prompt item with code "" is inserted at position 0 unless the list is empty or its
        // first id is already "". For example, a list of three card types becomes four, with the
        // prompt selected first. The caller's list is changed in place.
        if (cardTypes.size() > 0 && !cardTypes.get(0).getId().equals("")) {
            // insert a placeholder item for card types
            CardType nullCardType = new CardType();
            nullCardType.setCardType(getString(ResourceIds.Strings.selectCardType));
            nullCardType.setCode("");
            cardTypes.add(0, nullCardType);
        }
        issuerAdapter = new CardTypeAdapter(this, cardTypes);
        getIssuerSpinner().setAdapter(issuerAdapter);
    }


    /**
     * Shows a dialog and closes the activity if the country of the payment method is not in the country list.
     */
    private void showUnsupportedCountryDialog() {
        // The address country id is looked up as a string among the loaded countries. A result of
        // -1 shows a dialog whose button finishes with RESULT_CANCELED.
        if (paymentMethod != null && countryAdapter != null) {
            int localPos = countryAdapter.getCountryIdPosition("" + paymentMethod.getAddress().getCountryId());
            if (localPos == -1) {

                // show dialog saying that country is unsupported and finish activity
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                };

                AlertDialog alertDialog = com.dranotix.android.shared.views.AlertDialogBox
                        .createNotificationDialog(this, getString(ResourceIds.Strings.unsupportedCountryTitle),
                        getString(ResourceIds.Strings.unsupportedCountryMessage), listener);

                alertDialog.show();
            }
        }
    }

    /**
     * Shows an error dialog to the user.
     *
     * @param throwable exception to show
     */
    private void showError(Throwable throwable) {
        AlertDialog alertDialog = null;
        String title = getString(ResourceIds.Strings.saveCardError);

        // Only a DataOperationException with an error code gets the detailed error dialog. Any
        // other throwable, including null, falls through to the generic notification, with the
        // save-card error text as its message.
        if (throwable instanceof DataOperationException) {
            DataOperationException ex = (DataOperationException) throwable;
            if (ex.getErrorCode() != null) {
                alertDialog = AlertDialogBox.createErrorDialog(this, title, ex, null);
                alertDialog.show();
            }
        }

        if (alertDialog == null) {
            AlertDialogBox.createNotificationDialog(this, getString(ResourceIds.Strings.errorTitle), title, null)
                    .show();
        }
    }

    /**
     * Sets the spinners with information given from a list of countries.
     *
     * @param countryList the list of countries to be displayed
     */
    public void setCountries(List<Country> countryList) {

        // insert null item in for countries
        Country nullCountry = new Country();
        nullCountry.setId("-1");
        nullCountry.setCountryName("Select One");
        nullCountry.setAbbrev("unknown");
        countryList.add(0, nullCountry);

        countryAdapter = new CountryAdapter(this, countryList);
        getCountrySpinner().setAdapter(countryAdapter);

        // default country id is defined in an integer resource
        int defaultCountryId = SharedToolkit.getApplicationContext().getResources().getInteger(ResourceIds.Integers.defaultCountryId);
        int pos = countryAdapter.getCountryIdPosition(String.valueOf(defaultCountryId));

        Logger2.verbose("countryAdapter.getCountryIdPosition(\""
                + defaultCountryId + "\")=" + pos);

        // When the default country is not in the list, position 0 is selected, which is the
        // placeholder.
        if (pos == -1) {
            pos = 0;
        }
        getCountrySpinner().setSelection(pos);
    }

    private void clearFieldErrors() {
        // Every icon and every error label is reset, not only the edited field's; any change in a
        // watched field clears all shown errors.
        getFirstNameInput().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getLastNameInput().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getStreetLine1Input().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getCityInput().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getPostCodeInput().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getHomePhoneInput().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getCardNumberInput().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getExpirationDateInput().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getStreetLine2Input().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        findViewById(ResourceIds.ActionBarIds.firstNameError).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.lastNameError).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.streetLine1Error).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.cityError).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.postCodeError).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.homePhoneError).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.cardNumberError).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.streetLine2Error).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.stateError).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.countryError).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.cardTypeError).setVisibility(View.GONE);
        findViewById(ResourceIds.ActionBarIds.expirationDateError).setVisibility(View.GONE);

    }

    private void removeTextWatchers() {
        getFirstNameInput().removeTextChangedListener(this);
        getLastNameInput().removeTextChangedListener(this);
        getStreetLine1Input().removeTextChangedListener(this);
        getCityInput().removeTextChangedListener(this);
        getPostCodeInput().removeTextChangedListener(this);
        getHomePhoneInput().removeTextChangedListener(this);
        getCardNumberInput().removeTextChangedListener(this);
        getExpirationDateInput().removeTextChangedListener(this);
        getStreetLine2Input().removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke in a watched field calls clearFieldErrors, which also runs when code sets
        // a watched field's text.
        clearFieldErrors();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Callback for loading the credit card types. Sets the options of the card type spinner.
     */
    class CreditCardTypeHandler implements DataCallback {
        /**
         * Holds the in-flight request so that it can be cancelled; it is null when nothing is
         * pending.
         */
        DataActionHandler actionHandler;

        private CreditCardTypeHandler() {
        }

        @Override
        public void onSuccess(Object o) {
            List<CardType> typeList = (List<CardType>) o;
            onCardTypesLoaded(typeList);
        }

        public void loadCardTypes() {
            // A previous request is cancelled first, so only one card-type request is in flight at
            // a time.
            if (actionHandler != null) {
                cancelRequest();
            }
            actionHandler = AchAccountService.getCardTypes(findCountry(), this);
        }

        public void onCardTypesLoaded(List<CardType> result) {
            Logger2.verbose(getClass().getSimpleName()
                    + ".onSuccess(), paymentMethod="
                    + paymentMethod
                    + " result=" + result);

            setCardTypes(result);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Logger2.verbose(getClass().getSimpleName() + ".onFailure(), throwable:" + throwable);
        }

        @Override
        public void onFinish() {
            Logger2.debug("CreditCardTypeHandler onFinish()");
            // The data loader is started from onFinish, so countries and the payment method are
            // requested after this callback runs.
            dataLoader.load();
        }

        public void cancelRequest() {
            // Nulling the handler after cancelling makes a second call do nothing.
            if (actionHandler != null) {
                actionHandler.cancel();
                actionHandler = null;
            }
        }

        @Override
        public void onProgress(Progress progress) {
            // pass
        }
    }

    /**
     * Callback for requesting a payment token. Hands the payment method and the token to the checkout manager.
     */
    class PaymentSaveHandler implements DataCallback {
        /**
         * The token request takes no form data; the form values reach the cart session in
         * onPaymentSaved along with the token.
         */
        DataActionHandler actionHandler;

        private PaymentSaveHandler() {
        }

        @Override
        public void onSuccess(Object o) {
            PaymentToken token = (PaymentToken) o;
            onPaymentSaved(token);
        }

        public void savePaymentMethod() {
            if (actionHandler != null) {
                // A pending token request is cancelled before a new one starts, so repeated saves
                // do not stack requests.
                cancelRequest();
            }
            actionHandler = AchAccountService.getPaymentToken(this);
        }

        public void onPaymentSaved(PaymentToken result) {
            Logger2.verbose(getClass().getSimpleName() + ".onSuccess()");

            CartSession checkoutManager = CartManager.getInstance();
            // The form-built paymentMethod and the token are passed to the cart session; the
            // result comes back through this activity's onPaymentSaveResult listener.
            checkoutManager.savePaymentMethod(paymentMethod, result, true);

            // Progress stays visible until onPaymentSaveResult hides it.
            showProgress();
        }

        @Override
        public void onFailure(Throwable throwable) {
            Logger2.verbose(getClass().getSimpleName() + ".onFailure(), throwable:" + throwable);
            // Progress is hidden before the error dialog appears.
            hideProgress();
            showError(throwable);
        }

        @Override
        public void onFinish() {
            //pass
        }

        public void cancelRequest() {
            if (actionHandler != null) {
                actionHandler.cancel();
                actionHandler = null;
            }
        }

        @Override
        public void onProgress(Progress progress) {
            //pass
        }
    }

    /**
     * Callback for loading regions.
     */
    class RegionListHandler implements DataCallback {
        /**
         * One instance is created per country by initStateLists, so each holds its own request and
         * country.
         */
        DataActionHandler actionHandler;

        Country country = null;

        private RegionListHandler() {
        }

        @Override
        public void onSuccess(Object o) {
            List<Region> regions = (List<Region>) o;
            onRegionsLoaded(regions);
        }

        public void loadRegions(Country c) {
            Logger2.debug("RegionListHandler start() " + c);
            // Every region request shows progress; the matching hideProgress is in onFinish.
            showProgress();
            country = c;
            actionHandler = AchAccountService.getRegions(c, this);
        }

        public void onRegionsLoaded(List<Region> result) {
            Logger2.debug("RegionListHandler onSuccess() " + result);
            if (result != null && country != null) {
                // The regions are cached even when another country is selected. The list is
                // rebuilt only when the result belongs to the country currently selected, so later
                // selections can read the cache.
                statesByCountry.put(country.getId(), result);
                Country selected = (Country) getCountrySpinner().getSelectedItem();
                if (selected != null && country.getId().equals(selected.getId())) {
                    refreshStateList();
                }
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            Logger2.debug("RegionListHandler onFailure() ");
        }

        @Override
        public void onFinish() {
            // After onFinish, country is null, so onRegionsLoaded ignores any result delivered
            // later.
            if (actionHandler != null) {
                actionHandler.cancel();
                country = null;
            }
            hideProgress();
        }

        @Override
        public void onProgress(Progress progress) {
            //pass
        }
    }

    @Override
    public void onCaptchaV2(CaptchaV2Challenge challenge) {

    }
    @Override
    public void  onCaptcha(CaptchaChallenge cc){

    }

    @Override
    public void onCountriesLoaded(List<Country> countries) {
        // The order matters: setCountries inserts the "-1" placeholder into this list before
        // initStateLists walks it and skips that placeholder.
        setCountries(countries);
        initStateLists(countries);
    }

    @Override
    public void onPaymentMethodLoaded() {
        // The unsupported-country check runs after populateFromPaymentMethod, which replaces a
        // country id of zero or less with the default. The check therefore sees the default id in
        // that case.
        populateFromPaymentMethod();
        showUnsupportedCountryDialog();
    }


    @Override
    public void onPaymentSaveResult(final boolean success, PaymentMethod response,
                                    final Throwable throwable) {
        // A failed call or a null response falls to the error branch. On success, the server id is
        // copied onto the local paymentMethod before it is added to the cart session.
        if (success && response != null) {
            CartSession checkoutManager = CartManager.getInstance();
            paymentMethod.setId(response.getId());
            checkoutManager.addPaymentMethod(paymentMethod);

            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The caller gets RESULT_OK only after the confirmation dialog is
                    // acknowledged.
                    setResult(RESULT_OK);
                    finish();
                }
            };
            hideProgress();
            AlertDialogBox.createNotificationDialog(this, getString(ResourceIds.Strings.cardSavedTitle),
                    getString(ResourceIds.Strings.cardSavedMessage), listener).show();
        } else {
            Logger2.debug("onFailure: " + (throwable != null ? throwable.getMessage() : "throwable=null"));
            hideProgress();
            // showError also handles a null throwable by showing the generic error notification.
            showError(throwable);
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onCartEvent(CartEvent event) {

    }

    @Override
    public void onStepChanged(CheckoutStep step) {

    }

    @Override
    public void onResult(final boolean success, final Throwable throwable) {

    }

    @Override
    public void onPaymentError(Throwable throwable) {

    }

    @Override
    public void onTimeout(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
    @Override
    public void onFailure(Throwable throwable) {

    }
    @Override
    public void onCancelError(Throwable throwable) {

    }

    @Override
    public void onWarning(Throwable throwable) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onStarted() {

    }



    @Override
    public void onLocationChanged(double latitude, double longitude, String address, boolean success) {

    }

    @Override
    public void onSaveError(Throwable throwable) {

    }

}
