// copy of library internals: the Firebase component registrar / GMS measurement supplier R8 merged into EmojiComponent (the library provides them); EmojiComponent keeps the project-side EmojiLookup
import com.google.android.gms.internal.measurement.zzpt
import components.ComponentContainer
import components.ComponentFactory
import components.RestrictedComponentContainer
import measurement.MeasurementFlags
import measurement.ValueSupplier
import options.BooleanOption
import options.Option
import providers.Dependency
import providers.DependentService
import sources.OptionSource
class EmojiComponent : EmojiLookup, ValueSupplier, ComponentFactory {
    companion object {
        @JvmStatic
        fun createOption(enabled: Boolean): Option = BooleanOption(enabled, OptionSource.DEFAULT, 8)
    }
    /**
     * Assumes the container is a RestrictedComponentContainer; any other type throws
     * ClassCastException.
     */
    override fun create(container: ComponentContainer): Any =
        DependentService((container as RestrictedComponentContainer).getProvider(Dependency::class.java))
    override fun supply(): Any {
        // Ensures the flag registry is initialized before reading the value.
        MeasurementFlags.all
        return zzpt.zzb().toInt()
    }
}
