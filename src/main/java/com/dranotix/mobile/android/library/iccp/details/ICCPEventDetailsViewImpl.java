/*
 * Builds and drives the event details screen. On the owner's ON_CREATE it inflates the layout
 * through data binding, installs a custom action bar, applies the WebView settings and creates the
 * dialog map. Each show method first dismisses the dialogs it tracks, then stores the new dialog
 * under its DialogType. setViewModel fills the action bar title and subtitle, and the calendar
 * dialog is built from that stored model. Changes to the WebView's visibility are posted to the
 * WebView rather than applied at once.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.databinding.ActivityIccpExperienceBinding;
import com.dranotix.mobile.android.library.databinding.TmActionBarIccpEventDetailsBinding;
import com.dranotix.mobile.android.library.iccp.dialog.CalendarDialogData;
import com.dranotix.mobile.android.library.iccp.dialog.CalendarDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory;
import com.dranotix.mobile.android.library.iccp.dialog.DialogType;
import com.dranotix.mobile.android.library.iccp.dialog.OpenInBrowserDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.TapErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;

import java.util.HashMap;

public class ICCPEventDetailsViewImpl implements ICCPEventDetailsView, LifecycleObserver {
    private final AppCompatActivity activity;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Creates every dialog; this class only stores, shows and dismisses what it returns.
     */
    private final DialogFactory dialogFactory;
    /**
     * Holds the shown dialogs, keyed by type. It is created in create(), so show or dismiss calls
     * before ON_CREATE would find it null.
     */
    private HashMap<DialogType, Dialog> dialogs;
    /**
     * Set in create(). Every WebView method reads jmgWebview through it, so they need ON_CREATE to
     * have run.
     */
    private ActivityIccpExperienceBinding screenBinding;
    /**
     * Set in create() and written by updateActionBar, so setViewModel must come after ON_CREATE.
     */
    private TmActionBarIccpEventDetailsBinding actionBarBinding;
    /**
     * Stored by setViewModel and read later when the calendar dialog is built.
     */
    private ICCPEventDetailsViewModel viewModel;

    /**
     * The observer is registered at construction; create() and destroy() then run from their
     * annotated lifecycle events.
     */
    ICCPEventDetailsViewImpl(AppCompatActivity activity, LifecycleOwner lifecycleOwner, DialogFactory dialogFactory) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.dialogFactory = dialogFactory;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    // region LifecycleObserver

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        // setContentView must run first, because initActionBar reads the toolbar from this binding
        // and initWebView reads the WebView from it.
        screenBinding = DataBindingUtil.setContentView(activity, R.layout.activity_iccp_experience);
        actionBarBinding = initActionBar(activity, screenBinding);
        initWebView(screenBinding);
        // The initial capacity of 4 is only a sizing hint; the map grows as more dialog types are
        // stored.
        dialogs = new HashMap<>(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    // endregion

    // region ICCPEventDetailsView

    @Override
    public void setViewModel(ICCPEventDetailsViewModel viewModel) {
        // Setting the model refreshes the action bar at once. A later call with a new model
        // updates the title and subtitle again.
        this.viewModel = viewModel;
        updateActionBar(viewModel);
    }

    @Override
    public void showCalendarDialog(CalendarDialogListener calendarListener) {
        // Every show method follows this pattern: dismiss tracked dialogs, create a new dialog,
        // store it under its type (replacing any old entry), then show it.
        dismissAllDialogs();
        dialogs.put(DialogType.CALENDAR, dialogFactory.createCalendarDialog(createDialogModelFromViewModel(viewModel), calendarListener));
        dialogs.get(DialogType.CALENDAR).show();
    }

    @Override
    public void dismissCalendarDialog() {
        // If no dialog of this type is stored, the call does nothing. Each dismiss method behaves
        // this way, so a repeat or early call has no effect.
        if (dialogs.containsKey(DialogType.CALENDAR)) {
            dialogs.remove(DialogType.CALENDAR).dismiss();
        }
    }

    @Override
    public void showTapErrorDialog(TapErrorDialogListener errorListener) {
        dismissAllDialogs();
        dialogs.put(DialogType.TAP_ERROR, dialogFactory.createTapErrorDialog(errorListener));
        dialogs.get(DialogType.TAP_ERROR).show();
    }

    @Override
    public void dismissTapErrorDialog() {
        if (dialogs.containsKey(DialogType.TAP_ERROR)) {
            dialogs.remove(DialogType.TAP_ERROR).dismiss();
        }
    }

    @Override
    public void showWebErrorDialog(WebErrorDialogListener errorListener) {
        dismissAllDialogs();
        dialogs.put(DialogType.WEB_ERROR, dialogFactory.createWebErrorDialog(errorListener));
        dialogs.get(DialogType.WEB_ERROR).show();
    }

    @Override
    public void dismissWebErrorDialog() {
        if (dialogs.containsKey(DialogType.WEB_ERROR)) {
            dialogs.remove(DialogType.WEB_ERROR).dismiss();
        }
    }

    @Override
    public void showWebConfirmDialog(CharSequence message, WebConfirmDialogListener confirmListener) {
        dismissAllDialogs();
        dialogs.put(DialogType.WEB_CONFIRM, dialogFactory.createWebConfirmDialog(message, confirmListener));
        dialogs.get(DialogType.WEB_CONFIRM).show();
    }

    @Override
    public void dismissWebConfirmDialog() {
        if (dialogs.containsKey(DialogType.WEB_CONFIRM)) {
            dialogs.remove(DialogType.WEB_CONFIRM).dismiss();
        }
    }

    @Override
    public void showSslErrorDialog(CharSequence message, SslErrorDialogListener sslErrorListener) {
        dismissAllDialogs();
        dialogs.put(DialogType.SSL_ERROR, dialogFactory.createSSLErrorDialog(message, sslErrorListener));
        dialogs.get(DialogType.SSL_ERROR).show();
    }

    @Override
    public void dismissSslErrorDialog() {
        if (dialogs.containsKey(DialogType.SSL_ERROR)) {
            dialogs.remove(DialogType.SSL_ERROR).dismiss();
        }
    }

    @Override
    public void showOpenInBrowserDialog(OpenInBrowserDialogListener openInBrowserListener) {
        dismissAllDialogs();
        dialogs.put(DialogType.OPEN_IN_BROWSER, dialogFactory.createOpenInBrowserDialog(openInBrowserListener));
        dialogs.get(DialogType.OPEN_IN_BROWSER).show();
    }

    @Override
    public void dismissOpenInBrowserDialog() {
        if (dialogs.containsKey(DialogType.OPEN_IN_BROWSER)) {
            dialogs.remove(DialogType.OPEN_IN_BROWSER).dismiss();
        }
    }

    @Override
    public void showOpenBlacklistedInBrowserDialog(OpenInBrowserDialogListener openInBrowserListener) {
        dismissAllDialogs();
        dialogs.put(DialogType.OPEN_BLACKLISTED_IN_BROWSER, dialogFactory.createOpenBlacklistedInBrowserDialog(openInBrowserListener));
        dialogs.get(DialogType.OPEN_BLACKLISTED_IN_BROWSER).show();
    }

    @Override
    public void dismissOpenBlacklistedInBrowserDialog() {
        if (dialogs.containsKey(DialogType.OPEN_BLACKLISTED_IN_BROWSER)) {
            dialogs.remove(DialogType.OPEN_BLACKLISTED_IN_BROWSER).dismiss();
        }
    }

    @Override
    public void dismissAllDialogs() {
        for (DialogType dialogType : dialogs.keySet()) {
            dialogs.remove(dialogType).dismiss();
        }
    }

    @Override
    public void showWebView() {
        // post queues the change on the WebView's message queue, so it takes effect after work
        // already queued there.
        screenBinding.jmgWebview.post(() -> screenBinding.jmgWebview.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideWebView() {
        // INVISIBLE keeps the WebView's layout space, unlike GONE, so the page area does not
        // collapse while a page loads.
        screenBinding.jmgWebview.post(() -> screenBinding.jmgWebview.setVisibility(View.INVISIBLE));
    }

    @Override
    public WebView getWebView() {
        return screenBinding.jmgWebview;
    }

    // endregion

    // region Screen initialization

    private TmActionBarIccpEventDetailsBinding initActionBar(AppCompatActivity activity, ActivityIccpExperienceBinding screenBinding) {
        // Inflated with no parent because it is handed to the action bar as its custom view, not
        // added to the screen layout.
        TmActionBarIccpEventDetailsBinding actionBarBinding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.tm_action_bar_iccp_event_details, null, false);
        // setTextSize(float) takes scaled pixels (sp), so these sizes follow the user's font
        // scale.
        actionBarBinding.title.setTextSize(16);
        actionBarBinding.subtitle.setTextSize(14);

        screenBinding.toolBar.toolBar.setVisibility(View.VISIBLE);
        activity.setSupportActionBar(screenBinding.toolBar.toolBar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setCustomView(actionBarBinding.getRoot());
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ((DrawerActivity) activity).getDrawerToggle().setDrawerIndicatorEnabled(false);
            // Passing null restores the theme's default up indicator, which shows because the
            // drawer toggle's indicator was just turned off. That cast needs the activity to be a
            // DrawerActivity.
            supportActionBar.setHomeAsUpIndicator(null);
        }
        return actionBarBinding;
    }

    // endregion

    // region internal methods

    private void updateActionBar(ICCPEventDetailsViewModel viewModel) {
        // The subtitle joins the date text and venue name with " - " only when both are present.
        // Date "D" and venue "V" give "D - V", venue alone gives "V", and with neither the
        // subtitle view is set to GONE.
        actionBarBinding.title.setText(viewModel.getEvent().getTitle());
        StringBuilder s = new StringBuilder();
        if (!TmUtil.isEmpty(viewModel.getEvent().getEventDateText())) {
            s.append(viewModel.getEvent().getEventDateText());
        }
        if (viewModel.hasVenueName()) {
            if (s.length() > 0) {
                s.append(" - ");
            }
            s.append(viewModel.getVenueName());
        }
        String subtitle = s.toString();
        if (!TextUtils.isEmpty(subtitle)) {
            actionBarBinding.subtitle.setText(subtitle);
            actionBarBinding.subtitle.setVisibility(View.VISIBLE);
        } else {
            actionBarBinding.subtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the model when the dialog is shown, including isInCalendar, so the dialog reflects the
     * state at that moment.
     */
    private CalendarDialogData createDialogModelFromViewModel(ICCPEventDetailsViewModel viewModel) {
        return new CalendarDialogData(viewModel.isInCalendar(),
                viewModel.getEvent().getTitle(), viewModel.getEvent().getStartDate(), viewModel.getEvent().getEventDateText());
    }

    private void initWebView(ActivityIccpExperienceBinding screenBinding) {
        WebSettings settings = screenBinding.jmgWebview.getSettings();
        // The pages need DOM storage and JavaScript. LOAD_CACHE_ELSE_NETWORK uses cached resources
        // even when stale, going to the network only when nothing is cached.
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Pages loaded from file URLs may not read other files or other origins.
        // MIXED_CONTENT_COMPATIBILITY_MODE lets the WebView decide which insecure subresources a
        // secure page may load.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    // endregion
}
