package com.talnezo.sdzxjy.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given size in pixels below every item of a vertical list; the list's background
 * shows through it as the divider.
 */
public class ListViewDecoration extends RecyclerView.ItemDecoration {
    private final int dividerSize;

    public ListViewDecoration(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerSize);
    }
}
