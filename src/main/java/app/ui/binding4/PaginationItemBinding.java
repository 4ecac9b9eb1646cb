/*
 * Binds the pagination row layout, whose only required child is a progress bar. inflate() builds
 * the layout detached, and throws naming the id if progressBar is absent.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.welvivel.miin.R;

public final class PaginationItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar progressBar;

  public PaginationItemBinding(LinearLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PaginationItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent only supplies layout params here, so the caller must attach the returned root itself.
    View root = inflater.inflate(R.layout.recycler_view_item_pagination, parent, false);
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout for this cast to succeed.
      return new PaginationItemBinding((LinearLayout) root, progressBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
