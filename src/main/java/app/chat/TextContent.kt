/*
 * Holds the list of text elements found under the JSON key "text"; equality and hash follow that
 * list, including its order.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

class TextContent(
  @field:FieldKey("text")
  val text: List<TextElementDto>
) {

  override fun equals(other: Any?) =
    other is TextContent
      && text == other.text

  override fun hashCode() = text.hashCode()

  override fun toString() = "TextContent(text=$text)"
}
