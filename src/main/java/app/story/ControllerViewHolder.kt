package app.story

import androidx.recyclerview.widget.RecyclerView
import app.binding.ControllerBinding

class ControllerViewHolder(
    val binding: ControllerBinding,
    val controller: CommentActionListener
) : RecyclerView.ViewHolder(binding.root)
