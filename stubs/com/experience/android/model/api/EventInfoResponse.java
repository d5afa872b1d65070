// Stand-in for the Experience SDK's event info (com.experience.android.model.api), which no
// registry serves: the experience offers of one event, as the API client returns them.
package com.experience.android.model.api;

public class EventInfoResponse {
}
