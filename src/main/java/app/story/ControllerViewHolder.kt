/*
 * Pairs an inflated ShareSearchViewHolderBinding row with the CommentActionListener that handles
 * that row's actions.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShareSearchViewHolderBinding as ControllerBinding

class ControllerViewHolder(
    val binding: ControllerBinding,
    val controller: CommentActionListener
) : RecyclerView.ViewHolder(binding.root)
