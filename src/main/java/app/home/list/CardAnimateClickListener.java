/*
 * Handles a click in one of two ways chosen by kind. With kind 0 the target is a HomeActivity, and
 * the card view in its binding grows from one third of its size to full size while sliding to the
 * activity's talkingHeadTranslationY, with CardRevealUpdateListener changing its corners and
 * background on each frame. With any other kind the target is a SettingFragment, and the
 * terms-of-service URL string is shown through the fragment's NamedNavigator. The caller must pair
 * kind with a target of the matching type, or the cast fails with ClassCastException.
 */
package app.home.list;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.g1_2;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import tw.welvivel.miin.R;
import tw.welvivel.miin.home.app.HomeActivity;

import app.listeners2.SettingFragment;
import app.navigation2.NamedNavigator;
import app.binding.HomeLayoutBinding;

import rk.l_2;

public final class CardAnimateClickListener implements View.OnClickListener {
    
    /**
     * Host whose runtime type must match kind: HomeActivity for 0, SettingFragment for any other
     * value.
     */
    public final Object target;
    public final int kind;
    
    public CardAnimateClickListener(Object Host, int type) {
        this.kind = type;
        this.target = Host;
    }
    
    @Override
    public final void onClick(View element) {
    
        switch (kind) {
            // 0 = HomeActivity, otherwise SettingFragment
            case 0:
                HomeActivity homeActivity = (HomeActivity) target;
                
                HomeActivity.Companion companion = HomeActivity.Companion;
                l_2.g(homeActivity, "this$0");
                h3.a_2 holder = homeActivity.binding;
                l_2.d(holder);
                CardView cardView = ((HomeLayoutBinding) holder).cardView;
                // Setting the scale right before animate() makes every click restart the growth
                // from 0.33333334f up to 1.0f, a threefold enlargement, instead of continuing from
                // whatever scale the card had.
                cardView.setScaleX(0.33333334f);
                cardView.setScaleY(0.33333334f);
                cardView.animate().scaleX(1.0f).scaleY(1.0f)
                    .translationY(homeActivity.talkingHeadTranslationY + 0.0f)
                    .translationX(0.0f).
                        setUpdateListener(new CardRevealUpdateListener(cardView))
                    .withStartAction(new g1_2(cardView, 3)).
                        withEndAction(new he.o_2(cardView, homeActivity, 1)).start();
    
                break;
            default:
                SettingFragment settingFragment = (SettingFragment) target;
                
                SettingFragment.Companion companionClick = SettingFragment.Companion;
                l_2.g(settingFragment, "this$0");
                FragmentActivity host = settingFragment.R3();
                AppCompatActivity callback;
                // An instanceof test is false for null as well, so a missing host or one that is
                // not an AppCompatActivity leaves callback null and the click does nothing.
                if (host instanceof AppCompatActivity) {
                    callback = (AppCompatActivity) host;
                } else {
                    callback = null;
                }
                if (callback != null) {
                    NamedNavigator navigator = (NamedNavigator) settingFragment.namedNavigator.getValue();
                    FragmentManager fragmentManager = callback.getSupportFragmentManager();
                    l_2.f(fragmentManager, "getSupportFragmentManager(...)");
                    String url = settingFragment.getString(R.string.url_terms_of_service);
                    l_2.f(url, "getString(...)");
                    navigator.showNamed(fragmentManager, url);
                }
        
                break;
            
        }
    }
}
