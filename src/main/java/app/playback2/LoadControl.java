package app.playback2;

import o8.n_2;

@Deprecated
public interface LoadControl {
  @Deprecated
  n_2 defaultAllocator = new n_2(new Object(), -1, -1, -1L, -1);

  /**
   * Called when tracks are selected.
   *
   * @deprecated Use {@link #onTracksSelected(com.google.android.exoplayer2.a0_2[], o8.c0_2,
   *     a9.q_2[])}.
   */
  @Deprecated
  default void onTracksSelectedLegacy(
      com.google.android.exoplayer2.a0_2[] renderers, o8.c0_2 trackGroups, a9.q_2[] trackSelections) {
    // Forwards to the current name. See the pairing rule on the interface.
    onTracksSelected(renderers, trackGroups, trackSelections);
  }

  void onReleased();

  void onPrepared();

  void onStopped();

  /**
   * Called periodically by the player to determine whether it should try to load more of the media.
   *
   * @param bufferedDurationUs The duration of media that's currently buffered.
   */
  boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed);

  /**
   * Called periodically by the player to determine whether playback can start or resume at the
   * current buffer level.
   *
   * @param bufferedDurationUs The duration of media that's currently buffered.
   * @deprecated Use {@link #shouldStartPlayback(long, float, boolean, long)}.
   */
  @Deprecated
  default boolean shouldStartPlaybackLegacy(
      long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
    return shouldStartPlayback(bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs);
  }

  /**
   * Called periodically by the player to determine whether playback can start or resume at the
   * current buffer level.
   *
   * @param bufferedDurationUs The duration of media that's currently buffered.
   * @param rebuffering Whether the player is rebuffering.
   * @return Whether playback can start.
   */
  default boolean shouldStartPlayback(
      long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
    return shouldStartPlaybackLegacy(
        bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs);
  }

  /**
   * Returns the {@link c9.b_2} to use during loading.
   */
  c9.b_2 getAllocator();

  /**
   * Called when tracks are selected.
   */
  default void onTracksSelected(
      com.google.android.exoplayer2.a0_2[] renderers, o8.c0_2 trackGroups, a9.q_2[] trackSelections) {
    onTracksSelectedLegacy(renderers, trackGroups, trackSelections);
  }

  boolean retainBackBufferFromKeyframe();

  /**
   * Returns the length of back buffer in microseconds that would be retained.
   */
  long getBackBufferDurationUs();
}
