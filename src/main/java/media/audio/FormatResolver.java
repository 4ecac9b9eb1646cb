package media.audio;

import android.media.MediaFormat;

import java.util.List;

import transcoder.EncoderState;

/**
 * This class is used to resolve encoding formats. It can be implemented to set your own
 * format parameters.
 */
public interface FormatResolver {

  /** Resolves the output format based on the input formats and sets it according to requirements. */
  EncoderState resolve(final List<MediaFormat> list, final MediaFormat format);
}
