/*
 * Loads the cash-out options from the server when the view is created and stores them in
 * SdkApplication.cashoutOptions. Only after that does it attach a two-column grid adapter, so the
 * grid stays empty until the reply arrives. The adapter reports taps back through the listener
 * methods: showOptions opens a selection sheet with this fragment as its presenter, showInfo shows
 * a message, and onCashoutOption sends a top-up request. The top-up reply leads to analytics
 * events, an error message, or a success dialog with an optional sound. The injected fields are
 * filled by hand in onCreateView, before the first request uses them.
 */
package app.cashout2

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRequests
import app.api.ResponseCallback
import app.callback.Callback2
import app.cashout.CashoutAdapter
import app.cashout.listener.CashoutListener
import app.cashout.ui.CashOutSelectionFragment
import app.core2.ApiCallback
import app.deeplink.ContextUtils
import app.core2.DeviceUtils
import app.core2.SdkApplication
import app.deeplink.DialogUtils
import app.dialogs.CashOutSuccessDialog
import app.di3.DaggerAppComponent
import app.listeners2.CashoutOptionListener
import app.network.Logger
import app.settings.sync.AnalyticsHolder
import com.qlixar.rewards.R
import f.h.q
import f.h.z1
import lanvora.flavour.QlixarApplication
import lanvora.sdk.protobuf.CashoutOption
import lanvora.sdk.protobuf.CashoutOptionsResponse
import lanvora.sdk.protobuf.Response
import lanvora.sdk.utils.Prefs
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class CashOutFragment : Fragment(),
    app.cashout.listener.CashoutListener,
    app.listeners2.CashoutOptionListener,
    app.callback.Callback2 {

    /**
     * Assigned in onCreateView only after the options request is enqueued; initAdapter
     * dereferences it with !!, so it must be set by the time that reply is handled.
     */
    var recyclerView: RecyclerView? = null
    private var adapter: CashoutAdapter? = null

    /**
     * Marked for injection but assigned by hand in onCreateView from the application's component;
     * being lateinit, reading it before that assignment throws.
     */
    @Inject
    lateinit var network: ApiRequests

    @Inject
    lateinit var analytics: AnalyticsHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_cash_out, container, false)
        // A selection sheet restored after a recreation has lost its presenter.
        (parentFragmentManager.findFragmentByTag(CashOutSelectionFragment.TAG) as? CashOutSelectionFragment)?.presenter = this
        // The fragment must be attached to an activity here: otherwise network stays uninitialized
        // and its use in the request below throws.
        if (activity?.application != null) {
            with(activity?.application as QlixarApplication) {
                val appComponent = appComponent2 as DaggerAppComponent
                val core = appComponent.coreComponent
                // The ApiRequests instance comes from the core component's getEventLogger and the
                // analytics holder from getStatsRepository; the context result is only passed to
                // q.l and is not kept.
                val injectedNetwork = core.getEventLogger()
                q.l(injectedNetwork, "Cannot return null from a non-@Nullable component method")
                this@CashOutFragment.network = injectedNetwork
                q.l(core.getContext(), "Cannot return null from a non-@Nullable component method")
                val injectedAnalytics = core.getStatsRepository()
                q.l(injectedAnalytics, "Cannot return null from a non-@Nullable component method")
                this@CashOutFragment.analytics = injectedAnalytics
            }
        }

        val callback = object : ApiCallback {
            // Called with an error Response; the toast is wrapped so that an exception from it
            // still lets the message be logged, and the adapter is never attached, so the grid
            // stays empty.
            override fun onResponse(url: Int, error: Response) {
                try {
                    Toast.makeText(
                        activity,
                        activity?.getString(R.string.error_loading_cashouts),
                        Toast.LENGTH_LONG
                    ).show()
                } catch (ex: Exception) {
                }
                Logger.logErrorWithException(
                    this,
                    activity?.getString(R.string.error_loading_cashouts), null
                )
            }

            override fun onEvent(url: Int, response: Any) {
                // The options are kept in a shared static field rather than passed along, since
                // initAdapter hands the new adapter nothing but this fragment.
                SdkApplication.cashoutOptions = (response as CashoutOptionsResponse).optionsList
                initAdapter()
            }

            // Failures without a Response are ignored: no toast, no log, and the grid stays empty.
            override fun onError(url: Int) {}
        }

        // Request code 18 is handed back as url to each callback method; the request starts before
        // the RecyclerView is looked up below.
        network.api.cashoutOptions.enqueue(ResponseCallback(callback, 18))

        recyclerView = root.findViewById(R.id.cash_out_recycler_view)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = GridLayoutManager(activity, 2)

        return root
    }

    /**
     * Each reply creates a fresh adapter that replaces any previous one.
     */
    private fun initAdapter() {
        adapter = CashoutAdapter(this)
        recyclerView!!.adapter = adapter
    }

    override fun showOptions(options: List<CashoutOption?>) {
        // The options reach the selection sheet through a static field rather than fragment
        // arguments, so they must be set before show.
        QlixarApplication.cashoutOptions2 = options
        CashOutSelectionFragment().also { sheet ->
            sheet.presenter = this
            // Shown under TAG so that onCreateView can find the sheet after recreation and give it
            // back its presenter.
            sheet.show(parentFragmentManager, CashOutSelectionFragment.TAG)
        }
    }

    override fun showInfo(option: CashoutOption) {
        DialogUtils.showMessage(
            activity, CashoutAdapter.labelFor(option),
            option.giftCardInfo
        )
    }

    override fun onCashoutOption(option: CashoutOption) {
        val params = Bundle()
        // The lowercased label identifies the option in every event below; a label "Gift Card"
        // becomes "gift card".
        params.putString("identifier", CashoutAdapter.labelFor(option).lowercase(Locale.getDefault()))

        (activity?.application as QlixarApplication).analyticsHolder.analytics.firebaseAnalytics.a_5.zza(
            "cashout_item_clicked",
            params
        )
        val callback = object : ApiCallback {
            override fun onResponse(url: Int, errorResponse: Response) {
                // The same params bundle is reused, so the failure event carries both identifier
                // and error_message.
                params.putString("error_message", errorResponse.description)
                analytics.analytics.firebaseAnalytics.a_5.zza(
                    "cashout_failed",
                    params
                )
                // The server's title and description are shown to the user as well as logged.
                DialogUtils.showMessage(
                    activity,
                    errorResponse.title,
                    errorResponse.description
                )
                Logger.logErrorWithException(
                    this,
                    "url: " + url + " Error Response: " + errorResponse.description,
                    null
                )
            }

            override fun onEvent(url: Int, response: Any) {
                (response as Response).let {
                    val msg = it.description
                    val title = it.title
                    Logger.logInfoWithTag(
                        javaClass.simpleName,
                        "top up success"
                    )
                    // The dialog is shown only while the fragment is still attached when the
                    // success reply arrives.
                    if (isAdded) showResultDialog(title, msg)
                    analytics.analytics.firebaseAnalytics.a_5.zza(
                        "cashout_successful",
                        params
                    )
                    // The key includes Date().toString(), which has one-second resolution, so
                    // cash-outs in different seconds produce different keys, each with the same
                    // date text as its value.
                    z1.F("last_cash_out_" + Date().toString(), Date().toString())
                }
            }

            // Failures without a Response are only logged; the user sees no dialog.
            override fun onError(url: Int) {
                Logger.logErrorWithException(this, "onError(url: Int): $url", null)
            }
        }
        // Sends option.id with the device's active subscriptions; requireContext throws if the
        // fragment is detached when the tap is handled.
        network.sendTopup(
            callback, option.id, DeviceUtils.getActiveSubscriptions(requireContext())
        )
    }

    override fun call() {
        Logger.logDebugWithTag(
            CashOutFragment::class.java.simpleName, "on close dialog"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * MediaPlayer.create can return null, hence the safe calls; the player releases itself on
     * completion, and any exception from sound setup is swallowed so the dialog is still shown.
     */
    private fun showResultDialog(title: String, message: String) {
        try {
            if (Prefs.getInstance().sound) {
                val mp =
                    MediaPlayer.create(activity, R.raw.cashout)
                mp?.setOnCompletionListener { it.release() }
                mp?.start()
            }
        } catch (e: Exception) {
        }
        CashOutSuccessDialog().apply {
            // The dialog theme is resolved from the dialogTheme attribute of the application's
            // theme.
            setStyle(
                DialogFragment.STYLE_NO_TITLE,
                ContextUtils.getThemeResourceId(SdkApplication.instance, R.attr.dialogTheme)
            )
            // CashOutSuccessDialog receives the reply's title and description under the keys
            // "title" and "message".
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
            show(this@CashOutFragment.parentFragmentManager, CashOutSuccessDialog.TAG)
        }
    }
}
