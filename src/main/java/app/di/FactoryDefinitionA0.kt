package app.di

import feedback.FeedbackMapperImpl
import org.koin.core.definition.Definition

// Used as a factory definition.
val feedbackMapperDefinition: Definition<FeedbackMapperImpl> = { FeedbackMapperImpl() }
