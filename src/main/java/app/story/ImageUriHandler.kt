/*
 * Applies a picked image uri to the story page's comment bar and stores it in the fragment's
 * commentAudioUri. A non-null uri loads the image preview with Glide and shows it with its delete
 * button and the send button, hiding the camera, picker, divider, emoji and talmeRen controls.
 * Null hides the preview and restores the camera, picker and divider.
 */
package app.story

import android.net.Uri
import android.view.View
import databinding.FragmentStoryPageBinding as CommentBinding
import com.bumptech.glide.Glide

class ImageUriHandler(private val fragment: StoryDetailFragment) :
    (Uri?) -> Unit {
    override fun invoke(p1: Uri?) {
        fragment.commentAudioUri = p1
        // Throws if the fragment's binding is null.
        val binding = fragment.binding!! as CommentBinding
        if (p1 != null) {
            Glide
                .with(binding.ivSelectedImage)
                .load(p1)
                .into(binding.ivSelectedImage)
            binding.ivSelectedImage.visibility = View.VISIBLE
            binding.ivDeleteSelectedImage.visibility = View.VISIBLE
            binding.ivCamera.visibility = View.GONE
            binding.ivPicker.visibility = View.GONE
            binding.vDivider.visibility = View.GONE
            binding.commentSend.visibility = View.VISIBLE
            binding.emojiStory.visibility = View.GONE
            binding.talmeRen.visibility = View.GONE
        } else {
            binding.ivSelectedImage.visibility = View.GONE
            binding.ivDeleteSelectedImage.visibility = View.GONE
            binding.ivCamera.visibility = View.VISIBLE
            binding.ivPicker.visibility = View.VISIBLE
            binding.vDivider.visibility = View.VISIBLE
        }
    }
}
