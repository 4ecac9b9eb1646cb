/*
 * Wraps an existing LinearLayout without any child lookups. bind() only casts the given view, so
 * any other view type throws ClassCastException.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public SimpleRowBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SimpleRowBinding bind(View rootView) {
    return new SimpleRowBinding((LinearLayout) rootView);
  }
}
