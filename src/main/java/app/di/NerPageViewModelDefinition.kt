/*
 * Builds a NerPageViewModel from a StoryDataSource, passed as domainRepository, and a
 * NerPageSource, both resolved from the Koin scope; internal to this module.
 */
package app.di

import app.ner.viewmodel.NerPageSource
import app.ner.viewmodel.NerPageViewModel
import app.solnonor.StoryDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NerPageViewModelDefinition : (Scope, ParametersHolder) -> NerPageViewModel {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): NerPageViewModel {
        return NerPageViewModel(domainRepository = p1.get<StoryDataSource>(), p1.get<NerPageSource>())
    }
}
