package app.di

import app.mapper.DomainMapperImpl
import org.koin.core.definition.Definition

// Used as a factory definition.
val domainMapperDefinition: Definition<DomainMapperImpl> = { DomainMapperImpl() }
