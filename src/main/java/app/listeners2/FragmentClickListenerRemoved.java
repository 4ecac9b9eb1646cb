// SettingFragment branch (kind 0) nothing constructs; SettingFragment pops itself in its own back listener
import app.navigation2.FragmentDismisser;
import app.storybinding.ShareSheetBinding;
import java.util.concurrent.CopyOnWriteArrayList;
            case 0:
                SettingFragment owner = (SettingFragment) this.fragment;
                SettingFragment.Companion companion = SettingFragment.Companion;
                ((FragmentDismisser) owner.fragmentDismisser.getValue()).dismissAll(owner.Y3(), owner);
                ShareBottomSheetDialog.Companion companion2 = ShareBottomSheetDialog.companion;
                ShareSheetBinding bindings = (ShareSheetBinding) dialog.binding;
                MotionLayout motionLayout = bindings.rootLayout;
                    MotionLayout.h_2 transitionListener = dialog.transitionListener;
                    if (motionLayout.z0 == null) {
                        motionLayout.z0 = new CopyOnWriteArrayList<>();
                    motionLayout.z0.add(transitionListener);
                    motionLayout.I();
                    shareSearchDialog.showIfNotShown(dialog.Y3());
                return;
}
