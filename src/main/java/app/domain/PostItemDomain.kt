package app.domain

/**
 * A parent or related story as the story page shows it: StoryDomain, PrivateStoryDomain,
 * BlockStoryDataDomain or DeletedStoryDomain.
 */
sealed class PostItemDomain
