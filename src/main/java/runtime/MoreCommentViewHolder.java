/*
 * A mutable serializable holder for one float, printed as that value's text.
 */
package runtime;

import java.io.Serializable;

public final class MoreCommentViewHolder implements Serializable {
    public float value;

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
