package albumpicker

import android.view.View
import tw.welvivel.miin.home.app.HomeActivity

/**
 * The arrow beside the album name in the image picker: opens or closes the album list.
 */
class AlbumArrowClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.toggleAlbumList()
    }
}
