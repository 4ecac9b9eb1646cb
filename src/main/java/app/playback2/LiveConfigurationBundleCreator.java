/*
 * A class without fields serves three roles. It rebuilds a q_2.g_2 value from a Bundle, ranks
 * decoder info objects by name, and is declared as a ViewPager2.g_2. The three static instances
 * behave identically because none holds state.
 */
package app.playback2;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

/**
 * A {@link Bundleable.Creator} for {@link com.google.android.exoplayer2.q_2.g_2} that also scores
 * decoders.
 */
public final class LiveConfigurationBundleCreator implements Bundleable.Creator, MediaCodecUtil.e_2, ViewPager2.g_2 {

  @Override
  public final Bundleable fromBundle(Bundle bundle) {
    // Any key missing from the bundle falls back to the matching field of the static default z. An
    // empty bundle therefore yields a value equal to z in all five fields.
    com.google.android.exoplayer2.q_2.g_2 defaults = com.google.android.exoplayer2.q_2.g_2.z;
    return new com.google.android.exoplayer2.q_2.g_2(
        bundle.getLong(com.google.android.exoplayer2.q_2.g_2.A, defaults.a),
        bundle.getLong(com.google.android.exoplayer2.q_2.g_2.B, defaults.b),
        bundle.getLong(com.google.android.exoplayer2.q_2.g_2.C, defaults.w),
        bundle.getFloat(com.google.android.exoplayer2.q_2.g_2.D, defaults.x),
        bundle.getFloat(com.google.android.exoplayer2.q_2.g_2.E, defaults.y));
  }

  public static final LiveConfigurationBundleCreator CREATOR = new LiveConfigurationBundleCreator();
  public static final LiveConfigurationBundleCreator SCORE_PROVIDER = new LiveConfigurationBundleCreator();
  public static final LiveConfigurationBundleCreator PAGE_TRANSFORMER = new LiveConfigurationBundleCreator();


  /** Prefers decoders whose name starts with "OMX.google". */
  @Override
  public final int a(Object decoderInfo) {
    // The prefix check is case-sensitive, so a name starting with "omx.google" scores 0. A null
    // name throws NullPointerException.
    return ((com.google.android.exoplayer2.mediacodec.d_2)decoderInfo).a.startsWith("OMX.google") ? 1
        : 0;
  }
}
