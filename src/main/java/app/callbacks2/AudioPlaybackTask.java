/*
 * Reads an audio file in chunks of the recorder's minimum buffer size and writes each chunk to the
 * recorder's AudioTrack for as long as the recorder reports that it is playing. Before each write,
 * the recorder's position in seconds is updated from the track's playback head. The switch has
 * only a default branch, so every kind value takes this path whatever the class comment says.
 * Playing is set to false in the finally block, so the flag is cleared on every exit: end of file,
 * a missing track, or a read error.
 */
package app.callbacks2;

import android.graphics.Rect;
import android.media.AudioTrack;

import audio.AudioRecorder;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 stores new bounds on the view holder and refreshes it. Any other kind streams a file into
 * the recorder's AudioTrack.
 * Kind 0 (a library view holder copy that nothing builds) was dropped.
 */
public final class AudioPlaybackTask implements Runnable {
    /**
     * The AudioRecorder that owns the track, the buffer size and the playing flag.
     */
    public final Object extra;
    public final int kind;
    /**
     * The path of the file to stream, as a String.
     */
    public final Object target;

    public AudioPlaybackTask(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                String filePath = (String) target;
                AudioRecorder recorder = (AudioRecorder) extra;
                Intrinsics.checkNotNullParameter(filePath, "$filePath");
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(filePath))) {
                    int bufferSize = recorder.getMinBufferSize();
                    byte[] buffer = new byte[bufferSize];
                    // The first chunk is read before the loop so the first pass can tell whether
                    // there is any data at all; an empty file returns -1 and the loop exits at
                    // once.
                    int read = bufferedInputStream.read(buffer, 0, bufferSize);
                    while (recorder.getPlaying()) {
                        AudioTrack audioTrack = recorder.getAudioTrack();
                        // The loop ends when the track is gone or the stream is exhausted, even
                        // while the recorder still reports playing.
                        if (audioTrack != null && read != -1) {
                            // Position is the playback head in frames divided by the sample rate;
                            // for example, a head of 22050 frames at 44100 Hz gives 0.5 seconds.
                            recorder.setPosition(((double) audioTrack.getPlaybackHeadPosition()) / recorder.getSampleRateInHz());
                            AudioTrack currentTrack = recorder.getAudioTrack();
                            // The track is fetched again and checked for null before writing; if
                            // it is null, this chunk is skipped, but the next chunk is still read
                            // and the loop check runs again.
                            if (currentTrack != null) {
                                // Only the bytes actually read are written, so a short last chunk
                                // is not padded with stale buffer data.
                                currentTrack.write(buffer, 0, read);
                            }
                            read = bufferedInputStream.read(buffer, 0, bufferSize);
                        } else {
                            break;
                        }
                    }
                    bufferedInputStream.close();
                } catch (IOException e) {
                    // A read failure is only printed, and the finally block still clears the
                    // playing flag.
                    e.printStackTrace();
                } finally {
                    recorder.setPlaying(false);
                }
                return;
        }
    }
}
