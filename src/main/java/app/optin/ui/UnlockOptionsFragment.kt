package app.optin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import androidx.annotation.Nullable
import androidx.fragment.app.DialogFragment
import app.data.LockscreenTracker
import app.R
import app.lockscreen.LockscreenManager
import app.lockscreen.ViewIds
import javax.inject.Inject
import lanvora.sdk.protobuf.LockscreenType
import lanvora.sdk.utils.Prefs
import lanvora.sdk.views.CustomFontButton

/**
 * Fragment which displays UI for setting the unlock type to either:
 *
 * - Hold down to unlock
 * - Swipe to unlock
 */
class UnlockOptionsFragment : DialogFragment(), View.OnClickListener {
    /**
     * [Prefs] object
     */
    @Inject
    lateinit var prefs: Prefs
    /**
     * [LockscreenTracker] object
     */

    @Inject
    lateinit var analytics: LockscreenTracker

    /**
     * A null view matches no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.cancel_action -> {
                // Dismiss this fragment
                dismiss()
            }
            // Only the hold button is tested, so if neither button is ticked, swipe is saved.
            ViewIds.ok_action -> {
                // Get layout
                val view: View = requireView()

                // Get RadioButton for hold to unlock
                val optionHoldToUnlock: RadioButton =
                    view.findViewById(ViewIds.optionHoldToUnlock)

                // Depending on whether the user ticked the hold to unlock RadioButton, set the
                // lockscreen unlock type in [Prefs] to hold to unlock or swipe to unlock
                // respectively
                if (optionHoldToUnlock.isChecked) {
                    prefs.setLockScreenUnlockType(LockscreenType.HOLD_TO_UNLOCK)
                } else {
                    prefs.setLockScreenUnlockType(LockscreenType.SWIPE_TO_UNLOCK)
                }

                // Get lockscreen unlock type to perform actions based on its value
                val lockscreenType: LockscreenType? =
                    prefs.lockScreenUnlockType

                // Set event parameters depending on lockscreenUnlockType
                val bundle = Bundle()
                // The event uses the value read back from prefs, not the button; anything other
                // than hold, including null, is logged as swipe.
                if (lockscreenType == LockscreenType.HOLD_TO_UNLOCK) {
                    bundle.putString("type", "hold_to_unlock")
                } else {
                    bundle.putString("type", "swipe_to_unlock")
                }

                // Log event
                analytics.analytics.logEventWithParams(
                    "settings_type_change",
                    bundle
                )

                // Dismiss this fragment
                dismiss()
            }
        }
    }

    /**
     * Injection here must come before onViewCreated and onClick, which read the lateinit prefs and
     * analytics and would otherwise throw UninitializedPropertyAccessException.
     */
    override fun onCreate(@Nullable savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get [LockscreenManager] singleton instance
        val appComponent =
            LockscreenManager.getInstance().appComponent

        // Inject dependencies
        appComponent.inject(this)

        // Avoid having a title on top of the content
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * attachToRoot is false because the fragment attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        // Inflate layout
        return inflater.inflate(
            R.layout.dialog_unlock_options,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        @Nullable savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Get "cancel" CustomFontButton, and register an OnclickListener
        val cancel: CustomFontButton = requireView().findViewById(ViewIds.cancel_action)
        // Both buttons route to this fragment's onClick, which switches on the view id.
        cancel.setOnClickListener(this)

        // Get "OK" CustomFontButton, and register an OnclickListener
        val ok: CustomFontButton = requireView().findViewById(ViewIds.ok_action)
        ok.setOnClickListener(this)

        // Get the lockscreen unlock type from [Prefs]
        val lockscreenUnlockType =
            prefs.lockScreenUnlockType

        // Select the appropriate RadioButton
        if (lockscreenUnlockType != null) {
            // With no stored type, neither button is checked, so pressing OK then saves swipe.
            when (lockscreenUnlockType) {
                LockscreenType.HOLD_TO_UNLOCK -> {
                    // Get the hold to unlock radio button and set it checked
                    val optionHoldToUnlock: RadioButton =
                        requireView().findViewById(ViewIds.optionHoldToUnlock)
                    optionHoldToUnlock.isChecked = true
                }
                LockscreenType.SWIPE_TO_UNLOCK -> {
                    // Get the swipe to unlock radio button and set it checked
                    val optionSwipeToUnlock: RadioButton =
                        requireView().findViewById(ViewIds.optionSwipeToUnlock)
                    optionSwipeToUnlock.isChecked = true
                }
            }
        }
    }

    /**
     * canonicalName is non-null here because this is a named top-level class.
     */
    companion object {
        /**
         * Fragment tag
         */
        @JvmField val TAG: String = UnlockOptionsFragment::class.java.canonicalName
    }
}
