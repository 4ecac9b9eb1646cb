/*
 * Counts down a time limit for a MicrophonePanelView, writing the remaining milliseconds to the
 * panel once per second. When time runs out, it stops the panel's animations and leaves it locked,
 * interrupted and not recording.
 */
package tw.welvivel.miin.microphone_panel

import android.os.CountDownTimer

class PanelCountDownTimer(private val panelView: MicrophonePanelView, millis: Long) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        panelView.remainingMillis = millisUntilFinished
    }

    /**
     * The six animators are cancelled and both selections cleared before recentring. For a width
     * of 1000 the centre goes to 500 and the arrows to 220 and 770. The listener then hears paused
     * before cancel-zone-exited.
     */
    override fun onFinish() {
        panelView.trashIconAnimatorOf.cancel()
        panelView.sendIconAnimatorOf.cancel()
        panelView.leftArrowAnimatorOf.cancel()
        panelView.rightArrowAnimatorOf.cancel()
        panelView.largeWaveAnimatorOf.cancel()
        panelView.smallWaveAnimatorOf.cancel()

        panelView.isRecording = false
        panelView.isLocked = true
        panelView.isInterrupted = true
        panelView.isSendSelected = false
        panelView.isTrashSelected = false

        panelView.centerX = panelView.width / 2.0f
        panelView.leftArrowCenter.x = panelView.width * 0.22f
        panelView.rightArrowCenter.x = panelView.width * 0.77f
        panelView.invalidate()

        panelView.statusListener?.onRecordPaused()
        panelView.statusListener?.onCancelZoneExited()
    }
}
