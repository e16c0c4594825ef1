/*
 * Shows a 300x250 Nimbus banner inside the container passed to onCreateView and ties its presenter
 * to the fragment lifecycle. The loader reports through the inner NimbusListener. A response is
 * logged to analytics, a rendered presenter is stored in ad and given an event listener, and a
 * load error clears the container background and reports failure. Once stored, the presenter is
 * stopped on pause, started on resume and destroyed on destroy. The destroyed flag covers a render
 * that arrives after the fragment is gone.
 */
package ads.mpu

import ad.render.AdEvent
import ad.render.AdPresenter
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.network.Logger
import app.nimbus.AdLoader
import app.nimbus.NimbusException
import app.nimbus.request.AdRequest
import nimbus.response.AdResponse
import fenvavex.model.Format

class NimbusAdFragment: BaseMpuFragment() {
    private var container3: ViewGroup? = null
    private var placementId: String? = null
    private var ad: AdPresenter? = null
    /**
     * Set in onDestroy, so a presenter that is rendered afterwards is destroyed at once instead of
     * being kept.
     */
    private var destroyed = false
    private val fragment = this
    private val listener: NimbusListener = NimbusListener()
    private val adLoader: AdLoader = AdLoader()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        container3 = container
        container?.let {
            placementId = arguments?.getString("placement_id")
            // Each call builds a fresh request from the placement_id argument; a missing argument
            // gives a null placement id.
            val adRequest = AdRequest.forBanner(placementId, Format.SIZE_300X250, 7)
            // When a presenter survives from an earlier view, it is restarted rather than a second
            // ad being loaded.
            if (ad == null) {
                adLoader.loadAd(adRequest, container3!!, listener)
            } else {
                ad?.start()
            }
        }
        return this.container
    }

    override fun onDestroy() {
        destroyed = true
        ad?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // This is a no-op until onAdRendered has stored a presenter.
        ad?.stop()
    }

    override fun onResume() {
        super.onResume()
        ad?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class NimbusListener : AdLoader.AdLoadListener {
        override fun onError(e: NimbusException?) {
            Logger.logErrorWithException(
                fragment,
                "Error loading Nimbus ad: " + (e?.message) + "  -  " + (e?.type?.name),
                e
            )
            // A failed load leaves the container transparent and then reports failure to the base
            // fragment.
            clearBackground(fragment)
            onContentLoadFailed()
        }


        override fun onResponse(result: AdResponse?) {
            // Null response fields are stored as null strings, or as 0 and 0.0 for the numbers;
            // this bundle is nested under "bid" in the logged event.
            val bid = Bundle().apply {
                putString("auction_id", result?.auction_id)
                putString("content_type", result?.content_type)
                putString("network", result?.network)
                putInt("height", result?.height ?: 0)
                putInt("width", result?.width ?: 0)
                putString("placement_id", result?.placement_id)
                putString("type", result?.type)
                putString("impression_trackers", result?.trackers?.impression_trackers.contentToString())
                putString("markup", result?.markup)
                putInt("bid_in_cents", result?.bid_in_cents ?: 0)
                putDouble("bid_raw", result?.bid_raw ?: 0.0)
            }

            val event = Bundle().apply {
                putString("placement_id", result?.placement_id)
                putString("type", result?.type)
                putBundle("bid", bid)
            }
            getAnalytics(fragment).logEventWithParams("nimbus_ad_response", event)
        }

        override fun onAdRendered(presenter: AdPresenter?) {
            // Rendering can finish after onDestroy; the presenter is then released and never
            // stored, so nothing later starts it.
            if (destroyed) {
                presenter?.destroy()
                return
            }
            ad = presenter
            // One listener object handles both render errors and ad events for this presenter.
            presenter?.listeners()?.add(object : AdEvent.AdEventListener, NimbusException.ErrorListener {
                override fun onError(e: NimbusException) {
                    val event = Bundle().apply {
                        putString("placement_id", placementId)
                        putString("error_type", e.type.name)
                        putString("error_message", e.localizedMessage)
                    }
                    getAnalytics(fragment).logEventWithParams("nimbus_error_event", event)
                    clearBackground(fragment)
                    onContentLoadFailed()
                }

                override fun onAdEvent(adEvent: AdEvent) {
                    val event = Bundle().apply {
                        putString("placement_id", placementId)
                        putString("event_name", adEvent.name)
                    }
                    getAnalytics(fragment).logEventWithParams("nimbus_ad_event", event)
                    // Only LOADED and CLICKED reach the base fragment; every other event name is
                    // only logged.
                    when(adEvent.name) {
                        "LOADED"-> onContentViewed()
                        "CLICKED"-> onContentClick(null)
                        else-> { }
                    }
                }
            })
        }
    }

    private fun getAnalytics(fragment: NimbusAdFragment) =fragment.eventTracker.analytics

    private fun clearBackground(fragment: NimbusAdFragment) {
        try {
            val color = R.color.transparent
            // Does nothing when the fragment has no context; a missing color resource is logged
            // instead of thrown.
            fragment.context?.let { (fragment.container3 as ViewGroup?)?.setBackgroundColor(it.getColor(color)) }
        } catch (e: Resources.NotFoundException) {
            Logger.logErrorWithException(fragment, "Resource not found exception ${(e.message)}", null)
        }
    }

}
