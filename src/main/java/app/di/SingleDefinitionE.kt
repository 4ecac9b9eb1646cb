package app.di

import app.utils.ResourceHelper
import fg.d_2
import org.koin.core.definition.Definition

// Used as a single definition.
val resourceHelperDefinition: Definition<ResourceHelper> = { ResourceHelper(d_2.c(this)) }
