/*
 * Holds private BigDecimal powers of ten, from a thousand to a hundred million; the constructor
 * ignores its locale argument.
 */
package app.utils

import java.math.BigDecimal
import java.util.Locale

class DecimalConstants {
    companion object {
        private val THOUSAND = BigDecimal(1000L)
        private val TEN_THOUSAND = BigDecimal(10000L)
        private val MILLION = BigDecimal(1000000L)
        private val HUNDRED_MILLION = BigDecimal(100000000L)
    }

    constructor(locale: Locale) {}
}
