/*
 * Handles two click actions chosen by kind. Kind 0 asks the SettingFragment's dismisser to dismiss
 * everything for its parent fragment manager. Any other kind drives a ShareBottomSheetDialog: it
 * animates the dialog's MotionLayout to its end state, or opens a ShareSearchDialog once that
 * state is reached.
 */
package app.listeners2;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;

import app.story.LayoutProgressRunnable;
import app.story.ShareBottomSheetDialog;
import app.story.ShareSearchDialog;
import app.story.ShowSheetRunnable;
import tw.welvivel.miin.story.databinding.ShareDialogBinding;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingFragment owner = (SettingFragment) this.fragment;
                SettingFragment.Companion companion = SettingFragment.Companion;
                owner.getDismisser().dismissAll(owner.getParentFragmentManager(), owner);
                return;
            default:
                ShareBottomSheetDialog dialog = (ShareBottomSheetDialog) this.fragment;
                ShareBottomSheetDialog.Companion companion2 = ShareBottomSheetDialog.Companion;
                ShareDialogBinding bindings = dialog.getBinding();
                MotionLayout motionLayout = bindings.getRoot();
                float progress = motionLayout.getProgress();
                // Progress below 1.0 means the MotionLayout has not reached its end state, so this
                // click only runs the transition. A later click at progress 1.0 opens search
                // instead.
                if (progress < 1.0f) {
                    MotionLayout.TransitionListener transitionListener = dialog.getMotionListener();
                    // Register the dialog's transition listener before starting the transition
                    motionLayout.addTransitionListener(transitionListener);
                    motionLayout.transitionToEnd();
                    // ShowSheetRunnable runs 150 ms later and LayoutProgressRunnable 1000 ms
                    // later. The latter receives the progress read before the transition started,
                    // for example 0.0 when the layout was at its start.
                    motionLayout.postDelayed(new ShowSheetRunnable(dialog), 150);
                    motionLayout.postDelayed(new LayoutProgressRunnable(motionLayout, progress), 1000);
                } else {
                    ShareSearchDialog shareSearchDialog = new ShareSearchDialog();
                    // The search dialog keeps the share dialog as its searchController, and
                    // showIfNotShown uses the share dialog's parent fragment manager.
                    shareSearchDialog.searchController = dialog;
                    shareSearchDialog.showIfNotShown(dialog.getParentFragmentManager());
                }
                return;
        }
    }

    public FragmentClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }
}
