/*
 * Copies audio samples unchanged into a target with enough room. Also holds helpers that read a
 * whole Reader into a string and walk a linked chain of chunk buffers: releasing each chunk to a
 * pool, summing unread bytes and finding the last chunk.
 */
package audio.stretch;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.ShortBuffer;

import chunks.ChunkBuffer;

import pool.ObjectPool;

import rk.Intrinsics;

public final class PassThroughAudioStretcher implements AudioStretcher {

	public static String readAll(Reader reader) {
		try {
			StringWriter stringWriter = new StringWriter();
			char[] cArr = new char[8192];
			// Only a negative count, meaning end of stream, stops the loop; an IOException is
			// rethrown unchecked.
			for (int read = reader.read(cArr); read >= 0; read = reader.read(cArr)) {
				stringWriter.write(cArr, 0, read);
			}
			String stringWriter2 = stringWriter.toString();
			Intrinsics.checkNotNullExpressionValue(stringWriter2, "toString(...)");
			return stringWriter2;
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	public static void releaseChain(ChunkBuffer chunk, ObjectPool pool) {
		Intrinsics.checkNotNullParameter(pool, "pool");
		while (chunk != null) {
			// The next link is fetched before release, so the walk still has it after this chunk
			// goes back to the pool.
			ChunkBuffer next = chunk.cleanNext();
			chunk.release(pool);
			chunk = next;
		}
	}

	public static long chainLength(ChunkBuffer chunk) {
		Intrinsics.checkNotNullParameter(chunk, "<this>");
		long j = 0;
		// The do-while counts the first chunk before looking for a next one. Chunks holding 10 and
		// 5 unread bytes give 15.
		do {
			j += (long) (chunk.writePosition - chunk.readPosition);
			chunk = chunk.getNext();
		} while (chunk != null);
		return j;
	}

	@Override
	public void stretch(ShortBuffer onSet, ShortBuffer toSet, int divisionFactor) {
		// The target must have room for every remaining source sample; put then advances both
		// positions. The third argument is ignored.
		if (onSet.remaining() > toSet.remaining()) {
			throw new IllegalArgumentException("Illegal use of PassThroughAudioStretcher");
		} else {
			toSet.put(onSet);
		}
	}

	public static ChunkBuffer getTail(ChunkBuffer chunk) {
		Intrinsics.checkNotNullParameter(chunk, "<this>");
		while (true) {
			ChunkBuffer next = chunk.getNext();
			if (next != null) {
				chunk = next;
			} else {
				return chunk;
			}
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
