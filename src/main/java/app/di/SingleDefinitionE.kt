package app.di

import app.utils.ResourceHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

// Used as a single definition.
val resourceHelperDefinition: Definition<ResourceHelper> = { ResourceHelper(androidContext()) }
