/*
 * Implements the ConvenientBanner Holder interface. createView builds one center-cropped ImageView
 * per page, and UpdateUI loads that page's url into it through ImageLoadUtils.
 */
package com.talnezo.sdzxjy.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

/**
 * One banner page: an image view that loads the page's image url.
 */
public class BannerImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * Depends on createView having run first for this holder, because imageView is null until
     * then.
     */
    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoadUtils.loadImageView(context, data, imageView);
    }
}
