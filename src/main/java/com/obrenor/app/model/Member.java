/*
 * A mutable profile of the signed-in member: identity, names, postcode, language, country, market
 * and an access token with its expiry. getFullName falls back to joining the first and last names
 * when no full name is stored. setOAuthToken turns a lifetime in seconds into an absolute expiry
 * time.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A signed-in member. Email and password are held in the encrypted form in which they are stored.
 */
public class Member implements Serializable {

    private String tapId;
    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String fullName;
    private String postcode;
    private String language;
    private String hmacId;
    /**
     * Both country and marketId start at -1 rather than 0 until set.
     */
    private int country = -1;
    private int marketId = -1;
    private String oAuthToken;
    /**
     * Epoch milliseconds. It stays 0 until setOAuthToken is called, and that setter is the only
     * one, so token and expiry always change together.
     */
    private long oAuthTokenExpiresAt;

    public String getTapId() {
        return tapId;
    }

    public void setTapId(String tapId) {
        this.tapId = tapId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * The stored full name, or first and last name joined by a space when none was stored.
     */
    public String getFullName() {
        // A blank stored name such as "  " also takes the fallback. For example, first "Ana" with
        // last "Ruiz" gives "Ana Ruiz", "Ana" with a null last name gives "Ana", and two nulls
        // give "".
        if (fullName == null || fullName.trim().isEmpty()) {
            StringBuilder b = new StringBuilder();
            if (firstName != null) {
                b.append(firstName);
            }
            if (lastName != null) {
                // The space is added only when something precedes it, so a missing or empty first
                // name gives no leading space.
                if (b.length() > 0) {
                    b.append(' ');
                }
                b.append(lastName);
            }
            return b.toString();
        }
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getHmacId() {
        return hmacId;
    }

    public void setHmacId(String hmacId) {
        this.hmacId = hmacId;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    /**
     * Keeps the access token and the time at which it expires, expiresIn seconds from now.
     */
    public void setOAuthToken(String oAuthToken, long expiresIn) {
        this.oAuthToken = oAuthToken;
        // Converts the seconds into milliseconds from now. For example, expiresIn 3600 called at
        // time T stores T + 3,600,000.
        this.oAuthTokenExpiresAt = System.currentTimeMillis() + expiresIn * 1000L;
    }

    public String getOAuthToken() {
        return oAuthToken;
    }

    public long getOAuthTokenExpiresAt() {
        return oAuthTokenExpiresAt;
    }

    @Override
    public String toString() {
        // Prints the tap id, names, country and market id; the email, password, hmac id and token
        // are left out.
        return "member{" + tapId + "," + firstName + "," + lastName + "," + country + "," + marketId + "}";
    }
}
