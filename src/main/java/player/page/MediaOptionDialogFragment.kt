/*
 * A bottom sheet of four actions on one story: share it, open its author's page, report it, or
 * block the author. newInstance packs the story into a Quote and puts it in the arguments with the
 * author id and a source. onViewCreated reads these back and wires each row to a navigator
 * injected by Koin, closing the sheet after the call. Blocking uses the player page fragment's
 * view model instead of a navigator.
 */
package player.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.model2.Quote
import app.model2.StoryId
import app.model2.UserId
import app.navigation2.DetailNavigator
import app.navigation2.ItemNavigator
import app.navigation2.SettingsNavigator
import app.player.parseUriOrEmpty
import app.playerpage.state.StoryModel
import app.playerpage.state.blockUser
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import tw.welvivel.miin.R

/**
 * The player page's "more" menu for the story now playing: share it, open its author's channel,
 * report it, or block its author. The story travels in the arguments; each choice closes the menu.
 */
class MediaOptionDialogFragment : BottomSheetDialogFragment() {

    private val shareNavigator: SettingsNavigator by inject()
    private val userPageNavigator: ItemNavigator by inject()
    private val reportNavigator: DetailNavigator by inject()

    /**
     * The view is not attached here; the dialog adds the returned view to its own window.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_media_option, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a Quote in the arguments no row gets a listener, so taps do nothing;
        // requireArguments throws if there are no arguments at all.
        val story = requireArguments().getParcelable<Quote>(KEY_QUOTE) ?: return
        // This reads 0 when the key is missing.
        val authorId = requireArguments().getLong(KEY_AUTHOR_ID)
        view.findViewById<View>(R.id.tvShare)!!.setOnClickListener {
            shareNavigator.filter(parentFragmentManager, story)
            dismiss()
        }
        view.findViewById<View>(R.id.tvChannel)!!.setOnClickListener {
            userPageNavigator.moveTo(parentFragmentManager, this, authorId)
            dismiss()
        }
        view.findViewById<View>(R.id.tvReport)!!.setOnClickListener {
            reportNavigator.showDetail(parentFragmentManager, this, StoryId(story.storyId), UserId(authorId))
            dismiss()
        }
        view.findViewById<View>(R.id.tvBlock)!!.setOnClickListener {
            // The block runs in the player page's view model, which then stops the player.
            val page = parentFragmentManager.fragments.firstOrNull { it is PlayerPageDialogFragment } as? PlayerPageDialogFragment
            // The coroutine runs in the view model's scope, so the dismiss that follows does not
            // cancel it. With no player page in the parent manager, or no view model, nothing is
            // blocked, but the sheet still closes.
            page?.viewModel?.let { viewModel -> viewModel.viewModelScope.launch { blockUser(viewModel) } }
            dismiss()
        }
    }

    companion object {
        const val TAG = "MediaOptionDialogFragment"
        private const val KEY_QUOTE = "keyQuote"
        private const val KEY_AUTHOR_ID = "keyAuthorId"
        private const val KEY_SOURCE = "source"

        /** source is the player page's own "source" argument. */
        fun newInstance(story: StoryModel, source: Int) = MediaOptionDialogFragment().apply {
            // The story's image URL is converted by parseUriOrEmpty, and "player" fills the
            // Quote's last field.
            arguments = bundleOf(
                KEY_QUOTE to Quote(
                    story.storyId,
                    story.title,
                    parseUriOrEmpty(story.imageUrl),
                    story.link,
                    story.authorName,
                    story.timestamp,
                    story.trendLevel,
                    "player"
                ),
                KEY_AUTHOR_ID to story.authorId,
                KEY_SOURCE to source
            )
        }
    }
}
