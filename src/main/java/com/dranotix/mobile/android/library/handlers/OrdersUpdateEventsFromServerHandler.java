/*
 * Fetches the member's orders from the server and passes the outcome to a single
 * OrdersUpdateFromServerListenter. start checks for a current OAuth string. When there is none, it
 * stores the member and hands itself to SharedToolkit as the OAuth listener; either OAuth callback
 * then fetches for that stored member. Each fetch first cancels any request still held in handler,
 * so only one request is tracked at a time.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.voltron.Identity;

import timber.log.Timber;

public class OrdersUpdateEventsFromServerHandler  implements DataCallback<AdapterListEvent>, FetchOAuthListener {


    OrdersUpdateFromServerListenter listenter;
    DataActionHandler handler;
    /**
     * Saved by onUpdateLogin because onOAuthFetched and onOAuthFailure take no arguments and must
     * still know whom to fetch for.
     */
    Member mMember;

    public OrdersUpdateEventsFromServerHandler(OrdersUpdateFromServerListenter lister) {
        this.listenter = lister;
    }

    public void start(Member member) {
        if(Identity.getInstance().getCurrentOauthString() == null) {
            onUpdateLogin(member);
        } else {
            fetchMyOrders(member);
        }
    }

    public void onUpdateLogin(Member member) {
        mMember = member;
        SharedToolkit.onUpdateLogin(this, getClass().getSimpleName());
    }

    private void fetchMyOrders(Member member) {
        if (handler != null) {
            cancel();
        }
        handler = DataServices.getMyEventsFromServer(member, this);
    }

    @Override
    public void onProgress(Progress progress) {
        //NoOp
    }

    @Override
    public void onOAuthFetched() {
        fetchMyOrders(mMember);
    }

    @Override
    public void onOAuthFailure() {
        // A failed OAuth refresh starts the fetch just as a successful one does.
        fetchMyOrders(mMember);
    }


    @Override
    public void onSuccess(AdapterListEvent list) {
            // A null result is dropped and the listener hears nothing from onSuccess in that case.
            if (list != null) {
                Timber.i("UpdateMyEventsHandler.onSuccess has results: %s", list.getList().size());
                listenter.onOrdersFromServerSuccess(list);
            }
    }

    @Override
    public void onFailure(Throwable throwable) {
        listenter.onOrdersFromServerFailure(throwable);
    }

    @Override
    public void onFinish() {
        listenter.onOrdersFromServerFinish();
    }

    public interface OrdersUpdateFromServerListenter {
        void onOrdersFromServerSuccess(AdapterListEvent list);
        void onOrdersFromServerFailure(Throwable throwable);
        void onOrdersFromServerFinish();
    }

    public void cancel() {
        if(handler != null) {
            handler.cancel();
        }
        // Cleared after cancelling, so a later fetchMyOrders does not try to cancel a request that
        // has already been cancelled.
        handler = null;
    }


}
