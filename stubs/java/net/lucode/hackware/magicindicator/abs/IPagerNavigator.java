// Stand-in for net.lucode.hackware.magicindicator.abs.IPagerNavigator (not served by any registry),
// the type MagicIndicator.setNavigator takes in the app's calls.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);
}
