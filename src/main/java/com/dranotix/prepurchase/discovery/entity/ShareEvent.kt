/*
 * Carries text to share, optionally with the discovery entity it concerns and a page type that
 * defaults to Default.
 */
package com.dranotix.prepurchase.discovery.entity

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.prepurchase.action.TMPageType

data class ShareEvent(val shareText: String?,
                      val entity: DiscoveryAbstractEntity? = null,
                      val pageType: TMPageType = TMPageType.Default)
