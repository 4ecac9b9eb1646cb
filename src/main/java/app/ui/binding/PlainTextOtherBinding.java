/*
 * Binds the views of the second plain-text item layout; instances come from inflate or from one of
 * two constructors that fill fields differently. inflate checks an inner layout, then the date,
 * message and time texts, and reports the first missing id. It then uses the four-argument
 * constructor, which sets variant 0, stores the time text in divider and leaves extraView null.
 * The five-argument constructor sets variant 1 and fills extraView. getRoot and getRootLayout
 * return rootView whatever variant is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

public final class PlainTextOtherBinding implements ViewBinding {
    // Which layout variant this binding was created for
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * Not final; only the five-argument constructor assigns it, so after inflate it stays null.
     */
    public View extraView;
    public final View divider;
    public final TextView tvDate;
    public final TextView messageText;

    /**
     * Here divider receives the ImageView argument, while the other constructor stores a TextView
     * there.
     */
    public PlainTextOtherBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, TextView textView, TextView textView2) {
        this.variant = 1;
        this.rootView = constraintLayout;
        this.extraView = view;
        this.divider = imageView;
        this.tvDate = textView;
        this.messageText = textView2;
    }

    public static PlainTextOtherBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflate the item plaintext view;
        int newLayout = R.layout.item_other_plaintext_view_holder;
        // The parent supplies layout parameters only; the view is not attached to it.
        View item_view = layoutInflater.inflate(newLayout, viewGroup, false);

        // Get the item properties; the first missing one is reported below
        int missingId = R.id.constraintLayout2;
        // The inner layout is required, but the found view is not kept.
        if (ViewBindings.findChildViewById(item_view, R.id.constraintLayout2) != null) {
            missingId = R.id.tvDate;
            TextView item_date = (TextView) ViewBindings.findChildViewById(item_view, R.id.tvDate);
            if (item_date != null) {
                missingId = R.id.tvMessage;
                TextView item_message_text = (TextView) ViewBindings.findChildViewById(item_view, R.id.tvMessage);
                if (item_message_text != null) {
                    missingId = R.id.tvTime;
                    TextView item_time = (TextView) ViewBindings.findChildViewById(item_view, R.id.tvTime);
                    if (item_time != null) {
                        // Date, message and time go to tvDate, messageText and divider, in that
                        // order.
                        return new PlainTextOtherBinding((ConstraintLayout) item_view, item_date, item_message_text, item_time);
                    }
                }
            }
        }
        // missingId names the lookup that failed, e.g. a missing tvTime reports tvTime's resource
        // name.
        String resourceName = item_view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public PlainTextOtherBinding(ConstraintLayout rootLayout, TextView dateText, TextView messageText, TextView timeText)
    {
        this.variant = 0;
        this.rootView = rootLayout;
        this.tvDate = dateText;
        this.messageText = messageText;
        this.divider = timeText;
    }

    public final ConstraintLayout getRootLayout()
    {
        // Both branches return rootView, so the result does not depend on variant.
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }
}
