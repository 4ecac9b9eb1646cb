package app.hashtag;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.hashtag2.HashtagDataProvider;
import app.hashtag2.HashtagPresenter;
import app.listeners2.SettingFragment;
import app.model2.Page;
import app.model2.PlayAudioData;
import app.navigation2.FragmentCloser;

import java.util.ArrayList;
import java.util.List;

import player.ui.BindingFragment;

import tw.welvivel.miin.player.PlayerController;

/**
 * One listener class serves two screens. The index picks the branch, and the owner must be the
 * fragment type that branch casts to, or the click throws ClassCastException.
 * The SettingFragment branch was dropped (SettingFragment closes itself inline); only index 0
 * remains.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int index;
    public final BindingFragment owner;

    @Override
    public final void onClick(View view) {
        // Index 0 expects a HashtagFragment owner. Any other index treats the owner as a
        // SettingFragment.
        switch (index) {
            case 0:
                {
                    HashtagFragment fragment = (HashtagFragment) owner;
                    PlayerController player = fragment.getPlayer();
                    Page.HashtagPage page = new Page.HashtagPage(fragment.query);
                    ListAdapter<?, ?> adapter = fragment.recyclerViewAdapter;
                    List<?> currentList = adapter.getCurrentList();
                    ArrayList<Object> items = new ArrayList<>();
                    // Only HashtagDataProvider rows are kept, so other row types in the list never
                    // reach the player.
                    for (Object item : currentList) {
                        if (item instanceof HashtagDataProvider) {
                            items.add(item);
                        }
                    }
                    // Ids of all playable items currently shown in the list
                    ArrayList<Long> list = new ArrayList<>(items.size());
                    for (Object item : items) {
                        list.add(((HashtagDataProvider) item).getDataSource().storyId.getValue());
                    }
                    HashtagPresenter presenter = fragment.presenter;
                    String userId = presenter.getUserId();
                    // The play queue keeps the order of the adapter's current list, scoped to a
                    // HashtagPage for the current query.
                    player.play(new PlayAudioData(list, page, null, userId));
                    return;
                }
        }
    }

    public SelectionClickListener(BindingFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
