/*
 * Hides the activity's add-friend menu on every touch event the attached view receives, including
 * each move, and reports every event as handled.
 */
package app.home.list;

import android.view.MotionEvent;
import android.view.View;

import tw.welvivel.miin.home.app.HomeActivity;

// HomeTouchListener.java - 首頁觸控事件處理
public final class HomeTouchListener implements View.OnTouchListener {
    public final HomeActivity activity;

    public HomeTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.hideAddFriend(); // 隱藏新增好友選單
        return true; // 消耗事件，防止傳遞
    }
}
