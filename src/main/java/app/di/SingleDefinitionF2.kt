package app.di

import app.chat.ChatV6RepositoryImpl
import org.koin.core.definition.Definition

// Used as a single definition.
val chatV6RepositoryDefinition: Definition<ChatV6RepositoryImpl> = { ChatV6RepositoryImpl() }
