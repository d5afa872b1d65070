package com.dranotix.mobile.android.library.ui.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dranotix.android.shared.imagecache.BitmapManager;
import com.dranotix.mobile.android.library.ui.views.BarcodeView;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PurchasedTicket;

import java.lang.ref.WeakReference;

/**
 * Shows a ticket's barcode in a {@link BarcodeView}: the barcode image is fetched into the file
 * cache off the main thread and set on the view once it is there; a ticket without a barcode
 * image keeps the barcode id text the caller set.
 */
public class BarcodeHelper {

    private static final int MSG_BARCODE_FETCHED = 1;

    private Handler handler;

    /** Must run on the main thread before fetchWithListener: the answers come back on it. */
    public void initialize() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Fetches the ticket's barcode image and shows it in barcodeView when it arrives. The view is
     * held weakly, so a view gone meanwhile is left alone.
     */
    public void fetchWithListener(BarcodeView barcodeView, Event event, PurchasedTicket ticket) {
        if (barcodeView == null || ticket == null || TextUtils.isEmpty(ticket.getBarcodeURL())) {
            return;
        }
        initialize();
        final WeakReference<BarcodeView> viewRef = new WeakReference<BarcodeView>(barcodeView);
        Handler answer = new Handler(handler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BarcodeView view = viewRef.get();
                if (msg.what == MSG_BARCODE_FETCHED && view != null
                        && BitmapManager.INSTANCE.isImageFileCached((String) msg.obj)) {
                    view.setBarcodeImage((String) msg.obj);
                }
            }
        };
        BitmapManager.INSTANCE.queuePrefetchJob(ticket.getBarcodeURL(), answer, MSG_BARCODE_FETCHED);
    }

    /**
     * A hologram ticket is one whose barcode is shown live on the device (the order asked for the
     * barcode), with the hologram around the event.
     */
    public static boolean isHologram(PurchasedTicket ticket) {
        return ticket != null && ticket.requestBarcode();
    }
}
