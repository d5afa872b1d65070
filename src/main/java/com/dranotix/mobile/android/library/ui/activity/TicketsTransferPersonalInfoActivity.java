/*
 * Edits a transfer recipient's first name, last name and email, along with the country and state
 * of its address. The recipient comes from the BUNDLE_KEY_RECIPIENT extra, with a stored email
 * that fails validation tried again after decryption; otherwise it is built from the signed-in
 * member. A country id of zero or less falls back to a resource default. Countries load through
 * CountriesPresenter, then StatesCallback fetches the states for the selected country, caches them
 * per country id and rebuilds the state adapter; progress stays up until the states arrive or
 * fail. Each text edit copies the fields into the recipient, and RecipientValidator decides
 * whether Done is enabled. Done returns the recipient as a parcelable with RESULT_OK, while back
 * always cancels.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Recipient;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.checkout.activity.TmAbstractCartActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.ws.AchAccountService;
import com.dranotix.mobile.android.library.ui.common.CountriesPresenter;
import com.dranotix.mobile.android.library.ui.common.CountryAdapter;
import com.dranotix.mobile.android.library.ui.common.StateAdapter;
import com.obrenor.app.util.RecipientValidator;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Region;

public class TicketsTransferPersonalInfoActivity extends TmAbstractCartActivity implements View.OnClickListener, TextWatcher, CountriesPresenter.Callback {

    private Recipient recipient;
    private Country selectedCountry;
    private Button doneButton;
    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailField;
    private Region selectedState;

    private CountriesPresenter presenter = null;

    private StatesCallback statesCallback = null;

    // State array, held in a map for different countries
    private Map<String, List<Region>> statesByCountry = new HashMap<String, List<Region>>();
    private int selectedStateIndex = 0;

    private StateAdapter statesAdapter = null;
    private CountryAdapter countriesAdapter = null;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.PERSONAL_INFO);
        setToolbar(findViewById(ResourceIds.ActionBarIds.TOOLBAR));
        // In non-debuggable builds the window is marked secure, which blocks screenshots of the
        // personal data on this screen.
        if (!SharedToolkit.isDebuggable()) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Used Cached in-case
        if (getIntent().hasExtra("BUNDLE_KEY_RECIPIENT")) {
            recipient = getIntent().getParcelableExtra("BUNDLE_KEY_RECIPIENT");

            // Encrypted email support.
            try {
                if (recipient != null) {
                    // Decryption is tried only when the stored email is not already valid, and the
                    // result replaces it only if it validates. Any exception is logged and the
                    // email is left as it was.
                    if (!Utils.isValidEmail(recipient.getEmail())) {
                        if (Utils.isValidEmail(Utils.decrypt(recipient.getEmail()))) {
                            recipient.setEmail(Utils.decrypt(recipient.getEmail()));
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error("Exception thrown while trying to decrypt transfer recipient email address" + e);
            }

        } else {
            // getAddress() is used without a null check here and below, so a new Recipient must
            // already have an address.
            recipient = new Recipient();
            if (MemberPreference.isSignedIn(this)) {
                Member member = MemberPreference.getMember(this);
                if (member != null) {


                    recipient.setEmail(member.getEmail());
                    recipient.setFname(member.getFirstName());
                    recipient.setLname(member.getLastName());
                    // The phone is set to empty rather than copied from the member.
                    recipient.setPhone("");
                    recipient.getAddress().setCountryId(member.getCountry());
                    recipient.getAddress().setPostCode(member.getPostcode());

                }
            }

        }


        // A country id of zero or below counts as unset, and the resource default is used instead.
        if (recipient.getAddress().getCountryId() <= 0) {
            recipient.getAddress().setCountryId(SharedToolkit.getApplicationContext().getResources().getInteger(ResourceIds.IntegerIds.DEFAULT_COUNTRY));
        }

        // Seeds the selected country, which StatesCallback later uses both to request states and
        // as the cache key.
        getSelectedCountry().setCountryCode(recipient.getAddress().getCountryId());

        // Hidden in onStatesLoaded, after countries and then states have loaded, or when the states request fails.
        showProgress();

        // The presenter calls back onCountriesLoaded, which in turn starts the states request.
        presenter = new CountriesPresenter(this);
        presenter.loadCountries();
        statesCallback = new StatesCallback();

        // The field getters set text from the recipient before attaching the watcher, so this
        // first fill does not run updateRecipient.
        getDoneButton();
        getLastNameField();
        getFirstNameField();
        getEmailField();
        // The setText calls in populateForm do run afterTextChanged, which copies the field text
        // back into the recipient and refreshes Done.
        initData();

        setCustomActionBarTitle(getString(ResourceIds.StringIds.PERSONAL_INFO_TITLE));

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        populateForm();
    }


    /**
     * Update the recipient object.
     */
    public void updateRecipient() {
        recipient.setFname(getFirstNameField().getText().toString());
        recipient.setLname(getLastNameField().getText().toString());
        recipient.setEmail(getEmailField().getText().toString());

        // The country and state are copied only when the selected objects carry a code, so empty
        // selections never overwrite the recipient's address.
        if (getSelectedCountry().hasCountryCode())
            recipient.getAddress().setCountryId(getSelectedCountry().getCountryCode());

        if (getSelectedState().hasRegionCode()) {
            recipient.setRegionCode(getSelectedState().getRegionCode());
            recipient.getAddress().setRegion(getSelectedState().getAbbrev());
        }

        // Validity covers the whole recipient, not just the three text fields, so an address
        // problem can also keep Done disabled.
        boolean validForm = !RecipientValidator.hasErrors(recipient);

        getDoneButton().setEnabled(validForm);
        if (validForm) {
            getDoneButton().setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.BUTTON_ENABLED));
        } else {
            getDoneButton().setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.FORM_BUTTON_DISABLED));
        }
        // Forces a redraw so the new background colour shows at once.
        getDoneButton().invalidate();

    }

    /**
     * Update the views with cached recipient information.
     */
    public void populateForm() {
        getFirstNameField().setText(recipient.getFname());
        getLastNameField().setText(recipient.getLname());
        getEmailField().setText(recipient.getEmail());

        // During onCreate the cache is still empty, so get returns null and setStatesAdapter
        // installs an empty adapter until the states arrive.
        setStatesAdapter(statesByCountry.get("" + recipient.getAddress().getCountryId()));

        boolean validForm = !RecipientValidator.hasErrors(recipient);

        getDoneButton().setEnabled(validForm);
        if (validForm) {
            getDoneButton().setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.BUTTON_ENABLED));
        } else {
            getDoneButton().setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.FORM_BUTTON_DISABLED));
        }

    }

    private void restoreSelectedState() {

        // Does nothing before the countries adapter exists; setting up the states is done only
        // when the recipient's country is in that adapter, whose lookup returns -1 when it is
        // missing.
        if (countriesAdapter != null && recipient != null) {
            int countryId = -1;

            if (recipient.getAddress() != null)
                countryId = recipient.getAddress().getCountryId();

            int pos = countriesAdapter.getCountryPosition(countryId);

            if (pos != -1) {
                selectedStateIndex = pos;

                // fire selected:
                Logger2.debug("Setting states list to country: " + recipient.getAddress().getCountryId());
                setStatesAdapter(statesByCountry.get("" + recipient.getAddress().getCountryId()));

                getStatesAdapter().getPositionForAddress(recipient.getAddress());

            }
        }
    }


    @Override
    public void onClick(View v) {

        if (v == getDoneButton()) {
            updateRecipient();

            // updateRecipient has just re-run the validator; if errors remain, the tap does
            // nothing and the screen stays open.
            if (!RecipientValidator.hasErrors(recipient)) {
                final Intent intent = new Intent();
                // The cast picks the Parcelable overload of putExtra, under the same key read at
                // launch.
                intent.putExtra("BUNDLE_KEY_RECIPIENT", (Parcelable) recipient);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always cancels, so edits made on this screen are not returned.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Get the done button.
     *
     * @return the done button.
     */
    public Button getDoneButton() {
        if (doneButton == null) {
            doneButton = (Button) findViewById(ResourceIds.ActionBarIds.DONE_BUTTON);
            doneButton.setOnClickListener(this);
        }
        return doneButton;
    }

    /**
     * Get the first name field.
     *
     * @return the first name field.
     */
    public EditText getFirstNameField() {
        if (firstNameField == null) {
            firstNameField = (EditText) findViewById(ResourceIds.ActionBarIds.FIRST_NAME_FIELD);
            // Text is set before the listener is added so this first fill does not fire
            // updateRecipient.
            firstNameField.setText(recipient.getFname());
            firstNameField.addTextChangedListener(this);
        }
        return firstNameField;
    }

    /**
     * Get the last name field.
     *
     * @return the last name field.
     */
    public EditText getLastNameField() {
        if (lastNameField == null) {
            lastNameField = (EditText) findViewById(ResourceIds.ActionBarIds.LAST_NAME_FIELD);
            lastNameField.setText(recipient.getLname());
            lastNameField.addTextChangedListener(this);
        }
        return lastNameField;
    }

    /**
     * Get the email field.
     *
     * @return the email field.
     */
    public EditText getEmailField() {
        if (emailField == null) {
            emailField = (EditText) findViewById(ResourceIds.ActionBarIds.EMAIL_FIELD);
            emailField.setText(recipient.getEmail());
            emailField.addTextChangedListener(this);
        }
        return emailField;
    }

    @Override
    public void onReload() {
        // A reload is passed on only once the presenter has been created in onCreateActivity.
        if (presenter != null) {
            presenter.reload();
        }
    }

    @Override
    public void onCountriesLoaded(List<Country> countries) {

        updateCountryAdapter(countries);

        // Loads the states for the country seeded from the recipient in onCreateActivity.
        statesCallback.loadStates(getSelectedCountry());

    }

    /**
     * Get the countries adapter
     */
    public CountryAdapter getCountriesAdapter() {
        if (countriesAdapter == null) {
            countriesAdapter = new CountryAdapter(getApplicationContext(), new ArrayList<Country>());
        }

        return countriesAdapter;
    }

    /**
     * Update the countries adapter.
     */
    public void updateCountryAdapter(List<Country> countries) {
        getCountriesAdapter().setData(countries);

        Logger2.debug("the size of list is   " + countries.size());
        getCountriesAdapter().notifyDataSetChanged();

        final int defaultCountry = getResources().getInteger(ResourceIds.IntegerIds.DEFAULT_COUNTRY);

        Logger2.debug("updateCountryAdapter() setting selected country to  " + defaultCountry);

        Logger2.debug("position of defaultCountry =   " + getCountriesAdapter().getCountryIdPosition(String.valueOf(defaultCountry)));
    }

    /**
     * Get the currently selected country.
     *
     * @return the currently selected country.
     */
    public Country getSelectedCountry() {

        // Lazily creates an empty Country so callers never get null.
        if (selectedCountry == null)

        {
            selectedCountry = new Country();
        }

        return selectedCountry;
    }

    /**
     * @return the selectedState
     */
    public Region getSelectedState() {
        if (selectedState == null) {
            selectedState = new Region();
        }
        return selectedState;
    }

    /**
     * Get the states adapter.
     *
     * @return the states adapter
     */
    public StateAdapter getStatesAdapter() {
        if (statesAdapter == null) {
            statesAdapter = new StateAdapter(this, new ArrayList<Region>());
        }
        return statesAdapter;
    }

    /**
     * Set the States adapter.
     *
     * @param states the states.
     */
    private void setStatesAdapter(List<Region> states) {
        if (states != null) {
            // Check for premade hint states
            if (states.isEmpty() || states.get(0).getAbbrev().equals("")) {
                statesAdapter = new StateAdapter(this, states);
            } else {
                Region hint = new Region();
                hint.setId("-1");
                hint.setStateName(getString(ResourceIds.StringIds.SELECT_STATE_HINT));
                hint.setAbbrev("");
                states.add(0, hint);
                statesAdapter = new StateAdapter(this, states);
            }

        } else {
            // A null list, such as a cache miss, gives an empty adapter.
            statesAdapter = new StateAdapter(this, new ArrayList<Region>());
        }
    }

    @Override
    public void onError(Throwable error) {
    }


    // *************************************************************************
    //
    // STATE DOWNLOAD
    //
    // *************************************************************************

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in any of the three fields re-syncs the recipient and the Done button.
        updateRecipient();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs one states request at a time and writes the results into the activity's cache and
     * adapter.
     */
    class StatesCallback implements DataCallback {
        DataActionHandler<?> statesRequest;

        @Override
        public void onProgress(Progress progress) {
        }

        @Override
        public void onSuccess(Object states) {
            // The cast assumes the states service delivers a List of Region.
            onStatesLoaded((List<Region>) states);
        }

        /**
         * Load the states.
         */
        public void loadStates(Country selectedCountry) {

            // Cancels and drops the earlier request handle before starting a new one, so only the
            // latest country's request is kept.
            if (statesRequest != null) {
                cancelStatesRequest();
            }

            statesRequest = AchAccountService.getStates(selectedCountry, this);

        }

        /**
         * @see com.obrenor.app.DataCallback#onFinish()
         */
        @Override
        public void onFinish() {
            Logger2.info(getClass().getSimpleName() + " onFinish()");
        }

        public void onStatesLoaded(List<Region> states) {

            // getSelectedCountry never returns null, so only the states list decides whether
            // anything is cached. The progress bar is hidden either way.
            if (states != null && getSelectedCountry() != null) {
                statesByCountry.put(getSelectedCountry().getId(), states);
                setStatesAdapter(states);
                restoreSelectedState();
            }

            hideProgress();
        }

        /**
         * @see com.obrenor.app.DataCallback#onFailure (java.lang.Throwable)
         */
        @Override
        public void onFailure(Throwable e) {
            Logger2.info(getClass().getSimpleName() + ".onFailure(), throwable:" + e);
            // On failure the progress bar is hidden and the states adapter is left as it was.
            hideProgress();
        }

        public void cancelStatesRequest() {
            if (statesRequest != null) {
                statesRequest.cancel();
                statesRequest = null;
            }
        }
    }


    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onRequestStarted() {

    }
}
