// Stand-in for Firebase In-App Messaging's campaign metadata (not served here): a is the campaign
// id, b its name.
package com.google.firebase.inappmessaging.model;

public class CampaignMetadata {

    public final String a;
    public final String b;

    public CampaignMetadata(String campaignId, String campaignName) {
        a = campaignId;
        b = campaignName;
    }

    public String getCampaignId() {
        return a;
    }

    public String getCampaignName() {
        return b;
    }
}
