/*
 * Click handler that holds a RecyclerView holder and a data object and casts them by kind when
 * clicked. Kind 0 passes a comment's emoji resource id to the comment holder presenter's
 * onEmojiClick. Any other kind passes an album's name to the album holder controller's
 * onAlbumClick.
 */
package app.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.comment2.CommentData;

import app.home.list.AlbumData;

import app.home.list.AlbumViewHolder;

// kind selects which action runs and how holder and data are read
public final class RecyclerClickListener implements View.OnClickListener {
   public final RecyclerView.ViewHolder holder;

   public final int kind;

   public final Object data;

   /**
    * The holder is typed as RecyclerView.ViewHolder, but each kind still casts it to one specific
    * subclass. A mismatch throws ClassCastException on click.
    */
   public RecyclerClickListener(RecyclerView.ViewHolder holder, Object data, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.data = data;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         CommentViewHolder commentHolder = (CommentViewHolder)this.holder;
         CommentData model = (CommentData)this.data;
         commentHolder.presenter.onEmojiClick(model.getEmojiResId());
         break;
      default:
         AlbumViewHolder albumHolder = (AlbumViewHolder)this.holder;
         AlbumData albumData = (AlbumData)this.data;
         // Only the album name is passed on, not the AlbumData object.
         albumHolder.controller.onAlbumClick(albumData.getName());
      }

   }
}
