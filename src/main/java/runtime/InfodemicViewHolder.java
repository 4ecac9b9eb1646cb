/*
 * Implements a property reference on top of FollowerListViewModel, identified by owner, name,
 * signature and receiver. Unless the flags mark it as a synthetic Java property, it defers to
 * super.resolve() for the reflected property, and equality, reflectedProperty and toString all
 * build on what resolve returns. A synthetic Java property resolves to itself, so
 * reflection-backed behaviour is never reached for it.
 */
package runtime;

import reflection.KCallable;
import reflection.KProperty;

import reflectionerrors.KotlinReflectionNotSupportedError;

public abstract class InfodemicViewHolder extends FollowerListViewModel implements KProperty {
    public final boolean syntheticJavaProperty;

    // Bit 0 of flags is passed on to the base class, bit 1 marks a synthetic Java property.
    public InfodemicViewHolder(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.syntheticJavaProperty = (flags & 2) == 2;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof InfodemicViewHolder) {
            InfodemicViewHolder property = (InfodemicViewHolder) other;
            // Two holders are equal only when owner, name, signature and receiver all match;
            // hashCode leaves out the receiver, which keeps equal objects on equal hashes.
            return !getOwner().equals(property.getOwner()) || !name.equals(property.name) || !signature.equals(property.signature) || !Intrinsics.areEqual(receiver, property.receiver) ? false : true;
        }
        // Any other KProperty is compared with the resolved property, not with this object.
        if (other instanceof KProperty) {
            return other.equals(resolve());
        }
        return false;
    }

    /**
     * A synthetic property throws UnsupportedOperationException; otherwise, if resolve hands back
     * this object, no reflected property is available and KotlinReflectionNotSupportedError is
     * thrown.
     */
    public final KProperty reflectedProperty() {
        if (!syntheticJavaProperty) {
            KCallable reflected = resolve();
            if (reflected != this) {
                return (KProperty) reflected;
            }
            throw new KotlinReflectionNotSupportedError();
        }
        throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
    }

    @Override
    public final int hashCode() {
        // Combines the three parts as ((owner * 31) + name) * 31 + signature.
        return (((getOwner().hashCode() * 31) + name.hashCode()) * 31) + signature.hashCode();
    }

    @Override
    public final String toString() {
        KCallable reflected = resolve();
        // When a reflected property exists its own text is used; otherwise the fallback reads, for
        // a name x, "property x (Kotlin reflection is not available)".
        if (reflected != this) {
            return reflected.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("property ");
        sb.append(name);
        sb.append(" (Kotlin reflection is not available)");
        return sb.toString();
    }

    // A synthetic Java property resolves to itself.
    @Override
    public final KCallable resolve() {
        if (syntheticJavaProperty) {
            return this;
        }
        return super.resolve();
    }

    /**
     * Builds a reference with the empty receiver, null owner, name and signature, and both flags
     * false.
     */
    public InfodemicViewHolder() {
        super(FollowerListViewModel.EmptyReceiver.INSTANCE, null, null, null, false);
        this.syntheticJavaProperty = false;
    }
}
