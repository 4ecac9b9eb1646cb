// the page has no expandable players (PlayerListener carries only the playing flag); DetailNavigator.showDetail takes UserId? so Java calls the page reportStory
import androidx.fragment.app.FragmentManager;
import app.model2.StoryId;
import navigation.ReportStoryNavigator;
import navigation.ShareDialogNavigator;
import app.story2.PlayerListener;
import java.util.ArrayList;
            StoryView storyView = presenter.view;
            StoryView storyView = presenter.view;
            ShareDialogNavigator shareDialogNavigator = fragment.shareDialogNavigator;
            ShareDialogNavigator.DefaultImpls.show$default(shareDialogNavigator, fragment.Y3(), fragment.shareContent, null, null, null, false, 60, null);
            Toast toast = Toast.makeText(fragment.J4(), expanded ? R.string.story_collapse_picture : R.string.story_expand_picture,
            ArrayList players = fragment.players;
            if (players != null) {
                // Every player gets the same new state.
                for (PlayerListener player : (ArrayList<PlayerListener>) players) {
                    player.setExpanded(newExpanded);
            ReportStoryNavigator quareNexNavigator = fragment.quareNexNavigator;
            FragmentManager manager = fragment.Y3();
            long storyId = fragment.getStoryId();
            quareNexNavigator.show(manager, fragment, new StoryId(storyId), null, null);
            fragment.goToChannel(fragment.getOwnerId());
            t5.b_2.g(presenter, presenter.dispatchers.io(), null, new BlockUserCoroutine(presenter, ownerId, null), 2);
    }
}
