/*
 * Receives the country a picker row was tapped for.
 */
package app.verify.ui

interface CountrySelectListener {
    fun onCountrySelected(countryData: CountryData)
}
