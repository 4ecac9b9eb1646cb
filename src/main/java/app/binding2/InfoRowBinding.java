/*
 * Holds typed references to a row's root layout and its two text views; getRoot returns the root
 * for attaching.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding
    implements ViewBinding {
    public final TextView titleText;
    public final TextView valueText;
    public final LinearLayoutCompat root;

    /**
     * The third argument becomes titleText and the fourth valueText, so argument order decides
     * which view is the label and which the value.
     */
    public InfoRowBinding(LinearLayoutCompat linearLayoutCompat, ImageView view, TextView textView, TextView textView2) {
        this.root = linearLayoutCompat;
        this.titleText = textView;
        this.valueText = textView2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
