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
import com.luck.picture.lib.PictureSelectorActivity;

import java.util.Iterator;
import java.util.List;

import app.comment.CommentDialogFragment;
import app.comment2.ActivityState;
import app.ui.frame.CommentBinding;
import app.ui.util.FragmentExtensionsKt;
import app.ui.util.ImageViewUtilsKt;
import app.comment2.CommentState;
import formatting.FormatUtils;
import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

/**
 * One runnable serves several deferred actions, chosen by actionType. In a Java switch the
 * position of default does not matter, so 1 and 2 still reach their own cases.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int actionType;
    public final Object target;
    public final Object data;
    public DeferredActionRunnable(Object target, Object data, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.data = data;
    }
    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                {
                    PictureSelectorActivity activity = (PictureSelectorActivity) target;
                    String path = (String) data;
                    // B0 is stored before setDataSource, so the activity holds the player even
                    // when setup fails. On failure the exception is logged and m1() is skipped.
                    // prepare() is synchronous and blocks this thread.
                    MediaPlayer player = activity.B0 = new MediaPlayer();
                    try {
                        player.setDataSource(path);
                        activity.B0.prepare();
                        activity.B0.setLooping(true);
                        activity.m1();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            // Every actionType other than 0, 1 and 2 lands here. model must be a
            // ChatListItem.ChatModel, or the cast throws ClassCastException.
            default:
                {
                    ControllerViewHolder holder = (ControllerViewHolder) target;
                    ChatListItem model = (ChatListItem) data;
                    int viewType = ControllerViewHolder.VIEW_TYPE;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$model");
                    holder.controller.onChatSelected((ChatListItem.ChatModel) model);
                    break;
                }
            case 1:
                {
                    TextView textView = (TextView) target;
                    String replaceText = (String) data;
                    Intrinsics.checkNotNullParameter(textView, "$this_replaceEllipsized");
                    Intrinsics.checkNotNullParameter(replaceText, "$replaceText");
                    // Replaces the ellipsized tail with "..." and a bold replaceText.
                    if (!Intrinsics.areEqual(textView.getLayout().getText().toString(), textView.getText().toString()) && textView.getLineCount() == textView.getMaxLines()) {
                        String buildString = StringUtils.join("...", replaceText);
                        float measureText = textView.getPaint().measureText(buildString);
                        String text = textView.getText().toString();
                        int lineEnd = textView.getLayout().getLineEnd(textView.getLineCount() - 1);
                        int ellipsisCount = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
                        // The first cut takes the two characters just before the ellipsis.
                        // Example: lineEnd 100 and ellipsisCount 10 give end 90 and start 88.
                        int start = (lineEnd - (ellipsisCount + 3)) + 1;
                        Paint paint = textView.getPaint();
                        int end = lineEnd - ellipsisCount;
                        String substring = text.substring(start, end);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        float measureText2 = paint.measureText(substring);
                        // Widens the cut leftward one character at a time until its width reaches
                        // that of "..." plus replaceText. start can end at 0, which leaves an
                        // empty prefix.
                        while (measureText2 < measureText && --start >= 1) {
                            Paint paint2 = textView.getPaint();
                            String substring2 = text.substring(start, end);
                            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                            measureText2 = paint2.measureText(substring2);
                        }
                        String substring3 = text.substring(0, start);
                        Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                        // Result is the kept prefix, then "...", then replaceText.
                        String format = FormatUtils.format(new Object[]{substring3, replaceText}, 2, "%s...%s", "format(...)");
                        SpannableString valueOf = SpannableString.valueOf(format);
                        // The span covers exactly the trailing replaceText. Flag 33 is
                        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays
                        // unstyled.
                        valueOf.setSpan(new StyleSpan(1), format.length() - replaceText.length(), format.length(), 33);
                        textView.setText(valueOf);
                    }
                    break;
                }
            case 2:
                {
                    CommentDialogFragment fragment = (CommentDialogFragment) target;
                    ActivityState.LoadedState result = (ActivityState.LoadedState) data;
                    CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(result, "$result");
                    // Linear search in the adapter's current list. position becomes the index of
                    // the matching comment. It is -1 when no id matches, which is always the case
                    // for a null commentId.
                    List<CommentState> currentList = fragment.getCommentAdapter().d.f;
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    Iterator<CommentState> iterator = currentList.iterator();
                    int position = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        }
                        long id = iterator.next().getData().id;
                        Long commentId = result.commentId;
                        if (commentId != null && id == commentId.longValue()) {
                            break;
                        }
                        position += 1;
                    }
                    // Scrolls to the posted comment and resets the input area.
                    if (position != -1) {
                        // Intrinsics.checkNotNull throws NullPointerException if the binding has
                        // already been cleared.
                        androidx.viewbinding.ViewBinding viewBinding = fragment.binding;
                        Intrinsics.checkNotNull(viewBinding);
                        ((CommentBinding) viewBinding).rvComments.q0(position);
                        androidx.viewbinding.ViewBinding viewBinding2 = fragment.binding;
                        Intrinsics.checkNotNull(viewBinding2);
                        CommentBinding commentBinding = (CommentBinding) viewBinding2;
                        Editable input = commentBinding.commentInput.getText();
                        if (input != null) {
                            input.clear();
                        }
                        ShapeableImageView shapeableImageView = commentBinding.ivSelectedImage;
                        Intrinsics.checkNotNullExpressionValue(shapeableImageView, "ivSelectedImage");
                        ImageViewUtilsKt.clearImage(shapeableImageView);
                        ShapeableImageView shapeableImageView2 = commentBinding.ivSelectedImage;
                        Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "ivSelectedImage");
                        shapeableImageView2.setVisibility(View.GONE);
                        ImageView imageView = commentBinding.ivDeleteSelectedImage;
                        Intrinsics.checkNotNullExpressionValue(imageView, "ivDeleteSelectedImage");
                        imageView.setVisibility(View.GONE);
                        // Clears selectedImage in the view model as well as the preview, so state
                        // and UI agree.
                        fragment.getCommentViewModel().selectedImage.setValue(null);
                        // Restores the empty-input layout: camera, picker, divider and voice
                        // button are shown and the send button is hidden.
                        ImageView imageView2 = commentBinding.ivCamera;
                        Intrinsics.checkNotNullExpressionValue(imageView2, "ivCamera");
                        imageView2.setVisibility(View.VISIBLE);
                        ImageView imageView3 = commentBinding.ivPicker;
                        Intrinsics.checkNotNullExpressionValue(imageView3, "ivPicker");
                        imageView3.setVisibility(View.VISIBLE);
                        View view = commentBinding.vDivider;
                        Intrinsics.checkNotNullExpressionValue(view, "vDivider");
                        view.setVisibility(View.VISIBLE);
                        TextView textView = commentBinding.commentSend;
                        Intrinsics.checkNotNullExpressionValue(textView, "commentSend");
                        textView.setVisibility(View.GONE);
                        ImageView imageView4 = commentBinding.talmeRen;
                        Intrinsics.checkNotNullExpressionValue(imageView4, "talmeRen");
                        imageView4.setVisibility(View.VISIBLE);
                        FragmentExtensionsKt.hideKeyboard(fragment.requireActivity());
                    }
                    break;
                }
        }
    }
}
