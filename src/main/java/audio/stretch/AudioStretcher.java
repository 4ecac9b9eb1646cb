/*
 * Contract for copying samples from one short buffer into another, with shared pass-through, cut
 * and insert instances.
 */
package audio.stretch;

import java.nio.ShortBuffer;

public interface AudioStretcher {
    PassThroughAudioStretcher PASS_THROUGH = new PassThroughAudioStretcher();
    CutAudioStretcher CUT = new CutAudioStretcher();
    InsertAudioStretcher INSERT = new InsertAudioStretcher();
    void stretch(ShortBuffer onSet, ShortBuffer toSet, int inputNumChannels);
}
