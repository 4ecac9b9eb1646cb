package util

import app.dto.ImageSource
import app.ui.listeners.TrendLevel
import app.ui.util.DimensionHelper
import attributes.AttributeKey
import attributes.AttributeMap
import attributes.AudioDto
import chunk.Chunk
import com.google.android.gms.internal.measurement.zznw
import flags.FlagList
import flags.ValueSupplier
import packet.ChunkInput
import packet.EmptyLifecycleOwner
import tw.welvivel.common.MiinContextProvider

object AppUtils : ValueSupplier {

	val RESERVED_EVENT_NAMES = arrayOf(
		"firebase_last_notification",
		"first_open_time",
		"first_visit_time",
		"last_deep_link_referrer",
		"user_id",
		"last_advertising_id_reset",
		"first_open_after_install",
		"lifetime_user_engagement",
		"session_user_engagement",
		"non_personalized_ads",
		"ga_session_number",
		"ga_session_id",
		"last_gclid",
		"gbraid",
		"session_number",
		"session_id",
	)

	val RESERVED_PARAM_NAMES = arrayOf(
		"_ln",
		"_fot",
		"_fvt",
		"_ldl",
		"_id",
		"_lair",
		"_fi",
		"_lte",
		"_se",
		"_npa",
		"_sno",
		"_sid",
		"_lgclid",
		"_gbraid",
		"_sno",
		"_sid",
	)

	val EMPTY_BYTES = ByteArray(0)

	fun ChunkInput.moveChunk(current: Chunk) {
		if ((current as Any) === this) return

		val writePos = current.writePosition
		val readPos = current.readPosition

		// A chunk with nothing between its read and write positions is released.
		if (writePos <= readPos) {
			releaseChunk(current)
			
		} else if (current.limit - current.startGap >= 8) {
			lastReadPosition = readPos
			
		} else {
			val prev = current.prev()
			if (prev == null) {
				discardChunk(current)
				return
			}
			
			val length = current.writePosition - current.readPosition
			val gap = current.limit - current.startGap
			// Bytes needed to widen the gap to 8: a gap of 3 and length 10 give move 5; length 2
			// gives move 2.
			val move = minOf(length, 8 - gap)
			
			// If prev has too few spare bytes for the move, current is discarded instead.
			if (prev.spareBytes < move) {
				discardChunk(current)
				return
			}
			
			prev.setReadPosition(prev.readPosition - move)
			
			if (length > move) {
				current.startGap = current.limit
				lastWritePosition = current.writePosition
				setRemaining(remaining + move)
				
			} else {
				removeChunk(prev)
				setRemaining(remaining - (prev.writePosition - prev.readPosition - move))
				current.release()
				current.recycle(pool)
			}
		}
	}

	fun dpToPixels(dp: Int): Int {
		val context = MiinContextProvider.appContext
		val scale = context!!.resources.displayMetrics.density
		// Needs appContext set; truncates toward zero, so 3 dp at density 2.75 gives 8.25, then 8.
		return if (dp != 0) (dp.toFloat() * scale).toInt() else 0
	}

	fun dpToPixelsFloat(dp: Float): Float {
		val context = MiinContextProvider.appContext
		return DimensionHelper.dpToPx(context!!, dp)
	}

	fun dpToPixelsInt(dp: Int): Float {
		val context = MiinContextProvider.appContext
		return DimensionHelper.dpToPx( context!!,dp.toFloat()).toFloat()
	}

	/**
	 * Needs homeActivity set; the result is truncated, not rounded.
	 */
	fun spToPixels(sp: Int): Int {
		return DimensionHelper.spToPx(
			MiinContextProvider.homeActivity!!,
			sp.toFloat()
		).toInt()
	}

	fun parseUserState(text: String): ImageSource {
		// Matching is exact and case sensitive; any other text maps to Invalid.
		return when (text) {
			"normal" -> ImageSource.Normal
			"censored" -> ImageSource.Censored
			"private" -> ImageSource.Private
			"blocked" -> ImageSource.Blocked
			"deleted" -> ImageSource.Deleted
			else -> ImageSource.Invalid
		}
	}

	fun countFromIndex(index: Int): TrendLevel {
		// Indexes outside 1 to 3 map to Zero.
		return when (index) {
			1 -> TrendLevel.One
			2 -> TrendLevel.Two
			3 -> TrendLevel.Three
			else -> TrendLevel.Zero
		}
	}

	fun ChunkInput.nextChunk(chunk: Chunk): Chunk? {
		if ((chunk as Any) === this) {
			// When the chunk is this input itself, it is returned only if it is the last.
			return if (this.isLast()) (this as Any) as Chunk else null
		}

		return releaseChunk(chunk)
	}

	fun EmptyLifecycleOwner.chunkAfter(
		readOffset: Int,
		afterChunk: Chunk?,
	): Chunk? {
		if (afterChunk != null) {
			this.commitWritten()
		}
		return this.peekChunk(readOffset)
	}

	fun AudioDto.copyAttributes(other: AudioDto) {
		for (key in other.allKeys()) {
			@Suppress("UNCHECKED_CAST")
			key as AttributeKey<Any>
			val value = other.get(key)
			(this as AttributeMap).put(key, value)
		}
	}

	fun lookupMapped(
		key: String?,
		keys: Array<String?>,
		values: Array<String?>,
	): String? {
		// Only pairs up to the shorter array are searched and the first match wins; a null key
		// matches a null entry, and null is returned both when absent and when mapped to null.
		val length = minOf(keys.size, values.size)
		var i = 0

		while (i < length) {
			val candidate = keys[i]

			if (key == candidate) {
				return values[i]
			}

			i++
		}

		return null
	}

	fun ChunkInput.chunkAt(offset: Int): Chunk? {
		return this.findChunk(offset, capacity())
	}

	override fun zza(): Any {
		// Read only so that the flag list is initialised first.
		FlagList.flags
		return zznw.zzm().toInt()
	}
}
