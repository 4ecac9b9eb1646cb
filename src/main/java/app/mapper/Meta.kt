package app.mapper

// Search result metadata
data class Meta(
    val query: String,
    val cursor: String,
    val isEnd: Boolean
)
