/*
 * Click handler that keeps a target and a value as plain objects and casts them by kind when
 * clicked. Kind 0 sends the comment id and the negated reaction flag to the comment holder
 * presenter's onReactionClick. Any other kind plays a URL through a profile fragment's player when
 * the URL is not null.
 */
package app.comment;

import android.view.View;

import app.comment2.CommentData;

import app.story4.UserProfileFragment;

// kind selects which action runs and how target and value are read
public final class ToggleClickListener implements View.OnClickListener {
   public final int kind;

   public final Object target;

   public final Object value;

   public ToggleClickListener(Object target, Object value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         // Unlike the other listeners, kind 0 takes the model as target and the holder as value.
         CommentData model = (CommentData)this.target;
         CommentViewHolder holder = (CommentViewHolder)this.value;
         // Example: if myReaction is true, false is sent. The model itself is not changed here.
         boolean toggled = model.getMyReaction() ^ true;
         holder.presenter.onReactionClick(model.getCommentId(), toggled);
         return;
      default:
         UserProfileFragment fragment = (UserProfileFragment)this.target;
         String url = (String)this.value;
         if (url != null) {
            fragment.getPlayer().play(url);
         }

      }
   }
}
