package app.playback2;

import android.util.Pair;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Objects;

import o8.j_2;

/** Holds a {@link com.google.android.exoplayer2.source.h_2}. */
@Deprecated
public final class MediaPeriodHolder {

    public final com.google.android.exoplayer2.source.h_2 mediaSource;
    public final Object uid;
    public final o8.x_2[] sampleStreams;
    /**
     * One flag per renderer, rewritten on each runApplyTrackSelection; a flag is true only where
     * the existing stream may be kept.
     */
    public final boolean[] mayRetainStreamFlags;

    public MediaPeriodInfo info;
    public long rendererPositionOffsetUs;
    public boolean prepared;
    public boolean hasEnabledTracks;
    public boolean released;

    /**
     * Null means this is the last holder, and only then do enableStreams and
     * disableTrackSelectionsInResult act.
     */
    public MediaPeriodHolder next;

    public final com.google.android.exoplayer2.b0_2[] renderers;
    public final a9.w_2 trackSelector;
    public final com.google.android.exoplayer2.t_2 mediaSourceList;

    public o8.c0_2 trackGroups;
    public a9.x_2 trackSelectorResult;

    /**
     * Creates a new holder with information to create the {@link #mediaSource holder's media
     * source}.
     *
     * @param renderers The renderers.
     * @param rendererPositionOffsetUs The time offset of the renderers in microseconds compared to
     *     the player's current media source.
     * @param trackSelector The track selector.
     * @param allocator The allocator.
     * @param mediaSourceList The media source list to create the media source from.
     * @param info Information used to identity this media period in its timeline period.
     * @param emptyTrackSelectorResult The initial {@link a9.x_2}.
     */
    public MediaPeriodHolder(
            com.google.android.exoplayer2.b0_2[] renderers,
            long rendererPositionOffsetUs,
            a9.w_2 trackSelector,
            c9.b_2 allocator,
            com.google.android.exoplayer2.t_2 mediaSourceList,
            MediaPeriodInfo info,
            a9.x_2 emptyTrackSelectorResult) {
        this.renderers = renderers;
        this.rendererPositionOffsetUs = rendererPositionOffsetUs;
        this.trackSelector = trackSelector;
        this.mediaSourceList = mediaSourceList;
        com.google.android.exoplayer2.source.i_2.b_2 id = info.id;
        uid = id.a;
        this.info = info;
        trackGroups = o8.c0_2.x;
        trackSelectorResult = emptyTrackSelectorResult;
        sampleStreams = new o8.x_2[renderers.length];
        mayRetainStreamFlags = new boolean[renderers.length];
        long holderPeriodStartPositionUs = info.startPositionUs;
        long endPositionUs = info.endPositionUs;
        // The list is first dereferenced below, so a null list fails here before anything is
        // registered.
        Objects.requireNonNull(mediaSourceList);
        Object periodUid = id.a;
        int unusedConstant = com.google.android.exoplayer2.a_2.B;
        // The period uid pairs the uid of the media source holder with the uid of the child period.
        Pair uidPair = (Pair) periodUid;
        // The cast above throws ClassCastException if the period uid is not a Pair, and its first
        // element must be a key of mediaSourceList.d.
        Object holderUid = uidPair.first;
        com.google.android.exoplayer2.source.i_2.b_2 childPeriodId = id.b(uidPair.second);
        com.google.android.exoplayer2.t_2.c_2 holder =
                (com.google.android.exoplayer2.t_2.c_2) mediaSourceList.d.get(holderUid);
        // A holder uid absent from mediaSourceList.d fails here with NullPointerException, before
        // mediaSourceList.g or holder.c is changed.
        Objects.requireNonNull(holder);
        mediaSourceList.g.add(holder);
        com.google.android.exoplayer2.t_2.b_2 childSource = mediaSourceList.f.get(holder);
        if (childSource != null) {
            childSource.a.m(childSource.b);
        }
        holder.c.add(childPeriodId);
        com.google.android.exoplayer2.source.h_2 mediaPeriod =
                holder.a.a(childPeriodId, allocator, holderPeriodStartPositionUs);
        // This map is keyed by the period itself, not by the b_2 built below; release likewise
        // passes b_2.a rather than the b_2.
        mediaSourceList.c.put(mediaPeriod, holder);
        mediaSourceList.d();
        // -9223372036854775807L, which is Long.MIN_VALUE + 1, means no end position. Only a period
        // with a real end is wrapped in b_2, starting at 0 with an initial discontinuity, and only
        // such a period can later be changed by updateClipping.
        mediaSource = endPositionUs != -9223372036854775807L
                ? new com.google.android.exoplayer2.source.b_2(mediaPeriod, /* enableInitialDiscontinuity= */ true, 0L, endPositionUs)
                : mediaPeriod;
    }

