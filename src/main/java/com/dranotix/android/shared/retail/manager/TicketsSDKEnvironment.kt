/*
 * Maps ticket SDK environments to integer codes for storage, decodes those codes, and picks the
 * web environment that each SDK environment pairs with. Decoding scans every enum value and reuses
 * toInt, so both directions share one table.
 */
package com.dranotix.android.shared.retail.manager

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * The when has no else, so a new enum constant fails to compile until it gets a code. Codes must
 * stay unique, because decoding returns the first constant whose code matches.
 */
fun TicketsSDKSingleton.SDKEnvironment.toInt(): Int {
    return when(this) {
        TicketsSDKSingleton.SDKEnvironment.Production -> 0
        TicketsSDKSingleton.SDKEnvironment.Staging -> 1
        TicketsSDKSingleton.SDKEnvironment.StagingK8s -> 2
        TicketsSDKSingleton.SDKEnvironment.Preprod -> 3
        TicketsSDKSingleton.SDKEnvironment.QA -> 4
        TicketsSDKSingleton.SDKEnvironment.TeamProduction -> 9
        TicketsSDKSingleton.SDKEnvironment.TeamStaging -> 10
        TicketsSDKSingleton.SDKEnvironment.TeamPreprod -> 11
        TicketsSDKSingleton.SDKEnvironment.TeamQA -> 12
        TicketsSDKSingleton.SDKEnvironment.FastlyProduction -> 5
        TicketsSDKSingleton.SDKEnvironment.FastlyStaging -> 6
        TicketsSDKSingleton.SDKEnvironment.FastlyPreprod -> 7
        TicketsSDKSingleton.SDKEnvironment.FastlyQA -> 8
    }
}

/**
 * Decodes the codes written by toInt, including the Team codes 9 to 12 and the Fastly codes 5 to 8.
 * Any other value reads back as Production.
 */
fun ticketsSDKEnvironmentFromInt(value: Int): TicketsSDKSingleton.SDKEnvironment {
    // For example, 10 matches TeamStaging, while 13 matches nothing, so firstOrNull yields null
    // and Production is returned.
    return TicketsSDKSingleton.SDKEnvironment.values().firstOrNull { it.toInt() == value }
        ?: TicketsSDKSingleton.SDKEnvironment.Production
}

/**
 * The Team and Fastly variants collapse onto the same four web environments as the plain ones, and
 * StagingK8s maps to Staging, so a web environment cannot be mapped back to a single SDK
 * environment.
 */
fun TicketsSDKSingleton.SDKEnvironment.toWebEnvironment(): TicketsSDKSingleton.WebEnvironment {
    return when(this) {
        TicketsSDKSingleton.SDKEnvironment.Production -> TicketsSDKSingleton.WebEnvironment.Production
        TicketsSDKSingleton.SDKEnvironment.Staging -> TicketsSDKSingleton.WebEnvironment.Staging
        TicketsSDKSingleton.SDKEnvironment.StagingK8s -> TicketsSDKSingleton.WebEnvironment.Staging
        TicketsSDKSingleton.SDKEnvironment.Preprod -> TicketsSDKSingleton.WebEnvironment.Preprod
        TicketsSDKSingleton.SDKEnvironment.QA -> TicketsSDKSingleton.WebEnvironment.QA
        TicketsSDKSingleton.SDKEnvironment.TeamProduction -> TicketsSDKSingleton.WebEnvironment.Production
        TicketsSDKSingleton.SDKEnvironment.TeamStaging -> TicketsSDKSingleton.WebEnvironment.Staging
        TicketsSDKSingleton.SDKEnvironment.TeamPreprod -> TicketsSDKSingleton.WebEnvironment.Preprod
        TicketsSDKSingleton.SDKEnvironment.TeamQA -> TicketsSDKSingleton.WebEnvironment.QA
        TicketsSDKSingleton.SDKEnvironment.FastlyProduction -> TicketsSDKSingleton.WebEnvironment.Production
        TicketsSDKSingleton.SDKEnvironment.FastlyStaging -> TicketsSDKSingleton.WebEnvironment.Staging
        TicketsSDKSingleton.SDKEnvironment.FastlyPreprod -> TicketsSDKSingleton.WebEnvironment.Preprod
        TicketsSDKSingleton.SDKEnvironment.FastlyQA -> TicketsSDKSingleton.WebEnvironment.QA
    }
}
