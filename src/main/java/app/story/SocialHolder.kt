/*
 * Holds a social card's binding so that SocialAdapter can fill it on each bind.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.story.databinding.ItemSocialBinding

class SocialHolder(val binding: ItemSocialBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
