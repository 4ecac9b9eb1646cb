package app.di

import app.navigation2.AppNavigatorHolder
import org.koin.core.definition.Definition

// Used as a single definition.
val sessionServiceDefinition: Definition<Any> = {
    AppNavigatorHolder.getInstance().component.sessionService()
}
