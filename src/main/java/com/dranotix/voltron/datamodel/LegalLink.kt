/*
 * Carries one legal link's title, address and event label, each nullable.
 */
package com.dranotix.voltron.datamodel

data class LegalLink(val title: String?,
                     val link: String?,
                     val eventLabel: String?)
