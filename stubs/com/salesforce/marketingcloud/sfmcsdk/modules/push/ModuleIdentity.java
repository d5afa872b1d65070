// Stand-in for the push module's identity of the Salesforce Marketing Cloud SDK, which no registry
// serves. The profile id set here is the contact key of the module's registration.
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.registration.RegistrationManager;

public final class ModuleIdentity {

    private final RegistrationManager registrationManager;

    ModuleIdentity(RegistrationManager registrationManager) {
        this.registrationManager = registrationManager;
    }

    public void setProfileId(String profileId) {
        registrationManager.setContactKey(profileId);
    }

    public String getProfileId() {
        return registrationManager.getContactKey();
    }

    @Override
    public String toString() {
        return "ModuleIdentity(profileId=" + getProfileId() + ")";
    }
}
