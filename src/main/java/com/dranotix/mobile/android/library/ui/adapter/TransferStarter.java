package com.dranotix.mobile.android.library.ui.adapter;

import android.os.Handler;
import android.os.Looper;

import com.obrenor.app.model.PurchasedTicket;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket list's transfer step for the tickets it is given: once started, it tells the
 * listener on the main thread that the ticket data is loaded.
 */
public class TransferStarter {

    public interface Listener {
        void onDataLoaded();
    }

    private final List<PurchasedTicket> tickets;
    private final Listener listener;

    public TransferStarter(List<PurchasedTicket> tickets, Listener listener) {
        this.tickets = tickets != null ? tickets : new ArrayList<PurchasedTicket>();
        this.listener = listener;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataLoaded();
            }
        });
    }
}
