package app.model2

/**
 * The reasons a 4xx error body names, as LogoRepositoryWithErrorHandling maps them.
 */
enum class ErrorReason {
    UNREGISTER_USER,
    BLOCKED_USER,
    BLOCKED_STORY,
    INVALID_USERNAME,
    UNKNOWN,
}
