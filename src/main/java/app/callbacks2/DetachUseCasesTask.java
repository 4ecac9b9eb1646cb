/*
 * Does one of two jobs, chosen by type. Type 0 detaches a collection of use cases from a camera.
 * Items still attached are marked detached and logged, and the detached list is passed to a
 * MessagesPager run on the scheduled executor. The config is then updated, and the camera is
 * either closed, when nothing stays attached, or has its config reset. Any other type shows a chat
 * holder's user-name view only when the nickname fits on one line in the nickname view.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import checks.Preconditions;
import app.dispatch.Refreshable;
import dispatch.TrackedRefreshable;
import kotlin.jvm.internal.Intrinsics;
import states.StateNames;
import app.story.ChatRoomHolder;
import app.util.AppHelpers;
import util.ScheduledExecutorImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class DetachUseCasesTask implements Runnable {
    public final int type;
    public final Object owner;
    public final Object payload;

    public DetachUseCasesTask(Object owner, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        int kind = type;
        // Starts true and becomes false only in state case 1 when the camera still holds a device.
        boolean noDevice = true;
        // 0 is View.VISIBLE; it becomes 8, View.GONE, when the nickname does not take exactly one
        // line.
        int visibility = 0;
        if (kind == 0) {
            CameraHandle camera = (CameraHandle) owner;
            Collection collection = (Collection) payload;
            Objects.requireNonNull(camera);
            ArrayList detached = new ArrayList();
            for (Refreshable dispatchCallback : (Collection<Refreshable>) collection) {
                // Attachment is keyed by label plus hash code, for example label "Preview" with
                // hash 1234 gives "Preview1234"; the same key must be used for both the check and
                // the detach.
                if (camera.attachState.isAttached(dispatchCallback.label() + dispatchCallback.hashCode())) {
                    camera.attachState.markDetached(dispatchCallback.label() + dispatchCallback.hashCode());
                    detached.add(dispatchCallback);
                }
            }
            // When none of the given items was attached, the task returns without logging or
            // changing any camera state.
            if (!detached.isEmpty()) {
                StringBuilder message = android.support.v4.media.b_2.b("Use cases [");
                message.append(TextUtils.join(", ", detached));
                message.append("] now DETACHED for camera");
                camera.log(message.toString(), null);
                Iterator it = detached.iterator();
                // The search stops at the first TrackedRefreshable, and the tracked item on the
                // controls is cleared once for it.
                while (true) {
                    if (it.hasNext()) {
                        if (((Refreshable) it.next()) instanceof TrackedRefreshable) {
                            camera.controls.trackedItem = null;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                ((ScheduledExecutorImpl) AppHelpers.scheduledExecutor()).execute(new MessagesPager(detached, 0));
                // The config is updated after the detach marks, so it reflects only the items
                // still attached.
                camera.updateConfig();
                // With nothing left attached, controls are deactivated, repeating is updated, the
                // session is replaced by a ReleaseSession, and the close is driven by the current
                // state.
                if (camera.attachState.attachedItems().isEmpty()) {
                    camera.controls.setActive(false);
                    camera.updateRepeating(false);
                    camera.session = new ReleaseSession();
                    camera.log("Closing camera.", null);
                    // The state code is shifted down by one before matching, so state 4 reaches
                    // case 3, which sets state 5 and closes the session. A state of 0 makes
                    // decrement throw.
                    switch (StateCodes.decrement(camera.state)) {
                        case 1:
                            if (camera.device != null) {
                                noDevice = false;
                            }
                            // The check is passed noDevice, which is true only when camera.device
                            // is null, before the state is set to 1.
                            Preconditions.checkState(noDevice, null);
                            camera.setState(1);
                            return;
                        case 2:
                        case 5:
                            // The state becomes 5 whatever cancel returns; only a true result
                            // leads on to the session check and finishClose.
                            boolean canFinish = camera.reopener.cancel();
                            camera.setState(5);
                            if (canFinish) {
                                Preconditions.checkState(camera.isSessionClosed(), null);
                                camera.finishClose();
                                return;
                            }
                            return;
                        case 3:
                            camera.setState(5);
                            camera.closeSession(false);
                            return;
                        // States without a case here are only logged, and the camera state stays
                        // as it was.
                        default:
                            StringBuilder ignoredMessage = android.support.v4.media.b_2.b("close() ignored due to being in state: ");
                            ignoredMessage.append(StateNames.nameOf(camera.state));
                            camera.log(ignoredMessage.toString(), null);
                            return;
                    }
                } else {
                    // Some items stay attached, so the config is reset and repeating is updated;
                    // the session is reopened only when the state is 4.
                    camera.resetConfig();
                    camera.updateRepeating(false);
                    if (camera.state == 4) {
                        camera.reopenSession();
                        return;
                    }
                    return;
                }
            } else {
                return;
            }
        } else {
            ChatRoomHolder holder = (ChatRoomHolder) owner;
            String nickName = (String) payload;
            int viewType = ChatRoomHolder.VIEW_TYPE;
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(nickName, "$nickName");
            TextView tvNickName = holder.binding.tvNickName;
            Intrinsics.checkNotNullExpressionValue(tvNickName, "tvNickName");
            // The nickname's line count is measured with the nickname TextView itself, so its
            // width and text settings shape the result.
            int countLines = holder.countLines(nickName, tvNickName);
            View tvUserName = holder.binding.tvUserName;
            Intrinsics.checkNotNullExpressionValue(tvUserName, "tvUserName");
            if (countLines != 1) {
                visibility = 8;
            }
            tvUserName.setVisibility(visibility);
        }
    }
}
