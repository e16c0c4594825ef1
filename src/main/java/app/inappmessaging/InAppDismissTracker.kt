/*
 * Mirrors the click tracker for dismissals: it logs the dismissed message, records the lifeline
 * subscription as false for lifeline_campaign messages, and sends a campaign_msg_dismissed event
 * that carries no action URL.
 */
package app.inappmessaging

import android.os.Bundle
import app.di.factory.net.AppMessageDismissListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener
import com.google.firebase.inappmessaging.model.InAppMessage

abstract class InAppDismissTracker : FirebaseInAppMessagingDismissListener {

    override fun messageDismissed(appMessage: InAppMessage) {
        println("In App Message User Dismissed - ${appMessage.campaignMetadata?.campaignName}")
        // A subclass must also implement AppMessageDismissListener, or this cast throws
        // ClassCastException.
        val listener = this as AppMessageDismissListener
        if (
            appMessage.data?.containsKey("campaign_type") == true &&
            appMessage.data?.get("campaign_type") == "lifeline_campaign"
        ) {
            listener.appMsgLifelineUseCase.logSubscriptionState(isLifeLineSubscribed = false)
        }

        listener.analytics.firebaseAnalytics.logEvent(
            "campaign_msg_dismissed",
            Bundle().apply {
                putString("campaign_id", appMessage.campaignMetadata?.campaignId)
                putString("campaign_name", appMessage.campaignMetadata?.campaignName)
                putString("campaign_message_type", appMessage.messageType?.name)
                // Falls back to an empty string so the event always carries a campaign_type key.
                putString("campaign_type", appMessage.data?.get("campaign_type") ?: "")
            }
        )
    }
}
