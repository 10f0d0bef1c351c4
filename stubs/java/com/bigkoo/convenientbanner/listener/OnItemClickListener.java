// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener (not served by any
// registry), written from the app's calls: a tapped banner page's position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
