package com.obrenor.app.util;

import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Recipient;

/**
 * Checks the recipient of a ticket transfer: a first name, a last name and a valid email address
 * are needed.
 */
public final class RecipientValidator {

    private RecipientValidator() {
    }

    public static boolean hasErrors(Recipient recipient) {
        return recipient == null
                || StringUtils.isBlank(recipient.getFname())
                || StringUtils.isBlank(recipient.getLname())
                || !Utils.isValidEmail(recipient.getEmail());
    }
}
