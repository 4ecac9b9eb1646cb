/*
 * A mutable serializable holder for one boolean, printed as that value's text.
 */
package runtime;

import java.io.Serializable;

public final class LinkClickListener implements Serializable {
    public boolean value;

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
