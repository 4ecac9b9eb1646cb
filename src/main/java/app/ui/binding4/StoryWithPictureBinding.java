/*
 * Holds the views of a story item with a picture, rooted at a MaterialCardView that getRoot()
 * returns. inflate() builds the layout without attaching it and looks up each required child by id
 * in a fixed order. The first missing child ends the labeled block and is reported in a
 * NullPointerException. guideline3 and tvCountry are checked for presence but not kept, so their
 * absence still fails inflation. Several fields are named differently from their layout ids.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.welvivel.miin.R;

public final class StoryWithPictureBinding implements ViewBinding {
  /**
   * This is the inflated root itself, obtained by a cast rather than a lookup, so the layout's top
   * element must be a MaterialCardView.
   */
  public final MaterialCardView cardRoot;

  public final ImageView avatar;

  public final ConstraintLayout container;

  public final FrameLayout flCensored;

  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to every view it
   * references.
   */
  public final Group groupComment;

  public final ShapeableImageView ivCensored;

  public final ImageView ivComment;

  public final ImageView ivCommentGoldenV;

  public final ImageView ivGoldenV;

  public final ImageView ivNews;

  /**
   * Looked up from R.id.ivPlay.
   */
  public final ImageView playIcon;

  /**
   * Looked up from R.id.ivShare.
   */
  public final ImageView shareIcon;

  public final ImageView ivSocial;

  public final LinearLayout llEmojiContainer;

  public final ShapeableImageView storyImage;

  public final ImageView tag;

  /**
   * Looked up from R.id.title. The view with that id must be an AppCompatTextView or a subclass,
   * otherwise the assignment in inflate throws ClassCastException.
   */
  public final AppCompatTextView titleText;

  /**
   * Looked up from R.id.tvComment.
   */
  public final TextView commentText;

  public final TextView tvCommentCount;

  /**
   * Looked up from R.id.tvCommentUserName.
   */
  public final TextView commentUserNameText;

  public final TextView tvEmojiCount;

  public final TextView tvNewsCount;

  public final TextView tvSocialCount;

  /**
   * Looked up from R.id.tvTime.
   */
  public final TextView timeText;

  /**
   * Looked up from R.id.username.
   */
  public final TextView usernameText;

  /**
   * Looked up from R.id.view and typed as a plain View, so any widget with that id is accepted.
   */
  public final View topDivider;

  /**
   * Looked up from R.id.view2.
   */
  public final View bottomDivider;

  /**
   * Parameter order must match the argument list in inflate exactly. Many parameters share the
   * ImageView or TextView type, so swapping two of them still compiles but binds the wrong views.
   */
  public StoryWithPictureBinding(
      MaterialCardView cardRoot,
      ImageView avatar,
      ConstraintLayout container,
      FrameLayout flCensored,
      Group groupComment,
      ShapeableImageView ivCensored,
      ImageView ivComment,
      ImageView ivCommentGoldenV,
      ImageView ivGoldenV,
      ImageView ivNews,
      ImageView playIcon,
      ImageView shareIcon,
      ImageView ivSocial,
      LinearLayout llEmojiContainer,
      ShapeableImageView storyImage,
      ImageView tag,
      AppCompatTextView titleText,
      TextView commentText,
      TextView tvCommentCount,
      TextView commentUserNameText,
      TextView tvEmojiCount,
      TextView tvNewsCount,
      TextView tvSocialCount,
      TextView timeText,
      TextView usernameText,
      View topDivider,
      View bottomDivider) {
    this.cardRoot = cardRoot;
    this.avatar = avatar;
    this.container = container;
    this.flCensored = flCensored;
    this.groupComment = groupComment;
    this.ivCensored = ivCensored;
    this.ivComment = ivComment;
    this.ivCommentGoldenV = ivCommentGoldenV;
    this.ivGoldenV = ivGoldenV;
    this.ivNews = ivNews;
    this.playIcon = playIcon;
    this.shareIcon = shareIcon;
    this.ivSocial = ivSocial;
    this.llEmojiContainer = llEmojiContainer;
    this.storyImage = storyImage;
    this.tag = tag;
    this.titleText = titleText;
    this.commentText = commentText;
    this.tvCommentCount = tvCommentCount;
    this.commentUserNameText = commentUserNameText;
    this.tvEmojiCount = tvEmojiCount;
    this.tvNewsCount = tvNewsCount;
    this.tvSocialCount = tvSocialCount;
    this.timeText = timeText;
    this.usernameText = usernameText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public final View getRoot() {
    return cardRoot;
  }

  public static StoryWithPictureBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // There is no attach option here: the root is never added to parent, which only supplies
    // layout params, so the caller attaches it.
    View root = inflater.inflate(R.layout.item_story_with_picture, parent, false);
    int id;
    // Lookups run in this order, so when two views are missing the message names the earlier one.
    // For example, if both ivNews and tag were absent, id would still hold R.id.ivNews when the
    // block is left.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flCensored;
      FrameLayout flCensored = ViewBindings.findChildViewById(root, id);
      if (flCensored == null) {
        break missingId;
      }

      id = R.id.groupComment;
      Group groupComment = ViewBindings.findChildViewById(root, id);
      if (groupComment == null) {
        break missingId;
      }

      // guideline3 must exist, but after this check it stays in a local, and the binding has no
      // field for it.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(root, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.ivCensored;
      ShapeableImageView ivCensored = ViewBindings.findChildViewById(root, id);
      if (ivCensored == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(root, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivCommentGoldenV;
      ImageView ivCommentGoldenV = ViewBindings.findChildViewById(root, id);
      if (ivCommentGoldenV == null) {
        break missingId;
      }

      id = R.id.ivGoldenV;
      ImageView ivGoldenV = ViewBindings.findChildViewById(root, id);
      if (ivGoldenV == null) {
        break missingId;
      }

      id = R.id.ivNews;
      ImageView ivNews = ViewBindings.findChildViewById(root, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playIcon = ViewBindings.findChildViewById(root, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView shareIcon = ViewBindings.findChildViewById(root, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(root, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.llEmojiContainer;
      LinearLayout llEmojiContainer = ViewBindings.findChildViewById(root, id);
      if (llEmojiContainer == null) {
        break missingId;
      }

      id = R.id.storyImage;
      ShapeableImageView storyImage = ViewBindings.findChildViewById(root, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(root, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView commentText = ViewBindings.findChildViewById(root, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(root, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentUserName;
      TextView commentUserNameText = ViewBindings.findChildViewById(root, id);
      if (commentUserNameText == null) {
        break missingId;
      }

      // tvCountry is likewise required to exist but is not passed to the constructor.
      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(root, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvEmojiCount;
      TextView tvEmojiCount = ViewBindings.findChildViewById(root, id);
      if (tvEmojiCount == null) {
        break missingId;
      }

      id = R.id.tvNewsCount;
      TextView tvNewsCount = ViewBindings.findChildViewById(root, id);
      if (tvNewsCount == null) {
        break missingId;
      }

      id = R.id.tvSocialCount;
      TextView tvSocialCount = ViewBindings.findChildViewById(root, id);
      if (tvSocialCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(root, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.username;
      TextView usernameText = ViewBindings.findChildViewById(root, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.view;
      View topDivider = ViewBindings.findChildViewById(root, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.view2;
      View bottomDivider = ViewBindings.findChildViewById(root, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast makes MaterialCardView the required root type. A different root throws
      // ClassCastException here, after all lookups have passed.
      return new StoryWithPictureBinding((MaterialCardView) root, avatar, container, flCensored,
          groupComment, ivCensored, ivComment, ivCommentGoldenV, ivGoldenV, ivNews,
          playIcon, shareIcon, ivSocial, llEmojiContainer, storyImage, tag, titleText,
          commentText, tvCommentCount, commentUserNameText, tvEmojiCount, tvNewsCount,
          tvSocialCount, timeText, usernameText, topDivider, bottomDivider);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, and that name
    // is appended to the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
