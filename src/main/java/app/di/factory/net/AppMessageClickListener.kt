/*
 * Gives InAppClickTracker an analytics tracker and a LifelineSubscriptionLogger through injection,
 * adding no behaviour of its own.
 */
package app.di.factory.net

import app.di.factory.LifelineSubscriptionLogger
import app.inappmessaging.InAppClickTracker
import app.network.AnalyticsTracker
import javax.inject.Inject

class AppMessageClickListener @Inject constructor(
    val analytics: AnalyticsTracker,
    val appMsgLifelineUseCase: LifelineSubscriptionLogger
) : InAppClickTracker() {
}
