/*
 * Collects a transfer recipient's first name, last name and email and hands them back to the
 * calling screen. The three fields start from intent extras, and the result carries the same three
 * keys. Every text change re-reads all three fields and turns the Done button on only when both
 * names are non-empty and the email passes Utils.isValidEmail. Tapping Done checks the fields
 * again, shows a toast for the first one that fails, or else returns RESULT_CODE_OK with the
 * values and finishes. The view getters are lazy: the first call finds the view and attaches this
 * activity as its listener, so the layout must already be set.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obrenor.app.Utils;

import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.util.Logger2;

/**
 * Tickets Transfer AddRecipient Activity
 */
public class TicketsTransferAddRecipientActivity extends AbstractActivity implements View.OnClickListener, TextWatcher {

    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailField;
    private Button doneButton;
    /**
     * These three values are replaced by the intent extras in onCreated, then by the field text on
     * each edit and on Done; getStringExtra yields null when an extra is absent.
     */
    private String email = "";
    private String firstName = "";
    private String lastName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setContentView(ResourceIds.LayoutIds.ADD_RECIPIENT);
        setToolbar(findViewById(ResourceIds.ActionBarIds.TOOLBAR));
        // Runs before the prefill below, so the text watchers are already attached when setText is
        // called.
        initViews();

        // Uses the same keys that onClick writes into the result, so a screen can pass back a
        // previous result to edit it.
        firstName = getIntent().getStringExtra("BUNDLE_KEY_FIRST_NAME");
        lastName = getIntent().getStringExtra("BUNDLE_KEY_LAST_NAME");
        email = getIntent().getStringExtra("BUNDLE_KEY_EMAIL");
        Logger2.debug("TicketsTransferActivity.onCreated() - onCreated() firstname: " + firstName);
        Logger2.debug("TicketsTransferActivity.onCreated() - onCreated() lastname: " + lastName);
        Logger2.debug("TicketsTransferActivity.onCreated() - onCreated() email: " + email);

        final String prefillLastName = lastName;
        final String prefillEmail = email;
        // setText fires onTextChanged on the attached watcher, so the Done button's state is
        // computed from the prefilled values right away.
        getFirstNameField().setText(firstName);
        getLastNameField().setText(prefillLastName);
        getEmailField().setText(prefillEmail);
        // Asks for the soft keyboard when the window shows and also requests it directly on the
        // first name field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(getFirstNameField(), 0);

        setTitle(getString(ResourceIds.StringIds.ADD_RECIPIENT_TITLE));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like back, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls each getter only for its side effect of looking up the view and registering listeners;
     * the return values are dropped.
     */
    private void initViews() {
        getDoneButton();
        getLastNameField();
        getFirstNameField();
        getEmailField();
    }

    @Override
    public void onClick(View v) {
        if (v == getDoneButton()) {
            Logger2.debug("TicketsTransferActivity.onClick() - getDoneButton()");

            // Reads the fields again at click time instead of relying on the values that
            // onTextChanged last cached.
            lastName = getLastNameField().getText().toString();
            firstName = getFirstNameField().getText().toString();
            email = getEmailField().getText().toString();

            // Checks run in order: first name, then last name, then email. Only the first failure
            // shows a toast, so an empty first name together with a bad email shows just the
            // first-name error.
            if (StringUtils.isEmpty(firstName)) {
                Toast.makeText(getApplicationContext(), getString(ResourceIds.StringIds.ERROR_FIRST_NAME), Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(lastName)) {
                Toast.makeText(getApplicationContext(), getString(ResourceIds.StringIds.ERROR_LAST_NAME), Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(email) || !Utils.isValidEmail(email)) {
                Toast.makeText(getApplicationContext(), getString(ResourceIds.StringIds.ERROR_INVALID_EMAIL), Toast.LENGTH_SHORT).show();
            } else {
                // Closes the keyboard before the result is set and the screen finishes.
                hideKeyboard();

                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_FIRST_NAME", firstName);
                bundle.putString("BUNDLE_KEY_LAST_NAME", lastName);
                bundle.putString("BUNDLE_KEY_EMAIL", email);
                final Intent intent = new Intent();
                intent.putExtras(bundle);

                // RESULT_CODE_OK with the same three keys this screen reads on launch;
                // TicketsTransferAndroidContactBookActivity returns the same code and keys.
                setResult(ActivityResultCode.RESULT_CODE_OK, intent);
                finish();
            }

        }
    }

    /**
     * Uses the focused view's window token; if nothing has focus, the keyboard is left alone.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void cancelRequest() {

    }

    /**
     * Get the done button.
     *
     * @return the done button.
     */
    public Button getDoneButton() {
        // The layout set in onCreated must contain this id. This activity becomes the click
        // listener only once, on the first call.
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
            emailField.addTextChangedListener(this);
        }
        return emailField;
    }



    /**
     * Update the Done button status.
     *
     * @param enabled <b>true</b> if the button is enabled. <b>False</b> otherwise.
     */
    public void updateDoneButton(boolean enabled) {
        // Background colour and enabled state change together, so a greyed button never accepts
        // clicks.
        if (enabled) {
            getDoneButton().setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.BUTTON_ENABLED));
        } else {
            getDoneButton().setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.BUTTON_DISABLED));
        }

        getDoneButton().setEnabled(enabled);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A change in any one field re-reads all three; the changed text s itself is not used.
        lastName = getLastNameField().getText().toString();
        firstName = getFirstNameField().getText().toString();

        email = getEmailField().getText().toString();

        // All four conditions must hold. For example, an empty last name alone disables Done even
        // when the other fields are filled and the email is valid.
        final boolean enabled = !StringUtils.isEmpty(lastName) && !StringUtils.isEmpty(firstName) &&
                !StringUtils.isEmpty(email) && Utils.isValidEmail(email);
        updateDoneButton(enabled);
    }
}
