package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import h3.a_2;

/**
 * Binding with no child views; only the root row is kept.
 */
public final class SimpleRowBinding implements a_2 {
  public final LinearLayout rootView;

  public SimpleRowBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View c() {
    return rootView;
  }
}
