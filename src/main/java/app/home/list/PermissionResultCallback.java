/*
 * Reacts to a permission request result. A denied permission opens an alert explaining that
 * storage permission is needed, with a forward button that runs OpenAppSettingsAction and a cancel
 * button that runs DismissDialogAction; a granted permission does nothing.
 */
package app.home.list;

import androidx.activity.result.ActivityResultCallback;

import app.ui.Alert;
import app.ui.AlertButton;
import kotlin.Unit;
import app.ui.util.ContextExtensionsKt;
import tw.welvivel.miin.R;
import tw.welvivel.miin.home.app.HomeActivity;

// PermissionResultCallback.java - 權限結果回調處理
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final HomeActivity activity;

    public PermissionResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean isGranted) {
        // Unboxing means a null result would throw NullPointerException here.
        boolean granted = isGranted.booleanValue();
        // The dialog is built only on denial, so each denied request shows a new alert.
        if (!granted) {
            ContextExtensionsKt.showAlertDialog(activity,
                new Alert(
                    activity.getString(R.string.need_permission_title),
                    activity.getString(R.string.permission_storage),
                    new AlertButton(
                        activity.getString(R.string.forward),
                        new OpenAppSettingsAction(activity)
                    ),
                    new AlertButton(
                        activity.getString(R.string.cancel),
                        DismissDialogAction.INSTANCE
                    ),
                    dialog -> Unit.INSTANCE,
                    null,
                    null
                )
            );
        }
    }
}
