// The kotlinx.serialization Decoder internals that R8 merged into BaseDecoder.kt, moved out of it when it became a plain sealed class; left out of the build.
import android.graphics.Typeface
import java.io.IOException
import kotlinx.serialization.SerializationException
import ml.b_2
import ol.e_2
import valueio.a_2
import valueio.c_2
import ql.y0_2
/**
 * The typed reads e, f, F, E, C and r call unsupportedValue, which throws unless a subclass
 * overrides it; A, o, D, s and the three read helpers are left to subclasses.
 */
abstract class BaseDecoder : c_2, a_2 {
    /**
     * v hands decoding back to the deserializer, passing this decoder.
     */
    override fun v(deserializer: b_2<*>): Any? =
        deserializer.c(this)
     * Any descriptor that is not a y0_2 throws ClassCastException here.
    override fun B(descriptor: e_2, index: Int): c_2 =
        g((descriptor as y0_2).k(index))
    override fun c(descriptor: e_2) = Unit
    /**
     * d returns this same decoder, so nested reads share its state.
     */
    override fun d(descriptor: e_2): a_2 =
        this
    override fun p() = Unit
    /**
     * t always answers true, whatever has been read.
     */
    override fun t(): Boolean = true
    /**
     * The cast is never reached while unsupportedValue throws; it only matters if a subclass
     * returns a value.
     */
    override fun e(): Boolean = unsupportedValue() as Boolean
    abstract override fun A(): Byte
    override fun f(): Char = unsupportedValue() as Char
    override fun F(): Double = unsupportedValue() as Double
    override fun E(): Float = unsupportedValue() as Float
    override fun w() = Unit
    override fun g(descriptor: e_2): c_2 = this
    override fun C(enumDescriptor: e_2): Int = unsupportedValue() as Int
    override fun r(): String = unsupportedValue() as String
    // Untyped values are not supported by this decoder.
    open fun unsupportedValue(): Any =
        throw SerializationException("${this::class} can't retrieve untyped values")
    /**
     * Each indexed read ignores descriptor and index and forwards to the plain read of its type,
     * e.g. y to r, so overriding the plain read covers both.
     */
    override fun j(descriptor: e_2, index: Int): Boolean = e()
    override fun z(descriptor: e_2, index: Int): Byte = A()
    override fun n(descriptor: e_2, index: Int): Char = f()
    override fun h(descriptor: e_2, index: Int): Double = F()
    override fun x(descriptor: e_2, index: Int): Float = E()
    override fun y(descriptor: e_2, index: Int): String = r()
    override fun q(descriptor: e_2, index: Int): Long = s()
    override fun l(descriptor: e_2, index: Int): Short = D()
    override fun u(descriptor: e_2, index: Int): Int = o()
    /**
     * previous is ignored: the value is decoded afresh through v.
     */
    override fun k(descriptor: e_2, index: Int, deserializer: b_2<*>, previous: Any?): Any? =
        v(deserializer)
    abstract override fun o(): Int
    abstract override fun D(): Short
    @Throws(IOException::class)
    abstract fun readBytes(array: ByteArray, start: Int, count: Int)
    abstract override fun s(): Long
    abstract fun readInt(value: Int)
    abstract fun readTypeface(typeface: Typeface?, isCustom: Boolean)
}
