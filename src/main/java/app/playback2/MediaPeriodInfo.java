package app.playback2;

/** Information about a {@link com.google.android.exoplayer2.source.h_2} in the playlist. */
@Deprecated
public final class MediaPeriodInfo {

    public final com.google.android.exoplayer2.source.i_2.b_2 id;

    public final long startPositionUs;

    public final long requestedContentPositionUs;

    /**
     * MediaPeriodHolder treats -9223372036854775807L here as no end position.
     */
    public final long endPositionUs;

    public final long durationUs;


    public final boolean isLastInPeriod;

    public final boolean isFollowedByTransition;

    public final boolean isPrecededByTransition;

    public final boolean hasDiscontinuity;

    /**
     * Creates media period info with the specified values.
     *
     * @param id The period identifier.
     * @param startPositionUs The start position of the period, in microseconds.
     * @param requestedStartPositionUs The requested content position, in microseconds.
     * @param endPositionUs The end position of the period, in microseconds.
     * @param durationUs The duration of the period, in microseconds.
     * @param isLastInPeriod Whether this is the last media period in its period.
     * @param isFollowedByTransition Whether the period is followed by a transition.
     * @param isPrecededByTransition Whether the period is preceded by a transition.
     * @param hasDiscontinuity Whether the period has a discontinuity.
     */
    public MediaPeriodInfo(
            com.google.android.exoplayer2.source.i_2.b_2 id, long startPositionUs, long requestedStartPositionUs,
            long endPositionUs, long durationUs,
            boolean isLastInPeriod, boolean isFollowedByTransition, boolean isPrecededByTransition,
            boolean hasDiscontinuity) {
        // Assert media period order.
        d9.a_2.a(!hasDiscontinuity || isFollowedByTransition);
        // A transition before the period, like a discontinuity, is allowed only if a transition
        // follows it.
        d9.a_2.a(!isPrecededByTransition || isFollowedByTransition);
        // The last media period in a period may have no transition or discontinuity at all.
        d9.a_2.a(!isLastInPeriod
                || !isFollowedByTransition && !isPrecededByTransition && !hasDiscontinuity);
        this.id = id;
        this.startPositionUs = startPositionUs;
        this.requestedContentPositionUs = requestedStartPositionUs;
        this.endPositionUs = endPositionUs;
        this.durationUs = durationUs;
        this.isLastInPeriod = isLastInPeriod;
        this.isFollowedByTransition = isFollowedByTransition;
        this.isPrecededByTransition = isPrecededByTransition;
        this.hasDiscontinuity = hasDiscontinuity;
    }

    /** Returns a copy of this object with the requested start position set. */
    @SuppressWarnings("ReferenceEquality")
    public MediaPeriodInfo withRequestedContentPositionUs(long requestedContentPositionUs) {
        // An equal value returns this rather than a copy, so identity is kept when nothing
        // changes. A copy reruns the constructor checks, which hold because no flag changes.
        return requestedContentPositionUs == this.requestedContentPositionUs
                ? this
                : new MediaPeriodInfo(id, startPositionUs, requestedContentPositionUs, endPositionUs,
                        durationUs, isLastInPeriod, isFollowedByTransition, isPrecededByTransition,
                        hasDiscontinuity);
    }

    /** Returns a copy of this object with the given start position. */
    @SuppressWarnings("ReferenceEquality")
    public MediaPeriodInfo withStartPositionUs(long newStartPositionUs) {
        // As above, an unchanged start returns the same instance.
        return newStartPositionUs == this.startPositionUs
                ? this
                : new MediaPeriodInfo(
                        id,
                        newStartPositionUs,
                        requestedContentPositionUs,
                        endPositionUs,
                        durationUs,
                        isLastInPeriod,
                        isFollowedByTransition,
                        isPrecededByTransition,
                        hasDiscontinuity);
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is required, so no subclass instance is ever equal.
        if (obj == null || MediaPeriodInfo.class != obj.getClass()) {
            return false;
        }

        MediaPeriodInfo other = (MediaPeriodInfo) obj;

        return startPositionUs == other.startPositionUs
                && requestedContentPositionUs == other.requestedContentPositionUs
                && endPositionUs == other.endPositionUs
                && durationUs == other.durationUs
                && isLastInPeriod == other.isLastInPeriod
                && isFollowedByTransition == other.isFollowedByTransition
                && isPrecededByTransition == other.isPrecededByTransition
                && hasDiscontinuity == other.hasDiscontinuity
                && d9.l0_2.a(id, other.id);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Id must be non-null here, or hashCode throws NullPointerException.
        result = 31 * result + id.hashCode();
        // The cast keeps only the low 32 bits, so 1 and 4_294_967_297 hash alike; equals still
        // tells them apart.
        result = 31 * result + (int) startPositionUs;
        result = 31 * result + (int) requestedContentPositionUs;
        result = 31 * result + (int) endPositionUs;
        result = 31 * result + (int) durationUs;
        result = 31 * result + (isLastInPeriod ? 1 : 0);
        result = 31 * result + (isFollowedByTransition ? 1 : 0);
        result = 31 * result + (isPrecededByTransition ? 1 : 0);
        result = 31 * result + (hasDiscontinuity ? 1 : 0);
        return result;
    }
}
