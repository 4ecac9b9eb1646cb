/*
 * Click handler that keeps a target and a value as plain objects and casts them by kind when
 * clicked. Kind 0 sends the comment being written in the comment dialog: it launches a coroutine
 * in the view model's scope and closes the input's drop-down. Kind 1 passes an image to the image
 * holder's controller. Any other kind passes a report type to the report holder's controller.
 */
package app.comment;

import android.net.Uri;
import android.view.View;

import java.util.List;

import app.ui.frame.CommentBinding;

import app.comment2.CommentViewModel;

import app.comment2.CreateCommentCoroutine;

import app.home.list.ImageViewHolder;

import app.deeplink.ImageData;

import app.report.ReportTypeViewHolder;

import app.quarenex.ReportItem;

import app.model2.TextSpanDto;

// kind selects which action runs and how target and value are read
public final class ContentClickListener implements View.OnClickListener {
   public final int kind;

   public final Object target;

   public final Object value;

   public ContentClickListener(Object target, Object value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         CommentDialogFragment commentDialog = (CommentDialogFragment)this.target;
         CommentBinding commentBinding = (CommentBinding)this.value;
         CommentViewModel viewModel = commentDialog.getCommentViewModel();
         long storyId = commentDialog.getStoryId();
         // The story id, the input spans and the image URI are all read now, before the launch.
         // The coroutine therefore works on these values even if the input is edited afterwards.
         List<TextSpanDto> spans = commentBinding.commentInput.getSentToServerContent();
         // The image passed along is the current value of the view model's errorState, cast to
         // Uri. A value of another type throws ClassCastException here.
         Uri imageUri = (Uri)commentDialog.getCommentViewModel().errorState.getValue();
         // The coroutine runs in viewModelScope, so its lifetime follows the view model rather
         // than this click.
         kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CreateCommentCoroutine(spans, viewModel, imageUri, storyId).run(continuation));
         // The drop-down is dismissed right after the launch. This does not wait for the coroutine
         // to finish.
         commentBinding.commentInput.dismissDropDown();
         break;
      case 1:
         ImageViewHolder imageHolder = (ImageViewHolder)this.target;
         ImageData imageData = (ImageData)this.value;
         imageHolder.controller.onImageClick(imageData);
         break;
      default:
         ReportTypeViewHolder reportHolder = (ReportTypeViewHolder)this.target;
         ReportItem reportItem = (ReportItem)this.value;
         // The report item must be the ReportType subtype. Any other subtype throws
         // ClassCastException.
         ReportItem.ReportType reportType = (ReportItem.ReportType)reportItem;
         reportHolder.controller.onTypeSelected(reportType.getType());
      }

   }
}
