/*
 * Shows a refreshable, paged list whose content follows ChannelExploreViewModel's state flow.
 * While loading, the list holds a single placeholder item; on a result it takes the model list,
 * and on a login error it starts loginManager and finishes the activity. Row holders sign
 * themselves up through the ExploreController callbacks into two listener lists. The player's
 * lastAudio and currentAudio observers pass each update to every holder in those lists, and both
 * lists are emptied in onDestroyView. Follow, unfollow, load-more, play and navigation requests
 * from rows go to the view model, the player or followManager.
 */
package app.ui.audio

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.list.ListScreenBinding
import app.channel.explore.ChannelExploreViewModel
import app.channel.explore.EmptyItem
import app.channel.explore.unfollow
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.PlayerDuration
import app.navigation2.ClipStarter
import app.navigation2.ItemNavigator
import app.ui.Readiness
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessageResource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController

class ChannelExploreFragment :
    BindingFragment<ListScreenBinding>(
        ListScreenBinding::inflate
    ), Readiness, ExploreController {
    /**
     * Built in onAttach, so it exists before onViewCreated binds it to the list; touching it
     * before attach throws because it is lateinit.
     */
    private lateinit var recyclerViewAdapter: ExploreAdapter

    private val viewModel: ChannelExploreViewModel by viewModel()
    private val loginManager: ClipStarter by inject()
    private val followManager: ItemNavigator by inject()

    private val filterListeners = mutableListOf<MediaSourceCallback>()
    private val sortListeners = mutableListOf<MediaSourceListener>()

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val playerViewModel: PlayerController by lazy {
        PlayerController.getInstance(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        recyclerViewAdapter = ExploreAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.itemAnimator = null
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = recyclerViewAdapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadUser(true)
        }
        binding.icon.setOnClickListener { parentFragmentManager.popBackStack() }

        (binding.container.layoutParams as LinearLayout.LayoutParams).apply {
            // Adds the status bar height to the container's current height; the cast fails if the
            // container's parent does not use LinearLayout params.
            height += getStatusBarHeight()
            binding.container.layoutParams = this
        }

        binding.image.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        viewModel.apply {
            collectLatestOnStarted(state) {
                when (it) {
                    is ChannelExploreViewModel.ChannelState.Loading -> {
                        // Loading shows a single EmptyItem placeholder; the Result branch
                        // depends on that one-item size.
                        recyclerViewAdapter.submitList(listOf(EmptyItem))
                        binding.refreshLayout.isRefreshing = false
                    }

                    is ChannelExploreViewModel.ChannelState.Result -> {
                        var isInsert = false
                        // Exactly one current item usually means the Loading placeholder, but a
                        // one-row result from an earlier page also sets isInsert.
                        if (recyclerViewAdapter.currentList.size == 1) {
                            isInsert = true
                        }
                        // Scroll to the top once the first page replaces the placeholder item
                        val callback =
                            Runnable { if (isInsert) binding.list.scrollToPosition(0) }
                        // The callback runs after the new list is committed, so the scroll applies
                        // to the fresh rows.
                        recyclerViewAdapter.submitList(it.modelList, callback)
                    }

                    is ChannelExploreViewModel.ChannelState.Error -> {
                        // A NotLoginException sends the user to loginManager and closes this
                        // activity; any other error shows a generic message and keeps the screen.
                        if (it.exception is NotLoginException) {
                            loginManager.start()
                            requireActivity().finish()
                        } else {
                            showMessageResource(R.string.error_unknown)
                        }
                    }
                }
            }
        }

        collectLatestOnStarted(viewModel.followEvents) {
            when (it) {
                is ChannelExploreViewModel.FollowState.Followed -> {
                    // Posts an empty result under this key on the activity's fragment manager, so
                    // listeners outside this fragment's own manager can react to a follow.
                    requireActivity().supportFragmentManager.setFragmentResult("keyChannelExploreFollowStatusResult", bundleOf())
                }

                is ChannelExploreViewModel.FollowState.Error -> {
                    if (it.exception is NotLoginException) {
                        loginManager.start()
                        requireActivity().finish()
                    } else {
                        showMessageResource(R.string.error_unknown)
                    }
                }

                is ChannelExploreViewModel.FollowState.Unfollowed -> {}
            }
        }

        playerViewModel.lastAudio.observe(viewLifecycleOwner) {
            // Every currently bound row holder receives the latest value; holders that were
            // recycled were already removed and get nothing.
            for (listener in filterListeners) {
                listener.onSourceUpdated(it)
            }
        }

        playerViewModel.currentAudio.observe(viewLifecycleOwner) {
            for (listener in sortListeners) {
                listener.onSourceReady(it)
            }
        }
    }

    override fun statusBarColor(): Int {
        return R.color.white00
    }

    /**
     * Dropping recycled holders keeps rows that are no longer visible from being updated.
     */
    override fun onHolderRecycled(listener: MediaSourceCallback) {
        filterListeners.remove(listener)
    }

    override fun onHolderBound(listener: MediaSourceCallback) {
        // The membership check stops a holder that is rebound without being recycled from being
        // notified twice per update.
        if (listener !in filterListeners) {
            filterListeners.add(listener)
        }
    }

    override fun onReactionClick(listener: MediaSourceListener) {
        // Holders join sortListeners only here and leave only when the view is destroyed.
        if (listener !in sortListeners) {
            sortListeners.add(listener)
        }
    }

    override fun onDestroyView() {
        // Cleared before super because the fragment outlives its view, and a recreated view
        // registers new holders.
        filterListeners.clear()
        sortListeners.clear()
        super.onDestroyView()
    }

    override fun onLoadMore() {
        viewModel.loadUser(false)
    }

    override fun onUserClick(id: Long) {
        // onUserClick follows the id, while onStoryClick below unfollows it.
        viewModel.follow(id)
    }

    override fun onPlay(mediaId: String?) {
        // A null or empty id is ignored, so the player is never asked to play it.
        if (mediaId.isNullOrEmpty()) {
            return
        }
        playerViewModel.play(mediaId)
    }

    override fun onStoryClick(id: Long) {
        viewModel.unfollow(id)
    }

    override fun onLikeClick(id: Long) {
        // Playback is paused before followManager moves to the screen for the id.
        playerViewModel.pause()
        followManager.moveTo(parentFragmentManager, this@ChannelExploreFragment, id)
    }

    override fun isReady(): Boolean {
        // This has a side effect: it pops the back stack at once and returns true only if an entry
        // was popped.
        return parentFragmentManager.popBackStackImmediate()
    }

    override fun isPlaying(mediaId: String?): Boolean {
        // A null id reports not playing without asking the player, whereas getProgress passes null
        // straight to getDuration.
        mediaId ?: return false
        return playerViewModel.isPlaying(mediaId)
    }

    override fun getProgress(mediaId: String?): PlayerDuration? {
        return playerViewModel.getDuration(mediaId)
    }

    companion object
}
