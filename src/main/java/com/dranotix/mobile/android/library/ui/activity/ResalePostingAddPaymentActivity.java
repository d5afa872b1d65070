/*
 * Collects and submits a bank (ACH) account for a resale posting and hands the updated
 * PostingSetup back to the caller. The setup arrives as the "BUNDLE_KEY_POSTING_SETUP" extra, and
 * any existing account is shown with masked numbers. On save, the fields are validated and
 * FetchPaymentTokenHandler gets a token. The fields are then validated again and
 * AddAchAccountHandler sends the account to AchAccountService, and saveAchAccount returns the
 * setup as RESULT_OK. The delete menu item goes through DeleteAchAccountHandler and returns the
 * setup with its payment method cleared. Each handler keeps its own DataActionHandler and cancels
 * its earlier request before starting a new one.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.ACHAccount;
import com.obrenor.app.model.Address;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.resale.PostingSetup;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.RoutingNumberUtil;
import com.dranotix.android.shared.views.AlertDialogBox;

import com.obrenor.app.ws.AchAccountService;
import androidx.appcompat.app.AlertDialog;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PaymentToken;
import com.obrenor.app.model.PaymentType;
import com.dranotix.mobile.android.library.R;

/**
 * The activity is its own focus listener for the four text fields, checked-change listener for the
 * account type group and click listener for the save button, so each callback tells the sources
 * apart by comparing views or ids.
 */
