/*
 * Decodes a Bundle into one of two Bundleable types, chosen by the type given at construction.
 * typeZero and typeOne are the shared instances. Any type other than 0 takes the track group array
 * path.
 */
package app.playback2;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;

/**
 * A {@link Bundleable.Creator} for {@link com.google.android.exoplayer2.d0_2} (type 0) or
 * {@link o8.c0_2} (any other type).
 */
public final class MultiTypeBundleCreator implements Bundleable.Creator {
  public static final MultiTypeBundleCreator typeZero = new MultiTypeBundleCreator(0);
  public static final MultiTypeBundleCreator typeOne = new MultiTypeBundleCreator(1);
  public final int type;

  public MultiTypeBundleCreator(int type) {
    this.type = type;
  }

  @Override
  public final Bundleable fromBundle(Bundle bundle) {
    switch (type) {
      case 0: {
        // The int stored under z_2.a must equal 2; a missing key reads as -1, which fails that
        // comparison. The result is passed to d9.a_2.a before any other field is read.
        boolean hasArrayTrackObservationAnnotation =
            bundle.getInt(com.google.android.exoplayer2.z_2.a, -1) == 2;
        d9.a_2.a(hasArrayTrackObservationAnnotation);
        // Missing keys give 5 and -1f. A float of -1f, whether stored or missing, selects the
        // one-argument constructor, so a bundle holding only the type yields d0_2(5).
        int maxVideoDuration =
            bundle.getInt(com.google.android.exoplayer2.d0_2.y, 5);
        float minVideoBitrate = bundle.getFloat(com.google.android.exoplayer2.d0_2.z, -1f);
        if (minVideoBitrate == -1f) {
          return new com.google.android.exoplayer2.d0_2(maxVideoDuration);
        } else {
          return new com.google.android.exoplayer2.d0_2(maxVideoDuration, minVideoBitrate);
        }
      }
      default:
        {
          ArrayList<Bundle> trackGroupBundles =
              bundle.getParcelableArrayList(o8.c0_2.y);
          // With no list under y the result is an empty c0_2. Otherwise the list goes with b0_2.B
          // to d9.c_2.a, and that result is copied into a b0_2 array for the constructor.
          return trackGroupBundles == null
              ? new o8.c0_2()
              : new o8.c0_2(
                  (o8.b0_2[]) d9.c_2.a(
                          o8.b0_2.B,
                          trackGroupBundles)
                      .toArray(new o8.b0_2[0]));
        }
    }

  }

}
