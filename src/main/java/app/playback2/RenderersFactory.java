package app.playback2;

import android.os.Handler;

import q8.n_2;

/**
 * An interface for factories that create {@link com.google.android.exoplayer2.a0_2}s.
 */
@Deprecated
public interface RenderersFactory {

  /**
   * Builds the {@link com.google.android.exoplayer2.a0_2}s.
   *
   * @param handler A handler to use when invoking renderer listeners.
   * @param videoRendererEventListener A listener for video renderer events.
   * @param audioRendererEventListener A listener for audio renderer events.
   * @param textRendererOutput An output for the text renderers.
   * @param metadataRendererOutput An output for the metadata renderers.
   * @return The created renderers.
   */
  com.google.android.exoplayer2.a0_2[] createRenderers(
      Handler handler,
      e9.s_2 videoRendererEventListener,
      com.google.android.exoplayer2.audio.d_2 audioRendererEventListener,
      n_2 textRendererOutput,
      e8.e_2 metadataRendererOutput);
}
