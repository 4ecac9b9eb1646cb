/*
 * Click handler that keeps its target and value as plain objects and casts them only when clicked,
 * by kind. Kind 0 treats them as a comment holder and its comment, and passes that comment's user
 * name and user id to the holder presenter's insertMention. Any other kind treats them as a
 * profile fragment and a URL string, and plays the URL through the fragment's player.
 */
package app.comment;

import android.view.View;

import app.comment2.CommentData;

import app.story4.UserProfileFragment;

// kind selects which action runs and how target and value are read
public final class ActionClickListener implements View.OnClickListener {
   public final int kind;

   public final Object target;

   public final Object value;

   /**
    * No types are checked here, so a kind paired with the wrong target or value fails with
    * ClassCastException on the first click.
    */
   public ActionClickListener(Object target, Object value, int kind) {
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
         holder.presenter.insertMention(model.getUserName(), model.getUserId());
         return;
      default:
         UserProfileFragment fragment = (UserProfileFragment)this.target;
         String url = (String)this.value;
         // A null URL makes the click do nothing.
         if (url != null) {
            fragment.getPlayer().play(url);
         }

      }
   }
}
