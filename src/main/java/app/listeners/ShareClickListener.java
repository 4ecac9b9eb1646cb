/*
 * Handles two tap actions chosen by kind. Kind 0 starts a video player for the path in label,
 * using the container view in extra for its context. Any other kind shares the label and a link as
 * plain text from the home activity through a chooser.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.picture.launch.VideoPlayLauncher;

import tw.welvivel.miin.home.app.HomeActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final String label;
    public final Object extra;
    /**
     * Only the share branch reads host; the video branch leaves it unused.
     */
    public final Object host;

    public ShareClickListener(Object host, String label, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0 -> {
                String videoPath = label;
                ViewGroup container = (ViewGroup) extra;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("videoPath", videoPath);
                intent.putExtras(bundle);
                // VideoPlayLauncher receives the bundle holding videoPath, together with the
                // container's context.
                VideoPlayLauncher.start(container.getContext(), bundle);
            }
            default -> {
                HomeActivity activity = (HomeActivity) host;
                String userName = label;
                String shareLinkString = (String) extra;
                // Example: with lastTimestamp 1000, a tap at 1400 is dropped and one at 1500
                // shares. Math.abs also lets a tap through when the stored time is 500 ms or more
                // ahead of the clock.
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore repeated taps within half a second.
                if (Math.abs(activity.lastTimestamp - currentTimeMillis) >= 500) {
                    // The timestamp lives on the activity, so the window applies across every
                    // listener attached to it.
                    activity.lastTimestamp = currentTimeMillis;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // The shared text is the user name, a newline, then the link.
                    intent.putExtra("android.intent.extra.TEXT", userName + "\n" + shareLinkString);
                    // A chooser titled Share is shown on every accepted tap, so no default app is
                    // remembered.
                    activity.startActivity(Intent.createChooser(intent, "Share"));
                }
            }
        }
    }
}
