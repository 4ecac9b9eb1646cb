// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg), which the registry does not serve: see README.
package com.arthenica.mobileffmpeg;

import org.json.JSONObject;

/** One stream of a probed file: its type ("video", "audio") and all raw properties. */
public class StreamInformation {
    private final JSONObject allProperties;

    public StreamInformation(JSONObject allProperties) {
        this.allProperties = allProperties;
    }

    public String getType() {
        return allProperties.optString("codec_type", null);
    }

    public JSONObject getAllProperties() {
        return allProperties;
    }
}
