package explore2

import te.b_2

/**
 * Only data may be null; tag and state are non-null strings.
 */
data class HashtagDto(
    @b_2("tag") val tag: String,
    @b_2("state") val state: String,
    @b_2("data") val data: HashtagDataDto?
)
