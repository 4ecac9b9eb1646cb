package app.di

import app.utils.MediaPicker
import org.koin.core.definition.Definition

// Used as a single definition.
val mediaPickerDefinition: Definition<MediaPicker> = { MediaPicker() }
