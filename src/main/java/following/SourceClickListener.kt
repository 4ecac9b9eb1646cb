package following

import android.view.View
import app.story.StoryViewHolder
import app.story2.MediaLiveData

/**
 * Opens the caption link of one media item of a story row.
 */
class SourceClickListener(
    private val media: MediaLiveData,
    private val holder: StoryViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemClick.showWebView(media.captionUrl)
    }
}
