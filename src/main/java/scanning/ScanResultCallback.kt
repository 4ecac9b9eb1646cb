package scanning

import android.net.Uri
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import databinding.ActivityHomeBinding
import tw.welvivel.miin.home.app.HomeActivity
import tw.welvivel.miin.home.app.MainHomeFragment

/**
 * Result of the add-friend scanner. A code is handled when it is a URI without a host or with the
 * host "miin", and has a userId parameter: scanning stops, the current tab opens that user's page
 * and the overlay closes. Any other code is ignored.
 */
class ScanResultCallback(
    private val binding: ActivityHomeBinding,
    private val activity: HomeActivity
) : BarcodeCallback {
    override fun barcodeResult(result: BarcodeResult) {
        val uri = Uri.parse(result.text)
        val host = uri.host
        if (host != null && !host.equals("miin", ignoreCase = true)) {
            return
        }
        val userId = uri.getQueryParameter("userId")?.toLongOrNull() ?: return
        binding.scanner.pause()
        val page = activity.currentPage ?: return
        val fragment = activity.supportFragmentManager.findFragmentByTag(activity.fragmentTag(page)) as? MainHomeFragment
            ?: return
        MainHomeFragment.showUserPage(
            fragment.childFragmentManager,
            fragment.childFragmentManager.fragments.last(),
            userId
        )
        activity.hideAddFriend()
    }
}
