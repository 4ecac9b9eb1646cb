/*
 * Tells how a request sends its body, as JSON or multipart, each carrying a logging flag. Both
 * variants write equals, hashCode and toString by hand, so instances of one variant with the same
 * flag compare equal.
 */
package imageupload

sealed class RequestFormat {
    class Json(val enableLog: Boolean = true) : RequestFormat() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Json) return false
            if (enableLog != other.enableLog) return false
            return true
        }

        override fun hashCode(): Int {
            // Json(true) and Multipart(true) share a hash but are never equal, because equals
            // checks the type first.
            return if (enableLog) 1 else 0
        }

        override fun toString(): String {
            return "Json(enableLog=$enableLog)"
        }
    }

    class Multipart(val enableLog: Boolean = true) : RequestFormat() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Multipart) return false
            if (enableLog != other.enableLog) return false
            return true
        }

        override fun hashCode(): Int {
            return if (enableLog) 1 else 0
        }

        override fun toString(): String {
            return "Multipart(enableLog=$enableLog)"
        }
    }
}
