package app.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.comment2.CommentData;

import app.feed.ItemViewHolder;

import app.feed2.FeedItem;

// kind selects which action runs and how holder and model are read
public final class ViewHolderActionListener implements View.OnClickListener {
   public final RecyclerView.ViewHolder holder;

   public final int kind;

   public final Object model;

   public ViewHolderActionListener(RecyclerView.ViewHolder holder, Object model, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.model = model;
   }

   @Override
   public final void onClick(View view) {
      // Any kind other than 0 expects an ItemViewHolder and a HotHashtagItem; the cast throws
      // ClassCastException otherwise.
      switch(this.kind) {
      case 0:
         CommentViewHolder commentHolder = (CommentViewHolder)this.holder;
         CommentData commentData = (CommentData)this.model;
         commentHolder.presenter.onImageClick(commentData.getImageUrl());
         break;
      default:
         ItemViewHolder itemHolder = (ItemViewHolder)this.holder;
         // The cast runs before the hashtag click, so a model of another type stops the click there.
         FeedItem.HotHashtagItem hashtag = (FeedItem.HotHashtagItem)this.model;
         itemHolder.getController().onHashtagClick(itemHolder.getBinding().tvHashtag.getText().toString());
      }

   }
}
