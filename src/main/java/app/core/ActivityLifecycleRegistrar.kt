/*
 * Logs each activity lifecycle step under the tag ActivityLifeCycle. Whenever an activity is
 * created or resumed, it also passes the three injected in-app message listeners to q.d().
 * register must be called from an activity before any of these callbacks run, and the registered
 * flag keeps a repeated call from adding the same callbacks twice.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.di.factory.net.AppMessageClickListener
import app.di.factory.net.AppMessageDismissListener
import app.di.factory.net.AppMessageImpressionListener
import app.network.Logger
import f.f.e.n.q

class ActivityLifecycleRegistrar constructor(
    clickListener: AppMessageClickListener,
    impressionListener: AppMessageImpressionListener,
    dismissListener: AppMessageDismissListener
) : Application.ActivityLifecycleCallbacks {
    val clickListener: AppMessageClickListener = clickListener
    val impressionListener: AppMessageImpressionListener = impressionListener
    val dismissListener: AppMessageDismissListener = dismissListener
    /**
     * Tracks registration for this instance only; a second ActivityLifecycleRegistrar would
     * register its own callbacks again.
     */
    private var registered = false

    /**
     * Registers these callbacks with the application, once. The launcher activity calls it before
     * its super.onCreate, so its own creation is seen too.
     */
    fun register(activity: Activity) {
        if (!registered) {
            activity.application.registerActivityLifecycleCallbacks(this)
            registered = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The same three calls are made again in onActivityResumed, so the listeners are handed
        // over every time any activity returns to the foreground, not only when it is first
        // created.
        q.d().a(this.clickListener)
        q.d().c(this.impressionListener)
        q.d().b(this.dismissListener)
        Logger.logDebugWithTag(
            "ActivityLifeCycle",
            "Activity Created " + activity.localClassName
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.logDebugWithTag(
            "ActivityLifeCycle",
            "Activity Destroyed " + activity.localClassName
        )
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.logDebugWithTag(
            "ActivityLifeCycle",
            "Activity Paused " + activity.localClassName
        )
    }

    override fun onActivityResumed(activity: Activity) {
        q.d().a(this.clickListener)
        q.d().c(this.impressionListener)
        q.d().b(this.dismissListener)
        Logger.logDebugWithTag(
            "ActivityLifeCycle",
            "Activity Resumed " + activity.localClassName
        )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.logDebugWithTag(
            "ActivityLifeCycle",
            "Activity SaveInstanceState " + activity.localClassName
        )
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.logDebugWithTag(
            "ActivityLifeCycle",
            "Activity Started " + activity.localClassName
        )
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.logDebugWithTag(
            "ActivityLifeCycle",
            "Activity Stopped " + activity.localClassName
        )
    }

}
