/*
 * Turns a millisecond count into a clock-style time label: minutes and seconds always have two
 * digits, and an hours field is added in front only once at least one full hour has passed.
 */
package app.analytics2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Duration formatting for the players' time labels.
 */
public final class AnalyticsHelpers {

    /**
     * Splits the input by integer division and drops leftover milliseconds. For example, 3,725,000
     * gives 1 hour, then 125,000 left, 2 minutes and 5 seconds, so "01:02:05". An input of 65,999
     * gives "01:05", with no hours field.
     */
    public static final String formatDuration(long milliseconds) {
        long hourMillis = 3600000;
        int hours = (int) (milliseconds / hourMillis);
        long remainder = milliseconds % hourMillis;
        long minuteMillis = 60000;
        int minutes = (int) (remainder / minuteMillis);
        int seconds = (int) (remainder % minuteMillis / 1000);
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            String h = String.format("%02d:", Arrays.copyOf(new Object[]{Integer.valueOf(hours)}, 1));
            Intrinsics.checkNotNullExpressionValue(h, "format(...)");
            sb.append(h);
        }
        String h2 = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
        Intrinsics.checkNotNullExpressionValue(h2, "format(...)");
        String sb2 = sb.append(h2).toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
