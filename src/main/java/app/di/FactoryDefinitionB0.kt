package app.di

import org.koin.core.definition.Definition
import profile.ProfileMapperImpl

// Used as a factory definition.
val profileMapperDefinition: Definition<ProfileMapperImpl> = { ProfileMapperImpl() }
