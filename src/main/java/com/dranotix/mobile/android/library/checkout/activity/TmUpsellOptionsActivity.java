/*
 * Lists the cart's upsells from CartManager as sections and lets the user change each quantity
 * through UpsellPickerActivity. Each section view's id is its index in the upsell list: this lets
 * a picker result find its section, and lets submitChanges pair child i with upsells.get(i). On
 * continue, changed quantities are sent to CartManager.updateUpsells, and the screen waits for
 * onUpsellsUpdated (finish with RESULT_OK) or onCartProcessingError (an error dialog, then
 * RESULT_CANCELED). It registers with CartManager in onCreate and unregisters in cleanup, which
 * runs from onDestroy, and also when the error dialog is dismissed.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obrenor.app.Utils;
import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.ui.views.UpsellSection;

import java.util.ArrayList;
import java.util.List;

import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaV2Challenge;
import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.checkout.R;
import com.obrenor.app.model.TicketType;
import com.obrenor.app.model.Upsell;
import com.dranotix.mobile.android.library.checkout.util.UpsellStrings;
import com.dranotix.android.shared.TmActivityResultCode;

public class TmUpsellOptionsActivity extends AbstractCartActivity implements CheckoutProgressListener, View.OnClickListener
{
    private LinearLayout container;
    private List<Upsell> upsells;
    /**
     * Replaced in onCreate by the first upsell's type; it drives the title, the progress messages
     * and the error dialog title.
     */
    private TicketType upsellType = TicketType.PARKING;
    private Button continueButton;

    /**
     * Extra keys shared with UpsellPickerActivity, in both directions.
     */
    public static String maxQuantityKey = "BUNDLE_KEY_MAX_QUANTITY";
    public static String viewIdKey = "BUNDLE_KEY_VIEW_ID";
    public static String selectedQuantityKey = "BUNDLE_KEY_SELECTED_QUANTITY";
    public static String quantityLabelKey = "BUNDLE_KEY_QUANTITY_LABEL";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_activity_upsell_options);
        setToolbar(findViewById(R.id.tm_toolbar));
        container = (LinearLayout) findViewById(R.id.tm_upsellOverview_container);
        continueButton = (Button)findViewById(R.id.tm_upsellOverview_continueButton);
        continueButton.setOnClickListener(this);

        upsells = CartManager.getInstance().getUpsells();
        // Requires at least one upsell, since the first entry sets the type for the whole screen.
        upsellType = upsells.get(0).getType();
        populateSections();

        CartManager.register(this);
        // For example, the type PARKING gives the title "Parking Options".
        setTitle(String.format("%s Options", getTypeLabel()));
    }

    /**
     * Clears the container first, so rebuilding never duplicates sections.
     */
    private void populateSections()
    {
        container.removeAllViews();
        for (int i = 0; i < upsells.size(); i++)
        {
            Upsell upsell = upsells.get(i);            
            UpsellSection item = new UpsellSection(this.getApplicationContext());
            item.setData(upsell);
            // The list index is used as the view id; onActivityResult finds the section by this id
            // after the picker returns.
            item.setId(i);
            container.addView(item);

            // The listener reads everything from the clicked view rather than from the loop
            // variables.
            View.OnClickListener onClickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    UpsellSection section = (UpsellSection) view;
                    int viewId = section.getId();
                    int selectedQuantity = section.getSelectedQuantity();
                    int maxQuantity = section.getMaxQuantity();
                    String label = section.getPriceText();
                    openQuantityPicker(viewId, selectedQuantity, maxQuantity, label);
                }
            };

            item.setOnClickListener(onClickListener);
        }
    }

    /**
     * The view id travels out in the extras and comes back unchanged, so the result can be matched
     * to its section.
     */
    public void openQuantityPicker(int id, int selected, int max, String label)
    {
        Bundle extras = new Bundle();
        extras.putInt(viewIdKey, id);
        extras.putInt(maxQuantityKey, max);
        extras.putInt(selectedQuantityKey, selected);
        extras.putString(quantityLabelKey, label);

        Intent intent = new Intent(this, UpsellPickerActivity.class);
        intent.putExtras(extras);
        startActivityForResult(intent, TmActivityResultCode.CART_ACTIVITY_CODE_UPSELL_PICKER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Cancelled pickers and other request codes leave the selections as they were.
        if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_UPSELL_PICKER && resultCode == RESULT_OK)
        {
            Bundle extras = intent.getExtras();
            int viewId = extras.getInt(viewIdKey);
            int selectedQuantity = extras.getInt(selectedQuantityKey);

            UpsellSection section = (UpsellSection) container.findViewById(viewId);
            section.setSelectedQuantity(selectedQuantity);
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v == continueButton) submitChanges();        
    }

    @Override
    public void onCartUpdated()
    {
    }

    @Override
    public void onReserveError(Throwable e)
    {
    }

    @Override
    public void onDeliveryError(Throwable e)
    {
    }

    /**
     * Progress is hidden right away. Dismissing the dialog by any means sets RESULT_CANCELED,
     * unregisters and finishes. The dialog is not shown if the activity is already finishing.
     */
    @Override
    public void onCartProcessingError(Throwable exception)
    {
        hideProgress();
        AlertDialog dialog;
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        };
        dialog = AlertDialogBox.createErrorDialog(this, UpsellStrings.getErrorTitle(upsellType, this), exception, listener);

        final TmUpsellOptionsActivity activity = this;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                setResult(RESULT_CANCELED);
                CartManager.unregister(activity);
                finish();
            }

        });

        if (!isFinishing()) dialog.show();
    }

    @Override
    public void onCheckoutStarted()
    {
    }

    @Override
    public void onOrderError(Throwable e)
    {
    }

    @Override
    public void onExpired()
    {
        showTimerExpiredDialog();      
    }

    /**
     * Reached after updateUpsells succeeds; this is the only path that finishes with RESULT_OK.
     */
    @Override
    public void onUpsellsUpdated()
    {
        Logger2.debug("upsell upsellsUpdated()");
        hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCancelResult(boolean canceled, Throwable exception)
    {
    }

    @Override
    public void onCaptchaChallenge(CaptchaChallenge challenge)
    {
    }

    @Override
    public void onPaymentMethodResult(boolean shipping, PaymentMethod paymentMethod, Throwable exception)
    {
    }

    @Override
    public void onResaleTerms(double ticketPrice, double resaleShipping, String footerText,boolean termsAccepted)
    {
    }

    @Override
    public void onPaymentError(Throwable exception)
    {
    }

    @Override
    public void onCartEvent(CartEvent e)
    {
    }

    /**
     * Compares each section's selected quantity with the upsell's current quantity. From 2 to 0
     * goes only to change ("Removing"); from 0 to 3 only to add ("Reserving"). From 2 to 4, or
     * from 3 to 1, goes to both lists. The same Upsell object, already set to its new quantity, is
     * placed in the lists. The message comes from the last branch matched, so "Reserving" wins
     * when both apply.
     */
    public void submitChanges()
    {
        List<Upsell> change = new ArrayList<Upsell>();
        List<Upsell> add = new ArrayList<Upsell>();
        String message = "Updating";
        boolean restartWithProgress = false;

        for (int i = 0; i < upsells.size(); i++)
        {
            UpsellSection item = (UpsellSection)container.getChildAt(i);
            Upsell upsell = upsells.get(i);
            int initialQuantity = upsell.getQuantity();
            int selectedQuantity = item.getSelectedQuantity();

            Logger2.debug(upsell.toString() + ", new quantity = " + selectedQuantity);

            // A lower quantity, or a higher one when some units are already held, goes to the
            // change list.
            if (selectedQuantity < initialQuantity || (selectedQuantity > initialQuantity && initialQuantity > 0))
            {
                Logger2.debug("upsell adding to REMOVE list");
                upsell.setQuantity(selectedQuantity);
                change.add(upsell);
                message = String.format("Removing %s...", getTypeLabel());
                restartWithProgress = true;
            }

            // a higher quantity, or a lower one that is still above zero, goes to the add list
            if (selectedQuantity > initialQuantity || (selectedQuantity < initialQuantity && selectedQuantity > 0))
            {
                Logger2.debug("upsell adding to ADD list");
                upsell.setQuantity(selectedQuantity);
                add.add(upsell);
                message = String.format("Reserving %s...", getTypeLabel());
                restartWithProgress = true;
            }
        }
        // If no quantity differs, the screen closes without calling CartManager and without
        // setting a result.
        if (!restartWithProgress)
        {
            finish();
        }
        else
        {
            // The outcome arrives later through onUpsellsUpdated or onCartProcessingError; the
            // progress text stays up until then.
            CartManager.getInstance().updateUpsells(change, add);
            showProgress();
            setProgressText(message);
        }
    }

    /**
     * For example, PARKING becomes "Parking".
     */
    private String getTypeLabel()
    {
        return Utils.capitalize(upsellType.toString().toLowerCase());
    }

    @Override
    public void onBackPressed()
    {
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void cleanup() {
        super.cleanup();
        CartManager.unregister(this);
    }

    /**
     * Cleanup runs after super.onDestroy and unregisters this activity from CartManager.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        cleanup();
    }

    @Override
    public void onOrderPlaced()
    {
    }

    @Override
    public void onCartReleased()
    {
    }

    @Override
    public void onCheckoutStep(CheckoutStep step)
    {
    }

    @Override
    public void onCaptchaV2Challenge(CaptchaV2Challenge challenge)
    {
    }

    @Override
    public void onCaptchaError(Throwable e)
    {
    }
}
