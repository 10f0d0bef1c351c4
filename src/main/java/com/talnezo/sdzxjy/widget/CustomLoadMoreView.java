/*
 * Gives the adapter library's load-more footer a custom layout; the loading, failed and end states
 * all map to the same view id, so they share one view.
 */
package com.talnezo.sdzxjy.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.talnezo.sdzxjy.R;

public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.loading_loading;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.rl_loadingView;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.rl_loadingView;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.rl_loadingView;
    }
}
