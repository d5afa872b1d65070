/*
 * Shows a seating chart from a URL passed in the intent, inside a WebView configured for zoom and
 * wide-viewport layout. The URL is wrapped by Utils.getViewportEnabledHtml and loaded as HTML; an
 * absent or empty URL shows a server-error dialog that closes the screen. The screen attaches to
 * CartManager unless told not to, and attaches again when the cart refreshes. Back and timer
 * expiry both go through handleResultCode.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import com.obrenor.app.Utils;
import com.dranotix.android.shared.views.AlertDialogBox;

import com.obrenor.app.checkout.CartManager;
import androidx.appcompat.app.AlertDialog;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.android.shared.TmActivityResultCode;

public class TmSeatingChartActivity extends AbstractCartActivity {
    /**
     * Replaced in onCreate by the intent extra, which may be null.
     */
    private String seatingChartUrl = "";
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.SEATING_CHART);
        setToolbar(findViewById(R.id.TOOLBAR));

        seatingChartUrl = getIntent().getStringExtra("KEY_SEATING_CHART_URL");

        if (seatingChartUrl != null && !seatingChartUrl.equals("")) {
            // The cart is attached unless the caller explicitly sets KEY_SHOW_TIMER to false.
            // An absent extra defaults to true, so the cart is attached.
            if (CartManager.getInstance() != null && getIntent().getBooleanExtra("KEY_SHOW_TIMER", true)) {
                CartManager.getInstance().attach(this);
            }
            loadSeatingChart();
        } else {
            showServerErrorDialog();
        }
    }

    private void loadSeatingChart() {
        setTitle(R.string.SEATING_CHART_TITLE);
        StringBuilder viewportEnabledString = Utils.getViewportEnabledHtml(seatingChartUrl);
        // Loads the wrapped markup as page data rather than navigating to the URL.
        getWebView().loadData(viewportEnabledString.toString(), "text/html", null);
    }

    @Override
    public void onBackPressed() {
        handleResultCode(TmActivityResultCode.RESULT_CODE_BACK);
    }

    /**
     * Only the two handled codes act: timer expiry is reported to the caller before finishing,
     * back finishes without setting a result, and any other code is ignored.
     */
    public void handleResultCode(int resultCode) {
        if (resultCode == TmActivityResultCode.RESULT_CODE_TIMER_EXPIRED) {
            setResult(resultCode);
            finish();
        } else if (resultCode == TmActivityResultCode.RESULT_CODE_BACK) {
            finish();
        }
    }


    /**
     * Lazily looks up and configures the WebView once; later calls return the same instance.
     */
    public WebView getWebView() {
        if (webView == null) {
            webView = findViewById(R.id.WEB_VIEW);
            // Forces software rendering for this view.
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
        }
        return webView;
    }

    @Override
    protected void onCartRefresh() {
        // Re-attaching after a refresh keeps the screen registered with CartManager, which must
        // already exist here since it is not null-checked.
        CartManager.getInstance().attach(TmSeatingChartActivity.this);
    }

    private void showServerErrorDialog() {
        final AlertDialog dialog = AlertDialogBox.genericServerErrorDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                TmSeatingChartActivity.this.finish();
            }
        }, getString(R.string.SERVER_ERROR_TITLE), getString(R.string.SERVER_ERROR_MESSAGE));

        // Skips showing the dialog when the activity is already finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }
}
