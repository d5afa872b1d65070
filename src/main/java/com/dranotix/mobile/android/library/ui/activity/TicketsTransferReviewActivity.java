/*
 * Runs the screen where a signed-in user reviews and accepts a ticket transfer opened from a deep
 * link carrying a token, driving the shared TransferCart singleton. onCreated raises the shield,
 * registers this screen as a cart listener and starts the transfer. Cart progress arrives through
 * onCheckoutStep and the "tmCartTransferMgrIdle" local broadcast, and both redraw the lazily bound
 * sections through refreshViews. The accept button's result code routes to sign-in, CIN
 * validation, a notice, or tracking plus the shield, and sub-screens report back through
 * onActivityResult. The shieldState, transferInProgress and awaitingEventDetails fields decide
 * when redraws happen and when the shield comes down, and onDestroy detaches the listener and
 * destroys the cart.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Recipient;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmActivityResultCode;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.OAuthUpdateTimerTask;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.CheckoutPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.resource.CreditCardResource;
import com.dranotix.android.shared.resource.DeliveryServiceImageResource;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.DeliveryOptionSection;
import com.dranotix.mobile.android.library.checkout.activity.TmAbstractCartActivity;
import com.dranotix.mobile.android.library.checkout.activity.TmCINValidationActivity;
import com.dranotix.mobile.android.library.deeplink.TmMDotDeepLink;
import com.dranotix.mobile.android.library.ui.orderconfirmation.mvp.view.OrderConfirmationActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import com.obrenor.app.checkout.CartActivityEvent;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.checkout.CartMessage;
import com.obrenor.app.checkout.CartStatus;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.ETicketDeliveryMethod;
import com.obrenor.app.model.Event;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dranotix.mobile.android.library.ui.common.LoginIntents;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.model.DeliveryServiceType;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.checkout.TransferCart;

/**
 * onCreated reads the {token} path value from the "token" extra and only proceeds when
 * "is_deep_link_flag" is true.
 */
@TmMDotDeepLink("/ticket/{token}")
public class TicketsTransferReviewActivity extends TmAbstractCartActivity implements View.OnClickListener, CheckoutProgressListener
{
    /**
     * Bound lazily by getAcceptButton; onClick tells this button apart from the sections by
     * comparing the sender with it by reference.
     */
    private Button acceptButton;

    /**
     * Holds the policy text with its rewritten links; it is set once, in getTransferPolicySection.
     */
    private TextView policyText;

    /**
     * The section fields stay null until their getter first runs; after that each getter returns
     * the cached view, so onClick's reference comparisons always see the same instances.
     */
    private View creditCardSection;
    private View personalInfoSection;
    private View deliverySection;
    private View eventSection;
    private View transferSection;
    private View transferPolicySection;
    private LinearLayout deliveryContainer;
    private View validationSection;

    /**
     * Becomes true when TRANSFER_ACCEPTED_STARTED arrives and false again on GOT_EVENT_DETAILS;
     * while true, refreshWhenLoaded skips its redraw.
     */
    private boolean awaitingEventDetails = false;
    /**
     * Set just before startTransfer in onCreated and cleared on TRANSFER_ACCEPTED_STARTED; like
     * awaitingEventDetails, it makes refreshWhenLoaded skip its redraw.
     */
    private boolean transferInProgress = false;
    /**
     * SHIELD_UP is set whenever showShield runs. The idle broadcast moves it to
     * LOWER_SHIELD, and the next refreshViews lowers the shield and resets it to SHIELD_DOWN.
     */
    private ShieldState shieldState = ShieldState.SHIELD_DOWN;
    /**
     * Passed to every heading TextAppearanceSpan on this screen; no method here assigns it, so
     * every span receives -1.
     */
    private int appearanceResId = -1;
    /**
     * Set in onCreated and then used by onStart and onStop to register and unregister
     * cartReceiver.
     */
    private LocalBroadcastManager localBroadcastManager;

