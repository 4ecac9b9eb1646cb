/*
 * Applies each page state from the view model to the fragment's views and story adapter. Loading
 * shows only the progress row, and a full result rebuilds the header and replaces the list. A
 * next-page result appends stories, and an error either ends the screen or shows a generic
 * message.
 */
package app.bottomsheet

import tw.welvivel.miin.ner.databinding.FragmentNerBinding
import app.ner.viewmodel.NerPageViewModel
import app.ner.viewmodel.RelatedNerItem
import app.ui.util.loadUrlWithPlaceholders
import app.ui.util.showMessageResource
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R

internal class SetupListenerCoroutine(val fragment: NerFragment) {


    suspend operator fun invoke(state: NerPageViewModel.NerPageState) {


        when (state) {
            is NerPageViewModel.NerPageState.Loading -> {
                val paginationItem = RelatedNerItem.PaginationItem
                val items = listOf<RelatedNerItem>(paginationItem)
                // The list holds only the pagination row, which NerListAdapter shows as a progress
                // view.
                fragment.nerAdapter.submitList(items)
                val binding = fragment.binding
                // This ends any pull-to-refresh animation, leaving the progress row as the only
                // loading indicator.
                binding.swipeRefreshLayout.setRefreshing(false)

            }
            is NerPageViewModel.NerPageState.ResultPage -> {

                fragment.playerController = state.model

                val binding = fragment.binding

                val it = state.model

                val coverUrl = it.coverUrl

                val isBlank = coverUrl.isBlank()

                // A blank cover URL leaves the background image unchanged.
                if (!isBlank) {
                    val ivBackground = binding.ivBackground
                    val coverUrl2 = it.coverUrl
                    ivBackground.loadUrlWithPlaceholders(coverUrl2)
                }

                binding.tvNerName.text = it.nerName
                binding.tvTitle.text = it.nerName
                binding.tvStoryCount.text = fragment.getString(R.string.chat_share_hashtag_story_count, it.storyCount)

                val nerDescription = it.nerDescription
                val hasDescription = nerDescription.length > 0
                val group = binding.clIntro
                // 0 and 8 are View.VISIBLE and View.GONE, so the intro section is hidden when the
                // description is empty.
                group.visibility = if (hasDescription) 0 else 8

                binding.tvIntro.text = it.nerDescription


                fragment.nerAdapter.submitList(it.stories)


            }
            is NerPageViewModel.NerPageState.ResultStoryNext -> {
                val currentList = fragment.nerAdapter.currentList

                val storyItems = ArrayList<RelatedNerItem>()


                // Keeping only story rows drops the trailing pagination row before the new page is
                // appended. For example, [s1, s2, loading] plus [s3, s4] becomes [s1, s2, s3, s4].
                for (item in currentList) {
                    if (item is RelatedNerItem.StoryWithPictureItem) {
                        storyItems.add(item)
                    }
                }

                val list = storyItems.toMutableList()

                val newItems = state.modelList
                list.addAll(newItems)

                fragment.nerAdapter.submitList(list)

            }
            is NerPageViewModel.NerPageState.Error -> {
                val error = state.exception
                if (error is NotLoginException) {
                    // Not being logged in ends this screen: settingsStore is started first, then
                    // the activity finishes.
                    fragment.settingsStore.start()
                    fragment.requireActivity().finish()
                } else {
                    fragment.showMessageResource(R.string.error_unknown)
                }

            }
        }


    }
}
