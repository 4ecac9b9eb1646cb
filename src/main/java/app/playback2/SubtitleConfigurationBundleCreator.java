/*
 * A class without state serves three interfaces, with one shared instance per role. It rebuilds a
 * q_2.k_2 from a Bundle by filling a k_2.a_2 builder, and its five-argument a method returns false
 * for every input.
 */
package app.playback2;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import d9.j_2;

import java.util.Objects;

/** A {@link Bundleable.Creator} for {@link com.google.android.exoplayer2.q_2.k_2}. */
public final class SubtitleConfigurationBundleCreator implements Bundleable.Creator, j8.g_2.a_2, j_2 {

  /**
   * All three instances hold no state and behave identically.
   */
  public static final SubtitleConfigurationBundleCreator CREATOR = new SubtitleConfigurationBundleCreator();
  public static final SubtitleConfigurationBundleCreator NO_FRAMES_PREDICATE = new SubtitleConfigurationBundleCreator();
  public static final SubtitleConfigurationBundleCreator CALLBACK = new SubtitleConfigurationBundleCreator();

  @Override
  public final Bundleable fromBundle(Bundle bundle) {
    Uri uri = (Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.k_2.B);
    // The uri is the only required field: a bundle without one throws NullPointerException, while
    // every other key may be missing.
    Objects.requireNonNull(uri);
    // Missing strings stay null and missing flags become 0. Each value is copied into the
    // builder's fields before k_2 is built from that builder.
    String mimeType = bundle.getString(com.google.android.exoplayer2.q_2.k_2.C);
    String language = bundle.getString(com.google.android.exoplayer2.q_2.k_2.D);
    int selectionFlags = bundle.getInt(com.google.android.exoplayer2.q_2.k_2.E, 0);
    int roleFlags = bundle.getInt(com.google.android.exoplayer2.q_2.k_2.F, 0);
    String label = bundle.getString(com.google.android.exoplayer2.q_2.k_2.G);
    String id = bundle.getString(com.google.android.exoplayer2.q_2.k_2.H);
    com.google.android.exoplayer2.q_2.k_2.a_2 builder =
            new com.google.android.exoplayer2.q_2.k_2.a_2(uri);
    builder.b = mimeType;
    builder.c = language;
    builder.d = selectionFlags;
    builder.e = roleFlags;
    builder.f = label;
    builder.g = id;
    return new com.google.android.exoplayer2.q_2.k_2(builder);
  }

  /** Accepts no frames. */
  @Override
  public final boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
    return false;
  }
}
