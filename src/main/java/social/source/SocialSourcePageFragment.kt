/*
 * Shows a story's social sources in a paged list with pull-to-refresh. The view model's uiState
 * feeds the adapter, its events show error messages or send the user to login, and
 * ScrollLoadListener requests more pages. isLoadingMore is shared with that listener: the listener
 * sets it when it asks for a page and the submitList callback clears it. Tapping a card opens a
 * named dialog for the card's url.
 */
package social.source

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation2.ClipStarter
import app.navigation2.NamedNavigator
import app.social.ListItem
import app.social.SocialError
import app.social.SocialSourcePageViewModel
import app.social.UiState
import app.ui.util.collectLatestOnStarted
import app.ui.util.showMessageResource
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import player.ui.BindingFragment
import tw.welvivel.miin.R
import tw.welvivel.miin.news_source.databinding.FragmentSocialSourcePageBinding

class SocialSourcePageFragment
    : BindingFragment<FragmentSocialSourcePageBinding>(FragmentSocialSourcePageBinding::inflate)
    , SocialSourceController {

    // Set by ScrollLoadListener; cleared only after a Success list has been committed to the
    // adapter.
    var isLoadingMore = false
    private val storyId by lazy {
        // requireArguments throws when the fragment has no arguments; an absent key reads as 0.
        requireArguments().getLong("KeyStoryId")
    }
    // The view model is created on first access with storyId, which is read from the arguments at
    // that moment.
    val viewModel: SocialSourcePageViewModel by viewModel { parametersOf(storyId) }

    private val adapter by lazy {
        SocialSourceAdapter(this)
    }

    private val launcher : ClipStarter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    private val sourceDialog : NamedNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The spinner stays on until the first Success state arrives.
        binding.swipeRefresh.isRefreshing = true
        collectLatestOnStarted(viewModel.uiState) {
            when (it) {
                is UiState.Loading -> {

                }
                is UiState.Success -> {
                    val newsList = it.newsList
                    binding.swipeRefresh.isRefreshing = false
                    // Once the rows are in, the scroll listener may ask for the next page again.
                    adapter.submitList(newsList) { isLoadingMore = false }
                }
                else -> {}
            }
        }

        collectLatestOnStarted(viewModel.events) {
            when (it) {
                SocialError.GotoLogin -> {
                    // The login screen is started before this activity is finished.
                    launcher.start()
                    requireActivity().finish()
                }
                SocialError.UnknownError ->
                    showMessageResource(R.string.error_unknown)
                SocialError.NetworkError ->
                    showMessageResource(R.string.error_no_network)
                else -> {}
            }
        }

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(ScrollLoadListener(layoutManager, this))
        // Pull-to-refresh asks with refresh = true, while scrolling asks with false.
        binding.swipeRefresh.setOnRefreshListener { viewModel.getSocialList(refresh = true) }

    }

    override fun openSource(item: ListItem.Card) {
        // Without an AppCompatActivity host the tap is ignored.
        val activity = this.activity as? AppCompatActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        sourceDialog.showNamed(fragmentManager, item.social.url)
    }

}
