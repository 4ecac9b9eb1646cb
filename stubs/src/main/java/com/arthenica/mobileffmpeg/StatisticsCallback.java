// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg), which the registry does not serve: see README.
package com.arthenica.mobileffmpeg;

/** Receives encoding statistics while FFmpeg runs. */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
