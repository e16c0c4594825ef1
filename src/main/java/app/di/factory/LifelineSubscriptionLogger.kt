/*
 * Builds a LogLifelineSubscriptionStateRequest from the given flag, the stored device ID, device
 * identifiers, phone number, current time and active subscriptions, then sends it. The class is
 * its own ApiCallback, and request code 25 ties the reply to this request. Each callback method
 * acts only on that code, so replies carrying any other code are ignored.
 */
package app.di.factory

import android.content.Context
import app.api.ApiRequests
import app.api.ResponseCallback
import app.core2.ApiCallback
import app.core2.DeviceUtils
import app.network.Logger
import f.h.q
import lanvora.sdk.protobuf.LogLifelineSubscriptionStateRequest
import lanvora.sdk.protobuf.Response
import lanvora.sdk.utils.Prefs
import javax.inject.Inject

class LifelineSubscriptionLogger @Inject constructor(
    private val context: Context,
    private val network: ApiRequests
) : ApiCallback {

    fun logSubscriptionState(isLifeLineSubscribed: Boolean) {
        val deviceId = Prefs.getInstance().deviceID
        val imei = DeviceUtils.getImei(context)
        val meid = DeviceUtils.getMeid(context)
        val phoneNumber = DeviceUtils.getPhoneNumber(context)
        val subs = DeviceUtils.getActiveSubscriptions(context)

        val subRequestBuilder = LogLifelineSubscriptionStateRequest.newBuilder()
            .setSubscriptionStatus(isLifeLineSubscribed)
            .setPhoneNumber(phoneNumber)
            .setImei(imei.toString())
            .setDeviceId(deviceId.toString())
            .setMeid(meid.toString())
            .setTimestamp(System.currentTimeMillis())
        // When subs is null no subscriptions are added; otherwise each entry is converted by q.O
        // and appended in order.
        subs?.forEach { subInfo ->
            subRequestBuilder.addSubscriptions(q.O(subInfo))
        }
        // Nothing waits for the reply; the outcome is only logged through the callback methods
        // below.
        network.api.logLifelineSubscription(subRequestBuilder.build()).enqueue(
            ResponseCallback(this, 25)
        )

    }

    /**
     * An error Response is logged with its description, while onError below logs the failure
     * without one.
     */
    override fun onResponse(url: Int, errorResponse: Response) {
        when (url) {
            25 -> Logger.logErrorWithException(
                context,
                "Failed to log lifeline subscription state to server " + errorResponse.description,
                null
            )
        }
    }

    override fun onEvent(url: Int, response: Any) {
        when (url) {
            25 -> Logger.logInfo(
                context,
                "Successfully logged lifeline subscription state to server"
            )
        }
    }

    override fun onError(url: Int) {
        when (url) {
            25 -> Logger.logErrorWithException(
                context,
                "Failed to log lifeline subscription state to server",
                null
            )
        }
    }
}
