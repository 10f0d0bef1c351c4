// Stand-in for net.lucode.hackware.magicindicator.MagicIndicator (not served by any registry),
// written from the app's calls: a frame that shows a navigator and passes page changes to it.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The navigator is a view (CommonNavigator) and fills this frame. */
    public void setNavigator(IPagerNavigator navigator) {
        this.navigator = navigator;
        addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void onPageSelected(int position) {
        navigator.onPageSelected(position);
    }
}
