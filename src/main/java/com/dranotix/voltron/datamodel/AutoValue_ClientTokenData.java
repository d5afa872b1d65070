/*
 * Final concrete subclass that passes clientToken straight to its abstract superclass constructor.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_ClientTokenData extends $AutoValue_ClientTokenData {

    AutoValue_ClientTokenData(String clientToken) {
        super(clientToken);
    }
}
