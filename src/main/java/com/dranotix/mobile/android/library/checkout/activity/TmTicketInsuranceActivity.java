/*
 * Shows the cart's insurance offer (intro, body, and a disclaimer and footer when they are
 * non-empty) above a single-choice group of insurance choices, then hands the picked choice back
 * to the calling activity. The offer and the choices both come from the CartManager singleton's
 * insurance data. A per-ticket fee is parsed from the intro texts. A total line shows the cart's
 * fees, plus fee times ticket quantity whenever a non-decline option is checked. The activity
 * registers with CartManager in onCreate and onRestart and unregisters in onStop; of the cart
 * callbacks, only processing errors and timer expiry do anything. Submitting finishes with
 * RESULT_CODE_OK and an intent holding the choice id and the decline flag.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.resale.Fee;
import com.taplytics.sdk.Taplytics;
import com.dranotix.android.shared.views.AlertDialogBox;

import java.util.ArrayList;
import java.util.List;

import com.obrenor.app.model.Cart;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.checkout.CartManager;
import com.dranotix.mobile.android.library.checkout.ui.views.ChoiceButton;
import com.dranotix.mobile.android.library.checkout.ui.views.ChoiceGroup;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import androidx.appcompat.app.AlertDialog;
import com.dranotix.common.CurrencyFormat;
import com.obrenor.app.model.resale.FeeType;
import com.obrenor.app.model.InsuranceChoice;
import com.obrenor.app.model.InsuranceOffer;
import com.obrenor.app.model.InsuranceText;
import com.dranotix.mobile.android.library.checkout.ui.views.InsuranceTextView;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.resale.Offer;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.checkout.ui.views.WebLinkListener;
import com.dranotix.android.shared.TmActivityResultCode;

/**
 * Displays a list of options (of which only one can be selected)
 */
