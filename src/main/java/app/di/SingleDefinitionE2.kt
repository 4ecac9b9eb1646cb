package app.di

import app.user.UserSession
import org.koin.core.definition.Definition

// Used as a single definition.
val userSessionDefinition: Definition<UserSession> = { UserSession() }
