/*
 * Holds weak references to an activity and a fragment. Its static helpers move the selected media
 * list through a Bundle under "selectList" and into a result Intent under "extra_result_media".
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import media.LocalMedia;

public final class ResultBundleHelper {
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;
    /**
     * Only the activity is referenced, and the fragment reference starts empty. Weak references
     * let the activity be collected while this helper is still alive.
     */
    public ResultBundleHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(null);
    }
    /**
     * Never returns null: a null bundle and a missing key both yield a new empty list.
     */
    public static List<LocalMedia> getSelectedList(Bundle bundle) {
        if (bundle != null) {
            ArrayList<LocalMedia> list = bundle.getParcelableArrayList("selectList");
            return list == null ? new ArrayList<>() : list;
        }
        return new ArrayList<>();
    }
    /**
     * The list must be an ArrayList or the cast throws ClassCastException; the same holds for
     * putSelectedList.
     */
    public static Intent buildResultIntent(List<LocalMedia> selectedList) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("extra_result_media", (ArrayList<? extends Parcelable>) selectedList);
        return intent;
    }
    public static void putSelectedList(Bundle out, List<LocalMedia> list) {
        out.putParcelableArrayList("selectList", (ArrayList<? extends Parcelable>) list);
    }
}
