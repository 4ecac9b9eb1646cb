/*
 * Queues a StoryScrollRunnable on the story touch area view so that the pager jump and alpha reset
 * run later on that view's message queue.
 */
package app.home.list;

import app.player.PlayerPosition;
import tw.welvivel.miin.home.app.HomeActivity;

// DelayedScrollRunnable.java - 延遲滾動處理
public final class DelayedScrollRunnable implements Runnable {
    public final HomeActivity activity;
    public final PlayerPosition item;

    public DelayedScrollRunnable(HomeActivity activity, PlayerPosition item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Adds 100 ms of its own, so the total wait is any delay used to post this runnable plus 100
     * ms.
     */
    @Override
    public void run() {
        // 延遲滾動到目標頁面
        activity.getBinding().storyTouchArea.postDelayed(new StoryScrollRunnable(activity, item), 100);
    }
}
