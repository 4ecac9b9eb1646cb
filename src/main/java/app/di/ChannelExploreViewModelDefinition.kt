/*
 * Builds a ChannelExploreViewModel from three scope-resolved dependencies, ExploreRepository then
 * FriendViewV4Repository's FriendV4Repository and a ChannelExploreMapper, passed positionally
 * after the named repository argument; parameters are unused.
 */
package app.di

import app.channel.explore.ChannelExploreMapper
import app.channel.explore.ChannelExploreViewModel
import explore.ExploreRepository
import friend.FriendV4Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChannelExploreViewModelDefinition : (Scope, ParametersHolder) -> ChannelExploreViewModel {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ChannelExploreViewModel {
        return ChannelExploreViewModel(repository = p1.get<ExploreRepository>(), p1.get<FriendV4Repository>(), p1.get<ChannelExploreMapper>())
    }
}
