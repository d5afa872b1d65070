/*
 * Asks for a card security code and hands the typed text back to the caller, showing a card image
 * when the caller passes a positive drawable ID. Submitting from the keyboard's editor action or
 * from the submit button does the same steps. It clears the field, puts the text under the
 * BUNDLE_KEY_CINN extra with RESULT_OK, logs a VerifySecurityCodeParams event and finishes.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.VerifySecurityCodeParams;

import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.checkout.R;

public class TmCINValidationActivity extends AbstractCartActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText cinEditText;
    private View submitButton = null;

    ImageView creditCardImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cin_validation);
        setToolbar(findViewById(R.id.toolbar));
        initViews();
        Logger2.info("onCreated()");
    }

    public void initViews() {
        setTitle(R.string.cin_title);

        // A missing extra yields -1, and zero is skipped too, so the image is set only for a
        // positive resource ID.
        int creditCardImageResource = getIntent().getIntExtra("BUNDLE_KEY_CREDIT_CARD_IMAGE", -1);
        if (creditCardImageResource > 0) {
            getCreditCardImage().setImageResource(creditCardImageResource);
        }

        // Called only to bind the click listener; the returned view is not used.
        getSubmitButton();
        getCinEditText();
        getCinEditText().setFocusable(true);
        getCinEditText().requestFocus();
        // Keeps the soft keyboard visible so the focused field can be typed into at once.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public EditText getCinEditText() {
        // Looked up once and cached. The editor-action listener is attached only on that first
        // lookup, so it is never registered twice.
        if (cinEditText == null) {
            cinEditText = (EditText) findViewById(R.id.cin_input);
            cinEditText.setOnEditorActionListener(this);
        }
        return cinEditText;
    }

    public View getSubmitButton() {
        if (submitButton == null) {
            submitButton = findViewById(R.id.submit_button);
            submitButton.setOnClickListener(this);
        }
        return submitButton;
    }

    @Override
    public void onCartExpired() {
        showTimerExpiredDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page views are reported only when a tracker exists and the device is connected.
        if (SharedToolkit.getTracker() != null && SharedToolkit.isConnected(getApplicationContext())) {
            SharedToolkit.getTracker().pageViewed(getClass(), createTrackerParams());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v == getCinEditText()) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCinEditText().getWindowToken(), 0);
            // With no editable text, the action is not consumed, and returning false lets the
            // system handle it.
            if (getCinEditText().getEditableText() != null) {
                String cinn = getCinEditText().getEditableText().toString();
                // The field is cleared before submitCin, which finishes the activity.
                getCinEditText().setText("");
                submitCin(cinn);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == getSubmitButton()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCinEditText().getWindowToken(), 0);

            // Unlike the editor path, the button submits even when there is no editable text,
            // sending an empty string.
            String cinn = "";
            if (getCinEditText().getEditableText() != null) {
                cinn = getCinEditText().getEditableText().toString();
                getCinEditText().setText("");
            }
            submitCin(cinn);
        }
    }

    public ImageView getCreditCardImage() {
        if (creditCardImage == null) {
            creditCardImage = (ImageView) findViewById(R.id.credit_card_image);
        }
        return creditCardImage;
    }

    public void submitCin(String cinn) {
        Logger2.debug("submit()");
        Intent result = new Intent();
        result.putExtra("BUNDLE_KEY_CINN", cinn);
        // Callers read the code from the BUNDLE_KEY_CINN extra of this result.
        setResult(RESULT_OK, result);
        SharedToolkit.getEventTracker().logEvent(new VerifySecurityCodeParams());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets the platform default result and
        // no code extra.
        finish();
    }
}
