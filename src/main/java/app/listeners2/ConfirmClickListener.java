/*
 * Serves two click actions selected by kind. Kind 0 asks the owner fragment's alert listener to
 * show a confirmation alert built from string resources, and any other kind hides the tutorial
 * layout of a WeldeLiaBinding.
 */
package app.listeners2;

import android.view.View;

import app.ui.Alert;
import app.ui.AlertButton;
import app.ui.AlertListener;
import composerbinding.WeldeLiaBinding;
import app.composer.WeldeLiaFragment;

import tw.welvivel.miin.R;

/**
 * kind 0 expects a SettingFragment, and any other kind a WeldeLiaBinding. The target is cast on
 * every click.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                SettingFragment owner = (SettingFragment) this.target;
                SettingFragment.Companion companion = SettingFragment.Companion;
                AlertListener listener = owner.getMonitor();
                // When getMonitor() returns null the click does nothing, and no other dialog is
                // shown.
                if (listener != null) {
                    String title = owner.getString(R.string.are_you_sure);
                    String message = owner.getString(R.string.setting_delete_account_alert);
                    String confirmText = owner.getString(R.string.confirm);
                    DeleteConfirmListener confirmListener = new DeleteConfirmListener(owner);
                    DialogCloseListener dismissListener = DialogCloseListener.INSTANCE;
                    // The Alert gets a confirm button wired to a new DeleteConfirmListener for the
                    // owner and a cancel button wired to the shared DialogCloseListener instance.
                    // It also gets a callback that only returns Unit, plus two null trailing
                    // arguments.
                    listener.showAlert(new Alert(title, message, new AlertButton(confirmText, confirmListener), new AlertButton(owner.getString(R.string.cancel), dismissListener), d -> kotlin.Unit.INSTANCE, null, null));
                    return;
                }
                return;
            default:
                WeldeLiaBinding binding = (WeldeLiaBinding) this.target;
                WeldeLiaFragment.Companion companion2 = WeldeLiaFragment.Companion;
                View tutorialLayout = binding.tutorialLayout;
                // 8 is View.GONE, so the tutorial layout is hidden and takes no layout space.
                tutorialLayout.setVisibility(8);
                return;
        }
    }

    public ConfirmClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
