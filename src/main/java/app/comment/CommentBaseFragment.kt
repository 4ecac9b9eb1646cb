/*
 * Abstract view holder for CommentState that hands its view binding to BindingViewHolder.
 */
package app.comment

import app.comment2.CommentState
import app.ui.listeners.BindingViewHolder
import androidx.viewbinding.ViewBinding as BindingHolder

abstract class CommentBaseFragment(holder: BindingHolder) : BindingViewHolder<CommentState>(holder)
