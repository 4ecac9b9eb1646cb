/*
 * Click handler that keeps a target and a value as plain objects and casts them by kind when
 * clicked. Kind 0 passes a comment's user id and name to the holder presenter's onFollowClick.
 * Kind 1 asks the footer controller to show the unblock dialog for a story. Any other kind opens
 * the story detail menu for a feed content item.
 */
package app.comment;

import android.view.View;

import app.comment2.CommentData;

import app.feed.FooterViewHolder;

import app.ui.listeners.StoryBaseModel;

import app.story.StoryDetailFragment;

import app.story2.FeedItem;

// kind selects which action runs and how target and value are read
public final class ItemClickListener implements View.OnClickListener {
   public final int kind;

   public final Object target;

   public final Object value;

   public ItemClickListener(Object target, Object value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         CommentViewHolder holder = (CommentViewHolder)this.target;
         CommentData model = (CommentData)this.value;
         holder.presenter.onFollowClick(model.getUserId(), model.getUserName());
         return;
      case 1:
         FooterViewHolder footer = (FooterViewHolder)this.target;
         StoryBaseModel storyModel = (StoryBaseModel)this.value;
         // The whole story model is passed along, not a field taken from it.
         footer.getController().showUnblockDialog(storyModel);
         return;
      default:
         StoryDetailFragment fragment = (StoryDetailFragment)this.target;
         FeedItem.Content item = (FeedItem.Content)this.value;
         // The second argument is always false on this path.
         fragment.showMenu(item.getContent(), false);
      }
   }
}
