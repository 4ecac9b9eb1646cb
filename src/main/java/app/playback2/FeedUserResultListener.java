package app.playback2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import player.ui.BindingFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

public final class FeedUserResultListener implements
        d9.r_2.a_2,
        FragmentResultListener
{
    /**
     * invoke casts this to PlaybackInfo and onFragmentResult casts it to HomeActivity. Each
     * instance therefore works only for the callback that matches its owner, and the other
     * callback throws ClassCastException.
     */
    public final Object owner;


    public FeedUserResultListener(Object owner) {
        this.owner = owner;
    }


    @Override
    public final void invoke(Object player) {
        PlaybackInfo playbackInfo = (PlaybackInfo)this.owner;
        com.google.android.exoplayer2.w_2.c_2 playerx = (com.google.android.exoplayer2.w_2.c_2)player;
        playerx.I(playbackInfo.trackSelectorResult.d);
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        FragmentActivity owner = (HomeActivity)this.owner;
        // getLong yields 0 when the key is absent, and that 0 is still forwarded to every child's
        // onLike.
        long feedId =  bundle.getLong("key_feed_user_id");
        List<Fragment> fragments = owner.getSupportFragmentManager().getFragments();
        Iterator feedfragments =
                ((ArrayList) ek.p_2.A(fragments, MainHomeFragment.class)).iterator();

        while(feedfragments.hasNext()) {
            for (BindingFragment child : (ArrayList<BindingFragment>) androidx.activity.p_2.d(
                    (MainHomeFragment)feedfragments.next(),
                    "getFragments(...)", BindingFragment.class)) {
                child.onLike(feedId);
            }
        }

    }
}
