package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import tw.welvivel.miin.home.app.tabFragments
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.upload.UploadService

/**
 * Result "keyEditStoryResult": a story was edited. The bundle carries nothing the tabs need; each tab fragment reloads its content.
 * The composer sends it as UploadService starts saving the edit, so the tabs reload once the service reports 700 (done); the
 * value an earlier upload left behind is handed over first and skipped.
 */
class EditStoryResultListener(private val activity: HomeActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        UploadService.progress.observe(activity, object : Observer<Int> {
            var earlier = UploadService.progress.value != null

            override fun onChanged(value: Int) {
                if (!earlier && value == 700) {
                    UploadService.progress.removeObserver(this)
                    for (fragment in activity.tabFragments()) {
                        fragment.onRefresh2()
                    }
                }
                earlier = false
            }
        })
    }
}
