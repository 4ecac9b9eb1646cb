// Branches that R8 merged into ActionClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.userpage.presenter.ChangeFollowStateJob;
import app.userpage.presenter.FollowState;
import onboarding2.CreateAccountSuspend;
            case 0:
                    HashtagFragment fragment = (HashtagFragment) owner;
                    // The item is later cast to StoryWithPicture, so any other HashtagItem kind
                    // throws on click.
                    HashtagItem item = (HashtagItem) target;
                    FragmentActivity activity = fragment.R3();
                    AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
                    // Navigation happens only when the host activity is an AppCompatActivity.
                    // Otherwise the click does nothing.
                    if (appCompatActivity != null) {
                        ItemNavigator navigator = fragment.userPageNavigator;
                        navigator.moveTo(fragment.Y3(), fragment, ((HashtagItem.StoryWithPicture) item).model.userId);
            case 1:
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
                    String username = zk.s_2.g0(input == null ? "" : input).toString();
                    t5.b_2.g(a0.a_2.g(viewModel), null, null, new CreateAccountSuspend(viewModel, username, null), 3);
                    return;
                {
                    // With no loaded model or user id, nothing happens and the dialog stays open.
                        UserId userId = model.userId;
                        if (userId != null) {
                            long id = userId.value;
                            if (presenter.followState != FollowState.None) {
                                t5.b_2.g(presenter, null, null, new ChangeFollowStateJob(presenter, id, null), 3);
                    return;
        }
    }
    }
}
