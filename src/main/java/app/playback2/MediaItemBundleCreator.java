/*
 * Rebuilds a q_2 media item from a Bundle. Each nested part is read from its own sub-bundle and
 * decoded by that part's creator, and an absent sub-bundle falls back to a shared default. The
 * stateless INSTANCE can be reused. The class also offers a helper that appends a badge and a
 * delimiter to a builder.
 */
package app.playback2;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.util.Objects;

import app.model2.BadgeType;

/** A {@link Bundleable.Creator} for {@link com.google.android.exoplayer2.q_2}. */
public final class MediaItemBundleCreator implements Bundleable.Creator {

  /**
   * Appends the badge's string form and then the delimiter, changing the builder, and returns the
   * builder's whole contents. For example, builder "a," with a badge whose toString is "X" and ','
   * returns "a,X,".
   */
  public static String appendWithSeparator(StringBuilder builder, BadgeType badge, char delimiter) {
    return builder.append(badge).append(delimiter).toString();
  }

  public static final MediaItemBundleCreator INSTANCE = new MediaItemBundleCreator();

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    // getString with a default returns the empty string when the key is missing, so an item
    // without an id still builds.
    String mediaId = bundle.getString(com.google.android.exoplayer2.q_2.B, "");
    Objects.requireNonNull(mediaId);
    Bundle playbackPropertiesBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.C);
    com.google.android.exoplayer2.q_2.g_2 clippingProperties =
        playbackPropertiesBundle == null
            ? com.google.android.exoplayer2.q_2.g_2.z
            : (com.google.android.exoplayer2.q_2.g_2)
                com.google.android.exoplayer2.q_2.g_2.F.fromBundle(playbackPropertiesBundle);
    Bundle mediaMetadataBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.D);
    com.google.android.exoplayer2.r_2 mediaMetadata =
        mediaMetadataBundle == null
            ? com.google.android.exoplayer2.r_2.c0
            : (com.google.android.exoplayer2.r_2)
                com.google.android.exoplayer2.r_2.K0.fromBundle(mediaMetadataBundle);
    // The sub-bundle under E is decoded by q_2.d_2.F, while the default and the declared type are
    // q_2.e_2. The cast depends on that creator returning an e_2.
    Bundle liveConfigurationBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.E);
    com.google.android.exoplayer2.q_2.e_2 liveConfiguration =
        liveConfigurationBundle == null
            ? com.google.android.exoplayer2.q_2.e_2.G
            : (com.google.android.exoplayer2.q_2.e_2)
                com.google.android.exoplayer2.q_2.d_2.F.fromBundle(liveConfigurationBundle);
    Bundle drmConfigurationBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.F);
    com.google.android.exoplayer2.q_2.i_2 drmConfiguration =
        drmConfigurationBundle == null
            ? com.google.android.exoplayer2.q_2.i_2.x
            : (com.google.android.exoplayer2.q_2.i_2)
                com.google.android.exoplayer2.q_2.i_2.B.fromBundle(drmConfigurationBundle);
    Bundle mediaMetadataPropertiesBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.G);
    // Unlike the other parts, this one has no default instance: a missing sub-bundle leaves it
    // null in the built item.
    com.google.android.exoplayer2.q_2.h_2 mediaMetadataProperties =
        mediaMetadataPropertiesBundle == null
            ? null
            : (com.google.android.exoplayer2.q_2.h_2)
                com.google.android.exoplayer2.q_2.h_2.J.fromBundle(
                    mediaMetadataPropertiesBundle);

    // The argument order differs from the reading order: the value from key E goes second and the
    // value from key C goes fourth. Reordering these arguments would put parts into the wrong
    // positions.
    return new com.google.android.exoplayer2.q_2(
        mediaId,
        liveConfiguration,
        mediaMetadataProperties,
        clippingProperties,
        mediaMetadata,
        drmConfiguration);
  }
}
