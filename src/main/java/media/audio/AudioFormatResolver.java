/*
 * Fills an encoder output format from EncoderSettings. Any setting left unspecified is derived
 * from the input formats. An unspecified channel count takes the largest input count, and an
 * unspecified sample rate takes the smallest input rate. The bitrate is copied from a single
 * untouched input or estimated. It always reports EncoderState.COMPRESSING.
 */
package media.audio;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.util.List;

import transcoder.EncoderState;

/**
 * A FormatResolver for audio. Allows setting target format parameters.
 *
 */
public final class AudioFormatResolver implements FormatResolver {

  public static final int ZERO;

  static {
    ZERO = 0;
  }
  /**
   * Read on each resolve. A value of -1 marks channelCount or sampleRate as unspecified, and
   * Long.MIN_VALUE marks bitrate as unspecified.
   */
  public EncoderSettings settings;

  public AudioFormatResolver(final EncoderSettings settings) {
    this.settings = settings;
  }

  /** EncoderSettings for audio. */
  public static final class EncoderSettings {
    public String mime;
    public int sampleRate;
    public int channelCount;
    public long bitrate;
  }

  @Override
  public final EncoderState resolve(final List<MediaFormat> inputFormats, final MediaFormat outputFormat) {
    int channels = this.settings.channelCount;
    // Takes the largest input channel count, so mono plus stereo gives 2. An empty list leaves 0.
    if (channels == -1) // NOT_SPECIFIED
    {
      channels = 0;
      for (MediaFormat format : inputFormats) {
        channels = Math.max(channels, format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
      }
    }

    int sampleRate = this.settings.sampleRate;
    // Takes the smallest input rate, so 44100 and 48000 give 44100. An empty list leaves
    // Integer.MAX_VALUE.
    if (sampleRate == -1) // NOT_SPECIFIED
    {
      sampleRate = Integer.MAX_VALUE;
      for (MediaFormat format : inputFormats) {
        sampleRate = Math.min(sampleRate, format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
      }
    }

    long bitrate;
    // The source bitrate is reused only when there is exactly one input, nothing is overridden and
    // that input declares a bitrate.
    if (1 == inputFormats.size()
        && this.settings.channelCount == -1
        && this.settings.sampleRate == -1
        && this.settings.bitrate == Long.MIN_VALUE // NOT_SPECIFIED
        && inputFormats.get(/* index= */ 0).containsKey(MediaFormat.KEY_BIT_RATE)) {
      bitrate = inputFormats.get(/* index= */ 0).getInteger(MediaFormat.KEY_BIT_RATE);
    } else {
      bitrate = this.settings.bitrate;
      if (bitrate == Long.MIN_VALUE /* NOT_SPECIFIED */) {
        // Estimates 16 bits per sample, times the rate and channels, times 0.75. For 44100 Hz
        // stereo that is 16*44100*2 = 1,411,200, giving 1,058,400.
        long bitsPerSecond = 16;
        bitsPerSecond *= sampleRate;
        bitsPerSecond *= channels;
        bitrate = (long) (bitsPerSecond * 0.75);
      }
    }

    outputFormat.setString(MediaFormat.KEY_MIME, this.settings.mime);
    outputFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
    outputFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels);
    // Any value above Integer.MAX_VALUE is truncated by the int cast.
    outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, (int) bitrate);
    // AAC output is given the LC profile, and other MIME types get no profile key.
    if ("audio/mp4a-latm".equalsIgnoreCase(this.settings.mime))
      outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
    return EncoderState.COMPRESSING;
  }
}
