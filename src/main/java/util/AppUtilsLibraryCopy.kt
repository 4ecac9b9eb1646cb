// The Ktor and GMS internals that AppUtils.kt held, moved out of it when its callers were pointed at the libraries; left out of the build.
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
			val length = current.writePosition - current.readPosition
			val gap = current.limit - current.startGap
			// Bytes needed to widen the gap to 8: a gap of 3 and length 10 give move 5; length 2
			// gives move 2.
			val move = minOf(length, 8 - gap)
			// If prev has too few spare bytes for the move, current is discarded instead.
			if (prev.spareBytes < move) {
				discardChunk(current)
				return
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
		return DimensionHelper.dpToPx(context!!, dp)
		return DimensionHelper.dpToPx( context!!,dp.toFloat()).toFloat()
		return DimensionHelper.spToPx(
			MiinContextProvider.homeActivity!!,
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
			}
		}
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
