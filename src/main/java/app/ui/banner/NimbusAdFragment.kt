/*
 * Shows a 320x50 banner ad inside the parent container and reports what happens to it to the
 * BannerFragment base and to analytics. onCreateView saves the parent container, builds a banner
 * request from the placement_id argument and hands it to the AdLoader together with the
 * AdCallback. The loader then answers through onError, onResponse and onAdRendered. A rendered
 * AdPresenter is kept in nimbusAd, stopped in onPause, started in onResume and destroyed in
 * onDestroy. The destroyed flag makes a render that arrives after onDestroy release its presenter
 * at once. Load errors and render errors both turn the parent container transparent and call
 * onContentLoadFailed.
 */
package app.ui.banner

import ad.render.AdEvent
import ad.render.AdEvent.AdEventListener
import ad.render.AdPresenter
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.network.Logger
import app.nimbus.AdLoader
import app.nimbus.AdLoader.AdLoadListener
import app.nimbus.NimbusException
import app.nimbus.NimbusException.ErrorListener
import app.nimbus.request.AdRequest
import nimbus.response.AdResponse
import fenvavex.model.Format
import java.util.Arrays

/**
 * Loads a Nimbus banner into the parent container and calls onContentLoadFailed on any load or render
 * error.
 */
class NimbusAdFragment : BannerFragment() {
    private var nimbusAd: AdPresenter? = null
    /**
     * Set in onDestroy and checked in onAdRendered, so a presenter that arrives late is destroyed
     * instead of kept.
     */
    private var destroyed = false
    /**
     * Logging calls inside AdCallback and its anonymous listener pass this, because there a bare
     * this would mean the callback object.
     */
    private val owner: NimbusAdFragment = this
    private var placementId: String? = null

    private fun makeBackgroundTransparent() {
        try {
            context?.let {
                adContainer?.setBackgroundColor(it.getColor(R.color.transparent))
            }
        } catch (e: Resources.NotFoundException) {
            Logger.logErrorWithException(owner, "Resource not found exception ${e.message}", null)
        }
    }

    /**
     * Holds the parent container only so that makeBackgroundTransparent can recolour it after an
     * error.
     */
    private var adContainer: ViewGroup? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The ad loads into the parent container, not this.container, and that container is what turns
        // transparent.
        adContainer = container
        // With a null parent no request is made, so no callback ever fires for this view.
        container?.let {
            // May be null when the fragment has no arguments; the same value is reused as
            // placement_id in the event and error logs.
            placementId = arguments?.getString("placement_id")
            val adRequest =
                AdRequest.forBanner(placementId, Format.SIZE_320X50, 5)
            // nimbusAd is already set when the view is recreated after a render, so the existing
            // presenter is restarted instead of loading a second ad.
            if (nimbusAd == null) {
                adLoader.loadAd(adRequest, container, callback)
            } else {
                nimbusAd?.start()
            }
        }
        return this.container
    }
    /**
     * The flag is raised before destroying, so a render delivered after this point is released in
     * onAdRendered.
     */
    override fun onDestroy() {
        destroyed = true
        nimbusAd?.let { it.destroy() }
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        nimbusAd?.let { it.stop() }
    }
    override fun onResume() {
        super.onResume()
        nimbusAd?.let { it.start() }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    private val callback = AdCallback()
    private val adLoader = AdLoader()
    private inner class AdCallback : AdLoadListener {
        // error may be null, and the safe calls then put the text "null" into the log message.
        override fun onError(error: NimbusException?) {
            Logger.logErrorWithException(
                owner,
                "Error loading Nimbus ad: ${error?.message}  -  ${error?.type?.name}", error)
            makeBackgroundTransparent()
            onContentLoadFailed()
        }
        // Only logs the bid; showing the ad happens later in onAdRendered. A null response yields
        // null strings, zeros for the numbers and "null" for the tracker list.
        override fun onResponse(response: AdResponse?) {
            // Log Nimbus ad response
            val bid = Bundle().apply {
                putString("auction_id", response?.auction_id)
                putString("content_type", response?.content_type)
                putString("network", response?.network)
                putInt("height", response?.height ?: 0)
                putInt("width", response?.width ?: 0)
                putString("placement_id", response?.placement_id)
                putString("type", response?.type)
                putString("impression_trackers", Arrays.toString(response?.trackers?.impression_trackers))
                putString("markup", response?.markup)
                putInt("bid_in_cents", response?.bid_in_cents ?: 0)
                putDouble("bid_raw", response?.bid_raw ?: 0.0)
            }
            // placement_id and type are repeated at the top level, and the full bid sits under the
            // nested "bid" key.
            val bundle = Bundle().apply {
                putString("placement_id", response?.placement_id)
                putString("type", response?.type)
                putBundle("bid", bid)
            }
            eventTracker.analytics.logEventWithParams(
                "nimbus_ad_response",
                bundle
            )
        }
        // A null presenter still clears nimbusAd and gets no listener.
        override fun onAdRendered(presenter: AdPresenter?) {
            if (destroyed) {
                presenter?.destroy()
                return
            }
            nimbusAd = presenter
            // One object serves as both the event listener and the error listener of the
            // presenter.
            presenter?.listeners()?.add(object : AdEventListener, ErrorListener {
                override fun onAdEvent(adEvent: AdEvent) {
                    // Log Nimbus ad event
                    val bundle = Bundle().apply {
                        putString("placement_id", placementId)
                        putString("event_name", adEvent.name)
                    }
                    eventTracker.analytics.logEventWithParams(
                        "nimbus_ad_event",
                        bundle
                    )
                    // Event names other than LOADED and CLICKED are logged only.
                    when (adEvent.name) {
                        "LOADED" -> {
                            onContentViewed()
                        }
                        "CLICKED" -> {
                            onContentClick(null)
                        }
                    }
                }
                override fun onError(error: NimbusException) {
                    // Log Nimbus ad error
                    val bundle = Bundle().apply {
                        putString("placement_id", placementId)
                        putString("error_type", error.type.name)
                        putString("error_message", error.localizedMessage)
                    }
                    eventTracker.analytics.logEventWithParams(
                        "nimbus_error_event",
                        bundle
                    )
                    makeBackgroundTransparent()
                    onContentLoadFailed()
                }
            })
        }
    }
}
