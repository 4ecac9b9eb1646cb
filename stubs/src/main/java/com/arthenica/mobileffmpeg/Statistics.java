// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg), which the registry does not serve: see README.
package com.arthenica.mobileffmpeg;

/** Encoding statistics: the frame reached so far. */
public class Statistics {
    private final int videoFrameNumber;

    public Statistics(int videoFrameNumber) {
        this.videoFrameNumber = videoFrameNumber;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }
}
