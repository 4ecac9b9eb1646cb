package viewer

import android.view.View
import app.model2.Story
import tw.welvivel.miin.home.app.HomeActivity

/**
 * The mini player's avatar: opens the player page for the story that is playing.
 */
class AvatarClickListener(private val activity: HomeActivity, private val story: Story) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onStoryClicked(story.storyId)
    }
}
