/*
 * Turns the fragment_user_page layout into a FragmentUserPageBinding, and the object is itself the
 * function that BindingFragment is given for that. invoke inflates the layout, adds it to the
 * container when asked, then looks up each required child by id in a fixed order, stopping at the
 * first one that is absent. The id variable follows the current lookup, so on failure the
 * exception names the view that was not found. On success the collected views, with the root cast
 * to SwipeRefreshLayout, go into the binding.
 */
package app.ui.screen

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import tw.welvivel.miin.R
import tw.welvivel.miin.user_page.databinding.FragmentUserPageBinding

/**
 * Inflates the user page layout and binds every required child view.
 */
object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserPageBinding {

    /**
     * Returns a binding only when every looked-up id resolves. Otherwise it throws
     * NullPointerException; by then, with attachToParent true, the inflated view has already been
     * added to the container.
     */
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentUserPageBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than the
        // container, which the SwipeRefreshLayout cast below relies on. The container still
        // supplies the layout params.
        val view = inflater.inflate(R.layout.fragment_user_page, container, false)
        if (attachToParent) {
            // With attachToParent true, a null container throws NullPointerException here, before
            // any lookup.
            container!!.addView(view)
        }
        // Id of the view being looked up, reported if it is missing
        var id = R.id.appCompatImageView
        // Each step sets id first and leaves the block through return@run when its view is absent,
        // so after the block id holds the first missing one. The plain return at the end of the
        // block returns from invoke and skips the throw.
        run {
            // Only checked for presence: this view is not passed to the binding, and neither is
            // collapsingToolbarLayout below.
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.appbar
            val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@run
            id = R.id.clPlayChannel
            val clPlayChannel = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.collapsingToolbarLayout
            ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id) ?: return@run
            id = R.id.iconBack
            val iconBack = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.idPlayChannel
            val idPlayChannel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.introClickArea
            val introClickArea = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.ivAvatar
            val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@run
            id = R.id.ivBackground
            val ivBackground = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ivGoldenCheck
            val ivGoldenCheck = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ivMessage
            val ivMessage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ivMore
            val ivMore = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ivPrivate
            val ivPrivate = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivShare
            val ivShare = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.llMessage
            val llMessage = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.playing
            val playing = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@run
            id = R.id.playingDefault
            val playingDefault = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.playingLayout
            val playingLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            // This is the inflated root itself, not a child, and a layout with another root type
            // throws ClassCastException here. It is passed to the binding twice, once as the root
            // and once as swipeRefreshLayout.
            val swipeRefreshLayout = view as SwipeRefreshLayout
            id = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = R.id.tvChat
            val tvChat = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.tvDescription
            val tvDescription = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvFollowState
            val tvFollowState = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvFollower
            val tvFollower = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvMessage
            val tvMessage = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvMore
            val tvMore = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvNickname
            val tvNickname = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.username
            val username = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            return FragmentUserPageBinding(
                swipeRefreshLayout,
                appbar,
                clPlayChannel,
                iconBack,
                idPlayChannel,
                introClickArea,
                ivAvatar,
                ivBackground,
                ivGoldenCheck,
                ivMessage,
                ivMore,
                ivPrivate,
                ivShare,
                llMessage,
                playing,
                playingDefault,
                playingLayout,
                recyclerView,
                swipeRefreshLayout,
                title,
                toolbar,
                tvChat,
                tvDescription,
                tvFollowState,
                tvFollower,
                tvMessage,
                tvMore,
                tvNickname,
                username,
            )
        }
        // getResourceName gives the full package:type/entry form, so a missing ivMore reads
        // "Missing required view with ID: <package>:id/ivMore".
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
