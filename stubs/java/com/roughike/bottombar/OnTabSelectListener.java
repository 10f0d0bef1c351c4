// Stand-in for com.roughike.bottombar.OnTabSelectListener (not served by any registry), written
// from the app's calls.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
