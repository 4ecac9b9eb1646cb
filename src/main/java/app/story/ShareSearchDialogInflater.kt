/*
 * Builds the ShareSearchDialogBinding given to BindingBottomSheetFragment. It inflates the
 * share_search_dialog layout, attaches it to the parent only when asked, checks that eleven child
 * views exist and wraps the root plus five of them. A missing view ends in a NullPointerException
 * naming it, so the layout and this lookup chain must change together.
 */
package app.story

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import tw.welvivel.miin.R
import tw.welvivel.miin.story.databinding.ShareSearchDialogBinding

object ShareSearchDialogInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> ShareSearchDialogBinding {
    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ): ShareSearchDialogBinding {
        // Inflated with attachToRoot false and added by hand below; a null viewGroup with
        // attachToRoot true fails at the !! with a NullPointerException.
        val root = inflater.inflate(R.layout.share_search_dialog, viewGroup, false)
        if (attachToRoot) {
            viewGroup!!.addView(root)
        }
        // Every child view is required; the first one that is missing is reported
        var missingId = R.id.clNoContent
        // missingId is advanced just before each lookup, so when a check fails it still holds that
        // view's ID. For example, with clNoContent and etSearch found but imageView absent, it
        // ends as R.id.imageView.
        val clNoContent = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clNoContent)
        if (clNoContent != null) {
            missingId = R.id.etSearch
            val etSearch = ViewBindings.findChildViewById<EditText>(root, R.id.etSearch)
            if (etSearch != null) {
                missingId = R.id.imageView
                // imageView, ivSearchNothing, llSearchBar, topContainer, tvCancel and tvNoUser are
                // only checked for presence; the binding does not keep them.
                if (ViewBindings.findChildViewById<ImageView>(root, R.id.imageView) != null) {
                    missingId = R.id.ivClear
                    val ivClear = ViewBindings.findChildViewById<ImageView>(root, R.id.ivClear)
                    if (ivClear != null) {
                        missingId = R.id.ivSearchNothing
                        if (ViewBindings.findChildViewById<ImageView>(root, R.id.ivSearchNothing) != null) {
                            missingId = R.id.llSearchBar
                            if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.llSearchBar) != null) {
                                missingId = R.id.rvChat
                                val rvChat = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvChat)
                                if (rvChat != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.toolbar)
                                    if (toolbar != null) {
                                        missingId = R.id.topContainer
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.topContainer) != null) {
                                            missingId = R.id.tvCancel
                                            if (ViewBindings.findChildViewById<TextView>(root, R.id.tvCancel) != null) {
                                                missingId = R.id.tvNoUser
                                                if (ViewBindings.findChildViewById<TextView>(root, R.id.tvNoUser) != null) {
                                                    // The cast throws ClassCastException if the layout's
                                                    // root is not a LinearLayout.
                                                    return ShareSearchDialogBinding(
                                                        root as LinearLayout,
                                                        clNoContent,
                                                        etSearch,
                                                        ivClear,
                                                        rvChat,
                                                        toolbar
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/name form for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
