// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator (not
// served by any registry): a view drawn behind the titles that marks the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** title is the selected title view, in the indicator's own coordinates. */
    void onSelected(View title);
}
