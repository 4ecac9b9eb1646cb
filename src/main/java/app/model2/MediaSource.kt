package app.model2

/**
 * Base type handed to MediaSourceListener and MediaSourceCallback; subclasses supply every field.
 */
abstract class MediaSource {

    abstract val id: Long

    abstract val timestamp: Long

    abstract val title: String

    abstract val position: Int
}
