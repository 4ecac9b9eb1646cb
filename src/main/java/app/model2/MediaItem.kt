/*
 * Immutable MediaSource implementation whose overridden getters return its constructor fields,
 * with value equality across url, position, duration and state.
 */
package app.model2

class MediaItem(override val url: String,
                override val position: Long,
                override val duration: Long,
                override val state: Int) : MediaSource() {

    override fun getId() = duration

    override fun getTitle() = url

    override fun getTimestamp() = position

    override fun getPosition() = state

    override fun toString() = "Normal(url=$url, position=$position, duration=$duration, state=$state)"

    /**
     * Matches only another MediaItem whose four fields all match; the identity check
     * short-circuits first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem) return false

        if (url != other.url) return false
        if (position != other.position) return false
        if (duration != other.duration) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Folds the same four fields as equals with multiplier 31, so items that are equal always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }
}
