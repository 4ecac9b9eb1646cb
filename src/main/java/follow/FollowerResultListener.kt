package follow

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "FollowerFragmentResult": the follower list asked for a refresh. The bundle carries nothing the tabs need; each tab fragment reloads its content.
 */
class FollowerResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        for (fragment in activity.tabFragments()) {
            fragment.onRefresh2()
        }
    }
}
