// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg), which the registry does not serve: see README.
package com.arthenica.mobileffmpeg;

/** Holds the statistics callback; the stand-in FFmpeg reports no statistics, so it is never called. */
public class Config {
    private static StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static void resetStatistics() {
    }
}
