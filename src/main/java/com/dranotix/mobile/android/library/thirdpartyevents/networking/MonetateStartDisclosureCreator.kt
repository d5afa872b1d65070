package com.dranotix.mobile.android.library.thirdpartyevents.networking

import com.dranotix.android.shared.tracking.DisclosureUtil
import com.dranotix.voltron.param.Disclosure

/**
 * The disclosure sent when the Monetate decisions request goes out: the member and Monetate ids
 * and the signed-in state reach Monetate for personalising the app.
 */
class MonetateStartDisclosureCreator : DisclosureUtil.DisclosureCreator {

    override fun create(builder: Disclosure.Builder) {
        builder
            .version(1)
            .target("Monetate")
            .justificationType("MARKETING")
            .type("DISCLOSED")
            .addDisclosedPII("UNIQUE_IDENTIFIER")
    }
}
