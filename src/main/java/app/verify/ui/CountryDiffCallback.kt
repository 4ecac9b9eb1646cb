package app.verify.ui

import androidx.recyclerview.widget.n_2

class CountryDiffCallback {
    companion object {
        /**
         * Both checks use data-class equality, so a change in any field counts as a different
         * item.
         */
        val DIFF_CALLBACK = object : n_2.e_2<CountryData>() {
            override fun a(oldItem: CountryData, newItem: CountryData): Boolean =
                oldItem == newItem

            override fun b(oldItem: CountryData, newItem: CountryData): Boolean =
                oldItem == newItem
        }
    }
}
