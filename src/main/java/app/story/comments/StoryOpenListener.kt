/*
 * Callback a story row invokes with the story and author ids.
 */
package app.story.comments

interface StoryOpenListener {
    fun openStory(storyId: Long, userId: Long)
}
