/*
 * Models one text element that Gson reads: raw JSON data kept as an untyped JsonElement, plus
 * state, text and type strings. state is private, so callers can read only data, text and type.
 */
package app.chat

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as FieldKey

class TextElementDto(
  @field:FieldKey("data")
  val data: JsonElement,

  @field:FieldKey("state")
  private val state: String,

  @field:FieldKey("text")
  val text: String,

  @field:FieldKey("type")
  val type: String
) {

  /**
   * Compares data with JsonElement's own equals, so equality depends on the parsed JSON values and
   * not on the formatting of the source.
   */
  override fun equals(other: Any?) =
    other is TextElementDto
      && data == other.data
      && state == other.state
      && text == other.text
      && type == other.type

  override fun hashCode() = data.hashCode()
    .times(31).plus(state.hashCode())
    .times(31).plus(text.hashCode())
    .times(31).plus(type.hashCode())

  override fun toString() = "TextDto("
    .plus("data=").plus(data).plus(", ")
    .plus("state=").plus(state).plus(", ")
    .plus("text=").plus(text).plus(", ")
    .plus("type=").plus(type)
    .plus(")")
}
