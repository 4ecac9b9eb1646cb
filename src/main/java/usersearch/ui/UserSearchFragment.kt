/*
 * Drives a user search screen. It collects the view model's state flow to fill or hide the result
 * list and report errors, and a separate event flow to show or hide a loading dialog. As the
 * adapter's listener, it fetches the next page through the view model when the footer is bound and
 * opens a profile when a row is tapped.
 */
package usersearch.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.UserSearchBinding
import player.ui.BindingFragment
import kotlinx.coroutines.launch
import app.ui.LoadingController
import app.navigation2.ClipStarter
import app.navigation2.ItemNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R
import app.ui.util.collectLatestOnStarted
import app.ui.util.getStatusBarHeight
import app.ui.util.showMessageResource
import app.usersearch.base.getUserNext
import app.usersearch.base.SearchUserViewModel
import app.usersearch.base.SearchUserViewModel.SearchUiEvent
import app.usersearch.base.SearchUserViewModel.SearchUiState

class UserSearchFragment :
    BindingFragment<UserSearchBinding>(UserSearchBinding::inflate), UserSearchListener {

    internal val viewModel by viewModel<SearchUserViewModel>()
    private val loginService : ClipStarter by inject()
    private val profileNavigator : ItemNavigator by inject()
    private val loadingDialog : LoadingController by inject()

    /**
     * Lazy, so one adapter is built per fragment instance and kept across view recreation; it gets
     * this fragment as its listener.
     */
    private val userAdapter : UserAdapter by lazy {
        UserAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectLatestOnStarted(viewModel.state){ state ->
            when(state) {
                is SearchUiState.NoneState -> {
                    // Only the not-found group is hidden here; the list keeps whatever it last
                    // showed.
                    binding.groupNotFound.isGone = true
                }
                is SearchUiState.ResultState -> {
                    dismissLoading()
                    // An empty result shows the not-found group and hides the list; a non-empty
                    // one does the reverse.
                    binding.groupNotFound.isGone = state.modelList.isNotEmpty()
                    binding.rvSearch.isGone = state.modelList.isEmpty()
                    userAdapter.submitList(state.modelList)
                }
                is SearchUiState.ErrorState -> {
                    // Errors dismiss the dialog too, so it is closed whichever way the request
                    // ends.
                    dismissLoading()
                    if (state.exception is NotLoginException) {
                        // 檢查登入狀態
                        loginService.start()
                    } else {
                        showMessageResource(R.string.error_unknown)
                    }
                }
            }
        }
        collectLatestOnStarted(viewModel.events){ event ->
            when(event) {
                is SearchUiEvent.ShowLoadingEvent -> {
                    // Uses the same fragment manager as dismissLoading, so showing and hiding go
                    // through one place.
                    loadingDialog.setLoading(parentFragmentManager,true)
                }
                is SearchUiEvent.HideLoadingEvent -> {
                    dismissLoading()
                }
            }
        }
        with(binding){
            // Adds the status bar height to the toolbar height; the cast requires the toolbar's
            // params to be LinearLayout params, or it throws ClassCastException.
            toolbar.layoutParams = (toolbar.layoutParams as LinearLayout.LayoutParams)
                .apply { height += getStatusBarHeight() }
            rvSearch.adapter = userAdapter
            rvSearch.layoutManager =
                LinearLayoutManager(requireContext())
            etSearch.setOnEditorActionListener(EditorActionListener(this@UserSearchFragment))
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The clear button is shown only while the field holds text.
                    ivClear.isVisible = !s.isNullOrEmpty()
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            ivClear.setOnClickListener {
                // Setting empty text also fires onTextChanged, which hides the clear button.
                etSearch.setText("")
            }
            tvCancel.setOnClickListener {
                // Closes the whole host activity, not just this fragment.
                activity?.finish()
            }
        }
    }

    override fun openUserProfile(userId : Long) {
        // Reached from a row tap, with that row's user id.
        profileNavigator.moveTo(parentFragmentManager,this,userId)
    }

    fun dismissLoading() {
        loadingDialog.setLoading(parentFragmentManager,false,null)
    }

    /**
     * Called when the footer is bound; the fetch runs in the view model's scope, so it is not
     * cancelled when this fragment's view is destroyed.
     */
    override fun onLoadRequested() {
        viewModel.viewModelScope.launch {
            viewModel.getUserNext()
        }
    }

    companion object
}
