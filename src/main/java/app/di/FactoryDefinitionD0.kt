package app.di

import app.channel.explore.DefaultChannelExploreMapper
import org.koin.core.definition.Definition

// Used as a factory definition.
val channelExploreMapperDefinition: Definition<DefaultChannelExploreMapper> = { DefaultChannelExploreMapper() }
