/*
 * Dialog callback that marks the content model unlocked, asks the story list to rebind its Story
 * item so the change is drawn, then dismisses the dialog.
 */
package app.story

import android.content.DialogInterface
import app.story2.ContentModel
import app.story2.StoryItemType

class RemoveStoryAction(
    private val state: ContentModel,
    private val fragment: StoryDetailFragment
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        state.unlock = true
        fragment.recyclerViewAdapter.apply {
            // Only the first item whose type ordinal matches StoryItemType.Story is refreshed.
            val index = currentList.indexOfFirst {
                it.typeOrdinal() == StoryItemType.Story.ordinal
            }
            notifyItemChanged(index)
        }
        dialog.dismiss()
    }
}
