/*
 * Holds direct references to the views of the link preview layout so callers skip repeated
 * lookups. inflate() builds the view tree detached from the parent and adds it only if asked. It
 * then looks up five children by id in a fixed order, and builds the binding only when all of them
 * are found. getRoot() hands back the LinearLayout at the top.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.welvivel.miin.R;

/**
 * Groups the views of a link preview card (app.content.PreviewView) under a LinearLayout root;
 * inflate() builds it from view_link_preview.
 */
public final class CommentCardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CardView cvPreview;

  public final ImageView ivPreview;

  public final TextView tvTitle;

  public final TextView tvUrl;

  public final TextView tvUrlPlaceHolder;

  /**
   * Parameter names differ from the fields: iconImage becomes ivPreview, subtitleText becomes
   * tvUrl and footerText becomes tvUrlPlaceHolder. Arguments must come in the same order inflate
   * passes them.
   */
  public CommentCardBinding(
      LinearLayout rootView,
      CardView cardView,
      ImageView iconImage,
      TextView titleText,
      TextView subtitleText,
      TextView footerText) {
    this.rootView = rootView;
    this.cvPreview = cardView;
    this.ivPreview = iconImage;
    this.tvTitle = titleText;
    this.tvUrl = subtitleText;
    this.tvUrlPlaceHolder = footerText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates view_link_preview; throws NullPointerException naming the first missing view.
   */
  public static CommentCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and the
    // LinearLayout cast below relies on that. The parent still supplies layout params, and
    // attachment happens separately through addView.
    View root = inflater.inflate(R.layout.view_link_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the throw below names the first absent view. When attachToParent is true, the root
    // has already been added to the parent before any lookup runs.
    missingId: {
      id = R.id.cvPreview;
      CardView cvPreview = ViewBindings.findChildViewById(root, id);
      if (cvPreview == null) {
        break missingId;
      }
      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(root, id);
      if (ivPreview == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(root, id);
      if (tvUrl == null) {
        break missingId;
      }
      id = R.id.tvUrlPlaceHolder;
      TextView tvUrlPlaceHolder = ViewBindings.findChildViewById(root, id);
      if (tvUrlPlaceHolder == null) {
        break missingId;
      }
      // The layout's top element must be a LinearLayout, otherwise this cast throws
      // ClassCastException even though every child was found.
      return new CommentCardBinding((LinearLayout) root, cvPreview, ivPreview, tvTitle, tvUrl, tvUrlPlaceHolder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
