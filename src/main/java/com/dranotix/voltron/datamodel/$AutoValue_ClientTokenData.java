/*
 * Holds one required client token string as an immutable value with value-based equality, hashing
 * and text form. The nested Builder collects the token, and build() passes it to the concrete
 * AutoValue_ClientTokenData subclass. A null token is rejected when set on the builder and again
 * in the constructor.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_ClientTokenData extends ClientTokenData {

    private final String clientToken;

    $AutoValue_ClientTokenData(
            String clientToken) {
        if (clientToken == null) {
            throw new NullPointerException("Null clientToken");
        }
        this.clientToken = clientToken;
    }

    @Override
    public String clientToken() {
        return clientToken;
    }

    @Override
    public String toString() {
        return "ClientTokenData{"
                + "clientToken=" + clientToken
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ClientTokenData) {
            ClientTokenData that = (ClientTokenData) o;
            return (this.clientToken.equals(that.clientToken()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The result is 1000003 XOR the token's hash; for the token "a" (hash 97) that gives
        // 999970.
        int h = 1;
        h *= 1000003;
        h ^= clientToken.hashCode();
        return h;
    }

    static class Builder extends ClientTokenData.Builder {
        private String clientToken;
        Builder() {
        }
        @Override
        public ClientTokenData.Builder clientToken(String clientToken) {
            if (clientToken == null) {
                throw new NullPointerException("Null clientToken");
            }
            this.clientToken = clientToken;
            return this;
        }
        @Override
        public ClientTokenData build() {
            // The exception is reached only when clientToken() was never called, because the
            // setter already rejects null.
            String missing = "";
            if (clientToken == null) {
                missing += " clientToken";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ClientTokenData(
                    this.clientToken);
        }
    }

}
