package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import h3.a_2;
import q0.d_2;

import tw.welvivel.miin.R;

/**
 * Binding for the pagination row, whose only kept child is the progress bar.
 */
public final class PaginationItemBinding implements a_2 {
  public final LinearLayout rootView;

  public final ProgressBar progressBar;

  public PaginationItemBinding(LinearLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public final View c() {
    return rootView;
  }

  /**
   * Inflates detached from parent. Throws NullPointerException naming progressBar if the layout
   * lacks it.
   */
  public static PaginationItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.recycler_view_item_pagination, parent, false);
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = d_2.b(root, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new PaginationItemBinding((LinearLayout) root, progressBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
