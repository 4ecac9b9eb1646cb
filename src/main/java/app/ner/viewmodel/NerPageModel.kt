/*
 * Holds one mapped ner page: header fields, items, total count and paging meta.
 */
package app.ner.viewmodel

data class NerPageModel(
    val nerId: String,
    val nerName: String,
    val nerDescription: String,
    val coverUrl: String,
    val stories: List<RelatedNerItem>,
    val storyCount: Int,
    val storyMeta: StoryMeta,
)
