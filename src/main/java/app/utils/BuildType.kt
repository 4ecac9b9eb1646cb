package app.utils

/**
 * The build types; BuildConfig.BUILD_TYPE holds the name of the one built.
 */
enum class BuildType {
    Debug,
    Release,
}
