/*
 * Models two states: InitState, a singleton compared by type, and LoadedState, which carries the
 * mapped comments and an optional commentId.
 */
package app.comment2

sealed class ActivityState {
    object InitState : ActivityState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is InitState
        }

        // Constant hash, consistent with the type-based equality above.
        override fun hashCode(): Int = -1890777738

        override fun toString(): String = "Init"
    }

    data class LoadedState(
        val data: List<CommentState>,
        val commentId: Long?
    ) : ActivityState() {
        /**
         * Its label reads "Result" rather than the class name.
         */
        override fun toString(): String = "Result(data=$data, commentId=$commentId)"
    }
}
