/*
 * Runs the ticket redemption screen: it loads a redemption by the token in its arguments, shows
 * the offer, looks up the event behind the offer, and lets the user claim the tickets. onStart
 * sends a user who is not signed in to sign-in and otherwise fetches the redemption.
 * onRedemptionLoaded checks whether the redemption was already redeemed and by whom, and
 * showRedemption starts the event lookup, whose result reaches showEvent through onEventLoaded. A
 * claim ends in onClaimed, which opens the order and finishes the activity. onStop cancels all
 * pending tasks, and any error shows a dialog that leads back to the main order list.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.TmxSdkDelegate;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.ui.activity.AbstractTicketsActivity;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;
import com.dranotix.mobile.android.library.ui.activity.MyTicketsActivity;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.io.IOException;
import java.security.GeneralSecurityException;

import com.obrenor.app.ws.BookingHelper;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.ClaimResult;
import com.obrenor.app.ws.ClaimTask;
import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.util.DiscoveryImageUtilsForVoltron;
import com.dranotix.mobile.android.library.ui.common.LoginIntents;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.resale.Offer;
import com.obrenor.app.util.OfferFormatter;
import com.dranotix.mobile.android.library.R;
import com.obrenor.app.model.Redemption;
import com.obrenor.app.ws.RedemptionFetcher;
import com.obrenor.app.model.RedemptionImages;
import com.obrenor.app.model.RedemptionResponse;
import com.dranotix.android.shared.util.StringUtils;

/**
 * This fragment is used for the TicketRedemption flow.
 *
 * login, transfer the ticket, show the ticket.
 */

