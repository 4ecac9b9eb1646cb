/*
 * Holds an activity and a path, and calls s1 with them when run. The call happens on whatever
 * thread or handler runs this task.
 */
package app.capture;

import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;

public final class ShowPathRunnable implements Runnable {
    public final PictureSelectorInstagramStyleActivity activity;
    public final String path;

    public ShowPathRunnable(final PictureSelectorInstagramStyleActivity activity,
                            final String path) {
        super();
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        PictureSelectorInstagramStyleActivity activity = this.activity;
        String path = this.path;
        activity.s1(path);
    }
}
