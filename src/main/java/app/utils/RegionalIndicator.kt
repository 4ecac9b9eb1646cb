/*
 * Maps an ASCII letter, in either case, to its Unicode regional indicator symbol; Unicode encodes
 * country flags as pairs of these symbols. Each symbol string is built once when the companion
 * initialises, and any other character gives an empty string.
 */
package app.utils

class RegionalIndicator private constructor() {
    companion object {
        private val instance: RegionalIndicator? = null
        /**
         * Uppercasing first makes 'a' and 'A' give the same symbol. For example, 'A' is 65 and
         * 127397 + 65 = 127462, which matches letterA; valueOf('u') followed by valueOf('s') forms
         * a two-symbol flag pair.
         */
        fun valueOf(value: Char): String {
            // Regional indicator code point = 127397 + letter
            return when (value.uppercaseChar()) {
                'A' -> letterA
                'B' -> letterB
                'C' -> letterC
                'D' -> letterD
                'E' -> letterE
                'F' -> letterF
                'G' -> letterG
                'H' -> letterH
                'I' -> letterI
                'J' -> letterJ
                'K' -> letterK
                'L' -> letterL
                'M' -> letterM
                'N' -> letterN
                'O' -> letterO
                'P' -> letterP
                'Q' -> letterQ
                'R' -> letterR
                'S' -> letterS
                'T' -> letterT
                'U' -> letterU
                'V' -> letterV
                'W' -> letterW
                'X' -> letterX
                'Y' -> letterY
                'Z' -> letterZ
                else -> ""
            }
        }

        /**
         * These code points lie above U+FFFF, so Character.toChars returns a surrogate pair; each
         * result string has length 2 yet shows as one symbol.
         */
        private fun codePointToString(char: Int): String = Character.toChars(char).let { String(it) }

        /**
         * The symbols use consecutive code points, from 127462 for 'A' to 127487 for 'Z', 26 in
         * all.
         */
        private val letterA = codePointToString(127462)
        private val letterB = codePointToString(127463)
        private val letterC = codePointToString(127464)
        private val letterD = codePointToString(127465)
        private val letterE = codePointToString(127466)
        private val letterF = codePointToString(127467)
        private val letterG = codePointToString(127468)
        private val letterH = codePointToString(127469)
        private val letterI = codePointToString(127470)
        private val letterJ = codePointToString(127471)
        private val letterK = codePointToString(127472)
        private val letterL = codePointToString(127473)
        private val letterM = codePointToString(127474)
        private val letterN = codePointToString(127475)
        private val letterO = codePointToString(127476)
        private val letterP = codePointToString(127477)
        private val letterQ = codePointToString(127478)
        private val letterR = codePointToString(127479)
        private val letterS = codePointToString(127480)
        private val letterT = codePointToString(127481)
        private val letterU = codePointToString(127482)
        private val letterV = codePointToString(127483)
        private val letterW = codePointToString(127484)
        private val letterX = codePointToString(127485)
        private val letterY = codePointToString(127486)
        private val letterZ = codePointToString(127487)
    }


}
