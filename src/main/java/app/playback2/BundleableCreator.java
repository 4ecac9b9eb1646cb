/*
 * Rebuilds a timeline period object from a Bundle, and turns a report object into UTF-8 bytes. The
 * class holds no state, so its two shared instances, CREATOR and ENCODER, behave the same. Which
 * interface a caller goes through decides which of the two behaviours runs.
 */
package app.playback2;

import android.os.Bundle;

import java.nio.charset.Charset;

public final class BundleableCreator implements v6.g_2, com.google.android.exoplayer2.f_2.a_2 {
    public static final BundleableCreator CREATOR = new BundleableCreator();
    public static final BundleableCreator ENCODER = new BundleableCreator();

    @Override
    public final com.google.android.exoplayer2.f_2 c(Bundle bundle) {

        // Each value is read under its own key constant from the period class. A missing key falls
        // back to index 0, start offset 0 and not-placeholder, and duration takes the constant
        // shown.
        int periodIndex = bundle.getInt(com.google.android.exoplayer2.f0_2.b_2.B, 0);
        long durationUs = bundle.getLong(com.google.android.exoplayer2.f0_2.b_2.C, -9223372036854775807L);
        long positionInFirstPeriodUs = bundle.getLong(com.google.android.exoplayer2.f0_2.b_2.D, 0L);
        boolean isPlaceholder = bundle.getBoolean(com.google.android.exoplayer2.f0_2.b_2.E, false);
        Bundle adPlaybackStateBundle = bundle.getBundle(com.google.android.exoplayer2.f0_2.b_2.F);
        com.google.android.exoplayer2.source.ads.a_2 adPlaybackState;
        // A nested ad-state bundle is decoded by the ad-state class's own creator G. Without one,
        // the shared default A is used, so the period never gets a null ad state.
        if (adPlaybackStateBundle != null) {
            adPlaybackState = (com.google.android.exoplayer2.source.ads.a_2) com.google.android.exoplayer2.source.ads.a_2.G.c(adPlaybackStateBundle);
        } else {
            adPlaybackState = com.google.android.exoplayer2.source.ads.a_2.A;
        }
        com.google.android.exoplayer2.f0_2.b_2 sw;
        sw = new com.google.android.exoplayer2.f0_2.b_2();
        // Id and uid are not carried in the bundle, so both are passed as null.
        sw.j(
                /* id= */ null,
                /* uid= */ null,
                /* windowIndex= */ periodIndex,
                durationUs,
                positionInFirstPeriodUs,
                adPlaybackState,
                isPlaceholder);
        return sw;
    }

    @Override
    public final Object apply(Object obj) {
            jd.f0_2 report = (jd.f0_2) obj;
            // The report is turned into a String by nd.a_2.b.j and then encoded as UTF-8 bytes. An
            // argument that isn't a jd.f0_2 fails the cast with ClassCastException.
            return nd.a_2.b.j(report).getBytes(Charset.forName("UTF-8"));
    }
}