public class TmTicketInsuranceActivity extends AbstractCartActivity
                               implements WebLinkListener,
                                          View.OnClickListener,
                                          CheckoutProgressListener,
                                          RadioGroup.OnCheckedChangeListener {

    /** Keys for passing data in bundles */
    public static String declineKey = "BUNDLE_KEY_DECLINE";
    /**
     * Result extra key for the selected choice id, which is put as an empty string when nothing is
     * checked.
     */
    public static String choiceIdKey = "BUNDLE_KEY_CHOICE_ID";
    /**
     * Marker that extractFeeText looks for to decide which text holds the fee amount.
     */
    private static final String INSURANCE_DOLLAR_SIGN = "$";

    private LinearLayout                        optionsLayout;
    private ChoiceGroup                         choiceGroup;
    private Button submitButton;
    private AlertDialog                       exitDialog;
    private TextView                          totalView;
    /**
     * Per-ticket insurance price parsed by setInsuranceFee; it stays 0 if parsing fails.
     */
    private double                            insuranceFee;
    /**
     * Filled once by computeSummary and then reused, so cart changes made after the first call are
     * not reflected in the total.
     */
    private TicketSummary                     summary;

    /** the quantity of tickets in the cart */
    private int ticketQuantity = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_activity_ticket_insurance);
        setToolbar(findViewById(R.id.tm_toolbar));
        CartManager.register(this);

        Intent i = getIntent();
        // Defaults to 0 when the extra is absent; it is only used to tell the exit dialog whether
        // more than one ticket is involved.
        ticketQuantity = i.getIntExtra("BUNDLE_QUANTITY_TICKETS", 0);

        // Must run after setContentView, because the lazy view getters it uses look views up by id
        // in that layout.
        setupOffer();
        setTitle(getString(R.string.tm_checkout_ticket_insurance));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        CartManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        CartManager.unregister(this);
    }

    /**
     * Fills the options layout in the order intro, body, disclaimer, footer, choice group, then
     * parses the fee and shows the total with no insurance added. Disclaimer and footer views are
     * always built, but they are only attached when their text lists are non-empty.
     */
    public void setupOffer(){
        getOptionsLayout();
        // Assumes the cart manager already holds insurance data with an offer; the choices read by
        // getChoiceGroup come from the same object.
        InsuranceOffer offer = CartManager.getInstance().getInsurance().getInsuranceOffer();

        InsuranceTextView introView = createTextView(offer.getIntro());
        InsuranceTextView bodyView = createTextView(offer.getBody());
        ArrayList<InsuranceText> disclaimerText = offer.getDisclaimer();
        InsuranceTextView disclaimerView = createTextView(disclaimerText);
        ArrayList<InsuranceText> footerText = offer.getFooter();
        InsuranceTextView footerView = createTextView(footerText);

        introView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        bodyView.setTextColor(getResources().getColor(R.color.tm_legal_text_color));
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        disclaimerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        disclaimerView.setTextColor(getResources().getColor(R.color.tm_legal_text_color));
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        footerView.setTextColor(getResources().getColor(R.color.tm_legal_text_color));

        getOptionsLayout().addView(introView);
        getOptionsLayout().addView(bodyView);

        if(disclaimerText.size() > 0){
            getOptionsLayout().addView(disclaimerView);
        }

        if (footerText.size() > 0){
            getOptionsLayout().addView(footerView);
        }
        getOptionsLayout().addView(getChoiceGroup());

        getSubmitButton().setOnClickListener(this);
        // Only the intro texts are searched for the fee. For example, an intro text "$7.50 per
        // ticket" yields 7.5.
        setInsuranceFee(offer.getIntro());
        // No option is checked yet, so the first total is just the cart fees from computeSummary.
        updateTotal(0.0);
    }

    /**
     * Built and given this activity as its check listener only once, so repeated calls from
     * setupOffer, onClick and onCheckedChanged share one group.
     */
    public ChoiceGroup getChoiceGroup() {
        if (choiceGroup == null) {
            choiceGroup = createChoiceGroup(CartManager.getInstance().getInsurance().getInsuranceChoices());
            choiceGroup.setOnCheckedChangeListener(this);
        }
        return choiceGroup;
    }

    private InsuranceTextView createTextView(ArrayList<InsuranceText> strings) {
        InsuranceTextView tv = new InsuranceTextView(this, this);
        tv.setText(strings);
        return tv;
    }

    private ChoiceGroup createChoiceGroup(ArrayList<InsuranceChoice> texts) {
        ChoiceGroup radioGroup = new ChoiceGroup(this);
        radioGroup.setChoices(texts);
        return radioGroup;
    }

    public LinearLayout getOptionsLayout() {
        if (optionsLayout == null) {
            optionsLayout = (LinearLayout) findViewById(R.id.tm_ticket_insurance_options);
        }
        return optionsLayout;
    }

    /**
     * The confirm label is applied only on the first lookup, when the button is cached.
     */
    public Button getSubmitButton(){
        if (submitButton == null) {
            submitButton = (Button) findViewById(R.id.tm_ticket_insurance_button);
            submitButton.setText(R.string.tm_checkout_confirm);
        }
        return submitButton;
    }

    private TextView getTotalView() {
        if (totalView == null) {
            totalView = (TextView) findViewById(R.id.tm_ticket_insurance_total_view);
        }
        return totalView;
    }

    /**
     * Back does not leave directly; the exit confirmation decides whether the cart is abandoned.
     */
    @Override
    public void onBackPressed(){
        Logger2.debug("insurance TmTicketInsuranceActivity.onBackPressed()");
        getExitDialog().show();
    }

    /**
     * Built once. The confirm action logs an "Abandon Cart" Taplytics event and finishes with
     * RESULT_CODE_CANCEL; the other action only dismisses. The last argument is true when the
     * intent reported more than one ticket.
     */
    public AlertDialog getExitDialog(){
        if (exitDialog == null){
            exitDialog = AlertDialogBox.exitCartDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitDialog.dismiss();
                    Taplytics.logEvent("Abandon Cart");
                    finishWithResult(TmActivityResultCode.RESULT_CODE_CANCEL);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitDialog.dismiss();
                }
            },ticketQuantity > 1);
        }
        return exitDialog;
    }

    /**
     * Dismisses any open error or exit dialog before teardown, so no dialog window outlives the
     * activity.
     */
    @Override
    public void onDestroy() {
        dismissErrorDialog();
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }

    public void finishWithResult(int result){
        setResult(result);
        finish();
    }

    /**
     * Holds the most recent error dialog so that showError can replace it and onDestroy can
     * dismiss it.
     */
    AlertDialog errorDialog;

    /**
     * Any earlier error dialog is dismissed first, so at most one is tracked. Pressing OK hides
     * progress and ends the activity with RESULT_CODE_ERROR.
     */
    private void showError(Throwable exception) {
        dismissErrorDialog();
        DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideProgress();
                dialog.dismiss();
                finishWithResult(TmActivityResultCode.RESULT_CODE_ERROR);
            }
        };
        errorDialog =  AlertDialogBox.createErrorDialog(this, getString(R.string.tm_checkout_insurance_error), exception, okClickListener);
        errorDialog.show();
    }

    private void dismissErrorDialog() {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    /**
     * Defaults to decline with an empty id, so submitting with nothing checked still returns a
     * result, treated as a decline.
     */
    @Override
    public void onClick(View v) {
        if (getSubmitButton() == v){
            String choiceId = "";
            boolean decline = true;

            // -1 is the RadioGroup value for "nothing checked".
            int checkId = getChoiceGroup().getCheckedRadioButtonId();
            if (checkId != -1) {
                // Relies on each button in the choice group carrying a ChoiceGroup.Option as its
                // tag.
                ChoiceButton rb = (ChoiceButton) findViewById(checkId);
                ChoiceGroup.Option option = (ChoiceGroup.Option) rb.getTag();
                choiceId = option.getChoiceId();
                decline = option.isDecline();
            }

            Logger2.debug("------- onClick submit, choiceId = " + choiceId + ", isDecline="+decline);
            Bundle bundle = new Bundle();
            bundle.putString(choiceIdKey, choiceId);
            bundle.putBoolean(declineKey, decline);
            Intent i = new Intent();
            i.putExtras(bundle);
            setResult(TmActivityResultCode.RESULT_CODE_OK, i);
            finish();
        }
    }

    @Override
    public void onCartUpdated() {
    }

    @Override
    public void onReserveError(Throwable e) {
    }

    @Override
    public void onDeliveryError(Throwable e) {
    }

    /**
     * The only cart error this screen reacts to; the dialog it shows ends the activity when
     * acknowledged.
     */
    @Override
    public void onCartProcessingError(Throwable e) {
        Logger2.debug("Cart Processing error: " + e.getMessage());
        showError(e);
    }

    @Override
    public void onCheckoutStarted() {
    }

    @Override
    public void onOrderError(Throwable e) {
    }

    /**
     * Expiry is handled by the shared timer-expired dialog from the base activity.
     */
    @Override
    public void onExpired() {
        Logger2.debug("TmTicketInsuranceActivity.onExpired()");
        showTimerExpiredDialog();
    }

    @Override
    public void onUpsellsUpdated() {
    }

    @Override
    public void onCancelResult(boolean canceled, Throwable throwable) {
    }

    @Override
    public void onCaptchaChallenge(CaptchaChallenge challenge) {
    }

    @Override
    public void onPaymentMethodResult(boolean shipping, PaymentMethod paymentMethod, Throwable throwable) {
    }

    @Override
    public void onResaleTerms(double ticketPrice, double resaleShipping, String footerText, boolean termsAccepted) {
    }

    @Override
    public void onPaymentError(Throwable exception) {
    }

    /**
     * Empty URLs are ignored; others open in TmCartWebViewActivity, and its result (request code
     * 0) is not handled here.
     */
    @Override
    public void onLinkClicked(String title, String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent i = new Intent(this, TmCartWebViewActivity.class);
            i.putExtra("BUNDLE_KEY_URL", url);
            i.putExtra("BUNDLE_KEY_PAGE_TITLE", title);
            startActivityForResult(i, 0);
        }
    }

    @Override
    public void onCartEvent(CartEvent e) {
    }

    @Override
    protected void cleanup() {
        super.cleanup();
    }

    @Override
    public void onCartReleased() {
    }

    @Override
    public void onCheckoutStep(CheckoutStep step) {
    }

    @Override
    public void onCaptchaV2Challenge(CaptchaV2Challenge challenge) {
    }

    @Override
    public void onCaptchaError(Throwable e) {
    }

    @Override
    public void onOrderPlaced() {
    }

    /**
     * Ignores the checkId argument and rereads the group's current checked id. For example, a
     * non-decline option with a fee of 5.0 and a summary quantity of 3 adds 15.0 to the summary
     * total.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        int checkedRadioButtonId = getChoiceGroup().getCheckedRadioButtonId();
        boolean isDecline = true;
        if (checkedRadioButtonId != -1) {
            View rb = findViewById(checkedRadioButtonId);
            ChoiceGroup.Option option = (ChoiceGroup.Option) rb.getTag();
            isDecline = option.isDecline();
        }

        double insuranceAmount = 0;
        if(!isDecline){
            insuranceAmount = insuranceFee * computeSummary().quantity;
        }
        updateTotal(insuranceAmount);
    }

    /**
     * If no text contains "$" or the remaining characters do not parse as a number, the exception
     * is logged and insuranceFee keeps its previous value.
     */
    private void setInsuranceFee(List<InsuranceText> texts){
        String amt = extractFeeText(texts);

        try {
            insuranceFee = Double.valueOf(amt);
        } catch (Exception e){
            Logger2.error("TicketInsuranceerror:",e);
        }
    }

    // first text holding a dollar amount, reduced to its digits and dots
    private String extractFeeText(List<InsuranceText> texts) {
        String amt = "";
        for(InsuranceText text : texts){
            String current = text.getText();
            if(!StringUtils.isEmpty(current) && current.contains(INSURANCE_DOLLAR_SIGN)){
                // Removes every character except digits and dots, so "$1,200.00" becomes
                // "1200.00".
                amt = current.replaceAll("[^.0-9]","");
                break;
            }
        }
        return amt;
    }

    /**
     * Builds the label, two spaces, then the summary total plus amount, formatted in the currency
     * of the cart's first offer.
     */
    private void updateTotal(double amount){
        String sTotal = getResources().getString(R.string.tm_checkout_ticket_total) + "  " + new CurrencyFormat(computeSummary().currency).format(computeSummary().total + amount);
        getTotalView().setText(sTotal);
    }

    /**
     * Cached cart figures used by updateTotal and onCheckedChanged.
     */
    class TicketSummary {
        public double               total;
        public int                  quantity;
        public String               currency;

    }

    /**
     * Sums each offer's fees once per ticket of that offer, plus the cart-level RESALE_VALIDATION
     * fees that are non-negative. For example, one offer of quantity 2 with fees 3.00 and 1.50
     * gives 9.00; adding a cart resale validation fee of 2.00 gives 11.00. With no offers, only
     * the cart-level fees count, the quantity is 0 and the currency stays empty.
     */
    private TicketSummary computeSummary(){
        if (summary != null){
            return summary;
        }

        double fee = 0;
        int totalQuantity = 0;
        String currency = "";
        Cart cart = CartManager.getInstance().getCart();
        List<? extends Offer> offers = cart.getOffers();
        if (!StringUtils.isEmptyList(offers)) {
            // Only the first offer's currency is used for the whole total.
            currency = offers.get(0).getTotalOffer().getCurrency();
            for (Offer offer: offers){
                totalQuantity += offer.getQuantity();
                List<Fee> fees = offer.getFees();
                // The offer's fee list is added once for each ticket in the offer.
                for(int i=0; i < offer.getQuantity(); i++){
                    for (Fee f : fees) {
                        fee += f.getAmount();
                    }
                }
            }
        }

        if (cart.getFees() != null) {
            List<Fee> fees = cart.getFees();
            for(Fee f: fees){
                // Fees of other types and negative amounts are left out of the total.
                if(FeeType.RESALE_VALIDATION.equals(f.getType()) && f.getAmount() >= 0){
                    fee += f.getAmount();
                }
            }
        }
        summary = new TicketSummary();
        summary.total = fee;
        summary.quantity = totalQuantity;
        summary.currency = currency;

        return summary;
    }
}
