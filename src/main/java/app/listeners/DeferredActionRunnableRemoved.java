// PictureSelectorActivity internals (case 0) and a CommentDialogFragment branch (case 2) nothing constructs; the comment sheet uses app/comment/DeferredActionRunnable
import com.luck.picture.lib.PictureSelectorActivity;
import formatting.FormatUtils;
import strings.StringUtils;
            /**
             * Case 0 expects the picker activity as target and a file path as data.
             */
            case 0:
                    PictureSelectorActivity activity = (PictureSelectorActivity) target;
                    String path = (String) data;
                    /**
                     * The new player is stored on the activity before prepare, so the activity
                     * keeps that player even when setup fails.
                     */
                    MediaPlayer player = activity.B0 = new MediaPlayer();
                    /**
                     * prepare runs synchronously; an unreadable path throws, and the exception is
                     * only printed, which leaves the stored player unprepared and never looping.
                     */
                    try {
                        player.setDataSource(path);
                        activity.B0.prepare();
                        activity.B0.setLooping(true);
                        activity.m1();
                    } catch (Exception e) {
                        e.printStackTrace();
                    int viewType = ControllerViewHolder.VIEW_TYPE;
                    // Hands the selected chat row, cast to ChatListItem.ChatModel, to the holder's
                    // controller.
                    holder.controller.onChatSelected((ChatListItem.ChatModel) model);
                {
                        String buildString = StringUtils.join("...", replaceText);
                        // Formats with "%s...%s", so for example "Hello" and "world" become
                        // "Hello...world".
                        String format = FormatUtils.format(new Object[]{substring3, replaceText}, 2, "%s...%s", "format(...)");
                    break;
            // Case 2 runs after a comment is posted: it finds that comment in the adapter's list
            // and resets the input.
            case 2:
                {
                    CommentDialogFragment fragment = (CommentDialogFragment) target;
                    ActivityState.LoadedState result = (ActivityState.LoadedState) data;
                    CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(result, "$result");
                    List<CommentState> currentList = fragment.getCommentAdapter().d.f;
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    Iterator<CommentState> iterator = currentList.iterator();
                    // Linear search by id: with ids [7, 9, 12] and commentId 9, the first item
                    // fails, position goes to 1 and the loop stops there. A null commentId never
                    // matches, so the result is -1.
                    int position = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        long id = iterator.next().getData().id;
                        Long commentId = result.commentId;
                        if (commentId != null && id == commentId.longValue()) {
                            break;
                        }
                        position += 1;
                    }
                    // Scrolls to the posted comment and resets the input area.
                    if (position != -1) {
                        // When the posted comment is not in the list, none of this runs and the
                        // input keeps its text and image. A null binding, for example after the
                        // view is destroyed, throws here.
                        h3.a_2 viewBinding = fragment.binding;
                        Intrinsics.checkNotNull(viewBinding);
                        ((CommentBinding) viewBinding).rvComments.q0(position);
                        h3.a_2 viewBinding2 = fragment.binding;
                        Intrinsics.checkNotNull(viewBinding2);
                        CommentBinding commentBinding = (CommentBinding) viewBinding2;
                        Editable input = commentBinding.commentInput.getText();
                        if (input != null) {
                            // Clears the existing Editable in place instead of setting new text.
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
                        // Clearing the view model's selected image as well means the next send
                        // carries no image, not just a hidden preview.
                        fragment.getCommentViewModel().selectedImage.setValue(null);
                        // Brings back the camera, picker and divider, and hides the send button,
                        // so the input area looks as it did before anything was typed.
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
                        // The keyboard is hidden last, after the input has been cleared.
                        FragmentExtensionsKt.hideKeyboard(fragment.H4());
                    }
                    break;
                }
        }
    }
}
