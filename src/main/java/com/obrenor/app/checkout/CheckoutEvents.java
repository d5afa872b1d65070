/*
 * Shares one wallet load among all screens listening to a cart session. The session stores the
 * loaded methods, and each result is passed to every listener. walletRequest marks a load in
 * flight, so later subscribers join that load instead of starting another. Unsubscribing the last
 * listener cancels a running load.
 */
package com.obrenor.app.checkout;

import android.os.Handler;
import android.os.Looper;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.ws.AchAccountService;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.MemberPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The events of one cart session for the screens subscribed to it. Subscribing while the session
 * holds no payment methods loads the signed-in member's wallet; the methods are kept in the
 * session and handed to every subscriber (onPaymentMethodsLoaded / onPaymentMethods), a failed
 * load goes to onFailure, and onLoadComplete ends either. With methods already held, a new
 * subscriber gets them at once.
 */
public class CheckoutEvents {

    private final CartSession                   session;
    /**
     * Copy-on-write, so the callbacks can loop over it while screens subscribe or unsubscribe;
     * each loop sees the list as it stood when the loop began.
     */
    private final List<CheckoutListener>        listeners = new CopyOnWriteArrayList<>();
    private DataActionHandler                   walletRequest;

    CheckoutEvents(CartSession session) {
        this.session = session;
    }

    public void subscribe(final CheckoutListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        final List<PaymentMethod> held = session.getPaymentMethods();
        // An empty list counts as nothing held, so with an empty wallet each new subscriber starts
        // another load.
        if (held != null && !held.isEmpty()) {
            // Posting to the main looper delivers the held methods after subscribe has returned;
            // this path never calls onSelectPaymentMethod.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onPaymentMethodsLoaded(new ArrayList<>(held));
                    listener.onPaymentMethods(new ArrayList<>(held));
                    listener.onLoadComplete();
                }
            });
        } else if (walletRequest == null) {
            loadWallet();
        }
    }

    public void unsubscribe(CheckoutListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && walletRequest != null) {
            walletRequest.cancel();
            walletRequest = null;
        }
    }

    private void loadWallet() {
        Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
        walletRequest = AchAccountService.getWallet(member, new DataCallback<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                // A result that is not a List counts as an empty wallet and is stored like one.
                List<PaymentMethod> methods = result instanceof List
                        ? new ArrayList<>((List<PaymentMethod>) result) : new ArrayList<PaymentMethod>();
                // Stored before any listener is told, so a screen that reads the session from its
                // callback sees the new methods.
                session.setPaymentMethods(methods);
                for (CheckoutListener listener : listeners) {
                    // Each callback gets its own copy, so a screen that changes its list touches
                    // neither the session nor the other screens.
                    listener.onPaymentMethodsLoaded(new ArrayList<>(methods));
                    listener.onPaymentMethods(new ArrayList<>(methods));
                    if (session.getSelectedPaymentMethod() == null) {
                        listener.onSelectPaymentMethod();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                for (CheckoutListener listener : listeners) {
                    listener.onFailure(throwable);
                }
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onFinish() {
                // Cleared before onLoadComplete, so a subscribe made from that callback starts a
                // new load rather than waiting on the finished one.
                walletRequest = null;
                for (CheckoutListener listener : listeners) {
                    listener.onLoadComplete();
                }
            }
        });
    }
}
