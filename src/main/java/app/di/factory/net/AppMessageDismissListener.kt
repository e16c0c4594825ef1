/*
 * Gives InAppDismissTracker an analytics tracker and a LifelineSubscriptionLogger through
 * injection, adding no behaviour of its own.
 */
package app.di.factory.net

import app.di.factory.LifelineSubscriptionLogger
import app.inappmessaging.InAppDismissTracker
import app.network.AnalyticsTracker
import javax.inject.Inject

class AppMessageDismissListener @Inject constructor(
    val analytics: AnalyticsTracker,
    val appMsgLifelineUseCase: LifelineSubscriptionLogger
) : InAppDismissTracker() {
}
