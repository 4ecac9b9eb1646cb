// First-commit lines moved out of FragmentClickListener.java: the MotionLayout and binding internals its share-sheet branch now reads through their public names; left out of the build.
import app.navigation2.FragmentDismisser;
import app.storybinding.ShareSheetBinding;
import java.util.concurrent.CopyOnWriteArrayList;
                ShareBottomSheetDialog.Companion companion2 = ShareBottomSheetDialog.companion;
                ShareSheetBinding bindings = (ShareSheetBinding) dialog.binding;
                MotionLayout motionLayout = bindings.rootLayout;
                    MotionLayout.h_2 transitionListener = dialog.transitionListener;
                    if (motionLayout.z0 == null) {
                        motionLayout.z0 = new CopyOnWriteArrayList<>();
                    motionLayout.z0.add(transitionListener);
                    motionLayout.I();
                    shareSearchDialog.showIfNotShown(dialog.Y3());
}
