/*
 * Hosts the password-reset screen as the view of an MVP presenter. It prefills the email field
 * from the launching intent, forwards each text change and send action to the presenter, and shows
 * whatever loading shield and result dialogs the presenter asks for. Notification dialogs route
 * their buttons back to this activity, where the negative button closes the screen with a slide
 * animation. Stopping the screen asks the presenter to cancel the pending request. A successful
 * send, or a repeat-request error, closes the screen once its dialog is dismissed.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.databinding.RequestPasswordResetBinding;
import com.dranotix.mobile.android.library.checkout.delegate.RequestPasswordTrackingDelegate;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.RequestPasswordResetPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.RequestPasswordResetPresenterImpl;
import com.dranotix.android.shared.TmActivityResultCode;

public class RequestPasswordResetActivity extends MvpActivity<RequestPasswordResetView, RequestPasswordResetPresenter>
        implements RequestPasswordResetView, View.OnClickListener,
        DialogInterface.OnClickListener {

    /**
     * Alpha for the send button while the typed email is invalid; ENABLE_SEND_EMAIL_BUTTON
     * restores full opacity.
     */
    private static final float DISABLE_SEND_EMAIL_BUTTON = 0.2f;
    private static final int ENABLE_SEND_EMAIL_BUTTON = 1;
    private RequestPasswordResetBinding binding;
    /**
     * Read from the "STARTED_FROM_CART" extra in onCreate.
     */
    private boolean startedFromCartFlow;
    private DialogInterface.OnClickListener dialogBackListener;
    /**
     * Managed-dialog id passed to showDialog and matched in onCreateDialog.
     */
    private static final int PROGRESS_SHIELD_DIALOG = 1;
    /**
     * Created lazily by getProgressShield and shared by showLoading, hideLoading and
     * onCreateDialog, so the same instance is both shown and dismissed.
     */
    protected ProgressShield dialog;
    private Toolbar toolbar;
    /**
     * Error codes compared as strings with the code handed to showSendTempPasswordErrorDialog;
     * each code maps to its own message.
     */
    private final String ACCOUNT_NOT_FOUND = "40171";
    private final String PASSWORD_HAS_BEEN_REQUESTED = "40172";

    private final String CREATE_SESSION_INVALID_REQUEST = "231001";
    private final String CREATE_SESSION_ACCOUNT_NOT_FOUND = "231003";
    private final String CREATE_SESSION_ACCOUNT_LOCKED = "231004";
    private final String CREATE_SESSION_ERROR = "231005";

    @Override
    public RequestPasswordResetPresenter createPresenter() {
        return new RequestPasswordResetPresenterImpl();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates and binds the layout only when no binding exists yet.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.request_password_reset);
        }

        // Order matters here. The action bar must be set before the custom view is inflated into
        // it, and the custom view must exist before its title can be set.
        setToolbar(binding.toolBar.toolBar);
        setCustomActionBarView();
        setCustomViewTitle(getString(R.string.tm_password_reset));

        // The extras bundle is required, because both the cart flag and the prefilled username
        // come from it.
        final Bundle b = getIntent().getExtras();
        startedFromCartFlow = b.getBoolean("STARTED_FROM_CART");
        initUI(b);

    }

    public void setToolbar(Toolbar toolbar) {
        this.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    protected void setCustomActionBarView() {
        if (getSupportActionBar() != null) {
            // Replaces the standard title with this inflated view, whose title TextView is filled
            // in by setCustomViewTitle.
            final View actionBarView = getLayoutInflater().inflate(R.layout.tm_toolbar_title_view, null);
            getSupportActionBar().setCustomView(actionBarView);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    protected void setCustomViewTitle(final String title) {
        if (getSupportActionBar() != null) {
            final View customView = getSupportActionBar().getCustomView();
            // Does nothing if setCustomActionBarView did not install a custom view.
            if (customView != null) {
                final TextView toolbarTitle = (TextView) customView.findViewById(R.id.title);
                toolbarTitle.setText(title);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void initUI(final Bundle b) {
        // Registered before any validation runs, because setting a click listener marks the button
        // clickable and would otherwise undo an earlier disable by the presenter.
        binding.sendEmailButton.setOnClickListener(this);
        final String emailId = b.getString("BUNDLE_KEY_USERNAME");
        if (!TmUtil.isEmpty(emailId)) {
            // Called explicitly because the text watcher is added afterwards, so setting the
            // prefilled text does not reach the presenter on its own.
            presenter.handleEmailIdTextChanged(emailId);
            binding.emailField.setText(emailId);
            // Moves the cursor to the end of the prefilled address.
            binding.emailField.setSelection(emailId.length());
        }
        binding.emailField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(final Editable editable) {
            }

            @Override
            public void beforeTextChanged(final CharSequence seq, final int i, final int i1, final int i2) {
            }

            // Reports the full current text on every edit, keeping the send and clear buttons in
            // step with the field.
            @Override
            public void onTextChanged(final CharSequence seq, final int i, final int i1, final int i2) {
                ((RequestPasswordResetPresenter) presenter).handleEmailIdTextChanged(seq.toString());
            }
        });

        binding.emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // The keyboard's Done action sends only while the send button is clickable, that
                // is, after the presenter has judged the email valid. Returning true consumes the
                // action; returning false lets the default handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE && binding.sendEmailButton.isClickable()) {
                    ((RequestPasswordResetPresenter) presenter)
                            .requestPwReset(binding.emailField.getText().toString());
                    return true;
                }
                return false;
            }

        });

        binding.clearButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up button closes the screen with the same slide animation used for back.
        if (item.getItemId() == android.R.id.home) {
            finishActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records a page view on every resume, including returns from other screens.
        RequestPasswordTrackingDelegate.getInstance().trackRequestPasswordPageView();
    }

    protected void onPostResume() {
        super.onPostResume();
    }

    private void finishActivity() {
        finish();
        // Applied right after finish, so the leaving screen slides out to the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks the presenter, and through it the model, to cancel any pending reset request each
        // time the screen stops.
        presenter.cancelRequestPasswordResetRequest();
    }

    @Override
    public void onClick(final View v) {
        if (v == binding.sendEmailButton) {
            presenter.requestPwReset(binding.emailField.getText().toString());
        } else if (v == binding.clearButton) {
            // Clearing the text fires the text watcher with empty text, so the presenter
            // re-evaluates both buttons.
            binding.emailField.getText().clear();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Shared by the notification dialogs created with this activity as their listener.
        // Positive only dismisses, negative also closes the screen, and any other button is
        // ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                finishActivity();
                break;
        }

    }

    @Override
    public void showLoading() {
        // Uses the activity's managed dialogs: the first call builds the shield through
        // onCreateDialog, and later calls reuse it.
        showDialog(PROGRESS_SHIELD_DIALOG);

    }

    @Override
    public void hideLoading() {
        // Goes through getProgressShield, so it has an instance to dismiss even if the shield was
        // never shown.
        getProgressShield().dismiss();
    }

    protected ProgressShield getProgressShield() {
        if (dialog == null) {
            dialog = new ProgressShield(this, getDialogBackListener());
        }
        return dialog;
    }

    private DialogInterface.OnClickListener getDialogBackListener() {
        if (dialogBackListener == null) {
            // Built once and handed to the progress shield. When used, it hides the shield and
            // then performs back navigation with the slide animation.
            dialogBackListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hideLoading();
                    onBackPressed();
                }
            };
        }

        return dialogBackListener;
    }

    @Override
    protected Dialog onCreateDialog(int id, final Bundle args) {
        if (id == PROGRESS_SHIELD_DIALOG) {
            return getProgressShield();
        } else {
            // Other ids fall back to the framework's default handling, which drops the args
            // bundle.
            return super.onCreateDialog(id);
        }
    }

    @Override
    public void showSuccessfulEmailSentDialog() {

        AlertDialog dialog = AlertDialogBox.createNotificationDialogWithNegativeButton(this,
                getString(R.string.tm_password_reset_link_sent_message),
                getString(R.string.tm_password_reset_title), this);
        // Any dismissal, not only the negative button, finishes the screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finishActivity();
            }
        });
        binding.emailField.clearFocus();
        dialog.show();
    }

    /**
     * Shows the same account-not-found message and title as the matching branch in
     * showSendTempPasswordErrorDialog.
     */
    public void showRequestPasswordErrorDialog() {

        AlertDialog dialog = AlertDialogBox.createNotificationDialog(this,
                getString(R.string.tm_account_not_found), getString(R.string.tm_account_not_found_title), this);
        if (dialog != null) {
            dialog.show();
        }
    }

    public void showNetworkFailureDialog() {

        AlertDialog dialog = AlertDialogBox.createNotificationDialog(this,
                getString(R.string.tm_create_session_error),
                getString(R.string.tm_dialog_box_title_sorry), this);
        if (dialog != null) {
            dialog.show();
        }
    }

    public void showOfflineModeDialog() {
        // One listener only dismisses the dialog. The other sets the offline result code for the
        // caller and finishes the screen without the slide animation.
        AlertDialog dialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(TmActivityResultCode.RESULT_CODE_OFFLINE_MY_ORDERS);
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    public void showSendTempPasswordErrorDialog(String errorCode) {
        // The code is matched against the constants in turn, and a code matching none of them
        // shows no dialog. For example, "40172" reaches only the last branch.
        if (errorCode.equals(ACCOUNT_NOT_FOUND)) {
            AlertDialog dialog = AlertDialogBox.createNotificationDialog(this,
                    getString(R.string.tm_account_not_found), getString(R.string.tm_account_not_found_title), this);
            if (dialog != null) {
                dialog.show();
            }
        } else if (errorCode.equals(CREATE_SESSION_ACCOUNT_NOT_FOUND)) {
            AlertDialog dialog = AlertDialogBox.createNotificationDialog(this,
                    getString(R.string.tm_create_session_account_not_found),
                    getString(R.string.tm_account_not_found_title), this);
            if (dialog != null) {
                dialog.show();
            }
        } else if (errorCode.equals(CREATE_SESSION_ACCOUNT_LOCKED)) {
            AlertDialog dialog = AlertDialogBox.createNotificationDialog(this,
                    getString(R.string.tm_create_session_account_locked),
                    getString(R.string.tm_dialog_box_title_sorry), this);
            if (dialog != null) {
                dialog.show();
            }
        } else if (errorCode.equals(CREATE_SESSION_ERROR)) {
            // Uses the same message and title as showNetworkFailureDialog.
            AlertDialog dialog = AlertDialogBox.createNotificationDialog(this,
                    getString(R.string.tm_create_session_error),
                    getString(R.string.tm_dialog_box_title_sorry), this);
            if (dialog != null) {
                dialog.show();
            }
        } else if (errorCode.equals(CREATE_SESSION_INVALID_REQUEST)) {
            AlertDialog dialog = AlertDialogBox.createNotificationDialog(this,
                    getString(R.string.tm_create_session_invalid_request),
                    getString(R.string.tm_dialog_box_title_sorry), this);
            if (dialog != null) {
                dialog.show();
            }
        } else if (errorCode.equals(PASSWORD_HAS_BEEN_REQUESTED)) {
            // Unlike the other errors, this one uses the reset-title dialog with a negative button
            // and closes the screen on dismissal, the same way a successful send does.
            AlertDialog dialog = AlertDialogBox.createNotificationDialogWithNegativeButton(this,
                    getString(R.string.tm_multiple_reset_password_request),
                    getString(R.string.tm_password_reset_title), this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finishActivity();
                }
            });
            if (dialog != null) {
                binding.emailField.clearFocus();
                dialog.show();
            }
        }
    }

    @Override
    public void enableSendEmailButton() {
        binding.sendEmailButton.setClickable(true);
        // Clickable together with full opacity; clickability also gates the keyboard Done action.
        binding.sendEmailButton.setAlpha(ENABLE_SEND_EMAIL_BUTTON);
    }

    @Override
    public void disableSendEmailButton() {
        binding.sendEmailButton.setClickable(false);
        // Dimmed to 0.2 alpha and made unclickable, which blocks both taps and the Done action.
        binding.sendEmailButton.setAlpha(DISABLE_SEND_EMAIL_BUTTON);
    }

    @Override
    public void showClearButton() {
        binding.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideClearButton() {
        // Uses GONE rather than INVISIBLE, so the button gives up its layout space.
        binding.clearButton.setVisibility(View.GONE);
    }

}
