package callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "keyUpdateAvatarResult": the user's avatar changed. The bundle carries nothing the tabs need; each tab fragment reloads its content.
 */
class UpdateAvatarResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        for (fragment in activity.tabFragments()) {
            fragment.onRefresh2()
        }
    }
}
