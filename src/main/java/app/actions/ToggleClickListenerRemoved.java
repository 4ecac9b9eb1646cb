// Branches that R8 merged into ToggleClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
                ProfileEditorFragment.Companion companion = ProfileEditorFragment.companion;
}
