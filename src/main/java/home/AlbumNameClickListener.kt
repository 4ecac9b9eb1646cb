package home

import android.view.View
import tw.welvivel.miin.home.app.HomeActivity

/**
 * The album name in the image picker's toolbar: opens or closes the album list, like the arrow.
 */
class AlbumNameClickListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.toggleAlbumList()
    }
}
