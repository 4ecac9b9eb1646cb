package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * Groups the views of a comment card under a LinearLayout root. There is no inflate method here,
 * so callers must supply every view.
 */
public final class CommentCardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CardView cardView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  /**
   * No argument is checked for null.
   */
  public CommentCardBinding(
      LinearLayout rootView,
      CardView cardView,
      ImageView iconImage,
      TextView titleText,
      TextView subtitleText,
      TextView footerText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
