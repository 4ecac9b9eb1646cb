package app.feed2

import app.model2.NewsCategory

/**
 * One chip of the news category row; isSelected marks the category the News tab shows.
 */
data class NewsCategoryModel(
    val isSelected: Boolean,
    val newsCategoryType: NewsCategory
)
