package com.dranotix.voltron.internal.response;

import java.util.List;

/**
 * The decisions of the personalization service: meta (the id it gives this device) and, for each
 * decision request, its actions.
 */
public class DecisionResponseBody {

    public Meta meta;
    public Data data;

    public static class Meta {
        public String monetateId;
    }

    public static class Data {
        public List<DecisionResponse> responses;
    }

    public static class DecisionResponse {
        public String requestId;
        public List<Action> actions;
    }

    public static class Action {
        /**
         * The values that the action sets in the app.
         */
        public ActionJson json;
        public List<ImpressionReporting> impressionReporting;
    }

    public static class ActionJson {
        public String onboardingStartURL;
        public boolean showSignInPopUp;
        public boolean shouldGenerateInboxMessageForFavorites;
        public boolean shouldReengageUserForAbandonedCart;
    }

    /**
     * An experience shown to this device, to be tracked.
     */
    public static class ImpressionReporting {
        public String experienceLabel;
        public String variantLabel;
        public List<String> tags;
    }
}
