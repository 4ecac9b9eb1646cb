/*
 * Builds a PlayerPageViewModel from a RadioV4Repository, passed as repository, then a
 * FriendV4Repository and a StoryMapper, all resolved from the Koin scope; internal to this module.
 */
package app.di

import app.playerpage.state.PlayerPageViewModel
import app.playerpage.state.StoryMapper
import friend.FriendV4Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import story2.RadioV4Repository

internal class PlayerPageViewModelDefinition : (Scope, ParametersHolder) -> PlayerPageViewModel {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): PlayerPageViewModel {
        return PlayerPageViewModel(repository = p1.get<RadioV4Repository>(), p1.get<FriendV4Repository>(), p1.get<StoryMapper>())
    }
}
