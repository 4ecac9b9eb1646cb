package app.di

import explore2.ExploreV5RepositoryImpl
import org.koin.core.definition.Definition

// Used as a single definition.
internal val exploreV5RepositoryDefinition: Definition<ExploreV5RepositoryImpl> = { ExploreV5RepositoryImpl() }
