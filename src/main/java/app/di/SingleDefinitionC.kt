package app.di

import app.utils.AuthProviderHolder
import org.koin.core.definition.Definition

// Used as a single definition.
val authProviderDefinition: Definition<Any> = { AuthProviderHolder.factory.getInstance().authProvider }
