/*
 * Two fixed post input kinds, text and voice, each tied to its ItemType.
 */
package app.weldelia

sealed class PostInputType(internal val type: ItemType) {
    object TextInputType : PostInputType(ItemType.Text)
    object VoiceInputType : PostInputType(ItemType.Voice)
}
