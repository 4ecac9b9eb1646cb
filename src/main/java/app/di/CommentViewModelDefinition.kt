/*
 * Builds a CommentViewModel from a caller-supplied thread id plus five dependencies resolved from
 * the Koin scope.
 */
package app.di

import app.comment2.CommentRepository
import app.comment2.CommentViewModel
import app.comment4.ContentService
import app.story.remote.StoryLocalSource
import friend.FriendV4Repository
import link.LinkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommentViewModelDefinition : (Scope, ParametersHolder) -> CommentViewModel {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): CommentViewModel {
        // Resolution must pass a Long parameter, for example parametersOf(42L), which becomes
        // threadId.
        return CommentViewModel(threadId = p2.get<Long>(), userSession = p1.get<StoryLocalSource>(), commentRepository = p1.get<ContentService>(), p1.get<FriendV4Repository>(), p1.get<LinkRepository>(), p1.get<CommentRepository>())
    }
}
