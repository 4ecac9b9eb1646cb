package app.hashtag;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.hashtag2.HashtagItem;
import app.model2.UserId;
import app.navigation2.ItemNavigator;
import app.ui.binding3.FormBinding;
import app.ui.screen.UserPageFragment;
import app.model2.FollowRelation;
import app.userpage.presenter.UserPageHomeModel;
import app.userpage.presenter.UserPagePresenter;

import onboarding2.OnboardingViewModel;

import player.ui.BindingFragment;

import tw.welvivel.miin.onboarding.app.GenerateAccountFragment;

/**
 * The index selects the owner and target types. 0 takes a HashtagFragment with a HashtagItem, 1 a
 * GenerateAccountFragment with a FormBinding, and any other index a UserPageFragment with an
 * AlertDialog. The casts fail if the pairing is wrong.
 * Indexes 0 and 1 were dropped: HashtagFragment and GenerateAccountFragment now do this inline,
 * so every index takes the UserPageFragment branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final BindingFragment owner;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (index) {
            default:
                {
                    UserPageFragment fragment = (UserPageFragment) owner;
                    AlertDialog dialog = (AlertDialog) target;
                    UserPageHomeModel model = fragment.model;
                    // With no loaded model, nothing happens and the dialog stays open.
                    if (model != null) {
                        {
                            long id = fragment.getUserId();
                            UserPagePresenter presenter = fragment.presenter;
                            // With follow state None no change job is started, but the dialog is
                            // still dismissed.
                            if (presenter.getFollowState() != FollowRelation.None) {
                                presenter.switchFollow(id);
                            }
                            dialog.dismiss();
                        }
                    }
                    return;
                }
        }
    }

    public ActionClickListener(BindingFragment owner, Object target, int index) {
        this.index = index;
        this.owner = owner;
        this.target = target;
    }
}
