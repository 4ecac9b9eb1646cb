package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import h3.a_2;
import q0.d_2;

import tw.welvivel.miin.R;

/**
 * Holds the views of one inflated item_story_with_picture layout. When built by inflate, every
 * field is non-null. Fields are set once and never reassigned.
 */
public final class StoryWithPictureBinding implements a_2 {
  public final MaterialCardView rootView;

  public final ImageView avatar;

  public final ConstraintLayout container;

  public final FrameLayout censoredFrame;

  public final Group commentGroup;

  public final ShapeableImageView censoredImage;

  public final ImageView commentIcon;

  public final ImageView commentGoldenVIcon;

  public final ImageView goldenVIcon;

  public final ImageView newsIcon;

  public final ImageView playIcon;

  public final ImageView shareIcon;

  public final ImageView socialIcon;

  public final LinearLayout emojiContainer;

  public final ShapeableImageView storyImage;

  public final ImageView tagIcon;

  public final AppCompatTextView titleText;

  public final TextView commentText;

  public final TextView commentCountText;

  public final TextView commentUserNameText;

  public final TextView emojiCountText;

  public final TextView newsCountText;

  public final TextView socialCountText;

  public final TextView timeText;

  public final TextView usernameText;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * Arguments are positional and many share a type (ImageView, TextView), so swapping two of them
   * still compiles but silently binds the wrong views.
   */
  public StoryWithPictureBinding(
      MaterialCardView rootView,
      ImageView avatar,
      ConstraintLayout container,
      FrameLayout censoredFrame,
      Group commentGroup,
      ShapeableImageView censoredImage,
      ImageView commentIcon,
      ImageView commentGoldenVIcon,
      ImageView goldenVIcon,
      ImageView newsIcon,
      ImageView playIcon,
      ImageView shareIcon,
      ImageView socialIcon,
      LinearLayout emojiContainer,
      ShapeableImageView storyImage,
      ImageView tagIcon,
      AppCompatTextView titleText,
      TextView commentText,
      TextView commentCountText,
      TextView commentUserNameText,
      TextView emojiCountText,
      TextView newsCountText,
      TextView socialCountText,
      TextView timeText,
      TextView usernameText,
      View topDivider,
      View bottomDivider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.censoredFrame = censoredFrame;
    this.commentGroup = commentGroup;
    this.censoredImage = censoredImage;
    this.commentIcon = commentIcon;
    this.commentGoldenVIcon = commentGoldenVIcon;
    this.goldenVIcon = goldenVIcon;
    this.newsIcon = newsIcon;
    this.playIcon = playIcon;
    this.shareIcon = shareIcon;
    this.socialIcon = socialIcon;
    this.emojiContainer = emojiContainer;
    this.storyImage = storyImage;
    this.tagIcon = tagIcon;
    this.titleText = titleText;
    this.commentText = commentText;
    this.commentCountText = commentCountText;
    this.commentUserNameText = commentUserNameText;
    this.emojiCountText = emojiCountText;
    this.newsCountText = newsCountText;
    this.socialCountText = socialCountText;
    this.timeText = timeText;
    this.usernameText = usernameText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Returns the card that inflate created. It is not yet attached to any parent.
   */
  @Override
  public final View c() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the caller must add the returned root to a parent itself.
   * If a required view is absent, throws NullPointerException naming the first missing id in
   * lookup order.
   */
  public static StoryWithPictureBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_story_with_picture, parent, false);
    // Holds the id currently being looked up, so the error after the block can name the view that
    // failed.
    int id;
    // Any failed lookup breaks out of this block. Code after it runs only when a view was missing.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = d_2.b(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = d_2.b(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flCensored;
      FrameLayout censoredFrame = d_2.b(root, id);
      if (censoredFrame == null) {
        break missingId;
      }

      id = R.id.groupComment;
      Group commentGroup = d_2.b(root, id);
      if (commentGroup == null) {
        break missingId;
      }

      // guideline3 is required but not kept in the binding. A layout without it still fails
      // inflation.
      id = R.id.guideline3;
      Guideline guideline3 = d_2.b(root, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ivCensored;
      ShapeableImageView censoredImage = d_2.b(root, id);
      if (censoredImage == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView commentIcon = d_2.b(root, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.ivCommentGoldenV;
      ImageView commentGoldenVIcon = d_2.b(root, id);
      if (commentGoldenVIcon == null) {
        break missingId;
      }

      id = R.id.ivGoldenV;
      ImageView goldenVIcon = d_2.b(root, id);
      if (goldenVIcon == null) {
        break missingId;
      }

      id = R.id.ivNews;
      ImageView newsIcon = d_2.b(root, id);
      if (newsIcon == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playIcon = d_2.b(root, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView shareIcon = d_2.b(root, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView socialIcon = d_2.b(root, id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.llEmojiContainer;
      LinearLayout emojiContainer = d_2.b(root, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.storyImage;
      ShapeableImageView storyImage = d_2.b(root, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tagIcon = d_2.b(root, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = d_2.b(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView commentText = d_2.b(root, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView commentCountText = d_2.b(root, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.tvCommentUserName;
      TextView commentUserNameText = d_2.b(root, id);
      if (commentUserNameText == null) {
        break missingId;
      }

      // tvCountry is the same: it must exist in the layout, but it is not stored.
      id = R.id.tvCountry;
      TextView tvCountry = d_2.b(root, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvEmojiCount;
      TextView emojiCountText = d_2.b(root, id);
      if (emojiCountText == null) {
        break missingId;
      }

      id = R.id.tvNewsCount;
      TextView newsCountText = d_2.b(root, id);
      if (newsCountText == null) {
        break missingId;
      }

      id = R.id.tvSocialCount;
      TextView socialCountText = d_2.b(root, id);
      if (socialCountText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = d_2.b(root, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.username;
      TextView usernameText = d_2.b(root, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.view;
      View topDivider = d_2.b(root, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.view2;
      View bottomDivider = d_2.b(root, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a MaterialCardView. Any other root type
      // throws ClassCastException here.
      return new StoryWithPictureBinding((MaterialCardView) root, avatar, container, censoredFrame,
          commentGroup, censoredImage, commentIcon, commentGoldenVIcon, goldenVIcon, newsIcon,
          playIcon, shareIcon, socialIcon, emojiContainer, storyImage, tagIcon, titleText,
          commentText, commentCountText, commentUserNameText, emojiCountText, newsCountText,
          socialCountText, timeText, usernameText, topDivider, bottomDivider);
    }
    // Reached only through a break, so id is the first missing view. getResourceName gives the
    // full "package:id/entry" form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
