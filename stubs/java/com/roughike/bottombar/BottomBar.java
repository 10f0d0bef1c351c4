// Stand-in for com.roughike.bottombar.BottomBar (not served by any registry), written from the
// app's calls: a row whose child views are the tabs; a tapped tab becomes the selected one.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener onTabSelectListener;
    private int currentTabPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> selectTab(position));
        }
        getChildAt(currentTabPosition).setSelected(true);
    }

    /** The listener is told the selected tab's id at once, and again on each tab change. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        listener.onTabSelected(getChildAt(currentTabPosition).getId());
    }

    /** The selected tab's index, 0 for the first child. */
    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    private void selectTab(int position) {
        if (position == currentTabPosition) {
            return;
        }
        getChildAt(currentTabPosition).setSelected(false);
        currentTabPosition = position;
        getChildAt(position).setSelected(true);
        onTabSelectListener.onTabSelected(getChildAt(position).getId());
    }
}
