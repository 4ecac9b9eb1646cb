package app.di

import app.media.ImageUriSource
import app.userrepo.UserV4Repository2
import org.koin.core.definition.Definition

// Used as a single definition.
val userV4RepositoryDefinition: Definition<UserV4Repository2> = {
    UserV4Repository2(get<ImageUriSource>())
}
