/*
 * Jumps the story pager to the page of the item's current story, then resets the alpha of every
 * child view inside the pager's first child to fully opaque. It runs after the delay set up by
 * DelayedScrollRunnable.
 */
package app.home.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.PlayerPosition;
import tw.welvivel.miin.home.app.HomeActivity;

// StoryScrollRunnable.java - 故事滾動及透明度處理
public final class StoryScrollRunnable implements Runnable {
    public final HomeActivity activity;
    public final PlayerPosition item;

    public StoryScrollRunnable(HomeActivity activity, PlayerPosition item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        // indexOf returns -1 when the current story is not in the adapter's list, and that value
        // is passed on to setCurrentItem.
        int storyIndex = activity.getStoryPagerAdapter().getCurrentList().indexOf(item.getCurrent());

        // 設定目標頁面
        activity.getBinding().storyTouchArea.setCurrentItem(storyIndex, false);

        // 重置所有頁面透明度
        
        RecyclerView recyclerView = (RecyclerView) activity.getBinding().storyTouchArea.getChildAt(0);
        // The pager's first child is cast to RecyclerView, so any other first child throws
        // ClassCastException; only children that are attached at this moment are reset.
        int index = 0;
        while (index < recyclerView.getChildCount()) {
            int i = index + 1;
            View itemChild = recyclerView.getChildAt(index);
            // getChildAt gives null for an index outside the child range; that case throws
            // IndexOutOfBoundsException rather than skipping.
            if (itemChild != null) {
                itemChild.setAlpha(1.0f);
                index = i;
            } else {
                throw new IndexOutOfBoundsException();
            }
        }
    }
}
