/*
 * Holds a user id and avatar URL; StoryView.showMeProfile takes it.
 */
package app.story2

data class MeModel(
    val userId: Long,
    val avatarUrl: String,
)
