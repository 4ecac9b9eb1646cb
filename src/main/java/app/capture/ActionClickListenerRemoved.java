// Branches that R8 merged into ActionClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.collections.MapUtils;
import app.collections.Pair2;
import app.preview.PreviewDialog;
import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;
 * kind 0 needs the activity and a PreviewDialog. Any other kind needs a UserPageFragment and a
 * UserPageHomeModel. A mismatch throws ClassCastException.
            case 0: {
                PictureSelectorInstagramStyleActivity activity = (PictureSelectorInstagramStyleActivity) owner;
                PreviewDialog dialog = (PreviewDialog) model;
                // The dialog is left alone while the activity is finishing, but the steps after
                // this still run.
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                androidx.appcompat.widget.n_2.d(activity);
                // D0 is set even when the dismiss above was skipped.
                activity.D0 = true;
                        MapUtils.mapOf(
                                new Pair2<>("from", "userpage")
                ResultNavigator navigator = (ResultNavigator) fragment.parentCallbacks.getValue();
                if (navigator != null) navigator.showMessage(model.chatRoomId);
                break;
    }
}
