/*
 * Declares p and q final, each passing its argument to the superclass version and returning that
 * result.
 */
package j0;

public final class c_2<V> extends a_2<V> {
    public final boolean p(V value) {
        return super.p(value);
    }

    public final boolean q(Throwable throwable) {
        return super.q(throwable);
    }
}
