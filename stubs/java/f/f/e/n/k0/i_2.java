// Stand-in for Firebase In-App Messaging's message model under its obfuscated name
// (f.f.e.n.k0.i_2); it is com.google.firebase.inappmessaging.model.InAppMessage.
package f.f.e.n.k0;

import com.google.firebase.inappmessaging.model.CampaignMetadata;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

public class i_2 extends InAppMessage {

    public i_2(MessageType messageType, CampaignMetadata campaignMetadata, Map<String, String> data) {
        super(messageType, campaignMetadata, data);
    }
}
