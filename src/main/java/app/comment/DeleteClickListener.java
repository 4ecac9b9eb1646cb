/*
 * Click handler for a comment row that passes the comment's user id to the holder presenter's
 * onRadioClick. This is the same call that ConditionalClickListener makes when its flag is false.
 */
package app.comment;

import android.view.View;

import app.comment2.CommentData;

public final class DeleteClickListener implements View.OnClickListener {
   public final CommentData model;

   public final CommentViewHolder owner;

   /**
    * The holder and the comment are captured when the listener is built, so a click uses that
    * comment even if the row is later rebound.
    */
   public DeleteClickListener(CommentViewHolder owner, CommentData model) {
      this.owner = owner;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      CommentViewHolder holder = this.owner;
      CommentData data = this.model;
      holder.presenter.onRadioClick(data.getUserId());
   }
}
