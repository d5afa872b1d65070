package com.obrenor.app;

/**
 * Static access to the AppResources of the host. Until the host sets its own, the fixed values of
 * RawResources are used.
 */
public class ResourceFetcher {

    private static AppResources resources;

    public static void setResources(AppResources appResources) {
        resources = appResources;
    }

    public static AppResources getResources() {
        if (resources == null) {
            resources = new RawResources();
        }
        return resources;
    }

    public static String getUpcomingEventHeader() {
        return getResources().getUpcomingEventHeader();
    }

    public static String getArchiveEventHeader() {
        return getResources().getArchiveEventHeader();
    }

    public static String getTodayHeader() {
        return getResources().getTodayHeader();
    }

    public static String getTomorrowHeader() {
        return getResources().getTomorrowHeader();
    }

    public static String getAnyPriceOption() {
        return getResources().getAnyPriceOption();
    }

    /**
     * The label of the placeholder price (a price without an id) in the price lists: the "any
     * price" option text.
     */
    public static String getDefaultPriceLabel() {
        return getResources().getAnyPriceOption();
    }

    /**
     * The text shown in place of an amount for a price without an id: the "any price" option text.
     */
    public static String getUnavailablePriceText() {
        return getResources().getAnyPriceOption();
    }
}
