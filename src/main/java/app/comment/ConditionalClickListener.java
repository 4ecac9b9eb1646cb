/*
 * Click handler for a comment row that picks one of two presenter calls with a flag fixed when it
 * is built. When enabled is true, it calls onFollowClick with the comment's user id and name.
 * Otherwise it calls onRadioClick with the user id only.
 */
package app.comment;

import android.view.View;

import app.comment2.CommentData;

public final class ConditionalClickListener implements View.OnClickListener {
   public final boolean enabled;

   public final CommentData model;

   public final CommentViewHolder owner;

   public ConditionalClickListener(boolean enabled, CommentViewHolder owner, CommentData model) {
      this.enabled = enabled;
      this.owner = owner;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      // The flag is read from the final field, so one listener instance always takes the same
      // branch. To change the behaviour, build a new listener.
      boolean seek = this.enabled;
      CommentViewHolder holder = this.owner;
      CommentData data = this.model;
      if (seek) {
         holder.presenter.onFollowClick(data.getUserId(), data.getUserName());
      } else {
         holder.presenter.onRadioClick(data.getUserId());
      }

   }
}