public class TicketRedemptionFragment extends Fragment implements RedemptionFetcher.RedemptionListener,
        ClaimTask.ClaimListener, BookingHelper.BookingCallback {

    /**
     * The view fields are filled lazily by their getters from rootView, so they are valid only
     * after onCreateView has run.
     */
    private PicassoImageView bannerImage;
    private PicassoImageView heroImage;

    private TextView titleView;
    private TextView eventDateView;
    private TextView quantityView;
    private TextView offerView;

    private Button claimButton;

    private RedemptionFetcher fetchTask;
    private ClaimTask claimTask;
    private View rootView;

    /**
     * Built in onEventLoaded and used by onClaimed to open the order; it stays null until the
     * event lookup succeeds.
     */
    private Event event;
    private BookingHelper eventLookup;
    private String redemptionTokenId;
    private Redemption redemption;
    /**
     * Both fields are set in onRedemptionLoaded; when the redemption is already redeemed,
     * showEvent opens the existing order instead of offering a claim.
     */
    private boolean alreadyRedeemed;
    private String orderId;

    /**
     * Target width passed to the image picker when choosing the hero image URL.
     */
    private final int imageSizePx = 320;

    public static TicketRedemptionFragment newInstance(Bundle args) {
        TicketRedemptionFragment f = new TicketRedemptionFragment();
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ticket_redemption, container, false);
        return rootView;
    }

    /**
     * Shows the banner, quantity and offer, using only the first offer in the cart. The event
     * lookup starts only when that offer carries an external event id; without one, the hero
     * image, title and claim button never appear.
     */
    private void showRedemption(RedemptionResponse response) {
        redemption = response.getRedemption();
        if (redemption == null) return;

        RedemptionImages img = redemption.getRedemptionImages();
        if (img != null && img.getImageNormal() != null && !StringUtils.isEmpty(img.getImageNormal().getUrl())) {
            getBannerImage().loadImage(img.getImageNormal().getUrl());
        }

        Cart cart = response.getCart();
        if (cart != null && !StringUtils.isEmpty(cart.getOffers())) {
            Offer o = cart.getOffers().get(0);
            // The plural form is chosen from the offer's quantity, and the same number is
            // formatted into the text; for example, 1 selects the singular form and 3 the plural
            // form.
            String quantity = getResources().getQuantityString(R.plurals.ticket_count, o.getQuantity(),
                    o.getQuantity());
            getQuantityView().setText(quantity);
            getOfferView().setText(OfferFormatter.formatOffer(getActivity(), o));
            if (!StringUtils.isEmpty(o.getExternalEventId())) {
                eventLookup = new BookingHelper(this);
                eventLookup.fetch(o.getExternalEventId());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A missing token or missing arguments leads straight to the error dialog, and no fetch
        // starts.
        Bundle args = getArguments();
        if (args != null) {
            redemptionTokenId = args.getString("KEY_REDEMPTION_TOKEN_ID");
        }

        if (redemptionTokenId == null) {
            showErrorDialog();
            return;
        }

        //check if user is logged in
        if (MemberPreference.getMember(getActivity().getApplicationContext()) == null) {
            Intent login = LoginIntents.createLoginIntent(getActivity());
            getActivity().startActivityForResult(login, ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
        } else {
            startFetch();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each task is cancelled and dropped so that no callback reaches the fragment after it
        // stops.
        if (fetchTask != null) {
            fetchTask.cancel();
            fetchTask = null;
        }
        if (claimTask != null) {
            claimTask.cancel();
            claimTask = null;
        }
        if (eventLookup != null) {
            eventLookup.cancel();
            eventLookup = null;
        }
    }

    public void startFetch() {
        fetchTask = new RedemptionFetcher(this);
        fetchTask.fetch(redemptionTokenId);
    }

    @Override
    public void onRedemptionLoaded(RedemptionResponse response) {
        Member m = MemberPreference.getMember(getActivity().getApplicationContext());
        // A null response shows nothing and opens no dialog.
        if (response != null) {
            // The status is compared with "redeemed" ignoring case.
            alreadyRedeemed = response.getRedemption().getRedemtionStatus().equalsIgnoreCase("redeemed");
            orderId = response.getOrderId();
            // Ownership is checked only for a redeemed redemption with a known member email: the
            // member's email, passed through Utils.encrypt, is compared ignoring case with the
            // stored address. A redeemed redemption without a signed-in member or email falls
            // through to the normal display.
            if (alreadyRedeemed && m != null && m.getEmail() != null) {
                try {
                    if (!Utils.encrypt(m.getEmail()).equalsIgnoreCase(response.getRedemption().getEmailAddress())) {
                        //redeemed and email does not match, show error
                        showEmailMismatchDialog();
                    } else {
                        //redeemed, but this is the correct user
                        showRedemption(response);
                    }

                } catch (GeneralSecurityException | IOException e) {
                    // If encryption fails, the generic error is shown instead of the email check
                    // result.
                    showErrorDialog();
                }
            } else {
                //not redeemed, show as normal
                showRedemption(response);
            }
        }
    }


    @Override
    public void onRedemptionError(Throwable t) {
        showErrorDialog();
    }

    /**
     * For an already redeemed redemption, showEvent goes straight to the order and sets up no
     * views.
     */
    private void showEvent(final Event event) {
        if (alreadyRedeemed) {
            openOrder(event, orderId);
            return;
        }

        getHeroImage().loadImage(event);
        getTitleView().setText(event.getShortTitle());
        getEventDateView().setText(event.getEventDateText());

        getClaimButton().setVisibility(View.VISIBLE);
        // On click, alreadyRedeemed is checked again; otherwise a claim for the token starts, and
        // its result comes back through onClaimed or onClaimError.
        getClaimButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (alreadyRedeemed) {
                    openOrder(event, orderId);
                } else {
                    claimTask = new ClaimTask(TicketRedemptionFragment.this);
                    claimTask.claim(redemptionTokenId);
                }

            }
        });

        if (event != null) {
            //track page views for event.
            Tracker tracker = SharedToolkit.getTracker();
            TrackerParams params = new TrackerParams();
            params.setEventParam(event);
            tracker.trackTicketRedemptionPageView(params);

            tracker.pageViewed(getActivity().getClass(), params);
        }
    }


    @Override
    public void onEventLoaded(DiscoveryEventDetailsData details) {
        // The event is built from the details returned by BookingHelper, and its name is used for
        // both the title and the short title.
        event = new Event();
        event.setTitle(details.name());
        event.setShortTitle(details.name());
        event.setId(details.id());
        //events can have multiple date strings
        event.setEventDateText(DateFormatter.getFormattedDateForDiscoveryEvent(details));

        //hero image width
        String imgurl = DiscoveryImageUtilsForVoltron.getDiscoveryImageLogic(details.images(), imageSizePx);
        event.setImageURL(imgurl);

        showEvent(event);
    }

    /**
     * A cancelled event lookup is treated like any other failure.
     */
    @Override
    public void onFetchCancelled() {
        showErrorDialog();
    }

    @Override
    public void onClaimError(Throwable t) {
        showErrorDialog();
    }

    @Override
    public void onClaimed(ClaimResult result) {
        // A null result does nothing. openOrder calls finish, which only schedules the activity to
        // close, so the tracking below still runs.
        if (result != null) {
            openOrder(event, result.getOrderId());
            if (event != null) {
                Tracker tracker = SharedToolkit.getTracker();
                TrackerParams params = new TrackerParams();
                params.setEventParam(event);

                // The redemption's source name, when present, is sent as the search term.
                if(!StringUtils.isEmpty(redemption.getSourceName())) {
                    params.setEventSearchTerm(redemption.getSourceName());
                }

                tracker.trackTicketRedemptionClaim(params);
            }
        }
    }

    /**
     * Opens the tickets of the order, in the legacy tickets view or through the TMX SDK.
     *
     * @param event     the event of the order.
     * @param orderId   id of the order.
     */
    private void openOrder(Event event, String orderId) {

        // The preference picks one of two paths: MyTicketsActivity with the event, order id and
        // notification type, or TmxSdkDelegate with only the order id. Either way, the activity is
        // finished afterwards.
        if(AppPreference.isTmxSdkDisabled(getActivity().getApplicationContext())) {
            Intent intent = new Intent(getActivity(), MyTicketsActivity.class);
            intent.putExtra("BUNDLE_KEY_EVENT", event);
            intent.putExtra("BUNDLE_KEY_ORDER_ID", orderId);

            // The notification type tells the tickets screen whether the tickets were claimed just
            // now or before this visit.
            if (alreadyRedeemed) {
                intent.putExtra("BUNDLE_KEY_MY_TICKET_VIEW", AbstractTicketsActivity.TicketNotificationType.REDEMPTION_ALREADYCLAIMED);
            } else {
                intent.putExtra("BUNDLE_KEY_MY_TICKET_VIEW", AbstractTicketsActivity.TicketNotificationType.REDEMPTION_NEWLYCLAIMED);
            }

            startActivity(intent);
        } else {
            TmxSdkDelegate.jumpToOrder(orderId, getActivity().getApplicationContext());
        }

        getActivity().finish();
    }

    private PicassoImageView getBannerImage() {
        if (bannerImage == null) {
            bannerImage = (PicassoImageView) rootView.findViewById(R.id.banner_image);
        }
        return bannerImage;
    }

    private PicassoImageView getHeroImage() {
        if (heroImage == null) {
            heroImage = (PicassoImageView) rootView.findViewById(R.id.hero_image);
        }
        return heroImage;
    }

    private TextView getTitleView() {
        if (titleView == null) {
            titleView = (TextView) rootView.findViewById(R.id.redemption_title);
        }
        return titleView;
    }

    private TextView getEventDateView() {
        if (eventDateView == null) {
            eventDateView = (TextView) rootView.findViewById(R.id.redemption_event_date);
        }
        return eventDateView;

    }

    private TextView getQuantityView() {
        if (quantityView == null) {
            quantityView = (TextView) rootView.findViewById(R.id.quantity);
        }
        return quantityView;
    }

    private TextView getOfferView() {
        if (offerView == null) {
            offerView = (TextView) rootView.findViewById(R.id.offer);
        }
        return offerView;

    }

    private Button getClaimButton() {
        if (claimButton == null) {
            claimButton = (Button) rootView.findViewById(R.id.claim_button);
        }
        return claimButton;
    }

    /**
     * Choosing the dialog's button finishes the redemption activity and opens the main activity on
     * its order list. The dialog is skipped when no activity is attached or the activity is
     * already finishing.
     */
    private void showErrorDialog() {
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                //close redemption flow
                getActivity().finish();
                //then return to main activity ( order list )
                startActivity(MainActivity.prepareIntent("DRAWER_MAIN_ORDERLIST"));
            }
        };

        if (getActivity() != null && !getActivity().isFinishing()) {
            Dialog errorDialog = AlertDialogBox.createNotificationDialog(getActivity(),
                    getString(R.string.error_title),
                    getString(R.string.error_message), l);

            errorDialog.show();
        }
    }

    /**
     * Works like showErrorDialog but explains that the redemption belongs to a different email; it
     * has the same button action and the same guard.
     */
    private void showEmailMismatchDialog() {
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                //close redemption flow
                getActivity().finish();
                //then return to main activity ( order list )
                startActivity(MainActivity.prepareIntent("DRAWER_MAIN_ORDERLIST"));
            }
        };

        if (getActivity() != null && !getActivity().isFinishing()) {
            Dialog errorDialog = AlertDialogBox.createNotificationDialog(getActivity(),
                    getString(R.string.email_mismatch_title),
                    getString(R.string.email_mismatch_message), l);

            errorDialog.show();
        }
    }
}
