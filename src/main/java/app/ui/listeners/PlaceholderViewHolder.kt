/*
 * Row holder that wraps a SimpleRowBinding's root and binds no data.
 */
package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.SimpleRowBinding

class PlaceholderViewHolder(binding: SimpleRowBinding) : RecyclerView.ViewHolder(binding.root)
