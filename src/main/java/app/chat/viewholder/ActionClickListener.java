/*
 * Handles clicks for five different screens through one listener. The constructor stores a target
 * object and a kind number, and onClick casts the target to the type that kind expects and runs
 * that screen's action. Kinds 0 to 3 select the chat room, bottom sheet, player page and story
 * detail handlers, and any other kind treats the target as a CodeInputHolder. Each caller must
 * pair a kind with a target of the matching type, because a mismatch only fails with
 * ClassCastException when the view is clicked.
 */
package app.chat.viewholder;

import android.view.View;
import android.widget.EditText;

import app.bottomsheet.NerFragment;

import app.playerpage.state.PlayerPageViewModel;
import app.playerpage.state.ReactionCollector;
import app.playerpage.state.StoryModel;

import app.model2.ReactionType;

import app.story.StoryDetailFragment;

import app.story2.StoryPresenter;

import app.verify.ui.CodeInputHolder;
import app.verify.ui.PhoneLoginController;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import player.page.PlayerPageDialogFragment;

import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs.
    public final int kind;
    /**
     * Object whose real type depends on kind; it is cast inside onClick rather than at
     * construction, so a wrong pairing goes unnoticed until the first click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                // Any kind outside 0 to 3 lands in this branch.
                final CodeInputHolder codeInputHolder = (CodeInputHolder) this.target;
                Intrinsics.checkNotNullParameter(codeInputHolder, "this$0");
                final StringBuilder sb = new StringBuilder();
                // Joins the trimmed text of each code field in iteration order, so fields holding
                // "1 ", "2" and " 3" give "123"; an empty field adds nothing, so the result can be
                // shorter than the number of fields.
                final Iterator<EditText> iterator = codeInputHolder.getCodeFields().iterator();
                while (iterator.hasNext()) {
                    sb.append(StringsKt.trim(iterator.next().getText().toString()).toString());
                }
                final PhoneLoginController controller = codeInputHolder.getController();
                final String string = sb.toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                // The joined string, possibly empty, is passed on as is; no length check happens
                // here.
                controller.showPhoneNumber(string);
                break;
            }
            case 3: {
                final StoryDetailFragment storyDetailFragment = (StoryDetailFragment) this.target;
                final StoryDetailFragment.Companion companion = StoryDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(storyDetailFragment, "this$0");
                final StoryPresenter presenter = storyDetailFragment.presenter;
                // A presenter that was never set throws UninitializedPropertyAccessException
                // instead of being skipped, and the throw null after it is never reached because
                // that call always throws.
                if (presenter != null) {
                    presenter.dismissDialog();
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            case 2: {
                final PlayerPageDialogFragment playerPageDialogFragment = (PlayerPageDialogFragment) this.target;
                final PlayerPageDialogFragment.Companion companion2 = PlayerPageDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(playerPageDialogFragment, "this$0");
                final PlayerPageViewModel viewModel = playerPageDialogFragment.getViewModel();
                final Job pendingJob = viewModel.getReactionJob();
                // Cancels any reaction job still running before a new one starts, so rapid taps do
                // not leave an older job running alongside the new one.
                if (pendingJob != null) {
                    pendingJob.cancel((java.util.concurrent.CancellationException) null);
                }
                final StoryModel currentStory = viewModel.getCurrentStory();
                // With no current story nothing is launched, although the previous job has already
                // been cancelled.
                if (currentStory != null) {
                    final long storyId = currentStory.getStoryId();
                    final ReactionType none = ReactionType.None;
                    final ReactionType nice = ReactionType.Nice;
                    // Launches in the view model's scope with the Nice reaction for the current
                    // story id and stores the returned Job, so the next tap can cancel it.
                    viewModel.setReactionJob(BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ReactionCollector(viewModel, storyId, nice, currentStory).run(continuation)));
                }
                break;
            }
            case 1: {
                final NerFragment nerFragment = (NerFragment) this.target;
                final NerFragment.Companion companion3 = NerFragment.Companion;
                Intrinsics.checkNotNullParameter(nerFragment, "this$0");
                // Pops the top back-stack entry of the parent fragment manager.
                nerFragment.getParentFragmentManager().popBackStack();
                break;
            }
            case 0: {
                final ChatRoomFragment chatRoomFragment = (ChatRoomFragment) this.target;
                final ChatRoomFragment.Companion companion4 = ChatRoomFragment.Companion;
                Intrinsics.checkNotNullParameter(chatRoomFragment, "this$0");
                // The scroll-to-end flag is set before scrolling, so the layout listeners that
                // check it keep the list pinned to the latest message on later layout passes.
                chatRoomFragment.getViewModel().setScrollToEnd(true);
                chatRoomFragment.scrollToLatest();
                break;
            }
        }
    }

    public ActionClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
