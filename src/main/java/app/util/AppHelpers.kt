/*
 * Static helpers live in the companion; the class itself only overrides zza and b. Serializer
 * lookup goes through ml.k_2.a: serializerOrNull and serializer call it with the flag false or
 * true, and createTypeArgumentSerializers builds one serializer per type argument from them.
 * createSerializer turns a class plus argument serializers into a collection, map, pair, triple or
 * array serializer. The two executor getters each create one shared instance on first use, and
 * viewModelScope caches one scope per view model.
 */
package app.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.h0_2
import androidx.lifecycle.m_2
import recaptcha.e0_2
import recaptcha.s1_2
import recaptcha.u0_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.zzql
import com.google.gson.internal.n_2
import services.o_2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.KClass
import kotlin.reflect.KType
import ql.e2_2
import ql.k0_2
import ql.m0_2
import ql.n1_2
import ql.v0_2
import ql.v1_2
import ql.x0_2
import ra.c1_2
import v3.a0_2

class AppHelpers : c1_2, a0_2 {


    override fun zza(): Any? {
        // the list is read but not used
        ra.e0_2.a_7
        return zzql.zzc()
    }


    companion object {
        @JvmStatic
        fun serializerOrNull(module: n_2, type: KType): ml.c_2<Any>? {
            return ml.k_2.a(module, type, false)
        }

        /**
         * Same lookup as serializerOrNull with the flag set to true, returning any non-null result
         * at once; otherwise the type's class goes through m_2.m to m_2.n, with no return after
         * that call.
         */
        @JvmStatic
        fun serializer(module: n_2, type: KType): ml.c_2<Any> {
            val result = ml.k_2.a(module, type, true)
            if (result != null) {
                return result
            }
            val kClass = m_2.m(type)
            m_2.n(kClass)
        }

        /**
         * Tries e1.b_2.b first and consults the v1_2.a map, keyed by the same class, only when
         * that gives null.
         */
        @JvmStatic
        fun findSerializer(klass: KClass<*>): ml.c_2<*>? {
            return e1.b_2.b(klass) ?: v1_2.a[klass]
        }

        /**
         * Throws NullPointerException with this message on null; otherwise returns the same
         * reference.
         */
        @JvmStatic
        fun checkNotNull(obj: Any?): Any? {
            Objects.requireNonNull(obj, "Argument must not be null")
            return obj
        }

        @JvmField
        val defaultConverter = AppHelpers()

        @JvmField
        val fallbackConverter = AppHelpers()

        @JvmStatic
        fun checkArgument(isValid: Boolean, errorMessage: String) {
            if (!isValid) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * A non-null status.w picks the ResolvableApiException subtype; either way the status
         * passes through as is.
         */
        @JvmStatic
        fun toApiException(status: Status): ApiException {
            return if (status.w != null) {
                ResolvableApiException(status)
            } else ApiException(status)
        }

        /**
         * Each style must be SHORT, MEDIUM, LONG or FULL or IllegalArgumentException is thrown,
         * the date style checked first. SHORT with MEDIUM gives "M/d/yy h:mm:ss a"; LONG and FULL
         * time styles give the same pattern, and the locale is always US.
         */
        @JvmStatic
        fun createDateFormat(dateStyle: Int, timeStyle: Int): DateFormat {
            var datePattern: String? = null
            when (dateStyle) {
                DateFormat.SHORT -> datePattern = "M/d/yy"
                DateFormat.MEDIUM -> datePattern = "MMM d, yyyy"
                DateFormat.LONG -> datePattern = "MMMM d, yyyy"
                DateFormat.FULL -> datePattern = "EEEE, MMMM d, yyyy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: " + dateStyle)
            }

            var timePattern: String? = null
            when (timeStyle) {
                DateFormat.SHORT -> timePattern = "h:mm a"
                DateFormat.MEDIUM -> timePattern = "h:mm:ss a"
                DateFormat.LONG -> timePattern = "h:mm:ss a z"
                DateFormat.FULL -> timePattern = "h:mm:ss a z"
                else -> throw IllegalArgumentException("Unknown DateFormat style: " + timeStyle)
            }

            return SimpleDateFormat(
                datePattern + " " + timePattern,
                Locale.US
            )
        }

        /**
         * The unlocked check serves later calls cheaply; the second null check under the b_2 class
         * lock keeps two threads that both saw null from building two instances.
         */
        @JvmStatic
        val executor: Executor
            get() {
                if (b_2.a != null) {
                    return b_2.a!!
                }
                synchronized(b_2::class.java) {
                    if (b_2.a == null) {
                        b_2.a = b_2()
                    }
                    return b_2.a!!
                }
            }

        /**
         * Same lazy pattern as executor, locking on the f_2 class and wrapping a Handler bound to
         * the main looper.
         */
        @JvmStatic
        fun createMainExecutor(): ScheduledExecutorService {
            if (f_2.a != null) {
                return f_2.a!!
            }
            synchronized(f_2::class.java) {
                if (f_2.a == null) {
                    f_2.a = c_2(Handler(Looper.getMainLooper()))
                }
                return f_2.a!!
            }
        }

        /**
         * Returns the scope cached in viewModel.a under the job key, or builds one from a new job
         * combined with o_2.a.l0() and caches it.
         */
        @JvmStatic
        fun viewModelScope(viewModel: h0_2): e0_2 {
            val mapOfKeys = viewModel.a
            val existing = if (mapOfKeys == null) null else synchronized(mapOfKeys) {
                viewModel.a["androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"]
            }
            val scope: e0_2? = existing as e0_2?
            if (scope != null) {
                return scope
            }
            val job = r.a_2.b()
            val dispatcher = u0_2.a
            val newScope = androidx.lifecycle.b_2(hk.f_2.a_2.a_3.c(job as s1_2, o_2.a.l0()))
            var result: Any?
            synchronized(viewModel.a) {
                // another scope may have been stored in the meantime
                result = viewModel.a["androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"]
                // Checking again under the lock keeps a scope stored by another thread since the
                // first read and drops newScope, so all callers share one scope.
                if (result == null) {
                    viewModel.a.put(
                        "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                        newScope
                    )
                    result = newScope
                }
            }
            if (viewModel.c) {
                h0_2.a(result)
            }
            return result as e0_2
        }

        /**
         * Matching is by exact class, and serializers needs one entry per type parameter in order:
         * List::class with [s] gives ql.e_2(s), HashMap::class with [k, v] gives k0_2(k, v), and
         * too few entries throw IndexOutOfBoundsException.
         */
        @JvmStatic
        fun createSerializer(
            type: KClass<*>,
            types: List<KType>,
            serializers: List<ml.c_2<Any?>>
        ): ml.c_2<*>? {
            val typeArguments = when {
                type == Collection::class || type == List::class || type == List::class ||
                    ArrayList::class == type -> ql.e_2(serializers[0])
                type == HashSet::class -> m0_2(serializers[0])
                type == Set::class || type == Set::class ||
                    LinkedHashSet::class == type -> x0_2(serializers[0])
                type == HashMap::class -> k0_2(serializers[0], serializers[1])
                type == Map::class || type == Map::class ||
                    LinkedHashMap::class == type -> v0_2(serializers[0], serializers[1])
                type == Map.Entry::class -> ql.c1_2(serializers[0], serializers[1])
                type == Pair::class -> n1_2(serializers[0], serializers[1])
                type == Triple::class -> e2_2(
                    serializers[0], serializers[1], serializers[2]
                )
                // Arrays also need types, taking the element class from the classifier of its
                // first entry.
                type.java.isArray -> {
                    val elementClass = types[0].classifier as KClass<Any>
                    ql.w1_2(elementClass, serializers[0])
                }
                else -> null
            }
            // Classes with no case above, subclasses of the listed ones included, fall back to
            // e1.b_2.b with every serializer spread as arguments.
            return if (typeArguments != null) typeArguments
            else e1.b_2.b(type, *serializers.toTypedArray())
        }

        /**
         * The list keeps the order of typeArguments; with the flag set each entry comes from
         * serializer, otherwise from serializerOrNull.
         */
        @JvmStatic
        fun createTypeArgumentSerializers(
            module: n_2,
            typeArguments: List<KType>,
            failOnMissingTypeArgSerializer: Boolean
        ): List<ml.c_2<*>>? {
            val resultList = ArrayList<ml.c_2<*>>(typeArguments.size)
            if (failOnMissingTypeArgSerializer) {
                typeArguments.forEach { resultList.add(serializer(module, it)) }
            } else {
                // This return leaves the whole method from inside the inlined forEach, so one
                // unresolved argument, say Foo in [Int, Foo], makes the result null, not a shorter
                // list.
                typeArguments.forEach { resultList.add(serializerOrNull(module, it) ?: return null) }
            }
            return resultList
        }
    }

    /**
     * Scales the value read by v3.l_2.d: a read of 2.5 with scale 2 gives 5.0.
     */
    @Throws(w3.b_2::class)
    override fun b(reader: w3.c_2, scale: Float): Any {
        return v3.l_2.d(reader) * scale
    }
}
