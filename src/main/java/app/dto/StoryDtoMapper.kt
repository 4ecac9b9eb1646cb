/*
 * Converts story DTOs into domain objects, resolving authors through the injected converter and
 * reactions through the stream mapper. toPage builds a full post and signals unavailable states by
 * throwing, while toSource summarises a parent story and turns each state into its own domain type
 * instead. Both convert the author before building and return null when that conversion fails.
 * Both rely on non-null assertions, so a story in a usable state that lacks a required field fails
 * with a NullPointerException.
 */
package app.dto

import app.domain.BlockStoryDataDomain
import app.domain.DeletedStoryDomain
import app.domain.ImageRichDomain
import app.domain.PostDomain
import app.domain.PostItemDomain
import app.domain.PrivateStoryDomain
import app.domain.NormalStoryDomain as StoryDomain
import app.domain.StoryPictureDomain
import app.domain.StoryVideoDomain
import app.domain.TranslationDomain
import app.dto.UserState.Blocked
import app.dto.UserState.Censored
import app.dto.UserState.Invalid
import app.dto.UserState.Normal
import app.dto.UserState.Private
import app.model2.BadgeType
import app.model2.TextRichDomain
import app.model2.UserId
import app.stream.FrameStreamFactory
import app.stream.StreamMapper
import tw.welvivel.common.exceptions.StoryBlockedException
import tw.welvivel.common.exceptions.StoryInvalidException
import tw.welvivel.common.exceptions.StoryPrivateException
import util.AppUtils.parseUserState
import java.util.Date

