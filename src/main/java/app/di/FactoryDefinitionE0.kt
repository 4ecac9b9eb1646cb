package app.di

import addfriend2.DomainMapperImpl
import org.koin.core.definition.Definition

// Used as a factory definition.
val addFriendDomainMapperDefinition: Definition<DomainMapperImpl> = { DomainMapperImpl() }
