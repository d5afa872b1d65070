/*
 * Shows a debit card form for a posting setup passed in the intent, either empty for a new card or
 * read-only for the saved card, and returns the updated setup to the caller. A Save tap runs the
 * three validators, then readForm copies the form into the debitCard and postCode fields. It then
 * asks AchAccountService for a payment token, whose callback starts the save request; the save
 * callback's payment method id is written into the setup before the activity finishes with
 * RESULT_OK. The menu's delete path asks for confirmation, deletes the saved method and returns
 * the setup with no payment method. Error dialogs colour labels or inputs through their button
 * listeners, and any text edit resets every colour to normal.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Address;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.resale.PostingSetup;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.views.AlertDialogBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.ws.AchAccountService;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.PaymentType;
import com.obrenor.app.model.PaymentToken;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;

/**
 * Listens to its own save button and to both text inputs; the text-watcher role is what clears
 * error colours after the user edits a field.
 */
public class DebitCardActivity extends AbstractActivity implements
        View.OnClickListener, TextWatcher {

    // Input forms
    private EditText postCodeInput;
    /**
     * Looked up on first use by its getter, which also attaches this activity as its text watcher;
     * read the view through getCardNumberInput, not this field.
     */
    private EditText cardNumberInput;
    private Spinner monthSpinner;
    private Spinner yearSpinner;

    // Confirm accounts button
    private Button saveButton;

    // Labels
    private TextView expiryLabel;
    private TextView cardNumberLabel;
    private TextView postCodeLabel;

    /**
     * The three request handlers are created at the end of onCreate, after the view setup; the
     * save button's listener and the dialogs rely on them being set by the time a user can tap.
     */
    private TokenHandler tokenHandler;
    private SaveCardHandler saveHandler;

    private StringListAdapter yearAdapter;
    private StringListAdapter monthAdapter;

    /**
     * Null for a new card until readForm creates it; for a saved card it is the setup's own card
     * object, so readForm changes that object in place.
     */
    private PaymentCard debitCard;
    /**
     * Filled only by readForm and then read by the save request and finishWithPaymentMethod; it
     * stays "" until the first Save tap, even for a saved card.
     */
    private String postCode = "";
    private String lastMessage = "";

    private DeleteCardHandler deleteHandler;
    private AlertDialog deleteDialog;
    private PostingSetup postingSetup;
    /**
     * Time of the event in milliseconds; -1 when the intent carries none, which makes every
     * comparison "card < eventDateMillis" false for real dates.
     */
    private long eventDateMillis = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layouts.DEBIT_CARD);

        setToolbar(findViewById(ResourceIds.ActionBarIds.TOOLBAR));

        getPostCodeInput();
        getCardNumberInput();
        getSaveButton();

        // Calendar.MONTH is zero-based, so March gives 2 and the month list is searched for the
        // text "3"; the year list is searched for the current year as text.
        getMonthSpinner().setSelection(
                getMonthAdapter().positionOf(
                        Integer.toString(Calendar.getInstance().get(
                                Calendar.MONTH) + 1)));
        getYearSpinner().setSelection(
                getYearAdapter().positionOf(
                        Integer.toString(Calendar.getInstance().get(
                                Calendar.YEAR))));

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, except in
        // debuggable builds where it is left off.
        if (!SharedToolkit.isDebuggable()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // May be null when the caller sends no setup; the saved-card branch below checks for that,
        // while finishWithPaymentMethod and removePaymentMethod need it present.
        postingSetup = getIntent()
                .getParcelableExtra("BUNDLE_KEY_POSTING_SETUP");

        eventDateMillis = getIntent().getLongExtra(
                "BUNDLE_KEY_EVENT_DATE_LONG", -1L);

        getExpiryLabel()
                .setTextColor(getResources().getColor(ResourceIds.Colors.TEXT_COLOR));

        // A saved card puts the screen in read-only mode: fields are filled, disabled, the expiry
        // is checked and the button reads Update.
        if (postingSetup != null && postingSetup.getPaymentMethod() != null &&
                postingSetup.getPaymentMethod().getDebitCard() != null) {

            debitCard = postingSetup.getPaymentMethod().getDebitCard();

            final String cardNumber = debitCard.getLast4Digits();
            final int expiryMonth = debitCard.getExpirationMonth();
            final int expiryYear = debitCard.getExpirationYear();

            // This local shadows the postCode field, so the field itself is not filled here.
            final String postCode = postingSetup.getPaymentMethod().getAddress() != null ?
                    postingSetup.getPaymentMethod().getAddress().getPostCode() : "";

            final int month = getMonthAdapter().positionOf(Integer.toString(expiryMonth));
            final int year  = getYearAdapter().positionOf(Integer.toString(expiryYear));

            getPostCodeInput().setText(postCode);
            // Only the last four digits are stored, so the number is shown masked. On Update,
            // readForm does not send this masked text as the card number.
            getCardNumberInput().setText("**** **** **** " + cardNumber);
            getMonthSpinner().setSelection(month);
            getYearSpinner().setSelection(year);

            getPostCodeInput().setEnabled(false);
            getCardNumberInput().setEnabled(false);

            getMonthSpinner().setEnabled(false);
            getYearSpinner().setEnabled(false);

            // The current time is measured with toMillis(true), which ignores daylight saving, so
            // it is comparable with the card's end-of-month value built the same way.
            Time currentTime = new Time();
            currentTime.setToNow();
            long now = currentTime.toMillis(true);

            // Last second of the card's expiry month
            currentTime.set(59, 59, 23, 1, expiryMonth - 1, expiryYear);
            // getActualMaximum gives the number of days in the set month, so month 4 becomes day
            // 30 and month 2 of a leap year becomes day 29, both at 23:59:59.
            currentTime.monthDay = currentTime.getActualMaximum(Time.MONTH_DAY);
            long card = currentTime.toMillis(true);

            // The card is marked expired if it ends before now or before the event; with
            // eventDateMillis at -1 only the first test can be true.
            if (card < now || card < eventDateMillis) {

                getExpiryLabel().setTextColor(getResources().getColor(
                        ResourceIds.Colors.ERROR_COLOR));
            }

            getPostCodeInput().clearFocus();

            // With every field disabled there is nothing to type, so the soft keyboard is kept
            // hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            getSaveButton().setText(
                    "Update");

        } else {
            getSaveButton().setText(
                    "Save");
        }

        tokenHandler = new TokenHandler();
        saveHandler = new SaveCardHandler();
        deleteHandler = new DeleteCardHandler();

        setTitle(getString(ResourceIds.Strings.DEBIT_CARD_TITLE));

        // The expiry label colour is set before the expiry check above, so its error colour stays.
        getPostCodeLabel().setTextColor(
                getResources().getColor(ResourceIds.Colors.TEXT_COLOR));
    }

    /**
     * Lazy lookup: the view is found once and cached, so later calls skip findViewById.
     */
    public TextView getExpiryLabel() {
        if (expiryLabel == null) {
            expiryLabel = (TextView) findViewById(ResourceIds.ActionBarIds.EXPIRY_LABEL);
        }
        return expiryLabel;
    }

    public TextView getPostCodeLabel() {
        if (postCodeLabel == null) {
            postCodeLabel = (TextView) findViewById(ResourceIds.ActionBarIds.POST_CODE_LABEL);
        }
        return postCodeLabel;
    }

    /**
     * Reads the month and year currently selected in the spinners, not the stored card, so it
     * applies to a new card as well as to a saved one.
     */
    private boolean validateExpiry() {

        final String expiryErrorMessage = getString(ResourceIds.Strings.EXPIRY_ERROR_MESSAGE);

        Time startOfMonth = new Time();
        // Integer.valueOf below throws on text that is not a number, so every entry of the month
        // array must be plain digits.
        String eventMonth = ((String) getMonthSpinner().getSelectedItem())
                .trim();
        String eventYear = ((String) getYearSpinner().getSelectedItem())
                .trim();

        // Despite its name, startOfMonth ends up as 23:59:59 on the last day of the selected
        // month, as in onCreate; toMillis(false) here reads the object's own daylight flag.
        startOfMonth.set(59, 59, 23,
                1, Integer.valueOf(eventMonth) - 1,
                Integer.valueOf(eventYear));
        startOfMonth.monthDay = startOfMonth
                .getActualMaximum(Time.MONTH_DAY);

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                getCardNumberLabel().setTextColor(getResources().getColor(ResourceIds.Colors.ERROR_COLOR));
            }
        };

        // A card that is still valid at the end of its expiry month passes; with eventDateMillis
        // at -1 this check always passes.
        if (startOfMonth.toMillis(false) < eventDateMillis) {
            AlertDialogBox
                    .createConfirmationDialog(this, expiryErrorMessage, null,
                            getString(ResourceIds.Strings.OK), null, okListener, null)
                    .show();

            return false;
        }

        return true;
    }

    private boolean validatePostCode() {

        final String postcodeErrorMessage = getString(ResourceIds.Strings.POST_CODE_ERROR_MESSAGE);

        // Only the post code is checked here; its dialog uses expiryErrorListener, which colours
        // the expiry label and the post code text.
        if (StringUtils.isBlank(getPostCodeInput()
                .getText().toString())) {

            AlertDialogBox
                    .createConfirmationDialog(this, postcodeErrorMessage, null,
                            getString(ResourceIds.Strings.OK), null,
                            expiryErrorListener, null)
                    .show();

            return false;
        }
        return true;
    }

    private boolean validateCardNumber() {

        final String cardNumberErrorMessage = getString(ResourceIds.Strings.CARD_NUMBER_ERROR_MESSAGE);

        // TextUtils.isEmpty treats null or zero length as empty, so any text, including the masked
        // number of a saved card, passes.
        if (TextUtils.isEmpty(getCardNumberInput().getText())) {

            AlertDialogBox
                    .createConfirmationDialog(this, cardNumberErrorMessage,
                            null, getString(ResourceIds.Strings.OK), null,
                            cardNumberErrorListener, null)
                    .show();

            return false;
        }
        return true;
    }

    public TextView getCardNumberLabel() {
        if (cardNumberLabel == null) {
            cardNumberLabel = (TextView) findViewById(ResourceIds.ActionBarIds.CARD_NUMBER_LABEL);
        }
        return cardNumberLabel;
    }

    /**
     * Must run before the token request, because the token callback sends the debitCard and
     * postCode fields as they stand.
     */
    private void readForm() {

        // Reuses the saved card object when one exists, so its stored details other than expiry
        // stay as they were.
        if (debitCard == null) {
            debitCard = new PaymentCard();
        }

        String cardNumber = getCardNumberInput().getText().toString();
        postCode = getPostCodeInput().getText().toString();
        String expiryMonth = ((String) getMonthSpinner().getSelectedItem())
                .trim();
        String expiryYear = ((String) getYearSpinner().getSelectedItem())
                .trim();

        // The spinner texts were checked only for presence, so a non-numeric entry would throw
        // NumberFormatException here.
        debitCard.setExpirationMonth(Integer.valueOf(expiryMonth));
        debitCard.setExpirationYear(Integer.valueOf(expiryYear));
        // The input is disabled exactly in saved-card mode, so only a newly typed number reaches
        // setNumber.
        if (getCardNumberInput().isEnabled()) {
            debitCard.setNumber(cardNumber);
        }

        Logger2.debug("DebitCardActivity debit card postCode " + postCode);
        Logger2.debug("DebitCardActivity debit card month " + expiryMonth);
        Logger2.debug("DebitCardActivity debit card year " + expiryYear);
    }

    /**
     * Runs from the token callback; it hands the fields filled by readForm to the save request.
     */
    public void saveCard(PaymentToken token) {
        saveHandler.startSave(token, debitCard, postCode);
    }

    /**
     * Called with the id returned by the save request. The card and post code replace whatever the
     * setup's payment method held, the ACH account is cleared and the type is set to DEBIT, so the
     * method describes only this card.
     */
    public void finishWithPaymentMethod(String paymentMethodId) {

        PaymentMethod method = postingSetup.getPaymentMethod();

        if(method == null) {
            method = new PaymentMethod();
            postingSetup.setPaymentMethod(method);
        }

        method.setDebitCard(debitCard);
        method.setAchAccount(null);
        method.setType(PaymentType.DEBIT);
        method.setId(paymentMethodId);

        // A new Address is built holding only the post code, so any other address fields of the
        // previous method are dropped.
        Address address = new Address();
        address.setPostCode(postCode);
        method.setAddress(address);

        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_POSTING_SETUP", postingSetup);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called after a successful delete; the caller gets RESULT_OK with a setup whose payment
     * method is null.
     */
    public void removePaymentMethod() {

        postingSetup.setPaymentMethod((PaymentMethod)null);

        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_POSTING_SETUP", postingSetup);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void cancelRequest() {

    }

    @Override
    protected void onCreated(Bundle bundle) {

    }

    /**
     * Gives "" when there is no setup or no payment method, so the delete request then receives an
     * empty id.
     */
    public String getPaymentMethodId() {

        if (postingSetup != null) {

            if(postingSetup.getPaymentMethod() != null) {
                return postingSetup.getPaymentMethod().getId();
            }
        }

        return "";
    }

    @Override
    public void onClick(View v) {

        // The validators run before the view is checked; && in isFormValid stops at the first
        // failure, so at most one error dialog appears per tap.
        if (isFormValid()) {

            if (v == getSaveButton()) {

                readForm();
                tokenHandler.requestToken();
            }
        }
    }

    /**
     * The dialog is built once and cached in deleteDialog, so later calls return the same instance
     * with the first call's title.
     */
    public AlertDialog createDeleteDialog(String title, String productType) {

        if (deleteDialog == null) {

            DialogInterface.OnClickListener deleteLsner = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Only the positive button starts the delete; every button press closes the
                    // dialog.
                    if (DialogInterface.BUTTON_POSITIVE == which) {

                        String paymentMethodId = getPaymentMethodId();
                        deleteHandler.deleteCard(paymentMethodId);
                    }

                    deleteDialog.dismiss();
                }
            };

            deleteDialog = AlertDialogBox.createConfirmDeletePayoutDialog(this,
                    title, null, deleteLsner);
        }
        return deleteDialog;
    }

    /**
     * Order matters: card number, then post code, then expiry, each showing its own dialog and
     * stopping the chain when it fails.
     */
    public boolean isFormValid() {
        return validateCardNumber() && validatePostCode() && validateExpiry();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Payment token request/response handler
     */
    class TokenHandler implements DataCallback {
        DataActionHandler tokenRequest;

        private TokenHandler() {}

        /**
         * Cancelling first means a repeated Save tap leaves just one token request running.
         */
        public void requestToken() {

            if (tokenRequest != null) {
                cancelTokenRequest();
            }

            tokenRequest = AchAccountService
                    .requestPaymentToken(this);
        }

        /**
         * The token goes straight into the save request; the activity finishes later only if that
         * save succeeds.
         */
        public void onTokenReceived(PaymentToken token) {
            Logger2.info(getClass().getSimpleName()
                    + ".onSuccess()");
            saveCard(token);
            hideProgress();
        }

        /**
         * A token failure shows the error and ends the attempt; the save request is never started.
         */
        @Override
        public void onFailure(Throwable throwable) {
            Logger2.info(getClass().getSimpleName()
                    + ".onFailure(), throwable:" + throwable);

            AlertDialogBox.createErrorDialog(DebitCardActivity.this, null,
                            throwable, dismissListener)
                    .show();

            resetState();
        }

        public void cancelTokenRequest() {

            if (tokenRequest != null) {
                tokenRequest.cancel();
                tokenRequest = null;
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }

        /**
         * The service result is cast to PaymentToken, so it must be that type or null.
         */
        @Override
        public void onSuccess(Object result) {
            onTokenReceived((PaymentToken)result);
        }
    }

    /**
     * Handles response when save card request is completed
     */
    class SaveCardHandler implements DataCallback {

        DataActionHandler saveRequest;

        private SaveCardHandler() {}

        /**
         * The member comes from MemberPreference on each call, using the application context.
         */
        public void startSave(PaymentToken token, PaymentCard debitCard, String postCode) {

            saveRequest = AchAccountService.saveDebitCard(
                    MemberPreference.getMember(
                            SharedToolkit.getApplicationContext()), debitCard, postCode, token, this);
        }

        public void onCardSaved(final String paymentMethodId) {

            finishWithPaymentMethod(paymentMethodId);
        }

        @Override
        public void onFailure(Throwable throwable) {

            Logger2.info(getClass().getSimpleName() + ".onFailure(), throwable:"
                    + throwable);

            // The cast assumes every failure passed here is a DataOperationException.
            DataOperationException apiOperationException = (DataOperationException)throwable;

            // Without an error code, or with one not named below, the dialog only dismisses.
            DialogInterface.OnClickListener listener = dismissListener;
            if (apiOperationException != null && apiOperationException.getErrorCode() != null) {

                // These error codes show the dialog with cardNumberErrorListener, which colours
                // the card number label and the card number text as errors.
                if (apiOperationException.getErrorCode().equals("130012") ||
                        apiOperationException.getErrorCode().equals("130013") ||
                        apiOperationException.getErrorCode().equals("130014") ||
                        apiOperationException.getErrorCode().equals("130016") ||
                        apiOperationException.getErrorCode().equals("130033")) {
                    listener = cardNumberErrorListener;
                } else if (apiOperationException.getErrorCode().equals("130017")) {
                    listener = expiryErrorListener;
                }
            }

            AlertDialogBox.createErrorDialog(DebitCardActivity.this, null,
                    throwable, listener)
                    .show();

            resetState();
        }

        @Override
        public void onFinish() {
            Logger2.debug("CreatePostMemberHandler onFinish ");
        }

        @Override
        public void onProgress(Progress progress) {

        }

        /**
         * The result is cast to String and used as the new payment method id.
         */
        @Override
        public void onSuccess(Object result) {

            onCardSaved((String)result);
        }
    }

    /**
     * Handles response when delete card request is completed
     */
    class DeleteCardHandler implements DataCallback {

        DataActionHandler deleteRequest;

        private DeleteCardHandler() {}

        /**
         * The request carries the current member and the id of the saved payment method; its
         * result arrives in onSuccess or onFailure.
         */
        public void deleteCard(String paymentMethodId) {

            deleteRequest = AchAccountService.deletePaymentMethod(
                    MemberPreference.getMember(
                            SharedToolkit.getApplicationContext()), paymentMethodId, this);

            hideProgress();

        }

        /**
         * Clears the setup's payment method and finishes with RESULT_OK through
         * removePaymentMethod.
         */
        public void onCardDeleted(final String accountId) {
            removePaymentMethod();
            hideProgress();
        }

        @Override
        public void onFailure(Throwable throwable) {
            Logger2.info(getClass().getSimpleName()
                    + "DeletedDebitCard .onFailure(), throwable:"
                    + throwable);

            AlertDialogBox.createErrorDialog(DebitCardActivity.this, null,
                            throwable, dismissListener)
                    .show();
            resetState();
        }

        /**
         * Cancelling and nulling deleteRequest when the request finishes leaves no handle behind
         * for a later delete.
         */
        @Override
        public void onFinish() {
            Logger2.debug("CreatePostMemberHandler onFinish ");
            cancelDelete();
        }

        public void cancelDelete() {

            if (deleteRequest != null) {
                deleteRequest.cancel();
                deleteRequest = null;
            }
        }

        @Override
        public void onProgress(Progress progress) {

        }

        @Override
        public void onSuccess(Object result) {
            onCardDeleted((String)result);
        }
    }

    /**
     * Built once from the MONTHS string array; Arrays.asList gives a fixed-size list backed by
     * that array.
     */
    public StringListAdapter getMonthAdapter() {

        if (monthAdapter == null) {

            String[] monthNames = getResources().getStringArray(
                    ResourceIds.Arrays.MONTHS);

            List<String> months = Arrays.asList(monthNames);

            monthAdapter = new StringListAdapter(this, months);
        }

        return monthAdapter;
    }

    /**
     * Built once with twelve entries from the current year on, so a current year Y gives Y through
     * Y+11; the list does not move if the app stays open into a new year.
     */
    public StringListAdapter getYearAdapter() {
        if (yearAdapter == null) {

            Time time = new Time();
            time.setToNow();
            int startYear = time.year;

            List<String> years = new ArrayList<String>();

            // Twelve years of choices; an expiry year outside this range has no entry to select.
            for (int i = 0; i < 12; i++) {

                years.add(String.valueOf(startYear + i));
            }

            yearAdapter = new StringListAdapter(this, years);
        }
        return yearAdapter;
    }

    public EditText getPostCodeInput() {

        if (postCodeInput == null) {
            postCodeInput = (EditText) findViewById(ResourceIds.ActionBarIds.POST_CODE_INPUT);
            // The watcher is attached only when the view is first looked up, so it is never added
            // twice however often the getter runs.
            postCodeInput.addTextChangedListener(this);
        }
        return postCodeInput;
    }

    public EditText getCardNumberInput() {

        if (cardNumberInput == null) {
            cardNumberInput = (EditText) findViewById(ResourceIds.ActionBarIds.CARD_NUMBER_INPUT);
            cardNumberInput.addTextChangedListener(this);
        }
        return cardNumberInput;
    }

    public Spinner getMonthSpinner() {

        if (monthSpinner == null) {
            monthSpinner = (Spinner) findViewById(ResourceIds.ActionBarIds.MONTH_SPINNER);
            // The adapter is attached once here, so the positions chosen in onCreate refer to the
            // month list.
            monthSpinner.setAdapter(getMonthAdapter());
            monthSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        // Any month selection resets only the card number label's colour; the
                        // other colours are reset by afterTextChanged.
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            getCardNumberLabel().setTextColor(
                                    getResources().getColor(ResourceIds.Colors.TEXT_COLOR));
                        }

                        @Override
                        public void onNothingSelected(
                                AdapterView<?> parentView) {
                            getCardNumberLabel().setTextColor(
                                    getResources().getColor(ResourceIds.Colors.TEXT_COLOR));
                        }
                    });
        }
        return monthSpinner;
    }

    public Spinner getYearSpinner() {

        if (yearSpinner == null) {
            yearSpinner = (Spinner) findViewById(ResourceIds.ActionBarIds.YEAR_SPINNER);
            // The adapter is attached once here, so the positions chosen in onCreate refer to the
            // year list.
            yearSpinner.setAdapter(getYearAdapter());
            yearSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            getCardNumberLabel().setTextColor(
                                    getResources().getColor(ResourceIds.Colors.TEXT_COLOR));
                        }

                        @Override
                        public void onNothingSelected(
                                AdapterView<?> parentView) {
                            getCardNumberLabel().setTextColor(
                                    getResources().getColor(ResourceIds.Colors.TEXT_COLOR));
                        }
                    });
        }
        return yearSpinner;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The setup is read from the intent again; the delete menu appears only when it holds a
        // debit card, the same case as the read-only screen.
        postingSetup = getIntent()
                .getParcelableExtra("BUNDLE_KEY_POSTING_SETUP");

        if (postingSetup != null && postingSetup.getPaymentMethod() != null) {

            if (postingSetup.getPaymentMethod().getDebitCard() != null) {
                getMenuInflater().inflate(ResourceIds.Menus.DEBIT_CARD_MENU, menu);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The delete item opens the cached confirmation dialog with DELETE_CONFIRM_MESSAGE as its
        // title; the empty product type is passed through unchanged.
        if (item.getItemId() == ResourceIds.ActionBarIds.MENU_DELETE) {

            final String confirmMessage = getString(ResourceIds.Strings.DELETE_CONFIRM_MESSAGE);

            AlertDialog dialog = createDeleteDialog(confirmMessage,
                    "");
            dialog.show();

            return true;

        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public Button getSaveButton() {
        if (saveButton == null) {
            saveButton = (Button) findViewById(ResourceIds.ActionBarIds.SAVE_BUTTON);
            // This activity is the click listener, so onClick receives the tap and checks it
            // against this button.
            saveButton.setOnClickListener(this);
        }

        return saveButton;
    }

    /**
     * Shared by the post code check and by save error 130017; it colours the expiry label and the
     * post code text, and both colours last until the next text edit.
     */
    final DialogInterface.OnClickListener expiryErrorListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog,
                            int which) {

            getExpiryLabel().setTextColor(
                    getResources().getColor(ResourceIds.Colors.ERROR_COLOR));

            getPostCodeInput().setTextColor(getResources().getColor(ResourceIds.Colors.ERROR_COLOR));
        }
    };


    /**
     * Shared by the card number check and by the listed save error codes; both colours stay until
     * afterTextChanged resets them.
     */
    final DialogInterface.OnClickListener cardNumberErrorListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog,
                            int which) {

            getCardNumberLabel().setTextColor(getResources().getColor(ResourceIds.Colors.ERROR_COLOR));
            getCardNumberInput().setTextColor(getResources().getColor(ResourceIds.Colors.ERROR_COLOR));
        }
    };

    /**
     * Used where a failure has no field to mark: it only closes the dialog.
     */
    final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();
        }
    };

    /**
     * After a failed request: the progress goes, so the form can be sent again.
     */
    private void resetState() {
        hideProgress();
    }

    /**
     * Any edit to either input resets all five colours to normal, clearing every error mark at
     * once, including ones set by the expiry check in onCreate.
     */
    @Override
    public void afterTextChanged(Editable s) {

        getPostCodeInput().setTextColor(getResources().getColor(ResourceIds.Colors.TEXT_COLOR));
        getExpiryLabel().setTextColor(getResources().getColor(ResourceIds.Colors.TEXT_COLOR));
        getCardNumberInput().setTextColor(getResources().getColor(ResourceIds.Colors.TEXT_COLOR));
        getPostCodeLabel().setTextColor(getResources().getColor(ResourceIds.Colors.TEXT_COLOR));
        getCardNumberLabel().setTextColor(getResources().getColor(ResourceIds.Colors.TEXT_COLOR));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
