/*
 * Serves three unrelated callback roles over one untyped owner, which each method casts to the
 * type its role needs. The boolean-result callback closes a comment dialog when the result is
 * false. The query listener appends a further page of media items to a preview activity. As a
 * ResultRegistry callback it releases every camera in an InfodemicViewHolder's repository and
 * finishes the caller's request after deinit completes.
 */
package app.dispatch;

import com.luck.picture.lib.PicturePreviewActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.camera.core.CameraRepository;
import app.camera.core.DeinitCompleter;
import app.camera.core.ManagedCamera;
import app.camera.core.ReleaseListener;
import app.concurrent.ExecutorProvider;
import app.concurrent.FutureOps;
import app.concurrent.PendingResult;
import app.concurrent.ResultRegistry;
import app.picture.MediaItem;
import app.picture.PreviewPagerAdapter;
import app.picture.QueryResultListener;
import player.ui.BindingFragment;
import app.comment.CommentDialogFragment;
import app.util.NullChecks;

public final class ShutdownTask implements ResultRegistry.ResultCallback, QueryResultListener, androidx.activity.result.b_2 {
    public final Object owner;

    @Override
    public final void a(Object obj) {
        BindingFragment fragment = (CommentDialogFragment) this.owner;
        boolean booleanValue = (Boolean) obj;
        CommentDialogFragment.Companion companion = CommentDialogFragment.Companion2;
        NullChecks.checkParameter(fragment, "this$0");
        // Only a false result closes the dialog; true leaves it open.
        if (!booleanValue) {
            fragment.close();
        }
    }

    @Override
    public final void onResult(List list, boolean hasMore) {
        PicturePreviewActivity activity = (PicturePreviewActivity) this.owner;
        int i = PicturePreviewActivity.E0;
        // Results that arrive once the activity is finishing are dropped.
        if (!activity.isFinishing()) {
            activity.b0 = hasMore;
            // hasMore is stored first. With hasMore true, a non-empty list and an adapter, the
            // items are appended and the adapter notified. With hasMore true but an empty list or
            // no adapter, i1 is called instead. With hasMore false nothing further happens.
            if (hasMore) {
                if (list.size() > 0) {
                    PreviewPagerAdapter adapter = activity.p0;
                    if (adapter != null) {
                        List<MediaItem> items = adapter.items;
                        (items == null ? new ArrayList<>() : items).addAll(list);
                        activity.p0.notifyChanged();
                        return;
                    }
                }
                activity.i1();
            }
        }
    }

    @Override
    public final Object attach(ResultRegistry.ResultRequest completer) {
        InfodemicViewHolder holder = (InfodemicViewHolder) this.owner;
        CameraRepository repository = holder.repository;
        PendingResult deinitFuture;
        synchronized (repository.lock) {
            // With no cameras, a pending deinit future is reused, or else an already completed one
            // is used. Otherwise one deinit future is created and stored, each camera's release is
            // started, and the map is cleared so a later call takes the empty path.
            if (repository.cameras.isEmpty()) {
                deinitFuture = repository.deinitFuture;
                if (deinitFuture == null) {
                    deinitFuture = FutureOps.immediate(null);
                }
            } else {
                deinitFuture = repository.deinitFuture;
                if (deinitFuture == null) {
                    deinitFuture = ResultRegistry.create(new DeinitCompleter(repository));
                    repository.deinitFuture = deinitFuture;
                }
                // Cameras are recorded as releasing before any release starts, so a
                // ReleaseListener that runs at once on the direct executor already sees them
                // there.
                repository.releasingCameras.addAll(repository.cameras.values());
                for (ManagedCamera camera : (Collection<ManagedCamera>) repository.cameras.values()) {
                    camera.release().addListener(new ReleaseListener(repository, camera, 0), ExecutorProvider.direct());
                }
                repository.cameras.clear();
            }
        }
        // The ViewUpdateRunnable is queued on the holder's executor to run after deinit completes;
        // the returned string only labels the request.
        deinitFuture.addListener(new ViewUpdateRunnable(holder, completer, 0), holder.executor);
        return "CameraX shutdownInternal";
    }

    public ShutdownTask(Object obj) {
        this.owner = obj;
    }
}
