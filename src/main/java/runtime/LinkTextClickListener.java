/*
 * A mutable serializable holder for one double, printed as that value's text.
 */
package runtime;

import java.io.Serializable;

public final class LinkTextClickListener implements Serializable {
    public double value;

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
