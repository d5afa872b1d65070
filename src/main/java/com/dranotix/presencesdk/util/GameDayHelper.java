package com.dranotix.presencesdk.util;

import android.content.Context;

import com.dranotix.tickets.newarchitecture.gameday.GameDayManager;

/**
 * The game-day page: its URL is the one the SDK's game day manager holds (from the response
 * headers, else from the configuration).
 */
public final class GameDayHelper {

    private GameDayHelper() {
    }

    public static String getGameDayUrl(Context context) {
        return GameDayManager.getInstance().getGameDayUrl();
    }
}
