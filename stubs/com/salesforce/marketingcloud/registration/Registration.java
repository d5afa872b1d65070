// Stand-in for com.salesforce.marketingcloud.registration.Registration of the Salesforce Marketing
// Cloud SDK, which no registry serves: one snapshot of this device's registration.
package com.salesforce.marketingcloud.registration;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's registration also carries values this stub lacks, such as the app and SDK versions,
 * the platform and the time zone.
 */
public final class Registration {

    private final String deviceId;
    private final String contactKey;
    private final String systemToken;
    private final String locale;
    private final Set<String> tags;
    private final Map<String, String> attributes;

    Registration(String deviceId, String contactKey, String systemToken, String locale,
                 Set<String> tags, Map<String, String> attributes) {
        this.deviceId = deviceId;
        this.contactKey = contactKey;
        this.systemToken = systemToken;
        this.locale = locale;
        this.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
    }

    public String deviceId() { return deviceId; }
    public String contactKey() { return contactKey; }
    public String systemToken() { return systemToken; }
    public String locale() { return locale; }
    public Set<String> tags() { return tags; }
    public Map<String, String> attributes() { return attributes; }
}
