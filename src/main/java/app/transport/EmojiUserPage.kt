/*
 * Shows a paged list of users for one story and emoji type, and relays player state to registered
 * listeners. On view creation it collects the view model's state into the adapter and its events
 * into messages or a finish, asks for a refreshed first page, and wires the RecyclerView with a
 * scroll listener that requests further pages. Both listener lists are fed from the same lastAudio
 * LiveData, tied to the view lifecycle. The remaining overrides forward to the view model, the
 * shared PlayerController or the navigator.
 */
package app.transport

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FragmentEmojiUserPageBinding
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.PlayerDuration
import app.navigation2.ClipStarter
import app.navigation2.ItemNavigator
import app.ui.util.collectLatestOnStarted
import app.ui.util.showMessageResource
import emojilist.EmojiListState
import emojilist.EmojiListViewModel
import emojilist.follow
import emojilist.getEmojiPaging
import emojilist.UiError
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import player.ui.BindingFragment
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController

class EmojiUserPage :
    BindingFragment<FragmentEmojiUserPageBinding>(EmojiUserPageInflater), Transport {

    /**
     * Falls back to EmojiType.All when arguments are absent or hold no EmojiType, so the view
     * model always gets a type.
     */
    private val emojiType: EmojiType by lazy { arguments?.getSerializable(EMOJI_TYPE_KEY) as? EmojiType ?: EmojiType.All }
    /**
     * Absent arguments or key give 0L.
     */
    private val storyId: Long by lazy { arguments?.getLong(STORY_ID_KEY, 0L) ?: 0L }

    /**
     * Parameters come from the two lazies above, so the first access of viewModel reads the
     * arguments.
     */
    val viewModel: EmojiListViewModel by viewModel { parametersOf(storyId, emojiType) }

    private val adapter by lazy { EmojiUserAdapter(this) }
    private val emojiService by inject<ItemNavigator>()
    private val player by inject<ClipStarter>()

    /**
     * Each lastAudio change reaches these through onSourceUpdated; added by addListener and
     * removed by setListener.
     */
    private val playbackListeners = mutableListOf<MediaSourceCallback>()
    /**
     * Each lastAudio change reaches these through onSourceReady; added by setCodec.
     */
    private val progressListeners = mutableListOf<MediaSourceListener>()

    /**
     * Obtained from getInstance with the fragment's context, so first use needs the fragment
     * attached.
     */
    val playerController: PlayerController by lazy {
        PlayerController.getInstance(
            requireContext()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectLatestOnStarted(viewModel.uiState) { uiState ->
            when (uiState) {
                is EmojiListState.Success -> {
                    adapter.submitList(uiState.list)
                }
                EmojiListState.Error -> {
                    // do nothing
                }
                EmojiListState.Loading -> {
                    // Loading empties the adapter's list.
                    adapter.submitList(listOf())
                }
            }
        }

        collectLatestOnStarted(viewModel.events) { event ->
            when (event) {
                // On this event the ClipStarter is started and the hosting activity finished.
                UiError.GotoLogin -> {
                    player.start()
                    requireActivity().finish()
                }
                UiError.NetworkError -> showMessageResource(R.string.error_no_network)
                UiError.UnknownError -> showMessageResource(R.string.error_unknown)
            }
        }

        // Launched in the view model's scope, so the request is tied to the view model's lifetime,
        // not the view's.
        viewModel.viewModelScope.launch {
            viewModel.getEmojiPaging(refresh = true)
        }

        playerController.lastAudio.observe(viewLifecycleOwner) { m ->
            playbackListeners.forEach { it.onSourceUpdated(m!!) }
        }

        playerController.lastAudio.observe(viewLifecycleOwner) { m ->
            progressListeners.forEach { it.onSourceReady(m!!) }
        }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The listener pages through this fragment's viewModel.
        binding.recyclerView.addOnScrollListener(EmojiUserScrollListener(layoutManager, this))
    }

    override fun follow(timeout: Long) {
        viewModel.viewModelScope.launch {
            viewModel.follow(timeout)
        }
    }

    override fun isOpen(channel: String?): Boolean {
        // A null channel gives false without asking the player.
        return channel?.run { playerController.isPlaying(this) } ?: false
    }

    override fun setSessionId(sessionId: String) {
        // An empty session id is ignored.
        if (sessionId.isEmpty()) return
        playerController.play(sessionId)
    }

    override fun unfollow(delay: Long) {
        viewModel.viewModelScope.launch {
            viewModel.unfollow(delay)
        }
    }

    override fun setHeartbeat(port: Long) {
        // Playback stops before moving, using the parent fragment's manager and the parent itself
        // with port.
        playerController.stop()
        emojiService.moveTo(requireParentFragment().parentFragmentManager, requireParentFragment(), port)
    }

    override fun getChannel(channel: String?): PlayerDuration? {
        return playerController.getDuration(channel)
    }

    override fun setListener(listener: MediaSourceCallback) {
        // Removes the listener, so it stops receiving onSourceUpdated.
        playbackListeners.remove(listener)
    }

    override fun addListener(listener: MediaSourceCallback) {
        playbackListeners.add(listener)
    }

    override fun setCodec(listener: MediaSourceListener) {
        progressListeners.add(listener)
    }

    companion object {
        const val EMOJI_TYPE_KEY = "key_emoji_type"
        const val STORY_ID_KEY = "key_story_id"
    }
}
