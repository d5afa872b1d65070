/*
 * Shows a full-screen seat view for the first offer in the shared cart, with its title, seat and
 * row details, price and a zoomable web view. onCreate reads the image location and a seat label
 * from the intent extras and closes at once if there are none. It then fills the text views from
 * CartManager's cart, sets up the WebView, and loads the URL only on a fresh start, because a
 * recreated activity gets the WebView back through onSaveInstanceState and onRestoreInstanceState.
 * The WebView client hides a placeholder ImageView when a page finishes unless an error replaced
 * it with an error drawable, and it sends a tracking event.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.model.resale.Fee;
import com.dranotix.android.shared.DisplayUtils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;

import java.util.List;

import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.model.Cart;
import com.dranotix.common.CurrencyFormat;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.resale.FeeType;
import com.obrenor.app.model.resale.Offer;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.model.resale.SeatDetails;

public class VfsFullScreenActivity extends AppCompatActivity {
    private WebView webView;

    private ImageView imageView;
    private String lowResImagePath;
    private String imageUrl;

    private TextView titleText;
    private TextView priceText;
    private TextView detailsText;
    private TextView seatText;

    private Toolbar toolbar;

    private String seatLabel;

    /**
     * Set only by onReceivedError and never cleared, so after one failed load the error image
     * stays visible for later page finishes too.
     */
    private boolean hasError = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vfs_full_screen);

        // The toolbar must be installed before setupContent, which calls
        // getSupportActionBar().setTitle and needs the support action bar that setToolbar
        // registers.
        View toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        if (this.getIntent().getExtras() != null) {
            lowResImagePath = this.getIntent().getExtras().getString("VFS_LOW_RES_IMAGE_PATH");
            imageUrl = this.getIntent().getExtras().getString("VFS_LOW_RES_IMAGE_PATH");
            // showSeat displays this label, not the seat value held in SeatDetails.
            seatLabel = this.getIntent().getExtras().getString("1-2");

            // setupContent assigns webView, so it must run before loadUrl and invalidate below.
            setupContent();

            // On recreation the page is not reloaded; onRestoreInstanceState runs after onCreate
            // and restores the WebView state saved in onSaveInstanceState.
            if (savedInstanceState == null) {
                if (!StringUtils.isEmpty(imageUrl)) {
                    webView.loadUrl(imageUrl);
                }
            }

            webView.invalidate();
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        webView.saveState(b);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    private void setupContent() {
        getSupportActionBar().setTitle("");

        Cart cart = CartManager.getInstance().getCart();
        // Only the first offer is shown, and the cart must hold at least one offer, since get(0)
        // on an empty list throws.
        Offer offer = cart.getOffers().get(0);
        SeatDetails vfsAttributes = offer.getAttributes();

        showTitle(vfsAttributes);
        showDetails(vfsAttributes);
        showPrice(offer, cart.getCurrency());
        showSeat(vfsAttributes);

        // A wide viewport with overview mode opens the page fitted to the screen; built-in pinch
        // zoom is on while the on-screen zoom buttons are hidden.
        webView = (WebView) findViewById(R.id.vfs_web_view);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setBackgroundColor(Color.BLACK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The placeholder is hidden only if no load error has been seen; otherwise it
                // keeps showing the error drawable.
                if (!hasError) {
                    getImageView().setVisibility(View.GONE);
                }
                // Tracking fires on every finished page, including ones that followed an error.
                trackVfsInCart();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                getImageView().setImageDrawable(getResources().getDrawable(R.drawable.vfs_error, null));
                getImageView().setVisibility(View.VISIBLE);
                hasError = true;
            }
        });
    }

    private void trackVfsInCart() {
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            TrackerParams params = new TrackerParams();
            Event eventInfo = CartManager.getEventInfo();
            // Event, venue and artist parameters are added only when event info exists; the
            // eligibility flag is always sent as true.
            if (eventInfo != null) {
                params.setEventParam(eventInfo);
                params.setVenueParam(eventInfo.getVenue());
                params.setArtistParam(eventInfo.getHeadlinerArtist());
            }

            params.setCartVfsEligibility(true);
            tracker.trackVfsInCart(params);
        }
    }

    private void showTitle(SeatDetails vfsAttributes) {
        if (vfsAttributes.getTitle() != null) {
            getTitleText().setText(vfsAttributes.getTitle());
        }
    }

    /**
     * Builds one line from the seat and row fields. Example: seat "12", rowStart "A", rowEnd "C"
     * gives "<seat_label> 12, <rows_label> A-C"; with rowEnd null or "A" it gives "<seat_label>
     * 12, <row_label> A". If both seat and rowStart are null, the text is empty.
     */
    private void showDetails(SeatDetails vfsAttributes) {
        StringBuilder sb = new StringBuilder();
        String rowStart = vfsAttributes.getRowStart();
        String rowEnd = vfsAttributes.getRowEnd();

        if (vfsAttributes.getSeat() != null) {
            sb.append(getString(R.string.seat_label));
            sb.append(" ");
            sb.append(vfsAttributes.getSeat());

            // The separator is added only when a row part will follow.
            if (rowStart != null) {
                sb.append(", ");
            }
        }

        if (rowStart != null) {
            // A range is shown only when the end row differs from the start row
            if (rowEnd != null && !rowStart.equals(rowEnd)) {
                sb.append(getString(R.string.rows_label));
                sb.append(" ");
                sb.append(rowStart);
                sb.append("-");
                sb.append(rowEnd);
            } else {
                sb.append(getString(R.string.row_label));
                sb.append(" ");
                sb.append(rowStart);
            }
        }

        getDetailsText().setText(sb.toString());
    }

    private void showPrice(Offer offer, String currencyCode) {
        CurrencyFormat formatter = new CurrencyFormat(currencyCode);
        List<Fee> fees = offer.getFees();
        // Every PRICE fee overwrites the text, so the last one in the list wins; with no PRICE fee
        // the price view is left unchanged.
        for (Fee fee : fees) {
            if (fee.getType().equals(FeeType.PRICE)) {
                getPriceText().setText(formatter.format(fee.getAmount()));
            }
        }
    }

    private void showSeat(SeatDetails vfsAttributes) {
        StringBuilder sb = new StringBuilder();
        // The SeatDetails seat only decides whether the line appears; the text itself comes from
        // the seatLabel extra.
        if (vfsAttributes.getSeat() != null) {
            sb.append(getString(R.string.seat_label));
            sb.append(" ");
            sb.append(seatLabel);
        }

        getSeatText().setText(sb.toString());
    }

    /**
     * Like the other view getters below, this looks up the view once and caches it for later
     * calls.
     */
    public ImageView getImageView() {
        if (imageView == null) {
            imageView = (ImageView) findViewById(R.id.vfs_image);
        }
        return imageView;
    }

    public TextView getTitleText() {
        if (titleText == null) {
            titleText = (TextView) findViewById(R.id.vfs_title);
        }
        return titleText;
    }

    public TextView getPriceText() {
        if (priceText == null) {
            priceText = (TextView) findViewById(R.id.vfs_price);
        }
        return priceText;
    }

    public TextView getDetailsText() {
        if (detailsText == null) {
            detailsText = (TextView) findViewById(R.id.vfs_details);
        }
        return detailsText;
    }

    public TextView getSeatText() {
        if (seatText == null) {
            seatText = (TextView) findViewById(R.id.vfs_seat);
        }
        return seatText;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setToolbar(View toolbar) {
        this.toolbar = (Toolbar)toolbar;

        // From API 20 on, the toolbar gets top padding equal to the status bar height, which moves
        // its content below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            this.toolbar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
}
