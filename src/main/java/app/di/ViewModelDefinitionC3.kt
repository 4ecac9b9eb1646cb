package app.di

import app.comment3.CommentMapper
import app.comment3.CommonEditViewModel
import app.comment4.ContentService
import org.koin.core.definition.Definition

// Used as a viewModel definition.
val commonEditViewModelDefinition: Definition<CommonEditViewModel> = {
    CommonEditViewModel(get<ContentService>(), get<CommentMapper>())
}
