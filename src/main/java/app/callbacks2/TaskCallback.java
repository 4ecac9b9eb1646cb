/*
 * Implements four callback interfaces, and the type that target must have depends on which
 * callback is invoked. onRequest schedules a PrecaptureTask on an InfodemicViewHolder's executor.
 * then turns a task's Bundle into a registration string or an IOException. onActivityResult
 * dispatches a Boolean result by kind, either to an AudioRecorder listener or to a
 * StoryDetailFragment.
 */
package app.callbacks2;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.Objects;

import audio.AudioRecorder;
import app.concurrent.ResultRegistry;
import events.Listeners;
import messaging.Registrar;
import kotlin.jvm.internal.Intrinsics;
import app.story.StoryDetailFragment;
import player.ui.BindingFragment;

public final class TaskCallback implements ResultRegistry.ResultCallback, Continuation, Listeners.Callback, ActivityResultCallback {
    /**
     * Read only by onActivityResult, where 3 selects the AudioRecorder branch and any other value
     * selects the StoryDetailFragment branch.
     */
    public final int kind;
    public final Object target;

    public TaskCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object onRequest(ResultRegistry.ResultRequest resultRequest) {
        InfodemicViewHolder infodemicViewHolder = (InfodemicViewHolder) this.target;
        // The task runs later on the executor; this method returns its label at once, without
        // waiting.
        infodemicViewHolder.executor.execute(new PrecaptureTask(infodemicViewHolder, resultRequest, 0));
        return "triggerAePrecapture";
    }

    @Override
    public final Object then(Task task) throws IOException {
        // Only checks that target is non-null; target is not otherwise used.
        Objects.requireNonNull((Registrar) this.target);
        // If the task failed with an IOException, that exception is rethrown here directly.
        Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (bundle != null) {
            // Keys are tried in order: registration_id, then unregistered, then error. The first
            // one present decides the outcome.
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
                if (string == null) {
                    String string2 = bundle.getString("error");
                    // An error of RST maps to INSTANCE_ID_RESET; any other error text becomes the
                    // exception message unchanged.
                    if ("RST".equals(string2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (string2 != null) {
                        throw new IOException(string2);
                    } else {
                        // A bundle with none of the three keys is logged with a stack trace and
                        // reported as SERVICE_NOT_AVAILABLE, the same as a null bundle.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
            }
            return string;
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 3:
                AudioRecorder audioRecorder = (AudioRecorder) this.target;
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(audioRecorder, "this$0");
                // True reaches onFinish and false reaches onStop; without a listener, neither case
                // does anything.
                if (booleanValue2) {
                    AudioRecorder.RecordingListener recordingListener = audioRecorder.recordingListener;
                    if (recordingListener != null) {
                        recordingListener.onFinish();
                        return;
                    }
                    return;
                }
                AudioRecorder.RecordingListener recordingListener2 = audioRecorder.recordingListener;
                if (recordingListener2 != null) {
                    recordingListener2.onStop();
                    return;
                }
                return;
            default:
                BindingFragment storyDetailFragment = (StoryDetailFragment) this.target;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                StoryDetailFragment.Factory factory = StoryDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(storyDetailFragment, "this$0");
                // Only a false result shows the dialog; true does nothing.
                if (!booleanValue) {
                    storyDetailFragment.showPermissionDialog();
                    return;
                }
                return;
        }
    }
}
