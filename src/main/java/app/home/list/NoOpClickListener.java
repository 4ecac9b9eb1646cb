/*
 * Ignores clicks; it holds no state, so one shared instance serves every caller.
 */
package app.home.list;

import android.view.View;

// NoOpClickListener.java - 空點擊事件處理
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public void onClick(View view) {
        // 無操作的點擊處理
    }
    
}
