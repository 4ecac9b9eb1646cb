package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Result "keyEmojiUpdateResult" (keyStoryId): a reaction was changed on the story page, which reads its own count again. The
 * story id is handed to every tab fragment (onLike): the feed reloads its cards, the page is not reloaded a second time.
 */
class EmojiUpdateResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        for (fragment in activity.tabFragments()) {
            fragment.onLike(result.getLong("keyStoryId"))
        }
    }
}
