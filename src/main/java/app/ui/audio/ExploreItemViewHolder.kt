/*
 * Row holder that wraps a LoadingBinding's root view and keeps an ExploreController reference.
 */
package app.ui.audio

import androidx.recyclerview.widget.RecyclerView
import app.binding.list.LoadingBinding

class ExploreItemViewHolder(
    val binding: LoadingBinding,
    val controller: ExploreController
) : RecyclerView.ViewHolder(binding.rootLayout) {

}