public class ResalePostingAddPaymentActivity extends AbstractActivity implements View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private RadioGroup accountTypeGroup;
    private Button saveButton;
    private PostingSetup postingSetup;
    /**
     * One handler per remote step (delete, add, token fetch), created once in onCreated and
     * reused, so a repeated start cancels that handler's own earlier request.
     */
    private DeleteAchAccountHandler mDeleteAchHandler;
    private AddAchAccountHandler addAchHandler;
    private FetchPaymentTokenHandler fetchTokenHandler;
    /**
     * Built on the first delete request and kept, so later calls reuse the same dialog instance.
     */
    private AlertDialog deleteDialog;
    /**
     * Set to the resource id that R.attr.themeDialogError resolves to in initView; it stays -1 if
     * the theme does not define that attribute.
     */
    private int themeAttrId = -1;

    TextView paymentInfoView;

    EditText firstNameField;
    EditText lastNameField;

    EditText routingNumberField;
    EditText accountNumberField;

    TextView errorView;
    /**
     * Built in initView and applied by each field getter when that field is first created, so it
     * must exist before any getter runs.
     */
    ColorStateList textColors;

    /**
     * Overwritten from string resources in onCreated and again in submitAccount from the checked
     * radio button; this value is what the token callback passes to startAdd.
     */
    private String accountType = "checking";
    /**
     * True while the number fields show masked values from an existing account; the first focus on
     * either number field clears both fields and resets it.
     */
    private boolean hasPrefilledNumbers = false;

    /**
     * Written only when validateInputs fails and not cleared when it passes; submitAccount reads
     * it right after a failed check.
     */
    String validationError = null;
    private float density = 1;
    /**
     * Pixel radius for the field borders, recomputed in onCreated from the screen density.
     */
    private int cornerRadius = 10;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // density and cornerRadius must be set before initView, because the field getters build
        // their border drawables from cornerRadius.
        Context context = getApplicationContext();

        setContentView(R.layout.activity_add_payment);

        View toolBar = findViewById(R.id.toolbar);
        setToolbar(toolBar);


        // FLAG_SECURE keeps this screen out of screenshots and the recent-apps preview in
        // non-debuggable builds, because it shows bank details.
        if (!SharedToolkit.isDebuggable()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        accountType = getString(R.string.checking);
        // May be null if the caller gave no extra; several later paths check for null before using
        // it.
        postingSetup = getIntent().getParcelableExtra("BUNDLE_KEY_POSTING_SETUP");
        Logger2.debug("ResalePostingAddPaymentActivity,currentPostingSetup extra " + postingSetup);
        density = context.getResources().getDisplayMetrics().density;
        // For example, a density of 2.0 gives 20 px, and 1.5 gives 15 px after truncation to int.
        cornerRadius = (int) (density * 10);

        fetchTokenHandler = new FetchPaymentTokenHandler();
        addAchHandler = new AddAchAccountHandler();
        mDeleteAchHandler = new DeleteAchAccountHandler();

        // Runs last because it needs the handlers, cornerRadius and postingSetup to be set
        // already.
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_activity_posting_payment, menu);

        // The delete action is hidden unless the incoming setup already has an ACH account to
        // delete.
        if (!hasAchAccount()) {
            menu.findItem(R.id.action_delete).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * True only when the setup has a payment method and that method has an ACH account.
     */
    public boolean hasAchAccount() {
        return postingSetup.getPaymentMethod() != null && postingSetup.getPaymentMethod() != null
                && postingSetup.getPaymentMethod().getAchAccount() != null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete only opens a confirmation dialog; the request is sent from the dialog's positive
        // button.
        if (item.getItemId() == R.id.action_delete) {
            if (postingSetup != null) {
                createDeleteDialog(getString(R.string.delete_ach_account),
                        "").show();
            }
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(R.attr.themeDialogError, typedValue, true)) {
            themeAttrId = typedValue.resourceId;
        }

        // All four state entries map to the same error color, so a field's text color does not
        // change with focus or press.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_focused },
                new int[] { android.R.attr.state_pressed,
                        android.R.attr.state_focused },
                new int[] { android.R.attr.state_pressed }, // pressed
                new int[] { 0 }, };
        int[] colors = new int[] { getResources().getColor(R.color.error),
                getResources().getColor(R.color.error),
                getResources().getColor(R.color.error),
                getResources().getColor(R.color.error) };
        // Must be built before populateForm, which calls the field getters that apply textColors
        // the first time each field is created.
        textColors = new ColorStateList(states, colors);

        // Called for its side effect: the first call finds the button and registers the click
        // listener.
        getSaveButton();
        populateForm(postingSetup);
        setTitle(getString(R.string.add_payment));
    }

    /**
     * Lazy getter: the first call looks up the view and attaches this activity as click listener,
     * and later calls return the cached button.
     */
    public Button getSaveButton() {
        if (saveButton == null) {
            saveButton = (Button) findViewById(R.id.saveButton);
            saveButton.setOnClickListener(this);
        }
        return saveButton;
    }

    /**
     * Prefills the form from an existing ACH account. The radio button is checked before any
     * number is written, because a check change fires onCheckedChanged, which empties both number
     * fields.
     */
    private void populateForm(PostingSetup postingSetup) {
        // Prefill previous data
        if (postingSetup != null) {
            PaymentMethod myPayment = postingSetup.getPaymentMethod();

            if (myPayment != null && myPayment.getAchAccount() != null) {
                ACHAccount currentAchAccount = myPayment
                        .getAchAccount();
                // The label above the form is shown only when an account is being prefilled.
                getPaymentInfoView().setVisibility(View.VISIBLE);
                if (currentAchAccount.getAccountType() == ACHAccount.AccountType.CHECKING) {
                    getAccountTypeGroup().check(
                            R.id.checkingAccountRadio);
                } else {
                    getAccountTypeGroup().check(
                            R.id.savingsAccountRadio);
                }

                getFirstNameField().setText(myPayment.getFirstName());
                getLastNameField().setText(myPayment.getLastName());

                // The length check keeps substring in range. For example, a routing number
                // "123456789" is shown as "*****789".
                if (!StringUtils
                        .isEmpty(currentAchAccount.getRoutingNumber())
                        && currentAchAccount.getRoutingNumber().length() > 3) {
                    String routingNumber = currentAchAccount
                            .getRoutingNumber();
                    hasPrefilledNumbers = true;
                    getRoutingNumberField().setText(
                            "*****"
                                    + routingNumber.substring(routingNumber
                                    .length() - 3));
                }

                // Only the stored last digits are available, so the account field shows eight
                // asterisks followed by them, for example "********6789".
                if (!StringUtils.isEmpty(currentAchAccount.getLastDigits())) {
                    hasPrefilledNumbers = true;
                    getAccountNumberField().setText(
                            "********" + currentAchAccount.getLastDigits());
                }

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lazy getter that also sets up the field. The border gets rounded top corners because this is
     * the first field in the stacked group, and level 0 draws the normal stroke.
     */
    public EditText getFirstNameField() {
        if (firstNameField == null) {
            firstNameField = (EditText) findViewById(R.id.firstName);
            firstNameField.setOnFocusChangeListener(this);

            firstNameField
                    .setBackgroundDrawable(new ErrorBorderDrawable(this, cornerRadius, ErrorBorderDrawable.TOP_LEFT
                            | ErrorBorderDrawable.TOP_RIGHT));

            firstNameField.getBackground().setLevel(0);
            firstNameField.setTextColor(textColors);
        }

        return firstNameField;
    }

    public EditText getLastNameField() {
        if (lastNameField == null) {
            lastNameField = (EditText) findViewById(R.id.lastName);
            lastNameField.setOnFocusChangeListener(this);
            // A corners mask of 0 gives square corners for this middle field of the group.
            lastNameField.setBackgroundDrawable(new ErrorBorderDrawable(this, cornerRadius, 0));

            lastNameField.getBackground().setLevel(0);
            lastNameField.setTextColor(textColors);
        }
        return lastNameField;
    }

    /**
     * Gaining focus in any of the four fields clears the error message and the red styling on all
     * of them, so the fields stay marked only until the user starts correcting them.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            getErrorView().setVisibility(View.GONE);

            getFirstNameField().setTextColor(textColors);
            getLastNameField().setTextColor(textColors);
            getRoutingNumberField().setTextColor(textColors);
            getAccountNumberField().setTextColor(textColors);

            getFirstNameField().getBackground().setLevel(0);
            getLastNameField().getBackground().setLevel(0);
            getRoutingNumberField().getBackground().setLevel(0);
            getAccountNumberField().getBackground().setLevel(0);

            // If we've prefilled the account fields, when the user focuses on
            // either of them, clear them
            if (hasPrefilledNumbers
                    && postingSetup != null
                    && (view == getRoutingNumberField() || view == getAccountNumberField())) {
                hasPrefilledNumbers = false;

                getRoutingNumberField().setText("");
                getAccountNumberField().setText("");
            }
        }

    }

    public EditText getRoutingNumberField() {
        if (routingNumberField == null) {
            routingNumberField = (EditText) findViewById(R.id.routingNumber);
            routingNumberField.setOnFocusChangeListener(this);
            routingNumberField.setBackgroundDrawable(new ErrorBorderDrawable(this, cornerRadius, 0));

            routingNumberField.getBackground().setLevel(0);
            routingNumberField.setTextColor(textColors);
        }
        return routingNumberField;
    }

    public EditText getAccountNumberField() {
        if (accountNumberField == null) {
            accountNumberField = (EditText) findViewById(R.id.accountNumber);
            accountNumberField.setOnFocusChangeListener(this);
            // Bottom corners are rounded because this is the last field in the group.
            accountNumberField.setBackgroundDrawable(new ErrorBorderDrawable(this, cornerRadius,
                    ErrorBorderDrawable.BOTTOM_RIGHT | ErrorBorderDrawable.BOTTOM_LEFT));

            accountNumberField.getBackground().setLevel(0);
            accountNumberField.setTextColor(textColors);
        }
        return accountNumberField;
    }



    public TextView getPaymentInfoView() {
        if (paymentInfoView == null) {
            paymentInfoView = (TextView) findViewById(R.id.paymentInfoLabel);
        }
        return paymentInfoView;
    }

    public TextView getErrorView() {
        if (errorView == null) {
            errorView = (TextView) findViewById(R.id.errorView);
        }
        return errorView;
    }

    /**
     * Lazy getter; the checked-change listener is attached here, so it is active before
     * populateForm checks a radio button.
     */
    public RadioGroup getAccountTypeGroup() {
        if (accountTypeGroup == null) {
            accountTypeGroup = (RadioGroup) findViewById(R.id.accountTypeGroup);
            accountTypeGroup.setOnCheckedChangeListener(this);
        }
        return accountTypeGroup;
    }

    /**
     * Changing the account type empties both number fields, whichever button is now checked, so
     * the numbers must be entered again for the new type.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        getRoutingNumberField().setText("");
        getAccountNumberField().setText("");
    }

    @Override
    public void onClick(View view) {
        if (view == getSaveButton()) {
            Logger2.debug("Save clicked");
            submitAccount();
        }

    }

    /**
     * The title is used only when the dialog is first built, and later calls return the cached
     * dialog. The positive button deletes the setup's payment method by id, and every button
     * dismisses the dialog.
     */
    public AlertDialog createDeleteDialog(String title,
                                                              String message) {
        if (deleteDialog == null) {
            deleteDialog = AlertDialogBox
                    .createConfirmDeletePayoutDialog(this,
                            title,
                            null,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    if (DialogInterface.BUTTON_POSITIVE == which) {
                                        String paymentId = postingSetup.getPaymentMethod().getId();
                                        mDeleteAchHandler.deleteAccount(paymentId);
                                    }

                                    deleteDialog.dismiss();
                                }
                            });
        }
        return deleteDialog;
    }

    /**
     * Starts a save. It resets all error styling, maps the checked radio button to an account type
     * string and validates. If validation passes, it starts the token fetch; otherwise it shows
     * the message and marks the failing fields.
     */
    private void submitAccount() {
        getFirstNameField().getBackground().setLevel(0);
        getLastNameField().getBackground().setLevel(0);
        getRoutingNumberField().getBackground().setLevel(0);
        getAccountNumberField().getBackground().setLevel(0);
        getFirstNameField().setTextColor(textColors);
        getLastNameField().setTextColor(textColors);
        getRoutingNumberField().setTextColor(textColors);
        getAccountNumberField().setTextColor(textColors);

        // Any checked id other than the checking button, including none, is treated as savings.
        if( R.id.checkingAccountRadio== getAccountTypeGroup().getCheckedRadioButtonId()) {
            accountType =  getString(R.string.checking);
        }
        else {
            accountType =   getString(R.string.saving);
        }
        Logger2.debug("ResalePostingAddPaymentActivity,addACHAccount,accountType=" + accountType);

        if( validateInputs(getFirstNameField().getText().toString(),
                getLastNameField().getText().toString(),
                getRoutingNumberField().getText().toString(),
                getAccountNumberField().getText().toString())){
            // Only the token request starts here; the add request follows in onTokenReceived after
            // a second validation.
            fetchTokenHandler.start();
            getErrorView().setVisibility(View.GONE);
        } else{
            getErrorView().setText(validationError);
            getErrorView().setTextColor(Color.RED);
            getErrorView().setVisibility(View.VISIBLE);

            // Fields are chosen for marking by searching the message for each field's label
            // string. For example, if the message contains the routing number label, that field
            // turns red and its border goes to level 1.
            if(!StringUtils.isEmpty(validationError)) {
                if(validationError.contains(getString(R.string.first_name))) {
                    getFirstNameField().setTextColor(Color.RED);
                    getFirstNameField().getBackground().setLevel(1);
                }
                if(validationError.contains(getString(R.string.last_name))) {
                    getLastNameField().setTextColor(Color.RED);
                    getLastNameField().getBackground().setLevel(1);
                }
                if(validationError.contains(getString(R.string.routing_number))) {
                    getRoutingNumberField().setTextColor(Color.RED);
                    getRoutingNumberField().getBackground().setLevel(1);
                }
                if(validationError.contains(getString(R.string.account_number))) {
                    getAccountNumberField().setTextColor(Color.RED);
                    getAccountNumberField().getBackground().setLevel(1);
                }

            }
        }
    }

    /**
     * Returns true when all four fields pass. Otherwise it joins the failing field labels into one
     * list and formats them with a plural string chosen by the count. For example, if the first
     * name is empty, the routing number is invalid and the account number is too short, errors is
     * 3 and the list reads "first name, routing number and account number" in the label strings.
     */
    private boolean validateInputs(String firstName, String lastName, String routingNumber, String accountNumber) {
        StringBuilder error = new StringBuilder();
        int errors = 0;

        if(StringUtils.isEmpty(firstName)) {
            error.append(getString(R.string.first_name));
            errors ++;
        }

        if(StringUtils.isEmpty(lastName)) {
            if(errors == 0) {
                error.append(getString(R.string.last_name));
            }
            else {
                // Comma separators are used for the last name and routing number, while the
                // account number label is always joined with " and ". So a failing first name and
                // account number read "A and D", and a failing last name and routing number read
                // "B, C".
                error.append(", ");
                error.append(getString(R.string.last_name));
            }

            errors ++;
        }

        if(!RoutingNumberUtil.isValidRoutingNumber(routingNumber)) {
            if(errors == 0) {
                error.append(getString(R.string.routing_number));
            }
            else {
                error.append(", ");
                error.append(getString(R.string.routing_number));
            }

            errors ++;
        }

        // Rejects any account number containing '*', so masked prefill text cannot pass as a real
        // number.
        if(!isValidAccountNumber(accountNumber) || accountNumber.indexOf("*") > -1){
            if(errors == 0) {
                error.append(getString(R.string.account_number));
            }
            else {
                error.append(" and ");
                error.append(getString(R.string.account_number));
            }

            errors ++;
        }

        if(errors == 0) {
            return true;
        }

        // errors, between 1 and 4 here, selects the plural form, and the joined label list is the
        // format argument.
        validationError = getResources().getQuantityString(R.plurals.resale_payment_info_validation_error, errors, error.toString());
        return false;
    }

    /**
     * Accepts 4 to 17 characters inclusive. The minimum of 4 matters because startAdd and
     * saveAchAccount take the last four characters with substring(length - 4).
     */
    private boolean isValidAccountNumber(String accountNumber) {
        if(StringUtils.isEmpty(accountNumber)) {
            return false;
        }

        int length = accountNumber.length();
        return length >= 4 && length <= 17;
    }

    /**
     * Shows a failed request's error in a dialog whose OK button only dismisses it.
     */
    private void showErrorDialog(Throwable t) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        AlertDialogBox
                .createErrorDialog(
                        ResalePostingAddPaymentActivity.this, "",
                        t, listener)
                .show();
    }

    /**
     * Runs after a successful add. It updates the setup's existing payment method in place, or
     * creates one, using the id returned by the server, then returns the setup to the caller as
     * RESULT_OK.
     */
    private void saveAchAccount(String paymentId, PaymentMethod prefillPayment, String accountNumber, String routingNumber) {
        PaymentMethod payment = null;
        if(postingSetup != null) {
            payment = postingSetup.getPaymentMethod();
        }

        if(payment == null) {
            payment = new PaymentMethod();
        }

        payment.setId(paymentId);
        // Names and account type come from the PaymentMethod built in startAdd, not from the
        // current field contents.
        payment.setFirstName(prefillPayment.getFirstName());
        payment.setLastName(prefillPayment.getLastName());

        ACHAccount achAccount = payment.getAchAccount();
        if(achAccount == null) {
            achAccount = new ACHAccount();
        }

        // The full routing number is kept, but only the last four digits of the account number.
        achAccount.setRoutingNumber(routingNumber);
        achAccount.setLastDigits(accountNumber.substring(accountNumber.length() - 4));
        // Any type other than CHECKING is stored as SAVINGS.
        if(prefillPayment.getAchAccount().getAccountType().equals(ACHAccount.AccountType.CHECKING)){
            achAccount.setAccountType(ACHAccount.AccountType.CHECKING);
        }
        else {
            achAccount.setAccountType(ACHAccount.AccountType.SAVINGS);
        }

        payment.setAchAccount(achAccount);
        payment.setType(PaymentType.ACH_ACCOUNT);
        postingSetup.setPaymentMethod(payment);

        Intent data = new Intent();
        // Uses the same extra key that onCreated reads, so the caller gets the setup back under
        // the key it sent.
        data.putExtra("BUNDLE_KEY_POSTING_SETUP", postingSetup);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Used after a successful delete. It returns RESULT_OK with the setup's payment method
     * cleared, or with a null setup if none was received.
     */
    public void finishWithoutAccount() {
        if(postingSetup != null) {
            postingSetup.setPaymentMethod((PaymentMethod) null);
        }
        Intent data = new Intent();
        data.putExtra("BUNDLE_KEY_POSTING_SETUP", postingSetup);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void cancelRequest() {
    }

    /**
     * Callback and request holder for deleting the account. The request is sent only for a
     * signed-in member with an email.
     */
    class DeleteAchAccountHandler implements DataCallback {
        DataActionHandler actionHandler;
        String accountId;

        private DeleteAchAccountHandler() {
        }

        @Override
        public void onSuccess(Object result) {
            // The service result is expected to be a String and is only logged before the activity
            // finishes.
            onDeleteSuccess((String) result);
        }

        public void deleteAccount(String accountId) {
            this.accountId = accountId;
            if (actionHandler != null) {
                // Inside the inner class this calls the handler's own cancelRequest, not the
                // activity's, and cancels the delete request still in flight.
                cancelRequest();
            }

            Member member = MemberPreference
                    .getMember(SharedToolkit
                            .getApplicationContext());

            // Without a member email, the handler only logs: no request is sent and no progress is
            // shown.
            if(member != null && !StringUtils.isEmpty(member.getEmail())) {
                actionHandler = AchAccountService.deleteAchAccount(member, accountId, this);
                showProgress();
            }
            else {
                Logger2
                        .debug("Delete ACHAccountHandler.start(): username is not known, user must be signed in for this action.");
            }
        }

        public void onDeleteSuccess(String result) {
            Logger2.info(getClass().getSimpleName()
                    + ".onSuccess(), result=" + result);
            hideProgress();
            // Ends the activity with the payment method cleared, matching the account that was
            // just deleted.
            finishWithoutAccount();
        }

        @Override
        public void onFailure(Throwable t) {
            Logger2.info(getClass()
                    .getSimpleName()
                    + ".onFailure(), throwable:" + t);
            // Hides the progress shown when the delete started, then reports the error in a
            // dialog.
            hideProgress();
            showErrorDialog(t);
        }

        @Override
        public void onFinish() {
            Logger2.debug("AddACHAccountHandler onFinish()");
        }

        @Override
        public void onProgress(Progress progress) {

        }

        public void cancelRequest() {
            if (actionHandler != null) {
                actionHandler.cancel();
                actionHandler = null;
            }
        }
    }

    /**
     * Callback and request holder for adding the account. It keeps the full account and routing
     * numbers from startAdd until onAddSuccess, so they are still available after the request
     * returns.
     */
    class AddAchAccountHandler implements DataCallback {
        DataActionHandler actionHandler;
        PaymentMethod newPaymentMethod;
        String accountNumber;
        String routingNumber;

        private AddAchAccountHandler() {
        }

        @Override
        public void onSuccess(Object result) {
            onAddSuccess((String) result);
        }

        public void startAdd(PaymentToken token,
                             String firstName, String lastName,
                             String routingNumber, String accountNumber, String accountType) {

            // Stored before the member check, so they hold the numbers of the latest attempt even
            // when no request is sent.
            this.accountNumber = accountNumber;
            this.routingNumber = routingNumber;
            if (actionHandler != null) {
                cancelRequest();
            }

            Member member = MemberPreference
                    .getMember(SharedToolkit
                            .getApplicationContext());

            if(member != null && !StringUtils.isEmpty(member.getEmail())) {
                int countryId = member.getCountry();
                Logger2
                        .debug("AddACHAccountHandler.start(): member countryId="
                                + countryId);

                newPaymentMethod = new PaymentMethod();
                newPaymentMethod.setFirstName(firstName);
                newPaymentMethod.setLastName(lastName);
                // The billing address comes from the member's postcode and country, not from the
                // form.
                Address mAddress = new Address();
                mAddress.setPostCode(member.getPostcode());
                mAddress.setCountryId(countryId);
                newPaymentMethod.setAddress(mAddress);

                ACHAccount mAchAccount = new ACHAccount();
                mAchAccount.setAccountType(accountType);
                // Only the last four digits go on the model; the full account and routing numbers
                // travel as separate arguments to addAchAccount together with the token.
                mAchAccount.setLastDigits(accountNumber
                        .substring(accountNumber
                                .length() - 4));
                newPaymentMethod.setAchAccount(mAchAccount);
                newPaymentMethod.setType(PaymentType.ACH_ACCOUNT);

                actionHandler = AchAccountService.addAchAccount(member, newPaymentMethod, accountNumber, routingNumber, token, this);
                // Progress is only shown once the token has arrived and the add request has started.
                showProgress();
            }
            else {
                Logger2
                        .debug("AddACHAccountHandler.start(): username is not known, user must be signed in for this action.");
            }
        }

        /**
         * The result string becomes the payment method id in saveAchAccount.
         */
        public void onAddSuccess(String result) {
            Logger2.info(getClass().getSimpleName()
                    + ".onSuccess(), result=" + result);
            hideProgress();
            saveAchAccount(result, newPaymentMethod, accountNumber, routingNumber);
        }


        @Override
        public void onFailure(Throwable t) {
            Logger2.info(getClass()
                    .getSimpleName()
                    + ".onFailure(), throwable:" + t);
            hideProgress();
            showErrorDialog(t);
        }

        @Override
        public void onFinish() {
            Logger2.debug("AddACHAccountHandler onFinish()");
        }

        @Override
        public void onProgress(Progress progress) {

        }

        public void cancelRequest() {
            if (actionHandler != null) {
                actionHandler.cancel();
                actionHandler = null;
            }
        }
    }

    /**
     * Fetches the payment token that the add request needs. No member check and no progress happen
     * here.
     */
    class FetchPaymentTokenHandler implements DataCallback {
        DataActionHandler actionHandler;

        private FetchPaymentTokenHandler() {
        }

        @Override
        public void onSuccess(Object result) {
            onTokenReceived((PaymentToken) result);
        }

        public void start() {
            if (actionHandler != null) {
                cancelRequest();
            }

            actionHandler = AchAccountService.fetchPaymentToken(this);


        }

        /**
         * The fields could change while the token was being fetched, so they are validated again.
         * If they now fail, submitAccount repeats the check and marks the failing fields instead
         * of sending the add request.
         */
        public void onTokenReceived(PaymentToken result) {
            Logger2.info(getClass().getSimpleName()
                    + ".onSuccess()");

            if (!validateInputs(getFirstNameField().getText().toString(),
                    getLastNameField().getText().toString(),
                    getRoutingNumberField().getText().toString(),
                    getAccountNumberField().getText().toString())) {
                submitAccount();
                return;
            }

            // accountType is the value set by submitAccount when save was pressed, not the radio
            // group's current state.
            addAchHandler.startAdd(result,
                    getFirstNameField().getText().toString(),
                    getLastNameField().getText().toString(),
                    getRoutingNumberField().getText().toString(),
                    getAccountNumberField().getText().toString(),
                    accountType);
        }

        @Override
        public void onFailure(Throwable t) {
            Logger2.info(getClass()
                    .getSimpleName()
                    + ".onFailure(), throwable:" + t);
            hideProgress();
            showErrorDialog(t);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }

        public void cancelRequest() {
            if (actionHandler != null) {
                actionHandler.cancel();
                actionHandler = null;
            }
        }
    }

    /**
     * A rectangle border for the form fields with a 1 px stroke. The stroke uses the brand color
     * at any level other than 1 and turns red at level 1, which is how the fields are marked
     * invalid.
     */
    public class ErrorBorderDrawable extends GradientDrawable {
        /**
         * Bit flags for the corners parameter, combined with |; for example TOP_LEFT | TOP_RIGHT
         * is 3.
         */
        public static final int TOP_LEFT = 1;
        public static final int TOP_RIGHT = 2;
        public static final int BOTTOM_RIGHT = 4;
        public static final int BOTTOM_LEFT = 8;

        private int strokeColor;
        private int fillColor;

        public ErrorBorderDrawable(Context context, int cornerRadius, int corners) {
            strokeColor = context.getResources().getColor(R.color.ui_kit_brand);
            fillColor = context.getResources().getColor(R.color.ui_kit_background_light);

            // Holds x and y radius pairs for the corners in GradientDrawable order: top-left,
            // top-right, bottom-right, bottom-left.
            float[] radii = new float[] {
                    0, 0,
                    0, 0,
                    0, 0,
                    0, 0 };

            // Each set bit rounds its corner. For example, with cornerRadius 20 and corners 3 the
            // radii become {20,20,20,20,0,0,0,0}.
            if((corners & TOP_LEFT) > 0) {
                radii[0] = cornerRadius;
                radii[1] = cornerRadius;
            }
            if((corners & TOP_RIGHT) > 0) {
                radii[2] = cornerRadius;
                radii[3] = cornerRadius;
            }
            if((corners & BOTTOM_RIGHT) > 0) {
                radii[4] = cornerRadius;
                radii[5] = cornerRadius;
            }
            if((corners & BOTTOM_LEFT) > 0) {
                radii[6] = cornerRadius;
                radii[7] = cornerRadius;
            }

            setCornerRadii(radii);
            setUseLevel(true);
            setShape(GradientDrawable.RECTANGLE);
            setColor(fillColor);
            setStroke(1, strokeColor);
            setBounds(0, -1, 0, 0);
            setLevel(0);
        }

        /**
         * Any level other than 1 restores the brand stroke. Returning true tells the view the
         * drawable changed and must be redrawn.
         */
        @Override
        protected boolean onLevelChange(int level) {
            if(level != 1) {
                setStroke(1, strokeColor);
            }
            else {
                setStroke(1, Color.RED);
            }

            return true;
        }
    }

}
