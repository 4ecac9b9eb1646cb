/*
 * Presents bytes spread over several arrays as one ByteString without joining them. For example,
 * segment A holding bytes at indices 2..5 and segment B holding 0..2 give directory [4, 7, 2, 0]
 * and size 7. Hashing, digests, equality, range comparison and buffer writes all walk the segments
 * through directory. The text forms and serialization first flatten the data with toByteArray.
 */
package okio

import okio.internal.segment
import java.security.MessageDigest

/**
 * A [ByteString] whose bytes are held in several arrays. For each segment, [directory] holds the
 * cumulative byte count up to the end of that segment, followed by the position of the segment's
 * first byte within its array.
 */
class SegmentedByteString internal constructor(
    @Transient val segments: Array<ByteArray>,
    @Transient val directory: IntArray
) : ByteString(EMPTY.data) {
    override fun base64(): String = toByteString().base64()

    override fun hex(): String = toByteString().hex()

    override fun toAsciiLowercase(): ByteString = toByteString().toAsciiLowercase()

    override fun toString(): String = toByteString().toString()

    fun toByteString(): ByteString = ByteString(toByteArray())

    override fun internalArray(): ByteArray = toByteArray()

    /**
     * Feeds each segment's live range into the digest in order, so no combined array is built.
     * Segment s has length directory[s] minus the previous cumulative count.
     */
    override fun c(algorithm: String): ByteString {
        val digestBytes = MessageDigest.getInstance(algorithm).run {
            val segmentCount = segments.size
            var pos = 0
            var s = 0
            while (s < segmentCount) {
                val segmentPos = directory[segmentCount + s]
                val nextSegmentOffset = directory[s]
                update(segments[s], segmentPos, nextSegmentOffset - pos)
                pos = nextSegmentOffset
                s++
            }
            digest()
        }
        return ByteString(digestBytes)
    }

    /**
     * Equal to any ByteString of the same size whose bytes all match, however either one is
     * segmented.
     */
    override fun equals(other: Any?): Boolean {
        when {
            other === this -> return true
            other is ByteString -> return other.size() == size() &&
                k(other, size())
            else -> return false
        }
    }

    /**
     * The last cumulative count is the total length.
     */
    override fun size(): Int = directory[segments.size - 1]

    /**
     * Caches the result in the inherited hashCode field. Zero means not yet computed, so a hash
     * that is truly 0 gets recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result != 0) return result

        val segmentCount = segments.size
        var s = 0
        var pos = 0
        result = 1
        while (s < segmentCount) {
            val segmentPos = directory[segmentCount + s]
            val nextSegmentOffset = directory[s]
            val segment = segments[s]
            val segmentSize = nextSegmentOffset - pos
            val segmentLimit = segmentPos + segmentSize
            var i = segmentPos
            while (i < segmentLimit) {
                // The hash depends only on the bytes in order, not on where the segment boundaries
                // fall.
                result = result * 31 + segment[i]
                i++
            }
            pos = nextSegmentOffset
            s++
        }
        hashCode = result
        return result
    }

    /**
     * segment(pos) gives the index of the segment that holds pos. With directory [4, 7, 2, 0], pos
     * 5 lands in segment 1 with offset 4 and start 0, so it reads B[1].
     */
    override operator fun get(pos: Int): Byte {
        checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
        val segment = segment(pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        return segments[segment][pos - segmentOffset + segmentPos]
    }

    /**
     * Returns false instead of throwing when either range falls out of bounds. Otherwise it
     * compares chunk by chunk, starting at the segment that holds offset.
     */
    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        if (offset < 0 || offset > size() - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }
        val endIndex = offset + byteCount
        var pos = offset
        var otherPos = otherOffset
        var s = segment(offset)
        while (pos < endIndex) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            // Each chunk stops at the segment end or the range end, whichever comes first. With
            // offset 3 and byteCount 3 in the example, the chunks are 1 byte from A and then 2
            // bytes from B.
            val byteCountInSegment = minOf(endIndex, segmentSize + segmentOffset) - pos
            if (!arrayRangeEquals(
                    segments[s], pos - segmentOffset + segmentPos, other, otherPos, byteCountInSegment
                )
            ) {
                return false
            }
            otherPos += byteCountInSegment
            pos += byteCountInSegment
            s++
        }
        return true
    }

    /** Compares the first [byteCount] bytes of this string with the first [byteCount] bytes of [other]. */
    override fun k(other: ByteString, byteCount: Int): Boolean {
        // Fails when this string is shorter than byteCount; the bounds of other are checked by its
        // own rangeEquals.
        if (size() - byteCount < 0) return false
        val endIndex = byteCount
        var pos = 0
        var otherPos = 0
        var s = segment(0)
        while (pos < endIndex) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            val byteCountInSegment = minOf(endIndex, segmentSize + segmentOffset) - pos
            if (!other.rangeEquals(
                    otherPos, segments[s], pos - segmentOffset + segmentPos, byteCountInSegment
                )
            ) {
                return false
            }
            otherPos += byteCountInSegment
            pos += byteCountInSegment
            s++
        }
        return true
    }

    /**
     * Copies each segment's live range one after another into a new array of the total size.
     */
    override fun toByteArray(): ByteArray {
        val result = ByteArray(size())
        var resultPos = 0
        var s = 0
        val segmentCount = segments.size
        var pos = 0
        while (s < segmentCount) {
            val segmentPos = directory[segmentCount + s]
            val nextSegmentOffset = directory[s]
            val segment = segments[s]
            val segmentSize = nextSegmentOffset - pos
            segment.copyInto(result, resultPos, segmentPos, segmentPos + segmentSize)
            resultPos += segmentSize
            pos = nextSegmentOffset
            s++
        }
        return result
    }

    /**
     * Adds Segments to the buffer that point at these arrays without copying, flagged as shared
     * and not owned. An empty buffer gets a circular list of one; otherwise each new segment goes
     * in just before head, at the tail. The buffer size grows once, by byteCount, after the loop.
     */
    override fun write(buffer: Buffer, byteCount: Int) {
        val endIndex = byteCount
        var s = segment(0)
        var pos = 0
        while (pos < endIndex) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val segmentPos = directory[segments.size + s]
            val byteCountInSegment = minOf(endIndex, segmentSize + segmentOffset) - pos
            val start = pos - segmentOffset + segmentPos
            val segment = Segment(segments[s], start, start + byteCountInSegment, true, false)
            val head = buffer.head
            if (head == null) {
                segment.prev = segment
                segment.next = segment
                buffer.head = segment
            } else {
                head.prev!!.push(segment)
            }
            pos += byteCountInSegment
            s++
        }
        buffer.size += byteCount.toLong()
    }

    /** Java serialization calls this method to write this object to the stream. */
    private fun writeReplace(): Any {
        // Convert this segmented byte string to a regular byte string.
        return toByteString()
    }
}
