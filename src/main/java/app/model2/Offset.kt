/*
 * Models where paging begins: the singleton Start for the first request, or Cursor2 wrapping a
 * cursor string. Cursor2 compares and hashes by that string alone.
 */
package app.model2

sealed class Offset  {

    object Start : Offset()

    class Cursor2(val value: String) : Offset() {

        override fun toString(): String {
            return "CursorOffset(value=" + ("Cursor(value=" + value + ")") + ')'
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Cursor2) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }
    }

}
