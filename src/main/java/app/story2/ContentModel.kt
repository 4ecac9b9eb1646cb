/*
 * Holds the display data for one story, from ids and author fields through text, media, audio and
 * translations to playback, translation and lock flags.
 */
package app.story2

import app.dto.ImageSource
import app.dto.StoryRelation
import app.model2.BadgeType
import app.model2.TextEntity
import app.model2.UserId
import app.ui.listeners.TrendLevel
import screen.ScreenInfo

/**
 * Because this is a data class, the var fields such as isPlaying, translateState, parentStory and
 * unlock take part in equals and hashCode, so changing them changes equality.
 */
data class ContentModel(
    val storyId: Long,
    @get:JvmName("getUserId")
    val userId: UserId,
    val username: String,
    val nickname: String,
    val avatar: String,
    val cover: String,
    val shareLink: String,
    val createTime: String,
    val createTimestamp: Long,
    val edited: String,
    val title: List<TextEntity>,
    val contents: List<TextEntity>,
    val translatedTitle: String,
    val translatedText: String,
    val media: List<MediaLiveData>,
    val audioUrl: String,
    val translatedAudioUrl: String,
    val audioText: String,
    val trendLevel: TrendLevel,
    var isPlaying: Boolean,
    var isShowingAsrText: Boolean,
    var translateState: ToggleState,
    var parentStory: BaseDecoder?,
    val badge: BadgeType,
    val screenInfo: ScreenInfo,
    val state: ImageSource,
    var unlock: Boolean,
    val relation: StoryRelation,
    val nation: String,
)
