package explore2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, and only url is exposed outside this class.
 */
data class Cover(
    @b_2("url")
    val url: String?,

    @b_2("thumb")
    private val thumb: String?,

    @b_2("width")
    private val width: Int?,

    @b_2("height")
    private val height: Int?
)
