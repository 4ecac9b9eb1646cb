/*
 * Runnable that performs one of two deferred UI actions, chosen by actionType, and casts target
 * and data to the types that action needs. Type 1 rewrites a TextView's ellipsized last line so it
 * ends in "..." followed by a bold replacement. Any other value forwards a chat list item click to
 * the holder's controller. Callers must pair the action type with matching target and data
 * objects, or the casts in run throw ClassCastException.
 */
package app.listeners;

import android.graphics.Paint;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.story.ControllerViewHolder;
import app.story2.ChatListItem;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.Iterator;
import java.util.List;

import app.comment.CommentDialogFragment;
import app.comment2.ActivityState;
import app.ui.frame.CommentBinding;
import app.ui.util.FragmentExtensionsKt;
import app.ui.util.ImageViewUtilsKt;
import app.comment2.CommentState;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredActionRunnable implements Runnable {
    public final int actionType;
    public final Object target;
    public final Object data;
    /**
     * Arguments are stored untyped and only cast inside run, so a mismatched pairing fails when
     * the runnable executes, not when it is built.
     */
    public DeferredActionRunnable(Object target, Object data, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.data = data;
    }
    @Override
    public final void run() {
        switch (actionType) {
            default:
                {
                    // Any actionType other than 1 lands here, including 0.
                    ControllerViewHolder holder = (ControllerViewHolder) target;
                    ChatListItem model = (ChatListItem) data;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$model");
                    // The model must be a ChatListItem.ChatModel; any other ChatListItem subtype
                    // throws ClassCastException at this cast.
                    holder.getController().onItemClick((ChatListItem.ChatModel) model);
                    break;
                }
            case 1:
                {
                    TextView textView = (TextView) target;
                    String replaceText = (String) data;
                    // Both checks throw if the captured value is null.
                    Intrinsics.checkNotNullParameter(textView, "$this_replaceEllipsized");
                    Intrinsics.checkNotNullParameter(replaceText, "$replaceText");
                    // Replaces the ellipsized tail with "..." and a bold replaceText.
                    if (!Intrinsics.areEqual(textView.getLayout().getText().toString(), textView.getText().toString()) && textView.getLineCount() == textView.getMaxLines()) {
                        String buildString = "..." + replaceText;
                        float measureText = textView.getPaint().measureText(buildString);
                        String text = textView.getText().toString();
                        int lineEnd = textView.getLayout().getLineEnd(textView.getLineCount() - 1);
                        int ellipsisCount = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
                        // The span starts three characters before the ellipsized region. For
                        // example, lineEnd 50 and ellipsisCount 10 give start 38 and end 40, a
                        // two-character span just before the ellipsis.
                        int start = (lineEnd - (ellipsisCount + 3)) + 1;
                        Paint paint = textView.getPaint();
                        int end = lineEnd - ellipsisCount;
                        String substring = text.substring(start, end);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        float measureText2 = paint.measureText(substring);
                        // Widens the span leftward one character at a time until it is at least as
                        // wide as "..." plus replaceText. It stops once start would drop below 1,
                        // leaving start at 0.
                        while (measureText2 < measureText && --start >= 1) {
                            Paint paint2 = textView.getPaint();
                            String substring2 = text.substring(start, end);
                            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                            measureText2 = paint2.measureText(substring2);
                        }
                        // Keeps only the text before the span, so the replacement takes roughly
                        // the width of the dropped characters.
                        String substring3 = text.substring(0, start);
                        Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                        String format = String.format("%s...%s", substring3, replaceText);
                        SpannableString valueOf = SpannableString.valueOf(format);
                        // Style 1 is bold and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The span covers
                        // only the trailing replaceText, leaving "..." in the normal style.
                        valueOf.setSpan(new StyleSpan(1), format.length() - replaceText.length(), format.length(), 33);
                        textView.setText(valueOf);
                    }
                    break;
                }
        }
    }
}
