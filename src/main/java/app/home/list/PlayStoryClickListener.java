/*
 * On click, reads the story id stored under the "miin.player.story_id" metadata key and passes it
 * to onStoryClicked on the view holder's controller.
 */
package app.home.list;

import android.support.v4.media.MediaMetadataCompat;
import android.view.View;


public final class PlayStoryClickListener implements View.OnClickListener {
    public final PlayerViewHolder owner;
    
    public final MediaMetadataCompat mediaMeta;
    
    @Override
    public final void onClick(View element) {
        PlayerViewHolder playerViewHolder = this.owner;
    MediaMetadataCompat mediaMeta = this.mediaMeta;
    
    // MediaMetadataCompat.getLong returns 0 when the key is absent, so metadata without it reports
    // story id 0.
    long storyId = mediaMeta.getLong("miin.player.story_id");
    playerViewHolder.getController().onStoryClicked(storyId);
    
  }
  
    public PlayStoryClickListener(PlayerViewHolder playerViewHolder, MediaMetadataCompat metaData) {
        owner = playerViewHolder;
        mediaMeta = metaData;
    }
}
