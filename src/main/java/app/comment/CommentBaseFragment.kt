package app.comment

import app.comment2.CommentState
import app.ui.listeners.BindingViewHolder
import app.ui.binding.BindingHolder

/**
 * A view holder bound with CommentState, built from any BindingHolder.
 */
abstract class CommentBaseFragment(holder: BindingHolder) : BindingViewHolder<CommentState>(holder)
