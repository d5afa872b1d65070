/*
 * Data action that registers a new member. It keeps the name, email, password, country id and post
 * code passed to the constructor and, when run, forwards them with the current market id and the
 * callback to the data manager's signUp.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

public class SignUpAction extends TmAppDataAction<Member> {
    private String name;
    private String email;
    private String password;
    private int countryId;
    private String postCode;

    public SignUpAction(String name, String email, String password, int countryId, String postCode) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.countryId = countryId;
        this.postCode = postCode;
    }

    @Override
    protected PendingResult<Member> doRequest() throws DataOperationException {
        // The market id is read when the request runs, not when the action is built.
        return this.getDataManager().signUp(name, email, password, countryId, postCode, MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()), this.callback);
    }
}
