// Stand-in for com.bigkoo.convenientbanner.holder.Holder (not served by any registry), written from
// the app's widget.BannerImageHolderView: builds a banner page's view, then shows the page's data.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