    /**
     * Example: startPositionUs 2_000_000 and rendererPositionOffsetUs 10_000_000 give 12_000_000.
     */
    public long getRendererOffsetUs() {
        return info.startPositionUs + rendererPositionOffsetUs;
    }

    /**
     * Returns the start position while the period isn't prepared. Otherwise returns the position
     * reported by the media period, or the period duration once it reports {@link Long#MIN_VALUE}.
     */
    public long getNextLoadPositionUs() {
        if (!prepared) {
            return info.startPositionUs;
        } else {
            // Without enabled tracks the media period is not asked, and the duration is returned
            // as if loading had reached the end.
            long bufferedPositionUs =
                    hasEnabledTracks ? mediaSource.d() : Long.MIN_VALUE;
            return bufferedPositionUs == Long.MIN_VALUE
                    ? info.durationUs
                    : bufferedPositionUs;
        }
    }

    /**
     * Returns whether the period is prepared and either has no enabled tracks or its media period
     * reports {@link Long#MIN_VALUE}.
     */
    public boolean isFullyBuffered() {
        return prepared && (!hasEnabledTracks || mediaSource.d() == Long.MIN_VALUE);
    }

    /**
     * Current selections are disabled first, then the period is released through the list. Only a
     * RuntimeException from the list is caught and logged; anything thrown while disabling
     * propagates.
     */
    public void release() {
        disableTrackSelectionsInResult();
        com.google.android.exoplayer2.t_2 mediaSourceList1 = mediaSourceList;
        com.google.android.exoplayer2.source.h_2 mediaSource1 = mediaSource;
        try {
            if (mediaSource1 instanceof com.google.android.exoplayer2.source.b_2) {
                mediaSourceList1.h(((com.google.android.exoplayer2.source.b_2) mediaSource1).a);
            } else {
                mediaSourceList1.h(mediaSource1);
            }
        } catch (RuntimeException e) {
            d9.s_2.d(
                    "MediaPeriodHolder", "Period release failed.", e);
        }
    }

    /**
     * Selects tracks for this period and applies the playback speed to the new selections.
     *
     * @param playbackSpeed The current playback speed.
     * @param timeline The current timeline.
     * @return The new track selector result.
     * @throws ExoPlaybackException If an error occurs selecting tracks.
     */
    public a9.x_2 selectTracks(float playbackSpeed, com.google.android.exoplayer2.f0_2 timeline)
            throws ExoPlaybackException {
        // The result is not stored; this.trackSelectorResult changes only in
        // runApplyTrackSelection.
        a9.w_2 trackSelector = this.trackSelector;
        com.google.android.exoplayer2.b0_2[] renderers = this.renderers;
        o8.c0_2 trackGroups = this.trackGroups;
        com.google.android.exoplayer2.source.i_2.b_2 mediaPeriodId = info.id;
        a9.x_2 newTrackSelectorResult =
                trackSelector.d(renderers, trackGroups);
        // Null entries are renderers with no selection, so the speed is applied only to real
        // selections.
        for (a9.q_2 trackSelection : newTrackSelectorResult.c) {
            if (trackSelection != null) {
                trackSelection.i(playbackSpeed);
            }
        }
        return newTrackSelectorResult;
    }

    /** Clips the media period to start at zero and end at the period's end position, if any. */
    public void updateClipping() {
        com.google.android.exoplayer2.source.h_2 mediaSource = this.mediaSource;
        if (mediaSource instanceof com.google.android.exoplayer2.source.b_2) {
            long endPositionUs = info.endPositionUs;
            // Long.MIN_VALUE replaces the no-end value here. A period built without an end
            // position is not a b_2 and stays unclipped even if info later gains one.
            long clipEndUs = endPositionUs == -9223372036854775807L ? Long.MIN_VALUE : endPositionUs;
            com.google.android.exoplayer2.source.b_2 clippingPeriod = (com.google.android.exoplayer2.source.b_2) mediaSource;
            clippingPeriod.y = 0L;
            clippingPeriod.z = clipEndUs;
        }
    }