    @Override
    public void onCreated(Bundle savedInstanceState)
    {
        super.onCreated(savedInstanceState);
        Logger2.debug("TicketsTransferReviewActivity.onCreated()");
        // Both the receiver registration and the CART_ACTIVITY_RESUMING broadcast go through the
        // same application-wide LocalBroadcastManager instance.
        localBroadcastManager = LocalBroadcastManager.getInstance(SharedToolkit.getApplicationContext());

        setContentView(ResourceIds.LayoutIds.activity_tickets_transfer_review);
        setToolbar(findViewById(ResourceIds.ActionBarIds.toolbar));

        if (!SharedToolkit.isDebuggable())
        {
            // On non-debuggable builds FLAG_SECURE blocks screenshots and hides the window content
            // in the recent-apps preview.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        Intent intent = getIntent();
        // Any launch that is not flagged as a deep link finishes right away. finish() does not
        // return early, so the title and initSections below still run.
        if (intent.getBooleanExtra("is_deep_link_flag", false))
        {
            Uri data = intent.getData();
            Bundle bundle = intent.getExtras();
            // When the extra is absent the token stays empty, and that empty value is still handed
            // to the cart.
            String token = "";
            if (bundle != null && bundle.getString("token") != null)
            {
                token = bundle.getString("token");
            }

            // The maintenance check uses the device's default time zone; during the window the
            // cart is never started, so no listener is registered.
            if (ToolkitHelper.inServerMaintenanceWindow(this, TimeZone.getDefault()))
            {
                showMaintenanceDialog();
            }
            else
            {
                // The shield goes up before the transfer starts. The listener is added before
                // startTransfer so that callbacks fired during the start are not missed.
                showShield();
                TransferCart transferCart = TransferCart.getInstance();
                transferCart.setToken(token);
                transferCart.addListener((CheckoutProgressListener)this);
                transferInProgress = true;
                transferCart.startTransfer(false);
            }
        }
        else
        {
            finishActivity();
        }

        // The title and sections are built before any cart data has arrived, so the first draw
        // shows placeholders until onCheckoutStep or the idle broadcast redraws it.
        setTitle(getString(ResourceIds.StringIds.transfer_review_title));

        initSections();
    }

    /**
     * Clicking the dialog's button cancels the cart and closes the screen, so a user in the
     * maintenance window cannot continue.
     */
    public void showMaintenanceDialog()
    {
        String message = getString(ResourceIds.StringIds.maintenance_message);
        AlertDialogBox.createNotificationDialog(this, getString(ResourceIds.StringIds.maintenance_title), message, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                TransferCart.getInstance().cancel();
                finishActivity();

            }
        }).show();
    }


    @Override
    public void onStart()
    {
        // The receiver is only registered between onStart and onStop. Idle broadcasts sent while
        // the screen is stopped are not delivered, and the views are refreshed again on return
        // through onActivityResult.
        localBroadcastManager.registerReceiver(cartReceiver, new IntentFilter("tmCartTransferMgrIdle"));
        super.onStart();
    }

    @Override
    public void onPostResume()
    {
        super.onPostResume();

        // The OAuth status check runs only when presence login is off, and it passes this class's
        // simple name as the caller tag.
        if(!AppPreference.isPresenceLoginEnabled(getApplicationContext()))
            OAuthUpdateTimerTask.getInstance().checkOauthStatus(TicketsTransferReviewActivity.class.getSimpleName());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The Up arrow goes through onBackPressed so that it shows the exit confirmation too. The
        // method returns true for every item.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }

        return true;
    }

    @Override
    public void onStop()
    {
        localBroadcastManager.unregisterReceiver(cartReceiver);
        super.onStop();
    }

    /**
     * Each getter binds its view and fills it once. getTransferSection must run before
     * refreshViews, because refreshTicketCount reads the transferSection field directly.
     * getTransferPolicySection also binds the accept button.
     */
    private void initSections()
    {
        getEventSection();
        getTransferSection();
        getDeliverySection();
        getPersonalInfoSection();
        getCreditCardSection();
        getValidationSection();
        getTransferPolicySection();

        refreshViews();
    }

    /**
     * Reacts only to the cart-idle action: it marks the shield for lowering and redraws, and
     * refreshViews then dismisses the shield.
     */
    private BroadcastReceiver cartReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            Logger2.debug("tmCartReceiver:onReceive- " + action);
            // Other actions are only logged. A broadcast with a null action would throw here,
            // because equals is called on the action.
            if (action.equals("tmCartTransferMgrIdle"))
            {
                shieldState = ShieldState.LOWER_SHIELD;
                refreshViews();
            }
        }
    };

    /**
     * Moves from SHIELD_UP through LOWER_SHIELD to SHIELD_DOWN, as described on the shieldState
     * field.
     */
    enum ShieldState
    {
        SHIELD_UP,
        LOWER_SHIELD,
        SHIELD_DOWN
    }

    /**
     * Redraws from the current cart state. Delivery is shown to signed-in users, and the card
     * section only when a card is required, or when fees exist and fee payment is enabled. For
     * example, with fees present and fee payment disabled, both the card and personal sections are
     * hidden. Personal info is hidden in every branch.
     */
    private void refreshViews()
    {
        if (shieldState == ShieldState.LOWER_SHIELD)
        {
            // The shield is lowered only after an idle broadcast has set LOWER_SHIELD; a redraw
            // while SHIELD_UP leaves it raised.
            dismissShield();
        }
        fillEventSection();

        refreshTicketCount();
        if (MemberPreference.isSignedIn(getApplicationContext()))
        {
            getDeliverySection().setVisibility(View.VISIBLE);
            if(TransferCart.getInstance().requiresCreditCard())
            {
                getPersonalInfoSection().setVisibility(View.GONE);
                getCreditCardSection().setVisibility(View.VISIBLE);
            }
            else if (TransferCart.getInstance().hasTransferFees() && TransferCart.getInstance().isFeePaymentEnabled())
            {
                getPersonalInfoSection().setVisibility(View.GONE);
                getCreditCardSection().setVisibility(View.VISIBLE);
            }
            else
            {
                getPersonalInfoSection().setVisibility(View.GONE);
                getCreditCardSection().setVisibility(View.GONE);
            }
            refreshDeliverySection();
            refreshRecipient();
            refreshCreditCardSection();
        }
        else
        {
            // Signed-out users see only the event, ticket-count, validation and policy content;
            // the accept button's RESULT_SIGN_IN_REQUIRED path leads them to sign in.
            getDeliverySection().setVisibility(View.GONE);
            getCreditCardSection().setVisibility(View.GONE);
            getPersonalInfoSection().setVisibility(View.GONE);
        }
    }

    /**
     * The field is assigned before the nested getEventSection call, so that call returns the
     * cached view instead of recursing again; fillEventSection gets it the same way.
     */
    public View getEventSection()
    {
        if (eventSection == null)
        {
            eventSection = findViewById(ResourceIds.ActionBarIds.event_section);
            View viewById = getEventSection().findViewById(android.R.id.text1);
            // Clears the background of the event text view; no other text view on the screen has
            // this done.
            viewById.setBackgroundResource(0);
            fillEventSection();
        }
        return eventSection;
    }

    @Override
    public AlertDialog getNotificationDialog()
    {
        // Built once and reused. Its dismiss listener finishes the screen, so closing this dialog
        // in any way, including with its own button, ends the activity.
        if (notificationDialog == null)
        {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    notificationDialog.dismiss();
                }
            };

            notificationDialog = AlertDialogBox.createNotificationDialog(this, "", getString(ResourceIds.StringIds.cart_notification_message), onClickListener);

            DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    finishActivity();
                }
            };
            notificationDialog.setOnDismissListener(onDismissListener);
        }
        return notificationDialog;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // When the abandoned-cart preference is set, the shared notification dialog is shown with
        // the abandoned message, and dismissing it closes the screen.
        boolean userAbandonedCart = CheckoutPreference.getUserAbandonedCart(this);
        Logger2.debug("TicketsTransferReviewActivity onResume() userAbandonedCart " + userAbandonedCart);
        if(userAbandonedCart)
        {
            getNotificationDialog().setMessage(getString(ResourceIds.StringIds.cart_abandoned_message));
            getNotificationDialog().show();
        }
        // CART_ACTIVITY_RESUMING is broadcast on every resume, whether or not the cart was
        // abandoned.
        Intent intent = new Intent(CartActivityEvent.CART_ACTIVITY_RESUMING.toString());
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy()
    {
        Logger2.debug("TicketsTransferReviewActivity.onDestroy()");
        super.onDestroy();
        // The screen stops listening and then destroys the shared cart through resetCart. A later
        // deep link therefore starts from a fresh transfer.
        TransferCart.getInstance().removeListener(this);
        resetCart();
    }

    @Override
    public void showShield()
    {
        // The state is recorded before the superclass shows the shield, so an idle broadcast
        // arriving during the show still moves it to LOWER_SHIELD.
        shieldState = ShieldState.SHIELD_UP;
        super.showShield();
    }

    @Override
    public void dismissShield()
    {
        // Resetting to SHIELD_DOWN stops later refreshViews calls from dismissing the shield again
        // until showShield runs.
        shieldState = ShieldState.SHIELD_DOWN;
        super.dismissShield();
    }

    /**
     * With an event, the text reads: the styled title, then the venue name (an empty line when
     * there is no venue or name), then the long date only when it is non-empty. Without an event
     * it shows the placeholder image and four "---" lines, the first two styled.
     */
    public void fillEventSection()
    {
        if (TransferCart.getInstance().hasEvent())
        {
            Event event = TransferCart.getInstance().getEvent();
            // show event section
            getEventSection().setVisibility(View.VISIBLE);
            getEventImage().loadImage(event);

            String eventTitle = event.getTitle();
            String venueTitle = "";
            if (event.getVenue() != null && !StringUtils.isEmpty(event.getVenue().getVenueName()))
            {
                venueTitle = event.getVenue().getVenueName();
            }
            String eventDate = event.getLongFormattedEventDate();
            SpannableStringBuilder ssb = new SpannableStringBuilder(eventTitle);
            ssb.setSpan(new TextAppearanceSpan(this, appearanceResId), 0, eventTitle.length(), 0);
            ssb.append("\n").append(venueTitle);
            if(!StringUtils.isEmpty(eventDate))
            {
                ssb.append("\n").append(eventDate);
            }

            ((TextView)getEventSection().findViewById(android.R.id.text1)).setText(ssb);
            // The text can gain or lose a line here, so the whole window is asked to lay out
            // again.
            getEventSection().getRootView().requestLayout();
        }
        else
        {
            // show event section
            getEventSection().setVisibility(View.VISIBLE);
            getEventImage().setImageResourceRsid(ResourceIds.DrawableIds.event_placeholder);

            String dummy = "---\n---";
            SpannableStringBuilder ssb = new SpannableStringBuilder(dummy);
            ssb.setSpan(new TextAppearanceSpan(this, appearanceResId), 0, dummy.length(), 0);
            ssb.append("\n---");
            ssb.append("\n---");

            ((TextView)eventSection.findViewById(android.R.id.text1)).setText(ssb);
        }
    }

    /**
     * The image view is looked up on every call rather than cached.
     */
    public PicassoImageView getEventImage()
    {
        return (PicassoImageView)getEventSection().findViewById(ResourceIds.ActionBarIds.event_image);
    }

    /**
     * The section is clickable and opens the ticket list from onClick. Its styled heading is set
     * once, and the ticket count is filled immediately.
     */
    private View getTransferSection()
    {
        if (transferSection == null)
        {
            transferSection = findViewById(ResourceIds.ActionBarIds.transfer_section);
            transferSection.setOnClickListener(this);
            String forText = getString(ResourceIds.StringIds.transfer_section_heading);
            SpannableStringBuilder ssb = new SpannableStringBuilder(forText);
            ssb.setSpan(new TextAppearanceSpan(this, appearanceResId), 0, forText.length(), 0);
            ((TextView)transferSection.findViewById(android.R.id.text1)).setText(ssb);
            refreshTicketCount();
        }
        return transferSection;
    }

    /**
     * Uses the plural resource with the ticket count as both the quantity and the format argument;
     * for example, 3 tickets selects the plural form for 3 and inserts "3". With no transfer order
     * the count text is emptied.
     */
    public void refreshTicketCount()
    {
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        if(TransferCart.getInstance().getTransferOrder() != null)
        {
            List<PurchasedTicket> purchasedTickets = TransferCart.getInstance().getTransferOrder().getPurchasedTickets();
            ssb.append(getResources().getQuantityString(ResourceIds.PluralIds.ticket_count, purchasedTickets.size(), purchasedTickets.size()));
        }
        ((TextView)transferSection.findViewById(ResourceIds.ActionBarIds.ticket_count)).setText(ssb);
    }

    /**
     * Clicking this section opens the delivery-option picker, whose RESULT_OK leads
     * onActivityResult to refresh this section.
     */
    public View getDeliverySection()
    {
        if (deliverySection == null)
        {
            deliverySection = findViewById(ResourceIds.ActionBarIds.delivery_section);
            deliverySection.setOnClickListener(this);
            refreshDeliverySection();
        }
        return deliverySection;
    }

    public void refreshDeliverySection()
    {
        // The icon container is emptied on every refresh so that repeated refreshes do not stack
        // duplicate icon rows.
        getDeliveryContainer().removeAllViews();

        String deliveryText;
        String deliveryDescription;

        // Both the transfer order and a selected option must exist; otherwise the generic heading
        // is shown with an empty description.
        if (TransferCart.getInstance().getTransferOrder() != null && TransferCart.getInstance().getSelectedDeliveryOption() != null)
        {
            DeliveryOption selectedDeliveryOption = TransferCart.getInstance().getSelectedDeliveryOption();
            deliveryText = selectedDeliveryOption.getTitle();
            deliveryDescription = selectedDeliveryOption.getDescription();

            // For an e-ticket option with a non-empty service-level list, the text description is
            // dropped and each service level with a known icon is shown as an icon row instead.
            if (!StringUtils.isEmpty(selectedDeliveryOption.getDeliveryOptionServiceLevels()) && DeliveryServiceType.isETicket(selectedDeliveryOption.getServiceLevel()))
            {
                deliveryDescription = "";
                List<ETicketDeliveryMethod> servicesLevels = selectedDeliveryOption.getDeliveryOptionServiceLevels();
                for (ETicketDeliveryMethod serviceLevel : servicesLevels)
                {
                    DeliveryOptionSection section = createDeliveryOptionSection(serviceLevel.getServiceLevelType());
                    if (section != null)
                    {
                        getDeliveryContainer().addView(section);
                    }
                }
            }
        }
        else
        {
            deliveryText = getString(ResourceIds.StringIds.delivery_section_heading);
            deliveryDescription = "";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(deliveryText);
        ssb.setSpan(new TextAppearanceSpan(this, appearanceResId), 0, deliveryText.length(), 0);
        // The description is parsed as HTML; when it is empty, the text is just the heading
        // followed by a newline.
        ssb.append("\n").append(Html.fromHtml(deliveryDescription));
        ((TextView)deliverySection.findViewById(android.R.id.text1)).setText(ssb);
    }

    /**
     * Bound once; refreshDeliverySection clears and refills it on every pass.
     */
    public LinearLayout getDeliveryContainer()
    {
        if (deliveryContainer == null)
        {
            deliveryContainer = (LinearLayout)findViewById(ResourceIds.ActionBarIds.delivery_container);
        }
        return deliveryContainer;
    }

    /**
     * Returns null when the service level has no icon (drawable id 0 or below), and the caller
     * skips it, so unknown service levels add no row.
     */
    public DeliveryOptionSection createDeliveryOptionSection(String serviceLevelType)
    {
        DeliveryOptionSection section = new DeliveryOptionSection(getApplicationContext(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int drawable = DeliveryServiceImageResource.getDrawableETicketImage(serviceLevelType);
        if (drawable > 0)
        {
            section.setIcon(drawable);
            return section;
        }
        else
        {
            return null;
        }
    }

    /**
     * The text comes from an HTML string resource and is set once. This getter does not register a
     * click listener on the section.
     */
    public View getValidationSection()
    {
        if (validationSection == null)
        {
            validationSection = findViewById(ResourceIds.ActionBarIds.validation_section);
            String validationText = getString(ResourceIds.StringIds.validation_section_text);
            SpannableStringBuilder ssb = new SpannableStringBuilder(Html.fromHtml(validationText));
            ((TextView)validationSection.findViewById(android.R.id.text1)).setText(ssb);
        }
        return validationSection;
    }

    /**
     * Bound once and filled with the current recipient. refreshViews keeps it hidden, but
     * refreshRecipient still rewrites its text on each pass.
     */
    public View getPersonalInfoSection()
    {
        if (personalInfoSection == null)
        {
            personalInfoSection = findViewById(ResourceIds.ActionBarIds.personal_info_section);
            refreshRecipient();
        }
        return personalInfoSection;
    }

    /**
     * Writes "first last" in the heading style, then the decrypted email on the next line. With no
     * recipient the old text is left as it is.
     */
    public void refreshRecipient()
    {
        Recipient recipient = TransferCart.getInstance().getRecipient();
        String personalText;
        if (recipient != null)
        {
            personalText = recipient.getFname() + " " + recipient.getLname();
            SpannableStringBuilder ssb = new SpannableStringBuilder(personalText);
            ssb.setSpan(new TextAppearanceSpan(this, appearanceResId), 0, personalText.length(), 0);
            ssb.append(" ").append("\n");
            try
            {
                // If decryption throws, the stack trace is printed and the section shows only the
                // name line.
                ssb.append(Utils.decrypt(recipient.getEmail()));
            }
            catch (GeneralSecurityException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            ((TextView)getPersonalInfoSection().findViewById(android.R.id.text1)).setText(ssb);
        }
    }

    /**
     * Clicking this section opens card selection, and a RESULT_OK from it refreshes this section.
     */
    public View getCreditCardSection()
    {
        if (creditCardSection == null)
        {
            creditCardSection = findViewById(ResourceIds.ActionBarIds.credit_card_section);
            creditCardSection.setOnClickListener(this);
            refreshCreditCardSection();
        }
        return creditCardSection;
    }

    /**
     * With no card, the heading says to add a card, the no-card HTML text is appended and the
     * number/icon container is hidden. With a card, the payment heading is shown together with the
     * formatted number and the issuer icon.
     */
    public void refreshCreditCardSection()
    {
        PaymentMethod paymentMethod = TransferCart.getInstance().getPaymentMethod();
        PaymentCard card = null;
        if (paymentMethod != null)
        {
            card = paymentMethod.getPaymentCard();
        }
        Logger2.debug("TicketsTransferReviewActivity.refreshCreditCardSection card=" + card);
        View creditCardContainer = getCreditCardSection().findViewById(ResourceIds.ActionBarIds.credit_card_container);
        String creditCardHeadingText = (card == null) ? getString(ResourceIds.StringIds.add_credit_card_heading) : getString(ResourceIds.StringIds.payment_heading);
        SpannableStringBuilder ssb = new SpannableStringBuilder(creditCardHeadingText);
        ssb.setSpan(new TextAppearanceSpan(this, appearanceResId), 0, creditCardHeadingText.length(), 0);
        if (card == null)
        {
            String dummy = getString(ResourceIds.StringIds.no_credit_card_text);
            ssb.append(" ").append(Html.fromHtml(dummy));
            creditCardContainer.setVisibility(View.GONE);
        }
        else
        {
            String ccNumber = ToolkitHelper.getFormattedPaymentCardNumber(paymentMethod);
            Logger2.debug("TicketsTransferReviewActivity.refreshCreditCardSection ccNumber=" + ccNumber);
            ((TextView)getCreditCardSection().findViewById(ResourceIds.ActionBarIds.credit_card_number)).setText(ccNumber);

            String iconKey = card.getIssuer();
            ImageView creditCardIconView = (ImageView)creditCardContainer.findViewById(ResourceIds.ActionBarIds.credit_card_icon);
            // The icon is set only when the layout contains the icon view.
            if(creditCardIconView != null)
            {
                creditCardIconView.setImageResource(CreditCardResource.getCreditCardImage(iconKey));
            }
            creditCardContainer.setVisibility(View.VISIBLE);
        }

        ((TextView)getCreditCardSection().findViewById(ResourceIds.ActionBarIds.credit_card_heading)).setText(ssb);
    }

    /**
     * The policy URL from preferences is inserted into the string resource before it is parsed as
     * HTML. The links are then rewritten to open in-app, and LinkMovementMethod is needed for them
     * to react to taps. This getter also binds the accept button.
     */
    public View getTransferPolicySection()
    {
        if (transferPolicySection == null)
        {
            final String url = AppPreference.getTransferPolicyUrl(getApplicationContext());
            transferPolicySection = findViewById(ResourceIds.ActionBarIds.transfer_policy_section);

            SpannableString text = new SpannableString(Html.fromHtml(getString(ResourceIds.StringIds.transfer_policy_text, url)));
            Spanned sp = linkifyUrls(text);
            policyText = (TextView) transferPolicySection.findViewById(android.R.id.text1);
            policyText.setText(sp);
            policyText.setMovementMethod(LinkMovementMethod.getInstance());
            getAcceptButton();
        }
        return transferPolicySection;
    }

    // Replaces each link so that it opens in the in-app web view instead of the browser.
    public Spanned linkifyUrls( Spannable text)
    {
        // getSpans returns an array copy, so spans can be removed and added while looping over it.
        // Each span's range is read before removal, because a removed span no longer has a
        // position.
        int length = text.length();
        URLSpan[] spans = text.getSpans(0, length, URLSpan.class);
        for (URLSpan span: spans)
        {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            // The replacement span keeps the same URL. On a tap it finds itself among the
            // TextView's URL spans and uses the text it covers as the page title for
            // WebViewActivity.
            span = new URLSpan(span.getURL())
            {
                @Override public void onClick (View view)
                {
                    TextView tv = (TextView)view;
                    for ( URLSpan span: tv.getUrls())
                    {
                        if (span.equals(this))
                        {
                            Spannable buf = (Spannable)tv.getText();
                            int start = buf.getSpanStart(span);
                            int end = buf.getSpanEnd(span);
                            CharSequence sequence = buf.subSequence(start, end);
                            String linkTitle = sequence.toString();

                            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                            intent.putExtra("URL", span.getURL());
                            intent.putExtra("PAGE_TITLE", linkTitle);
                            intent.putExtra("STARTED_FROM_CART", true);
                            startActivity(intent);

                            break;
                        }
                    }
                }
            };
            // EXCLUSIVE_EXCLUSIVE keeps the link from growing over text inserted at its edges.
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }



    /**
     * Bound once, from getTransferPolicySection; clicks reach onClick's accept branch.
     */
    public View getAcceptButton()
    {
        if (acceptButton == null)
        {
            acceptButton = (Button)findViewById(ResourceIds.ActionBarIds.accept_button);
            acceptButton.setOnClickListener(this);
        }
        return acceptButton;
    }

    @Override
    public void onClick(View sender)
    {
        // Once the cart reports the transfer as cancelled, any click destroys the cart and closes
        // the screen, whichever view was clicked.
        if (TransferCart.getInstance().isTransferCancelled())
        {
            resetCart();
            finishActivity();
            return;
        }
        // The getters double as lazy binders, so each comparison also makes sure that section is
        // bound.
        if (sender == getTransferSection())
        {
            Logger2.debug("transferaccept .onClick() - getTransferSection() ");
            Intent intent = new Intent(this, MyTicketsActivity.class);
            intent.putExtra("BUNDLE_KEY_EVENT", TransferCart.getInstance().getEvent());
            intent.putExtra("STARTED_FROM_CART", true);
            // The cast requires the cart to hold the tickets in an ArrayList; any other List type
            // would throw ClassCastException here.
            intent.putExtra("BUNDLE_KEY_PURCHASE_TICKET_LIST", (ArrayList<PurchasedTicket>)TransferCart.getInstance().getTransferOrder().getPurchasedTickets());
            intent.putExtra("BUNDLE_KEY_MY_TICKET_VIEW", AbstractTicketsActivity.TicketNotificationType.TICKETS_INVITE);
            startActivity(intent);
        }
        else if (sender == getEventSection())
        {
            Logger2.debug("transferaccept .onClick() - getEventSection()");
            openEventPage();
        }
        else if (sender == getDeliverySection())
        {
            Logger2.debug("transferaccept .onClick() - getDeliverySection()");
            // The request code brings the picker's result back to onActivityResult, which
            // refreshes delivery on RESULT_OK.
            startActivityForResult(new Intent(getApplicationContext(), TicketsTransferDeliveryOptionsActivity.class),
                    ActivityResultCode.ACTIVITY_CODE_DELIVERY_OPTION);
        }
        else if (sender == getCreditCardSection())
        {
            Logger2.debug("transferaccept .onClick() - getCreditCardSection()");
            Intent intent = new Intent(getBaseContext(), TicketTransferSelectCardActivity.class);
            startActivityForResult(intent, ActivityResultCode.ACTIVITY_CODE_SELECT_CREDIT_CARD);
        }
        else if (sender == getValidationSection())
        {
            // Clicks on the validation section are only logged.
            Logger2.debug("transferaccept .onClick() - getValidationSection()");
        }
        else if (sender == getPersonalInfoSection())
        {
            Logger2.debug("transferaccept .onClick() - getPersonalInfoSection()");
            Intent intent = new Intent(getApplicationContext(), TicketsTransferPersonalInfoActivity.class);
            // The current recipient is passed in so the edit screen starts from it. An edited
            // recipient comes back under the same key.
            intent.putExtra("BUNDLE_KEY_RECIPIENT", (Parcelable) TransferCart.getInstance().getRecipient());
            startActivityForResult(intent, ActivityResultCode.ACTIVITY_CODE_PERSONAL_INFO);
        }
        else if (sender == getAcceptButton())
        {
            Logger2.debug("transferaccept .onClick() - getAcceptTicketsButton()");
            TransferCart transferCart = TransferCart.getInstance();
            // The listener is added again before accepting, so this screen keeps getting progress
            // callbacks. acceptTransfer returns a code at once, and that code is handled
            // synchronously.
            transferCart.addListener((CheckoutProgressListener) this);
            int result = transferCart.acceptTransfer();
            handleAcceptResult(result);
        }
        else
        {
            Logger2.debug(".onClick() - " + sender.getClass().getSimpleName());
        }
    }

    /**
     * Each case either sends the user to another screen, shows a notice, or records the acceptance
     * and raises the shield.
     */
    private void handleAcceptResult(int result)
    {
        // Codes not listed here are ignored. After RESULT_ACCEPT_SENT, the screen waits under the
        // shield for progress callbacks.
        if (result == TransferCart.RESULT_SIGN_IN_REQUIRED)
        {
            Bundle bundle = new Bundle();
            bundle.putBoolean("STARTED_FROM_CART", true);
            // The sign-in result returns to onActivityResult with the sign-in request code, and
            // there, once the user is signed in, the cart is told to continue.
            launchSignIn(this, bundle, ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
        }
        else if (result == TransferCart.RESULT_INVALID_SERVICE_LEVEL)
        {
            showNotification(getString(ResourceIds.StringIds.invalid_service_level_message));
        }
        else if (result == TransferCart.RESULT_CIN_REQUIRED)
        {
            Intent intent = new Intent(this, TmCINValidationActivity.class);
            // This path needs the cart to hold a payment method with a card, because the issuer
            // icon is read from it.
            intent.putExtra("BUNDLE_KEY_CREDIT_CARD_IMAGE", CreditCardResource.getCreditCardImage(TransferCart.getInstance().getPaymentMethod().getPaymentCard().getIssuer()));
            startActivityForResult(intent, TmActivityResultCode.CART_ACTIVITY_CODE_CIN_VALIDATION);
        }
        else if (result == TransferCart.RESULT_INVALID_CIN)
        {
            showNotification(getString(ResourceIds.StringIds.invalid_cic_message));
        }
        else if (result == TransferCart.RESULT_ACCEPT_SENT)
        {
            // Tracking runs only when a tracker and an event are both present; the shield is
            // raised either way.
            Tracker tracker = SharedToolkit.getTracker();
            if (tracker != null)
            {
                TrackerParams params = new TrackerParams();
                Event event = TransferCart.getInstance().getEvent();
                if (event != null)
                {
                    List<PurchasedTicket> purchasedTickets = TransferCart.getInstance().getTransferOrder().getPurchasedTickets();
                    params.setEventParam(event);
                    params.setArtistParam(event.getHeadlinerArtist());
                    params.setVenueParam(event.getVenue());
                    params.setPurchasedTickets((ArrayList<PurchasedTicket>)purchasedTickets);
                    // The first ticket's order type tags the whole transfer as "Resale" or
                    // "Primary". get(0) requires the ticket list to be non-empty.
                    PurchasedTicket purchasedTicket = purchasedTickets.get(0);
                    boolean isResale = purchasedTicket != null ? Order.OrderType.isResale(purchasedTicket.getOrderType()) : false;
                    params.setTicketType(isResale ? "Resale" : "Primary");
                    tracker.ticketTransferAccepted(params);
                }
            }
            showShield();
        }
    }

    /**
     * Does nothing when the user is already signed in. Otherwise the login intent carries the
     * given extras and reports back to the given activity under requestId.
     */
    public void launchSignIn(Activity context, Bundle bundle, final int requestId)
    {
        if (!MemberPreference.isSignedIn(context.getApplicationContext()))
        {
            Intent intent = LoginIntents.createLoginIntent(context);
            intent.getBooleanExtra("INITIATE_CART", false);
            if (bundle != null)
            {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Logger2.info("TicketsTransferReview : onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        // A RESULT_CODE_USER_LEFT_CART result closes the screen whatever the request was. Every
        // other path ends with refreshViews, even when the screen is finishing.
        if (resultCode == ActivityResultCode.RESULT_CODE_USER_LEFT_CART)
        {
            finishActivity();
        }
        else if (requestCode == ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY)
        {
            // setResult and onSignedIn run only if the user actually ended up signed in; backing
            // out of login leaves the cart as it was.
            if (MemberPreference.isSignedIn(getApplicationContext()))
            {
                setResult(RESULT_OK);
                TransferCart.getInstance().onSignedIn();
            }
        }
        else if (requestCode == ActivityResultCode.ACTIVITY_CODE_DELIVERY_OPTION)
        {
            if (resultCode == RESULT_OK)
            {
                // Only RESULT_OK refreshes; a cancelled picker leaves the section unchanged until
                // the final refreshViews.
                refreshDeliverySection();
            }
        }
        else if (requestCode == ActivityResultCode.ACTIVITY_CODE_SELECT_CREDIT_CARD)
        {
            if (resultCode == RESULT_OK)
            {
                refreshCreditCardSection();
            }
        }
        else if (requestCode == ActivityResultCode.ACTIVITY_CODE_PERSONAL_INFO)
        {
            if (resultCode == RESULT_OK)
            {
                // The recipient in the cart is replaced only when a non-null one comes back, and
                // the final refreshViews then redraws it.
                if (data != null && data.hasExtra("BUNDLE_KEY_RECIPIENT"))
                {
                    Recipient mod_recipient = data.getParcelableExtra("BUNDLE_KEY_RECIPIENT");
                    Logger2.debug("mod_recipient= " + mod_recipient);
                    if (mod_recipient != null)
                    {
                        TransferCart.getInstance().setRecipient(mod_recipient);
                    }
                }
            }
        }
        else if (requestCode == TmActivityResultCode.CART_ACTIVITY_CODE_CIN_VALIDATION)
        {
            if (resultCode == RESULT_OK)
            {
                // The shield goes up before the CIN is stored and the accept is retried, so the
                // user waits for progress callbacks. RESULT_OK requires a non-null data intent.
                showShield();
                TransferCart.getInstance().setCin(data.getStringExtra("BUNDLE_KEY_CINN"));
                TransferCart.getInstance().acceptTransferWithCin();
            }
        }
        else if (requestCode == ActivityResultCode.ACTIVITY_CODE_HOME_ACTIVITY)
        {
            // This is the confirmation screen started on PURCHASE_COMPLETED; its return closes
            // this screen.
            finishActivity();
        }
        refreshViews();
    }

    /**
     * Redraws only after the transfer has started and the event details have arrived; before that
     * the callbacks that clear the flags do their own redraws.
     */
    public void refreshWhenLoaded()
    {
        if (transferInProgress || awaitingEventDetails)
        {
            return;
        }
        refreshViews();
    }

    /**
     * Back never finishes the screen directly; only the "leave" choice in the confirmation does.
     */
    @Override
    public void onBackPressed()
    {
        showExitConfirmation();
    }

    /**
     * "Stay" (positive) just closes the dialog. "Leave" (negative) cancels the cart and finishes;
     * neutral is handled the same way as leave, but no neutral button is added. The title is bold
     * and 1.25 times the size, followed by a blank line and the message, all centred.
     */
    public void showExitConfirmation()
    {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                switch (which)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        TransferCart.getInstance().cancel();
                        dialog.dismiss();
                        finishActivity();
                        break;
                }
            }
        };
        String title = getString(ResourceIds.StringIds.exit_confirmation_title);
        String msg = getString(ResourceIds.StringIds.exit_confirmation_message);
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
        ssb.setSpan(new RelativeSizeSpan(1.25f), 0, title.length(), 0);
        ssb.append("\n\n").append(msg);
        ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, ssb.length(), 0);
        AlertDialog dialog = AlertDialogBox.createUntitledDialog(this, ssb);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.exit_confirmation_stay), listener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.StringIds.exit_confirmation_leave), listener);
        dialog.show();
    }

    /**
     * Destroys the shared cart and detaches this listener; it is called on destroy and on every
     * path that closes the screen because of a failure or cancellation.
     */
    private void resetCart()
    {
        Logger2.debug("TicketsTransferReviewActivity.cartDestroy()");
        TransferCart.getInstance().destroy();
        TransferCart.getInstance().removeListener(this);
    }

    /**
     * The failure dialog's button destroys the cart and closes the screen.
     */
    @Override
    public void onTransferFailed()
    {
        showFailureNotification();
    }

    /**
     * Code 416 is not matched in showPurchaseError's switch, so its dialog only closes and the
     * screen stays open.
     */
    @Override
    public void onPaymentRejected(Throwable error)
    {
        Logger2.debug("PurchaseProgressActivity paymentRejected");
        showPurchaseError(416, error);
    }

    @Override
    public void onRetryTransfer()
    {
        // Starts the transfer again without raising the shield or resetting transferInProgress.
        TransferCart.getInstance().startTransfer(false);
    }

    @Override
    public void onRequestFailed(Throwable error)
    {
        // Code 306 makes the error dialog's button destroy the cart and close the screen.
        showPurchaseError(306, error);
    }

    /**
     * The shield is dismissed before the dialog so that the dialog is visible. No dialog is shown
     * while the screen is finishing.
     */
    private void showPurchaseError(final int errorCode, Throwable error)
    {
        dismissShield();
        if(!isFinishing())
        {
            AlertDialogBox.createErrorDialog(this, null, error, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    switch (errorCode)
                    {
                        case 306:
                            resetCart();
                            finishActivity();
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * Shows only a title, and the screen is closed once the user confirms.
     */
    private void showFailureNotification()
    {
        if(!isFinishing())
        {
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    resetCart();
                    finishActivity();
                }
            };
            AlertDialogBox.createNotificationDialog(this, getString(ResourceIds.StringIds.transfer_failed_title), null, clickListener).show();
        }
    }

    /**
     * The given message is the dialog title and a generic details string is the body; confirming
     * only closes it.
     */
    private void showNotification(String message)
    {
        if(!isFinishing())
        {
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            };
            AlertDialogBox.createNotificationDialog(this, message, getString(ResourceIds.StringIds.notification_details_message), clickListener).show();
        }
    }

    /**
     * Does nothing when the cart has no event. Otherwise the event's tap id is appended as an
     * encoded path segment to the deep-link URI handled by the routing activity.
     */
    private void openEventPage()
    {
        if (TransferCart.getInstance().hasEvent())
        {
            Event event = TransferCart.getInstance().getEvent();
            Intent deepLinkIntent = new Intent(getBaseContext(), EventDetailsPageRoutingActivity.class);
            Uri uriParsed = Uri.withAppendedPath(Uri.parse("eventapp://www.events.example/event"), event.getTapId());
            deepLinkIntent.setData(uriParsed);
            // This request has no branch of its own in onActivityResult, so it only refreshes the
            // views.
            startActivityForResult(deepLinkIntent, ActivityResultCode.ACTIVITY_CODE_DEEPLINK_ACTIVITY);
        }
    }

    /**
     * Every exit path on this screen goes through here.
     */
    private void finishActivity()
    {
        finish();
    }

    /**
     * This and the other empty callbacks below ignore those cart events; this screen reacts only
     * to checkout steps, transfer retries and failures, and payment or request errors.
     */
    @Override
    public void onCheckoutStarted()
    {

    }

    @Override
    public void onTicketsLoadFailed(Throwable error)
    {

    }

    @Override
    public void onCartExpired()
    {

    }

    public void onCategorySelected(String category)
    {

    }

    @Override
    public void onDeliveryOptionsFailed(Throwable error)
    {

    }

    @Override
    public void onCartUpdated(CartStatus status)
    {

    }

    @Override
    public void onTimerStarted()
    {

    }

    @Override
    public void onMessageReceived(CartMessage message)
    {

    }

    @Override
    public void onPriceUpdated(double total, double fees, String currency, boolean isFinal)
    {

    }

    @Override
    public void onReservationFailed(Throwable error)
    {

    }

    @Override
    public void onCartRequestFailed(boolean retry, Throwable error)
    {

    }

    @Override
    public void onEventDetailsFailed(Throwable error)
    {

    }

    @Override
    public void onCaptchaRequired(CaptchaChallenge captchaChallenge)
    {

    }

    @Override
    public void onPaymentMethodUpdated(boolean retry, PaymentMethod paymentMethod, Throwable error)
    {

    }

    @Override
    public void onCartReleased()
    {

    }

    /**
     * TRANSFER_ACCEPTED_STARTED moves the screen from waiting on the transfer to waiting on event
     * details, GOT_EVENT_DETAILS clears that wait, PURCHASE_COMPLETED opens the result screen, and
     * every other step redraws through refreshWhenLoaded.
     */
    @Override
    public void onCheckoutStep(CheckoutStep checkoutStep)
    {
        if (CheckoutStep.TRANSFER_ACCEPTED_STARTED == checkoutStep)
        {
            // A transfer cancelled by the time it starts destroys the cart and closes the screen
            // at once.
            if (TransferCart.getInstance().isTransferCancelled())
            {
                resetCart();
                finishActivity();
            }
            else
            {
                // The redraw happens before the flags change. Until GOT_EVENT_DETAILS arrives,
                // refreshWhenLoaded stays blocked by awaitingEventDetails.
                refreshViews();
                awaitingEventDetails = true;
                transferInProgress = false;
            }
            return;
        }
        else if (CheckoutStep.GOT_EVENT_DETAILS == checkoutStep)
        {
            awaitingEventDetails = false;
            refreshViews();
            // Once the flag is cleared, refreshWhenLoaded redraws a second time, unless
            // transferInProgress is still set.
            refreshWhenLoaded();
            return;
        }
        else if (CheckoutStep.PURCHASE_COMPLETED == checkoutStep)
        {
            dismissShield();
            Event eventInfo = TransferCart.getInstance().getEvent();
            // The first order of the cart's event is shown; this needs an event with at least one
            // order.
            List<?> orderList = eventInfo.getOrders();
            Order order = (Order) orderList.get(0);
            Intent intent;
            // When the preference says the SDK is disabled, the ticket list is opened; otherwise
            // the order confirmation screen is opened, with the same extras in both cases.
            if(AppPreference.isTmxSdkDisabled(getApplicationContext()))
            {
                intent = new Intent(this, MyTicketsActivity.class);
            }
            else
            {
                intent = new Intent(this, OrderConfirmationActivity.class);
            }
            putOrderExtras(intent, order, eventInfo);

            // This request comes back through onActivityResult, which finishes this screen
            // whatever the result.
            startActivityForResult(intent, ActivityResultCode.ACTIVITY_CODE_HOME_ACTIVITY);
            return;
        }
        refreshWhenLoaded();
    }

    /**
     * The event is added only when present. The order extras need a signed-in member and a
     * selected delivery option, because their email and title are read without null checks.
     */
    private void putOrderExtras(Intent intent, Order order, Event event)
    {
        if (event != null)
        {
            intent.putExtra("BUNDLE_KEY_EVENT", event);
        }
        if (order != null)
        {
            intent.putExtra("BUNDLE_KEY_IS_TRANSFER", true);
            intent.putExtra("BUNDLE_KEY_ORDER_ID", order.getId());
            intent.putExtra("BUNDLE_KEY_ORDER_DISPLAY_ID", order.getDisplayId());
            intent.putExtra("BUNDLE_KEY_USERNAME", MemberPreference.getMember(getApplicationContext()).getEmail());
            intent.putExtra("BUNDLE_KEY_ORDER_DATE", order.getDate());
            intent.putExtra("BUNDLE_KEY_DELIVERY_OPTION_DESCRIPTION", TransferCart.getInstance().getSelectedDeliveryOption().getTitle());
            intent.putExtra("BUNDLE_KEY_MY_TICKET_VIEW", AbstractTicketsActivity.TicketNotificationType.RECENT_TRANSFER_ACCEPTED);
        }
    }

}
