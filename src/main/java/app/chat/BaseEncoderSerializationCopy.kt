// The kotlinx.serialization Encoder internals that R8 merged into BaseEncoder.kt, moved out of it when it became a plain sealed class; left out of the build.
import ml.i_2
import ol.e_2
import valueio.b_2
import valueio.d_2
import ql.y0_2
 * Every indexed write below calls encodeElementIndex first and only then the matching single-value
 * method, so a subclass always receives the index before its value.
abstract class BaseEncoder : d_2, b_2 {
    // The single-value writes are left to the subclass; each indexed write below routes to one of
    // them by type, for example r to m for a Boolean and g to w for an Int.
    abstract override fun m(value: Boolean)
    abstract override fun n(value: Float)
    abstract override fun B(value: String)
    abstract override fun z(value: Long)
    abstract override fun k(value: Short)
    abstract override fun j(value: Double)
    abstract override fun l(value: Byte)
    abstract override fun p(value: Char)
    abstract override fun w(value: Int)
    abstract override fun f(descriptor: e_2): d_2
    abstract override fun <T> i(serializer: i_2<T>, value: T)
    // C returns whatever d gives for the same descriptor.
    override fun C(descriptor: e_2): b_2 {
        return d(descriptor)
    }
    // o records the index, then passes f what k returns for that index; a descriptor that is not a
    // y0_2 throws ClassCastException at the cast.
    override fun o(descriptor: e_2, index: Int): d_2 {
        encodeElementIndex(descriptor, index)
        return f((descriptor as y0_2).k(index))
    }
    // Values that need a serializer keep the same order: the index first, then i with the given
    // serializer.
    override fun <T> t(descriptor: e_2, index: Int, serializer: i_2<T>, value: T) {
        encodeElementIndex(descriptor, index)
        i(serializer, value)
    }
    override fun r(descriptor: e_2, index: Int, value: Boolean) {
        encodeElementIndex(descriptor, index)
        m(value)
    }
    override fun u(descriptor: e_2, index: Int, value: Float) {
        encodeElementIndex(descriptor, index)
        n(value)
    }
    // v takes no index and always records index 0 before writing the string.
    override fun v(descriptor: e_2, value: String) {
        encodeElementIndex(descriptor, 0)
        B(value)
    }
    override fun e(descriptor: e_2, index: Int, value: Long) {
        encodeElementIndex(descriptor, index)
        z(value)
    }
    override fun x(descriptor: e_2, index: Int, value: Short) {
        encodeElementIndex(descriptor, index)
        k(value)
    }
    override fun y(descriptor: e_2, index: Int, value: Double) {
        encodeElementIndex(descriptor, index)
        j(value)
    }
    override fun s(descriptor: e_2, index: Int, value: Byte) {
        encodeElementIndex(descriptor, index)
        l(value)
    }
    override fun D(descriptor: e_2, index: Int, value: Char) {
        encodeElementIndex(descriptor, index)
        p(value)
    }
    override fun g(descriptor: e_2, index: Int, value: Int) {
        encodeElementIndex(descriptor, index)
        w(value)
    }
    // q does nothing here; a subclass that needs it must override it.
    override fun q() = Unit
    // Each subclass supplies this; it receives every element index just before the matching value
    // write, so it knows which element the next value belongs to.
    abstract fun encodeElementIndex(descriptor: e_2, index: Int)
}