class StoryDtoMapper(
	private val lookup: ResponseConverter,
	private val sourceMapper: FrameStreamFactory,
	private val reactionMapper: StreamMapper,
) : PageMapper {
	/**
	 * States are checked in a fixed order: Invalid, Blocked and Private-without-following throw
	 * first. A Private story that reaches the build step is therefore always one whose author
	 * relation is Following.
	 */
	override fun toPage(dto: StoryDto): PostDomain? {
		if (Invalid.value == dto.state) {
			throw StoryInvalidException()
		}
		if (Blocked.value == dto.state) {
			// The name falls back from nickname to username, and then to an empty string when
			// there is no author data.
			val name = dto.data.author?.data?.let {
				it.nickname ?: it.username
			} ?: ""
			// A missing author or author id gives user id 0.
			val userId = dto.data.author?.userId ?: 0L
			throw StoryBlockedException(name, userId)
		}
		if (Private.value == dto.state && dto.data.authorRelation != StoryRelation.Following) {
			val userId = dto.data.author?.userId ?: 0L
			throw StoryPrivateException(userId)
		}
		if (Normal.value == dto.state || Private.value == dto.state || Censored.value == dto.state) {
			// A null from the converter makes the whole page null rather than a post without an
			// author.
			val author = lookup.convert(dto.data.author!!) ?: return null
			return PostDomain(
				dto.state.parseUserState(),
				// creation time is in seconds; the story counts as edited when an edit time is present and differs
				dto.storyId, dto.data.shareLink!!, Date(dto.data.createAt!! * 1_000L), dto.data.editAt != null && dto.data.createAt != dto.data.editAt,
				dto.data.title!!.map {
					// Each rich text segment is copied field by field; a present user id is
					// wrapped in UserId, and a null one stays null.
					TextRichDomain(
						it.type, it.state, it.text,
						it.data.url,
						it.data.userId?.let(::UserId),
						it.data.nickname,
						it.data.query,
						it.data.action,
						it.data.storyId,
						it.data.hashtag,
						it.data.isMiin
					)
				}, dto.data.content!!.map {
					TextRichDomain(
						it.type, it.state, it.text,
						it.data.url,
						it.data.userId?.let(::UserId),
						it.data.nickname,
						it.data.query,
						it.data.action,
						it.data.storyId,
						it.data.hashtag,
						it.data.isMiin
					)
				}, dto.data.covers!!.map {
					// Every cover yields one ImageRichDomain, and its caption and caption link are
					// repeated on each format. A cover with two picture sizes and one video gives
					// three items with the same caption. After the covers, only the first audio
					// format's url is used, or an empty string when there is none.
					ImageRichDomain(
						it.formats.map { picture ->
							StoryPictureDomain(picture.url, picture.width, it.caption, it.captionUrl)
						},
						it.videoFormats.map { video ->
							StoryVideoDomain(video.url, it.caption, it.captionUrl)
						}
					)
				}, dto.data.audio!!.firstOrNull()?.url ?: "", dto.data.audioText ?: "",
				dto.data.level!!, dto.data.commentCount!!, dto.data.newsCount!!,
				dto.data.socialCount!!, author, dto.data.authorRelation!!, reactionMapper.mapStreams(dto.data.reactions!!),
				dto.data.myReaction ?: "",
				TranslationDomain(
					dto.data.translation?.run {
						// A missing translation and a translation without a title both give an
						// empty list, so a TranslationDomain is built even for an untranslated
						// story.
						title?.map {
							TextRichDomain(
								it.type, it.state, it.text,
								it.data.url,
								it.data.userId?.let(::UserId),
								it.data.nickname,
								it.data.query,
								it.data.action,
								it.data.storyId,
								it.data.hashtag,
								it.data.isMiin
							)
						} ?: listOf()
					} ?: listOf(), dto.data.translation?.run {
						content?.map {
							TextRichDomain(
								it.type, it.state, it.text,
								it.data.url,
								it.data.userId?.let(::UserId),
								it.data.nickname,
								it.data.query,
								it.data.action,
								it.data.storyId,
								it.data.hashtag,
								it.data.isMiin
							)
						} ?: listOf()
					} ?: listOf(),
					dto.data.translation?.translatedAudio?.firstOrNull()?.url ?: ""
				),
				null
			)
		}
		// Any other state value, including one that matches no known state, ends here as null.
		return null
	}

	/**
	 * Unlike toPage, this never throws for a state; a null parent simply gives null.
	 */
	override fun toSource(dto: ParentStoryDto?): PostItemDomain? {
		if (dto == null) {
			return null
		}
		// An unknown state string finds no entry and, like Invalid, falls into the else branch as
		// a deleted story.
		return when (UserState.entries.find { it.value == dto.state }) {
			Normal, Censored -> {
				val author = lookup.convert(dto.data.author!!) ?: return null
				// The narrowest cover becomes the thumbnail, so widths 1080 and 320 pick the 320
				// url, and no cover gives null. createAt is passed on as given, not converted to a
				// Date.
				StoryDomain(
					dto.state.parseUserState(),
					dto.data.trendLevel!!,
					author.nickname,
					author.userId.value,
					dto.data.createAt!!,
					dto.data.titleText, dto.data.content,
					dto.data.cover?.minByOrNull { it.width }?.url,
					dto.storyId,
					author.badge ?: BadgeType.None,
					dto.data.collabLevel
				)
			}
			// Built from the raw author DTO without the converter, so it does not depend on
			// conversion succeeding. The name falls back from nickname to username to an empty
			// string.
			Blocked -> BlockStoryDataDomain(dto.data.author!!.userId!!, dto.data.author!!.data!!.nickname ?: dto.data.author!!.data!!.username ?: "", dto.state.parseUserState())
			// A private parent is summarised whatever the author relation is, using the converted
			// author's narrowest cover.
			Private -> {
				val author = lookup.convert(dto.data.author!!) ?: return null
				PrivateStoryDomain(
					author.userId.value,
					dto.state.parseUserState(),
					dto.storyId,
					author.cover.minByOrNull { it.width }?.url,
					author.nickname,
					dto.data.authorRelation!!,
					author.badge ?: BadgeType.None
				)
			}
			else -> DeletedStoryDomain(dto.state.parseUserState())
		}
	}
}
