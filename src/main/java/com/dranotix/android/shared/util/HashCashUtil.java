package com.dranotix.android.shared.util;

import com.dranotix.common.HashCash;

import android.text.TextUtils;

/**
 * The proof-of-work puzzle that the ticket service set for this client (in {@link HashCash}),
 * whose solution goes with the ticket request.
 */
public final class HashCashUtil {

    private HashCashUtil() {
    }

    /** A puzzle is set and waits to be solved. */
    public static boolean hasClientPuzzle() {
        return !TextUtils.isEmpty(HashCash.getInstance().getPuzzle());
    }

    public static HashCash getClientPuzzle() {
        return HashCash.getInstance();
    }
}
