/*
 * Lets a presenter drive the event details screen. The presenter hands over the view model, shows
 * and dismisses each dialog through a matching pair of methods, toggles the web view's visibility
 * and gets the WebView itself.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.webkit.WebView;

import com.dranotix.mobile.android.library.iccp.dialog.CalendarDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.OpenInBrowserDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.TapErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;

/**
 * The event details screen: its web view, action bar and dialogs.
 */
public interface ICCPEventDetailsView {

    void setViewModel(ICCPEventDetailsViewModel viewModel);

    /**
     * Each show method takes the listener that receives that dialog's answers; the listener is
     * also handed the dialog, so it can close it.
     */
    void showCalendarDialog(CalendarDialogListener calendarListener);

    void dismissCalendarDialog();

    void showTapErrorDialog(TapErrorDialogListener errorListener);

    void dismissTapErrorDialog();

    void showWebErrorDialog(WebErrorDialogListener errorListener);

    void dismissWebErrorDialog();

    /**
     * The message is the text the dialog displays, such as a web page's prompt; a
     * JsResultDialogListener then passes the answer back to the page.
     */
    void showWebConfirmDialog(CharSequence message, WebConfirmDialogListener confirmListener);

    void dismissWebConfirmDialog();

    void showSslErrorDialog(CharSequence message, SslErrorDialogListener sslErrorListener);

    void dismissSslErrorDialog();

    void showOpenInBrowserDialog(OpenInBrowserDialogListener openInBrowserListener);

    void dismissOpenInBrowserDialog();

    void showOpenBlacklistedInBrowserDialog(OpenInBrowserDialogListener openInBrowserListener);

    void dismissOpenBlacklistedInBrowserDialog();

    void dismissAllDialogs();

    void showWebView();

    void hideWebView();

    WebView getWebView();
}
