/*
 * Shows the paged news list for a story id taken from the fragment arguments, backed by
 * NewsSourcePageViewModel. onViewCreated turns on the refresh spinner and collects list states
 * into the adapter. It also collects error events into messages or an exit to login, then wires
 * the RecyclerView, EndlessScrollListener and swipe-to-refresh. isLoadingMore is shared with the
 * scroll listener: the listener sets it when it requests a page, and the fragment clears it once a
 * list commits or any event arrives. Card taps come back through showSourceDetail.
 */
package news.source.page

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.navigation2.ClipStarter
import app.navigation2.NamedNavigator
import app.news.model.NewsError
import app.news.model.NewsListItem
import app.news.model.NewsListState
import app.news.model.NewsSourcePageViewModel
import app.ui.util.collectLatestOnStarted
import app.ui.util.showMessageResource

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import player.ui.BindingFragment

import tw.welvivel.miin.R
import tw.welvivel.miin.news_source.databinding.FragmentNewsSourcePageBinding


class NewsSourcePageFragment : BindingFragment<FragmentNewsSourcePageBinding>(FragmentNewsSourcePageBinding::inflate),
    NewsSourceActions {

    /**
     * This is null when there are no arguments; if a bundle exists without the key, getLong
     * returns 0.
     */
    private val storyId by lazy { arguments?.getLong("KeyStoryId") }

    /**
     * Set by EndlessScrollListener when it requests a page. It is cleared once the adapter commits
     * the next list or the request fails, so at most one page request is pending.
     */
    var isLoadingMore = false

    val viewModel: NewsSourcePageViewModel by viewModel { parametersOf(storyId) }

    /**
     * Being lazy, one adapter is kept for the fragment's lifetime and reused if the view is
     * recreated.
     */
    private val adapter: NewsSourceAdapter by lazy {
        NewsSourceAdapter(this)
    }

    private val progressLoader: ClipStarter by inject()
    private val sourceInfoDialog: NamedNavigator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a Success state turns the spinner off, so other states leave it running.
        binding.swipeRefreshLayout.isRefreshing = true
        collectLatestOnStarted(viewModel.newsListStateFlow) {
            when (it) {
                is NewsListState.Success -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    // Clearing the flag in the commit callback means the scroll listener sees the
                    // new itemCount before it can request the next page.
                    adapter.submitList(it.newsList) { isLoadingMore = false }
                }

                else -> {}
            }
        }

        // Event types not listed here are ignored. A failed request ends the page load, so the
        // list can ask for the page again.
        collectLatestOnStarted(viewModel.eventsFlow) {
            // The flag is cleared for every event, including the types the when ignores.
            isLoadingMore = false
            when (it) {
                is NewsError.GotoLogin -> {
                    // The injected ClipStarter is started before the host activity finishes.
                    progressLoader.start()
                    requireActivity().finish()
                }

                is NewsError.UnknownError ->
                    showMessageResource(R.string.error_unknown)

                is NewsError.NetworkError ->
                    showMessageResource(R.string.error_no_network)

                else -> {}
            }
        }

        with(binding) {
            val layoutManager =
                LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // The listener keeps this fragment so it can read and set isLoadingMore and call the
            // view model.
            recyclerView.addOnScrollListener(EndlessScrollListener(layoutManager, fragment = this@NewsSourcePageFragment))

            // A pull-to-refresh asks for the list with refresh set to true and leaves
            // isLoadingMore unchanged.
            swipeRefreshLayout.setOnRefreshListener { viewModel.getNewsList(refresh = true) }
        }
    }

    companion object {
    }

    override fun showSourceDetail(card: NewsListItem.Card) {
        (activity as? AppCompatActivity)?.run {
            // The card's news URL is passed as the name together with the activity's fragment
            // manager; nothing happens if the host is not an AppCompatActivity.
            sourceInfoDialog.showNamed(supportFragmentManager, card.news.url)
        }
    }
}
