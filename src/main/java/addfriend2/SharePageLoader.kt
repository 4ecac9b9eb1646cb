package addfriend2

import app.userrepo.ProfileDto
import kotlinx.coroutines.flow.Flow as d_2
import kotlinx.coroutines.flow.FlowCollector as e_2
import el.q_2

class SharePageLoader(val viewModel: AddFriendViewModel) {

    suspend fun load() {

        val profiles = viewModel.repository.getProfile()
        // Maps each profile into a page model.
        val pages = object : d_2<AddFriendPageModel> {
            override suspend fun a(collector: e_2<AddFriendPageModel>) {
                profiles.a(object : e_2<ProfileDto> {
                    // A throw from the mapper is upstream of q_2, so it also becomes Error.
                    override suspend fun i(value: ProfileDto) = collector.i(viewModel.mapper.map(value))
                })
            }
        }

        // Upstream failures are published as the Error state.
        val safe = q_2(pages) {
            viewModel.mutableState.value = AddFriendViewModel.ViewState.Error(it)
        }

        // Each emitted page overwrites the state, so the last profile collected wins.
        safe.a(object : e_2<AddFriendPageModel> {
            override suspend fun i(value: AddFriendPageModel) {
                viewModel.mutableState.value = AddFriendViewModel.ViewState.Result(value)
            }
        })

    }

}
