package app.di

import app.utils.BuildFlagImpl
import org.koin.core.definition.Definition

// Used as a single definition.
val buildFlagDefinition: Definition<BuildFlagImpl> = { BuildFlagImpl() }
