/*
 * Sealed type pairing two singleton kinds with their PostItemType values.
 */
package profile.voice

sealed class ContentKind(val kind: PostItemType) {
    object TextContent : ContentKind(PostItemType.Text)
    object VoiceContent : ContentKind(PostItemType.Voice)
}
