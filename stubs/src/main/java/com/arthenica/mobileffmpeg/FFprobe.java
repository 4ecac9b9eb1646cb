// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg), which the registry does not serve: see README.
package com.arthenica.mobileffmpeg;

/** No prober runs here: every file reads as having no streams. */
public class FFprobe {
    public static MediaInformation getMediaInformation(String path) {
        return new MediaInformation(new java.util.ArrayList<>());
    }
}
