/*
 * Reloads hashtag results when the user swipes to refresh. It calls the presenter's paginate
 * method with the fragment's current query and the screen size.
 */
package app.hashtag;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.hashtag2.HashtagPresenter;
import app.ui.util.FragmentExtensionsKt;

import screen.ScreenInfo;

public final class QueryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HashtagFragment owner;

    @Override
    public final void onRefresh() {
        HashtagFragment fragment = owner;
        HashtagPresenter presenter = fragment.presenter;
        String query = fragment.query;
        ScreenInfo screenInfo = FragmentExtensionsKt.getScreenSize(fragment);
        presenter.paginate(query, screenInfo);
    }

    public QueryRefreshListener(HashtagFragment owner) {
        this.owner = owner;
    }
}
