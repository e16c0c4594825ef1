/*
 * Logs a click on a Firebase in-app message to the console and to Firebase Analytics, and records
 * a lifeline subscription when the message's campaign_type is lifeline_campaign. A subclass must
 * also implement AppMessageClickListener, because the handler casts itself to that type to reach
 * the use case and analytics.
 */
package app.inappmessaging

import androidx.core.os.bundleOf
import app.di.factory.net.AppMessageClickListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

abstract class InAppClickTracker : FirebaseInAppMessagingClickListener {

    override fun messageClicked(
        appMessage: InAppMessage,
        action: Action
    ) {
        println("In App Message User Clicked - ${appMessage.campaignMetadata?.campaignName} - url= ${action.actionUrl}")
        // A subclass that does not implement AppMessageClickListener throws ClassCastException
        // here on every click.
        val listener = this as AppMessageClickListener
        if (
            appMessage.data?.containsKey("campaign_type") == true &&
            appMessage.data?.get("campaign_type") == "lifeline_campaign"
        ) {
            listener.appMsgLifelineUseCase.logSubscriptionState(isLifeLineSubscribed = true)
        }
        // log analytics
        listener.analytics.firebaseAnalytics.logEvent(
            "campaign_msg_clicked",
            bundleOf(
                "campaign_id" to appMessage.campaignMetadata?.campaignId,
                "campaign_name" to appMessage.campaignMetadata?.campaignName,
                "campaign_message_type" to appMessage.messageType?.name,
                "campaign_action_url" to action.actionUrl,
                "campaign_type" to (appMessage.data?.get("campaign_type") ?: "")
            )
        )
    }
}
