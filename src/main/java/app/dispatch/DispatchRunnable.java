/*
 * Runs one of three deferred actions chosen by kind. Kind 0 reports a not-bound capture error to a
 * StoryView save callback, and kind 1 hands a path to a PictureSelectorActivity. Any other value
 * shows or hides a profile fragment's button bar depending on a list. Target and payload are
 * untyped and cast per kind, so the constructor's arguments must match the kind they are paired
 * with.
 */
package app.dispatch;

import android.view.View;

import androidx.camera.core.ImageCaptureException;

import com.luck.picture.lib.PictureSelectorActivity;

import app.story4.UserProfileFragment;
import player.ui.BindingFragment;
import app.ui.binding.BindingHolder;
import app.ui.layout.MainScreenBinding;
import app.util.NullChecks;

import java.util.List;
import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, payload, then kind.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                StoryView story = (StoryView) this.target;
                StoryView.SaveCallback callback = (StoryView.SaveCallback) this.payload;
                Objects.requireNonNull(story);
                // The exception carries the fixed code 4 and embeds the StoryView's string form in
                // its message, with a null cause.
                ImageCaptureException e = new ImageCaptureException(4, "Not bound to a valid Camera [" + story + "]",
                        null);
                ((StoryView.SaveCallbackWrapper) callback).val$d.onError(e);
                return;
            case 1:
                PictureSelectorActivity activity = (PictureSelectorActivity) this.target;
                String path = (String) this.payload;
                int i = PictureSelectorActivity.M0;
                activity.t1(path);
                return;
            default:
                BindingFragment fragment = (UserProfileFragment) this.target;
                List newList = (List) this.payload;
                UserProfileFragment.Companion companion = UserProfileFragment.COMPANION;
                NullChecks.checkParameter(fragment, "this$0");
                NullChecks.checkParameter(newList, "$newList");
                BindingHolder binding = fragment.binding;
                NullChecks.checkNotNull(binding);
                View messageView = ((MainScreenBinding) binding).buttonBar;
                NullChecks.checkExpression(messageView, "llMessage");
                // 0 is View.VISIBLE and 8 is View.GONE, so an empty list shows the bar and a list
                // of three items hides it.
                messageView.setVisibility(newList.isEmpty() ? 0 : 8);
                return;
        }
    }
}
