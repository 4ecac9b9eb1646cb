package profile.voice

/**
 * The two pages of the profile voice recorder; PostItemAdapter uses the ordinal as view type.
 */
enum class PostItemType {
    Voice,
    Text,
}
