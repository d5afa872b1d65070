package com.dranotix.mobile.android.library.ui.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.hologram.android.HologramView;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.fragment.MyOrderSlideFragment;
import com.dranotix.mobile.android.library.ui.views.BarcodeView;
import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.TicketTransfer;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.ws.ArtistFetcher;

import java.util.EnumSet;
import java.util.Set;

/**
 * The tickets of one order as cards, one slide (MyOrderSlideFragment) per ticket, opened from the
 * ticket list at the tapped ticket. A slide can hand one ticket over to the full-screen ticket
 * panel (barcode and seat), which back closes. The transfer cancel and resale removal that the
 * slides start run here; afterwards the slides are rebuilt and the list is told to reload
 * (RESULT_OK).
 */
public class MyMobileETicketsActivity extends AbstractActivity {

    public static final String BUNDLE_KEY_EVENT = "BUNDLE_KEY_EVENT";
    public static final String BUNDLE_KEY_ORDER = "BUNDLE_KEY_ORDER";
    public static final String OPEN_ADAPTER_POSITIONED = "OPEN_ADAPTER_POSITIONED";

    /**
     * The statuses of a ticket that is still changing on the server (a transfer, listing, edit,
     * cancel or sale under way): the ticket list reloads while a ticket holds one of them.
     */
    public static final Set<PurchasedTicket.Eligibility> ELIGIBILITY_TYPES = EnumSet.of(
            PurchasedTicket.Eligibility.PENDING,
            PurchasedTicket.Eligibility.ATTEMPT_TO_CANCEL,
            PurchasedTicket.Eligibility.WAITING_LISTED_FOR_SALE,
            PurchasedTicket.Eligibility.WAITING_EDIT_LISTED_FOR_SALE,
            PurchasedTicket.Eligibility.PENDING_CANCELED,
            PurchasedTicket.Eligibility.PENDING_SOLD);

    private Event event;
    private Order order;
    private ViewPager pager;
    private View ticketPanel;
    private TicketsController ticketsController;
    private boolean currentTicketHologram;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setContentView(R.layout.jd_my_mobile_etickets);
        event = (Event) getIntent().getSerializableExtra(BUNDLE_KEY_EVENT);
        order = (Order) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER);
        pager = (ViewPager) findViewById(R.id.jd_order_slide_pager);
        ticketPanel = findViewById(R.id.jd_ticket_panel);
        if (event == null || order == null || order.getPurchasedTickets() == null) {
            finish();
            return;
        }
        setTitle(event.getTitle());
        pager.setAdapter(new SlideAdapter(getFragmentManager()));
        pager.setCurrentItem(getIntent().getIntExtra(OPEN_ADAPTER_POSITIONED, 0), false);
    }

    @Override
    protected void cancelRequest() {
        if (ticketsController != null) {
            ticketsController.cancel();
        }
    }

    public TicketsController getTicketsController() {
        if (ticketsController == null) {
            ticketsController = new TicketsController();
        }
        return ticketsController;
    }

    /**
     * Rebuilds the slides from the order's tickets (whose statuses the slides changed) at the
     * same page, and tells the ticket list to reload.
     */
    public void refreshTickets() {
        setResult(RESULT_OK);
        if (pager == null || order == null) {
            return;
        }
        int current = pager.getCurrentItem();
        pager.setAdapter(new SlideAdapter(getFragmentManager()));
        pager.setCurrentItem(Math.min(current, order.getPurchasedTickets().size() - 1), false);
    }

    /** Shows a slide's hologram over its barcode and starts it. */
    public void showHologram(HologramView hologramView) {
        if (hologramView != null) {
            hologramView.start();
        }
    }

    public void setCurrentTicketHologram(boolean currentTicketHologram) {
        this.currentTicketHologram = currentTicketHologram;
    }

    public void hideOrderSlide() {
        pager.setVisibility(View.GONE);
    }

    /** Shows one ticket full screen: its seat and its barcode. */
    public void showTicket(PurchasedTicket ticket) {
        ((TextView) findViewById(R.id.jd_ticket_title)).setText(getString(
                R.string.jd_ticket_detail_seat_format, text(ticket.getSection()), text(ticket.getRow()),
                text(ticket.getSeat())));
        BarcodeView barcodeView = (BarcodeView) findViewById(R.id.jd_ticket_barcode);
        barcodeView.setBarcodeIdText(ticket.getBarcodeId());
        if (ticket.getBarcodeURL() != null) {
            barcodeView.setBarcodeImage(ticket.getBarcodeURL());
        }
        ticketPanel.setVisibility(View.VISIBLE);
        if (currentTicketHologram) {
            // A live barcode is shown at full brightness, as on the slide.
            android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
            params.screenBrightness = 1.0f;
            getWindow().setAttributes(params);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onBackPressed() {
        if (ticketPanel != null && ticketPanel.getVisibility() == View.VISIBLE) {
            ticketPanel.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
            android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
            params.screenBrightness = -1.0f;
            getWindow().setAttributes(params);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The requests the slides start on the order's tickets. Each shows the progress shield until
     * it answers; a success refreshes the slides, a failure is told in a toast.
     */
    public class TicketsController {

        private DataActionHandler pending;

        public void cancelTransfer(String orderNumber, TicketTransfer request) {
            pending = ArtistFetcher.cancelTransfer(orderNumber, request.getRequestTransferToken(), new Answer());
        }

        public void removePosting(String postingId) {
            pending = ArtistFetcher.cancelPosting(postingId, new Answer());
        }

        void cancel() {
            if (pending != null) {
                pending.cancel();
                pending = null;
            }
            hideProgress();
        }

        private class Answer implements DataCallback<Object> {
            @Override
            public void onSuccess(Object result) {
                refreshTickets();
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger2.debug("MyMobileETicketsActivity request failed " + throwable);
                Toast.makeText(MyMobileETicketsActivity.this, R.string.jd_ticket_request_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onFinish() {
                pending = null;
                hideProgress();
            }
        }
    }

    /**
     * One MyOrderSlideFragment per ticket of the order. The slides are framework fragments, added
     * to the pager by tag and detached when they leave it.
     */
    private class SlideAdapter extends PagerAdapter {

        private final FragmentManager fragmentManager;
        private final String generation = String.valueOf(System.nanoTime());
        private FragmentTransaction transaction;

        SlideAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @Override
        public int getCount() {
            return order.getPurchasedTickets().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            String tag = "slide:" + generation + ":" + position;
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.attach(fragment);
            } else {
                fragment = MyOrderSlideFragment.newInstance(position, event, order);
                transaction.add(container.getId(), fragment, tag);
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.remove((Fragment) object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (transaction != null) {
                transaction.commitAllowingStateLoss();
                transaction = null;
                fragmentManager.executePendingTransactions();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }
    }
}
