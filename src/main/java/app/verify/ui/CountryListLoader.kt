/*
 * Builds one CountryData per region that PhoneNumberUtil supports, with the dial prefix taken from
 * getCountryCodeForRegion. For example, "GB" gives "+44". No sorting is done, so the list follows
 * the region set's iteration order.
 */
package app.verify.ui

import app.utils.RegionalIndicator
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Collections
import java.util.Locale

val countryListLoader = {
    val list = ArrayList<CountryData>()
    val phoneUtil = PhoneNumberUtil.getInstance()
    val regionCodes = Collections.unmodifiableSet(phoneUtil.supportedRegions);
    for (regionCode in regionCodes) {
        val countryCode = phoneUtil.getCountryCodeForRegion(regionCode);
        // displayCountry renders the name in the device's default locale.
        val countryName = Locale("en", regionCode).displayCountry;
        // The flag is formed only for two-letter region codes, and other codes get an empty flag.
        val flagEmoji = if (regionCode.length == 2) {
            RegionalIndicator.valueOf(regionCode[0]) + RegionalIndicator.valueOf(regionCode[1])
        } else {
            ""
        }
        list += CountryData(flagEmoji, countryName, "+${countryCode}")
    }
    list
}
