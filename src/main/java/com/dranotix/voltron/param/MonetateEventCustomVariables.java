package com.dranotix.voltron.param;

import java.util.List;

/**
 * Variables of the app (platform, version, sign-in state, ...) that decisions may depend on.
 */
public class MonetateEventCustomVariables extends MonetateEvent {

    public List<CustomVariable> customVariables;

    public MonetateEventCustomVariables() {
        super("monetate:context:CustomVariables");
    }
}
