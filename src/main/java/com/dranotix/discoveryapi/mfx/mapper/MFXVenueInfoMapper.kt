package com.dranotix.discoveryapi.mfx.mapper

/**
 * Listed in useCaseMapperModule for the venue information pages of MFX markets; nothing reads
 * those pages yet, so it has no members.
 */
internal class MFXVenueInfoMapper
