/*
 * Signs in with credentials fixed at construction, in the market stored in member preferences when
 * the request runs; the result arrives at the callback given to execute.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;

/**
 * Signs in with the given credentials, in the member's stored market.
 */
public class SignInAction extends TmAppDataAction<Member> {
    private final String username;
    private final String password;

    public SignInAction(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected PendingResult<Member> doRequest() throws DataOperationException {
        // Read here rather than in the constructor, so a market stored between building and
        // executing the action is the one used.
        int marketId = MemberPreference.getMemberMarketId(SharedToolkit.getApplicationContext());
        return getDataManager().signIn(username, password, marketId, callback);
    }
}
