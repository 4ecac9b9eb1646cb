/*
 * ViewHolder with no behaviour of its own, rooted at the binding's rootLayout.
 */
package app.ui.audio

import androidx.recyclerview.widget.RecyclerView
import app.binding.list.LinearRootBinding

class LoadingViewHolder(binding: LinearRootBinding) : RecyclerView.ViewHolder(binding.rootLayout)
