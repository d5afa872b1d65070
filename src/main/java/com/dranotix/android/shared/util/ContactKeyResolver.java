/*
 * Derives a user's contact key: either the HMAC ID as given, or the business unit ID and the email
 * joined by a hyphen, chosen by a flag fixed at construction. The three constructors fill the same
 * final fields from plain values, from a UserAccountData, or from a Member whose email is
 * decrypted first.
 */
package com.dranotix.android.shared.util;

import android.text.TextUtils;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Member;
import com.dranotix.voltron.datamodel.UserAccountData;

import timber.log.Timber;

public class ContactKeyResolver {

    private final String email;
    private final String businessUnitID;
    private final String hmacId;
    private final boolean useHmacAsContactKey;

    public ContactKeyResolver(String email, String hmacId, String businessUnitID, boolean useHmacAsContactKey) {
        this.email = email;
        this.hmacId = hmacId;
        this.businessUnitID = businessUnitID;
        this.useHmacAsContactKey = useHmacAsContactKey;
    }

    public ContactKeyResolver(UserAccountData userAccountData, String businessUnitID, boolean useHmacAsContactKey) {
        email = userAccountData.email();
        hmacId = userAccountData.hmacId();
        this.businessUnitID = businessUnitID;
        this.useHmacAsContactKey = useHmacAsContactKey;
    }

    /**
     * A decryption failure is swallowed and leaves the email empty, so buildContactKey then yields
     * "" instead of throwing.
     */
    public ContactKeyResolver(Member member, String hmacId, String businessUnitID, boolean useHmacAsContactKey) {
        this.hmacId = hmacId;
        String decryptedEmail = "";
        try {
            decryptedEmail = Utils.decrypt(member.getEmail());
        } catch (Exception ignore) {
        }
        this.email = decryptedEmail;
        this.businessUnitID = businessUnitID;
        this.useHmacAsContactKey = useHmacAsContactKey;
    }

    /**
     * With the flag off, buildContactKey runs twice, once for the log and once for the result;
     * both give the same value because every field is final.
     */
    public String getContactKey() {
        if (useHmacAsContactKey) {
            Timber.i("GLOBAL SFMC: Get Contact Key %s", hmacId);
            return hmacId;
        } else {
            Timber.i("GLOBAL SFMC: Get Contact Key %s", buildContactKey());
            return buildContactKey();
        }
    }

    private String buildContactKey() {
        String contactKey;
        // Contact key is "<businessUnitID>-<email>", or empty when there is no email
        if (TextUtils.isEmpty(email)) {
            contactKey = "";
        } else {
            // E.g. business unit "BU1" and email "u" give "BU1-u"; businessUnitID must be non-null
            // here, because concat is called on it.
            contactKey = businessUnitID.concat("-").concat(email);
        }
        return contactKey;
    }
}
