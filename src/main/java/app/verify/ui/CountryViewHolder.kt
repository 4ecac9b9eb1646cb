/*
 * Row holder carrying the country item binding and a selection listener.
 */
package app.verify.ui

import androidx.recyclerview.widget.RecyclerView
import app.bindings.TextsLayoutBinding

class CountryViewHolder(
    val binding: TextsLayoutBinding,
    @JvmField
    val controller: CountrySelectListener,
) : RecyclerView.ViewHolder(binding.root)
