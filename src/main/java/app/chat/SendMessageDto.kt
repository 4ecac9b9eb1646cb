/*
 * Describes the JSON body for sending a chat message to a room: a room id, a type string, and
 * optional audio, image, miinlink, text-list or video payloads, each modelled by a nested class.
 * Gson reads the @field:FieldKey names (an alias of SerializedName placed on the backing fields),
 * so the JSON keys come from those annotations rather than from the Kotlin property names, and
 * private fields are still written. Every class writes equals, hashCode and toString by hand,
 * field by field, and the outer class delegates to the nested ones, so two messages are equal only
 * when all their nested payloads are equal too.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * The constructor does not tie the type string to which payload is present; any mix of the
 * nullable payloads may be passed, including none at all.
 */
class SendMessageDto(
  @field:FieldKey("roomId") private val roomId: String,
  @field:FieldKey("type") private val type: String,
  @field:FieldKey("audio") private val audio: SendMessageDto.AudioDto? = null,
  @field:FieldKey("image") private val image: SendMessageDto.ImageDto? = null,
  @field:FieldKey("miinlink") private val miinLink: SendMessageDto.MiinlinkDto? = null,
  @field:FieldKey("text") private val text: List<SendMessageDto.TextDto>? = null
) {

  /**
   * Declared in the body with a null initializer rather than in the constructor, so no constructor
   * call sets it; it still takes part in equals, hashCode and toString.
   */
  @field:FieldKey("video")
  private val video: SendMessageDto.VideoDto? = null

  /** 미인링크를 표현하는 Dto */
  class MiinlinkDto(
    @field:FieldKey("commentId")
    private val commentId: Long? = null,
    @field:FieldKey("hashtag")
    private val hashtag: String? = null,
    @field:FieldKey("storyId")
    private val storyId: Long? = null,
    @field:FieldKey("type")
    private val type: String,
    @field:FieldKey("userId")
    private val userId: Long? = null
  ) {
    /**
     * Compares all five fields with ==, which treats two nulls as equal, so two links of the same
     * type that carry no ids or hashtag are equal.
     */
    override fun equals(other: Any?) = other is MiinlinkDto
      && commentId == other.commentId
      && hashtag == other.hashtag
      && storyId == other.storyId
      && type == other.type
      && userId == other.userId

    /**
     * Uses Kotlin's nullable hashCode, which gives 0 for null. With only type "x" set, the chain
     * runs 0, 0, 0, then 0*31+120=120, then 120*31+0=3720.
     */
    override fun hashCode() = commentId.hashCode()
      .times(31).plus(hashtag.hashCode())
      .times(31).plus(storyId.hashCode())
      .times(31).plus(type.hashCode())
      .times(31).plus(userId.hashCode())

    override fun toString() = "MiinlinkDto("
      .plus("commentId=$commentId, ")
      .plus("hashtag=$hashtag, ")
      .plus("storyId=$storyId, ")
      .plus("type=$type, ")
      .plus("userId=$userId")
      .plus(")")
  }

  /** 이미지 메시지의 내용 */
  class ImageDto(
    @field:FieldKey("height") private val height: Int,
    @field:FieldKey("key") private val key: String,
    @field:FieldKey("width") private val width: Int
  ) {
    override fun equals(other: Any?) = other is ImageDto
      && height == other.height
      && key == other.key
      && width == other.width

    /**
     * Example: for height 2, key "k" and width 3, the hash is 2*31+107 ("k".hashCode()) = 169,
     * then 169*31+3 = 5242. Int arithmetic wraps on overflow without an error.
     */
    override fun hashCode() = height.hashCode()
      .times(31).plus(key.hashCode())
      .times(31).plus(width.hashCode())

    override fun toString() = "ImageDto("
      .plus("height=$height, ")
      .plus("key=$key, ")
      .plus("width=$width")
      .plus(")")
  }

  /** 동영상 메시지의 내용 */
  class VideoDto(
    @field:FieldKey("duration") private val duration: Int,
    @field:FieldKey("height") private val height: Int,
    @field:FieldKey("key") private val key: String,
    @field:FieldKey("thumbKey") private val thumbnailKey: String,
    @field:FieldKey("width") private val width: Int
  ) {
    /**
     * Equal only when the media key and the thumbnail key both match, along with duration, height
     * and width.
     */
    override fun equals(other: Any?) = other is VideoDto
      && duration == other.duration
      && height == other.height
      && key == other.key
      && thumbnailKey == other.thumbnailKey
      && width == other.width

    override fun hashCode() = duration.hashCode()
      .times(31).plus(height.hashCode())
      .times(31).plus(key.hashCode())
      .times(31).plus(thumbnailKey.hashCode())
      .times(31).plus(width.hashCode())

    /**
     * Labels the thumbnail field thumbKey, which is its JSON key, not its property name.
     */
    override fun toString() = "VideoDto("
      .plus("duration=$duration, ")
      .plus("height=$height, ")
      .plus("key=$key, ")
      .plus("thumbKey=$thumbnailKey, ")
      .plus("width=$width")
      .plus(")")
  }

  /** 오디오 메시지의 내용 */
  class AudioDto(
    @field:FieldKey("duration") private val duration: Int,
    @field:FieldKey("key") private val key: String
  ) {
    override fun equals(other: Any?) = other is AudioDto
      && duration == other.duration
      && key == other.key

    /**
     * Example: with duration 5 and key "a" this gives 5*31+97 = 252.
     */
    override fun hashCode() = duration.hashCode()
      .times(31).plus(key.hashCode())

    override fun toString() = "AudioDto("
      .plus("duration=$duration, ")
      .plus("key=$key")
      .plus(")")
  }

  /** 텍스트 메시지의 내용 */
  class TextDto(
    @field:FieldKey("query") private val query: String? = null,
    @field:FieldKey("text") private val text: String?,
    @field:FieldKey("type") private val contentType: String = "plain",
    @field:FieldKey("url") private val urlPreviewApiUrl: String? = null,
    @field:FieldKey("userId") private val mentionedUserId: Int? = null
  ) {
    /**
     * text has no default, so a caller must pass it even when it is null, while contentType falls
     * back to "plain" when a Kotlin caller omits it; all five fields must match for equality.
     */
    override fun equals(other: Any?) = other is TextDto
      && query == other.query
      && text == other.text
      && contentType == other.contentType
      && urlPreviewApiUrl == other.urlPreviewApiUrl
      && mentionedUserId == other.mentionedUserId

    override fun hashCode() = query.hashCode()
      .times(31).plus(text.hashCode())
      .times(31).plus(contentType.hashCode())
      .times(31).plus(urlPreviewApiUrl.hashCode())
      .times(31).plus(mentionedUserId.hashCode())

    /**
     * Prints the JSON keys type, url and userId instead of the property names contentType,
     * urlPreviewApiUrl and mentionedUserId.
     */
    override fun toString() = "TextDto("
      .plus("query=$query, ")
      .plus("text=$text, ")
      .plus("type=$contentType, ")
      .plus("url=$urlPreviewApiUrl, ")
      .plus("userId=$mentionedUserId")
      .plus(")")
  }

  /**
   * The text list is compared element by element, in order, through TextDto.equals, so the same
   * fragments in a different order make two messages unequal.
   */
  override fun equals(other: Any?) = other is SendMessageDto
    && roomId == other.roomId
    && type == other.type
    && audio == other.audio
    && image == other.image
    && miinLink == other.miinLink
    && text == other.text
    && video == other.video

  /**
   * Each null payload adds 0 at its step, and the text list's hash follows the List contract over
   * each TextDto hash.
   */
  override fun hashCode() = roomId.hashCode()
    .times(31).plus(type.hashCode())
    .times(31).plus(audio.hashCode())
    .times(31).plus(image.hashCode())
    .times(31).plus(miinLink.hashCode())
    .times(31).plus(text.hashCode())
    .times(31).plus(video.hashCode())

  /**
   * Nested payloads print through their own toString, and the miinlink label uses the JSON key
   * spelling.
   */
  override fun toString() = "SendMessageDto("
    .plus("roomId=$roomId, ")
    .plus("type=$type, ")
    .plus("audio=$audio, ")
    .plus("image=$image, ")
    .plus("miinlink=$miinLink, ")
    .plus("text=$text, ")
    .plus("video=$video")
    .plus(")")
}
