/*
 * A mutable serializable holder for one int, printed as its text.
 */
package runtime;

import java.io.Serializable;

public final class UploadResponse implements Serializable {
    public int value;

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
