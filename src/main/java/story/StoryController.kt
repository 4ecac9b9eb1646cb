/*
 * Receives two Long values; the story adapter calls it on row taps.
 */
package story

interface StoryController {
    fun onRangeChanged(start: Long, end: Long)
}
