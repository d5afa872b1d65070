package com.dranotix.discoveryapi.mapper

/**
 * Listed in useCaseMapperModule for the id conversion lookups; nothing builds such a query yet,
 * so it has no members.
 */
internal class DiscoveryIDConversionQueryMapper
