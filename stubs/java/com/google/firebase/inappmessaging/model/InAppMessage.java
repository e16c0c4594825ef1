// Stand-in for Firebase In-App Messaging's message model (not served here); the obfuscated name
// f.f.e.n.k0.i_2 is the same model, with its fields a (type), b (campaign) and c (custom data).
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public class InAppMessage {

    public MessageType a;
    public CampaignMetadata b;
    public Map<String, String> c;

    public InAppMessage(MessageType messageType, CampaignMetadata campaignMetadata, Map<String, String> data) {
        a = messageType;
        b = campaignMetadata;
        c = data;
    }

    public MessageType getMessageType() {
        return a;
    }

    public CampaignMetadata getCampaignMetadata() {
        return b;
    }

    public Map<String, String> getData() {
        return c;
    }
}
