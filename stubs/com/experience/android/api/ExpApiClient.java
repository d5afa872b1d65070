// Stand-in for the Experience SDK's API client (com.experience.android.api.ExpApiClient), which no
// registry serves. No experience service stands behind it: every call fails with
// ExperienceException, as the real client does when the service cannot be reached.
package com.experience.android.api;

import com.experience.android.exception.ExperienceException;
import com.experience.android.model.TicketSystem;
import com.experience.android.model.UserInfo;
import com.experience.android.model.api.EventInfoResponse;

import java.util.List;

public class ExpApiClient {

    public List<EventInfoResponse> getEventInfos(List<String> eventIds, TicketSystem ticketSystem, UserInfo userInfo)
            throws ExperienceException {
        if (eventIds == null || ticketSystem == null || userInfo == null) {
            throw new ExperienceException("event ids, ticket system and user info are required");
        }
        throw new ExperienceException("Experience service is not available");
    }
}
