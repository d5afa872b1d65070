/*
 * Lists the markets, each with a display name and a market id. The constant's name is what
 * toString gives, and TMDiscoveryAPI builds its Koin scope id from it, so renaming a constant
 * changes stored and compared values as well as which scope a client uses. marketName and marketId
 * are separate fields, yet for some markets they hold the same constant.
 */
package com.dranotix.discoveryapi.enums

import com.dranotix.discoveryapi.AE_ID
import com.dranotix.discoveryapi.AE_NAME
import com.dranotix.discoveryapi.AT_ID
import com.dranotix.discoveryapi.AT_NAME
import com.dranotix.discoveryapi.AU_NAME
import com.dranotix.discoveryapi.BE_ID
import com.dranotix.discoveryapi.BE_NAME
import com.dranotix.discoveryapi.CA_NAME
import com.dranotix.discoveryapi.CH_ID
import com.dranotix.discoveryapi.CH_NAME
import com.dranotix.discoveryapi.CZ_ID
import com.dranotix.discoveryapi.CZ_NAME
import com.dranotix.discoveryapi.DE_ID
import com.dranotix.discoveryapi.DE_NAME
import com.dranotix.discoveryapi.DK_ID
import com.dranotix.discoveryapi.DK_NAME
import com.dranotix.discoveryapi.ES_ID
import com.dranotix.discoveryapi.ES_NAME
import com.dranotix.discoveryapi.FI_ID
import com.dranotix.discoveryapi.FI_NAME
import com.dranotix.discoveryapi.IE_NAME
import com.dranotix.discoveryapi.MX_NAME
import com.dranotix.discoveryapi.NL_ID
import com.dranotix.discoveryapi.NL_NAME
import com.dranotix.discoveryapi.NO_ID
import com.dranotix.discoveryapi.NO_NAME
import com.dranotix.discoveryapi.NZ_NAME
import com.dranotix.discoveryapi.PL_ID
import com.dranotix.discoveryapi.PL_NAME
import com.dranotix.discoveryapi.SE_ID
import com.dranotix.discoveryapi.SE_NAME
import com.dranotix.discoveryapi.UK_NAME
import com.dranotix.discoveryapi.US_NAME
import com.dranotix.discoveryapi.ZA_ID
import com.dranotix.discoveryapi.ZA_NAME

/**
 * The markets (countries) the app serves. The constant name is the country code and is what gets
 * stored and compared; marketName is the display name and marketId the market label (local name
 * with the English one, where it differs).
 */
enum class TMMarketDomain(val marketName: String, val marketId: String) {
    /**
     * For the first seven markets the id is the same constant as the name.
     */
    US(US_NAME, US_NAME),
    CA(CA_NAME, CA_NAME),
    MX(MX_NAME, MX_NAME),
    UK(UK_NAME, UK_NAME),
    IE(IE_NAME, IE_NAME),
    AU(AU_NAME, AU_NAME),
    NZ(NZ_NAME, NZ_NAME),
    /**
     * From here on each market has a separate id constant next to its name.
     */
    BE(BE_NAME, BE_ID),
    CZ(CZ_NAME, CZ_ID),
    DK(DK_NAME, DK_ID),
    DE(DE_NAME, DE_ID),
    ES(ES_NAME, ES_ID),
    NL(NL_NAME, NL_ID),
    NO(NO_NAME, NO_ID),
    AT(AT_NAME, AT_ID),
    PL(PL_NAME, PL_ID),
    ZA(ZA_NAME, ZA_ID),
    FI(FI_NAME, FI_ID),
    SE(SE_NAME, SE_ID),
    CH(CH_NAME, CH_ID),
    AE(AE_NAME, AE_ID)
}
