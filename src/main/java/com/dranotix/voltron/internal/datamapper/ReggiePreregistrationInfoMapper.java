/*
 * Converts a preregistration response into PreregistrationData, building app minimum versions,
 * legal items, enabled events, localized markup and features. Most optional collections are
 * replaced by empty ones when missing, so the result carries empty lists or maps rather than nulls
 * for them. The body, its appMinVersion and its artistConfigurations are read without null checks,
 * so all three must be present. getBody is called afresh for each field read.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.PreregistrationData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.PreregistrationResponse;
import com.dranotix.voltron.internal.response.PreregistrationResponse.EventInfo;
import com.dranotix.voltron.internal.response.PreregistrationResponse.LegalItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReggiePreregistrationInfoMapper
    extends DataMapper<ApiResponse<PreregistrationResponse>, PreregistrationData> {

  @Override
  public PreregistrationData mapResponse(ApiResponse<PreregistrationResponse> response) {
    return mapMemberResponse(response);
  }

  private PreregistrationData mapMemberResponse(
      ApiResponse<PreregistrationResponse> preregistrationInfoDataAvatar) {

    // Both version strings are copied as they are, and appMinVersion must be non-null.
    PreregistrationData.AppMinVersion appMinVersion = PreregistrationData.AppMinVersion.builder()
        .android(preregistrationInfoDataAvatar.getBody().appMinVersion.android)
        .ios(preregistrationInfoDataAvatar.getBody().appMinVersion.ios)
        .build();

    List<PreregistrationData.LegalItem> legalItemList = new ArrayList<>();
    // Legal items are copied only when the list is non-null and non-empty; otherwise legalItemList
    // stays empty.
    if (preregistrationInfoDataAvatar.getBody().artistConfigurations.legalItems != null
        && preregistrationInfoDataAvatar.getBody().artistConfigurations.legalItems.size() > 0) {
      for (LegalItem legalItem : preregistrationInfoDataAvatar.getBody().artistConfigurations.legalItems) {
        legalItemList.add(PreregistrationData.LegalItem.builder()
            .id(legalItem.id)
            .linkURL(legalItem.linkURL)
            .isMandatory(legalItem.isMandatory)
            .isPreselected(legalItem.isPreselected)
            .build());
      }
    }

    // A null map of enabled events becomes an empty map, so the loop below runs zero times and
    // yields an empty list.
    Map<String, EventInfo> enabledEvents =
        preregistrationInfoDataAvatar.getBody().artistConfigurations.enabledEvents;
    if (null == enabledEvents) {
      enabledEvents = new HashMap<>();
    }
    List<PreregistrationData.EventInfo> eventInfoList = new ArrayList<>();

    Set<Map.Entry<String, EventInfo>> enabledEventsSet = enabledEvents.entrySet();
    // Each map entry becomes one EventInfo, with the map key used as the event id. The list order
    // follows the map's entrySet iteration order, which depends on the map implementation.
    for (Map.Entry<String, EventInfo> entry : enabledEventsSet) {
      EventInfo eventInfo = entry.getValue();
      eventInfoList.add(PreregistrationData.EventInfo.builder()
          .id(entry.getKey())
          .venueName(eventInfo.venueName == null?"":eventInfo.venueName)
          .eventDate(eventInfo.eventDate==null?"":eventInfo.eventDate)
          .venueLocation(eventInfo.venueLocation == null?"":eventInfo.venueLocation)
          .build());
    }

    // splash and confirmation stay null when localizedMarkup is absent, and both then fall back to
    // empty maps below.
    Map<String,String> splash = null;
    Map<String,String> confirmation = null;
    if (preregistrationInfoDataAvatar.getBody().artistConfigurations.localizedMarkup != null) {
      splash = preregistrationInfoDataAvatar.getBody().artistConfigurations.localizedMarkup.splash;
      confirmation = preregistrationInfoDataAvatar.getBody().artistConfigurations.localizedMarkup.confirmation;
    }
    if (splash == null) {
      splash = new HashMap<>();
    }
    if (confirmation == null) {
      confirmation = new HashMap<>();
    }

    PreregistrationData.LocalizedMarkup localizedMarkup = PreregistrationData.LocalizedMarkup.builder()
        .splash(splash)
        .confirmation(confirmation)
        .build();

    // A null features map also becomes an empty map, keeping features non-null in the result.
    Map<String, Boolean> features = preregistrationInfoDataAvatar.getBody().artistConfigurations.features;
    if (features == null) {
      features = new HashMap<>();
    }

    PreregistrationData.ArtistConfigurations artistConfigurations = PreregistrationData.ArtistConfigurations
        .builder()
        .enabledEvents(eventInfoList)
        .legalItems(legalItemList)
        .mobileEnabled(preregistrationInfoDataAvatar.getBody().artistConfigurations.mobileEnabled)
        .localizedMarkup(localizedMarkup)
        .features(features)
        .build();

    PreregistrationData preregistrationData = PreregistrationData.builder()
        .appMinVersion(appMinVersion)
        .artistConfigurations(artistConfigurations)
        .artistEnabled(preregistrationInfoDataAvatar.getBody().artistEnabled)
        .build();
    return preregistrationData;
  }
}
