// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which can't run here: see README.
package com.google.firebase.messaging;

import java.util.Map;

/** One push message: its data payload. */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
