/*
 * Delivers text, an audio file name and a record id array from a fragment result to the first
 * CreateStoryFragment among the activity's top-level fragments. The values go into a
 * PlaybackStateUpdater, which runs through the fragment's activity on the UI thread; with no such
 * fragment or activity, the result is dropped.
 */
package app.home.list;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import java.util.Iterator;

import app.model2.SpannedText;
import app.post.CreateStoryFragment;
import app.post.PlaybackStateUpdater;
import tw.welvivel.miin.home.app.HomeActivity;

// TextResultListener.java - 文字結果監聽器
public final class TextResultListener implements FragmentResultListener {
    public final HomeActivity activity;

    public TextResultListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle resultBundle) {
        // Each read returns null when its key is missing, and those nulls are passed to
        // PlaybackStateUpdater as they are.
        SpannedText spannedText = (SpannedText) resultBundle.getParcelable("key_text");
        String audioFileName = resultBundle.getString("keyFileName");
        long[] audioRecordList = resultBundle.getLongArray("keyRecordList");

        Iterable fragments = activity.getSupportFragmentManager().getFragments();

        Iterator iterator = fragments.iterator();
        CreateStoryFragment createStoryFragment;
        // Linear search that stops at the first CreateStoryFragment; later instances are ignored,
        // and the variable is null when none is found.
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                if (element instanceof CreateStoryFragment) {
                    createStoryFragment = (CreateStoryFragment) element;
                    break;
                }
                continue;
            }
            createStoryFragment = null;
            break;
        }

        // instanceof is false for null, so the no-match case exits here.
        if (createStoryFragment instanceof CreateStoryFragment) {
            CreateStoryFragment fragment = createStoryFragment;
            // getActivity returns null for a fragment not attached to an activity, and then
            // nothing runs.
            FragmentActivity fragmentActivity = fragment.getActivity();
            AppCompatActivity appCompatActivity = fragmentActivity instanceof AppCompatActivity
                ? (AppCompatActivity) fragmentActivity
                : null;
            if (appCompatActivity != null) {
                // runOnUiThread runs the updater at once when already on the UI thread and
                // otherwise posts it to that thread's queue.
                appCompatActivity.runOnUiThread(new PlaybackStateUpdater(fragment, spannedText, audioFileName, audioRecordList));
            }
        }
    }
}
