// Stand-in for com.chad.library.adapter.base.loadmore.LoadMoreView (BaseRecyclerViewAdapterHelper,
// not served by any registry), written from the app's calls: the load-more footer's layout and the
// views it shows while loading and at the end.
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** Shows the end view once the adapter's loadMoreEnd was called, the loading view otherwise. */
    public void convert(BaseViewHolder holder, boolean end) {
        holder.setVisible(getLoadingViewId(), false)
                .setVisible(getLoadFailViewId(), false)
                .setVisible(getLoadEndViewId(), false);
        holder.setVisible(end ? getLoadEndViewId() : getLoadingViewId(), true);
    }
}
