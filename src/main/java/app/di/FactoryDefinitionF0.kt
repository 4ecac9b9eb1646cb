package app.di

import app.usersearch.base.UserMapperImpl
import org.koin.core.definition.Definition

// Used as a factory definition.
val userMapperDefinition: Definition<UserMapperImpl> = { UserMapperImpl() }
