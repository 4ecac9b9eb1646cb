/*
 * Rows match only when all three fields are equal, so areContentsTheSame is reached only for equal
 * items and always returns true.
 */
package app.verify.ui

import androidx.recyclerview.widget.DiffUtil

class CountryDiffCallback {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CountryData>() {
            override fun areItemsTheSame(oldItem: CountryData, newItem: CountryData): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: CountryData, newItem: CountryData): Boolean =
                oldItem == newItem
        }
    }
}
