package app.callbacks2;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import audio.AudioRecorder;

/**
 * Runs on the recorder's executor: copies raw PCM from the AudioRecord into the output file until
 * the recorder is stopped or released, handing each chunk and its peak level to the data listener.
 * The stream is closed when the loop ends.
 */
public final class RecordingTask implements Runnable {
    public final AudioRecorder recorder;
    public final OutputStream stream;

    public RecordingTask(AudioRecorder recorder, OutputStream stream) {
        this.recorder = recorder;
        this.stream = stream;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[Math.max(recorder.getMinBufferSize(), 2)];
        try {
            AudioRecord record;
            while ((record = recorder.getRecorder()) != null
                    && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    break;
                }
                stream.write(buffer, 0, read);
                AudioRecorder.DataListener listener = recorder.getDataListener();
                if (listener != null && read > 0) {
                    listener.onData(Arrays.copyOf(buffer, read));
                    listener.onProgress(peak(buffer, read));
                }
            }
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Largest absolute 16-bit little-endian sample in the chunk, 0 to 32768. */
    private static int peak(byte[] buffer, int length) {
        int max = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
            if (sample > max) {
                max = sample;
            }
        }
        return max;
    }
}
