package app.model2

import json.FieldKey

/**
 * url comes before width here, the reverse of CommonPictureFormat.
 */
data class CommonPictureFormatDto(@field:FieldKey("url") val url: String,
                                  @field:FieldKey("width") val width: Int)
