/*
 * Decodes a QR symbol passed as nf.b_2 into bytes and text, following the QR layout. It maps the
 * function-pattern modules, reads codewords in column pairs, de-interleaves them into blocks and
 * error-corrects each block through the c_2 held in state. It then parses the mode segments of the
 * corrected bit stream. decode runs decodeInternal once, and after a format or checksum failure it
 * adjusts the parser and runs it again. Both passes use the same state.
 */
package gatekeeper

import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.common.reedsolomon.ReedSolomonException

import dg.d_2
import dg.f_2
import dg.g_2

import nf.e_2

import pf.c_2

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class QrDecoder(mode: Int) {

    /**
     * decodeInternal casts this to c_2, so only a decoder built with mode 1 can get through error
     * correction; any other mode stores a ConcurrentHashMap.
     */
    val state: Any = when (mode) {
        1 -> c_2(pf.a_2.l)
        else -> ConcurrentHashMap<Any, Any?>()
    }

    /**
     * Only a result from the second pass has its f field set to a new g_2 here, which separates it
     * from a first-pass result.
     */
    @Throws(FormatException::class, ChecksumException::class)
    fun decode(bits: nf.b_2, hints: Map<*, *>?): e_2 {
        val parser = dg.a_2(bits)
        var ex: FormatException? = null
        var ex2: ChecksumException? = null
        // Other exception types from the first pass, such as the IllegalArgumentException for a
        // codeword-count mismatch, are not caught and skip the retry.
        try {
            return decodeInternal(parser, hints)
        } catch (e: FormatException) {
            ex = e
        } catch (e2: ChecksumException) {
            ex2 = e2
        }
        try {
            // retry with the mirrored symbol
            parser.e()
            parser.b = null
            parser.c = null
            parser.d = true
            parser.d()
            parser.c()
            parser.b()
            val decoderResult = decodeInternal(parser, hints)
            decoderResult.f = g_2()
            return decoderResult
        } catch (ex3: FormatException) {
            // Control reaches this point only through one of the first-pass catches, so exactly
            // one of ex and ex2 is set, and the caller sees the first pass's failure rather than
            // the retry's.
            throw ex ?: ex2!!
        } catch (ex3: ChecksumException) {
            throw ex ?: ex2!!
        }
    }

    @Throws(FormatException::class, ChecksumException::class)
    fun decodeInternal(parser: dg.a_2, hints: Map<*, *>?): e_2 {
        val readVersion = parser.d()
        val ecLevel = parser.c().a
        val formatInfo = parser.c()
        val version = parser.d()
        // The mask is chosen by position in dg.c_2.values() using formatInfo.b. It is applied to
        // parser.a, the same grid the reading loop samples later, so this step has to come before
        // reading.
        val dataMask = dg.c_2.values()[formatInfo.b.toInt()]
        val parsedBits = parser.a
        val dimension = parsedBits.b
        dataMask.c(parsedBits, dimension)

        // mark the function patterns that carry no data
        val dimensionForVersion = version.c()
        val functionPattern = nf.b_2(dimensionForVersion, dimensionForVersion)
        // For a 21-module symbol, edge is 13, which places the other two corner blocks against the
        // right and bottom edges.
        functionPattern.h(0, 0, 9, 9)
        val edge = dimensionForVersion - 8
        functionPattern.h(edge, 0, 8, 9)
        functionPattern.h(0, edge, 9, 8)
        val size = version.b.size
        // Every pairing of the coordinates in version.b gets a 5x5 block starting 2 before the
        // centre. Three pairings are skipped: first/first, first/last and last/first, the corners
        // already covered above. An empty version.b adds no blocks.
        for (x in 0 until size) {
            val top = version.b[x] - 2
            for (y in 0 until size) {
                if ((x != 0 || y != 0 && y != size - 1) && (x != size - 1 || y != 0)) {
                    functionPattern.h(version.b[y] - 2, top, 5, 5)
                }
            }
        }
        // For 21 modules, timingLength is 4. One strip runs in column 6 and one in row 6, each
        // starting at 9.
        val timingLength = dimensionForVersion - 17
        functionPattern.h(6, 9, 1, timingLength)
        functionPattern.h(9, 6, timingLength, 1)
        // The two 3x6 blocks are added only when version.a exceeds 6. For 45 modules they start at
        // 34.
        if (version.a > 6) {
            val versionInfoStart = dimensionForVersion - 11
            functionPattern.h(versionInfoStart, 0, 3, 6)
            functionPattern.h(0, versionInfoStart, 6, 3)
        }

        // read the codewords in two-column strips, alternating upwards and downwards
        val totalCodewords = version.d
        val rawCodewords = ByteArray(totalCodewords)
        val maxIndex = dimension - 1
        var resultOffset = 0
        var bitsRead = 0
        var currentByte = 0
        var readingUp = true
        // Scanning starts at the rightmost pair and moves left by two, stepping over column 6
        // once. A 21-module grid reads pairs starting at 20, 18, …, 8, then 5, 3 and 1.
        var column = maxIndex
        while (column > 0) {
            if (column == 6) {
                column--
            }
            for (count in 0 until dimension) {
                val row = if (readingUp) maxIndex - count else count
                for (col in 0 until 2) {
                    val x = column - col
                    // Marked modules contribute no bit. The others are packed most significant bit
                    // first, eight per codeword.
                    if (!functionPattern.c(x, row)) {
                        bitsRead++
                        currentByte = currentByte shl 1
                        if (parser.a.c(x, row)) {
                            currentByte = currentByte or 1
                        }
                        if (bitsRead == 8) {
                            rawCodewords[resultOffset] = currentByte.toByte()
                            resultOffset++
                            bitsRead = 0
                            currentByte = 0
                        }
                    }
                }
            }
            readingUp = !readingUp
            column -= 2
        }
        // The grid must yield exactly version.d whole codewords; any other count is reported as a
        // format error.
        if (resultOffset != version.d) {
            throw FormatException.getFormatInstance()
        }
        // This mismatch throws IllegalArgumentException rather than a format error, and decode
        // does not catch it.
        if (totalCodewords != readVersion.d) {
            throw IllegalArgumentException()
        }

        // split the interleaved codewords into data blocks
        val ecBlocks = readVersion.c[ecLevel.ordinal]
        val ecBlockArray = ecBlocks.b
        var totalBlocks = 0
        for (ecBlock in ecBlockArray) {
            totalBlocks += ecBlock.a
        }
        val dataBlocks = arrayOfNulls<dg.b_2>(totalBlocks)
        var numResultBlocks = 0
        for (ecBlock in ecBlockArray) {
            for (k in 0 until ecBlock.a) {
                val numDataCodewords = ecBlock.b
                val numBlockCodewords = ecBlocks.a + numDataCodewords
                dataBlocks[numResultBlocks] = dg.b_2(numDataCodewords, ByteArray(numBlockCodewords))
                numResultBlocks++
            }
        }
        // Block 0 is taken as the shorter length, and the backward scan finds where the longer
        // blocks begin. With four blocks of 33, 33, 34 and 34 codewords, it stops at index 1, and
        // the increment gives 2. If all lengths match, the result is totalBlocks and no block is
        // longer.
        val shorterBlocksTotalCodewords = dataBlocks[0]!!.b.size
        var longerBlocksStartAt = totalBlocks - 1
        while (longerBlocksStartAt >= 0 && dataBlocks[longerBlocksStartAt]!!.b.size != shorterBlocksTotalCodewords) {
            longerBlocksStartAt--
        }
        longerBlocksStartAt++
        val shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.a
        var rawCodewordsOffset = 0
        // Interleaving is round-robin: the first codeword of every block, then the second, and so
        // on. With 18 error-correction codewords per block in the example,
        // shorterBlocksNumDataCodewords is 15, so 60 bytes fill indices 0 to 14 of all four
        // blocks.
        for (i in 0 until shorterBlocksNumDataCodewords) {
            for (j in 0 until numResultBlocks) {
                dataBlocks[j]!!.b[i] = rawCodewords[rawCodewordsOffset]
                rawCodewordsOffset++
            }
        }
        // Only the longer blocks have one more data codeword (index 15 in the example), taken next
        // in block order.
        for (j in longerBlocksStartAt until numResultBlocks) {
            dataBlocks[j]!!.b[shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset]
            rawCodewordsOffset++
        }
        var fc1InEffect = false
        // The remaining codewords also go round-robin, but longer blocks are shifted by one index
        // for their extra data codeword. In the example, blocks 0 and 1 fill indices 15 to 32, and
        // blocks 2 and 3 fill 16 to 33.
        val max = dataBlocks[0]!!.b.size
        for (i in shorterBlocksNumDataCodewords until max) {
            for (j in 0 until numResultBlocks) {
                val offset = if (j < longerBlocksStartAt) i else i + 1
                dataBlocks[j]!!.b[offset] = rawCodewords[rawCodewordsOffset]
                rawCodewordsOffset++
            }
        }

        // error-correct each block and collect its data codewords
        var totalDataCodewords = 0
        for (k in 0 until totalBlocks) {
            totalDataCodewords += dataBlocks[k]!!.a
        }
        val resultBytes = ByteArray(totalDataCodewords)
        var resultBytesOffset = 0
        for (k in 0 until totalBlocks) {
            val dataBlock = dataBlocks[k]!!
            val codewordBytes = dataBlock.b
            val numDataCodewords = dataBlock.a
            val numCodewords = codewordBytes.size
            // Bytes are widened as unsigned values from 0 to 255 because Kotlin bytes are signed,
            // so 0xF0 becomes 240, not -16.
            val codewordsInts = IntArray(numCodewords)
            for (m in 0 until numCodewords) {
                codewordsInts[m] = codewordBytes[m].toInt() and 0xff
            }
            // The second argument is the block length minus its data count, 33 - 15 = 18 in the
            // example. A ReedSolomonException is rethrown as ChecksumException, which lets decode
            // try its second pass.
            try {
                (state as c_2).a(codewordsInts, codewordBytes.size - numDataCodewords)
            } catch (e1: ReedSolomonException) {
                throw ChecksumException.getChecksumInstance()
            }
            // Data bytes are copied back from codewordsInts after the call, not from the raw read.
            // Only the first numDataCodewords of each block reach resultBytes, in block order.
            for (m in 0 until numDataCodewords) {
                codewordBytes[m] = codewordsInts[m].toByte()
            }
            for (m in 0 until numDataCodewords) {
                resultBytes[resultBytesOffset] = codewordBytes[m]
                resultBytesOffset++
            }
        }

        // parse the bit stream segment by segment
        @Suppress("UNUSED_VARIABLE")
        val alphanumericChars = d_2.a
        // Each segment starts with a 4-bit mode indicator, and the loop stops once the terminator
        // mode is produced.
        val terminator = f_2.TERMINATOR
        val bitSource = nf.c_2(resultBytes)
        val result = StringBuilder(50)
        val byteSegments = ArrayList<ByteArray>(1)
        var symbolSequence = -1
        var parityData = -1
        var currentCharacterSetECI: nf.d_2? = null
        try {
            do {
                // Fewer than 4 remaining bits count as the terminator, so a stream without an
                // explicit zero indicator still ends. An unlisted indicator such as 6 throws
                // IllegalArgumentException, which becomes a format error below.
                val mode = if (bitSource.a() >= 4) {
                    when (bitSource.b(4)) {
                        0 -> terminator
                        1 -> f_2.NUMERIC
                        2 -> f_2.ALPHANUMERIC
                        3 -> f_2.STRUCTURED_APPEND
                        4 -> f_2.BYTE
                        5 -> f_2.FNC1_FIRST_POSITION
                        7 -> f_2.ECI
                        8 -> f_2.KANJI
                        9 -> f_2.FNC1_SECOND_POSITION
                        13 -> f_2.HANZI
                        else -> throw IllegalArgumentException()
                    }
                } else {
                    terminator
                }
                // These arms branch on mode.ordinal, so they depend on the declaration order of
                // f_2's constants, not on the 4-bit indicator values.
                when (mode.ordinal) {
                    0 -> {
                    }
                    3 -> {
                        // This arm needs 16 bits for two 8-bit values, which replace the -1
                        // defaults of symbolSequence and parityData in the result.
                        if (bitSource.a() < 16) {
                            throw FormatException.getFormatInstance()
                        }
                        symbolSequence = bitSource.b(8)
                        parityData = bitSource.b(8)
                    }
                    5 -> {
                        // The high bits of the first byte set the value's width. 0xxxxxxx gives 7
                        // bits, 10xxxxxx adds one byte for 14 bits, and 110xxxxx adds 16 bits for
                        // 21 bits. For example, 0x81 followed by 0x02 gives (1 shl 8) or 2 = 258.
                        // Any other prefix, or a value for which nf.d_2.b returns null, is a
                        // format error.
                        val firstByte = bitSource.b(8)
                        val value = if ((firstByte and 0x80) == 0) {
                            firstByte and 0x7f
                        } else if ((firstByte and 0xc0) == 0x80) {
                            (firstByte and 0x3f) shl 8 or bitSource.b(8)
                        } else if ((firstByte and 0xe0) == 0xc0) {
                            (firstByte and 0x1f) shl 16 or bitSource.b(16)
                        } else {
                            throw FormatException.getFormatInstance()
                        }
                        currentCharacterSetECI = nf.d_2.b(value)
                        if (currentCharacterSetECI == null) {
                            throw FormatException.getFormatInstance()
                        }
                    }
                    7, 8 -> {
                        // Nothing in the loop clears this flag, so it applies to every later
                        // segment handled by arm 2.
                        fc1InEffect = true
                    }
                    9 -> {
                        // This arm reads a 4-bit subset and a count whose width mode.b derives
                        // from readVersion. Only subset 1 is decoded; other subsets decode
                        // nothing.
                        val subset = bitSource.b(4)
                        val countHanzi = bitSource.b(mode.b(readVersion))
                        if (subset == 1) {
                            d_2.c(bitSource, result, countHanzi)
                        }
                    }
                    else -> {
                        // The remaining arms share one count field whose bit width comes from
                        // mode.b(readVersion). Ordinals without a decoder here are format errors.
                        // The arm for ordinal 4 also receives the current ECI, the hints and
                        // byteSegments.
                        val count = bitSource.b(mode.b(readVersion))
                        when (mode.ordinal) {
                            1 -> d_2.e(bitSource, result, count)
                            2 -> d_2.a(bitSource, result, count, fc1InEffect)
                            4 -> d_2.b(bitSource, result, count, currentCharacterSetECI, byteSegments, hints)
                            6 -> d_2.d(bitSource, result, count)
                            else -> throw FormatException.getFormatInstance()
                        }
                    }
                }
            } while (mode != terminator)
        } catch (exception0: IllegalArgumentException) {
            // Any IllegalArgumentException thrown inside the loop surfaces as FormatException, so
            // decode treats it like any other unreadable symbol.
            throw FormatException.getFormatInstance()
        }
        // byteSegments is passed as null when nothing was added to it. symbolSequence and
        // parityData stay -1 unless arm 3 ran.
        return e_2(
            resultBytes,
            result.toString(),
            if (byteSegments.isEmpty()) null else byteSegments,
            ecLevel.toString(),
            symbolSequence,
            parityData
        )
    }
}
