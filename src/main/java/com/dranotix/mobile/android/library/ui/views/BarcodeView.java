/*
 * Shows a ticket barcode either as an identifier text or as an image, inflating barcode_layout
 * into this FrameLayout from every constructor. Child views are found lazily on first access and
 * cached, and the setters switch which one is visible.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranotix.android.shared.imagecache.BitmapManager;
import com.dranotix.android.shared.imagecache.PicassoImageView;

import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.R;

public class BarcodeView extends FrameLayout implements PicassoImageView.BitmapFetcherListener {
    private int placeholderColor = Color.BLACK;
    private TextView barcodeIdView;
    private PicassoImageView barcodeImage;
    private boolean fetchWithListener;

    public BarcodeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.barcode_layout, this);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarcodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.barcode_layout, this);
    }

    /**
     * Looks the view up only once and caches it, so later calls skip findViewById.
     */
    public TextView getBarcodeIdView() {
        if(barcodeIdView == null){
            barcodeIdView = ((TextView) this.findViewById(R.id.barcode_id));
        }
        return barcodeIdView;
    }

    public void setBarcodeIdText(String text) {
        getBarcodeIdView().setText(text);
    }

    public PicassoImageView getBarcodeImageView() {
        if(barcodeImage == null){
            barcodeImage = ((PicassoImageView) this.findViewById(R.id.barcode_image));
        }
        return barcodeImage;
    }

    /**
     * Hides the id text with INVISIBLE, which keeps its layout space, tells the image view not to
     * run its own default fetch, and loads the bitmap from BitmapManager's file cache keyed by the
     * URL. FIT_XY stretches the barcode to fill the view.
     */
    public void setBarcodeImage(String url) {
        getBarcodeIdView().setVisibility(View.INVISIBLE);
        getBarcodeImageView().skipDefaultFetchingImage(true);
        if (fetchWithListener) {
            getBarcodeImageView().setOnBitmapFetchedListener(this);
        }
        getBarcodeImageView().setImageBitmap(BitmapManager.INSTANCE.getBitmapFromFileCache(url));
        getBarcodeImageView().setImageScaleType(ImageView.ScaleType.FIT_XY);
        getBarcodeImageView().setVisibility(View.VISIBLE);
    }

    public void setBarcodeImage(Bitmap bitmap){
        // A null bitmap hides both the text and the image; a non-null one hides the text and sets
        // the image but leaves the image view's visibility as it was.
        if (bitmap != null) {
            getBarcodeIdView().setVisibility(View.INVISIBLE);
            getBarcodeImageView().setImageBitmap(bitmap);
        } else {
            getBarcodeIdView().setVisibility(View.INVISIBLE);
            getBarcodeImageView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBitmapReceived(Bitmap bitmap) {
        // Only logs the received bitmap; nothing on screen changes here.
        Logger2.debug("onBitmapReceived " + bitmap);
    }
}
