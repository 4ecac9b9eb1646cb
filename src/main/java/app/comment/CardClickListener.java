/*
 * Click handler that keeps a target and a value as plain objects and casts them by kind when
 * clicked. Kind 0 opens the comment menu through the comment holder's presenter, anchored to the
 * clicked view. Kind 1 shows the profile avatar in an image dialog on the fragment's activity. Any
 * other kind forwards a story search result's fields to the story holder's controller.
 */
package app.comment;

import android.view.View;

import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentManager;

import app.comment2.CommentData;

import app.ui.dialog.BaseDialogFragment;

import app.story4.UserProfileFragment;

import app.domain2.ProfileHomeModel;

import search.ui.ExploreCallbacks;

import search.ui.StoryViewHolder;

import app.mapper.SearchResultItem;

import player.ui.ImageViewFragment;

import tw.welvivel.miin.R;

// kind selects which action runs and how target and value are read
public final class CardClickListener implements View.OnClickListener {
   public final int kind;

   public final Object target;

   public final Object value;

   /**
    * The arguments are not checked here. A kind paired with the wrong target or value types fails
    * with ClassCastException only on click.
    */
   public CardClickListener(Object target, Object value, int kind) {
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
         // The clicked view is passed on to showCommentMenu, so a null view throws
         // NullPointerException here, before the presenter is called.
         Objects.requireNonNull(view);
         holder.presenter.showCommentMenu(view, model);
         return;
      case 1:
         UserProfileFragment fragment = (UserProfileFragment)this.target;
         ProfileHomeModel profileModel = (ProfileHomeModel)this.value;
         // getActivity can be null, for example while the fragment is detached. The dialog needs a
         // support FragmentManager, so an activity that is null or not an AppCompatActivity leaves
         // compatActivity null.
         FragmentActivity activity = fragment.getActivity();
         AppCompatActivity compatActivity;
         if (activity instanceof AppCompatActivity) {
            compatActivity = (AppCompatActivity)activity;
         } else {
            compatActivity = null;
         }

         if (compatActivity != null) {
            // The dialog is built from the model's avatar, with ic_placeholder_avatar as its
            // fallback drawable. The first and last arguments are passed as null.
            BaseDialogFragment imageDialog = ImageViewFragment.Companion.newInstance(null, profileModel.getAvatar(), R.drawable.ic_placeholder_avatar, null);
            FragmentManager manager = compatActivity.getSupportFragmentManager();
            imageDialog.showDialog(manager);
         }

         return;
      default:
         StoryViewHolder storyHolder = (StoryViewHolder)this.target;
         SearchResultItem data = (SearchResultItem)this.value;
         ExploreCallbacks callbacks = storyHolder.controller;
         // Only the StoryItem subtype is accepted. Any other SearchResultItem throws
         // ClassCastException before onStoryClick runs.
         SearchResultItem.StoryItem story = (SearchResultItem.StoryItem)data;
         callbacks.onStoryClick(story.getStoryId(), story.getStoryTitle(), story.getStoryAudioUrl(), story.getShareLink(), story.getAuthorName(), story.getCreateTime(), story.getTrendLevel());
      }
   }
}
