/*
 * Implements u.a: it prints the campaign name of each message passed in, then passes the campaign
 * id, name, message type and campaign type to firebaseAnalytics.a_5.zza under the name
 * campaign_msg_impression.
 */
package app.di.factory.net

import android.os.Bundle
import app.network.AnalyticsTracker
import f.f.e.n.k0.i_2
import f.f.e.n.u
import javax.inject.Inject

class AppMessageImpressionListener @Inject constructor(
    private val analytics: AnalyticsTracker
) : u {

    override fun a(appMessage: i_2) {
        println("In App Message User Impression Recorded  - ${appMessage.b?.b}")
        val params = Bundle().apply {
            putString("campaign_id", appMessage.b?.a)
            putString("campaign_name", appMessage.b?.b)
            putString("campaign_message_type", appMessage.a?.name)
            // A missing campaign_type becomes an empty string, while the other three values are
            // stored as null when absent.
            putString("campaign_type", appMessage.c?.get("campaign_type") ?: "")
        }
        analytics.firebaseAnalytics.a_5.zza("campaign_msg_impression", params)
    }
}
