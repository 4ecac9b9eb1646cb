package app.di

import app.story.remote.StoryV5RepositoryImpl
import org.koin.core.definition.Definition

// Used as a single definition.
val storyV5RepositoryDefinition: Definition<StoryV5RepositoryImpl> = { StoryV5RepositoryImpl() }
