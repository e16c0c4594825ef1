/*
 * Copies two wifi ad-choice flags from fetched contents into Prefs on each emission. A flag that
 * the options leave out is written as false, not left at its old value.
 */
package app.content

import io.reactivex.functions.Consumer
import lanvora.sdk.protobuf.Contents
import lanvora.sdk.utils.Prefs

class ContentsConsumer constructor(private val useCase: ContentUseCase): Consumer<Contents> {
    override fun accept(contents: Contents)
    {
        // Without options, neither preference is written, so earlier stored values stay.
        if(contents.hasOptions()) {
            if (contents.options.hasShowGoogleMPUInsteadOfMobitechOnWifi()) {
                Prefs.getInstance().setContentShowGoogleMPUInsteadOfMobitechOnWifi(contents.options.showGoogleMPUInsteadOfMobitechOnWifi)
            } else {

                Prefs.getInstance().setContentShowGoogleMPUInsteadOfMobitechOnWifi(false)
            }
            if (contents.options.hasShowGoogleBANNERInsteadOfMobitechOnWifi()) {
                Prefs.getInstance().setContentShowGoogleBANNERInsteadOfMobitechOnWifi(contents.options.showGoogleBANNERInsteadOfMobitechOnWifi)
            } else {
                Prefs.getInstance().setContentShowGoogleBANNERInsteadOfMobitechOnWifi(false)
            }
        }
    }
}
