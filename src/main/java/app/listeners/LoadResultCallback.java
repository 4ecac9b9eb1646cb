/*
 * Receives the first media load for a picker activity. On success it stores the list, marks page
 * 1, and queues a load of that page for the first folder on the thread pool. On a null list it
 * shows a data error instead.
 */
package app.listeners;

import com.luck.picture.lib.PictureSelectorActivity;

import java.util.List;

import app.dispatch.ResultRunnable;
import callback.OnResultCallback;
import loader.LoadTask;
import loader.LoaderFactory;
import media.MediaItem;
import thread.ThreadPool;
import tw.welvivel.miin.R;

public final class LoadResultCallback implements OnResultCallback {
    public final PictureSelectorActivity activity;
    public LoadResultCallback(PictureSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List list, boolean hasMore) {
        PictureSelectorActivity activity = this.activity;
        int requestCode = PictureSelectorActivity.M0;
        // Results that arrive after the activity starts finishing are dropped.
        if (activity.isFinishing()) {
            return;
        }
        activity.b0 = true;
        if (list != null) {
            activity.y0.a(list);
            activity.c0 = 1;
            // The folder at index 0 supplies the count tag and the bucket id. Without one, the
            // count is 0 and bucketId falls back to -1.
            MediaItem folder = activity.y0.b(0);
            activity.j0.setTag(R.id.view_count_tag, Integer.valueOf(folder != null ? folder.imageCount : 0));
            activity.j0.setTag(R.id.view_index_tag, Integer.valueOf(0));
            long bucketId = folder != null ? folder.bucketId : -1L;
            activity.v0_3.setEnabledLoadMore(true);
            LoaderFactory loader = LoaderFactory.create(activity, activity.S);
            int page = activity.c0;
            ResultRunnable resultRunnable = new ResultRunnable(activity, 4);
            int pageSize = loader.config.k1;
            // The configured page size k1 is passed for both size arguments, and the result comes
            // back through ResultRunnable with action 4.
            ThreadPool.execute(new LoadTask(loader, page, pageSize, pageSize, bucketId, resultRunnable));
        } else {
            activity.p1(activity.getString(R.string.picture_data_exception), R.drawable.picture_icon_data_error);
            activity.L0();
        }
        // Checked whether or not the list was null, and runs when S.a is 0.
        if (activity.S.a == 0) {
            ThreadPool.execute(new LoadMoreRunnable(activity));
        }
    }
}
