/*
 * Turns a list of comment states into two kinds of rows: normal comments get the full comment
 * layout and blocked ones a plain frame. getItemViewType maps each state to a view type,
 * onCreateViewHolder inflates the matching layout and checks that its required children exist, and
 * onBindViewHolder hands the item to the holder's bind. Every holder receives the same controller
 * for user actions, and list updates are diffed with the shared item callback.
 */
package app.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.comment2.CommentState
import app.ui.frame.CommentBinding2
import app.ui.frame.FrameBinding
import tw.welvivel.common.ui.DigitCounter
import tw.welvivel.common.ui.textview_rounded.RoundedBgTextView
import tw.welvivel.miin.R

/**
 * The view types 0 and 1 chosen here must stay in step with the branches of onCreateViewHolder; a
 * new CommentState subclass needs a type in both places.
 */
class CommentAdapter(val controller: CommentController) : ListAdapter<CommentState, CommentBaseFragment>(CommentDiffCallbacks.ITEM_CALLBACK) {
    override fun getItemViewType(position: Int): Int {
        // Any other state ends in NoWhenBranchMatchedException instead of getting a layout meant
        // for another state.
        return when (val it = getItem(position)) {
            is CommentState.Normal -> 0
            is CommentState.Blocked -> 1
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Binding only forwards the item; the blocked holder casts it to the Blocked state, so the
     * view type and the item's state must agree or bind throws.
     */
    override fun onBindViewHolder(holder: CommentBaseFragment, position: Int) {
        return holder.bind(getItem(position))
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the view itself; an
     * unknown view type throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentBaseFragment {
        return when (viewType) {
            // Normal comment: every child of the item layout is looked up in a fixed order before
            // the binding is built.
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
                // The first required child that is missing is reported by its ID.
                var missingId = R.id.addFriend
                // run yields either the finished holder or null. Each lookup returns null from run
                // at the first missing child, and because missingId is set before each lookup it
                // still holds that child's ID, so the elvis after run can report it by resource
                // name in a NullPointerException.
                run {
                    // Each found view is kept in a local and later passed to CommentBinding2;
                    // changing a view's type in the layout makes its lookup return null and fail
                    // here.
                    val addFriend = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run null
                    missingId = R.id.asrLayout
                    val asrLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run null
                    missingId = R.id.asrShowHide
                    val asrShowHide = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
                    missingId = R.id.asrText
                    val asrText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
                    missingId = R.id.audioTime
                    val audioTime = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
                    missingId = R.id.avatar
                    val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run null
                    missingId = R.id.commentContent
                    val commentContent = ViewBindings.findChildViewById<RoundedBgTextView>(view, missingId) ?: return@run null
                    missingId = R.id.commentTime
                    val commentTime = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
                    missingId = R.id.edited
                    val edited = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
                    missingId = R.id.emoji
                    val emoji = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
                    missingId = R.id.flExpandAll
                    // Looked up only to require that the layout contains it; the view is not
                    // passed to the binding.
                    ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run null
                    missingId = R.id.ivActionComment
                    val ivActionComment = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
                    missingId = R.id.ivActionEmoji
                    val ivActionEmoji = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
                    missingId = R.id.ivActionMessage
                    val ivActionMessage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
                    missingId = R.id.ivActionMore
                    val ivActionMore = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
                    missingId = R.id.ivGoldenV
                    val ivGoldenV = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
                    missingId = R.id.ivImage
                    val ivImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run null
                    missingId = R.id.likeCounter
                    val likeCounter = ViewBindings.findChildViewById<DigitCounter>(view, missingId) ?: return@run null
                    missingId = R.id.llAction
                    // Presence check only, like flExpandAll.
                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run null
                    missingId = R.id.llReactionCounter
                    val llReactionCounter = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run null
                    missingId = R.id.loadingProgress
                    // Presence check only; its result is discarded.
                    ViewBindings.findChildViewById<LinearProgressIndicator>(view, missingId) ?: return@run null
                    missingId = R.id.playing
                    val playing = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@run null
                    missingId = R.id.playingDefault
                    val playingDefault = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
                    missingId = R.id.playingLayout
                    val playingLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run null
                    missingId = R.id.tvExpandAll
                    // Presence check only; the remaining views are all passed on.
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
                    missingId = R.id.username
                    val username = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
                    // The arguments must follow the CommentBinding2 constructor order; the root is
                    // cast to ConstraintLayout, so a layout with another root type fails here with
                    // a ClassCastException.
                    CommentViewHolder(
                        CommentBinding2(
                            view as ConstraintLayout, addFriend, asrLayout, asrShowHide, asrText, audioTime,
                            avatar, commentContent, commentTime, edited, emoji, ivActionComment, ivActionEmoji,
                            ivActionMessage, ivActionMore, ivGoldenV, ivImage, likeCounter, llReactionCounter,
                            playing, playingDefault, playingLayout, username
                        ),
                        controller
                    )
                } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Blocked comment: the layout must contain imageView4 and textView, though neither is
            // kept.
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment_blocked, parent, false)
                // Starts at the first required ID so that a miss on the very first lookup is
                // reported correctly.
                var missingId = R.id.imageView4
                run {
                    ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
                    missingId = R.id.textView
                    ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
                    // The root is cast to FrameLayout and wrapped in FrameBinding; the checked
                    // children are not passed on.
                    BlockedCommentViewHolder(FrameBinding(view as FrameLayout), controller)
                } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }
}
