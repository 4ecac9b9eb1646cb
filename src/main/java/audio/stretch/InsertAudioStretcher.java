/*
 * Lengthens audio by interleaving source frames with filler frames of small random sample values,
 * spreading the filler across the target buffer.
 */
package audio.stretch;

import java.nio.ShortBuffer;
import java.util.Random;

public final class InsertAudioStretcher implements AudioStretcher {

	public static final Random random = new Random();

	@Override
	public final void stretch(ShortBuffer onSet, ShortBuffer toSet, int inputNumChannels) {
		if (onSet.remaining() >= toSet.remaining()) {
			throw new IllegalArgumentException("Illegal use of AudioStretcher.INSERT");
		}

		if (inputNumChannels != 1 && inputNumChannels != 2) {
			throw new IllegalArgumentException(
					android.support.v4.media.a_2.b("Illegal use of AudioStretcher.INSERT. Channels:", inputNumChannels));
		}

		int inputFrames = onSet.remaining() / inputNumChannels;
		int outputFrames = (int) Math.floor((double) (toSet.remaining() - onSet.remaining()) / inputNumChannels);

		float totalInputFrames = inputFrames;
		float inputRatio = totalInputFrames / totalInputFrames;
		float totalOutputFrames = outputFrames;
		float outputRatio = (float) outputFrames / (float) outputFrames;
		// Each step compares the fraction of source frames left with the fraction of filler frames
		// left and takes from the side with more left. For example, 4 source and 2 filler frames
		// give copy, filler, copy, copy, filler.
		while (inputFrames > 0 && outputFrames > 0) {
			if (inputRatio >= outputRatio) {
				toSet.put(onSet.get());
				if (inputNumChannels == 2) {
					toSet.put(onSet.get());
				}
				inputRatio = --inputFrames / totalInputFrames;
			} else {
				toSet.put((short) random.nextInt(300));
				if (inputNumChannels == 2) {
					toSet.put((short) random.nextInt(300));
				}
				outputRatio = --outputFrames / totalOutputFrames;
			}
		}
	}

}
