/*
 * Broadcast receiver that accepts any intent and ignores it; DEFAULT_CODE is a public constant
 * equal to 0.
 */
package app.playback2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PlaybackActionReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // No action is taken on receipt.
    }
}