    /**
     * Applies a track selector result and returns the position that mediaSource.j reports.
     * trackSelectorResult.a must not exceed renderers.length, or the flag array overflows;
     * streamResetFlags is passed straight to the media period.
     */
    public long runApplyTrackSelection(
            a9.x_2 trackSelectorResult,
            long positionUs,
            boolean forceRecreateStreams,
            boolean[] streamResetFlags) {
        // A stream may be retained only if recreation isn't forced and its selection is unchanged.
        for (int i = 0; i < trackSelectorResult.a; i++) {
            mayRetainStreamFlags[i] =
                    !forceRecreateStreams
                            && trackSelectorResult.a(this.trackSelectorResult, i);
        }
        // Renderers without samples hold no sample stream while selecting.
        for (int i = 0; i < renderers.length; i++) {
            // These are cleared before mediaSource.j so that it never receives the j_2 streams
            // assigned below.
            if (((com.google.android.exoplayer2.e_2) renderers[i]).b == -2) {
                sampleStreams[i] = null;
            }
        }
        // Must run before the assignment: disabling acts on the old this.trackSelectorResult and
        // enableStreams on the new one. Both do nothing unless this holder is last.
        disableTrackSelectionsInResult();
        this.trackSelectorResult = trackSelectorResult;
        // Enable the new selections.
        enableStreams();
        a9.q_2[] selections = trackSelectorResult.c;
        long rendererPositionUs =
                mediaSource.j(
                        selections,
                        mayRetainStreamFlags,
                        sampleStreams,
                        streamResetFlags,
                        positionUs);
        // Same array as the field; the local only shortens the loop.
        o8.x_2[] sampleStreams = this.sampleStreams;
        for (int i = 0; i < renderers.length; i++) {
            // Such a renderer gets a fresh j_2 whenever the new result enables it, whatever
            // mediaSource.j left in that slot.
            if (((com.google.android.exoplayer2.e_2) renderers[i]).b == -2
                    && this.trackSelectorResult.b(i)) {
                sampleStreams[i] = new j_2();
            }
        }
        // Update whether we have enabled tracks and sanity check the expected streams are non-null.
        hasEnabledTracks = false;
        // A non-null stream requires its renderer to be enabled, and a null stream requires a null
        // selection. Renderers whose b is -2 do not count, so a period with only those has no
        // enabled tracks and counts as fully buffered once prepared.
        for (int i = 0; i < sampleStreams.length; i++) {
            if (sampleStreams[i] != null) {
                d9.a_2.e(trackSelectorResult.b(i));
                if (((com.google.android.exoplayer2.e_2) renderers[i]).b
                        != -2) {
                    hasEnabledTracks = true;
                }
            } else {
                d9.a_2.e(trackSelectorResult.c[i] == null);
            }
        }
        return rendererPositionUs;
    }

    // Internal methods.

    public void enableStreams() {
        // Only the last holder in the queue changes selection state.
        if (!isLast()) {
            return;
        }
        for (int i = 0; i < trackSelectorResult.a; i++) {
            boolean rendererWasEnabledBefore = trackSelectorResult.b(i);
            a9.q_2 trackSelection = trackSelectorResult.c[i];
            if (rendererWasEnabledBefore && trackSelection != null) {
                trackSelection.f();
            }
        }
    }

    /**
     * Same rule as enableStreams: earlier holders leave selections untouched.
     */
    public void disableTrackSelectionsInResult() {
        if (!isLast()) {
            return;
        }
        for (int i = 0; i < trackSelectorResult.a; i++) {
            boolean rendererIsEnabled = trackSelectorResult.b(i);
            a9.q_2 trackSelection = trackSelectorResult.c[i];
            if (rendererIsEnabled && trackSelection != null) {
                trackSelection.b();
            }
        }
    }

    /**
     * Returns whether this is the last {@link MediaPeriodHolder} in the queue.
     *
     * @return Whether this is the last {@link MediaPeriodHolder} in the queue.
     */
    public boolean isLast() {
        return next == null;
    }
}
