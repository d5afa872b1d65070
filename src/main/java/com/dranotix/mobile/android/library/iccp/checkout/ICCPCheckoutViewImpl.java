/*
 * Builds and drives the checkout screen: onCreate inflates the layout, installs a custom action
 * bar, configures the embedded WebView and creates the map that tracks open dialogs. The bindings
 * and the dialog map are assigned only in onCreate, so it must run before any other method. Most
 * view updates are posted to the root view's queue, so they run on the UI thread in the order they
 * were submitted. Each show-dialog method first dismisses every tracked dialog, then stores and
 * shows the new one under its DialogType. Action-bar taps reach the listener through the inner
 * Wrapper.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.ActivityIccpCheckoutBinding;
import com.dranotix.mobile.android.library.databinding.TmActionBarIccpCheckoutBinding;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory;
import com.dranotix.mobile.android.library.iccp.dialog.DialogType;
import com.dranotix.mobile.android.library.iccp.dialog.PurchaseFailedDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.RateApplicationDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReleaseTicketDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReservationExpiredDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;

import java.util.HashMap;

public class ICCPCheckoutViewImpl implements ICCPCheckoutView
{
    private final DialogFactory dialogFactory;
    /**
     * Fixed target handed to every button, so the real listener can be set or replaced later
     * without rebinding click handlers.
     */
    private final Wrapper wrapper;
    /**
     * Button currently in the action bar; null until onCreate sets CANCEL.
     */
    private ICCPCheckoutView.Button button;
    private ActivityIccpCheckoutBinding screenBinding;
    private TmActionBarIccpCheckoutBinding actionBarBinding;
    /**
     * Open dialogs keyed by type; a key is present only between that type's show and dismiss
     * calls.
     */
    private HashMap<DialogType, Dialog> dialogs;

    ICCPCheckoutViewImpl(DialogFactory dialogFactory)
    {
        this.dialogFactory = dialogFactory;
        this.wrapper = new Wrapper();
    }

    @Override
    public void onCreate(AppCompatActivity context)
    {
        // The content view must exist before initActionBar, which reads the toolbar from this
        // binding.
        this.screenBinding = DataBindingUtil.setContentView(context, R.layout.activity_iccp_checkout);
        this.actionBarBinding = initActionBar(context, screenBinding);
        // Needs actionBarBinding from the previous line, so these two steps cannot swap.
        setButton(Button.CANCEL);
        initWebView(this.screenBinding);
        // Every dialog method relies on this map, so none may run before onCreate.
        this.dialogs = new HashMap<>(6);

    }

    @Override
    public void setListener(ICCPCheckoutViewListener listener)
    {
        wrapper.setListener(listener);
    }

    @Override
    public boolean isButton(Button button)
    {
        if(this.button == null || button == null)
        {
            return false;
        }
        // Compares constants by name; a null on either side gives false, even when both are null.
        return this.button.name().equals(button.name());
    }

    @Override
    public void setButton(Button button)
    {
        // Stored at once so isButton sees the new button immediately, while the text and click
        // handler change later on the UI thread.
        this.button = button;
        // When the binding has no action view, only the stored button changes.
        if(null == actionBarBinding.action)
        {
            return;
        }
        // The two posts run in order, so the text changes before the new click handler is
        // installed; both lambdas use the parameter, not the field.
        actionBarBinding.getRoot().post(() ->
        {
            actionBarBinding.action.setText(button.getTextResourceID());
        });
        actionBarBinding.getRoot().post(() ->
        {
            actionBarBinding.action.setOnClickListener((v) ->
            {
                // The wrapper is passed instead of the listener, so a listener set after this
                // handler was installed still gets the tap.
                button.execute(wrapper);
            });
        });
    }

    @Override
    public WebView getWebView()
    {
        return screenBinding.checkoutWebview;
    }

    @Override
    public void showWebView()
    {
        screenBinding.getRoot().post(() ->
        {
            screenBinding.checkoutWebview.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideWebView()
    {
        screenBinding.getRoot().post(() ->
        {
            // INVISIBLE keeps the WebView's layout space, unlike GONE.
            screenBinding.checkoutWebview.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void loadURL(String url)
    {
        screenBinding.getRoot().post(() ->
        {
            // Posted so loadUrl runs on the UI thread whichever thread calls loadURL.
            screenBinding.checkoutWebview.loadUrl(url);
        });
    }

    @Override
    public void showReservationExpiredDialog(ReservationExpiredDialogListener listener)
    {
        // Same pattern in every show method: clear all tracked dialogs, record the new one under
        // its type, then show it.
        dismissAllDialogs();
        dialogs.put(DialogType.EXPIRED, dialogFactory.createTicketReservationExpiredDialog(listener));
        dialogs.get(DialogType.EXPIRED).show();
    }

    @Override
    public void dismissReservationExpiredDialog()
    {
        // The containsKey guard makes this a no-op when the dialog is not tracked, so repeated
        // dismiss calls are harmless.
        if(dialogs.containsKey(DialogType.EXPIRED))
        {
            // remove returns the stored dialog, so untracking and dismissing happen in one step.
            dialogs.remove(DialogType.EXPIRED).dismiss();
        }
    }

    @Override
    public void showRateApplicationDialog(RateApplicationDialogListener listener)
    {
        dismissAllDialogs();
        dialogs.put(DialogType.RATE, dialogFactory.createRateApplicationDialog(listener));
        dialogs.get(DialogType.RATE).show();
    }

    @Override
    public void dismissRateApplicationDialog()
    {
        if(dialogs.containsKey(DialogType.RATE))
        {
            dialogs.remove(DialogType.RATE).dismiss();
        }
    }

    @Override
    public void showReleaseTicketDialog(ReleaseTicketDialogListener listener)
    {
        dismissAllDialogs();
        dialogs.put(DialogType.RELEASE, dialogFactory.createReleaseTicketDialog(listener));
        dialogs.get(DialogType.RELEASE).show();
    }

    @Override
    public void dismissReleaseTicketDialog()
    {
        if(dialogs.containsKey(DialogType.RELEASE))
        {
            dialogs.remove(DialogType.RELEASE).dismiss();
        }
    }

    @Override
    public void showPurchaseFailedDialog(PurchaseFailedDialogListener listener)
    {
        dismissAllDialogs();
        dialogs.put(DialogType.PURCHASE_ERROR, dialogFactory.createPurchaseFailedDialog(listener));
        dialogs.get(DialogType.PURCHASE_ERROR).show();
    }

    @Override
    public void dismissPurchaseFailedDialog()
    {
        if(dialogs.containsKey(DialogType.PURCHASE_ERROR))
        {
            dialogs.remove(DialogType.PURCHASE_ERROR).dismiss();
        }
    }

    @Override
    public void showWebErrorDialog(WebErrorDialogListener listener)
    {
        dismissAllDialogs();
        dialogs.put(DialogType.WEB_ERROR, dialogFactory.createWebErrorDialog(listener));
        dialogs.get(DialogType.WEB_ERROR).show();
    }

    @Override
    public void dismissWebErrorDialog()
    {
        if(dialogs.containsKey(DialogType.WEB_ERROR))
        {
            dialogs.remove(DialogType.WEB_ERROR).dismiss();
        }
    }

    @Override
    public void showWebConfirmDialog(String message, WebConfirmDialogListener webConfirmDialogListener)
    {
        dismissAllDialogs();
        dialogs.put(DialogType.WEB_CONFIRM, dialogFactory.createWebConfirmDialog(message, webConfirmDialogListener));
        dialogs.get(DialogType.WEB_CONFIRM).show();
    }

    @Override
    public void dismissWebConfirmDialog()
    {
        if(dialogs.containsKey(DialogType.WEB_CONFIRM))
        {
            dialogs.remove(DialogType.WEB_CONFIRM).dismiss();
        }
    }

    @Override
    public void showSslErrorDialog(CharSequence message, SslErrorDialogListener sslErrorDialogListener)
    {
        dismissAllDialogs();
        dialogs.put(DialogType.SSL_ERROR, dialogFactory.createSSLErrorDialog(message, sslErrorDialogListener));
        dialogs.get(DialogType.SSL_ERROR).show();
    }

    @Override
    public void dismissSslErrorDialog()
    {
        if(dialogs.containsKey(DialogType.SSL_ERROR))
        {
            dialogs.remove(DialogType.SSL_ERROR).dismiss();
        }
    }

    /**
     * Every show method calls this first, so a new dialog is never added while another is still
     * tracked.
     */
    @Override
    public void dismissAllDialogs()
    {
        for(final DialogType key : dialogs.keySet())
        {
            dialogs.remove(key).dismiss();
        }
    }

    @Override
    public void setViewModel(ICCPCheckoutViewModel viewModel)
    {
        // Only the action-bar title and subtitle are derived from the view model.
        updateActionBar(viewModel);
    }

    @Override
    public void showRemainingTime(int secondsRemaining)
    {
        actionBarBinding.getRoot().post(() ->
        {
            // Example: 125 seconds gives 2 minutes and 5 seconds, shown as "02:05"; 6000 seconds
            // gives "100:00" because the width is a minimum.
            final int minutes = secondsRemaining / 60;
            final int seconds = secondsRemaining % 60;
            actionBarBinding.timer.setText(String.format("%02d:%02d", minutes, seconds));
        });
    }

    @Override
    public void hideRemainingTime()
    {
        actionBarBinding.getRoot().post(() ->
        {
            // The timer text is emptied rather than its visibility changed.
            actionBarBinding.timer.setText("");
        });
    }

    @Override
    public void setTitle(String eventTitle, String subtitle)
    {
        actionBarBinding.title.setText(eventTitle);
        actionBarBinding.subtitle.setText(subtitle);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle.
        actionBarBinding.subtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }

    private TmActionBarIccpCheckoutBinding initActionBar(final AppCompatActivity context, final ActivityIccpCheckoutBinding checkoutScreenBinding)
    {
        // Inflated without a parent because the action bar, not a layout, will host this view.
        TmActionBarIccpCheckoutBinding binding = DataBindingUtil.inflate(context.getLayoutInflater(), R.layout.tm_action_bar_iccp_checkout, null, false);
        // The one-argument setTextSize uses sp units.
        binding.title.setTextSize(16);
        binding.subtitle.setTextSize(14);

        checkoutScreenBinding.toolBar.toolBar.setVisibility(View.VISIBLE);
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for configuration.
        context.setSupportActionBar(checkoutScreenBinding.toolBar.toolBar);
        ActionBar actionBar = context.getSupportActionBar();

        actionBar.setCustomView(binding.getRoot());
        // Only the custom view is shown; the built-in title, home icon and up arrow are all turned
        // off below.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        return binding;
    }

    private void updateActionBar(ICCPCheckoutViewModel viewModel)
    {
        // The checkout URL is the fallback title only for a direct checkout; otherwise the title
        // stays null and the title text is cleared.
        String title = null;
        if(viewModel.hasEventTitle())
        {
            title = viewModel.getEventTitle();
        }
        else if (viewModel.isDirectCheckout())
        {
            title = viewModel.getCheckoutURL();
        }

        // Example: date "Fri 8pm" and venue "Arena" give "Fri 8pm - Arena"; venue alone gives
        // "Arena"; neither gives "", which hides the subtitle.
        StringBuilder subtitleBuilder = new StringBuilder();
        if(viewModel.hasEventDateText())
        {
            subtitleBuilder.append(viewModel.getEventDateText());
        }
        if(viewModel.hasVenueName())
        {
            if(subtitleBuilder.length() > 0)
            {
                subtitleBuilder.append(" - ");
            }
            subtitleBuilder.append(viewModel.getVenueName());
        }
        setTitle(title, subtitleBuilder.toString());
    }

    private void initWebView(final ActivityIccpCheckoutBinding checkoutBinding)
    {
        final WebSettings settings = checkoutBinding.checkoutWebview.getSettings();
        // DOM storage and JavaScript are both on for the checkout pages.
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Cached resources are used only while still valid, and expired or missing ones go to
        // the network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Pages loaded from file URLs cannot read other file URLs or content from any other
        // origin.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // With multiple windows on, window.open and target links go to
        // WebChromeClient.onCreateWindow instead of loading in this view.
        settings.setSupportMultipleWindows(true);
        // Compatibility mode lets some insecure subresources such as images load on HTTPS pages
        // while blocking riskier ones such as scripts.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Forwards each tap to the current listener and drops it when none is set.
     */
    private final class Wrapper implements ICCPCheckoutViewListener
    {
        private ICCPCheckoutViewListener listener;

        public void setListener(ICCPCheckoutViewListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onReleaseTicketTap()
        {
            if (null != listener)
            {
                listener.onReleaseTicketTap();
            }
        }

        @Override
        public void onRateApplicationTap()
        {
            if (null != listener)
            {
                listener.onRateApplicationTap();
            }
        }

        @Override
        public void onGoToOrdersTap()
        {
            if (null != listener)
            {
                listener.onGoToOrdersTap();
            }
        }
    }
}
