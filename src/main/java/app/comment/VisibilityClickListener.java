/*
 * Click handler for a comment row that re-renders the text with the inverse of its fixed flag,
 * then marks the holder's current model as expanded.
 */
package app.comment;

import android.view.View;

import app.comment2.CommentData;

public final class VisibilityClickListener implements View.OnClickListener {
   public final boolean enabled;

   public final CommentViewHolder owner;

   public VisibilityClickListener(CommentViewHolder owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   @Override
   public final void onClick(View view) {
      CommentViewHolder holder = this.owner;
      boolean shown = this.enabled;
      // Example: when enabled is true, renderText gets false. When it is false, renderText gets
      // true.
      holder.renderText(true ^ shown);
      CommentData model = holder.getModel();
      // The model is read from the holder at click time, and expanded is set to true on either
      // branch.
      model.setExpanded(true);
   }
}
