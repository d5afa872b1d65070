/*
 * A compound view where a seller types a per-ticket resale price. It checks the price against a
 * lower and upper limit and switches the "see buyer price" button, the error label and the field
 * background to match. On its first call, getEditTextCost finds the price field and attaches a
 * text watcher, a focus listener and an editor-action listener. On every edit the watcher calls
 * updateView, which parses the field into the shared Price through getPricePerTicket and applies
 * the upper limit; the lower limit is checked only when the field loses focus. Callers should call
 * setPriceLimits and initView before input arrives, because currency, limits, ticket count and the
 * GA flag come from them. Gaining focus sends an edit-payout tracking event built from the event,
 * posting id and resale flag.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.PurchasedTicket;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.common.CurrencyFormat;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;

import java.text.DecimalFormat;
import java.util.List;

import timber.log.Timber;

public class ResalePayoutSummary extends LinearLayout {

    /**
     * Kept for the string lookup in getFeeAndTextLabel.
     */
    private Context context;
    private TextView splitToSellTextview;
    private TextView errorTextview;
    private EditText editTextCost;
    private TextView textViewPerTicketsLabel;
    private LinearLayout buyerPaysLayout;
    private TextView buyerPayLabel;
    private TextView feeAndTaxLink;
    private Button buyersPriceButton;
    /**
     * One Price object that getPricePerTicket updates in place; getSellerPayoutPrice returns this
     * same object. It stays null in layout-editor preview, because both constructors create it
     * only outside edit mode.
     */
    private Price price = null;
    /**
     * Empty until setPriceLimits; it drives every CurrencyFormat here and is stamped onto price.
     */
    private String currencyCode = "";
    private int numberOfTickets = 1;
    private boolean ticketsAreGA = true;
    /**
     * Defaults apply until setPriceLimits. The upper bound is checked on every text change, the
     * lower bound only on focus loss.
     */
    private double lowerPrice = 0.0;
    private double higherPrice = 1000000;
    private Event event;
    private String postingId;
    /**
     * Copied from the first ticket in initView and sent with tracking events.
     */
    public boolean isResale = false;

    /**
     * Delegates to the two-argument constructor, which inflates the layout.
     */
    public ResalePayoutSummary(Context context) {
        this(context, null);
        this.context = context;
        if (!isInEditMode()) {
            price = new Price();
        }
    }

    public ResalePayoutSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating into this view lets the lazy getters find the child views with findViewById.
        LayoutInflater.from(context).inflate(R.layout.tm_view_resale_payout_summary, this);
        if (!isInEditMode()) {
            price = new Price();
        }
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setPostingId(String postingId) {
        this.postingId = postingId;
    }

    /**
     * Resets the view to the "ask for buyer price" state and stores the ticket count and GA flag
     * that updateView reads. Calling getEditTextCost first attaches its listeners before any text
     * is set. With 3 tickets the per-ticket label gets the plural string for 3; with 1 ticket the
     * label is hidden.
     */
    public void initView(List<PurchasedTicket> ticketList) {
        hideErrorLabel();
        getEditTextCost();

        getBuyersPriceButton().setVisibility(View.VISIBLE);
        getBuyerPaysLayout().setVisibility(View.GONE);
        getSplitToSellTextview().setVisibility(View.GONE);
        if (ticketList.size() > 1) {
            String labelPerTicket = getResources().getQuantityString(R.plurals.tm_payout_per_ticket_price_label, ticketList.size(),
                    ticketList.size());

            Timber.i("ResalePayoutSummary,initView,numberOfTickets=" + numberOfTickets);
            Timber.i("ResalePayoutSummary,initView,perticketlabel=" + labelPerTicket);
            getTextViewPerTicketsLabel().setText(labelPerTicket);
        } else {
            getTextViewPerTicketsLabel().setVisibility(View.GONE);
        }
        updateNumberOfTicket(ticketList.size());
        updateGA(ticketList);
        if (ticketList != null && ticketList.size() > 0) {
            isResale = ticketList.get(0).isResale();
        }
    }

    /**
     * A posting not yet made: the price field starts empty and the buyer's price is not shown
     * until it is asked for.
     */
    public void setupForNewPosting() {
        // With no posting id, later tracking events carry null. Clearing the text fires the
        // watcher attached in getEditTextCost.
        postingId = null;
        getEditTextCost().setText("");
        getBuyerPaysLayout().setVisibility(View.GONE);
        getBuyersPriceButton().setVisibility(View.VISIBLE);
    }

    public void hideTextViewPerTicketsLabel() {
        getTextViewPerTicketsLabel().setVisibility(View.GONE);
    }

    private TextView getTextViewPerTicketsLabel() {
        if (textViewPerTicketsLabel == null) {
            textViewPerTicketsLabel = (TextView) findViewById(R.id.tm_payout_textview_per_ticket_price_label);
        }
        return textViewPerTicketsLabel;
    }


    /**
     * The split-to-sell text appears with 3 or more tickets, or with 2 or more when all are GA.
     * Two reserved-seat tickets leave it hidden; two GA tickets show it. This method never hides
     * it again; initView does that.
     */
    public void updateView() {
        Timber.i("ResalePayoutSummary,updateView(),pricePerTicket " + getPricePerTicket());
        handlePricePerTicketRangeError(getPricePerTicket().getAmount());

        if (numberOfTickets >= 3 || (numberOfTickets >= 2 && ticketsAreGA)) {
            getSplitToSellTextview().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the field into the shared Price. Empty text leaves the amount and currency as they
     * were. A lone "$" or "." gives 0.0. Any other text is stripped to digits and dots, so
     * "$1,250.00" becomes "1250.00" and then 1250.0. If the stripped text won't parse, such as
     * "1.2.3", the error is logged to Crashlytics and the previous amount is kept.
     */
    private Price getPricePerTicket() {
        Editable editTextPrice = getEditTextCost().getText();
        if (editTextPrice != null) {
            String pricePerTicketString = editTextPrice.toString();
            if (!TmUtil.isEmpty(pricePerTicketString)) {
                Timber.i("getPricePerTicket,price entered " + getEditTextCost().getText().toString());
                if (pricePerTicketString.length() == 1 &&
                        (pricePerTicketString.startsWith("$") || pricePerTicketString.startsWith("."))) {
                    // edittextview price contain only $ or only . then
                    price.setAmount(0.0);
                } else {
                    String pricePerTicketAmount = getEditTextCost().getText().toString()
                            .replaceAll("[^0-9.]", "");
                    try {
                        double pricePaid = Double.parseDouble(pricePerTicketAmount);
                        price.setAmount(pricePaid);
                    } catch (NumberFormatException numberError) {
                        FirebaseCrashlytics.getInstance().log(numberError.toString());
                    }
                }
                // Runs for any non-empty text, even when parsing failed.
                price.setCurrency(currencyCode);
            }
        }
        return price;
    }

    public Price getSellerPayoutPrice() {
        return price;
    }

    /**
     * Re-parses the field on each call; 4 tickets at 25.0 give 100.0.
     */
    public double getSellerTotal() {
        double totalPayout;
        totalPayout = getNumberOfTickets() * getPricePerTicket().getAmount();
        return totalPayout;
    }

    /**
     * Only the upper limit is checked here. With higherPrice 500, an entry of 600 shows the
     * formatted limit in the error label, disables the button and sets the error background. An
     * amount of 0 or less disables the button and shows no message, leaving the background as it
     * was.
     */
    private void handlePricePerTicketRangeError(double priceAmount) {
        if (priceAmount > 0.0) {
            if (priceAmount > higherPrice) {
                showErrorLabel(getContext().getString(R.string.tm_resale_price_below,
                        new CurrencyFormat(currencyCode).format(higherPrice)));
                getBuyersPriceButton().setEnabled(false);
                getEditTextCost().setBackgroundResource(R.drawable.tm_ndroid_ticketperprice_error_container);
            } else {
                hideErrorLabel();
                getBuyersPriceButton().setEnabled(true);
                getEditTextCost().setBackgroundResource(R.drawable.tm_ndroid_ticketperprice_container);
            }
        } else {
            getBuyersPriceButton().setEnabled(false);
            hideErrorLabel();
        }
    }

    /**
     * Writing formatted currency text fires the text watcher; getPricePerTicket strips the symbols
     * again when it reads the field back.
     */
    public void setPrice(double pricePerTicket) {
        String priceString = new CurrencyFormat(currencyCode).format(pricePerTicket);
        getEditTextCost().setText(priceString);
    }

    /**
     * Shows the formatted total followed by the per-ticket suffix string.
     */
    public void updateBuyerPaysLabel(double totalPrice) {
        StringBuilder builder = new StringBuilder();
        String priceString = new CurrencyFormat(currencyCode).format(totalPrice);
        builder.append(priceString).append(" ").append(getContext().getString(R.string.tm_resale_payout_per_ticket));
        getBuyerPayLabel().setText(builder.toString());
    }

    private TextView getBuyerPayLabel() {
        if (buyerPayLabel == null) {
            buyerPayLabel = (TextView) findViewById(R.id.tm_resell_payout_buyerpay_label);
        }
        return buyerPayLabel;
    }

    private TextView getErrorLabel() {
        if (errorTextview == null) {
            errorTextview = (TextView) findViewById(R.id.tm_resell_payout_error_label);
        }
        return errorTextview;
    }

    private TextView getFeeAndTextLabel() {
        if (feeAndTaxLink == null) {
            feeAndTaxLink = (TextView) findViewById(R.id.tm_resell_payout_feeandtax_label);
            // The link text is built once, from an HTML string resource, on the first lookup.
            feeAndTaxLink.setText(Html.fromHtml(String.format(context.getString(R.string.tm_resale_payout_link_includes_buyer_fee))));
        }
        return feeAndTaxLink;
    }

    public void setOnClickListenerHyperLinkFeeAndTaxes(View.OnClickListener onClickListener) {
        getFeeAndTextLabel().setOnClickListener(onClickListener);
    }

    public LinearLayout getBuyerPaysLayout() {
        if (buyerPaysLayout == null) {
            buyerPaysLayout = (LinearLayout) findViewById(R.id.tm_resell_payout_buyerpay_layout);
        }
        return buyerPaysLayout;
    }

    public Button getBuyersPriceButton() {
        if (buyersPriceButton == null) {
            buyersPriceButton = (Button) findViewById(R.id.tm_resell_payout_see_buyer_price_button);
        }
        return buyersPriceButton;
    }

    public void setOnClickListenerBuyersPriceButton(View.OnClickListener onClickListenerBuyersPriceButton) {
        getBuyersPriceButton().setOnClickListener(onClickListenerBuyersPriceButton);
    }


    /**
     * Returns 0 when the shared Price is null, which happens only in edit mode.
     */
    public double getPriceInput() {
        Price pricePerTicketInfo = getPricePerTicket();
        return pricePerTicketInfo != null ? pricePerTicketInfo.getAmount() : 0;
    }

    public void updateNumberOfTicket(int number) {
        this.numberOfTickets = number;
    }

    /**
     * True only when every ticket is non-null and GA; an empty list leaves it true.
     */
    public void updateGA(List<PurchasedTicket> ticketList) {
        ticketsAreGA = true;
        for (PurchasedTicket ticket : ticketList) {
            ticketsAreGA = ticketsAreGA && ticket != null && ticket.isGA();
        }
    }

    public void showErrorLabel(String errorLabel) {
        getErrorLabel().setVisibility(VISIBLE);
        getErrorLabel().setText(errorLabel);

    }

    public void hideErrorLabel() {
        getErrorLabel().setVisibility(GONE);
    }


    private TextView getSplitToSellTextview() {
        if (splitToSellTextview == null) {
            splitToSellTextview = (TextView) findViewById(R.id.tm_resell_payout_splittosell_textview);
        }
        return splitToSellTextview;
    }

    public void addEditTextCostTextChangedListener(TextWatcher watcher) {
        getEditTextCost().addTextChangedListener(watcher);
    }

    public void removeEditTextCostTextChangedListener(TextWatcher watcher) {
        getEditTextCost().removeTextChangedListener(watcher);
    }


    /**
     * Clears the field, then appends, so the cursor ends after the number. "#.##" drops trailing
     * zeros, so 12.0 shows as "12" and 7.5 as "7.5". Null or non-positive amounts leave the field
     * untouched.
     */
    public void setEditTextCost(Price price) {
        if (price != null && price.getAmount() > 0.0) {
            getEditTextCost().setText("");
            DecimalFormat df = new DecimalFormat("#.##");
            getEditTextCost().append(df.format(price.getAmount()));
        }
    }

    /**
     * The null check means the listeners below are attached once, on the first lookup.
     */
    public EditText getEditTextCost() {
        if (editTextCost == null) {
            editTextCost = (EditText) findViewById(R.id.tm_resell_payout_cost_edittext);
            editTextCost.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Timber.i("ResalePayoutSummary,TextWatcher,onTextChanged,text " + s);

                    // Any edit makes a shown buyer price stale, so that price is hidden and the
                    // button offered again.
                    getBuyersPriceButton().setVisibility(View.VISIBLE);
                    getBuyerPaysLayout().setVisibility(View.GONE);
                    updateView();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Timber.i("ResalePayoutSummary,TextWatcher,beforeTextChanged,text " + s);

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Timber.i("ResalePayoutSummary,TextWatcher,afterTextChanged,text " + s);


                }
            });

            editTextCost.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Timber.i("ResalePayoutSummary,getEditTextCost,edittext hasFocus " + hasFocus);
                    // On focus loss the typed amount is rewritten as currency through setPrice,
                    // whose watcher reruns the upper check. The lower check comes after that: with
                    // lowerPrice 10, an entry of 5, or an empty field reading 0, shows the
                    // lower-limit error and disables the button.
                    if (!hasFocus) {
                        setPrice(getPriceInput());
                        Price myPrice = getPricePerTicket();
                        if (myPrice.getAmount() < lowerPrice) {
                            showErrorLabel(getContext()
                                    .getString(R.string.tm_resale_price_above, new CurrencyFormat(currencyCode).format(lowerPrice)));
                            getBuyersPriceButton().setEnabled(false);
                            getEditTextCost().setBackgroundResource(R.drawable.tm_ndroid_ticketperprice_error_container);
                        }
                    } else {
                        // On focus gain the tracking event is sent. Formatted text is then
                        // replaced by the bare number so the user edits digits only; an amount of
                        // 25.0 becomes "25".
                        Price myPrice = getPricePerTicket();

                        trackEditPayout();

                        if (myPrice != null && myPrice.getAmount() > 0.0) {
                            getEditTextCost().setText("");
                            DecimalFormat df = new DecimalFormat("#.##");
                            getEditTextCost().append(df.format(myPrice.getAmount()));
                        }
                    }
                }
            });


            editTextCost.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    Timber.d("ResalePayoutSummary,getEditTextCost,edit text actionId ,event  = " + actionId + ", " + event);

                    if (v == getEditTextCost()) {
                        // Handles the Done action, or a key-down that arrives with actionId 0, as
                        // from an Enter key. Clearing focus starts the focus-loss validation
                        // above.
                        if (actionId == EditorInfo.IME_ACTION_DONE || (actionId == 0 && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {

                            getEditTextCost().clearFocus();
                            InputMethodManager imm = (InputMethodManager) v.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                    // Returning false lets the default editor-action handling run as well.
                    return false;
                }
            });

        }
        return editTextCost;
    }

    private int getNumberOfTickets() {
        return numberOfTickets;

    }

    public void setNumberOfTickets(int numberOfTickets) {
        this.numberOfTickets = numberOfTickets;
    }


    /**
     * Sets both bounds and the currency used for formatting and error messages; call it before
     * input is validated.
     */
    public void setPriceLimits(double lowerLimit, double higherLimit, String currencyCode) {
        this.lowerPrice = lowerLimit;
        this.higherPrice = higherLimit;
        this.currencyCode = currencyCode;
    }

    /**
     * Does nothing without a tracker. Artist and venue are added only when an event was set.
     */
    private void trackEditPayout(){
        Tracker tracker = SharedToolkit.getTracker();
        Timber.i("ResalePayoutSummary,trackEditPayout,tracker="+tracker);
        if (tracker != null) {
            TrackerParams trackerParams = new TrackerParams();
            Timber.i("ResalePayoutSummary,trackEditPayout,event="+event);
            trackerParams.setResale(isResale);
            trackerParams.setEventParam(event);
            if (event != null) {
                trackerParams.setArtistParam(event.getHeadlinerArtist());
                trackerParams.setVenueParam(event.getVenue());
            }
            trackerParams.setPostingId(postingId);
            tracker.editPayout(trackerParams);
        }
    }

}
