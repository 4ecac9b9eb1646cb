/*
 * Each invocation builds a new PanelCountDownTimer from the held panel view and passes along that
 * view's maxLength, so this class acts as a zero-argument timer supplier.
 */
package app.microphone

import kotlin.jvm.internal.Lambda
import tw.welvivel.miin.microphone_panel.MicrophonePanelView
import tw.welvivel.miin.microphone_panel.PanelCountDownTimer

class MicrophonePanelFactory(
    private val view: MicrophonePanelView
) : Lambda<PanelCountDownTimer>(0), () -> PanelCountDownTimer {

    override fun invoke(): PanelCountDownTimer {
        return PanelCountDownTimer(
            view,
            view.maxLength
        )
    }
}
