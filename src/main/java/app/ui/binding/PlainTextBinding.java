/*
 * Inflates the plain-text message item and binds its redo card plus its date, message, state and
 * time texts, throwing if a required child is absent. inflate checks each id in a fixed order and
 * sets missingId just before each lookup. That way the exception names the first one not found.
 * The inner constraintLayout is only checked for presence and is not stored. getRoot returns the
 * inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

public final class PlainTextBinding implements ViewBinding {
    public final TextView dateText;
    public final ConstraintLayout rootView;
    public final CardView redoCard;
    public final TextView stateText;
    public final TextView timeText;
    public final TextView messageText;

    /**
     * Texts map by position as date, message, state, time, matching the order inflate passes them.
     */
    public PlainTextBinding(ConstraintLayout constraintLayout, CardView cardView, TextView textView, TextView messageTextView, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.redoCard = cardView;
        this.dateText = textView;
        this.messageText = messageTextView;
        this.stateText = textView3;
        this.timeText = textView4;
    }

    public static PlainTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // inflate;
        int new_view_id = R.layout.item_plaintext_view_holder;
        // With attachToRoot false, the parent gives layout parameters only and the view is not
        // added to it.
        View inflated_view = inflater.inflate(new_view_id, parent, false);

        // Look up the child views; the first missing one is reported below
        int missingId = R.id.constraintLayout;
        // The lookup result is discarded, but a missing inner layout still aborts inflation.
        if (ViewBindings.findChildViewById(inflated_view, R.id.constraintLayout) != null) {
            missingId = R.id.cvRedo;
            CardView cardView = (CardView) ViewBindings.findChildViewById(inflated_view, R.id.cvRedo);
            if (cardView != null) {
                missingId = R.id.tvDate;
                TextView date_text = (TextView) ViewBindings.findChildViewById(inflated_view, R.id.tvDate);
                if (date_text != null) {
                    missingId = R.id.tvMessage;
                    TextView text_view = (TextView) ViewBindings.findChildViewById(inflated_view, R.id.tvMessage);
                    if (text_view != null) {
                        missingId = R.id.tvState;
                        TextView state = (TextView) ViewBindings.findChildViewById(inflated_view, R.id.tvState);
                        if (state != null) {
                            missingId = R.id.tvTime;
                            TextView time_text = (TextView) ViewBindings.findChildViewById(inflated_view, R.id.tvTime);
                            if (time_text != null) {
                                // The root view itself is cast to ConstraintLayout, so the
                                // layout's top element must be one.
                                return new PlainTextBinding((ConstraintLayout) inflated_view, cardView, date_text, text_view, state, time_text);
                            }
                        }
                    }
                }
            }
        }
        // missingId was updated just before the failing lookup, e.g. if tvState is absent, the
        // message ends with tvState's resource name.
        String resourceName = inflated_view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
