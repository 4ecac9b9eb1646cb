package app.buffer

import app.buffer.Buffer
import okio.Options
import okio.Segment

/**
 * Lowercase hex digits, indexed by nibble value 0 to 15.
 */
val HEX_DIGITS = "0123456789abcdef".toByteArray()

/**
 * Reads `byteCount` bytes as a UTF-8 string and skips the line terminator that follows them.
 * A `\r` right before the terminator is dropped as well.
 */
fun Buffer.readLine(byteCount: Long): String {
    // Read everything until '\n', which may be the last byte of the buffer.
    return if (byteCount > 0 && this[byteCount - 1] == '\r'.code.toByte()) {
        // Read everything until '\r\n', which should be the last two bytes of the buffer.
        val result = readUtf8(byteCount - 1)
        skip(2)  // Skip \r\n.
        result
    } else {
        // Reached when no '\r' precedes the terminator or byteCount is 0; only the single '\n' is
        // skipped.
        val result = readUtf8(byteCount)
        skip(1)  // Skip \n.
        result
    }
}

/**
 * Walks the trie of [options] over the bytes of this buffer and returns the index of the matching
 * option, -1 if none matches, or -2 when [selectTruncated] is set and the data ends before the trie.
 */
fun Buffer.select(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer matches nothing, so the truncated flag alone picks -2 or -1.
    val head = this.head
    if (head == null) return when (selectTruncated) {
        true -> -2 // SELECT_TRUNCATED
        else -> -1 // SELECT_EOF
    }
    var s: Segment? = head
    var data = s.data
    var pos = s.pos
    var limit = s.limit
    val trie: IntArray = options.trie
    var triePos = 0
    var result = -1
    children@ while (true) {
        // Each node opens with two ints: a negative scan length or a select choice count, then the
        // option index ending here or -1.
        val scanOrSelect = trie[triePos++]
        val possibleResult = trie[triePos++]
        if (possibleResult != -1) {
            // Keep the last option passed; a later mismatch returns it.
            result = possibleResult
        }
        // s is null once every segment is consumed, so the node just read is the last one
        // examined.
        if (s == null) {
            break@children
        }
        if (scanOrSelect < 0) {
            // Scan...
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = triePos + scanByteCount
            while (true) {
                // Masked to 0..255 before comparing with the trie.
                val b = data[pos++].toInt() and 0xff
                if (b != trie[triePos++]) return result
                val scanComplete = triePos == trieLimit
                if (pos == limit) {
                    // Segments form a circular list; arriving back at head means every buffered
                    // byte was read.
                    s = s!!.next!!
                    pos = s.pos
                    data = s.data
                    limit = s.limit
                    if (s === head) {
                        if (!scanComplete) break@children // The data ran out before the scan completed.
                        s = null // We are done traversing the trie.
                    }
                }
                if (scanComplete) {
                    val nextStep = trie[triePos]
                    if (nextStep >= 0) return nextStep // Found a match.
                    triePos = -nextStep // Continue the trie.
                    break
                }
            }
        } else {
            // Select...
            val selectChoiceCount = scanOrSelect
            val b = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return result // No matching choice.
                if (b == trie[triePos]) {
                    // A choice's step sits selectChoiceCount ints after its byte: non-negative is
                    // an option index, negative is the negated position of the next node.
                    val selectedStep = trie[triePos + selectChoiceCount]
                    if (selectedStep >= 0) {
                        return selectedStep // Found a match.
                    }
                    triePos = -selectedStep // Continue the trie.
                    break
                }
                triePos++
            }
            if (pos == limit) {
                s = s!!.next!!
                pos = s.pos
                data = s.data
                limit = s.limit
                if (s === head) {
                    s = null // No more segments! The next trie node will be our last.
                }
            }
        }
    }
    // Reached only when the buffer ended before the trie did.
    if (selectTruncated) return -2 // SELECT_TRUNCATED
    return result
}
