package app.util.io

/**
 * One step of a hashCode fold, as in the model classes' hashCode: the value's hash (0 for null) is
 * added to the seed and the sum multiplied by the factor. Int arithmetic wraps on overflow.
 */
object HashHelper {

    @JvmStatic
    fun combine(value: Any?, seed: Int, factor: Int): Int {
        return ((value?.hashCode() ?: 0) + seed) * factor
    }
}
