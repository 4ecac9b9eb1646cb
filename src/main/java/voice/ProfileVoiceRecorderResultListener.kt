package voice

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "keyProfileVoiceRecorderDialogFragment" (record_file_path, newIntroduction): a voice
 * introduction was recorded; without a file path nothing is forwarded. The file path and the introduction text go to every tab fragment; the
 * profile editor takes the file as the profile's audio and the text as its introduction.
 */
class ProfileVoiceRecorderResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val filePath = result.getString("record_file_path") ?: return
        val introduction = result.getString("newIntroduction").orEmpty()
        for (fragment in activity.tabFragments()) {
            fragment.onShareItem(filePath, introduction)
        }
    }
}
