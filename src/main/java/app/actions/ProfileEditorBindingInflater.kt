/*
 * Inflates the profile editor layout and builds a CommentEditBinding from it. If a required view
 * is missing, it throws a NullPointerException that names that view. Views are looked up in a
 * fixed order, and missingId is set to each view's id just before its lookup. So when a lookup
 * returns null and leaves the run block, missingId still holds the id that failed.
 * ProfileEditorFragment passes this object to its BindingFragment base as the function that
 * creates its binding.
 */
package app.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import databinding.CommentEditBinding
import tw.welvivel.miin.R

object ProfileEditorBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CommentEditBinding {
    /**
     * The view is attached to parent before any lookup runs, so a failing lookup throws while the
     * view stays attached.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommentEditBinding {
        // The view is inflated without attaching, so the attach step below is controlled by
        // attachToParent alone.
        val itemView = inflater.inflate(R.layout.fragment_profile_editor, parent, false)

        if (attachToParent) {
            // A null parent with attachToParent set to true throws here, before any view is
            // checked.
            parent!!.addView(itemView)
        }

        // id of the view looked up last, reported when that view is missing
        var missingId = R.id.clRecorderContainer
        // return@run only exits this block and falls through to the throw below. The normal exit
        // is the return from invoke near the end of the block.
        run {
            val clRecorderContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(itemView, missingId) ?: return@run
            missingId = R.id.etDisplayName
            val etDisplayName =
                ViewBindings.findChildViewById<TextInputEditText>(itemView, missingId) ?: return@run
            missingId = R.id.etIntroduction
            val etIntroduction =
                ViewBindings.findChildViewById<TextInputEditText>(itemView, missingId) ?: return@run
            missingId = R.id.group
            val group = ViewBindings.findChildViewById<Group>(itemView, missingId) ?: return@run
            missingId = R.id.iconBack
            val iconBack = ViewBindings.findChildViewById<AppCompatImageView>(itemView, missingId) ?: return@run
            missingId = R.id.imageView
            // This lookup only checks that the view exists; the result is neither kept nor passed
            // to the binding.
            ViewBindings.findChildViewById<ImageView>(itemView, missingId) ?: return@run
            missingId = R.id.imageView2
            ViewBindings.findChildViewById<ImageView>(itemView, missingId) ?: return@run
            missingId = R.id.ivAvatar
            val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(itemView, missingId) ?: return@run
            missingId = R.id.ivCover
            val ivCover = ViewBindings.findChildViewById<ShapeableImageView>(itemView, missingId) ?: return@run
            missingId = R.id.ivPlay
            val ivPlay = ViewBindings.findChildViewById<ImageView>(itemView, missingId) ?: return@run
            missingId = R.id.ivRedo
            val ivRedo = ViewBindings.findChildViewById<ImageView>(itemView, missingId) ?: return@run
            missingId = R.id.playVisualization
            val playVisualization =
                ViewBindings.findChildViewById<LottieAnimationView>(itemView, missingId) ?: return@run
            missingId = R.id.textView2
            ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
            missingId = R.id.textView3
            ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
            missingId = R.id.textView4
            ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<FrameLayout>(itemView, missingId) ?: return@run
            missingId = R.id.topNavigationContainer
            ViewBindings.findChildViewById<ConstraintLayout>(itemView, missingId) ?: return@run
            missingId = R.id.tvCountDownTimer
            val tvCountDownTimer = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
            missingId = R.id.tvCover
            ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
            missingId = R.id.tvRecordIntroduction
            val tvRecordIntroduction = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
            missingId = R.id.tvSend
            val tvSend = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run
            missingId = R.id.tvUserName
            val tvUserName = ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@run

            // The layout root must be a LinearLayout, or this cast throws a ClassCastException
            // after all the lookups have passed.
            return CommentEditBinding(
                itemView as LinearLayout, clRecorderContainer,
                etDisplayName, etIntroduction, group, iconBack, ivAvatar,
                ivCover, ivPlay, ivRedo, playVisualization, toolbar,
                tvCountDownTimer, tvRecordIntroduction, tvSend, tvUserName
            )
        }

        // The failing id is turned into its resource name so the message names the missing view
        // rather than a bare number.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
