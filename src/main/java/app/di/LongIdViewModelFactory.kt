package app.di

import app.social.SocialSourcePageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The id is handed over as the first definition parameter.
val LongIdViewModelFactory: Scope.(ParametersHolder) -> SocialSourcePageViewModel = { (id: Long) ->
    SocialSourcePageViewModel(sourceId = id, repository = get(), mapper = get())
}
