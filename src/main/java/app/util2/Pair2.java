/*
 * Pairs two values of any type, either of which may be null. Equality and hashing compare both
 * fields with null-tolerant checks, so pairs can be used as map keys.
 */
package app.util2;

import java.util.Objects;

public final class Pair2<F, S>
{
    public final F first;
    public final S second;

    public Pair2(final F first, final S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (o instanceof Pair2) {
            final Pair2 pair = (Pair2)o;
            // Any Pair2 compares by its fields alone, whatever its type arguments, and two null
            // fields count as equal.
            result = Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        final F first = this.first;
        int hashCode = 0;
        int hashCode2;
        if (first == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = first.hashCode();
        }
        final S second = this.second;
        if (second != null) {
            hashCode = second.hashCode();
        }
        // A null field hashes as 0, and the two hashes are XORed. So ("x", null) hashes like "x",
        // a pair of equal values hashes to 0, and swapped pairs share a hash while remaining
        // unequal.
        return hashCode2 ^ hashCode;
    }

    @Override
    public String toString() {
        // Produces text such as "Pair{a b}", with null fields printed as null.
        return android.support.v4.media.b_2.b("Pair{").append(this.first).append(" ").append(this.second).append("}").toString();
    }
}
