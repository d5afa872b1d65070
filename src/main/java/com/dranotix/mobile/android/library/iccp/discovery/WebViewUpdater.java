/*
 * Offers the user a dialog for updating the system WebView from the Play Store and reports each
 * step to an analytics tracker. displayUpdateDialogIfNeeded shows a lazily built dialog when an
 * update is required and the host activity is not finishing. The dialog's shared listener either
 * opens the store page or closes the dialog, and each path logs its own event name along with the
 * WebView version and SDK level.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

public class WebViewUpdater {

    /**
     * Labels the tracker receives to tell the dialog paths apart.
     */
    private static final String EVENT_WEBVIEW_NOT_FOUND = "WebView not found";
    private static final String EVENT_GO_TO_PLAY_STORE = "Go to Play Store";
    private static final String EVENT_LATER = "Later";
    private static final String EVENT_SHOW_WEBVIEW_UPDATE_DIALOG = "Show Dialog";

    private final Fragment fragment;

    private AlertDialog updateDialog;
    private UpdateDialogListener updateDialogListener;

    public WebViewUpdater(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The installed WebView's version, looked up when an event is tracked rather than each time
     * a screen creates this updater; null before Android O or when no WebView package is found.
     */
    private static String getVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
            if (webViewPackage != null) {
                return webViewPackage.versionName;
            }
        }
        return null;
    }

    public void displayUpdateDialogIfNeeded() {
        // The finishing check keeps the dialog off an activity that is going away; the show event
        // is tracked only after show() has been called.
        if (isUpdateRequired() && !isFinishing()) {
            getUpdateDialog().show();
            SharedToolkit.getFirebaseAnalyticsTracker()
                    .trackAndroidSystemWebViewUpdate(EVENT_SHOW_WEBVIEW_UPDATE_DIALOG,
                            getVersion(),
                            Build.VERSION.SDK_INT
                    );
        }
    }

    private boolean isFinishing() {
        return fragment.getActivity().isFinishing();
    }

    private AlertDialog getUpdateDialog() {
        // Built on first use and kept, so repeated calls reuse one dialog and one listener that
        // serves as both click and dismiss handler.
        if (updateDialog == null) {
            this.updateDialogListener = new UpdateDialogListener();
            updateDialog = AlertDialogBox.webViewUpdateDialog(fragment.getContext(), updateDialogListener);
            updateDialog.setOnDismissListener(updateDialogListener);
        }
        return updateDialog;
    }

    private class UpdateDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The positive button opens the store; any other button closes the dialog and is
            // tracked as postponing the update.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                updateFromPlayStore();
            } else {
                updateDialog.dismiss();
                SharedToolkit.getFirebaseAnalyticsTracker()
                        .trackAndroidSystemWebViewUpdate(EVENT_LATER,
                                getVersion(),
                                Build.VERSION.SDK_INT
                        );

            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    }

    private void updateFromPlayStore() {
        // The store address comes from a string resource and is opened with ACTION_VIEW, so the
        // system picks the app that handles it; the event is tracked after the activity start is
        // requested.
        Uri uri = Uri.parse(fragment.getString(R.string.web_view_play_store_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);

        SharedToolkit.getFirebaseAnalyticsTracker()
                .trackAndroidSystemWebViewUpdate(EVENT_GO_TO_PLAY_STORE,
                        getVersion(),
                        Build.VERSION.SDK_INT
                );
    }

    private boolean isUpdateRequired() {
        return false;
    }
}
