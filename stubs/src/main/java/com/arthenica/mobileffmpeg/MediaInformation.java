// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg), which the registry does not serve: see README.
package com.arthenica.mobileffmpeg;

import java.util.List;

/** What ffprobe reports for one file: its streams. */
public class MediaInformation {
    private final List<StreamInformation> streams;

    public MediaInformation(List<StreamInformation> streams) {
        this.streams = streams;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }
}
