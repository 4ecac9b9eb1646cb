/*
 * Pairs two callbacks on one untyped owner. The player callback passes a PlaybackInfo's playback
 * error to the argument's l0 method. The fragment result handler on a HomeActivity reads a story
 * id and a comment id from the result bundle. Only when both are nonzero does it call onRange with
 * both raw values on each BindingFragment child of every MainHomeFragment.
 */
package app.playback2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import player.ui.BindingFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model2.CommentId;
import app.model2.StoryId;

import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

public final class StoryCommentResultListener implements
        d9.r_2.a_2,
        FragmentResultListener {
    /**
     * Cast to HomeActivity in onFragmentResult and to PlaybackInfo in invoke, so an owner of the
     * other type throws ClassCastException.
     */
    public final Object owner;


    public StoryCommentResultListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        FragmentActivity owner = (HomeActivity)this.owner;
        // A zero id means the value is absent.
        Long storyIdValue = (Long)bundle.getLong("keyStoryId");
        // getLong returns 0 for a missing key, so an absent id and an explicit 0 cannot be told
        // apart.
        if (!(storyIdValue != 0L)) {
            storyIdValue = null;
        }

        StoryId id = null;
        if (storyIdValue != null) {
            id = new StoryId(storyIdValue);
        }

        // The comment id is read only once a story id exists. For example, story 42 with comment 0
        // reaches no fragment.
        if (id != null) {
            Long commentIdValue = (Long) bundle.getLong("keyCommentId");
            if (!(commentIdValue != 0L)) {
                commentIdValue = null;
            }

            CommentId commentId = null;
            if (commentIdValue != null) {
                commentId = new CommentId(commentIdValue);
            }

            if (commentId != null) {
                List<Fragment> fragments = owner.getSupportFragmentManager().getFragments();
                Iterator feedfragments =
                        ((ArrayList) ek.p_2.A(fragments, MainHomeFragment.class)).iterator();
                while(feedfragments.hasNext()) {
                    for (BindingFragment child : (ArrayList<BindingFragment>) androidx.activity.p_2.d(
                            (MainHomeFragment)feedfragments.next(),
                            "getFragments(...)", BindingFragment.class)) {
                        // The wrapped ids are unwrapped again here, so each child receives the
                        // same two longs that were read from the bundle.
                        child.onRange(id.value, commentId.value);
                    }
                }
            }
        }
    }

    @Override
    public final void invoke(Object player) {
        PlaybackInfo playbackInfo = (PlaybackInfo)this.owner;
        ((com.google.android.exoplayer2.w_2.c_2)player).l0(playbackInfo.playbackError);
    }


}
