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

import onboarding2.CreateAccountSuspend;
import onboarding2.OnboardingViewModel;

import player.ui.BindingFragment;

import tw.welvivel.miin.onboarding.app.GenerateAccountFragment;

/**
 * The index selects the owner and target types. 0 takes a HashtagFragment with a HashtagItem, 1 a
 * GenerateAccountFragment with a FormBinding, and any other index a UserPageFragment with an
 * AlertDialog. The casts fail if the pairing is wrong.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final BindingFragment owner;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                {
                    HashtagFragment fragment = (HashtagFragment) owner;
                    // The item is later cast to StoryWithPicture, so any other HashtagItem kind
                    // throws on click.
                    HashtagItem item = (HashtagItem) target;
                    FragmentActivity activity = fragment.getActivity();
                    AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
                    // Navigation happens only when the host activity is an AppCompatActivity.
                    // Otherwise the click does nothing.
                    if (appCompatActivity != null) {
                        ItemNavigator navigator = fragment.userPageNavigator;
                        navigator.moveTo(fragment.getParentFragmentManager(), fragment, ((HashtagItem.StoryWithPicture) item).model.userId);
                    }
                    return;
                }
            case 1:
                {
                    GenerateAccountFragment fragment = (GenerateAccountFragment) owner;
                    FormBinding binding = (FormBinding) target;
                    OnboardingViewModel viewModel = (OnboardingViewModel) fragment.viewModel.getValue();
                    EditText editText = binding.inputLayout.getEditText();
                    Editable text;
                    String input;
                    // A missing EditText or missing text gives null, which is passed on below as
                    // an empty string.
                    if (editText != null && (text = editText.getText()) != null) {
                        input = text.toString();
                    } else {
                        input = null;
                    }
                    String username = kotlin.text.StringsKt.trim((CharSequence) (input == null ? "" : input)).toString();
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new CreateAccountSuspend(viewModel, username, null), 3, null);
                    return;
                }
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
