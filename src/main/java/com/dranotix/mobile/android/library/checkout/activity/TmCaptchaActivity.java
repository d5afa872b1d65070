/*
 * Shows a captcha image from the challenge passed in the CAPTCHA extra, submits the typed answer
 * through the current cart, and waits for the cart's verdict as a CheckoutProgressListener. It
 * listens to CartManager after a submit and while resumed, and stops on pause or close. A
 * successful onCartResult finishes with RESULT_CODE_OK. A failure shows an error dialog that
 * either refreshes the captcha or closes with RESULT_CODE_FAIL. The try-again button asks
 * CartManager for a new reservation and stays disabled until displayCaptcha or
 * onCartProcessingError re-enables it.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;

import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Event;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.android.shared.TmActivityResultCode;

/**
 * TmCaptchaActivity displays the captcha.
 */
public class TmCaptchaActivity extends TmAbstractActivity implements View.OnClickListener, CheckoutProgressListener,
        TextView.OnEditorActionListener {

    private PicassoImageView captchaImage;
    private CaptchaChallenge captcha = null;
    private TextView captchaInput = null;
    private TextView tryAgainButton = null;
    private View submitButton = null;
    private View cancelButton = null;
    /**
     * Holds the event the captcha was issued for, read from BUNDLE_KEY_EVENT_ID; onResume compares
     * it with the cart's current event. The extra can overwrite this default with null.
     */
    private String eventId = "";


    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.captcha);
        setToolbar(findViewById(R.id.toolbar));
        // initViews reads the challenge from the intent, so it must run before setCaptcha below
        // loads the challenge's image.
        initViews();

        // Looked up only to attach the click listener.
        getTryAgainButton();

        setCaptcha(captcha);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Show the keyboard once the views are set up
        InputMethodManager iManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the input focused in initViews, on top of the visible
        // soft-input mode set above.
        iManager.showSoftInput(captchaInput, 0);
    }

    public void initViews() {
        setProgressMessage(getString(R.string.captcha_progress));

        submitButton = findViewById(R.id.captcha_submit_button);
        submitButton.setOnClickListener(this);

        captchaInput = (TextView) findViewById(R.id.captcha_input);
        captcha = (CaptchaChallenge) getIntent().getSerializableExtra("CAPTCHA");
        eventId = getIntent().getStringExtra("BUNDLE_KEY_EVENT_ID");

        captchaInput.setOnEditorActionListener(this);
        captchaInput.setFocusable(true);
        captchaInput.requestFocus();
        // Plain text with suggestions turned off, so the keyboard offers no word suggestions for
        // the typed answer.
        captchaInput.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        getCancelButton();
    }

    public PicassoImageView getCaptchaImage() {
        // Configured once, on first lookup. Images are not cached, so each new challenge URL is
        // fetched fresh and fit-centred within the maximum width.
        if (captchaImage == null) {
            captchaImage = (PicassoImageView) findViewById(R.id.captcha_image);
            captchaImage.setMaximumWidth(90.0);
            captchaImage.cacheImage(false);
            captchaImage.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            captchaImage.skipDefaultFetchingImage(true);
        }
        return captchaImage;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setCaptcha(CaptchaChallenge captcha) {
        this.captcha = captcha;
        // A null challenge is stored, but nothing is loaded or tracked. Each non-null one,
        // including those from refreshes, is tracked again.
        if (captcha != null) {
            getCaptchaImage().loadImage(captcha.getUrl());
            trackCaptcha();
        }
    }

    public View getCancelButton() {
        if (cancelButton == null) {
            cancelButton = findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(this);
        }
        return cancelButton;
    }

    public TextView getTryAgainButton() {
        if (tryAgainButton == null) {
            tryAgainButton = (TextView) findViewById(R.id.try_again_button);
            tryAgainButton.setOnClickListener(this);
        }
        return tryAgainButton;
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(captchaInput.getWindowToken(), 0);
    }

    private String getCaptchaText() {
        // Returns null only when the view has no text object; otherwise it returns the text, which
        // may be empty.
        CharSequence charSequence = captchaInput.getText();
        if (charSequence == null) {
            return null;
        } else {
            return charSequence.toString();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((v.getId() == captchaInput.getId())) {
            // The keyboard is hidden on every action from the input, even when the text is empty
            // and nothing is submitted.
            hideKeyboard();

            String captchaText = getCaptchaText();
            if (!StringUtils.isEmpty(captchaText)) {
                captchaInput.setText("");
                Logger2.debug("captcha onClick() OK from VirtualKeyboard, text = " + captchaText);
                captcha.setSolution(captchaText);
                // Listening starts before the submit so that the answer's onCartResult reaches
                // this screen.
                CartManager.addListener(this);
                CartManager.getCart().submitCaptcha(captcha);
                showProgress();
            }
        }

        // Always returns true, so every editor action routed here is consumed, including one on
        // empty input.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The submit button is matched by ID; the cancel and try-again buttons are matched by view
        // reference.
        if (v.getId() == submitButton.getId()) {
            String captchaText = getCaptchaText();
            if (!StringUtils.isEmpty(captchaText)) {
                Logger2.debug("captcha onClick() ok button was clicked, text = " + captchaText);
                captcha.setSolution(captchaText);
                CartManager.addListener(this);
                Logger2.debug("captcha onClick() TmCaptchaActivity is listening to TmCartManager");
                CartManager.getCart().submitCaptcha(captcha);
                Logger2.debug("captcha onClick() about to show shield");
                // On this path the keyboard is hidden only after a non-empty submit.
                hideKeyboard();
                showProgress();
            }
        } else if (v == getCancelButton()) {
            closeCaptcha(false);
        } else if (v == getTryAgainButton()) {
            Logger2.debug("captcha onClick() 'try again' button was clicked");
            refreshCaptcha();
        }
    }

    public void refreshCaptcha() {
        captchaInput.setText("");
        // The button stays disabled until displayCaptcha or onCartProcessingError re-enables it,
        // so a second refresh cannot start from it in the meantime.
        getTryAgainButton().setEnabled(false);
        Logger2.debug("refreshCaptcha about to call startTicketReservation()");
        CartManager.startTicketReservation(true);
    }

    public AlertDialog createErrorDialog(Throwable throwable) {
        // If the DataOperationException error contains error ID 10031
        // refresh the captcha and only clear the input when the dialog is closed
        boolean tryAgain = false;

        // A code of "10031" parses to 10031. That refreshes the captcha at once and gives a button
        // that only clears the input. A non-numeric code leaves -1, and like any other code or any
        // other throwable type, it gives a button that closes with RESULT_CODE_FAIL.
        if (throwable instanceof DataOperationException) {
            DataOperationException e = (DataOperationException) throwable;
            int errorId = -1;
            // A code that is not a number is swallowed here, leaving errorId at -1.
            try {
                errorId = Integer.parseInt(e.getErrorCode());
            } catch (Exception ignore) {
            }

            if (errorId != -1 && errorId == 10031) {
                tryAgain = true;
                // The refresh starts while the dialog is still being built, before the user sees
                // it.
                refreshCaptcha();
            }
        }

        DialogInterface.OnClickListener clickListener = tryAgain ? getClearListener() : getCancelListener();
        return AlertDialogBox.createErrorDialog(this, getString(R.string.captcha_error_title), throwable, clickListener);
    }

    public DialogInterface.OnClickListener getCancelListener() {
        // A new listener is made on each call; clicking it closes the captcha as unresolved.
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeCaptcha(false);
            }
        };
    }

    public DialogInterface.OnClickListener getClearListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                captchaInput.setText("");
            }
        };
    }

    private void trackCaptcha() {
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.trackCaptchaV1(getTrackerParams());
        }
    }

    @Override
    public void onReservationStarted() {
        // we ignore this
    }

    @Override
    protected void refresh() {
        // we ignore this
    }

    @Override
    public void displayCaptcha(CaptchaChallenge captcha) {
        Logger2.debug("CaptchaFragment.displayCaptcha(), captcha=" + captcha);
        setCaptcha(captcha);
        getTryAgainButton().setEnabled(true);

        captchaInput.setFocusable(true);
        captchaInput.requestFocus();
    }

    @Override
    public void onCartResult(boolean success, Throwable throwable) {
        // Stops the progress indicator shown when the answer was submitted.
        hideProgress();
        if (success) {
            // Success ends the screen with RESULT_CODE_OK. A failure keeps it open behind the
            // error dialog, whose button decides what happens next.
            closeCaptcha(true);
        } else {
            createErrorDialog(throwable).show();
        }
    }

    @Override
    public void onCartProcessingError(Throwable throwable) {
        Logger2.debug("CaptchaFragment.onCartProcessingError(), throwable=" + throwable);
        // Only re-enables try-again so the user can request another captcha; no dialog is shown.
        getTryAgainButton().setEnabled(true);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, so cart callbacks that arrive while paused do not reach
        // this screen; onResume adds it back.
        CartManager.removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Event event = CartManager.getEventInfo();
        // When the cart now holds a different event from the one this captcha was issued for, the
        // screen closes and reports success instead of waiting. An empty eventId or missing event
        // info skips this check.
        if ((!StringUtils.isEmpty(eventId)) && (event != null) && (!eventId.equals(event.getTapId()))) {
            closeCaptcha(true);
        } else {
            getTryAgainButton().setEnabled(true);
            CartManager.addListener(this);
        }
    }

    public void closeCaptcha(boolean captchaResolved) {
        // Stops listening first, so no cart callback reaches the screen while it finishes.
        CartManager.removeListener(this);
        if (captchaResolved) {
            setResult(TmActivityResultCode.RESULT_CODE_OK);
        } else {
            setResult(TmActivityResultCode.RESULT_CODE_FAIL);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Listener removal happens in onPause and closeCaptcha, not here.
        super.onDestroy();
    }

    @Override
    public void onCartCleared() {
        // we ignore this
    }

    @Override
    public void onCartStarted() {
        // we ignore this
    }

    @Override
    public void onCartUpdated() {
        // we ignore this
    }

    /**
     * With this left empty, only the image challenge delivered through displayCaptcha is ever
     * shown on this screen.
     */
    @Override
    public void displayCaptchaV2(CaptchaV2Challenge challenge) {
        // we ignore this
    }

    @Override
    public void onPaymentMethodResult(boolean newSeat, PaymentMethod card, Throwable throwable) {
        // we ignore this
    }

    @Override
    public void onCheckoutStep(CheckoutStep step) {
        // we ignore this
    }

    @Override
    public void onCartEvent(CartEvent event) {
        // we ignore this
    }

    @Override
    public void onReservationFinished() {
        // we ignore this
    }

    @Override
    public void onOrderPlaced(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery) {
        // we ignore this
    }

    @Override
    public void onReservationError(Throwable throwable) {
        // we ignore this
    }

    @Override
    public void onOrderError(Throwable throwable) {
        // we ignore this
    }

    @Override
    public void onPaymentError(Throwable throwable) {
        // we ignore this
    }

    @Override
    public void onCartError(Throwable throwable) {
        // we ignore this
    }

    @Override
    public void onDeliveryError(Throwable throwable) {
        // we ignore this
    }

    @Override
    protected TrackerParams getTrackerParams() {
        // Unlike TmAbstractCartActivity, which returns null without a cart, this always returns a
        // params object. It fills in event, venue and headliner only when event info exists.
        TrackerParams params = new TrackerParams();
        Event event = CartManager.getEventInfo();
        if (event != null) {
            params.setEventParam(event);
            params.setVenueParam(event.getVenue());
            params.setArtistParam(event.getHeadlinerArtist());
        }
        return params;
    }

}
