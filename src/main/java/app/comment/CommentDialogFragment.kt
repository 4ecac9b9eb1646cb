package app.comment

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.welvivel.miin.R
import app.comment2.ActivityState
import app.comment2.CommentViewModel
import app.navigation2.IdDismisser
import app.navigation2.ListNavigator
import app.navigation2.NamedNavigator
import app.navigation2.SettingsNavigator
import app.navigation2.TaggedNavigator
import app.navigation2.TimestampNavigator
import app.ui.LoadingController
import app.ui.frame.CommentBinding
import app.ui.dialog.BindingBottomSheetFragment
import ui.suggestions.HashtagArrayAdapter
import ui.suggestions.MentionArrayAdapter

class CommentDialogFragment :
    BindingBottomSheetFragment<CommentBinding>(CommentDialogFragment.CommentBindingInflater) {

    private val settingsNavigator: SettingsNavigator by inject()

    private val taggedNavigator: TaggedNavigator by inject()

    private val listNavigator: ListNavigator by inject()

    private val namedNavigator: NamedNavigator by inject()

    private val timestampNavigator: TimestampNavigator by inject()

    private val loadingController: LoadingController by inject()

    private val idDismisser: IdDismisser by inject()

    val commentViewModel: CommentViewModel by viewModel()

    private val commentAdapter: CommentAdapter by lazy { CommentAdapter() }

    private lateinit var defaultHashtagAdapter: HashtagArrayAdapter

    private lateinit var defaultMentionAdapter: MentionArrayAdapter

    object CommentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CommentBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommentBinding {
            // Inflated with attachToParent false and added by hand, so the inflated root, not the
            // parent, is what gets bound and returned.
            val view = inflater.inflate(R.layout.fragment_dialog_comment, parent, false)
            // A true attachToParent needs a non-null parent, or this throws.
            if (attachToParent) parent!!.addView(view)
            // Id of the view being looked up, reported when it is missing
            var id = R.id.commentContainer
            // Each failed lookup leaves the run block with id still naming that view, so the
            // exception below reports the first missing one.
            run {
                val commentContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.commentContainer) ?: return@run
                id = R.id.commentInput
                val commentInput = ViewBindings.findChildViewById<SocialAutoCompleteTextView>(view, R.id.commentInput) ?: return@run
                id = R.id.commentInputContainer
                val commentInputContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.commentInputContainer) ?: return@run
                id = R.id.commentSend
                val commentSend = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.commentSend) ?: return@run
                id = R.id.emojiWord
                val emojiWord = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.emojiWord) ?: return@run
                id = R.id.frameLayout
                // Not kept in the binding, but the layout must still contain it or inflation
                // fails.
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayout) ?: return@run
                id = R.id.ivAvatar
                val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivAvatar) ?: return@run
                id = R.id.ivCamera
                val ivCamera = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCamera) ?: return@run
                id = R.id.ivDeleteSelectedImage
                val ivDeleteSelectedImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDeleteSelectedImage) ?: return@run
                id = R.id.ivPicker
                val ivPicker = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPicker) ?: return@run
                id = R.id.ivSelectedImage
                val ivSelectedImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivSelectedImage) ?: return@run
                id = R.id.llEmptyComment
                val llEmptyComment = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llEmptyComment) ?: return@run
                id = R.id.llInput
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.llInput) ?: return@run
                id = R.id.llTitleBar
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.llTitleBar) ?: return@run
                id = R.id.rvComment
                val rvComment = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvComment) ?: return@run
                id = R.id.talmeRen
                val talmeRen = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.talmeRen) ?: return@run
                id = R.id.vBackground
                val vBackground = ViewBindings.findChildViewById<View>(view, R.id.vBackground) ?: return@run
                id = R.id.vDivider
                val vDivider = ViewBindings.findChildViewById<View>(view, R.id.vDivider) ?: return@run
                id = R.id.view5
                val view5 = ViewBindings.findChildViewById<View>(view, R.id.view5) ?: return@run
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return CommentBinding(
                    view as ConstraintLayout,
                    commentContainer, commentInput, commentInputContainer, commentSend, emojiWord,
                    ivAvatar, ivCamera, ivDeleteSelectedImage, ivPicker, ivSelectedImage,
                    llEmptyComment, rvComment, talmeRen, vBackground, vDivider,
                    view5
                )
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    object DismissDialogAction : (DialogInterface) -> Unit {
        override fun invoke(dialog: DialogInterface) { dialog.dismiss() }
    }

    private suspend fun collectViewModel() {
        // collectLatest cancels the handling of an older state when a newer one arrives; states
        // other than Loaded change nothing here.
        commentViewModel.keywordState.collectLatest { state ->
            if (state is ActivityState.LoadedState) {
                // On an empty list nothing is submitted, so the adapter keeps whatever it showed
                // before behind the empty placeholder.
                if (state.data.isEmpty()) {
                    binding.llEmptyComment.visibility = View.VISIBLE
                } else {
                    binding.llEmptyComment.visibility = View.GONE
                    // Scrolling happens in the commit callback, after the new list is applied, so
                    // the last position exists; with 5 comments it scrolls to position 4.
                    commentAdapter.submitList(state.data) {
                        binding.rvComment.scrollToPosition(state.data.lastIndex)
                    }
                }
                // Runs for both empty and non-empty results, so loading ends on any Loaded state.
                loadingController.setLoading(parentFragmentManager, false)
            }
        }
    }

    object DismissDialogHandler : (DialogInterface) -> Unit {
        override fun invoke(dialog: DialogInterface) { dialog.dismiss() }
    }

    companion object {

    }

    private suspend fun collectDefaultHashtags() {
        commentViewModel.defaultHashtags.collectLatest { hashtags ->
            defaultHashtagAdapter.clear()
            defaultHashtagAdapter.addAll(hashtags)
        }
    }

    private suspend fun collectDefaultMentions() {
        commentViewModel.defaultMentions.collectLatest { mentions ->
            defaultMentionAdapter.clear()
            defaultMentionAdapter.addAll(mentions)
        }
    }

}
