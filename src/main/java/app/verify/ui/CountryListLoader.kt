package app.verify.ui

import app.utils.RegionalIndicator
import java.util.Collections
import java.util.Locale

/**
 * Builds one entry per region code, each with an English display name and a "+" dialing prefix.
 */
val countryListLoader = {
    val list = ArrayList<CountryData>()
    val phoneUtil = xe.d_2.d()
    val regionCodes = Collections.unmodifiableSet(phoneUtil.d);
    for (regionCode in regionCodes) {
        val countryCode = phoneUtil.c(regionCode);
        val countryName = Locale("en", regionCode).displayCountry;
        // Only two-letter region codes become a flag emoji; other codes get an empty flag.
        val flagEmoji = if (regionCode.length == 2) {
            RegionalIndicator.toRegionalIndicator(regionCode[0]) + RegionalIndicator.toRegionalIndicator(regionCode[1])
        } else {
            ""
        }
        list += CountryData(flagEmoji, countryName, "+${countryCode}")
    }
    list
}
