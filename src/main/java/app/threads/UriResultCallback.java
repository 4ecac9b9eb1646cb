/*
 * Handles a Boolean activity result for CommentDialogFragment. The fragment's imageUri is the file
 * prepared before launch, and the outcome is forwarded to the fragment's comment view model.
 */
package app.threads;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.comment.CommentDialogFragment;

import app.comment2.CommentViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class UriResultCallback implements ActivityResultCallback<Boolean> {
    public final Object t;

    public UriResultCallback(Object t) {
        this.t = t;
    }

    // Deletes the prepared image file when the result failed, then publishes the image uri.
    @Override
    public final void onActivityResult(Boolean obj)
    {
        CommentDialogFragment this$0 = (CommentDialogFragment) t;
        Boolean isSuccess = (Boolean) obj;

        CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The result is unboxed here, so a null result throws. On failure the file is removed and
        // the field nulled, so the value published below is null.
        if (!isSuccess) {
            Uri imageUri = this$0.imageUri;
            if (imageUri != null) {
                this$0.requireContext().getContentResolver().delete(imageUri, null, null);
            }
            this$0.imageUri = null;
        }

        CommentViewModel commentViewModel = this$0.getCommentViewModel();
        commentViewModel.errorState.setValue(this$0.imageUri);
        // Clearing the field after publishing means a later result cannot republish the same uri.
        this$0.imageUri = null;
    }

}
