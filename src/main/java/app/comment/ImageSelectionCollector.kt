/*
 * Mirrors the view model's errorState flow onto the comment input bar. A non-null value is loaded
 * by Glide into a preview with a delete button, hiding the camera, picker and divider.
 */
package app.comment

import android.view.View
import app.ui.util.clearImage
import com.bumptech.glide.Glide

object ImageSelectionCollector {
    suspend fun collect(fragment: CommentDialogFragment) {
        fragment.commentViewModel.errorState.collect {
            val binding = fragment.binding
            // Null means no image: clear and hide the preview and its delete button, then show the
            // camera, picker and divider again.
            if (it == null) {
                clearImage(binding.ivSelectedImage)

                binding.ivSelectedImage.visibility = View.GONE
                binding.ivDeleteSelectedImage.visibility = View.GONE
                binding.ivCamera.visibility = View.VISIBLE
                binding.ivPicker.visibility = View.VISIBLE
                binding.vDivider.visibility = View.VISIBLE

            } else {
                Glide.with(binding.ivSelectedImage).load(it).into(binding.ivSelectedImage)
                binding.ivSelectedImage.visibility = View.VISIBLE
                binding.ivDeleteSelectedImage.visibility = View.VISIBLE
                binding.ivCamera.visibility = View.GONE
                binding.ivPicker.visibility = View.GONE
                binding.vDivider.visibility = View.GONE
                // Only this branch touches commentSend and talmeRen: the send button is shown and
                // talmeRen is hidden, while the null branch leaves both as they were.
                binding.commentSend.visibility = View.VISIBLE
                binding.talmeRen.visibility = View.GONE
            }

        }
    }
}
