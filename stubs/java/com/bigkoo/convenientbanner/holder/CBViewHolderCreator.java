// Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator (not served by any registry),
// written from the app's calls: makes one holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
