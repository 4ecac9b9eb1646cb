package app.di

import app.share.dto.ShareV4RepositoryImpl
import org.koin.core.definition.Definition

// Used as a single definition.
internal val shareV4RepositoryDefinition: Definition<ShareV4RepositoryImpl> = { ShareV4RepositoryImpl() }
