/*
 * Bottom-sheet country picker. The country list loads lazily on first use. The search field
 * filters it on every change, and picking a row returns the row's dial code to the parent fragment
 * as a fragment result, then closes the sheet.
 */
package app.verify.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.dialog.BindingBottomSheetFragment
import tw.welvivel.miin.R
import tw.welvivel.miin.verify_phone.databinding.CountrySelectorDialogBinding
import app.ui.util.getNavigationBarHeight
import app.ui.util.setTintColor

class CountryPickerDialog : BindingBottomSheetFragment<CountrySelectorDialogBinding>(CountrySelectorInflater),
    CountrySelectListener {

    /**
     * countryListLoader runs once, on the first read in onViewCreated.
     */
    val countries by lazy(countryListLoader)

    val adapter = CountryAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.searchView.queryHint = getString(R.string.account_verification_country_picker_search)
        binding.searchView.findViewById<EditText>(R.id.search_src_text)?.apply {
            setHintTextColor(resources.getColor(R.color.blue90, null))
        }
        binding.searchView.findViewById<ImageView>(R.id.search_mag_icon)?.apply {
            setTintColor(R.color.blue90)
        }
        binding.searchView.setIconifiedByDefault(false)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String?): Boolean {
                // The match is a case-insensitive substring on the name or the code. "44" matches
                // "+44", and an empty query matches everything.
                if (query == null) {
                    adapter.submitList(countries)
                } else {
                    adapter.submitList(
                        countries.filter {
                            it.name.contains(query, true) || it.code.contains(query, true)
                        }
                    )
                }
                return true
            }

            // Returning false leaves the submit action to SearchView's default.
            override fun onQueryTextSubmit(query: String?): Boolean = false
        })
        // Returning true overrides SearchView's default close behaviour of clearing and
        // collapsing.
        binding.searchView.setOnCloseListener { true }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        adapter.submitList(countries) {}
        binding.titleView.setOnClickListener { dismiss() }
        binding.recyclerView.setPadding(0, 0, 0, getNavigationBarHeight())
    }

    override fun onCountrySelected(countryData: CountryData) {
        // The parent must listen on "key_country_result" and read "key_country_code", which holds
        // a string like "+44".
        parentFragmentManager.setFragmentResult(
            "key_country_result",
            bundleOf(
                "key_country_code" to countryData.code,
            )
        )
        dismiss()
    }
}
