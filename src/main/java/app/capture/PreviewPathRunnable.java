/*
 * When run, passes the a field of this j_2 instance to s1 on its enclosing activity. The call is
 * deferred until something runs this task.
 */
package app.capture;

import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;

public final class PreviewPathRunnable implements Runnable {
    public final PictureSelectorInstagramStyleActivity.j_2 activity;

    public PreviewPathRunnable(final PictureSelectorInstagramStyleActivity.j_2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        PictureSelectorInstagramStyleActivity.j_2 activity = this.activity;
        activity.this$0.s1(activity.a);
    }
}
